/*
 * Shows a swipeable set of industry pages, one per page code passed in the launch intent, with a
 * right-side drawer that holds a settings fragment. The page codes are joined into one request,
 * and the returned items feed both the ViewPager adapter and the toolbar title. For a logged-in
 * user it also loads the stored login info (which sets the push alias and chooses the drawer
 * fragment by user category), then refreshes the stored user info and user detail from the server.
 * The drawer fragment is added only after the container is laid out, so the login info read in
 * onCreate is ready by then. An "activityFinish" event closes the screen.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.UserDetail;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.UserSpecificPageItem;
import com.garnovik.newbluecollar.ui.fragments.CompanyAndTeamSettingFragment;
import com.garnovik.newbluecollar.ui.fragments.IndustryFuncFragment;
import com.garnovik.newbluecollar.ui.fragments.SettingFragment;

import cn.jpush.android.api.JPushInterface;

import app.databinding.ActivityIndustryFunctionBinding;
import app.loading.LoadingDialog;
import app.util.ToastUtils;
import app.util.UserSession;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The loading dialog is shared by the page request and the destroy path, and pageItems is the
 * single source for the adapter, the titles and the indicator count.
 */
public class IndustryFuncActivity extends AppCompatActivity implements OnFragmentInteractionListener {
    public static final String TAG = "IndustryFuncActivity";
    public ActivityIndustryFunctionBinding binding = null;
    private SettingFragment settingFragment;
    // 页面数据
    private ArrayList<UserSpecificPageItem> pageItems = new ArrayList<>();

    // 传入当前页面的索引
    public static final String EXTRA_CURRENT_INDEX = "current_index";
    // code列表
    public static final String EXTRA_CODE_LIST = "code_list";
    // 代码列表
    private ArrayList<String> codeList = new ArrayList<>();
    // 当前页的索引
    private int currentIndex = 0;

    /**
     * Read from UserSession in onCreate only when logged in, and used later by showHomeFragment to
     * choose the drawer fragment.
     */
    private UserLoginInfo loginInfo;
    private Gson gson;
    private CompositeDisposable disposables = new CompositeDisposable();

    private LoadingDialog loadingDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIndustryFunctionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy, so the "activityFinish" event reaches
        // only live instances.
        EventBus.getDefault().register(this);
        if (gson == null) {
            gson = new Gson();
        }
        // The launching intent must carry extras, or getExtras() returns null and this call
        // throws; a missing index defaults to 0.
        currentIndex = getIntent().getExtras().getInt(EXTRA_CURRENT_INDEX);
        // A missing or empty list skips the page request, and the pager is never filled.
        codeList = getIntent().getExtras().getStringArrayList(EXTRA_CODE_LIST);
        setupDrawer();
        // 请求页面数据
        fetchUserSpecificPage();

        // loadLoginInfo must run before the drawer fragment is chosen; the posted runnable in
        // setupDrawer runs after onCreate returns, so loginInfo is set in time.
        if (UserSession.getInstance().isLogin()) {
            // 加载用户信息
            loadLoginInfo();
            fetchUserInfo();
            fetchUserDetail();// 获取userDetail信息并保存本地
        }

    }

    /**
     * Any other event tag is ignored; the isDestroyed check avoids calling finish on an activity
     * that is already torn down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        if (TextUtils.equals("activityFinish", event.getTag())) {
            if (!isDestroyed()) {
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        hideLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Finishes directly, so the toolbar's home arrow and the system back key both close the screen
     * even when the drawer is open.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * 设置滑出
     */
    private void setupDrawer() {
        setupToolbar();
        // The indicator starts empty and gets its real count in setupViewPager, once page data
        // arrives.
        binding.pageIndicatorView.setCount(0);
        binding.drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        //右侧滑出事件监听
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@androidx.annotation.NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@androidx.annotation.NonNull View drawerView) {
            }

            @Override
            public void onDrawerClosed(@androidx.annotation.NonNull View drawerView) {
                // settingFragment exists only when the drawer holds a SettingFragment (user not
                // logged in, or category 3), so for the other categories closing the drawer
                // reloads nothing.
                if (settingFragment != null) {
                    settingFragment.loadAllData();
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // Posted so it runs after the container is laid out; before that getWidth would report 0
        // and the menu would have no width.
        binding.container.post(new Runnable() {

            @Override
            public void run() {
                // 设置左侧菜单的宽度为容器宽度
                DrawerLayout.MarginLayoutParams leftParams = (DrawerLayout.LayoutParams) binding.leftLayout.getLayoutParams();
                leftParams.width = binding.container.getWidth();
                binding.leftLayout.setLayoutParams(leftParams);
                // 接着加载左侧菜单的 Fragment
                showHomeFragment();
            }
        });
    }

    /**
     * Does nothing when there are no items or when currentIndex points past the end; for example,
     * 2 items with currentIndex 2 leave the pager without an adapter.
     */
    private void setupViewPager() {
        if (pageItems == null || pageItems.size() == 0) {
            return;
        }
        if (currentIndex>=pageItems.size()) {
            return;
        }
        UserSpecificPageItem pageItem = pageItems.get(currentIndex);
        // The adapter reads pageItems directly, so a new list has to go through this method again
        // to be shown.
        IndustryPagerAdapter adapter = new IndustryPagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(currentIndex);
        if (pageItem != null && pageItem.getHeadImg() != null) {
            binding.toolBarTitle.setText(pageItem.getHeadImg().getTitle());
        }

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                UserSpecificPageItem pageItem = pageItems.get(position);
                if (pageItem != null && pageItem.getHeadImg() != null) {
                    binding.toolBarTitle.setText(pageItem.getHeadImg().getTitle());
                }
                // Only the last page shows the home arrow; with 3 items, position 2 shows it and
                // positions 0 and 1 hide it.
                if (position == pageItems.size()-1) {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                } else {
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        // The count is set before the indicator is tied to the pager, so its dots match the number
        // of items.
        binding.pageIndicatorView.setCount(pageItems.size());
        binding.pageIndicatorView.setViewPager(binding.viewPager);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.white_left_arrow);
        getSupportActionBar().setTitle("");
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.verdant_light).statusBarDarkFont(false).init();
        // toolbar适配状态栏高度
        int barHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the margin
        // at 0 and keeps the toolbar at the top edge.
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightId > 0) {
            barHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        }
        // The top margin pushes the toolbar below the status bar, since the immersion setup above
        // sets fitsSystemWindows(true) and a status-bar colour for the window.
        AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();
        lp.topMargin = barHeight;
        binding.toolbar.setLayoutParams(lp);
    }

    /**
     * Joins every code with commas and no trailing comma, so ["a", "b", "c"] becomes "a,b,c" and
     * ["a"] stays "a"; all pages are fetched in one request.
     */
    private void fetchUserSpecificPage() {
        if (codeList == null || codeList.size() == 0) {
            return;
        }
        String pageCode = "";
        for (int i=0;i<codeList.size();i++) {
            if (i<codeList.size()-1) {
                pageCode += codeList.get(i) + ",";
            } else {
                pageCode += codeList.get(i);
            }
        }
        // Both success and error call hideLoading, which balances the showLoading call made just
        // after the request is handed to RetrofitManager. A null model leaves the pager unchanged.
        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class).getUserSpecificPage(pageCode),
                TAG, true, new RetrofitManager.RequestListener<BaseModel<ArrayList<UserSpecificPageItem>>>() {
                    @Override
                    public void onSuccess(BaseModel<ArrayList<UserSpecificPageItem>> baseModel) {
                        hideLoading();
                        if (baseModel != null) {
                            pageItems = baseModel.data;
                            setupViewPager();
                        }
                    }

                    @Override
                    public void onError(boolean isCancel, Throwable e) {
                        hideLoading();
                    }
                });
        showLoading();
    }

    /**
     * Refreshes the stored login info as JSON from the server; a response with null data only
     * shows a toast, and errors are ignored, which leaves the earlier stored value in place.
     */
    private void fetchUserInfo() {
        String accessToken = UserSession.getInstance().getAccessToken();
        // 获取用户信息
        RetrofitManager.getInstance().createService(AppBEApi.class).getUserInfo("Bearer" + accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserLoginInfo>>() {
                    @Override
                    public void onNext(@NonNull BaseModel<UserLoginInfo> response) {
                        UserLoginInfo data = response.data;
                        if (data != null) {
                            // 保存用户信息
                            String result = gson.toJson(data);
                            UserSession.getInstance().setUserLoginInfo(result);
                        } else {
                            ToastUtils.showMessageRes(IndustryFuncActivity.this, R.string.get_user_info_error);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                }
            );
    }

    /**
     * On success it stores a trimmed copy of the user detail; a null response or null data leaves
     * the stored value unchanged, and errors are ignored.
     */
    private void fetchUserDetail() {
        RetrofitManager.getInstance().createService(AppBEApi.class).getUserDetail("Bearer" + UserSession.getInstance().getAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<UserDetail>>() {
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<UserDetail> response) {
                        if (response == null || response.data == null) {
                            return;
                        }
                        UserDetail userDetail = response.data;
                        // The Gson round trip produces a separate object, so clearing its list
                        // does not change response.data; the stored JSON then has an empty
                        // sysUserTypeList.
                        Gson converter = new Gson();
                        String s = converter.toJson(userDetail);
                        UserDetail userDetail1 = converter.fromJson(new String(s), UserDetail.class);
                        if (userDetail1.sysUserTypeList != null) userDetail1.sysUserTypeList.clear();
                        String s1 = converter.toJson(userDetail1);
                        UserSession.getInstance().setUserDetail(s1);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Reads the JSON saved in UserSession and registers the user's id as the push alias using
     * sequence number 1; it needs login info to have been stored already, because sysUser is read
     * without a null check.
     */
    private void loadLoginInfo() {
        String loginInfoData = UserSession.getInstance().getUserLoginInfo();
        loginInfo = gson.fromJson(loginInfoData, UserLoginInfo.class);
        JPushInterface.setAlias(getApplicationContext(), 1, loginInfo.sysUser.id);
    }

    /**
     * Logged-in categories 1, 2, 4 and 5 get the company-and-team fragment, and category 3 gets
     * SettingFragment. Any other category adds nothing, which leaves the drawer empty, while a
     * user who is not logged in always gets SettingFragment.
     */
    private void showHomeFragment() {
        Bundle bundle = new Bundle();
        if (UserSession.getInstance().isLogin()) {
            int category = loginInfo.sysUser.category;
            if (category == 1 || category == 2 || category == 4 || category == 5) {
                CompanyAndTeamSettingFragment companyAndTeamSettingFragment = CompanyAndTeamSettingFragment.newInstance(bundle);
                C0(companyAndTeamSettingFragment, "companyAndTeamSetting", false, 0);
            } else if (category == 3) {
                settingFragment = SettingFragment.newInstance(bundle);
                C0(settingFragment, "setting", false, 0);
            }

        } else {
            // 非登录状态
            settingFragment = SettingFragment.newInstance(bundle);
            C0(settingFragment, "setting", false, 0);
        }

    }

    /**
     * Replaces whatever is in left_layout with the given fragment, so the drawer holds one
     * fragment at a time; a null fragment is ignored.
     */
    public void C0(Fragment fragment, String tag, boolean needBackStack, int animType) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // animType 1 slides in from the right and 2 slides up from the bottom; any other value,
        // such as 0, replaces the fragment without animation.
        if (animType == 1) {
            ft.setCustomAnimations(R.anim.from_right_in, R.anim.to_left_out,
                    R.anim.from_left_in, R.anim.to_right_out);
        } else if (animType == 2) {
            ft.setCustomAnimations(R.anim.from_down_in, R.anim.to_up_out,
                    R.anim.from_up_in, R.anim.to_down_out);
        }
        ft.replace(R.id.left_layout, fragment, tag);
        // The tag is also used as the back-stack name, so popping by name returns to the state
        // before this fragment was added.
        if (needBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    @Override
    public void onFragmentInteraction(Bundle bundle) {
        if (bundle != null) {
            TextUtils.isEmpty(bundle.getString("target_fragment_name"));
        }
    }

    /**
     * Builds a fresh IndustryFuncFragment for each position, passing it that position's page item
     * as a serializable argument; the count always follows the current pageItems list.
     */
    public class IndustryPagerAdapter extends FragmentPagerAdapter {

        public IndustryPagerAdapter(FragmentManager fm) {
            // A behavior value of 1 selects FragmentPagerAdapter's mode in which only the current
            // page's fragment is resumed, while neighbouring pages stay at a lower lifecycle
            // state.
            super(fm, 1);
        }

        @Override
        public int getCount() {
            return pageItems.size();
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new IndustryFuncFragment();
            Bundle data = new Bundle();
            data.putSerializable("industry_function_data", pageItems.get(position));
            fragment.setArguments(data);
            return fragment;
        }

    }

    /**
     * The dialog is created lazily on first use and reused after that; the call is skipped once
     * the activity is finishing or destroyed, since a dialog cannot be shown then.
     */
    public void showLoading() {
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        }
    }

    /**
     * Dismisses only while the activity is neither finishing nor destroyed and a dialog has
     * already been created; otherwise it does nothing.
     */
    public void hideLoading() {
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

}
