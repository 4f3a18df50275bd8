/*
 * Sends the QR-code sign-in request that takes a task identified by the scanned "oid", and
 * forwards its begin, success, failure and end events to the attached view by tag. onDestroy also
 * cancels the held AsyncTask, if one is set, before the base teardown runs.
 */
package ee.cysalin.com.presenter;

import android.os.AsyncTask;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;

import java.util.Map;

public class ScanResultPresenter extends BasePresenter<IBaseView>{
    private AsyncTask task;

    public ScanResultPresenter(IBaseView view) {
        super(view);
    }


    /**
     * 扫码签到--接任务
     */
    public void qrCodeTakeTask(String oid){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The scanned value is added as "oid" exactly as given, on top of the common parameters.
        params.put("oid", oid);
        EmployeeApiRequest.qrCodeTakeTask(params,
                new NetworkCallBack<>(new BaseCallBack<Object>() {
                    @Override
                    public void onSuccess(String tag, Object bean) {
                        getView().onSuccess(tag, bean);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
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

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt a running task. It runs before super.onDestroy() so that the
        // task is stopped ahead of the base teardown.
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }
}
