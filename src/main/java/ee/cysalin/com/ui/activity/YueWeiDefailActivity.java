/*
 * Shows the details of one record fetched through abnormalinfo. The id and jump_type extras are
 * sent to the presenter. The result fills the score, day count, both freeze times and a vertical
 * list of log entries. The same result sets the title bar's right button, which opens either an
 * existing appeal or a new appeal form depending on appeal_status. Tapping a log entry opens its
 * order only when it has a positive task id.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AbnormalLogsBean;
import ee.cysalin.com.bean.WeiYueBean;
import ee.cysalin.com.presenter.ShenShuPresenter;
import ee.cysalin.com.ui.adapter.WeiYueLogsAdapter;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.TitleBar;

import java.util.List;

@Route(path = "/app/YueWeiDefailActivity")
public class YueWeiDefailActivity extends BaseYsbActivity<ShenShuPresenter> {
    @BindView(R.id.tv_fengTingNum)
    TextView tv_fengTingNum;
    @BindView(R.id.tv_begainFeng)
    TextView tv_begainFeng;
    @BindView(R.id.tv_jiefeng)
    TextView tv_jiefeng;
    @BindView(R.id.tv_xinyong)
    TextView tv_xinyong;
    @BindView(R.id.vg_unUsed)
    ViewGroup vg_unUsed;
    @BindView(R.id.rv_Rc)
    RecyclerView mNoTouchRecyclerView;

    @Override
    public int layoutId() {
        return R.layout.activity_weiyuedefail;
    }

    @Override
    protected String initTitleContent() {
        return "违约详情";
    }


    int id, type;
    WeiYueBean bean;

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        // Missing extras default to 0 for both id and type, and that 0 is still sent to the
        // presenter.
        id = getIntent().getIntExtra("UID", 0);
        type = getIntent().getIntExtra("jump_type", 0);
        getPresenter().abnormalinfo(id, type);
    }


    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        if (tag.equals("abnormalinfo")) {
            bean = (WeiYueBean) data;
            // The score is shown with a leading minus; for example, a score of 5 shows as -5.
            tv_xinyong.setText("-" + bean.getScore());
            tv_fengTingNum.setText(bean.getDays() + "天");
            // Appending an empty string turns whatever the getter returns into text for setText.
            tv_begainFeng.setText(bean.getFreez_time() + "");
            tv_jiefeng.setText(bean.getFrozen_take_time() + "");
            setSignList(mNoTouchRecyclerView, bean.getAbnormal_logs());
            // The log list must be non-null at this point. An empty list hides vg_unUsed, and one
            // or more entries shows it.
            vg_unUsed.setVisibility(
                    bean.getAbnormal_logs().size() == 0 ? View.GONE : View.VISIBLE
            );
            mTitleBar.setRightButtonText(bean.getAppeal_status() == 1 ? "查看申诉" : "我要申诉");
            // The listener reads the bean field when clicked, so a later result changes what the
            // button acts on.
            mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
                @Override
                public void onRightButtonClick() {
                    // When appeal_status is 1, the appeal detail opens by appeal_id. Any other
                    // value opens the appeal form with the record's own id.
                    if (bean.getAppeal_status() == 1) {
                        IntentManager.intentToShenSuDefailActivity(bean.getAppeal_id());
                    } else {
                        IntentManager.intentToShenSuActivity(bean.getId());
                    }
                }
            });
        }
    }

    /**
     * Sets a fresh vertical layout manager each call but reuses an adapter that is already
     * attached. Repeated results therefore replace the list data instead of stacking adapters.
     */
    private void setSignList(RecyclerView recyclerView, List<AbnormalLogsBean> data) {
        recyclerView.setLayoutManager(new LinearLayoutManager(YueWeiDefailActivity.this,
                LinearLayoutManager.VERTICAL, false));
        WeiYueLogsAdapter mAdapter;
        if (recyclerView.getAdapter() == null) {
            mAdapter = new WeiYueLogsAdapter();
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter = (WeiYueLogsAdapter) recyclerView.getAdapter();
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AbnormalLogsBean mBean = (AbnormalLogsBean) adapter.getData().get(position);
                // Entries with a task id of 0 or below do nothing when tapped. Positive ids open
                // the order detail with fixed extra arguments.
                if (mBean.getTask_id() > 0) {
                    IntentManager.intentToOrderDetailActivity1(mBean.getTask_id(), 3, "");
                }
            }
        });
        mAdapter.setNewData(data);
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        ToastUtil.show(msg);
    }
}
