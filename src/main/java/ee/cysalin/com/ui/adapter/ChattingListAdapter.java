/*
 * Binds a chat conversation into a RecyclerView as rows of several layouts: plain text, images, an
 * interview invitation, an image strip, system lines, loading rows and service cards for
 * questions, label choices, order lists, satisfaction, recommendations and taking orders. The
 * constructor maps each item type to a layout, and convert binds a row by showing a time header
 * unless it equals the previous row's time, then filling views by type and wiring clicks. Taps on
 * cards change the message bean, put it back with setData and post it on the event bus, while host
 * listeners receive invite replies, address picks, order picks and image resends. History is
 * prepended through addPreMyDate, which grows sqlStartIndex so label cards can turn a position
 * captured at bind time into the current one. New messages are appended, and sendNextImgMsg adds a
 * pending image row, compresses and uploads the file, sends the returned path over the chat socket
 * and updates the row's status.
 */
package ee.cysalin.com.ui.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.Constants;
import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.anetwork.ParserUtils;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.upload.UploadCallBack;
import ee.cysalin.com.api.upload.UploadProgressListener;
import ee.cysalin.com.api.upload.UploadUtil;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ChatMsgContentBean;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.bean.ImFindOrderBean;
import ee.cysalin.com.bean.ImOrderBean;
import ee.cysalin.com.bean.MsgItemBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.MapNavUtil;
import ee.cysalin.com.util.TextColorUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 聊天内容主页面Adapter
 */
public class ChattingListAdapter extends BaseMultiItemQuickAdapter<ImChatRoomMsgBean, BaseViewHolder> {

    /**
     * Receives invite replies from the interview card as the message id plus 0 for refuse or 1 for
     * accept; setChatItemListener writes this same field, so the last setter called wins.
     */
    private IonAccpetListener listener;
    /**
     * Chat partner whose head_url fills the avatar on received text and interview rows; while it
     * is null those avatars are left unloaded.
     */
    private ImBean formUser;
    /**
     * Number of history rows prepended since the last clear. A label card bound at position 4 with
     * this at 0 keeps index 4; after 10 more history rows arrive this becomes 10 and a tap writes
     * to 4 + 10 = 14, where the card now sits.
     */
    int sqlStartIndex = 0;
    //默认图片
    private int deafual_img = R.mipmap.icon_kefu;
    /**
     * deafual_img is the placeholder for the partner's avatar and for the image strip avatar,
     * while this one is the placeholder for the user's own avatar on sent text and image rows.
     */
    private int deafual_img_u = R.mipmap.icon_default_payhead;
    /**
     * Formats numeric time headers, which hold epoch seconds and are multiplied by 1000 before
     * formatting.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats only the start and end hours of an interview invitation.
     */
    private SimpleDateFormat df2 = new SimpleDateFormat("HH:mm");


    /**
     * Reverse-geocoded address used to prefill empty locations on question and change cards; it is
     * read from the application at construction and can be replaced through setAddress.
     */
    private RegeocodeAddress address;
    /**
     * Current coordinates read once from the application; element 0 is written as latitude and
     * element 1 as longitude.
     */
    private final double[] location;
    /**
     * Used to inflate label views and to build the nested order list; convert loads images and
     * starts activities through the base adapter's mContext.
     */
    private Context context;

    /**
     * The base adapter starts with no data, and each item type from getItemType must match one of
     * the addItemType calls below to get a layout.
     */
    public ChattingListAdapter(Context context) {
        super(null);
        address = MainApplication.getInstance().getAddress();
        this.context = context;
        location = MainApplication.getInstance().getLocation();
        // Types 0 to 5 pair a sent layout (even) with a received layout (odd) for text, image and
        // position content.
        addItemType(0, R.layout.jmui_chat_item_send_text);
        addItemType(1, R.layout.jmui_chat_item_receive_text);
        addItemType(2, R.layout.jmui_chat_item_send_image);
        addItemType(3, R.layout.jmui_chat_item_receive_image);
        addItemType(4, R.layout.jmui_chat_item_send_position);
        addItemType(5, R.layout.jmui_chat_item_receive_position);
        addItemType(6, R.layout.jmui_chat_item_receive_other);
        addItemType(7, R.layout.jmui_chat_item_receive_zhizhi);
        addItemType(11, R.layout.jmui_chat_item_receive_quetion);
        addItemType(12, R.layout.jmui_chat_item_receive_order_type);
        addItemType(13, R.layout.jmui_chat_item_receive_order_list);
        addItemType(14, R.layout.jmui_chat_item_receive_satisfied);
        addItemType(15, R.layout.jmui_chat_item_receive_change);
        addItemType(16, R.layout.jmui_chat_item_receive_recommend);
        addItemType(17, R.layout.jmui_chat_item_receive_take_order);
        // Types 18 and 19 are the sending and receiving loading rows; they have no case in the
        // switch of convert and are bound only by the msg_type checks at its top.
        addItemType(18, R.layout.jmui_chat_item_send_loading);
        addItemType(19, R.layout.jmui_chat_item_receiver_loading);

    }

    /**
     * For the old IM screens (CharImActivity, CharIm2Activity), which build the adapter without a
     * context: the application context is used.
     */
    public ChattingListAdapter() {
        // Falls back to the application as context, so image previews rely on the new-task flag
        // set in lookImg and the interview card's navigation cast to Activity needs an Activity
        // context.
        this(MainApplication.getInstance());
    }


    /**
     * Called when the resend button of a sent image row is tapped; while it is null that tap does
     * nothing.
     */
    private IonSendImageListener sendImageListener;

    public void setSendImageListener(IonSendImageListener sendImageListener) {
        this.sendImageListener = sendImageListener;
    }


    /**
     * Only rows bound after this call use the new address, and only while their latitude is still
     * empty.
     */
    public void setAddress(RegeocodeAddress address) {
        this.address = address;
    }

    /**
     * Receives the order chosen through the per-order action of an order list card; without it
     * that action does nothing.
     */
    public void setSelectOrderListener(IonSelectOrderListener selectOrderListener) {
        this.selectOrderListener = selectOrderListener;
    }

    /**
     * Receives the holder of a question or change card whose address row was tapped, so the host
     * can update that row.
     */
    public void setSelectAddrListener(IonSelectAddrListener selectAddrListener) {
        this.selectAddrListener = selectAddrListener;
    }

    private IonSelectOrderListener selectOrderListener;
    private IonSelectAddrListener selectAddrListener;

    /**
     * Sets the invite reply receiver directly; see setChatItemListener for the other way in.
     */
    public void setListener(IonAccpetListener listener) {
        this.listener = listener;
    }

    public void setFormUser(ImBean formUser) {
        this.formUser = formUser;
    }

    /**
     * Invite replies go to the listener through the same invite buttons as IonAccpetListener: 0
     * refuses, 1 accepts.
     */
    public void setChatItemListener(ChatItemListener chatItemListener) {
        // A method reference adapts ChatItemListener to IonAccpetListener, so the invite buttons
        // call onInviteAction with the same id and 0 or 1; passing null clears the field.
        this.listener = chatItemListener == null ? null : chatItemListener::onInviteAction;
    }

    /**
     * The chat partner, whose avatar the received rows show.
     */
    public void setChatPeer(ImBean chatPeer) {
        // Only delegates to setFormUser.
        setFormUser(chatPeer);
    }

    /**
     * Replaces all rows.
     */
    public void setMessageList(List<ImChatRoomMsgBean> list) {
        // Only replaces the data; sqlStartIndex keeps its value, as only clearAllDate resets it.
        setNewData(list);
    }

    /**
     * Appends one row at the end.
     */
    public void addMessage(ImChatRoomMsgBean message) {
        // A null message is ignored by addNextMyDate.
        addNextMyDate(message);
    }

    /**
     * Binds one row in three steps: loading indicators chosen by msg_type, the time header
     * compared with the previous row, then views and listeners chosen by item type. msg_type must
     * be non-null, as equals is called on it first.
     */
    @Override
    protected void convert(BaseViewHolder helper, ImChatRoomMsgBean item) {
        //发送中/接收中的加载消息
        if (item.getMsg_type().equals("send_loadding")) {
            // Status 0 shows the resend button, 1 shows the animated spinner, and any other value
            // (2 after a send succeeds) hides both.
            ImageView jmui_sending_iv = (ImageView) helper.getView(R.id.jmui_sending_iv);
            ImageView jmui_fail_resend_ib = (ImageView) helper.getView(R.id.jmui_fail_resend_ib);
            TextView text_receipt = ((TextView) helper.getView(R.id.text_receipt));
            text_receipt.setText(item.getContent());
            if (item.getSendStatus() == 0) {
                jmui_sending_iv.setVisibility(View.GONE);
                jmui_fail_resend_ib.setVisibility(View.VISIBLE);
            } else if (item.getSendStatus() == 1) {

                // The GIF is loaded on every bind into the spinner view.
                Glide.with(mContext).asGif().load(R.mipmap.loading).into(jmui_sending_iv);
                jmui_sending_iv.setVisibility(View.VISIBLE);
                jmui_fail_resend_ib.setVisibility(View.GONE);

            } else {//消息发送成功
                jmui_sending_iv.setVisibility(View.GONE);
                jmui_fail_resend_ib.setVisibility(View.GONE);
            }
            // The resend tap only posts the item under "resend_msg_data"; the resend itself is
            // left to whoever subscribes to that event.
            jmui_fail_resend_ib.setOnClickListener(v -> EventBusManager.post("resend_msg_data", item));
        } else if (item.getMsg_type().equals("receiver_loadding")) {
            ImageView jmui_sending_iv = (ImageView) helper.getView(R.id.jmui_sending_iv);
            Glide.with(mContext).asGif().load(R.mipmap.receiver_loading).into(jmui_sending_iv);
        }

        // Stays "" for the first row, so the first row shows its time unless its own time is "".
        String if_time_show = "";
        //取出上一条
        if (helper.getPosition() > 0) {
            // getTime is preferred and created_at is the fallback, the same order used for the
            // current row below.
            if_time_show = getData().get(helper.getPosition() - 1).getTime();
            if (if_time_show == null) {
                if_time_show = getData().get(helper.getPosition() - 1).getCreated_at();
            }
        }
        //取出当前条数
        String msgTime = item.getTime();
        // With both fields null the header is not touched, as the check below needs a non-null
        // time.
        if (msgTime == null) msgTime = item.getCreated_at();
        //是否需要显示时间
        TextView tv = helper.getView(R.id.jmui_send_time_txt);


        //如果某条message发的时间和上面一条一样，前者就隐藏
        if (msgTime != null && if_time_show != null && tv != null) {
            //设置当前消息显示时间
            tv.setVisibility(View.VISIBLE);
            // A row whose time string equals the previous row's hides its header, so a burst of
            // messages with the same time shows one header.
            if (if_time_show != null && if_time_show.equals(msgTime)) {
                tv.setText("");
                tv.setVisibility(View.GONE);
            } else if (msgTime.contains("-")) {
                // A time containing "-" is taken as already formatted and shown as is.
                tv.setText(msgTime);
            } else {
                // Other times are read as epoch seconds, so "90" becomes 90000 ms and is formatted
                // with df; system rows of type 6 skip this, and a value that is not a number is
                // shown raw.
                if (item.getItemType() != 6) {
                    try {
                        tv.setText(TimeUtils.millis2String(Long.valueOf(msgTime) * 1000, df));
                    } catch (Exception e) {
                        tv.setText(msgTime);
                    }
                }
            }
        }

        // The cases follow the type-to-layout mapping of the constructor.
        switch (item.getItemType()) {
            //自己发的消息
            case 0: {
                //显示头像

                CircleImageView cov_user_header = (CircleImageView) helper.getView(R.id.jmui_avatar_iv);

                // Sent rows always show the signed-in user's own head_img.
                GlideManager.showImage(mContext, UserUtil.getInstance().getUser().getHead_img(), deafual_img_u, cov_user_header);

                //消息发送成功就隐藏状态
                helper.setGone(R.id.jmui_fail_resend_ib, item.getSendStatus() != 2);

                // Step answers carry JSON whose text field is shown; a malformed body is rethrown
                // as a RuntimeException and stops the bind.
                if (item.getMsg_type().equals("step_1_answer") || item.getMsg_type().equals("step_2_answer")) {
                    try {
                        JSONObject json = new JSONObject(item.getContent());
                        ImFindOrderBean.ListsBean itemBean = ParserUtils.parseObject(json, ImFindOrderBean.ListsBean.class);
                        helper.setText(R.id.text_receipt, itemBean.getText());
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                } else {
                    // Every other sent text shows its content unchanged.
                    helper.setText(R.id.text_receipt, item.getContent());
                }
                TextView text_receipt = helper.getView(R.id.text_receipt);
                // Long press copies the shown text and shows a toast at the top; returning false
                // leaves the event unconsumed.
                text_receipt.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(text_receipt.getText());
                        ToastUtils.setGravity(Gravity.TOP, 0, 0);
                        ToastUtil.show("已复制到剪切板");
                        return false;
                    }
                });


                //重发
                ((ImageView) helper.getView(R.id.jmui_fail_resend_ib)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resend works only while the socket is connected: it sends the content as
                        // type 1, marks the row sent (2) and rebinds it; while disconnected the
                        // tap does nothing.
                        if (ChatRoomSocket.getInstance().isConnected()) {
                            ChatRoomSocket.getInstance().sendChatMsg(String.valueOf(item.getContent()), 1);
                            item.setSendStatus(2);
                            // getAdapterPosition gives the row's current position when tapped, not
                            // its position at bind time.
                            notifyItemChanged(helper.getAdapterPosition());
                        }

                    }
                });

                break;
            }
            //别人发来的消息
            case 1: {
                //显示头像
                if (formUser != null) {
                    // The partner's avatar uses the customer-service placeholder while loading or
                    // on failure.
                    CircleImageView cov_user_header = (CircleImageView) helper.getView(R.id.jmui_avatar_iv);
                    GlideManager.showImage(mContext, formUser.getHead_url(), deafual_img, cov_user_header);
                }
                // Received text is shown as is and can be copied by long press, like sent text.
                helper.setText(R.id.jmui_msg_content, item.getContent());
                TextView jmui_msg_content = helper.getView(R.id.jmui_msg_content);
                jmui_msg_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(jmui_msg_content.getText());
                        ToastUtils.setGravity(Gravity.TOP, 0, 0);
                        ToastUtil.show("已复制到剪切板");
                        return false;
                    }
                });
                break;
            }
            //发送端的图片消息
            case 2: {
                //显示头像
                CircleImageView cov_user_header = (CircleImageView) helper.getView(R.id.jmui_avatar_iv);
                // The spinner GIF is loaded on every bind; its visibility below depends only on
                // the send status.
                ImageView wait_spinner = (ImageView) helper.getView(R.id.jmui_sending_iv);
                Glide.with(mContext).asGif().load(R.mipmap.loading).into(wait_spinner);
                GlideManager.showImage(mContext, UserUtil.getInstance().getUser().getHead_img(), deafual_img_u, cov_user_header);
                //重新发送
                helper.setVisible(R.id.jmui_fail_resend_ib, (item.getSendStatus() == 0));
                // Status 0 shows resend, 1 shows the spinner, and at 2 both are hidden.
                helper.setVisible(R.id.jmui_sending_iv, item.getSendStatus() == 1);
                //重发
                ((ImageView) helper.getView(R.id.jmui_fail_resend_ib)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Image resends go to the host, not to the socket as text resends do.
                        if (sendImageListener != null) {
                            sendImageListener.onSend(item);
                        }
                    }
                });

                //显示图片
                ImageView jmui_picture_iv = (ImageView) helper.getView(R.id.jmui_picture_iv);
                //渲染图片
                GlideManager.showRoundImage(mContext, item.getContent(), jmui_picture_iv);
                // Opens the preview of every image message in the list, positioned at this row's
                // content.
                jmui_picture_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lookImg(item.getContent());
                    }
                });
                break;
            }
            //别人发来的图片
            case 3:
            { //显示图片
                // Received images have no avatar or status handling; they render and open the
                // preview only.
                ImageView jmui_picture_iv = (ImageView) helper.getView(R.id.jmui_picture_iv);
                //渲染图片
                GlideManager.showRoundImage(mContext, item.getContent(), jmui_picture_iv);

                jmui_picture_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        lookImg(item.getContent());
                    }
                });

                break;
            }
            // System-style rows show only their content text, and their time header stays
            // unformatted when numeric.
            case 6: {

                //显示类似为系统消息
                String showText = item.getContent();
                // The content goes in verbatim with no parsing.
                helper.setText(R.id.tv_other_state, showText);
                break;
            }
            // Interview invitation card: content is JSON read into ChatMsgContentBean, and the
            // avatar is set before parsing.
            case 5: {
                //显示头像
                if (formUser != null) {
                    CircleImageView cov_user_header = (CircleImageView) helper.getView(R.id.jmui_avatar_iv);
                    GlideManager.showImage(mContext, formUser.getHead_url(), deafual_img, cov_user_header);
                }
                // On a parse failure this stays null, and the card keeps its avatar but none of
                // its fields or buttons are bound.
                ChatMsgContentBean contentBean = null;
                try {
                    contentBean = ParserUtils.parseObject(new JSONObject(item.getContent()), ChatMsgContentBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (contentBean != null) {
                    final ChatMsgContentBean finalContent = contentBean;
                    // A bean with title "Cook", min 3000 and max 5000 gives
                    // "面试岗位:Cook(3000~5000)", where only the part after the colon is colored
                    // #333333.
                    String p = contentBean.getTitle() + "(" + contentBean.getMin_expect_salary() + "~" + contentBean.getMax_expect_salary() + ")";
                    String position = "面试岗位:" + p;

                    helper.setText(R.id.tv_position, TextColorUtil.getColorSpannableString(position, p, Color.parseColor("#333333")));
                    // Start and end are epoch seconds turned into milliseconds and formatted as
                    // hours and minutes.
                    String start = TimeUtils.millis2String(contentBean.getMeet_start_time() * 1000L, df2);
                    String end = TimeUtils.millis2String(contentBean.getMeet_end_time() * 1000L, df2);
                    // The date is shown as stored, followed by the start-end range.
                    String s = contentBean.getMeet_date() + " " + start + "-" + end;
                    String time = "面试时间:" + s;
                    helper.setText(R.id.tv_date, TextColorUtil.getColorSpannableString(time, s, Color.parseColor("#333333")));
                    helper.setText(R.id.tv_addr, contentBean.getAddress_info());
                    helper.getView(R.id.tv_nav).setOnClickListener(v -> {

                        // mContext is cast to Activity, so the adapter must be built with an
                        // Activity for navigation to start.
                        MapNavUtil.lookMap((Activity) mContext, "", finalContent.getAddress_info(), finalContent.getLat(), finalContent.getLon());
                    });


                    LinearLayout ll_action = (LinearLayout) helper.getView(R.id.ll_action);
                    TextView tv_status = (TextView) helper.getView(R.id.tv_status);
                    // "invite_wait" shows the action buttons and hides the status text; any other
                    // status shows the text instead and hides the buttons.
                    tv_status.setVisibility(item.getStatus().equals("invite_wait") ? View.GONE : View.VISIBLE);
                    ll_action.setVisibility(item.getStatus().equals("invite_wait") ? View.VISIBLE : View.GONE);
                    // Only "invite_no" shows the refused text; every other non-waiting status
                    // shows the accepted text.
                    tv_status.setText(item.getStatus().equals("invite_no") ? "已拒绝面试邀请" : "已接受面试邀请");

                    // The first action refuses, sending the message id with 0.
                    helper.getView(R.id.tv_action_1).setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAccept(item.get_id(), 0);
                        }
                    });

                    // The second action accepts, sending the message id with 1.
                    helper.getView(R.id.tv_action_2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Accepting requires real-name certification; without it a toast is
                            // shown and the listener is not called.
                            if (!UserUtil.getInstance().hasCertificationPerson()) {
                                ToastUtil.show("当前账号未实名，无法使用找单功能");
                                return;
                            }

                            if (listener != null) {
                                listener.onAccept(item.get_id(), 1);
                            }
                        }
                    });

                    // The third action opens the position detail for the recruitment id.
                    helper.getView(R.id.tv_action_3).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // DoubleClickUtil lets only the first of rapid repeated taps through.
                            if (DoubleClickUtil.getInstance().enableClick()) {
                                IntentManager.intentToPositionDetailActivity(finalContent.getRecruitment_id(), 0);
                            }
                        }
                    });


                }


                break;
            }
            // Image strip row showing up to three images from one message.
            case 7: {
                //显示头像
                CircleImageView cov_user_header = (CircleImageView) helper.getView(R.id.jmui_avatar_iv);
                // This row shows the signed-in user's own avatar but uses the partner placeholder.
                GlideManager.showImage(mContext, UserUtil.getInstance().getUser().getHead_img(), deafual_img, cov_user_header);
                ImageView jmui_picture_iv_1 = (ImageView) helper.getView(R.id.jmui_picture_iv_1);
                ImageView jmui_picture_iv_2 = (ImageView) helper.getView(R.id.jmui_picture_iv_2);
                ImageView jmui_picture_iv_3 = (ImageView) helper.getView(R.id.jmui_picture_iv_3);
                // The three slot views in layout order; their count caps how many URLs are shown.
                ImageView[] imgs = {jmui_picture_iv_1, jmui_picture_iv_2, jmui_picture_iv_3};
                // Content is a bracketed list of quoted URLs; quotes and brackets are stripped and
                // the rest is split on commas. The layout has three image slots, so only the first
                // three URLs are shown and unused slots are hidden.
                String[] split = item.getContent().replace("\"", "").replace("[", "").replace("]", "").split(",");
                //解析链接
                for (int i = 0; i < imgs.length; i++) {
                    // Content ["a","b"] splits into two URLs, so the third slot is hidden; "[]"
                    // still splits into one empty string, which keeps the first slot visible.
                    if (i >= split.length) {
                        imgs[i].setVisibility(View.GONE);
                        continue;
                    }
                    // Captured as final so each slot's click handler previews its own URL.
                    final String url = split[i];
                    //显示图片
                    imgs[i].setVisibility(View.VISIBLE);

                    // Images are loaded each bind; the slot is made visible first because a
                    // recycled view may have hidden it.
                    GlideManager.showImage(mContext, url, imgs[i]);
                    //按钮监听事件
                    imgs[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            lookImg(url);
                        }
                    });
                }
                break;
            }
            // Question card: content is JSON read into ImFindOrderBean, whose address feeds the
            // two address lines.
            case 11: {
                try {
                    // A malformed body is rethrown as a RuntimeException.
                    JSONObject json = new JSONObject(item.getContent());

                    ImFindOrderBean itemBean = ParserUtils.parseObject(json, ImFindOrderBean.class);

                    // The shown address lines come from this parsed bean, not from the item's own
                    // address fields.
                    ImFindOrderBean.AddressBean address1 = itemBean.getAddress();

                    // When the parsed address has no latitude and a geocoded address exists, the
                    // item is filled with the current coordinates and geocoded region so the reply
                    // carries a location.
                    if ((address1.getLat() == null || address1.getLat().equals("")) && address1 != null && address != null) {
                        item.setLat(location[0] + "");
                        item.setLon(location[1] + "");
                        item.setProvince(address.getProvince());
                        item.setCity(address.getCity());
                        item.setArea(address.getDistrict());
                        String province = address.getProvince();
                        String city = address.getCity();
                        if (TextUtils.isEmpty(province)) {
                            province = "";
                        }

                        if (TextUtils.isEmpty(city)) {
                            city = "";
                        }

                        //去掉省市部分
                        item.setAddress(address.getFormatAddress().substring(province.length() + (city.equals(province) ? 0 : city.length())));
                        item.setAddress_info(address.getFormatAddress());
                    }

                    // Brief and detail come from the parsed JSON; the item fields filled above are
                    // not shown on this card.
                    helper.setText(R.id.tv_address, address1.getBrief());
                    helper.setText(R.id.tv_address_info, address1.getDetail());
                    helper.setText(R.id.tv_content, itemBean.getTitle());

                    // Address picking is offered only while the card is unread (is_read 0).
                    helper.getView(R.id.rl_address).setOnClickListener(v -> {
                        if (item.getIs_read() == 0) {
                            if (selectAddrListener != null) {
                                selectAddrListener.onSelectAddr(helper);
                            }
                        }
                    });

                    TextView tv_ok = helper.getView(R.id.tv_ok);

                    // Confirm is enabled only while the card is unread, so a read card shows it
                    // disabled after rebinding.
                    tv_ok.setEnabled(item.getIs_read() == 0);

                    // Confirm marks the item read, puts it back at its bound position, disables
                    // the button and posts it under "im_chat_send_item" for sending.
                    tv_ok.setOnClickListener(v -> {
                        item.setIs_read(1);
                        setData(helper.getPosition(), item);
                        tv_ok.setEnabled(false);
                        EventBusManager.post("im_chat_send_item", item);
                    });

                } catch (JSONException e) {
                    // Parse failures stop the bind through a RuntimeException.
                    throw new RuntimeException(e);
                }

                break;
            }
            // Order type card: a title plus a label for each entry of "lists", each label tied to
            // this card's position.
            case 12: {
                try {
                    JSONObject json = new JSONObject(item.getContent());
                    String text = ParserUtils.getJsonStringValue(json, "title");
                    // Entries are read from the "lists" array as MsgItemBean.
                    List<MsgItemBean> select = ParserUtils.parseArray(json, MsgItemBean.class, "lists");
                    helper.setText(R.id.tv_title, text);
                    FixGridLayout ll_lable = helper.getView(R.id.ll_lable);
                    // Holder views are recycled, so old labels are removed first; without this
                    // labels from earlier bindings would pile up.
                    ll_lable.removeAllViews();
                    // The position is taken at bind time, less the history rows prepended so far,
                    // and each label adds back the current count in setData when tapped.
                    int index = helper.getPosition() - sqlStartIndex;
                    // Each label gets the position less sqlStartIndex, which addView adds back at
                    // tap time.
                    for (int i = 0; i < select.size(); i++) {
                        addView(ll_lable, select.get(i), item, index);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }

            // Change card: like the question card it may fill an empty location from the geocoded
            // address, but it shows the item's own address fields.
            case 15: {
                // Prefill runs only while the item has no latitude and a geocoded address is
                // known.
                if ((item.getLat() == null || item.getLat().equals("")) && address != null) {
                    item.setLat(location[0] + "");
                    item.setLon(location[1] + "");
                    item.setProvince(address.getProvince());
                    item.setCity(address.getCity());
                    item.setArea(address.getDistrict());
                    String province = address.getProvince();
                    String city = address.getCity();
                    if (TextUtils.isEmpty(province)) {
                        province = "";
                    }

                    if (TextUtils.isEmpty(city)) {
                        city = "";
                    }

                    //去掉省市部分
                    item.setAddress(address.getFormatAddress().substring(province.length() + (city.equals(province) ? 0 : city.length())));
                    item.setAddress_info(address.getFormatAddress());
                }

                // After a prefill these show the trimmed address and the full formatted address.
                helper.setText(R.id.tv_address, item.getAddress());
                helper.setText(R.id.tv_address_info, item.getAddress_info());

                // Address picking is offered only while the card is still valid (is_valid 1).
                helper.getView(R.id.rl_address).setOnClickListener(v -> {
                    if (item.getIs_valid() == 1) {
                        if (selectAddrListener != null) {
                            selectAddrListener.onSelectAddr(helper);
                        }
                    }
                });

                try {
                    // Resets the shared selection state so the first tag of this card can be
                    // preselected by addView.
                    select = "";
                    old_text = null;
                    // Title and tags are read from the same JSON, tags from its "select" array.
                    JSONObject json = new JSONObject(item.getContent());
                    String text = ParserUtils.getJsonStringValue(json, "title");
                    // This local list hides the field of the same name; the click handler below
                    // reads the chosen tag's select value from this card's own tags.
                    List<MsgItemBean> select = ParserUtils.parseArray(json, MsgItemBean.class, "select");
                    helper.setText(R.id.tv_title, text);
                    FixGridLayout ll_lable = helper.getView(R.id.ll_lable);
                    // Cleared first because the holder may carry tags from an earlier binding.
                    ll_lable.removeAllViews();
                    for (int i = 0; i < select.size(); i++) {
                        // The three-argument addView builds selectable tags and restores any
                        // stored choice.
                        addView(ll_lable, select.get(i), item);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TextView tv_select_ok = helper.getView(R.id.tv_select_ok);

                // Confirm is enabled only while the card is valid.
                tv_select_ok.setEnabled(item.getIs_valid() == 1);
                // Confirm invalidates the card, reads the chosen tag, stores it, puts the item
                // back at its bound position, disables the button, labels the reply "选好了" and
                // posts it for sending.
                tv_select_ok.setOnClickListener(v -> {
                    item.setIs_valid(0);
                    FixGridLayout tags = helper.getView(R.id.ll_lable);
                    String chosen = "";
                    // Each tag's view tag holds its select value as a string; the last selected
                    // tag wins, and with none selected "" is stored.
                    for (int i = 0; i < tags.getChildCount(); i++) {
                        View tag = tags.getChildAt(i).findViewById(R.id.tv_tag_1);
                        if (tag != null && tag.isSelected()) {
                            chosen = (String) tag.getTag();
                        }
                    }
                    item.setSelect(chosen);
                    setData(helper.getPosition(), item);
                    tv_select_ok.setEnabled(false);
                    item.setSelect_str("选好了");
                    EventBusManager.post("im_chat_send_item", item);
                });

                break;
            }
            // Take-order card shows only the "text" field; parse failures are logged and leave the
            // title unchanged.
            case 17: {
                try {
                    JSONObject json = new JSONObject(item.getContent());
                    helper.setText(R.id.tv_title, ParserUtils.getJsonStringValue(json, "text"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            }


            // Recommend card: title and button text come from the JSON, and the button opens the
            // order recommendation screen.
            case 16: {
                try {
                    JSONObject json = new JSONObject(item.getContent());
                    String text = ParserUtils.getJsonStringValue(json, "title");
                    String bottom = ParserUtils.getJsonStringValue(json, "bottom");
                    helper.setText(R.id.tv_title, text);
                    helper.setText(R.id.tv_go_to, bottom);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                TextView tv_go_to = helper.getView(R.id.tv_go_to);
                // Enabled only while unread; tapping does not mark the card read.
                tv_go_to.setEnabled(item.getIs_read() == 0);
                // checkstatue stops the tap for uncertified or banned accounts before the
                // repeat-tap guard is checked.
                tv_go_to.setOnClickListener(v -> {
                    if (!checkstatue()) return;

                    if (DoubleClickUtil.getInstance().enableClick()) {
                        // im_type 17 is set before posting under "im_chat_send_order" and before
                        // the item is handed to the recommendation screen.
                        item.setIm_type(17);
                        EventBusManager.post("im_chat_send_order", item);
                        IntentManager.intentToOrderRecommendActivity(item);
                    }
                });

                break;
            }

            // Satisfaction card: one button that replies "没有满意的".
            case 14: {
                TextView tv_satosfied = helper.getView(R.id.tv_satosfied);
                // Enabled only while the card is valid.
                tv_satosfied.setEnabled(item.getIs_valid() == 1);
                // The tap invalidates the card, puts it back at its bound position, disables the
                // button and posts the item with its reply text.
                tv_satosfied.setOnClickListener(v -> {
                    item.setIs_valid(0);
                    setData(helper.getPosition(), item);
                    tv_satosfied.setEnabled(false);
                    item.setSelect_str("没有满意的");
                    EventBusManager.post("im_chat_send_item", item);
                });
                break;
            }

            // Order list card: a nested list of orders inside the chat row.
            case 13: {
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recyclerview);

                // A new inner adapter is built on every bind, so the order list reflects the
                // current item state each time.
                ImOrderAdapter mAdpter = new ImOrderAdapter(context);
                // Nearby messages always pass 0 to the inner adapter; other messages pass their
                // read flag.
                if (item.getMsg_type().equals("near_by_im")) {
                    mAdpter.setIs_valid(0);
                } else {
                    mAdpter.setIs_valid(item.getIs_read());
                }
                // The inner list is given its own linear layout manager and adapter before the
                // orders are set.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(mAdpter);
                try {
                    JSONObject json = new JSONObject(item.getContent());
                    String text = ParserUtils.getJsonStringValue(json, "text");
                    List<ImOrderBean> orders = ParserUtils.parseArray(json, ImOrderBean.class, "orders");
                    helper.setText(R.id.tv_title, text);
                    mAdpter.setNewData(orders);
                    // Tapping an order goes through checkstatue and the repeat-tap guard, and acts
                    // only on unread cards or nearby messages.
                    mAdpter.setOnItemClickListener((adapter, view, position) -> {
                        if (!checkstatue()) return;
                        if (DoubleClickUtil.getInstance().enableClick()) {

                            // A read card that is not a nearby message ignores order taps.
                            if (item.getIs_read() == 0 || item.getMsg_type().equals("near_by_im")) {
                                ImOrderBean bean = orders.get(position);
                                //选择对应订单
                                item.setIm_type(15);
                                // The item records its own row position and the tapped order's
                                // position as index and take_index before being posted.
                                item.setIndex(helper.getPosition());
                                item.setTake_index(position);
                                EventBusManager.post("im_chat_send_order", item);
                                // Opens the order detail with the order id, 22 and the source "im"
                                // or "near_by_im" chosen by msg_type.
                                IntentManager.intentToOrderDetailActivity1(bean.getId(), 22,
                                        !item.getMsg_type().equals("near_by_im") ? "im" : "near_by_im");
                            }
                        }
                    });

                    // Per-order action from the inner adapter: it fills the same fields as an
                    // order tap, then hands the item and order to selectOrderListener.
                    mAdpter.setListener((order, position) -> {
                        if (!checkstatue()) return;
                        if (DoubleClickUtil.getInstance().enableClick()) {
                            // Without a selectOrderListener nothing is posted or called.
                            if (selectOrderListener != null) {
                                //选择对应订单
                                item.setIm_type(15);
                                item.setIndex(helper.getPosition());
                                item.setTake_index(position);
                                EventBusManager.post("im_chat_send_order", item);
                                selectOrderListener.onSelectOrder(item, order);
                            }
                        }

                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }

        }
    }


    /**
     * Gate for order features: returns true only when the account is certified and its
     * staff_status is not 1, and shows a toast for the first check that fails.
     */
    private boolean checkstatue() {

        // Certification is checked first, so an uncertified account sees only the certification
        // toast.
        if (!UserUtil.getInstance().hasCertificationPerson()) {
            ToastUtil.show("当前账号未实名，无法使用找单功能");
            return false;
        }

        // staff_status 1 marks a banned account.
        if (UserUtil.getInstance().getUser().getStaff_status() == 1) {
            ToastUtil.show("被封号的用户不能使用“我要找单”");
            return false;
        }

        return true;

    }

    /**
     * 清空
     */
    public void clearAllDate() {
        // Reset before clearing so label positions count prepends from zero again.
        sqlStartIndex = 0;
        this.getData().clear();
        notifyDataSetChanged();
    }

    /**
     * 加载新的历史数据需要刷新界面
     *
     * @param list
     */
    public void addPreMyDate(List<ImChatRoomMsgBean> list) {
        // Null or empty lists are ignored and leave sqlStartIndex unchanged; with 20 rows shown,
        // prepending 10 sets it from 0 to 10.
        if (list != null && list.size() > 0) {
            sqlStartIndex += list.size();
            for (ImChatRoomMsgBean a : list) {
                // History rows are marked sent (2) so no spinner or failure state is shown for
                // them.
                a.setSendStatus(2);
            }
            // Inserted at the top so older messages come before the ones already shown.
            addData(0, list);
        }
    }

    /**
     * 追加一条新消息
     *
     * @param message
     */
    public void addNextMyDate(ImChatRoomMsgBean message) {
        // Null messages are dropped; anything else is appended at the end.
        if (message != null)
            addData(message);
    }

    /**
     * Opens a full-screen preview of the image messages in list order, starting at the first entry
     * equal to url.
     */
    public void lookImg(String url) {

        ArrayList<String> strings = new ArrayList<String>();

        // Collects the contents of every "image", "2" or "image_send" message in list order; the
        // preview opens at the first entry equal to url.
        List<ImChatRoomMsgBean> historyMsgBeans = getData().subList(0, getData().size());

        // Walks a view of the whole list from oldest to newest.
        for (int i = 0; i < historyMsgBeans.size(); i++) {

            ImChatRoomMsgBean bean = historyMsgBeans.get(i);

            // Image types are "image", "2" and "image_send"; their content is taken as the image
            // address.
            if (bean.getMsg_type().equals("image") || bean.getMsg_type().equals("2") || bean.getMsg_type().equals("image_send")) {
                strings.add(bean.getContent());
            }
        }


        // If url is not among the collected entries, -1 is passed as the starting position.
        int currentposition = strings.indexOf(url);
        // 直接调用预览图片方法
        Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(mContext).previewPhotos(strings).saveImgDir(new File(Constants.imgFilePath)).currentPosition(currentposition).build();
        // The new-task flag lets the preview start from a context that is not an Activity, such as
        // the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 查看图片
     */
    public void lookImg() {
        //用于判断如果预览当前图片查找位置
        int currentposition = 0;
        // Collects only msg_type "2" messages, walking from the end so the newest image comes
        // first, and opens the preview at position 0, the newest.
        ArrayList<String> strings = new ArrayList<String>();
        List<ImChatRoomMsgBean> historyMsgBeans = getData().subList(0, getData().size());
        // Iterates backwards, opposite to lookImg(String).
        for (int i = historyMsgBeans.size() - 1; i >= 0; i--) {

            ImChatRoomMsgBean bean = historyMsgBeans.get(i);
            // Only "2" counts here, unlike the wider check in lookImg(String).
            if (bean.getMsg_type().equals("2")) {
                strings.add(bean.getContent());
            }
        }

        // 直接调用预览图片方法
        Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(mContext).previewPhotos(strings).saveImgDir(new File(Constants.imgFilePath)).currentPosition(currentposition).build();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * Adds a pending image row from the local path, then compresses the file, uploads it and sends
     * the uploaded path over the chat socket.
     */
    public void sendNextImgMsg(String path) {

        ImChatRoomMsgBean imMessageBean = new ImChatRoomMsgBean();
        imMessageBean.setContent(path);
        imMessageBean.setSign("employee");
        imMessageBean.setFrom_id(UserUtil.getInstance().getUser().getId());
        imMessageBean.setMsg_type("2");
        imMessageBean.setCreated_at(TimeUtils.getNowString());
        // The row starts as sending (1) when the socket is connected and as failed (0) otherwise,
        // though the upload runs either way.
        imMessageBean.setSendStatus(ChatRoomSocket.getInstance().isConnected() ? 1 : 0);
        addNextMyDate(imMessageBean);

        // The row's index is captured once here and reused by every callback below to refresh the
        // row.
        int position = getData().size() - 1;

        // The directory of the source file with its trailing slash; a path with no "/" gives "",
        // so output goes to a relative path.
        final String temp = path.substring(0, path.lastIndexOf("/") + 1);
        //压缩文件
        Luban.with(MainApplication.getInstance().getApplicationContext())
                .load(path)
                .ignoreBy(100)
                .setTargetDir(temp)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Logs the compressed file's path before the existence check.
                        LogUtil.i("=======消息回执:发送文件" + file.getPath());
                        // A missing output file only shows a toast, and the row keeps its current
                        // status.
                        if (file == null || !file.exists()) {
                            ToastUtil.show("文件不存在");
                            return;
                        }

                        // The new name is "compress_" plus the compressed file's name, in the
                        // source directory.
                        String path = temp + "compress_" + file.getName();
                        // Each compressed image is renamed after its own compressed file in the
                        // source directory, and the upload reads that path.
                        file.renameTo(new File(path));

                        // Uploads the renamed file and reports through the progress listener; only
                        // success and failure change the row.
                        UploadUtil.uploadPicSingle("UPLOAD_IM", -1, "3", "0"
                                , UploadUtil.requestImagePost(path), new UploadCallBack(new UploadProgressListener<NetwordResult>() {
                                    @Override
                                    public void onBegin() {

                                    }

                                    @Override
                                    public void onProgress(long current, long total) {

                                    }

                                    @Override
                                    public void onSuccess(String tag, NetwordResult result) {
                                        LogUtil.i("=======消息回执:发送文件onSuccess");
                                        // The result data is re-serialized with fastjson to read
                                        // its "path" field, the stored image address.
                                        String res = JSON.parseObject(JSON.toJSONString(result.getData())).getString("path");
                                        // The server path, not the local one, is sent over the
                                        // socket as message type 2.
                                        ChatRoomSocket.getInstance().sendChatMsg(res, 2);
                                        imMessageBean.setSendStatus(2);
                                        // Marking the row sent (2) and refreshing hides both the
                                        // spinner and the resend button.
                                        notifyItemChanged(position);


                                    }

                                    @Override
                                    public void onFail(String tag, NetwordException e) {
                                        LogUtil.i("=======消息回执:发送文件onFail:" + e.getMessage());
                                        // Upload failure sets status 0, which shows the resend
                                        // button on the row.
                                        imMessageBean.setSendStatus(0);
                                        notifyItemChanged(position);
                                    }

                                    @Override
                                    public void onEnd() {

                                    }
                                }));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Compression errors also mark the row failed so it can be resent.
                        imMessageBean.setSendStatus(0);
                        notifyItemChanged(position);
                    }
                }).launch();
    }


    /**
     * Invite reply callback: the message id and 0 to refuse or 1 to accept, as the interview card
     * sends them.
     */
    public interface IonAccpetListener {
        void onAccept(String id, int type);
    }

    /**
     * Same data as IonAccpetListener under other names; the adapter wraps it into that interface.
     */
    public interface ChatItemListener {
        void onInviteAction(String id, int action);
    }

    /**
     * Gets the failed image message whose resend button was tapped.
     */
    public interface IonSendImageListener {
        void onSend(ImChatRoomMsgBean item);
    }

    /**
     * Gets the order list message with index and take_index already set, plus the order that was
     * acted on.
     */
    public interface IonSelectOrderListener {
        void onSelectOrder(ImChatRoomMsgBean imChatRoomMsgBean, ImOrderBean msgItemBean);
    }

    /**
     * Gets the tapped card's holder so the host can write a picked address back into that row.
     */
    public interface IonSelectAddrListener {
        void onSelectAddr(BaseViewHolder holder);
    }


    /**
     * Builds one tappable label of an order type card; index is the card's position minus the
     * sqlStartIndex at bind time.
     */
    private void addView(FixGridLayout flexboxLayout, MsgItemBean item, ImChatRoomMsgBean imMsg, int index) {

        // Inflated with no parent, so the label takes the layout parameters FixGridLayout applies
        // when it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_lable1, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(item.getText());
        flexboxLayout.addView(view);
        // The first tap on an unread card answers it; later taps do nothing because is_read is
        // then 1.
        tv_content.setOnClickListener(v -> {
            // The reply marks the message invalid and read, stores the label's select value as a
            // string and uses the label text as the reply text.
            if (imMsg.getIs_read() == 0) {
                imMsg.setIs_valid(0);
                imMsg.setIs_read(1);
                imMsg.setSelect(item.getSelect() + "");
                imMsg.setSelect_str(item.getText());
                // The index is offset by the history rows prepended since the card was bound.
                setData(index + sqlStartIndex, imMsg);
                EventBusManager.post("im_chat_send_item", imMsg);
            }
        });

    }

    /**
     * Selection state shared by every change card: the chosen tag's select value and its view,
     * reset in convert before each card's tags are built.
     */
    private String select = "";
    /**
     * Set on the first tag of an unread card and on whichever tag is tapped.
     */
    private TextView old_text;


    /**
     * Builds one selectable tag of a change card and marks it selected when it matches the card's
     * state.
     */
    private void addView(FixGridLayout flexboxLayout, MsgItemBean item, ImChatRoomMsgBean imMsg) {
        // Inflated with no parent, so FixGridLayout sets its layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_lable2, null);
        TextView tv_tag_1 = view.findViewById(R.id.tv_tag_1);
        tv_tag_1.setText(item.getText());
        // The select value is stored as the view tag so confirm can read it back from the selected
        // tag.
        tv_tag_1.setTag(item.getSelect() + "");
        flexboxLayout.addView(view);

        // On an unread card the first tag built after the reset becomes selected, so confirm has a
        // choice even without a tap.
        if (imMsg.getIs_read() == 0) {

            // old_text is null only for the first tag after the reset in convert.
            if (old_text == null) {
                old_text = tv_tag_1;
                select = item.getSelect() + "";
                old_text.setSelected(true);
            }

            if (select.equals(item.getText() + "")) {
                old_text = tv_tag_1;
                select = item.getSelect() + "";
                old_text.setSelected(true);
            }

        } else {
            // On a read card the tag whose select value equals the stored choice is marked
            // selected, restoring the answer; getSelect must be non-null here.
            if (imMsg.getSelect().equals(item.getSelect() + "")) {
                old_text = tv_tag_1;
                select = item.getSelect() + "";
                old_text.setSelected(true);
            }
        }

        // Taps change the selection only while the card is unread; read cards keep their stored
        // choice.
        tv_tag_1.setOnClickListener(v -> {
            if (imMsg.getIs_read() == 0) {

                // Every tag in this card is cleared first, so only one stays selected.
                for (int i = 0; i < flexboxLayout.getChildCount(); i++) {
                    View tag = flexboxLayout.getChildAt(i).findViewById(R.id.tv_tag_1);
                    if (tag != null) {
                        tag.setSelected(false);
                    }
                }
                // The tapped tag then becomes the selection that confirm will read.
                tv_tag_1.setSelected(true);
                select = item.getSelect() + "";
                old_text = tv_tag_1;
            }
        });
    }

}
