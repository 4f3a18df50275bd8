/*
 * Binds the recruit chat screen's ekBar field to the ek_bar view and clears it on unbind; the
 * constructor fails if the layout has no ek_bar, and a second unbind throws.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;

public class CharImActivity_ViewBinding implements Unbinder {
    private CharImActivity target;

    @UiThread
    public CharImActivity_ViewBinding(CharImActivity target, View source) {
        this.target = target;

        target.ekBar = Utils.findRequiredViewAsType(source, R.id.ek_bar, "field 'ekBar'", XhsEmoticonsKeyBoard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CharImActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind ekBar is null, so activity code that still uses it would fail.
        target.ekBar = null;
    }
}
