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

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Chat list on the employee side, with employers as the other party, over ChatImRoomSocket. It can
 * be searched by real name.
 */
public class PositionMsgFragment extends BaseYsbListFragment<MsgPreseneter, PositionMsgBean> {

    private int num = 0;
    private String real_name = "";
    private boolean now_position = true;

    public static PositionMsgFragment getInstance() {
        return new PositionMsgFragment();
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
        // Tapping the avatar opens the position list for this chat's id; tapping the row opens the
        // chat.
        iv_head.setOnClickListener(view -> IntentManager.intentToPositionListActivity(item.getId()));
        //姓名
        String str = item.getUser_info();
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
        tv_unReadPosition.setVisibility(un_read_number > 0 ? View.VISIBLE : View.GONE);

        LinearLayout ll_bottom = helper.getView(R.id.ll_bottom);
        // The bottom bar shows only when the tag text is not empty. getTag_name_str must not be
        // null, or equals throws.
        ll_bottom.setVisibility(item.getTag_name_str().equals("") ? View.GONE : View.VISIBLE);
        page_size = 7;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        super.onItemClick(baseQuickAdapter, view, i);

        PositionMsgBean positionMsgBean = (PositionMsgBean) getListData().get(i);

        IntentManager.intentToCharImActivity(new ImBean(positionMsgBean.getId(), positionMsgBean.getNick_name(), positionMsgBean.getHead_img()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loading state ends before the socket is set up again and the list reloads from
        // offset 0.
        onEnd("");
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
        onEnd("");
        num = 0;
        super.onRefresh();
    }

    /**
     * A new search resets the offset, so results load again from page 1 with the new name.
     */
    public void searchMsg(String real_name) {
        this.real_name = real_name;
        num = 0;
        loadMsgList();
    }

    private void loadMsgList() {
        if (num == 0) {
            page = 1;
        }

        // 搜索词需转义后再拼入 JSON
        String msg = "{\"msg_source\":\"recruit\",\"sign\":\"employee\",\"msg_type\":\"chat_list\",\"content\":{\"start\":" + num + ",\"real_name\":" + JSONObject.quote(real_name) + "}}";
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
        if (event.key == "im_chat_list") {
            List<PositionMsgBean> list = (List<PositionMsgBean>) event.object;
            validPageAndSetData(list, "暂无可联系雇主", "");
            onEnd("");
            // The next request starts after the rows shown, e.g. with 7 rows loaded, start is 7.
            num = getListData().size();
        } else if (now_position && event.key == "im_chat_list_refresh") {
            onRefresh();
        }
    }
}
