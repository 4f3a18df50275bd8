/*
 * Binds ImOrderBean rows: title, hourly price, work time, area with an optional distance, a "came
 * before" marker, a row of label chips and one action button. Chips are added in a fixed order:
 * consecutive days, shift, insurance, people needed, age range, gender, then free labels.
 * Meanwhile lable1 accumulates their text as a character budget. In the label loop, the first
 * label that would push it past MAX_LENGTH is cut, ends in "...", and stops the loop. The button
 * state depends on is_valid, set from outside, and on the item's need_num and status. Taps go to
 * IonActionClickListener with the item and position.
 */
package ee.cysalin.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.ImOrderBean;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ResourceUtil;

import java.util.List;

public class ImOrderAdapter extends BaseQuickAdapter<ImOrderBean, BaseViewHolder> {
    /**
     * Shared by every row. The action button is enabled only when this is 0, so with the default
     * of 1 all buttons start disabled.
     */
    private int is_valid = 1;//是否可操作
    private final Context context;
    private IonActionClickListener listener;
    /**
     * Budget, in characters, for the chip text counted in lable1.
     */
    private int MAX_LENGTH = 25;
    public void setIs_valid(int is_valid) {
        this.is_valid = is_valid;
    }

    public ImOrderAdapter(Context context) {
        super(R.layout.item_list_im_order);
        this.context = context;
    }
    public void setListener(IonActionClickListener listener) {
        this.listener = listener;
    }
    @Override
    protected void convert(BaseViewHolder holder, ImOrderBean item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_price = holder.getView(R.id.tv_price);
        TextView tv_day = holder.getView(R.id.tv_day);
        View ll_has_come = holder.getView(R.id.ll_has_come);
        ll_has_come.setVisibility(item.getIs_worked() == 1?View.VISIBLE : View.GONE);//来过
        tv_title.setText(item.getTitle());//标题
        tv_price.setText(item.getPrice() + "元/小时");
        tv_day.setText("上班时间: " + item.getWork_date() + " (" + item.getWork_time() + ")");//日期
        holder.setText(R.id.tv_distance, item.getArea() + (item.getDistance() != null ? ("·距你" + item.getDistance()) : ""));//距你
        FixGridLayout ll_lable = holder.getView(R.id.ll_lable);
        ll_lable.removeAllViews();
        String lable1 = "";
        if (item.getWork_days() > 1) {
            // The "--" separators count toward the budget but are not shown. For example, 3 days,
            // day shift, insurance, 5 people and ages 18-45 give lengths 6, 4, 3, 4 and 6, so
            // lable1 reaches 23 before gender.
            lable1 = item.getWork_days()+"--天连单";
            addView(ll_lable, item.getWork_days(), "天连单");
        }
        String workType = item.getWork_type() == 1? "白班": "夜班";
        lable1 = lable1 + "--" + workType;
        addView(ll_lable,workType,workType.equals("白班")?R.mipmap.ic_sun : R.mipmap.ic_moon);
        if(item.getInsurance() == 1){
            lable1 = lable1 + "有保障";
            addView(ll_lable,"有保障",0);
        }
        lable1 = lable1 + "还需"+item.getNeed_num()+"人";
        addView(ll_lable,"还需"+item.getNeed_num()+"人",0);
        String lable2 = item.getAge_s() + "-" + item.getAge_e()  +"岁";
        addView(ll_lable, item.getAge_s() + "-" + item.getAge_e()+"岁" ,0);
        lable1 = lable1+lable2;
        int gender = item.getGender();
        String sex = gender == 1 ? "男" : gender == 2 ? "女" : "不限";
        // Continuing the example, "不限" makes 2 + 23 = 25, which fits. The first free label then
        // gives lastLenght 0 and shows as "..." alone. A gender that does not fit is cut to the
        // remaining room plus "...", but the label loop still runs afterwards.
        if ( sex.length() + lable1.length() <= MAX_LENGTH){
            lable1 = lable1 + sex;
            addView(ll_lable,sex,0);
        }else{
            int lastLenght = Math.max(0, MAX_LENGTH - lable1.length());
            String sex_child = sex.substring(0,sex.length() <= lastLenght ? sex.length() : lastLenght);
            addView(ll_lable,sex_child+"...",0);
        }
        List<String> label = item.getLabel();
        for (int i = 0; i < label.size(); i++) {
            if ( label.get(i).length() + lable1.length() > MAX_LENGTH){
                int lastLenght = Math.max(0, MAX_LENGTH - lable1.length());
                String child_lable = label.get(i).substring(0,label.get(i).length() <= lastLenght ? label.get(i).length() : lastLenght);
                addView(ll_lable,child_lable +"...",0);
                break;
            }
            lable1+=label.get(i);
            addView(ll_lable,label.get(i),0);//标签
        }
        TextView btn_action = holder.getView(R.id.btn_action);
        // The button's layout text is cached in a view tag on first bind and restored on every
        // bind. This keeps a recycled button from showing "订单被抢光" or "已抢单" left over from another
        // row.
        Object defaultText = btn_action.getTag(R.id.btn_action);
        if (defaultText == null) {
            defaultText = btn_action.getText();
            btn_action.setTag(R.id.btn_action, defaultText);
        }
        btn_action.setText((CharSequence) defaultText);
        btn_action.setEnabled(is_valid == 0);
        if(item.getNeed_num() <= 0){
            btn_action.setEnabled(false);
            btn_action.setText("订单被抢光");
        }
        // Checked after need_num, so status 3 overrides the sold-out text.
        if (item.getStatus() == 3){
            btn_action.setEnabled(false);
            btn_action.setText("已抢单");
        }
        btn_action.setOnClickListener(v -> {
            if (listener!=null){listener.onAction(item,holder.getPosition());}
        });
    }
    private void addView(FixGridLayout layout, String label, int resId){
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable, null);
        TextView tv_lable = view.findViewById(R.id.tv_lable);
        tv_lable.setText(label);
        if(resId != 0){
            tv_lable.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(resId),null,null,null);
        }
        layout.addView(view);
    }

    /**
     * Builds the two-part consecutive-days chip from item_tv_lable3, with the number on the left
     * and the text on the right.
     */
    private void addView(FixGridLayout layout, int day, String label){
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_lable3, null);
        TextView tv_lable_left = view.findViewById(R.id.tv_lable_left);
        TextView tv_lable_right = view.findViewById(R.id.tv_lable_right);
        tv_lable_left.setText(day + "");
        tv_lable_right.setText(label);
        layout.addView(view);
    }

    public interface IonActionClickListener{
        void onAction(ImOrderBean item,int position);
    }
}
