/*
 * Collects a written reason and three identity-proof images, uploads the images, then submits the
 * request with the photo ids the upload returns. initView seeds three empty ImageBean slots.
 * Tapping a slot either previews its image or opens a take-photo panel, with the slot index
 * remembered in currentDealImgPosition. onActivityResult stores the picked path in that slot and
 * shows it. Submit checks the text and every slot, then calls uploadPic; the upload success
 * triggers usercancelapply, whose own success shows a dialog that closes the screen. isUpLoading
 * makes the back key ask for confirmation while an upload is running.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.ImageBean;
import ee.cysalin.com.presenter.YiJianFanKuiPresenter;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this screen with ARouter under this path so it can be opened by path string.
 */
@Route(path = "/app/mAccoutDeleteActivity")
public class AccoutDeleteActivity extends BaseYsbActivity<YiJianFanKuiPresenter> {

    @BindView(R.id.btn_submit)
    TextView btn_submit;

    @BindView(R.id.et_applyContent)
    EditText et_applyContent;

    @BindView(R.id.ig_img1)
    ImageView ig_img1;

    @BindView(R.id.ig_img2)
    ImageView ig_img2;

    @BindView(R.id.ig_img3)
    ImageView ig_img3;

    @BindView(R.id.tv_again1)
    TextView tv_again1;

    @BindView(R.id.tv_again2)
    TextView tv_again2;

    @BindView(R.id.tv_again3)
    TextView tv_again3;

    @BindView(R.id.tv_inputLen)
    TextView tv_inputLen;

    /**
     * Shared by both slot handlers and onActivityResult; a new panel replaces it each time one is
     * opened, so the camera path is read from the last panel shown.
     */
    private TakePhotoPanel mPannel; // 拍照/相册 Panel;

    @Override
    protected String initTitleContent() {
        return "账号注销";
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_accountdelete;
    }

    @Override
    public void initView(Bundle bundle, FrameLayout frameLayout) {
        et_applyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the text at 150 characters: pasting up to 160 replaces the text with its
                // first 150, which fires this callback again with length 150 and shows "150/150".
                // The cursor then moves to the end.
                if(s.length()<=150) {
                    tv_inputLen.setText(s.length() + "/150");
                }else{
                    et_applyContent.setText(s.subSequence(0,150));
                    et_applyContent.setSelection(150);
                    ToastUtil.show("不得超过150个字");
                }
            }
        });



        // One placeholder per image slot, so list indexes 0 to 2 match the id offsets used by the
        // click handlers.
        imgs.add(new ImageBean(""));
        imgs.add(new ImageBean(""));
        imgs.add(new ImageBean(""));
    }

    /**
     * A single handler for all seven clickable views, dispatching on the view id.
     */
    @OnClick({R.id.btn_submit,R.id.ig_img1,R.id.ig_img2,R.id.ig_img3,R.id.tv_again1,R.id.tv_again2,R.id.tv_again3})
    public void viewClick(View v) {
        int i =v.getId();
        if (i == R.id.btn_submit) {

            // Empty text stops submission before any image is checked.
            if(TextUtils.isEmpty(et_applyContent.getText().toString())){
                ToastUtil.show("请填写反馈内容");
                return;
            }

            // Any slot whose image is still empty stops submission with a toast.
            for(int j=0;j<imgs.size();j++){
                if(TextUtils.isEmpty(imgs.get(j).getImg()))
                {

                    ToastUtil.show("请按照要求上传身份证明材料");
                    return;

                }

            }

            if(imgs.size()==0)
            {
                getPresenter().usercancelapply(et_applyContent.getText().toString(), new ArrayList<Integer>());

            }
            else
            {
                // Set before the upload starts so the back key asks for confirmation; only
                // onFailure clears it.
                isUpLoading = true;
                try {
                    // The upload result comes back through onSuccess or onFailure. An exception
                    // thrown here is only printed and leaves isUpLoading true.
                    getPresenter().uploadPic(imgs,1,1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }



        } else if (i == R.id.ig_img1 || i ==R.id.ig_img2 || i == R.id.ig_img3) {
            // the three image ids are consecutive, so the offset is the slot index
            dealimgClick(v.getId()-R.id.ig_img1);
        } else if (i == R.id.tv_again1 || i ==R.id.tv_again2 || i == R.id.tv_again3) {
            // The label ids are consecutive like the image ids, so the offset gives the slot
            // index.
            dealagainClick(v.getId()-R.id.tv_again1);
        }
    }


    /**
     * Slot being edited, -1 until a slot is tapped; onActivityResult writes into this index.
     */
    int currentDealImgPosition = -1;

    List<ImageBean> imgs = new ArrayList<>();


    /**
     * Always opens the take-photo panel, even when the slot already holds an image.
     */
    public void dealagainClick(int position)
    {
        currentDealImgPosition = position;
        mPannel = new TakePhotoPanel(this, ResourceUtil.getString(R.string.comm_take_photo), ResourceUtil.getString(R.string.comm_selete_photo), 1);
        mPannel.showPanel();
    }

    public void dealimgClick(int position)
    {

        currentDealImgPosition = position;
         // A slot with a url opens a one-image preview at index 0; an empty slot opens the panel
         // instead.
         if(!TextUtils.isEmpty(imgs.get(position).getUrl()))
        {
            ArrayList<String> mImageUrlList = new ArrayList<>();
            mImageUrlList.add(imgs.get(position).getUrl());
            Intent intent = new BGAPhotoPreviewActivity.IntentBuilder(this)
                    .previewPhotos(mImageUrlList)
                    .saveImgDir(null)            // 保存图片的目录
                    .currentPosition(0)        // 当前预览图片的索引
                    .build();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
         else
        {
            mPannel = new TakePhotoPanel(this, ResourceUtil.getString(R.string.comm_take_photo), ResourceUtil.getString(R.string.comm_selete_photo), 1);
            mPannel.showPanel();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request code 2 with RESULT_OK is handled as a camera shot, and the path is resolved
            // from mPannel. Request code 110 is handled as a gallery pick and does not check
            // resultCode.
            if (requestCode == 2 && resultCode == RESULT_OK) {
                String filePath = getPresenter().getCameraPhotoPath(mPannel);
                imgs.get(currentDealImgPosition).setUrl(filePath);
                // image and label ids are consecutive, offset by the current slot
                GlideManager.showLocalImage(this,filePath,  (ImageView) findViewById((ig_img1.getId()+currentDealImgPosition)));
                ((TextView) findViewById((tv_again1.getId()+currentDealImgPosition))).setVisibility(View.VISIBLE);
                ((TextView) findViewById((tv_again1.getId()+currentDealImgPosition))).setText("重新选取");
            } else if (requestCode == 110) {
                List<String> segment = getPresenter().getGalleryPhotoPath(data);
                // Only the first picked path is used; a null or empty list shows a retry toast
                // instead.
                if (segment != null && segment.size() > 0) {
                    imgs.get(currentDealImgPosition).setUrl(segment.get(0));
                    ImageView img =    (ImageView) findViewById((ig_img1.getId()+currentDealImgPosition));
                    GlideManager.showLocalImage(this,segment.get(0),  img);
                    ((TextView) findViewById((tv_again1.getId()+currentDealImgPosition))).setVisibility(View.VISIBLE);
                    ((TextView) findViewById((tv_again1.getId()+currentDealImgPosition))).setText("重新选取");
                } else {
                    ToastUtil.show("请重新选取");
                }
            }
        } catch (Exception e) {
            ToastUtil.show("获取图片失败");
        }
    }



    @Override
    public void onSuccess(String tag, Object result) {
        // The upload success maps the returned beans into the slots and then submits the request.
        if (tag.contains("UPLOAD_PIC")) {
            List<ImageBean> imgss = (List<ImageBean>) result;
            List<Integer> photoIds = new ArrayList<>();
            // Each returned bean replaces the first slot whose id is still 0. For example, three
            // local slots with id 0 and two returned beans replace slots 0 and 1. photoIds keeps
            // the returned ids in order and is what gets submitted.
            for (int i = 0; i < imgss.size(); i++) {
                for (int j = 0; j < imgs.size(); j++) {
                    if (imgs.get(j).getId() == 0) {
                        imgs.remove(j);
                        imgs.add(j, imgss.get(i));
                        break;
                    }
                }
                photoIds.add(imgss.get(i).getId());
            }

            StringBuffer buffer = new StringBuffer(imgs.size()*2);
            for (ImageBean img : imgs) {
                buffer.append(img.getId()).append(",");
            }
            buffer.substring(0,buffer.length()-1);
            getPresenter().usercancelapply(et_applyContent.getText().toString(), photoIds);


        } else {


            // Any other success tag is treated as the final submission; both dialog buttons close
            // the activity.
            CustomCommonDialog dialog = new CustomCommonDialog(this).setContent("感谢您的反馈").setTitle("提交成功").setSure("确定").setListener(new CustomCommonDialog.OnItemClickListener() {
                @Override
                public void onSure() {
                    finish();
                }

                @Override
                public void onCancle() {
                    finish();
                }
            });
            // The dialog can only be left through its buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onFailure(String tag, int errCode, String msg) {
        // Every failure shows the message and clears isUpLoading. An upload failure also calls the
        // presenter's onDestroy, and a submit failure repeats the message in a dialog.
        ToastUtil.show(msg);
        isUpLoading = false;

        if (tag.contains("UPLOAD_PIC")) {
            getPresenter().onDestroy();
        } else if (tag.contains("usercancelapply")) {
            new CustomCommonDialog(this).setContent(msg).show();
        }

    }


    boolean isUpLoading = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is intercepted only while isUpLoading is true; otherwise it follows the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isUpLoading) {
            exitDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirming closes the activity; cancelling keeps the user on the screen.
     */
    private void exitDialog() {
        //退出dialog
        CustomCommonDialog dialog = new CustomCommonDialog(this,
                R.style.MyDialog).setContent(
                getResources().getString(R.string.uploading_are_you_sure_exit))
                .setCancle(getResources().getString(R.string.comm_dialog_cancle))
                .setSure(getResources().getString(R.string.sure))
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        finish();
                    }

                    @Override
                    public void onCancle() {

                    }
                });

        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the slot list when the activity is destroyed.
        imgs.clear();
        imgs = null;
    }
}
