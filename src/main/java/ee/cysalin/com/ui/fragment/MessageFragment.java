package ee.cysalin.com.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;


import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.presenter.MsgPreseneter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusKeys;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.eventbus.EventBusParams;
import ee.cysalin.com.widget.CustomCommonDialog;

/**
 * 消息 tab of MainActivity: the chats with employers (PositionMsgFragment) and with
 * intermediaries (PositionMsg2Fragment) as two tabs, each with its unread count. The counts come
 * with the chat lists over ChatImRoomSocket; their sum is shown in the bottom bar and on
 * MainActivity's tab. The search box opens the contact search, "全部已读" marks every chat read and
 * "清空" clears the list of the current tab.
 */
public class MessageFragment extends BaseFragment<MsgPreseneter> {

    /**
     * The clear_list type of each tab: the socket's msg_source of that chat list.
     */
    private static final String TYPE_RECRUIT = "recruit";
    private static final String TYPE_MEDIUM = "medium";

    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.img_tab_1)
    ImageView img_tab_1;
    @BindView(R.id.img_tab_2)
    ImageView img_tab_2;
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_unReadPosition)
    TextView tv_unReadPosition;
    @BindView(R.id.tv_unRead_Medium)
    TextView tv_unRead_Medium;
    @BindView(R.id.view_bottom)
    LinearLayout view_bottom;

    private PositionMsgFragment positionFragment;
    private PositionMsg2Fragment mediumFragment;
    /**
     * 0 employers, 1 intermediaries.
     */
    private int index = 0;
    private int positionUnRead = 0;
    private int mediumUnRead = 0;

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected boolean getEventBusEnable() {
        return true;
    }

    @Override
    protected void initFragmentView(View rootView, @Nullable Bundle savedInstanceState) {
        positionFragment = (PositionMsgFragment) getChildFragmentManager().findFragmentByTag("position_msg");
        mediumFragment = (PositionMsg2Fragment) getChildFragmentManager().findFragmentByTag("medium_msg");
        if (positionFragment == null || mediumFragment == null) {
            positionFragment = PositionMsgFragment.getInstance();
            mediumFragment = PositionMsg2Fragment.getInstance();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_msg_content, positionFragment, "position_msg")
                    .add(R.id.fl_msg_content, mediumFragment, "medium_msg")
                    .hide(mediumFragment)
                    .commit();
        }
        // The badges and the bottom bar start hidden (layout) until the first counts arrive.
        selectTab(0);
    }

    @OnClick({R.id.tvdeleall, R.id.vg_position, R.id.vg_medium, R.id.et_search, R.id.tv_clear})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.vg_position:
                selectTab(0);
                break;
            case R.id.vg_medium:
                selectTab(1);
                break;
            case R.id.et_search:
                IntentManager.intentToIMSearchActivity();
                break;
            case R.id.tvdeleall:
                getPresenter().all_read();
                break;
            case R.id.tv_clear:
                new CustomCommonDialog(getContext())
                        .setContent(index == 0 ? "确定清空与雇主的会话列表吗？" : "确定清空与中介的会话列表吗？")
                        .setCancle("取消").setSure("清空")
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                getPresenter().clear_list(index == 0 ? TYPE_RECRUIT : TYPE_MEDIUM);
                            }

                            @Override
                            public void onCancle() {
                            }
                        }).show();
                break;
        }
    }

    private void selectTab(int index) {
        this.index = index;
        img_tab_1.setSelected(index == 0);
        tv_tab_1.setSelected(index == 0);
        img_tab_2.setSelected(index == 1);
        tv_tab_2.setSelected(index == 1);
        getChildFragmentManager().beginTransaction()
                .show(index == 0 ? positionFragment : mediumFragment)
                .hide(index == 0 ? mediumFragment : positionFragment)
                .commitAllowingStateLoss();
    }

    private BaseYsbListFragment currentList() {
        return index == 0 ? positionFragment : mediumFragment;
    }

    /**
     * Badges of the two tabs, the bottom bar (only while something is unread) and MainActivity's
     * tab badge, which gets the sum.
     */
    private void showUnRead() {
        setBadge(tv_unReadPosition, positionUnRead);
        setBadge(tv_unRead_Medium, mediumUnRead);
        int total = positionUnRead + mediumUnRead;
        tv_total_num.setText("共" + total + "条未读消息");
        view_bottom.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
        EventBusManager.post(EventBusKeys.EVENT_KEY_UNREAD_NOTICE, total);
    }

    private void setBadge(TextView badge, int num) {
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEventMainThread(EventBusParams params) {
        if (EventBusKeys.IM_CHAT_ALL_UN_READ_NUMBER.equals(params.key)) {
            positionUnRead = (int) params.object;
            showUnRead();
        } else if (EventBusKeys.IM_MEDIUM_UN_READ_NUMBER.equals(params.key)) {
            mediumUnRead = (int) params.object;
            showUnRead();
        } else if (EventBusKeys.MSG_TAB_CLICK.equals(params.key)) {
            // A tap on the message tab reloads the list on show.
            currentList().onRefresh();
        } else if (EventBusKeys.EVENT_KEY_toYaoQing.equals(params.key)) {
            // "去查看" of MainActivity's invite dialog: the invitations received.
            IntentManager.intentToInviteListActivity();
        }
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        if ("all_read".equals(tag)) {
            ToastUtil.show("操作成功");
            positionUnRead = 0;
            mediumUnRead = 0;
            showUnRead();
            positionFragment.onRefresh();
            mediumFragment.onRefresh();
        } else if ("clear_list".equals(tag)) {
            ToastUtil.show("清空成功");
            currentList().onRefresh();
        }
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        ToastUtil.show(message);
    }
}
