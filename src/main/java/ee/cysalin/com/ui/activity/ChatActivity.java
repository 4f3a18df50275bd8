/*
 * Runs the in-app customer-service chat screen. It pages chat history from the presenter, appends
 * live messages pushed through the ChatRoomSocket singleton, and sends text, images and the
 * multi-step find-order answers. Each outgoing message is first shown as a local placeholder row
 * with a counter-based mid and send status 1. The presenter's reply then arrives in onSuccess or
 * onFailure by tag, and the placeholder is found again by that mid and either replaced or marked
 * failed. Failed rows are resent one at a time through send_list, where is_sendding, sending_bean
 * and goOnSend chain each reply to the next resend.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.anetwork.ParserUtils;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.ImFindOrderBean;
import ee.cysalin.com.bean.ImOrderBean;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.presenter.ChatImPresenter;
import ee.cysalin.com.presenter.QiangDanPresenter;
import ee.cysalin.com.ui.adapter.ChattingListAdapter;
import ee.cysalin.com.util.BitmapABase64;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;
import ee.cysalin.com.util.keyboard.utils.EmoticonsKeyboardUtils;
import ee.cysalin.com.util.keyboard.widget.SoftKeyboardSizeWatchLayout;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many row actions arrive as EventBus keys in onEventMainThread and share the fields item and
 * imOrderBean, so those must be set before the send types and order steps that read them.
 */
@Route(path = "/app/im_chat")
public class ChatActivity extends BaseYsbListActivity<ChatImPresenter, ImChatRoomMsgBean>
        implements SoftKeyboardSizeWatchLayout.OnResizeListener,
        ChattingListAdapter.IonSelectAddrListener,
        GeocodeSearch.OnGeocodeSearchListener,
        ChattingListAdapter.IonSelectOrderListener,
        ChattingListAdapter.IonSendImageListener {

    /**
     * Passed to the address picker in onSelectAddr and matched in onActivityResult to pick up the
     * chosen Tip.
     */
    public static final int ADDRESS_REQUESTCODE = 998;

    /**
     * Last address picked in the picker; onRegeocodeSearched reads its name, district, address and
     * point after the asynchronous geocode returns.
     */
    private Tip tip;
    /**
     * Created once and reused each time the location permission is denied for good.
     */
    private CustomCommonDialog location_dialog;
    /**
     * Latest reverse-geocode result, also handed to the adapter.
     */
    private RegeocodeAddress address;

    @Override
    public int layoutId() {
        return R.layout.activity_im1;
    }

    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;


    /**
     * Built in getAdapter; every list read and row update in this class goes through its data
     * list.
     */
    private ChattingListAdapter mChatAdapter;

    /**
     * Row whose address picker was opened; onRegeocodeSearched uses its position to find the
     * message to rewrite, and does nothing to rows while it is null.
     */
    private BaseViewHolder holder;
    /**
     * True while a resend run is draining send_list; goOnSend advances the queue only when it is
     * true, and a reconnect notice starts a new run only when it is false.
     */
    private boolean is_sendding;

    /**
     * Replaced by showQiangDanGuiZe on each grab.
     */
    private QiangDanPresenter mQiangDanPresenter;

    /**
     * Registers this activity for the adapter's address-pick, order-pick and resend callbacks,
     * which land in onSelectAddr, onSelectOrder and onSend.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        mChatAdapter = new ChattingListAdapter(context);
        mChatAdapter.setSelectAddrListener(this);
        mChatAdapter.setSelectOrderListener(this);
        mChatAdapter.setSendImageListener(this);
        return mChatAdapter;
    }

    private boolean is_network_link;


    /**
     * Paging cursor for history requests, recomputed in loadData from the oldest row.
     */
    private int prev_id = 0;
    /**
     * Order id from the im_chat_join_order_recommend event; onResume sends it as step_5 when
     * non-zero, and sendMsg resets it to 0 afterwards so it goes out once.
     */
    private int order_id = 0;
    /**
     * Lets newimgetlog scroll to the bottom only for the first page.
     */
    private boolean is_first_start = true;
    /**
     * Text from the launching intent, sent as a new text message shortly after start when it is
     * non-empty.
     */
    String sendDefaultMsg;


    /**
     * Photo panel that launched the current pick; the camera result reads its file path from this
     * same instance.
     */
    TakePhotoPanel mPannel;
    String checkPhonePicPath;

    /**
     * Sets up the list and input bar, then starts the first history load; older history comes in
     * through refresh, which calls loadData.
     */
    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentLayout) {
        super.initView(savedInstanceState, contentLayout);
        // Read-modify-write of the shared unread-count value so that opening the chat clears its
        // badge.
        LDateFireFeelNumsBean bean = FireFeelNumLiveDate.getInstance().getValue();
        bean.setChatUnReadNum(0);
        FireFeelNumLiveDate.getInstance().setValue(bean);
        mTitleBar.initRightBtn("清空消息");
        mTitleBar.setOnRightButtonClickListener(() -> {
            showClearTip();
        });
        // Returning false lets the list still handle the touch and scroll; taking focus onto the
        // list moves it off the input box before the keyboard is hidden.
        mRecyclerList.setOnTouchListener((v, event) -> {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            KeyboardUtils.hideSoftInput(this);
            return false;
        });
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerList.getLayoutManager();
        // Stacking from the end keeps a short conversation against the bottom, next to the input
        // bar.
        layoutManager.setStackFromEnd(true);
        initEmoticonsKeyBoardBar();
        sendDefaultMsg = getIntent().getStringExtra("sendDefaultMsg");
        if (!TextUtils.isEmpty(sendDefaultMsg)) {
            // The default message is sent as a new text row 500 ms later through a one-off Handler
            // on the current thread's looper.
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    sendMsg(sendDefaultMsg, 1, true);
                }
            }.sendEmptyMessageDelayed(10, 500);
        }
        // Older pages are prepended on refresh, so paging at the bottom is switched off.
        enableLoadMore(false);
        getPresenter().msg_read();
        autoRefresh();
        initData();
        setFooterView(R.layout.message_empty_footer_80);
    }

    /**
     * Reconnects the socket on each resume. A pending order id is sent as step_5, which reads
     * item, so item must already point at a find-order message.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ChatRoomSocket.getInstance().initSocket();
        if (order_id != 0) {
            sendMsg("", 15, true);
        }
    }

    // Maps the quick-reply text to the send type used by sendMsg
    private void sendNext(String msg, boolean is_add) {
        // Examples: "是的" gives type 10, "我要找单" gives an empty text with type 12, and any other
        // string, such as an option chosen from a card, falls through to 13 (step_2_answer).
        int send_type = 1;
        if (msg.equals("是的")) {
            send_type = 10;
        } else if (msg.equals("我要找单")) {
            msg = "";
            send_type = 12;
        } else if (msg.equals("没有满意的")) {
            send_type = 14;
        } else if (msg.equals("选好了")) {
            send_type = 11;
        } else {
            send_type = 13;
        }
        sendMsg(msg, send_type, is_add);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        List<ImChatRoomMsgBean> list = mChatAdapter.getData();
        // The id of the oldest loaded row is the paging cursor, and 0 when the list is empty. _id
        // must parse as an int; the placeholders "-1" and "-3" parse to negative values. Such a
        // first row was sent here, so the server holds nothing older.
        prev_id = list.size() > 0 ? Integer.valueOf(list.get(0).get_id()) : 0;
        // Ends the refresh without a request when the top row is a local placeholder; with an
        // empty list the cursor 0 still requests the newest page.
        if (list.size() > 0 && prev_id <= 0) {
            onEnd("");
            return;
        }
        // The page comes back in onSuccess as tag newimgetlog and is prepended there.
        getPresenter().newimgetlog(prev_id);
    }

    /**
     * Each start calls sendFanKuiMsg and installs the live-message callback; onDestroy removes the
     * callback.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ChatRoomSocket.getInstance().sendFanKuiMsg();
        ChatRoomSocket.getInstance().setIMsgCallBack(imChatRoomMsgBean -> {
            // Skips the message once the activity is finishing or when the message has no content.
            // It calls sendFanKuiMsg again only for messages from someone other than the current
            // user, and scrolls only if the user is already near the bottom.
            if (mChatAdapter != null && !ChatActivity.this.isFinishing()) {
                if (imChatRoomMsgBean.getContent() != null) {
                    mChatAdapter.addNextMyDate(imChatRoomMsgBean);
                    if (imChatRoomMsgBean.getFrom_id() != UserUtil.getInstance().getUserId()) {
                        ChatRoomSocket.getInstance().sendFanKuiMsg();
                    }
                    scrollToBottom(false);
                }

            }
        });
    }

    /**
     * Message currently being answered or acted on. It is set by the im_chat_send_item and
     * im_chat_send_order events and by onSelectOrder, and replaced in onSuccess. Send types 10,
     * 13, 14 and 15, takeOrder and the near_by_im join handler all dereference it.
     */
    private ImChatRoomMsgBean item;

    /**
     * Local id counter starting at 101; each placeholder row takes the next value so a later reply
     * can find that row through getMsgByMid.
     */
    private int mid = 101;
    /**
     * Newest placeholder or the row being resent; success handling and goOnSend locate and remove
     * the row through it.
     */
    private ImChatRoomMsgBean sending_bean = new ImChatRoomMsgBean();
    /**
     * For send type 88 it must be "image_send" for the path in msg to be read as a file and sent
     * as base64; any other value sends msg as plain content.
     */
    private String msg_type;
    /**
     * Resend queue. Its head is sent first, and goOnSend removes sending_bean and sends the next
     * row.
     */
    private List<ImChatRoomMsgBean> send_list = new ArrayList<>();
    /**
     * Mids of text and image sends awaiting a msg_send reply, oldest first. Each reply or msg_send
     * failure removes the front, so replies are matched to rows in request order.
     */
    private List<Integer> send_mids = new ArrayList<>();

    @OnClick({R.id.tv_find_order})
    void onclick(View v) {
        if (v.getId() == R.id.tv_find_order) {
            AppConfigBean.TransferBean transfer_bean = MainApplication.getInstance().getConfig().getTransfer();
            if (transfer_bean.getTransfer() == 1 && transfer_bean.getStaff_order() == 1) {
                IntentManager.intentToServiceUpdateActivity(2);
                return;
            }
            if (MainApplication.getInstance().getUserInfo().getStaff_status() == 0) {
                sendNext("我要找单", true);
            } else {
                ToastUtil.show("被封号的用户不能使用“我要找单”");
            }

        }
    }

    @Override
    public void onEventMainThread(EventBusParams object) {
        super.onEventMainThread(object);
        // Both keys open a one-picture panel; the picked or captured image comes back in
        // onActivityResult.
        if (object.key.equals("图片")) {
            mPannel = new TakePhotoPanel(this, false, 1);
            mPannel.takeOnlyPic();
        } else if (object.key.equals("拍摄")) {
            mPannel = new TakePhotoPanel(this, false, 1);
            mPannel.takeOnlyPhoto();
        } else if (object.key.equals("resend_msg_data")) {
            is_sendding = false;
            ImChatRoomMsgBean resendBean = (ImChatRoomMsgBean) object.object;
            if (!send_list.contains(resendBean)) {
                send_list.add(resendBean);
            }
            reSendMsg(resendBean);
            is_sendding = true;
        } else if (object.key.equals("network_link_notify2")) {
            if (!is_sendding) {
                is_sendding = true;
                setMsgSendFail();
                reSend();
            }
        } else if (object.key.equals("im_chat_send_item")) {
            // A card of item type 11 is marked read and answered with "是的" (type 10); other cards
            // send their selected text through sendNext, which usually maps it to 13.
            item = (ImChatRoomMsgBean) object.object;
            if (item.getItemType() == 11) {
                item.setIs_read(1);
                sendNext("是的", true);
            } else {
                sendNext(item.getSelect_str(), true);
            }
        } else if (object.key.equals("im_chat_send_text")) {
            sendNext((String) object.object, true);
        } else if (object.key.equals("im_chat_order_end")) {
            updateListMsg((ImChatRoomMsgBean) object.object);
        } else if (object.key.equals("im_chat_receive_find_order")) {
            // The pushed find-order message is appended, shown and reported as read.
            ImChatRoomMsgBean findOrderMsg = (ImChatRoomMsgBean) object.object;

            mChatAdapter.addNextMyDate(findOrderMsg);
            scrollToBottom(true);
            getPresenter().msg_read();
        } else if (object.key.equals("im_chat_send_order")) {
            // Only stores the message; a later step such as step_5 reads it.
            item = (ImChatRoomMsgBean) object.object;
        } else if (object.key.equals("im_chat_join_order_recommend")) {
            // Stored until onResume sends it as step_5.
            order_id = (int) object.object;
        } else if (object.key.equals("im_chat_join_order_near_by_im")) {
            try {
                JSONObject jsonObject = new JSONObject(item.getContent());
                List<ImOrderBean> list = ParserUtils.parseArray(jsonObject, ImOrderBean.class, new String[]{"orders"});
                imOrderBean.setStatus(3);
                for (int i = 0; i < list.size(); i++) {
                    // Matches by order id and replaces only the first match; if none matches, the
                    // order list is written back as it was.
                    if (list.get(i).getId() == imOrderBean.getId()) {
                        list.set(i, imOrderBean);
                        break;
                    }
                }
                String content_json = ParserUtils.getJsonStringValue(jsonObject, "text");
                item.setContent("{\"type\":\"near_by_im\",\"text\":" + content_json + ",\"orders\":" + JSON.toJSONString(list) + "}");
                mChatAdapter.notifyItemChanged(item.getIndex(), item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (object.key.equals("im_chat_join_order_refresh_im")) {
            // Asks the server for step_5 with the current order_id, which may be 0 here.
            sendMsg("", 15, true);
        }
    }

    /**
     * Walks from newest to oldest and marks read every unread row with the same _id as the given
     * message, rebinding each changed row.
     */
    private void updateListMsg(ImChatRoomMsgBean imChatRoomMsgBean) {
        List<ImChatRoomMsgBean> msg_list = mChatAdapter.getData();
        for (int i = msg_list.size() - 1; i >= 0; i--) {
            ImChatRoomMsgBean bean = msg_list.get(i);
            if (bean.get_id().equals(imChatRoomMsgBean.get_id()) && bean.getIs_read() == 0) {
                bean.setIs_read(1);
                mChatAdapter.setData(i, bean);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                try {
                    checkPhonePicPath = mPannel.getPhotoHelper().getCameraFilePath();
                    if (!TextUtils.isEmpty(checkPhonePicPath)) {
                        msg_type = "image_send";
                        sendMsg(checkPhonePicPath, 88, true);
                        ekBar.OnSoftClose();
                        KeyboardUtils.hideSoftInput(this);
                        ekBar.getEtChat().setText("");
                        scrollToBottom(true);
                    } else {
                        ToastUtil.show("获取图片失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show("获取图片失败");
                }

            }
        } else if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                try {
                    checkPhonePicPath = getPresenter().getGalleryPhotoPath(data);
                    if (!TextUtils.isEmpty(checkPhonePicPath)) {
                        msg_type = "image_send";
                        sendMsg(checkPhonePicPath, 88, true);
                        ekBar.OnSoftClose();
                        KeyboardUtils.hideSoftInput(this);
                        ekBar.getEtChat().setText("");
                        scrollToBottom(true);
                    } else {
                        ToastUtil.show("获取图片失败");
                    }
                } catch (Exception e) {
                    ToastUtil.show("获取图片失败");
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == ADDRESS_REQUESTCODE) {
            tip = data.getParcelableExtra("address");
            if (tip == null) {
                return;
            }
            // This string is only logged; the row is filled from the geocode result instead.
            String addr = tip.getDistrict() + tip.getName();
            getPCA(tip);
            LogUtil.d("addr ----------- " + addr);
        }
    }

    /**
     * Starts an asynchronous AMap reverse geocode of the tip's point within 200 m, using AMap's
     * own coordinate type. The result arrives in onRegeocodeSearched. If the search client cannot
     * be created, the exception is printed and no result comes back.
     */
    private void getPCA(Tip tip) {
        try {
            GeocodeSearch geocodeSearch = new GeocodeSearch(context);
            geocodeSearch.setOnGeocodeSearchListener(this);

            LatLonPoint latLonPoint = tip.getPoint();
            LatLonPoint latLonPoint2 = new LatLonPoint(latLonPoint.getLatitude(), latLonPoint.getLongitude());
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint2, 200, "autonavi");
            geocodeSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        address = regeocodeResult.getRegeocodeAddress();
        mChatAdapter.setAddress(address);
        if (holder != null) {
            LatLonPoint latLonPoint = tip.getPoint();
            int position = holder.getPosition();
            ImChatRoomMsgBean imChatRoomMsgBean = getListData().get(position);
            // The is_update_addr flag makes sendMsg treat a later "是的" on this row as a fresh step
            // 1 that sends this row's stored address.
            imChatRoomMsgBean.setIs_update_addr(true);

            try {
                imChatRoomMsgBean.setCity(address.getCity());
                imChatRoomMsgBean.setArea(address.getDistrict());
                imChatRoomMsgBean.setAddress(tip.getName());
                // A null district becomes "", so the value is just the tip's address instead of
                // starting with "null".
                imChatRoomMsgBean.setAddress_info((tip.getDistrict() == null ? "" : tip.getDistrict()) + tip.getAddress());
                ImFindOrderBean imFindOrderBean = ParserUtils.parseObject(new JSONObject(imChatRoomMsgBean.getContent()), ImFindOrderBean.class);
                ImFindOrderBean.AddressBean addressBean = imFindOrderBean.getAddress();
                // Coordinates come from the picked tip and are stored as strings, e.g. 31.23
                // becomes "31.23"; province, city and district come from the geocode.
                addressBean.setLat(latLonPoint.getLatitude() + "");
                addressBean.setLon(latLonPoint.getLongitude() + "");
                addressBean.setProvince(address.getProvince());
                addressBean.setCity(address.getCity());
                addressBean.setDistrict(address.getDistrict());
                addressBean.setBrief(tip.getName());
                addressBean.setDetail(address.getFormatAddress());
                imFindOrderBean.setAddress(addressBean);
                imChatRoomMsgBean.setContent(JSON.toJSONString(imFindOrderBean));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            mChatAdapter.setData(position, imChatRoomMsgBean);
        }
    }

    //初始化控件
    private void initEmoticonsKeyBoardBar() {
        // The send button sends the typed text as a new type-1 message. The function button
        // toggles the extra panel and scrolls so the last message stays visible.
        ekBar.addOnResizeListener(this);
        ekBar.getBtnSend().setOnClickListener(v -> sendMsg(ekBar.getEtChat().getText().toString(), 1, true));

        ekBar.getViewFuctionBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ekBar.fuctionBtnClick();
                ekBar.requestLayout();
                scrollToBottom(true);
            }
        });
    }

    /**
     * send_type 12 is step_1 (find order), 1 is text, 13 and 14 (没有满意的) are step_2_answer, 10 is
     * step_1_answer and 15 is step_5. 88 is an image. Types 13, 14, 10 and 15 read item, so it must
     * have been set earlier. add is true for a new message and false for a resend of the row at sending_bean.
     */
    private void sendMsg(String msg, int send_type, boolean add) {

        if (send_type == 12) {
            // Step 1 needs a verified identity, a staff_status other than 1 and a known address.
            // If no address is known, it asks for location permission and returns without adding a
            // row; the permission callback does not retry the send.
            if (!UserUtil.getInstance().hasCertificationPerson()) {
                ToastUtil.show("当前账号未实名，无法使用找单功能");
                return;
            }
            if (UserUtil.getInstance().getUser().getStaff_status() == 1) {
                ToastUtil.show("当前账号未实名，无法使用找单功能");
                return;
            }
            RegeocodeAddress regeocodeAddress = MainApplication.getInstance().getAddress();
            if (regeocodeAddress == null) {
                PermissionUtil.requestLocationPermission(this, mPermissions);
                return;
            }
            // The placeholder is typed step_1 so that the msg_find_order reply can remove it
            // through removeMsgStep.
            addLoadingMsg("step_1", "receiver_loadding", msg, add);
            msg_type = "step_1";
            Map<String, Object> params = new HashMap<>();
            params.put("msg_source", "find_order");
            params.put("msg_type", msg_type);
            params.put("to_sign", "customer");
            params.put("province", regeocodeAddress.getProvince());
            params.put("city", regeocodeAddress.getCity());
            params.put("district", regeocodeAddress.getDistrict());
            params.put("township", regeocodeAddress.getTownship());
            params.put("brief", regeocodeAddress.getFormatAddress());
            params.put("lat", MainApplication.getInstance().getLat());
            params.put("lon", MainApplication.getInstance().getLon());
            // When the answered card had its address changed through the picker, the request
            // reuses the card's _id and overrides the location fields with the address stored in
            // the card's JSON content.
            if (item != null && item.isIs_update_addr()) {
                params.put("_id", item.get_id());
                try {
                    ImFindOrderBean imFindOrderBean = ParserUtils.parseObject(new JSONObject(item.getContent()), ImFindOrderBean.class);
                    ImFindOrderBean.AddressBean addressBean = imFindOrderBean.getAddress();
                    params.put("province", addressBean.getProvince());
                    params.put("city", addressBean.getCity());
                    params.put("district", addressBean.getDistrict());
                    params.put("township", addressBean.getTownship());
                    params.put("brief", addressBean.getBrief());
                    params.put("lat", addressBean.getLat());
                    params.put("lon", addressBean.getLon());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            getPresenter().msg_find_order(params);
        } else if (send_type == 1) {
            addLoadingMsg("text", "send_loadding", msg, add);
            msg_type = "text";
            Map<String, Object> params = new HashMap<>();
            params.put("msg_source", "customer");
            params.put("msg_type", msg_type);
            params.put("to_sign", "customer");
            params.put("content", msg);
            // Records the placeholder's mid so the matching msg_send reply replaces this row.
            send_mids.add(sending_bean.getMid());
            getPresenter().msg_send(params);
        } else if (send_type == 13 || send_type == 14) {
            addLoadingMsg("step_2_answer", "send_loadding", msg, add);
            msg_type = "step_2_answer";
            Map<String, Object> params = new HashMap<>();
            params.put("msg_source", "find_order");
            params.put("msg_type", msg_type);
            params.put("to_sign", "customer");
            // The server request takes text and select from item; msg only labels the local row.
            params.put("msg_id", item.getMsg_id());
            params.put("text", item.getSelect_str());
            params.put("select", item.getSelect());
            getPresenter().msg_find_order(params);
        } else if (send_type == 10) {
            boolean is_update_addr = item.isIs_update_addr();
            // With an updated address the answer is replaced by a new step 1 request (type 12)
            // carrying that address, not a step_1_answer.
            if (!is_update_addr) {
                addLoadingMsg("step_1_answer", "send_loadding", msg, add);
                msg_type = "step_1_answer";
                Map<String, Object> params = new HashMap<>();
                params.put("msg_source", "find_order");
                params.put("msg_type", msg_type);
                params.put("to_sign", "customer");
                params.put("msg_id", item.getMsg_id());
                params.put("text", msg);
                params.put("select", 1);
                getPresenter().msg_find_order(params);
            } else {
                sendMsg("是的", 12, add);
            }

        } else if (send_type == 15) {
            // No placeholder row is added for this type.
            msg_type = "step_5";
            Map<String, Object> params = new HashMap<>();
            params.put("msg_source", "find_order");
            params.put("msg_type", msg_type);
            params.put("to_sign", "customer");
            params.put("msg_id", item.getMsg_id());
            params.put("order_id", order_id);
            getPresenter().msg_find_order(params);
            order_id = 0;
        } else if (send_type == 88) {
            // On a resend the row's content is the file path, which is why reSendMsg sets msg_type
            // to "image_send" before calling here.
            addImageSendding(msg, add);
            Map<String, Object> params = new HashMap<>();
            if (msg_type.equals("image_send")) {

                // The file is decoded, passed through compressBitmap with 1024 and base64-encoded
                // into a nested content map typed jpg.
                String base64 = BitmapABase64.bitmapToBase64(BitmapABase64.compressBitmap(BitmapFactory.decodeFile(msg), (long) (1024)));
                Map<String, Object> content = new HashMap<>();
                content.put("type", "jpg");
                content.put("content", base64);
                params.put("content", content);
            } else {
                params.put("content", msg);
            }
            params.put("msg_source", "customer");
            params.put("msg_type", "image");
            params.put("to_sign", "customer");
            send_mids.add(sending_bean.getMid());
            getPresenter().msg_send(params);
        }
    }

    /**
     * Scrolls after a layout pass so newly added rows are counted. The targets are checked again
     * inside the posted runnable because it runs later.
     */
    public void scrollToBottom(boolean is_bottom) {
        if (mRecyclerList != null && mChatAdapter != null) {
            mRecyclerList.requestLayout();
            mRecyclerList.post(new Runnable() {
                @Override
                public void run() {
                    if (mRecyclerList != null && mChatAdapter != null) {
                        if (is_bottom) {
                            // Position equals the data size, which is past the last message and
                            // onto the footer added in initView.
                            mRecyclerList.scrollToPosition(mChatAdapter.getData().size());
                        } else {
                            int lastVisibleItemPosition = ((LinearLayoutManager) mRecyclerList.getLayoutManager()).findLastVisibleItemPosition();
                            // Follows new messages only when the user is near the end. With 20
                            // items, a last visible position of 18 or 19 scrolls down, but 15
                            // stays put, so reading older history is not interrupted.
                            if (lastVisibleItemPosition + 2 == mChatAdapter.getItemCount() || lastVisibleItemPosition + 1 == mChatAdapter.getItemCount()) {
                                mRecyclerList.scrollToPosition(mChatAdapter.getData().size());
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void OnSoftPop(int height) {
        ekBar.OnSoftPop(height);
        ekBar.requestLayout();
        scrollToBottom(true);
    }

    @Override
    public void OnSoftClose() {
        ekBar.OnSoftClose();
        scrollToBottom(true);
    }

    private boolean is_destroy;

    /**
     * Clears the singleton socket's callback so it stops calling into this finished activity.
     */
    @Override
    public void onDestroy() {
        is_destroy = true;
        ChatRoomSocket.getInstance().setIMsgCallBack(null);
        super.onDestroy();
    }

    @Override
    public void onSelectAddr(BaseViewHolder holder) {
        this.holder = holder;
        IntentManager.intentToAddressPickerActivity(activity, ADDRESS_REQUESTCODE, "");
    }

    private long lastClickTime;
    /**
     * Order chosen in onSelectOrder, read later by takeOrder and the near_by_im join handler.
     */
    private ImOrderBean imOrderBean;

    @Override
    public void onSelectOrder(ImChatRoomMsgBean imChatRoomMsgBean, ImOrderBean imOrderBean) {
        item = imChatRoomMsgBean;
        this.imOrderBean = imOrderBean;
        if (imChatRoomMsgBean.getMsg_type().equals("near_by_im")) {
            getPresenter().job_check(imOrderBean.getId());
        } else {
            takeOrder();
        }
    }

    @Override
    public void onSend(ImChatRoomMsgBean mChatRoomMsgBean) {
        is_sendding = false;
        if (!send_list.contains(mChatRoomMsgBean)) {
            send_list.add(mChatRoomMsgBean);
        }
        reSendMsg(mChatRoomMsgBean);
        is_sendding = true;
    }

    /**
     * Searches from newest to oldest, so the latest row of that type is returned, or -1 when none
     * exists.
     */
    private int getMsgByType(String msg_type) {
        List<ImChatRoomMsgBean> msg_list = mChatAdapter.getData();
        for (int i = msg_list.size() - 1; i >= 0; i--) {
            if (msg_list.get(i).getType().equals(msg_type)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Send status 1 marks a row still sending and 0 a failed one; every sending row is flipped to
     * failed and rebound.
     */
    private void setMsgSendFail() {
        List<ImChatRoomMsgBean> msg_list = mChatAdapter.getData();
        for (int i = 0; i < msg_list.size(); i++) {
            if (msg_list.get(i).getSendStatus() == 1) {
                ImChatRoomMsgBean bean = mChatAdapter.getData().get(i);
                bean.setSendStatus(0);
                mChatAdapter.setData(i, bean);
            }
        }
    }

    /**
     * Rebuilds the queue from all failed rows in list order, oldest first, and sends the first
     * one. With nothing to send, the run ends.
     */
    private void reSend() {
        send_list.clear();
        List<ImChatRoomMsgBean> msg_list = mChatAdapter.getData();
        for (int i = 0; i < msg_list.size(); i++) {
            if (msg_list.get(i).getSendStatus() == 0) {
                ImChatRoomMsgBean bean = mChatAdapter.getData().get(i);
                send_list.add(bean);
            }
        }
        if (send_list.size() > 0) {
            reSendMsg(send_list.get(0));
        } else {
            is_sendding = false;
        }
    }

    /**
     * Makes the row sending_bean, so the send path updates that existing row (add false) through
     * its mid. A row type outside the listed five matches no case and sends nothing.
     */
    private void reSendMsg(ImChatRoomMsgBean mChatRoomMsgBean) {
        sending_bean = mChatRoomMsgBean;
        int sendType = -1;
        String type = mChatRoomMsgBean.getType();
        switch (type) {
            case "step_1":
                sendType = 0;
                break;
            case "text":
                sendType = 1;
                break;
            case "step_1_answer":
                sendType = 2;
                break;
            case "step_2_answer":
                sendType = 3;
                break;
            case "image_send":
                sendType = 4;
                break;
        }
        switch (sendType) {
            case 0:
                String msg = "我要找单";
                sendNext(msg, false);
                break;
            case 1:
                sendMsg(mChatRoomMsgBean.getContent(), 1, false);
                break;
            case 2:
                sendNext("是的", false);
                break;
            case 3:
                // The stored text is mapped again by sendNext, e.g. "没有满意的" goes out as type 14.
                sendNext(mChatRoomMsgBean.getContent(), false);
                break;
            case 4:
                msg_type = "image_send";
                sendMsg(mChatRoomMsgBean.getContent(), 88, false);
                break;
        }
    }

    /**
     * The msg_type parameter becomes the row's message type and hides the field of the same name,
     * which is left unchanged here. A resend flips the existing row back to sending instead of
     * adding one.
     */
    private void addLoadingMsg(String type, String msg_type, String msg, boolean add) {
        if (add) {
            addMsg(type, msg_type, msg);
        } else {
            updateMsg(getMsgByMid(sending_bean.getMid()));
        }
        ekBar.getEtChat().setText("");
        scrollToBottom(true);
    }

    /**
     * Image rows get _id "-3", which loadData treats as not yet stored on the server, and the file
     * path as their content, which a resend re-reads.
     */
    private void addImageSendding(String msg, boolean add) {
        if (add) {
            ImChatRoomMsgBean chatRoomMsgBean = new ImChatRoomMsgBean();
            chatRoomMsgBean.setType("image_send");
            chatRoomMsgBean.setMsg_source("customer");
            chatRoomMsgBean.setSign("employee");
            chatRoomMsgBean.setMsg_type("image_send");
            chatRoomMsgBean.setContent(msg);
            chatRoomMsgBean.set_id("-3");
            chatRoomMsgBean.setMid(mid++);
            chatRoomMsgBean.setSendStatus(1);
            mChatAdapter.addNextMyDate(chatRoomMsgBean);
            sending_bean = chatRoomMsgBean;
        } else {
            updateMsg(getMsgByMid(sending_bean.getMid()));
        }
        ekBar.getEtChat().setText("");
        scrollToBottom(true);
    }

    /**
     * Returns the first row with that mid, or -1 when none matches.
     */
    private int getMsgByMid(int mid) {
        List<ImChatRoomMsgBean> msg_list = mChatAdapter.getData();
        for (int i = 0; i < msg_list.size(); i++) {
            if (msg_list.get(i).getMid() == mid) {
                return i;
            }
        }
        return -1;
    }

    private void updateMsg(int index) {
        ImChatRoomMsgBean bean = mChatAdapter.getData().get(index);
        bean.setSendStatus(1);
        mChatAdapter.setData(index, bean);
    }

    /**
     * Text and find-order placeholders get _id "-1" and the next mid, and become sending_bean.
     */
    private void addMsg(String type, String msg_type, String msg) {
        ImChatRoomMsgBean chatRoomMsgBean = new ImChatRoomMsgBean();
        chatRoomMsgBean.setMid(mid++);
        chatRoomMsgBean.setType(type);
        chatRoomMsgBean.setMsg_type(msg_type);
        chatRoomMsgBean.setContent(msg);
        chatRoomMsgBean.setSendStatus(1);
        chatRoomMsgBean.set_id("-1");
        mChatAdapter.addNextMyDate(chatRoomMsgBean);
        sending_bean = chatRoomMsgBean;
    }

    @Override
    public void onSuccess(String tag, Object o) {
        super.onSuccess(tag, o);
        if (tag.equals("chatreadall")) {
            LDateFireFeelNumsBean bean = FireFeelNumLiveDate.getInstance().getValue();
            bean.setChatUnReadNum(0);
            FireFeelNumLiveDate.getInstance().setValue(bean);
        } else if (tag.equals("job_check")) {
            takeOrder();
        } else if (tag.equals("msg_find_order")) {
            // The step_1 loading row is removed before the server's messages are added.
            if (sending_bean.getType().equals("step_1")) {
                removeMsgStep(sending_bean.getType());
            }
            List<ImChatRoomMsgBean> send_bean = (List<ImChatRoomMsgBean>) o;
            for (int i = 0; i < send_bean.size(); i++) {
                ImChatRoomMsgBean chatRoomMsgBean = send_bean.get(i);
                // These message types mark every unread row in the list as read.
                if (chatRoomMsgBean.getMsg_type().equals("step_1") || chatRoomMsgBean.getMsg_type().equals("step_2_answer") || chatRoomMsgBean.getMsg_type().equals("step_5")) {
                    setMsgListRead();
                }
                if (chatRoomMsgBean.getMsg_type().equals("find_order_end")) {
                    ToastUtil.show(chatRoomMsgBean.getContent());
                } else if (chatRoomMsgBean.getMsg_type().equals("step_1_answer") || chatRoomMsgBean.getMsg_type().equals("step_2_answer")) {
                    // An answer replaces its own placeholder, found through sending_bean's mid,
                    // and is marked sent with status 2.
                    int index = getMsgByMid(sending_bean.getMid());
                    chatRoomMsgBean.setSendStatus(2);
                    mChatAdapter.setData(index, chatRoomMsgBean);
                    if (chatRoomMsgBean.getMsg_type().equals("step_1_answer")) {
                        EventBusManager.post("open_find_order");
                    }
                } else if (chatRoomMsgBean.getMsg_type().equals("step_5")) {
                    mChatAdapter.addNextMyDate(chatRoomMsgBean);
                    updateListMsg(chatRoomMsgBean);
                } else if (item != null && item.get_id().equals(chatRoomMsgBean.get_id())) {
                    item = chatRoomMsgBean;

                    item.setIs_read(1);
                    mChatAdapter.setData(getMsgPosition(item), item);
                    sendNext("是的", true);
                } else {
                    mChatAdapter.addNextMyDate(chatRoomMsgBean);
                }
            }
            scrollToBottom(true);
            goOnSend();
        } else if (tag.equals("msg_send")) {
            ImChatRoomMsgBean send_bean = (ImChatRoomMsgBean) o;
            send_bean.setSendStatus(2);
            // Takes the oldest waiting mid. Example: texts with mids 101 and 102 are sent quickly,
            // so the first reply replaces row 101 and the second row 102. If no row matches, the
            // reply is dropped.
            int index = getMsgByMid(send_mids.isEmpty() ? sending_bean.getMid() : send_mids.remove(0));
            if (index != -1) {
                mChatAdapter.setData(index, send_bean);
            }
            ekBar.getEtChat().setText("");
            goOnSend();
        } else if (tag.equals("newimdelalllog")) {
            mChatAdapter.clearAllDate();
            ToastUtil.show("清空消息成功");
        } else if (tag.equals("newimgetlog")) {
            // The size before prepending tells whether this was the first, empty load; only then
            // does the first page jump to the bottom.
            int size = mChatAdapter.getData().size();
            mChatAdapter.addPreMyDate((List<ImChatRoomMsgBean>) o);
            onEnd("");
            mRecyclerList.requestLayout();
            if (is_first_start) {
                is_first_start = false;
                if (size == 0) {
                    scrollToBottom(true);
                }
            }

        }
    }

    /**
     * Checks the same transfer flags as the find-order button. The grab type depends on whether
     * item is a near_by_im card, and a grab tip on the order must be confirmed in a dialog first.
     */
    private void takeOrder() {
        AppConfigBean.TransferBean transfer_bean = MainApplication.getInstance().getConfig().getTransfer();
        if (transfer_bean.getTransfer() == 1 && transfer_bean.getStaff_order() == 1) {
            IntentManager.intentToServiceUpdateActivity(2);
            return;
        }
        String take_type = item.getMsg_type().equals("near_by_im") ? "near_by_im" : "chat";
        if (!TextUtils.isEmpty(imOrderBean.getGrab_orders_tip())) {
            new CustomCommonDialog(this).setTitle("连单提示").setCancle("取消").setSure("确定").setContent(imOrderBean.getGrab_orders_tip()).setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onSure() {
                    showQiangDanGuiZe(imOrderBean, take_type);
                }

                @Override
                public void onCancle() {

                }
            }).show();
        } else {
            showQiangDanGuiZe(imOrderBean, take_type);
        }
    }

    /**
     * Outside a resend run it does nothing. Inside one it drops the finished row from the queue by
     * list equality and sends the next, or ends the run when the queue is empty.
     */
    private void goOnSend() {
        if (is_sendding) {
            send_list.remove(sending_bean);
            if (send_list.size() > 0) {
                reSendMsg(send_list.get(0));
            } else {
                is_sendding = false;
            }
        }
    }

    /**
     * Removes the newest row of that type, if any, and scrolls.
     */
    private void removeMsgStep(String msg_type) {
        int index = getMsgByType(msg_type);
        if (index != -1) {
            mChatAdapter.remove(index);
            scrollToBottom(true);
        }
    }

    private void setMsgListRead() {
        List<ImChatRoomMsgBean> msg_list = mChatAdapter.getData();
        for (int i = 0; i < msg_list.size(); i++) {
            ImChatRoomMsgBean bean = msg_list.get(i);
            if (bean.getIs_read() == 0) {
                bean.setIs_read(1);
                mChatAdapter.setData(i, bean);
            }
        }
    }

    /**
     * Finds the first row with the same _id. When none matches it returns 0 instead of -1, so the
     * caller's setData targets the first row.
     */
    private int getMsgPosition(ImChatRoomMsgBean data) {
        List<ImChatRoomMsgBean> msg_list = mChatAdapter.getData();
        for (int i = 0; i < msg_list.size(); i++) {
            if (msg_list.get(i).get_id().equals(data.get_id())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * In full-screen mode the input bar gets key events first, and normal dispatch runs only when
     * it does not consume them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 如果处于全屏模式
        if (EmoticonsKeyboardUtils.isFullScreen(this)) {
            boolean isConsume = ekBar.dispatchKeyEventInFullScreen(event);
            return isConsume ? isConsume : super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    @Override
    protected String initTitleContent() {
        return "在线客服";
    }

    /**
     * Used when a find-order request finds no known address. A full grant starts an AMap location
     * client. Each fix writes its coordinates into the application, even when the error code is
     * non-zero, and the client is stopped and destroyed after the first fix with error code 0.
     */
    private OnPermissionCallback mPermissions = new OnPermissionCallback() {
        @Override
        public void onGranted(List<String> permissions, boolean all) {
            if (all) {
                try {

                    AMapLocationClient mLocationClient = new AMapLocationClient(context);
                    mLocationClient.setLocationListener(amapLocation -> {
                        double lat = amapLocation.getLatitude();
                        double lon = amapLocation.getLongitude();
                        MainApplication.getInstance().setLocation(lat, lon);
                        if (amapLocation.getErrorCode() == 0) {
                            mLocationClient.stopLocation();
                            mLocationClient.onDestroy();
                        }
                    });
                    // 启动定位
                    mLocationClient.startLocation();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } else {
                dismissProgressDialog();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            dismissProgressDialog();
            // A permanent denial shows a dialog whose confirm opens the permission settings; a
            // plain denial only shows a toast.
            if (never) {
                if (location_dialog == null) {
                    location_dialog = new CustomCommonDialog(mContext);
                }
                location_dialog.hide();
                location_dialog.setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title)).setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        PermissionUtil.goPermissionActivity(mContext);
                    }

                    @Override
                    public void onCancle() {

                    }
                }).show();
            } else {
                ToastUtil.show(R.string.comm_toast_permission_fail);
            }
        }
    };


    /**
     * A new presenter for each grab, so it has that order's pay type.
     */
    private void showQiangDanGuiZe(ImOrderBean imOrderBean, String take_type) {
        // startQiangDan gets the order id and whether the grab came from a near_by_im card or a
        // chat card.
        mQiangDanPresenter = new QiangDanPresenter(getPresenter(), null, activity, imOrderBean.getPay_type());
        mQiangDanPresenter.startQiangDan(imOrderBean.getId(), take_type);
    }


    /**
     * On confirm the presenter deletes the whole history; the local list is cleared only when the
     * newimdelalllog reply succeeds.
     */
    private void showClearTip() {
        new CustomCommonDialog(context)
                .setTitle("确定要清空消息吗？")
                .setContent("确认后，求职消息的全部聊天消息将会被删除")
                .setCancle("取消")
                .setSure("清空")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        getPresenter().newimdelalllog();
                    }

                    @Override
                    public void onCancle() {
                    }
                }).show();
    }

    @Override
    public void onFailure(String tag, int errorCode, String message) {
        super.onFailure(tag, errorCode, message);
        // Order-accept, find-order and send failures show the server message.
        if (tag.equals("ORDERACCEPT") || tag.equals("msg_find_order") || tag.equals("msg_send")) {
            ToastUtil.show(message);
            // Dropping the front mid keeps send_mids aligned with later msg_send replies.
            if (tag.equals("msg_send") && !send_mids.isEmpty()) {
                send_mids.remove(0);
            }
            if (message.equals("网络不给力")) {
                is_network_link = false;
            }
            if (tag.equals("msg_find_order") || tag.equals("msg_send")) {
                // Ten seconds later every row still sending is marked failed and the resend run
                // ends, so the next reconnect notice can start a new run.
                new Handler().postDelayed(() -> runOnUiThread(() -> {
                    setMsgSendFail();
                    is_sendding = false;
                }), 10000);
            }
        } else if (tag.equals("job_check")) {
            // A failed job check shows its message, and takeOrder is not called.
            ToastUtil.show(message);
        }
    }

    private void initData() {
    }

}
