/*
 * Forwards a debounced click to the activity's ViewOnClick. DebouncingOnClickListener drops clicks
 * that come right after the previous one, so a quick double tap runs the handler only once.
 */
package ee.cysalin.com.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener ApplyKaoHeOrderSuccessActivity_ViewBinding sets on menu3: debounced, it calls
 * the activity's ViewOnClick.
 */
class ApplyKaoHeClickListener extends DebouncingOnClickListener {

    private final ApplyKaoHeOrderSuccessActivity target;

    ApplyKaoHeClickListener(ApplyKaoHeOrderSuccessActivity_ViewBinding binding, ApplyKaoHeOrderSuccessActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.ViewOnClick(v);
    }
}
