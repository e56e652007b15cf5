/*
 * Hosts the home screen: a pager of homepage items loaded from the backend and a right-side drawer
 * whose fragment depends on the stored login. onCreate inflates the binding, registers with
 * EventBus, runs initViews and then loadTouristPage, whose response replaces touristItems and
 * builds the pager and indicator. After layout, a posted task widens the drawer panel to the
 * container's width and picks its fragment from the login's category. A loading dialog covers the
 * request, and an "activityFinish" MessageEvent closes the activity.
 */
package com.garnovik.newbluecollar.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.MessageEvent;
import com.garnovik.newbluecollar.model.TouristHomeItem;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.ui.activities.IndustryFuncActivity;
import com.garnovik.newbluecollar.ui.fragments.CompanyAndTeamSettingFragment;
import com.garnovik.newbluecollar.ui.fragments.SettingFragment;

import app.base.BaseActivity;
import app.databinding.ActivityMainBinding;
import app.loading.LoadingDialog;
import app.util.DensityUtils;
import app.util.ImageLoader2;
import app.util.ToastUtils;
import app.util.UserSession;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用程序的主界面
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener {
    public static final String TAG2 = "MainActivity";

    /**
     * Assigned in onCreate before any view code runs; every view access goes through it.
     */
    public ActivityMainBinding binding = null;
    /**
     * Receives the tourist request's subscription in onSubscribe.
     */
    private io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    /**
     * Created in initViews; showRoleFragment needs it and only runs from a task posted there, so
     * the order holds.
     */
    private Gson gson;
    /**
     * Replaced wholesale by the response data, which may be null; the adapter and setupViewPager
     * check for that.
     */
    private ArrayList<TouristHomeItem> touristItems = new ArrayList<>();
    /**
     * Created on the first showLoading call and reused by later show and dismiss calls.
     */
    private LoadingDialog loadingDialog2  = null;

    @Override
    public void onFragmentInteraction(Bundle data) {
        if (data != null) {
            TextUtils.isEmpty(data.getString("target_fragment_name"));
        }
    }

    /**
     * @param animationType 0(没有过场动画) 或者 1(左右切换) 或者 2(上下切换)
     */
    @Override
    public void replaceFragment(Fragment objectFragment, String tag, boolean addToBackStack, int animationType) {
        if (objectFragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Any value other than 1 or 2, including 0, applies no custom animations.
        if (animationType == 1) {
            // The four resources are enter, exit, popEnter and popExit, so the reverse pair plays
            // when the back stack pops.
            transaction.setCustomAnimations(R.anim.from_right_in, R.anim.to_left_out, R.anim.from_left_in, R.anim.to_right_out);
        } else if (animationType == 2) {
            transaction.setCustomAnimations(R.anim.from_down_in, R.anim.to_up_out, R.anim.from_up_in, R.anim.to_down_out);
        }
        // The tag names the fragment for later lookup and also names the back stack entry when one
        // is added.
        transaction.replace(R.id.left_layout, objectFragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit() schedules the change rather than applying it at once, and throws
        // IllegalStateException if called after the activity state is saved.
        transaction.commit();
    }

    private void showRoleFragment() {
        String loginStr = UserSession.getInstance().getUserLoginInfo();
        // A null or empty stored string parses to null and falls through to the else branch below.
        UserLoginInfo userLoginInfo = gson.fromJson(loginStr, UserLoginInfo.class);
        if (userLoginInfo != null) {
            int role = userLoginInfo.sysUser.category;
            Bundle arguments = new Bundle();
            // A category other than 1, 2 or 3 matches no case and leaves the drawer panel empty.
            switch (role) {
                case 1: // [1,2] 展示CompanyAndTeamSettingFragment
                case 2: {
                    replaceFragment(CompanyAndTeamSettingFragment.newInstance(arguments), "companyAndTeamSetting", false, 0);
                    break;
                }
                case 3: { // 3 展示SettingFragment
                    replaceFragment(SettingFragment.newInstance(arguments), "setting", false, 0);
                    break;
                }
            }
        } else { // 游客展示 SettingFragment
            replaceFragment(SettingFragment.newInstance(new Bundle()), "setting", false, 0);
        }
    }

    private void loadTouristPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", "TouristHomepage");
        params.put("returnType", "LIST");
        // Network work runs on the io scheduler and results come back on the main thread, where
        // views may be touched.
        RetrofitManager.getInstance()
                .createService(AppBEApi.class)
                .getTouristPage(params)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseModel<ArrayList<TouristHomeItem>>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull BaseModel<ArrayList<TouristHomeItem>> baseModel) {
                        // A non-null model can still carry null data; setupViewPager then does
                        // nothing.
                        if (baseModel != null) {
                            touristItems = baseModel.data;
                            // 构建viewPager
                            setupViewPager();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        // On failure the dialog is dismissed and a toast shown, and touristItems
                        // keeps its previous value.
                        dismissLoading();
                        ToastUtils.show(MainActivity.this, R.string.request_data_exception);
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
        // Although called after subscribe, the dialog still appears first: this runs on the main
        // thread, and observeOn queues every callback to that thread until this method returns.
        showLoading();
    }

    /**
     * 构建viewPager
     */
    private void setupViewPager() {
        // With no items the pager gets no adapter and the indicator stays at the zero count set in
        // initViews.
        if (touristItems != null && touristItems.size() > 0) {
            binding.pageIndicatorView.setCount(touristItems.size());
            binding.pageIndicatorView.setViewPager(binding.viewPager);
            // 定义适配器
            TouristPagerAdapter adapter = new TouristPagerAdapter();
            binding.viewPager.setAdapter(adapter);
            // 设置间距
            binding.viewPager.setPageMargin(DensityUtils.dp2px(MainActivity.this, 50.0F));
            binding.viewPager.setCurrentItem(0);
        }
    }

    /**
     * viewItem 绑定数据
     *
     * @param viewItem viewItem
     * @param position 位置
     */
    private void bindItemView(ViewGroup viewItem, int position) {
        // position indexes touristItems directly; a null entry leaves the inflated page without
        // any data bound.
        TouristHomeItem touristHomeItem = touristItems.get(position);
        if (touristHomeItem == null) return;
        TextView titleTv = viewItem.findViewById(R.id.title);
        ImageView imageView2 = viewItem.findViewById(R.id.img);
        TextView summary = viewItem.findViewById(R.id.summary);
        // 加载图片
        ImageLoader2.load(touristHomeItem.getFullImg(), imageView2, R.drawable.example);
        summary.setText(touristHomeItem.getContent());
        titleTv.setText(touristHomeItem.getTitle());
        viewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle arguments = new Bundle();
                ArrayList<String> strings = new ArrayList<>();
                // touristItems is read when the page is tapped, not when it was bound, and only
                // non-null items with a non-null code contribute, so the list can be shorter than
                // touristItems.
                for (int i=0;i<touristItems.size();i++) {
                    TouristHomeItem item = touristItems.get(i);
                    if (item != null) {
                        String code = item.getCode();
                        if (code != null) {
                            String code_str = touristItems.get(i).getCode();
                            strings.add(code_str);
                        }
                    }
                }
                arguments.putStringArrayList("code_list", strings);
                arguments.putInt("current_index", position);
                Intent intent = new Intent(MainActivity.this, IndustryFuncActivity.class);
                intent.putExtras(arguments);
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        if (gson == null) {
            gson = new Gson();
        }
        binding.drawerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gravity.RIGHT opens the drawer anchored on the right edge.
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        // Posted so it runs after the first layout pass, when container.getWidth() returns a
        // measured width instead of 0; the fragment is placed only after the panel is resized.
        binding.container.post(new Runnable() {
            @Override
            public void run() {
                DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) binding.leftLayout.getLayoutParams();
                layoutParams.width = binding.container.getWidth();
                binding.leftLayout.setLayoutParams(layoutParams);
                showRoleFragment();
            }
        });
        // Starts with no indicator dots until setupViewPager sets the real count.
        binding.pageIndicatorView.setCount(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads its views.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Paired with EventBus.getDefault().unregister(this) in onDestroy; getMessageEvent relies on this pairing.
        EventBus.getDefault().register(this);

        initViews();
        loadTouristPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 开启返回箭头
        setBackArrowEnabled(true);
        // 设置toolbar是否透明
        setToolbarTransparent(false);
        // 设置标题
        setToolbarTitle("\u65b0\u84dd\u9886");
        // 沉浸模式
        initImmersionBar(MainActivity.this, true, R.color.colorPrimary,false);
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back finishes the activity directly instead of popping any
        // fragment added to the back stack by replaceFragment.
        this.finish();
    }

    @Override
    public void showLoading() {
        // Does nothing once the activity is finishing or destroyed, so no dialog is shown for a
        // closing window.
        if (isFinishing() || isDestroyed()) return;
        if (loadingDialog2 == null) {
            loadingDialog2 = new LoadingDialog(this);
        }
        loadingDialog2.show();
    }

    @Override
    public void dismissLoading() {
        // Same guard as showLoading, so the dismiss is skipped once the activity is finishing or
        // destroyed.
        if (isFinishing() || isDestroyed()) return;
        if (loadingDialog2 != null) loadingDialog2.dismiss();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessageEvent(MessageEvent event) {
        // Only the "activityFinish" tag acts; ThreadMode.MAIN delivers the event on the main
        // thread, where finish may be called.
        if (TextUtils.equals("activityFinish", event.getTag()) && !isDestroyed()) {
            this.finish();
        }
    }


    /**
     * Reads the outer activity's touristItems field directly, so it follows whichever list the
     * field currently holds.
     */
    public class TouristPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        @Override
        public int getCount() {
            return touristItems != null ? touristItems.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup viewItem, int position) {
            // Inflated without a parent, then added MATCH_PARENT in both directions.
            ViewGroup o = (ViewGroup) LayoutInflater.from(MainActivity.this).inflate(R.layout.main_pager_item, null);
            bindItemView(o, position);
            viewItem.addView(o, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem returned as the page key.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View p0, Object p1) {
            // The key is the page view itself, so identity comparison is enough.
            return p0 == p1;
        }

        @Override
        public int getItemPosition(Object object) {
            int index = touristItems.indexOf(object);
            if (index == -1) {
                // -2 is PagerAdapter.POSITION_NONE, which tells ViewPager to drop and recreate the
                // page on notifyDataSetChanged; otherwise the list index is returned.
                return -2;
            } else {
                return index;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles; every position returns an empty string.
            return "";
        }
    }
}
