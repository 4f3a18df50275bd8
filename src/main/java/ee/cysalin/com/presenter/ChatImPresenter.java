/*
 * Runs the chat screen's server requests and reads the result of the gallery photo picker. Most
 * request methods start from the map returned by NetCommonParams.commonObjectParam() and add their
 * own keys. msg_send and msg_find_order instead take a map the caller has built. Each request goes
 * to a static ServiceApiRequest call, together with a NetworkCallBack wrapping a BaseCallBack that
 * passes events on to the view from getView(), tagged with the method string. Every request except
 * msg_read forwards begin, success, failure and end; msg_read forwards only failure.
 */
package ee.cysalin.com.presenter;

import android.content.Intent;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.service.ServiceApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.CkeckBean;
import ee.cysalin.com.bean.ImChatRoomMsgBean;

import java.util.List;
import java.util.Map;

public class ChatImPresenter extends BasePresenter<IBaseView> {

    public ChatImPresenter(IBaseView iBaseView) {
        super(iBaseView);
    }


    /**
     * Reads the picker's result Intent and returns the path of the first selected photo. It
     * returns an empty string when the list is null or empty. With two picks, for example a.jpg
     * then b.jpg, only a.jpg is returned, so any further selections are dropped here.
     */
    public String getGalleryPhotoPath(Intent data) {
        List<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
        if (photos == null || photos.isEmpty()) return "";
        return photos.get(0);
    }

    public void job_check(int oid) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // oid is added on top of the common parameters; if they already hold an oid key, Map.put
        // replaces it.
        map.put("oid", oid);
        ServiceApiRequest.job_check(
                map,
                new NetworkCallBack<Object>(new BaseCallBack<Object>() {

                    @Override
                    public void onSuccess(String method, Object data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        // A failure is reduced to the exception's code and message, so the view
                        // never receives the NetwordException itself.
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }

    public void send_check(int _id, int user_id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("_id", _id);
        map.put("user_id", user_id);
        // sign is fixed to "employer" here and in recruit_msg_log, so both requests carry that
        // value whatever arguments are passed.
        map.put("sign", "employer");
        ServiceApiRequest.send_check(
                map,
                new NetworkCallBack<CkeckBean>(new BaseCallBack<CkeckBean>() {

                    @Override
                    public void onSuccess(String method, CkeckBean data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


    public void recruit_msg_log(int _id, int user_id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("_id", _id);
        map.put("user_id", user_id);
        map.put("sign", "employer");
        ServiceApiRequest.recruit_msg_log(
                map,
                new NetworkCallBack<List<ImChatRoomMsgBean>>(new BaseCallBack<List<ImChatRoomMsgBean>>() {

                    @Override
                    public void onSuccess(String method, List<ImChatRoomMsgBean> data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


    public void newimgetlog(int _id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        // Unlike recruit_msg_log, this request sends only _id, with no user_id or sign.
        map.put("_id", _id);
        ServiceApiRequest.newimgetlog(
                map,
                new NetworkCallBack<List<ImChatRoomMsgBean>>(new BaseCallBack<List<ImChatRoomMsgBean>>() {

                    @Override
                    public void onSuccess(String method, List<ImChatRoomMsgBean> data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


    /**
     * Takes no arguments and sends only the common parameters; its success payload is an untyped
     * Object.
     */
    public void newimdelalllog() {
        ServiceApiRequest.newimdelalllog(
                NetCommonParams.commonObjectParam(),
                new NetworkCallBack<Object>(new BaseCallBack<Object>() {

                    @Override
                    public void onSuccess(String method, Object data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


    /**
     * Hands the caller's map to the request unchanged, and this method adds no common parameters.
     * A caller that wants them in the request has to put them into the map itself. On success the
     * view receives a single ImChatRoomMsgBean.
     */
    public void msg_send(Map<String, Object> map) {
        ServiceApiRequest.msg_send(
                map,
                new NetworkCallBack<ImChatRoomMsgBean>(new BaseCallBack<ImChatRoomMsgBean>() {

                    @Override
                    public void onSuccess(String method, ImChatRoomMsgBean data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


    /**
     * As with msg_send, the caller builds the whole map; the result here is a list of
     * ImChatRoomMsgBean rather than a single item.
     */
    public void msg_find_order(Map<String, Object> map) {
        ServiceApiRequest.msg_find_order(
                map,
                new NetworkCallBack<List<ImChatRoomMsgBean>>(new BaseCallBack<List<ImChatRoomMsgBean>>() {

                    @Override
                    public void onSuccess(String method, List<ImChatRoomMsgBean> data) {
                        getView().onSuccess(method, data);
                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String method) {
                        getView().onBegin(method);
                    }

                    @Override
                    public void onEnd(String method) {
                        getView().onEnd(method);
                    }
                })
        );
    }


    public void msg_read() {
        ServiceApiRequest.msg_read(
                NetCommonParams.commonObjectParam(),
                new NetworkCallBack<Object>(new BaseCallBack<Object>() {

                    // Success is swallowed: the view is not told when this call succeeds.
                    @Override
                    public void onSuccess(String method, Object data) {

                    }

                    @Override
                    public void onFail(String method, NetwordException exception) {
                        // Failure is the only event from this request that reaches the view,
                        // reported with the same code and message form as the other calls.
                        getView().onFailure(method, exception.getCode(), exception.getMessage());
                    }

                    // Begin and end are not forwarded either, so the view's onBegin and onEnd are
                    // never called for this request.
                    @Override
                    public void onBegin(String method) {

                    }

                    @Override
                    public void onEnd(String method) {

                    }
                })
        );
    }



}
