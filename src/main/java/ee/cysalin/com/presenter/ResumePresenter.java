/*
 * Sends the résumé requests for work-experience records and for the user's profile, and passes
 * each outcome to the attached view. Each public method builds a parameter map or takes one from
 * the caller. It then hands the map to the matching EmployeeApiRequest call, together with a
 * NetworkCallBack around a BaseCallBack. That callback's four hooks forward begin, success,
 * failure and end to getView() unchanged. The view tells requests apart only by the tag it
 * receives, and the class holds no fields of its own between calls.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.BasePresenter;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.ExperienceBean;
import ee.cysalin.com.bean.ExperienceDetailBean;
import ee.cysalin.com.bean.UserResumeBean;
import ee.cysalin.com.util.UserUtil;

import java.util.List;
import java.util.Map;

public class ResumePresenter extends BasePresenter<IBaseView> {
    public ResumePresenter(IBaseView view) {
        super(view);
    }

    /**
     * 工作经历列表
     */
    public void load_list() {
        // The list request sends only the shared common parameters from NetCommonParams, with no
        // id or paging key added.
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The BaseCallBack type argument, List<ExperienceBean> here, fixes the type of the object
        // that onSuccess hands to the view.
        EmployeeApiRequest.experience_list(params,
                new NetworkCallBack<>(new BaseCallBack<List<ExperienceBean>>() {
                    @Override
                    public void onSuccess(String tag, List<ExperienceBean> bean) {
                        getView().onSuccess(tag, bean);
                    }

                    @Override
                    public void onFail(String tag, NetwordException exception) {
                        // Failures are reduced to the exception's code and message, so the
                        // exception object itself never reaches the view.
                        getView().onFailure(tag, exception.getCode(), exception.getMessage());
                    }

                    @Override
                    public void onBegin(String tag) {
                        // onBegin and onEnd carry the same tag, so the view can pair them per
                        // request, for example to show and then hide a loading state.
                        getView().onBegin(tag);
                    }

                    @Override
                    public void onEnd(String tag) {
                        getView().onEnd(tag);
                    }
                }));
    }

    /**
     * 工作经历详情
     */
    public void load_info(int id) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The record id goes in as a boxed Integer under "id", the same key that load_delete uses.
        params.put("id", id);
        EmployeeApiRequest.experience_info(params,
                new NetworkCallBack<>(new BaseCallBack<ExperienceDetailBean>() {
                    @Override
                    public void onSuccess(String tag, ExperienceDetailBean bean) {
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
     * 删除工作经验
     *
     */
    public void load_delete(int id) {
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // Delete sends the same "id" key as load_info, and its success payload is an untyped
        // Object, so only the arrival of onSuccess tells the view the delete went through.
        params.put("id", id);
        EmployeeApiRequest.experience_delete(params,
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
     * 新增工作经历
     *
     */
    public void load_add(Map<String, Object> params) {
        // Unlike the id-based methods, load_add does not start from
        // NetCommonParams.commonObjectParam(). The caller's map is sent exactly as built, without
        // the common parameters the other methods add here.
        EmployeeApiRequest.experience_add(params,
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
     * 工作经验编辑
     *
     */
    public void load_edit(Map<String, Object> params) {
        // As in load_add, the caller's map goes out unchanged, and no id or common parameters are
        // added here. Whatever identifies the record being edited has to be put in the map by the
        // caller.
        EmployeeApiRequest.experience_edit(params,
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
     * 获取用户信息
     */
    public void get_user_info(int id){
        Map<String, Object> params = NetCommonParams.commonObjectParam();
        // The int argument is sent under the "page" key, not "id". For example, get_user_info(1)
        // sends page=1 together with the current uid.
        params.put("page", id);
        // The uid is read from the UserUtil singleton at call time, so it reflects whatever user
        // id that holds at the moment of the call.
        params.put("uid", UserUtil.getInstance().getUserId());
        // Success delivers a UserResumeBean to the view under this request's tag.
        EmployeeApiRequest.get_user_info(params, new NetworkCallBack<>(new BaseCallBack<UserResumeBean>() {
            @Override
            public void onSuccess(String tag, UserResumeBean datas) {
                getView().onSuccess(tag, datas);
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
