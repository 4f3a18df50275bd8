/*
 * Lays out menu rows with unread badges above a frame that hosts two child chat lists,
 * PositionMsgFragment and PositionMsg2Fragment; selectTab shows one at a time. The badges come
 * from two sources: the shared FireFeelNumLiveDate gives the notice and invitation counts, and
 * EventBus events give the two chat counts. The search box drives the first child's searchMsg. The
 * mark-all-read request goes through MsgPreseneter, and its success clears both chat badges and
 * refreshes both lists.
 */
package ee.cysalin.com.ui.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;


import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.FireFeelNumLiveDate;
import ee.cysalin.com.bean.LDateFireFeelNumsBean;
import ee.cysalin.com.presenter.MsgPreseneter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusKeys;
import ee.cysalin.com.util.eventbus.EventBusParams;

/**
 * Message page with a menu row above the chat lists: invitations, customer service and notices,
 * each with its unread count, then the employer and intermediary chats as two tabs. Typing in the
 * search box filters the employer chats by name; "全部已读" marks every chat read. MessageFragment
 * is the message tab MainActivity shows; nothing opens this page at present.
 */
public class ThirdFragment extends BaseFragment<MsgPreseneter> implements Observer<LDateFireFeelNumsBean> {

    /**
     * ButterKnife binds these fields from fragment_third. They are null until binding has run,
     * which is why onChanged checks one of them.
     */
    @BindView(R.id.tvdeleall)
    TextView tvdeleall;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_unReadNoticeMsgNum)
    TextView tv_unReadNoticeMsgNum;
    @BindView(R.id.tv_unReadYaoQingNum)
    TextView tv_unReadYaoQingNum;
    @BindView(R.id.tv_unReadServiceMsg)
    TextView tv_unReadServiceMsg;
    /**
     * Badge for the unread employer chats, set from the IM_CHAT_ALL_UN_READ_NUMBER event and
     * cleared by all_read.
     */
    @BindView(R.id.tv_unReadPosition)
    TextView tv_unReadPosition;
    /**
     * Badge for the second tab's chats, set from the IM_MEDIUM_UN_READ_NUMBER event and cleared by
     * all_read.
     */
    @BindView(R.id.tv_unRead_Medium)
    TextView tv_unReadMedium;
    @BindView(R.id.vg_yaoqing)
    ViewGroup vg_yaoqing;
    @BindView(R.id.vg_content)
    FrameLayout vg_content;
    @BindView(R.id.img_tab_1)
    ImageView img_tab_1;
    @BindView(R.id.img_tab_2)
    ImageView img_tab_2;
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.ll_menus)
    LinearLayout ll_menus;
    @BindView(R.id.view_bottom)
    LinearLayout view_bottom;

    /**
     * Both children must be non-null before selectTab or the search box runs, so initFragmentView
     * sets them first.
     */
    private PositionMsgFragment positionFragment;
    private PositionMsg2Fragment mediumFragment;

    @Override
    protected int layoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected boolean getEventBusEnable() {
        // Turns on EventBus for this fragment in the base class; onEventMainThread below then
        // receives the chat counts.
        return true;
    }

    @Override
    protected void initFragmentView(View rootView, @Nullable Bundle savedInstanceState) {
        // After a configuration change the child manager restores the children under their tags,
        // so they are looked up first and not added a second time.
        positionFragment = (PositionMsgFragment) getChildFragmentManager().findFragmentByTag("position_msg");
        mediumFragment = (PositionMsg2Fragment) getChildFragmentManager().findFragmentByTag("medium_msg");
        // If either is missing, both are created and added, with the second one hidden so only the
        // first shows at start.
        if (positionFragment == null || mediumFragment == null) {
            positionFragment = PositionMsgFragment.getInstance();
            mediumFragment = PositionMsg2Fragment.getInstance();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.vg_content, positionFragment, "position_msg")
                    .add(R.id.vg_content, mediumFragment, "medium_msg")
                    .hide(mediumFragment)
                    .commit();
        }
        // Sets the tab selectors and shows the first child; after a restore this also resets which
        // child is visible.
        selectTab(0);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search runs on the employer chats, so they are shown while searching.
                selectTab(0);
                // The text is trimmed, so typing only spaces searches with an empty text.
                positionFragment.searchMsg(s.toString().trim());
            }
        });
        // Registered with the fragment as lifecycle owner; onChanged then receives the notice and
        // invitation counts.
        FireFeelNumLiveDate.getInstance().observe(this, this);
    }

    /**
     * Menu rows open their screens, vg_position and vg_medium only switch tabs, and tvdeleall
     * sends all_read, whose answer comes back in onSuccess.
     */
    @OnClick({R.id.tvdeleall, R.id.vg_yaoqing, R.id.vg_chat, R.id.vg_position, R.id.vg_medium, R.id.vg_tongzhi})
    void viewClick(View view) {
        switch (view.getId()) {
            case R.id.vg_yaoqing:
                IntentManager.intentToYaoQingActivity();
                break;
            case R.id.vg_chat:
                IntentManager.intentToChatActivity();
                break;
            case R.id.vg_tongzhi:
                IntentManager.intentToNoticeListActivity();
                break;
            case R.id.vg_position:
                selectTab(0);
                break;
            case R.id.vg_medium:
                selectTab(1);
                break;
            case R.id.tvdeleall:
                getPresenter().all_read();
                break;
        }
    }

    /**
     * Index 0 is the employer chats and any other index shows the second child; each switch is a
     * new transaction. commitAllowingStateLoss lets it run from a text change even after the state
     * is saved, but a switch made then is lost if the fragment is later restored.
     */
    private void selectTab(int index) {
        img_tab_1.setSelected(index == 0);
        tv_tab_1.setSelected(index == 0);
        img_tab_2.setSelected(index == 1);
        tv_tab_2.setSelected(index == 1);
        getChildFragmentManager().beginTransaction()
                .show(index == 0 ? positionFragment : mediumFragment)
                .hide(index == 0 ? mediumFragment : positionFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Counts above 99 show as "99+", and 0 or less hides the badge: 150 gives a visible "99+", 7
     * gives "7", and 0 gives a hidden badge.
     */
    private void setBadge(TextView badge, int num) {
        badge.setText(num > 99 ? "99+" : String.valueOf(num));
        badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Notice and invitation counts, shared through FireFeelNumLiveDate.
     */
    @Override
    public void onChanged(@Nullable LDateFireFeelNumsBean bean) {
        // A change can arrive before the views are bound, so the notice badge's field stands in
        // for all of them.
        if (bean == null || tv_unReadNoticeMsgNum == null) {
            return;
        }
        setBadge(tv_unReadNoticeMsgNum, bean.getMessageUnReadNum());
        setBadge(tv_unReadYaoQingNum, bean.getYaoqingUnReadNum());
    }

    /**
     * Only the two chat-count keys are handled here. For those keys params.object must hold an
     * Integer, or the unboxing cast throws.
     */
    @Override
    public void onEventMainThread(EventBusParams params) {
        if (EventBusKeys.IM_CHAT_ALL_UN_READ_NUMBER.equals(params.key)) {
            setBadge(tv_unReadPosition, (int) params.object);
        } else if (EventBusKeys.IM_MEDIUM_UN_READ_NUMBER.equals(params.key)) {
            setBadge(tv_unReadMedium, (int) params.object);
        }
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        // Clears the two chat badges at once and reloads both lists so their own unread marks
        // match; the invitation and notice badges are left as they are.
        if ("all_read".equals(tag)) {
            ToastUtil.show("操作成功");
            setBadge(tv_unReadPosition, 0);
            setBadge(tv_unReadMedium, 0);
            positionFragment.onRefresh();
            mediumFragment.onRefresh();
        }
    }

    @Override
    public void onFailure(String tag, int code, String message) {
        super.onFailure(tag, code, message);
        // Any failure shows its message as a toast.
        ToastUtil.show(message);
    }
}
