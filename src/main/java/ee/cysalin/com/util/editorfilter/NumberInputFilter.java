/*
 * Restricts an Android text field to a whole number or a decimal, with limits on digit counts and
 * on value. A caller first picks a mode with number() or dot(), which set the character pattern
 * and the digit counts, then optionally calls limit() and callback(). On each edit filter() builds
 * the text the field would hold and returns one of four things: "" to drop the input or allow a
 * deletion, the replaced span to keep the old text, a substitute string, or null to accept. It
 * consults the callback whenever a range check fails.
 */
package ee.cysalin.com.util.editorfilter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框格式控制类
 */
public class NumberInputFilter implements InputFilter {
    public static final int TYPE_NUMBER = 0;
    public static final int TYPE_DOT = 1;
    public static final String sNumberFormat = "[0-9]*";
    public static final String sNumberDotFormat = "([0-9]|\\.)*";

    private View view;
    private final int defaultDotAfterNumber = 2;
    /**
     * Number of decimal places allowed after the dot. number() sets it to -2, and filter()
     * compares it only when the text already contains a dot.
     */
    private int POINTER_AFTER_LENGTH = defaultDotAfterNumber;
    /**
     * In dot mode this is the maximum number of digits before the dot, and in number mode the
     * maximum total length. It stays 7 until number() or dot() changes it.
     */
    private int POINTER_BEFORE_LENGTH = 7;
    private final String POINTER = ".";
    private static final String ZERO = "0";
    private double max = Double.MAX_VALUE;
    private double min = 0;
    private int type = TYPE_NUMBER;
    private String defaultDotAfter = "";
    /**
     * Integer text of min, e.g. "100" for 100.0. Number mode checks min only once the typed text
     * is at least this long.
     */
    private String minformat = "";
    private OnFilterKeyCallback mOnKeyCallback;

    /**
     * This is null until number() or dot() runs. filter() uses it for any non-empty input, so one
     * of those two must be called first.
     */
    private Pattern mPattern;

    public NumberInputFilter(View view) {
        this.view = view;
    }

    /**
     * Whole-number mode allows digits only, with at most length characters in total, so number(5)
     * allows up to 99999.
     */
    public NumberInputFilter number(int length) {
        this.type = TYPE_NUMBER;
        mPattern = Pattern.compile(sNumberFormat);
        POINTER_AFTER_LENGTH = -defaultDotAfterNumber;
        POINTER_BEFORE_LENGTH = length;
        setDefaultDotAfter(POINTER_AFTER_LENGTH);
        return this;
    }

    /**
     * In decimal mode lengthBefore counts the whole text including the dot, so dot(10, 2) leaves
     * 10 - 2 - 1 = 7 digits before the dot.
     */
    public NumberInputFilter dot(int lengthBefore, int lengthAfter) {
        this.type = TYPE_DOT;
        mPattern = Pattern.compile(sNumberDotFormat);
        POINTER_AFTER_LENGTH = lengthAfter;
        int length = POINTER_AFTER_LENGTH;
        POINTER_BEFORE_LENGTH = lengthBefore - length - 1;
        setDefaultDotAfter(length);
        return this;
    }

    private void setDefaultDotAfter(int length) {
        if (length <= 0 && this.type == TYPE_NUMBER) {
            this.defaultDotAfter = "0";

        } else if (length <= 0 && this.type == TYPE_DOT) {
            this.defaultDotAfter = this.defaultDotAfter + "2";

        } else {
            for (int i = 0; i < length; i++) {
                this.defaultDotAfter = defaultDotAfter + "0";
            }
        }
    }

    /**
     * @param min 最小值
     * @param max 最大值
     */
    public NumberInputFilter limit(Double min, Double max) throws Exception {
        // This reads type, and formatMin/formatMax read POINTER_AFTER_LENGTH, so number() or dot()
        // must run first. A null argument fails when it is unboxed.
        if (this.type == TYPE_NUMBER) {
            this.min = min;
            this.max = max;
            // String.valueOf(100.0) is "100.0", so minformat becomes "100".
            minformat = String.valueOf(min).substring(0, String.valueOf(min).indexOf("."));
        } else {
            formatMin(min);
            formatMax(max);
        }
        return this;
    }

    /**
     * Truncates min to POINTER_AFTER_LENGTH decimals without rounding, so with two places 0.295
     * becomes 0.29.
     */
    private void formatMin(Double min) {
        // BigDecimal.valueOf(double) uses the shortest text form of the double, so 0.29 stays
        // "0.29".
        BigDecimal bigdicm = BigDecimal.valueOf(min);
        String minString = bigdicm.toPlainString();
        // Without a dot in the plain form, min is taken as given.
        if (minString.contains(POINTER)) {
            int index = minString.indexOf(POINTER);
            String strDecimalBefore = minString.substring(0, index);
            String strDecimalAfter = minString.substring(index + 1);

            if (strDecimalAfter.length() > POINTER_AFTER_LENGTH) {
                minformat = strDecimalBefore + POINTER + strDecimalAfter.substring(0, POINTER_AFTER_LENGTH);
            } else {
                minformat = minString;
            }
            this.min = Double.parseDouble(minformat);
        } else {
            this.min = min;
        }
    }

    /**
     * Applies the same truncation as formatMin to max, so with two places 99.999 becomes 99.99. A
     * max with fewer decimals is kept as it is.
     */
    private void formatMax(Double max) {
        BigDecimal bigdicm = BigDecimal.valueOf(max);
        String maxString = bigdicm.toPlainString();
        if (maxString.contains(POINTER)) {
            int index = maxString.indexOf(POINTER);
            String strDecimalBefore = maxString.substring(0, index);
            String strDecimalAfter = maxString.substring(index + 1);

            String maxformat;

            if (strDecimalAfter.length() > POINTER_AFTER_LENGTH) {
                maxformat = strDecimalBefore + POINTER + strDecimalAfter.substring(0, POINTER_AFTER_LENGTH);
            } else {
                maxformat = maxString;
            }

            this.max = Double.parseDouble(maxformat);
        } else {
            this.max = max;
        }
    }

    /**
     * The callback is told of range failures and gets the last word on accepted input in filter().
     */
    public NumberInputFilter callback(OnFilterKeyCallback callback) {
        this.mOnKeyCallback = callback;
        return this;
    }

    /**
     * Passed as the code argument of OnKeyCallback.failCallBack.
     */
    public static final int MAX_CODE = 0x100001;
    public static final int MIN_CODE = 0x100002;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // An empty source is a deletion. Returning "" lets it happen, while returning the dest
        // span keeps the old characters.
        if (TextUtils.isEmpty(sourceText)) {

            int index = destText.indexOf(POINTER);
            // Deleting the dot itself joins both parts, so "12.34" would become 1234. That joined
            // value is checked against max first.
            if (index > 0 && dstart == index) {
                String realnumber = destText.replace(POINTER, "");
                double sumText = Double.parseDouble(realnumber);

                if (sumText > max) {
                    if (this.mOnKeyCallback != null) {
                        // A true answer lets the deletion through; otherwise the dot is kept.
                        if (this.mOnKeyCallback.failCallBack(view, type, MAX_CODE, String.valueOf(sumText))) {
                            return "";
                        }
                    }
                    return dest.subSequence(dstart, dend);
                }
            } else {
                if (TextUtils.isEmpty(destText)) {
                    return "";
                } else {
                    StringBuffer s_target = new StringBuffer(destText);
                    int len = s_target.length();
                    // Only the single character at dstart is removed to preview the result. If
                    // dstart is out of range, the edit simply goes through.
                    if (len > 0 && dstart <= len - 1 && dstart >= 0) {
                        s_target.deleteCharAt(dstart);
                    } else {
                        return "";
                    }

                    if (!TextUtils.isEmpty(s_target)) {
                        // When only the dot would remain, "0" takes the place of the deleted
                        // character, so "5." becomes "0." instead of ".".
                        if (s_target.toString().equals(POINTER)) {
                            return ZERO;
                        } else {
                            double des = Double.parseDouble(s_target.toString());
                            if (des == 0) {
                                return "";
                            } else if (s_target.toString().startsWith(ZERO) && des == 0) {
                                return dest.subSequence(dstart, dend);
                            }
                        }
                    }
                }
            }
            // Any other deletion goes through unchanged.
            return "";

        }


        // The pattern allows digits only in number mode, and digits and dots in dot mode. Any
        // other character drops the whole input.
        Matcher matcher = mPattern.matcher(source);

        if (destText.contains(POINTER)) {
            if (!matcher.matches()) return "";
            else {
                // A second dot is dropped.
                if ((POINTER).equals(source.toString())) return "";
                else {
                    int index = destText.indexOf(POINTER);

                    int length = 0;
                    if (index > 0) {
                        // Counts the digits already after the dot. A dot at position 0 leaves this
                        // at 0.
                        length = destText.length() - index - 1;

                    }

                    // Inserting after the dot is refused once the decimals are full. With two
                    // places, "12.34" rejects a digit typed at the end.
                    if ((dstart > index && length > 0 && length >= POINTER_AFTER_LENGTH)) {
                        return dest.subSequence(dstart, dend);
                    }
                }
            }
        } else {
            if (!matcher.matches()) return "";
            else {
                // In number mode "." has already failed the digit pattern, so only "0" reaches
                // here and stays "0". In dot mode either key on an empty field becomes "0.".
                if ((POINTER).equals(source.toString()) || ZERO.equals(source.toString())) {
                    //空字符串的时候
                    if (TextUtils.isEmpty(destText)) {
                        if (this.type == TYPE_NUMBER) return ZERO;
                        if (this.type == TYPE_DOT) return ZERO + POINTER;
                    }
                }
            }
        }


        // This holds the text the field would show after the edit, and the checks below all use
        // it.
        StringBuilder sumText = new StringBuilder(destText);
        // This puts the typed text in place of the dstart..dend span.
        sumText.replace(dstart, dend, sourceText);
        // Two dots in the result, e.g. from pasting "1.2" into "3.4", keep the old text.
        if (sumText.indexOf(POINTER) != sumText.lastIndexOf(POINTER)) {
            return dest.subSequence(dstart, dend);
        }
        double sum = Double.parseDouble(sumText.toString());

        // If the callback returns true the input is dropped; otherwise the replaced span is kept.
        if (sum > max) {
            if (this.mOnKeyCallback != null) {
                if (this.mOnKeyCallback.failCallBack(view, type, MAX_CODE, String.valueOf(sum))) {
                    return "";
                }
            }
            return dest.subSequence(dstart, dend);
        } else if (this.type == TYPE_DOT) {
            // In dot mode the integer part may have at most POINTER_BEFORE_LENGTH digits. When
            // there is no dot, the whole text counts as the integer part.
            int dotIndex = sumText.indexOf(POINTER);
            if ((dotIndex < 0 ? sumText.length() : dotIndex) > POINTER_BEFORE_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
            // strMin is the integer text of min, e.g. "100" for 100.0. The minimum is only
            // enforced for edits past that many characters, so the first digits of a larger number
            // can still be typed.
            String strMin = String.valueOf(min).substring(0, String.valueOf(min).indexOf("."));
            if (dstart > strMin.length() && sum < min) {
                if (this.mOnKeyCallback != null) {
                    // Below the minimum the callback is first asked with MAX_CODE, and a true
                    // answer drops the input. Otherwise it is also told MIN_CODE and the old text
                    // stays.
                    if (this.mOnKeyCallback.failCallBack(view, type, MAX_CODE, String.valueOf(sum))) {
                        return "";
                    }
                    this.mOnKeyCallback.failCallBack(view, type, MIN_CODE, String.valueOf(sum));
                }
                return dest.subSequence(dstart, dend);
            }
        } else if (this.type == TYPE_NUMBER && (sumText.length() > POINTER_BEFORE_LENGTH || (sumText.length() >= minformat.length() && sum < min))) {
            // In number mode the input is refused if there are too many digits. It is also refused
            // if the value is below min once the text is as long as minformat, e.g. "050" with min
            // 100. The callback order is the same as in dot mode.
            if (this.mOnKeyCallback != null) {
                if (this.mOnKeyCallback.failCallBack(view, type, MAX_CODE, String.valueOf(sum))) {
                    return "";
                }
                this.mOnKeyCallback.failCallBack(view, type, MIN_CODE, String.valueOf(sum));
            }
            return dest.subSequence(dstart, dend);
        }

        //避免首次输入为0
        if (dstart == 0 && !TextUtils.isEmpty(destText) && sourceText.equals("0") && !destText.startsWith(".")) {
            // A 0 typed in front of existing digits is refused, so "5" cannot become "05". Text
            // starting with "." is exempt.
            return dest.subSequence(dstart, dend);
        }
        // Typing between the 0 and the dot of "0.x" is refused when the result would still start
        // with 0, as when "0.5" would become "03.5".
        if (destText.startsWith(ZERO + POINTER) && dstart == 1 && sumText.toString().startsWith(ZERO)) {
            return dest.subSequence(dstart, dend);
        }
        if (this.mOnKeyCallback != null) {
            // A non-empty result from extras replaces the typed text, while an empty or null
            // result falls through to acceptance.
            CharSequence charSequence = this.mOnKeyCallback.extras(source, start, end, dest, dstart, dend);
            if (!TextUtils.isEmpty(charSequence)) {
                return charSequence;
            }
        }

        // null accepts the source as typed.
        return null;
    }
}
