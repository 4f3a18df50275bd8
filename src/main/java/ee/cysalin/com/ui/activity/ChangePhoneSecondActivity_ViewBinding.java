/*
 * Connects ChangePhoneSecondActivity to its layout. It looks up three views, stores them in the
 * activity's fields, and attaches listeners that forward clicks to onClick and text edits to
 * afterTextChanged. The view and listener references are kept here so that unbind can detach
 * exactly what was attached; unbind may be called only once.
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

public class ChangePhoneSecondActivity_ViewBinding implements Unbinder {
  private ChangePhoneSecondActivity target;

  private View btnCodeView;
  private View newPhoneView;
  private TextWatcher newPhoneTextWatcher;
  private View tvDeleteView;

  @UiThread
  public ChangePhoneSecondActivity_ViewBinding(ChangePhoneSecondActivity target) {
    // Uses the window's decor view as the search root, so the ids must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneSecondActivity_ViewBinding(final ChangePhoneSecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onClick'");
    target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", Button.class);
    btnCodeView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap on
    // the code button triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_phone, "field 'new_phone' and method 'afterTextChanged'");
    target.new_phone = Utils.castView(view, R.id.new_phone, "field 'new_phone'", EditText.class);
    newPhoneView = view;
    newPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The activity's handler is wired to onTextChanged, not afterTextChanged, so it runs
        // during each change. The CharSequence is cast to Editable here.
        target.afterTextChanged(Utils.castParam(p0, "onTextChanged", 0, "afterTextChanged", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(newPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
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
    ChangePhoneSecondActivity target = this.target;
    // A second unbind fails here instead of clearing already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_code = null;
    target.new_phone = null;
    target.tv_delete = null;

    // Listeners are removed as well as the fields cleared, so the views hold no callbacks into the
    // activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    ((TextView) newPhoneView).removeTextChangedListener(newPhoneTextWatcher);
    newPhoneTextWatcher = null;
    newPhoneView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
