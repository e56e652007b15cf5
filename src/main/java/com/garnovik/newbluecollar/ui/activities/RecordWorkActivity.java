/*
 * Logs one piece of work in one of two modes, picked with two tabs: single-person work, paid by
 * hours measured against a standard, or contract work, paid as completed quantity times unit
 * price. The isSingleMode flag decides which form, image list, adapter, validator, upload chain
 * and submit method each shared path uses. On confirm, the active form is validated and the
 * loading indicator is shown. The picked images are then uploaded one after another, and only
 * after the last upload is the record posted as JSON with the returned file info. Project and work
 * type come back through onActivityResult, the standards and the charge unit through dialogs, and
 * the date through a bottom picker built on first use.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.base.BaseActivity;
import app.storage.MediaPaths;
import app.databinding.ActivityRecordWorkBinding;
import app.dialog.PhotoPickerDialog;
import app.dialog.WorkStandardDialog;
import app.util.CommonUtils;
import app.util.HttpErrorHandler;
import app.util.ImageLoader2;
import app.util.LogUtil;
import app.util.ToastUtils;
import app.util.UserSession;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.garmerio.library.media.common.ImageLoader;
import com.garmerio.library.media.enumtype.DVMediaType;
import com.garmerio.library.media.listener.OnSelectMediaListener;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.RecordImageAdapter;
import com.garnovik.newbluecollar.dialog.RecordWorkValuationDialog;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.RecordWorkImages;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkTypeCategory;
import com.garnovik.newbluecollar.model.WorkerProjectInfo;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记工页面
 */
public class RecordWorkActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Builds the date picker once and keeps it in timePicker, so later calls return the same view.
     * Its listener writes the chosen day into the date TextView as text and as tag, and into
     * recordDate, which both submit methods read.
     */
    private TimePickerView createTimePicker() {
        if (timePicker == null) {
            // 定义日期的范围
            Calendar startCalender = Calendar.getInstance();
            // Lower bound of the selectable range. endCalender is taken at the current moment, so
            // the picker opens on today and no later day can be chosen.
            startCalender.set(1900,1, 1);
            Calendar endCalender = Calendar.getInstance();
            // The boolean array shows only the year, month and day wheels and turns off hour,
            // minute and second. The dialog can be dismissed by touching outside it, and the
            // wheels don't wrap around.
            timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The same millisecond value goes into the tag and into recordDate. The submit
                    // methods read recordDate, not the tag.
                    viewBinding.date.setText(CommonUtils.formatDate(date, "yyyy.MM.dd"));
                    viewBinding.date.setTag(date.getTime());
                    recordDate = date.getTime();
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).setTitleText("")
                    .setOutSideCancelable(true).isCyclic(false).setSubmitColor(getResources().getColor(R.color.nice_blue))
                    .setCancelColor(getResources().getColor(R.color.nice_blue))
                    .setTitleBgColor(getResources().getColor(R.color.white))
                    .isDialog(true)
                    .setDate(endCalender)// 起始日期
                    .setRangDate(startCalender,endCalender)
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(2.0F)
                    .isAlphaGradient(true)
                    .build();

            // The picker's cancel and submit buttons are looked up by their ids in the picker
            // view. They get a white background and no state animator, so they blend into the
            // white title bar set above.
            timePicker.findViewById(R.id.btnCancel).setBackgroundColor(getResources().getColor(R.color.white));
            timePicker.findViewById(R.id.btnCancel).setStateListAnimator(null);
            timePicker.findViewById(R.id.btnSubmit).setBackgroundColor(getResources().getColor(R.color.white));
            timePicker.findViewById(R.id.btnSubmit).setStateListAnimator(null);

            // The null check skips layout changes when the picker has no dialog. When it has one,
            // the content container is stretched to full width with zero side margins and pinned
            // to the bottom.
            Dialog mDialog = timePicker.getDialog();
            if (mDialog != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                timePicker.getDialogContainerLayout().setLayoutParams(params);

                // The window's gravity, slide animation and a light 0.3 dim match the bottom
                // placement of the container, so the picker slides up as a sheet.
                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.3f);
                }
            }
        }
        return timePicker;
    }

    /**
     * Goes through createTimePicker, so the picker is built at most once for the life of this
     * activity.
     */
    private void showTimePicker() {
        TimePickerView timePicker = createTimePicker();
        timePicker.show();
    }

    /**
     * 打开相册选择图片
     */
    private void openAlbumPicker() {
        // The album may add only as many images as keep the active mode's list at 3. For example,
        // with 1 path already held, maxImageCount is 3 - 1 = 2.
        if (isSingleMode) {  // 单人模式
            maxImageCount = 3 - singleImagePaths.size();
        } else {  // 总承接模式
            maxImageCount = 3 - allImagePaths.size();
        }
        // 配置图片加载引擎。
        com.garmerio.library.media.MediaSelector.getInstance().initImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // 配置图片选择框架配置并打开
        com.garmerio.library.media.MediaSelector.openSelectMediaWithConfig(this, com.garmerio.library.media.MediaSelector.getDefaultListConfigBuilder().multiSelect(true) // 设置是否开启多选模式。
                .maxNum(maxImageCount) // 设置多选时允许选择的最大数量。
                .m(1)
                .checkIconResource(R.mipmap.icon_dv_checked) // 设置多选时选择框的样式。
                .unCheckIconResource(R.mipmap.icon_dv_unchecked) // 设置多选时未选择框的样式。
                .sureBtnLayoutBgColor(R.color.colorPrimary) // 设置多选时的已选数量与确定按钮的背景颜色。
                .j(3)
                .mixType(false) // 设置多选时是否允许选择混合类型的文件
                .mediaType(DVMediaType.PHOTO) // 设置选择文件的类型。
                .videoFormat("") // 设置当类型为视频时，视频格式的筛选。
                .t(-1)
                .u(0)
                .title("资源选择") // 设置媒体资源选择页面标题。
                .titleTextColor(-1) // 设置标题字体颜色。
                .titleBgColor(R.color.colorPrimary) // 设置媒体资源选择页面标题栏的背景颜色。
                .sureText("确定") // 设置获取媒体资源页面右上角确定按钮的文本内容。
                .sureTextColor(-1) // 设置获取媒体资源页面右上角确定按钮的文本颜色。
                .sureBtnBgResource(R.drawable.shape_btn_default) // 设置获取媒体资源页面右上角确定按钮的背景图片。
                .needPreview(true) // 设置多选时右上角是否显示预览按钮
                .fullScreenPreview(false) // 是否开启全屏预览模式
                .build(), new OnSelectMediaListener() {
            @Override
            public void onSelectMedia(List<String> pathList) {
                // A null or empty result leaves both path lists and both adapters unchanged.
                if (pathList != null && pathList.size() > 0) {
                    // 获取返回的图片，跟先前的进行合并。
                    for (String path : pathList) {
                        // New paths are added after the existing ones, so earlier picks keep their
                        // place and their upload order.
                        if (isSingleMode) {  // 单人模式
                            singleImagePaths.add(path);
                        } else {  // 总承接模式
                            allImagePaths.add(path);
                        }
                        LogUtil.debug("TAG", "选择的图片路劲是：" + path);
                    }
                    // The adapter of the active mode is given its list again and redrawn in full,
                    // which brings up the new thumbnails.
                    if (isSingleMode) { // 单人模式
                        singleImageAdapter.setImages(singleImagePaths);
                        singleImageAdapter.notifyDataSetChanged();
                    } else { // 总承接模式
                        allImageAdapter.setImages(allImagePaths);
                        allImageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 打开相机拍照
     */
    private void openImagePicker() {
        // Camera path: one photo is saved under cachePath, and its path is added to the active
        // mode's list.
        com.garmerio.library.media.MediaSelector.openCameraWithConfig(RecordWorkActivity.this, com.garmerio.library.media.MediaSelector.getDefaultCameraConfigBuilder()
                .needPreview(true)  // 是否可以预览。
                .mediaType(DVMediaType.PHOTO) // 设置拍照时的文件类型。
                .savePath(cachePath) // 设置存储路径
                .maxDuration(15)//设置视频模式时长
                .autoPlay(true)//设置视频点击自动播放
                .build(), new OnSelectMediaListener() {
            @Override
            public void onSelectMedia(List<String> pathList) {
                // Only the first returned path is used, since one camera shot yields one photo.
                if (pathList != null && pathList.size() > 0) {
                    if (isSingleMode) { // 单人模式
                        singleImagePaths.add(pathList.get(0));
                        singleImageAdapter.setImages(singleImagePaths);
                        singleImageAdapter.notifyDataSetChanged();
                    } else { // 总承接模式
                        allImagePaths.add(pathList.get(0));
                        allImageAdapter.setImages(allImagePaths);
                        allImageAdapter.notifyDataSetChanged();
                    }
                    // 获取返回的图片，跟先前的进行合并。
                }
            }
        });
    }

    /**
     * Sheet with camera, album and cancel choices. Each view is looked up on the dialog by id, so
     * PhotoPickerDialog's layout must contain all three ids. Both picker choices start their
     * picker and then dismiss the sheet.
     */
    private void showPhotoDialog() {
        PhotoPickerDialog dialog = new PhotoPickerDialog(this);
        TextView tv_photo = (TextView) dialog.findViewById(R.id.tv_photo);
        TextView tv_album = (TextView) dialog.findViewById(R.id.tv_album);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openImagePicker();
                dialog.dismiss();
            }
        });

        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbumPicker();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds the contract-mode body and posts it to recordWork. It is called by uploadAllImages
     * after the last image, or straight from onClick when no images were picked. allWorkType and
     * allWorkerProject must already be set through onActivityResult; validateAllInput checks only
     * the displayed text.
     */
    private void submitAllRecord() {
        Map<String, Object> map = new HashMap<>();
        map.put("employmentCompany", viewBinding.employedCompanyNameAll.getValueText()); // 用工单位
        map.put("workTypeName", allWorkType.name); // 工种名字
        map.put("workTypeId", allWorkType.id); // 工种id
        map.put("chargeUnit", chargeUnit); // 计价单位
        String completeText = viewBinding.workComplete.getValueText();
        String price =  viewBinding.allPrice.getText().toString().trim();
        // The wage is completed quantity times unit price. For example, 12.5 units at 40 gives
        // 500.0. Both strings were checked as non-empty by validateAllInput before parsing here.
        double salary = Double.parseDouble(completeText) * Double.parseDouble(price);
        map.put("completedAmount", completeText); // 完成量
        map.put("contractJobContent", viewBinding.workContent.getValueText()); // 承接工作内容
        map.put("contractJobMoney", salary); // 工钱
        map.put("projectName", viewBinding.workProjectAll.getValueText()); // 项目名称
        map.put("projectId", allWorkerProject.getProjectId()); // 项目id
        // Milliseconds from Date.getTime. They are set in initViews to the moment the screen
        // opened, or later by the date picker.
        map.put("recordDate", recordDate); // 时间 long
        // Marks the record as contract work; submitSingleRecord sends 0 in the same key.
        map.put("recordWorkType", 1); // 类型: (0 单人记工, 1 总包记工)
        map.put("unitPrice", price); // 单价
        map.put("userId", userLoginInfo.sysUser.id); // 用户id
        map.put("userName", userLoginInfo.sysUser.realName); // 用户名字
        map.put("workAddress", viewBinding.workAddressAll.getValueText()); // 工作地址
        // File info gathered by uploadAllImages. onClick clears this list before each upload run.
        map.put("recordWorkFileList", allUploadedPictures); // 图片集合

        // The map is serialized with JsonUtils and sent as a UTF-8 JSON body. requestHeaders were
        // filled in initViews with the content type and the token header.
        String json = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json);
        RetrofitManager manager = RetrofitManager.getInstance();
        Observable<BaseModel<Object>> observable = manager.createService(AppBEApi.class).recordWork(requestHeaders, requestBody); // 请求参数
        // The response code "00" counts as success: a toast shows, the statistics screen opens,
        // and resetForm clears the form of whichever mode is active when the reply arrives. Any
        // other code shows the server's message and keeps the form filled.
        RetrofitManager.getInstance().requestData(observable, requestTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> baseModel) {
                dismissLoading();
                if (TextUtils.equals("00", baseModel.code)) {
                    ToastUtils.show(RecordWorkActivity.this, R.string.record_work_success);
                    startActivity(new Intent(RecordWorkActivity.this, WorkStatisticsActivity.class));
                    resetForm();
                } else {
                    ToastUtils.showMessage(RecordWorkActivity.this, baseModel.message);
                }
            }

            // On error this listener only closes the loading indicator, so the filled form stays
            // for another try.
            @Override
            public void onError(boolean isNetworkError, Throwable error) {
                dismissLoading();
            }
        });
    }

    /**
     * Builds the single-person body and posts it to the same recordWork endpoint as contract mode.
     * It is called by uploadSingleImages after the last image, or straight from onClick when there
     * are no images. workType and workerProject must already be set through onActivityResult.
     */
    private void submitSingleRecord() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userLoginInfo.sysUser.id); // 用户id
        map.put("userName", userLoginInfo.sysUser.realName); // 用户名字
        map.put("recordWorkType", 0); // 类型: (0 单人记工, 1 总包记工)
        map.put("employmentCompany", viewBinding.employedCompanyName.getValueText()); // 用工单位
        map.put("workTypeName", workType.name); // 工种名字
        map.put("workTypeId", workType.id); // 工种id
        // workStandard and overtimeStandard are the strings accepted by the work-standard dialog,
        // each checked there to be above 0 and at most 24.
        map.put("workStandard", workStandard); // 干活时间标准
        map.put("workOvertimeStandard", overtimeStandard); // 加班时间标准
        map.put("workTime", viewBinding.workLength.getValueText()); // 干活时间
        map.put("workOvertimeTime", viewBinding.overtimeLength.getValueText()); // 加班时间
        // The unit price is sent as typed. The parsed copy below is used only for the wage.
        map.put("unitPrice", viewBinding.workPrice.getText().toString().trim()); // 单价:  就是一天的工钱
        map.put("projectName", viewBinding.workProject.getValueText()); // 项目名称
        map.put("projectId", workerProject.getProjectId()); // 项目id
        map.put("workAddress", viewBinding.workAddress.getValueText()); // 工作地址
        map.put("recordDate", recordDate); // 时间 long
        map.put("recordWorkFileList", singleUploadedPictures); // 图片集合
        // Counts worked days as hours over the day standard plus overtime hours over the overtime
        // standard, then multiplies by the daily price. With standard 8, overtime standard 4, 10
        // hours worked, 2 hours overtime and a price of 300, this gives 10/8 + 2/4 = 1.75 days,
        // and 1.75 * 300 = 525.0. The dialog keeps both standards above zero, so neither divisor
        // is 0.
        double dayStandard = Double.parseDouble(workStandard);
        double dayOvertime = Double.parseDouble(overtimeStandard);
        double dayTime = Double.parseDouble(viewBinding.workLength.getValueText());
        double dayOvertimeTime = Double.parseDouble(viewBinding.overtimeLength.getValueText());
        double dayPrice = Double.parseDouble(viewBinding.workPrice.getText().toString().trim()); // 注意：就是一天的工钱
        double totalDay = dayTime/dayStandard + dayOvertimeTime/dayOvertime;
        map.put("oddJobMoney", totalDay * dayPrice);  // 记工工钱

        String json = JsonUtils.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json);
        RetrofitManager manager = RetrofitManager.getInstance();
        Observable<BaseModel<Object>> observable = manager.createService(AppBEApi.class).recordWork(requestHeaders, requestBody); // 请求参数
        // Handles the reply the same way as contract mode: "00" toasts, opens statistics and
        // resets the active form; otherwise the server message is shown.
        RetrofitManager.getInstance().requestData(observable, requestTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> baseModel) {
                dismissLoading();
                if (TextUtils.equals("00", baseModel.code)) {
                    ToastUtils.show(RecordWorkActivity.this, R.string.record_work_success);
                    startActivity(new Intent(RecordWorkActivity.this, WorkStatisticsActivity.class));
                    resetForm();
                } else {
                    ToastUtils.showMessage(RecordWorkActivity.this, baseModel.message);
                }
            }

            // On error only the loading indicator is closed, and the single form keeps its values.
            @Override
            public void onError(boolean isNetworkError, Throwable error) {
                dismissLoading();
            }
        });
    }

    /**
     * Must run after viewBinding is inflated in onCreate. It loads the cached login info, fills
     * the headers and the worker header area, sets today's date, binds both image grids and routes
     * every control to onClick.
     */
    private void initViews() {
        setToolbarTitle(getString(R.string.record_work));
        viewBinding.workLength.getEtValue().setInputType(InputType.TYPE_CLASS_NUMBER);
        viewBinding.overtimeLength.getEtValue().setInputType(InputType.TYPE_CLASS_NUMBER);
        // 获取缓存的用户信息
        String userData = UserSession.getInstance().getUserLoginInfo();
        // userLoginInfo is parsed from the session's cached JSON and used below and by both submit
        // methods. sysUser is read without a check, so the session must hold a logged-in user.
        userLoginInfo = JsonUtils.fromJson(userData, UserLoginInfo.class);
        // 请求头设置
        requestHeaders.clear();
        requestHeaders.put("Content-Type", "application/json");
        requestHeaders.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        // 加载头像
        String url = userLoginInfo.sysUser.avatarUrl;
        // Without an avatar URL, the portrait view keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.load(url, viewBinding.workerPortrait, R.drawable.img_worker_portrait);
        }
        viewBinding.workerName.setText(userLoginInfo.sysUser.realName);
        // 工种设置
        UserLoginInfo.UserPersonal userPersonal = userLoginInfo.userPersonal;
        // Work type names are shown only when personal details exist; otherwise the view keeps its
        // layout text.
        if (userPersonal != null) {
            viewBinding.workTypeText.setText(userPersonal.workTypeNames);
        }

        // 日期设置
        Date date = new Date();
        viewBinding.date.setText(CommonUtils.formatDate(date, "yyyy.MM.dd"));
        recordDate =  date.getTime();
        viewBinding.date.setTag(recordDate);

        // 图片Adapter
        GridLayoutManager layoutManager1 = new GridLayoutManager(this, 3);
        viewBinding.recordImageSingle.setLayoutManager(layoutManager1);
        singleImageAdapter =  new RecordImageAdapter(this);
        singleImageAdapter.setImages(singleImagePaths);
        singleImageAdapter.setOnImageClickListener(new RecordImageAdapter.OnRecordImageClickListener() {
            @Override
            public void onAddClick() {
                showPhotoDialog();
            }
        });
        viewBinding.recordImageSingle.setAdapter(singleImageAdapter);

        // 图片Adapter
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
        viewBinding.recordImageAll.setLayoutManager(layoutManager2);
        allImageAdapter =  new RecordImageAdapter(this);
        allImageAdapter.setImages(allImagePaths);
        allImageAdapter.setOnImageClickListener(new RecordImageAdapter.OnRecordImageClickListener() {
            @Override
            public void onAddClick() {
                showPhotoDialog();
            }
        });
        viewBinding.recordImageAll.setAdapter(allImageAdapter);


        // 输入类型设置
        viewBinding.workComplete.getEtValue().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        viewBinding.workLength.getEtValue().setInputType(InputType.TYPE_CLASS_NUMBER);
        viewBinding.overtimeLength.getEtValue().setInputType(InputType.TYPE_CLASS_NUMBER);
        viewBinding.workComplete.getEtValue().setInputType(InputType.TYPE_CLASS_NUMBER);
        viewBinding.workComplete.getEtValue().setMaxEms(5);

        // Every clickable control routes to this activity's onClick, which branches on the view
        // id.
        viewBinding.date.setOnClickListener(this);
        viewBinding.workSingle.setOnClickListener(this);
        viewBinding.workAll.setOnClickListener(this);
        viewBinding.workStandard.setOnClickListener(this);
        viewBinding.workTypeSelect.setOnClickListener(this);
        viewBinding.workTypeAll.setOnClickListener(this);
        viewBinding.workProject.setOnClickListener(this);
        viewBinding.workProjectAll.setOnClickListener(this);
        viewBinding.valuationUnit.setOnClickListener(this);
        viewBinding.reset.setOnClickListener(this);
        viewBinding.ok.setOnClickListener(this);
    }

    /**
     * Checks the contract fields in screen order and stops at the first empty one with a matching
     * toast. Only emptiness is checked; chargeUnit comes from the unit dialog and the rest are
     * view texts.
     */
    private boolean validateAllInput() {
        if (TextUtils.isEmpty(viewBinding.employedCompanyNameAll.getValueText())) {
            ToastUtils.show(this, R.string.input_employed_company);
            return false;
        }
        if (TextUtils.isEmpty(viewBinding.workTypeAll.getValueText())) {
            ToastUtils.show(this, R.string.select_work_type_tips);
            return false;
        }
        if (TextUtils.isEmpty(viewBinding.workContent.getValueText())) {
            ToastUtils.show(this, R.string.input_work_content);
            return false;
        }
        // The unit is read from the field set by the valuation dialog, not from the valuationUnit
        // view text.
        if (TextUtils.isEmpty(chargeUnit)) {
            ToastUtils.show(this, R.string.choose_unit);
            return false;
        }
        if (TextUtils.isEmpty(viewBinding.allPrice.getText().toString().trim())) {
            ToastUtils.show(this, R.string.input_all_price);
            return false;
        }
        if (TextUtils.isEmpty(viewBinding.workComplete.getValueText())) {
            ToastUtils.show(this, R.string.input_work_complete);
            return false;
        }

        // Only the project name text is checked here, while submitAllRecord reads the id from
        // allWorkerProject.
        if (TextUtils.isEmpty(viewBinding.workProjectAll.getValueText())) {
            ToastUtils.show(this, R.string.choose_work_project);
            return false;
        }
        if (TextUtils.isEmpty(viewBinding.workAddressAll.getValueText())) {
            ToastUtils.show(this, R.string.input_work_address);
            return false;
        }


        return true;
    }

    /**
     * Follows the same first-failure pattern for the single form and adds a 24-hour limit on
     * worked plus overtime hours.
     */
    private boolean validateSingleInput() {
        if (TextUtils.isEmpty(viewBinding.employedCompanyName.getValueText())) {
            ToastUtils.show(this, R.string.input_employed_company);
            return false;
        }
        if (TextUtils.isEmpty(viewBinding.workTypeSelect.getValueText())) {
            ToastUtils.show(this, R.string.select_work_type_tips);
            return false;
        }
        // The standards are the dialog's stored strings, not the text of the workStandard view.
        if (TextUtils.isEmpty(workStandard)) {
            ToastUtils.show(this, R.string.input_work_standard);
            return false;

        }
        if (TextUtils.isEmpty(overtimeStandard)) {
            ToastUtils.show(this, R.string.input_overtime_standard);
            return false;
        }
        String workLengthText = viewBinding.workLength.getValueText();
        if (TextUtils.isEmpty(workLengthText)) {
            ToastUtils.show(this, R.string.input_work_length);
            return false;
        }
        String overtimeText = viewBinding.overtimeLength.getValueText();
        if (TextUtils.isEmpty(overtimeText)) {
            ToastUtils.show(this, R.string.input_overtime_length);
            return false;
        }

        // Both strings are non-empty at this point. For example, 10 + 2 = 12 passes, while 20 + 5
        // = 25 fails with work_length_limit.
        double workLength = Double.parseDouble(workLengthText);
        double overtimeLength = Double.parseDouble(overtimeText);
        if (workLength + overtimeLength > 24) {
            ToastUtils.show(this, R.string.work_length_limit);
            return false;
        }
        // The price check comes after the hour checks, so a missing price is reported only once
        // the hours are valid.
        if (TextUtils.isEmpty(viewBinding.workPrice.getText().toString().trim())) {
            ToastUtils.show(this, R.string.input_work_price);
            return false;
        }
        if (TextUtils.isEmpty(viewBinding.workProject.getValueText())) {
            ToastUtils.show(this, R.string.choose_work_project);
            return false;
        }
        if (TextUtils.isEmpty(viewBinding.workAddress.getValueText())) {
            ToastUtils.show(this, R.string.input_work_address);
            return false;
        }

        return true;
    }

    /**
     * Clears the visible inputs and picked image paths of the active mode only. The stored
     * standards, charge unit, chosen project and work type objects and the uploaded-file lists
     * keep their values.
     */
    private void resetForm() {
        if (isSingleMode) {
           // 单人模式
            viewBinding.employedCompanyName.setValueText("");
            viewBinding.workTypeSelect.setValueText("");
            viewBinding.workStandard.setValueText("");
            viewBinding.workLength.setValueText("");
            viewBinding.overtimeLength.setValueText("");
            viewBinding.workPrice.setText("");
            viewBinding.workProject.setValueText("");
            viewBinding.workAddress.setValueText("");
            // Clearing the path list and notifying the adapter empties the grid, and the album
            // limit is back to 3 for the next pick.
            singleImagePaths.clear();
            singleImageAdapter.notifyDataSetChanged();
        } else {
            // 总包模式
            viewBinding.employedCompanyNameAll.setValueText("");
            viewBinding.workTypeAll.setValueText("");
            viewBinding.workContent.setValueText("");
            viewBinding.valuationUnit.setValueText("");
            viewBinding.allPrice.setText("");
            viewBinding.workComplete.setValueText("");
            viewBinding.workProjectAll.setValueText("");
            viewBinding.workAddressAll.setValueText("");
            allImagePaths.clear();
            allImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads images[position] as a multipart "file" part and keeps the returned file info, then
     * calls itself with uploadedCount for the next image. When position reaches the list size, the
     * record is submitted instead. Uploads therefore run strictly one after another, and
     * uploadedCount must be 0 before the first call, as onClick sets it.
     */
    private void uploadAllImages(int position, ArrayList<String> images) {
        // position 是上传的位置
        // images 是图片集合
        // 上传图片
        if (position < images.size()) {
            // Trace with 3 images: positions 0, 1 and 2 upload and raise uploadedCount to 3. The
            // call with 3 is not below size 3, so the else branch submits.
            String imgUrl = images.get(position);
            // A fresh header map is built for each image with the current token. The flatMap
            // function below captures it.
            Map<String, String> header = new HashMap<>();
            header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
            // flatMap builds the File and the request body on the io scheduler given by
            // subscribeOn. The reply is observed on the main thread, so onNext can touch views and
            // call the next upload.
            Observable.just(imgUrl).flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<RecordWorkImages>>>>() {
                @Override
                public ObservableSource<BaseModel<ArrayList<RecordWorkImages>>> apply(String s) throws Throwable {
                    File file = new File(s);
                    RequestBody requestBody = RequestBody.create(MediaType.get("multipart/form-data"), file);
                    MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    RetrofitManager manager = RetrofitManager.getInstance();
                    return manager.createService(AppBEApi.class).uploadRecordWorkImage(header, formData); // 请求参数
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<ArrayList<RecordWorkImages>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Each upload's subscription goes into the shared set, so onDestroy can dispose
                // one that is still in flight.
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull BaseModel<ArrayList<RecordWorkImages>> response) {
                // A null response or null data ends the chain here: neither the next upload nor
                // the submit runs, and loading gives way to the server's message.
                if (response != null && response.data != null) {
                    // Only the first entry of the returned list is used. Its download URL, name,
                    // path and size are copied into a new object that goes into the record's file
                    // list.
                    RecordWorkImages recordWorkImages = response.data.get(0);
                    LogUtil.debug("TAG","上传后的图片地址是：" + recordWorkImages.getFilePath());
                    RecordWorkImages uploadPictureInfo = new RecordWorkImages();
                    uploadPictureInfo.setDownUrl(recordWorkImages.getDownUrl());
                    uploadPictureInfo.setFileName(recordWorkImages.getFileName());
                    uploadPictureInfo.setFilePath(recordWorkImages.getFilePath());
                    uploadPictureInfo.setFileSize(recordWorkImages.getFileSize());
                    allUploadedPictures.add(uploadPictureInfo);
                    // uploadedCount rises only after a successful reply and is used as the next
                    // position, so one failure stops every later upload.
                    uploadedCount = uploadedCount + 1;
                    // 跟新完成后再去更新下一张,然后再提交
                    uploadAllImages(uploadedCount, images);
                    } else {
                        dismissLoading();
                        if (response != null) {
                            ToastUtils.showMessage(RecordWorkActivity.this, response.message);
                        }
                    }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed upload ends the chain before submitting. Entries gathered so far stay
                // in allUploadedPictures until the next confirm clears them.
                HttpErrorHandler.handleError(e);
                dismissLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    } else {
            // Reached after the last image is uploaded, or at once for an empty list.
            submitAllRecord();
      }
    }


    /**
     * Single-mode version of uploadAllImages with the same one-at-a-time order and the same shared
     * uploadedCount. It fills singleUploadedPictures and ends with submitSingleRecord.
     */
    private void uploadSingleImages(int position, ArrayList<String> images) {
        // position 是上传的位置
        // images 是图片集合
        // 上传图片
        if (position < images.size()) {
            String imgUrl = images.get(position);

            Map<String, String> header = new HashMap<>();
            // The token is read again for each image and sent only as the authorization header;
            // this request carries no content-type entry.
            header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
            Observable.just(imgUrl).flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<RecordWorkImages>>>>() {
                @Override
                public ObservableSource<BaseModel<ArrayList<RecordWorkImages>>> apply(String s) throws Throwable {
                    File file = new File(s);
                    RequestBody requestBody = RequestBody.create(MediaType.get("multipart/form-data"), file);
                    MultipartBody.Part formData = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
                    RetrofitManager manager = RetrofitManager.getInstance();
                    return manager.createService(AppBEApi.class).uploadRecordWorkImage(header, formData); // 请求参数
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel<ArrayList<RecordWorkImages>>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Added to the same disposable set as the contract uploads, so onDestroy
                    // disposes either chain.
                    disposables.add(d);
                }

                @Override
                public void onNext(@NonNull BaseModel<ArrayList<RecordWorkImages>> response) {
                    // A null response or null data stops the chain, and the record is not
                    // submitted; loading gives way to the server's message.
                    if (response != null && response.data != null) {
                        // As in contract mode, only the first returned file entry is copied, field
                        // by field, into the list sent as recordWorkFileList.
                        RecordWorkImages recordWorkImages = response.data.get(0);
                        LogUtil.debug("TAG","上传后的图片地址是：" + recordWorkImages.getFilePath());
                        RecordWorkImages uploadPictureInfo = new RecordWorkImages();
                        uploadPictureInfo.setDownUrl(recordWorkImages.getDownUrl());
                        uploadPictureInfo.setFileName(recordWorkImages.getFileName());
                        uploadPictureInfo.setFilePath(recordWorkImages.getFilePath());
                        uploadPictureInfo.setFileSize(recordWorkImages.getFileSize());
                        singleUploadedPictures.add(uploadPictureInfo);
                        // uploadedCount serves as the next index: after the second success it is
                        // 2, so images[2] uploads next.
                        uploadedCount = uploadedCount + 1;
                     // 跟新完成后再去更新下一张,然后再提交
                        uploadSingleImages(uploadedCount, images);
                    } else {
                        dismissLoading();
                        if (response != null) {
                            ToastUtils.showMessage(RecordWorkActivity.this, response.message);
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // The error is passed to HttpErrorHandler and loading is closed; the record is
                    // not submitted.
                    HttpErrorHandler.handleError(e);
                    dismissLoading();
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // Reached after all uploads, or at once for an empty list.
            submitSingleRecord();
        }
    }

    /**
     * Results are used only with RESULT_OK. Each request code writes its own field, so the single
     * and contract forms keep separate projects and work types.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_PROJECT: // 单人记工 选择属于项目
                    // Both project screens return the same extra key, so the request code alone
                    // decides which form receives it. A null project leaves the text as it was but
                    // sets the stored object to null.
                    WorkerProjectInfo workerProjectInfo = (WorkerProjectInfo) data.getSerializableExtra("selected_belong_project_data");
                    this.workerProject  = workerProjectInfo;
                    if (workerProjectInfo != null) {
                        viewBinding.workProject.setValueText(workerProjectInfo.getProjectName());
                    }
                    break;

                case REQUEST_SELECT_PROJECT_ALL: // 总包记工 选择属于项目
                    WorkerProjectInfo workerProjectInfoAll = (WorkerProjectInfo) data.getSerializableExtra("selected_belong_project_data");
                    this.allWorkerProject  = workerProjectInfoAll;
                    if (workerProjectInfoAll != null) {
                        viewBinding.workProjectAll.setValueText(workerProjectInfoAll.getProjectName());
                    }
                    break;

                case REQUEST_SELECT_WORK_TYPE: // 选择工种
                    // Only the first entry of the returned work-type list is kept, and its name
                    // fills the single-mode field.
                    ArrayList<WorkTypeCategory.CompanyWorkType> selectedWorkTypes = (ArrayList<WorkTypeCategory.CompanyWorkType>) data.getSerializableExtra("selectedWorkTypeList");
                    this.workType = selectedWorkTypes.get(0);
                    viewBinding.workTypeSelect.setValueText(workType.name);
                    break;

                case REQUEST_SELECT_WORK_TYPE_ALL: // 选择工种
                    // Same handling for the contract form, stored in allWorkType.
                    ArrayList<WorkTypeCategory.CompanyWorkType> selectedWorkTypesAll = (ArrayList<WorkTypeCategory.CompanyWorkType>) data.getSerializableExtra("selectedWorkTypeList");
                    this.allWorkType = selectedWorkTypesAll.get(0);
                    viewBinding.workTypeAll.setValueText(allWorkType.name);
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // The two tabs flip isSingleMode and swap which scroll form is visible. Each tab's
            // colors mark it as selected. Filled fields of the hidden form stay as they are.
            case R.id.tv_work_single: //  单人记工
                isSingleMode = true;
                viewBinding.workSingle.setBackgroundResource(R.drawable.bg_1467e6_6dp_left);
                viewBinding.workSingle.setTextColor(getResources().getColor(R.color.white));
                viewBinding.workAll.setBackgroundResource(R.drawable.bg_1467e6_6dp_right_stroke);
                viewBinding.workAll.setTextColor(getResources().getColor(R.color.bg_1467e6));
                viewBinding.scrollSingle.setVisibility(View.VISIBLE);
                viewBinding.scrollAll.setVisibility(View.GONE);
                break;
            case R.id.tv_work_all: // 总承接记工
                isSingleMode = false;
                viewBinding.workSingle.setBackgroundResource(R.drawable.bg_1467e6_6dp_left_stroke);
                viewBinding.workSingle.setTextColor(getResources().getColor(R.color.bg_1467e6));
                viewBinding.workAll.setBackgroundResource(R.drawable.bg_1467e6_6dp_right);
                viewBinding.workAll.setTextColor(getResources().getColor(R.color.white));
                viewBinding.scrollSingle.setVisibility(View.GONE);
                viewBinding.scrollAll.setVisibility(View.VISIBLE);
                break;

            // A new dialog is built on each click. On confirm, both inputs are stored in the
            // fields before they are checked, so the fields hold the latest typed values even when
            // an error toast keeps the dialog open.
            case R.id.zvv_work_standard: // 设置工作标准
                // 选择工作标准
                WorkStandardDialog workStandardDialog = new WorkStandardDialog(this);
                final EditText standardInput = workStandardDialog.findViewById(R.id.et_work_standard);
                final EditText overtimeInput = workStandardDialog.findViewById(R.id.et_overtime_standard);
                TextView cancel = workStandardDialog.findViewById(R.id.tv_cancel);
                TextView confirm = workStandardDialog.findViewById(R.id.tv_ok);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       workStandardDialog.dismiss();
                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        workStandard = standardInput.getText().toString().trim();
                        overtimeStandard = overtimeInput.getText().toString().trim();
                        if (TextUtils.isEmpty(workStandard)) {
                            ToastUtils.show(RecordWorkActivity.this, R.string.input_work_standard);
                            return;
                        }
                        // Each standard must be non-empty, above 0 and at most 24 hours. The summary text
                        // is shown only after both checks pass.
                        if (Double.parseDouble(workStandard) <= 0 || Double.parseDouble(workStandard) > 24) {
                            ToastUtils.show(RecordWorkActivity.this, R.string.work_standard_limit);
                            return;
                        }

                        if (TextUtils.isEmpty(overtimeStandard)) {
                            ToastUtils.show(RecordWorkActivity.this, R.string.input_overtime_standard);
                            return;
                        }
                        if (Double.parseDouble(overtimeStandard) <= 0 || Double.parseDouble(overtimeStandard) > 24) {
                            ToastUtils.show(RecordWorkActivity.this, R.string.overtime_standard_limit);
                            return;
                        }
                        // The summary appears only after all four checks pass. With 8 and 4 it
                        // reads that 8 work hours or 4 overtime hours each count as one unit of
                        // work.
                        viewBinding.workStandard.setValueText("上班" + workStandard + "小时算1个工，加班" + overtimeStandard + "小时算一个工");
                        workStandardDialog.dismiss();
                    }
                });
                workStandardDialog.show();
                break;

            case R.id.zvv_work_type: // 选择工种
                 // The single-mode picker gets the current selection as a default value, while the
                 // contract picker below does not.
                 Bundle data4 = new Bundle();
                data4.putBoolean("single_click_mode", true);
                data4.putString("selected_default_value", viewBinding.workTypeSelect.getValueText());
                Intent intent4 = new Intent(this, SelectWorkTypeActivity.class);
                intent4.putExtras(data4);
                startActivityForResult(intent4, REQUEST_SELECT_WORK_TYPE);
                break;

            case R.id.zvv_work_type_all: // 选择工种
                Bundle data5 = new Bundle();
                data5.putBoolean("single_click_mode", true);
                Intent intent5 = new Intent(this, SelectWorkTypeActivity.class);
                intent5.putExtras(data5);
                startActivityForResult(intent5, REQUEST_SELECT_WORK_TYPE_ALL);
                break;

            case R.id.zvv_work_project: // 选择属于项目
                // Both project choices open the same screen, and only the request code tells
                // onActivityResult which form to fill.
                Intent intent = new Intent(this, WorkerProjectActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_PROJECT);
                break;

            case R.id.zvv_work_project_all: // 总包选择属于项目
                Intent intent2 = new Intent(this, WorkerProjectActivity.class);
                startActivityForResult(intent2, REQUEST_SELECT_PROJECT_ALL);
                break;

            case R.id.zvv_valuation_unit: // 选择计价单位
                 // The dialog's callback sets chargeUnit, which validation and submit read, and
                 // also the displayed unit text.
                 RecordWorkValuationDialog recordWorkValuationDialog = new RecordWorkValuationDialog(this);
                recordWorkValuationDialog.setValuationListener(new RecordWorkValuationDialog.OnChooseValuationUnitListener() {
                    @Override
                    public void onUnitChosen(String unit) {
                        chargeUnit = unit;
                        viewBinding.valuationUnit.setValueText(unit);
                    }
                });
                recordWorkValuationDialog.show();
                break;

            case R.id.tv_date: //  选择日期
                showTimePicker();
                break;

            // Validation runs before showLoading, so a rejected form never shows the indicator.
            // Either branch ends with the submit method of its mode, after uploads when there are
            // images.
            case R.id.tv_ok: // 提交记工
                if (isSingleMode) { //  单人模式
                    if (!validateSingleInput()) {
                        return;
                    }
                    showLoading();
                    // The uploaded list and counter are reset before the first upload, so entries
                    // and positions from an earlier attempt don't carry over into this run.
                    if (singleImagePaths.size() > 0) { // 图片不为空
                        singleUploadedPictures.clear();
                        uploadedCount = 0;
                        uploadSingleImages(0, singleImagePaths);
                    } else { // 图片为空
                        submitSingleRecord();
                    }
                } else {
                    // 总包模式
                    if (!validateAllInput()) {
                        return;
                    }
                    showLoading();
                    if (allImagePaths.size() > 0) { // 图片不为空
                        allUploadedPictures.clear();
                        uploadedCount = 0;
                        uploadAllImages(0, allImagePaths);
                    } else { // 图片为空
                        submitAllRecord();
                    }
                }
                break;


            // Clears only the mode that is visible now.
            case R.id.tv_reset: // 重置按钮
                resetForm();
                break;
         }
    }

    /**
     * The binding is inflated before initViews, which reads it throughout. The root is attached
     * through BaseActivity's setContentView2 with full-size params.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityRecordWorkBinding.inflate(getLayoutInflater());
        LinearLayout root = viewBinding.getRoot();
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        setContentView2(root, params);
        initViews();
    }

    /**
     * The shared menu_main item is given a statistics title here, and onOptionsItemSelected opens
     * the statistics screen for that same id.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem accessItem = menu.findItem(R.id.action_login_enroll);
        accessItem.setTitle(getString(R.string.record_work_statistics));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Disposing cancels image uploads still pending. The submit requests go through
     * RetrofitManager with requestTag and are not in this set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_login_enroll) {
            startActivity(new Intent(this, WorkStatisticsActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request codes for the four pickers. onActivityResult uses them alone to tell which form a
     * reply belongs to.
     */
    private static final int REQUEST_SELECT_PROJECT = 100;
    private static final int REQUEST_SELECT_PROJECT_ALL = 200;
    private static final int REQUEST_SELECT_WORK_TYPE = 300;
    private static final int REQUEST_SELECT_WORK_TYPE_ALL = 400;

    private ActivityRecordWorkBinding viewBinding;
    private UserLoginInfo userLoginInfo;
    /**
     * Chooses which form, image list, validator and upload chain the shared methods use. The
     * screen starts in single mode.
     */
    private boolean isSingleMode = true; // 是否是单人记工模式
    /**
     * Milliseconds from Date.getTime, sent as recordDate by both submit methods.
     */
    private long recordDate; // 记工时间
    private TimePickerView timePicker = null;
    /**
     * Filled in initViews and sent with both submit requests; the image uploads build their own
     * header maps.
     */
    private Map<String, String> requestHeaders = new HashMap<>();
    /**
     * Passed to RetrofitManager.requestData by both submit methods, in contract mode as well.
     */
    private String requestTag = "recordWorkSingle";

    private RecordImageAdapter singleImageAdapter;
    private RecordImageAdapter allImageAdapter;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Local paths picked for each mode, up to 3 through the album, and uploaded in list order on
     * confirm.
     */
    private ArrayList<String> singleImagePaths = new ArrayList<>();
    private ArrayList<String> allImagePaths = new ArrayList<>();
    /**
     * File info returned by the upload endpoint for each mode, sent as recordWorkFileList.
     */
    private ArrayList<RecordWorkImages> singleUploadedPictures = new ArrayList<>();
    private ArrayList<RecordWorkImages> allUploadedPictures = new ArrayList<>();
    /**
     * Shared by both upload chains as the next position, and reset to 0 in onClick before each
     * chain.
     */
    private int uploadedCount;
    /**
     * Recomputed each time the album opens, from 3 minus the active list's size.
     */
    private int maxImageCount;

    /**
     * 应用内部图片，拍照缓存路径
     */
    public String cachePath = MediaPaths.videoAndPictureDir;

    /**
     * Set only in onActivityResult, and null until a project is picked. Its project id is sent in
     * single mode.
     */
    private WorkerProjectInfo workerProject = null; // 单人记工 属于项目
    private WorkerProjectInfo allWorkerProject = null; // 总包记工 属于项目
    /**
     * Set from the first entry the work-type screen returns. Its name and id are sent in single
     * mode.
     */
    private WorkTypeCategory.CompanyWorkType workType = null; // 单人记工 工种
    private WorkTypeCategory.CompanyWorkType allWorkType = null; // 总包记工 工种

    /**
     * Set when the work-standard dialog is confirmed. submitSingleRecord parses it as the hours
     * that count as one work day.
     */
    private String workStandard; // 工作标准
    private String overtimeStandard; // 加班标准
    /**
     * Set by the valuation dialog, checked for emptiness and sent as chargeUnit in contract mode.
     */
    private String chargeUnit; // 计价单位
}
