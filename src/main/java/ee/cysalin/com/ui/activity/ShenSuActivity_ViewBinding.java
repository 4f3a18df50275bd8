/*
 * Connects a ShenSuActivity to its layout. The constructor looks up four required views under a
 * root view, stores them in the activity's fields, and sends clicks on the submit button to the
 * activity's viewClick method. unbind undoes all of this by nulling every field and detaching the
 * click listener, so it must run at most once after binding.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ShenSuActivity_ViewBinding implements Unbinder {
    private ShenSuActivity target;

    /**
     * Keeps the submit button so that unbind can still remove its click listener after the
     * activity's own field has been cleared.
     */
    private View view2131296407;

    @UiThread
    public ShenSuActivity_ViewBinding(ShenSuActivity target) {
        // Searches from the window's decor view, so every bound id must belong to the activity's
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShenSuActivity_ViewBinding(final ShenSuActivity target, View source) {
        this.target = target;

        View view;
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.et_applyContent = Utils.findRequiredViewAsType(source, R.id.et_applyContent, "field 'et_applyContent'", EditText.class);
        target.tv_shensuAccount = Utils.findRequiredViewAsType(source, R.id.tv_shensuAccount, "field 'tv_shensuAccount'", TextView.class);
        // One lookup serves both the btn_submit field and the click handler; the description
        // string names both so a missing id reports either use.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'viewClick'");
        target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
        view2131296407 = view;
        // The debouncing listener filters out repeated clicks that arrive together, so one double
        // tap reaches viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.viewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenSuActivity target = this.target;
        // target is cleared first, so a second unbind call fails here instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_photo = null;
        target.et_applyContent = null;
        target.tv_shensuAccount = null;
        target.btn_submit = null;

        view2131296407.setOnClickListener(null);
        view2131296407 = null;
    }
}
