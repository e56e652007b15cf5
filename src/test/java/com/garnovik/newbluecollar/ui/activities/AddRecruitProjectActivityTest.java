/*
 * Robolectric tests that drive AddRecruitProjectActivity against the test backend. Before each
 * test the backend is reset, the company is logged in, and one map place is seeded into PoiSearch.
 * Each test builds the activity in one of three ways: with tag "setting" for the managed list,
 * with no extras for pick mode, or with a project extra for the read-only view. It then waits for
 * the rows loaded from the server, taps views by id, and checks the screen, its toasts and its
 * dialogs. Finally it reads the server's project list through the same API to confirm what was
 * stored.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.LoginScreens.tap;
import static com.garnovik.newbluecollar.ui.activities.LoginScreens.type;
import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.layout;
import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Taps.text;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.garnovik.newbluecollar.R;
import com.garnovik.newbluecollar.model.AddedRecruitProjectInfo;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.BaseActivity;
import backend.BackendServer;
import testsupport.TestBackend;

/** A company's recruit projects (list, add with a picked location, edit, delete, import, pick). */
@RunWith(RobolectricTestRunner.class)
public class AddRecruitProjectActivityTest {

    /**
     * The two projects every test starts with; the list shows YUANCUN above TIANHE.
     */
    private static final String TIANHE = "天河商业中心二期";
    private static final String YUANCUN = "员村厂房翻新";

    @Before
    public void setUp() throws Exception {
        // The login comes after the reset, so it is made against the same data in every test.
        TestBackend.api();
        BackendServer.reset();
        TestBackend.login(TestBackend.COMPANY);
        // The places are emptied before one is added, so the map search for "体育" finds only this
        // stadium.
        PoiSearch.clearPlaces();
        PoiItem stadium = new PoiItem("B00140", new LatLonPoint(23.1375, 113.3245), "天河体育中心", "天河路299号");
        // These codes come back later: 440000 as the saved project's province code and 440106 as
        // its area code.
        stadium.setProvinceCode("440000");
        stadium.setCityCode("440100");
        stadium.setAdCode("440106");
        stadium.setCityName("广州市");
        stadium.setAdName("天河区");
        PoiSearch.addPlace(stadium);
    }

    /** From the company drawer: add a project, its place picked on the map, and see it on top of the list. */
    @Test
    public void addProjectWithPickedLocation() throws Exception {
        BaseActivity activity = openProjectList();
        TestBackend.waitFor(() -> projectNames(activity).equals(Arrays.asList(YUANCUN, TIANHE)));

        tap(activity, R.id.to_add_recruit_project);
        type(activity, R.id.project_name, "珠江新城写字楼");
        type(activity, R.id.contacts, "孙工");
        type(activity, R.id.contacts_phone, "13600000055");
        type(activity, R.id.project_description, "写字楼精装修");
        tap(activity, R.id.project_location);

        // Tapping the location field starts SelectLocationActivity. Robolectric does not run it,
        // so the test builds it from that same intent and drives it.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), pick.getComponent().getClassName());
        SelectLocationActivity map = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        ((EditText) map.findViewById(R.id.search_location)).setText("体育");
        RecyclerView places = map.findViewById(R.id.project_name_list);
        // Forces a layout so the RecyclerView has child views for the search results of the text
        // just typed.
        layout(map);
        // The row shows the district before the place name: 天河区 followed by 天河体育中心.
        assertEquals("天河区天河体育中心", ((TextView) places.getChildAt(0)).getText().toString());
        places.getChildAt(0).performClick();
        // Runs the click's posted work on the main looper before the confirm action is used.
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm menu item uses an action view, so the click is performed on that view rather
        // than through the menu.
        map.toolbar.getMenu().findItem(R.id.action_confirm).getActionView().performClick();
        assertTrue(map.isFinishing());
        // Hands the map's result code and intent back to the form. The location field then shows
        // the city, the district and the name.
        shadowOf(activity).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("广州市天河区天河体育中心", text(activity, R.id.project_location));

        // A new project goes to the top of the list, above the two existing ones.
        saveAndConfirm(activity);
        TestBackend.waitFor(() -> projectNames(activity).equals(Arrays.asList("珠江新城写字楼", YUANCUN, TIANHE)));

        // The stored codes and latitude are the ones set on the stadium in setUp, carried through
        // the map pick into the save.
        AddedRecruitProjectInfo saved = projectOnServer("珠江新城写字楼");
        assertEquals("广州市天河区天河体育中心", saved.getAddress());
        assertEquals(Integer.valueOf(440000), saved.getProvinceCode());
        assertEquals(Integer.valueOf(440106), saved.getAreaCode());
        assertEquals(23.1375, saved.getLatitude(), 1e-9);
        assertEquals("孙工", saved.getContacts());
    }

    /** The form refuses a save while the name, the place, the contact, the phone or the description is missing. */
    @Test
    public void formNeedsEveryField() throws Exception {
        BaseActivity activity = openProjectList();
        TestBackend.waitFor(() -> projectNames(activity).size() == 2);

        tap(activity, R.id.to_add_recruit_project);
        // An empty form reports the name first. Once the name is typed, the place is the next
        // field reported.
        tap(activity, R.id.save);
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.project_name, "新项目");
        tap(activity, R.id.save);
        assertEquals("请选择项目地址", ShadowToast.getTextOfLatestToast());
        // Back leaves the form for the list, which holds the row edit buttons used next.
        activity.onBackPressed();

        // Editing a saved project: its place is already set, the other fields are checked in turn.
        rowChild(activity, 0, R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each case pairs an id name, resolved through getIdentifier, with the toast expected when
        // that field is empty.
        String[][] cases = {
                {"contacts", "请输入联系人"},
                {"contacts_phone", "请输入联系电话"},
                {"project_description", "请输入项目描述"},
        };
        for (String[] c : cases) {
            int id = activity.getResources().getIdentifier(c[0], "id", activity.getPackageName());
            // Each field's value is saved and typed back after its check, so each case meets only
            // one empty field.
            String before = text(activity, id);
            type(activity, id, "");
            tap(activity, R.id.save);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            type(activity, id, before);
        }
        // No save went through: there are still two projects, and the edited project's contact is
        // unchanged.
        assertEquals(2, projectsOnServer().size());
        assertEquals("赵建华", projectOnServer(YUANCUN).getContacts());
    }

    /** Edit a project from its row: the server keeps the change and the row shows it in place. */
    @Test
    public void editProject() throws Exception {
        BaseActivity activity = openProjectList();
        TestBackend.waitFor(() -> projectNames(activity).equals(Arrays.asList(YUANCUN, TIANHE)));

        // Row 1 is TIANHE, the second row in the list order that was just awaited.
        rowChild(activity, 1, R.id.edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TIANHE, text(activity, R.id.project_name));
        // The import button is hidden while an existing project is edited.
        assertEquals(View.GONE, activity.findViewById(R.id.import_platform_project).getVisibility());
        type(activity, R.id.contacts, "陈总");
        saveAndConfirm(activity);

        // Waiting on row 1's contact text shows that the row updates in place. The next line
        // checks that the order did not change.
        TestBackend.waitFor(() -> "陈总".equals(text(rowView(activity, 1), R.id.contact)));
        assertEquals(Arrays.asList(YUANCUN, TIANHE), projectNames(activity));
        AddedRecruitProjectInfo saved = projectOnServer(TIANHE);
        assertEquals("陈总", saved.getContacts());
        // The address and area code stay as they were, since only the contact was changed.
        assertEquals("广州市天河区天河路200号", saved.getAddress());
        assertEquals(Integer.valueOf(440106), saved.getAreaCode());
    }

    /** Delete a project from its row after confirming: the row and the server's project are gone. */
    @Test
    public void deleteProject() throws Exception {
        BaseActivity activity = openProjectList();
        TestBackend.waitFor(() -> projectNames(activity).equals(Arrays.asList(YUANCUN, TIANHE)));

        rowChild(activity, 0, R.id.delete).performClick();
        // The delete goes through only after the confirm dialog's positive button is pressed.
        confirm("确定删除该招聘项目吗？");
        TestBackend.waitFor(() -> projectNames(activity).equals(Arrays.asList(TIANHE)));
        // projectOnServer returns null once no project has that name.
        assertNull(projectOnServer(YUANCUN));
        assertEquals(1, projectsOnServer().size());
    }

    /** Import a platform project into the form (one not yet added), then save it linked to the platform project. */
    @Test
    public void importPlatformProject() throws Exception {
        BaseActivity activity = openProjectList();
        TestBackend.waitFor(() -> projectNames(activity).size() == 2);

        tap(activity, R.id.to_add_recruit_project);
        // After this tap the list helper finds the platform project list, because the project list
        // is no longer in the layout.
        tap(activity, R.id.import_platform_project);
        // 天河商业中心二期 is already added and the design project is not a construction one: neither is offered.
        TestBackend.waitFor(() -> projectNames(activity).equals(Arrays.asList("岳麓区实验学校扩建", "南山科技园人才公寓")));
        assertEquals("三栋住宅楼，主体及水电安装。", text(rowView(activity, 1), R.id.content).trim());
        // OK with no row selected is refused with a toast and leaves the form empty.
        tap(activity, R.id.ok);
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        rowView(activity, 1).performClick();
        tap(activity, R.id.ok);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("南山科技园人才公寓", text(activity, R.id.project_name));
        assertEquals("深圳市南山区科苑路15号", text(activity, R.id.project_location));
        assertEquals("林工", text(activity, R.id.contacts));
        assertEquals("三栋住宅楼，主体及水电安装。", text(activity, R.id.project_description).trim());
        saveAndConfirm(activity);

        TestBackend.waitFor(() -> projectNames(activity).size() == 3);
        AddedRecruitProjectInfo saved = projectOnServer("南山科技园人才公寓");
        // The saved project carries the platform project's id, which links the two.
        assertEquals("1340000000000000002", saved.getProjectId());
        assertEquals(Integer.valueOf(440305), saved.getAreaCode());
        assertEquals("13600000022", saved.getContactsPhone());
    }

    /** Started with no extras (to pick a project): a tapped row and OK hand that project back. */
    @Test
    public void pickModeReturnsTheChosenProject() throws Exception {
        // Built with no extras, the screen is in pick mode.
        AddRecruitProjectActivity activity = Robolectric.buildActivity(AddRecruitProjectActivity.class).setup().get();
        TestBackend.waitFor(() -> projectNames(activity).size() == 2);
        // OK before any row is tapped does not close the screen.
        tap(activity, R.id.ok);
        assertFalse(activity.isFinishing());

        rowView(activity, 1).performClick();
        tap(activity, R.id.ok);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen project comes back as a Serializable under this extra key.
        AddedRecruitProjectInfo picked = (AddedRecruitProjectInfo) shadowOf(activity).getResultIntent()
                .getSerializableExtra("selected_belong_project_data");
        assertEquals(TIANHE, picked.getProjectName());
    }

    /** In pick mode, deleting a row above the tapped one still hands back the tapped project. */
    @Test
    public void pickModeKeepsThePickAfterARowAboveIsDeleted() throws Exception {
        AddRecruitProjectActivity activity = Robolectric.buildActivity(AddRecruitProjectActivity.class).setup().get();
        TestBackend.waitFor(() -> projectNames(activity).equals(Arrays.asList(YUANCUN, TIANHE)));

        // Row 1 (TIANHE) is tapped, then row 0 is deleted, which moves TIANHE to position 0. The
        // returned project must still be TIANHE and not follow the old position.
        rowView(activity, 1).performClick();
        rowChild(activity, 0, R.id.delete).performClick();
        confirm("确定删除该招聘项目吗？");
        TestBackend.waitFor(() -> projectNames(activity).equals(Arrays.asList(TIANHE)));
        tap(activity, R.id.ok);
        assertTrue(activity.isFinishing());
        AddedRecruitProjectInfo picked = (AddedRecruitProjectInfo) shadowOf(activity).getResultIntent()
                .getSerializableExtra("selected_belong_project_data");
        assertEquals(TIANHE, picked.getProjectName());
    }

    /** Started with a project and no tag (from the work statistics): a read-only view that OK closes. */
    @Test
    public void readOnlyViewShowsTheProject() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRecruitProjectActivity.class);
        // The project comes from the server and there is no "tag" extra, which is the read-only
        // case.
        intent.putExtra("added_recruit_project_data", projectOnServer(TIANHE));
        AddRecruitProjectActivity activity = Robolectric.buildActivity(AddRecruitProjectActivity.class, intent).setup().get();

        assertEquals(TIANHE, text(activity, R.id.tool_bar_title));
        assertEquals("广州市天河区天河路200号", text(activity, R.id.project_location));
        assertEquals("陈经理", text(activity, R.id.contacts));
        assertEquals("13600000011", text(activity, R.id.contacts_phone));
        assertEquals("商业综合体主体结构及装修", text(activity, R.id.project_description));
        // The name field is disabled in this view.
        assertFalse(activity.findViewById(R.id.project_name).isEnabled());
        tap(activity, R.id.ok);
        assertTrue(activity.isFinishing());
    }

    // ---- helpers ----

    private static BaseActivity openProjectList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddRecruitProjectActivity.class);
        // The "setting" tag opens the list the company manages, with its add, edit and delete
        // controls.
        intent.putExtra("tag", "setting");
        return Robolectric.buildActivity(AddRecruitProjectActivity.class, intent).setup().get();
    }

    /** Taps 保存 and, once the server has answered, the OK of the "提交成功" dialog. */
    private static void saveAndConfirm(Activity activity) throws InterruptedException {
        tap(activity, R.id.save);
        // The success dialog appears only after the server answers, so the test waits until an
        // AlertDialog is the latest dialog and is showing.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm("提交成功");
    }

    private static void confirm(String message) {
        // The cast assumes the latest dialog is an AlertDialog; any other kind makes it throw
        // ClassCastException.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(android.R.id.message);
        assertEquals(message, text.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the work started by the button, such as a reload of the list,
        // is posted before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<AddedRecruitProjectInfo> projectsOnServer() {
        Map<String, Object> query = new HashMap<>();
        query.put("current", 1);
        // One page of up to 100 projects, which is enough for the few projects these tests create.
        query.put("size", 100);
        return TestBackend.api().getRecruitProjectList(RecruitSteps.headers(), query).blockingFirst().data.records;
    }

    private static AddedRecruitProjectInfo projectOnServer(String name) {
        for (AddedRecruitProjectInfo p : projectsOnServer()) {
            if (name.equals(p.getProjectName())) {
                return p;
            }
        }
        return null;
    }

    /** The list on screen now: the project list or the platform project list. */
    private static RecyclerView list(Activity activity) {
        // findViewById returns null when the project list is not in the current layout, and the
        // platform list is used instead.
        ZRecyclerView list = activity.findViewById(R.id.added_recruit_project_list);
        if (list == null) {
            list = activity.findViewById(R.id.platform_project_list);
        }
        return list.getRecyclerView();
    }

    private static List<String> projectNames(Activity activity) {
        // Lays out first so the RecyclerView's children match its current data. Only attached
        // children are read, so rows that were never laid out would be missing.
        layout(activity);
        RecyclerView rv = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(text(rv.getChildAt(i), R.id.project_name));
        }
        return names;
    }

    private static View rowView(Activity activity, int row) {
        layout(activity);
        // The row index is a child index, meaning a position among the attached rows.
        return list(activity).getChildAt(row);
    }

    private static View rowChild(Activity activity, int row, int id) {
        return rowView(activity, row).findViewById(id);
    }
}
