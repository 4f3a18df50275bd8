/*
 * Shows invitation rewards as a list under a header that a radio group switches between two modes.
 * Mode 1 shows invited friends and per-level totals. Mode 2 shows reward records with the user's
 * invite code, QR image and rule link. loadData asks the presenter for the current mode's data
 * plus the QR data, and onSuccess routes each response by tag: the QR response fills the code
 * area, and the others are stored in inviteBean with a bean type that convertData reads to lay out
 * each row. Switching mode zeroes the header figures and clears the list before requesting the new
 * mode's data.
 */
package ee.cysalin.com.ui.activity;

import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.InviteBean;
import ee.cysalin.com.bean.InviteFirstBean;
import ee.cysalin.com.presenter.InviteGiftPresenter;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ShareUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomShapeDialog;

import java.util.List;

@Route(path = "/app/INVITE_GIFT")
public class InviteGiftActivity extends BaseYsbListActivity<InviteGiftPresenter,InviteFirstBean> implements View.OnClickListener{

    /** tab */
    RadioGroup radio_group;
    RadioButton radio1;
    RadioButton radio2;
    TextView tv_title1;
    TextView tv_title2;

    /** 邀请码及规则 */
    ConstraintLayout con_content;
    ImageView iv_scan_code;
    TextView tv_code;
    ImageView iv_shape;
    TextView tv_rule;

    /** 头部详情 */
    LinearLayout ll_content;
    TextView left_tip1;
    TextView left_tip2;
    TextView left_tip3;
    TextView left_tip4;
    TextView left_tip5;
    TextView left_tip6;
    TextView right_tip3;
    TextView right_tip4;

    private View headerView ;
    private View footView ;
    private CustomShapeDialog shapeDailog;
    private ShareUtil shareutil;

    /**
     * Holds the latest list or detail response. convertData reads its bean type for every row, so
     * it must be set before rows are rendered.
     */
    private InviteBean inviteBean;

    String inviteCode;//邀请码
    String inviteUrl;//邀请链接
    private Bitmap bitmapRQ; //二维码


    /**
     * Chooses which request loadData makes. It also guards the radio listener, so re-checking the
     * current mode does nothing. It starts at 1, the friend-list mode.
     */
    int loadType = 1; //1列表 2详情ui

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.invite_gift);
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout baseContent) {
        super.initView(savedInstanceState, baseContent);
        // The header is inflated through the base class, and initHeadView looks up all its views
        // from it, so that lookup must come after this call.
        headerView = setHeaderView(R.layout.invite_gift_layout);
        initHeadView();
        // Inflated once and reused as the adapter footer whenever a response has no content.
        footView = LayoutInflater.from(this).inflate(R.layout.foot_view_layout, null);

        autoRefresh();
        enableLoadMore(false);
    }

    private void initHeadView() {

        radio_group = headerView.findViewById(R.id.radio_group);
        radio1 = headerView.findViewById(R.id.radio1);
        radio2 = headerView.findViewById(R.id.radio2);
        tv_title1 = headerView.findViewById(R.id.tv_title1);
        tv_title2 = headerView.findViewById(R.id.tv_title2);

        con_content = headerView.findViewById(R.id.con_content);
        ll_content = headerView.findViewById(R.id.ll_content);

        iv_scan_code = headerView.findViewById(R.id.iv_scan_code);
        tv_code = headerView.findViewById(R.id.tv_code);
        iv_shape = headerView.findViewById(R.id.iv_shape);
        tv_rule= headerView.findViewById(R.id.tv_rule);
        tv_code.setOnClickListener(this);
        iv_shape.setOnClickListener(this);
        tv_rule.setOnClickListener(this);

        left_tip1= headerView.findViewById(R.id.left_tip1);
        left_tip2= headerView.findViewById(R.id.left_tip2);
        left_tip3= headerView.findViewById(R.id.left_tip3);
        left_tip4= headerView.findViewById(R.id.left_tip4);
        left_tip5= headerView.findViewById(R.id.left_tip5);
        left_tip6= headerView.findViewById(R.id.left_tip6);
        right_tip3= headerView.findViewById(R.id.right_tip3);
        right_tip4= headerView.findViewById(R.id.right_tip4);

        tv_rule.setText(Html.fromHtml("<u>活动规则</u>"));

        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1:
                        // Only a real change of mode acts. The labels and the visible header block
                        // switch over. The stored response and list rows are dropped, and the
                        // totals are set to zero before the new request, so figures from the other
                        // mode never show while it loads.
                        if (loadType != 1){
                            loadType = 1;
                            tv_title1.setText("好友信息");
                            tv_title2.setText("一级奖励");
                            ll_content.setVisibility(View.VISIBLE);
                            con_content.setVisibility(View.GONE);

                            inviteBean = null;
                            clearData();
                            cleanInviteList();
                            getPresenter().getInviteList();
                        }
                        break;
                    case R.id.radio2:
                        if (loadType != 2){
                            loadType = 2;
                            tv_title1.setText("获得来源");
                            tv_title2.setText("获得奖励");
                            ll_content.setVisibility(View.GONE);
                            con_content.setVisibility(View.VISIBLE);

                            // Mirrors the mode-1 branch, except that the detail totals are reset
                            // and the code area is made visible.
                            inviteBean = null;
                            cleanInviteDetail();
                            clearData();
                            getPresenter().getInviteDetail();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Any loadType other than 1 is treated as the detail mode. The QR request goes out on
        // every load, so refreshing either mode also refreshes the code and image.
        if (loadType == 1){
            getPresenter().getInviteList();
        }else {
            getPresenter().getInviteDetail();
        }
        getPresenter().getInviteRQ();
    }

    @Override
    public void showNotContentError(String errorMessage, String stats) {//footview
        // Does not call the superclass; both arguments are ignored and only the shared footer view
        // is attached to the adapter.
        mAdapter.setFooterView(footView);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        // The QR tag is checked first, and every other tag is treated as list or detail data.
        if ("GETINVITERQ".equals(tag)){
            InviteBean beanRQ = (InviteBean) data;
            inviteCode= beanRQ.getCode();
            inviteUrl = beanRQ.getUrl(); //为分享服务 
            // The image is decoded from the response's src string; initHeadCode shows it only when
            // the result is a non-null bitmap.
            bitmapRQ = ImageUtil.getInstance().stringToBitmap(beanRQ.getSrc());
            initHeadCode();
        }else {
            inviteBean = (InviteBean) data;
            // A null body on page 1 shows the footer as an empty state; on a later page it ends
            // load-more instead. In both cases the header and list are left unchanged.
            if (inviteBean == null){// data为null
                if (page == 1){
                    mAdapter.setFooterView(footView);
                }else {
                    loadMoreEnd();
                }
                return;
            }
            List<InviteFirstBean> list = inviteBean.getData();
            if ("GETINVITELIST".equals(tag)){//最外层列表
                // Both responses share one bean class, so the type is stamped here: 1 drives the
                // friend row layout in convertData and 2 the record row layout.
                inviteBean.setBeanType(1);
                initInviteList();
            }else if ("GETINVITEDETAILLIST".equals(tag)){//活动详情
                inviteBean.setBeanType(2);
                initInviteDetail();
            }
            // validPage is given empty messages, and rows are set only when it accepts the list.
            if (validPage(list, "", "")) {
                setListData(list);
            }
        }
    }

    @Override
    public void onFailure(String tag, int apiError, String message) {
        super.onFailure(tag, apiError, message);
        ToastUtil.show(message);
    }

    private void initHeadCode() {
        if (bitmapRQ != null){
            iv_scan_code.setImageBitmap(bitmapRQ);
        }
        // The code is shown in bold, followed by a coloured, underlined copy label; the whole
        // tv_code view is the click target, not just the label.
        String string = "<b>我的邀请码："+inviteCode+"</b> &nbsp;&nbsp;<font color='#fd5745'><u>复制</u></font>";
        tv_code.setText(Html.fromHtml(string));
    }

    private void initInviteList(){
        // Reward figures are concatenated as returned, with units appended; for example, a count
        // of 3 shows as "3人".
        left_tip1.setText(inviteBean.getReward().getFirst_invite().getCount()+"人");
        left_tip2.setText(inviteBean.getReward().getFirst_invite().getMoney()+"元");
        left_tip3.setText(inviteBean.getReward().getFirst_invite().getIntegral()+"积分");
        left_tip4.setText(inviteBean.getReward().getSecond_invite().getCount()+"人");
        left_tip5.setText(inviteBean.getReward().getSecond_invite().getMoney()+"元");
        left_tip6.setText(inviteBean.getReward().getSecond_invite().getIntegral()+"积分");
    }

    private void cleanInviteList(){
        // Zero placeholders are shown while a new request is in flight; money and points get two
        // decimals, counts get none.
        left_tip1.setText("0人");
        left_tip2.setText("0.00元");
        left_tip3.setText("0.00积分");
        left_tip4.setText("0人");
        left_tip5.setText("0.00元");
        left_tip6.setText("0.00积分");
    }

    private void initInviteDetail(){
        right_tip3.setText(inviteBean.getReward().getMoney()+"元");
        right_tip4.setText(inviteBean.getReward().getIntegral()+"积分");
    }

    private void cleanInviteDetail(){
        right_tip3.setText("0.00元");
        right_tip4.setText("0.00积分");
    }

    @Override
    protected void convertData(BaseViewHolder helper, InviteFirstBean item) {
        super.convertData(helper, item);
        // The row layout depends on the whole response, not on the item. Type 1 shows the friend's
        // second-level summary with a tappable details link and hides the order number. Type 2
        // shows the order number and hides the summary. Any other value leaves the row text
        // untouched.
        int beanType = inviteBean.getBeanType();
        switch (beanType){
            case 1:
                helper.setText(R.id.tv_mobile, item.getMobile())
                        .setGone(R.id.tv_order,false)
                        .setGone(R.id.tv_explain,true)
                        .setText(R.id.tv_time, item.getCreated_at())
                        .setText(R.id.tv_explain, Html.fromHtml("共邀请" + item.getSecond_invite().getCount() + "人，获得二级奖励" + item.getSecond_invite().getMoney() + "元，" + item.getSecond_invite().getIntegral() + "积分&nbsp;&nbsp;<font color='#fd5745'><u>查看详情</u></font>"))
                        .setText(R.id.tv_integral, item.getIntegral() + "积分")
                        .setText(R.id.tv_money, item.getMoney() + "元");
                // The child click is registered only on type 1 rows, so onItemChildClick can fire
                // only from the friend list.
                helper.addOnClickListener(R.id.tv_explain);
                break;
            case 2:
                helper.setText(R.id.tv_mobile, item.getMobile())
                        .setGone(R.id.tv_order,true)
                        .setGone(R.id.tv_explain,false)
                        .setText(R.id.tv_order, "订单编号："+item.getFrom_order())
                        .setText(R.id.tv_time, item.getCreated_at())
                        .setText(R.id.tv_integral, item.getIntegral() + "积分")
                        .setText(R.id.tv_money, item.getMoney() + "元");
                break;
            default:
                break;
        }
//                开始创建标签
        LinearLayout ll_tag = helper.getView(R.id.ll_tag);
        // Row views are reused by the adapter, so chips left from a previous item are removed
        // before new ones are added.
        ll_tag.removeAllViews();
        // One 30x14 dp layout with a 5 dp right margin is shared by every chip, giving fixed-size
        // tags laid out left to right.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30),ConvertUtils.dp2px(14));
        lp.setMargins(0,0, ConvertUtils.dp2px(5),0);
        for (String c:item.getHave_role()) {
            TextView tv = new TextView(ll_tag.getContext());
            tv.setLayoutParams(lp);
            tv.setGravity(Gravity.CENTER);
            // The size is set in pixels from a dp conversion, so it scales with screen density but
            // not with the user's font-size setting.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,ConvertUtils.dp2px(10));
            tv.setText(c);
            // "一级" and "二级" each get their own text colour and border drawable; any other role
            // string gets a third style.
            if (c.equals("一级")){
                tv.setTextColor(ResourceUtil.getColor(R.color.common_color_fd5745));
                tv.setBackgroundResource(R.drawable.rectangle_round5_red_border);
            }else if (c.equals("二级")){
                tv.setTextColor(ResourceUtil.getColor(R.color.common_color_1e8dff));
                tv.setBackgroundResource(R.drawable.rectangle_round5_blue_border);
            }else {
                tv.setTextColor(ResourceUtil.getColor(R.color.text_color_c79e68));
                tv.setBackgroundResource(R.drawable.rectangle_round5_yellow_border);
            }
            ll_tag.addView(tv,lp);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        if (view.getId() == R.id.tv_explain){//查看详情
            // The item at the reported position in the adapter's data is handed to the detail
            // screen.
            InviteFirstBean inviteFirstBean = mAdapter.getData().get(position);
            IntentManager.intentToInviteGiftDetailActivity(inviteFirstBean);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rule:
                IntentManager.intentToWebView(ResourceUtil.getString(R.string.my_invite),"https://common.host.example"+ResourceUtil.getString(R.string.invite_rule));
                break;
            case R.id.tv_code:
                // Copies whatever inviteCode holds at that moment; it is set only once the QR
                // response has arrived.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(inviteCode);
                ToastUtil.show("已复制到剪切板");
                break;
            case R.id.iv_shape:
                // The share helper is created on first use and reused for later shares; it shares
                // the inviteUrl taken from the QR response.
                if (shareutil == null){
                    shareutil = new ShareUtil(context);
                }
                shareutil.showShare(inviteUrl);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.invite_list_layout;
    }

}
