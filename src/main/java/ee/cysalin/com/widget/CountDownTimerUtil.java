/*
 * Turns a TextView into a countdown button. Each tick sets the given color and, when tag is 0,
 * disables the view and shows the seconds left. Finishing or calling setCancle makes it clickable
 * again, with the plain label and a fixed blue color.
 */
package ee.cysalin.com.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 自定义的倒数计时工具类
 */
public class CountDownTimerUtil extends CountDownTimer {
    private TextView textView;
    String color = "#999999";
    Context context;

    int tag = 0;//tag 为 0 时显示倒计时文字

    public CountDownTimerUtil(Context context, TextView textView, long millisInFuture, long countDownInterval, String color, int tag) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.color = color;
        this.tag = tag;
        this.context = context;
    }

    /**
     * Leaves color at its gray default and tag at 0, so ticks show the countdown text. Context
     * stays null.
     */
    public CountDownTimerUtil(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;

    }

    public void setCancle() {
        // CountDownTimer.cancel does not call onFinish, so this repeats onFinish's reset by hand.
        this.cancel();
        textView.setClickable(true);
        textView.setText("重新获取");
        textView.setTextColor(Color.parseColor("#0069ff"));

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // color must be a string that Color.parseColor accepts, or this throws
        // IllegalArgumentException on every tick.
        textView.setTextColor(Color.parseColor(color));
        if (tag == 0) {
            textView.setClickable(false);
            // Integer division floors, so 59,800 ms left shows 59.
            textView.setText("重新获取" + "(" + millisUntilFinished / 1000 + "秒)");
        }


    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("重新获取");
        textView.setTextColor(Color.parseColor("#0069ff"));

    }
}
