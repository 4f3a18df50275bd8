/*
 * Limits typed text to a non-negative amount with at most two decimal places and a value no
 * greater than Integer.MAX_VALUE. filter() runs on every edit. It rejects characters other than
 * digits and dots, refuses a second dot, and turns a first "." or "0" into "0.". It then parses
 * the existing text with the new text appended and checks that value.
 */
package ee.cysalin.com.util.editorfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public  class CashierInputFilter implements InputFilter {

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    /**
     * Matches digits and dots in any number and order, and the empty string too.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * Number of decimal places allowed after the dot.
     */
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        // An empty source is a deletion, and returning "" lets it happen.
        if (TextUtils.isEmpty(sourceText)) return "";
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) return "";
            else {
                if ((POINTER).equals(source.toString())) return "";
                else {
                    int index = destText.indexOf(POINTER);
                    // This is the distance from the dot to the end of the replaced span. With
                    // "12.34" and the cursor at the end it is 5 - 2 = 3 > 2, so a third decimal is
                    // refused.
                    int length = dend - index;
                    //只允许小数点后输入2位
                    if (length > POINTER_LENGTH) {
                        // Returning the replaced span leaves the text as it was.
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        } else {
            if (!matcher.matches()) return "";
            else {
                // A dot typed into an empty field becomes "0.", while a dot typed into text
                // without one falls through to the value check.
                if ((POINTER).equals(source.toString())) {
                    //空字符串的时候
                    if (TextUtils.isEmpty(destText)) return ZERO + source;
                } else {
                    if (!(POINTER).equals(source.toString()) && TextUtils.isEmpty(destText)) {
                        // A 0 typed into an empty field also becomes "0.".
                        if (ZERO.equals(sourceText)) {//空字符串０的时候
                            return source + POINTER;
                        }
                    }
                }
            }
        }

        double sumText;
        try {
            // The new text is appended here, not inserted at dstart. Text that is not a double,
            // such as "1.21.2", is refused.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            return "";
        }

        // A value above Integer.MAX_VALUE (2147483647) keeps the old text.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // Accepts the input as typed, replacing the selected span.
        return null;
    }
}
