/*
 * Collects a contract-work rate: the user picks a valuation unit from RecordWorkValuationDialog
 * and types a whole-number price, and tapping OK returns both to the host activity as a result and
 * finishes it. setupViews, run from initViews, sets the toolbar title and wires both buttons.
 * onAttach requires the host to implement OnFragmentInteractionListener, and onDestroy cancels
 * requests filed under logTag.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.dialog.RecordWorkValuationDialog;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;

import app.databinding.ContractWorkSalaryBinding;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.util.ToastUtils;

public class ContractWorkSalaryFragment extends BaseFragment<ContractWorkSalaryBinding> {
    private static final String logTag = "ContractWorkSalaryFragment";
    public static final String EXTRA_DESCRIPTION = "contract_work_salary_description";
    public static final String EXTRA_CHARGE_UNIT = "charge_unit";
    public static final String EXTRA_UNIT_PRICE = "unit_price";
    private OnFragmentInteractionListener listener;

    public ContractWorkSalaryFragment() {
    }

    private void setupViews() {
        // The host must be a BaseActivity; any other host makes this cast throw.
        BaseActivity host = (BaseActivity)getActivity();
        host.setToolbarTitle(getString(R.string.contract_work));

        binding.valuationUnit.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A new dialog is made per tap; the unit it reports is written into the label,
                // which OK later reads back as the chosen unit.
                final RecordWorkValuationDialog valuationDlg = new RecordWorkValuationDialog(getActivity());
                valuationDlg.setValuationListener(new RecordWorkValuationDialog.OnChooseValuationUnitListener(){
                    @Override
                    public void onUnitChosen(String unit) {
                        binding.valuationUnit.setText(unit);
                    }
                });
                valuationDlg.show();
            }
        });

        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unit is checked before the price, so when both are empty only the
                // choose-unit toast appears.
                if (TextUtils.isEmpty(binding.valuationUnit.getText())) {
                    ToastUtils.showText(getActivity(), getString(R.string.choose_unit));
                    return;
                }

                int unitValue = 0;
                if (TextUtils.isEmpty(binding.workAllPrice.getText())) {
                    ToastUtils.showText(getActivity(), getString(R.string.input_all_price));
                    return;
                }
                else {
                    try {
                        // Integer.parseInt accepts only whole numbers within int range; input such
                        // as "12.5" ends the click after the stack trace, with no toast and no
                        // result.
                        unitValue = Integer.parseInt(binding.workAllPrice.getText().toString());
                    }
                    catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                }

                Intent intent = new Intent();
                // For a price of 300 and a unit of "day", the description is "300", then the
                // rmb_yuan string, then "/day".
                intent.putExtra(EXTRA_DESCRIPTION, unitValue + getString(R.string.rmb_yuan)
                                + "/" + binding.valuationUnit.getText().toString());
                intent.putExtra(EXTRA_CHARGE_UNIT, binding.valuationUnit.getText().toString());
                intent.putExtra(EXTRA_UNIT_PRICE, unitValue);
                // The result is set before finish so the caller receives RESULT_OK with the
                // description, unit and int price extras.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    /**
     * @return A new instance of fragment
     */
    public static ContractWorkSalaryFragment newInstance(Bundle param) {
        ContractWorkSalaryFragment fragment = new ContractWorkSalaryFragment();
        fragment.setArguments(param);

        return fragment;
    }

    @Override
    public ContractWorkSalaryBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean isAttach) {
        return ContractWorkSalaryBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here with a ClassCastException
            // naming the host.
            listener = (OnFragmentInteractionListener)context;
        }
        catch (ClassCastException cast) {
            throw new ClassCastException(context.toString()
                                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arg = getArguments();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any Retrofit requests filed under logTag before the fragment is torn down.
        RetrofitManager.getInstance().cancelByKey(logTag);
        super.onDestroy();
    }
}
