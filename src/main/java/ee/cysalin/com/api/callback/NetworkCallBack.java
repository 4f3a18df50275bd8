/*
 * Bridges the network layer's subscriber events to an optional BaseCallBack and passes the
 * inherited tag with every call. onStart becomes onBegin, onNext becomes onSuccess then onEnd, and
 * onError becomes onFail then onEnd, or onEnd alone for a NullPointerException whose message
 * mentions mView. Before onFail, the throwable is mapped to a NetwordException through
 * NetworkErrorHandler. Connection-type messages are then swapped for a generic retry prompt, and a
 * 401 logs the user out and asks them to log in. A null callback makes every event a no-op.
 */
package ee.cysalin.com.api.callback;

import android.support.annotation.Nullable;

import ee.cysalin.com.anetwork.annotation.ZNetCallBack;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.anetwork.error.NetworkErrorHandler;
import ee.cysalin.com.anetwork.framwork.BaseNetWorkDisposable;
import ee.cysalin.com.api.HostEnum;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;

/**
 * 网络请求内容回调
 */
@ZNetCallBack({HostEnum.HOST_COMMON, HostEnum.HOST_EMPLOYEE, HostEnum.HOST_SERVICE})
public class NetworkCallBack<T> extends BaseNetWorkDisposable<T> {
    private BaseCallBack<T> callBack;

    public NetworkCallBack(@Nullable BaseCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onStart() {
        if (callBack != null) {
            callBack.onBegin(tag);
        }
    }


    @Override
    public void onError(Throwable t) {
        // Exceptions thrown anywhere in this block are caught and dropped, including ones from
        // onFail, so onEnd can be skipped.
        try {
            if (callBack == null) {
                return;
            } else {
                NetwordException exception = NetworkErrorHandler.getException(t);
                // This is a case-sensitive substring test and it runs first, so a 401 whose
                // message contains, for example, "host" gets the retry prompt and no logout.
                if (exception.getMessage() != null && (exception.getMessage().contains("连接重置") || exception.getMessage().contains("reset") || exception.getMessage().contains("host")
                        || exception.getMessage().contains("dns") || exception.getMessage().contains("Connection reset") || exception.getMessage().contains("Network is unreachable")
                        || exception.getMessage().contains("Read timed out") || exception.getMessage().contains("Software caused connection abort")
                        || exception.getMessage().contains("Connection timed out") || exception.getMessage().contains("ETIMEDOUT")

                        || exception.getMessage().contains("Socket closed")
                        || exception.getMessage().contains("ECONNABORTED")
                        || exception.getMessage().contains("Connection reset by peer")
                        || exception.getMessage().contains("ECONNRESET")
                ))
                {
                    exception.setMessage("请重新再试试");
                    callBack.onFail(tag, exception);
                    callBack.onEnd(tag);
                }else {
                    // Tests the raw throwable, not the mapped exception.
                    if (t instanceof NullPointerException) {
                        if (t.getMessage() != null && t.getMessage().contains("mView")) {
                            // 界面销毁之后，不再刷新数据
                            callBack.onEnd(tag);
                            return;
                        }
                    }
                    // Logout happens before onFail and onEnd are called, and the message is
                    // replaced with a login prompt.
                    if (exception.getCode() == 401) {
                        UserUtil.getInstance().logout();
                        exception.setMessage("请登录");
                    }
                    callBack.onFail(tag, exception);
                    callBack.onEnd(tag);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onNext(T t) {
        try {
            // If onSuccess throws, onEnd is not reached.
            if (callBack != null) {
                callBack.onSuccess(tag, t);
                callBack.onEnd(tag);
            }
        } catch (Exception e) {
            // An NPE mentioning mView is dropped silently; any other exception from the callback
            // shows a try-again-or-contact-support toast.
            if (e instanceof NullPointerException) {
                if (e.getMessage() != null && e.getMessage().contains("mView")) {
                    // 界面销毁之后，不再刷新数据
                    return;
                }
            }
            ToastUtil.show("请重新再试试或者联系客服");
        }
    }


    // Does nothing, so an observable that completes without emitting never triggers onEnd.
    @Override
    public void onComplete() {

    }
}
