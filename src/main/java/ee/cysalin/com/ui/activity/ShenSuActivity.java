/*
 * Appeal submission screen: the user types content and attaches up to MAX_IMAGE photos taken or
 * picked through TakePhotoPanel. Each path goes both into ImageGridAdapter for display and into
 * imgs as an ImageBean for upload. On submit with no pictures, appealadd is called directly.
 * Otherwise the presenter uploads the images first, and an UPLOAD_PIC success swaps the local
 * beans for the returned ones, joins their ids into a comma list and then calls appealadd. Any
 * other success shows a dialog that offers the records list, and while isUpLoading is set, Back
 * asks before leaving.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.presenter.ShenShuPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要申诉
 */
@Route(path = "/app/shensu")
public class ShenSuActivity extends BaseYsbActivity<ShenShuPresenter> {
    @BindView(R.id.et_applyContent) EditText et_applyContent;
    @BindView(R.id.tv_shensuAccount) TextView tv_shensuAccount;
    @BindView(R.id.rv_photo) RecyclerView rv_photo;
    @BindView(R.id.btn_submit) TextView btn_submit;

    /**
     * Caps both the adapter and the number of photos offered per pick.
     */
    public static final int MAX_IMAGE = 5;//最大图片数目
    /**
     * Read from the UID extra, -1 when absent, and passed to appealadd as the appeal target.
     */
    int id;

    private ImageGridAdapter mAdapter;
    private TakePhotoPanel mPannel;
    /**
     * Set when a submit with images starts and cleared on any failure.
     */
    boolean isUpLoading = false;//是否正在上传图片
    /**
     * Kept in step with the adapter's images by position, so index-based removal in onDelete hits
     * the same photo in both.
     */
    List<ImageBean> imgs = new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_shensu;
    }

    @Override
    protected String initTitleContent() {
        return "我要申诉";
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout containerView) {
        id = getIntent().getIntExtra("UID", -1);

        SpanUtils.with(tv_shensuAccount).append("申诉帐号：").setForegroundColor(ResourceUtil.getColor(R.color.text_color_999999))
                .append(String.valueOf(UserUtil.getInstance().getUser().getMobile())).setForegroundColor(ResourceUtil.getColor(R.color.text_color_222222))
                .create();

        et_applyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // No trimming here, so content made only of spaces still enables submit.
                btn_submit.setEnabled(!TextUtils.isEmpty(editable));
            }
        });

        // These callbacks keep the adapter and imgs aligned: delete removes the same position from
        // both, and add opens the photo panel limited to the free slots.
        mAdapter = new ImageGridAdapter(this, 1, MAX_IMAGE, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int position, String item) {
                mAdapter.removeImage(position);
                imgs.remove(position);
            }

            @Override
            public void onPicClick(int position, String photoPath) {
                ArrayList<String> images = (ArrayList<String>) mAdapter.getData();

                // Only non-empty paths are previewed, since the adapter data may hold empty
                // entries.
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0;i < images.size();i++) {
                    String path = images.get(i);
                    if(!TextUtils.isEmpty(path)){
                        photos.add(path);
                    }
                }
                //点击图片，预览大图
                Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(ShenSuActivity.this)
                        .previewPhotos(photos) // 当前预览的图片路径集合
                        .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                        .currentPosition(position) // 当前预览图片的索引
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onAddPic() {
                // The 2000 ms window stops a double tap from opening two panels.
                if (DoubleClickUtil.getInstance().enableClick(2000)) {
                    // For example, with 3 images already added the limit is 5 - 3 = 2 more.
                    final int limit = MAX_IMAGE - mAdapter.getImageCount();
                    mPannel = new TakePhotoPanel(ShenSuActivity.this,
                            ResourceUtil.getString(R.string.comm_take_photo),
                            ResourceUtil.getString(R.string.comm_selete_photo),
                            limit);
                    mPannel.showPanel();
                }
            }
        });

        // Five columns fit all MAX_IMAGE pictures on one row.
        rv_photo.setLayoutManager(new GridLayoutManager(this, 5));
        rv_photo.setAdapter(mAdapter);

        mAdapter.init();
    }

    @OnClick({R.id.btn_submit})
    public void viewClick(View v) {
        // Checked again here even though the button is disabled while the field is empty.
        if (TextUtils.isEmpty(et_applyContent.getText().toString())) {
            ToastUtil.show("请输入申诉内容");
            return;
        }

        // With pictures, appealadd waits for the UPLOAD_PIC success; without any, it is sent at
        // once with an empty image id string.
        if (imgs.size() != 0) {
            isUpLoading = true;
            try {
                getPresenter().uploadPic(imgs, 1, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getPresenter().appealadd(id, et_applyContent.getText().toString(), "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request 2 is the camera result: only result code -1 (RESULT_OK) adds the photo path
            // read from the panel.
            if (2 == requestCode) {
                if (-1 == resultCode) {
                    String imagePath = getPresenter().getCameraPhotoPath(mPannel);
                    mAdapter.addImage(imagePath);
                    imgs.add(new ImageBean(imagePath));
                }
            } else if (requestCode == 110) {
                // A request-110 result adds each gallery path to the adapter and a matching
                // ImageBean to imgs.
                mAdapter.addImages(getPresenter().getGalleryPhotoPath(data));
                for (String imagePath : getPresenter().getGalleryPhotoPath(data)) {
                    imgs.add(new ImageBean(imagePath));
                }
            }
        } catch (Exception e) {
            // Any exception while reading the result ends in this toast.
            ToastUtil.show("获取图片失败");
        }
    }

    @Override
    public void onSuccess(String tag, Object response) {
        // Matched with contains, so any tag holding UPLOAD_PIC takes this branch.
        if (tag.contains("UPLOAD_PIC")) {
            List<ImageBean> imgResult = (List<ImageBean>) response;
            // Each returned bean fills the first local bean whose id is still 0, in order; for
            // example imgs [0,0] with results [A,B] becomes [A,B].
            for (int i = 0; i < imgResult.size();i++) {
               for (int j = 0;j < imgs.size();j++) {
                   if (imgs.get(j).getId() == 0) {
                       imgs.remove(j);
                       imgs.add(j, imgResult.get(i));
                       break;
                   }
               }
            }

            // The initial capacity of two characters per image is only a hint, and the buffer
            // grows as needed.
            StringBuffer idStr = new StringBuffer(imgs.size() * 2);
            for (ImageBean bean:imgs) {
                idStr.append(bean.getId());
                idStr.append(",");
            }

            // Drops the trailing comma: ids 7 and 9 build "7,9," and send "7,9".
            String imageId = idStr.substring(0, idStr.length() - 1);
            getPresenter().appealadd(id, et_applyContent.getText().toString(), imageId);
        } else {
            // Any success whose tag lacks UPLOAD_PIC is treated as the appeal being accepted.
            CustomCommonDialog dialog = new CustomCommonDialog(this).setContent("提交成功")
                    .setCancle("我知道了")
                    .setSure("去查看")
                    .setListener(new CustomCommonDialog.OnItemClickListener() {
                        @Override
                        public void onCancle() {
                            finish();
                        }

                        @Override
                        public void onSure() {
                            IntentManager.intentToShenSuRecordsActivity();
                            finish();
                        }
                    });
            // Touching outside cannot dismiss the dialog, so the user must pick one of the
            // buttons, and both of them finish.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onFailure(String tag, int code, String errmsg) {
        ToastUtil.show(errmsg);
        // Clearing the flag lets Back leave normally again after an error.
        isUpLoading = false;

        if (tag.contains("UPLOAD_PIC")) {
            getPresenter().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during an upload shows the confirmation instead of leaving, and returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUpLoading) {
            exitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitDialog() {
        new CustomCommonDialog(this, R.style.MyDialog).setContent(getResources().getString(R.string.uploading_are_you_sure_exit))
                .setCancle(getResources().getString(R.string.comm_dialog_cancle))
                .setSure(getResources().getString(R.string.sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        // Confirming finishes the screen even while the upload is still pending.
                        finish();
                    }
                    @Override
                    public void onCancle() {
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is cleared and dropped after the base class has finished its teardown.
        imgs.clear();
        imgs = null;
        mAdapter = null;
    }
}
