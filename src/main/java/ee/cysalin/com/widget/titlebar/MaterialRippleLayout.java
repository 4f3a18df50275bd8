/*
 * Makes its child a tappable area: it forces clickability and paints the theme's selectable-item
 * background as a foreground, so the press ripple draws over the child.
 */
package ee.cysalin.com.widget.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A tappable container (the title bar's back button) that shows the theme's touch ripple over
 * its child when pressed.
 */
public class MaterialRippleLayout extends FrameLayout {

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The one-entry attribute array puts that drawable at index 0, and recycle hands the
        // TypedArray back once it has been read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
    }
}
