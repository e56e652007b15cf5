/*
 * Checks that the job-list adapter builds each row's pay line from the job's employment mode. Two
 * jobs are bound inside a real list that is measured and laid out, so their row views exist as
 * children and can be read back by position.
 */
package adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The job list binds each row through the list stand-in; the pay text follows the employment mode. */
@RunWith(RobolectricTestRunner.class)
public class WorkListAdapterTest {

    /**
     * Builds one job record in which only the mode, salary and unit fields vary. The rest is
     * fixed, so the two rows differ only in the values that drive the pay text.
     */
    private static WorkListReply.RecordsDTO job(int mode, int salary, int salaryModel, int unitPrice, String unit) {
        WorkListReply.RecordsDTO job = new WorkListReply.RecordsDTO();
        job.workTypeName = "钢筋工";
        job.employmentMode = mode;
        job.workSalary = salary;
        job.salaryModel = salaryModel;
        job.unitPrice = unitPrice;
        job.chargeUnit = unit;
        job.salaryDescription = "面议";
        job.recruitTotalNumber = 5;
        return job;
    }

    @Test
    public void payTextFollowsEmploymentMode() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZRecyclerView list = new ZRecyclerView(activity, null);
        WorkListAdapter adapter = new WorkListAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.setDatas(Arrays.asList(job(0, 300, 0, 0, null), job(1, 0, 0, 50, "m²")));
        // Measuring and laying out at 1080×1920 makes the recycler create and bind its rows;
        // without it there would be no child views for money to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // Mode 0 with salary 300 gives "300元/天", a daily wage. Mode 1 with unit price 50 and
        // charge unit m² gives "50元/m²", the price per unit.
        assertEquals("300元/天", money(list, 0));
        assertEquals("50元/m²", money(list, 1));
    }

    private static String money(ZRecyclerView list, int row) {
        return ((TextView) list.getRecyclerView().getChildAt(row).findViewById(R.id.tv_money)).getText().toString();
    }
}
