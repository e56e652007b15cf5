/*
 * Displays the enterprise authentication saved in the session. onCreate inflates the scrolling
 * layout into the base activity's frame, with a back arrow and an opaque toolbar.
 * loadAuthentication then parses the stored login JSON and fills in the company name, the uscc
 * value and the business licence image. No text is fetched from the network; the screen shows
 * whatever the session last saved.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;

import app.base.BaseActivity;
import app.databinding.CompanyAuthenticationBinding;
import app.util.UserSession;

import com.bumptech.glide.Glide;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.model.UserLoginInfo;

public class CompanyAuthenticationActivity extends BaseActivity {
    private CompanyAuthenticationBinding binding;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = CompanyAuthenticationBinding.inflate(getLayoutInflater());
        NestedScrollView scrollView = binding.getRoot();
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setContentView2(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView();
    }

    private void initView() {
        setToolbarTitle("企业认证");
        loadAuthentication();
    }
    private void  loadAuthentication(){
        String data = UserSession.getInstance().getUserLoginInfo();
        UserLoginInfo loginInfo = JsonUtils.fromJson(data, UserLoginInfo.class);
        UserLoginInfo.UserEnterpriseAuthentication companyInfo = loginInfo.userEnterpriseAuthentication;
        // Without authentication data, the text views and the image keep their layout defaults.
        if(companyInfo!=null){
            binding.companyNameText.setText(companyInfo.name);
            binding.companyCodeText.setText(companyInfo.uscc);
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle; the licence drawable is shown until the image arrives.
            Glide.with(XHTApplication.getInstance()).load(companyInfo.businessLicenseUrl).placeholder(R.drawable.img_business_license).into(binding.companyLicenseImage);
        }
    }
}
