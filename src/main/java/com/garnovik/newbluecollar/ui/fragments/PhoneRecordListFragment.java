/*
 * Shows the logged-in user's call records one page at a time, for the section passed in through
 * newInstance. initViews parses the user from the session JSON, makes the fragment the list's
 * pull/load-more listener and starts a pull refresh. onRefresh and onLoadMore set pageNumber and
 * call loadRecords, which posts a JSON filter and hands each page to showRecords. showRecords
 * builds the adapter and click handler on first use, then either replaces or appends rows. Tapping
 * a row fills the shared contact fields and opens the ContactUploader call popup.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.model.BaseModel;
import com.garnovik.newbluecollar.model.CallPhoneListApply;
import com.garnovik.newbluecollar.model.CallPhoneListReply;
import com.garnovik.newbluecollar.model.UserLoginInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.PhoneRecordAdapter;
import app.base.BaseFragment;
import app.databinding.FragmentPhoneRecordListBinding;
import app.util.ContactUploader;
import app.util.FieldMapper;
import app.util.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of the current user's call records. The fragment is its own pull/load-more listener:
 * onRefresh() restarts at page 1 and onLoadMore() asks for the next page.
 */
public class PhoneRecordListFragment extends BaseFragment<FragmentPhoneRecordListBinding> implements ZRecyclerView.PullLoadMoreListener {
    private static final String TAG = "PhoneRecordListFragment";
    /**
     * Argument key written by newInstance and read back in createBinding.
     */
    private static final String SECTION_NUMBER_KEY = "section_number";
    public String currentUserId;

    private PhoneRecordAdapter recordAdapter;

    /**
     * 1-based page number sent as "current". onRefresh() resets it to 1 and onLoadMore() increments it before
     * loading.
     */
    private int pageNumber = 1;
    /**
     * Stays 1 when the fragment has no arguments. It chooses the filter key, is passed to
     * PhoneRecordAdapter and picks which partner fields a click reads.
     */
    private int sectionNumber = 1;

    public String userRealName;
    public Long lastCallTime;
    /**
     * Created in initUserInfo, which runs before any row can be clicked, so the click handler
     * never sees it unset.
     */
    private ContactUploader callPopup;
    public String userPhone;
    public String workHuntingId;
    public String createdById;

    public String partnerName;
    public String partnerPhone;
    private Gson gson;
    /**
     * Stores the section in the arguments Bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static PhoneRecordListFragment newInstance(int sectionNumber) {
        PhoneRecordListFragment fragment = new PhoneRecordListFragment();
        Bundle args = new Bundle();
        args.putInt(SECTION_NUMBER_KEY, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentPhoneRecordListBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {

        // Arguments are read here, before initViews starts the first load, so loadRecords already
        // uses the right section.
        if (getArguments() != null) {
            sectionNumber = getArguments().getInt(SECTION_NUMBER_KEY);
        }
        // Always passes false, whatever attachToRoot says.
        return FragmentPhoneRecordListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        // gson must exist before initUserInfo, which parses the session JSON with it.
        gson = new Gson();
        initUserInfo();
        // The listener is registered before refreshWithPull so that the refresh it starts reaches
        // onRefresh.
        binding.recyclerView.setOnPullLoadMoreListener(this);
        binding.recyclerView.refreshWithPull();
    }


    /**
     * isLoadMore 0 means a refresh that replaces the rows. Any other value appends rows and, on
     * error, rolls pageNumber back.
     */
    private void loadRecords(int isLoadMore) {

        List<CallPhoneListApply.QueryFilterDTO> queryFilter = new ArrayList<>();

        // Section 2 lists calls received by the user, otherwise calls made by the user
        String keyName = "callingUserId";
        // Sections other than 1 and 2 keep the callingUserId default.
        switch (sectionNumber) {
            case 1:
                keyName = "callingUserId";
                break;
            case 2:
                keyName = "acceptPhoneUserId";
                break;
        }
        CallPhoneListApply.QueryFilterDTO isHiddenFilter = new CallPhoneListApply.QueryFilterDTO(keyName, "eq", currentUserId);

        queryFilter.add(isHiddenFilter);

        // Both filters go out together in one JSON array, so records must match the user key and
        // type "0".
        CallPhoneListApply.QueryFilterDTO statusFilter = new CallPhoneListApply.QueryFilterDTO("type", "eq", "0");

        queryFilter.add(statusFilter);

        CallPhoneListApply filter = new CallPhoneListApply();
        // The filter list travels as a JSON string inside queryFilter, and FieldMapper.toMap turns
        // the whole object into request parameters. For example, the third page sends current=3,
        // size=10.
        filter.queryFilter = new Gson().toJson(queryFilter);
        filter.current = pageNumber;
        filter.size = 10;

        RetrofitManager.getInstance().requestData(RetrofitManager.getInstance().createService(AppBEApi.class)
                .getCallPhoneList(buildHeaders(), FieldMapper.toMap(filter)), TAG, true, new RetrofitManager.RequestListener<BaseModel<CallPhoneListReply>>() {
            @Override
            public void onSuccess(BaseModel<CallPhoneListReply> response) {
                // A null response or null data leaves the list unchanged. setPullLoadMoreCompleted runs after every
                // outcome, including errors.
                if (response != null && response.data != null) {
                    CallPhoneListReply data = response.data;
                    List<CallPhoneListReply.RecordsDTO> records = data.records;

                    showRecords(records, isLoadMore == 0);
                }
                binding.recyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(boolean isUserError, Throwable error) {
                // Undoes the increment from onLoadMore. If pageNumber was 2, load-more makes it 3,
                // and an error returns it to 2, so the next load-more asks for page 3 again.
                // Refresh errors leave it at 1.
                if (isLoadMore != 0) pageNumber--;
                binding.recyclerView.setPullLoadMoreCompleted();

            }
        });

    }

    /**
     * Built fresh for each request, so the access token is read from UserSession at call time.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());

        return headers;
    }


    private void initUserInfo() {

        String userLoginInfo = UserSession.getInstance().getUserLoginInfo();
        // Assumes the stored login JSON holds a sysUser object, whose id becomes the filter value
        // in loadRecords.
        UserLoginInfo userInfo = gson.fromJson(userLoginInfo, UserLoginInfo.class);
        UserLoginInfo.SysUserInfo sysUser = userInfo.sysUser;
        currentUserId = sysUser.id;
        userRealName = sysUser.realName;
        userPhone = sysUser.phone;
        // Seeded with the current time here and overwritten on every row click.
        lastCallTime = Calendar.getInstance().getTimeInMillis();
        callPopup = new ContactUploader();
    }


    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadRecords(0);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; onError in loadRecords decrements it when the page
        // fails.
        pageNumber++;
        loadRecords(1);
    }

    public void showRecords(List<CallPhoneListReply.RecordsDTO> records, boolean isNew) {
        // The adapter and the click listener are created only once, on the first successful
        // response. Later pages reuse them.
        if (recordAdapter == null) {
            recordAdapter = new PhoneRecordAdapter(sectionNumber);
            binding.recyclerView.setAdapter(recordAdapter);
            binding.recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CallPhoneListReply.RecordsDTO>() {
                @Override
                public void onItemClick(View v, int position, CallPhoneListReply.RecordsDTO item) {

                    workHuntingId = String.valueOf(item.workHuntingId);
                    // In section 1 the partner id comes from acceptPhoneUserId; in every other
                    // section it comes from createdBy.
                    createdById = String.valueOf(sectionNumber == 1 ? item.acceptPhoneUserId : item.createdBy);
                    // This local shadows the userPhone field. It ends up holding the partner's
                    // phone for showCallPopup, while the field still holds the logged-in user's
                    // phone.
                    String userPhone = "";
                    switch (sectionNumber) {
                        case 1:
                            partnerName = item.callUserName;
                            userPhone = partnerPhone = item.callUserPhone;
                            break;
                        case 2:
                            partnerName = item.acceptUserName;
                            userPhone = partnerPhone = item.acceptUserPhone;
                            break;
                        // For any other section, partnerName and partnerPhone keep their values
                        // from the previous click, and the local phone stays empty.
                        default:

                            break;
                    }
                    lastCallTime = Calendar.getInstance().getTimeInMillis();
                    // All popup values are copied from the fields just before the popup is shown.
                    callPopup.setName(createdById);
                    callPopup.setPhone(userRealName);
                    // The qualified this is needed to reach the userPhone field past the local of
                    // the same name.
                    callPopup.setCompany(PhoneRecordListFragment.this.userPhone);
                    callPopup.setUserId(lastCallTime);
                    callPopup.setAddress(partnerName);
                    callPopup.setRemark(partnerPhone);
                    callPopup.setEmail(currentUserId);
                    callPopup.setTitle(workHuntingId);
                    callPopup.showCallPopup(getActivity(),
                            getView().getRootView(), userPhone);
                }
            });
        }

        // isNew is true only for the page-1 load from onRefresh(), which goes to setDatas. Load-more pages go to
        // addDatas.
        if (isNew)
            recordAdapter.setDatas(records);
        else
            recordAdapter.addDatas(records);
    }

}
