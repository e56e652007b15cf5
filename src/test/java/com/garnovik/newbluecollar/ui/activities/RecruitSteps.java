/*
 * Shared test steps for the recruitment and market screens, built on Robolectric shadows and
 * blocking calls to the test backend. Server lookups use headers, which reads the access token of
 * the current session, so they must run after a login. List helpers call layout first, because
 * rows only exist after measuring. Dialog helpers act on whichever dialog Robolectric saw opened
 * last, so they must follow the tap that opened it.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.PublishRecruitmentList;
import com.google.gson.Gson;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

import app.util.UserSession;
import testsupport.TestBackend;

/** What a user does on the recruitment and market screens: read list rows, open menus, answer dialogs. */
final class RecruitSteps {

    private RecruitSteps() {
    }

    /** The request headers the app sends for the signed-in user. */
    static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        // The token is read at call time, so the headers follow whichever account signed in last.
        headers.put("Authorization", "Bearer" + UserSession.getInstance().getAccessToken());
        return headers;
    }

    /** The id of the (first) recruitment of that work type, as the server lists them. */
    static String recruitmentId(String workType) {
        // Only the first page of 100 records is searched. The first match in server order wins,
        // and null comes back when none matches, which tests use to prove a deletion.
        Map<String, Object> query = new HashMap<>();
        query.put("current", 1);
        query.put("size", 100);
        for (PublishRecruitmentList.RecordsDTO r : TestBackend.api().getRecruitmentList(headers(), query)
                .blockingFirst().data.getRecords()) {
            if (workType.equals(r.getWorkTypeName())) {
                return r.getId();
            }
        }
        return null;
    }

    /** Caches the region tree as the region picker does once it has loaded (the labour market reads it). */
    static void cacheAreas() {
        // The area list is fetched from the server and stored in the session as JSON.
        UserSession.getInstance().setAreaList(new Gson().toJson(
                TestBackend.api().getAreaList(headers()).blockingFirst().data.getData()));
    }

    /**
     * Runs pending main-thread work, then lays the whole window out at 1080 by 6000 pixels. A
     * RecyclerView only creates the rows that fit its height, so the tall size makes room for
     * every row of the short test lists.
     */
    static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 6000);
    }

    /** The text of view textId in each row of the list, top to bottom. */
    static List<String> rows(Activity activity, int listId, int textId) {
        // Only rows present as child views are read, in child order, which after layout is top to
        // bottom.
        layout(activity);
        RecyclerView rv = ((ZRecyclerView) activity.findViewById(listId)).getRecyclerView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            texts.add(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /**
     * Indexes child views, so it returns null for a row that was not laid out.
     */
    static View row(Activity activity, int listId, int row) {
        layout(activity);
        return ((ZRecyclerView) activity.findViewById(listId)).getRecyclerView().getChildAt(row);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the drop-down menu's title of a tab and returns its panel. */
    static View openTab(Activity activity, int tab) {
        // The menu's child 0 holds the tab titles and child 2 holds the panels, both indexed by
        // tab, so the panel returned belongs to the tapped title.
        ViewGroup menu = activity.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        layout(activity);
        return ((FrameLayout) menu.getChildAt(2)).getChildAt(tab);
    }

    static String tabTitle(Activity activity, int tab) {
        ViewGroup menu = activity.findViewById(R.id.dropDownMenu);
        return ((TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(tab)).getText().toString();
    }

    /** In a region panel: taps each level's name (province, city, ...) then OK. */
    static void pickRegion(Activity activity, View panel, String... names) {
        // Names are tapped level by level, each after a new layout so that the next level's list
        // has rows. Fewer names stop at a higher level, and at most three names fit the three
        // lists.
        int[] lists = {R.id.province_list, R.id.city_list, R.id.area_list};
        for (int i = 0; i < names.length; i++) {
            layout(activity);
            testsupport.Taps.tappable(panel.findViewById(lists[i]), R.id.title, names[i]).performClick();
        }
        panel.findViewById(R.id.ok).performClick();
    }

    /** In the latest CustomOptionsDialog: checks the option with that text and taps OK. */
    static void chooseOption(String option) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Every button whose text matches is checked; if none matches, OK is still tapped with
        // nothing changed.
        RadioGroup group = dialog.findViewById(R.id.options_group);
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (option.contentEquals(button.getText())) {
                button.setChecked(true);
            }
        }
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    /** Answers the latest confirmation dialog (确定 or 取消). */
    static void answer(boolean ok) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The looper is idled after the click so that the dialog's handler, and anything it posts,
        // runs before the test continues.
        dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the screen the activity started, as the user would see it. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Fails with the class that was actually opened when it differs. The started intent is
        // reused, so the new screen gets the same extras the app put in.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("opened " + next.getComponent().getClassName());
        }
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
    }
}
