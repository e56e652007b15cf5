/*
 * Lets the user pick a province, a city and an area from a three-level region tree loaded from the
 * backend. initViews requests the area list; on success, the tree is cached as JSON in
 * UserSession, then the three lists are built and the confirm action is wired. Each result
 * TextView shows the chosen label and keeps the chosen AddressListBean in its tag, and confirming
 * reads those tags. With menuEnabled (the default), a toolbar action returns the beans as Intent
 * extras with RESULT_OK. Otherwise an OK button passes them to the OnCityCallbackListener.
 * setMenuEnabled and setCallback take effect only if they are called before the list finishes
 * loading.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddressListBean;
import com.garnovik.newbluecollar.model.AreaList;
import com.garnovik.newbluecollar.model.BaseModel;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import adapter.AreaAdapter;
import adapter.ProvinceCityAdapter;
import app.base.BaseFragment;
import app.databinding.FragmentSelectRegionBinding;
import app.util.DensityUtils;
import app.util.UserSession;
import app.widget.GridSpacingItemDecoration;
import app.loading.LoadingDialog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectRegionFragment extends BaseFragment<FragmentSelectRegionBinding> {

    /**
     * This key registers the area request and is used again in onDestroy to cancel it.
     */
    private static final String TAG = "SelectWorkTypeFragment";

    /**
     * Used only on the OK-button path, when the menu is disabled; it must be set before OK is
     * tapped.
     */
    public OnCityCallbackListener callback;
    private OnFragmentInteractionListener listener;
    /**
     * Chooses between the toolbar confirm action (true) and the OK button (false); it is read
     * once, in setupConfirmAction.
     */
    private boolean menuEnabled;
    private LoadingDialog loadingDialog = null;
    /**
     * Each adapter is built once in bindRegionLists; a null value means the list has not been
     * built yet.
     */
    private ProvinceCityAdapter provinceAdapter = null, cityAdapter = null;
    private AreaAdapter countryAdapter = null;

    /**
     * Any of the three beans may be null when that level has not been chosen or was cleared by a
     * higher-level change.
     */
    public interface OnCityCallbackListener {
        void onRegionSelected(AddressListBean province, AddressListBean city, AddressListBean country);
    }

    public SelectRegionFragment() {
        loadingDialog = null;
        provinceAdapter = cityAdapter = null;
        countryAdapter = null;
        menuEnabled = true;
    }

    /*
     * 设置省市县地区列表
     */
    private void bindRegionLists(ArrayList<AddressListBean> addressLists) {
        // An empty or null tree returns before any adapter exists, although setupConfirmAction
        // still runs afterwards.
        if (addressLists == null || addressLists.size() == 0) {
            return;
        }

        binding.provinceList.setIsLoadMoreEnabled(false);
        binding.provinceList.setIsRefreshEnabled(false);
        binding.cityList.setIsLoadMoreEnabled(false);
        binding.cityList.setIsRefreshEnabled(false);

        binding.areaList.setIsLoadMoreEnabled(false);
        binding.areaList.setIsRefreshEnabled(false);

        // The area list uses a two-column grid; the spacing decoration added later uses the same
        // column count.
        binding.areaList.setGridLayout(true, 2);   // 设置为list分2列

        // Set only when the city adapter is first built; the area adapter reads it so that it
        // starts with the first city of the first province.
        List<AddressListBean> cityList = null;

        if (provinceAdapter == null) {
            provinceAdapter = new ProvinceCityAdapter(getActivity());

            // The first province is preselected and shown in the province result, so the visible
            // state matches the city list seeded from it.
            addressLists.get(0).setSelect(true);
            setLabel(binding.resultProvince, addressLists.get(0).getLabel(), addressLists.get(0));

            provinceAdapter.setDatas(addressLists);

            // A province with children resets the city and area results, replaces the city list
            // and empties the area list. A province without children only moves the selection mark
            // and leaves the results and child lists unchanged.
            binding.provinceList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AddressListBean>() {
                @Override
                public void onItemClick(View view, int position, AddressListBean addressListBean) {
                    // 省份内容列表点击处理
                    if (addressListBean != null && addressListBean.getChildren() != null&&addressListBean.getChildren().size()>0) {
                        //标记选中项
                        ArrayList<AddressListBean>list=provinceAdapter.getDatas();
                        // Clearing every flag before setting one keeps exactly one province marked
                        // as selected.
                        for(int i=0;i<list.size();i++){
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);

                        setLabel(binding.resultProvince, list.get(position).getLabel(),list.get(position));
                        //置空城市和县
                        setLabel(binding.resultCity, "", null);
                        setLabel(binding.resultArea, "", null);

                        provinceAdapter.notifyDataSetChanged();

                        List<AddressListBean> cityList = addressListBean.getChildren();

                        if (cityList != null && cityList.size() > 0 ) {
                            cityAdapter.setDatas(cityList);
                        }

                        // The area list is emptied because no city is chosen after a province
                        // change.
                        countryAdapter.setDatas(null);
                    } else {
                        //标记选中项
                        ArrayList<AddressListBean>list=provinceAdapter.getDatas();
                        for(int i=0;i<list.size();i++){
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        provinceAdapter.notifyDataSetChanged();
                    }
                }
            });

            binding.provinceList.setAdapter(provinceAdapter);
        }

        if (cityAdapter == null) {
            // The city list starts with the first province's children, matching its preselection.
            cityList = addressLists.get(0).getChildren();

            cityAdapter = new ProvinceCityAdapter(getActivity());

            if (cityList != null && cityList.size() > 0) {
                cityAdapter.setDatas(cityList);
            } else {
                // With no cities, the adapter gets an empty list instead of being left without
                // data.
                cityAdapter.setDatas(new ArrayList<AddressListBean>());
            }

            binding.cityList.setAdapter(cityAdapter);

            // Only cities that have areas react to a tap: they become selected, fill the city
            // result, clear the area result and replace the area list.
            binding.cityList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AddressListBean>() {
                @Override
                public void onItemClick(View view, int position, AddressListBean addressListBean) {
                    // 城市内容列表点击处理
                    if (addressListBean != null && addressListBean.getChildren() != null && addressListBean.getChildren().size() > 0) {
                        //标记选中项
                        ArrayList<AddressListBean>list=cityAdapter.getDatas();
                        for(int i=0;i<list.size();i++){
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);

                        setLabel(binding.resultCity, list.get(position).getLabel(),list.get(position));
                        //置空县
                        setLabel(binding.resultArea, "", null);

                        cityAdapter.notifyDataSetChanged();

                        List<AddressListBean> countryList = list.get(position).getChildren();

                        if (countryList != null && countryList.size() > 0 ) {
                            countryAdapter.setDatas(countryList);
                        }
                    }
                }
            });
        }

        if (countryAdapter == null) {
            List<AddressListBean> countryList = null;
            if (cityList != null && cityList.size() > 0) {
                // The area list starts with the first city of the first province, when one exists.
                countryList = cityList.get(0).getChildren();
            }

            countryAdapter = new AreaAdapter(getActivity());

            if (countryList != null && countryList.size() > 0) {
                countryAdapter.setDatas(countryList);
            } else {
                countryAdapter.setDatas(new ArrayList<AddressListBean>());
            }

            // The first argument, 2, matches the two-column grid; the 5dp values are converted to
            // pixels for the current screen density.
            binding.areaList.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dpToPx(getActivity(), 5.0F), DensityUtils.dpToPx(getActivity(), 5.0F)));
            binding.areaList.setAdapter(countryAdapter);

            binding.areaList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AddressListBean>() {
                @Override
                public void onItemClick(View view, int position, AddressListBean addressListBean) {
                    // 县内容列表点击处理
                    //标记选中项
                    ArrayList<AddressListBean>list=countryAdapter.getDatas();
                    // Any area can be selected, because areas have no further level to load.
                    for(int i=0;i<list.size();i++){
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);

                    setLabel(binding.resultArea, list.get(position).getLabel(),list.get(position));
                    countryAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void setupConfirmAction() {
        // menuEnabled is read here, after the data arrives, so a later call to setMenuEnabled has
        // no effect on this screen.
        setHasOptionsMenu(menuEnabled);

        if (!menuEnabled) {
            binding.ok.setVisibility(View.VISIBLE);

            binding.ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Levels that were never chosen or were cleared arrive as null; for example,
                    // right after a province change both city and area are null.
                    callback.onRegionSelected((AddressListBean) binding.resultProvince.getTag(), (AddressListBean) binding.resultCity.getTag(), (AddressListBean) binding.resultArea.getTag());
                }
            });
        }
    }

    public static SelectRegionFragment newInstance(Bundle args) {
        SelectRegionFragment fragment = new SelectRegionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*
     * 设置结果显示的文字及对应地址对象的tag
     */
    private void setLabel(TextView resultView, String label, AddressListBean addressListBean) {
        // Text and tag are always set together, so the label on screen matches the bean that
        // confirming returns.
        resultView.setText(label);
        resultView.setTag(addressListBean);
    }

    /*
     * 地区列表加载获取
     */
    private void loadAreaList() {
        HashMap<String, String> headerMap = new HashMap<>();

        headerMap.put("Content-Type", "application/json");
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        AppBEApi api = RetrofitManager.getInstance().createService(AppBEApi.class);
        // The request is keyed by TAG for cancellation; showLoading runs after the call is queued,
        // and both callbacks dismiss the dialog.
        RetrofitManager.getInstance().requestData(api.getAreaList(headerMap), TAG, true, new RetrofitManager.RequestListener<BaseModel<AreaList>>() {
            @Override
            public void onSuccess(BaseModel<AreaList> response) {
                dismissLoading();

                // If the response or its data is null, no lists are built and no confirm action is
                // wired.
                if (response != null && response.data != null) {
                    AreaList areaList = response.data;

                    // 将地区列表转为JSON后缓存
                    Gson converter = new Gson();
                    // The explicit TypeToken keeps the generic list type during serialization; the
                    // cached JSON string holds the whole tree.
                    JsonElement areaLists = converter.toJsonTree(areaList.getData(), new TypeToken<ArrayList<AddressListBean>>() {
                    }.getType());
                    UserSession.getInstance().setAreaList(areaLists.toString());

                    bindRegionLists(areaList.getData());
                    setupConfirmAction();
                }
            }

            @Override
            public void onError(boolean isParseErr, Throwable e) {
                dismissLoading();
            }
        });
        showLoading();
    }


    public void dismissLoading() {
        // Dismisses only when the fragment is still attached and a dialog was actually created by
        // showLoading.
        if (!SelectRegionFragment.this.isDetached() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public FragmentSelectRegionBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {

        return FragmentSelectRegionBinding.inflate(inflater, container, false);
    }

    public void setCallback(OnCityCallbackListener callback) {
        this.callback = callback;
    }

    public void setMenuEnabled(boolean enabled) {
        this.menuEnabled = enabled;
    }

    public void showLoading() {
        if (!SelectRegionFragment.this.isDetached()) {
            // The dialog is created on first use and reused by later calls.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
            }
            loadingDialog.show();
        }
    }

    @Override
    public void initViews() {
        loadAreaList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The listener cast is tried only if a callback was set before attach, so a host on
            // the menu path need not implement the listener.
            if (callback != null) {
                listener = (OnFragmentInteractionListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            getArguments();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);

        // The click listener goes on the item's action view, so menu_confirm must give
        // action_confirm an action view. The extras province, city and country carry the beans
        // from the result tags, null for levels that were not chosen.
        menu.findItem(R.id.action_confirm).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("province",(AddressListBean) binding.resultProvince.getTag());
                data.putExtra("city",(AddressListBean) binding.resultCity.getTag());
                data.putExtra("country",(AddressListBean) binding.resultArea.getTag());
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the pending area request registered under TAG, so its callbacks do not run
        // against the destroyed view.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
