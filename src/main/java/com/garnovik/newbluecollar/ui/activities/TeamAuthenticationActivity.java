/*
 * Read-only team certification screen. It fills its three fields from the login info JSON saved in
 * the session and makes no network call, so it shows whatever was stored at login.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.base.BaseActivity;
import app.databinding.TeamAuthenticationBinding;
import app.util.UserSession;

import com.garnovik.newbluecollar.model.UserLoginInfo;

/**
 * 班组认证（只读）：班组名称、联系人和联系电话，取自登录时保存的用户信息，不发请求。
 * 企业的对应页面是 CompanyAuthenticationActivity。
 */
public class TeamAuthenticationActivity extends BaseActivity {
    private TeamAuthenticationBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TeamAuthenticationBinding.inflate(getLayoutInflater());
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setContentView2(binding.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setToolbarTitle("班组认证");
        loadAuthentication();
    }

    /**
     * 班组名称是班组账号的 realName；没有班组信息时联系人和电话保持布局内容。
     */
    private void loadAuthentication() {
        // The stored JSON is parsed on every open, so a change shows here only after the session
        // copy is updated.
        UserLoginInfo loginInfo = JsonUtils.fromJson(UserSession.getInstance().getUserLoginInfo(), UserLoginInfo.class);
        binding.teamName.setValueText(loginInfo.sysUser.realName);
        UserLoginInfo.SysUserTeamVo team = loginInfo.sysUserTeamVo;
        if (team != null) {
            binding.contact.setValueText(team.contact);
            binding.phone.setValueText(team.contactTel);
        }
    }
}
