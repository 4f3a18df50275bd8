/*
 * Binds HomeFragment's views by id onto its fields and routes clicks on seven of them to
 * HomeFragment.onClick through debouncing listeners, and unbind reverses both. Binding happens
 * once in the constructor against the inflated root view, and the seven clickable views are also
 * kept here so unbind can detach their listeners. Every lookup is required, so a layout missing
 * one of these ids fails at bind time with the quoted field name in the message. A second unbind
 * call throws.
 */
package ee.cysalin.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings are already released.
   */
  private HomeFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners.
   */
  private View btnIsShowPanelView;
  private View llTab1View;
  private View llTab2View;
  private View llTab3View;
  private View llTab4View;
  private View imgCallPhoneView;
  private View tvTruenameView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts it, failing with the
    // description string if the view is missing or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
    target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
    target.tv_tab_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tv_tab_3'", TextView.class);
    target.tv_tab_4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_4, "field 'tv_tab_4'", TextView.class);
    target.tv_tab_des_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_des_1, "field 'tv_tab_des_1'", TextView.class);
    target.tv_tab_des_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_des_2, "field 'tv_tab_des_2'", TextView.class);
    target.tv_tab_des_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_des_3, "field 'tv_tab_des_3'", TextView.class);
    target.tv_tab_des_4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_des_4, "field 'tv_tab_des_4'", TextView.class);
    View view;
    // Clickable views are looked up as plain views first, then cast for the field, so the same
    // view both fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_isShowPanel, "field 'btn_isShowPanel' and method 'onClick'");
    target.btn_isShowPanel = Utils.castView(view, R.id.btn_isShowPanel, "field 'btn_isShowPanel'", TextView.class);
    btnIsShowPanelView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, on top
    // of HomeFragment's own double-click guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call_phone, "field 'img_call_phone' and method 'onClick'");
    target.img_call_phone = Utils.castView(view, R.id.img_call_phone, "field 'img_call_phone'", ImageView.class);
    imgCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_truename_tip = Utils.findRequiredViewAsType(source, R.id.ll_truename_tip, "field 'll_truename_tip'", LinearLayout.class);
    target.tv_truename_tip = Utils.findRequiredViewAsType(source, R.id.tv_truename_tip, "field 'tv_truename_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'll_tab_1' and method 'onClick'");
    target.ll_tab_1 = Utils.castView(view, R.id.ll_tab_1, "field 'll_tab_1'", LinearLayout.class);
    llTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_2, "field 'll_tab_2' and method 'onClick'");
    target.ll_tab_2 = Utils.castView(view, R.id.ll_tab_2, "field 'll_tab_2'", LinearLayout.class);
    llTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_3, "field 'll_tab_3' and method 'onClick'");
    target.ll_tab_3 = Utils.castView(view, R.id.ll_tab_3, "field 'll_tab_3'", LinearLayout.class);
    llTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_4, "field 'll_tab_4' and method 'onClick'");
    target.ll_tab_4 = Utils.castView(view, R.id.ll_tab_4, "field 'll_tab_4'", LinearLayout.class);
    llTab4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_truename has a click handler but no field in the fragment, so only this binder holds it.
    view = Utils.findRequiredView(source, R.id.tv_truename, "method 'onClick'");
    tvTruenameView = view;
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
    HomeFragment target = this.target;
    // The null check makes a second unbind throw instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields releases its references to the view tree.
    target.title = null;
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.tv_tab_3 = null;
    target.tv_tab_4 = null;
    target.tv_tab_des_1 = null;
    target.tv_tab_des_2 = null;
    target.tv_tab_des_3 = null;
    target.tv_tab_des_4 = null;
    target.btn_isShowPanel = null;
    target.img_call_phone = null;
    target.ll_truename_tip = null;
    target.tv_truename_tip = null;
    target.ll_tab_1 = null;
    target.ll_tab_2 = null;
    target.ll_tab_3 = null;
    target.ll_tab_4 = null;

    // Each listener is detached before its view is dropped, so a released view can no longer call
    // into the fragment.
    btnIsShowPanelView.setOnClickListener(null);
    btnIsShowPanelView = null;
    imgCallPhoneView.setOnClickListener(null);
    imgCallPhoneView = null;
    llTab1View.setOnClickListener(null);
    llTab1View = null;
    llTab2View.setOnClickListener(null);
    llTab2View = null;
    llTab3View.setOnClickListener(null);
    llTab3View = null;
    llTab4View.setOnClickListener(null);
    llTab4View = null;
    tvTruenameView.setOnClickListener(null);
    tvTruenameView = null;
  }
}
