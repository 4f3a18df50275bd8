/*
 * Binds the views of an OrderDetailActivity layout to the activity's fields and routes clicks on
 * five of them to the activity's viewVlick method. The two-argument constructor runs once on the
 * UI thread. It looks up each required id under the source view and casts the result to the
 * field's declared type. If an id is missing or has the wrong type, ButterKnife's Utils throws, so
 * the layout and the fields must stay in step. The five clickable views are also kept in this
 * object's own fields, so unbind can later null every activity field and detach those listeners;
 * unbind may be called only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.widget.DampScrollView;
import ee.cysalin.com.widget.TitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private OrderDetailActivity target;

  /**
   * These five fields exist only so unbind can remove the click listeners; iv_freeInstro and
   * tv_copy_1 have no activity field at all, so these are their only references here.
   */
  private View clWorkDetailView;
  private View tvLinkmanView;
  private View clLocationView;
  private View ivFreeInstroView;
  private View tvCopy1View;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be found somewhere
    // in the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch holder, reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted description is put into that message to say which field
    // failed.
    target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'll_top_content'", LinearLayout.class);
    // sv_top and line1 are stored as plain View, so any view type under these ids is accepted.
    target.sv_top = Utils.findRequiredView(source, R.id.sv_top, "field 'sv_top'");
    target.tv_title_state = Utils.findRequiredViewAsType(source, R.id.tv_title_state, "field 'tv_title_state'", TextView.class);
    target.tv_haveNum = Utils.findRequiredViewAsType(source, R.id.tv_haveNum, "field 'tv_haveNum'", TextView.class);
    target.tv_time_remaining_title = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining_title, "field 'tv_time_remaining_title'", TextView.class);
    target.tv_time_remaining = Utils.findRequiredViewAsType(source, R.id.tv_time_remaining, "field 'tv_time_remaining'", TextView.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'top_bar'", TitleBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_wage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'tv_wage'", TextView.class);
    target.tv_all_wage = Utils.findRequiredViewAsType(source, R.id.tv_all_wage, "field 'tv_all_wage'", TextView.class);
    target.tv_service_pay = Utils.findRequiredViewAsType(source, R.id.tv_service_pay, "field 'tv_service_pay'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.cl_punch_card_time = Utils.findRequiredViewAsType(source, R.id.cl_punch_card_time, "field 'cl_punch_card_time'", ConstraintLayout.class);
    target.cl_work_time = Utils.findRequiredViewAsType(source, R.id.cl_work_time, "field 'cl_work_time'", ConstraintLayout.class);
    // The description names both the field and viewVlick, because this single lookup serves both;
    // a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.cl_work_detail, "field 'cl_work_detail' and method 'viewVlick'");
    // castView reuses the view already found, so the id is searched only once; a type mismatch
    // still throws with this field's description.
    target.cl_work_detail = Utils.castView(view, R.id.cl_work_detail, "field 'cl_work_detail'", ConstraintLayout.class);
    clWorkDetailView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread re-enables them, so a fast double tap reaches viewVlick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method with the clicked view, so viewVlick must tell
        // them apart by the view it receives, for example by its id.
        target.viewVlick(v);
      }
    });
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_linkman, "field 'tv_linkman' and method 'viewVlick'");
    target.tv_linkman = Utils.castView(view, R.id.tv_linkman, "field 'tv_linkman'", TextView.class);
    tvLinkmanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewVlick(v);
      }
    });
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.ll_info4 = Utils.findRequiredViewAsType(source, R.id.ll_info4, "field 'll_info4'", LinearLayout.class);
    target.ll_info5 = Utils.findRequiredViewAsType(source, R.id.ll_info5, "field 'll_info5'", LinearLayout.class);
    target.ll_info6 = Utils.findRequiredViewAsType(source, R.id.ll_info6, "field 'll_info6'", LinearLayout.class);
    target.ll_info7 = Utils.findRequiredViewAsType(source, R.id.ll_info7, "field 'll_info7'", LinearLayout.class);
    target.ll_info8 = Utils.findRequiredViewAsType(source, R.id.ll_info8, "field 'll_info8'", LinearLayout.class);
    target.ll_info9 = Utils.findRequiredViewAsType(source, R.id.ll_info9, "field 'll_info9'", LinearLayout.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_issue_time = Utils.findRequiredViewAsType(source, R.id.tv_issue_time, "field 'tv_issue_time'", TextView.class);
    // ll_info3, cl_job_description and vg_sure are checked only as ViewGroup, so any layout
    // subclass in the XML passes the cast.
    target.ll_info3 = Utils.findRequiredViewAsType(source, R.id.ll_info3, "field 'll_info3'", ViewGroup.class);
    target.tv_matching = Utils.findRequiredViewAsType(source, R.id.tv_matching, "field 'tv_matching'", TextView.class);
    target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    target.tv_punch_card_time = Utils.findRequiredViewAsType(source, R.id.tv_punch_card_time, "field 'tv_punch_card_time'", TextView.class);
    target.tv_abnormal_pay = Utils.findRequiredViewAsType(source, R.id.tv_abnormal_pay, "field 'tv_abnormal_pay'", TextView.class);
    target.tv_cancle_time = Utils.findRequiredViewAsType(source, R.id.tv_cancle_time, "field 'tv_cancle_time'", TextView.class);
    target.tv_cancle_way = Utils.findRequiredViewAsType(source, R.id.tv_cancle_way, "field 'tv_cancle_way'", TextView.class);
    target.tv_cancle_reason = Utils.findRequiredViewAsType(source, R.id.tv_cancle_reason, "field 'tv_cancle_reason'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_change = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tv_change'", TextView.class);
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.tv_disagree_pay = Utils.findRequiredViewAsType(source, R.id.tv_disagree_pay, "field 'tv_disagree_pay'", TextView.class);
    target.tv_punch_card = Utils.findRequiredViewAsType(source, R.id.tv_punch_card, "field 'tv_punch_card'", TextView.class);
    target.tv_urgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tv_urgent'", TextView.class);
    target.tv_take_order = Utils.findRequiredViewAsType(source, R.id.tv_take_order, "field 'tv_take_order'", TextView.class);
    target.tv_take_order_again = Utils.findRequiredViewAsType(source, R.id.tv_take_order_again, "field 'tv_take_order_again'", TextView.class);
    target.tv_agree_pay = Utils.findRequiredViewAsType(source, R.id.tv_agree_pay, "field 'tv_agree_pay'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.rv_off_duty = Utils.findRequiredViewAsType(source, R.id.rv_off_duty, "field 'rv_off_duty'", RecyclerView.class);
    target.rv_on_duty = Utils.findRequiredViewAsType(source, R.id.rv_on_duty, "field 'rv_on_duty'", RecyclerView.class);
    target.tv_work_salary = Utils.findRequiredViewAsType(source, R.id.tv_work_salary, "field 'tv_work_salary'", TextView.class);
    target.tv_deduction_salary = Utils.findRequiredViewAsType(source, R.id.tv_deduction_salary, "field 'tv_deduction_salary'", TextView.class);
    target.tv_deduction_reason = Utils.findRequiredViewAsType(source, R.id.tv_deduction_reason, "field 'tv_deduction_reason'", TextView.class);
    target.tv_premium_wage_result = Utils.findRequiredViewAsType(source, R.id.tv_premium_wage_result, "field 'tv_premium_wage_result'", TextView.class);
    target.tv_workTiaoJian = Utils.findRequiredViewAsType(source, R.id.tv_workTiaoJian, "field 'tv_workTiaoJian'", TextView.class);
    target.cl_job_description = Utils.findRequiredViewAsType(source, R.id.cl_job_description, "field 'cl_job_description'", ViewGroup.class);
    target.damp_sv = Utils.findRequiredViewAsType(source, R.id.damp_sv, "field 'damp_sv'", DampScrollView.class);
    target.cl_title = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'cl_title'", ConstraintLayout.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.vg_sure = Utils.findRequiredViewAsType(source, R.id.vg_sure, "field 'vg_sure'", ViewGroup.class);
    // cl_location is found, cast and given a listener in the same order as cl_work_detail, so the
    // clickable field is set before its listener can fire.
    view = Utils.findRequiredView(source, R.id.cl_location, "field 'cl_location' and method 'viewVlick'");
    target.cl_location = Utils.castView(view, R.id.cl_location, "field 'cl_location'", ViewGroup.class);
    clLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewVlick(v);
      }
    });
    // The cast requires the layout to declare FixGridLayout or a subclass; a plain layout
    // container under this id throws here.
    target.ll_lable2 = Utils.findRequiredViewAsType(source, R.id.ll_lable2, "field 'll_lable2'", FixGridLayout.class);
    // Only the method is named here: this view gets no activity field, and the activity only sees
    // it as the argument passed to viewVlick.
    view = Utils.findRequiredView(source, R.id.iv_freeInstro, "method 'viewVlick'");
    ivFreeInstroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewVlick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_1, "method 'viewVlick'");
    tvCopy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewVlick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the local is still used to null
    // the activity's fields.
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the view hierarchy; any code that reads
    // these fields after unbind gets null.
    target.ll_top_content = null;
    target.sv_top = null;
    target.tv_title_state = null;
    target.tv_haveNum = null;
    target.tv_time_remaining_title = null;
    target.tv_time_remaining = null;
    target.top_bar = null;
    target.tv_title = null;
    target.tv_company = null;
    target.tv_wage = null;
    target.tv_all_wage = null;
    target.tv_service_pay = null;
    target.tv_location = null;
    target.tv_distance = null;
    target.cl_punch_card_time = null;
    target.cl_work_time = null;
    target.cl_work_detail = null;
    target.tv_data = null;
    target.tv_time = null;
    target.tv_time1 = null;
    target.tv_linkman = null;
    target.rv_photo = null;
    target.ll_info4 = null;
    target.ll_info5 = null;
    target.ll_info6 = null;
    target.ll_info7 = null;
    target.ll_info8 = null;
    target.ll_info9 = null;
    target.tv_order_num = null;
    target.tv_issue_time = null;
    target.ll_info3 = null;
    target.tv_matching = null;
    target.tv_over_time = null;
    target.tv_punch_card_time = null;
    target.tv_abnormal_pay = null;
    target.tv_cancle_time = null;
    target.tv_cancle_way = null;
    target.tv_cancle_reason = null;
    target.tv_cancel = null;
    target.tv_change = null;
    target.tv_contact = null;
    target.tv_apply = null;
    target.tv_disagree_pay = null;
    target.tv_punch_card = null;
    target.tv_urgent = null;
    target.tv_take_order = null;
    target.tv_take_order_again = null;
    target.tv_agree_pay = null;
    target.tv_date = null;
    target.rv_off_duty = null;
    target.rv_on_duty = null;
    target.tv_work_salary = null;
    target.tv_deduction_salary = null;
    target.tv_deduction_reason = null;
    target.tv_premium_wage_result = null;
    target.tv_workTiaoJian = null;
    target.cl_job_description = null;
    target.damp_sv = null;
    target.cl_title = null;
    target.line1 = null;
    target.vg_sure = null;
    target.cl_location = null;
    target.ll_lable2 = null;

    // The constructor either sets all five views or throws, so on a fully built binding none of
    // these are null here; removing the listeners stops clicks from calling viewVlick on the
    // unbound activity.
    clWorkDetailView.setOnClickListener(null);
    clWorkDetailView = null;
    tvLinkmanView.setOnClickListener(null);
    tvLinkmanView = null;
    clLocationView.setOnClickListener(null);
    clLocationView = null;
    ivFreeInstroView.setOnClickListener(null);
    ivFreeInstroView = null;
    tvCopy1View.setOnClickListener(null);
    tvCopy1View = null;
  }
}
