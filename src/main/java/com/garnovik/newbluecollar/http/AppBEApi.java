/*
 * Declares the app's backend HTTP calls as a Retrofit service interface, where each method returns
 * an RxJava Observable that runs the call once subscribed and emits the parsed reply. The two
 * login calls send a form-encoded body with a fixed Basic Authorization header and return
 * LoginInfo unwrapped. getUserInfo and getUserDetail take the Authorization value as one string.
 * Nearly every other call takes the caller's headers as a map. Most replies are wrapped in
 * BaseModel, but getWorkExperience and getWorkExperienceImg parse straight into lists. The calls
 * share no state, so order matters only where one call's reply feeds the next call's id, path or
 * headers.
 */
package com.garnovik.newbluecollar.http;

import com.garnovik.newbluecollar.model.AddWorkExperienceImgRes;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfoWrap;
import com.garnovik.newbluecollar.model.ApplyRecordWorkWrap;
import com.garnovik.newbluecollar.model.AreaList;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.CallPhoneListReply;
import com.garnovik.newbluecollar.model.ChatReply;
import com.garnovik.newbluecollar.model.CommunityNewsInfoWrap;
import com.garnovik.newbluecollar.model.CompanyDetail;
import com.garnovik.newbluecollar.model.CompanyOrTeamInfo;
import com.garnovik.newbluecollar.model.FansAndFollowNumReply;
import com.garnovik.newbluecollar.model.IsAttestationReply;
import com.garnovik.newbluecollar.model.LoginInfo;
import com.garnovik.newbluecollar.model.MessageListReply;
import com.garnovik.newbluecollar.model.NationalList;
import com.garnovik.newbluecollar.model.NewsDetail;
import com.garnovik.newbluecollar.model.PersonUserInfo;
import com.garnovik.newbluecollar.model.PlatformProjectInfoWrap;
import com.garnovik.newbluecollar.model.PlatformUserInfo;
import com.garnovik.newbluecollar.model.PublishRecruitmentList;
import com.garnovik.newbluecollar.model.PublishedPositionInfoWrap;
import com.garnovik.newbluecollar.model.QueryCollectionReply;
import com.garnovik.newbluecollar.model.RecordDetailsReply;
import com.garnovik.newbluecollar.model.RecordWorkImages;
import com.garnovik.newbluecollar.model.RecruitDetailsReply;
import com.garnovik.newbluecollar.model.SplashItem;
import com.garnovik.newbluecollar.model.SystemMessageReply;
import com.garnovik.newbluecollar.model.TouristHomeItem;
import com.garnovik.newbluecollar.model.UpdateReply;
import com.garnovik.newbluecollar.model.UploadIdCardInfo;
import com.garnovik.newbluecollar.model.UploadImgRes;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserIntegralReply;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.UserSignDetailsReply;
import com.garnovik.newbluecollar.model.UserSpecificPageItem;
import com.garnovik.newbluecollar.model.WokeType;
import com.garnovik.newbluecollar.model.WorkDayRecordWrap;
import com.garnovik.newbluecollar.model.WorkExperienceRes;
import com.garnovik.newbluecollar.model.WorkListReply;
import com.garnovik.newbluecollar.model.WorkMonthStatisticWrap;
import com.garnovik.newbluecollar.model.WorkRecordDetail;
import com.garnovik.newbluecollar.model.WorkStatisticsReply;
import com.garnovik.newbluecollar.model.WorkTypeCategory;
import com.garnovik.newbluecollar.model.WorkerInfoWrap;
import com.garnovik.newbluecollar.model.WorkerProjectInfo;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit resolves a path with a leading slash against the base URL's host root, dropping any
 * base path, and a path without one against the base path, so the two styles here reach the same
 * route only when the base URL has no path. Retrofit rejects a null key or value in a HeaderMap or
 * QueryMap with IllegalArgumentException, so callers must drop absent parameters first. Some calls
 * share a verb and URL, such as the three PUTs to /alumina/v1/recordWork, and differ only in the
 * body the caller builds.
 */
public interface AppBEApi {

    //用户接口路径前缀
    String SYS_USERS_PATH = "upms/v1/sys/sysUsers/";

    //用户登录
    @Headers({
            "Authorization:Basic CLIENT_CREDENTIALS",
            "Content-Type:application/x-www-form-urlencoded"
    })
    @POST("uaa/oauth/token")
    Observable<LoginInfo> userLogin(@Body RequestBody requestBody);

    //登录获取token
    @Headers({
            "Authorization:Basic CLIENT_CREDENTIALS",
            "Content-Type:application/x-www-form-urlencoded"
    })
    @POST("/uaa/mobile/token/sms")
    Observable<LoginInfo> userLoginWithSms(@Body RequestBody requestBody);

    //获取用户登录后信息
    @Headers("Content-Type:application/json")
    @GET("upms/v1/sys/sysUsers/currentInfo")
    Observable<BaseModel<UserLoginInfo>> getUserInfo(@Header("Authorization") String head);

    //获取用户详细信息
    @GET("upms/v1/sys/platformUser/getPersonalInfo")
    Observable<BaseModel<UserDetail>> getUserDetail(@Header("Authorization") String head);

    //获取首页版块
    @Headers("Content-Type:application/json")
    @GET("/upms/v1/sys/sysDynamicPageSetup/getSysDynamicPageSetup")
    Observable<BaseModel<ArrayList<SplashItem>>> getHomepage(@QueryMap Map<String, Object> map);

    //用户特别版块
    @Headers("Content-Type:application/json")
    @GET("/upms/v1/sys/sysDynamicPageSetup/getSysDynamicSetList")
    Observable<BaseModel<ArrayList<UserSpecificPageItem>>> getUserSpecificPage(@Query("code") String code);

    /**
     * 游客模式的首页数据
     */
    @Headers("Content-Type:application/json")
    @GET("/upms/v1/sys/sysDynamicPageSetup/getSysDynamicPageSetup")
    Observable<BaseModel<ArrayList<TouristHomeItem>>> getTouristPage(@QueryMap Map<String, Object> map);

    //上传图片
    @Multipart
    @POST("upms/v1/userInfos/avatar")
    Observable<BaseModel<ArrayList<UploadImgRes>>> uploadAvatar(@HeaderMap Map<String, String> map, @Part MultipartBody.Part part);

    //上传企业营业执照
    @Multipart
    @POST("/alumina/v1/project/projectLaunch/uploadFile")
    Observable<BaseModel<ArrayList<UploadImgRes>>> uploadCompanyLicense(@HeaderMap Map<String, String> headers, @Part MultipartBody.Part part);

    //登录注册发送验证码
    @GET("upms/v1/sys/sysUsers/sendPhoneCode/{phone}")
    Observable<BaseModel<Object>> getVerificationCode(@Path("phone") String phone);

    //验证手机号是否存在
    @GET("upms/v1/sys/sysUsers/phone/isExist/{phone}")
    Observable<BaseModel<Object>> checkPhoneExist(@Path("phone") String phone);

    //注册
    @POST("upms/v1/sys/sysUsers/register")
    @Headers("Content-Type:application/json")
    Observable<BaseModel<Object>> userRegister(@Body RequestBody requestBody);

    //用户选择完善信息
    @PUT("/upms/v1/sys/platformUser/userPerfect")
    Observable<BaseModel<Object>> userPerfect(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //上传身份证正面
    @Multipart
    @POST("/upms/v1/sys/sysUserFile/uploadIdentificationCard?front")
    Observable<BaseModel<ArrayList<UploadIdCardInfo>>> uploadIdCardUpImage(@HeaderMap Map<String, String> headers,
                                                                    @Part MultipartBody.Part part);

    //上传身份证反面
    @Multipart
    @POST("/upms/v1/sys/sysUserFile/uploadIdentificationCard?back")
    Observable<BaseModel<ArrayList<UploadIdCardInfo>>> uploadIdCardDownImage(@HeaderMap Map<String, String> headers,
                                                                      @Part MultipartBody.Part part);

    //二级类目
    @GET("/alumina/v1/companyworker/companyWorkType/getCompanyWorkTypeListGroup")
    Observable<BaseModel<ArrayList<WorkTypeCategory>>> getWorkTypeList(@HeaderMap Map<String, String> headers);

    //完善个人信息
    @PUT("upms/v1/sys/platformUser/savePersonalInfo")
    Observable<BaseModel<Object>> perfectWorkerInfo(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //获取民族列表
    @GET("upms/v1/sys/sysDict/sysDictCode")
    Observable<BaseModel<ArrayList<NationalList>>> getNationalList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    //获取个人用户信息
    @GET("/upms/v1/userInfos/userPersonal/{userId}")
    Observable<BaseModel<PersonUserInfo>> getPersonUserInfo(@HeaderMap Map<String, String> headers, @Path("userId") String userId);

    //获取平台用户信息
    @GET("/upms/v1/sys/platformUser/{id}")
    Observable<BaseModel<PlatformUserInfo>> getPlatformUserInfo(@HeaderMap Map<String, String> headers, @Path("id") String id);

    //获取发布招聘的职位发布列表
    @GET("alumina/v1/work/workSearchInformation/page")
    Observable<BaseModel<PublishedPositionInfoWrap>> getPublishedPositions(@HeaderMap Map<String, String> headers,
                                                                    @QueryMap Map<String, Object> map);

    //发布招聘职位信息
    @POST("/alumina/v1/work/workSearchInformation")
    Observable<BaseModel<Object>> positionRelease(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //修改招聘职位信息
    @PUT("/alumina/v1/work/workSearchInformation")
    Observable<BaseModel<Object>> putPositionRelease(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //删除我发布的某个职位信息
    @DELETE("alumina/v1/work/workSearchInformation/{id}")
    Observable<BaseModel<Object>> removePublishedPosition(@HeaderMap Map<String, String> headers, @Path("id") String id);

    //招聘申请列表
    @GET("alumina/v1/work/workHunting/getWorkHuntingListByPage")
    Observable<BaseModel<WorkListReply>> getWorkList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    //查询我的招聘收藏列表
    @GET("alumina/v1/recruitment/recruitmentInformationCollection/getWorkHuntingCollectionByPage")
    Observable<BaseModel<WorkListReply>> getMyCollectionList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    //查询企业收藏列表
    @GET("alumina/v1/recruitment/recruitmentInformationCollection/getWorkSearchInformationCollectionByPage")
    Observable<BaseModel<WorkListReply>> getCompanyCollectionlList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    //删除指定招聘收藏
    @DELETE("/alumina/v1/recruitment/recruitmentInformationCollection/{id}")
    Observable<BaseModel> deleteCollection(@HeaderMap Map<String, String> headers, @Path("id") String id);

    //收藏招聘
    @POST("/alumina/v1/recruitment/recruitmentInformationCollection")
    Observable<BaseModel> addCollection(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //查询收藏状态
    @GET("/alumina/v1/recruitment/recruitmentInformationCollection/getRecruitmentInformationCollectionById")
    Observable<BaseModel<QueryCollectionReply>> queryCollection(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    //我的简历
    @GET("alumina/v1/work/workSearchInformation/getWorkSearchInformationByPage")
    Observable<BaseModel<WorkListReply>> getPersonnelList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    //获取群组工作类型
    @GET("/alumina/v1/companyworker/companyWorkType/getCompanyWorkTypeInfoById/{id}")
    Observable<BaseModel<WorkTypeCategory.CompanyWorkType>> getOneWorkType(@HeaderMap Map<String, String> headers, @Path("id") String id);

    //查看招聘详情
    @GET("alumina/v1/work/workHunting/{id}")
    Observable<BaseModel<RecruitDetailsReply>> getRecruitDetails(@HeaderMap Map<String, String> headers, @Path("id") Long id);

    //查询企业认证信息
    @GET("/upms/v1/userInfos/userEnterprise/{userId}")
    Observable<BaseModel<CompanyDetail>> getCompanyAuthenticationInfo(@HeaderMap Map<String, String> headers, @Path("userId") String userId);

    //查询班组企业所在地区
    @GET("/upms/v1/userInfos/userEnterpriseNotTenantId/{userId}")
    Observable<BaseModel<CompanyOrTeamInfo>> getCompanyOrTeamInfo(@HeaderMap Map<String, String> headers, @Path("userId") String userId);

    //修改班组企业所在地区
    @PUT("/upms/v1/userInfos/updateUserInfoNotTenantId")
    Observable<BaseModel<Object>> saveCompanyOrTeamInfo(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //修改发布招聘列表
    @PUT("/alumina/v1/work/workHunting")
    Observable<BaseModel<Object>> editRecruitmentInfo(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //修改个人简介
    @PUT("/upms/v1/sys/platformUser/editIntroduction")
    Observable<BaseModel<Object>> editIntroduction(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //发布招聘
    @POST("/alumina/v1/work/workHunting/saveBatchWorkHunting")
    Observable<BaseModel<Object>> recruitRelease(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //发布单条招聘
    @POST("/alumina/v1/work/workHunting")
    Observable<BaseModel<Object>> publishRecruitment(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //查询历史发布招聘信息
    @GET("/alumina/v1/work/workHunting/page")
    Observable<BaseModel<PublishRecruitmentList>> getRecruitmentList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    //获取消息列表
    @GET("platform/v1/im/imUser/fmStatisticPage")
    Observable<BaseModel<MessageListReply>> getMessage(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    //发布的招聘信息详情
    @GET("/alumina/v1/work/workHunting/{id}")
    Observable<BaseModel<PublishRecruitmentList.RecordsDTO>> getRecruitmentDetail(@HeaderMap Map<String, String> headers,
                                                                           @Path("id") String id);

    //修改发布的招聘列表
    @PUT("/alumina/v1/work/workHunting")
    Observable<BaseModel<Object>> putRecruitRelease(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //删除招工列表
    @DELETE("/alumina/v1/work/workHunting/{id}")
    Observable<BaseModel<Object>> deleteRecruitmentRecord(@HeaderMap Map<String, String> headers, @Path("id") String id);

    //招聘信息工时记录
    @POST("/alumina/v1/recordWork")
    Observable<BaseModel<Object>> recordWork(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //我的工时列表
    @GET("/alumina/v1/recordWork/page")
    Observable<BaseModel<WorkDayRecordWrap>> getDayWorkRecord(@HeaderMap Map<String, String> map, @QueryMap Map<String, Object> params);

    //修改申请报班的工作详情记录
    @PUT(value = "/alumina/v1/recordWork")
    Observable<BaseModel<Object>> modifyRecordWork(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //完善用户类型
    @PUT("upms/v1/sys/platformUser/completeUserType")
    Observable<BaseModel> completeUserType(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //完善用户类目
    @PUT("upms/v1/sys/platformUser/completeCategory")
    Observable<BaseModel> completeCategory(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //获取工人在项目
    @GET("/alumina/v1/recruitment/recruitmentProjectWorker/getProjectListByWorkerId")
    Observable<BaseModel<ArrayList<WorkerProjectInfo>>> getWorkerProject(@HeaderMap Map<String, String> headers);

    //获取所有工种
    @GET("alumina/v1/companyworker/companyWorkType/list")
    Observable<BaseModel<ArrayList<WokeType>>> getWokeTypeList(@HeaderMap Map<String, String> headers);

    //查询项目列表
    @GET("alumina/v1/project/project/getNewBlueWorkerProjectByPage")
    Observable<BaseModel<PlatformProjectInfoWrap>> getPlatformProjectList(@HeaderMap Map<String, String> headers,
                                                                   @QueryMap Map<String, Object> map);

    //查询已对接的项目
    @GET("alumina/v1/recruitment/recruitmentProjectRelation/getRecruitmentProjectRelationByPage")
    Observable<BaseModel<AddedRecruitProjectInfoWrap>> getRecruitProjectList(@HeaderMap Map<String, String> headers,
                                                                      @QueryMap Map<String, Object> map);

    //对接项目
    @POST("alumina/v1/recruitment/recruitmentProjectRelation")
    Observable<BaseModel<AddedRecruitProjectInfo>> addRecruitProject(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //修改对接的项目
    @PUT("alumina/v1/recruitment/recruitmentProjectRelation")
    Observable<BaseModel<AddedRecruitProjectInfo>> putRecruitProject(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    //删除对接的项目
    @DELETE("/alumina/v1/recruitment/recruitmentProjectRelation/{id}")
    Observable<BaseModel<Object>> removeRecruitProject(@HeaderMap Map<String, String> headers, @Path("id") String id);

    //添加群组人员
    @GET("alumina/v1/companyworker/companyWorker/addWorkToGroupByUserId")
    Observable<BaseModel> addWorkerReachProject(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    //获取所有项目里的工人
    @GET("/alumina/v1/companyworker/companyWorker/pageOrder")
    Observable<BaseModel<WorkerInfoWrap>> getWorkerList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    //归档工时记录
    @PUT(value = "/alumina/v1/recordWork")
    Observable<BaseModel<Object>> archiveRecordWork(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    //审批或拒绝工时记录
    @PUT(value = "/alumina/v1/recordWork")
    Observable<BaseModel<Object>> approveOrRefuseRecordWork(@HeaderMap Map<String, String> headers, @Body RequestBody requestBody);

    /**
     * 查询工作申请记录
     */
    @GET("/alumina/v1/recordWork/getRecordWorkByPage")
    Observable<BaseModel<ApplyRecordWorkWrap>> getApplyRecordWorkList(@HeaderMap Map<String, String> head,
                                                               @QueryMap Map<String, Object> map);

    /**
     * 获取已归档的工作申请记录
     */
    @GET("/alumina/v1/recordWork/getFiledRecordWorkByPage")
    Observable<BaseModel<ApplyRecordWorkWrap>> getArchiveRecordWorkList(@HeaderMap Map<String, String> head,
                                                                 @QueryMap Map<String, Object> map);

    /**
     * 从群组中删除工人
     */
    @GET("/alumina/v1/companyworker/companyWorker/deleteWorkToGroupByUserId")
    Observable<BaseModel> removeWorkerFromProject(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> map);

    //获取省市区
    @GET("/upms/v1/enterprise/user/getAreaList")
    Observable<BaseModel<AreaList>> getAreaList(@HeaderMap Map<String, String> map);

    //获取当月的统计信息
    @GET("alumina/v1/recordWork/getWorkCensusOfApp")
    Observable<BaseModel<WorkStatisticsReply>> getWorkStatisticsList(@HeaderMap Map<String, String> map,
                                                              @QueryMap Map<String, Object> paramsMap);

    /**
     * 重置密码
     */
    @POST("upms/v1/sys/sysUsers/updatePasswordByPhone")
    @Headers("Content-Type:application/json")
    Observable<BaseModel<Object>> resetPassword(@Body RequestBody body);

    /**
     * 发布动态
     */
    @POST("/alumina/v1/azy/azyDynamic")
    Observable<BaseModel<Object>> azyDynamic(@HeaderMap Map<String, String> headMap, @Body RequestBody body);

    /**
     * 获取我发布的新闻列表
     */
    @GET("alumina/v1/azy/azyDynamic/getMyPublishPage")
    Observable<BaseModel<CommunityNewsInfoWrap>> getMyPublishPage(@HeaderMap Map<String, String> headMap,
                                                           @QueryMap Map<String, Object> body);

    /**
     * 社区首页列表
     */
    @GET("alumina/v1/azy/azyDynamic/page")
    Observable<BaseModel<CommunityNewsInfoWrap>> getCommunityList(@HeaderMap Map<String, String> headMap,
                                                           @QueryMap Map<String, Object> paramsMap);

    /**
     * 删除已发布的新闻
     */
    @DELETE("/alumina/v1/azy/azyDynamic/{id}")
    Observable<BaseModel<Object>> removePublishedNews(@HeaderMap Map<String, String> headMap, @Path("id") String id);

    /**
     * 点赞
     */
    @POST("/alumina/v1/azy/azyDynamicPraise")
    Observable<BaseModel<Object>> azyDynamicPraise(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 评论
     */
    @POST("/alumina/v1/azy/azyDynamicComment")
    Observable<BaseModel<Object>> azyDynamicComment(@HeaderMap Map<String, String> headers, @Body RequestBody body);


    /**
     * 获取系统消息列表
     */
    @GET("alumina/v1/azy/azyDynamicFollow/page")
    Observable<BaseModel<SystemMessageReply>> getSystemMessageList(@HeaderMap Map<String, String> headers,
                                                            @QueryMap Map<String, Object> map);


    /**
     * 查询是否是认证企业
     */
    @GET("/upms/v1/userInfos/userEnterprise/{userId}")
    Observable<BaseModel<IsAttestationReply>> getUserIsAttestation(@HeaderMap Map<String, String> headers,
                                                            @Path("userId") String userId);

    /**
     * 收藏夹新闻
     */
    @POST("/alumina/v1/azy/azyDynamicFollow")
    Observable<BaseModel<Object>> azyDynamicFollow(@HeaderMap Map<String, String> headers, @Body RequestBody body);


    //获取用户更新信息
    @GET("/platform/v1/app/version/webApi/getLasteByAppFalg/{appFalg}")
    Observable<BaseModel<UpdateReply>> getUpdate(@HeaderMap Map<String, String> headers, @Path("appFalg") String appFlag);


    /**
     * 粉丝和关注多少
     */
    @GET("/alumina/v1/azy/azyDynamicFollow/getMyFansAndFollowNum")
    Observable<BaseModel<FansAndFollowNumReply>> getUserFansAndFollowNum(@HeaderMap Map<String, String> headers,
                                                                  @QueryMap Map<String, Object> map);


    /**
     * 获取用户工种
     */
    @GET("upms/v1/sysUserPersonals/getWorkerTypeByUserId/{id}")
    Observable<BaseModel> getUserWorkType(@HeaderMap Map<String, String> headers, @Path("id") Long id);

    /**
     * 获取新闻详情
     */
    @GET("/alumina/v1/azy/azyDynamic/{id}")
    Observable<BaseModel<NewsDetail>> getNewsDetail(@HeaderMap Map<String, String> headers, @Path("id") String id);

    /**
     * 社区取消点赞
     */
    @PUT("/alumina/v1/azy/azyDynamicPraise/deleteLike")
    Observable<BaseModel<Object>> deleteLike(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 社区取消关注
     */
    @PUT("/alumina/v1/azy/azyDynamicFollow/deleteFollowByLogin")
    Observable<BaseModel<Object>> deleteFollow(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 获取用户签到详情
     */
    @GET("/upms/v1/integral/obtainIntegralRecord/getSignInIntegral")
    Observable<BaseModel<UserSignDetailsReply>> getUserSignDetails(@HeaderMap Map<String, String> headers,
                                                            @QueryMap Map<String, Object> map);


    /**
     * 用户签到
     */
    @POST("/upms/v1/integral/obtainIntegralRecord/saveIntegralRecord")
    Observable<BaseModel> getSign(@HeaderMap Map<String, String> headers, @Body RequestBody body);


    /**
     * 保存通话记录
     */
    @POST("/alumina/v1/telephone/telephoneRecords")
    Observable<BaseModel> getTelephone(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 查询用户剩余积分
     */
    @GET("/upms/v1/user/userIntegral/getUserIntegralByUserId")
    Observable<BaseModel<UserIntegralReply>> getUserIntegral(@HeaderMap Map<String, String> headers,
                                                      @QueryMap Map<String, Object> map);

    /**
     * 查询通话记录
     */
    @GET("alumina/v1/telephone/telephoneRecords/page")
    Observable<BaseModel<CallPhoneListReply>> getCallPhoneList(@HeaderMap Map<String, String> headers,
                                                        @QueryMap Map<String, Object> map);

    /**
     * 查询聊天记录
     */
    @GET("/platform/v1/im/friendMessage/selectMessageOfDialoguePage")
    Observable<BaseModel<ChatReply>> getChatList(@HeaderMap Map<String, String> headers,
                                          @QueryMap Map<String, Object> map);

    /**
     * 发送聊天消息
     */
    @POST("/platform/v1/im/friendMessage/saveImMessage")
    Observable<BaseModel> sendChat(@HeaderMap Map<String, String> headers, @Body RequestBody body);

    /**
     * 根据日期获取工作详情
     */
    @GET("alumina/v1/recordWork/getWorkDetailByMonth")
    Observable<BaseModel<RecordDetailsReply>> getRecordDetailsList(@HeaderMap Map<String, String> headers,
                                                            @QueryMap Map<String, Object> map);


    /**
     * 修改我的工时记录--获取工作详情
     */
    @GET("/alumina/v1/recordWork/{id}")
    Observable<BaseModel<WorkRecordDetail>> getRecordWorkDetail(@HeaderMap Map<String, String> headers, @Path("id") String id);

    /**
     * 获取工时填报记录
     */
    @GET("alumina/v1/recordWork/selectCanUseMonth")
    Observable<BaseModel<List<String>>> getWorkTimeList(@HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> map);

    /**
     * 按月统计工时
     */
    @GET("/alumina/v1/recordWork/statisticalByMonthByPage")
    Observable<BaseModel<WorkMonthStatisticWrap>> statisticalByMonthByPage(@HeaderMap Map<String, String> headers,
                                                                    @QueryMap Map<String, Object> map);


    /**
     * 获取个人工作经验
     */
    @GET("upms/v1/sys/sysUserWorkExperience/personalWorkExperience")
    Observable<ArrayList<WorkExperienceRes>> getWorkExperience(@HeaderMap Map<String, String> headers,
                                                        @Query("id") String id);

    /**
     * 获取个人图片列表
     */
    @GET("/upms/v1/sys/sysUserFile/personalPicture")
    Observable<ArrayList<AddWorkExperienceImgRes>> getWorkExperienceImg(@HeaderMap Map<String, String> headers,
                                                                 @Query("id") String id);

    /**
     * 添加个人图片
     */
    @Multipart
    @POST("upms/v1/sys/sysUserFile")
    Observable<BaseModel<ArrayList<AddWorkExperienceImgRes>>> addWorkExperienceImg(@HeaderMap Map<String, String> headers,
                                                                            @Part MultipartBody.Part part);


    /**
     * 添加工作经验
     */
    @POST("upms/v1/sys/sysUserWorkExperience")
    Observable<BaseModel<Object>> addWorkExperience(@HeaderMap Map<String, String> headers,
                                             @Body RequestBody body);


    /**
     * 修改工作经验
     */
    @PUT("upms/v1/sys/sysUserWorkExperience")
    Observable<BaseModel<Object>> updateWorkExperience(@HeaderMap Map<String, String> headers,
                                                @Body RequestBody body);


    /**
     * 删除工作经验
     */
    @DELETE("/upms/v1/sys/sysUserWorkExperience/{id}")
    Observable<BaseModel<Object>> removeWorkExperience(@HeaderMap Map<String, String> headers,
                                                @Path("id") String id);

    /**
     * 删除个人图片
     */
    @DELETE("/upms/v1/sys/sysUserFile/personalPicture/{id}")
    Observable<BaseModel<Object>> removeWorkExperienceImg(@HeaderMap Map<String, String> headers,
                                                   @Path("id") String id);

    /**
     * 上传工时记录图片
     */
    @Multipart
    @POST("/alumina/v1/recordWork/uploadFile")
    Observable<BaseModel<ArrayList<RecordWorkImages>>> uploadRecordWorkImage(@HeaderMap Map<String, String> headers,
                                                                      @Part MultipartBody.Part body);


}
