/*
 * Sends the message requests: chat index, delete all, new-message count, a page of messages, mark
 * all read, mark one read and delete one. Each method builds a map from
 * NetCommonParams.commonObjectParam() when it needs an id or page, and otherwise passes null. It
 * then calls a static CommonApiRequest method with a NetworkCallBack wrapping a BaseCallBack.
 * Every callback forwards to the IBaseView from getView(), failures as the exception's code and
 * message. No method checks login state or keeps state of its own.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.MessageBean;
import ee.cysalin.com.bean.Pages;

import java.util.Map;

/**
 * Holds no fields; getView() from BasePresenter is the only link the callbacks use to report back.
 */
public class MessagePresenter extends BasePresenter<IBaseView> {

    public MessagePresenter(IBaseView baseView) {
        super(baseView);
    }


    /**
     * Fetches the chat index with no parameters; the untyped result goes straight to the view.
     */
    public void chatindex() {
        CommonApiRequest.chatindex(null, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, Object obj) {
                getView().onSuccess(url, obj);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }


    ///messagedelall
    public void messagedelall() {
        // Requests deletion of all messages with a null map and no confirmation step, so any
        // confirmation has to happen before this is called.
        CommonApiRequest.messagedelall(null, new NetworkCallBack<>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, Object s) {
                getView().onSuccess(url, s);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }


    //获取新消息条数
    public void getNewMsgCount() {
        // Sends the same request as MainPresenter.getNewMsgCount, also with a null map and an
        // untyped result.
        CommonApiRequest.getNewMsgCount(null, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, Object object) {
                getView().onSuccess(url, object);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }


    //获取消息列表
    public void getMsgLists(String type, int page) {
        // Only page is added to the common parameters, with no size key, unlike
        // MainPresenter.invite_list, which also sends a limit of 20.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        CommonApiRequest.getMessageList(map, new NetworkCallBack<Pages<MessageBean>>(new BaseCallBack<Pages<MessageBean>>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, Pages<MessageBean> msgBeans) {
                // The whole Pages wrapper goes to the view, whereas
                // MainPresenter.activitynoticelist unwraps it to its list.
                getView().onSuccess(url, msgBeans);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }

    //清除未读消息
    public void clearUnRead() {
        // Marks all messages read; no id is sent and the request takes a null map.
        CommonApiRequest.getMessageReadAll(null, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, Object object) {
                getView().onSuccess(url, object);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }

    //单条消息已读
    public void clearReadMsg(int id) {
        // Marks one message read by putting its id into the common parameter map.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        CommonApiRequest.getMessageRead(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, Object object) {
                getView().onSuccess(url, object);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }

    public void getDeleteMsg(int id) {
        // Deletes one message by id; it is built like clearReadMsg and differs only in the request
        // method called.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        CommonApiRequest.getDeleteMsg(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onBegin(String url) {
                getView().onBegin(url);
            }

            @Override
            public void onEnd(String url) {
                getView().onEnd(url);
            }

            @Override
            public void onSuccess(String url, Object obj) {
                getView().onSuccess(url, obj);
            }

            @Override
            public void onFail(String url, NetwordException e) {
                getView().onFailure(url, e.getCode(), e.getMessage());
            }
        }));
    }


}
