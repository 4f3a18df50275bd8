/*
 * Binds each invitation record to one list row of a BaseQuickAdapter, filling its status buttons,
 * a wrapping strip of tag views, price, distance, message, a title with a leading image span, and
 * the work date and time. convert runs on every bind, so it first restores the button state a
 * recycled row may have changed. Tags are inflated by the two addView helpers with the
 * constructor's Context and appended to the FixGridLayout.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.InviteMsgBean;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ResourceUtil;

import java.util.List;

public class YaoQingWorkAdapter extends BaseQuickAdapter<InviteMsgBean.InfoBean,BaseViewHolder> {
    private Context context;
    /**
     * Character budget for the tag strip: the text already placed (work days, insurance,
     * headcount) plus each label is measured against it.
     */
    private int MAX_LENGTH=26;

    public YaoQingWorkAdapter(Context context) {
        super(R.layout.item_yaoqingwork);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteMsgBean.InfoBean item) {
        // setGone with true makes the view visible; both buttons and the default color are
        // restored so a recycled row keeps no hidden button or grey text from an earlier item.
        helper.setGone(R.id.tv_jieshou,true);
        helper.setGone(R.id.tv_jujue,true);
        helper.setTextColor(R.id.tv_jujue, ResourceUtil.getColor(R.color.common_color_bf000000));
        int status = item.getStatus();
        // Status 0 shows both buttons, 1 keeps only the accept button with its taken text, and any
        // other value keeps only the grey decline button, reading refused for 2 and expired
        // otherwise.
        if (status==0){
            helper.setText(R.id.tv_jujue,"不感兴趣");
            helper.setText(R.id.tv_jieshou,"立即抢单");
        }else if (status==1){
            helper.setGone(R.id.tv_jujue,false);
            helper.setText(R.id.tv_jieshou,"已抢单");
        }else{//拒绝和过期
            helper.setGone(R.id.tv_jieshou,false);
            String txt=status==2?"已拒绝":"已过期";
            helper.setText(R.id.tv_jujue,txt);
            helper.setTextColor(R.id.tv_jujue, ResourceUtil.getColor(R.color.text_color_999999));
        }
        FixGridLayout ll_lable = helper.getView(R.id.ll_lable);
        ll_lable.removeAllViews();
        String listStr = "";
        if (item.getWork_days()>1){
            // listStr is used only for length; for 3 days it counts "3--天连单", 7 characters, while
            // the view shows the number and the text separately.
            listStr = item.getWork_days()+"--"+"天连单";
            addView(ll_lable,item.getWork_days(),"天连单");
        }
        if (item.getInsurance()==1){
            listStr  = listStr  + "有保障";
            addView(ll_lable,"有保障",0);
        }
        String need="还需" + item.getNeed_number() + "人";
        listStr=listStr+need;
        addView(ll_lable,need,0);
        List<String> label_list = item.getLabel_list();
        for (int i = 0; i <label_list.size() ; i++) {
            String lable= label_list.get(i);
            int length = listStr.length()+lable.length();
            // A label that would reach the budget is cut to the characters left, gets an ellipsis,
            // and ends the loop. E.g. listStr "还需3人" is 4 characters; a 30-character label gives
            // 34>=26, subLength 22, so its first 22 characters plus "..." are added. A label
            // landing on exactly 26 stays whole but still gets the ellipsis.
            if (length>=MAX_LENGTH){
                int subLength = MAX_LENGTH-listStr.length();
                if (lable.length()<=subLength){
                    lable=lable.substring(0,lable.length());
                }else{
                    lable=lable.substring(0,subLength);
                }
                addView(ll_lable,lable+"...",0);
                break;
            }else{
                listStr=listStr+lable;
                addView(ll_lable,lable,0);
            }
        }

        helper.setText(R.id.tv_price, item.getPrice() + "元/小时");
        helper.setText(R.id.tv_distance, "距你" + item.getDistance());


        TextView tv_pushTitle = helper.getView(R.id.tv_pushTitle);
        TextView tv_work_title = helper.getView(R.id.tv_work_title);
        TextView tv_onduty_date = helper.getView(R.id.tv_onduty_date);
        TextView tv_onduty_time = helper.getView(R.id.tv_onduty_time);

        helper.setText(R.id.tv_pushLiuYan, "TA说：" + item.getRemark());

        int id=item.getTime_type()==1? R.mipmap.order_label_2:R.mipmap.order_label_1;
        SpanUtils.with(tv_work_title)
                .appendImage(id,SpanUtils.ALIGN_CENTER)
                .append(" ").append(item.getTitle())
                .create();

        tv_pushTitle.setText("["+item.getCompany_name()+"]"+"想邀请您接单");
        tv_onduty_date.setText(item.getWork_date()+"("+item.getWorking_date_text()+")");
        tv_onduty_time.setText(item.getWork_time());

        // Registers both buttons so the adapter's child click listener receives their taps with
        // this row's position.
        helper.addOnClickListener(R.id.tv_jujue,R.id.tv_jieshou);
    }


    /**
     * res 0 means no icon; any other value is a drawable placed left of the text.
     */
    private void addView(FixGridLayout ll_lable, String s,int res) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tv_lable, null);
        TextView tv = inflate.findViewById(R.id.tv_lable);
        tv.setText(s);
        if (res!=0){
            tv.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(res), null, null, null);
        }
        ll_lable.addView(inflate);
    }
    /**
     * Two-part label for consecutive days: the number on the left, the text on the right.
     */
    private void addView(FixGridLayout ll_lable, int num,String s) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_tv_lable3, null);
        TextView tvLeft = inflate.findViewById(R.id.tv_lable_left);
        TextView tvRight = inflate.findViewById(R.id.tv_lable_right);
        tvLeft.setText(num+"");
        tvRight.setText(s);
        ll_lable.addView(inflate);
    }
}
