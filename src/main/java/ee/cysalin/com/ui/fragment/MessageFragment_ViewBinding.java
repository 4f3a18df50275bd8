/*
 * Wires MessageFragment to its layout. The constructor fills eight view fields by id and attaches
 * click listeners to five views, each forwarding to target.onClick through ButterKnife's
 * DebouncingOnClickListener. The clicked views are kept in fields so that unbind can detach their
 * listeners and clear every reference, after which this binding can't be reused.
 */
package ee.cysalin.com.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MessageFragment target;

  private View view2131297664;

  private View view2131297727;

  private View view2131297712;

  private View view2131296567;

  private View view2131297258;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // These required lookups throw when the id is missing from source or the view is not of the
    // given type; the quoted text names the field in that message.
    target.tv_total_num = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tv_total_num'", TextView.class);
    target.img_tab_1 = Utils.findRequiredViewAsType(source, R.id.img_tab_1, "field 'img_tab_1'", ImageView.class);
    target.img_tab_2 = Utils.findRequiredViewAsType(source, R.id.img_tab_2, "field 'img_tab_2'", ImageView.class);
    target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
    target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
    target.tv_unReadPosition = Utils.findRequiredViewAsType(source, R.id.tv_unReadPosition, "field 'tv_unReadPosition'", TextView.class);
    target.tv_unRead_Medium = Utils.findRequiredViewAsType(source, R.id.tv_unRead_Medium, "field 'tv_unRead_Medium'", TextView.class);
    target.view_bottom = Utils.findRequiredViewAsType(source, R.id.view_bottom, "field 'view_bottom'", LinearLayout.class);
    // Each click view is stored before its listener is set, so unbind can remove the listener
    // later. The debouncing wrapper drops clicks that arrive too soon after a previous one.
    view = Utils.findRequiredView(source, R.id.tvdeleall, "method 'onClick'");
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_position, "method 'onClick'");
    view2131297727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_medium, "method 'onClick'");
    view2131297712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    view2131296567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view2131297258 = view;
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
    MessageFragment target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_num = null;
    target.img_tab_1 = null;
    target.img_tab_2 = null;
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.tv_unReadPosition = null;
    target.tv_unRead_Medium = null;
    target.view_bottom = null;

    // Removes the listeners so the views no longer refer back to the fragment through the
    // anonymous classes.
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
    view2131296567.setOnClickListener(null);
    view2131296567 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
  }
}
