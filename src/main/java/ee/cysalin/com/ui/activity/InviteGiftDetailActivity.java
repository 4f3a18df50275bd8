/*
 * Shows the second-level invitees of one first-level friend. The friend arrives as a serialized
 * InviteFirstBean under the "HEAD_DATA" extra. Its data fills the header through
 * InviteDetailListHeadView, and its second-invite uid keys the single list request made in
 * loadData. onSuccess passes the returned rows to the base list, and convertData renders each row
 * with bold amounts and coloured role chips.
 */
package ee.cysalin.com.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.bean.InviteBean;
import ee.cysalin.com.bean.InviteFirstBean;
import ee.cysalin.com.presenter.InviteDetailPresenter;
import ee.cysalin.com.ui.view.InviteDetailListHeadView;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;

import java.util.List;

@Route(path = "/app/INVITE_GIFT_DETAIL")
public class InviteGiftDetailActivity extends BaseYsbListActivity<InviteDetailPresenter,InviteFirstBean> {

    private InviteFirstBean headBean;

    private InviteDetailListHeadView head;
    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.invite_gift_detail_ui_title);
    }

    @Override
    public void initView(Bundle bundle, FrameLayout frameLayout) {
        super.initView(bundle, frameLayout);
        enableLoadMore(false);
        // The extra may be absent; loadData checks for null before using it.
        headBean= (InviteFirstBean) getIntent().getSerializableExtra("HEAD_DATA");
        View headView = setHeaderView(R.layout.item_invite_detail_head);
        head = new InviteDetailListHeadView(headView);
        head.setData(headBean);
        autoRefresh();
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_invite_detail;
    }

    @Override
    public void loadData() {
        super.loadData();
        /**
         * 防止请求报错
         */
        if(headBean==null||headBean.getSecond_invite()==null){
            return;
        }
        getPresenter().getInviteList(headBean.getSecond_invite().getInvited_uid());
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        // A null body is shown as the common empty view, before the tag is examined.
        if(data==null){
            showNotContentError(ResourceUtil.getString(R.string.comm_empty_view),"");
            return;
        }
        switch (tag){
            case "GETINVITESECONDLIST":
                List<InviteFirstBean> inviteFirstBeans= ((InviteBean)data).getData();
                // Only this tag is handled; the rows are passed together with the common
                // empty-view string.
                validPageAndSetData(inviteFirstBeans,ResourceUtil.getString(R.string.comm_empty_view),"");
                break;
        }
    }

    @Override
    public void onBegin(String tag) {

    }

    @Override
    public void onFailure(String tag, int apiError, String message) {
        super.onFailure(tag, apiError, message);
        ToastUtil.show(message);
    }

    @Override
    protected void convertData(BaseViewHolder helper, InviteFirstBean item) {
        helper.setText(R.id.tv_phone,item.getMobile())
              .setText(R.id.tv_time,item.getCreated_at());
        // Each amount is bold at a 15 dp pixel size, followed by its unit in the default style.
        // For a money value of 12.5 the view reads "12.5 元", with only "12.5" enlarged.
        SpanUtils.with(helper.getView(R.id.tv_money))
                .append(String.valueOf(item.getMoney())).setFontSize(ConvertUtils.dp2px(15)).setBold()
                .append(" 元")
                .create();
        SpanUtils.with(helper.getView(R.id.tv_integral))
                .append(String.valueOf(item.getIntegral())).setFontSize(ConvertUtils.dp2px(15)).setBold()
                .append(" 积分")
                .create();
        LinearLayout llRole=helper.getView(R.id.ll_role);
        // Cleared first because row views are reused and would otherwise keep chips from an
        // earlier item.
        llRole.removeAllViews();
        // A null role list counts as empty, leaving the chip row blank.
        int roleSize=0;
        if(item.getHave_role()!=null){
            roleSize=item.getHave_role().size();
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30),ConvertUtils.dp2px(14));
        lp.setMargins(0,0, ConvertUtils.dp2px(5),0);
        for(int i=0;i<roleSize;i++){
            String role=item.getHave_role().get(i);
            TextView tv= new TextView(llRole.getContext());
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ConvertUtils.dp2px(10));
            tv.setText(role);
            // Same styling rule as the invite list: the two known level strings get distinct
            // colours and borders, and anything else gets the third style.
            if (role.equals("一级")){
                tv.setTextColor(ResourceUtil.getColor(R.color.common_color_fd5745));
                tv.setBackgroundResource(R.drawable.rectangle_round5_red_border);
            }else if (role.equals("二级")){
                tv.setTextColor(ResourceUtil.getColor(R.color.common_color_1e8dff));
                tv.setBackgroundResource(R.drawable.rectangle_round5_blue_border);
            }else {
                tv.setTextColor(ResourceUtil.getColor(R.color.text_color_c79e68));
                tv.setBackgroundResource(R.drawable.rectangle_round5_yellow_border);
            }
            llRole.addView(tv,lp);
        }

    }
}
