/*
 * Drives a two-step account-completion screen. Each time the screen resumes it asks the presenter
 * for the auth status. The "auth_status" result goes to refreshUI, which sets the progress image,
 * the two step buttons and the commit buttons. refreshUI also requests the signing URL unless the
 * sign status is 2. That URL is kept in MainApplication and in esignUrl. A click on step 2 opens
 * it with an ACTION_VIEW intent. If no URL has arrived yet, the click sets is_not_data, and the
 * URL opens once "get_esign_url" succeeds. A failure of that request is kept in tip_error and
 * shown on the next click.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AuthInfo;
import ee.cysalin.com.bean.EsignUrl;
import ee.cysalin.com.presenter.SignPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;

@Route(path = "/app/PerfectAccountAcivity")
public class PerfectAccountAcivity  extends BaseYsbActivity<SignPresenter> {

    @BindView(R.id.top_bar)
    TitleBar top_bar;
    /**
     * Read from MainApplication's sign bean in refreshUI, not from AuthInfo. The value 2 is the
     * only one that skips the signing-URL request.
     */
    private int sign_status;
    /**
     * Taken from the "jump_type" extra, 0 when absent. Only 0 lets refreshUI show a commit button;
     * any other value hides both.
     */
    private int type;
    /**
     * Last successful "get_esign_url" result. The step-2 click falls back to it when the
     * application-wide URL is empty.
     */
    private EsignUrl esignUrl;
    @BindView(R.id.img_status)
    ImageView img_status;
    @BindView(R.id.btn_status_1)
    TextView btn_status_1;
    @BindView(R.id.btn_status_2)
    TextView btn_status_2;

    @BindView(R.id.tv_status_1)
    TextView tv_status_1;
    @BindView(R.id.tv_status_2)
    TextView tv_status_2;

    @BindView(R.id.btn_commit_1)
    Button btn_commit_1;

    @BindView(R.id.btn_commit_2)
    Button btn_commit_2;

    /**
     * Message of the last "get_esign_url" failure. While it is non-empty, a step-2 click with no
     * URL shows this toast instead of waiting for a response.
     */
    private String tip_error="";
    /**
     * Set when step 2 is clicked before any URL is known. onSuccess opens the URL on the next
     * "get_esign_url" result and then clears the flag, so it opens only once.
     */
    private boolean is_not_data=false;
    @Override
    public void initRootStatus() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.3f)
                .init();
        // The layout has its own TitleBar (top_bar), so the base class's title bar is hidden and
        // initTitleContent returns null.
        setTitleBarVisible(false);
    }


    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mRootHeader) {
        top_bar.setOnBackButtonClickListener(this);
        type=getIntent().getIntExtra("jump_type", 0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The status is queried on every resume, so the buttons reflect changes made on the
        // certification or signing screens opened from here.
        getPresenter().auth_status();
    }

    @OnClick({R.id.btn_status_1,R.id.btn_status_2,R.id.btn_commit_1,R.id.btn_commit_2})
     void onClick(View v){
        switch (v.getId()){
            case R.id.btn_status_1:
                // The user's action code picks the destination. 1 opens certification with 1, 2
                // opens certification2 with 0, and 3 shows the re-upload dialog. Any other value
                // does nothing.
                int action = MainApplication.getInstance().getUserInfo().getAction();
                if(action==1){
                    IntentManager.intentToCertificationActivity(1);
                }
                else if(action==2){
                    IntentManager.intentToCertification2Activity(0);
                }
                else if(action==3){
                    showUpdateTruename();
                }
                break;
            case R.id.btn_status_2:
                String signing_url= MainApplication.getInstance().getSigning_url();
                // The application-wide URL is tried first, then esignUrl. The equals calls need a
                // non-null string from getSigning_url.
                if(signing_url.equals("")){
                    if(esignUrl!=null){
                        signing_url=esignUrl.getSigning_url();
                    }
                }
                // An empty URL here means nothing has arrived yet. A stored error is shown as a
                // toast; otherwise the click is remembered, to be completed in onSuccess.
                if(signing_url.equals("")){
                    if(!tip_error.equals("")) {
                        ToastUtil.show(tip_error);
                    }else{
                        // open the link once get_esign_url returns
                        is_not_data=true;
                    }
                }else {
                    Uri uri = Uri.parse(signing_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
            case R.id.btn_commit_1:
            case R.id.btn_commit_2:
                // Both commit buttons open the withdraw screen and then finish this activity.
                IntentManager.intentToWithdrawActivity();
                ActivityUtil.finishActivity(PerfectAccountAcivity.class);
                break;
        }
    }


    @Override
    public void onFailure(String tag, int err, String msg) {
        super.onFailure(tag, err, msg);
        // Only signing-URL failures are kept; an "auth_status" failure is handled by the base
        // class alone.
        if("get_esign_url".equals(tag)){
            tip_error=msg;
        }
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        if("auth_status".equals(tag)){
            AuthInfo authInfo= (AuthInfo) result;
            refreshUI(authInfo);
        }
        else if("get_esign_url".equals(tag)){
            esignUrl= (EsignUrl) result;
            // Stored application-wide so the step-2 click finds it before looking at esignUrl.
            MainApplication.getInstance().setSigning_url(esignUrl.getSigning_url());
            if(is_not_data){
                Uri uri = Uri.parse(esignUrl.getSigning_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                is_not_data=false;
            }
        }
    }

    /**
     * 刷新UI
     * @param authInfo
     */
    private void refreshUI(final AuthInfo authInfo) {
        // The URL is requested on every refresh while the sign status is not 2, so each resume can
        // trigger a new "get_esign_url" call.
        sign_status=MainApplication.getInstance().getSignBean().getSign_status();
        if(sign_status!=2){
            getPresenter().get_esign_url();
        }
        // Maps the auth status to the image and the two button states (see setTextType). For
        // example, status 4 gives the default image, step 1 as "重新发起" with tv_status_1 shown, and
        // step 2 faded and disabled as "待解锁". Status 1 and unknown values leave the image and
        // buttons as they were; only the commit buttons change.
        int status=authInfo.getStatus();
        switch (status){
            case 0:
                setImgStatus(1);

                setTextType(btn_status_1,4,0);

                setTextType(btn_status_2,3,1);
                break;
            case 2:
                setImgStatus(1);

                setTextType(btn_status_1,4,0);

                setTextType(btn_status_2,1,1);
                break;
            case 3:
                setImgStatus(0);

                setTextType(btn_status_1,2,0);

                setTextType(btn_status_2,5,1);
                break;
            case 4:
                setImgStatus(0);

                setTextType(btn_status_1,3,0);

                setTextType(btn_status_2,5,1);
                break;
            case 5:
                setImgStatus(0);

                setTextType(btn_status_1,1,0);

                setTextType(btn_status_2,5,1);
                break;
        }

        // With type 0, exactly one commit button is visible: btn_commit_2 when status is 1,
        // btn_commit_1 otherwise.
        if(type==0){
            btn_commit_1.setVisibility(status==1?View.GONE:View.VISIBLE);
            btn_commit_2.setVisibility(status==1?View.VISIBLE:View.GONE);
        }
        else{
            btn_commit_1.setVisibility(View.GONE);
            btn_commit_2.setVisibility(View.GONE);
        }
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    protected int layoutId() {
        return R.layout.acivity_perfectaccount;
    }

    /**
     * 设置顶部图片状态
     * @param status
     */
    private void setImgStatus(int status){
        // Only 0 and 1 are passed from refreshUI. 1 selects the second image; 0 and any other
        // value fall to the first.
        switch (status){
            case 1:
                img_status.setBackgroundResource(R.mipmap.bg_jd_two);
                break;
            case 2:
                img_status.setBackgroundResource(R.mipmap.bg_jd_three);
                break;
            default:
                img_status.setBackgroundResource(R.mipmap.bg_jd_one);
                break;
        }
    }

    /**
     * 设置文本显示状态
     *
     */
    private void setTextType(TextView view, int status, int jump_type){
        // Defaults apply to any state not overriding them. The view starts opaque and disabled;
        // only states 1 and 3 enable it, so locked, reviewing and completed steps ignore clicks.
        int bg_res=R.drawable.shape_bg_3798ff_to_0069ff_round_50;
        int text_color_res=R.color.common_color_ff0069ff;
        String text="";
        view.setAlpha(1.0f);
        view.setEnabled(false);

        // The hint text chosen by jump_type is hidden on each call. Only state 3 shows it again.
        if(jump_type==0){
            // The hint is chosen by jump_type, not by the view, so callers must pass 0 with
            // btn_status_1 and 1 with btn_status_2.
            tv_status_1.setVisibility(View.GONE);
        }
        else{
            tv_status_2.setVisibility(View.GONE);
        }

        // States: 1 "去完成" enabled, 2 "审核中", 3 "重新发起" enabled with a red border and the hint shown,
        // 4 "已完成", 5 "待解锁" faded to 0.5. Any other value gives empty text on a light background.
        switch (status){
            case 1:
                view.setEnabled(true);
                text_color_res=R.color.white;
                text="去完成";
                break;
            case 2:
                bg_res=R.drawable.rectangle_round50_color_e8f1ff;
                text="审核中";
                break;
            case 3:
                bg_res=R.drawable.rectangle_border_1_f54125_r_30;
                text_color_res=R.color.common_bg_f54152;
                if(jump_type==0){
                    tv_status_1.setVisibility(View.VISIBLE);
                }
                else{
                    tv_status_2.setVisibility(View.VISIBLE);
                }

                view.setEnabled(true);
                text="重新发起";
                break;
            case 4:
                bg_res=R.drawable.rectangle_round30_33000000;
                text_color_res=R.color.white;
                text="已完成";
                break;
            case 5:
                view.setAlpha(0.5f);
                text_color_res=R.color.white;
                text="待解锁";
                break;
            default:
                bg_res=R.drawable.rectangle_round30_fff4e3;
                text="";
                break;

        }
        view.setBackgroundResource(bg_res);
        // getResources().getColor takes the resource id resolved above and returns the color
        // value.
        view.setTextColor(getResources().getColor(text_color_res));
        view.setText(text);
    }

    private void showUpdateTruename() {
        // Shown only for action 3. Confirming opens the same certification2 screen as action 2;
        // cancelling just closes the dialog.
        new CustomCommonDialog(this,R.style.MyDialog)
                .setTitle("温馨提示")
                .setContent("你已完善证件照片。如果没有更换过证件，不需要再次上传")
                .setCancle("取消")
                .setSure("重新上传")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCertification2Activity(0);
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
    }

}
