/*
 * Shows a job-offer notice together with the details of the job it belongs to. initView reads the
 * notice id from the launch intent and sets up the photo grid. Each onResume asks the presenter
 * for the notice, and the callbacks in onSuccess chain the two requests: the "notice_list" result
 * triggers the "recruitment_info" request with the notice's recruitment id. refreshPositionUI
 * reads the join date from the stored employmentBean, so it relies on refreshUI having stored the
 * notice first. The label and welfare chip rows and the image list are cleared and rebuilt on
 * every position result.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.EmploymentBean;
import ee.cysalin.com.bean.PositionDetailBean;
import ee.cysalin.com.presenter.EmploymentPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 录用详情
 */
@Route(path = "/app/employment_detail")
public class EmploymentDetailActivity extends BaseYsbActivity<EmploymentPresenter> {

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_meet_time)
    TextView tv_meet_time;

    @BindView(R.id.tv_meet_addr)
    TextView tv_meet_addr;

    @BindView(R.id.tv_meet_info)
    TextView tv_meet_info;


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.tv_xinchou)
    TextView tv_xinchou;

    @BindView(R.id.ll_lable)
    FixGridLayout ll_lable;
    @BindView(R.id.ll_welfare)
    FixGridLayout ll_welfare;

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_company)
    TextView tv_company;

    private ImageGridAdapter imageAdapter;
    private List<String> imgs = new ArrayList<>();

    @Override
    protected String initTitleContent() {
        return "录用详情";
    }

    private int  id;
    private EmploymentBean employmentBean;

    /**
     * The load runs on every resume, not just once after initView, so returning from the photo
     * preview fetches the notice and position again. If the intent had no "employment_id" extra,
     * id stays 0 and that is what gets requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().load_info(id);
    }

    private void refreshUI(EmploymentBean bean) {
        this.employmentBean = bean;
        // The company name is placed inside square brackets in the fixed greeting text.
        tv_content.setText("　　您好!非常荣幸的通知您,经过考核,我们认为您符合[" + bean.getCompany() + "]的录用标准,我司已正式决定录用您。");
        tv_date.setText("入职时间：" + bean.getJoin_date());
    }


    private void refreshPositionUI(PositionDetailBean bean) {
        // The meeting time is filled from the notice's join date, not from the position data.
        tv_meet_time.setText(employmentBean.getJoin_date());
        // The parts are joined with no separator here, unlike the dash-separated area text shown
        // further down.
        tv_meet_addr.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress_info());
        tv_meet_info.setText(bean.getReceiver() + " " + bean.getReceiver_phone());


        tv_area.setText(bean.getProvince() + "-" + bean.getCity() + "-" + bean.getArea());
        tv_title.setText(bean.getPosition().getTitle() + " | " + bean.getTitle());
        tv_money.setText(bean.getExpect_salary() + "元/月");

        tv_desc.setText(bean.getInfo());

        tv_xinchou.setText("综合薪酬：" + bean.getExpect_salary() + "元/月，底薪" + bean.getBase_salary() + "元/月，工作日加班：" + bean.getHourly_salary() + "元/小时，周末加班" + bean.getWeekend_hourly_salary() + "元/小时，法定节假日" + bean.getHoliday_hourly_salary() + "元/小时");

        tv_company.setText(bean.getCompany());
        //标签
        List<PositionDetailBean.WelfareBean> welfare = bean.getWelfare();
        // Both chip rows are emptied before being filled, so repeated resumes do not stack
        // duplicate chips.
        ll_lable.removeAllViews();
        ll_welfare.removeAllViews();
        // Type 2 selects the label chip layout and type 1 the welfare layout. The age chip joins
        // the bounds with a dash, so min 18 and max 40 gives "18-40".
        addView(2, ll_lable, bean.getPosition().getTitle());
        addView(2, ll_lable, getEducation(bean.getEducation()));
        addView(2, ll_lable, getSex(bean.getGender()));
        addView(2, ll_lable, bean.getMin_age() + "-" + bean.getMax_age());
        for (int i = 0; i < welfare.size(); i++) {
            addView(1, ll_welfare, welfare.get(i).getTitle());
        }

        //图片列表
        imgs.clear();
        List<PositionDetailBean.ImagesBean> images = bean.getImages();
        for (int i=0;i<images.size();i++){
            imgs.add(images.get(i).getImg());
        }
        // The same imgs list instance is cleared, refilled and handed back to the adapter on each
        // position result.
        imageAdapter.setNewData(imgs);
    }
    @Override
    protected int layoutId() {
        return R.layout.activity_employment_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout content) {
        id = getIntent().getIntExtra("employment_id",0);

        // Photos are laid out five per row.
        rv_photo.setLayoutManager(new GridLayoutManager(this, 5));
        imageAdapter = new ImageGridAdapter(this, 2, 5, new ImageGridAdapter.OnItemClickListener() {

            @Override
            public void onAddPic() {
            }

            @Override
            public void onDelete(int position, String photoName) {
            }

            @Override
            public void onPicClick(int position, String photoName) {
                // Opens the preview at the tapped position over the adapter's current list; the
                // cast requires that list to be an ArrayList.
                Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(context)
                        .previewPhotos((ArrayList<String>) imageAdapter.getData())
                        .saveImgDir(null)
                        .currentPosition(position) // 当前预览图片的索引
                        .build();
                photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(photoPickerPreviewIntent);
            }
        });
        imageAdapter.setImageWidthDP(57);
        rv_photo.setAdapter(imageAdapter);
    }

    @Override
    public void onFailure(String type, int code, String message) {
        super.onFailure(type, code, message);
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String type, Object data) {
        super.onSuccess(type, data);
        switch (type) {
            case "recruitment_info":
                refreshPositionUI((PositionDetailBean) data);
                break;
            case "notice_list":
                EmploymentBean bean = (EmploymentBean) data;
                getPresenter().load_position_info(bean.getRecruitment_id());
                refreshUI(bean);
                break;
        }
    }

    /**
     * Inflated with a null parent, so the root layout params from the item XML are not applied
     * before the view is added to the grid.
     */
    private void addView(int type, FixGridLayout layout, String string) {
        View view = LayoutInflater.from(this).inflate(type == 1 ? R.layout.item_tv_welfare : R.layout.item_tv_lable, null);
        TextView v_lable = view.findViewById(R.id.tv_lable);
        v_lable.setText(string);
        layout.addView(view);
    }

    /**
     * 0:性别不限 1:男 2:女
     */
    private String getSex(int sex) {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        } else {
            return "男女不限";
        }
    }

    /**
     * 学力要求 1:学历不限 2:初中/中专 3:高中/职高 4:大专 5:本科 6:硕士 7:博士
     */
    private String getEducation(int education) {
        if (education == 1) {
            return "学历不限";
        } else if (education == 2) {
            return "初中/中专";
        } else if (education == 3) {
            return "高中/职高";
        } else if (education == 4) {
            return "大专";
        } else if (education == 5) {
            return "本科";
        } else if (education == 6) {
            return "硕士";
        } else if (education == 7) {
            return "博士";
        }
        return "";
    }
}
