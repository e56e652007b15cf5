/*
 * Supplies the four drop-down panels of a filter menu bar and turns each panel's selection into
 * two callbacks. The first is a typed listener carrying the chosen values, and the second is the
 * shared OnFilterDoneListener, reached through notifyFilterDone. createView picks the panel by tab
 * index: 0 work types, 1 region, 2 time range, 3 multi-criteria grid. The work-type and region
 * panels configure fragments found by id through the context. The time and grid panels are built
 * in code from items and moreTypeReply, so those must be set before the matching tab is created.
 * Each typed listener must be set before its panel is used, because the callbacks call it without
 * a null check.
 */
package com.garnovik.newbluecollar.widgets.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.AddressListBean;
import com.garnovik.newbluecollar.model.MoreTypeReply;
import com.garnovik.newbluecollar.model.WorkTypeCategory;
import com.garnovik.newbluecollar.ui.fragments.SelectRegionFragment;
import com.garnovik.newbluecollar.ui.fragments.SelectWorkTypeFragment;
import com.garnovik.newbluecollar.widgets.select.OnFilterDoneListener;
import com.garnovik.newbluecollar.widgets.select.view.FilterCheckedTextView;
import com.garnovik.newbluecollar.widgets.select.view.MultiGridView;
import com.garnovik.newbluecollar.widgets.select.view.SingleListView;

import app.util.DensityUtils;
import core.common.app.widget.select.SelectionState;
import core.common.app.widget.select.adapter.TextItemAdapter;
import core.support.ui.fragment.FragmentFinder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DropMenuAdapter implements MenuAdapter {

	/**
	 * 页面内容
	 */
	private List<String> items;
	/**
	 * 菜单栏文字
	 */
	private String[] titles;
	/**
	 * 上下文
	 */
	private final Context context;
	/**
	 * 条件回调
	 */
	private OnFilterDoneListener doneListener;
	/**
	 * 筛选条件
	 */
	private MoreTypeReply moreTypeReply;
	/**
	 * 地点选择监听
	 */
	public OnPlaceCallbackListener placeListener;
	/**
	 * 时间选择监听
	 */
	public OnTimeCallbackListener timeListener;
	/**
	 * 筛选选择监听
	 */
	public OnMultiFilterCallbackListener multiFilterListener;
	/**
	 * 工种选择监听
	 */
	public OnWorkTypeCallbackListener workTypeListener;

	/**
	 * titles sets both the number of tabs and each tab's label; listener may be null, in which
	 * case notifyFilterDone sends nothing but the typed listeners still fire.
	 */
	public DropMenuAdapter(Context context, String[] titles, OnFilterDoneListener listener) {
		this.context = context;
		this.titles = titles;
		this.doneListener = listener;
	}

	/**
	 * 返回上下文
	 *
	 * @return 上下文对象
	 */
	public static Context getContext(DropMenuAdapter adapter) {
		// Lets the anonymous item adapters reach the context for their dp-to-pixel conversion.
		return adapter.context;
	}

	@Override
	public View createView(int tabPosition, FrameLayout parentContainer) {
		// Starts from the container's existing child at this index, or null if there is none; that
		// value is returned for any index outside 0–3, while indices 0–3 always get a newly built
		// view.
		View popupView = parentContainer.getChildAt(tabPosition);
		switch (tabPosition) {
			case 0:
				popupView = createWorkTypeView();
				break;
			case 1:
				popupView = createPlaceView();
				break;
			case 2:
				popupView = createTimeView();
				break;
			case 3:
				popupView = createMultiGridView();
				break;
		}
		return popupView;
	}

	//筛选视图
	private View createMultiGridView() {
		MultiGridView multiGridView = new MultiGridView(context);
		// The grid reads moreTypeReply as it is at this moment, so setMoreTypeReply must come
		// before tab 3 is created; the grid is also handed doneListener directly.
		multiGridView.setMoreTypeReply(moreTypeReply)
				.setFilterDoneListener(doneListener).build().setCallbackListener(new MultiGridView.OnMultiGridViewCallbackListener() {
			@Override
			public void onFilterSelected(int projectNatureId, int projectTypeId, int settlementWayId, int companyScaleId) {
				// The typed listener is told first and the done callback second;
				// multiFilterListener must be set by then.
				multiFilterListener.onFilterSelected(projectNatureId, projectTypeId, settlementWayId, companyScaleId);
				// This passes position 3, which notifyFilterDone forwards as index 3 with the "筛选"
				// text.
				dispatchFilterDone(DropMenuAdapter.this, 3);
			}
		});
		return multiGridView;
	}

	//工种视图
	private View createWorkTypeView() {
		// The layout is inflated without a parent, and the fragment configured below is looked up
		// by id through the context rather than taken from this view; the cast requires it to be a
		// SelectWorkTypeFragment.
		View view = LayoutInflater.from(context).inflate(R.layout.item_select_work_fragment, null);
		SelectWorkTypeFragment selectWorkTypeFragment = (SelectWorkTypeFragment) FragmentFinder.from(context).findFragment(R.id.fg_work);
		// Passes false here, whereas the personnel and workers adapters pass true.
		selectWorkTypeFragment.setSingleClickMode(false);
		selectWorkTypeFragment.setCallbackListener(new SelectWorkTypeFragment.OnWorkCallbackListener() {
			@Override
			public void onWorkTypesSelected(ArrayList<WorkTypeCategory.CompanyWorkType> list) {
				String workName = "";
				String workId = "";
				// A null or empty selection still reaches the listener, as two empty strings.
				if (list==null||list.size()<=0){
					workTypeListener.onWorkTypeSelected("","");
				}else{
					// Names are joined with "、" and ids with ",", with no separator after the last
					// item; for example, items A (id 3) and B (id 5) give "A、B" and "3,5".
					for (int i = 0; i < list.size(); i++) {
						if (i<list.size()-1){
							workName = workName+list.get(i).name+"、";
							workId = workId+list.get(i).id+",";
						}else{
							workName = workName+list.get(i).name;
							workId = workId+list.get(i).id;
						}
					}
					workTypeListener.onWorkTypeSelected(workName,workId);
				}
				// Reported to doneListener as index 0, carrying SelectionState.current().text.
				dispatchFilterDone(DropMenuAdapter.this, 0);
			}
		});
		return view;
	}

	//时间视图
	private View createTimeView() {
		SingleListView<String> listView = new SingleListView<String>(context)
				.adapter(new TextItemAdapter<String>(null, context) {
					@Override
					public void styleItem(FilterCheckedTextView ft) {
						// Each row gets 15dp of padding on the top, left and bottom, none on the
						// right, and a white background.
						int padding = DensityUtils.dpToPx(DropMenuAdapter.getContext(DropMenuAdapter.this), 15);

						ft.setPadding(padding, padding, 0, padding);
						ft.setBackgroundResource(android.R.color.white);
					}

					@Override
					public String itemText(String item) {
						return item;
					}
				}).onItemClick(new SingleListView.OnSingleListClickListener<String>() {
					@Override
					public void onItemClick(int position, String item) {
						String time = "";
						// Checks run from select_time3 (30 days) down to select_time0 (0 days),
						// and the first string the item contains wins; if nothing matches, time
						// stays "" and the listener is still called.
						if (item.contains(getContext(DropMenuAdapter.this).getString(R.string.select_time3))){
							time = getDateDaysAgo(30);
						}else if (item.contains(getContext(DropMenuAdapter.this).getString(R.string.select_time2))){
							time = getDateDaysAgo(7);
						}else if (item.contains(getContext(DropMenuAdapter.this).getString(R.string.select_time1))){
							time = getDateDaysAgo(3);
						}else if (item.contains(getContext(DropMenuAdapter.this).getString(R.string.select_time0))){
							time = getDateDaysAgo(0);
						}
						// Passes the computed yyyy-MM-dd start date along with the row text shown
						// to the user.
						timeListener.onTimeSelected(time, item);
						dispatchFilterDone(DropMenuAdapter.this, 2);
					}
				});
		// items is read only here, when the panel is built; a later setItems does not reach a list
		// already created.
		listView.setList(items, 0);
		return listView;
	}



	//地点视图
	private View createPlaceView() {
		View view = LayoutInflater.from(context).inflate(R.layout.item_select_city_fragment, null);
		SelectRegionFragment selectCityFragment = (SelectRegionFragment) FragmentFinder.from(context).findFragment(R.id.fg_city);
		selectCityFragment.setMenuEnabled(false);
		selectCityFragment.setCallback(new SelectRegionFragment.OnCityCallbackListener() {
			@Override
			public void onRegionSelected(AddressListBean addressList, AddressListBean addressList2, AddressListBean addressList3) {
				// Labels are concatenated with no separator, and each null level is skipped; for
				// example, labels "A", "B" and a null third level give "AB".
				String cityName = "";
				String cityId = "";
				if (addressList!=null){
					cityName = addressList.getLabel();
					cityId = addressList.getValue();
				}
				if (addressList2!=null){
					cityName = cityName+addressList2.getLabel();
					cityId = cityId+" "+addressList2.getValue();
				}
				if (addressList3!=null){
					cityName = cityName+addressList3.getLabel();
					cityId = cityId+" "+addressList3.getValue();
				}
				// Only the joined label string is handed to placeListener.
				placeListener.onPlaceSelected(cityName);
				dispatchFilterDone(DropMenuAdapter.this, 1);
			}
		});
		return view;
	}

	/**
	 * Forwards to notifyFilterDone; every panel callback in this class reports completion through
	 * it.
	 */
	public static void dispatchFilterDone(DropMenuAdapter adapter, int position) {
		adapter.notifyFilterDone(position);
	}

	/**
	 * 分发筛选结果
	 *
	 * @param position 列表下标
	 */
	private void notifyFilterDone(int position) {
		// Each position is reported as its own tab's index (0 work type, 1 place, 2 time, 3
		// filter), and any other value passes through unchanged.
		if (doneListener != null) {
			switch (position) {
				case 1:
					doneListener.onFilterDone(1, "地点", "");
					break;
				case 0:
					// Index 0 carries the current SelectionState text, while the other indices
					// carry fixed labels.
					doneListener.onFilterDone(0, SelectionState.current().text, "");
					break;
				case 2:
					doneListener.onFilterDone(2, "时间", "");
					break;
				case 3:
					doneListener.onFilterDone(3, "筛选", "");
					break;
				default:
					doneListener.onFilterDone(position, "代码错误", "");
					break;
			}

		}
	}


	@Override
	public String getTitle(int index) {
		// index must lie within titles, because getCount reports titles.length as the number of
		// tabs.
		return titles[index];
	}


	@Override
	public int getCount() {
		return titles.length;
	}


	@Override
	public int getMenuWidth(int index) {
		// Every tab gets the same 140dp width, whatever the index.
		return DensityUtils.dpToPx(context, 140);
	}


	/**
	 * 根据传入的天数计算对应的日期
	 *
	 * @param days 天数
	 * @return 对应的日期
	 */
	public String getDateDaysAgo(int days) {
		Date date = new Date(System.currentTimeMillis());
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Subtracting from DATE relies on Calendar's lenient normalisation. For example, on the
		// 5th with days 7, DATE becomes -2, which rolls back to seven days earlier in the previous
		// month; days 0 gives today.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - days);
		// The format has no explicit locale, so the device's default locale and time zone apply to
		// the result.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		date = calendar.getTime();
		return format.format(date);
	}

	public void setMoreTypeReply(MoreTypeReply moreTypeReply) {
		// Only the next grid built by createMultiGridView sees the new value.
		this.moreTypeReply = moreTypeReply;
	}

	public void setMultiFilterListener(OnMultiFilterCallbackListener multiFilterListener) {
		this.multiFilterListener = multiFilterListener;
	}

	public void setPlaceListener(OnPlaceCallbackListener placeListener) {
		this.placeListener = placeListener;
	}

	public void setTimeListener(OnTimeCallbackListener timeListener) {
		this.timeListener = timeListener;
	}

	public void setWorkTypeListener(OnWorkTypeCallbackListener workTypeListener) {
		this.workTypeListener = workTypeListener;
	}

	public void setItems(List<String> items) {
		this.items = items;
	}

	/**
	 * 工种选择监听
	 */
	public interface OnWorkTypeCallbackListener{
		void onWorkTypeSelected(String workType,String workTypeId);
	}

	/**
	 * 筛选选择监听
	 */
	public interface OnMultiFilterCallbackListener{
		/**
		 * 筛选选择监听
		 * @param engineeringNatureId 工程性质
		 * @param settlementMethodologyId 工程种类
		 * @param settlementModeId 结算方式
		 * @param scaleId 规模
		 */
		void onFilterSelected(int engineeringNatureId,int settlementMethodologyId,int settlementModeId,int scaleId);
	}

	/**
	 * 时间选择监听
	 */
	public interface OnTimeCallbackListener{
		void onTimeSelected(String time,String showTime);
	}

	/**
	 * 地点选择监听
	 */
	public interface OnPlaceCallbackListener{
		void onPlaceSelected(String place);
	}
}
