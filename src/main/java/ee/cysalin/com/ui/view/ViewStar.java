/*
 * Fixes a RatingBar at five stars and a step of 0.1, so a rating such as 4.3 fills four stars and
 * part of the fifth.
 */
package ee.cysalin.com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Five rating stars filled to a score out of 5 (steps of 0.1); setEnabled(false) leaves them for
 * display only.
 */
public class ViewStar extends RatingBar {

    public ViewStar(Context context) {
        this(context, null);
    }

    public ViewStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(0.1f);
    }
}
