/*
 * Shows the screen confirming that a recruit release succeeded, inside a host that must be a
 * BaseActivity and must implement OnFragmentInteractionListener. initViews sets the toolbar title,
 * hides the back arrow and wires the success text to close the host. submitRelease sends the
 * release request through RetrofitManager under the TAG key and shows a loading dialog. A reply
 * with code "00" opens a confirm dialog that returns RESULT_OK and finishes the host. onDestroy
 * cancels any request still registered under that key.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.FragmentRecruitReleaseSuccessBinding;
import app.dialog.ConfirmDialog;
import app.util.ToastUtils;
import app.util.UserSession;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

/**
 * The casts of getActivity() to BaseActivity here and in the request callbacks tie this fragment
 * to a BaseActivity host.
 */
public class RecruitReleaseSuccessFragment extends BaseFragment<FragmentRecruitReleaseSuccessBinding> {

    private static final String TAG = "RecruitReleaseSuccessFragment";

    private OnFragmentInteractionListener listener;

    public RecruitReleaseSuccessFragment() {

    }

    /**
     * 初始化
     */
    private void initViews6() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.release_success));
        ((BaseActivity) getActivity()).setBackArrowEnabled(false);

        binding.notifyBySmsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Tapping the success text finishes the whole host activity without setting a result,
        // unlike the dialog path in submitRelease.
        binding.releaseSuccessText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * Arguments go through setArguments so the framework restores them when it re-creates the
     * fragment.
     */
    public static RecruitReleaseSuccessFragment newInstance(Bundle args) {
        RecruitReleaseSuccessFragment fragment = new RecruitReleaseSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void submitRelease(){
        HashMap<String, String> headerMap = new HashMap<>();
        // The token is read from the session each time a request is built, so the current
        // session's token is sent.
        headerMap.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        headerMap.put("Content-Type", "application/json");

        new Gson();
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"),
                "");

        AppBEApi api = RetrofitManager.getInstance().createService(AppBEApi.class);
        // TAG is the key that onDestroy passes to cancelByKey; both callbacks dismiss the loading
        // dialog that showLoading opens right after the request is queued.
        RetrofitManager.getInstance().requestData(api.putRecruitRelease(headerMap, body), TAG, true, new RetrofitManager.RequestListener<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> data) {
                ((BaseActivity) getActivity()).dismissLoading();
                // Only the code "00" counts as success; a null or other code goes to the toast
                // with the server's message.
                if (data.code != null && data.code.equals("00")) {
                    ConfirmDialog dialog = new ConfirmDialog(getActivity(), "", getString(R.string.commit_success), getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // RESULT_OK tells whoever started the host activity that the
                            // submission went through.
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }, null, null);
                    dialog.show();
                } else {
                    ToastUtils.showToast(getActivity(), data.message);
                }
            }

            @Override
            public void onError(boolean isParseErr, Throwable e) {
                ((BaseActivity) getActivity()).dismissLoading();
            }
        });
        ((BaseActivity) getActivity()).showLoading();
    }

    @Override
    public void initViews() {
        initViews6();
    }

    @Override
    public FragmentRecruitReleaseSuccessBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // attachToParent is ignored and false is always passed, so the fragment framework attaches
        // the root view itself.
        return FragmentRecruitReleaseSuccessBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the listener fails at attach time with a message naming
        // the host.
        try {
            listener = (OnFragmentInteractionListener) context;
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
    public void onDestroy() {
        // Cancels pending requests registered under the same TAG key that was given to
        // requestData.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
