/*
 * Shows one month of the logged-in user's daily work records as a paged list, fetched from the
 * backend five at a time. The month arrives as a "yyyy-MM" string under MONTH_TIME_KEY, and
 * initViews turns it into a start and end instant. It then requests the first page under a loading
 * dialog, and the list's load-more fires the later page requests. Each non-empty page is appended
 * to records and the whole list is handed to the adapter, while page counts requests and is rolled
 * back on failure. Tapping a row passes that record to the host activity so it can open
 * ModifyWorkRecordFragment.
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
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkDayRecord;
import com.garnovik.newbluecollar.model.WorkDayRecordWrap;
import com.garnovik.newbluecollar.model.WorkQueryFilter;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.WorkDayAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.WorkDayListBinding;
import app.util.UserSession;
import com.google.gson.Gson;

import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WorkDayListFragment extends BaseFragment<WorkDayListBinding> {
	/**
	 * Number of records asked for per request; a response with fewer than this switches load-more
	 * off.
	 */
	public static final int PAGE_SIZE = 5;
	/**
	 * Argument key for the month string, which must match the "yyyy-MM" pattern parsed in
	 * computeMonthRange; WorkMonthListFragment fills it from the tapped month.
	 */
	public static final String MONTH_TIME_KEY = "month_time";
	/**
	 * Also used as the request key, so onDestroy can cancel the requests this fragment started.
	 */
	private static final String TAG = "WorkDayListFragment";
	/**
	 * Host activity, cast in onAttach; it receives the bundle that names the next fragment.
	 */
	private OnFragmentInteractionListener listener;
	private WorkDayAdapter adapter = null;
	
	/**
	 * Last page number requested; loadRecords increments it before sending, so the first request
	 * asks for page 1.
	 */
	private int page = 0;
	/**
	 * All records loaded so far, in server order; the adapter is given this same list on each
	 * update.
	 */
	private List<WorkDayRecord> records = new ArrayList<>();
	private String monthTime = "";
	/**
	 * Inclusive start and exclusive end of the month, set by computeMonthRange; both must be
	 * non-null before loadRecords runs.
	 */
	private Date startDate = null;
	private Date endDate = null;
	
	public WorkDayListFragment() {
		
	}
	
	public static WorkDayListFragment newInstance(final Bundle bundle) {
		WorkDayListFragment fragment = new WorkDayListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// Fails at attach time when the host cannot take navigation callbacks, rather than
			// later on a row tap.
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
			// Without arguments monthTime stays empty, the parse fails, and no request is made.
			monthTime = getArguments().getString(MONTH_TIME_KEY);
		}
	}
	
	@Override
	public WorkDayListBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
		return WorkDayListBinding.inflate(inflater, container, false);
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
	 * isAction is true for the first load, which shows and dismisses the activity's loading
	 * dialog, and false for a load-more, which ends the list's load-more indicator instead.
	 */
	private void loadRecords(boolean isAction) {
		Map<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		String accessToken = UserSession.getInstance().getAccessToken();
		headers.put("Authorization", "Bearer" + accessToken);
		
		String userInfo = UserSession.getInstance().getUserLoginInfo();
		Gson jsonConverter = new Gson();
		// The session keeps the login user as JSON; its sysUser id restricts the query to that
		// user.
		UserLoginInfo loginUser = jsonConverter.fromJson(userInfo, UserLoginInfo.class);
		
		// only the current user's records within the selected month
		List<WorkQueryFilter> queryFilters = new ArrayList<>();
		queryFilters.add(new WorkQueryFilter("userId", "eq", loginUser.sysUser.id));
		// Both date bounds are sent as epoch milliseconds written as decimal strings.
		queryFilters.add(new WorkQueryFilter("recordDate", "ge", "" + startDate.getTime()));
		queryFilters.add(new WorkQueryFilter("recordDate", "lt", "" + endDate.getTime()));
		
		String filterStr = jsonConverter.toJson(queryFilters);
		
		Map<String, Object> body = new HashMap<>();
		body.put("queryFilter", filterStr);
		body.put("sortOrder", "desc");
		body.put("sortField", "recordDate");
		// Incremented before the request so successive calls ask for pages 1, 2, 3 and so on;
		// onError undoes it.
		body.put("current", ++page);
		body.put("size", PAGE_SIZE);
		
		RetrofitManager.getInstance().requestData(
			RetrofitManager.getInstance().createService(AppBEApi.class).getDayWorkRecord(headers, body), TAG, true,
			new RetrofitManager.RequestListener<BaseModel<WorkDayRecordWrap>>() {
				@Override
				public void onSuccess(final BaseModel<WorkDayRecordWrap> data) {
					if (isAction)
						((BaseActivity)getActivity()).dismissLoading();
					if (null != data && null != data.data) {
						List<WorkDayRecord> records = data.data.records;
						if (null != records && records.size() > 0) {
							// a short page means there is nothing more to load
							if (data.data.records.size() < PAGE_SIZE) binding.workDayList.setIsLoadMoreEnabled(false);
							// Appends to the field list, not the local one of the same name, so
							// earlier pages stay shown.
							WorkDayListFragment.this.records.addAll(data.data.records);
							WorkDayListFragment.this.showRecords(WorkDayListFragment.this.records);
						}
					}
					// Runs for empty or null responses too, so the load-more indicator stops after
					// every successful response.
					if (!isAction) binding.workDayList.setPullLoadMoreCompleted();
				}
				
				@Override
				public void onError(final boolean isCancel, final Throwable error) {
					// Rolls back the increment for both first loads and load-mores, so the next
					// request asks for the failed page again.
					page--;
					if (isAction)
						((BaseActivity)getActivity()).dismissLoading();
					if (!isAction) binding.workDayList.setPullLoadMoreCompleted();
				}
			});
		
		// Only the first load shows the blocking dialog; load-mores rely on the list's own
		// indicator.
		if (isAction) ((BaseActivity)getActivity()).showLoading();
	}
	
	/**
	 * Parses monthTime in the device's time zone, like the month list, sets the toolbar title to the
	 * month number, and stores the month's first day and the next month's first day in startDate and
	 * endDate. On a ParseException both stay null.
	 */
	private void computeMonthRange() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH);
		try {
			Date date = sdf.parse(monthTime);
			
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			
			// Calendar.MONTH is zero-based, so a parsed month index of 4 gives a title starting
			// with 5.
			int month = calendar.get(Calendar.MONTH) + 1;
			((BaseActivity)getActivity()).setToolbarTitle(month + getString(R.string.work_month_detail));
			
			// first day of the selected month
			calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
			startDate = calendar.getTime();
			
			// The end bound is sent with "lt", so it is the first day of the next month; records
			// made on the month's last day stay in range.
			calendar.add(Calendar.MONTH, 1);
			endDate = calendar.getTime();
		}
		catch (ParseException e) {
			e.printStackTrace();
		}
	}
	
	private void startLoading() {
		computeMonthRange();
		// A failed parse leaves the bounds null; then no request is made and the list stays empty.
		if (null == startDate || null == endDate) return;
		
		loadRecords(true);
		binding.workDayList.setIsLoadMoreEnabled(true);
		// Pull-to-refresh is off; the onRefresh callback in showRecords does nothing.
		binding.workDayList.setIsRefreshEnabled(false);
	}
	
	private void showRecords(List<WorkDayRecord> records) {
		// The first non-empty page installs the load-more listener, divider, adapter and row
		// click; later pages only refresh the adapter. An empty first page means this never runs
		// and load-more is never wired.
		if (null == adapter) {
			binding.workDayList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
				@Override
				public void onLoadMore() {
					loadRecords(false);
				}
				
				@Override
				public void onRefresh() {
				}
			});
			
			DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
			decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trans_divider_10dp));
			binding.workDayList.addItemDecoration(decoration);
			
			adapter = new WorkDayAdapter(getActivity());
			adapter.setDatas(records);
			binding.workDayList.setAdapter(adapter);
			
			binding.workDayList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkDayRecord>() {
				@Override
				public void onItemClick(final View view, final int position, final WorkDayRecord t) {
					Bundle bundle = new Bundle();
					// The tapped record travels as a Serializable, together with the class name of
					// the fragment the host should show.
					bundle.putSerializable("work_day_record", t);
					bundle.putString("target_fragment_name", ModifyWorkRecordFragment.class.getName());
					listener.onFragmentInteraction(bundle);
				}
			});
		}
		else {
			// Passes the grown list again and redraws every row.
			adapter.setDatas(records);
			adapter.notifyDataSetChanged();
		}
	}
}
