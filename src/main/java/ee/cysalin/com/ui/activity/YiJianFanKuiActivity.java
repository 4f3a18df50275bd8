/*
 * Collects a feedback entry: one type picked from the config passed in the launching intent under
 * "bean", a contact phone, up to 150 characters of text and up to MAX_IMAGE pictures. Each picked
 * image is kept twice, as a path in the grid adapter and as an ImageBean in imgs, and both lists
 * change at the same indexes. Submitting validates the form. It then either sends the feedback at
 * once, or first uploads imgs and sends it from onSuccess with the returned image ids. isUpLoading
 * is set when an upload starts and cleared by any failure, and while it is set the back key asks
 * before leaving.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.IdeaConfigBean;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.presenter.YiJianFanKuiPresenter;
import ee.cysalin.com.ui.adapter.ImageGridAdapter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.TitleBar;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/mYiJianFanKuiActivity")
public class YiJianFanKuiActivity extends BaseYsbActivity<YiJianFanKuiPresenter> {
    @Override
    protected String initTitleContent() {
        return "我要反馈";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_yijianfankui;
    }

    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.et_applyContent)
    EditText et_applyContent;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.tv_inputLen)
    TextView tv_inputLen;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.vg_ideaContentTypeParent)
    ViewGroup vg_ideaContentTypeParent;
    IdeaConfigBean ideaConfigBean;//启动界面时传入的反馈配置数据，用于本界面赋值

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout contentView) {
        /*一：标题栏右侧按钮，进入反馈记录界面*/
        mTitleBar.setRightButtonText("反馈记录");
        // The right title button opens the list of earlier feedback.
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                IntentManager.intentToYiJianFanKuisActivity();
            }
        });
        /*二：限制反馈内容不超过150个字*/
        et_applyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 150 characters the text is cut back to its first 150 and the cursor moves
                // to the end. setText fires this watcher again with length 150, which updates the
                // counter, e.g. pasting 160 characters leaves 150 and shows "150/150".
                if (s.length() <= 150) {
                    tv_inputLen.setText(s.length() + "/" + 150);
                } else {
                    et_applyContent.setText(s.subSequence(0, 150));
                    et_applyContent.setSelection(150);
                    ToastUtil.show("不得超过150个字");
                }
            }
        });
        /*三：照片选择控件*/
        mAdapter = new ImageGridAdapter(this, 1, MAX_IMAGE, new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onDelete(int position, String url) {
                mAdapter.removeImage(position);
                imgs.remove(position);
            }

            @Override
            public void onPicClick(int position, String url) {
                // Empty entries in the adapter data are dropped so only real paths reach the
                // preview; the tapped position is passed on unchanged.
                List<String> ss = mAdapter.getData();
                ArrayList<String> ss1 = new ArrayList<>();
                for (int i = 0; i < ss.size(); i++) {
                    String s = ss.get(i);
                    if (!TextUtils.isEmpty(s)) {
                        ss1.add(s);
                    }
                }
                Intent photoPreviewIntent = new BGAPhotoPreviewActivity.IntentBuilder(YiJianFanKuiActivity.this).previewPhotos(ss1).saveImgDir(null).currentPosition(position).build();
                photoPreviewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(photoPreviewIntent);
            }

            @Override
            public void onAddPic() {
                // Ignores repeated taps within 2000 ms so only one picker panel opens.
                if (DoubleClickUtil.getInstance().enableClick(2000)) {
                    // The panel may pick only the remaining slots, e.g. with 2 images already
                    // shown it allows 5 - 2 = 3.
                    int number = MAX_IMAGE - mAdapter.getImageCount();
                    mPannel = new TakePhotoPanel(YiJianFanKuiActivity.this, ResourceUtil.getString(R.string.comm_take_photo), ResourceUtil.getString(R.string.comm_selete_photo), number);
                    mPannel.showPanel();
                }
            }
        });
        // Using MAX_IMAGE columns puts all five possible images in a single row.
        rv_photo.setLayoutManager(new GridLayoutManager(this, MAX_IMAGE));
        rv_photo.setAdapter(mAdapter);
        mAdapter.init();
        /*四：数据赋值*/
        ideaConfigBean = (IdeaConfigBean) getIntent().getSerializableExtra("bean");
        initView();
    }

    //图片上传部分
    /*一：通过TakePhotoPanel选择相机或者相册中的图片，获取后添加到ImageGridAdapter中展示*/
    public static final int MAX_IMAGE = 5;
    private ImageGridAdapter mAdapter;//图片选择展示控件
    private TakePhotoPanel mPannel;//上传图片方式 相机还是相册

    /*二：待上传的图片集合，最多MAX_IMAGE张，点击提交时上传*/
    List<ImageBean> imgs = new ArrayList<>();

    /*三：是否正在上传图片，上传中按返回键时弹出确认框*/
    boolean isUpLoading = false;

    /*四：获取相机或相册返回的图片 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The camera path comes from the presenter, using the panel that launched the camera.
            // Any exception while reading either result only shows a failure toast.
            if (requestCode == 2 && resultCode == RESULT_OK) { //相机返回
                String path = getPresenter().getCameraPhotoPath(mPannel);  //路径
                mAdapter.addImage(path);
                imgs.add(new ImageBean(path));
            } else if (requestCode == 110) { //相册返回
                mAdapter.addImages(getPresenter().getGalleryPhotoPath(data));
                for (String s : getPresenter().getGalleryPhotoPath(data)) {
                    imgs.add(new ImageBean(s));
                }
            }
        } catch (Exception e) {
            ToastUtil.show("获取图片失败");
        }
    }

    /*以上是图片上传部分*/


    IdeaConfigBean.TypeListBean checkBean = null;//表示此界面提交反馈所用的反馈类别

    /*根据传入的数据给此界面控件赋值*/
    private void initView() {
        // Each type row gets its list index as its tag. Its indicator (child 1) gets a tag holding
        // the drawable shown, starting at ic_select_no. That tag is the only record of the
        // selection and is read by clickCheck and by submit.
        et_phone.setText(ideaConfigBean.getMobile());
        for (int i = 0; i < ideaConfigBean.getType_list().size(); i++) {
            IdeaConfigBean.TypeListBean typeListBean = ideaConfigBean.getType_list().get(i);
            ViewGroup obj = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.include_idealcontenttype, null);
            TextView tv1 = (TextView) obj.getChildAt(0);
            tv1.setText(typeListBean.getText());
            obj.getChildAt(1).setTag(R.string.tagFirstKey, R.mipmap.ic_select_no);
            obj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // v is the row itself, so its tag is the index set just below.
                    clickCheck((Integer) v.getTag(R.string.tagFirstKey));
                }
            });
            // Setting this after the listener is fine because the tag is only read when a click
            // happens.
            obj.setTag(R.string.tagFirstKey, i);
            vg_ideaContentTypeParent.addView(obj);
        }
    }

    /*当用户点击选中后，改变选中状态*/
    private void clickCheck(int index) {
        // Assumes the parent holds exactly the type rows in list order. Other rows are reset and
        // the tapped one toggles, so at most one is selected and a second tap clears it. For
        // example, with row 0 selected, tapping row 2 turns row 0 off and row 2 on; tapping row 2
        // again leaves none selected.
        for (int i = 0; i < ideaConfigBean.getType_list().size(); i++) {
            ViewGroup obj2 = (ViewGroup) vg_ideaContentTypeParent.getChildAt(i);
            int index2 = (int) obj2.getTag(R.string.tagFirstKey);
            TextView tv = (TextView) obj2.getChildAt(1);
            if (index2 != index) {
                tv.setBackgroundResource(R.mipmap.ic_select_no);
                tv.setTag(R.string.tagFirstKey, R.mipmap.ic_select_no);
            } else {
                // The background cannot be read back, so the drawable id kept in the tag decides
                // the current state.
                if ((Integer) tv.getTag(R.string.tagFirstKey) == R.mipmap.ic_select_no) {//选中
                    tv.setBackgroundResource(R.mipmap.ic_select);
                    tv.setTag(R.string.tagFirstKey, R.mipmap.ic_select);
                } else {
                    tv.setBackgroundResource(R.mipmap.ic_select_no);
                    tv.setTag(R.string.tagFirstKey, R.mipmap.ic_select_no);
                }
            }
        }
    }


    /*点击事件*/
    @OnClick({R.id.btn_submit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://提交
                //点击提交前需要验证 反馈的类型否被选中，手机号码，反馈的内容。其中图片为非必填项。
                boolean isSelect = false;
                // Checks run in order and stop at the first failure: a selected type (which also
                // sets checkBean), then a phone that is non-empty, starts with 1 and is exactly 11
                // characters long, then non-empty content. For example, "1234567" passes the
                // prefix check but fails the length check.
                for (int i = 0; i < ideaConfigBean.getType_list().size(); i++) {
                    ViewGroup obj2 = (ViewGroup) vg_ideaContentTypeParent.getChildAt(i);
                    TextView tv = (TextView) obj2.getChildAt(1);
                    if ((Integer) tv.getTag(R.string.tagFirstKey) == R.mipmap.ic_select) {
                        isSelect = true;
                        checkBean = ideaConfigBean.getType_list().get(i);
                        break;
                    }
                }
                if (!isSelect) {
                    ToastUtil.show("请选择反馈内容类型");
                } else if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtil.show("请填写联系的手机号码");
                } else if (!et_phone.getText().toString().startsWith("1")) {
                    ToastUtil.show("手机号码只能以1开头");
                } else if (et_phone.getText().length() != 11) {
                    ToastUtil.show("手机号码需要11位");
                } else if (TextUtils.isEmpty(et_applyContent.getText().toString())) {
                    ToastUtil.show("请填写反馈内容");
                } else {
                    // With images, the feedback is not sent here but from onSuccess once the
                    // upload returns ids; without images it is sent at once with an empty id list.
                    if (imgs.size() != 0) {
                        isUpLoading = true;
                        try {
                            getPresenter().uploadPic(imgs, 1, 1);//上传图片成功后在onSuccess中提交反馈
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {//选图不是必须的，没有选择图片就直接提交
                        getPresenter().feedbacksubmit(checkBean.getValue(), et_phone.getText().toString(),
                                et_applyContent.getText().toString(), new ArrayList<Integer>());
                    }
                }
                break;
        }
    }

    /*以上是点击按钮，进行对应的验证并且通过验证后，进行对应的图片上传，上传完成后，进行对应的反馈提交*/


    /*以下是 图片上传以及上传反馈接口的请求回调*/
    @Override
    public void onSuccess(String action, Object o) {
        // Upload results are recognised by an action name containing UPLOAD_PIC; every other
        // successful action is taken as the feedback submit.
        if (action.contains("UPLOAD_PIC")) {//图片上传成功后，执行提交
            List<ImageBean> imageBeanList = (List<ImageBean>) o;
            List<Integer> ids = new ArrayList<>();
            // Each returned bean replaces the first imgs entry whose id is still 0, and its id
            // goes into the list sent with the feedback. For example, two local images with id 0
            // and returned ids 7 and 9 leave imgs holding ids 7 and 9 and send [7, 9].
            for (int i = 0; i < imageBeanList.size(); i++) {//赋值给对应的实体对象
                for (int j = 0; j < imgs.size(); j++) {
                    if (imgs.get(j).getId() == 0) {
                        imgs.remove(j);
                        imgs.add(j, imageBeanList.get(i));
                        break;
                    }
                }
                ids.add(imageBeanList.get(i).getId());
            }
            StringBuffer stringBuffer = new StringBuffer(imgs.size() * 2);
            for (int i = 0; i < imgs.size(); i++) {
                stringBuffer.append(imgs.get(i).getId());
                stringBuffer.append(",");
            }
            stringBuffer.substring(0, stringBuffer.length() - 1);
            // checkBean is still the type found during the submit click.
            getPresenter().feedbacksubmit(checkBean.getValue(), et_phone.getText().toString(),
                    et_applyContent.getText().toString(), ids);
        } else {//提交成功
            CustomCommonDialog customCommonDialog = new CustomCommonDialog(YiJianFanKuiActivity.this).setContent("感谢您的反馈").setTitle("提交成功").setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onCancle() {
                    YiJianFanKuiActivity.this.finish();
                }

                @Override
                public void onSure() {
                    YiJianFanKuiActivity.this.finish();
                }
            });
            // Touching outside does not close the dialog, so the screen closes only through the
            // dialog's buttons.
            customCommonDialog.setCanceledOnTouchOutside(false);
            customCommonDialog.show();
        }
    }

    @Override
    public void onFailure(String action, int code, String msg) {
        ToastUtil.show(msg);
        // Any failure clears the uploading flag so the back key works normally again.
        isUpLoading = false;
        if (action.contains("UPLOAD_PIC")) {//图片上传失败后，对应的操作
            // After an upload failure the presenter's onDestroy runs while the screen stays open.
            getPresenter().onDestroy();
        }
    }

    //判断用户是否按下了返回键，是否正在上传照片
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back press, so the activity stays open until the dialog is
        // answered.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUpLoading) {
            exitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitDialog() {
        // Confirming finishes the activity mid-upload; cancelling leaves everything as it was.
        new CustomCommonDialog(this, R.style.MyDialog)
                .setContent(getResources().getString(R.string.uploading_are_you_sure_exit))
                .setCancle(getResources().getString(R.string.comm_dialog_cancle))
                .setSure(getResources().getString(R.string.sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        YiJianFanKuiActivity.this.finish();
                    }

                    @Override
                    public void onCancle() {
                    }
                }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and drops the image list and the adapter.
        imgs.clear();
        imgs = null;
        mAdapter = null;
    }
}
