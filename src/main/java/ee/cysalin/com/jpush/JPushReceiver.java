/*
 * Receives push SDK callbacks and turns them into app actions, with each override first calling
 * the superclass handler. Registration and arriving notifications are only logged. A tapped
 * notification opens SplashActivity with the notification's extras text and then sends a launcher
 * badge-count broadcast. A pass-through custom message posts a "jiguang_punch" event with an empty
 * payload on the app's event bus. No state is shared between the callbacks.
 */
package ee.cysalin.com.jpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;

import ee.cysalin.com.ui.activity.SplashActivity;
import ee.cysalin.com.util.LogUtil;
import ee.cysalin.com.util.TTSUtils;
import ee.cysalin.com.util.eventbus.EventBusManager;

/**
 * 自定义接收器
 */
public class JPushReceiver extends JPushMessageReceiver {

    private TTSUtils tts;

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // The registration id is only written to the log here; nothing in this class stores it.
        LogUtil.i("=======registrationId:" + registrationId);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        // The extras arrive as one JSON string of sender-defined fields. For an arriving
        // notification, only the extras and the content are logged, and nothing else reacts.
        LogUtil.i("==========推送消息:" + notificationMessage.notificationExtras);// 推送的附加参数
        String pushMessage1 = notificationMessage.notificationContent;
        LogUtil.i("==========推送消息1:" + pushMessage1);

        LogUtil.i("==========推送消息1:" + pushMessage1);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
        LogUtil.i("==========推送消息:" + notificationMessage.notificationExtras);// 推送的附加参数

        String notificationTitle = notificationMessage.notificationTitle; // 通知标题
        String notificationContent = notificationMessage.notificationContent; // 通知内容
        String notificationExtras = notificationMessage.notificationExtras; // 自定义的附加参数

        // The parsed object is not kept, and only the raw string travels on. Text that fastjson
        // cannot parse throws here, and then neither the activity start nor the badge broadcast
        // below runs.
        JSON.parseObject(notificationMessage.notificationExtras);

        // 点击通知后启动APP
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK is required because the context belongs to a receiver, not an Activity.
        // CLEAR_TOP drops any activities stacked above an existing SplashActivity in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The launched screen gets the unparsed extras string under the key "data".
        intent.putExtra("data", notificationExtras);

        context.startActivity(intent);
        /* 改变点击后的角标 */
        Intent updateIntent = new Intent("some_action");
        // setAction replaces the "some_action" passed to the constructor, so the broadcast goes
        // out under the launcher badge action.
        updateIntent.setAction("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        // 包名
        updateIntent.putExtra("packageName", "com.mty.android.kks");
        // 包名+启动类
        updateIntent.putExtra("className", "pub.kilo.thirdpush.MainActivity");
        // 要改变的数字
        updateIntent.putExtra("notificationNum", 1);
        updateIntent.addFlags(16777216);
        // The broadcast names a target package and launch class and asks for a badge number of 1.
        context.sendBroadcast(updateIntent);

    }

    /**
     * Opens SplashActivity with the same flags as the tap handler, but without putting the extras
     * on the intent.
     */
    private void startMainActivity(Context context, String notificationExtras) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }


    /**
     * 接收自定义（透传）消息
     *
     * @param context       应用上下文
     * @param customMessage 自定义消息内容
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        /* 接收到穿透消息*/
        LogUtil.i("==========推送消息1:" + customMessage.toString());

        String title = customMessage.title; //标题
        String messageId = customMessage.messageId; // id
        String pushMessage1 = customMessage.message; //消息内容
        // Title, id and message text are read but not posted. Subscribers to "jiguang_punch" learn
        // only that a pass-through message arrived, not what it said.
        EventBusManager.post("jiguang_punch", "");
    }


}
