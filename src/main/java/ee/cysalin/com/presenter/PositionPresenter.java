/*
 * Sends requests about job positions and forwards their results to the view: listing, details,
 * joining, cancelling, reporting, collecting and meeting-date scheduling. Most public methods
 * start a parameter map with NetCommonParams.commonObjectParam(), add their own keys, and hand it
 * to one EmployeeApiRequest call. load_experience_list passes that common map with nothing added.
 * Each call is wrapped in a NetworkCallBack around an anonymous BaseCallBack that passes onBegin,
 * onEnd, success bodies and failure code and message to getView() unchanged. The class declares no
 * fields and needs no call order, so the view tells results apart only by the tag it receives.
 */
package ee.cysalin.com.presenter;

import ee.cysalin.com.anetwork.error.NetwordException;
import ee.cysalin.com.api.NetCommonParams;
import ee.cysalin.com.api.callback.BaseCallBack;
import ee.cysalin.com.api.callback.NetworkCallBack;
import ee.cysalin.com.api.employer.EmployeeApiRequest;
import ee.cysalin.com.base.IBaseView;
import ee.cysalin.com.bean.ExperienceBean;
import ee.cysalin.com.bean.MeetDateBean;
import ee.cysalin.com.bean.PositionCollectBean;
import ee.cysalin.com.bean.PositionDetailBean;
import ee.cysalin.com.bean.PositionListBean;

import java.util.List;
import java.util.Map;

/**
 * Extends InterviewPresenter, so one instance serves these position calls as well as whatever it
 * inherits from that class.
 */
public class PositionPresenter extends InterviewPresenter {

    /**
     * getView(), which every callback below uses, comes from the superclass chain that this
     * constructor sets up with the given view.
     */
    public PositionPresenter(IBaseView view) {
        super(view);
    }

    /**
     * 获取职位列表
     * 空字符串的筛选条件不传，education、gender 为 -1 时不传
     */
    public void load_list(int page, double lat, double lon, String sort, String meetDate, String city, String area, String salary, int education, int gender, String age, String boonTag, String officeTag) {
        // page, lat and lon are always sent, even when they are 0, because only the string filters
        // and the two int filters below are checked before being added.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        map.put("lat", lat);
        map.put("lon", lon);
        // A string filter equal to "" is left out of the request instead of being sent empty; for
        // example sort = "" and salary = "3000" adds only salary. A null argument is not equal to
        // "", so it passes the check and is put into the map as a null value.
        if (!"".equals(sort)) {
            map.put("sort", sort);
        }
        if (!"".equals(city)) {
            map.put("city", city);
        }
        if (!"".equals(area)) {
            map.put("area", area);
        }
        // The Java parameter names differ from the keys sent: meetDate goes out as meet_date,
        // boonTag as boon_tag_id and officeTag as office_tag_id.
        if (!"".equals(meetDate)) {
            map.put("meet_date", meetDate);
        }
        if (!"".equals(salary)) {
            map.put("salary", salary);
        }
        if (!"".equals(age)) {
            map.put("age", age);
        }
        if (!"".equals(boonTag)) {
            map.put("boon_tag_id", boonTag);
        }
        if (!"".equals(officeTag)) {
            map.put("office_tag_id", officeTag);
        }
        // -1 means that no value was chosen, so nothing is sent for it; any other number,
        // including 0, is sent. For example, education = -1 and gender = 0 adds only gender = 0.
        if (education != -1) {
            map.put("education", education);
        }
        if (gender != -1) {
            map.put("gender", gender);
        }
        // The response body is typed as a list of PositionListBean. The callback only relays it,
        // so any paging or merging of pages is left to the view.
        EmployeeApiRequest.recruitment(map, new NetworkCallBack<List<PositionListBean>>(new BaseCallBack<List<PositionListBean>>() {
            @Override
            public void onSuccess(String tag, List<PositionListBean> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                // The NetwordException is flattened into its code and message; the view never gets
                // the exception object itself.
                getView().onFailure(tag, body.getCode(), body.getMessage());
            }

            @Override
            public void onBegin(String tag) {
                // onBegin and onEnd are relayed with the same tag, so the view can pair the start
                // and end of this request.
                getView().onBegin(tag);
            }

            @Override
            public void onEnd(String tag) {
                getView().onEnd(tag);
            }
        }));
    }

    /**
     * 获取职位详情
     */
    public void load_info(int id, int interviewId) {
        // Both keys are always sent, so a caller with no interview still has to pass some int for
        // interviewId.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("id", id);
        map.put("interview_id", interviewId);
        EmployeeApiRequest.recruitment_info(map, new NetworkCallBack<PositionDetailBean>(new BaseCallBack<PositionDetailBean>() {
            @Override
            public void onSuccess(String tag, PositionDetailBean body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * Sends only the position id, under recruitment_id. The success body is untyped (Object) and
     * is passed to the view as it arrives.
     */
    public void load_jion(int id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("recruitment_id", id);
        EmployeeApiRequest.recruitment_join(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 取消职位
     */
    public void load_cancel(int interviewId, String cancelReason) {
        // The cancel is keyed by interview_id, not by recruitment_id. The reason is sent as given,
        // even when it is empty.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("interview_id", interviewId);
        map.put("cancel_reason", cancelReason);
        EmployeeApiRequest.recruitment_cancel(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 举报职位
     */
    public void report_position(int recruitId, int type) {
        // The type value is passed through unchanged. This presenter does not check its range, so
        // only the server decides which codes are valid.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("recruitment_id", recruitId);
        map.put("type", type);
        EmployeeApiRequest.report_position(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 获取经验列表
     */
    public void load_experience_list() {
        // This request carries no filters or paging, only the common parameters.
        EmployeeApiRequest.experience_list(NetCommonParams.commonObjectParam(), new NetworkCallBack<List<ExperienceBean>>(new BaseCallBack<List<ExperienceBean>>() {
            @Override
            public void onSuccess(String tag, List<ExperienceBean> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 收藏岗位
     */
    public void collectPosition(int id) {
        // collectPosition and positonCollectCancel build the same single-key map and differ only
        // in the endpoint they call.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("recruitment_id", id);
        EmployeeApiRequest.collectPosition(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 取消收藏岗位
     */
    public void positonCollectCancel(int id) {
        // The id is again sent as recruitment_id, so collecting and uncollecting the same position
        // use the same value.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("recruitment_id", id);
        EmployeeApiRequest.positonCollectCancel(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * 岗位收藏列表
     */
    public void positionCollectList(int page, double lat, double lon) {
        // Paged by page, with the caller's lat and lon. Unlike the list calls, the result is one
        // PositionCollectBean and not a List.
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("page", page);
        map.put("lat", lat);
        map.put("lon", lon);
        EmployeeApiRequest.positionCollectList(map, new NetworkCallBack<PositionCollectBean>(new BaseCallBack<PositionCollectBean>() {
            @Override
            public void onSuccess(String tag, PositionCollectBean body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * The type argument is sent under the key status, and the position id under recruitment_id.
     */
    public void getOtherJobs(int id, double lat, double lon, int type) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("recruitment_id", id);
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("status", type);
        // Returns the same PositionListBean list type as load_list, so the view may render both
        // with the same code if it chooses.
        EmployeeApiRequest.getOtherJobs(map, new NetworkCallBack<List<PositionListBean>>(new BaseCallBack<List<PositionListBean>>() {
            @Override
            public void onSuccess(String tag, List<PositionListBean> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * Only the position id is sent. The reply is a list of MeetDateBean that the view receives
     * unchanged.
     */
    public void getMeetDate(int id) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("recruitment_id", id);
        EmployeeApiRequest.getMeetDate(map, new NetworkCallBack<List<MeetDateBean>>(new BaseCallBack<List<MeetDateBean>>() {
            @Override
            public void onSuccess(String tag, List<MeetDateBean> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * The date argument is sent under the key order_id, next to the position's recruitment_id.
     * changeMeetDate sends the same key but for an existing interview.
     */
    public void newCreate(int id, int date) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("recruitment_id", id);
        map.put("order_id", date);
        EmployeeApiRequest.newCreate(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * The id here is an interview id (interview_id), not the recruitment id that newCreate takes.
     */
    public void changeMeetDate(int id, int date) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("interview_id", id);
        map.put("order_id", date);
        EmployeeApiRequest.changeMeetDate(map, new NetworkCallBack<Object>(new BaseCallBack<Object>() {
            @Override
            public void onSuccess(String tag, Object body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
     * The id is sent as boss_id, so this pages through positions by that id, while getOtherJobs is
     * keyed by a single recruitment_id.
     */
    public void getOtherJobsList(int id, int page, double lat, double lon) {
        Map<String, Object> map = NetCommonParams.commonObjectParam();
        map.put("boss_id", id);
        map.put("page", page);
        map.put("lat", lat);
        map.put("lon", lon);
        EmployeeApiRequest.getOtherJobsList(map, new NetworkCallBack<List<PositionListBean>>(new BaseCallBack<List<PositionListBean>>() {
            @Override
            public void onSuccess(String tag, List<PositionListBean> body) {
                getView().onSuccess(tag, body);
            }

            @Override
            public void onFail(String tag, NetwordException body) {
                getView().onFailure(tag, body.getCode(), body.getMessage());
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
