/*
 * Launch screen. It requests the home page items and shows them in a pager with an indicator, and
 * it offers three entries. Experience goes straight to the main screen. Login and register both
 * open LoginActivity and are told apart by different extras. Every choice finishes the splash, and
 * pending requests are cancelled by tag on destroy.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.SplashItem;
import com.garnovik.newbluecollar.ui.MainActivity;

import adapter.SplashPagerAdapter;
import app.databinding.SplashBinding;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 启动页: the home pages from getHomepage in a pager with its indicator. "Experience" opens the
 * tourist home, "login" the login screen (which comes back here on back) and "register" the
 * register screen.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SplashActivity";
    private SplashBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.experienceView.setOnClickListener(this);
        binding.loginView.setOnClickListener(this);
        binding.registerView.setOnClickListener(this);
        loadHomepage();
    }

    private void loadHomepage() {
        // Fixed query keys for getHomepage. returnType LIST matches the list type the listener
        // expects.
        Map<String, Object> params = new HashMap<>();
        params.put("code", "Homepage");
        params.put("returnType", "LIST");
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getHomepage(params),
                TAG, true, new RetrofitManager.RequestListener<BaseModel<ArrayList<SplashItem>>>() {
                    @Override
                    public void onSuccess(BaseModel<ArrayList<SplashItem>> model) {
                        // Null data gives an empty pager and an indicator count of 0.
                        ArrayList<SplashItem> items = model.data == null ? new ArrayList<>() : model.data;
                        binding.splashPager.setAdapter(new SplashPagerAdapter(SplashActivity.this, items));
                        binding.pageIndicator.setCount(items.size());
                        // The indicator receives both the page count and the pager it belongs to.
                        binding.pageIndicator.setViewPager(binding.splashPager);
                    }

                    @Override
                    public void onError(boolean isCustom, Throwable e) {
                        ToastUtils.show(SplashActivity.this, R.string.request_data_exception);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Branches on view id. Every click other than experience goes to LoginActivity. Among
        // those, only the login id sets isFromSplash, and every other id sets tag to register.
        if (v.getId() == R.id.tv_experience) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, LoginActivity.class);
            if (v.getId() == R.id.tv_login) {
                intent.putExtra("isFromSplash", true);
            } else {
                intent.putExtra("tag", "register");
            }
        }
        startActivity(intent);
        // Every choice finishes the splash, so it is not kept under the next screen.
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancels the home page request if it is still pending.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
