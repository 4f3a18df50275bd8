/*
 * Adapts the RxJava lifecycle of an upload request to an UploadProgressListener. onStart maps to
 * onBegin, and onComplete maps to onEnd. Each result or error becomes onSuccess or onFail,
 * labelled with the request tag inherited from BaseNetWorkDisposable, followed by onEnd. With a
 * null listener every callback does nothing.
 */
package ee.cysalin.com.api.upload;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.anetwork.error.NetworkErrorHandler;
import ee.cysalin.com.anetwork.framwork.BaseNetWorkDisposable;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;

public class UploadCallBack extends BaseNetWorkDisposable<NetwordResult> {
    private UploadProgressListener<NetwordResult> listener;

    /**
     * The listener may be null; every callback checks for that before use.
     */
    public UploadCallBack(@Nullable UploadProgressListener<NetwordResult> listener) {

        this.listener = listener;
    }

    public UploadProgressListener getListener() {
        return listener;
    }

    public void setListener(UploadProgressListener<NetwordResult> listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {

        if (listener != null) {
            listener.onBegin();
        }
    }

    @Override
    public void onComplete() {
        if (listener != null) {
            listener.onEnd();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            if (listener == null) return;
            NetwordException networdException = NetworkErrorHandler.getException(e);
            String errMsg = networdException.getMessage();
            // Connection-level failure texts such as resets, host or DNS problems, timeouts and
            // aborted or closed sockets are replaced by a generic retry message. Matching is by
            // substring, so any message containing "host" or "reset" is rewritten.
            if (errMsg.contains("连接重置") || errMsg.contains("reset") || errMsg.contains("host") || errMsg.contains("dns")
                    || errMsg.contains("Connection reset") || errMsg.contains("Network is unreachable") ||
                    errMsg.contains("Read timed out")
                    || errMsg.contains("Software caused connection abort") || errMsg.contains("Connection timed out") || errMsg.contains("ETIMEDOUT") || errMsg.contains("Socket closed") || errMsg.contains("ECONNABORTED") || errMsg.contains("Connection reset by peer") || errMsg.contains("ECONNRESET")) {
                networdException.setMessage("请再试试");
            }

            // A 401 shows a login toast, rewrites the message and logs the user out. All of this
            // happens before the listener receives the failure.
            if (networdException.getCode() == 401) {
                //token过期 退出登录
                ToastUtil.show("请登录");
                networdException.setMessage("请登录");
                UserUtil.getInstance().logout();
            }
            listener.onFail(tag, networdException);
            listener.onEnd();
        } catch (Exception e1) {
        }


    }

    @Override
    public void onNext(NetwordResult networdResult) {
        try {
            if (listener == null) return;
            // Only status_code 200 counts as success. Any other code becomes onFail with a new
            // NetwordException that carries the server message, or a fallback text when that
            // message is empty.
            if (networdResult.getStatus_code() == 200) {
                listener.onSuccess(tag, networdResult);
            } else {
                String errMsg = "未知错误";
                if (!TextUtils.isEmpty(networdResult.getMessage())) {
                    errMsg = networdResult.getMessage();
                }
                listener.onFail(tag, new NetwordException(null, 0, errMsg));
            }
            listener.onEnd();
        } catch (Exception E) {

        }

    }

}
