/*
 * Unwraps each NetwordResult envelope for the Rx chain. Status 200 yields its data, or its message
 * for two specific tags, and any other status throws a NetwordException carrying that status and
 * the server message.
 */
package ee.cysalin.com.api.callback;

import android.text.TextUtils;

import ee.cysalin.com.anetwork.annotation.ZNetConvert;
import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.HostEnum;
import ee.cysalin.com.bean.NetwordResult;

import io.reactivex.functions.Function;

@ZNetConvert({HostEnum.HOST_COMMON, HostEnum.HOST_EMPLOYEE, HostEnum.HOST_SERVICE})

public class NetworkResultFunction<T> implements Function<NetwordResult<T>, T> {
    /**
     * tag需与call的tag一致
     */
    String tag;

    // Leaves tag null, so status 200 always returns getData().
    public NetworkResultFunction() {    }

    public NetworkResultFunction(String tag) {
        this.tag = tag;
    }


    @Override
    public T apply(NetwordResult<T> oneTNetwordResult) throws Exception {
        if (oneTNetwordResult.getStatus_code() == 200) {
            // The message is cast unchecked to T, so such a call's T must accept a String; a
            // mismatch fails at the caller's use, not here.
            if ("GETWITHDRAWMSG".equals(tag) || "DINGORDER".equals(tag)) {
                //这两个接口返回 message 而非 data
                return (T) oneTNetwordResult.getMessage();
            }
            return oneTNetwordResult.getData();
        } else {
            // Status 666 is handled like every other non-200 code; a null or empty message is
            // replaced by the unknown-error text.
            if(oneTNetwordResult.getStatus_code() == 666){
                throw new NetwordException(null, oneTNetwordResult.getStatus_code(), TextUtils.isEmpty(oneTNetwordResult.getMessage()) ? "未知错误" : oneTNetwordResult.getMessage());
            }else {
                throw new NetwordException(null, oneTNetwordResult.getStatus_code(), TextUtils.isEmpty(oneTNetwordResult.getMessage()) ? "未知错误" : oneTNetwordResult.getMessage());
            }

        }
    }
}
