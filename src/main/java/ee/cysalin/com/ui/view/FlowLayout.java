/*
 * Adds nothing to FlowLayout2; both constructors only pass their arguments through, so all
 * behaviour is FlowLayout2's.
 */
package ee.cysalin.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tag list of FlowLayout2 (setViews, updateTab, OnItemClickListener) under the name the job
 * search pages use.
 */
public class FlowLayout extends FlowLayout2 {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
