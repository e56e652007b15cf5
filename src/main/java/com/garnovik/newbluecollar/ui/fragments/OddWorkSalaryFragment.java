/*
 * Collects a pay mode and a reference salary for an odd job and returns them to the calling
 * activity. The radio group keeps the unit label in step with the chosen mode. The OK button
 * checks and parses the amount, puts a readable description, a mode code and the amount into the
 * result intent, and finishes with RESULT_OK.
 */
package com.garnovik.newbluecollar.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.databinding.OddWorkSalaryBinding;
import app.util.ToastUtils;

public class OddWorkSalaryFragment extends BaseFragment<OddWorkSalaryBinding> {
    private static final String TAG = "OddWorkSalaryFragment";

    /**
     * Result-extra keys the caller reads: the text description, the mode code and the integer
     * amount.
     */
    public static final String EXTRA_DESCRIPTION = "odd_work_salary_description";
    public static final String EXTRA_SALARY_MODE = "pay_salary_mode";
    public static final String EXTRA_REFERENCE_SALARY = "reference_salary";

    private OnFragmentInteractionListener mListener;

    public static OddWorkSalaryFragment newInstance(Bundle args) {
        OddWorkSalaryFragment fragment = new OddWorkSalaryFragment();
        fragment.setArguments(args);
        return fragment;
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
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public OddWorkSalaryBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot) {
        return OddWorkSalaryBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        setupViews();
    }

    private void setupViews() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.odd_work));
        // Only the two known mode ids change the unit label; any other id leaves it as it is.
        binding.salaryMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.day_salary_mode:
                        binding.referenceSalaryUnit.setText(getString(R.string.recruit_day_money_add));
                        break;
                    case R.id.month_salary_mode:
                        binding.referenceSalaryUnit.setText(getString(R.string.money_per_month));
                        break;
                }
            }
        });
        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty amount shows a toast and returns no result, and the screen stays open.
                if (TextUtils.isEmpty(binding.referenceSalary.getText())) {
                    ToastUtils.showText(getActivity(), getString(R.string.reference_salary_tips));
                    return;
                }

                // The day mode maps to 0. Every other state, including no button checked, maps to
                // 1.
                int salaryMode = binding.salaryMode.getCheckedRadioButtonId() == R.id.day_salary_mode ? 0 : 1;
                int referenceSalary = 0;
                try {
                    // If parsing fails, for example a value beyond int range, the stack trace is
                    // printed and the click ends silently with no result.
                    referenceSalary = Integer.parseInt(binding.referenceSalary.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return;
                }

                Intent intent = new Intent();
                // The description joins the number and the current unit label, so 300 with the day
                // label gives "300" followed by that label's text.
                intent.putExtra(EXTRA_DESCRIPTION, "" + referenceSalary + binding.referenceSalaryUnit.getText());
                intent.putExtra(EXTRA_SALARY_MODE, salaryMode);
                intent.putExtra(EXTRA_REFERENCE_SALARY, referenceSalary);

                // Finishing the activity returns control and the intent to whoever started it for
                // a result.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }
}
