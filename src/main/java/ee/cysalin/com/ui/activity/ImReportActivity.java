/*
 * A report screen where the user picks one reason label from a fixed list, types up to 300
 * characters, and attaches up to three photos from the camera or gallery. Each photo is kept
 * twice, by position: as a path in the grid adapter for display, and as an ImageBean in imgs for
 * upload. Submitting checks the text and photos, fills the shared request map, and uploads the
 * images through the presenter. The upload callback swaps in the server's beans, joins their ids
 * into attach_ids and sends the report. A successful report closes the screen.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.common.base.Joiner;
import com.gyf.barlibrary.ImmersionBar;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.bean.ReportParamBean;
import ee.cysalin.com.presenter.ReportPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.ui.view.FixGridLayout;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/imReport")
public class ImReportActivity extends BaseYsbActivity<ReportPresenter> {

    /**
     * Passed to the adapter as its limit, and used in onAddPic to work out how many more photos
     * the panel may offer.
     */
    public static final int MAX_IMAGE = 3;
    @BindView(R.id.et_applyContent)
    EditText et_applyContent;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.fl_lable)
    FixGridLayout fl_lable;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    private ReportParamBean bean;
    private ImageGridAdapter mAdapter;
    private TakePhotoPanel mPannel;
    /**
     * Holds the currently selected reason label. addView selects the first label added, so after
     * initView this refers to the first reason.
     */
    private TextView old_textview;

    /**
     * Order matters because commit maps index i to reason code i + 1 and the last entry to 0. For
     * example, the label at index 1 gives reason 2.
     */
    private String[] list = new String[]{"色情低俗", "骚扰", "身份虚假", "不文明语言", "散播政治敏感/有害信息", "违法/欺诈行为", "其它"};
    boolean isUpLoading = false;
    /**
     * Stays index-aligned with the adapter's images. An entry whose id is 0 has not been uploaded
     * yet, and onSuccess replaces exactly those entries.
     */
    List<ImageBean> imgs = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        // commit reads to_uid, role and to_role from this extra, so the screen needs it to submit.
        bean = (ReportParamBean) getIntent().getSerializableExtra("CLASSNAME");

        mAdapter = new ImageGridAdapter(this, 1, MAX_IMAGE, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int position, String url) {
                // Removes the same position from both lists so the adapter and imgs stay aligned.
                mAdapter.removeImage(position);
                imgs.remove(position);
            }

            @Override
            public void onPicClick(int position, String url) {
                // Empty entries in the adapter data are dropped, so the preview gets only real
                // paths.
                ArrayList<String> list = (ArrayList<String>) mAdapter.getData();
                ArrayList<String> photos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    String l = list.get(i);
                    if (!TextUtils.isEmpty(l)) photos.add(l);
                }
                Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(context)
                        .previewPhotos(photos) // 当前预览的图片路径集合
                        .saveImgDir(null) // 保存图片的目录，如果传 null，则没有保存图片功能
                        .currentPosition(position) // 当前预览图片的索引
                        .build();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onAddPic() {
                // DoubleClickUtil with a 2000 ms window keeps a quick double tap from opening a
                // second panel.
                if (DoubleClickUtil.getInstance().enableClick(2000)) {
                    // The panel may select only the remaining slots. For example, with 1 image
                    // already added it allows 2.
                    int size = MAX_IMAGE - mAdapter.getImageCount();
                    // Kept in a field because onActivityResult passes it to the presenter to
                    // resolve the camera photo path.
                    mPannel = new TakePhotoPanel(activity,
                            ResourceUtil.getString(R.string.comm_take_photo),
                            ResourceUtil.getString(R.string.comm_selete_photo), size);
                    mPannel.showPanel();
                }
            }
        });
        rv_photo.setLayoutManager(new GridLayoutManager(this, 5));
        rv_photo.setAdapter(mAdapter);
        mAdapter.init();
        for (int i = 0; i < list.length; i++) {
            addView(list[i]);
        }
        et_applyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text goes over 300 it is cut to 300 and the cursor moves to the end.
                // That setText runs this watcher again with length 300, which then updates the
                // counter.
                if (s.length() <= 300) {
                    tv_num.setText("" + s.length());
                } else {
                    et_applyContent.setText(s.subSequence(0, 300));
                    et_applyContent.setSelection(300);
                    ToastUtil.show("不得超过300个字");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_bg_f4f5f7)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
        mTitleBar.setBgColor(getResources().getColor(R.color.common_bg_f4f5f7));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // 2: camera result, 110: gallery result
            if (requestCode == 2 && resultCode == RESULT_OK) {
                // The path comes from the panel that started the capture, so mPannel must still be
                // the panel last shown.
                String url = getPresenter().getCameraPhotoPath(mPannel);
                mAdapter.addImage(url);
                imgs.add(new ImageBean(url));
            } else if (requestCode == 110) {
                // Gallery paths go to the adapter and, in the same order, into imgs as new
                // ImageBeans without ids.
                mAdapter.addImages(getPresenter().getGalleryPhotoPath(data));
                List<String> list = getPresenter().getGalleryPhotoPath(data);
                for (String url : list) {
                    imgs.add(new ImageBean(url));
                }
            }
        } catch (Exception e) {
            // Any exception in either branch ends here, so no image is added.
            ToastUtil.show("获取图片失败");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                commit();
                break;
        }
    }

    private void commit() {
        // Text is trimmed, so input of only whitespace counts as empty.
        String info = et_applyContent.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            ToastUtil.show("请输入内容");
            return;
        }
        // The reason code comes from the selected label's text. If no label matches, reason keeps
        // its earlier value.
        String reason_str = old_textview.getText().toString();
        for (int i = 0; i < list.length; i++) {
            if (reason_str.equals(list[i])) {
                if (i < list.length - 1) {
                    reason = i + 1;
                } else {
                    reason = 0;
                }
            }
        }


        // At least one photo is required before submitting.
        if (imgs.size() == 0) {
            ToastUtil.show("请先上传图片");
            return;
        }
        // map is a field so onSuccess can add attach_ids to these same entries after the upload
        // finishes.
        map.put("reason", reason);
        map.put("to_uid", bean.getTo_uid());
        map.put("role", bean.getRole());
        map.put("to_role", bean.getTo_role());
        map.put("info", info);

        if (imgs.size() > 0) {
            // Only the upload starts here. The report request is sent from onSuccess once the
            // upload tag succeeds.
            getPresenter().uploadPic(imgs, 1, 1, 1);
        } else {
            getPresenter().chat_report(map);
        }

    }

    private Map<String, Object> map = new HashMap<>();
    /**
     * Default reason used if the selected text matches no entry in list.
     */
    private int reason = 1;

    @Override
    public void onSuccess(String tag, Object o) {
        // The tag is matched with contains, so any tag that includes UPLOAD_PIC takes this branch.
        if (tag.contains("UPLOAD_PIC")) {
            // Each returned bean replaces the first imgs entry that still has id 0, in order. For
            // example, [A(0), B(0)] with results [X, Y] becomes [X, Y], and entries with a nonzero
            // id are left alone.
            List<ImageBean> temp = (List<ImageBean>) o;
            for (int i = 0; i < temp.size(); i++) {
                for (int j = 0; j < imgs.size(); j++) {
                    if (imgs.get(j).getId() == 0) {
                        imgs.remove(j);
                        imgs.add(j, temp.get(i));
                        break;
                    }
                }
            }

            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < imgs.size(); i++) {
                ids.add(imgs.get(i).getId());
            }
            // Ids are joined with commas, for example 12 and 15 give "12,15".
            map.put("attach_ids", Joiner.on(",").join(ids));
            getPresenter().chat_report(map);
        } else {
            // Any tag other than the upload one is treated as the report succeeding.
            ToastUtil.show("举报成功！");
            finish();
        }
    }

    @Override
    public void onFailure(String tag, int errCode, String msg) {
        ToastUtil.show(msg);
        isUpLoading = false;
        if (tag.contains("UPLOAD_PIC")) {
            // After a failed upload the presenter's onDestroy is called.
            getPresenter().onDestroy();
        }

    }

    @Override
    protected String initTitleContent() {
        return "举报";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_im_report;
    }

    /**
     * Inflates one reason label into fl_lable. Only the first label added starts selected.
     */
    private void addView(String text) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_tv_lable4, null);
        TextView tv = v.findViewById(R.id.tv_lable);
        tv.setText(text);
        fl_lable.addView(v);
        if (old_textview == null) {
            tv.setSelected(true);
            old_textview = tv;
        } else {
            tv.setSelected(false);
        }
        // Keeps a single selection: the previous label is cleared, then the tapped one is selected
        // and remembered.
        tv.setOnClickListener(v1 -> {
            old_textview.setSelected(false);
            tv.setSelected(true);
            old_textview = tv;
        });
    }

}
