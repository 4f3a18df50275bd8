/*
 * Wires a SetLimitTimeOrderActivity to its layout: the constructor looks up each required view
 * under a source root and stores three text views, three item groups and the switch into the
 * activity's fields. It also sends clicks on six views to the activity's single viewClick method
 * through debouncing listeners. The clickable views are kept in private fields so that unbind can
 * detach their listeners later. unbind clears the activity's fields and those listeners, and it
 * can succeed only once because it nulls the target.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.widget.SwitchButton;

public class SetLimitTimeOrderActivity_ViewBinding implements Unbinder {
  private SetLimitTimeOrderActivity target;

  /**
   * Views that carry a click listener, held so unbind can remove it; the three item groups are
   * also stored on the activity, while the last three are only listened to.
   */
  private View vgItem1View;
  private View vgItem2View;
  private View vgItem3View;
  private View tvHDateSureAddressView;
  private View vgNoDateChangeAddressView;
  private View vgNoDateMustChangeJuLiView;

  @UiThread
  public SetLimitTimeOrderActivity_ViewBinding(SetLimitTimeOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetLimitTimeOrderActivity_ViewBinding(final SetLimitTimeOrderActivity target,
      View source) {
    this.target = target;

    // Each findRequired call throws if the id is absent from the source tree, and the quoted text
    // names the field or method in that error.
    target.tv_haveDatePromitStr = Utils.findRequiredViewAsType(source, R.id.tv_haveDatePromitStr, "field 'tv_haveDatePromitStr'", TextView.class);
    target.tv_hDateAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_hDateAddressTitle, "field 'tv_hDateAddressTitle'", TextView.class);
    target.tv_hDateFindWorkJuLi = Utils.findRequiredViewAsType(source, R.id.tv_hDateFindWorkJuLi, "field 'tv_hDateFindWorkJuLi'", TextView.class);
    View view;
    // One lookup serves both the field and the click binding, so the same view instance is cast to
    // ViewGroup and also given the listener.
    view = Utils.findRequiredView(source, R.id.vg_item1, "field 'vg_item1' and method 'viewClick'");
    target.vg_item1 = Utils.castView(view, R.id.vg_item1, "field 'vg_item1'", ViewGroup.class);
    vgItem1View = view;
    // All six listeners call the same viewClick, so the activity must tell the clicked view apart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_item2, "field 'vg_item2' and method 'viewClick'");
    target.vg_item2 = Utils.castView(view, R.id.vg_item2, "field 'vg_item2'", ViewGroup.class);
    vgItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_item3, "field 'vg_item3' and method 'viewClick'");
    target.vg_item3 = Utils.castView(view, R.id.vg_item3, "field 'vg_item3'", ViewGroup.class);
    vgItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButton.class);
    // These three views have no field on the activity; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_hDateSureAddress, "method 'viewClick'");
    tvHDateSureAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_noDateChangeAddress, "method 'viewClick'");
    vgNoDateChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_noDateMustChangeJuLi, "method 'viewClick'");
    vgNoDateMustChangeJuLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target and nulling the field first makes a second unbind throw
    // IllegalStateException instead of touching views already cleared.
    SetLimitTimeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_haveDatePromitStr = null;
    target.tv_hDateAddressTitle = null;
    target.tv_hDateFindWorkJuLi = null;
    target.vg_item1 = null;
    target.vg_item2 = null;
    target.vg_item3 = null;
    target.switchBtn = null;

    // Removing each listener drops the reference the anonymous listener holds to the activity
    // through the view.
    vgItem1View.setOnClickListener(null);
    vgItem1View = null;
    vgItem2View.setOnClickListener(null);
    vgItem2View = null;
    vgItem3View.setOnClickListener(null);
    vgItem3View = null;
    tvHDateSureAddressView.setOnClickListener(null);
    tvHDateSureAddressView = null;
    vgNoDateChangeAddressView.setOnClickListener(null);
    vgNoDateChangeAddressView = null;
    vgNoDateMustChangeJuLiView.setOnClickListener(null);
    vgNoDateMustChangeJuLiView = null;
  }
}
