/*
 * Lets the user choose a business license image from the device gallery and hands its file path
 * back to the calling screen. Tapping the image checks or requests storage permission, then opens
 * the gallery picker. onActivityResult turns the returned URI into a file path, stores it in
 * licensePath and previews it. Tapping commit returns that path as the "chooseLicensePath" extra
 * with RESULT_OK and closes the screen, or shows a toast when nothing has been picked yet.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garnovik.newbluecollar.R;

import app.base.BaseActivity;
import app.databinding.CompanyLicenseBinding;
import app.util.FileUtils;
import app.util.ToastUtils;

public class CompanyLicenseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code sent with the storage permission request; onRequestPermissionsResult reacts
     * only to this value.
     */
    public final static int PERMISSION_REQUEST_CODE = 3;

    public final static int PICK_IMAGE_REQUEST_CODE = 4;

    private CompanyLicenseBinding binding;

    /**
     * Both storage permissions are requested together, but only READ_EXTERNAL_STORAGE is checked
     * before picking.
     */
    private String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Local file path of the last picked image. It stays null until a pick returns RESULT_OK, and
     * commit is refused while it is empty.
     */
    private String licensePath;

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The literal 4 equals PICK_IMAGE_REQUEST_CODE, which onActivityResult matches to
        // recognise this result.
        startActivityForResult(intent, 4);
    }

    /**
     * If the read permission is already held, this opens the gallery straight away. Otherwise it
     * requests both storage permissions and the picker opens once read access is granted.
     */
    private void checkStoragePermissionAndPick() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        } else {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current permission state is read again instead of grantResults, so the picker opens
        // whenever read access is held after the request; if access is denied nothing happens.
        if (requestCode == PERMISSION_REQUEST_CODE
                && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            pickImageFromGallery();
        }
    }

    private void initViews() {
        setToolbarTitle("选择营业执照");
        binding.companyLicense.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                // The path is stored before decoding, so even when decodeFile yields null and the
                // preview stays unchanged, commit still returns this path.
                licensePath = FileUtils.getPathFromUri(this, data.getData());
                // Load the selected image into the ImageView
                Bitmap bitmap = BitmapFactory.decodeFile(licensePath);
                if (bitmap != null) {
                    binding.companyLicense.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_company_license) {
            checkStoragePermissionAndPick();
        }
        else if (viewId == R.id.tv_commit) {
            // TextUtils.isEmpty treats both null and "" as empty, so commit is blocked until a
            // path has been set.
            if (!TextUtils.isEmpty(licensePath)) {
                Intent intent = new Intent();
                intent.putExtra("chooseLicensePath", licensePath);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                ToastUtils.show(this, "请选择选择营业执照！");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CompanyLicenseBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setContentView2(view, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initViews();
    }
}
