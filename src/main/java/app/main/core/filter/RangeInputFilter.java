/*
 * Checks the whole text an edit would produce, not just the typed characters, and parses it as
 * BigDecimal. Both bounds are inclusive and are parsed once, so a bound that is not a number
 * throws NumberFormatException in the constructor.
 */
package app.main.core.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 数值范围输入过滤器：只接受编辑后结果落在 [min, max] 之内的输入，否则拒绝这次输入。
 * 结果为空（全部删除）时总是允许。
 */
public class RangeInputFilter implements InputFilter {
    private final BigDecimal min;
    private final BigDecimal max;

    public RangeInputFilter(String min, String max) {
        this.min = new BigDecimal(min);
        this.max = new BigDecimal(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 拼出这次编辑之后的完整文本
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            // Every intermediate text must pass on its own. With [0, 100], typing 1, 0, 1 keeps
            // "10" and drops the last 1, and a lone "-" or "." is refused as not a number.
            BigDecimal value = new BigDecimal(result);
            if (value.compareTo(min) >= 0 && value.compareTo(max) <= 0) {
                // null 表示原样接受
                return null;
            }
        } catch (NumberFormatException e) {
            // 不是数字，拒绝
        }
        // 拒绝：插入时丢掉新字符，删除时保留被删的原文
        return dest.subSequence(dstart, dend);
    }
}
