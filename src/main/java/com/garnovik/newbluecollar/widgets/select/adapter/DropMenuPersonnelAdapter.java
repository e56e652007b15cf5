/*
 * Supplies the three drop-down panels of a personnel filter bar: tab 0 region, tab 1 work type and
 * tab 2 certification status. Each panel reports to a typed listener and then to
 * OnFilterDoneListener through notifyFilterDone. The region and work-type panels configure
 * fragments found by id through the context. The status panel is a single-choice list built from
 * items, which must be set before tab 2 is created. The certification choice travels through the
 * time listener as a "1" or "0" code. notifyFilterDone maps the position codes the panels send:
 * region reports index 0 with the SelectionState text, and work type reports index 1 with "地点".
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

import java.util.ArrayList;
import java.util.List;

public class DropMenuPersonnelAdapter implements MenuAdapter {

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
	 * titles sets the tab count and labels; a null listener silences notifyFilterDone but not the
	 * typed listeners.
	 */
	public DropMenuPersonnelAdapter(Context context, String[] titles, OnFilterDoneListener listener) {
		this.context = context;
		this.titles = titles;
		this.doneListener = listener;
	}

	/**
	 * 返回上下文
	 *
	 * @return 上下文对象
	 */
	public static Context getContext(DropMenuPersonnelAdapter adapter) {
		return adapter.context;
	}

	@Override
	public View createView(int tabPosition, FrameLayout parentContainer) {
		// Indices outside 0–2 return the container's existing child at that index, or null;
		// createView never builds the grid panel.
		View popupView = parentContainer.getChildAt(tabPosition);
		switch (tabPosition) {
			case 0:
				popupView = createPlaceView();
				break;
			case 1:
				popupView = createWorkTypeView();
				break;
			case 2:
				popupView = createAuthView();
				break;
		}
		return popupView;
	}

	//筛选视图
	private View createMultiGridView() {
		// Builds the grid from moreTypeReply as it stands at this moment; its selection dispatches
		// position 0, which notifyFilterDone reports as index 1 with "地点".
		MultiGridView multiGridView = new MultiGridView(context);
		multiGridView.setMoreTypeReply(moreTypeReply)
				.setFilterDoneListener(doneListener).build().setCallbackListener(new MultiGridView.OnMultiGridViewCallbackListener() {
			@Override
			public void onFilterSelected(int projectNatureId, int projectTypeId, int settlementWayId, int companyScaleId) {
				multiFilterListener.onFilterSelected(projectNatureId, projectTypeId, settlementWayId, companyScaleId);
				dispatchFilterDone(DropMenuPersonnelAdapter.this, 0);
			}
		});
		return multiGridView;
	}

	//工种视图
	private View createWorkTypeView() {
		View view = LayoutInflater.from(context).inflate(R.layout.item_select_work_fragment, null);
		SelectWorkTypeFragment selectWorkTypeFragment = (SelectWorkTypeFragment) FragmentFinder.from(context).findFragment(R.id.fg_work);
		// Passes true here, whereas DropMenuAdapter passes false.
		selectWorkTypeFragment.setSingleClickMode(true);
		selectWorkTypeFragment.setCallbackListener(new SelectWorkTypeFragment.OnWorkCallbackListener() {
			@Override
			public void onWorkTypesSelected(ArrayList<WorkTypeCategory.CompanyWorkType> list) {
				String workName = "";
				// A null or empty selection reaches the listener as an empty string.
				if (list==null||list.size()<=0){
					workTypeListener.onWorkTypeSelected("");
				}else{
					// Names are joined with "、", with no separator after the last one; for
					// example, A and B give "A、B".
					for (int i = 0; i < list.size(); i++) {
						if (i<list.size()-1){
							workName = workName+list.get(i).name+"、";
						}else{
							workName = workName+list.get(i).name;
						}
					}
					workTypeListener.onWorkTypeSelected(workName);
				}
				// Position 0 is reported by notifyFilterDone as index 1 with the text "地点".
				dispatchFilterDone(DropMenuPersonnelAdapter.this, 0);
			}
		});
		return view;
	}

	//认证视图
	private View createAuthView() {
		SingleListView<String> listView = new SingleListView<String>(context)
				.adapter(new TextItemAdapter<String>(null, context) {
					@Override
					public void styleItem(FilterCheckedTextView ft) {
						int padding = DensityUtils.dpToPx(DropMenuPersonnelAdapter.getContext(DropMenuPersonnelAdapter.this), 15);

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
						// "已认证" maps to "1" and "未认证" maps to "0"; any other row leaves auth null,
						// and null is still passed on.
						String auth = null;
						if (item.contains("已认证")) {
							auth = "1";
						} else if (item.contains("未认证")) {
							auth = "0";
						}
						// The code is sent through timeListener as its time argument, with the row
						// text as showTime, so timeListener must be set before a row is clicked.
						timeListener.onTimeSelected(auth, item);
						// Reported as index 2 with "时间".
						dispatchFilterDone(DropMenuPersonnelAdapter.this, 2);
					}
				});
		// items is read only when the panel is built; a later setItems does not reach it.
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
				// example, "A", "B" and null give "AB".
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
				placeListener.onPlaceSelected(cityName);
				// Position 1 is reported by notifyFilterDone as index 0 with the current
				// SelectionState text.
				dispatchFilterDone(DropMenuPersonnelAdapter.this, 1);
			}
		});
		return view;
	}

	public static void dispatchFilterDone(DropMenuPersonnelAdapter adapter, int position) {
		adapter.notifyFilterDone(position);
	}

	/**
	 * 分发筛选结果
	 *
	 * @param position 列表下标
	 */
	private void notifyFilterDone(int position) {
		// Positions 0 and 1 are swapped on the way out (0 is sent as index 1, and 1 as index 0),
		// while 2 and 3 keep their own index.
		if (doneListener != null) {
			switch (position) {
				case 0:
					doneListener.onFilterDone(1, "地点", "");
					break;
				case 1:
					doneListener.onFilterDone(0, SelectionState.current().text, "");
					break;
				case 2:
					doneListener.onFilterDone(2, "时间", "");
					break;
				case 3:
					doneListener.onFilterDone(3, "筛选", "");
					break;
				default:
					// Any other position is passed through unchanged with a fixed label.
					doneListener.onFilterDone(position, "代码错误", "");
					break;
			}

		}
	}


	@Override
	public String getTitle(int index) {
		// index must lie within titles, because getCount reports titles.length.
		return titles[index];
	}


	@Override
	public int getCount() {
		return titles.length;
	}


	@Override
	public int getMenuWidth(int index) {
		// Every tab gets the same 140dp width.
		return DensityUtils.dpToPx(context, 140);
	}


	public void setMoreTypeReply(MoreTypeReply moreTypeReply) {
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
		void onWorkTypeSelected(String workType);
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
