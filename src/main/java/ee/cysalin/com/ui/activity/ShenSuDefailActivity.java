/*
 * Shows one record fetched by id. initView reads the id from the launching intent, sets up a
 * five-column photo grid and asks the presenter for appealinfo. onSuccess then fills the text
 * views, the status colour, the feedback section and the photo list from the returned
 * ShenSuDefailBean. Tapping a photo opens a full-screen preview over the adapter's current image
 * list.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.ShenSuDefailBean;
import ee.cysalin.com.presenter.ShenShuPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.util.ResourceUtil;

import java.util.ArrayList;

/**
 * 申诉详情
 */
@Route(path = "/app/shensudefail")
public class ShenSuDefailActivity extends BaseYsbActivity<ShenShuPresenter> {


    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.tv_appealNo)
    TextView tv_appealNo;

    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_shensuContent)
    TextView tv_shensuContent;

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    @BindView(R.id.vg_shensuResult)
    ViewGroup vg_shensuResult;
    @BindView(R.id.tv_shensuResult)
    TextView tv_shensuResult;


    /**
     * Record id taken from the intent extra "applyId"; it is -1 when the extra is absent, and that
     * value is still sent to the presenter.
     */
    int id;
    @Override
    public void initView(Bundle bundle, FrameLayout frameLayout) {
        id = getIntent().getIntExtra("applyId", -1);
        rv_photo.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter has to exist before the request is sent, because onSuccess calls
        // imageAdapter.setNewData on the result.
        shensuPics();
        getPresenter().appealinfo(id);
    }

    @Override
    public void onSuccess(String method, Object object) {
        super.onSuccess(method, object);
        // Any other method name goes only through the base class handling.
        if (method.equals("appealinfo")) {
            ShenSuDefailBean bean = (ShenSuDefailBean) object;
            tv_appealNo.setText(bean.getAppeal_no());
            tv_status.setText(bean.getStatus_text());
            // Statuses 1 to 4 each get a colour; any other value leaves whatever colour tv_status
            // already had.
            switch (bean.getStatus()) {
                case 1:
                    tv_status.setTextColor(ResourceUtil.getColor(R.color.text_color_999999));
                    break;
                case 2:
                    tv_status.setTextColor(ResourceUtil.getColor(R.color.common_color_1e8dff));
                    break;
                case 3:
                    tv_status.setTextColor(ResourceUtil.getColor(R.color.color_03cc75));
                    break;
                case 4:
                    tv_status.setTextColor(ResourceUtil.getColor(R.color.common_color_fd5745));
                    break;
            }
            SpanUtils.with(tv_date).append("申诉时间：").append(bean.getAppeal_time()).create();
            tv_shensuContent.setText(bean.getContent());
            // The result block is hidden when feedback is null or empty: "" gives GONE, while any
            // non-empty text gives VISIBLE.
            vg_shensuResult.setVisibility(TextUtils.isEmpty(bean.getFeedback()) ? View.GONE : View.VISIBLE);
            tv_shensuResult.setText(bean.getFeedback());
            imageAdapter.setNewData(bean.getImgs());
        }
    }


    ImageGridAdapter imageAdapter;
    /**
     * Builds the image grid adapter with empty add and delete callbacks, so on this screen only a
     * tap on a picture does anything.
     */
    public void shensuPics(){
        imageAdapter = new ImageGridAdapter(this, 2, 5, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onAddPic() {

            }

            @Override
            public void onDelete(int position, String path) {

            }

            @Override
            public void onPicClick(int position, String picPath) {
                // The preview gets the adapter's whole data list, cast to ArrayList, plus the
                // tapped position. Tapping the third picture opens the preview at index 2, and the
                // user can swipe across all images.
                Intent rechargeIntent = new BGAPhotoPreviewActivity.IntentBuilder(ShenSuDefailActivity.this)
                        .previewPhotos((ArrayList) imageAdapter.getData()) // 当前预览的图片路径集合
                        .saveImgDir(null)
                        .currentPosition(position) // 当前预览图片的索引
                        .build();
                rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(rechargeIntent);
            }
        });
        imageAdapter.setImageWidthDP(57);
        rv_photo.setAdapter(imageAdapter);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_shensudefail;
    }

    @Override
    protected String initTitleContent() {
        return "申诉详情";
    }
}
