/*
 * Wraps the default greenrobot EventBus so callers can register, unregister and post
 * EventBusParams events. Each call first asks isExits(). register and unregister also consult
 * isRegistered, so a second register or a stray unregister does nothing.
 */
package ee.cysalin.com.util.eventbus;

import android.support.annotation.NonNull;

import ee.cysalin.com.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {

    /**
     * EventBus throws when the same subscriber registers twice, hence the isRegistered check.
     */
    public static void register(@NonNull Object object) {
        if (isExits()) {
            if (!isRegistered(object)) {
                EventBus.getDefault().register(object);
            }
        }
    }

    public static void unRegister(@NonNull Object object) {
        if (isExits()) {
            if (isRegistered(object)) {
                EventBus.getDefault().unregister(object);

            }
        }
    }

    /**
     * Posts a key-only event whose payload is null.
     */
    public static void post(@NonNull String key) {
        if (isExits()) {
            EventBus.getDefault().post(new EventBusParams(key, null));
        }
    }

    public static void post(@NonNull String key, @NonNull Object object) {
        if (isExits()) {
            LogUtil.i("推送Eventbus成功(有值)");
            EventBus.getDefault().post(new EventBusParams(key, object));
        }
    }

    /**
     * Returns false only if obtaining the default bus throws, and that exception is swallowed.
     */
    public static boolean isExits() {
        boolean isExits = false;
        try {
            isExits = EventBus.getDefault() != null;
        } catch (Exception e) {

        }
        return isExits;
    }

    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }
}
