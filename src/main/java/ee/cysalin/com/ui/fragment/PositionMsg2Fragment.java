/*
 * Lists chat conversations with agencies, fetched over the shared chat socket instead of through
 * the presenter. loadMsgList sends a chat_list request whose start field is num, the count of rows
 * already loaded. The reply arrives as an event-bus event, which fills the list and moves num to
 * the new size. Each resume re-initialises the socket and reloads from offset 0, and a refresh
 * event is obeyed only while the fragment is resumed. A timer hides the loading indicator after 5
 * seconds whether or not a reply has come.
 */
package ee.cysalin.com.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.anetwork.ChatImRoomSocket;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.PositionMsgBean;
import ee.cysalin.com.presenter.MsgPreseneter;
import ee.cysalin.com.util.TextColorUtil;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.util.glide.GlideManager;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PositionMsg2Fragment extends BaseYsbListFragment<MsgPreseneter, PositionMsgBean> {

    /**
     * Offset sent as start in the next request; 0 means the first page.
     */
    private int num = 0;
    private boolean now_position = true;

    public static PositionMsg2Fragment getInstance() {
        PositionMsg2Fragment fragment = new PositionMsg2Fragment();
        return fragment;
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_positionmsg_list;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    protected void convertData(BaseViewHolder helper, PositionMsgBean item) {
        super.convertData(helper, item);
        ImageView iv_head = helper.getView(R.id.iv_head);
        GlideManager.showImage(getContext(), item.getHead_img(), R.mipmap.icon_default_payhead, iv_head);
        //姓名
        String str = item.getUser_info();
        // Removes the real name from the user info. The remaining text is coloured #999999 inside
        // the full string, so the name keeps the default colour.
        String replace = str.replaceAll(item.getReal_name(), "");
        CharSequence colorSpannableString = TextColorUtil.getColorSpannableString(str, replace, Color.parseColor("#999999"));
        helper.setText(R.id.tv_employee_name, colorSpannableString);
        //时间
        PositionMsgBean.LastReplyInfoBean last_reply_info = item.getLast_reply_info();
        helper.setText(R.id.tv_date, last_reply_info.getTime());
        //内容
        helper.setText(R.id.tv_content, last_reply_info.getMsg());
        //标签
        helper.setText(R.id.tv_tip, item.getTag_name_str());
        //状态
        helper.setText(R.id.tv_state, item.getInterviews_status_str());
        //未读数
        int un_read_number = item.getUn_read_number();

        TextView tv_unReadPosition = helper.getView(R.id.tv_unReadPosition);
        tv_unReadPosition.setText(un_read_number + "");
        // The unread badge is hidden when the count is 0 or less.
        tv_unReadPosition.setVisibility(un_read_number > 0 ? View.VISIBLE : View.GONE);

        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);
        ll_bottom.setVisibility(View.GONE);

        // Sets the base list's page size to 7 each time a row is bound.
        page_size = 7;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        super.onItemClick(baseQuickAdapter, view, i);
        PositionMsgBean positionMsgBean = (PositionMsgBean) getListData().get(i);
        IntentManager.intentToCharIm2Activity(new ImBean(positionMsgBean.getId(), positionMsgBean.getNick_name(), positionMsgBean.getHead_img()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The socket is initialised again on every resume, before the refresh sends a request on
        // it.
        ChatImRoomSocket.getInstance().initSocket();
        now_position = true;
        num = 0;
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        now_position = false;
    }

    @Override
    public void loadData() {
        super.loadData();
        loadMsgList();
    }

    @Override
    public void onRefresh() {
        // Hides the loading indicator and resets the offset, so the refresh starts from the first
        // page.
        onEnd("");
        num = 0;
        super.onRefresh();
    }

    private void loadMsgList() {
        // Offset 0 selects page 1, so the base list treats the reply as a first page.
        if (num == 0) {
            page = 1;
        }

        String msg = "{\"msg_source\":\"medium\",\"sign\":\"employee\",\"to_sign\":\"medium\",\"msg_type\":\"chat_list\",\"content\":{\"start\":" + num + "}}";
        ChatImRoomSocket.getInstance().loadData(msg);

        //启动这个线程池，同时需要任务 和 执行的时间
        ScheduledExecutorService executor = Executors.newScheduledThreadPool(5);
        //因为任务是并发执行的，所以5s后 关闭菊花
        executor.schedule(() -> {
            onEnd("");
        }, 5, TimeUnit.SECONDS);
        executor.shutdown();
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    public void onEventMainThread(EventBusParams event) {
        if (event.key == "im_chat_list_medium") {
            List<PositionMsgBean> list = (List<PositionMsgBean>) event.object;
            validPageAndSetData(list, "暂无可联系中介", "");
            onEnd("");
            // The next request starts after the rows now held; for example, 7 rows give start 7.
            num = getListData().size();
        } else if (now_position && event.key == "im_medium_chat_list_refresh") {
            onRefresh();
        }
    }
}
