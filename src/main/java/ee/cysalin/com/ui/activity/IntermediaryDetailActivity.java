/*
 * Shows one recruitment posting, loaded by the id from the intent, together with the user's saved
 * location. initView sets up the share button, reads the stored location, requests the detail and
 * builds three image grids. When the "medium_recruit_detail" response arrives, refreshUI stores
 * the bean and fills every view. Click handlers ignore taps until that bean exists. Signing up
 * reloads the detail, while cancelling a sign-up closes the screen.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ImBean;
import ee.cysalin.com.bean.IntermediaryDetailBean;
import ee.cysalin.com.bean.PointBean;
import ee.cysalin.com.presenter.IntermediaryPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.MapNavUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.SharePreferenceUtil;
import ee.cysalin.com.util.ShareUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CircleImageView;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Route(path = "/app/IntermediaryDetailActivity")
public class IntermediaryDetailActivity extends BaseYsbActivity<IntermediaryPresenter> {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_addr_info)
    TextView tv_addr_info;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_user_info)
    TextView tv_user_info;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.ll_lable)
    FixGridLayout ll_lable;
    @BindView(R.id.ll_lable_2)
    FixGridLayout ll_lable_2;
    @BindView(R.id.tv_other_requirement)
    TextView tv_other_requirement;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_release_time)
    TextView tv_release_time;
    @BindView(R.id.rv_photo_2)
    RecyclerView rv_photo_2;
    @BindView(R.id.rv_photo_3)
    RecyclerView rv_photo_3;
    @BindView(R.id.img_head)
    CircleImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.img_call)
    ImageView img_call;
    @BindView(R.id.tv_unReadNoticeMsgNum)
    TextView tv_unReadNoticeMsgNum;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    /**
     * Stays null until the first detail response. onClick and the share button check it before
     * using it.
     */
    private IntermediaryDetailBean bean;
    private ImageGridAdapter imageAdapter;
    private ImageGridAdapter imageAdapter2;
    private ImageGridAdapter imageAdapter3;
    /**
     * lat and lng stay 0 when no location has been saved.
     */
    private double lat;
    private double lng;
    /**
     * These lists are given to the adapters and captured by the preview listeners. refreshUI
     * clears and refills them in place, so the preview shows the current images.
     */
    private List<String> imgs = new ArrayList<>();
    private List<String> imgs2 = new ArrayList<>();
    private List<String> imgs3 = new ArrayList<>();
    /**
     * Indexed directly by the server's gender code. payType below is likewise indexed by
     * settlement_period.
     */
    private String[] sex = new String[]{"男女不限", "限男", "限女"};
    private String[] payType = new String[]{"面议", "周结", "月结", "日结"};

    private void refreshUI(IntermediaryDetailBean bean) {
        this.bean = bean;
        // Date and time are joined with a space, and the same string is parsed later for the
        // expiry check.
        tv_time.setText("集合日期：" + bean.getGather_date() + " " + bean.getGather_time());
        tv_distance.setText("距你" + getDis(bean.getDistance()));
        tv_addr.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress_info());
        tv_user_info.setText(bean.getReceiver() + "    " + bean.getReceiver_phone());
        // A phone number containing '*' is masked, so the call icon is hidden, and callPhone also
        // refuses it.
        img_call.setVisibility(bean.getReceiver_phone().contains("*") ? View.GONE : View.VISIBLE);
        tv_position.setText(bean.getPosition().getTitle());
        tv_title.setText(bean.getTitle());
        tv_money.setText(bean.getWages() + "元/小时");
        tv_desc.setText(bean.getInfo());
        ll_lable.clearAnimation();
        // clear labels left from a previous load
        ll_lable.removeAllViews();
        ll_lable_2.removeAllViews();
        // Type 0 inflates item_tv_lable, and type 1, used for welfare, inflates item_tv_welfare.
        addView(0, ll_lable, sex[bean.getGender()]);
        addView(0, ll_lable, bean.getMin_age() + "-" + bean.getMax_age());
        addView(0, ll_lable, payType[bean.getSettlement_period()]);
        tv_other_requirement.setText(bean.getOther_requirement());
        List<IntermediaryDetailBean.Welfare> list_w = bean.getWelfare();
        for (int i = 0; i < list_w.size(); i++) {
            addView(1, ll_lable_2, list_w.get(i).getTitle());
        }
        imgs.clear();
        List<IntermediaryDetailBean.ImagesBean> list = bean.getImages();
        for (int i = 0; i < list.size(); i++) {
            imgs.add(list.get(i).getImg());
        }
        // The adapter gets the same list object that was just refilled.
        imageAdapter.setNewData(imgs);

        tv_release_time.setText(bean.getCreated_at() + "发布");
        imgs2.clear();
        List<IntermediaryDetailBean.ImagesBean> list2 = bean.getFront_images();
        for (int i = 0; i < list2.size(); i++) {
            imgs2.add(list2.get(i).getImg());
        }
        imageAdapter2.setNewData(imgs2);
        imgs3.clear();
        List<IntermediaryDetailBean.ImagesBean> list3 = bean.getGather_images();
        for (int i = 0; i < list3.size(); i++) {
            imgs3.add(list3.get(i).getImg());
        }
        imageAdapter3.setNewData(imgs3);

        IntermediaryDetailBean.CompanyBean company = bean.getCompany();
        GlideManager.showRoundImage(context, bean.getHead_img(), img_head);
        tv_name.setText(company.getReal_name());
        tv_company.setText(company.getName());
        tv_addr_info.setText(company.getProvince() + company.getCity() + company.getArea() + company.getAddress());
        int un_read_msgs = bean.getUn_read_msgs();
        // The badge is hidden at 0 and capped at "99+". For example, 150 unread messages show
        // "99+".
        tv_unReadNoticeMsgNum.setVisibility(un_read_msgs > 0 ? View.VISIBLE : View.GONE);
        tv_unReadNoticeMsgNum.setText(un_read_msgs > 99 ? "99+" : (un_read_msgs + ""));
        int is_sign_up = bean.getIs_sign_up();
        int status = bean.getStatus();
        // The sign-up button is shown only for status 1 or 2. Its text depends on whether the user
        // has already signed up.
        tv_cancle.setVisibility(status == 1 || status == 2 ? View.VISIBLE : View.GONE);
        tv_cancle.setText(is_sign_up == 0 ? "立即报名" : "取消报名");
        //是否过期
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The share button is shown only while the gather moment is still in the future. The time
        // part must include seconds to match the pattern. If parsing fails, the button keeps its
        // previous visibility.
        try {
            Date date = format.parse(bean.getGather_date() + " " + bean.getGather_time());
            long timestampe = date.getTime();
            mTitleBar.setShowRightImageButton(System.currentTimeMillis() < timestampe);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        // Sharing uses the loaded bean's link, so it does nothing before the first response.
        mTitleBar.setRightImageButtonDrawable(R.mipmap.icon_shared_black);
        mTitleBar.setOnRightButtonClickListener(() -> {
            if (bean != null) {
                new ShareUtil(context).showShare(bean.getShare_link());
            }
        });
        // The id defaults to 0 if the extra is missing. It is kept in a field so onSuccess can
        // reload after a sign-up.
        id = getIntent().getIntExtra("Intermediary_id", 0);

        // The location is stored as JSON for a PointBean under Constants.LOCATION_POINT. An empty
        // string means no location is saved.
        String locate = SharePreferenceUtil.getString(context, Constants.LOCATION_POINT, "");
        if (!locate.equals("")) {
            PointBean l = JSON.parseObject(locate, PointBean.class);
            lat = l.getLatitude();
            lng = l.getLongitude();
        }
        getPresenter().medium_recruit_detail(id, lat, lng);
        imageAdapter = initAdapter(rv_photo, imgs);
        imageAdapter2 = initAdapter(rv_photo_2, imgs2);
        imageAdapter3 = initAdapter(rv_photo_3, imgs3);
    }

    private int id;

    /**
     * Builds a five-column, read-only grid. Delete and add do nothing, and a tap previews the
     * given list starting at the tapped position.
     */
    private ImageGridAdapter initAdapter(RecyclerView rv, List<String> imgs) {
        rv.setLayoutManager(new GridLayoutManager(context, 5));
        ImageGridAdapter imageAdapter = new ImageGridAdapter(context, 2, 5, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int position, String url) {
            }

            @Override
            public void onPicClick(int position, String url) {
                Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(context)
                        .previewPhotos((ArrayList<String>) imgs) // 当前预览的图片路径集合
                        .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                        .currentPosition(position) // 当前预览图片的索引
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onAddPic() {
            }
        });
        // Sets each thumbnail to 57 dp wide.
        imageAdapter.setImageWidthDP(57);
        rv.setAdapter(imageAdapter);
        return imageAdapter;
    }

    @OnClick({R.id.tv_cancle, R.id.ll_addr, R.id.ll_addr_2, R.id.ll_user_info, R.id.rl_im})
    public void onClick(View view) {
        // Taps before the detail has loaded are ignored.
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancle:
                jion_in();
                break;
            case R.id.ll_addr:
                String toAddress = bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress_info();
                // Navigates to the posting's address using the coordinates from the bean.
                MapNavUtil.lookMap(activity, "", toAddress, bean.getLat(), bean.getLon());
                break;
            case R.id.ll_addr_2:
                IntermediaryDetailBean.CompanyBean company = bean.getCompany();
                String toAddress2 = company.getProvince() + company.getCity() + company.getArea() + company.getAddress();
                // The company's coordinates are strings, and an empty string becomes 0.
                MapNavUtil.lookMap(activity, "", toAddress2, company.getLat().length() > 0 ? Double.valueOf(company.getLat()) : 0D,
                        company.getLon().length() > 0 ? Double.valueOf(company.getLon()) : 0D);
                break;
            case R.id.ll_user_info:
                callPhone(bean.getReceiver_phone());
                break;
            case R.id.rl_im:
                // Opens a chat with the posting's user, passing the posting id.
                IntentManager.intentToCharIm2Activity(new ImBean(bean.getUid(), bean.getReal_name(), bean.getHead_img(), bean.getId()));
                break;
        }
    }

    /**
     * Asks for confirmation before dialing. Masked numbers are ignored.
     */
    private void callPhone(final String phone) {
        if (phone.contains("*")) {
            return;
        }
        new CustomCommonDialog(context).setContent(phone)
                .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                .setSure("呼叫").setListener(new CustomCommonDialog.OnItemClickListener() {
            @Override
            public void onSure() {
                IntentManager.intentToCallPhone(context, phone);
            }

            @Override
            public void onCancle() {

            }
        }).show();
    }

    private void jion_in() {
        // If the user has not signed up, sign-up is requested directly. Otherwise a confirmation
        // dialog comes first, then the cancel request is sent with the interview id.
        if (bean.getIs_sign_up() == 0) {
            getPresenter().medium_sign_up(bean.getId());
        } else {
            new CustomCommonDialog(context).setTitle("取消报名")
                    .setContent("确认取消当前报名吗？")
                    .setCancle("取消").setSure("确认")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onSure() {
                            getPresenter().medium_cancel_sign_up(bean.getInterview_id(), "");
                        }

                        @Override
                        public void onCancle() {

                        }
                    }).show();
        }
    }

    @Override
    public void onFailure(String tag, int errCode, String msg) {
        super.onFailure(tag, errCode, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object o) {
        super.onSuccess(tag, o);
        switch (tag) {
            case "medium_sign_up":
                ToastUtil.show("报名成功");
                // Reloading the detail refreshes the sign-up flag and the button text.
                getPresenter().medium_recruit_detail(id, lat, lng);
                break;
            case "medium_cancel_sign_up":
                ToastUtil.show("取消成功");
                // After a cancelled sign-up the screen closes instead of reloading.
                finish();
                break;
            case "medium_recruit_detail":
                refreshUI((IntermediaryDetailBean) o);
                break;
        }
    }

    private void addView(int type, FixGridLayout layout, String text) {
        View v = LayoutInflater.from(this).inflate(type == 1 ? R.layout.item_tv_welfare : R.layout.item_tv_lable, null);
        TextView tv = v.findViewById(R.id.tv_lable);
        tv.setText(text);
        layout.addView(v);
    }

    /**
     * Distances under 1000 are shown in metres, and larger ones in kilometres with two decimals.
     * For example, 1534 gives "1.53km".
     */
    private String getDis(int num) {
        if (num < 1000) {
            return num + "m";
        } else {
            return String.format("%.2f", num * 0.001) + "km";
        }
    }

    @Override
    protected String initTitleContent() {
        return "招人详情";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_intermediary_detail;
    }
}
