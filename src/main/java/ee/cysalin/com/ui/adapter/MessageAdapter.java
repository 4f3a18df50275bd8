/*
 * Binds MessageBean rows into swipe-to-reveal layouts and keeps at most one row open. The adapter
 * position of the open row lives in currentOpen, where -1 means none. Each bind opens or closes
 * its row from that value. Opening or closing by swipe updates currentOpen and redraws the list,
 * and those rebinds close the other rows.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.MessageBean;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageBean, BaseViewHolder> {
    private Context context;
    int currentOpen = -1;

    public MessageAdapter(Context context) {
        // Starts with no data; only item type 3 is registered, using item_message.
        super(null);
        this.context = context;
        addItemType(3, R.layout.item_message);
    }

    /**
     * Resets to no open row, so the next rebind closes every swipe layout; the position argument
     * is not read.
     */
    public void clearmOpenedSil(int adapterPosition) {
        currentOpen = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        BGASwipeItemLayout sil_item_root = helper.getView(R.id.sil_item_root);

        // The old delegate is detached before open() or close(), so this programmatic change
        // cannot reach a callback left from an earlier bind.
        sil_item_root.setDelegate(null);

        if (currentOpen == helper.getAdapterPosition()) {
            sil_item_root.open();
        } else {
            sil_item_root.close();
        }

        sil_item_root.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Records this row as the only open one and rebinds all rows; every other row then
                // sees a different position and closes.
                currentOpen = helper.getAdapterPosition();
                notifyDataSetChanged();
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                currentOpen = -1;
                notifyDataSetChanged();
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {

            }
        });
        // The delete button is routed through the adapter's child-click listener, not handled
        // here.
        helper.addOnClickListener(R.id.btn_delete);

        // The red point is visible only when status is 1.
        helper.setGone(R.id.v_redPoint, item.getStatus() == 1);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_msgTime, item.getCreated_at())
                .setText(R.id.tv_msgContent, item.getContent())
                .setText(R.id.tv_info, item.getExtra().getAction_title());
    }
}
