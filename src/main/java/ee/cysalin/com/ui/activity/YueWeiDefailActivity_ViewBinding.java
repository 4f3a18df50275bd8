/*
 * Assigns the record detail screen's six view fields from views found by id in a source view, and
 * nulls them on unbind. Without an explicit source, the activity window's decor view is searched.
 * Each lookup is required and typed, so a missing id or a mismatched view type fails during
 * binding. unbind may be called once; a second call throws IllegalStateException.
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

public class YueWeiDefailActivity_ViewBinding implements Unbinder {
    private YueWeiDefailActivity target;

    @UiThread
    public YueWeiDefailActivity_ViewBinding(YueWeiDefailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YueWeiDefailActivity_ViewBinding(YueWeiDefailActivity target, View source) {
        this.target = target;

        target.tv_fengTingNum = Utils.findRequiredViewAsType(source, R.id.tv_fengTingNum, "field 'tv_fengTingNum'", TextView.class);
        target.tv_begainFeng = Utils.findRequiredViewAsType(source, R.id.tv_begainFeng, "field 'tv_begainFeng'", TextView.class);
        target.tv_jiefeng = Utils.findRequiredViewAsType(source, R.id.tv_jiefeng, "field 'tv_jiefeng'", TextView.class);
        target.tv_xinyong = Utils.findRequiredViewAsType(source, R.id.tv_xinyong, "field 'tv_xinyong'", TextView.class);
        target.vg_unUsed = Utils.findRequiredViewAsType(source, R.id.vg_unUsed, "field 'vg_unUsed'", ViewGroup.class);
        // The field name differs from its id: mNoTouchRecyclerView is bound to rv_Rc. Renaming
        // either side must keep this pairing intact.
        target.mNoTouchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_Rc, "field 'mNoTouchRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YueWeiDefailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_fengTingNum = null;
        target.tv_begainFeng = null;
        target.tv_jiefeng = null;
        target.tv_xinyong = null;
        target.vg_unUsed = null;
        target.mNoTouchRecyclerView = null;
    }
}
