/*
 * Loads money records one page at a time and cancels a withdrawal, reporting each result to the
 * attached view. The records are income entries, withdrawal records and recharge records. Every
 * method starts from the common parameter map, adds either a page number or an id, and calls the
 * matching CommonApiRequest method. The callback forwards begin, success, failure and end to
 * getView() with the request's tag. All three list calls share one result type,
 * Pages<RevenueAndExpenditureBean>, so a view can render them with the same item model and tell
 * them apart only by tag.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.common.CommonApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.Pages;
import ee.cysalin.com.bean.RevenueAndExpenditureBean;

import java.util.Map;

/**
 * 收支明细
 */

public class RevenueAndExpenditurePresenter extends BasePresenter<IBaseView>{

    public RevenueAndExpenditurePresenter(IBaseView view) {
        super(view);
    }


    /**
     * 获取收益列表
     * @param page 页码
     */
    public void getRevenueAndExpenditureList(int page){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The page is sent as text, so page 3 becomes "3". No lower bound is checked, so 0 or a
        // negative page is sent as is.
        params.put("page", String.valueOf(page));
        // The result is typed Pages<RevenueAndExpenditureBean>, the same wrapper the withdrawal
        // and recharge lists use.
        CommonApiRequest.getRevenueAndExpenditureList(params,
                new NetworkCallBack<>(new BaseCallBack<Pages<RevenueAndExpenditureBean>>() {
                    @Override
                    public void onSuccess(String tag, Pages<RevenueAndExpenditureBean> bean) {
                        getView().onSuccess(tag, bean);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        // Only the exception's code and message reach the view.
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


    /**
     * 获取提现记录
     * @param page 页码
     */
    public void getWithdrawList(int page){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // Uses the same text page form as the income list. This presenter keeps no page counter,
        // so the caller has to track which page to ask for next.
        params.put("page", String.valueOf(page));
        CommonApiRequest.getWithdrawList(params,
                new NetworkCallBack<>(new BaseCallBack<Pages<RevenueAndExpenditureBean>>() {
                    @Override
                    public void onSuccess(String tag, Pages<RevenueAndExpenditureBean> bean) {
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


    /**
     * 取消提现
     * @param id id
     */
    public void withdraw_cancel(String id){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The id is a String and is put in unchanged, so an empty id is still sent.
        params.put("id", id);
        CommonApiRequest.withdraw_cancel(params,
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



    /**
     * 获取充值记录
     * @param page 页码
     */
    public void getRechargeList(int page){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // Recharge records use the same text page number as the other two lists.
        params.put("page", String.valueOf(page));
        CommonApiRequest.getRechargeList(params,
                new NetworkCallBack<>(new BaseCallBack<Pages<RevenueAndExpenditureBean>>() {
                    @Override
                    public void onSuccess(String tag, Pages<RevenueAndExpenditureBean> bean) {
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
}
