/*
 * Fills an invitation dialog from an InviteInfoBean and offers three actions: close, refuse
 * (tv_jujue) and accept (tv_jieshou). The constructor binds the views, setDate writes the
 * invitation fields into them, and onClick closes the dialog before telling the
 * OnItemClickListener which button was pressed. setDate needs the views that the constructor
 * binds, so it can only be used on a constructed dialog and should be called before show().
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.InviteInfoBean;

public class CustomPushWorkDialog extends Dialog implements View.OnClickListener {
    private OnItemClickListener listener;
    private TextView tv_cancle, tv_pushTitle,tv_jujue;
    private TextView tv_sure;
    /**
     * Views filled only by setDate. Package-private, unlike the button fields above.
     */
    TextView tv_price, tv_distance, tv_work_title, tv_onduty_date, tv_onduty_time, tv_haveNum;
    TextView tv_pushLiuYan,btn_liandantag;
    View btn_haveSafe,btn_havemiantixian;
    TextView btn_zhiyejidengji;
    TextView btn_extraInfo;

    public CustomPushWorkDialog(@NonNull Context context) {
        this(context, R.style.MyDialog);

    }

    public CustomPushWorkDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initview(context);
    }

    /**
     * Uses the same 80%-of-screen-width, wrap-height window as the other dialogs. An outside touch
     * does not cancel it, so the user must press one of the three buttons.
     */
    private void initview(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pushwork, null);
        setContentView(inflate);
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        double screenWidth = ScreenUtils.getAppScreenWidth();
        attributes.width = (int) (screenWidth * 0.8);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        btn_extraInfo = inflate.findViewById(R.id.btn_extraInfo);
        btn_zhiyejidengji = inflate.findViewById(R.id.btn_zhiyejidengji);

        tv_pushLiuYan = inflate.findViewById(R.id.tv_pushLiuYan);
        tv_pushTitle = inflate.findViewById(R.id.tv_pushTitle);
        tv_work_title = inflate.findViewById(R.id.tv_work_title);
        tv_price = inflate.findViewById(R.id.tv_price);
        tv_distance = inflate.findViewById(R.id.tv_distance);
        tv_onduty_date = inflate.findViewById(R.id.tv_onduty_date);
        tv_onduty_time = inflate.findViewById(R.id.tv_onduty_time);
        tv_haveNum = inflate.findViewById(R.id.tv_haveNum);
        btn_haveSafe = inflate.findViewById(R.id.btn_haveSafe);
        // The close button is stored in tv_cancle and the accept button (tv_jieshou) in tv_sure.
        // onClick matches the layout ids, not these field names.
        tv_cancle = (TextView) inflate.findViewById(R.id.tv_close);
        tv_sure = (TextView) inflate.findViewById(R.id.tv_jieshou);
        tv_jujue = (TextView) inflate.findViewById(R.id.tv_jujue);
        btn_liandantag =  inflate.findViewById(R.id.btn_liandantag);
        btn_havemiantixian =   inflate.findViewById(R.id.btn_havemiantixian);

        tv_cancle.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_jujue.setOnClickListener(this);
    }

    /**
     * Returns this so a caller can write setDate(bean).setListener(l).show().
     */
    public CustomPushWorkDialog setDate(InviteInfoBean infoBean) {

        InviteInfoBean.InviteBean info = infoBean.getInvite_info();
        tv_pushLiuYan.setText(info.getRemark());

        // Only the first two labels are shown. For example, with the list ["a"], "a" goes to
        // btn_extraInfo and btn_zhiyejidengji is hidden. Any labels past the second are ignored.
        if(info.getLabel_list().size()>0){
             btn_extraInfo.setText(info.getLabel_list().get(0));
        }
        if(info.getLabel_list().size()>1){
            btn_zhiyejidengji.setText(info.getLabel_list().get(1));
        }
        btn_extraInfo.setVisibility(info.getLabel_list().size()>0?View.VISIBLE:View.GONE);
        btn_zhiyejidengji.setVisibility(info.getLabel_list().size()>1?View.VISIBLE:View.GONE);

        // Puts a leading icon before the title: order_label_2 when time_type is 1, otherwise
        // order_label_1. A space separates the icon from the text.
        SpanUtils.with(tv_work_title).appendImage(info.getTime_type()==1?R.mipmap.order_label_2:R.mipmap.order_label_1, SpanUtils.ALIGN_CENTER).append(" " + info.getTitle()).create();
        // SpanUtils applies setFontSize and setBold to the span appended just before them. Here
        // the price is 16dp and bold, and the unit suffix that follows keeps the default style.
        SpanUtils.with(tv_price).append(info.getPrice()).setFontSize(ConvertUtils.dp2px(16)).setBold().append("元/小时").create();
        // Here the prefix stays plain and only the distance number is enlarged and bold.
        SpanUtils.with(tv_distance).append("距你").append(String.valueOf(info.getDistance())).setFontSize(ConvertUtils.dp2px(16)).setBold().create();
        SpanUtils.with(tv_haveNum).append("还需").append(info.getNeed_number() + "").setFontSize(ConvertUtils.dp2px(16)).setBold().append("人").create();
        tv_pushTitle.setText("[" + info.getCompany_name() + "]想邀请您接的订单，他说");
        tv_onduty_date.setText(info.getWork_date() + "(" + info.getWorking_date_text() + ")");
        tv_onduty_time.setText(info.getWork_time());
        btn_haveSafe.setVisibility(info.getInsurance()==1?View.VISIBLE:View.GONE);
        // The multi-day tag is shown only when work_days is above 1. Its text is set either way,
        // for example work_days 3 gives "3" followed by the suffix.
        btn_liandantag.setVisibility(info.getWork_days()>1?View.VISIBLE:View.GONE);
        btn_liandantag.setText(info.getWork_days()+"天连单");
        btn_havemiantixian.setVisibility(info.getPay_type()==1?View.VISIBLE:View.GONE);
        return this;
    }

    public CustomPushWorkDialog setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each button dismisses the dialog first and then calls its callback, whether or not a
        // listener is set.
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                if (listener != null) {
                    listener.onCancle();
                }
                break;
            case R.id.tv_jujue:
                dismiss();
                if (listener != null) {
                    listener.onJuJue();
                }
                break;

            case R.id.tv_jieshou:
                dismiss();
                if (listener != null) {
                    listener.onSure();
                }
                break;
        }
    }


    public interface OnItemClickListener {
        void onCancle();

        void onJuJue();

        void onSure();

    }
}
