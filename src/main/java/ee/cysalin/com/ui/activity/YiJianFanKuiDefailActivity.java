/*
 * Shows one feedback record in detail. The IdeaBean passed in the intent supplies the id, and the
 * presenter is asked for the full record. onSuccess then fills the text views, shows or hides the
 * reply block and the image grid, and hands the image URLs to the grid adapter. shensuPics creates
 * imageAdapter, which onSuccess writes into, so it must run before the request is sent. Tapping a
 * thumbnail opens a full-screen preview of every image in the adapter, starting at the tapped one.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.IdeaBean;
import ee.cysalin.com.bean.IdeaDefailBean;
import ee.cysalin.com.presenter.YiJianFanKuiPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/mYiJianFanKuiDefailActivity")
public class YiJianFanKuiDefailActivity extends BaseYsbActivity<YiJianFanKuiPresenter> {

    int id;
    IdeaBean ideaBean;
    @BindView(R.id.tv_connect)
    TextView tv_connect;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_fankuiContent)
    TextView tv_fankuiContent;
    @BindView(R.id.tv_fankuiResult)
    TextView tv_fankuiResult;
    @BindView(R.id.tv_serviceReCallTitle)
    TextView tv_serviceReCallTitle;
    @BindView(R.id.vg_fankuiResult)
    ViewGroup vg_fankuiResult;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.tv_unUesed)
    View tv_unUesed;
    ImageGridAdapter imageAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_yijianfankuidefail;
    }

    @Override
    protected String initTitleContent() {
        return "反馈详情";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout container) {
        // The caller must put a serializable IdeaBean under "bean". getSerializableExtra returns
        // null when the extra is absent, and the id lookup below would then throw.
        ideaBean = (IdeaBean) getIntent().getSerializableExtra("bean");
        // Thumbnails are laid out five per row.
        rv_photo.setLayoutManager(new GridLayoutManager(this, 5));
        // The adapter is built and attached before the request goes out, so onSuccess always finds
        // imageAdapter set.
        shensuPics();
        getPresenter().feedbackdetail(ideaBean.getId());
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        // Only the "ideaDefail" result is handled here. Every other tag gets just the base class
        // handling above.
        if (tag.equals("ideaDefail")) {
            IdeaDefailBean ideaDefailBean = (IdeaDefailBean) data;
            tv_serviceReCallTitle.setText("示例平台官方（客服ID：" + ideaDefailBean.getInfo().getAdmin_id() + "）回复");
            tv_connect.setText("联系方式：" + ideaDefailBean.getInfo().getMobile());
            tv_time.setText("反馈时间：" + ideaDefailBean.getInfo().getCreated_at());
            tv_type.setText("反馈类型：" + ideaDefailBean.getInfo().getType_text());
            tv_fankuiContent.setText(ideaDefailBean.getInfo().getContent());
            tv_fankuiResult.setText(ideaDefailBean.getInfo().getReply_content());
            // The reply block shows only when is_reply equals 1. Any other value, including 0,
            // hides it.
            vg_fankuiResult.setVisibility(ideaDefailBean.getInfo().getIs_reply() == 1 ? View.VISIBLE : View.GONE);
            // The image label and the grid use the same rule: hidden when the image list is null
            // or empty. For example, zero images gives GONE and one image gives VISIBLE.
            tv_unUesed.setVisibility(ideaDefailBean.getInfo().getImages() == null || ideaDefailBean.getInfo().getImages().size() == 0 ? View.GONE : View.VISIBLE);
            rv_photo.setVisibility(ideaDefailBean.getInfo().getImages() == null || ideaDefailBean.getInfo().getImages().size() == 0 ? View.GONE : View.VISIBLE);
            List<IdeaDefailBean.IdeaImageBean> list = ideaDefailBean.getInfo().getImages();
            List<String> toSetlist = new ArrayList<>();
            // The null guard leaves toSetlist empty, and setNewData still replaces any thumbnails
            // shown before.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    toSetlist.add(list.get(i).getImg());
                }
            }
            imageAdapter.setNewData(toSetlist);
        }
    }

    /**
     * Creates the thumbnail adapter and its callbacks. The add and delete callbacks do nothing, so
     * the grid only supports viewing and previewing.
     */
    public void shensuPics() {
        imageAdapter = new ImageGridAdapter(YiJianFanKuiDefailActivity.this, 2, 5, new ImageGridAdapter.OnItemClickListener() {

            @Override
            public void onAddPic() {

            }

            @Override
            public void onDelete(int position, String rul) {

            }

            @Override
            public void onPicClick(int position, String rul) {
                // The preview takes the adapter's current URL list, cast to ArrayList, and opens
                // at the tapped position. Null is passed as the save directory.
                Intent photoPickerPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(YiJianFanKuiDefailActivity.this)
                        .previewPhotos((ArrayList) imageAdapter.getData()) // 当前预览的图片路径集合
                        .saveImgDir(null) // 保存图片的目录
                        .currentPosition(position) // 当前预览图片的索引
                        .build();

                photoPickerPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(photoPickerPreviewIntent);
            }
        });
        // The thumbnail width is set in dp before the adapter is attached to the list.
        imageAdapter.setImageWidthDP(57);
        rv_photo.setAdapter(imageAdapter);
    }
}
