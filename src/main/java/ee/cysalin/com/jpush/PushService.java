/*
 * Push SDK common service subclass that adds nothing; all of its behavior is inherited.
 */
package ee.cysalin.com.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

    public PushService() {
    }
}
