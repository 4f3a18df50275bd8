/*
 * Binds BindCardFirstActivity's annotated fields to views in its layout, wires its text and click
 * handlers, and undoes all of this in unbind. The constructor looks each view up by id, casts it
 * and stores it on the activity. It also keeps its own reference to each view so the listeners can
 * be removed later. unbind may run only once; a second call throws.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;

public class BindCardFirstActivity_ViewBinding implements Unbinder {
  private BindCardFirstActivity target;

  /**
   * These views are kept here so unbind can detach listeners after the activity's fields have been
   * set to null.
   */
  private View etCardNumView;
  private TextWatcher etCardNumTextWatcher;
  private View etPhoneNumView;
  private TextWatcher etPhoneNumTextWatcher;
  private View btnNextView;
  private View btnCardDeleteView;
  private View btnPhoneDeleteView;

  @UiThread
  public BindCardFirstActivity_ViewBinding(BindCardFirstActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardFirstActivity_ViewBinding(final BindCardFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    target.tv_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tv_tip_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_card_num, "field 'et_card_num' and method 'afterTextChanged'");
    target.et_card_num = Utils.castView(view, R.id.et_card_num, "field 'et_card_num'", EditText.class);
    etCardNumView = view;
    // The target's afterTextChanged runs from onTextChanged, while the text is changing, with the
    // CharSequence cast to Editable; the other two callbacks are empty.
    etCardNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCardNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone_num, "field 'et_phone_num' and method 'afterTextChanged'");
    target.et_phone_num = Utils.castView(view, R.id.et_phone_num, "field 'et_phone_num'", EditText.class);
    etPhoneNumView = view;
    // Same forwarding as for the card field, so both fields call one shared handler.
    etPhoneNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread has run
    // the reset it posts after the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_delete, "field 'btn_card_delete' and method 'onClick'");
    target.btn_card_delete = Utils.castView(view, R.id.btn_card_delete, "field 'btn_card_delete'", TextView.class);
    btnCardDeleteView = view;
    // Both clear buttons and Next share target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_phone_delete, "field 'btn_phone_delete' and method 'onClick'");
    target.btn_phone_delete = Utils.castView(view, R.id.btn_phone_delete, "field 'btn_phone_delete'", TextView.class);
    btnPhoneDeleteView = view;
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
    BindCardFirstActivity target = this.target;
    // Setting target to null first makes a second unbind fail at once instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip_1 = null;
    target.et_card_num = null;
    target.et_phone_num = null;
    target.btn_next = null;
    target.btn_card_delete = null;
    target.btn_phone_delete = null;

    ((TextView) etCardNumView).removeTextChangedListener(etCardNumTextWatcher);
    // Watchers are removed before the references are dropped, so the EditTexts stop calling into
    // the activity.
    etCardNumTextWatcher = null;
    etCardNumView = null;
    ((TextView) etPhoneNumView).removeTextChangedListener(etPhoneNumTextWatcher);
    etPhoneNumTextWatcher = null;
    etPhoneNumView = null;
    // Clearing the click listeners releases the anonymous listeners that hold the activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnCardDeleteView.setOnClickListener(null);
    btnCardDeleteView = null;
    btnPhoneDeleteView.setOnClickListener(null);
    btnPhoneDeleteView = null;
  }
}
