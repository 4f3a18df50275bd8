/*
 * Connects MyInfoActivity to its layout. The constructor looks up each view by resource id and
 * stores it in the activity's fields. It also attaches a click listener to ten views, which passes
 * the clicked view to the activity's onClick. Those ten views are kept in private fields of this
 * object so unbind can detach their listeners later. unbind reverses the binding: it nulls the
 * activity's view fields, then clears the listeners, and it may run only once.
 */
package ee.cysalin.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.ui.view.ViewStar;
import ee.cysalin.com.widget.CircleImageView;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private MyInfoActivity target;

  /**
   * Each of these ten fields holds a view that got a click listener, so unbind can remove it. Four
   * of them (vg_shared, rl_xinyongfen, rl_my_head_pic, rl_phone_num) have no matching field on the
   * activity, so these are the only references kept to them.
   */
  private View rlNicknameView;

  private View rlRealNameAuthenticationView;

  private View rlBandBankCardView;

  private View rlAuthenticationStatusView;

  private View vgSelfInstroView;

  private View llQianshuXieyiView;

  private View vgSharedView;

  private View rlXinyongfenView;

  private View rlMyHeadPicView;

  private View rlPhoneNumView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view
    // hierarchy can be found. The content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted text only names the field in that error message.
    target.iv_my_head_pic = Utils.findRequiredViewAsType(source, R.id.iv_my_head_pic, "field 'iv_my_head_pic'", CircleImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_authentication_name = Utils.findRequiredViewAsType(source, R.id.tv_authentication_name, "field 'tv_authentication_name'", TextView.class);
    target.tv_bank_card = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'tv_bank_card'", TextView.class);
    // Clickable views are looked up as a plain View first, so the same reference serves the
    // listener and the private field, and then cast to the activity field's type.
    view = Utils.findRequiredView(source, R.id.rl_nickname, "field 'rl_nickname' and method 'onClick'");
    target.rl_nickname = Utils.castView(view, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    rlNicknameView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap produces a single onClick on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_name_authentication, "field 'rl_real_name_authentication' and method 'onClick'");
    target.rl_real_name_authentication = Utils.castView(view, R.id.rl_real_name_authentication, "field 'rl_real_name_authentication'", RelativeLayout.class);
    rlRealNameAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_name_r_icon = Utils.findRequiredViewAsType(source, R.id.iv_name_r_icon, "field 'iv_name_r_icon'", ImageView.class);
    target.img_id_card_info = Utils.findRequiredViewAsType(source, R.id.img_id_card_info, "field 'img_id_card_info'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_band_bank_card, "field 'rl_band_bank_card' and method 'onClick'");
    target.rl_band_bank_card = Utils.castView(view, R.id.rl_band_bank_card, "field 'rl_band_bank_card'", RelativeLayout.class);
    rlBandBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_bank_card_r_icon = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_r_icon, "field 'iv_bank_card_r_icon'", ImageView.class);
    target.ll_id_card = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'll_id_card'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_authentication_status, "field 'rl_authentication_status' and method 'onClick'");
    target.rl_authentication_status = Utils.castView(view, R.id.rl_authentication_status, "field 'rl_authentication_status'", RelativeLayout.class);
    rlAuthenticationStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_authentication_status = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tv_authentication_status'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    target.mRatingStarView = Utils.findRequiredViewAsType(source, R.id.mRatingStarView, "field 'mRatingStarView'", ViewStar.class);
    target.tv_starNum = Utils.findRequiredViewAsType(source, R.id.tv_starNum, "field 'tv_starNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vg_selfInstro, "field 'vg_selfInstro' and method 'onClick'");
    target.vg_selfInstro = Utils.castView(view, R.id.vg_selfInstro, "field 'vg_selfInstro'", ViewGroup.class);
    vgSelfInstroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_selfInstro = Utils.findRequiredViewAsType(source, R.id.tv_selfInstro, "field 'tv_selfInstro'", TextView.class);
    target.vgroot_myinfo = Utils.findRequiredViewAsType(source, R.id.vgroot_myinfo, "field 'vgroot_myinfo'", ViewGroup.class);
    target.tv_qianshu_status = Utils.findRequiredViewAsType(source, R.id.tv_qianshu_status, "field 'tv_qianshu_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qianshu_xieyi, "field 'll_qianshu_xieyi' and method 'onClick'");
    target.ll_qianshu_xieyi = Utils.castView(view, R.id.ll_qianshu_xieyi, "field 'll_qianshu_xieyi'", LinearLayout.class);
    llQianshuXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views need only a listener, not an activity field, so no cast is done and any
    // View type is accepted.
    view = Utils.findRequiredView(source, R.id.vg_shared, "method 'onClick'");
    vgSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_xinyongfen, "method 'onClick'");
    rlXinyongfenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_head_pic, "method 'onClick'");
    rlMyHeadPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_num, "method 'onClick'");
    rlPhoneNumView = view;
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
    // Copies target into a local before clearing the field, so the activity's view fields can
    // still be nulled after this object drops its reference.
    MyInfoActivity target = this.target;
    // A second call fails here because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.iv_my_head_pic = null;
    target.tv_phone = null;
    target.tv_nickname = null;
    target.tv_authentication_name = null;
    target.tv_bank_card = null;
    target.rl_nickname = null;
    target.rl_real_name_authentication = null;
    target.iv_name_r_icon = null;
    target.img_id_card_info = null;
    target.rl_band_bank_card = null;
    target.iv_bank_card_r_icon = null;
    target.ll_id_card = null;
    target.rl_authentication_status = null;
    target.tv_authentication_status = null;
    target.tv_id_card = null;
    target.mRatingStarView = null;
    target.tv_starNum = null;
    target.vg_selfInstro = null;
    target.tv_selfInstro = null;
    target.vgroot_myinfo = null;
    target.tv_qianshu_status = null;
    target.ll_qianshu_xieyi = null;

    // Listeners are removed because each one reaches the activity through target; a view kept
    // alive elsewhere would otherwise hold the activity and still deliver onClick after unbinding.
    rlNicknameView.setOnClickListener(null);
    rlNicknameView = null;
    rlRealNameAuthenticationView.setOnClickListener(null);
    rlRealNameAuthenticationView = null;
    rlBandBankCardView.setOnClickListener(null);
    rlBandBankCardView = null;
    rlAuthenticationStatusView.setOnClickListener(null);
    rlAuthenticationStatusView = null;
    vgSelfInstroView.setOnClickListener(null);
    vgSelfInstroView = null;
    llQianshuXieyiView.setOnClickListener(null);
    llQianshuXieyiView = null;
    vgSharedView.setOnClickListener(null);
    vgSharedView = null;
    rlXinyongfenView.setOnClickListener(null);
    rlXinyongfenView = null;
    rlMyHeadPicView.setOnClickListener(null);
    rlMyHeadPicView = null;
    rlPhoneNumView.setOnClickListener(null);
    rlPhoneNumView = null;
  }
}
