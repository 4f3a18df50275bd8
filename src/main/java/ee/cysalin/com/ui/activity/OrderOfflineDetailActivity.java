/*
 * Shows the detail screen of one offline job, loaded through OfflinePresenter by the intent's
 * orderId either as an order (jump_type 0 or 3) or as a task (any other jump_type). Every
 * presenter reply comes back to onSuccess keyed by method name: the two info replies feed
 * refreshUI, which stores the bean and sets the texts, photo grid, labels and which buttons show,
 * while the other replies chain further requests. Grabbing an order switches type to 1 and reloads
 * the result as a task, and changing an order fetches a new order and reloads the screen with it.
 * Click handlers read the stored bean, so nearly all of them do nothing until the first info reply
 * arrives. A share hint popup appears by the title bar's right button and a handler message closes
 * it three seconds later.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.OrderOfflineBean;
import ee.cysalin.com.bean.OrderOfflineDetailBean;
import ee.cysalin.com.bean.OrderOfflineTaskBean;
import ee.cysalin.com.presenter.OfflinePresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.MapNavUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ShareUtil;
import ee.cysalin.com.util.ShowDialogTipUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomBottomDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.CustomNextOrderDialog;
import ee.cysalin.com.widget.smartpopupwindow.SmartPopupWindow;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/OrderOfflineDetail")
public class OrderOfflineDetailActivity extends BaseYsbActivity<OfflinePresenter> implements View.OnClickListener {

    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_linkman)
    TextView tv_linkman;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_work_date)
    TextView tv_work_date;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.tv_issue_time)
    TextView tv_issue_time;
    @BindView(R.id.tv_cancle_time)
    TextView tv_cancle_time;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll_lable)
    FixGridLayout ll_lable;
    @BindView(R.id.tv_hours)
    TextView tv_hours;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.btn_commit)
    TextView btn_commit;
    @BindView(R.id.ll_info3)
    LinearLayout ll_info3;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    @BindView(R.id.tv_report)
    TextView tv_report;
    /**
     * Id from the intent's orderId extra, used only for the first info request; later reloads take
     * their id from the bean or from a reply.
     */
    private int id;
    /**
     * Mode from the jump_type extra: 0 and 3 show an order, any other value shows a task. It also
     * picks the status numbering in getStatus, and onSuccess sets it to 1 once an order is
     * grabbed.
     */
    private int type = 0;
    private CustomBottomDialog cancleDialog;
    private EditText et_content;
    /**
     * Null until the first info reply; refreshUI replaces it on every reload.
     */
    private OrderOfflineDetailBean bean;
    ImageGridAdapter imageAdapter;
    private List<String> imgs = new ArrayList<>();
    /**
     * Indexed by salary_method minus one, so 1 gives 小时, 2 gives 天 and 3 gives 件; any value
     * outside 1..3 throws ArrayIndexOutOfBoundsException in refreshUI.
     */
    private String[] salary_methods = new String[]{"小时", "天", "件"};
    private ShowDialogTipUtil dialog_tip;
    /**
     * Reason index picked in the change-order dialog; showNextDilaog resets it to 0 each time the
     * dialog opens.
     */
    private int nextClickSourceIndex;
    /**
     * Built lazily by showPopupWindow and set back to null by disSmartPopupWindow, so each show
     * after a dismissal builds a new window.
     */
    private SmartPopupWindow popupWindow;

    @Override
    protected int layoutId() {
        return R.layout.activity_orderoffline_detail;
    }

    @Override
    protected String initTitleContent() {
        return "订单详情";
    }

    @Override
    public void initRootStatus() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_color_1e8dff)
                .statusBarDarkFont(false, 0.3f)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout layout) {
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        mTitleBar.setTitleBackground(ResourceUtil.getDrawable(R.color.common_color_1e8dff));
        // Missing extras read as 0, which gives order mode and an order info request for id 0.
        id = getIntent().getIntExtra("orderId", 0);
        type = getIntent().getIntExtra("jump_type", 0);
        if (type == 0 || type == 3) {
            getPresenter().offline_order_info(id);
        } else {
            getPresenter().offline_task_info(id);
        }


        rv_photo.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ImageGridAdapter(this, 2, 5, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onAddPic() {

            }

            @Override
            public void onDelete(int position, String item) {

            }

            @Override
            public void onPicClick(int position, String item) {
                // The preview gets the adapter's whole photo list plus the tapped position, so it
                // opens on the tapped photo and can page through the rest.
                Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(context)
                        .previewPhotos((ArrayList<String>) imageAdapter.getData()).saveImgDir(null) // 保存图片的目录
                        .currentPosition(position) // 当前预览图片的索引
                        .build();
                photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(photoPickerPreviewIntent);
            }
        });

        imageAdapter.setImageWidthDP(57);
        rv_photo.setAdapter(imageAdapter);
        dialog_tip = new ShowDialogTipUtil(activity);
        // Choosing item 1 in the tip dialog sends offline_task_create for the shown job; its reply
        // is handled in onSuccess.
        dialog_tip.setListener(position -> {
           if (position==1){
               getPresenter().offline_task_create(bean.getId());
           }
        });
    }


    @OnClick({R.id.btn_commit, R.id.tv_unUsed, R.id.tv_linkman, R.id.tv_cancle, R.id.tv_change, R.id.tv_collect, R.id.tv_report})
    @Override
    public void onClick(View v) {
        // The report dialog's cancel button gets through without a bean because it only dismisses
        // the dialog. Both report dialog buttons reach this method through setOnClickListener in
        // showCancleOrderDialog, not through the annotation.
        if (bean == null && v.getId() != R.id.d_tv_cancle) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_commit:
                // In task mode the button opens the punch screen; in every other mode it opens tip
                // dialog 1, whose listener then creates the task.
                if (type == 1) {
                    IntentManager.intentToOrderOfflineSingeActivity(bean.getId());
                } else{
                    dialog_tip.showDialogTip(1);
                }
                break;
            case R.id.tv_unUsed:
                //地图
                MapNavUtil.lookMap(this, "", bean.getAddress(),
                        bean.getLat(), bean.getLon());
                break;
            case R.id.tv_linkman:
                IntentManager.intentToCallPhone(context, bean.getMobile());
                break;
            case R.id.tv_collect://收藏
                if (bean.getCollect_status() == 0) {
                    getPresenter().offline_task_collect_add(bean.getId());
                } else {
                    getPresenter().offline_task_collect_remove(bean.getId());
                }
                break;
            case R.id.tv_change://换单
                showNextDilaog();
                break;
            case R.id.tv_cancle://取消
                cancleOrder();
                break;
            case R.id.tv_report://举报
                showCancleOrderDialog();
                break;
            case R.id.d_tv_cancle://取消举报
                cancleDialog.dismiss();
                break;
            case R.id.d_tv_sure://确定举报
                reportOrder();
                break;
        }
    }

    private void showCancleOrderDialog() {
        // The report dialog is inflated once and reused, which keeps et_content and any typed text
        // between openings.
        if (cancleDialog == null) {

            View mView = LayoutInflater.from(context).inflate(R.layout.dialog_report_offline_order, null);
            cancleDialog = new CustomBottomDialog(context, mView);
            et_content = mView.findViewById(R.id.et_content);
            mView.findViewById(R.id.d_tv_cancle).setOnClickListener(this);
            mView.findViewById(R.id.d_tv_sure).setOnClickListener(this);

        }
        cancleDialog.show();
    }

    /**
     * 举报订单
     */
    private void reportOrder() {
        String content = et_content.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input is rejected with a toast and the
        // dialog stays open.
        if (content.equals("")) {
            ToastUtil.show("请输入投诉内容");
            return;
        }

        cancleDialog.dismiss();
        // The report is sent with the job's oid rather than its id.
        getPresenter().offline_report(bean.getOid(), content);
    }


    /**
     * 取消订单
     */
    private void cancleOrder() {
        // The cancel request is sent only after the user confirms in this dialog.
        new CustomCommonDialog(context).setTitle("取消订单").setContent("确认取消当前订单吗？").setCancle("取消")
                .setSure("确认").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                getPresenter().offline_task_cancel(bean.getId());
            }

            @Override
            public void onCancle() {

            }
        }).show();
    }

    @Override
    public void onFailure(String method, int officecode, String msg) {
        super.onFailure(method, officecode, msg);
        ToastUtil.show(msg);
    }


    @Override
    public void onSuccess(String method, Object data) {
        // Case labels match the names of the presenter calls that produced the reply.
        switch (method) {
            case "offline_task_info":
            case "offline_order_info":
                refreshUI((OrderOfflineDetailBean) data);
                break;
            case "offline_task_cancel":
                ToastUtil.show("取消成功");
                // Reloads the task so that refreshUI redraws the new status and the buttons it
                // allows.
                getPresenter().offline_task_info(bean.getId());
                break;
            case "offline_order_change":
                // The change reply is not used as the new order; the next order is fetched and its
                // reply then loads the details.
                getPresenter().offline_task_get_order();
                break;
            case "offline_task_collect_add":
                bean.setCollect_status(1);
                tv_collect.setText("取消收藏");
                break;
            case "offline_task_collect_remove":
                bean.setCollect_status(0);
                tv_collect.setText("收藏");
                break;
            case "offline_task_create":
                dialog_tip.showDialogTip(2);
                // Type is set to 1 before the task info reply arrives, so refreshUI draws the task
                // layout and btn_commit then leads to the punch screen.
                type = 1;
                OrderOfflineTaskBean offline_bean = (OrderOfflineTaskBean) data;
                getPresenter().offline_task_info(offline_bean.getTid());
                break;
            case "offline_task_get_order":
                OrderOfflineBean tipBean = (OrderOfflineBean) data;
                // Loads the newly assigned order's details, which go through refreshUI like any
                // other info reply.
                getPresenter().offline_order_info(tipBean.getOrder().getId());
                break;
            case "offline_report":
                ToastUtil.show("提交成功");
                // A successful report closes the screen.
                finish();
                break;
        }
    }

    private void refreshUI(OrderOfflineDetailBean data) {
        // Stored first, because the click handlers and the later replies all read this field.
        bean = data;
        int status = bean.getStatus();
        tv_state.setText(getStatus(status));
        tv_linkman.setText(bean.getLinkman());
        tv_order_num.setText(bean.getOrder_no());
        content.setText(bean.getContents());
        tv_location.setText(bean.getAddress());
        tv_distance.setText("距你" + bean.getDistance());
        tv_desc.setText(bean.getSalary_other_demand());
        tv_price.setText(bean.getPrice() + "元");
        tv_hours.setText("工时: " + bean.getHours());
        tv_title.setText(bean.getTitle());
        tv_type.setText("/" + salary_methods[bean.getSalary_method() - 1]);
        tv_work_date.setText("上班日期: " + bean.getWork_date());
        tv_work_time.setText("上班时间: " + bean.getWork_time());
        tv_issue_time.setText(bean.getCreated_at());
        // The cancellation row shows only when cancel_time is neither null nor empty.
        ll_info3.setVisibility(bean.getCancel_time() == null || bean.getCancel_time().isEmpty() ? View.GONE : View.VISIBLE);
        tv_cancle_time.setText(bean.getCancel_time());
        // The list is cleared and refilled on every refresh so repeated reloads do not stack old
        // photos, and the same list object is then handed to the adapter.
        imgs.clear();
        List<OrderOfflineDetailBean.ImagesBean> imgList = bean.getImages();
        for (int i = 0; i < imgList.size(); i++) {
            imgs.add(imgList.get(i).getUrl());
        }
        imageAdapter.setNewData(imgs);
        //技能 标签
        ll_lable.removeAllViews();
        List<String> label_text = bean.getLabel_text();
        for (int i = 0; i < label_text.size(); i++) {
            addView(ll_lable, label_text.get(i));
        }
        tv_collect.setText(bean.getCollect_status() == 1 ? "取消收藏" : "收藏");
        // Order mode: cancel stays hidden, change shows only for type 0, and collect shows. In the
        // order numbering, statuses 1 to 3 (待匹配, 匹配中, 待开工) also get the share hint and share
        // button.
        if (type == 0 || type == 3) {
            tv_cancle.setVisibility(View.GONE);
            tv_change.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            tv_collect.setVisibility(View.VISIBLE);
            btn_commit.setText("立即抢单");

            if (status == 1 || status == 2 || status == 3) {
                showPopupWindow();
                mTitleBar.setRightImageButtonDrawable(R.mipmap.icon_shared_white);
                mTitleBar.setOnRightButtonClickListener(() -> {
                    new ShareUtil(context).showShare(bean.getShare_link());
                });
            }
        } else {
            // Task mode: cancel shows only while status is 1 (待开工), and change and collect are
            // hidden.
            tv_cancle.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            tv_change.setVisibility(View.GONE);
            tv_collect.setVisibility(View.GONE);
            // While the task is pending or in progress, report is hidden and the punch button
            // shows only when is_use_punch is 1; only status 1 also gets the share hint and
            // button.
            if (status == 1 || status == 2) {
                if (status == 1) {
                    showPopupWindow();
                    //状态 1-待开工 2-工作中 3-已完成 4-已取消
                    mTitleBar.setRightImageButtonDrawable(R.mipmap.icon_shared_white);
                    mTitleBar.setOnRightButtonClickListener(() -> {
                        new ShareUtil(context).showShare(bean.getShare_link());
                    });
                }
                tv_report.setVisibility(View.GONE);
                btn_commit.setVisibility(bean.getIs_use_punch() == 1 ? View.VISIBLE : View.GONE);
                btn_commit.setText("去打卡");
            } else {
                // Completed or cancelled tasks, and any other status, lose the commit button and
                // show report instead.
                btn_commit.setVisibility(View.GONE);
                tv_report.setVisibility(View.VISIBLE);
            }


        }
    }

    private String getStatus(int status) {
        String str = "";
        // Types 0 and 3 read status in the order numbering (-1, 1..5). Every other type reads it in
        // the task numbering (1..4). An unmatched status returns an empty string.
        if (type == 0 || type == 3) { //-1-已取消 1-待匹配 2-匹配中 3-待开工 4-工作中 5-已完成
            if (status == -1) {
                str = "已取消";
            } else if (status == 1) {
                str = "待匹配";
            } else if (status == 2) {
                str = "匹配中";
            } else if (status == 3) {
                str = "待开工";
            } else if (status == 4) {
                str = "工作中";
            } else if (status == 5) {
                str = "已完成";
            }
        } else { // 状态：1-待开工 2-工作中 3-已完成 4-已取消
            //待开工
            if (status == 1) {
                str = "待开工";
            } else if (status == 2) {
                str = "工作中";
            } else if (status == 3) {
                str = "已完成";
            } else if (status == 4) {
                str = "已取消";
            }
        }
        return str;
    }

    public void showNextDilaog() {
        // Reset before each opening, so confirming without picking a reason sends index 0.
        nextClickSourceIndex = 0;
        new CustomNextOrderDialog(context).setSure("换一个").setTitle("请选择换单的原因").setGuideBtnVisiable(false).setListener(new CustomNextOrderDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                getPresenter().offline_order_change(bean.getId(), nextClickSourceIndex);
            }

            @Override
            public void onCancle() {

            }

            @Override
            public void onShowGuide() {

            }

            @Override
            public void onCLickIndex(int index) {
                nextClickSourceIndex = index;
            }
        }).show();
    }

    /**
     * 技能标签
     */
    private void addView(FixGridLayout layout, String lable) {
        // Each label is inflated as its own view and appended; refreshUI clears the layout first,
        // so labels do not pile up across reloads.
        View customView = LayoutInflater.from(context).inflate(R.layout.item_tv_lable2, null);
        TextView tv_lable = customView.findViewById(R.id.tv_lable);
        tv_lable.setText(lable);
        layout.addView(customView);
    }


    /**
     * 展示
     */
    public void showPopupWindow() {
        // Tapping anywhere on the popup's content dismisses it.
        if (popupWindow == null) {
            ViewGroup contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.popup_shared, null);

            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // Build popup window
            popupWindow = SmartPopupWindow.Builder
                    .build(this, contentView)
                    .createPopupWindow();

        }
        // Skips showing again while a popup from an earlier refresh is still visible.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtAnchorView(mTitleBar.findViewById(R.id.right_image_button1), 2, 4);
        }

        // handleMessage ignores the message code, so any message that arrives dismisses the popup;
        // this one comes after 3000 ms.
        handler0.sendEmptyMessageDelayed(10, 3000);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, the
     * main thread.
     */
    Handler handler0 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            disSmartPopupWindow();
        }
    };


    public void disSmartPopupWindow() {
        if (popupWindow != null) popupWindow.dismiss();
        // Nulling forces a fresh build on the next show, and removing all messages drops any
        // further dismiss messages queued by repeated shows.
        popupWindow = null;
        if (handler0 != null) {
            handler0.removeCallbacksAndMessages(null);
        }

    }

}
