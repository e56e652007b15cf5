/*
 * Lets the user pick a place on a map: typed text runs an asynchronous POI keyword search, the
 * results fill a list, and tapping one clears the search, drops a marker there and stores the POI
 * in selectedPoi. The confirm menu action returns that PoiItem to the caller with RESULT_OK.
 * Location tracking starts once fine-location permission is held, either at once or from the
 * permission callback, and each fix records the city code that later searches use. The activity
 * forwards its lifecycle calls to the MapView, and a touch outside a non-empty result list closes
 * the list and the keyboard.
 */
package com.garnovik.newbluecollar.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.databinding.SelectLocationBinding;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.adapter.SearchLocationListAdapter;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;

import java.util.ArrayList;

public class SelectLocationActivity extends BaseActivity implements OnFragmentInteractionListener,
        PoiSearch.OnPoiSearchListener {

    /**
     * Key handed to RetrofitManager.cancelByKey when the screen is destroyed.
     */
    public static final String TAG14 = "SelectLocationActivity";

    private SelectLocationBinding binding = null;

    private SearchLocationListAdapter adapter = null;

    /**
     * Taken from the MapView in initViews; all location, marker and camera calls go through it.
     */
    private AMap map = null;

    /**
     * Request code that lets onRequestPermissionsResult recognise the answer to
     * checkLocationPermission's request.
     */
    public static final int PERMISSION_REQUEST_LOCATION = 4;

    /**
     * City code from the latest location fix, used to narrow POI searches; it is null until the
     * first fix arrives.
     */
    private String cityCode = null;

    /**
     * Last POI picked from the list; the confirm action does nothing while it is null.
     */
    private PoiItem selectedPoi = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SelectLocationBinding.inflate(getLayoutInflater());
        LinearLayout layout = binding.getRoot();
        // The MapView gets onCreate with the saved state before initViews calls getMap on it.
        binding.mapView.onCreate(savedInstanceState);
        setBackArrowEnabled(true);
        setToolbarTransparent(false);
        setContentView2(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        initViews();
    }

    private void initViews() {
        setToolbarTitle(getString(R.string.select_location));
        map = binding.mapView.getMap();

        // Regaining focus with text still present searches again, because a touch outside the list
        // empties it and clears focus.
        binding.searchLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    /* 获得焦点后如果有文本信息需要重新搜一遍 */
                    if (!TextUtils.isEmpty(binding.searchLocation.getText())) {
                        searchPois(binding.searchLocation.getText().toString());
                    }
                }
            }
        });

        binding.searchLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the text empties the list, drops focus and hides the keyboard; any
                // other edit searches at once, so each keystroke sends a new query.
                if (TextUtils.isEmpty(editable.toString())) {
                    /* 清空搜索列表 */
                    showSearchResults(new ArrayList<>());
                    /* 恢复原来的状态 */
                    binding.searchLocation.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.searchLocation.getWindowToken(), 0);
                    return;
                }
                searchPois(editable.toString());
            }
        });

        /* 击键事件中的"enter"事件响应，与编辑组件的软键盘动作为“搜索”的确认键意义相同 */
        binding.searchLocation.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Enter key events run the current text as a search and are consumed, so the field
                // does not handle them further.
                if (i == KeyEvent.KEYCODE_ENTER) {
                    searchPois(binding.searchLocation.getText().toString());
                    return true;
                }
                return false;
            }
        });

        /* 检查权限 */
        if(checkLocationPermission()) {
            // Runs only when permission is already granted; otherwise the request has just been
            // sent and onRequestPermissionsResult calls enableMyLocation.
            enableMyLocation();
        }
    }

    /**
     * Turns on the location layer with display type 1 and a 60000 ms (one minute) interval, hides
     * the built-in locate button, and on each non-null fix stores the city code and centres the
     * camera.
     */
    private void enableMyLocation() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        /* 设置定位蓝点的展示模式 */
        myLocationStyle.myLocationType(1);
        /* 1分钟定位一次 */
        myLocationStyle.interval(60000);
        map.setMyLocationStyle(myLocationStyle);
        map.getUiSettings().setMyLocationButtonEnabled(false);                              // 关闭定位按钮
        map.setMyLocationEnabled(true);                                                     // 显示定位图标
        // Every fix recentres the camera at zoom 15 with no tilt or rotation, so the view returns
        // to the user's position once a minute.
        map.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                if(location != null) {
                    String locationString = "location = " + location.toString();            // 不会输出到界面中
                    /* 保存返回的定位数据 */
                    cityCode = location.getExtras().getString("CityCode");
                    /* 把地图比例尺缩放到15级 */
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 15, 0, 0)));
                }
            }
        });
    }

    /**
     * Sends an asynchronous keyword search for the first page of at most 10 POIs in cityCode's
     * area, and the answer comes back to onPoiSearched. Blank text sends nothing, and each call
     * builds a new PoiSearch.
     */
    private void searchPois(String string) {
        if (!TextUtils.isEmpty(string)) {
            PoiSearch.Query query = new PoiSearch.Query(string, "", cityCode);
            /* keyWord表示搜索字符串，
            *  第2个参数表示poi搜索类型，二者选填其一，
            *  cityCode表示poi搜索区域，空字符串表示全国
            */
            /* 设置每页最多返回多少条poiitem */
            query.setPageSize(10);

            /* 设置查第一页 */
            query.setPageNum(1);

            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Clears everything on the map first, so at most one marker is shown; its info window opens
     * right away, titled with the district name, with city, district and POI title joined as the
     * snippet.
     */
    private void markSelectedPoi(PoiItem poiItem) {
        map.clear();
        selectedPoi = poiItem;
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()))
                .title(poiItem.getAdName())
                .snippet(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle())
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.default_marker)))
                .setFlat(true);
        map.addMarker(options).showInfoWindow();
    }

    /**
     * The first call creates the layout manager, adapter and click handler; later calls only swap
     * the data. A null list is ignored, and callers pass an empty list to hide the results.
     */
    private void showSearchResults(ArrayList<PoiItem> poiList) {
        if (poiList == null) {
            return;
        }
        if (adapter == null) {
            /* 创建LayoutManager */
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            binding.projectNameList.setLayoutManager(layoutManager);
            /* 创建Adapter */
            adapter = new SearchLocationListAdapter(this, poiList);
            /* 给RecyclerView 设置Adapter */
            binding.projectNameList.setAdapter(adapter);
            adapter.setOnItemClickListener(new SearchLocationListAdapter.OnRecyclerItemClickListener() {
                // A tap empties the list and the text, whose change handler also drops focus and
                // hides the keyboard, then marks the POI and moves the camera there at zoom 15.
                @Override
                public void onItemClick(int position, PoiItem result) {
                    if (result != null) {
                        /* 恢复地图的搜索框原来的样子 */
                        showSearchResults(new ArrayList<>());
                        binding.searchLocation.setText("");
                        /* 恢复原来的状态 */
                        binding.searchLocation.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(binding.searchLocation.getWindowToken(), 0);
                        /* 标记选中的图标 */
                        markSelectedPoi(result);
                        /* 把地图比例尺缩放到15级 */
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(result.getLatLonPoint().getLatitude(), result.getLatLonPoint().getLongitude()), 15, 0, 0)));
                    }
                }
            });

        } else {
            /* 设置新的数据源 */
            adapter.setLocations(poiList);
            // The whole list is redrawn for each new result set.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Only a non-empty result replaces the list; a search with no hits leaves the previous
        // results showing.
        if (poiResult != null) {
            if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                showSearchResults(poiResult.getPois());
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * Checks whether the event's raw screen position lies inside the view's on-screen rectangle,
     * edges included: a 300×200 view at screen (40, 500) covers x 40 to 339 and y 500 to 699. Null
     * arguments or a zero width or height count as outside.
     */
    private boolean isTouchInside(View view, MotionEvent motionEvent) {
        if (motionEvent != null && view != null && view.getHeight() != 0 && view.getWidth() != 0) {
            int lf = view.getWidth() - 1;
            int rt = view.getHeight() - 1;
            int[] locationOnScreen = new int[2];
            view.getLocationOnScreen(locationOnScreen);
            /* 由于 locationOnScreen[0]是偏移位，所以这里需要加上去得到真实的右边界 */
            lf += locationOnScreen[0];
            rt += locationOnScreen[1];
            return motionEvent.getRawX() <= lf &&
                    motionEvent.getRawX() >= locationOnScreen[0] &&
                    motionEvent.getRawY() <= rt &&
                    motionEvent.getRawY() >= locationOnScreen[1];
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This sees every touch before any child view: while results are listed, a touch outside
        // the list closes it and the keyboard, and the event is still dispatched, so the tap also
        // reaches what lies beneath.
        if (adapter != null && adapter.getLocations() != null && adapter.getLocations().size() > 0 && !isTouchInside(binding.projectNameList, ev)) {
            /* 触控事件位于列表外, 清空搜索列表 */
            showSearchResults(new ArrayList<>());
            /* 恢复原来的状态 */
            binding.searchLocation.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.searchLocation.getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 检查定位权限
     *
     * @return true代表已有权限，false表示等待申请权限结果
     */
    public boolean checkLocationPermission() {
        // Only ACCESS_FINE_LOCATION is checked and requested.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_LOCATION);
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                // The permission is found by name rather than by position; a denial leaves
                // location off with no message and no second request.
                for (int index = 0; index < permissions.length; index++) {
                    if (permissions[index].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        /* 定位权限已授予，开启定位 */
                        if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                            enableMyLocation();
                        }
                    }
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /* 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理 */
        binding.mapView.onDestroy();
        // Requests registered under TAG14 are cancelled along with the screen.
        RetrofitManager.getInstance().cancelByKey(TAG14);
    }

    @Override
    public void onResume() {
        super.onResume();
        /* 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理 */
        binding.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        /* 在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理 */
        binding.mapView.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_confirm, menu);

        // The confirm item uses an action view, so the click handler goes on that view instead of
        // through onOptionsItemSelected.
        menu.findItem(R.id.action_confirm).getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPoi == null) {
                    return;
                } else {
                    Intent intent = new Intent();
                    // The PoiItem travels as a Parcelable extra; the caller reads it from its
                    // activity result under result_poi_data.
                    intent.putExtra("result_poi_data", selectedPoi);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        return true;
    }

    /**
     * Fragment messages have no effect on this screen.
     */
    @Override
    public void onFragmentInteraction(Bundle bundle) {
        if (bundle != null) {
            bundle.getString("target_fragment_name");
        }
    }

}
