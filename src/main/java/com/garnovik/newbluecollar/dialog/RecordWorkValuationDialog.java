/*
 * Shows a full-width, centered dialog where the user either picks one of nine fixed pricing units
 * from a three-column grid or types a custom unit, then hands the result to a listener. The grid's
 * tap handler and the text field's watcher both write the shared selectedUnitName and clear every
 * item's selected flag, so the two inputs override each other. A tap empties the field, and
 * non-blank typing deselects the grid. Confirming with no name yet shows a prompt toast and keeps
 * the dialog open. Otherwise the listener is called, so one must be set before the user can press
 * OK.
 */
package com.garnovik.newbluecollar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkValuationUnit;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.WorkValuationUnitAdapter;
import app.util.DensityUtils;
import app.util.ToastUtils;
import app.widget.GridSpacingItemDecoration;

import java.util.ArrayList;

/**
 * 计价单位弹窗
 */

public class RecordWorkValuationDialog extends Dialog {

    /**
     * Kept for building the adapter, converting the grid spacing from dp and showing the toast.
     */
    private Context context;
    private ArrayList<WorkValuationUnit> units = new ArrayList<>();
    private WorkValuationUnitAdapter adapter;
    public OnChooseValuationUnitListener valuationListener;
    /**
     * Null until the first tap or the first non-blank typed text; whichever input acted last wins.
     * Erasing the field does not clear it: typing "abc" and then deleting it leaves "a", the last
     * non-blank trimmed text.
     */
    private String selectedUnitName;

    public RecordWorkValuationDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_record_work_valuation);
        // Width MATCH_PARENT, height WRAP_CONTENT and center gravity are written into the window
        // attributes, then applied through onWindowAttributesChanged.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        onWindowAttributesChanged(attributes);
        this.context = context;
        // Runs after setContentView, because every findViewById in setupViews needs the inflated
        // layout.
        setupViews();
    }

    private void setupViews() {
        ZRecyclerView zrv_valuation_unit = findViewById(R.id.zrv_valuation_unit);
        zrv_valuation_unit.setIsLoadMoreEnabled(false);
        zrv_valuation_unit.setIsRefreshEnabled(false);
        // Three columns, with no pull-to-refresh or load-more since the list is fixed; the span
        // count 3 must match the decoration added below.
        zrv_valuation_unit.setGridLayout(true, 3);
        EditText et_valuation_unit = findViewById(R.id.et_valuation_unit);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_ok = findViewById(R.id.tv_ok);

        et_valuation_unit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads and trims the field itself, so whitespace-only input is skipped and
                // changes neither the selection nor the grid.
                String inputWorkValuePrice = et_valuation_unit.getText().toString().trim();
                if(!TextUtils.isEmpty(inputWorkValuePrice)){
                    selectedUnitName = inputWorkValuePrice;
                    // The adapter is created further down in setupViews, so it exists by the time
                    // any text change can fire.
                    ArrayList<WorkValuationUnit> workValuationUnits = adapter.getDatas();
                    for (int i = 0; i < workValuationUnits.size(); i++) {
                        WorkValuationUnit valuationUnit = workValuationUnits.get(i);
                        valuationUnit.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // All nine units start unselected, so nothing is preselected when the dialog opens.
        units.clear();
        units.add(new WorkValuationUnit(false,"平米"));
        units.add(new WorkValuationUnit(false,"延米"));
        units.add(new WorkValuationUnit(false,"立方米"));
        units.add(new WorkValuationUnit(false,"米"));
        units.add(new WorkValuationUnit(false,"块"));
        units.add(new WorkValuationUnit(false,"吨"));
        units.add(new WorkValuationUnit(false,"层"));
        units.add(new WorkValuationUnit(false,"顶"));
        units.add(new WorkValuationUnit(false,"个"));

        if (adapter == null) {
            adapter = new WorkValuationUnitAdapter(context);
            adapter.setDatas(units);
            // Adds 20dp of spacing, converted to pixels, between cells of the three-column grid.
            zrv_valuation_unit.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(context,20f), DensityUtils.dp2px(context,20f)));
            zrv_valuation_unit.setAdapter(adapter);

            // On a tap, every item is cleared and only the tapped one is marked, so at most one
            // grid item is selected at a time.
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WorkValuationUnit>() {
                @Override
                public void onItemClick(View view, int position, WorkValuationUnit bean) {
                    //选中目标值之后，对列表中其他值进行重置
                    ArrayList<WorkValuationUnit> workValuationUnits = adapter.getDatas();
                    for (int i = 0; i < workValuationUnits.size(); i++) {
                        WorkValuationUnit valuationUnit = workValuationUnits.get(i);
                        valuationUnit.setSelect(false);
                    }
                    workValuationUnits.get(position).setSelect(true);
                    selectedUnitName = workValuationUnits.get(position).getUnitName();
                    //抹掉输入框里的内容
                    et_valuation_unit.setText("");
                    adapter.notifyDataSetChanged();
                }
            });
        }


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is also true for null, which covers the case where nothing has
                // been picked or typed yet.
                if(TextUtils.isEmpty(selectedUnitName)){
                    ToastUtils.show(context, R.string.choose_unit);
                    return;
                }
                // The listener gets the name before the dialog is dismissed.
                valuationListener.onUnitChosen(selectedUnitName);
                dismiss();
            }
        });
    }

    /**
     * Must be called before the user confirms, because the OK handler invokes the listener without
     * a null check.
     */
    public void setValuationListener(OnChooseValuationUnitListener valuationListener) {
        this.valuationListener = valuationListener;
    }

    /**
     * Receives either one of the preset unit names or the user's trimmed custom text.
     */
    public interface OnChooseValuationUnitListener {
        void onUnitChosen(String unitName);
    }
}
