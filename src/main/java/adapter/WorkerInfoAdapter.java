/*
 * Binds worker records to rows showing the avatar, name, duty status, sex, age, work-type chips,
 * and an intro line of working years and skill level. The constructor loads the skill-level names
 * once. setUpData() reads the status and gender arrays from resources on each bind and calls
 * bindWorkTypes() to rebuild the chips.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.DensityUtils;

import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.global.XHTApplication;
import com.garnovik.newbluecollar.model.WorkerInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkerInfoAdapter extends BaseRecyclerAdapter<WorkerInfo> {
    private Context context = null;
    /**
     * Skill-level names in resource order; level n is shown from index n - 1.
     */
    private List<String> skillLevels;

    public WorkerInfoAdapter(Context context) {
        this.context = context;
        String[] skillLevelArr = context.getResources().getStringArray(R.array.skills_level_list);
        skillLevels = new ArrayList<>(Arrays.asList(skillLevelArr));
    }


    @Override
    public void setUpData(CommonHolder recyclerHolder, int position, int viewType, WorkerInfo workerInfo) {
        CircleImageView avatar = getView(recyclerHolder, R.id.avatar);
        TextView listName = getView(recyclerHolder, R.id.real_name);
        TextView status = getView(recyclerHolder, R.id.status);
        TextView sex = getView(recyclerHolder, R.id.sex);
        TextView age = getView(recyclerHolder, R.id.age);
        FlexboxLayout workTypesList = getView(recyclerHolder, R.id.work_type_list);
        TextView intro = getView(recyclerHolder, R.id.intro);

        // Glide shows the default personnel icon while loading and when loading fails, with no
        // fade animation.
        Glide.with(XHTApplication.getInstance())
                .load(workerInfo.getAvatarUrl())
                .dontAnimate()
                .placeholder(R.drawable.icon_personnel_df)
                .error(R.drawable.icon_personnel_df)
                .into(avatar);

        listName.setText(workerInfo.getRealName());
        String[] statusArr = context.getResources().getStringArray(R.array.workers_status_title);
        // State 0 takes 在岗 (index 1; index 0 is the filter's 全部) on blue. Every other value
        // takes 离岗 on yellow.
        if (workerInfo.getState() == 0) {
            status.setText(statusArr[1]);
            status.setBackgroundResource(R.color.nice_blue);
        } else {
            status.setText(statusArr[2]);
            status.setBackgroundResource(R.color.yellow);
        }

        String[] sexArr = context.getResources().getStringArray(R.array.gender_list);
        // The sex value is used directly as an index into gender_list, so it must lie within that
        // array's bounds.
        sex.setText(sexArr[workerInfo.getSex()]);

        // Appending "" makes the age a String, so setText shows it as text.
        age.setText(workerInfo.getAge() + "");

        bindWorkTypes(workerInfo, workTypesList);
        // For example, 3 working years with skill level 2 give 工作年限3年,技能等级： followed by the second
        // skill-level name. A level of 0 or below leaves out the skill part.
        String introStr = "工作年限" + workerInfo.getWorkingYears() + "年";
        if (workerInfo.getSkillLevel() > 0) {
            String skgStr = "技能等级：";
            introStr = introStr + "," + skgStr + skillLevels.get(workerInfo.getSkillLevel() - 1);
        }
        intro.setText(introStr);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_woker_in_project;
    }

    private void bindWorkTypes(WorkerInfo worksList, FlexboxLayout workTypesList) {
        // Names are joined by "、". Each name becomes one chip in the flexbox. A recycled row's
        // chips are cleared first, so a worker with no names shows none.
        workTypesList.removeAllViews();
        if (!TextUtils.isEmpty(worksList.getWorkTypeNames())) {
            String[] workTypesName = worksList.getWorkTypeNames().split("、");
            // A string made only of separators splits to an empty array, which adds no chip.
            if (workTypesName.length > 0) {
                for (int i = 0; i < workTypesName.length; i++) {
                    // The chip is inflated without a parent, so its root layout params are dropped
                    // and replaced by the ones built below.
                    TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.work_type_name, null, false);
                    textView.setText(workTypesName[i]);
                    textView.setBackgroundResource(R.drawable.grey_bg_lrc_no_border);
                    // Each chip gets its own wrap-content params with 5dp left and top margins,
                    // converted to pixels for the screen density.
                    ViewGroup.MarginLayoutParams layoutParam = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.leftMargin = DensityUtils.dp2px(context, 5.0f);
                    layoutParam.topMargin = DensityUtils.dp2px(context, 5.0f);
                    workTypesList.addView(textView, i, layoutParam);
                }
            }
        }
    }
}
