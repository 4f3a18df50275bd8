/*
 * Plays a three-ring ripple by inflating a layout with three CircleView children into this
 * RelativeLayout and starting them one after another. start() starts the first ring at once and
 * posts the second and third on two Handlers, one interval and two intervals later. pause()
 * removes both pending tasks and then stops all three rings, so pausing before a delay runs also
 * keeps that ring from starting.
 */
package ee.cysalin.com.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import ee.cysalin.com.R;

//这个类就是炫酷的的波纹扩散的效果
public class CircleWaveView extends android.widget.RelativeLayout {
    CircleView circleview1;
    CircleView circleview2;
    CircleView circleview3;
    Handler handler1;
    Handler handler2;
    /**
     * In milliseconds, as passed to postDelayed; set on each start().
     */
    int intervalTime;//多长时间后添加下一个波纹
    private Run1 run1;
    private Run2 run2;

    public CircleWaveView(Context context) {
        super(context);
        init(context);
    }

    public CircleWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化对象
    private void init(Context context) {
        // Each Handler binds to the looper of the thread that builds the view, so the Runnables
        // run on that thread, normally the main thread.
        handler1 = new Handler();
        handler2 = new Handler();
        run1 = new Run1();
        run2 = new Run2();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_wave_circle_view, null);
        circleview1 = view.findViewById(R.id.circleview1);
        circleview2 = view.findViewById(R.id.circleview2);
        circleview3 = view.findViewById(R.id.circleview3);
        this.addView(view);
    }

    //开始动画
    public void start() {
        //控制最多添加三个波纹，然后根据实现设计波纹
        intervalTime = (int) ((circleview1.getMaxRadius() - 50) / 4) * 50 / 3;
        // The cast truncates the quarter before the multiply: a max radius of 250 gives (250-50)/4
        // = 50, then 50*50/3 = 833 ms. A result of 0 falls back to 1600 ms.
        intervalTime = intervalTime == 0 ? 1600 : intervalTime;
        circleview1.start();//开启第一个波纹
        handler1.postDelayed(run1, intervalTime);
        // The third ring starts at twice the interval, 1666 ms in the example above.
        handler2.postDelayed(run2, 2 * intervalTime);
    }

    //结束动画
    public void pause() {
        //把计划的任务移除
        handler1.removeCallbacks(run1);
        handler2.removeCallbacks(run2);
        //结束水波纹效果
        circleview1.stop();
        circleview2.stop();
        circleview3.stop();
    }

    //开始第三个波纹
    class Run2 implements Runnable {
        public void run() {
            circleview3.start();
        }
    }

    //开始第二个波纹
    class Run1 implements Runnable {
        public void run() {
            circleview2.start();
        }
    }
}
