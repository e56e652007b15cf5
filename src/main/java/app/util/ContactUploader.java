/*
 * Holds contact fields set through the setters, posts them to the server as JSON, and shows a
 * popup that asks before dialing a number. showCallPopup is the entry point. Its confirm button
 * checks the CALL_PHONE permission, and only when it is granted does it call uploadContact and
 * then start the call. uploadContact reads the instance fields at that moment, so they must be set
 * before the user confirms. The screen-size helpers are used to size the popup.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.UploadContactApply;
import com.zyyoona7.popup.EasyPopup;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

public class ContactUploader {
    public String name;
    public String phone;
    public String company;
    public Long userId;
    public String address;
    public String remark;
    public String email;
    public String title;



    /**
     * Builds the request from the current field values. The UploadContactApply object is
     * serialized by Gson, whose default leaves null fields out of the JSON. The result is sent as
     * a UTF-8 JSON body through the getTelephone endpoint, with the access token from UserSession
     * in the Authorization header.
     */
    public void uploadContact() {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        String param = new Gson().toJson(new UploadContactApply(getName(),
                getPhone(),
                getCompany(),
                getUserId(),
                getAddress(),
                getRemark(),
                getEmail(),
                getTitle()));
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), param);
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                        .getTelephone(header ,body), "TAG",
                true, new RetrofitManager.RequestListener<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel result) {

                    }

                    @Override
                    public void onError(boolean isUpdateUI, Throwable e) {

                    }
                });

    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompany() {
        return company;
    }

    public Long getUserId() {
        return userId;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Both size helpers read the DisplayMetrics of the context's current configuration and return
     * the value in pixels.
     */
    public int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public String getTitle() {
        return title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shows the confirm-call popup anchored to view. The phone parameter is only displayed and
     * dialed; uploadContact still sends whatever phone field was set through setPhone.
     */
    public void showCallPopup(final Context context, View view, final String phone) {
        // The width is the screen width divided by 1.2, so 1080 px gives 900 px. Focus and outside
        // touches are enabled, and the background is dimmed.
        EasyPopup easyPopup = EasyPopup.create().setContentView(context, R.layout.pop_call_phone)
                .setWidth((int) (getScreenWidth(context) / 1.2f))
                .setFocusAndOutsideEnable(true)
                .setAnimationStyle(R.style.PopupAnimation)
                .setBackgroundDimEnable(true)
                .apply();


        TextView tvPhoneNum = easyPopup.findViewById(R.id.tv_phone_number);
        TextView tvOk = easyPopup.findViewById(R.id.ok);
        TextView tvCancel = easyPopup.findViewById(R.id.reset);

        // The number is appended directly after the call_Tips string, with no separator added
        // here.
        tvPhoneNum.setText(context.getString(R.string.call_Tips) + phone);


        tvCancel.setOnClickListener(v -> easyPopup.dismiss());
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("tel:" + phone);
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result means CALL_PHONE is
                // not granted. In that case the user is sent to the system settings screen and the
                // popup stays open.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != 0) {
                    ToastUtils.showText(context, context.getString(R.string.phone_permission));
                    Intent permission = new Intent(Settings.ACTION_SETTINGS);
                    context.startActivity(permission);

                } else {
                    // The upload is started before the call intent, and the popup is dismissed
                    // only after the call activity has been started.
                    uploadContact();
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(uri);
                    context.startActivity(intent);
                    easyPopup.dismiss();
                }

            }
        });

        // All offsets are zero, so the popup is placed against the anchor view with no shift.
        easyPopup.showAtAnchorView(view, 0, 0, 0, 0);
    }
}
