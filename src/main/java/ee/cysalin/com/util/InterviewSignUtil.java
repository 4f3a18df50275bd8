/*
 * Shows an interview punch-in dialog for a SignInfoBean. On first show it starts a one-second
 * ticker that advances a clock seeded from the bean's current date and refreshes the displayed
 * time. Each tick also enables the sign row only when the user is near the site and inside the
 * punch window, then asks for a new location fix. APunchLocationHelper reports fixes back through
 * onLocationChanged, which stores the coordinates and the straight-line distance to the site.
 * Tapping sign hands the last fix to the listener. stopTimer shuts down the ticker and the
 * location helper.
 */
package ee.cysalin.com.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.Utils;

import ee.cysalin.com.R;
import ee.cysalin.com.bean.SignInfoBean;
import ee.cysalin.com.util.amap.APunchLocationHelper;
import ee.cysalin.com.widget.CustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class InterviewSignUtil implements APunchLocationHelper.OnMapListener, View.OnClickListener {

    //面试打卡二级界面
    private CustomDialog signDialog;
    private LinearLayout ll_sign;// 正常的打卡状态
    private TextView tv_now_time;//面试时间
    private TextView ds_tv_tip;
    private TextView tv_addr;//面试地址
    private TextView tv_userinfo;//接待人
    private TextView tv_nav_1;//查看地图
    //打卡成功
    private CustomDialog signSuccessDialog;
    private TextView tv_punch_time;

    private Context context;

    private APunchLocationHelper helper;
    /**
     * Last fix from onLocationChanged; it is passed to the listener unchanged when signing.
     */
    private double lat, lng;
    /**
     * Metres to the interview site from calculateLineDistance; 0.0f means no fix yet, and ticks
     * leave the views alone while it stays 0.
     */
    private float distance = 0.0f;
    private String address;
    private Activity activity;
    //当前时间
    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    private SimpleDateFormat formatter3 = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Epoch seconds seeded from the bean and then advanced by one per tick, not read from the
     * device clock. Keeping seconds lets it compare directly with the punch bounds.
     */
    private long cur_time = 0;//当前时间总秒数
    private ScheduledThreadPoolExecutor timer;
    private int loca_timer = 0;

    /**
     * Threshold in metres; replaced by the bean's distance when the dialog is first built.
     */
    private int sign_last_distance = 350;//打卡距离

    //开始和结束的时分秒
    private String start_hms = "";
    private String end_hms = "";

    private IonSignClickListener listener;
    private SignInfoBean bean;

    public void setListener(IonSignClickListener listener) {
        this.listener = listener;
    }

    public InterviewSignUtil(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * 显示面试打卡
     */
    public void showSignDialog(SignInfoBean bean) {
        // The bean is replaced on every call, but the view setup, ticker, location start and
        // distance threshold happen only on the first call.
        this.bean = bean;
        if (signDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_interview_signin, null);
            signDialog = new CustomDialog(context, view);
            view.findViewById(R.id.ll_sign).setOnClickListener(this);
            view.findViewById(R.id.img_close).setOnClickListener(this);
            view.findViewById(R.id.tv_nav_1).setOnClickListener(this);
            view.findViewById(R.id.tv_nav_2).setOnClickListener(this);

            tv_punch_time = (TextView) view.findViewById(R.id.tv_punch_time);
            ll_sign = (LinearLayout) view.findViewById(R.id.ll_sign);
            tv_nav_1 = (TextView) view.findViewById(R.id.tv_nav_1);
            ds_tv_tip = (TextView) view.findViewById(R.id.ds_tv_tip);
            tv_now_time = (TextView) view.findViewById(R.id.tv_now_time);
            tv_addr = (TextView) view.findViewById(R.id.tv_addr);
            tv_userinfo = (TextView) view.findViewById(R.id.tv_userinfo);
            // Ticks run on the UI thread and read bean, the views above and sign_last_distance, so
            // those must be set before ticks can act.
            startTimer();
            startLocation();
            sign_last_distance = bean.getDistance();
        }

        String meet_time = bean.getMeet_date() + " " + bean.getStart_time() + "~" + bean.getEnd_time();
        String addr = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress_info();
        String userinfo = bean.getReceiver() + " " + bean.getReceiver_phone();

        tv_now_time.setText("面试时间：" + meet_time);
        tv_addr.setText("面试地址：" + addr);
        tv_userinfo.setText("接待人：" + userinfo);

        // Punch bounds are epoch seconds, multiplied by 1000 to get milliseconds for Date. If
        // parsing throws, cur_time, start_hms and end_hms keep their previous values.
        try {
            Date cur = formatter2.parse(bean.getCur_date());//获取当前的时间
            start_hms = formatter3.format(new Date(bean.getPunch_start_time() * 1000L));
            end_hms = formatter3.format(new Date(bean.getPunch_end_time() * 1000L));
            cur_time = cur.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The row is shown but disabled with a locating hint until a tick sees a non-zero
        // distance.
        ll_sign.setVisibility(View.VISIBLE);
        ll_sign.setEnabled(false);
        ds_tv_tip.setText("正在定位...");
        signDialog.show();
    }

    /**
     * 显示面试打卡成功
     */
    public void showSignSuccessDialog() {
        if (signSuccessDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_signin_success, null);
            signSuccessDialog = new CustomDialog(context, view);
            view.findViewById(R.id.tv_ok).setOnClickListener(this);
        }
        signSuccessDialog.show();

        // The success dialog opens before the sign dialog closes.
        if (signDialog != null) {
            signDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row is enabled only after a fix has set a non-zero distance, so lat and lng come
            // from a real fix. The dialog closes even without a listener.
            case R.id.ll_sign:
                if (listener != null)
                    listener.onsign(lat, lng, address);
                signDialog.dismiss();
                break;
            case R.id.img_close:
                if (signDialog != null) {
                    signDialog.dismiss();
                }
                break;
            case R.id.tv_ok:
                if (signSuccessDialog != null) {
                    signSuccessDialog.dismiss();
                }
                break;
            case R.id.tv_nav_1:
            // Both nav views open the map at the bean's coordinates, with the company name and the
            // joined address.
            case R.id.tv_nav_2:
                String addr = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress_info();
                MapNavUtil.lookMap(activity, bean.getCompany(), addr, bean.getLat(), bean.getLon());
                break;

        }
    }

    private void startTimer() {
        timer = new ScheduledThreadPoolExecutor(1);
        // 每秒刷新时间与打卡状态，并重新定位
        timer.scheduleAtFixedRate(() -> Utils.runOnUiThread(() -> {
            cur_time += 1;
            String hms = formatter.format(new Date(cur_time * 1000));
            tv_punch_time.setText(hms);

            // Three outcomes: a distance of 0 leaves everything as is. Below the threshold the
            // sign row shows and the map link hides. Otherwise the reverse, with a too-far hint.
            // With a threshold of 350, a distance of 120 is in range and 400 is too far.
            if (distance != 0.0f && distance < sign_last_distance) {
                ll_sign.setVisibility(View.VISIBLE);
                tv_nav_1.setVisibility(View.GONE);
                // 时间判断
                boolean time = cur_time < bean.getPunch_end_time() && cur_time >= bean.getPunch_start_time();
                ll_sign.setEnabled(time);
                if (!time) {
                    ds_tv_tip.setText("仅能在" + start_hms + "~" + end_hms + "之间进行打卡");
                } else {
                    ds_tv_tip.setText("在可打卡时间内, 请点击打卡");
                }

            } else if (distance != 0.0f) {
                ll_sign.setVisibility(View.GONE);
                tv_nav_1.setVisibility(View.VISIBLE);
                ds_tv_tip.setText("当前距离过远,请前往面试地址进行打卡");
            }
            // Requests a new fix every second; the helper is created once and reused.
            startLocation();
            loca_timer++;
        }), 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Dropping signDialog makes the next showSignDialog rebuild the views and restart the ticker
     * and location. Any exception is only printed.
     */
    public void stopTimer() {
        try {
            if (timer != null) {
                timer.shutdownNow();
            }
            if (helper != null) {
                helper.destroy();
                helper.setOnMapListener(null);
                helper = null;
            }
            if (signDialog != null) {
                signDialog.dismiss();
                signDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLocation() {
        if (helper == null) {
            helper = new APunchLocationHelper(context);
            helper.setOnMapListener(this);
        }
        helper.startLocation(activity);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        lat = aMapLocation.getLatitude();
        lng = aMapLocation.getLongitude();
        address = aMapLocation.getAddress();
        LatLng sLatLng = new LatLng(bean.getLat(), bean.getLon());
        LatLng eLatLng = new LatLng(lat, lng);
        distance = AMapUtils.calculateLineDistance(sLatLng, eLatLng);
        Log.i("tag", lat + " " + lng + " ---- " + address);
    }

    @Override
    public void onError(int code, String msg) {
        ToastUtil.show(msg);
    }

    /**
     * Receives the last fix's coordinates and address when the user signs.
     */
    public interface IonSignClickListener {
        void onsign(double lat, double lng, String addr);
    }
}
