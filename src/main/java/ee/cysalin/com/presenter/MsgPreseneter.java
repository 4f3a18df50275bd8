/*
 * Sends the message and chat requests for a screen and hands every outcome straight back to its
 * view. Each method builds a parameter map, or passes null, then calls one static request method
 * on CommonApiRequest or ServiceApiRequest. The callback is a NetworkCallBack wrapping an
 * anonymous BaseCallBack. That callback forwards begin, end and success to getView() from the
 * superclass, and turns a failure into onFailure(tag, code, message). No state is kept here, and
 * every request ends in the same four view methods, so the view can only tell results apart by the
 * tag each request reports.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.api.service.ServiceApiRequest;
import ee.cysalin.com.base.IBaseView;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息
 */
public class MsgPreseneter extends InterviewPresenter{

    /**
     * Only passes the view up to InterviewPresenter, which supplies the getView() used by every
     * callback below.
     */
    public MsgPreseneter(IBaseView baseView) {
        super(baseView);
    }


    //删除所有消息
    public void messagedelall() {
        // Passes null instead of a parameter map, so this class sets no parameters for the
        // request.
        CommonApiRequest.messagedelall(null, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                // The payload is passed on untyped as Object, so the view has to cast it according
                // to the tag.
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                // Code and message are taken out of the NetwordException, so the view never
                // receives the exception object itself.
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }
    //获取聊天列表
    public void chatindex(int start,int type,String sign) {
        // The int arguments are autoboxed to Integer in the map, e.g. start 20 is stored as
        // Integer 20.
        Map<String,Object> param = new HashMap<>();
        param.put("type",type);
        param.put("start",start);
        // The sign argument is sent under the key real_name, not sign.
        param.put("real_name",sign);
        CommonApiRequest.chatindex(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }
    //聊天消息列表
    public void chat_index(int start,int type,String sign) {
        // Same three keys as chatindex, but sent through ServiceApiRequest.chat_index instead of
        // CommonApiRequest.chatindex.
        Map<String,Object> param = new HashMap<>();
        param.put("type",type);
        param.put("start",start);
        param.put("real_name",sign);
        ServiceApiRequest.chat_index(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }
    //删除单个类型消息
    public void clear_list(String sign) {
        Map<String,Object> param = new HashMap<>();
        // The argument named sign becomes the type value, while the sign key is fixed to employee;
        // e.g. clear_list("2") sends type="2" and sign="employee".
        param.put("type",sign);
        param.put("sign","employee");
        CommonApiRequest.clear_list(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }
    //全部消息已读
    public void all_read() {
        Map<String,Object> param = new HashMap<>();
        // The only key sent is the same fixed sign value that clear_list uses.
        param.put("sign","employee");
        CommonApiRequest.all_read(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }
    //清空全部会话消息
    public void clear_medium_history_msg(int uid) {
        Map<String,Object> param = new HashMap<>();
        // The peer is sent as to_uid alone; delete_msg sends the same key plus a type.
        param.put("to_uid",uid);
        CommonApiRequest.clear_medium_history_msg(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }
    //删除单个会话聊天记录
    public void delete_msg(int uid,int type) {
        Map<String,Object> param = new HashMap<>();
        // Both ids are autoboxed ints, and type is what separates this request's parameters from
        // clear_medium_history_msg.
        param.put("to_uid",uid);
        param.put("type",type);
        // This and chat_index are the only methods here routed through ServiceApiRequest; the rest
        // use CommonApiRequest.
        ServiceApiRequest.delete_msg(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }

    /**
     * Sends to_uid and type to CommonApiRequest.add_top. cancel_top below sends the same two keys
     * to its own request, so a caller passes the same pair to both.
     */
    public void add_top(int to_uid,int type) {
        Map<String,Object> param = new HashMap<>();
        param.put("to_uid", to_uid);
        param.put("type", type);
        CommonApiRequest.add_top(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }
            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }

    /**
     * Mirror of add_top: it sends identical keys, and only the request method differs.
     */
    public void cancel_top(int to_uid,int type) {
        Map<String,Object> param = new HashMap<>();
        param.put("to_uid", to_uid);
        param.put("type", type);
        CommonApiRequest.cancel_top(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }
            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }

    //清除所有邀请消息
    public void clear_invite() {
        // An empty map, not null as in messagedelall, so the request layer receives a map with no
        // entries.
        Map<String,Object> param = new HashMap<>();
        CommonApiRequest.clear_invite(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }
            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }

    /**
     * 删除聊天记录
     */
    public void getDeleteMsg(int to_uid) {
        // Unlike the other methods, the map starts from NetCommonParams.commonObjectParam(), so
        // whatever that adds is sent along with id.
        Map<String,Object> param = NetCommonParams.commonObjectParam();
        // The to_uid argument is sent under the key id, not to_uid.
        param.put("id", to_uid);
        CommonApiRequest.getDeleteMsg(param, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object info) {
                getView().onSuccess(tag, info);
            }
            @Override
            public void onFail(String tag, NetwordException error) {
                getView().onFailure(tag, error.getCode(), error.getMessage());
            }
            @Override
            public void onBegin(String tag) {
                getView().onBegin(tag);
            }
            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));

    }


}
