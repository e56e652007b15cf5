/*
 * Shows one recruitment post published by the company and lets the owner refresh, edit, stop or
 * restart it. onCreate inflates the layout and forwards lifecycle calls to the map view. initView
 * then reads the "recruitmentInfoId" extra and getRecruitmentDetail fetches the post; its success
 * handler stores it in record and showRecruitmentDetail fills the views. Refresh, stop and restart
 * each post to the edit endpoint and, on a "00" code, set changed and fetch the detail again, as
 * does a RESULT_OK return from the edit screen. Once changed is set, leaving through back or the
 * toolbar home item returns RESULT_OK with the latest record.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.PublishRecruitmentList;
import com.garnovik.newbluecollar.model.UserLoginInfo;

import app.base.BaseActivity;
import app.databinding.CompanyRecruitmentDetailBinding;
import app.dialog.ConfirmDialog;
import app.util.CommonUtils;
import app.util.ToastUtils;
import app.util.UserSession;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class CompanyRecruitmentDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View binding inflated in onCreate; every view access in the class goes through it, so it
     * must exist before initView runs.
     */
    private CompanyRecruitmentDetailBinding binding;

    /**
     * Read from the launching intent; passed to the detail request and sent as the "id" field of
     * every edit request.
     */
    private String recruitmentInfoId;

    /**
     * Taken from the map view only when the record has a positive latitude, so it stays null for
     * posts without coordinates.
     */
    private AMap mapView;

    /**
     * Latest post returned by the detail request, null until the first success; it is displayed,
     * handed to the edit screen and returned to the caller.
     */
    private PublishRecruitmentList.RecordsDTO record;

    // 标签：获取公司发布的详细的招聘信息
    private String detailTag = "getRecruitmentDetail";
    /**
     * Together with detailTag, these keys label each kind of request in RetrofitManager, and
     * onDestroy passes all three to cancelByKey.
     */
    private String refreshTag = "refresh";
    private String stopTag = "stopRecruitment";

    /**
     * onActivityResult reloads only when both this code and RESULT_OK match.
     */
    private static final int UPDATE_REQUEST_CODE = 100;

    /**
     * Set after a successful refresh, stop, restart or edit and never cleared; it decides whether
     * leaving returns RESULT_OK with record.
     */
    private boolean changed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CompanyRecruitmentDetailBinding.inflate(getLayoutInflater());
        LinearLayout layout = binding.getRoot();
        // The map view gets the saved state here, and onResume, onPause and onDestroy forward to
        // it below.
        binding.mvRecruitmentDetail.onCreate(savedInstanceState);

        setContentView2(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        setToolbarTitle(getString(R.string.recruitment_detail));
        Intent intent = getIntent();
        // The avatar comes from the logged-in user's session JSON, not from the post; Glide falls
        // back to the default portrait while loading and on error.
        UserLoginInfo userLoginInfo = progressHelper.fromJson(UserSession.getInstance().getUserLoginInfo(), UserLoginInfo.class);
        String imgUrl = userLoginInfo.sysUser.avatarUrl;
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(XHTApplication.getInstance()).load(imgUrl).placeholder(R.drawable.img_worker_portrait).error(R.drawable.img_worker_portrait).into(binding.civContactPortrait);
        } else {
            binding.civContactPortrait.setImageResource(R.drawable.img_worker_portrait);
        }
        // Must be read before getRecruitmentDetail at the end of this method, which sends it; a
        // missing extra leaves it null.
        recruitmentInfoId = intent.getStringExtra("recruitmentInfoId");
        binding.tvRefresh.setOnClickListener(this);
        binding.tvUpdate.setOnClickListener(this);
        binding.tvStopRecruitment.setOnClickListener(this);
        binding.tvRestartRecruitment.setOnClickListener(this);

        getRecruitmentDetail();
    }

    /**
     * Set in showRecruitmentDetail and joined into the description line; a code outside the listed
     * values leaves the text from an earlier call, or null on the first.
     */
    private String accommodationText, settlementText, refreshTime, employmentText;

    /**
     * Maps integer codes to labels. Recruitment 0 shows the running status with the stop button,
     * and 1 shows the stopped status with the restart button. Settlement and accommodation codes 0
     * to 4 pick fixed labels, and employment 0 or 1 picks the salary format. The map appears only
     * for a positive latitude. Returns early while no record has loaded.
     */
    private void showRecruitmentDetail() {
        if (record == null) {
            return;
        }
        binding.tvWork.setText(record.getProjectName());
        // 联系人姓名
        binding.tvContactName.setText(record.getContacts());
        // 联系人电话
        binding.tvContactPhone.setText(record.getContactsPhone());

        // 是否继续招聘：0，继续招聘，1，停止招聘
        Integer recruitment = record.getRecruitment();
        // 继续招聘
        if (recruitment == 0) {
            binding.tvStatus.setText("正在招聘");
            binding.tvStatus.setTextColor(Color.parseColor("#2FD068"));
            // 可发布
            binding.llStopRecruit.setVisibility(View.VISIBLE);
            // 重新发布
            binding.llRestartRecruit.setVisibility(View.GONE);
            // 停止招聘
        } else if (1 == recruitment) {
            binding.tvStatus.setText("停止招聘");
            binding.tvStatus.setTextColor(Color.parseColor("#959596"));
            // 可发布
            binding.llStopRecruit.setVisibility(View.GONE);
            // 重新发布
            binding.llRestartRecruit.setVisibility(View.VISIBLE);
        }

        // 结算方式
        Integer settlementModes = record.getSettlementModes();
        // 不限
        if (settlementModes.intValue() == 0) {
            settlementText = "不限";
            // 日结
        } else if (1 == settlementModes) {
            settlementText = "日结";
            // 月结
        } else if (2 == settlementModes) {
            settlementText = "月结";
            // 完工结账
        } else if (3 == settlementModes) {
            settlementText = "完工结账";
            // 面谈
        } else if (4 == settlementModes) {
            settlementText = "面谈";
            // For settlement 4 the salary text is set here, and both salary branches below skip
            // when settlementModes is 4, so "面谈" stays.
            binding.tvSalary.setText("面谈");
        }

        // 食宿
        Integer accommodation = record.getAccommodation();
        // 不限
        if (accommodation.intValue() == 0) {
            accommodationText = "不限";
            // 包住
        } else if (1 == accommodation) {
            accommodationText = "包住";
            // 包吃
        } else if (2 == accommodation) {
            accommodationText = "包吃";
            // 包吃包住
        } else if (3 == accommodation) {
            accommodationText = "包吃包住";
            // 不包食宿
        } else if (4 == accommodation) {
            accommodationText = "不包食宿";
        }

        // 刷新时间
        String lastModifiedDate = record.getLastModifiedDate();
        // Parsed to milliseconds and then turned into relative text; a result of "0秒前" is shown as
        // "刚刚" in the description line.
        refreshTime = CommonUtils.timeAgo(CommonUtils.parseTimeMillis(lastModifiedDate));

        // 用工方式
        Integer employmentModes = record.getEmploymentMode();
        // 点工
        if (employmentModes.intValue() == 0) {
            employmentText = "点工";
            // 面谈，不显示
            if (settlementModes != 4) {
                // 0：日薪点工，1：月薪点工
                Integer superintendentType = record.getSalaryModel();
                // Day labour. A workSalary of 0 falls back to the free-text description. Otherwise
                // the amount gets the per-day suffix when salaryModel is 0 and the per-month
                // suffix for any other value, so 300 with salaryModel 0 shows "300" followed by
                // the recruit_day_money_add string.
                binding.tvSalary.setText(record.getWorkSalary() == 0 ? record.getSalaryDescription() : record.getWorkSalary() + (superintendentType == 0 ? getString(R.string.recruit_day_money_add) : getString(R.string.money_per_month)));
            }
            // 包工
        } else if (1 == employmentModes) {
            employmentText = "包工";
            // 面谈，不显示
            if (settlementModes != 4) {
                // Contract work. A unitPrice of 0 shows the description; otherwise a price of 50
                // shows "50", then the rmb_yuan string, a slash and the charge unit.
                binding.tvSalary.setText(record.getUnitPrice() == 0 ? record.getSalaryDescription() : record.getUnitPrice() + getString(R.string.rmb_yuan) + "/" + record.getChargeUnit());
            }
        }

        // 设置工种、用工方式
        binding.tvWorkType.setText(record.getWorkTypeName() + "（" + employmentText + "）");
        // 招聘人数
        binding.tvPeople.setText(record.getRecruitTotalNumber() + "人");
        // For example, settlement 1, accommodation 3 and a refresh time of "0秒前" give
        // "日结|包吃包住|刷新于刚刚".
        binding.tvDescription.setText(settlementText + "|" + accommodationText + "|刷新于" + ("0秒前".equals(refreshTime) ? "刚刚" : refreshTime));
        binding.tvOtherInstructions.setText(record.getOtherInstructions());
        // 项目地址
        binding.tvWorkPlace.setText(record.getAddree());
        // Zero or missing coordinates hide the whole map container.
        if (record.getLatitude() > 0) {
            binding.mapContainer.setVisibility(View.VISIBLE);
            binding.mapContainer.setNestedScrollView(binding.nsvDetail);
            mapView = binding.mvRecruitmentDetail.getMap();
            UiSettings settings = mapView.getUiSettings();
            // 隐藏定位按钮
            settings.setMyLocationButtonEnabled(false);
            settings.setZoomControlsEnabled(false);
            settings.setLogoBottomMargin(-100);
            LatLng makerPos = new LatLng(record.getLatitude(), record.getLongitude());
            MarkerOptions markerOptions = new MarkerOptions().position(makerPos).title(record.getAddree());
            mapView.addMarker(markerOptions);
            // The camera first jumps to zoom 15, then animates over 300 ms to the marker at zoom
            // 15 with no tilt or bearing.
            mapView.moveCamera(CameraUpdateFactory.zoomTo(15));
            mapView.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    makerPos, 15f, 0, 0)), 300, null);
        } else {
            binding.mapContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sends only the id to the edit endpoint. A "00" code sets changed, shows the success toast
     * and reloads the detail; other codes toast the server message, and errors only hide the
     * loading view.
     */
    private void refreshRecruitmentInfo() {
        showLoading();
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Content-Type", "application/json");
        // Token from the session; each request method builds the same two headers.
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        Map<String, String> map = new HashMap<>();
        map.put("id", recruitmentInfoId);

        String jsonData = progressHelper.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonData);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).editRecruitmentInfo(headerMap, requestBody), refreshTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> data) {
                dismissLoading();
                if (TextUtils.equals("00", data.code)) {
                    changed = true;
                    ToastUtils.showResource(CompanyRecruitmentDetailActivity.this, R.string.update_success);
                    getRecruitmentDetail();
                } else {
                    ToastUtils.showText(CompanyRecruitmentDetailActivity.this, data.message);
                }
            }

            @Override
            public void onError(boolean isLogout, Throwable ex) {
                dismissLoading();
            }
        });
    }

    /**
     * A "00" code replaces record and repaints, and other codes toast the server message. Errors
     * only hide the loading view, so whatever was shown before stays on screen.
     */
    private void getRecruitmentDetail() {
        showLoading();
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getRecruitmentDetail(headerMap, recruitmentInfoId), detailTag, true, new RetrofitManager.RequestListener<BaseModel<PublishRecruitmentList.RecordsDTO>>() {
            @Override
            public void onSuccess(BaseModel<PublishRecruitmentList.RecordsDTO> data) {
                dismissLoading();
                if (TextUtils.equals("00", data.code)) {
                    record = data.data;
                    showRecruitmentDetail();
                } else {
                    ToastUtils.showText(CompanyRecruitmentDetailActivity.this, data.message);
                }
            }

            @Override
            public void onError(boolean isLogout, Throwable ex) {
                dismissLoading();
            }
        });
    }

    /**
     * A stop value of true sends recruitment "1" and false sends "0", the same codes
     * showRecruitmentDetail reads. The reload after success swaps the status text and the stop and
     * restart buttons. Unlike refresh, this shows no success toast.
     */
    private void stopRecruitment(boolean stop) {
        showLoading();
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        Map<String, String> map = new HashMap<>();
        map.put("id", recruitmentInfoId);
        if (stop) {
            // 停止招聘
            map.put("recruitment", "1");
        } else {
            // 继续招聘
            map.put("recruitment", "0");
        }

        String jsonData = progressHelper.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), jsonData);

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).editRecruitmentInfo(headerMap, requestBody), stopTag, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> data) {
                dismissLoading();
                if (TextUtils.equals("00", data.code)) {
                    changed = true;
                    getRecruitmentDetail();
                } else {
                    ToastUtils.showText(CompanyRecruitmentDetailActivity.this, data.message);
                }
            }

            @Override
            public void onError(boolean isLogout, Throwable ex) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UPDATE_REQUEST_CODE) {
            changed = true;
            getRecruitmentDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // Update opens the release screen for editing; refresh, restart and stop first ask for
        // confirmation in a ConfirmDialog.
        switch (v.getId()) {
            case R.id.tv_update:
                // 复用发布页面
                Intent intent = new Intent(this, RecruitReleaseActivity.class);
                // 带一个标识是更新招聘信息界面
                Bundle bundle = new Bundle();
                // The edit screen receives the current record under this key; if the detail has
                // not loaded yet, record is still null here.
                bundle.putSerializable("PUBLISHED_RECRUIT_INFO_DATA", record);
                intent.putExtras(bundle);
                startActivityForResult(intent, UPDATE_REQUEST_CODE);
                break;
            case R.id.tv_refresh:
                // OK dismisses the dialog and starts the refresh request; cancel only dismisses
                // it.
                new ConfirmDialog(CompanyRecruitmentDetailActivity.this, getString(R.string.update_position), getString(R.string.update_position_notice), getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        refreshRecruitmentInfo();
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_restart_recruitment:
                new ConfirmDialog(CompanyRecruitmentDetailActivity.this, getString(R.string.restart_recruit), getString(R.string.restart_recruit_notice), getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Restarting sends recruitment "0" through the same method used for
                        // stopping.
                        stopRecruitment(false);
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
            case R.id.tv_stop_recruitment:
                new ConfirmDialog(CompanyRecruitmentDetailActivity.this, getString(R.string.stop_recruit), getString(R.string.stop_recruit_notice), getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        stopRecruitment(true);
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mvRecruitmentDetail.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item behaves like back: with changes it returns RESULT_OK carrying record and
        // finishes, and otherwise it calls onBackPressed, which here just finishes.
        if (id == android.R.id.home) {
            if (changed) {
                Intent intent = new Intent();
                intent.putExtra("recruitmentItem", record);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mvRecruitmentDetail.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mvRecruitmentDetail.onDestroy();
        // All three request tags are cancelled whether or not those requests were started.
        RetrofitManager.getInstance().cancelByKey(detailTag);
        RetrofitManager.getInstance().cancelByKey(refreshTag);
        RetrofitManager.getInstance().cancelByKey(stopTag);
    }

    @Override
    public void onBackPressed() {
        // The caller receives the "recruitmentItem" extra and RESULT_OK only after a change;
        // otherwise the activity finishes without setting a result.
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("recruitmentItem", record);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }
}
