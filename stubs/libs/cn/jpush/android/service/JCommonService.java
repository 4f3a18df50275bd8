// Stand-in for the JPush push SDK (a vendor server and native JCore; not runnable here): the
// service the app subclasses to keep the push connection; here it does nothing and cannot be
// bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
