/*
 * Shows the user's monthly work statistics as a paged list, fetched five at a time and sorted by
 * recordDate descending, with an empty filter. initViews sets the toolbar title and requests the
 * first page under a loading dialog, and the list's load-more fires the later page requests. Each
 * non-empty page is appended to months and the full list is passed to the adapter. Tapping a month
 * hands its month time to the host activity, which can then open WorkDayListFragment for that
 * month.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.WorkMonthStatistic;
import com.garnovik.newbluecollar.model.WorkMonthStatisticWrap;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.WorkMonthAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.WorkMonthListBinding;
import app.util.UserSession;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkMonthListFragment extends BaseFragment<WorkMonthListBinding> {
	/**
	 * Page size per request; a shorter page turns load-more off.
	 */
	public static final int PAGE_SIZE = 5;
	/**
	 * Request key used in onDestroy to cancel this fragment's pending requests.
	 */
	private static final String TAG = "WorkMonthListFragment";
	private OnFragmentInteractionListener listener;
	private WorkMonthAdapter adapter = null;
	
	/**
	 * Last requested page, incremented before each request so the first one asks for page 1.
	 */
	private int page = 0;
	/**
	 * Statistics accumulated from every page, in server order.
	 */
	private List<WorkMonthStatistic> months = new ArrayList<>();
	
	public WorkMonthListFragment() { }
	
	public static WorkMonthListFragment newInstance(final Bundle bundle) {
		WorkMonthListFragment fragment = new WorkMonthListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			listener = (OnFragmentInteractionListener)context;
		}
		catch (ClassCastException e) {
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
	public WorkMonthListBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
		return WorkMonthListBinding.inflate(inflater, container, false);
	}
	
	@Override
	public void initViews() {
		startLoading();
	}
	
	@Override
	public void onDestroy() {
		RetrofitManager.getInstance().cancelByKey(TAG);
		
		super.onDestroy();
	}
	
	/**
	 * Load-more is enabled and refresh disabled; the onRefresh callback in showMonths does
	 * nothing.
	 */
	private void startLoading() {
		((BaseActivity)getActivity()).setToolbarTitle(getString(R.string.work_statistics));
		loadMonths(true);
		binding.workMonthList.setIsLoadMoreEnabled(true);
		binding.workMonthList.setIsRefreshEnabled(false);
	}
	
	private void loadMonths(boolean isAction) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		String accessToken = UserSession.getInstance().getAccessToken();
		headers.put("Authorization", "Bearer" + accessToken);
		
		Map<String, Object> body = new HashMap<>();
		// An empty JSON array string, so no filter is applied, unlike the day list, which filters
		// by user and date range.
		body.put("queryFilter", "[]");
		body.put("sortOrder", "desc");
		body.put("sortField", "recordDate");
		// Pre-increment: page 0 becomes 1 for the first request.
		body.put("current", ++page);
		body.put("size", PAGE_SIZE);
		
		RetrofitManager.getInstance().requestData(
			RetrofitManager.getInstance().createService(AppBEApi.class).statisticalByMonthByPage(headers, body), TAG, true,
			new RetrofitManager.RequestListener<BaseModel<WorkMonthStatisticWrap>>() {
				@Override
				public void onSuccess(final BaseModel<WorkMonthStatisticWrap> data) {
					if (isAction)
						((BaseActivity)getActivity()).dismissLoading();
					if (null != data && null != data.data) {
						List<WorkMonthStatistic> records = data.data.records;
						if (null != records && records.size() > 0) {
							// a short page means there is nothing more to load
							if (data.data.records.size() < PAGE_SIZE) binding.workMonthList.setIsLoadMoreEnabled(false);
							// Appends to the field, and that same list object goes to the adapter
							// each time.
							WorkMonthListFragment.this.months.addAll(data.data.records);
							WorkMonthListFragment.this.showMonths(WorkMonthListFragment.this.months);
						}
					}
					// Called even when the page is empty or null, so the load-more indicator
					// stops.
					if (!isAction) binding.workMonthList.setPullLoadMoreCompleted();
				}
				
				@Override
				public void onError(final boolean isCancel, final Throwable error) {
					if (isAction)
						((BaseActivity)getActivity()).dismissLoading();
					// The page counter is rolled back only after a failed load-more, so the next
					// load-more asks for that page again.
					if (!isAction) {
						page--;
						binding.workMonthList.setPullLoadMoreCompleted();
					}
				}
			});
		
		// The blocking dialog is shown only for the first load.
		if (isAction) ((BaseActivity)getActivity()).showLoading();
	}
	
	private void showMonths(List<WorkMonthStatistic> months) {
		// Setup runs once, on the first non-empty page; an empty first page leaves the list with
		// no adapter or load-more listener.
		if (null == adapter) {
			binding.workMonthList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
				@Override
				public void onLoadMore() {
					loadMonths(false);
				}
				
				@Override
				public void onRefresh() {
				}
			});
			
			DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
			decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trans_divider_10dp));
			binding.workMonthList.addItemDecoration(decoration);
			
			adapter = new WorkMonthAdapter(getActivity());
			adapter.setDatas(months);
			binding.workMonthList.setAdapter(adapter);
			
			binding.workMonthList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkMonthStatistic>() {
				@Override
				public void onItemClick(final View view, final int position, final WorkMonthStatistic t) {
					Bundle bundle = new Bundle();
					// The key matches WorkDayListFragment.MONTH_TIME_KEY, and the value must parse
					// there as "yyyy-MM" or that screen loads nothing.
					bundle.putString("month_time", t.getMonthTime());
					bundle.putString("target_fragment_name", WorkDayListFragment.class.getName());
					listener.onFragmentInteraction(bundle);
				}
			});
		}
		else {
			// Sets the grown list again and redraws all rows.
			adapter.setDatas(months);
			adapter.notifyDataSetChanged();
		}
	}
}
