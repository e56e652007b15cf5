/*
 * Static helpers for dates, passwords, ID card numbers and network state, with no shared mutable
 * state. Each date method builds its own SimpleDateFormat per call. parseDate tries the full
 * date-time pattern and falls back to the date-only one. parseTimeMillis turns its result into
 * milliseconds, and timeAgo turns milliseconds into a relative label. validateIdCard wraps the
 * private format-and-checksum check and reports a failure to the user.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 日期格式化与解析、相对时间、密码和身份证号校验、网络状态
 */
public class CommonUtils {
    /** 服务端时间格式 */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Also the fallback in parseDate. parse(String) reads only a leading match, so this pattern
     * succeeds on a full timestamp too and drops its time.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /** 6 到 16 位字母或数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /** 身份证前 17 位的加权因子和校验码表 */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11, so the order matters: index 0 expects '1', and a
     * remainder of 2 expects 'X'.
     */
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static String formatDate(Date date, String pattern) {
        // Formats with the default locale and time zone.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 解析 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"，空串或无法解析时返回 null
     */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Tried first because the date-only pattern would also succeed on a full timestamp and
            // lose its time.
            return new SimpleDateFormat(SERVER_PATTERN).parse(text);
        } catch (ParseException e) {
            // 只有日期部分
        }
        try {
            // The parser is lenient by default, so "2021-13-05" rolls over into 2022-01-05 instead
            // of failing.
            return new SimpleDateFormat(DATE_PATTERN).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 同 parseDate，返回毫秒数；无法解析时返回 0
     */
    public static long parseTimeMillis(String text) {
        Date date = parseDate(text);
        // 0 doubles as the unknown value, which timeAgo turns into an empty string.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 距现在多久："0秒前"、"N秒前"、"N分钟前"、"N小时前"、"N天前"、"N个月前"、"N年前"。
     * 未来的时间按 "0秒前" 算，millis 不大于 0（时间未知）时返回空串。
     */
    public static String timeAgo(long millis) {
        if (millis <= 0) {
            return "";
        }
        // Example: a time 90 000 ms ago gives 90 seconds, then 1 minute, so the label is "1分钟前".
        long seconds = Math.max(0, (System.currentTimeMillis() - millis) / 1000);
        if (seconds < 60) {
            return seconds + "秒前";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟前";
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return hours + "小时前";
        }
        long days = hours / 24;
        if (days < 30) {
            return days + "天前";
        }
        // Months are fixed 30-day blocks and years are 365 days: 45 days gives "1个月前", and 400
        // days gives "1年前".
        if (days < 365) {
            return (days / 30) + "个月前";
        }
        return (days / 365) + "年前";
    }

    /**
     * 把服务端的时间（如 "2021-03-05 08:00:00"）规整成 "yyyy-MM-dd"
     */
    public static String normalizeDate(String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN);
        // Only the leading date is read, so the time part is ignored. Text with no leading date
        // throws ParseException to the caller.
        return format.format(format.parse(text));
    }

    public static boolean isValidPassword(String password) {
        // Null is rejected before matching. For example, "abc12" is too short and "abc-123" has a
        // non-alphanumeric character.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 注册时的默认密码：8 位随机字母或数字，不由手机号推出
     */
    public static String randomPassword() {
        // 56 characters: the letters without I, O, l and o, and the digits 2 to 9. Eight of them
        // always satisfy isValidPassword.
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            // nextInt(length) gives a uniform index from 0 to 55.
            password.append(chars.charAt(random.nextInt(chars.length())));
        }
        return password.toString();
    }

    /**
     * 校验 18 位身份证号：地区码首位、出生日期和末位校验码。不通过时弹出提示并返回 false。
     */
    public static boolean validateIdCard(Context context, String idCard) {
        if (isValidIdCard(idCard)) {
            return true;
        }
        ToastUtils.showMessage(context, "请输入正确的身份证号");
        return false;
    }

    private static boolean isValidIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Trimming and upper-casing first lets surrounding spaces and a lowercase trailing x pass.
        String id = idCard.trim().toUpperCase();
        if (!id.matches("^[1-9]\\d{16}[0-9X]$")) {
            return false;
        }
        // 出生日期：第 7 到 14 位，必须是真实存在且不晚于今天的日期
        String birthday = id.substring(6, 14);
        // Non-lenient parsing rejects impossible dates such as 20210230 with ParseException. The
        // round-trip compare rejects any text that does not format back to the same eight digits.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birthday);
            // A birth date of today parses to midnight, which is not after now, so it passes.
            if (date.after(new Date()) || !birthday.equals(format.format(date))) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The regex guarantees the first 17 characters are digits, so char minus '0' is each
            // digit's value.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be 'X'.
        return id.charAt(17) == ID_CHECK_CODES[sum % 11];
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return info != null && info.isConnected();
    }
}
