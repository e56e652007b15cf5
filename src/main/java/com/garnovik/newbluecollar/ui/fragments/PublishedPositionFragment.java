/*
 * Lists the positions the logged-in user has published in a paged load-more list, and lets the
 * user delete or edit each one. loadPositions filters on the current user's id, requests the next
 * page and appends the results to the shared records list, which setupAdapter hands to the
 * adapter. The first successful non-empty page also wires the load-more listener, the divider, the
 * adapter and item clicks. Deleting goes through a confirm dialog and removePosition, which drops
 * the row locally once the server answers with code "00". Coming back from the edit screen with
 * RESULT_OK clears records and the page counter and reloads from page one.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.PublishedPositionInfo;
import com.garnovik.newbluecollar.model.PublishedPositionInfoWrap;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.garnovik.newbluecollar.model.WorkQueryFilter;
import com.garnovik.newbluecollar.ui.activities.PositionReleaseActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.PublishedPositionAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentPublishedPositionBinding;
import app.dialog.ConfirmDialog;
import app.util.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishedPositionFragment extends BaseFragment<FragmentPublishedPositionBinding> {
    private static final String TAG = "PublishedPositionFragment";

    /**
     * Request code for the edit screen; onActivityResult reloads only when this code arrives
     * together with RESULT_OK.
     */
    public static final int REQUEST_CODE_RELEASE = 420;
    /**
     * Sent as "size"; a page holding fewer records than this is treated as the last one and turns
     * load-more off.
     */
    public static final int PAGE_SIZE            = 5;

    private OnFragmentInteractionListener listener;

    private PublishedPositionAdapter adapter = null;

    /**
     * Number of the last page requested; starting at 0 makes the first request ask for page 1.
     */
    private int                         currentPage = 0;
    /**
     * Collects every page loaded so far and is the list handed to the adapter, so a reload must
     * clear it together with currentPage.
     */
    private List<PublishedPositionInfo> records     = new ArrayList<>();

    public PublishedPositionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroy() {
        // Cancels the requests tagged with TAG so their callbacks, which touch the binding and the
        // activity, do not run after the fragment is destroyed.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }

    @Override
    public FragmentPublishedPositionBinding createBinding(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean b) {
        // Passing false leaves attaching the inflated root to the fragment machinery rather than
        // adding it to the container here.
        return FragmentPublishedPositionBinding.inflate(layoutInflater,
                                                        viewGroup,
                                                        false);
    }

    @Override
    public void initViews() {
        // Only the first page is fetched here; the adapter and list listeners are created later,
        // once data arrives.
        refreshPositions();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // After an edit the adapter is emptied, then records and currentPage are reset so the next
        // request asks for page 1 again. Load-more is re-enabled in case a short last page had
        // turned it off. The adapter exists at this point because the edit screen is opened only
        // from a list row.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_RELEASE) {
            adapter.setDatas(new ArrayList<>());
            adapter.notifyDataSetChanged();

            this.records.clear();
            this.currentPage = 0;
            binding.positionsList.setIsLoadMoreEnabled(true);

            this.loadPositions(true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener; a failed cast is rethrown with a
            // message naming the context.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Fetches the next page of the user's positions. With showLoading true (first load and
     * reloads) the activity's loading indicator is shown and later dismissed; with false
     * (load-more) the list's load-more state is ended instead.
     */
    private void loadPositions(boolean showLoading) {
        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        // The login info is stored as JSON text and is parsed here only to read the user id for
        // the filter.
        String userInfo = UserSession.getInstance().getUserLoginInfo();

        Gson converter = new Gson();
        UserLoginInfo loginInfo = converter.fromJson(userInfo, UserLoginInfo.class);

        List<WorkQueryFilter> queryFilters = new ArrayList();
        // Only positions whose createdBy equals the logged-in user's id are requested.
        queryFilters.add(new WorkQueryFilter("createdBy", "eq", loginInfo.sysUser.id));

        // The filter list goes out as one JSON string in the "queryFilter" parameter, not as a
        // nested object.
        String jsonStr = converter.toJson(queryFilters);
        Map<String, Object> params = new HashMap<>();
        params.put("queryFilter", jsonStr);
        // The counter advances before the request is sent and steps back if the request fails.
        params.put("current", ++this.currentPage);
        params.put("size", PAGE_SIZE);

        RetrofitManager.getInstance()
                       .requestData(RetrofitManager.getInstance()
                                                   .createService(AppBEApi.class)
                                                   .getPublishedPositions(header, params),
                                    TAG,
                                    true,
                                    new RetrofitManager.RequestListener<BaseModel<PublishedPositionInfoWrap>>() {
                                        @Override
                                        public void onSuccess(BaseModel<PublishedPositionInfoWrap> response) {
                                            // The indicator is dismissed only on the path that
                                            // showed it.
                                            if(showLoading) {
                                                ((BaseActivity) getActivity()).dismissLoading();
                                            }

                                            if(response != null && response.data != null) {
                                                PublishedPositionInfoWrap infoWrap = response.data;
                                                // An empty or missing page adds nothing and leaves
                                                // load-more as it was. For example, with PAGE_SIZE 5
                                                // a page of 3 records turns load-more off, while a
                                                // page of 5 leaves it on.
                                                if(infoWrap.records != null && infoWrap.records.size() > 0) {
                                                    if(infoWrap.records.size() < PAGE_SIZE) {
                                                        binding.positionsList.setIsLoadMoreEnabled(false);
                                                    }

                                                    // New records are appended to the accumulated list,
                                                    // and the whole list is pushed to the adapter, which
                                                    // is built on the first call.
                                                    records.addAll(infoWrap.records);
                                                    setupAdapter(records);
                                                }
                                            }

                                            // Load-more requests end the list's loading state
                                            // whether or not data came back.
                                            if(!showLoading) {
                                                binding.positionsList.setPullLoadMoreCompleted();
                                            }
                                        }

                                        @Override
                                        public void onError(boolean offline, Throwable throwable) {
                                            // Undoes the increment made before sending, so the
                                            // next attempt asks for the same page. For example, if
                                            // page 2 fails, currentPage goes from 2 back to 1, and
                                            // the next load-more requests page 2 again.
                                            currentPage--;

                                            if(showLoading) {
                                                ((BaseActivity) getActivity()).dismissLoading();
                                            }

                                            if(!showLoading) {
                                                binding.positionsList.setPullLoadMoreCompleted();
                                            }
                                        }
                                    });

        // The indicator is shown after the request has been handed to RetrofitManager; the
        // callbacks above dismiss it.
        if(showLoading) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    /**
     * Creates and wires the adapter on first use; later calls only give it the list and redraw.
     */
    private void setupAdapter(List<PublishedPositionInfo> records) {
        if(this.adapter == null) {
            // Pull-to-refresh is switched off in refreshPositions, so only load-more does work,
            // and it fetches the next page without the loading dialog.
            binding.positionsList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                }

                @Override
                public void onLoadMore() {
                    loadPositions(false);
                }
            });

            // Puts a vertical divider drawn from the transparent 10dp drawable between rows.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.trans_divider_10dp));

            binding.positionsList.addItemDecoration(itemDecoration);

            this.adapter = new PublishedPositionAdapter(getActivity());
            this.adapter.setDatas(records);

            binding.positionsList.setAdapter(this.adapter);

            // The click reports the child view that was tapped, so the delete and edit views of a
            // row are told apart by id.
            binding.positionsList.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PublishedPositionInfo>() {
                @Override
                public void onItemClick(View view, int position, PublishedPositionInfo itemData) {
                    if(view.getId() == R.id.delete) {
                        // The position is removed only if the user confirms; cancel just closes
                        // the dialog.
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
                                                                        "",
                                                                        getString(R.string.remove_published_position_tips),
                                                                        getString(R.string.dialog_ok),
                                                                        new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                removePosition(position, itemData);
                                                                            }
                                                                        },
                                                                        getString(R.string.dialog_cancel),
                                                                        new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                dialog.dismiss();
                                                                            }
                                                                        });
                        confirmDialog.show();
                    }
                    else if(view.getId() == R.id.edit) {
                        Bundle bundle = new Bundle();
                        // The tapped item is passed to the release screen under
                        // "published_position_info_data"; starting it for a result lets
                        // onActivityResult reload after a save.
                        bundle.putSerializable("published_position_info_data", itemData);
                        Intent intentEdit = new Intent(getActivity(), PositionReleaseActivity.class);
                        intentEdit.putExtras(bundle);
                        startActivityForResult(intentEdit, REQUEST_CODE_RELEASE);
                    }
                }
            });
        } else {
            // Later pages give the adapter the same accumulated list and redraw every row.
            this.adapter.setDatas(records);
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * First load: requests page 1 with the loading dialog, enables load-more and disables
     * pull-to-refresh.
     */
    private void refreshPositions() {
        this.loadPositions(true);
        binding.positionsList.setIsLoadMoreEnabled(true);
        binding.positionsList.setIsRefreshEnabled(false);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PublishedPositionFragment.
     */
    public static PublishedPositionFragment newInstance(Bundle bundle) {
        // Arguments attached with setArguments are kept by the framework when the fragment is
        // recreated.
        PublishedPositionFragment fragment = new PublishedPositionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Deletes one position on the server by its id, then removes the tapped row from the adapter's
     * list; a null item does nothing.
     */
    private void removePosition(int position, PublishedPositionInfo itemData) {
        if(itemData == null) {
            return;
        }

        Map<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json");
        header.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());


        RetrofitManager.getInstance()
                       .requestData(RetrofitManager.getInstance()
                                                   .createService(AppBEApi.class)
                                                   .removePublishedPosition(header, itemData.getId()),
                                    TAG,
                                    true,
                                    new RetrofitManager.RequestListener<BaseModel<Object>>() {
                                        @Override
                                        public void onSuccess(BaseModel<Object> response) {
                                            ((BaseActivity) getActivity()).dismissLoading();

                                            // Only response code "00" counts as success; any other
                                            // code leaves the list unchanged.
                                            if(response.code != null && response.code.equals("00")) {
                                                ArrayList<PublishedPositionInfo> itemList = PublishedPositionFragment.this.adapter.getDatas();

                                                // The index check skips the removal if the list no
                                                // longer reaches the tapped position. For example, a
                                                // tap on row 4 of a list that now holds 4 items
                                                // removes nothing.
                                                if(itemList != null && position < itemList.size()) {
                                                    itemList.remove(position);
                                                    PublishedPositionFragment.this.adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(boolean offline, Throwable throwable) {
                                            ((BaseActivity) getActivity()).dismissLoading();
                                        }
                                    });


        ((BaseActivity) getActivity()).showLoading();
    }
}
