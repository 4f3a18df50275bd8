/*
 * Load-outcome codes that BaseWebViewClient posts to its Handler and WebCallback.connectiveState
 * receives; @IntDef lets lint reject any other int.
 */
package ee.cysalin.com.base.web;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        WebNetType.SUCCESS,
        WebNetType.CONNECTION_ERROR,
        WebNetType.NET_ERROR,
        WebNetType.TIMEOUT
})
@Retention(RetentionPolicy.SOURCE)
public @interface WebNetType {

    int SUCCESS = 200;
    int CONNECTION_ERROR = 501;
    int NET_ERROR = 500;
    int TIMEOUT = 504;
}
