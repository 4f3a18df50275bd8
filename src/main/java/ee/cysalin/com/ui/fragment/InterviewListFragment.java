/*
 * Shows one page-loaded list of interviews, filtered by a status value passed in the fragment
 * arguments, and drives the two row actions: sign-in and evaluation. Loads go through the
 * presenter, and every reply returns to onSuccess or onFailure under a string tag. Sign-in is a
 * chain of callbacks: tap, fetch punch info, sign dialog, onsign, permission request, photo panel,
 * onActivityResult upload, then the UPLOAD_PIC reply starts the sign request. Evaluation goes from
 * tap to dialog to onCommit to the "interviews_evaluate" reply. Both chains share interview_id,
 * and sign-in also shares lat, lng, address and mPannel, which earlier steps write and later steps
 * read.
 */
package ee.cysalin.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbListFragment;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.InterviewBean;
import ee.cysalin.com.bean.NetwordResult;
import ee.cysalin.com.bean.SignInfoBean;
import ee.cysalin.com.presenter.InterviewPresenter;
import ee.cysalin.com.util.EvaluteUtil;
import ee.cysalin.com.util.InterviewSignUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.List;

public class InterviewListFragment extends BaseYsbListFragment<InterviewPresenter, InterviewBean>
        implements View.OnClickListener, InterviewSignUtil.IonSignClickListener, EvaluteUtil.IonBtnClickListerner {
    private EvaluteUtil evaluteUtil;
    /**
     * List filter read from the arguments in initViews and sent with every load_list call; it is
     * separate from each item's own status.
     */
    private int status;
    /**
     * Set when a row action is tapped and read later by onCommit and by the UPLOAD_PIC branch, so
     * a tap on another row before the chain ends switches which interview is signed or rated.
     */
    private int interview_id;
    private InterviewSignUtil interviewSign;
    /**
     * Stored by punchLoadFile before the permission request; onGranted treats lng 0 or an empty
     * address as "no location yet".
     */
    private double lat, lng;
    private String address;
    private TakePhotoPanel mPannel;

    private String path;

    /**
     * The tag is stored under "STATUS", where initViews reads it back with a default of 0.
     */
    public static InterviewListFragment getInstance(int tag) {
        InterviewListFragment fragment = new InterviewListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("STATUS", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadData() {
        super.loadData();
        // page comes from the base list class, so the same filter is requested page by page.
        getPresenter().load_list(page, status);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the fragment resumes, for example after returning from the
        // detail screen or the settings page.
        onRefresh();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Until this runs the field keeps its default 0, so the filter only takes effect for loads
        // made after initViews.
        status = getArguments().getInt("STATUS", 0);


    }

    @Override
    protected int getListItemLayoutId() {
        return R.layout.item_interview;
    }

    @Override
    protected void convertData(BaseViewHolder holder, InterviewBean item) {
        super.convertData(holder, item);
        holder.setText(R.id.tv_title, item.getTitle());

        // For cancelled items (status 0 or -1) this line is replaced below by the cancel reason
        // instead of the time range.
        String dateStr = "面试时间：" + item.getMeet_date() + " " + item.getStart_time() + "~" + item.getEnd_time();
        if (item.getStatus() == 0 || item.getStatus() == -1) {
            dateStr = item.getCancel_reason();
        }
        holder.setText(R.id.tv_date, dateStr);
        holder.setText(R.id.tv_money, item.getExpect_salary() + "元/月");
        // Default text chosen from the list filter; it is overwritten for item status 6 or 1, and
        // the view is hidden for every other status.
        holder.setText(R.id.tv_action, getContent());

        TextView tv_action = holder.getView(R.id.tv_action);

        holder.setText(R.id.tv_state, getState(item.getStatus()));
        // This local shadows the list-filter field and holds the row's own status.
        int status = item.getStatus();
        if (status == 6) {
            tv_action.setText("待评价");
        } else if (status == 1) {
            tv_action.setText("签到");
        }
        tv_action.setVisibility((status == 1 || status == 6) ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled holder never keeps the previous
        // item's action.
        tv_action.setOnClickListener(v -> {
            interview_id = item.getInterview_id();
            if (status == 6) {
                showEvaluateDialog();
            } else if (status == 1) {
                // Sign-in starts by fetching punch info; the reply arrives in onSuccess under
                // "get_punch_info" and opens the sign dialog.
                getPresenter().get_punch_info(interview_id);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        InterviewBean bean = (InterviewBean) adapter.getData().get(position);
        IntentManager.intentToPositionDetailActivity(bean.getRecruitment_id(), bean.getInterview_id());
    }

    /**
     * Returns the evaluate label only when the list filter is 3, otherwise the sign-in label.
     */
    private String getContent() {
        String str;
        if (status == 3) {
            str = "评价";
        } else {
            str = "签到";
        }
        return str;
    }

    /**
     * Maps 2, 5, 6, -1 and 0 to fixed labels; any other value, including 1, gets the
     * awaiting-interview label.
     */
    private String getState(int status) {
        String title;
        if (status == 2) {
            title = "已到面";
        } else if (status == 5) {
            title = "已完成";
        } else if (status == 6) {
            title = "待评价";
        } else if (status == -1) {
            title = "雇主-已取消";
        } else if (status == 0) {
            title = "雇员-已取消";
        } else {
            title = "待面试";
        }
        return title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public void onFailure(String tag, int code, String msg) {
        super.onFailure(tag, code, msg);
        // Shows the server message for every failed request regardless of tag.
        ToastUtil.show(msg);
    }

    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        switch (tag) {
            case "interviews_list":
                // The list reply is cast unchecked to a list of InterviewBean and handed to the
                // base paging logic with an empty-state text.
                validPageAndSetData((List<InterviewBean>) data, "暂无数据", "");
                break;
            case "interviews_evaluate":
                if (evaluteUtil != null) {
                    evaluteUtil.showEvaluteSuccessDialog();
                }
                // Reloads so the evaluated row shows its new status.
                onRefresh();
                break;
            case "get_punch_info":
                showSignDialog((SignInfoBean) data);
                break;
            case "interviews_sign":
                if (interviewSign != null) {
                    interviewSign.showSignSuccessDialog();
                }
                onRefresh();
                break;
            case "UPLOAD_PIC":
                NetwordResult result = (NetwordResult) data;
                // The reply data is serialized back to JSON and parsed as an object so its "id"
                // field can be read whatever type it was decoded into.
                String content = JSON.toJSONString(result.getData());
                JSONObject object = JSON.parseObject(content);
                String id = object.getString("id");
                // Keeps the part before the first dot, e.g. "42.jpg" gives 42; an id without a dot
                // makes indexOf return -1 and substring throw.
                int fileId = Integer.parseInt(id.substring(0, id.indexOf(".")));
                // Completes sign-in with the interview and location saved earlier in the chain
                // plus the uploaded file id.
                getPresenter().interviews_sign(interview_id, lat, lng, address, fileId);
                break;
            default:
                break;
        }
    }


    /*************************************************************
     * 评价
     ******************************************************************/
    private void showEvaluateDialog() {
        // Created once and reused, with this fragment as listener so onCommit receives the
        // ratings.
        if (evaluteUtil == null) {
            evaluteUtil = new EvaluteUtil(context);
            evaluteUtil.setListerner(this);
        }
        evaluteUtil.showEvaluateDialog();
    }

    @Override
    public void onCommit(int content, int attitude) {
        // Sends both ratings for the interview chosen by the last action tap.
        getPresenter().load_evaluate(interview_id, content, attitude);
    }

    /*************************************************************
     * 签到
     ******************************************************************/
    private void showSignDialog(SignInfoBean bean) {
        // Created once with the host activity and reused for later sign attempts.
        if (interviewSign == null) {
            interviewSign = new InterviewSignUtil(context, getmActivity());
            interviewSign.setListener(this);
        }
        interviewSign.showSignDialog(bean);
    }

    @Override
    public void onsign(double lat, double lng, String address) {
        // Called by the sign dialog with the current location, which starts the permission and
        // photo part of sign-in.
        punchLoadFile(lat, lng, address);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the sign helper's timer while the fragment is not visible; onDestroy stops it
        // again.
        if (interviewSign != null) {
            interviewSign.stopTimer();
        }
    }


    public void punchLoadFile(double lat, double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        // The outcome arrives in the Permissions callback, which opens the camera only if every
        // permission was granted.
        PermissionUtil.requestCameraLocationPermission(getmActivity(), Permissions);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 2: camera result, 110: gallery result
            if (requestCode == 2 && resultCode == -1) {
                // Reads the photo through the panel created in onGranted, so this branch depends
                // on that panel existing.
                path = getPresenter().getCameraPhotoPath(mPannel);
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path);
                }

            } else if (requestCode == 110 && resultCode == -1) {
                // Gallery results carry the picture in the returned intent rather than in the
                // panel.
                path = getPresenter().getGalleryPhotoPath(data);
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_PIC", path);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interviewSign != null) {
            interviewSign.stopTimer();
        }
    }

    private OnPermissionCallback Permissions = new OnPermissionCallback() {

        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // all is true only when every requested permission was granted; a partial grant does
            // nothing here.
            if (all) {
                if (lng == 0 || TextUtils.isEmpty(address)) {
                    ToastUtil.show("没有获取定位信息，请点击重新定位");
                    return;
                }
                // A fresh panel is built for each attempt and kept in mPannel so onActivityResult
                // can read the camera path.
                mPannel = new TakePhotoPanel(getActivity(), false, 1);
                mPannel.takeOnlyPhoto();
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // never means a permission was permanently denied; one dialog is shown for each such
            // permission, and each one's sure button opens the app's permission settings.
            if (never) {
                if (permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                    new CustomCommonDialog(context).setTitle(ResourceUtil.getString(R.string.comm_dialog_location_permission_title)).setContent(ResourceUtil.getString(R.string.comm_dialog_location_permission_content)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            PermissionUtil.goPermissionActivity(context);
                        }

                        @Override
                        public void onCancle() {
                        }
                    }).show();
                }
                if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                    new CustomCommonDialog(context).setTitle(ResourceUtil.getString(R.string.comm_dialog_read_permission_title)).setContent(ResourceUtil.getString(R.string.comm_dialog_read_permission_content)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            PermissionUtil.goPermissionActivity(context);
                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();
                }
                if (permissions.contains("android.permission.CAMERA")) {
                    new CustomCommonDialog(context).setTitle(ResourceUtil.getString(R.string.comm_dialog_camera_permission_title)).setContent(ResourceUtil.getString(R.string.comm_dialog_camera_permission_content)).setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle)).setSure(ResourceUtil.getString(R.string.comm_dialog_sure)).setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            PermissionUtil.goPermissionActivity(context);
                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();
                }
            } else {
                // A denial that can still be asked again only shows a toast; the user can retry
                // from the sign dialog.
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };
}
