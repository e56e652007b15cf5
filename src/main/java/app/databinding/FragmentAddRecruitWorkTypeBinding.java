/*
 * Binds the add-recruit-work-type form under a LinearLayout root. It holds an add TextView, two
 * ZKeyValueView pickers for work type and hire mode, and two XhtEditText inputs for estimated time
 * and head count. It also has a TextView unit label and a ZKeyValueEditView for reference salary.
 * inflate builds the tree from the layout, and bind finds the seven views in declaration order. If
 * one is not found, bind throws NullPointerException with the resource name of that first missing
 * id, so a returned binding always carries all seven views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.jiguang.imui.R;

import com.garnovik.newbluecollar.widgets.XhtEditText;
import com.zcolin.gui.ZKeyValueEditView;
import com.zcolin.gui.ZKeyValueView;

public final class FragmentAddRecruitWorkTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 添加按钮
     */
    @NonNull
    public final TextView add;

    /**
     * 选择工种
     */
    @NonNull
    public final ZKeyValueView chooseWorkType;

    /**
     * 预计时间日
     */
    @NonNull
    public final XhtEditText estimateTime;

    /**
     * 雇佣方式
     */
    @NonNull
    public final ZKeyValueView hireMode;

    /**
     * 雇佣数量
     */
    @NonNull
    public final XhtEditText hireNumber;

    /**
     * 预计时间单位
     */
    @NonNull
    public final TextView recruitDayUnit;

    /**
     * 参考价格
     */
    @NonNull
    public final ZKeyValueEditView referenceSalary;

    private FragmentAddRecruitWorkTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView add,
                                              @NonNull ZKeyValueView chooseWorkType, @NonNull XhtEditText estimateTime,
                                              @NonNull ZKeyValueView hireMode, @NonNull XhtEditText hireNumber,
                                              @NonNull TextView recruitDayUnit, @NonNull ZKeyValueEditView referenceSalary) {
        this.rootView = rootView;
        this.add = add;
        this.chooseWorkType = chooseWorkType;
        this.estimateTime = estimateTime;
        this.hireMode = hireMode;
        this.hireNumber = hireNumber;
        this.recruitDayUnit = recruitDayUnit;
        this.referenceSalary = referenceSalary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddRecruitWorkTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and with no parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddRecruitWorkTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it
        // below.
        View root = inflater.inflate(com.garnovik.newbluecollar.R.layout.fragment_add_recruit_work_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddRecruitWorkTypeBinding bind(@NonNull View rootView) {
        int id;
        // Any lookup that returns null breaks out of this block with id still set to the failing
        // id. Only a complete set of views reaches the return.
        missingId:
        {
            // This id is read from the imported R class. The layout and every id below use the
            // fully qualified app R class.
            id = R.id.add;
            TextView add = (TextView) rootView.findViewById(id);
            if (add == null) {
                break missingId;
            }

            id = com.garnovik.newbluecollar.R.id.choose_work_type;
            ZKeyValueView chooseWorkType = (ZKeyValueView) rootView.findViewById(id);
            if (chooseWorkType == null) {
                break missingId;
            }

            id = com.garnovik.newbluecollar.R.id.estimate_time;
            XhtEditText estimateTime = (XhtEditText) rootView.findViewById(id);
            if (estimateTime == null) {
                break missingId;
            }

            id = com.garnovik.newbluecollar.R.id.hire_mode;
            ZKeyValueView hireMode = (ZKeyValueView) rootView.findViewById(id);
            if (hireMode == null) {
                break missingId;
            }

            id = com.garnovik.newbluecollar.R.id.hire_number;
            XhtEditText hireNumber = (XhtEditText) rootView.findViewById(id);
            if (hireNumber == null) {
                break missingId;
            }

            id = com.garnovik.newbluecollar.R.id.recruit_day_unit;
            TextView recruitDayUnit = (TextView) rootView.findViewById(id);
            if (recruitDayUnit == null) {
                break missingId;
            }

            id = com.garnovik.newbluecollar.R.id.reference_salary;
            ZKeyValueEditView referenceSalary = (ZKeyValueEditView) rootView.findViewById(id);
            if (referenceSalary == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a LinearLayout, or it throws
            // ClassCastException.
            return new FragmentAddRecruitWorkTypeBinding((LinearLayout) rootView, add, chooseWorkType,
                    estimateTime, hireMode, hireNumber, recruitDayUnit, referenceSalary);
        }
        // If the id is unknown to these resources, getResourceName throws
        // Resources.NotFoundException instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
