/*
 * Tests SelectWorkTypeActivity, which lists work-type chips by category and returns the chosen
 * types as selectedWorkTypeList in its result intent. open logs in as WORKER, builds the activity
 * from the given intent and waits for the 木工 chip, so loaded chips exist before any tap. tap finds
 * a chip by its title text, and chosen reads the names back from the result intent. The tests
 * cover several choices, the one-to-six limit, and single-click mode with a preselected type.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.WorkTypeCategory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestBackend;

/** 选择工种: chips grouped by category; the chosen types go back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class SelectWorkTypeActivityTest {

    private SelectWorkTypeActivity activity;

    @Test
    public void returnsTheChosenTypes() throws Exception {
        open(new Intent()); // as the worker profile starts it: several types may be chosen
        tap("木工");
        tap("电工");
        activity.findViewById(R.id.ok).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result holds exactly the two tapped types, in this order.
        assertEquals(List.of("木工", "电工"), chosen());
    }

    @Test
    public void oneToSixTypesAreAccepted() throws Exception {
        open(new Intent());
        // With nothing chosen, ok shows a toast instead of returning.
        activity.findViewById(R.id.ok).performClick();
        assertEquals("请至少选择一个工种", ShadowToast.getTextOfLatestToast());

        // Seven chips are tapped, one over the limit of six, so ok refuses and the screen stays
        // open.
        for (String name : List.of("木工", "钢筋工", "泥瓦工", "架子工", "电工", "水暖工", "焊工")) {
            tap(name);
        }
        activity.findViewById(R.id.ok).performClick();
        assertEquals("最多只能选择6个工种", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Tapping a chosen chip again unchooses it, leaving six, the largest count accepted.
        tap("焊工"); // unchoose the seventh
        activity.findViewById(R.id.ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(6, chosen().size());
    }

    @Test
    public void singleClickModeKeepsOnlyTheTappedType() throws Exception {
        // as the record-work screen starts it, with the type shown there preselected
        open(new Intent().putExtra("single_click_mode", true).putExtra("selected_default_value", "钢筋工"));
        // In single-click mode the preselected 钢筋工 counts as chosen, so ok returns it without any
        // tap.
        activity.findViewById(R.id.ok).performClick();
        assertEquals(List.of("钢筋工"), chosen());

        // A fresh activity is opened because the first has finished. Tapping 电工 here replaces the
        // preselection rather than adding to it.
        open(new Intent().putExtra("single_click_mode", true).putExtra("selected_default_value", "钢筋工"));
        tap("电工");
        activity.findViewById(R.id.ok).performClick();
        assertEquals(List.of("电工"), chosen());
    }

    private void open(Intent intent) throws Exception {
        TestBackend.login(TestBackend.WORKER);
        activity = Robolectric.buildActivity(SelectWorkTypeActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), SelectWorkTypeActivity.class))
                .setup().get();
        // The chips arrive from the backend later; the 木工 chip being present is taken as the list
        // having loaded.
        TestBackend.waitFor(() -> chip("木工") != null);
    }

    private void tap(String name) {
        chip(name).performClick();
    }

    private View chip(String name) {
        // Returns whatever Taps.tappable finds for that title inside work_category_list; open's
        // wait treats null as not yet loaded.
        return tappable(activity.findViewById(R.id.work_category_list), R.id.work_type_title, name);
    }

    @SuppressWarnings("unchecked")
    private List<String> chosen() {
        List<String> names = new ArrayList<>();
        for (WorkTypeCategory.CompanyWorkType type : (ArrayList<WorkTypeCategory.CompanyWorkType>)
                shadowOf(activity).getResultIntent().getSerializableExtra("selectedWorkTypeList")) {
            names.add(type.name);
        }
        return names;
    }
}
