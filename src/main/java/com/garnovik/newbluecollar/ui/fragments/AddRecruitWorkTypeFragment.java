/*
 * Runs a form that collects a work type, hire mode, construction period, headcount and reference
 * salary, then returns them as an AddedRecruitWorkTypeData in the host activity's result. The form
 * state lives in view tags: chooseWorkType holds a list of CompanyWorkType, hireMode holds the
 * chosen position as an Integer, and the key and value views of referenceSalary hold the salary
 * fields. onCreate reads optional prior data and an index from the arguments, and initViews then
 * prefills the form and wires the listeners. The work type and salary pickers are separate
 * activities whose results arrive in onActivityResult. Because changing the hire mode clears the
 * salary, the hire mode must be picked before the salary.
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
import com.garnovik.newbluecollar.dialog.CustomOptionsDialog;
import com.garnovik.newbluecollar.http.RetrofitManager;
import com.garnovik.newbluecollar.interfaces.OnFragmentInteractionListener;
import com.garnovik.newbluecollar.model.AddedRecruitWorkTypeData;
import com.garnovik.newbluecollar.model.WorkTypeCategory.CompanyWorkType;
import com.garnovik.newbluecollar.ui.activities.SelectSalaryActivity;
import com.garnovik.newbluecollar.ui.activities.SelectWorkTypeActivity;

import app.databinding.FragmentAddRecruitWorkTypeBinding;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.util.ToastUtils;

import java.util.ArrayList;

/**
 * Form for adding or editing one recruited work type; the result is returned to the calling activity.
 */
public class AddRecruitWorkTypeFragment extends BaseFragment<FragmentAddRecruitWorkTypeBinding> {
    /**
     * Used as the key passed to RetrofitManager.cancelByKey in onDestroy.
     */
    private static final String TAG = "AddRecruitWorkTypeFragment";

    /**
     * The data and index keys are read from the arguments in onCreate; the index key is also
     * reused as the extra name in the result intent.
     */
    public final static String EXTRA_ADDED_DATA = "added_recruit_work_type_data";
    public final static String EXTRA_ADDED_INDEX = "added_recruit_work_type_index";
    public final static String EXTRA_RESULT_DATA = "result_recruit_work_type_data";

    /**
     * Request codes that onActivityResult uses to tell the salary picker's result from the work
     * type picker's result.
     */
    private final static int REQUEST_SELECT_SALARY = 512;
    private final static int REQUEST_SELECT_WORK_TYPE = 510;

    /**
     * Assigned in onAttach, which throws ClassCastException when the host context does not
     * implement the interface.
     */
    private OnFragmentInteractionListener listener;
    private AddedRecruitWorkTypeData addedData = null;
    /**
     * Stays -1 only when no arguments bundle exists; with a bundle lacking the key, Bundle.getInt
     * yields 0. It is echoed back unchanged in the result intent.
     */
    private int addedIndex = -1;

    private void bindListeners() {
        ((BaseActivity) getActivity()).setToolbarTitle(getString(R.string.add_recruit_work_type));
        // Prefilling runs before the listeners are attached, so the tags already hold the prior
        // values when the first click can arrive.
        fillFormFromData();
        binding.chooseWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Asks the picker for a single selection and passes the current display text as
                // its preselected value.
                bundle.putBoolean("single_click_mode", true);
                bundle.putString("selected_default_value", binding.chooseWorkType.getValueText());
                Intent intent = new Intent(getActivity(), SelectWorkTypeActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SELECT_WORK_TYPE);
            }
        });

        // Turning off focus stops the keyboard from opening, so a tap only fires the click
        // listener that opens the salary picker.
        binding.referenceSalary.getEtValue().setFocusable(false);
        binding.referenceSalary.getEtValue().setFocusableInTouchMode(false);
        binding.referenceSalary.getEtValue().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The salary picker depends on the hire mode. Tag 0 opens OddWorkSalaryFragment
                // and any other position opens ContractWorkSalaryFragment; with no mode chosen, a
                // toast is shown instead.
                if (binding.hireMode.getTag() != null) {
                    int employmentMode = (int) binding.hireMode.getTag();
                    Bundle bundle = new Bundle();
                    if (employmentMode == 0)
                        bundle.putString("target_fragment_name", OddWorkSalaryFragment.class.getName());
                    else
                        bundle.putString("target_fragment_name", ContractWorkSalaryFragment.class.getName());
                    Intent intent = new Intent(getActivity(), SelectSalaryActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_SELECT_SALARY);
                } else {
                    ToastUtils.show(getActivity(), getString(R.string.select_hire_mode_tips));
                }
            }
        });

        binding.hireMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择供工方式
                String[] paddingTypes = getResources().getStringArray(R.array.hire_mode_titles);
                CustomOptionsDialog customOptionsDialog = new CustomOptionsDialog(
                        getActivity(),
                        getString(R.string.select_hire_mode),
                        paddingTypes,
                        binding.hireMode.getValueText()
                );
                customOptionsDialog.setOnButtonListener(new CustomOptionsDialog.OnButtonListener() {
                    @Override
                    public void onConfirm(String value, int position) {
                        binding.hireMode.setValueText(value);
                        // The position is an index into hire_mode_titles; fillFormFromData uses
                        // the same index to restore the title.
                        binding.hireMode.setTag(position);
                        //供工方式有改变时，薪资窗口的数值全部取消
                        binding.referenceSalary.setValueText(getString(R.string.talk_to_face));
                        binding.referenceSalary.getTvKey().setTag(null);
                        binding.referenceSalary.getEtValue().setTag(null);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                customOptionsDialog.show();
            }
        });

        binding.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: work type, hire mode, period, headcount. The first
                // failure shows its toast and returns without setting a result.
                AddedRecruitWorkTypeData data = new AddedRecruitWorkTypeData();
                if (binding.chooseWorkType.getTag() == null) {
                    ToastUtils.show(getActivity(), getString(R.string.select_work_type_tips));
                    return;
                } else {
                    // Only the first selected work type is stored. An empty list passes the
                    // null-tag check but leaves the work type fields at their defaults.
                    ArrayList<CompanyWorkType> selectedWorkTypes = (ArrayList<CompanyWorkType>) binding.chooseWorkType.getTag();
                    if (selectedWorkTypes != null && selectedWorkTypes.size() > 0) {
                        data.setWorkTypeId(selectedWorkTypes.get(0).id);
                        data.setWorkTypeName(selectedWorkTypes.get(0).name);
                    }
                }

                if (binding.hireMode.getTag() == null) {
                    ToastUtils.show(getActivity(), getString(R.string.select_hire_mode_tips));
                    return;
                } else {
                    data.setEmploymentMode((int) binding.hireMode.getTag());
                }

                if (TextUtils.isEmpty(binding.estimateTime.getText())) {
                    ToastUtils.show(getActivity(), getString(R.string.estimate_time_tips));
                    return;
                } else {
                    int constructionPeriod;
                    // Non-numeric text, or a number outside int range, ends the handler silently
                    // with no toast and no result.
                    try {
                        constructionPeriod = Integer.parseInt(binding.estimateTime.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    data.setConstructionPeriod(constructionPeriod);
                }

                if (TextUtils.isEmpty(binding.hireNumber.getText())) {
                    ToastUtils.show(getActivity(), getString(R.string.hire_number_tips));
                    return;
                } else {
                    int hireNumber;
                    try {
                        hireNumber = Integer.parseInt(binding.hireNumber.getText().toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    data.setRecruitTotalNumber(hireNumber);
                }

                int salaryModel;
                String chargeUnit;
                int unitPrice;
                int workSalary;
                // Both tags null means the salary is negotiable, so only the description is set.
                // Otherwise the structured fields are set and the description stays unset, which
                // fillFormFromData relies on when deciding how to restore.
                if (binding.referenceSalary.getTvKey().getTag() == null && binding.referenceSalary.getEtValue().getTag() == null) {
                    //面议
                    data.setSalaryDescription(getString(R.string.talk_to_face));
                } else {
                    // The branch follows the mode stored in data; the hire-mode listener nulls the
                    // salary tags whenever the mode changes, so the tag types should match this
                    // mode. For example, mode 0 with tags 1 and 300 gives salaryModel 1 and
                    // workSalary 300.
                    if (data.getEmploymentMode() == 0) {
                        salaryModel = (int) binding.referenceSalary.getTvKey().getTag();
                        workSalary = (int) binding.referenceSalary.getEtValue().getTag();
                        data.setSalaryModel(salaryModel);
                        data.setWorkSalary(workSalary);
                    } else {
                        chargeUnit = (String) binding.referenceSalary.getTvKey().getTag();
                        unitPrice = (int) binding.referenceSalary.getEtValue().getTag();
                        data.setChargeUnit(chargeUnit);
                        data.setUnitPrice(unitPrice);
                    }
                }

                // The index lets the caller tell which entry this result refers to; it is -1 when
                // no arguments bundle was given.
                Intent intent = new Intent();
                intent.putExtra(AddRecruitWorkTypeFragment.EXTRA_RESULT_DATA, data);
                intent.putExtra(AddRecruitWorkTypeFragment.EXTRA_ADDED_INDEX, addedIndex);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
    }

    public static AddRecruitWorkTypeFragment newInstance(Bundle bundle) {
        AddRecruitWorkTypeFragment fragment = new AddRecruitWorkTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restores the tags in the same shapes that the add handler and onActivityResult use. The work
     * type becomes a one-element list, and the hire mode title is looked up by the stored mode
     * index.
     */
    private void fillFormFromData() {
        if (addedData != null) {
            ArrayList<CompanyWorkType> selectedWorkTypes = new ArrayList<>();
            CompanyWorkType item = new CompanyWorkType();
            item.name = addedData.getWorkTypeName();
            item.id = addedData.getWorkTypeId();
            selectedWorkTypes.add(item);
            binding.chooseWorkType.setValueText(item.name);
            binding.chooseWorkType.setTag(selectedWorkTypes);
            String[] hireModes = getResources().getStringArray(R.array.hire_mode_titles);
            binding.hireMode.setValueText(hireModes[addedData.getEmploymentMode()]);
            binding.hireMode.setTag(addedData.getEmploymentMode());
            binding.estimateTime.setText(addedData.getConstructionPeriod() + "");
            binding.hireNumber.setText(addedData.getRecruitTotalNumber() + "");
            // An empty salary description means structured salary values were saved. For example,
            // mode 0 with salaryModel 0 and workSalary 200 shows "200" followed by the
            // recruit_day_money_add text, and any non-zero model uses money_per_month.
            if (TextUtils.isEmpty(addedData.getSalaryDescription())) {
                if (addedData.getEmploymentMode() == 0) {
                    //零工
                    int salaryModel = addedData.getSalaryModel();
                    int workSalary = addedData.getWorkSalary();
                    String salaryMode = salaryModel == 0 ? getString(R.string.recruit_day_money_add) : getString(R.string.money_per_month);
                    binding.referenceSalary.setValueText(workSalary + salaryMode);
                    binding.referenceSalary.getTvKey().setTag(salaryModel);
                    binding.referenceSalary.getEtValue().setTag(workSalary);

                } else {
                    //承包工
                    String chargeUnit = addedData.getChargeUnit();
                    int unitPrice = addedData.getUnitPrice();
                    // For contract work the display is the price, the currency text, a slash and
                    // the unit, such as 50 + rmb_yuan + "/" + chargeUnit.
                    binding.referenceSalary.setValueText(unitPrice + getString(R.string.rmb_yuan) + "/" + chargeUnit);
                    binding.referenceSalary.getTvKey().setTag(chargeUnit);
                    binding.referenceSalary.getEtValue().setTag(unitPrice);
                }
            } else {
                binding.referenceSalary.setValueText(addedData.getSalaryDescription());
            }

        }
    }

    /**
     * Joins the names with "、" and puts no separator after the last one, so names A, B and C
     * become "A、B、C". A null or empty list leaves the displayed text unchanged.
     */
    private void showSelectedWorkTypes(ArrayList<CompanyWorkType> workTypes) {
        if (workTypes != null && workTypes.size() > 0) {
            String result = "";
            for (int i = 0; i < workTypes.size(); i++) {
                if (i < workTypes.size() - 1)
                    result += workTypes.get(i).name + "、";
                else
                    result += workTypes.get(i).name;
            }
            binding.chooseWorkType.setValueText(result);
        }
    }


    @Override
    public FragmentAddRecruitWorkTypeBinding createBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // The view is always inflated with attachToRoot false, ignoring the parameter.
        return FragmentAddRecruitWorkTypeBinding.inflate(inflater, container, false);
    }

    @Override
    public void initViews() {
        bindListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are ignored, and the form keeps its current tags.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_WORK_TYPE:
                    // The tag takes whatever list came back; a null list leaves the tag null,
                    // which the add handler treats as no work type selected.
                    ArrayList<CompanyWorkType> selectedWorkTypes = (ArrayList<CompanyWorkType>) data.getSerializableExtra("selectedWorkTypeList");
                    showSelectedWorkTypes(selectedWorkTypes);
                    binding.chooseWorkType.setTag(selectedWorkTypes);
                    break;
                case REQUEST_SELECT_SALARY:
                    // Salary extras are read according to the current hire mode, mirroring which
                    // picker fragment was opened. Missing int extras fall back to 0.
                    if (binding.hireMode.getTag() != null) {
                        int employmentMode = (int) binding.hireMode.getTag();
                        if (employmentMode == 0) {
                            binding.referenceSalary.setValueText(data.getStringExtra("odd_work_salary_description"));
                            binding.referenceSalary.getTvKey().setTag(data.getIntExtra("pay_salary_mode", 0));
                            binding.referenceSalary.getEtValue().setTag(data.getIntExtra("reference_salary", 0));
                        } else {
                            binding.referenceSalary.setValueText(data.getStringExtra("contract_work_salary_description"));
                            binding.referenceSalary.getTvKey().setTag(data.getStringExtra("charge_unit"));
                            binding.referenceSalary.getEtValue().setTag(data.getIntExtra("unit_price", 0));
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Arguments are read here, before initViews, so fillFormFromData sees addedData when the view
     * is set up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            addedData = (AddedRecruitWorkTypeData) bundle.getSerializable(EXTRA_ADDED_DATA);
            addedIndex = bundle.getInt(EXTRA_ADDED_INDEX);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any Retrofit calls registered under this fragment's TAG before destruction.
        RetrofitManager.getInstance().cancelByKey(TAG);
        super.onDestroy();
    }
}
