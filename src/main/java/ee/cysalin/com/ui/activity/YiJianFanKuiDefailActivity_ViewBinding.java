/*
 * Assigns the feedback detail screen's view fields from views found by id inside a source view,
 * and clears them again on unbind. The one-argument constructor uses the activity window's decor
 * view as that source. Each lookup is required, so a layout that lacks any listed id fails at bind
 * time instead of leaving a null field. unbind nulls every field it assigned and may run only
 * once.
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

public class YiJianFanKuiDefailActivity_ViewBinding implements Unbinder {
    private YiJianFanKuiDefailActivity target;

    @UiThread
    public YiJianFanKuiDefailActivity_ViewBinding(YiJianFanKuiDefailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YiJianFanKuiDefailActivity_ViewBinding(YiJianFanKuiDefailActivity target, View source) {
        this.target = target;

        // The TextView, ViewGroup and RecyclerView lookups also check the view's type. tv_unUesed
        // below is fetched as a plain View with no type check.
        target.tv_connect = Utils.findRequiredViewAsType(source, R.id.tv_connect, "field 'tv_connect'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tv_fankuiContent = Utils.findRequiredViewAsType(source, R.id.tv_fankuiContent, "field 'tv_fankuiContent'", TextView.class);
        target.tv_fankuiResult = Utils.findRequiredViewAsType(source, R.id.tv_fankuiResult, "field 'tv_fankuiResult'", TextView.class);
        target.tv_serviceReCallTitle = Utils.findRequiredViewAsType(source, R.id.tv_serviceReCallTitle, "field 'tv_serviceReCallTitle'", TextView.class);
        target.vg_fankuiResult = Utils.findRequiredViewAsType(source, R.id.vg_fankuiResult, "field 'vg_fankuiResult'", ViewGroup.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.tv_unUesed = Utils.findRequiredView(source, R.id.tv_unUesed, "field 'tv_unUesed'");
    }

    @Override
    @CallSuper
    public void unbind() {
        YiJianFanKuiDefailActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored target is cleared first, so this binding no longer holds the activity once
        // unbinding starts.
        this.target = null;

        target.tv_connect = null;
        target.tv_time = null;
        target.tv_type = null;
        target.tv_fankuiContent = null;
        target.tv_fankuiResult = null;
        target.tv_serviceReCallTitle = null;
        target.vg_fankuiResult = null;
        target.rv_photo = null;
        target.tv_unUesed = null;
    }
}
