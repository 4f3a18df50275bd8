/*
 * Push message receiver with no overrides, so every callback keeps the SDK default behavior.
 */
package ee.cysalin.com.jpush;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushService extends JPushMessageReceiver {

}
