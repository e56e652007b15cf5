/*
 * Hosts the login and register fragments in one container and tracks which one is showing, so Back
 * behaves differently for each. onCreate registers a back-stack listener and then calls
 * showInitialFragment. That method reads the intent's tag and isFromSplash extras and shows the
 * first fragment without adding it to the back stack. Fragments ask for the register screen
 * through onFragmentInteraction, which pushes it onto the back stack. Popping it fires the
 * listener, which sets isLoginMode again from the fragment now in the container.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.databinding.LoginBinding2;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.ui.fragments.loginregister.LoginFragment;
import com.garnovik.newbluecollar.ui.fragments.loginregister.RegisterFragment;

public class LoginActivity extends AppCompatActivity implements OnFragmentInteractionListener {

    private LoginBinding2 binding         = null;    //绑定布局文件
    /**
     * True while LoginFragment is showing; onBackPressed reads it together with isFromSplash.
     */
    private boolean       isLoginMode     = false;
    private boolean       isFromSplash    = false;    //来自启动（SplashActivity）为true

    /**
     * 切换到第一个初始化显示的Fragment
     */
    private void showInitialFragment() {
        Intent ttfff = getIntent();
        String tag = ttfff.getStringExtra("tag");
        isFromSplash = ttfff.getBooleanExtra("isFromSplash", false);

        // Only the exact tag "register" opens registration; a missing or any other tag falls back
        // to login.
        if (TextUtils.equals("register", tag)) {
            isLoginMode = false;
            switchFragment(RegisterFragment.newInstance(new Bundle()), "register", false, 0);
        } else {
            isLoginMode = true;
            switchFragment(LoginFragment.newInstance(new Bundle()), "login", false, 0);
        }


    }

    @Override
    public void onBackPressed() {
        if (isLoginMode && isFromSplash) {    //从启动页进入的登录界面，返回时回到启动页
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        XHTApplication.activityStack.add(this);

        // isLoginMode follows the fragment shown after the back stack changes.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                isLoginMode = getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LoginFragment;
            }
        });

        // Runs after the listener is added; the first replace is not put on the back stack, so
        // isLoginMode keeps the value set in showInitialFragment.
        showInitialFragment();
    }

    /**
     * 切换Fragment，传递fragment 对象和添加到backstatck的tag即可
     */
    public void switchFragment(Fragment targetFragment, String tag, boolean addToBackStack, int showLevel) {
        if (targetFragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();  //开启事务
        // showLevel 1 and 2 each pick a set of enter, exit, pop-enter and pop-exit animations; any
        // other value, such as the 0 every caller here passes, uses none.
        if (showLevel == 1) {
            ft.setCustomAnimations(R.anim.from_right_in, R.anim.to_left_out, R.anim.from_left_in, R.anim.to_right_out);
        } else if (showLevel == 2) {
            ft.setCustomAnimations(R.anim.from_down_in, R.anim.to_up_out, R.anim.from_up_in, R.anim.to_down_out);
        }

        ft.replace(R.id.content_frame, targetFragment, tag);       //替换fragment
        if (addToBackStack) {                        //为true，加入回退栈，然后添加tag,
            ft.addToBackStack(tag);
        }
        ft.commit();                    //提交事务


    }

    @Override
    public void onFragmentInteraction(Bundle params) {
        if (params == null) {
            return;
        }
        String targetFragmentName = params.getString("target_fragment_name");
        // Only a request for RegisterFragment is handled and other targets are ignored. The
        // incoming params become the new fragment's arguments, and adding it to the back stack
        // lets Back return to the previous fragment.
        if (targetFragmentName.equals(RegisterFragment.class.getName())) {
            isLoginMode = false;
            switchFragment(RegisterFragment.newInstance(params), "register", true, 0);
        }
    }
}
