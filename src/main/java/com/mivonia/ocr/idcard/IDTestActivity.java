/*
 * Activity that asks for camera, storage and settings permissions when it is created, and shows
 * ID-card fields read from an OCR result. When a result with request code 10048 comes back with
 * RESULT_OK, the "OCRResult" string extra is parsed as JSON. Its fields are written into the
 * result TextView as one labeled line each.
 */
package com.mivonia.ocr.idcard;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import common.app.base.HostActivity;
import common.core.content.PermissionHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class IDTestActivity extends HostActivity {

    public Context context;

    /**
     * onCreate checks each entry on its own, but any missing one triggers a request for the whole
     * array.
     */
    private String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_SETTINGS
    };

    private void requestAppPermissions() {
        // Requests all three permissions together under request code 321, whichever one was found
        // missing.
        ActivityCompat.requestPermissions(this, PERMISSIONS, 321);
    }

    @Override
    public void onActivityResult(int requestCode,
        int resultCode,
        Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Only request code 10048 is handled; other codes, and results other than RESULT_OK, leave
        // the text unchanged.
        switch (requestCode) {
            case 10048:
                if (resultCode == RESULT_OK) {
                    TextView textView = findViewById(R.id.result);
                    String result = imageReturnedIntent.getStringExtra("OCRResult");
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // opt returns null for an absent key, and String.format prints that as
                        // "null", so a missing field shows "null" instead of throwing.
                        String message = new StringBuffer()
                                .append(String.format("正面 = %s\n", jsonObject.opt("type")))
                                .append(String.format("姓名 = %s\n", jsonObject.opt("name")))
                                .append(String.format("性别 = %s\n", jsonObject.opt("sex")))
                                .append(String.format("民族 = %s\n", jsonObject.opt("folk")))
                                .append(String.format("日期 = %s\n", jsonObject.opt("birt")))
                                .append(String.format("号码 = %s\n", jsonObject.opt("num")))
                                .append(String.format("住址 = %s\n", jsonObject.opt("addr")))
                                .append(String.format("签发机关 = %s\n", jsonObject.opt("issue")))
                                .append(String.format("有效期限 = %s\n", jsonObject.opt("valid")))
                                .toString();
                        textView.setText(message);
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, and the TextView keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_test);

        context = this;

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The request runs once per missing permission, so with camera and storage both ungranted
        // requestAppPermissions is called twice.
        for (String permission : PERMISSIONS) {
            if (PermissionHelper.checkPermission(getBaseContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                requestAppPermissions();
            }
        }

        Message msg = Message.obtain();
        if (msg.what == 2) {
            Intent data = (Intent) msg.obj;
            data.getStringExtra("OCRResult");
            data.getStringExtra("headImg");
            data.getStringExtra("fullImg");
        }
    }
}
