/*
 * Builds InputFilters that rewrite what is typed or pasted before it reaches the field.
 */
package ee.cysalin.com.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for text fields.
 */
public class EditHelper {

    /**
     * Drops whitespace and emoji (and other symbol characters) from what is typed or pasted, e.g.
     * for a real name; letters, digits and punctuation such as "·" stay.
     */
    public static InputFilter getInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                // changed decides the return: an input with nothing dropped returns null, so its
                // spans, for example from an input method, stay as they are.
                boolean changed = false;
                int i = start;
                // Walks by code point, not by char, so a surrogate pair counts as one character
                // and is dropped whole, never leaving half of it behind.
                while (i < end) {
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    // Every supplementary code point is dropped, which covers most emoji but also
                    // rarer letters outside the basic plane; OTHER_SYMBOL removes the symbols and
                    // emoji inside that plane.
                    if (Character.isWhitespace(codePoint) || Character.isSupplementaryCodePoint(codePoint)
                            || Character.getType(codePoint) == Character.OTHER_SYMBOL) {
                        changed = true;
                    } else {
                        kept.appendCodePoint(codePoint);
                    }
                    i += count;
                }
                // null keeps the input as typed.
                return changed ? kept.toString() : null;
            }
        };
    }
}
