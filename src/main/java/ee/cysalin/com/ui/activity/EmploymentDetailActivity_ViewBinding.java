/*
 * Connects the detail activity's annotated fields to views found by id, and clears them again. The
 * constructor that takes only the activity searches the window's decor view. The two-argument
 * constructor looks up all 14 views, each under the id named by its field. unbind sets each of
 * those fields back to null and may be called only once per binding.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.FixGridLayout;

/**
 * Keeps the bound activity in target until unbind runs; a null target means the bindings are
 * already cleared.
 */
public class EmploymentDetailActivity_ViewBinding implements Unbinder {
    private EmploymentDetailActivity target;

    @UiThread
    public EmploymentDetailActivity_ViewBinding(EmploymentDetailActivity target) {
        // Passes the activity's decor view as the root, so every id must exist somewhere in the
        // window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmploymentDetailActivity_ViewBinding(EmploymentDetailActivity target, View source) {
        this.target = target;

        // Each lookup is a required view of a fixed type. The quoted field name is the label used
        // if the id is missing or the view has a different type.
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_meet_time = Utils.findRequiredViewAsType(source, R.id.tv_meet_time, "field 'tv_meet_time'", TextView.class);
        target.tv_meet_addr = Utils.findRequiredViewAsType(source, R.id.tv_meet_addr, "field 'tv_meet_addr'", TextView.class);
        target.tv_meet_info = Utils.findRequiredViewAsType(source, R.id.tv_meet_info, "field 'tv_meet_info'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_xinchou = Utils.findRequiredViewAsType(source, R.id.tv_xinchou, "field 'tv_xinchou'", TextView.class);
        target.ll_lable = Utils.findRequiredViewAsType(source, R.id.ll_lable, "field 'll_lable'", FixGridLayout.class);
        target.ll_welfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'll_welfare'", FixGridLayout.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmploymentDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so later calls hit the check
        // above.
        this.target = null;

        target.tv_content = null;
        target.tv_date = null;
        target.tv_meet_time = null;
        target.tv_meet_addr = null;
        target.tv_meet_info = null;
        target.tv_title = null;
        target.tv_money = null;
        target.tv_area = null;
        target.tv_desc = null;
        target.tv_xinchou = null;
        target.ll_lable = null;
        target.ll_welfare = null;
        target.rv_photo = null;
        target.tv_company = null;
    }
}
