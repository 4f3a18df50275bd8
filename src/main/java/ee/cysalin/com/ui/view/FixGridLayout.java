/*
 * Sets the label spacing of a FlowLayout2 when it is built; the layout and the wrapping come from
 * FlowLayout2.
 */
package ee.cysalin.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Labels laid out in rows that wrap, as FlowLayout2 does, with 5dp between labels and between
 * rows; labels are added with plain addView.
 */
public class FixGridLayout extends FlowLayout2 {

    public FixGridLayout(Context context) {
        // The one-argument form delegates, so instances made in code and inflated ones both get
        // the spacing.
        this(context, null);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalSpacing(5);
        setVerticalSpacing(5);
    }
}
