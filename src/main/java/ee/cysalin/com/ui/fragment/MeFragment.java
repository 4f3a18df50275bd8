/*
 * Shows the user's profile screen: avatar, name, certification badge, balances, credit and skill
 * levels, and a row of counts fed by the shared FireFeelNumLiveDate. onResume picks the path. When
 * logged in, it asks MePresenter for user info, and onSuccess stores the result in userInfo and
 * MainApplication before refreshView paints it. When logged out, unlisted resets the widgets to
 * placeholders. Taps funnel through onClick, which debounces, lets two items through without login
 * and sends the rest to IntentManager screens; the withdraw path can end in showQianShuXieyi,
 * whose dialog buttons route back into the same onClick.
 */
package ee.cysalin.com.ui.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AuthInfo;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.IdeaConfigBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.presenter.MePresenter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CircleImageView;
import ee.cysalin.com.widget.CustomDialog;
import ee.cysalin.com.widget.DrawableCenterTextView;
import ee.cysalin.com.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 *   我
 */

public class MeFragment extends BaseFragment<MePresenter> implements Observer<LDateFireFeelNumsBean>,View.OnClickListener {
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_not_band_card)
    TextView tv_not_band_card;
    @BindView(R.id.tv_authentication_name)
    ImageView tv_authentication_name;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_unmoney)
    TextView tv_unmoney;
    @BindView(R.id.tv_draw_money)
    DrawableCenterTextView  tv_draw_money;
    @BindView(R.id.top_bar)
    TitleBar top_bar;
    @BindView(R.id.tv_xinyong_bg)
    TextView tv_xinyong_bg;
    @BindView(R.id.tv_jinengzhi)
    TextView tv_jinengzhi;
    @BindView(R.id.ll_newFuction)
    ViewGroup ll_newFuction;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.welcome_to_ysb)
    TextView welcome_to_ysb;
    @Override
    protected int layoutId() {
        return R.layout.fragment_me;
    }


    /**
     * Holds the last response for the "GETUSERINFO" tag and stays null until that first success,
     * so the handlers that read it (avatar preview, balance reveal) rely on that call having
     * returned.
     */
    private UserInfoBean userInfo;


    /**
     * Factory with no arguments; builds a plain instance with no Bundle attached.
     */
    public static MeFragment getInstance(){
        MeFragment meFragment=new MeFragment();
        return meFragment;
    }

    @Override
    protected void initFragmentView(View view, @Nullable Bundle savedInstanceState) {
        // Registers this fragment as a lifecycle-bound observer, so onChanged updates the count
        // row; onDestroyView removes it again.
        FireFeelNumLiveDate.getInstance().observe(this, this);
        top_bar.setBackIconView(ContextCompat.getDrawable(getContext(), R.mipmap.icon_zd_w));
        top_bar.showBackBtn();
        // On the back icon, a logged-in user is shown the GUideFragment that the activity holds
        // under its simple class name, and that fragment gets myFragment(true); anyone else is
        // sent to login. commitAllowingStateLoss lets the show run even after the activity's state
        // has been saved.
        top_bar.setOnBackButtonClickListener(() -> {
            if (UserUtil.getInstance().isLogin()) {
                GUideFragment guideFragment = (GUideFragment) getActivity().getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                getActivity()
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .show(guideFragment)
                        .commitAllowingStateLoss();
                guideFragment.myFragment(true);
            } else {
                IntentManager.intentToLoginActivity();
            }
        });
        top_bar.setShowRightImageButton(true);
        top_bar.setRightImageButtonDrawable(R.mipmap.icon_sz);
        top_bar.setOnRightButtonClickListener(() -> IntentManager.intentToSettingActivity());
        top_bar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        // Draws a 2.5 dp ring, converted to pixels, in a translucent white around the avatar.
        iv_head.setStrokeWidth(dp2px(2.5f));
        iv_head.setStrokeColot(getResources().getColor(R.color.common_color_80fff));

    }

    /**
     * Besides the views listed here, btn_commit and tv_close inside the signing dialog also reach
     * this method, because showQianShuXieyi sets this fragment as their listener.
     */
    @OnClick({R.id.tv_item1,
            R.id.vg_item2, R.id.vg_item3, R.id.vg_item4,
            R.id.tv_xinyong_bg,
            R.id.ll_newFuction,
            R.id.toolbar_layout,
            R.id.tv_item3_1,
            R.id.tv_item3_2,
            R.id.tv_item3_3,
            R.id.iv_eye,
            R.id.tv_draw_money,
            R.id.iv_head,
            R.id.tv_item2_1,
            R.id.tv_item2_2,
            R.id.tv_item2_0,
            R.id.tv_item2,
            R.id.tv_item3,
            R.id.tv_item4,
            R.id.iv_banner,
    })
    @Override
    public void onClick(View v) {
        // Debounces first, so a rapid second tap is dropped before any navigation or login check.
        if(!DoubleClickUtil.getInstance().enableClick()){
            return;
        }
        // About-us and the order-rules banner open without login, so they are handled before the
        // login gate.
        if(v.getId() == R.id.tv_item3){
            IntentManager.intentToAboutUsOneActivity();
            return;
        }
        if(v.getId()==R.id.iv_banner){
            IntentManager.intentToWebView("平台接单规则",getResources().getString(R.string.url_order));
            return;
        }
        // Every remaining target needs a session, so a logged-out tap goes to login instead.
        if (!UserUtil.getInstance().isLogin()) {
            IntentManager.intentToLoginActivity();
            return;
        }
        switch (v.getId()) {
            case R.id.toolbar_layout:
                IntentManager.intentToMyInfoActivity();
                break;
            case R.id.iv_head:
                // Without a loaded profile there is no avatar URL to preview, so the tap is
                // ignored.
                if (userInfo == null) {
                    break;
                }
                // Previews the single avatar at position 0, passing saveImgDir(null) to the
                // builder and NEW_TASK on the intent.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(String.valueOf(userInfo.getUserInfo().getHead_img()));
                Intent intent =new BGAPhotoPreviewActivity.IntentBuilder(getContext())
                        .previewPhotos(urls)
                        .saveImgDir(null)
                        .currentPosition(0)
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_newFuction:
                // Passes the count list currently held by the shared LiveData.
                IntentManager.intentToFirmFeelActivity(FireFeelNumLiveDate.getInstance().getValue().getFireFeelNums());
                break;
            case R.id.tv_item1:
                IntentManager.intentToInviteGiftActivity();
                break;
            case R.id.vg_item2:
            case R.id.vg_item3:
            case R.id.vg_item4:
                IntentManager.intentToZhiYeJiNengActivity();
                break;
            case R.id.tv_item2_0:
                IntentManager.intentToShenSuRecordsActivity();
                break;
            case R.id.tv_item2_1:
                IntentManager.intentKaoKeOrderActivity();
                break;

            case R.id.tv_item2:     //收支明细
                IntentManager.intentToRevenueAndExpenditureListActivity(0);
                break;

            case R.id.tv_xinyong_bg:    //信用等级
                IntentManager.intentToXinYongActivity();
                break;
            case R.id.tv_item2_2:    //违约记录
                IntentManager.intentToWeiYueListsActivity();
                break;
            case R.id.tv_item3_1:    //面试邀约
                IntentManager.intentToInterviewActivity();
                break;
            case R.id.tv_item3_2:
                IntentManager.intentToEmploymentActivity();
                break;
            case R.id.tv_item3_3:
                IntentManager.intentToResumeActivity();
                break;
            case R.id.tv_item4:    //意见反馈
                getPresenter().feedbackfromdefault();
                break;
            case R.id.tv_draw_money:
                // Withdrawal needs personal certification. Without it, an "evern_key_truename"
                // event is posted for another listener and navigation stops here.
                if(!UserUtil.getInstance().hasCertificationPerson()){
                    EventBusManager.post("evern_key_truename");
                    return;
                }
                IntentManager.intentToWithdrawActivity();
                break;
            case R.id.iv_eye:
                // Toggles masking: if the balance text holds the mask, the real values are
                // revealed, otherwise they are masked. For example, "*****" leads to
                // updataMoney(true) and the real balance.
                updataMoney(tv_money.getText().toString().contains("*****"));
                break;
            // Dialog confirm button: closes the signing dialog and opens account completion with
            // argument 0.
            case R.id.btn_commit:
                qianshu_dialog.dismiss();
                IntentManager.intentToPerfectAccountAcivity(0);
                break;
            // Dialog close button: dismisses the dialog and continues to withdrawal anyway.
            case R.id.tv_close:
                qianshu_dialog.dismiss();
                IntentManager.intentToWithdrawActivity();
                break;
        }
    }

    /**
     * With show true, writes the balance and frozen balance from userInfo and sets the open-eye
     * icon; with false, writes the five-star mask to both and sets the closed-eye icon. Both
     * callers test for this same mask string, so a change here must be matched there.
     */
    private void updataMoney(boolean show) {
        if(show){
            tv_money.setText(userInfo.getAccountInfo().getBalance());
            tv_unmoney.setText(userInfo.getAccountInfo().getBalance_frost());
            iv_eye.setImageResource(R.mipmap.icon_eye_s);
        }else {
            tv_money.setText("*****");
            tv_unmoney.setText("*****");
            iv_eye.setImageResource(R.mipmap.icon_eye_n);
        }
    }

    /**
     * Built lazily on first need and kept for reuse; the btn_commit and tv_close handlers dismiss
     * it.
     */
    private CustomDialog qianshu_dialog;

    /**
     * Reached from the "auth_status" result when signing is still needed. The dialog appears only
     * while the application flag says it has not yet been shown. After showing, the flag is
     * cleared, so later calls go straight to withdrawal.
     */
    private void showQianShuXieyi() {

        if(!MainApplication.getInstance().isIs_first_show_qianshu()){
            IntentManager.intentToWithdrawActivity();
            return;
        }

        if (qianshu_dialog == null) {
            View qian_dialog = View.inflate(context, R.layout.dialog_qianshu, null);
            qianshu_dialog = new CustomDialog(context,qian_dialog);
            qian_dialog.findViewById(R.id.btn_commit).setOnClickListener(this);
            qian_dialog.findViewById(R.id.tv_close).setOnClickListener(this);
            // Builds the tip text from two spans and colours only the second one.
            SpanUtils.with((TextView) qian_dialog.findViewById(R.id.tv_tip))
                    .append("完善资料享")
                    .append("专属福利")
                    .setForegroundColor(ResourceUtil.getColor(R.color.common_f9712c))
                    .create();
        }
        qianshu_dialog.show();
        MainApplication.getInstance().setIs_first_show_qianshu(false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so a login, logout or profile edit made on another screen
        // shows up on return.
        if(UserUtil.getInstance().isLogin()){
            initData();
        }else {
            unlisted();
        }
    }

    public void initData() {
        getPresenter().getMyInfo();
    }
    private void unlisted() {
        // Empties the count list inside the shared value and sets the value back, so observers are
        // notified of the change.
        LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
        value.getFireFeelNums().clear();
        FireFeelNumLiveDate.getInstance().setValue(value);
        iv_head.setImageResource(R.mipmap.icon_default_payhead);
        tv_name.setText("点击登录");
        tv_authentication_name.setVisibility(View.GONE);
        tv_not_band_card.setVisibility(View.GONE);
        welcome_to_ysb.setVisibility(View.VISIBLE);
        // Uses "--" placeholders rather than the mask, so a later refreshView reveals the
        // balances, since the placeholder doesn't contain "*****".
        tv_money.setText("--");

        tv_unmoney.setText("--");
        tv_draw_money.setVisibility(View.GONE);
        iv_eye.setVisibility(View.GONE);

        tv_xinyong_bg.setText("0");
        tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy6);
        tv_jinengzhi.setText("0");
        tv_jinengzhi.setBackgroundResource(R.mipmap.icon_xy6);
    }

    @Override
    public void onBegin(String tag) {
    }

    /**
     * Dispatches presenter results by tag, and the object's type depends on the tag: UserInfoBean,
     * List<Integer>, IdeaConfigBean or AuthInfo.
     */
    @Override
    public void onSuccess(String tag, Object object) {

        if ("GETUSERINFO".equals(tag)) {
            userInfo = (UserInfoBean) object;
            // Stores the profile app-wide before repainting, then posts
            // "event_key_updata_userinfo" so other listeners can refresh.
            MainApplication.getInstance().setUserInfo(userInfo.getUserInfo());
            refreshView();
            EventBusManager.post("event_key_updata_userinfo");
        } else if ("GETTALENTTOTAL".equals(tag)) {
            List<Integer> data = (List<Integer>) object;
            LDateFireFeelNumsBean fireFeelNumsBean = FireFeelNumLiveDate.getInstance().getValue();
            fireFeelNumsBean.setFireFeelNums(data);
            FireFeelNumLiveDate.getInstance().setValue(fireFeelNumsBean);
        }else if("feedbackfromdefault".equals(tag)){
            IntentManager.intentToYiJianFanKuiActivity((IdeaConfigBean) object);
        }else if("auth_status".equals(tag)){
            AuthInfo authInfo = (AuthInfo) object;
            MainApplication.getInstance().setAuthInfo(authInfo);
            int status = authInfo.getStatus();
            // Goes straight to withdrawal when status is -1 or 1, or 2 with need_to_sign 0. Any
            // other combination, for example status 2 with need_to_sign 1, goes through
            // showQianShuXieyi.
            if(status==-1||status==1||(status==2&&authInfo.getNeed_to_sign()==0)){
                IntentManager.intentToWithdrawActivity();
            }else {
                showQianShuXieyi();
            }
        }
    }

    private void refreshView() {
        // Paints only when a token is stored; otherwise the widgets keep what they already show.
        if(!TextUtils.isEmpty(UserUtil.getInstance().getToken())){

            tv_authentication_name.setVisibility(View.VISIBLE);
            welcome_to_ysb.setVisibility(View.GONE);
            tv_draw_money.setVisibility(View.VISIBLE);
            iv_eye.setVisibility(View.VISIBLE);
            // This local shadows the field: from here on, userInfo means the nested UserInfo and
            // this.userInfo the whole bean.
            UserInfo userInfo = this.userInfo.getUserInfo();


            GlideManager.showImage(getContext(), String.valueOf(userInfo.getHead_img()), R.mipmap.icon_default_payhead, iv_head);
            tv_name.setText(String.valueOf(userInfo.getNick_name()));
            // Uses the filled badge when has_certification_p is 1, and the unfilled one otherwise.
            if (userInfo.getHas_certification_p()==1)
                tv_authentication_name.setBackgroundResource(R.mipmap.icon_rz_id_s);
            else
                tv_authentication_name.setBackgroundResource(R.mipmap.icon_rz_id_n);

            tv_not_band_card.setVisibility(View.VISIBLE);
            tv_not_band_card.setText("本月考核机会 " + userInfo.getAssess_num().getEn_assess_num() + " 次");

            // Keeps the reveal state the user chose: masked text stays masked, and anything else,
            // including the "--" placeholder, is replaced by the real balances.
            updataMoney(!tv_money.getText().toString().contains("*****"));

            float credit_score = userInfo.getCredit_score();
            int label_level = userInfo.getLabel_level();
            tv_jinengzhi.setText("Lv"+label_level);
            // Six bands map label_level to icons, from icon_xy6 (<=0) down to icon_xy1 (>8), two
            // levels per band. For example, level 3 shows "Lv3" on icon_xy4.
            if(label_level<=0){
                tv_jinengzhi.setBackgroundResource(R.mipmap.icon_xy6);
            }else if(label_level<=2){
                tv_jinengzhi.setBackgroundResource(R.mipmap.icon_xy5);
            }else if(label_level>2&&label_level<=4){
                tv_jinengzhi.setBackgroundResource(R.mipmap.icon_xy4);
            }else if(label_level>4&&label_level<=6){
                tv_jinengzhi.setBackgroundResource(R.mipmap.icon_xy3);
            }else if(label_level>6&&label_level<=8){
                tv_jinengzhi.setBackgroundResource(R.mipmap.icon_xy2);
            }else if(label_level>8){
                tv_jinengzhi.setBackgroundResource(R.mipmap.icon_xy1);
            }

            tv_xinyong_bg.setText(credit_score+"");
            // Credit_score uses the same banding in steps of 20. For example, 55.5 shows as "55.5"
            // and falls in (40,60], so it gets icon_xy3.
            if(credit_score<=0){
                tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy6);
            }else if(credit_score<=20){
                tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy5);
            }else if(credit_score>20&&credit_score<=40){
                tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy4);
            }else if(credit_score>40&&credit_score<=60){
                tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy3);
            }else if(credit_score>60&&credit_score<=80){
                tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy2);
            }else if(credit_score>80){
                tv_xinyong_bg.setBackgroundResource(R.mipmap.icon_xy1);
            }

        }
    }

    @Override
    public void onFailure(String tag, int errorCode, String error) {
        super.onFailure(tag, errorCode, error);
        ToastUtil.show(error);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, the immersion bar is reset with the status
        // bar hidden.
        if (!hidden) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the observe call in initFragmentView, so the observer goes away together with
        // the view.
        FireFeelNumLiveDate.getInstance().removeObserver(this);
    }

    @Override
    protected boolean getEventBusEnable() {
        // Turns on event bus delivery so that onEventMainThread receives posts.
        return true;
    }

    @Override
    public void onEventMainThread(EventBusParams params) {
        super.onEventMainThread(params);
        // Handles only "EVENT_KEY_HEAD_UPDATE": the string form of its object is loaded as the new
        // avatar, with img_user as the fallback.
        if ("EVENT_KEY_HEAD_UPDATE".equals(params.key)) {
            ImageUtil.getInstance().setImage(getActivity(), iv_head, params.object.toString(), R.mipmap.img_user);
        }
    }

    @Override
    public void onChanged(@Nullable LDateFireFeelNumsBean ldata) {
        // Writes count i into the second child of the i-th group in ll_newFuction; for example,
        // [3,0] sets "3家" and "0家". The layout must hold at least as many groups as counts, each
        // with a TextView at child index 1. An empty list leaves the labels unchanged.
        List<Integer> fireFeelNums = ldata.getFireFeelNums();
        for (int i = 0; i < fireFeelNums.size(); i++) {
            ViewGroup vg_newFuction = (ViewGroup) ll_newFuction.getChildAt(i);
            TextView tv = (TextView) vg_newFuction.getChildAt(1);
            tv.setText(fireFeelNums.get(i).intValue() + "家");

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
