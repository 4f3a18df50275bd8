/*
 * Binds chat room messages in two layouts chosen by item type: 0 for the user's own messages and 1
 * for received ones. Time, nickname and avatar are bound for both types. Own messages add
 * copy-on-long-press and a resend icon whose click depends on the socket connection. addNextMyDate
 * appends new messages while capping the list size.
 */
package ee.cysalin.com.ui.adapter;

import android.content.ClipboardManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatRoomSocket;
import ee.cysalin.com.bean.ImChatRoomMsgBean;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CircleImageView;

public class ChatRoomListAdapter extends BaseMultiItemQuickAdapter<ImChatRoomMsgBean, BaseViewHolder> {


    public ChatRoomListAdapter() {
        super(null);
        // 0: own message, 1: message from others
        addItemType(0, R.layout.item_chatroom_send_text);
        addItemType(1, R.layout.item_chatroom_receive_text);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final ImChatRoomMsgBean item) {
        helper.setText(R.id.jmui_send_time_txt,item.getCreated_at());
        helper.setText(R.id.tv_chatroomNickName, item.getNick_name());
        CircleImageView imageView = helper.getView(R.id.tv_chatroomHeadImg);
        ImageUtil.getInstance().setImage(mContext,imageView, item.getHead_img(), R.mipmap.img_user);
        switch (item.getItemType()) {
            case 0:
                // setGone shows the view when its flag is true, so the resend icon is visible
                // whenever sendStatus is not 2.
                helper.setGone(R.id.jmui_fail_resend_ib, item.getSendStatus()!=2);
                helper.setText(R.id.text_receipt, item.getContent());
                TextView text_receipt = helper.getView(R.id.text_receipt);
                text_receipt.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Copies the message text to the clipboard and shows a toast at the top;
                        // returning false leaves the long click unconsumed.
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                        clipboard.setText(text_receipt.getText());
                        ToastUtils.setGravity(Gravity.TOP, 0, 0);
                        ToastUtil.show("已复制到剪切板");
                        return false;
                    }
                });
                ImageView image_resend = helper.getView(R.id.jmui_fail_resend_ib);
                image_resend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only while the socket is connected is the message marked with status 2
                        // and rebound, which hides its resend icon.
                        if(ChatRoomSocket.getInstance().isConnected()){
                            item.setSendStatus(2);
                            notifyItemChanged(helper.getAdapterPosition());
                        }
                    }
                });
                break;
            case 1:
                helper.setText(R.id.jmui_msg_content, item.getContent());
                break;
            default:
                break;
        }
    }

    public void addNextMyDate(ImChatRoomMsgBean bean){
        if(bean!=null) {
            // keep only the latest 200 messages
            if(getData().size()>200){
                getData().subList(0,getData().size()-200).clear();
                notifyDataSetChanged();
            }
            addData(bean);
        }
    }

}
