/*
 * Static helpers shared by the profile, resume, drawer and form tests. Each picker helper takes
 * the intent that a previous tap started, builds that picker, taps entries, and passes the
 * picker's result back with receiveResult, because Robolectric does not route results back on its
 * own. The tap that opens a picker must therefore come before the call. The dialog helpers work on
 * ShadowDialog's latest dialog, submit it, and search its views with find. field reads private
 * state that a screen loads but never shows.
 */
package com.garnovik.newbluecollar.ui.activities;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.tappable;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.garnovik.newbluecollar.R;
import com.lanvador.addresspicker.AddressPickerSimpleActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestBackend;

/** What the profile, resume, drawer and form tests share: the pickers' answers, the confirm dialogs. */
final class ProfileScreens {
    static final String NEW_USER = "13500000001";

    private ProfileScreens() {
    }

    /** Steps down the region picker the screen opened (labels from province down) and hands its answer back. */
    static void pickRegion(Activity activity, String... labels) throws InterruptedException {
        TestBackend.waitFor(() -> app.util.UserSession.getInstance().getAreaList() != null); // the form keeps the regions it loaded
        Intent started = shadowOf(activity).getNextStartedActivity();
        AddressPickerSimpleActivity picker = Robolectric.buildActivity(AddressPickerSimpleActivity.class, started).setup().get();
        for (String label : labels) {
            // The picker's list is the second child of its pickerView container; it is fetched
            // again for each label because the list shown changes after every tap.
            ListView list = (ListView) ((ViewGroup) picker.findViewById(
                    com.lanvador.addresspicker.R.id.pickerView)).getChildAt(1);
            // Items are compared with equals against the label, so a label that matches no item is
            // skipped silently and the step ends at the previous level.
            for (int i = 0; i < list.getCount(); i++) {
                if (label.equals(list.getItemAtPosition(i))) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** In the work-type screen the last tap opened: taps each type by its name, then OK, and hands the answer back. */
    static void pickWorkTypes(Activity activity, String... names) throws InterruptedException {
        Intent started = shadowOf(activity).getNextStartedActivity();
        SelectWorkTypeActivity picker = Robolectric.buildActivity(SelectWorkTypeActivity.class, started).setup().get();
        for (String name : names) {
            // Work types load asynchronously, so each name is polled for before it is tapped.
            TestBackend.waitFor(() -> tappable(picker.findViewById(R.id.work_category_list), R.id.work_type_title, name) != null);
            tappable(picker.findViewById(R.id.work_category_list), R.id.work_type_title, name).performClick();
        }
        // OK sets the picker's result, which is then handed back to the calling activity.
        picker.findViewById(R.id.ok).performClick();
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Chooses the option shown as text on the wheel of the picker dialog the last tap opened. */
    static void pickOption(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // The value is the text's index among the displayed values, which equals the wheel's value
        // only if its minimum is 0; a text missing from the wheel gives -1.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(text));
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** Sets the day (month from 0) on the date picker dialog the last tap opened and submits it. */
    static void pickDate(int year, int month, int day) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), android.widget.DatePicker.class).updateDate(year, month, day);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** A screen's private field, for what it loads without showing (the nations behind the picker). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, the root
     * included, or null when none is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check sits in the loop condition, so a plain View ends the loop at once
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for an alert dialog and taps its button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE). */
    static void answerDialog(int button) throws InterruptedException {
        // The dialog must be both an AlertDialog and still showing, because an earlier alert that
        // was dismissed can still be the latest one.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
    }

    /**
     * Taps the positive button of the next alert that shows.
     */
    static void confirm() throws InterruptedException {
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }
}
