/*
 * Turns connectivity broadcasts into a single event-bus key. It ignores other actions and the
 * sticky replay, then posts only when an active network is connected, so losing the connection
 * posts nothing.
 */
package ee.cysalin.com.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ee.cysalin.com.util.eventbus.EventBusKeys;
import ee.cysalin.com.util.eventbus.EventBusManager;

/**
 * 网络状态监听. MainActivity registers it for CONNECTIVITY_ACTION; when the device is connected again
 * it posts NETWORK_LINK_NOTIFY, on which MainActivity reconnects both chat sockets.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The sticky broadcast delivered at registration only repeats the current state, and
        // MainActivity registers on every resume, so it is not taken as a change.
        if (isInitialStickyBroadcast()) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so that case posts nothing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Every later connected broadcast posts again, so listeners can receive the event
            // several times in a row.
            EventBusManager.post(EventBusKeys.NETWORK_LINK_NOTIFY);
        }
    }
}
