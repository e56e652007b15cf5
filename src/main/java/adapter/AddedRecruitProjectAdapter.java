/*
 * Binds each recruit project entry to a row showing its name, contact, phone, address and indented
 * description, styled by its selected flag. The base adapter inflates the single layout from
 * getItemLayoutId() and calls setUpData() for each row. setUpData() fills the views and attaches
 * edit and delete handlers. Both handlers forward the tap, with the row's position and item,
 * through the same reflective lookup of an OnItemClickListener held in the base class.
 */
package adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.FileUtils;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.lang.reflect.Field;

public class AddedRecruitProjectAdapter extends BaseRecyclerAdapter<AddedRecruitProjectInfo> {
    private Context context = null;

    public AddedRecruitProjectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(CommonHolder recyclerHolder, int position, int viewType, AddedRecruitProjectInfo project) {
        // A null item binds nothing.
        if (project != null) {
            ImageView deleteImg = getView(recyclerHolder, R.id.delete);
            ImageView editImg = getView(recyclerHolder, R.id.edit);
            ImageView checkMarkImg = getView(recyclerHolder, R.id.check_mark);
            // The check mark is hidden on every bind. Its image below still follows the selected
            // flag, but the selection shows only through the row background.
            checkMarkImg.setVisibility(View.GONE);
            TextView projectNameTxt = getView(recyclerHolder, R.id.project_name);
            TextView projectContactTxt = getView(recyclerHolder, R.id.contact);
            TextView projectContactPhoneTxt = getView(recyclerHolder, R.id.contact_phone);
            TextView projectAddressTxt = getView(recyclerHolder, R.id.address);
            TextView projectContentTxt = getView(recyclerHolder, R.id.content);
            projectNameTxt.setText(project.getProjectName());
            projectContactTxt.setText(project.getContacts());
            projectContactPhoneTxt.setText(project.getContactsPhone());
            projectAddressTxt.setText(project.getAddress());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Six leading spaces indent the first line of the description, and the text from
            // FileUtils.formatText() follows them in the same builder.
            spannableStringBuilder.append("      ");
            CharSequence projectContent = FileUtils.formatText(project.getProjectDescription());
            spannableStringBuilder.append(projectContent);
            projectContentTxt.setText(spannableStringBuilder);
            // Selected rows get the blue checked icon and the blue bordered background, and others
            // get the grey icon and the plain white background. Both branches set both, so a
            // recycled row never keeps the other state's look.
            if (project.isSelected()) {
                checkMarkImg.setImageResource(R.drawable.blue_checked);
                recyclerHolder.itemView.setBackgroundResource(R.drawable.blue_bg_lrc_blue_border);
            } else {
                checkMarkImg.setImageResource(R.drawable.grey_unchecked);
                recyclerHolder.itemView.setBackgroundResource(R.drawable.white_bg_lrc_no_border);
            }
            // Listeners are replaced on each bind, so they capture this bind's position and
            // project. Edit and delete forward identical arguments, so the receiver can tell them
            // apart only by the clicked view.
            editImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Field field;
                    try {
                        // Reads the base class's private field named "d" by reflection and
                        // forwards the tap only if that field holds an OnItemClickListener. A
                        // missing field or denied access prints the stack trace, and the tap is
                        // dropped.
                        field = BaseRecyclerAdapter.class.getDeclaredField("d");
                        field.setAccessible(true);
                        Object obj = field.get(AddedRecruitProjectAdapter.this);
                        if (obj instanceof OnItemClickListener) {
                            ((OnItemClickListener) obj).onItemClick(v, position, project);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e1) {
                        e1.printStackTrace();
                    }
                }
            });

            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Field field;
                    try {
                        // Same reflective forwarding as the edit handler, with the delete icon
                        // passed as the clicked view.
                        field = BaseRecyclerAdapter.class.getDeclaredField("d");
                        field.setAccessible(true);
                        Object obj = field.get(AddedRecruitProjectAdapter.this);
                        if (obj instanceof OnItemClickListener) {
                            ((OnItemClickListener) obj).onItemClick(v, position, project);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Every view type uses this one layout.
     */
    @Override
    public int getItemLayoutId(int i) {
        return R.layout.added_recruit_project_item;
    }
}
