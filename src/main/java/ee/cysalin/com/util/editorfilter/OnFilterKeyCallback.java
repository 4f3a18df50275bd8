/*
 * Adds a last-step hook to OnKeyCallback whose non-empty result replaces accepted input.
 */
package ee.cysalin.com.util.editorfilter;

import android.text.Spanned;

public interface OnFilterKeyCallback extends OnKeyCallback {
    CharSequence extras(CharSequence source, int start, int end, Spanned dest, int dstart, int dend);
}
