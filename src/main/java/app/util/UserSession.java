/*
 * Singleton front over the share_data preferences holding login state. It keeps no fields of its
 * own, so every getter reads the stored value afresh and every setter writes through SpUtil at
 * once. Single values go through SpUtil's getString2/putString2 and getBoolean2/putBoolean2, while
 * logout and clear edit the file directly to remove several keys in one commit. Several save*
 * names are aliases of one setter and write the same key.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.garnovik.newbluecollar.global.XHTApplication;

/**
 * 用户会话：登录令牌、登录信息、用户详情、地区列表和“记住密码”等，
 * 全部存在 SpUtil 的 "share_data" 文件里，进程重启后仍在。
 */
public class UserSession {
    /** 与 SpUtil 同一个文件 */
    private static final String PREF_NAME = "share_data";
    /**
     * Key names are the stored format: renaming one makes values saved under the old name
     * unreadable after an update.
     */
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_LOGIN_INFO = "user_login_info";
    private static final String KEY_USER_DETAIL = "user_detail";
    private static final String KEY_AREA_LIST = "area_list";
    private static final String KEY_USER_CODE = "user_code";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_USER_PASSWORD = "user_password";
    private static final String KEY_KEEP_PASSWORD = "keep_password";
    private static final String KEY_USER_AGREEMENT = "user_agreement";

    /**
     * Created lazily under the class lock in getInstance; the object holds no data, so sharing it
     * carries no state between callers.
     */
    private static UserSession instance;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * Every access goes through the application object from XHTApplication.getInstance(), so
     * callers need no Context of their own.
     */
    private Context context() {
        return XHTApplication.getInstance();
    }

    /**
     * Missing keys read as null, which isLogin treats the same as an empty token.
     */
    private String getString(String key) {
        return SpUtil.getString2(context(), key, null);
    }

    private void putString(String key, String value) {
        SpUtil.putString2(context(), key, value);
    }

    // ---- 令牌 ----

    /**
     * 不带 "Bearer" 前缀的令牌，未登录时为 null
     */
    public String getAccessToken() {
        return getString(KEY_ACCESS_TOKEN);
    }

    public String getToken() {
        return getAccessToken();
    }

    public void setAccessToken(String accessToken) {
        putString(KEY_ACCESS_TOKEN, accessToken);
    }

    public boolean isLogin() {
        // TextUtils.isEmpty makes both a missing token and an empty string count as logged out.
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * 退出登录：清掉令牌、登录信息、用户详情和身份码。记住的账号密码和协议同意状态保留，
     * 跳转登录页由调用方完成。
     */
    public void logout() {
        // All four removals go into one editor and commit writes them synchronously, so a read
        // right after logout sees none of them; the area list is kept as well.
        Context context = context();
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_USER_LOGIN_INFO)
                .remove(KEY_USER_DETAIL)
                .remove(KEY_USER_CODE)
                .commit();
    }

    /**
     * 不记住密码时调用：清掉记住的账号、密码和记住标记
     */
    public void clear() {
        Context context = context();
        // Touches a set of keys disjoint from logout's; calling both still leaves the area list
        // and the agreement flag.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .remove(KEY_USER_NAME)
                .remove(KEY_USER_PASSWORD)
                .remove(KEY_KEEP_PASSWORD)
                .commit();
    }

    // ---- 登录信息（UserLoginInfo 的 JSON） ----

    public String getUserLoginInfo() {
        return getString(KEY_USER_LOGIN_INFO);
    }

    public void setUserLoginInfo(String json) {
        putString(KEY_USER_LOGIN_INFO, json);
    }

    public void saveUserLoginInfo(String json) {
        setUserLoginInfo(json);
    }

    public void saveUserInfo(String json) {
        setUserLoginInfo(json);
    }

    // ---- 用户详情（UserDetail 的 JSON） ----

    public String getUserDetail() {
        return getString(KEY_USER_DETAIL);
    }

    public void setUserDetail(String json) {
        putString(KEY_USER_DETAIL, json);
    }

    public void saveUserDetail(String json) {
        setUserDetail(json);
    }

    // ---- 地区列表（JSON） ----

    public String getAreaList() {
        return getString(KEY_AREA_LIST);
    }

    public void setAreaList(String json) {
        putString(KEY_AREA_LIST, json);
    }

    public void saveAreaList(String json) {
        setAreaList(json);
    }

    // ---- 身份码：laborServiceCompany / supervisionUnit / worker ----

    public void setUserCode(String userCode) {
        putString(KEY_USER_CODE, userCode);
    }

    /**
     * saveUserType, saveIndustryCode and setUserCode share KEY_USER_CODE, so whichever ran last
     * decides the stored code.
     */
    public void saveUserType(String userType) {
        setUserCode(userType);
    }

    public void saveIndustryCode(String industryCode) {
        setUserCode(industryCode);
    }

    // ---- 记住密码 ----

    public String getUserName() {
        return getString(KEY_USER_NAME);
    }

    public void setUserName(String userName) {
        putString(KEY_USER_NAME, userName);
    }

    /**
     * AesCipher 加密后的密码
     */
    public String getUserPassword() {
        return getString(KEY_USER_PASSWORD);
    }

    public void setUserPassword(String password) {
        putString(KEY_USER_PASSWORD, password);
    }

    public boolean isKeepPassword() {
        // Reads false until setKeepPassword has stored a value, and again after clear removes the
        // key.
        return SpUtil.getBoolean2(context(), KEY_KEEP_PASSWORD, false);
    }

    public void setKeepPassword(boolean keepPassword) {
        SpUtil.putBoolean2(context(), KEY_KEEP_PASSWORD, keepPassword);
    }

    // ---- 用户协议 ----

    public boolean isUserAgreement() {
        // False until agreed; neither logout nor clear removes this key.
        return SpUtil.getBoolean2(context(), KEY_USER_AGREEMENT, false);
    }

    public void setUserAgreement(boolean agreed) {
        SpUtil.putBoolean2(context(), KEY_USER_AGREEMENT, agreed);
    }
}
