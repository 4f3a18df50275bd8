/*
 * Builds a SpannableString from text and colours one substring of it, ready to be set on a
 * TextView.
 */
package ee.cysalin.com.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class TextColorUtil {

    /**
     * text with its first occurrence of part coloured, e.g. ("面试岗位:厨师", "厨师", color). The
     * text is returned uncoloured when part is empty or not in it.
     */
    public static CharSequence getColorSpannableString(String text, String part, int color) {
        // text must be non-null, because it is used here before part is checked.
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(part)) {
            return spannable;
        }
        int start = text.indexOf(part);
        // Only the first match is coloured: for ("厨师厨师", "厨师") the span covers indices 0 to 2.
        if (start >= 0) {
            // EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge of the span
            // uncoloured.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
