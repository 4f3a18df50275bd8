/*
 * Connects YiJianFanKuiActivity's six annotated view fields to views found by id under a source
 * view, and routes clicks on the submit button to its viewClick. The one-argument constructor uses
 * the window's decor view as that source. unbind undoes this work: it nulls the fields and
 * detaches the click listener, and it may be called only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class YiJianFanKuiActivity_ViewBinding implements Unbinder {
  private YiJianFanKuiActivity target;

  /**
   * Holds the submit button so unbind can remove its click listener.
   */
  private View view2131296407;

  @UiThread
  public YiJianFanKuiActivity_ViewBinding(YiJianFanKuiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YiJianFanKuiActivity_ViewBinding(final YiJianFanKuiActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups fail at bind time if the id is missing from the source view or the view
    // has another type.
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.et_applyContent = Utils.findRequiredViewAsType(source, R.id.et_applyContent, "field 'et_applyContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'viewClick'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    view2131296407 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.tv_inputLen = Utils.findRequiredViewAsType(source, R.id.tv_inputLen, "field 'tv_inputLen'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.vg_ideaContentTypeParent = Utils.findRequiredViewAsType(source, R.id.vg_ideaContentTypeParent, "field 'vg_ideaContentTypeParent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiJianFanKuiActivity target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_photo = null;
    target.et_applyContent = null;
    target.btn_submit = null;
    target.tv_inputLen = null;
    target.et_phone = null;
    target.vg_ideaContentTypeParent = null;

    view2131296407.setOnClickListener(null);
    view2131296407 = null;
  }
}
