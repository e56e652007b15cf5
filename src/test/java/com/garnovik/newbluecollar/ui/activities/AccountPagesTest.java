/*
 * Opens several read-only screens against the test backend and reads what they show. Tests that
 * need an account log in first, so the screen loads that account's stored records. Plain text is
 * read with RecruitSteps.text and key-value rows with value. The OCR page receives its result
 * directly through onActivityResult.
 */
package com.garnovik.newbluecollar.ui.activities;

import static com.garnovik.newbluecollar.ui.activities.RecruitSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnovik.newbluecollar.R;
import com.mivonia.ocr.idcard.IDTestActivity;
import com.zcolin.gui.ZKeyValueView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import testsupport.TestBackend;

/** The read-only pages: user agreement, company and team certification, level rules, OCR result. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    @Before
    public void setUp() {
        // Sets up the API client and resets the backend server before every test.
        TestBackend.api();
        BackendServer.reset();
    }

    @Test
    public void agreementPageIsGivenTheAgreementAddress() {
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.wb_user_agreement);
        // The agreement page loads this fixed address in its web view, and the address is compared
        // exactly.
        assertEquals("https://agreement-host.example/html/agreenment.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("用户协议", ((TextView) activity.findViewById(R.id.tool_bar_title)).getText().toString());
    }

    @Test
    public void companyCertificationShowsTheStoredEnterprise() throws Exception {
        // Logging in as the company account lets the screen fetch the enterprise stored for the
        // userId passed in the intent.
        TestBackend.login(TestBackend.COMPANY);
        Intent intent = new Intent().putExtra("userId", "1320000000000000001");
        CompanyAuthenticationActivity activity = Robolectric.buildActivity(CompanyAuthenticationActivity.class, intent).setup().get();
        assertEquals("华建劳务有限公司", text(activity, R.id.tv_company_name));
        assertEquals("91440101MA5XXXXX01", text(activity, R.id.tv_company_code));
    }

    @Test
    public void teamCertificationShowsTheStoredTeam() throws Exception {
        // The team account comes from AccountScreens rather than TestBackend.
        TestBackend.login(AccountScreens.TEAM);
        TeamAuthenticationActivity activity = Robolectric.buildActivity(TeamAuthenticationActivity.class).setup().get();
        assertEquals("刘强钢筋班组", value(activity, R.id.zkv_team_name));
        assertEquals("刘强", value(activity, R.id.zkv_contact));
        assertEquals("13600000001", value(activity, R.id.zkv_phone));
        assertEquals("班组认证", text(activity, R.id.tool_bar_title));
    }

    @Test
    public void levelRulesListTheTenLevels() {
        LevelRuleActivity activity = Robolectric.buildActivity(LevelRuleActivity.class).setup().get();
        // The first child of the binding's root holds the rows directly. Index 10 is the last
        // level row, shown with its points threshold.
        ViewGroup rows = (ViewGroup) activity.binding.getRoot().getChildAt(0);
        assertEquals(11, rows.getChildCount()); // the lead line and one row a level
        assertEquals("五钻　80000 积分", ((TextView) rows.getChildAt(10)).getText().toString());
        assertEquals("等级规则", text(activity, R.id.tool_bar_title));
    }

    @Test
    public void ocrResultPageShowsTheCardsFields() {
        IDTestActivity activity = Robolectric.buildActivity(IDTestActivity.class).setup().get();
        String ocr = "{\"type\":\"正面\",\"name\":\"王芳\",\"sex\":\"女\",\"folk\":\"汉\",\"birt\":\"1996-02-20\","
                + "\"num\":\"440305199602200022\",\"addr\":\"深圳市南山区\"}";
        // Request code 10048 with RESULT_OK and an OCRResult JSON extra is what the page's result
        // handler reads.
        activity.onActivityResult(10048, Activity.RESULT_OK, new Intent().putExtra("OCRResult", ocr));
        String shown = ((TextView) activity.findViewById(com.mivonia.ocr.idcard.R.id.result)).getText().toString();
        // Each field is shown as a labelled line in a fixed order. The issuing-authority key,
        // absent from this JSON, prints as null. Only this prefix is compared.
        assertTrue(shown, shown.startsWith("正面 = 正面\n姓名 = 王芳\n性别 = 女\n民族 = 汉\n日期 = 1996-02-20\n"
                + "号码 = 440305199602200022\n住址 = 深圳市南山区\n签发机关 = null\n"));
    }

    /**
     * Reads the value side of a ZKeyValueView row, leaving out its label.
     */
    private static String value(Activity activity, int id) {
        return ((ZKeyValueView) activity.findViewById(id)).getValueText();
    }
}
