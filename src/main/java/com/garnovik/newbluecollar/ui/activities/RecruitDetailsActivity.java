/*
 * Shows one recruitment listing fetched by id and lets the signed-in user favorite it, open a chat
 * with the poster or call the contact. onCreate reads the id, parses the stored login info for the
 * user's id, name and phone, requests the details and wires up the buttons. The details response
 * fills the fields and stores the recruit id and contact data that the buttons and favorite calls
 * use later, then starts refreshCollectionState. Favorite state lives in collectStatus and
 * collectionId; after a successful add or delete the code re-queries the server instead of
 * flipping the state locally.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.databinding.RecruitDetailsBinding;
import app.util.CommonUtils;
import app.util.ContactUploader;
import app.util.FieldMapper;
import app.util.UserSession;

import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.CollectionApply;
import com.garnovik.newbluecollar.model.QueryCollectionApply;
import com.garnovik.newbluecollar.model.QueryCollectionReply;
import com.garnovik.newbluecollar.model.RecruitDetailsReply;
import com.garnovik.newbluecollar.model.UserLoginInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RecruitDetailsActivity extends BaseActivity implements OnFragmentInteractionListener {

    public static final String ID_KEY = "id";

    public RecruitDetailsBinding binding;

    /**
     * Set to the current time in milliseconds on each tap of the call button and passed to the
     * share helper.
     */
    public Long clickTime;

    private String collectionId;
    //招聘人Id
    private String createdBy;
    private String createdName;
    private String avatarUrl;
    private String userName;
    private String contactPhoneForShare;
    public String createdById;
    private String requestId;

    private String recruitId;
    private String userId;
    public String userRealName;
    public String userPhone;
    public String contacts;
    public String contactPhone;
    private ContactUploader shareHelper;

    /**
     * "0" means the listing is not favorited, so a tap adds it; "1" means it is favorited, so a
     * tap deletes it. Only refreshCollectionState changes this value, based on the server's reply.
     */
    private String collectStatus = "0";

    private void addCollection2() {
        // Relies on recruitId from the details response and on userId from loadUserInfo; the
        // status and the trailing "0" are sent as given.
        CollectionApply param = new CollectionApply(collectStatus, userId, recruitId, "0");
        String content2 = new Gson().toJson(param);
        RequestBody requestBody2 = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), content2);

        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance().createService(AppBEApi.class).addCollection(buildHeaders(), requestBody2),
                "BaseActivity",
                true,
                new RetrofitManager.RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseBean) {
                        // Only a data value of true counts as success and starts a re-query, which
                        // re-enables the button itself. False, null data or a null body re-enable
                        // the button here and leave the state unchanged.
                        if (baseBean != null) {
                            if (baseBean.data != null && (boolean) baseBean.data) {
                                refreshCollectionState();
                                return;
                            }
                        }
                        binding.collect.setEnabled(true);
                    }

                    @Override
                    public void onError(boolean isOnCancelled, Throwable throwable) {
                        binding.collect.setEnabled(true);
                    }
                });
    }

    private void deleteCollection2() {
        // Deletes using the collectionId stored by the last refreshCollectionState; success is
        // judged the same way as in addCollection2.
        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance().createService(AppBEApi.class).deleteCollection(buildHeaders(), collectionId),
                "BaseActivity",
                true,
                new RetrofitManager.RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel baseBean) {
                        if (baseBean != null) {
                            if (baseBean.data != null && (boolean) baseBean.data) {
                                refreshCollectionState();
                                return;
                            }
                        }
                        binding.collect.setEnabled(true);
                    }

                    @Override
                    public void onError(boolean isOnCancelled, Throwable throwable) {
                        binding.collect.setEnabled(true);
                    }
                });
    }

    private void loadRecruitDetails() {

        // requestId must be a numeric string. Long.valueOf throws NumberFormatException on a
        // missing or non-numeric id extra, before any request is sent.
        RetrofitManager.getInstance()
                .requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getRecruitDetails(
                        buildHeaders(),
                        Long.valueOf(requestId)), "BaseActivity", true, new RetrofitManager.RequestListener<BaseModel<RecruitDetailsReply>>() {
                    @Override
                    public void onSuccess(BaseModel<RecruitDetailsReply> baseModel) {
                        if (baseModel != null && baseModel.data != null) {
                            RecruitDetailsReply datas = baseModel.data;
                            createdBy = String.valueOf(datas.createdBy);
                            createdName = datas.createdName;
                            avatarUrl = datas.avatarUrl;
                            userName = datas.userName;

                            //职位名称
                            binding.zkvWorkType.setValueText(datas.workTypeName);
                            setToolbarTitle(datas.workTypeName);

                            //薪资数量
                            switch (datas.employmentMode) {
                                // Mode 0 prices by wage. A zero wage falls back to the free-text
                                // salary description; otherwise the wage gets a per-day suffix
                                // when salaryModel is 0 and a per-month suffix for any other
                                // model.
                                case 0:
                                    binding.zkvDayMoney.setValueText(datas.workSalary == 0 ? datas.salaryDescription :
                                            String.valueOf(datas.workSalary) + (datas.salaryModel == 0 ?
                                                    getString(R.string.recruit_day_money_add) : getString(R.string.money_per_month)));
                                    break;
                                // Mode 1 prices by unit: price P with charge unit U shows P, the
                                // yuan string, "/" and U. A zero price falls back to the
                                // description, and any other mode leaves the field unset.
                                case 1:

                                    binding.zkvDayMoney.setValueText(datas.unitPrice == 0 ? datas.salaryDescription :
                                            String.valueOf(datas.unitPrice) + getString(R.string.rmb_yuan) + "/" + datas.chargeUnit);
                                    break;

                            }

                            //招聘人数
                            binding.zkvAllPeople.setValueText(datas.recruitTotalNumber + getString(R.string.recruit_people));
                            //已招聘人数
                            binding.zkvAlreadyPeople.setValueText((datas.recruitedNumber == null ? 0 : datas.recruitedNumber) + getString(R.string.recruit_people));
                            //施工期限
                            binding.zkvConstructionTime.setValueText(datas.constructionPeriod + getString(R.string.recruit_day));
                            //结算方式 数字转文字
                            binding.zkvSettlementType.setValueText(getSettlementText(datas.settlementModes));
                            //提供食宿 数字转文字
                            binding.zkvBoardAndLodging.setValueText(getAccommodationText(datas.accommodation));
                            //发布时间

                            try {
                                // The publish time is shown only when present. If normalizeDate
                                // throws ParseException, the stack trace is printed and the field
                                // keeps its previous text.
                                if (!TextUtils.isEmpty(datas.publishTime)) {
                                    binding.zkvPublishedTime.setValueText(CommonUtils.normalizeDate(datas.publishTime));
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //工作地址
                            binding.zkvWorkAddress.setValueText(datas.addree);
                            //招聘企业
                            binding.zkvCompany.setValueText(datas.recruitmentEnterprises);
                            //企业联系人
                            binding.zkcCompanyPeople.setValueText(datas.contacts);
                            //企业联系电话
                            binding.zkvCompanyPhone.setValueText(datas.contactsPhone);

                            // Kept as the number the call popup dials; contactPhone below holds
                            // the same value for the share helper.
                            contactPhoneForShare = datas.contactsPhone;
                            //企业概况
                            binding.zkvCompanyContent.setText(datas.enterpriseIntroduction);
                            //项目介绍
                            binding.zkvProjectDetails.setText(datas.projectDescription);

                            // These fields feed the favorite requests and the call button, and
                            // they hold null until this response arrives.
                            recruitId = datas.id;
                            createdById = String.valueOf(datas.createdBy);
                            contacts = datas.contacts;
                            contactPhone = datas.contactsPhone;

                            // The favorite state is queried only after recruitId is set, because
                            // the query is keyed by recruitId and userId.
                            refreshCollectionState();

                        }
                    }

                    // Failures are ignored: the fields stay empty and collectStatus keeps its
                    // default "0".
                    @Override
                    public void onError(boolean isOnCancelled, Throwable throwable) {

                    }
                });
    }

    /**
     * A new map is built for every request, so each call carries the token UserSession holds at
     * that moment.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        return headers;
    }

    private void loadUserInfo() {
        String userLoginInfo = UserSession.getInstance().getUserLoginInfo();
        // Parses the stored login JSON and takes its sysUser. onCreate runs this before
        // loadRecruitDetails, so userId is set by the time the favorite query starts.
        UserLoginInfo.SysUserInfo sysUser = progressHelper.fromJson(userLoginInfo, UserLoginInfo.class).sysUser;
        userId = sysUser.id;
        userRealName = sysUser.realName;
        userPhone = sysUser.phone;
    }

    private void bindListeners() {
        binding.clCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the poster id, the current user's name and phone, the tap time, the
                // contact name and phone, the user id and the recruit id to the helper's setters,
                // then opens the call popup for the listing's contact phone.
                clickTime = Calendar.getInstance().getTimeInMillis();
                shareHelper.setName(createdById);
                shareHelper.setPhone(userRealName);
                shareHelper.setCompany(userPhone);
                shareHelper.setUserId(clickTime);
                shareHelper.setAddress(contacts);
                shareHelper.setRemark(contactPhone);
                shareHelper.setEmail(userId);
                shareHelper.setTitle(recruitId);

                shareHelper.showCallPopup(RecruitDetailsActivity.this, toolbar.getRootView(), contactPhoneForShare);

            }
        });

        binding.consultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the poster's id, display name, user name and avatar from the details
                // response; these are null until that response arrives.
                Intent intent = new Intent(RecruitDetailsActivity.this, ChatActivity.class);
                intent.putExtra("recriveId", createdBy);
                intent.putExtra("recriveName", createdName);
                intent.putExtra("recriveUserName", userName);
                intent.putExtra("recriveAvatar", avatarUrl);

                startActivity(intent);
            }
        });

        binding.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button stays disabled until the add or delete, and any refresh it starts,
                // has finished. This prevents a second add or delete from starting while one is
                // pending.
                binding.collect.setEnabled(false);
                switch (collectStatus) {
                    case "0":
                        addCollection2();
                        break;
                    case "1":
                        deleteCollection2();
                        break;
                }

            }
        });
    }


    private void refreshCollectionState() {
        RetrofitManager.getInstance().requestData(
                RetrofitManager.getInstance().createService(AppBEApi.class).queryCollection(buildHeaders(), FieldMapper.toMap(new QueryCollectionApply(recruitId, userId))),
                "BaseActivity",
                true,
                new RetrofitManager.RequestListener<BaseModel<QueryCollectionReply>>() {
                    @Override
                    public void onSuccess(BaseModel<QueryCollectionReply> baseBean) {
                        if (baseBean != null) {
                            // Null data means no favorite exists; a non-empty id string is what
                            // marks the listing as favorited.
                            collectionId = baseBean.data == null ? "" : String.valueOf(baseBean.data.id);
                            if (!TextUtils.isEmpty(collectionId)) {
                                collectStatus = "1";
                                binding.collect.setText(R.string.recruit_collect_no);

                            } else {
                                collectStatus = "0";
                                binding.collect.setText(R.string.recruit_collect);
                            }
                        }
                        // Re-enabled on every reply, including a null body, which leaves the
                        // status and label unchanged.
                        binding.collect.setEnabled(true);
                    }

                    @Override
                    public void onError(boolean isOnCancelled, Throwable throwable) {
                        binding.collect.setEnabled(true);
                    }
                });
    }

    /**
     * Maps accommodation codes 0 to 4 to their labels; any other code returns an empty string, so
     * the field shows blank.
     */
    private String getAccommodationText(int num) {
        String text = "";
        switch (num) {
            case 0:
                text = getString(R.string.board_and_lodging0);
                break;
            case 1:
                text = getString(R.string.board_and_lodging1);
                break;
            case 2:
                text = getString(R.string.board_and_lodging2);
                break;
            case 3:
                text = getString(R.string.board_and_lodging3);
                break;
            case 4:
                text = getString(R.string.board_and_lodging4);
                break;
        }
        return text;
    }

    /**
     * Maps settlement codes 0 to 4 the same way, with an empty string for any other code.
     */
    private String getSettlementText(int num) {
        String text = "";
        switch (num) {
            case 0:
                text = getString(R.string.settlement_type0);
                break;
            case 1:
                text = getString(R.string.settlement_type1);
                break;
            case 2:
                text = getString(R.string.settlement_type2);
                break;
            case 3:
                text = getString(R.string.settlement_type3);
                break;
            case 4:
                text = getString(R.string.settlement_type4);
                break;
        }
        return text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RecruitDetailsBinding.inflate(getLayoutInflater());
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // The id must be supplied under ID_KEY. loadUserInfo runs before loadRecruitDetails so
        // userId exists when the details reply starts the favorite query, and the listeners are
        // bound right after the request is queued.
        requestId = getIntent().getStringExtra(ID_KEY);
        shareHelper = new ContactUploader();
        loadUserInfo();
        loadRecruitDetails();
        bindListeners();


    }


    @Override
    public void onFragmentInteraction(Bundle bundle) {

    }


}
