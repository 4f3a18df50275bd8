/*
 * Connects a ShenSuDefailActivity to its layout by looking up seven required views under a root
 * view and storing them in the activity's fields; no listeners are attached. unbind nulls those
 * fields and may run only once, after which the activity must not touch the views.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class ShenSuDefailActivity_ViewBinding implements Unbinder {
    private ShenSuDefailActivity target;

    @UiThread
    public ShenSuDefailActivity_ViewBinding(ShenSuDefailActivity target) {
        // Searches from the window's decor view, so binding has to happen after the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShenSuDefailActivity_ViewBinding(ShenSuDefailActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is missing or the view has
        // another type, so a layout mismatch fails at bind time and not on first use.
        target.tv_appealNo = Utils.findRequiredViewAsType(source, R.id.tv_appealNo, "field 'tv_appealNo'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_shensuContent = Utils.findRequiredViewAsType(source, R.id.tv_shensuContent, "field 'tv_shensuContent'", TextView.class);
        target.tv_shensuResult = Utils.findRequiredViewAsType(source, R.id.tv_shensuResult, "field 'tv_shensuResult'", TextView.class);
        target.vg_shensuResult = Utils.findRequiredViewAsType(source, R.id.vg_shensuResult, "field 'vg_shensuResult'", ViewGroup.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShenSuDefailActivity target = this.target;
        // A second call throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_appealNo = null;
        target.tv_status = null;
        target.tv_date = null;
        target.tv_shensuContent = null;
        target.tv_shensuResult = null;
        target.vg_shensuResult = null;
        target.rv_photo = null;
    }
}
