/*
 * Lets the user pick photos of an ID card's front and back from the gallery, enter a name and ID
 * number, and then submits them as two uploads in a chain. Submission checks the inputs, then
 * uploads the front photo. Only when the server marks the first returned item as the recognised
 * type does it go on to upload the back photo. When the back photo is also recognised, it shows a
 * success message, posts a "uploadIdCardSuccess" event and closes the screen. The pickingFront
 * flag carries the chosen side across the storage-permission request, and every upload
 * subscription is kept in one container that is disposed in onDestroy.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.UploadIdCardInfo;

import app.base.BaseActivity;
import app.databinding.ActivityIdentityAuthenticationBinding;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.HttpErrorHandler;
import app.util.ToastUtils;
import app.util.UserSession;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份证认证
 */
public class IdentityAuthenticationActivity extends BaseActivity implements View.OnClickListener {
    // 正面；反面
    public static final int TYPE_FRONT = 1;
    public static final int TYPE_BACK = 2;

    /**
     * Request codes let onActivityResult tell a front pick from a back pick; they differ from
     * REQUEST_PERMISSIONS (100), which is used for the permission request.
     */
    public static final int REQUEST_PICK_FRONT = 200;
    public static final int REQUEST_PICK_BACK = 300;
    private ActivityIdentityAuthenticationBinding binding;

    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filesystem path of the chosen front photo; it stays null until a pick returns RESULT_OK, and
     * submitAuthentication refuses to continue while it is empty.
     */
    private String frontImagePath;
    private String backImagePath;

    private static final int REQUEST_PERMISSIONS = 100;

    /**
     * Both permissions are requested together, and a single denied entry is enough to trigger a
     * new request.
     */
    private String[] storagePermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Set on each card tap before any permission prompt, so onRequestPermissionsResult opens the
     * picker for the same side the user tapped.
     */
    private boolean pickingFront = true;
    private boolean isUploadPending = true;

    /**
     * Inflates the view binding and passes its root to the base class with match-parent frame
     * params, then wires the click listeners; setupViews needs the binding to exist first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIdentityAuthenticationBinding.inflate(getLayoutInflater());
        LinearLayout linearLayout = binding.getRoot();
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setContentView2(linearLayout, layoutParams);
        setupViews();
    }

    private void setupViews() {
        setToolbarTitle(getString(R.string.id_authentication));
        binding.idCardUp.setOnClickListener(this);
        binding.idCardDown.setOnClickListener(this);
        binding.userNameView.setOnClickListener(this);
        binding.userIdView.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

    /**
     * Both card taps follow the same path: if any storage permission is still denied, it asks for
     * both and lets onRequestPermissionsResult open the picker; otherwise it opens the gallery at
     * once with the request code for that side.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_idcard_up:
                pickingFront = true;
                if (hasDeniedPermission(storagePermissions)) {
                    ActivityCompat.requestPermissions(this, storagePermissions, REQUEST_PERMISSIONS);
                } else {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, REQUEST_PICK_FRONT);
                }
                break;
            case R.id.iv_idcard_down:
                pickingFront = false;
                if (hasDeniedPermission(storagePermissions)) {
                    ActivityCompat.requestPermissions(this, storagePermissions, REQUEST_PERMISSIONS);
                } else {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, REQUEST_PICK_BACK);
                }

                break;
            case R.id.tv_commit:
                submitAuthentication();
                break;
        }
    }

    /**
     * Checks run in a fixed order (front photo, back photo, name, ID number), and only the first
     * missing item is reported in a toast before returning. Uploading starts only when
     * CommonUtils.validateIdCard accepts the number; if it does not, nothing more happens here.
     */
    private void submitAuthentication() {
        if (TextUtils.isEmpty(frontImagePath)) {
            ToastUtils.showMessage(this, "请选择身份证正面照");
            return;
        }
        if (TextUtils.isEmpty(backImagePath)) {
            ToastUtils.showMessage(this, "请选择身份证反面照");
            return;
        }
        if (TextUtils.isEmpty(binding.userNameView.getValueText())) {
            ToastUtils.showMessage(this, "请输入姓名");
            return;
        }
        String identityCard = binding.userIdView.getValueText();
        if (TextUtils.isEmpty(identityCard)) {
            ToastUtils.showMessage(this, "请输入身份证号");
            return;
        }
        // 验证正确性
        if (CommonUtils.validateIdCard(this, identityCard)) {
            // The loading dialog opened here stays up through both uploads; only the upload
            // callbacks dismiss it.
            showLoading();
            isUploadPending = true;
            uploadFrontImage(frontImagePath);
        }
    }

    /**
     * Every permission is checked without stopping early, and the result is true if any one is
     * denied; for example, write denied with read granted gives true.
     */
    public boolean hasDeniedPermission(String... permissions) {
        boolean hasDeniedPermission = false;
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                hasDeniedPermission = true;
            }
        }
        return hasDeniedPermission;
    }

    private boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        // The picker opens only when the result belongs to this request and no entry is denied. An
        // empty grantResults array also passes, because allPermissionsGranted starts at true.
        if (requestCode == REQUEST_PERMISSIONS && allPermissionsGranted(grantResults)) {
            if (pickingFront) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, REQUEST_PICK_FRONT);
            } else {
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, REQUEST_PICK_BACK);
            }
        }
    }

    /**
     * Returns false as soon as any entry equals PERMISSION_DENIED, once the loop ends; an array
     * with no entries yields true.
     */
    private boolean allPermissionsGranted(@androidx.annotation.NonNull int[] grantResults) {
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                // 拒绝授权
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * Only RESULT_OK results are used, so a cancelled pick keeps the previous path and preview.
     * The path is stored even when decoding fails, and in that case the preview is left unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_FRONT: {
                    Uri imageUri = data.getData();
                    frontImagePath = FileUtils.getPathFromUri(IdentityAuthenticationActivity.this, imageUri);
                    Bitmap bitmap = BitmapFactory.decodeFile(frontImagePath);
                    if (bitmap != null) {
                        binding.idCardUp.setImageBitmap(bitmap);
                    }

                    break;
                }
                case REQUEST_PICK_BACK: {
                    Uri imageUri = data.getData();
                    backImagePath = FileUtils.getPathFromUri(IdentityAuthenticationActivity.this, imageUri);
                    Bitmap bitmap = BitmapFactory.decodeFile(backImagePath);
                    if (bitmap != null) {
                        binding.idCardDown.setImageBitmap(bitmap);
                    }

                    break;
                }
            }
        }
    }

    /**
     * Builds the auth header on the calling thread. The Observable then builds a multipart part
     * named "file" from the file and calls the front-upload endpoint on the io scheduler, and
     * results are delivered on the main thread.
     */
    private void uploadFrontImage(String imagePath) {
        // 组装请求头
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        Observable.just(imagePath).flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<UploadIdCardInfo>>>>() {
            @Override
            public ObservableSource<BaseModel<ArrayList<UploadIdCardInfo>>> apply(String path) throws Throwable {
                File file = new File(path);
                // 创建 RequestBody
                RequestBody requestFile = RequestBody.create(MediaType.get("multipart/form-data"), file);
                // 表单字段名为 file
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                // The file is read only when the request body is written, so a missing file shows
                // up through onError and not here.
                return RetrofitManager.getInstance().createService(AppBEApi.class).uploadIdCardUpImage(headers, body);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<UploadIdCardInfo>>>() {
                    // A network or parse failure ends the whole chain: the back photo is never
                    // sent, and loading is closed.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        HttpErrorHandler.handle(e);
                        dismissLoading();
                    }

                    // Left empty on purpose, because a successful front result must keep the
                    // loading dialog open while the back upload runs; each ending branch in onNext
                    // closes it instead.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<ArrayList<UploadIdCardInfo>> response) {
                        // When the response, its data or the list is empty, loading is dismissed
                        // and the front photo is asked for again.
                        if (response == null || response.data == null || response.data.isEmpty()) {
                            dismissLoading();
                            ToastUtils.showMessage(IdentityAuthenticationActivity.this, "请选择身份证正面照");
                            return;
                        }
                        // Only the first list element is inspected; any further recognition
                        // results are ignored.
                        if (response != null && response.data != null) {
                            if (response.data.size() > 0) {
                                UploadIdCardInfo item = response.data.get(0);
                                // A value of 1 means the front was recognised, and only then is
                                // the back upload started. backImagePath was already checked to be
                                // non-empty in submitAuthentication.
                                if (item.getIdentityCard().getIdcardNumberType() == 1) {
                                    // 正面照
                                    uploadBackImage(backImagePath);// 先传正面照，如果识别成功，在继续传背面照
                                } else {
                                    // Any other type ends the chain with loading closed and asks
                                    // the user to choose a front photo again.
                                    dismissLoading();
                                    ToastUtils.showMessage(IdentityAuthenticationActivity.this, "请选择身份证正面照");
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                    }
            );
    }

    /**
     * Mirrors uploadFrontImage but calls the back-image endpoint. It is reached only from a
     * recognised front result, so the loading dialog is still showing when it starts.
     */
    private void uploadBackImage(String imagePath) {
        // 组装请求头
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        Observable.just(imagePath).flatMap(new Function<String, ObservableSource<BaseModel<ArrayList<UploadIdCardInfo>>>>() {
            @Override
            public ObservableSource<BaseModel<ArrayList<UploadIdCardInfo>>> apply(String path) throws Throwable {
                File file = new File(path);
                // 创建 RequestBody
                RequestBody requestFile = RequestBody.create(MediaType.get("multipart/form-data"), file);
                // 表单字段名为 file
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                return RetrofitManager.getInstance().createService(AppBEApi.class).uploadIdCardDownImage(headers, body);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<UploadIdCardInfo>>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        HttpErrorHandler.handle(e);
                        dismissLoading();
                    }

                    // Also closes loading for a response with no data, where onNext does nothing;
                    // a second dismissal after onNext already closed it has no further effect
                    // here.
                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }

                    @Override
                    public void onNext(@NonNull BaseModel<ArrayList<UploadIdCardInfo>> response) {
                        if (response != null && response.data != null && !response.data.isEmpty()) {
                            dismissLoading();
                            // Type 1 completes the authentication. The event lets other screens
                            // react, and finish() closes this screen, so it does not stay on a
                            // submitted form.
                            if (response.data.get(0).getIdentityCard().getIdcardNumberType() == 1) {
                                ToastUtils.showMessageRes(IdentityAuthenticationActivity.this, R.string.commit_success);
                                EventBus.getDefault().post(new MessageEvent("uploadIdCardSuccess", ""));
                                finish();
                            } else {
                                // On a rejected back photo the screen stays open, so the user can
                                // pick another image and submit again; a resubmit uploads the
                                // front photo again as well.
                                ToastUtils.showMessage(IdentityAuthenticationActivity.this, "请选择身份证背面照");
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                    }
            );
    }

    /**
     * Disposing stops any upload still running from calling back into a destroyed activity, which
     * would otherwise touch dead views or the dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }
}
