/*
 * Shows one tab of a user's order list, filtered by a status code passed in its arguments, and
 * turns each row button into a presenter request, dialog, phone call or screen jump. Presenter
 * results come back through onSuccess and onFailure keyed by a string tag; several branches read
 * the bean field set by the last button click, so the clicked row stays the subject of follow-up
 * dialogs. Cancelling is two-step: cancelremind first, then a confirm dialog whose sure button is
 * locked by a five-second MyHandle countdown before cancelTask is sent. Lists reload on becoming
 * visible, on a tab-change EventBus event and after agree, blacklist or talent actions, and the
 * visible getOrderList calls run only while logged in.
 */
package ee.cysalin.com.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.GongXiSureBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.bean.OrderListBean;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.presenter.OrderPresenter;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.adapter.OrderAdapter;
import ee.cysalin.com.util.LocationUtils;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CommentTypeDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.GongZiQueRenOrderDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseYsbListFragment<OrderPresenter, OrderListBean> {


    /**
     * Row whose child button was last tapped; the AGREE, cancelremind and tasksalaryshow results
     * and disagree() all act on this reference, so it must be set before those presenter calls
     * return.
     */
    OrderListBean bean;

    /**
     * Order filter sent to getOrderList, read back from the STATUS argument in initViews; 1000
     * loads at once, and 1, 3, 5 and 6 take part in the guide check in waitOpenWork.
     */
    private int status;

    /**
     * Keeps status in the arguments Bundle rather than only in a field, so it is still there when
     * the framework re-creates the fragment; initViews reads it back with a default of 0.
     */
    public static OrderListFragment getInstance(int status) {

        OrderListFragment orderListFragment = new OrderListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("STATUS", status);
        orderListFragment.setArguments(arguments);
        return orderListFragment;
    }

    /**
     * Returns 0 until initViews has copied the argument into the field.
     */
    public int getmOrderStatus() {
        return status;
    }

    @Override
    public void onDestroyView() {


        // Pending countdown ticks are dropped before the handler is released so none fires after
        // the view is gone; the unregister pairs with the register in initViews.
        if (handle != null) {
            handle.removeCallbacksAndMessages(null);
        }
        handle = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Guarded because initViews runs again whenever the view is re-created, and EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        status = getArguments().getInt("STATUS", 0);
        // Only the 1000 tab loads as soon as its view exists; other tabs load through
        // setUserVisibleHint or a tab-change event.
        if (status == 1000) {
            onRefresh();
        }
        // A new handler is made for each view because onDestroyView sets the field to null.
        handle = new MyHandle();


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // Kept in the field, not a local, so the asynchronous result handlers and dialog callbacks
        // can reach the same row.
        bean = (OrderListBean) adapter.getItem(position);

        switch (view.getId()) {

            case R.id.tv_cancel:
                // This does not cancel yet; the confirm dialog appears from the "cancelremind"
                // success branch, or from a code-201 failure.
                getPresenter().cancelremind(bean.getId(), 1);
                break;

            case R.id.btn_urge:

                // The result opens the "DINGORDER" notice dialog in onSuccess.
                getPresenter().dingOrder(bean.getId());

                break;
            case R.id.btn_exception_apply:
            case R.id.btn_disagree:
                // Same rule as disagree(): appeal_able 0 opens the exception form; otherwise
                // has_appeal 0 offers to call the order's contact phone, and any other value
                // offers the service number.
                if (bean.getAppeal_able() == 0) {

                    IntentManager.intentToExceptApplyActivity(bean.getId(), 1, bean.getStatus());
                } else {
                    if (bean.getHas_appeal() == 0) {
                        new CustomCommonDialog(getContext()).setContent(bean.getContact_ren_phone()).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(getContext(), bean.getContact_ren_phone());
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();


                    } else {
                        new CustomCommonDialog(getContext()).setContent(ResourceUtil.getString(R.string.comm_service_promit)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                IntentManager.intentToCallPhone(getContext(), ResourceUtil.getString(R.string.comm_service_phone));

                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();

                    }
                }
                break;
            case R.id.btn_goIn:
                // Success arrives as "GETTALENTADD", which adds one to count index 0 and reloads.
                getPresenter().TalentAdd(bean.getUid());
                break;


            case R.id.btn_agree:

                // A second reference is stored because the settle-success dialog reads
                // agreeOrderListBean; the salary preview returns as "tasksalaryshow", whose dialog
                // then sends agree.
                agreeOrderListBean = bean;
                getPresenter().tasksalaryshow(bean.getId() + "");

                break;

            case R.id.btn_sign:
                // Passes the work coordinates and both ids so the punch screen can compare
                // position with the work site.
                IntentManager.intentToPunchActivity(bean.getOid(), bean.getWork_address_lat(), bean.getWork_address_lon(), bean.getId());


                break;
            case R.id.btn_noAgain:
                // Success arrives as "BLACKLISTADD", which adds one to count index 2.
                getPresenter().blacklistAdd(bean.getUid(), "");
                break;
            case R.id.btn_communicate_employer:
                // Status 7 offers only the service line; any other status shows the contact phone
                // and chooses the sure label from its prefix.
                if (bean.getStatus() == 7) {
                    new CustomCommonDialog(getContext()).setContent(ResourceUtil.getString(R.string.comm_service_phone)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            IntentManager.intentToCallPhone(getContext(), ResourceUtil.getString(R.string.comm_service_phone));
                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();
                } else {

                    String comm_service_phone = ResourceUtil.getString(R.string.home_dialog_call_service);
                    // A number starting with "400" keeps the call-service label; any other number
                    // is labelled as a call to the employer.
                    if (!bean.getContact_ren_phone().startsWith("400")) {
                        comm_service_phone = "呼叫雇主";
                    }
                    new CustomCommonDialog(getContext()).setContent(bean.getContact_ren_phone()).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(comm_service_phone).setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            IntentManager.intentToCallPhone(getContext(), bean.getContact_ren_phone());
                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();


                }

                break;
            case R.id.btn_map:

                // GPS is only checked when every requested permission was granted; a partial grant
                // does nothing.
                PermissionUtil.requestLocationPermission(getActivity(), new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (LocationUtils.isGpsEnabled()) {
                                // 复制终点地址后跳转地图
                                ClipboardManager cmb = (ClipboardManager) getContext().getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                // The address goes to the clipboard before the map screen opens,
                                // so the user can paste the destination there.
                                cmb.setText(bean.getAddress());
                                ToastUtil.show("已复制终点地址");

                                IntentManager.intentToWorkAddressMapActivity(bean.getWork_address_lat(), bean.getWork_address_lon(), bean.getAddress(), bean.getCompany_name());
                            } else {

                                new CustomCommonDialog(getContext()).setContent(ResourceUtil.getString(R.string.comm_dialog_location_gps)).setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onSure() {
                                        LocationUtils.openGpsSettings();
                                    }

                                    @Override
                                    public void onCancle() {

                                    }
                                }).show();
                            }

                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // never means the permission was permanently refused, so the only route
                        // left is the system permission page; otherwise only a toast is shown.
                        if (never) {
                            new CustomCommonDialog(getContext()).setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title)).setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(getContext());
                                }

                                @Override
                                public void onCancle() {

                                }
                            }).show();
                        } else {
                            PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
                        }
                    }
                });
                break;

        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time this tab becomes visible it goes back to page 1 and reloads.
        if (isVisibleToUser) {
            page = 1;
            autoRefresh();
        }
    }

    /**
     * Seconds left on the cancel countdown, shared by both confirm paths and MyHandle; reset to 5
     * before each dialog and again when it reaches zero.
     */
    int count = 5;

    /**
     * The countdown dialog MyHandle updates; replaced each time a new confirm dialog is built.
     */
    CustomCommonDialog customCommonDialog;
    MyHandle handle;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OrderListBean bean = (OrderListBean) adapter.getItem(position);
        // Uses a local row, not the field, so item clicks leave the button-click target unchanged.
        IntentManager.intentToOrderDetailActivity(bean.getId(), 1, bean.getStatus(), "");


    }


    @Override
    public void loadData() {
        super.loadData();
        // When logged out no request is made.
        if (UserUtil.getInstance().isLogin()) {
            getPresenter().getOrderList(1, status, page);
        }
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        return new OrderAdapter(getContext());
    }

    @Override
    public void onBegin(String tag) {
        // Only list loads skip the base onBegin handling; every other tag goes through it.
        if (tag.equals("GETORDERLIST")) {
            return;
        }
        super.onBegin(tag);
    }


    private OrderListBean agreeOrderListBean;

    @Override
    public void onSuccess(String tag, Object object) {
        switch (tag) {
            case "GETORDERLIST":
                Pages pages = (Pages) object;
                // A null Pages passes null data on with the empty-view text; waitOpenWork then
                // runs on the freshly set adapter data.
                validPageAndSetData(pages == null ? null : pages.getData(), ResourceUtil.getString(R.string.comm_empty_view), "");
                waitOpenWork();
                break;
            case "DINGORDER":
                new CustomCommonDialog(getContext()).setContent(TextUtils.isEmpty(object.toString()) ? "消息已推送给雇主了，很快就会处理了，请耐心等待" : object.toString()).setSure("知道了").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {

                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
                break;

            case "AGREE":


                CustomCommonDialog commonDialog1 = new CustomCommonDialog(getContext());
                // pay_type 1 means the money went to the bound Alipay account and only one button
                // is shown; any other value adds a cancel button that switches MainActivity to the
                // me tab.
                if (bean.getPay_type() == 1) {

                    commonDialog1.setContent("工资已转入您绑定的支付宝账户, 请注意查收");
                    commonDialog1.setSure("我知道了");

                } else {
                    commonDialog1.setContent("工资已转入余时保账户, 请注意查收");
                    commonDialog1.setSure("我知道了");
                    commonDialog1.setCancle("去查看账户");
                }
                commonDialog1.setTitle("结算成功").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {

                        // Without a stored row the sure button just closes.
                        if (agreeOrderListBean == null) {
                            return;

                        }
                        // The rating dialog is offered only when the employer is neither a talent
                        // nor blacklisted; type 0 adds a talent, type 1 blacklists, and other
                        // types do nothing.
                        if (agreeOrderListBean.getIs_talent() == 0 && agreeOrderListBean.getIs_blacklist() == 0)
                            new CommentTypeDialog(getContext()).builder().setOnTimeTypeChangedListener(new CommentTypeDialog.OnTimeTypeChangedListener() {
                                @Override
                                public void onTimeTypeChanged(int type) {
                                    if (type == 0)
                                        getPresenter().TalentAdd(agreeOrderListBean.getUid());
                                    else if (type == 1)
                                        getPresenter().blacklistAdd(agreeOrderListBean.getUid(), "");
                                }
                            }).show();
                    }

                    @Override
                    public void onCancle() {
                        ((MainActivity) getActivity()).checkIndex(R.id.tab_change_me);
                    }
                }).show();

                // Reloads straight after showing the dialog, whatever the user picks later.
                autoRefresh();
                break;

            case "BLACKLISTADD":

                // Counts live in a shared list; index 2 tracks blacklist actions, and setValue
                // republishes the same object so observers see the change.
                LDateFireFeelNumsBean value1 = FireFeelNumLiveDate.getInstance().getValue();
                if (value1 != null) {
                    List<Integer> fireFeelNums = value1.getFireFeelNums();
                    // Example: counts [4, 0, 2] become [4, 0, 3]; the list needs at least three
                    // entries.
                    fireFeelNums.set(2, (fireFeelNums.get(2) + 1));
                    FireFeelNumLiveDate.getInstance().setValue(value1);
                }
                ToastUtil.show("操作成功");
                autoRefresh();
                break;

            case "GETTALENTADD":
                LDateFireFeelNumsBean value = FireFeelNumLiveDate.getInstance().getValue();
                if (value != null) {
                    List<Integer> fireFeelNums = value.getFireFeelNums();
                    // Index 0 tracks talent additions, e.g. [4, 0, 2] becomes [5, 0, 2].
                    fireFeelNums.set(0, (fireFeelNums.get(0) + 1));
                    FireFeelNumLiveDate.getInstance().setValue(value);
                }
                ToastUtil.show("操作成功");
                autoRefresh();
                break;

            case "CANCELTASK":
                // Every registered OrderListFragment receives this key in onEventMainThread, and
                // each that is visible and logged in reloads page 1.
                EventBusManager.post("EVENT_KEY_RIDERTASK_TAB_CHANGE");

                break;

            case "cancelremind":

                // Trace: the dialog opens showing 倒计时5; ticks at 1 to 4 seconds show 4 down to 1,
                // and the fifth tick reaches 0 and enables 确定.
                count = 5;

                handle.sendEmptyMessageDelayed(0, 1000);


                customCommonDialog = new CustomCommonDialog(getContext()).setSure("倒计时" + count).setSureEnable(false).setContent("是否取消此订单").setCancle("取消").setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        // Pending ticks are removed so the handler stops updating a dialog that is
                        // closing.
                        handle.removeCallbacksAndMessages(null);

                        getPresenter().cancelTask(bean.getId(), 1);

                    }

                    @Override
                    public void onCancle() {
                        handle.removeCallbacksAndMessages(null);
                    }
                });
                customCommonDialog.show();
                break;

            case "tasksalaryshow":
                // The salary confirm dialog sends agree for the clicked row on sure, and its
                // cancel goes through disagree() with the same appeal rules as the row button.
                GongXiSureBean obj = (GongXiSureBean) object;

                new GongZiQueRenOrderDialog(getContext()).setListener(new GongZiQueRenOrderDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().agree(bean.getId());
                    }

                    @Override
                    public void onCancle(int cancleType) {

                        disagree();
                    }
                }).setGongZiBean(obj).show();

                break;
        }
    }


    /**
     * Uses the bean field, so it acts on the row whose agree button opened the salary dialog.
     */
    private void disagree() {
        if (bean.getAppeal_able() == 0) {

            IntentManager.intentToExceptApplyActivity(bean.getId(), 1, bean.getStatus());
        } else {
            if (bean.getHas_appeal() == 0) {
                new CustomCommonDialog(getContext()).setContent(bean.getContact_ren_phone()).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCallPhone(getContext(), bean.getContact_ren_phone());
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();


            } else {
                new CustomCommonDialog(getContext()).setContent(ResourceUtil.getString(R.string.comm_service_promit)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.home_dialog_call_service)).setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCallPhone(getContext(), ResourceUtil.getString(R.string.comm_service_phone));

                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();

            }
        }

    }

    // 取消订单确认框的倒计时：每秒刷新按钮文字，到 0 后允许确认
    class MyHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each tick lowers count by one and schedules the next tick while count stays above
            // zero.
            super.handleMessage(msg);

            count--;

            if (count > 0) {

                customCommonDialog.setSure("倒计时" + count);
                handle.sendEmptyMessageDelayed(0, 1000);


            } else {

                // At zero the sure button is enabled and relabelled.
                customCommonDialog.setSureEnable(true);

                customCommonDialog.setSure("确定");
                // Removes any extra queued ticks and resets count, so the next countdown starts
                // from 5.
                handle.removeCallbacksAndMessages(null);
                count = 5;
            }
        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        // An Alipay payout failure whose message mentions "支付宝" gets its own titled dialog and
        // returns early, skipping the toast for other failures.
        if (tag.equals("AGREE") && agreeOrderListBean != null && agreeOrderListBean.getPay_type() == 1 && msg.contains("支付宝")) {
            new CustomCommonDialog(getContext()).setTitle("支付宝收款失败").setSure("我知道了").setContent(msg).show();
            return;
        }

        // Code 201 on cancelremind is a warning that still lets the user cancel; the phrase
        // "请慎重考虑！" is coloured red when the message contains it.
        if (code == 201 && tag.equals("cancelremind")) {
            SpannableString spannableString = new SpannableString(msg);
            int idx = msg.indexOf("请慎重考虑！");
            if (idx >= 0) {
                // The span runs from the phrase start for its six characters; for a message
                // "xx请慎重考虑！" idx is 2 and the span covers 2 to 8.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fd5745")), idx, idx + "请慎重考虑！".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
             // Skips the dialog only when all four hold together: not visible, hidden, not resumed
             // and not detached.
             if (this.isVisible() == false && this.isHidden()  && !this.isResumed() && !this.isDetached()) {
               return;
            }
            // Confirming the warning leads to the same countdown dialog as the success path;
            // outside touches are disabled so the user must pick a button.
            CustomCommonDialog dialog = new CustomCommonDialog(getContext()).setSure("确定").setContent(spannableString).setCancle("取消").setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onSure() {

                    count = 5;

                    handle.sendEmptyMessageDelayed(0, 1000);


                    customCommonDialog = new CustomCommonDialog(getContext()).setSure("倒计时" + count).setSureEnable(false).setContent("是否取消此订单").setCancle("取消").setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            handle.removeCallbacksAndMessages(null);
                            getPresenter().cancelTask(bean.getId(), 1);
                        }

                        @Override
                        public void onCancle() {
                            handle.removeCallbacksAndMessages(null);
                        }
                    });
                    customCommonDialog.show();
                }

                @Override
                public void onCancle() {
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else
            ToastUtil.show(msg);

    }


    @Override
    public void onEventMainThread(EventBusParams event) {


        // Only the tab-change key is handled, and only a logged-in, user-visible tab reloads, by
        // calling the presenter directly from page 1.
        if (event.key.equals("EVENT_KEY_RIDERTASK_TAB_CHANGE")) {
            LogUtil.i("======收到订单刷新通知" + status);

            LogUtil.i("======收到订单刷新通知" + getUserVisibleHint() + "  " + isHidden() + "  " + isVisible());
            if (UserUtil.getInstance().isLogin() && getUserVisibleHint()) {
                page = 1;
                getPresenter().getOrderList(1, status, page);
            }

        }
    }

    public void waitOpenWork() {

        // Runs after each list load: every OrderFragment found in the activity triggers the check,
        // and an invisible tab returns at the first one; for status 1, 3, 5 or 6 with a non-empty
        // list, the guide fragment found under its simple class name is told false with this
        // status.
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        List<Fragment> fragments = supportFragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof OrderFragment) {
                if (!getUserVisibleHint()) {
                    return;
                }
                OrderFragment fragment1 = (OrderFragment) fragment;


                if (status == 3 || status == 5 || status == 6 || status == 1) {
                    if (mAdapter.getData().size() > 0) {
                        GUideFragment guideFragment = (GUideFragment) getActivity().getSupportFragmentManager().findFragmentByTag(GUideFragment.class.getSimpleName());
                        guideFragment.orderListFragment(false, this.status);
                    }
                }
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved; status is recovered from the arguments instead.
        super.onSaveInstanceState(outState);

    }

    public void refreshDate() {
    }
}
