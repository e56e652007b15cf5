/*
 * Supplies the three drop-down panels of a workers filter bar. Tab 0 is a status list from the
 * workers_status_title string array, tab 1 a work-type fragment in single-click mode, and tab 2 a
 * list of project names. Each selection goes first to its typed listener and then straight to
 * doneListener, with the tab index and empty texts. There is no null check on that call, so both
 * doneListener and the typed listeners must be non-null. Project names are copied into the list
 * when the panel is built, but clicks look the position up in whatever projects holds at click
 * time.
 */
package com.garnovik.newbluecollar.widgets.select.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.garnovik.newbluecollar.model.WorkTypeCategory;
import com.garnovik.newbluecollar.ui.fragments.SelectWorkTypeFragment;
import com.garnovik.newbluecollar.widgets.select.OnFilterDoneListener;
import com.garnovik.newbluecollar.widgets.select.view.FilterCheckedTextView;
import com.garnovik.newbluecollar.widgets.select.view.SingleListView;

import app.util.DensityUtils;
import core.common.app.widget.select.adapter.TextItemAdapter;
import core.support.ui.fragment.FragmentFinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DropMenuWorkersAdapter implements MenuAdapter {

	/**
	 * 项目列表
	 */
	private List<AddedRecruitProjectInfo> projects = new ArrayList<>();
	;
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
	 * listener must not be null, because every panel callback calls it directly.
	 */
	public DropMenuWorkersAdapter(Context context, String[] titles, OnFilterDoneListener listener) {
		this.context = context;
		this.titles = titles;
		this.doneListener = listener;
	}

	/**
	 * 返回上下文
	 *
	 * @return 上下文对象
	 */
	public static Context getContext(DropMenuWorkersAdapter adapter) {
		// Lets the anonymous item adapters reach the context for their dp conversion.
		return adapter.context;
	}

	/**
	 * 条件回调
	 */
	public static OnFilterDoneListener getDoneListener(DropMenuWorkersAdapter adapter) {
		// Used by the panel callbacks to send each selection, with no null check.
		return adapter.doneListener;
	}

	/**
	 * 项目列表
	 */
	public static List getProjects(DropMenuWorkersAdapter adapter) {
		// Returns the raw list, so callers cast each element back to AddedRecruitProjectInfo.
		return adapter.projects;
	}

	@Override
	public View createView(int tabPosition, FrameLayout parentContainer) {
		// Indices outside 0–2 return the container's existing child at that index, or null.
		View popupView = parentContainer.getChildAt(tabPosition);
		switch (tabPosition) {
			case 0:
				popupView = createStatusView();
				break;
			case 1:
				popupView = createWorkTypeView();
				break;
			case 2:
				popupView = createProjectView();
				break;
		}
		return popupView;
	}

	//项目列表视图
	private View createProjectView() {
		// Names are copied once, at build time; if projects is null, the panel shows an empty
		// list.
		List<String> strings = new ArrayList<>();
		if (projects != null) {
			for (int i = 0; i < projects.size(); i++) {
				strings.add(projects.get(i).getProjectName());
			}
		}
		SingleListView<String> listView = new SingleListView<String>(context)
				.adapter(new TextItemAdapter<String>(null, context) {
					@Override
					public void styleItem(FilterCheckedTextView ft) {
						int padding = DensityUtils.dpToPx(DropMenuWorkersAdapter.getContext(DropMenuWorkersAdapter.this), 15);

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
						String workName = null;
						String workId = null;
						// The position is checked against the current projects list. If
						// setProjects replaced it with a shorter list, or with null, after the
						// panel was built, the id and name stay null but are still reported.
						if (getProjects(DropMenuWorkersAdapter.this) != null && position < getProjects(DropMenuWorkersAdapter.this).size()) {
							workId = ((AddedRecruitProjectInfo) getProjects(DropMenuWorkersAdapter.this).get(position)).getId();
							workName = ((AddedRecruitProjectInfo) getProjects(DropMenuWorkersAdapter.this).get(position)).getProjectName();
						}
						// projectListener must be set before a row is clicked.
						projectListener.onProjectChosen(workId, workName);
						getDoneListener(DropMenuWorkersAdapter.this).onFilterDone(2, "", "");
					}
				});
		listView.setList(strings, 0);
		return listView;
	}


	//工种视图
	private View createWorkTypeView() {
		View view = LayoutInflater.from(context).inflate(R.layout.item_select_work_fragment, null);
		SelectWorkTypeFragment selectWorkTypeFragment = (SelectWorkTypeFragment) FragmentFinder.from(context).findFragment(R.id.fg_work);
		// Single-click mode, and only the first selected entry is used below.
		selectWorkTypeFragment.setSingleClickMode(true);
		selectWorkTypeFragment.setCallbackListener(new SelectWorkTypeFragment.OnWorkCallbackListener() {
			@Override
			public void onWorkTypesSelected(ArrayList<WorkTypeCategory.CompanyWorkType> list) {
				// An empty or null selection is reported as null id and null name; otherwise the
				// first entry's id comes before its name, following the interface order.
				if (list == null || list.size() <= 0) {
					workTypeListener.onWorkTypeChosen(null, null);
				} else {
					workTypeListener.onWorkTypeChosen(list.get(0).id, list.get(0).name);
				}
				// Reported as index 1 with empty texts.
				getDoneListener(DropMenuWorkersAdapter.this).onFilterDone(1, "", "");
			}
		});
		return view;
	}

	//状态视图
	private View createStatusView() {
		// The status rows come from a string array resource, so a row's position is its index in
		// that array.
		List statusList = Arrays.asList(context.getResources().getStringArray(R.array.workers_status_title));
		SingleListView<String> listView = new SingleListView<String>(context)
				.adapter(new TextItemAdapter<String>(null, context) {
					@Override
					public void styleItem(FilterCheckedTextView ft) {
						int padding = DensityUtils.dpToPx(DropMenuWorkersAdapter.getContext(DropMenuWorkersAdapter.this), 15);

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
						// The row position is passed as the int argument and the row text as the
						// status; statusListener must be set.
						statusListener.onStatusChosen(position, item);
						// Reported as index 0 with empty texts.
						getDoneListener(DropMenuWorkersAdapter.this).onFilterDone(0, "", "");
					}
				});
		listView.setList(statusList, 0);
		return listView;
	}

	@Override
	public String getTitle(int index) {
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


	public void setProjects(List<AddedRecruitProjectInfo> projects) {
		// Replaces the list used by clicks at once, but the names shown change only when the
		// project panel is built again; null is accepted, because both project paths check for it.
		this.projects = projects;
	}

	/**
	 * 项目监听
	 */
	public OnProjectCallbackListener projectListener;
	/**
	 * 状态监听
	 */
	public OnStatusCallbackListener statusListener;
	/**
	 * 工种选择监听
	 */
	public OnWorkTypeCallbackListener workTypeListener;

	public void setProjectListener(OnProjectCallbackListener projectListener) {
		this.projectListener = projectListener;
	}

	public void setStatusListener(OnStatusCallbackListener statusListener) {
		this.statusListener = statusListener;
	}

	public void setWorkTypeListener(OnWorkTypeCallbackListener workTypeListener) {
		this.workTypeListener = workTypeListener;
	}

	/**
	 * 工种选择监听
	 */
	public interface OnWorkTypeCallbackListener {
		void onWorkTypeChosen(String workTypeId, String workType);
	}

	/**
	 * 项目监听
	 */
	public interface OnProjectCallbackListener {
		/**
		 * 项目监听
		 *
		 * @param projectId   项目ID
		 * @param projectName 项目名称
		 */
		void onProjectChosen(String projectId, String projectName);
	}

	/**
	 * 状态监听
	 */
	public interface OnStatusCallbackListener {
		/**
		 * 状态监听
		 */
		void onStatusChosen(int auth, String status);
	}
}
