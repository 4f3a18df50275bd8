/*
 * Shows a screen that offers to download a new app, first transferring the user's account when the
 * server allows it. On start it asks the presenter for the transfer configuration, and onSuccess
 * uses the returned state to set the button label, the tip and the agreement row. The agreement
 * checkbox, onSuccess and updateUI share the isEnable flag that decides whether ll_btn accepts
 * taps. Once the configuration has arrived, a tap submits the transfer if the state is 1 and then
 * passes the returned URL to the update dialog. The dialog's copy and cancel actions re-enable the
 * button.
 */
package ee.cysalin.com.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.TransferBean;
import ee.cysalin.com.presenter.MainPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

import listener.UpdateDownloadListener;

import model.UpdateConfig;

import update.UpdateAppUtils;

@Route(path = "/app/mServiceUpdateActivity")
public class ServiceUpdateActivity extends BaseYsbActivity<MainPresenter> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A duplicate instance finishes itself, but super.onCreate still runs afterwards, because
        // Android requires every onCreate to call it, even on the finishing path.
        if (ActivityUtil.doCheckActivityIsExist(ServiceUpdateActivity.class)) {
            finish();
        }
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.ll_agreement)
    LinearLayout ll_agreement;
    @BindView(R.id.tv_btn_text)
    TextView tv_btn_text;
    @BindView(R.id.tv_btn_tip)
    TextView tv_btn_tip;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    /**
     * Read from the "jump_type" extra with a default of 0; this class only logs it.
     */
    private int type = 0;
    /**
     * Mirrors whether ll_btn is enabled. onSuccess and the checkbox listener write it, and
     * updateUI applies it.
     */
    private boolean isEnable;
    /**
     * Stays null until transfer_config succeeds, and onClick ignores button taps while it is null.
     */
    private TransferBean bean;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        type = getIntent().getIntExtra("jump_type",0);
        LogUtil.i("type --- " + type);
        initData();
        // isEnable is still false here, so the button starts disabled until the configuration
        // reply decides its state in onSuccess.
        updateUI();
        getPresenter().transfer_config();
    }

    private void updateUI() {
        ll_btn.setEnabled(isEnable);

    }

    @Override
    public void onSuccess(String tag, Object obj) {
        // A successful transfer is only logged, because onClick has already started the download
        // without waiting for this reply.
        if ("transfer_users".equals(tag)) {
            LogUtil.i("提交转移成功");
        } else if ("transfer_config".equals(tag)) {
            bean = (TransferBean) obj;
            // In state 1 the button is forced back to disabled until the agreement is ticked. Any
            // other state hides the agreement row and enables the download straight away.
            if (bean.getTransfer_state() == 1) {
                tv_btn_text.setText("一键转移并下载");
                tv_btn_tip.setText("转移后，免除再次企业、个人认证");
                tv_btn_tip.setVisibility(View.VISIBLE);
                ll_agreement.setVisibility(View.VISIBLE);
                isEnable = false;
                ll_btn.setEnabled(isEnable);

            } else {
                tv_btn_text.setText("去下载");
                tv_btn_tip.setVisibility(View.GONE);
                ll_agreement.setVisibility(View.GONE);
                isEnable = true;
                ll_btn.setEnabled(isEnable);
            }
        }
    }

    @Override
    public void onFailure(String tag, int errorCode, String msg) {
        // Both requests only toast on failure, so a failed configuration request leaves bean null
        // and the button disabled.
        ToastUtil.show(msg);

    }

    @OnClick({R.id.rl_back, R.id.ll_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_btn:
                if (bean == null) {
                    return;
                }
                // The transfer request is fired and the download starts at once, in the same tap.
                if (bean.getTransfer_state() == 1) {
                    getPresenter().transfer_users();
                }
                download(bean.getUrl());
                break;
        }
    }

    private void download(String url) {
        // Disabled while the update dialog is open, so repeated taps do not start another dialog;
        // only the copy and cancel callbacks below turn it back on.
        ll_btn.setEnabled(false);
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setForce(false);
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(false);
        updateConfig.setShowCopyBtn(true);
        updateConfig.setNotifyImgRes(R.mipmap.ic_launcher);
        updateConfig.setApkSavePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/teprinciple");
        // The current time in milliseconds makes each saved APK name distinct between downloads.
        updateConfig.setApkSaveName("ryz_straff_" + System.currentTimeMillis());
        UpdateAppUtils
            .getInstance()
            .apkUrl(url)
            .updateTitle("升级提示")//标题
            .updateContent("服务升级，下载新的app。")//文本
            .updateConfig(updateConfig)
            .setCopyBtnClickListener(() -> {
                // Copies the download URL to the clipboard as an alternative to downloading in the
                // app, then re-enables the button.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(url);
                ToastUtil.show("已复制到剪切板");
                ll_btn.setEnabled(true);
                return false;
            })
            .setCancelBtnClickListener(() -> {
                ll_btn.setEnabled(true);
                return false;
            })
            .setUpdateDownloadListener(new UpdateDownloadListener() {

                @Override
                public void onStart() {

                }

                @Override
                public void onDownload(int progress) {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onError(Throwable e) {
                }
            })
            .update();
    }

    private void initData() {
        // Builds the agreement sentence as a grey lead-in followed by three blue links. Each link
        // opens a web view with its own title and a URL read from string resources.
        SpanUtils.with(tv_agreement)
            .append("我已阅读并同意")
            .setForegroundColor(getResources().getColor(R.color.text_color_999999))
            .append("《用户信息共享说明与授权》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                IntentManager.intentToWebView("用户信息共享说明与授权", ResourceUtil.getString(R.string.ryz_share_auth));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link style, which includes an underline, so the
                // underline is switched off after it.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }).setForegroundColor(getResources().getColor(R.color.text_color_2163FE))
            .append("《仁易招用户服务协议》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                IntentManager.intentToWebView("用户服务协议", ResourceUtil.getString(R.string.ryz_service));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }).setForegroundColor(getResources().getColor(R.color.text_color_2163FE))
            .append("《仁易招隐私政策》").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                IntentManager.intentToWebView("隐私政策", ResourceUtil.getString(R.string.ryz_project));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }).setForegroundColor(getResources().getColor(R.color.text_color_2163FE))
            .create();
        // Ticking the box swaps the checkbox image and sets isEnable directly. In state 1 this is
        // the only path that enables the button.
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mCheckBox.setBackground(getResources().getDrawable(isChecked ?
                R.mipmap.ic_select : R.mipmap.ic_select_no));
            isEnable = isChecked;
            updateUI();
        });
    }

    @Override
    protected String initTitleContent() {
        // Left empty because initRootStatus hides the title bar.
        return "";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_service_update;
    }

    @Override
    public void initRootStatus() {
        setTitleBarVisible(false);
        // Hides the status bar so the screen is drawn full-screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset().init();
    }
}
