/*
 * Feeds text messages into a DanmuContainerView as scrolling comments. initView must run first,
 * because it attaches the view and creates the Random; until then the other methods do nothing,
 * since each checks for a null view. send and addTanMuMsg stamp each message with the current
 * HH:mm:ss time and a random show time. onDestroy and onBackPressed stop the view's handler.
 */
package ee.cysalin.com.ui.view.tanmu;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.orzangleli.xdanmuku.DanmuContainerView;

import ee.cysalin.com.util.CommonUtil;

import java.util.Random;

public class TanMuActivityUtils {

    DanmuContainerView mDanmukuView;
    Activity activity;
    /**
     * Upper bound for a message's random show time.
     */
    private final int VIDEO_DURATION = 100000;
    Random random;


    public void onDestroy(){
        clearAll();
    }

    public void onResume(){

    }

    public void onPause(){

    }

    /**
     * Stops the handler but keeps the view reference, so a later addTanMuMsg still reaches the
     * view.
     */
    public void clearAll(){
        if(mDanmukuView != null){
            mDanmukuView.stopHandler();
        }
    }

    public void onBackPressed(){
        clearAll();
    }

    public void hide(){
        if(mDanmukuView != null){
            mDanmukuView.setVisibility(View.GONE);
        }
    }

    public void show(){
        if(mDanmukuView != null){
            mDanmukuView.setVisibility(View.VISIBLE);
        }
    }

    public void send(String content){
        addTanMuMsg(content);
    }

    /**
     * The only place random and mDanmukuView are set, so every message depends on this call.
     */
    public void initView(Activity activity, DanmuContainerView danmuView){
        random = new Random();
        this.activity = activity;
        mDanmukuView = danmuView;

        mDanmukuView.setAdapter(new DanmuAdapter(activity));
        mDanmukuView.setSpeed(4);
        mDanmukuView.setGravity(7);
        show();
    }

    public void addTanMuMsg(String content) {
        if (mDanmukuView != null) {
            DanmuEntity tmpDm = new DanmuEntity();
            tmpDm.setContent(content);
            tmpDm.setType(0);
            tmpDm.setTime(CommonUtil.getPointTime(TimeUtils.getNowMills(),"HH:mm:ss"));
            float value = random.nextFloat();
            // nextFloat is in [0, 1), so the show time falls in [0, 100000); a draw of 0.25 gives
            // 25000.
            tmpDm.setShowTime((long)(value * VIDEO_DURATION));
            mDanmukuView.addDanmu(tmpDm);
        }
    }

}
