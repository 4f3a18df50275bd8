/*
 * Binder for the success screen: the constructor finds the required menu3 view and gives it a
 * click listener built from this binding and the activity, and unbind removes it. The clicked view
 * is kept only so unbind can detach its listener; unbind may be called once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ApplyKaoHeOrderSuccessActivity_ViewBinding implements Unbinder {
    private ApplyKaoHeOrderSuccessActivity target;

    private View viewClickListener;

    @UiThread
    public ApplyKaoHeOrderSuccessActivity_ViewBinding(ApplyKaoHeOrderSuccessActivity target, View source) {
        this.target = target;

        // findRequiredView fails if the layout has no menu3, so the layout must keep that id.
        View viewClick = Utils.findRequiredView(source, R.id.menu3, "method 'ViewOnClick'");
        viewClickListener = viewClick;
        viewClick.setOnClickListener(new ApplyKaoHeClickListener(this,target));
    }


    @Override
    @CallSuper
    public void unbind() {
        ApplyKaoHeOrderSuccessActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Detaching the listener drops its reference to the activity.
        viewClickListener.setOnClickListener(null);
        viewClickListener = null;
    }
}
