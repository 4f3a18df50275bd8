/*
 * Collects a complaint about the recruitment given by "report_id": free text plus up to 5 photos
 * from the camera or gallery. Picked photos are added both to the grid adapter and to imgs, where
 * local entries carry id 0. On submit the form goes into the shared map; if there are photos they
 * are uploaded first, and the upload reply swaps server beans in for local ones, puts their ids
 * under "images" and then sends the report. Without photos the report is sent directly, and the
 * next success toasts and closes the screen.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.presenter.ReportPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/Report")
public class ReportActivity extends BaseYsbActivity<ReportPresenter> {

    @BindView(R.id.et_applyContent)
    EditText et_applyContent;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;

    /**
     * Caps the photo count and is also the column count of the grid.
     */
    public static final int MAX_IMAGE = 5;

    private ImageGridAdapter mAdapter;
    private TakePhotoPanel mPannel;

    /**
     * Defaults to 0 when the extra is missing, and is sent as recruitment_id.
     */
    private int id;

    boolean isUpLoading = false;

    /**
     * Kept in step with the adapter's images; entries with id 0 are local files not yet uploaded.
     */
    List<ImageBean> imgs = new ArrayList<>();

    private Map<String, Object> map = new HashMap<>();

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        id = getIntent().getIntExtra("report_id", 0);

        mAdapter = new ImageGridAdapter(this, 1, MAX_IMAGE, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int position, String item) {
                // Removing the same position from both the adapter and imgs keeps the two lists
                // aligned.
                mAdapter.removeImage(position);
                imgs.remove(position);
            }

            @Override
            public void onPicClick(int position, String item) {
                // Empty paths are dropped from the copy so the previewer gets only real files.
                ArrayList<String> list = (ArrayList<String>) mAdapter.getData();
                ArrayList<String> showList = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        showList.add(path);
                    }
                }
                Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(context).previewPhotos(showList).saveImgDir(null).currentPosition(position).build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onAddPic() {
                if (DoubleClickUtil.getInstance().enableClick(2000)) {
                    // Only the remaining slots may be picked; with 3 photos already shown, 5 - 3 =
                    // 2.
                    int count = MAX_IMAGE - mAdapter.getImageCount();
                    mPannel = new TakePhotoPanel(activity, ResourceUtil.getString(R.string.comm_take_photo), ResourceUtil.getString(R.string.comm_selete_photo), count);
                    mPannel.showPanel();
                }
            }
        });
        // 设置照片九宫格数据
        rv_photo.setLayoutManager(new GridLayoutManager(this, MAX_IMAGE));
        rv_photo.setAdapter(mAdapter);
        mAdapter.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //拍照返回图片路径

            if (requestCode == 2 && resultCode == RESULT_OK) {
                // Request code 2 with RESULT_OK is the camera return, and the path is read back
                // through the panel that launched it.
                String path = getPresenter().getCameraPhotoPath(mPannel);
                mAdapter.addImage(path);
                imgs.add(new ImageBean(path));
            } else if (requestCode == 110) {

                // The gallery result is read twice, once for the adapter and once for imgs, so
                // both get the same paths.
                mAdapter.addImages(getPresenter().getGalleryPhotoPath(data));
                for (String path : getPresenter().getGalleryPhotoPath(data)) {
                    imgs.add(new ImageBean(path));
                }
            }
        } catch (Exception e) {
            // Any exception here shows one toast, and either list may already hold some of the new
            // paths.
            ToastUtil.show("获取图片失败");
        }
    }


    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://提交发布

                commit();
                break;
        }
    }

    private void commit() {
        String applyContent = et_applyContent.getText().toString().trim();


        // Text is trimmed first, so whitespace-only input is rejected too.
        if (TextUtils.isEmpty(applyContent)) {
            ToastUtil.show("请输入内容");
            return;
        }

        // The map is reused, so a later submit overwrites these keys and "images" stays from an
        // earlier upload unless it is replaced.
        map.put("recruitment_id", id);
        map.put("type", 0);
        map.put("info", applyContent);

        if (imgs.size() > 0) {
            getPresenter().uploadPic(imgs, 1, 1,0);

        } else {
            getPresenter().report_position(map);
        }


    }



    @Override
    public void onSuccess(String tag, Object data) {
        // Matched by substring, so any tag containing UPLOAD_PIC takes this branch.
        if (tag.contains("UPLOAD_PIC")) {
            // Each returned bean replaces the first entry whose id is still 0; local [0,0,0] with
            // replies ids 17 and 18 becomes [17,18,0].
            List<ImageBean> temps = (List<ImageBean>) data;
            for (int i = 0; i < temps.size(); i++) {
                for (int j = 0; j < imgs.size(); j++) {
                    if (imgs.get(j).getId() == 0) {
                        imgs.remove(j);//删除本地的，添加服务器返回的
                        imgs.add(j, temps.get(i));
                        break;
                    }
                }
            }

            // Ids are collected in imgs order, including any 0 left over when fewer beans came
            // back.
            List<Integer> list = new ArrayList<>();
            for (int j = 0; j < imgs.size(); j++) {
                list.add(imgs.get(j).getId());
            }
            map.put("images", list);

            //提交
            getPresenter().report_position(map);
        } else {
            ToastUtil.show("投诉成功！");
            finish();
        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        ToastUtil.show(msg);
        isUpLoading = false;
        // Only an upload failure calls the presenter's onDestroy; a failed report just shows the
        // message.
        if (tag.contains("UPLOAD_PIC"))
            getPresenter().onDestroy();
    }


    @Override
    protected int layoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected String initTitleContent() {
        return "其他投诉";
    }
}
