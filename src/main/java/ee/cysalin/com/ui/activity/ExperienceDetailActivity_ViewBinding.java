/*
 * Connects ExperienceDetailActivity's input fields to their views. Clicks on the date selector,
 * the delete text and the commit text all go to the activity's single onClick, which tells them
 * apart by view id. Each clickable view is also kept in its own field so unbind can remove its
 * listener. tv_commit is kept only for that purpose, since the activity has no field for it.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.ViewInput;
import ee.cysalin.com.ui.view.ViewSelect;

public class ExperienceDetailActivity_ViewBinding implements Unbinder {
  private ExperienceDetailActivity target;

  /**
   * References used only to detach listeners in unbind. They are null once unbound.
   */
  private View sDateView;
  private View tvDeleteView;
  private View tvCommitView;

  @UiThread
  public ExperienceDetailActivity_ViewBinding(ExperienceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceDetailActivity_ViewBinding(final ExperienceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.i_name = Utils.findRequiredViewAsType(source, R.id.i_name, "field 'i_name'", ViewInput.class);
    target.i_zhiwei = Utils.findRequiredViewAsType(source, R.id.i_zhiwei, "field 'i_zhiwei'", ViewInput.class);
    // One lookup serves both the s_date field and its click listener, so its error text names
    // both.
    view = Utils.findRequiredView(source, R.id.s_date, "field 's_date' and method 'onClick'");
    target.s_date = Utils.castView(view, R.id.s_date, "field 's_date'", ViewSelect.class);
    sDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.i_money = Utils.findRequiredViewAsType(source, R.id.i_money, "field 'i_money'", ViewInput.class);
    target.i_content = Utils.findRequiredViewAsType(source, R.id.i_content, "field 'i_content'", ViewInput.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_commit has a listener but no field, so the lookup message mentions only the method.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceDetailActivity target = this.target;
    // A repeated unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.i_name = null;
    target.i_zhiwei = null;
    target.s_date = null;
    target.i_money = null;
    target.i_content = null;
    target.tv_delete = null;

    // Each listener holds the activity, so removing all three stops the views from keeping it
    // reachable.
    sDateView.setOnClickListener(null);
    sDateView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
