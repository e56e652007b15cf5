/*
 * Renders published position entries as rows with labelled fields: publish date, work types,
 * available-from date, daily working hours, salary expectation and work area. Each label is built
 * from a string resource plus a full-width colon. Edit and delete buttons in every row forward
 * their clicks to the adapter's item click listener, which is obtained by reflection. The listener
 * receives the clicked view, so it can tell the two buttons apart by the view's id.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.PublishedPositionInfo;
import com.zcolin.gui.ZKeyValueView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.lang.reflect.Field;
import java.util.Locale;

public class PublishedPositionAdapter extends BaseRecyclerAdapter<PublishedPositionInfo> {
    /**
     * Required to be non-null, since every bind builds its labels through getString on it.
     */
    private Context context = null;

    public PublishedPositionAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.published_position_item;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int type, PublishedPositionInfo data) {
        if(data != null) {
            LinearLayout edit = getView(holder, R.id.edit);
            LinearLayout delete = getView(holder, R.id.delete);
            ZKeyValueView publishTime = getView(holder, R.id.publish_time);
            ZKeyValueView chooseWorkType = getView(holder, R.id.choose_work_type);
            ZKeyValueView chooseAvailableTime = getView(holder,R.id.choose_available_time);
            TextView workFromTimeStr = getView(holder,R.id.work_from_time);
            TextView workFromTime = getView(holder, R.id.work_from_time);
            TextView workToTime = getView(holder, R.id.work_to_time);
            TextView requiredSalaryStr = getView(holder,R.id.salary_require_text);
            TextView salaryRequirements = getView(holder, R.id.salary_requirements);
            ZKeyValueView chooseWorkArea = getView(holder, R.id.choose_work_area);

            publishTime.setKeyText(context.getString(R.string.recruit_details_published_time) + "：");
            chooseWorkType.setKeyText(context.getString(R.string.type_of_work) + "：");
            chooseAvailableTime.setKeyText(context.getString(R.string.available_time) + "：");
            workFromTimeStr.setText(context.getString(R.string.work_time) + "：");
            requiredSalaryStr.setText(context.getString(R.string.salary_requirements) + "：");
            chooseWorkArea.setKeyText("" + context.getString(R.string.work_area));
            // Only values longer than 10 characters are trimmed, keeping the first 10. For
            // example, "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd". Null or shorter values leave
            // the view's previous text.
            if(data.getPublishTime() != null && data.getPublishTime().length() > 10) {
                publishTime.setValueText(data.getPublishTime().substring(0, 10));
            }
            chooseWorkType.setValueText(data.getWorkTypeNames());
            if(data.getToWorkTime() != null && data.getToWorkTime().length() > 10) {
                chooseAvailableTime.setValueText(data.getToWorkTime().substring(0, 10));
            }
            // Start and end hours arrive as strings and are zero-padded into whole-hour times,
            // e.g. "8" becomes "08:00" and "17" becomes "17:00". A null or non-numeric value
            // throws NumberFormatException and stops the bind. Locale.ENGLISH keeps ASCII digits
            // whatever the device locale is.
            workFromTime.setText(String.format(Locale.ENGLISH, "%02d:00", Integer.parseInt(data.getWorkStartTime())));
            workToTime.setText(String.format(Locale.ENGLISH, "%02d:00", Integer.parseInt(data.getWorkEndTime())));
            salaryRequirements.setText("" + data.getWorkSalaryExpectation());
            chooseWorkArea.setValueText(data.getAddree());
            // The item click listener is read from the base class's private field "d"
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Field onItemClick = BaseRecyclerAdapter.class.getDeclaredField("d");
                        onItemClick.setAccessible(true);
                        Object value = onItemClick.get(PublishedPositionAdapter.this);
                        // The instanceof test is also false for null, so a click does nothing when
                        // no listener has been set.
                        if (value instanceof OnItemClickListener) {
                            ((OnItemClickListener) value).onItemClick(v, position, data);
                        }
                    } catch (IllegalAccessException e) {
                        // Reflection failures are only printed, so a missing field leaves the
                        // buttons without any visible effect.
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Uses the same lookup as the edit button. The listener can only tell them apart by
            // the view passed in.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Field onItemClick = BaseRecyclerAdapter.class.getDeclaredField("d");
                        onItemClick.setAccessible(true);
                        Object value = onItemClick.get(PublishedPositionAdapter.this);
                        if (value instanceof OnItemClickListener) {
                            ((OnItemClickListener) value).onItemClick(v, position, data);
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
