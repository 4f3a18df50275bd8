/*
 * Fills an invite-detail header from an InviteFirstBean. The constructor looks up the child views
 * once under the supplied root. setData then writes the phone number and the second-level money,
 * points and invite count as styled text, and rebuilds the row of role tags.
 */
package ee.cysalin.com.ui.view;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SpanUtils;

import java.util.List;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.InviteFirstBean;
import ee.cysalin.com.util.ResourceUtil;

public class InviteDetailListHeadView {

    private View view;
    private TextView tv_phone;
    private LinearLayout ll_role;
    private TextView tv_invite_count;
    private TextView tv_integral;
    private TextView tv_money;

    public InviteDetailListHeadView(View view) {
        this.view=view;
        initView();
    }

    private void initView() {
        tv_phone=view.findViewById(R.id.tv_phone);
        ll_role=view.findViewById(R.id.ll_role);
        tv_invite_count=view.findViewById(R.id.tv_invite_count);
        tv_integral=view.findViewById(R.id.tv_integral);
        tv_money=view.findViewById(R.id.tv_money);
    }

    public void setData(InviteFirstBean bean) {
        // Returns early and leaves whatever the header showed before when the bean or its
        // second-invite data is missing.
        if(bean==null||bean.getSecond_invite()==null){
            return;
        }
        tv_phone.setText(bean.getMobile());
        // In SpanUtils the size and bold calls apply to the piece just appended, so only the
        // number is large and bold; for example a count of 3 gives "共邀请3人" with just "3" styled.
        SpanUtils.with(tv_money)
                .append(String.valueOf(bean.getSecond_invite().getMoney()))
                .setFontSize(ConvertUtils.dp2px(15))
                .setBold().append(" 元")
                .create();
        SpanUtils.with(tv_integral)
                .append(String.valueOf(bean.getSecond_invite().getIntegral()))
                .setFontSize(ConvertUtils.dp2px(15))
                .setBold()
                .append(" 积分")
                .create();
        SpanUtils.with(tv_invite_count).append("共邀请")
                .append(String.valueOf(bean.getSecond_invite().getCount()))
                .setFontSize(ConvertUtils.dp2px(15))
                .setBold()
                .append("人")
                .create();

        int roleSize=0;
        // Cleared before rebuilding so repeated setData calls do not stack tags, and cleared even
        // when the role list is null.
        ll_role.removeAllViews();
        if(bean.getHave_role()!=null){
            List<String> have_role = bean.getHave_role();
            roleSize=have_role.size();
        }
        // One 30x14 dp LayoutParams with a 5 dp right gap is shared by every tag.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ConvertUtils.dp2px(30), ConvertUtils.dp2px(14));
        params.setMargins(0,0,ConvertUtils.dp2px(5),0);
        for(int i=0;i<roleSize;i++){
            String role=bean.getHave_role().get(i);

            TextView view=new TextView(ll_role.getContext());
            view.setGravity(Gravity.CENTER);
            // Pixel units combined with dp2px give a 10 dp text size that does not follow the
            // user's font scale.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConvertUtils.dp2px(10));
            view.setText(role);
            // "一级" gets red text and border, "二级" blue, and any other role the yellow style.
            if(role.equals("一级")){
                view.setTextColor(ResourceUtil.getColor(R.color.common_color_fd5745));
                view.setBackgroundResource(R.drawable.rectangle_round5_red_border);
            }else if(role.equals("二级")){
                view.setTextColor(ResourceUtil.getColor(R.color.common_color_1e8dff));
                view.setBackgroundResource(R.drawable.rectangle_round5_blue_border);
            }else{
                view.setTextColor(ResourceUtil.getColor(R.color.text_color_c79e68));
                view.setBackgroundResource(R.drawable.rectangle_round5_yellow_border);
            }
            ll_role.addView(view,params);
        }

    }
}
