/*
 * Shows optional confirmation tips whose text and on/off state come from the application config,
 * keyed by a position in one of two code arrays. For a position, the first matching config entry
 * with status 1 fills a shared CustomCommonDialog, and confirming calls the listener's onSure with
 * that position. When no enabled entry matches, onSure is called at once. Callers can therefore
 * put their follow-up action in onSure and it runs either way, with or without a prompt. The
 * dialog is created lazily and reused by both methods.
 */
package ee.cysalin.com.util;

import android.app.Activity;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

public class ShowDialogTipUtil {
    private Activity context;
    private CustomCommonDialog dialog;
    private IOnDialogClickListener listener;
    /**
     * showDialogTip indexes this array, so a position outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String[] DIALOG_CODE = {
            "EEPLOYEE_TAKE_OFFLINE_JOBS",   //查看线下落地职位详情第一次显示的
            "EMPLOYEE_TAKE_ORDERS",         //抢单成功后的弹窗
            "EMPLOYEE_TAKE_SUCCESS",        //抢单成功后的弹窗
            "EMPLOYEE_TO_PUNCH",            //打卡
            "EMPLOYEE_OFF_PUNCH",           //签退
            "EEPLOYEE_TAKE_TEMPORARY_JOBS"  //查看临时职位详情第一次显示的
    };
    /**
     * Indexed by showDialogTabTip; valid positions are 0 to 3.
     */
    public String[] DIALOG_TAB_CODE = {
            "TACK_TEMPORARY_WORK",  //查看临时工职位详情第一次显示的
            "TAKE_BOSS_WOKE",       //抢老板告诉员工
            "TAKE_LONG_WOKE",       //线下零时告诉员工
            "TAKE_MEDIUM_WORK"      //中长期告诉员工
    };

    public ShowDialogTipUtil(Activity context) {
        this.context = context;
    }

    public void setListener(IOnDialogClickListener listener) {
        this.listener = listener;
    }

    public void showDialogTip(int position) {
        boolean has = false;
        // The config is read on each call, so the current config decides whether a tip appears.
        AppConfigBean config = MainApplication.getInstance().getConfig();
        List<AppConfigBean.ButtonBean> button = config.getButton();
        for (int i = 0; i < button.size(); i++) {
            AppConfigBean.ButtonBean buttonBean = button.get(i);
            // Only the first enabled match is shown; any status other than 1 counts as switched
            // off.
            if (buttonBean.getCode().equals(DIALOG_CODE[position]) && buttonBean.getStatus() == 1) {
                if (dialog == null)
                    dialog = new CustomCommonDialog(context);
                // Hides a tip that may still be visible before the reused dialog is refilled.
                dialog.hide();
                dialog.setTitle(buttonBean.getTitle())
                        .setTitle(buttonBean.getTitle())
                        .setContent(buttonBean.getContent())
                        .setCancle(buttonBean.getCancel_tag())
                        .setSure(buttonBean.getConfirm_tag())
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                if (listener != null) {
                                    listener.onSure(position);
                                }
                            }

                            // Cancelling never calls the listener, so the guarded action does not
                            // run.
                            @Override
                            public void onCancle() {

                            }
                        }).show();
                has = true;
                break;
            }
        }
        //未启动配置
        if (!has) {
            // With no enabled config entry, the action goes ahead without a prompt.
            if (listener != null) {
                listener.onSure(position);
            }
        }

    }

    /**
     * Same flow as showDialogTip, but it matches the config tab list against DIALOG_TAB_CODE.
     */
    public void showDialogTabTip(int position) {
        boolean has = false;
        AppConfigBean config = MainApplication.getInstance().getConfig();
        List<AppConfigBean.TabBean> tab = config.getTab();
        for (int i = 0; i < tab.size(); i++) {
            AppConfigBean.TabBean buttonBean = tab.get(i);
            if (buttonBean.getCode().equals(DIALOG_TAB_CODE[position]) && buttonBean.getStatus() == 1) {
                if (dialog == null)
                    dialog = new CustomCommonDialog(context);
                dialog.hide();
                dialog.setTitle(buttonBean.getTitle())
                        .setTitle(buttonBean.getTitle())
                        .setContent(buttonBean.getContent())
                        .setCancle(buttonBean.getCancel_tag())
                        .setSure(buttonBean.getConfirm_tag())
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                if (listener != null) {
                                    listener.onSure(position);
                                }
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();
                has = true;
                break;
            }
        }
        //未启动配置
        if (!has) {
            if (listener != null) {
                listener.onSure(position);
            }
        }

    }

    public interface IOnDialogClickListener {
        public void onSure(int position);
    }

    /** IOnDialogClickListener whose onSure hands the position to getData. */
    public interface OnDialogClickListener extends IOnDialogClickListener {
        void getData(int index);

        /**
         * Lets implementers supply only getData, which receives the confirmed position.
         */
        default void onSure(int position) {
            getData(position);
        }
    }
}
