/*
 * Connects PerfectAccountAcivity's annotated fields to views found under a root view. The four
 * clickable views get debouncing listeners that forward to target.onClick. unbind undoes this: it
 * nulls the fields and detaches the listeners, and it may run only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.widget.TitleBar;

public class PerfectAccountAcivity_ViewBinding implements Unbinder {
  private PerfectAccountAcivity target;

  /**
   * Each clickable view is held here so unbind can remove its listener after the target's fields
   * are cleared.
   */
  private View view2131296405;

  private View view2131296406;

  private View view2131296347;

  private View view2131296348;

  @UiThread
  public PerfectAccountAcivity_ViewBinding(PerfectAccountAcivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectAccountAcivity_ViewBinding(final PerfectAccountAcivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The
    // description string names the field in that error message.
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", TitleBar.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_status_1, "field 'btn_status_1' and method 'onClick'");
    target.btn_status_1 = Utils.castView(view, R.id.btn_status_1, "field 'btn_status_1'", TextView.class);
    view2131296405 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so onClick
    // sees one click per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_status_2, "field 'btn_status_2' and method 'onClick'");
    target.btn_status_2 = Utils.castView(view, R.id.btn_status_2, "field 'btn_status_2'", TextView.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_status_1 = Utils.findRequiredViewAsType(source, R.id.tv_status_1, "field 'tv_status_1'", TextView.class);
    target.tv_status_2 = Utils.findRequiredViewAsType(source, R.id.tv_status_2, "field 'tv_status_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit_1, "field 'btn_commit_1' and method 'onClick'");
    target.btn_commit_1 = Utils.castView(view, R.id.btn_commit_1, "field 'btn_commit_1'", Button.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit_2, "field 'btn_commit_2' and method 'onClick'");
    target.btn_commit_2 = Utils.castView(view, R.id.btn_commit_2, "field 'btn_commit_2'", Button.class);
    view2131296348 = view;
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
    PerfectAccountAcivity target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar = null;
    target.img_status = null;
    target.btn_status_1 = null;
    target.btn_status_2 = null;
    target.tv_status_1 = null;
    target.tv_status_2 = null;
    target.btn_commit_1 = null;
    target.btn_commit_2 = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
  }
}
