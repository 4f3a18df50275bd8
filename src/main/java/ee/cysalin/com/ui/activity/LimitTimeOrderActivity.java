/*
 * Runs a screen that lists preferred nearby orders, with a live chat room shown as scrolling
 * danmaku and as a message list. Loading happens in two stages: while lat is still -1, loadData
 * asks the presenter for the saved search settings ("taskdemand"). onSuccess stores those
 * settings, fills the header labels and calls loadData again, which now requests "bestlist" pages
 * for the chosen point, distance, banci and isShowAllOrder. onActivityResult takes new filters
 * back from the settings and address screens and refreshes. A one-second timer, started by
 * startHandler, moves the cached chat-room server time forward and shows, disables or hides the
 * chat input bar. When server time passes close_time, the timer finishes the activity.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.orzangleli.xdanmuku.DanmuContainerView;
import com.sj.emoji.EmojiBean;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.DayGoodBean;
import ee.cysalin.com.bean.DayGoodConficationBean;
import ee.cysalin.com.bean.DayGoodParentBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.presenter.OrderPresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.adapter.ChatRoomListAdapter;
import ee.cysalin.com.ui.adapter.DayGoodChangeAdapter;
import ee.cysalin.com.ui.view.tanmu.TanMuActivityUtils;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharedPrederencesUtils.SharedPrederencesUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoardChatRoom;
import ee.cysalin.com.util.keyboard.utils.EmoticonsKeyboardUtils;
import ee.cysalin.com.util.keyboard.widget.Constants;
import ee.cysalin.com.util.keyboard.widget.EmoticonClickListener;
import ee.cysalin.com.util.keyboard.widget.EmoticonEntity;
import ee.cysalin.com.util.keyboard.widget.SimpleCommonUtils;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.panel.ActionSheetPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 每日优选订单
 */
@Route(path = "/app/mLimitTimeOrderActivity")
public class LimitTimeOrderActivity extends BaseYsbListActivity<OrderPresenter, DayGoodBean> {

    /**
     * Search point shown in the header labels and passed to the settings screen. Replaced when a
     * result carries an "address" extra.
     */
    Tip checkTip;

    /**
     * Distance label in the form "<n>KM", for example "9KM". Several branches turn it back into
     * metres by removing the last two characters.
     */
    String currentJuli = "";
    /**
     * -1 means the saved search settings have not been loaded yet. loadData checks this value to
     * choose between "taskdemand" and "bestlist".
     */
    double lat= -1;
    double lon= -1;
    /**
     * Search radius in metres sent with "bestlist". 9000 is used when the settings report a
     * distance of 0.
     */
    int distance= 9000;
    /**
     * Passed through to "bestlist" unchanged. It is replaced by the "banci" extra of a settings
     * result.
     */
    ArrayList<Integer> banci = new ArrayList<>();
    /**
     * Taken from the "isAll" extra of a settings result, with 0 when the extra is absent. It is
     * sent with each "bestlist" request.
     */
    int isShowAllOrder = 0;


    /**
     * Created on the first "bestlist" failure and never cleared. Later failures therefore do not
     * show a second dialog.
     */
    CustomCommonDialog customCommonDialog;
    /**
     * Hides the status bar and uses dark status-bar fonts, on top of the base class's bar setup.
     */
    @Override
    public void initRootStatus() {
        super.initRootStatus();
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).reset()
                .statusBarDarkFont(true, 0.3f).init();
    }
    @Override
    public int layoutId() {
        return R.layout.activity_limittimeorder;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }
    @BindView(R.id.btn_openOrCloseTMu)
    ImageView btn_openOrCloseTMu;
    /**
     * Order matters here. The chat bar is hidden first, then mTM is built before anything can send
     * danmaku. autoRefresh starts the two-stage load. startHandler may reveal the bar again,
     * depending on the chat-room times.
     */
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout containerBody) {
        super.initView(savedInstanceState, containerBody);
        // The shared socket status is reset to -1 here. It is set to 0 only after the first
        // successful "bestlist" response.
        ChatRoomSocket.initSocketStatue = -1;
        // The tag true means the danmaku are showing. The toggle in viewClick reads and flips this
        // tag.
        btn_openOrCloseTMu.setTag(R.string.tagFirstKey,true);
        mRecyclerList.setBackground(null);
        refreshLayout.setBackground(null);
        initEmoticonsKeyBoardBar();
        initViewDate();

        mTM= new TanMuActivityUtils();
        mTM.initView(this,sv_danmaku);

        initChatListView();
        autoRefresh();
        startHandler();
        ChatRoomSocket.getInstance().initSocket();
    }

    /**
     * Only the grab button is handled. If the order carries a grab tip, a confirmation dialog
     * shows that tip first, and the grab starts only on "确定".
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        DayGoodBean bean = (DayGoodBean) adapter.getItem(position);
        switch (view.getId()){
            case R.id.btn_match_get:
                    if(TextUtils.isEmpty(bean.getGrab_orders_tip())){
                        showQiangDanGuiZe(bean.getId(),bean.getPay_type());
                    }else{
                        new CustomCommonDialog(LimitTimeOrderActivity.this).setTitle("连单提示")
                                .setCancle("取消").setSure("确定")
                                .setContent(bean.getGrab_orders_tip())
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onCancle() {

                                    }

                                    @Override
                                    public void onSure() {
                                        showQiangDanGuiZe(bean.getId(),bean.getPay_type());
                                    }
                                }).show();
                    }
                break;
        }
    }

    /**
     * Starts a grab for order mId with the "hpush" accept type and the bestid stored from the last
     * "bestlist" response. Success comes back to onSuccess as "ORDERACCEPT".
     */
    private void showQiangDanGuiZe(int mId,int payType) {
        new QiangDanPresenter(getPresenter(),null,LimitTimeOrderActivity.this,payType).startQiangDan(mId,"hpush",UserUtil.getInstance().getBestid());
    }

    /**
     * Orders with op_status 1 only show a toast. Any other order opens the detail screen with the
     * "hpush" accept type and this class's simple name as "fromClass".
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DayGoodBean dayGoodBean = (DayGoodBean) adapter.getItem(position);
        if (dayGoodBean.getOp_status() == 1) {
            ToastUtil.show("此订单已配满");
            return;
        }
        Intent intent = new Intent(this,OrderDetailActivity1.class);
        intent.putExtra("taskId",dayGoodBean.getId());
        intent.putExtra("jump_type",-1);
        intent.putExtra("orderAcceptType","hpush");
        intent.putExtra("fromClass",LimitTimeOrderActivity.class.getSimpleName());
        startActivity(intent);
    }



    @Override
    public void loadData() {
        super.loadData();
        // While lat is still -1 the search settings are unknown, so they are fetched first. The
        // "taskdemand" branch of onSuccess sets lat and calls back here.
        if(lat== -1){
            getPresenter().taskdemand();
        }else{
            // The shared static page size is set to 4 before each list request. onPause restores
            // it to 10.
            ee.cysalin.com.Constants.ParamKey.PAGE_SIZE = 4;
            getPresenter().bestlist(page,lat,lon,distance,banci,isShowAllOrder);
        }

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        return new DayGoodChangeAdapter();
    }


    /**
     * Search settings from the last "taskdemand" response. Changing address or distance needs
     * them, and they are passed to the settings screen.
     */
    DayGoodConficationBean mDayGoodConficationBean;
    /**
     * Dispatches presenter results by tag. A successful "TASKJOBDEMANDS" save reloads the list.
     * "taskdemand" stores the settings, fills the labels and loads. "bestlist" fills the list.
     * "ORDERACCEPT" ends the grab flow.
     */
    @Override
    public void onSuccess(String tag, Object data) {
        switch (tag){
            case "TASKJOBDEMANDS":
                loadData();
                break;
            case "taskdemand":
                mDayGoodConficationBean = (DayGoodConficationBean) data;
                // An empty lat or lon becomes 0, not -1. This keeps loadData from requesting
                // "taskdemand" a second time.
                lat = TextUtils.isEmpty(mDayGoodConficationBean.getLat())?0:Double.parseDouble(mDayGoodConficationBean.getLat());
                lon = TextUtils.isEmpty(mDayGoodConficationBean.getLon())?0:Double.parseDouble(mDayGoodConficationBean.getLon());

                // With no saved address, the label falls back to "您". If the user's current
                // location is known, its coordinates and address are used instead.
                if(TextUtils.isEmpty(mDayGoodConficationBean.getAddress())){
                    mDayGoodConficationBean.setAddress("您");
                    if(UserUtil.getInstance().getCurrentLocation()!=null){
                        lat = UserUtil.getInstance().getCurrentLocation().getLatitude();
                        lon = UserUtil.getInstance().getCurrentLocation().getLongitude();
                        mDayGoodConficationBean.setAddress(UserUtil.getInstance().getCurrentLocation().getAddress());
                    }
                }
                // A distance of 0 becomes 9000 m and the label "9KM". Otherwise the label uses
                // integer metres / 1000, so 5000 gives "5KM" and 5500 also gives "5KM".
                distance = mDayGoodConficationBean.getDistance()==0?9000:mDayGoodConficationBean.getDistance();
                currentJuli = (mDayGoodConficationBean.getDistance()==0?9:mDayGoodConficationBean.getDistance()/1000)+"KM";


                checkTip =  new Tip();
                checkTip.setPostion(new LatLonPoint(lat,lon));
                checkTip.setName(mDayGoodConficationBean.getAddress());

                SpanUtils.with(tv_haveDatePromitStr)
                        .append("在").append(" ").append(checkTip.getName()).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                        .append("周边").append(" ").append(currentJuli).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                        .append("的优选订单")
                        .create();
                tv_hDateAddressTitle.setText(checkTip.getName());
                SpanUtils.with(tv_hDateAddressNear)
                        .append("在").append(" ").append(checkTip.getName()).append(" ")
                        .append("附近找工作")
                        .create();
                SpanUtils.with(tv_hDateFindWorkJuLi)
                        .append("要找").append(" ").append(currentJuli).append(" ").setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745))
                        .append("范围的工作")
                        .create();
                loadData();
                break;
            case "bestlist":
                DayGoodParentBean beans = (DayGoodParentBean)data;
                if(beans==null){
                    return;
                }
                List<DayGoodBean> datas = beans.getList();
                // The bestid from the response is kept on the user singleton. Later grabs send it,
                // and isShowFanKui reads it.
                UserUtil.getInstance().setBestid(beans.getBest_id());
                validPageAndSetData(datas,ResourceUtil.getString(R.string.comm_empty_view),"");
                scrollToBottom(500);
                // Status 0 is set before the reconnect check, so a socket opened here starts from
                // that status.
                ChatRoomSocket.initSocketStatue = 0;
                if(!ChatRoomSocket.getInstance().isConnected()){
                    ChatRoomSocket.getInstance().initSocket();
                }
                // An empty first page means no orders are left. The dialog cannot be closed by
                // touching outside, so the user must either leave or go change the filters.
                if(datas.size()==0&&page==1){
                    new CustomCommonDialog(LimitTimeOrderActivity.this).setTitle("订单已被抢完")
                            .setCancle("离开优选").setSure("更选筛选条件")
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onCancle() {
                                    KeyboardUtils.hideSoftInput(ekBar.getEtChat());
                                    stopHandler();
                                    mTM.onDestroy();
                                    LimitTimeOrderActivity.this.finish();
                                }

                                @Override
                                public void onSure() {
                                    // The flag is kept so that if the settings screen returns
                                    // without data, onActivityResult shows this same dialog again.
                                    isReStartDestroy = true;
                                    IntentManager.intentToSetLimitTimeOrderActivity(LimitTimeOrderActivity.this,checkTip,currentJuli,mDayGoodConficationBean==null?new DayGoodConficationBean():mDayGoodConficationBean);
                                }
                            }).setCanCleTouchOut(false).show();
                }else{
                    isReStartDestroy = false;
                }
                break;
            case "ORDERACCEPT":
                ToastUtil.show("抢单成功");
                EventBusManager.post("EVENT_KEY_ORDER_TWO");
                ActivityUtil.removeExceptByCurrentActivity(MainActivity.class);
                break;
        }
    }

    /**
     * Only "bestlist" failures get special handling: the list load is ended and a dialog offering
     * to exit is shown. Other tags show the message as a toast.
     */
    @Override
    public void onFailure(String tag, int code, String message) {

        switch (tag){
            case "bestlist":
                onEnd(tag);
                if(customCommonDialog==null){
                    customCommonDialog = new CustomCommonDialog(LimitTimeOrderActivity.this)
                            .setContent(message).setSure("退出每日优选").setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onCancle() {

                                }

                                @Override
                                public void onSure() {
                                    KeyboardUtils.hideSoftInput(ekBar.getEtChat());
                                    stopHandler();
                                    mTM.onDestroy();
                                    LimitTimeOrderActivity.this.finish();
                                }
                            }).setCanCleTouchOut(false);
                    customCommonDialog.show();
                }
                break;
            default:ToastUtil.show(message);
        }
    }
    /**
     * Handles back, the danmaku toggle, opening the chat room, changing or confirming the address,
     * and picking the distance.
     */
    @OnClick({R.id.vg_noDateMustChangeJuLi,R.id.btn_openOrCloseTMu,R.id.iv_back,R.id.tv_hDateSureAddress,R.id.tv_haveDateChangeAddress,R.id.tv_unUsed1,R.id.vg_noDateChangeAddress,R.id.vg_showChatRoomContent})
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                // With orders listed, the first back press for a given user and bestid opens the
                // cancel-feedback screen instead of closing. Later presses close the screen,
                // because isShowFanKui records the pair.
                if(mAdapter!=null&&mAdapter.getData().size()>0){
                    if (isShowFanKui()) {
                        IntentManager.intentToCancleGoodOrderActivity1(this);
                    } else {
                        KeyboardUtils.hideSoftInput(ekBar.getEtChat());
                        stopHandler();
                        mTM.onDestroy();
                        this.finish();
                    }

                }else{
                    KeyboardUtils.hideSoftInput(ekBar.getEtChat());
                    stopHandler();
                    mTM.onDestroy();
                    this.finish();
                }

                break;
            case R.id.btn_openOrCloseTMu:
                // A tag of false means the danmaku are hidden, so this click shows them and sets
                // the tag back to true.
                if(btn_openOrCloseTMu.getTag(R.string.tagFirstKey).equals(false)){
                    mTM.show();
                    btn_openOrCloseTMu.setTag(R.string.tagFirstKey,true);
                    btn_openOrCloseTMu.setImageResource(R.mipmap.icon_dm_off);
                    ToastUtil.show("打开弹幕了");
                }else{
                    mTM.hide();
                    btn_openOrCloseTMu.setTag(R.string.tagFirstKey,false);
                    btn_openOrCloseTMu.setImageResource(R.mipmap.icon_dm_open);
                    ToastUtil.show("关闭弹幕了");
                }
                break;
            case R.id.vg_showChatRoomContent:
            case R.id.tv_unUsed1:
                // Both views open the chat room by simulating a click on the keyboard bar's own
                // room button.
                ekBar.btn_openOrCloseRoom.performClick();
                break;
            case R.id.tv_haveDateChangeAddress:
                if(mDayGoodConficationBean==null){
                    ToastUtil.show("请刷新获取数据");
                    return;
                }
                IntentManager.intentToSetLimitTimeOrderActivity(LimitTimeOrderActivity.this,checkTip,currentJuli,mDayGoodConficationBean);
                break;
            case R.id.tv_hDateSureAddress:
                // The point must exist and have a latitude above 0. The fresh Tip from
                // initViewDate has no point yet.
                if(checkTip.getPoint()==null||checkTip.getPoint().getLatitude()<=0){
                    ToastUtil.show("请选选择地址重新搜索");
                    return;
                }
                if(mDayGoodConficationBean==null){
                    ToastUtil.show("请刷新获取数据");
                    return;
                }
                // currentJuli "7KM" becomes "7", and then 7000 metres.
                double mDistance = Integer.parseInt(currentJuli.substring(0,currentJuli.length()-2))*1000;
                // A settings type of 0 is sent as 1. The success tag "TASKJOBDEMANDS" makes
                // onSuccess reload the list.
                getPresenter().taskJobDemands(mDistance,mDayGoodConficationBean.getType()==0?1:mDayGoodConficationBean.getType(),checkTip.getPoint().getLatitude(),checkTip.getPoint().getLongitude(),checkTip.getName(),mDayGoodConficationBean.getTime_type(),mDayGoodConficationBean.getJob_type(),mDayGoodConficationBean.getSkill_label_id());
                break;
            case R.id.vg_noDateChangeAddress:
                IntentManager.intentToAddressPickerActivity(LimitTimeOrderActivity.this,1014,"");
                break;
            case R.id.vg_noDateMustChangeJuLi:
                // The chosen title becomes currentJuli directly, for example "5KM". It only
                // updates the labels; nothing is requested until the address is confirmed.
                final ActionSheetPanel panel = new ActionSheetPanel(this);
                panel.setTitleText("请选择优选订单距离");
                panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("0","3KM"));
                panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("1","5KM"));
                panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("2","7KM"));
                panel.addSheetItem(new ActionSheetPanel.ActionSheetItem("3","9KM"));
                panel.setSheetItemClickListener(new ActionSheetPanel.OnActionSheetClickListener() {
                    @Override
                    public void onActionSheetItemClick(ActionSheetPanel.ActionSheetItem item) {
                        currentJuli = item.getTitle();
                        SpanUtils.with(tv_hDateFindWorkJuLi).append("要找").append(" ").append(currentJuli).append(" ").setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append("范围的工作").create();
                        SpanUtils.with(tv_haveDatePromitStr)
                                .append("在").append(" ").append(checkTip.getName()).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                                .append("周边").append(" ").append(currentJuli).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                                .append("的优选订单")
                                .create();
                    }
                });
                panel.showPanel();
                break;
        }

    }
    /**
     * Applies the result of the settings or address screens. Request code 1014 is the one the
     * address picker is started with in viewClick. 1410 is accepted only with a matching result
     * code. A 1300/1300 result closes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1013 || requestCode == 1014 || (requestCode == 1410 && resultCode == 1410)) {
                if (data == null) {
                    // With no data, the "no orders left" dialog is shown again, but only if the
                    // screen was opened from that dialog.
                    if (isReStartDestroy) {
                        new CustomCommonDialog(LimitTimeOrderActivity.this).setTitle("订单已被抢完")
                                .setCancle("离开优选").setSure("更选筛选条件")
                                .setListener(new CustomCommonDialog.OnItemClickListener() {
                                    @Override
                                    public void onCancle() {
                                        KeyboardUtils.hideSoftInput(ekBar.getEtChat());
                                        stopHandler();
                                        mTM.onDestroy();
                                        LimitTimeOrderActivity.this.finish();
                                    }

                                    @Override
                                    public void onSure() {
                                        isReStartDestroy = true;
                                        IntentManager.intentToSetLimitTimeOrderActivity(LimitTimeOrderActivity.this,checkTip,currentJuli,mDayGoodConficationBean==null?new DayGoodConficationBean():mDayGoodConficationBean);
                                    }
                                }).setCanCleTouchOut(false).show();
                    }
                } else {
                    // A new address replaces the search point and its coordinates. The labels are
                    // rebuilt with the current distance.
                    if(data.hasExtra("address")){
                        checkTip = data.getParcelableExtra("address");
                        lat = (float)checkTip.getPoint().getLatitude();
                        lon = (float)checkTip.getPoint().getLongitude();
                        tv_hDateAddressTitle.setText(checkTip.getName());
                        SpanUtils.with(tv_hDateAddressNear)
                                .append("在").append(" ").append(checkTip.getName()).append(" ")
                                .append("附近找工作")
                                .create();
                        SpanUtils.with(tv_haveDatePromitStr)
                                .append("在").append(" ").append(checkTip.getName()).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                                .append("周边").append(" ").append(currentJuli).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                                .append("的优选订单")
                                .create();
                    }

                    // "9KM" gives distance 9000. Without this extra, both the label and the
                    // distance keep their earlier values.
                    if(data.hasExtra("juli")){
                        currentJuli = data.getStringExtra("juli");
                        distance = Integer.parseInt(currentJuli.substring(0,currentJuli.length()-2))*1000;
                    }
                    // These two are read on every data result, even when the extras are missing. A
                    // missing "isAll" becomes 0.
                    banci = data.getIntegerArrayListExtra("banci");
                    isShowAllOrder = data.getIntExtra("isAll",0);
                    SpanUtils.with(tv_haveDatePromitStr)
                            .append("在").append(" ").append(checkTip.getName()).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                            .append("周边").append(" ").append(currentJuli).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                            .append("的优选订单")
                            .create();
                    SpanUtils.with(tv_hDateAddressNear)
                            .append("在").append(" ").append(checkTip.getName()).append(" ")
                            .append("附近找工作")
                            .create();
                    SpanUtils.with(tv_hDateFindWorkJuLi)
                            .append("要找").append(" ").append(currentJuli).append(" ").setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745))
                            .append("范围的工作")
                            .create();
                    // This reloads from the new filters. lat is no longer -1, so "bestlist" is
                    // requested directly.
                    autoRefresh();
                }
        } else if (requestCode == 1300 && resultCode == 1300) {
                    // This branch handles the 1300/1300 result: it tears down the keyboard, timer
                    // and danmaku, then finishes the screen.
                    KeyboardUtils.hideSoftInput(ekBar.getEtChat());
                    stopHandler();
                    mTM.onDestroy();
                    LimitTimeOrderActivity.this.finish();
        }
    }

    /**
     * Set when the settings screen is opened from the "no orders left" dialog, and cleared when a
     * load returns orders.
     */
    boolean isReStartDestroy = false;
    /**
     * The back key follows the same rule as the back icon: the cancel-feedback screen is shown
     * once per user and bestid. That case alone returns true and consumes the key. Every other
     * path tears down and still passes the key to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(mAdapter!=null&&mAdapter.getData().size()>0){
                if (isShowFanKui()) {
                    IntentManager.intentToCancleGoodOrderActivity1(this);
                    return true;
                } else {
                    KeyboardUtils.hideSoftInput(ekBar.getEtChat());
                    stopHandler();
                    mTM.clearAll();
                    mTM.onDestroy();
                    this.finish();
                }
            }else{
                KeyboardUtils.hideSoftInput(ekBar.getEtChat());
                stopHandler();
                mTM.clearAll();
                mTM.onDestroy();
                this.finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The bar starts hidden; startHandler decides whether it is shown. The listener only acts on
     * the IME send action.
     */
    private void initEmoticonsKeyBoardBar() {
        ekBar.setVisibility(View.GONE);
        tv_bottomTag.setVisibility(View.GONE);
        ekBar.getEtChat().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // When the socket is down, the text is kept and a reconnect is started. The
                    // user has to press send again.
                    if(!ChatRoomSocket.getInstance().isConnected()){
                        ToastUtil.show("发送失败，请查看网络连接或者重新在试试");
                        ChatRoomSocket.getInstance().initSocket();
                    }else{
                        String msg = ekBar.getEtChat().getText().toString();
                        if(TextUtils.isEmpty(msg)){
                            ToastUtil.show("请输入内容");
                        }else if(msg.trim().length()==0){
                            ToastUtil.show("不能输入全是空格内容");
                        }else{
                            // The message is shown as a local danmaku and added to the list right
                            // away. The socket callback skips messages whose from_id is this user,
                            // so they are not added twice.
                            mTM.send(msg);
                            ImChatRoomMsgBean currentMsg = new ImChatRoomMsgBean();
                            currentMsg.setContent(msg);
                            currentMsg.setFrom_id(UserUtil.getInstance().getUserId());
                            currentMsg.setNick_name(UserUtil.getInstance().getUser().getNick_name());
                            currentMsg.setSendStatus(2);
                            currentMsg.setMsg_type("1");
                            currentMsg.setHead_img(UserUtil.getInstance().getUser().getHead_img());
                            currentMsg.setCreated_at(TimeUtils.getNowString());
                            mChatAdapter.addNextMyDate(currentMsg);
                            ekBar.getEtChat().setText("");
                            scrollToBottom(0);
                        }
                    }
                    // Returning true only for IME_ACTION_SEND lets other editor actions keep their
                    // default handling.
                    handled = true;
                }
                return handled;
            }
        });
    }
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoardChatRoom ekBar;
    @BindView(R.id.rv_msgContent)
    RecyclerView rv_msgContent;
    @BindView(R.id.tv_bottomTag)
    View tv_bottomTag;
    @BindView(R.id.vg_showChatRoomContent)
    View vg_showChatRoomContent;
    private ChatRoomListAdapter mChatAdapter;
    /**
     * Connects the emoticon panel to the input field and sets up the message list. A touch on the
     * list takes focus from the input and hides the keyboard.
     */
    protected void initChatListView() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(this, emoticonClickListener));
        rv_msgContent.setLayoutManager(new LinearLayoutManager(this));
        rv_msgContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                KeyboardUtils.hideSoftInput(LimitTimeOrderActivity.this);
                // Returning false lets the RecyclerView still handle the touch, so scrolling still
                // works.
                return false;
            }
        });
        mChatAdapter = new ChatRoomListAdapter();
        rv_msgContent.setAdapter(mChatAdapter);
    }

    @BindView(R.id.sv_danmaku)
    DanmuContainerView sv_danmaku;

    @BindView(R.id.tv_hDateAddressTitle)
    TextView tv_hDateAddressTitle;
    @BindView(R.id.tv_hDateFindWorkJuLi)
    TextView tv_hDateFindWorkJuLi;
    @BindView(R.id.tv_hDateAddressNear)
    TextView tv_hDateAddressNear;
    @BindView(R.id.vg_nohaveDateShowUI)
    ViewGroup vg_nohaveDateShowUI;

    @BindView(R.id.tv_haveDatePromitStr)
    TextView tv_haveDatePromitStr;

    /**
     * Until "taskdemand" returns, the header uses "您" and "9KM". The empty Tip's name fills the
     * address title.
     */
    private void initViewDate() {
        checkTip = new Tip();
        this.currentJuli = "9KM";
        tv_hDateAddressTitle.setText(this.checkTip.getName());
        SpanUtils.with(tv_haveDatePromitStr)
                .append("在").append(" ").append("您").setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                .append("周边").append(" ").append(currentJuli).setForegroundColor(ResourceUtil.getColor(R.color.common_color_fd5745)).append(" ")
                .append("的优选订单")
                .create();

    }

    TanMuActivityUtils mTM;
    /**
     * The chat callback is registered on every start and removed in onDestroy. Messages are
     * ignored once the adapter is missing or the activity is finishing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        setTitleBarVisible(false);
        ChatRoomSocket.getInstance().setIChatRoomMsgCallBack(new ChatRoomSocket.IChatRoomMsgCallBack(){
            @Override
            public void msgCallBack(ImChatRoomMsgBean msgBean) {
                if(mChatAdapter!=null&&!isFinishing()){
                    // Action 3, or is_talking set to 1, mutes the user. Action 4 unmutes them.
                    // Action 2 shows non-blank messages from other users. isNotDo keeps the mute
                    // state so the timer ticks can apply it again.
                    if(msgBean.getAction()==3||msgBean.getIs_talking()==1){
                        isNotDo = true;
                        jinYanOperation(true,"你已被禁言");
                    }else if(msgBean.getAction()==4){
                        isNotDo = false;
                        jinYanOperation(false,null);
                    }else if(msgBean.getAction()==2){
                        isNotDo = false;
                        if(msgBean.getFrom_id()!=UserUtil.getInstance().getUserId()){
                            if (!TextUtils.isEmpty(msgBean.getContent())&&msgBean.getContent().trim().length()!=0) {
                                mTM.send(msgBean.getContent());
                                mChatAdapter.addNextMyDate(msgBean);
                            }
                        }
                    }
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The static page size is shared with other screens. loadData sets it to 4 again before
        // each list request.
        ee.cysalin.com.Constants.ParamKey.PAGE_SIZE = 10;
        mTM.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mTM.onResume();
    }

    /**
     * The socket callback is cleared first, so the socket cannot call into this activity after it
     * is gone. Then the status is reset and the timer is stopped.
     */
    @Override

    public void onDestroy() {
        ChatRoomSocket.getInstance().setIChatRoomMsgCallBack(null);
        mTM.clearAll();
        ChatRoomSocket.initSocketStatue = -1;
        stopHandler();
        KeyboardUtils.hideSoftInput(ekBar.getEtChat());
        mTM.onDestroy();
        super.onDestroy();
    }

    /**
     * Only "TASKJOBDEMANDS" reaches the base onBegin. Other tags, list loads included, skip the
     * base handling.
     */
    @Override
    public void onBegin(String tag) {
        switch (tag){
            case "TASKJOBDEMANDS":
                super.onBegin(tag);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mTM.clearAll();
        mTM.onBackPressed();
    }

    /**
     * In full-screen mode the keyboard bar gets the key event first. The activity handles it only
     * if the bar does not consume it.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * height is a delay in milliseconds. 0 posts the scroll to run after the requested layout, and
     * 500 waits half a second. The target is the adapter's item count.
     */
    public void scrollToBottom(int height) {
        if(rv_msgContent==null){
            return;
        }
        rv_msgContent.requestLayout();
        if(height==0){
            rv_msgContent.post(new Runnable() {
                @Override
                public void run() {
                    if (rv_msgContent != null&&mChatAdapter!=null) {
                        rv_msgContent.smoothScrollToPosition(mChatAdapter.getData().size());
                    }
                }
            });
        }else{
            rv_msgContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rv_msgContent != null&&mChatAdapter!=null) {
                        rv_msgContent.smoothScrollToPosition(mChatAdapter.getData().size());
                    }
                }
            }, height);
        }

    }
    /**
     * Single-thread executor that fires once per second while the chat room is waiting to open.
     * stopHandler sets it to null so a later start can create a new one.
     */
    ScheduledThreadPoolExecutor timer;
    /**
     * Decides the chat bar state from the cached chat-room config. Status 0 hides the bar. Times
     * from open_time to close_time, inclusive, enable it. Before open_time the bar is shown
     * disabled when status is 1, and the tick timer starts. After close_time the screen finishes.
     */
    public void startHandler(){
        if (!UserUtil.getInstance().isLogin() || UserUtil.getInstance().getSystemConfigBean() == null) {
            ekBar.setVisibility(View.GONE);
            tv_bottomTag.setVisibility(View.GONE);
            stopHandler();
            return;
        }
        if (UserUtil.getInstance().getSystemConfigBean().getChat_room().getStatus() == 0) {
            //关闭了
            ekBar.setVisibility(View.GONE);
            tv_bottomTag.setVisibility(View.GONE);
            stopHandler();
        }else{
            int status = UserUtil.getInstance().getSystemConfigBean().getChat_room().getStatus();
            int open_time = UserUtil.getInstance().getSystemConfigBean().getChat_room().getOpen_time();
            int close_time = UserUtil.getInstance().getSystemConfigBean().getChat_room().getClose_time();
            int server_time = UserUtil.getInstance().getSystemConfigBean().getChat_room().getServer_time();
            // With open_time 100 and close_time 200, a server_time of 150 enables input, 99 counts
            // as before opening, and 201 finishes the screen.
            if(server_time>=open_time&&server_time<=close_time){
                //开启了
                ekBar.setVisibility(View.VISIBLE);
                tv_bottomTag.setVisibility(View.VISIBLE);
                jinYanOperation(isNotDo,null);
            }else if(server_time<open_time){
                if (status == 1) {
                    ekBar.setVisibility(View.VISIBLE);
                    tv_bottomTag.setVisibility(View.VISIBLE);
                    jinYanOperation(true,isNotDo?null:"时间未到哦，敬请期待");
                } else {
                    ekBar.setVisibility(View.GONE);
                    tv_bottomTag.setVisibility(View.GONE);
                }
                // If a timer already exists, a single tick is posted instead, so there is never
                // more than one executor.
                if(timer==null){
                    timer = new ScheduledThreadPoolExecutor(1);
                    timer.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            // The executor runs on its own thread, so it only posts message 1. The
                            // handler then makes all view changes on the thread that created it.
                            handler.sendEmptyMessage(1);
                        }
                    },0L,1000L, TimeUnit.MILLISECONDS);
                }else{
                    handler.sendEmptyMessage(1);
                }
            }else{
                ekBar.setVisibility(View.GONE);
                tv_bottomTag.setVisibility(View.GONE);
                stopHandler();
                LimitTimeOrderActivity.this.finish();
            }
        }

    }
    boolean isNotDo = false;
    /**
     * Each message adds 1 to the cached server_time, once per second of ticks. It then applies the
     * same open, closed and before-open rules as startHandler. From server_time 99 with open_time
     * 100, one tick enables input.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(!UserUtil.getInstance().isLogin()||UserUtil.getInstance().getSystemConfigBean()==null){
                stopHandler();
                return;
            }
            int currentServiceTime = UserUtil.getInstance().getSystemConfigBean().getChat_room().getServer_time();
            // The increment is written back into the shared config, so startHandler and later
            // ticks see the advanced time.
            UserUtil.getInstance().getSystemConfigBean().getChat_room().setServer_time(1+currentServiceTime);
            int open_time = UserUtil.getInstance().getSystemConfigBean().getChat_room().getOpen_time();
            int close_time  = UserUtil.getInstance().getSystemConfigBean().getChat_room().getClose_time();
            int server_time  = UserUtil.getInstance().getSystemConfigBean().getChat_room().getServer_time();
            int status = UserUtil.getInstance().getSystemConfigBean().getChat_room().getStatus();
            if (status == 0){
                ekBar.setVisibility(View.GONE);
                tv_bottomTag.setVisibility(View.GONE);
                stopHandler();
            } else {
                // Once server_time goes past close_time, the timer is stopped and the activity
                // finishes. Times inside the window apply the stored mute state.
                if(server_time>=open_time&&server_time<=close_time){
                    //开启了
                    ekBar.setVisibility(View.VISIBLE);
                    tv_bottomTag.setVisibility(View.VISIBLE);
                    jinYanOperation(isNotDo,null);
                }else if(server_time>close_time){
                    //关闭了
                    ekBar.setVisibility(View.GONE);
                    tv_bottomTag.setVisibility(View.GONE);
                    stopHandler();
                    LimitTimeOrderActivity.this.finish();
                }else{
                    //在开始前
                    if (status == 1) {
                        ekBar.setVisibility(View.VISIBLE);
                        tv_bottomTag.setVisibility(View.VISIBLE);
                        jinYanOperation(true,isNotDo?null:"时间未到哦，敬请期待");
                    } else {
                        ekBar.setVisibility(View.GONE);
                        tv_bottomTag.setVisibility(View.GONE);
                    }
                }
            }


        }
    };
    /**
     * true disables and clears the input, with the hint str or "你已被禁言" when str is empty. false
     * enables the input and btnFack and sets the default hint.
     */
    public void jinYanOperation(boolean isNotDo,String str){
        if(isNotDo){
            ekBar.closeRoom();
            KeyboardUtils.hideSoftInput(this);
            ekBar.getEtChat().setText("");
            ekBar.getEtChat().setEnabled(false);
            ekBar.getEtChat().setHint(TextUtils.isEmpty(str)?"你已被禁言":str);
        }else{
            ekBar.btnFack.setEnabled(true);
            ekBar.getEtChat().setEnabled(true);
            ekBar.getEtChat().setHint("发个弹幕试试");
        }
    }
    /**
     * Removes every pending tick message and shuts the executor down. Both are null-checked, so
     * calling this more than once does nothing extra.
     */
    public void stopHandler (){
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        if(timer!=null){
            timer.shutdownNow();
            timer = null;
        }

    }
    @Override
    protected void onStop() {
        super.onStop();
        // The shared status is reset to -1 only when the socket is connected and the status is 1.
        if(ChatRoomSocket.getInstance().isConnected()&&ChatRoomSocket.initSocketStatue ==1){
            ChatRoomSocket.initSocketStatue = -1;
        }

    }
    /**
     * Handles emoticon panel clicks. The delete button removes content through SimpleCommonUtils.
     * Big-image emoticons are ignored. Other emoji or emoticon text is inserted at the cursor.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                if (actionType == Constants.EMOTICON_CLICK_BIGIMAGE) {
                    // big image emoticons are not inserted into the input
                } else {
                    String content = null;
                    if (o instanceof EmojiBean) {
                        content = ((EmojiBean) o).emoji;
                    } else if (o instanceof EmoticonEntity) {
                        content = ((EmoticonEntity) o).getContent();
                    }

                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // The insert goes at selectionStart, so text after the cursor stays in place.
                    int index = ekBar.getEtChat().getSelectionStart();
                    Editable editable = ekBar.getEtChat().getText();
                    editable.insert(index, content);
                }
            }
        }
    };


    /**
     * Returns true only the first time a user and bestid pair is seen. For user 12 and bestid 34
     * the stored key is "1234", so the next call returns false. A bestid of 0, or no login, always
     * returns false.
     */
    public boolean isShowFanKui(){
        if(UserUtil.getInstance().isLogin()&&UserUtil.getInstance().getBestid()!=0){
            String last = UserUtil.getInstance().getUserId()+""+UserUtil.getInstance().getBestid();
            if(SharedPrederencesUtil.getInstance().getStringValue("bestId").equals(last)){
                return false;
            }else{
                SharedPrederencesUtil.getInstance().saveStringValue("bestId",last);
                return true;
            }
        }else{
            return false;
        }
    }
}
