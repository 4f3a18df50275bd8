/*
 * Callback contract for a tagged request: onBegin when it starts, onSuccess or onFail with its
 * outcome, and onEnd.
 */
package ee.cysalin.com.api.callback;

import ee.cysalin.com.anetwork.error.NetwordException;

public interface BaseCallBack<T> {
    void onBegin(String tag);

    void onEnd(String tag);

    void onFail(String tag, NetwordException e);

    void onSuccess(String tag, T t);
}
