/*
 * Forms the first step of profile completion: the user taps one of three rows to pick a category,
 * stored as 1, 2 or 3, and only the chosen row shows its mark. Tapping Next posts that category as
 * JSON with the session's access token in an Authorization header. On success, it passes the host
 * activity a bundle with the category and the class name of PerfectInfoStepTwoFragment. The tagged
 * request and the disposables are cleared in onDestroyView.
 */
package com.garnovik.newbluecollar.ui.fragments.perfectinfo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.AppBEApi;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.BaseModel;

import app.databinding.FragmentPerfectInfoStepOneBinding;
import app.base.BaseFragment;
import app.util.UserSession;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PerfectInfoStepOneFragment extends BaseFragment<FragmentPerfectInfoStepOneBinding> implements View.OnClickListener
{

    private OnFragmentInteractionListener listener;
    private View view = null;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Defaults to 1, the value the company row sets, so tapping Next before choosing a row submits
     * 1.
     */
    private int userCategory = 1;
    /**
     * Key used to cancel the category request in onDestroyView.
     */
    private String requestTag = "completeCategory";

    @Override
    public void initViews()
    {
        setupViews();
    }

    @Override
    public FragmentPerfectInfoStepOneBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentPerfectInfoStepOneBinding.inflate(inflater, container, false);
    }

    private void setupViews() {
        binding.llLayout.setBackgroundColor(Color.parseColor("#1f1f32"));
        binding.tvNext.setOnClickListener(this);
        binding.rlCompany.setOnClickListener(this);
        binding.rlTeam.setOnClickListener(this);
        binding.rlPersonal.setOnClickListener(this);
    }

    public static PerfectInfoStepOneFragment newInstance(Bundle args)
    {
        PerfectInfoStepOneFragment fragment =  new PerfectInfoStepOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.tv_next:
                submitCategory();
                break;

            // Each row sets its own category value and hides the other two marks, so exactly one
            // mark shows after any tap.
            case R.id.rl_company:
                userCategory = 1;
                binding.ivCompanyChoose.setVisibility(View.VISIBLE);
                binding.ivTeamChoose.setVisibility(View.GONE);
                binding.ivPersonalChoose.setVisibility(View.GONE);
                break;

            case R.id.rl_team:
                userCategory = 2;
                binding.ivCompanyChoose.setVisibility(View.GONE);
                binding.ivTeamChoose.setVisibility(View.VISIBLE);
                binding.ivPersonalChoose.setVisibility(View.GONE);
                break;

            case R.id.rl_personal:
                userCategory = 3;
                binding.ivCompanyChoose.setVisibility(View.GONE);
                binding.ivTeamChoose.setVisibility(View.GONE);
                binding.ivPersonalChoose.setVisibility(View.VISIBLE);
                break;


            default:
                break;
        }
    }

    private void submitCategory()
    {
        // The headers are built fresh on each submit, so the token is read from UserSession when
        // Next is tapped.
        Map<String,String> headers = new HashMap<>();
        headers.put("Content-Type","application/json");
        headers.put("Authorization","Bearer" + UserSession.getInstance().getAccessToken());
        Map<String,Integer> params = new HashMap<>();
        // For example, tapping the team row and then Next sends {"category":2}.
        params.put("category",userCategory);
        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.get("application/json;charset=UTF-8"),strEntity);
        RetrofitManager.getInstance().
                requestData(
                        RetrofitManager.getInstance().createService(AppBEApi.class).completeCategory(headers, body), requestTag,
                        true,
                        new RetrofitManager.RequestListener<BaseModel>() {
                            @Override
                            public void onSuccess(BaseModel response) {
                                // Success does not check the response body. Any reply that reaches
                                // onSuccess advances to the next step.
                                Bundle dataBundle = new Bundle();
                                dataBundle.putInt("userCategory",userCategory);
                                // The host reads this bundle, with the category and the class name
                                // of the next fragment, under these keys.
                                dataBundle.putString("target_fragment_name", PerfectInfoStepTwoFragment.class.getName());
                                listener.onFragmentInteraction(dataBundle);
                            }

                            // Failures are ignored, so the user stays on this step and gets no
                            // message.
                            @Override
                            public void onError(boolean interrupt, Throwable e) {

                            }
                        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears subscriptions and cancels the tagged request when the view is destroyed, not in
        // onDestroy.
        if (disposables != null) {
            disposables.dispose();
        }
        RetrofitManager.getInstance().cancelByKey(requestTag);
    }
}
