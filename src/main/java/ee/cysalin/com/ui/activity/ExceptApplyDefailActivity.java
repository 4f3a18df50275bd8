/*
 * Shows the details of one exception appeal. It reads orderId and taskId from the launching intent
 * and asks the presenter for the appeal. When the reply comes back through onSuccess under the tag
 * APPEALINFO, it fills the screen. A failure only shows the server's message as a toast.
 */
package ee.cysalin.com.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.ExcepApplyDetailBean;
import ee.cysalin.com.presenter.ExceptApplyPresenter;
import ee.cysalin.com.util.ToastUtil;

@Route(path = "/app/except_apply_defail")
public class ExceptApplyDefailActivity extends BaseYsbActivity<ExceptApplyPresenter> {
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;

    @BindView(R.id.tv_title_state)
    TextView tv_title_state;

    @BindView(R.id.et_inputApply1)
    TextView et_inputApply1;

    @BindView(R.id.et_inputApply2)
    TextView et_inputApply2;

    @BindView(R.id.et_inputApply3)
    TextView et_inputApply3;

    @BindView(R.id.et_inputApply4)
    TextView et_inputApply4;

    @BindView(R.id.tv_order_time)
    TextView tv_order_time;

    @BindView(R.id.tv_time_remaining_title)
    TextView tv_time_remaining_title;

    @BindView(R.id.tv_time_remaining)
    TextView tv_time_remaining;

    @Override
    protected int layoutId() {
        return R.layout.activity_eceptapplydefail;
    }


    @Override
    public void initView(Bundle savedInstanceState, FrameLayout content) {
        // A missing extra defaults to 0, which is still sent as the string "0". For example,
        // orderId 15 and taskId 3 go out as "15" and "3".
        int orderId =  getIntent().getIntExtra( "orderId",0);
        int taskId  =  getIntent().getIntExtra( "taskId",0);

        getPresenter().appealInfo(orderId+"",taskId+"");
    }


    /**
     * 由子类实例化当前需要显示的标题
     *
     * @return 标题文字
     */
    @Override
    protected String initTitleContent() {
        return "异常申诉详情";
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        ToastUtil.show(msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(String tag, Object obj) {
        // A switch on a String throws NullPointerException when tag is null. Tags other than
        // APPEALINFO are ignored.
        switch (tag){
            case "APPEALINFO":
                // The cast relies on the presenter delivering an ExcepApplyDetailBean for this
                // tag.
                ExcepApplyDetailBean detailBean = (ExcepApplyDetailBean) obj;
                // Status 1 is awaiting employer review, 2 is confirmed with the review time shown,
                // -1 is rejected with the review time and reason shown, and 4 is completed. Any
                // other status leaves the state title and the extra lines unchanged.
                if (detailBean.getStatus() == 1){
                    tv_title_state.setText("待雇主审核");
                }else if (detailBean.getStatus() == 2){
                    // Only the states that carry a review result reveal the extra lines. States 1
                    // and 4 leave their visibility as it was.
                    tv_time_remaining_title.setVisibility(View.VISIBLE);

                    tv_time_remaining_title.setText("审核时间："+detailBean.getReview_at());
                    tv_title_state.setText("雇主已确认");
                }else if (detailBean.getStatus() == -1){
                    tv_title_state.setText("雇主已拒绝");

                    tv_time_remaining_title.setVisibility(View.VISIBLE);
                    tv_time_remaining.setVisibility(View.VISIBLE);
                    tv_time_remaining_title.setText("审核时间："+detailBean.getReview_at());
                    tv_time_remaining.setText("拒绝原因："+detailBean.getFail_content());
                }else if (detailBean.getStatus() == 4){
                    tv_title_state.setText("已完成");
                }
                // These fields are filled for every status, including unrecognised ones.
                tv_order_num.setText(detailBean.getAppeal_no());
                tv_order_time.setText(detailBean.getCreated_at());
                // The et_inputApply fields are typed as TextView in this class, so values are only
                // set here and never read back.
                et_inputApply1.setText(detailBean.getAppeal_salary());
                et_inputApply2.setText(detailBean.getWitness_name());
                et_inputApply3.setText(detailBean.getWitness_phone());
                et_inputApply4.setText(detailBean.getDescription());

                break;

        }
    }
}
