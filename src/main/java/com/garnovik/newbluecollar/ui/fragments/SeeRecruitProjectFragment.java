/*
 * Shows one recruit project read-only, taken from the fragment arguments as a Serializable stored
 * under PROJECT_INFO_KEY. onCreate reads the project, and initViews then sets the toolbar title,
 * fills the text views and makes the OK button finish the host activity. If no project was passed,
 * nothing is bound and the OK button gets no listener.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.SeeRecruitProjectBinding;

public class SeeRecruitProjectFragment extends BaseFragment<SeeRecruitProjectBinding> {

    private static final String TAG = "SeeRecruitProjectFragment";

    private OnFragmentInteractionListener listener;
    /**
     * Callers must put the AddedRecruitProjectInfo into the argument Bundle under this key before
     * calling newInstance.
     */
    public static final String PROJECT_INFO_KEY = "added_recruit_project_data";
    private  AddedRecruitProjectInfo projectInfo = null;

    public SeeRecruitProjectFragment() {
    }



    /**
     * The location view shows the address text, while its tag holds the region codes joined by
     * spaces. For example, codes 11, 1101 and 110101 give "11 1101 110101".
     */
    private void bindProjectInfo(){
        if(projectInfo!=null){
            binding.projectName.setText(projectInfo.getProjectName());
            binding.projectLocation.setText(projectInfo.getAddress());

            String provinceCode = String.valueOf(projectInfo.getProvinceCode());
            String cityCode = String.valueOf(projectInfo.getCityCode());
            String countryCode = String.valueOf(projectInfo.getAreaCode());

            String code = "";
            if(provinceCode!=null){
                code+=provinceCode;
            }
            if(cityCode!=null){
                code+=(" "+cityCode);
            }
            if(countryCode!=null){
                code+=(" "+countryCode);
            }

            // The tag, not the visible text, carries the codes, so code that reads this view must
            // use getTag.
            binding.projectLocation.setTag(code);

            binding.contacts.setText(projectInfo.getContacts());
            binding.contactsPhone.setText(projectInfo.getContactsPhone());
            binding.projectDescription.setText(projectInfo.getProjectDescription());
        }
    }

    private void setupViews(){
        // Without project info, the toolbar title is left unchanged and the OK button does
        // nothing.
        if(projectInfo==null){
            return;
        }

        ((BaseActivity) getActivity()).setToolbarTitle(projectInfo.getProjectName());

        bindProjectInfo();

        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK finishes the whole host activity without a result.
                getActivity().finish();
            }
        });
    }

    public static SeeRecruitProjectFragment newInstance(Bundle args) {
        SeeRecruitProjectFragment fragment = new SeeRecruitProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public SeeRecruitProjectBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // attachToParent is ignored and false is always passed.
        return SeeRecruitProjectBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails fast if the host does not implement the listener.
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getSerializable returns null when the key is absent, so projectInfo stays null and
            // setupViews returns early.
            projectInfo = (AddedRecruitProjectInfo)getArguments().getSerializable(PROJECT_INFO_KEY);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
