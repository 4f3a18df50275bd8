package ee.cysalin.com.util.amap;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

/**
 * Schedules a repeating "LOCATION" broadcast and registers a receiver for that action on the given
 * activity.
 */
public class Alarm_LocationUtils  {
    Activity activity;
    private Intent alarmIntent = null;
    private PendingIntent alarmPi = null;
    private AlarmManager alarm = null;

    /**
     * startMyAlartm and stopMyAlertm do nothing until this has run, because alarm is still null.
     */
    public void onCreate(Activity activity) {
        this.activity = activity;

        alarmIntent = new Intent();
        alarmIntent.setAction("LOCATION");
        IntentFilter mfilter = new IntentFilter();
        alarmPi = PendingIntent.getBroadcast(activity, 0, alarmIntent, 0);
        alarm = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        IntentFilter myfilter = new IntentFilter();
        myfilter.addAction("LOCATION");
        activity.registerReceiver(alarmReceiver, myfilter);
    }



    public void onDestroy() {
        // The receiver is cleared after unregistering, so a second call skips unregistering.
        if (alarmReceiver != null) {
            activity.unregisterReceiver(alarmReceiver);
            alarmReceiver=null;
        }
    }

    public void startMyAlartm() {
        //每5秒启动一次
        if(alarm!=null){
        // Times count from boot, not wall-clock time. The first broadcast comes 2 s after this
        // call and then every 5 s, waking the device.
        alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime()
                + 2 * 1000, 5 * 1000, alarmPi);
        }
    }


    public void stopMyAlertm() {
        if(alarm!=null){
        alarm.cancel(alarmPi);
    }
    }




    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction().equals("LOCATION");
        }
    };
}
