/*
 * Collects photos of both sides of an identity card and submits them through
 * CertificationPresenter, and lets a user whose stored card record has status 3 see the reason and
 * reuse the images the server returned. On start it may send the user to another screen based on
 * the app config. Otherwise it asks the presenter for the stored card, and the "id_card" result
 * fills the two image views and paths. Tapping an image asks for camera permission, the granted
 * callback opens the card camera for the side kept in openType, and onActivityResult stores the
 * photo path for that side. path_front and path_back enable the commit button and decide, in
 * getBitmap, whether a bitmap is read from the view or decoded from a file.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.permissions.OnPermissionCallback;
import com.wildma.idcardcamera.camera.IDCardCamera;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.AppConfigBean;
import ee.cysalin.com.bean.IdCardInfo;
import ee.cysalin.com.bean.PersonalInfo;
import ee.cysalin.com.presenter.CertificationPresenter;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.BitmapABase64;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.glide.GlideManager;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.util.List;

@Route(path = "/app/certification2")
public class Certification2Activity extends BaseYsbActivity<CertificationPresenter> {

    @BindView(R.id.img_front)
    ImageView img_front;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_front)
    TextView tv_front;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.tv_front_reload)
    TextView tv_front_reload;
    @BindView(R.id.tv_back_reload)
    TextView tv_back_reload;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Value of the "jump_type" extra, 1 when the extra is absent; only the value 1 adds the
     * title-bar button that closes the login and register screens along with this one.
     */
    private int type;
    /**
     * Side picked by the last image tap, 1 for front and 2 for back. It is kept in a field because
     * the camera opens later, from the asynchronous permission callback.
     */
    private int openType;

    /**
     * Holds either a local file path from the camera or a server address starting with "http". The
     * empty string means no image yet and keeps the commit button disabled. These must never be
     * null, because checkEnable and getBitmap call methods on them.
     */
    private String path_front = "";
    private String path_back = "";
    private Bitmap bitmap_front;
    private Bitmap bitmap_back;

    private PersonalInfo info;

    @BindView(R.id.tv_status)
    TextView tv_status;

    @Override
    protected int layoutId() {
        return R.layout.activity_certification_2;
    }

    @Override
    protected String initTitleContent() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout mRootView) {

        AppConfigBean config = MainApplication.getInstance().getConfig();
        AppConfigBean.TransferBean transferBean = config.getTransfer();
        // When both transfer flags equal 1, the user goes to the service update screen and this
        // one finishes. The return stops the skip button and the id card request from being set up
        // on a closing activity.
        if (transferBean.getTransfer() == 1 && transferBean.getStaff_cert() == 1) {
            IntentManager.intentToServiceUpdateActivity(1);
            finish();
            return;
        }

        type = getIntent().getIntExtra("jump_type", 1);

        if (type == 1 ) {
            mTitleBar.setRightButtonText("跳过");
            mTitleBar.setRightButtonTextColor(R.color.common_color_bf000000);
            mTitleBar.setmRightTextListener(() -> {
                ActivityUtil.finishActivity(LoginActivity.class);
                ActivityUtil.finishActivity(RegisterActivity.class);
                finish();
            });
        }
        // Both paths are still empty here, so the commit button starts disabled until each side
        // has an image.
        checkEnable();
        // The answer arrives in onSuccess under the "id_card" tag and may fill both sides before
        // any photo is taken.
        getPresenter().getIdCard();
    }

    @OnClick({R.id.img_front, R.id.img_back, R.id.btn_commit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_front:
                openCamera(1);
                break;
            case R.id.img_back:
                openCamera(2);
                break;
            case R.id.btn_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * Only permission is asked here. The camera itself opens from mCameraPermissions.onGranted,
     * which reads the openType stored first.
     */
    private void openCamera(int code) {
        this.openType = code;
        PermissionUtil.requestCameraPermission(activity, mCameraPermissions);
    }

    private void commit() {
        //身份证正面
        bitmap_front = getBitmap(img_front, path_front);
        //身份证反面
        bitmap_back = getBitmap(img_back, path_back);
        // Both sides are required. A null means nothing is sent, for example when a server image
        // is still loading or its placeholder is still shown.
        if (bitmap_front == null || bitmap_back == null) {
            ToastUtil.show("身份证图片未加载完成，请稍后重试或重新拍摄");
            return;
        }
        getPresenter().commit(bitmap_front, bitmap_back);
    }

    /**
     * Server images are taken from the bitmap already shown in the ImageView, so they are not
     * downloaded again. Null is returned while the view still shows the card artwork or no
     * bitmap. Local photos are decoded from the file and passed through compressBitmap with 400L.
     */
    private Bitmap getBitmap(ImageView imageView, String path) {
        Bitmap bitmap;
        // Server paths come only from onSuccess, where the same address was handed to GlideManager
        // for this view, so the view is the place the image would already be drawn.
        if (path.startsWith("http")) {
            Drawable drawable = imageView.getDrawable();
            if (!(drawable instanceof BitmapDrawable) || isCardArtwork((BitmapDrawable) drawable)) {
                return null;
            }
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            Bitmap temp = BitmapFactory.decodeFile(path);
            bitmap = BitmapABase64.compressBitmap(temp, 400L);
        }
        return bitmap;
    }

    /**
     * The comparison is by reference (==), not by pixels, against the bitmaps of the two
     * placeholder resources that onSuccess and onActivityResult pass to GlideManager. A null
     * bitmap also counts as artwork, so getBitmap returns null for it.
     */
    private boolean isCardArtwork(BitmapDrawable drawable) {
        Bitmap shown = drawable.getBitmap();
        return shown == null
                || shown == ((BitmapDrawable) getResources().getDrawable(R.mipmap.bg_card_front)).getBitmap()
                || shown == ((BitmapDrawable) getResources().getDrawable(R.mipmap.bg_card_back)).getBitmap();
    }


    @Override
    public void onSuccess(String tag, Object data) {

        // The "personal" result opens the commit-success screen and closes the login, register and
        // withdraw screens together with this one, so back navigation cannot return into the flow.
        if ("personal".equals(tag)) {
            IntentManager.intentToCommitSuccessActivity("", "认证结果，会以APP内消息通知您");
            ActivityUtil.finishActivity(LoginActivity.class);
            ActivityUtil.finishActivity(RegisterActivity.class);
            ActivityUtil.finishActivity(WithdrawActivity.class);
            finish();
        } else if ("id_card".equals(tag)) {
            IdCardInfo info = (IdCardInfo) data;

            // Only status 3 is handled. A null record or any other status leaves both sides empty
            // for fresh photos. The server's reason is shown in tv_status.
            if (info != null && info.getId_card_status() == 3) {
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(info.getReason());

                String front = info.getFront();
                String back = info.getBack();
                // A non-empty server address becomes the path, so getBitmap later takes the view's
                // bitmap instead of decoding a file. The reload hint replaces the tap hint for
                // that side.
                if (front != null && !front.equals("")) {
                    path_front = front;
                    GlideManager.showImage(context, front, R.mipmap.bg_card_front, img_front);
                    tv_front.setVisibility(View.GONE);
                    tv_front_reload.setVisibility(View.VISIBLE);
                }

                if (back != null && !back.equals("")) {
                    path_back = back;
                    GlideManager.showImage(context, back, R.mipmap.bg_card_back, img_back);
                    tv_back.setVisibility(View.GONE);
                    tv_back_reload.setVisibility(View.VISIBLE);
                }
                // The button is enabled only if both addresses were present; with one missing, the
                // user must photograph that side.
                checkEnable();
            }

        }
    }

    @Override
    public void onFailure(String tag, int code, String msg) {
        // Failures under any other tag show nothing here.
        if ("AUTH2".equals(tag)) {
            ToastUtil.show(msg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result without the card camera's result code, such as a cancelled capture, leaves both
        // sides unchanged.
        if (resultCode == IDCardCamera.RESULT_CODE) {

            //获取图片路径，显示图片
            final String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                // requestCode is the type given to openCamera, so the 1 and 2 from onClick must
                // match TYPE_IDCARD_FRONT and TYPE_IDCARD_BACK to reach either branch. A new photo
                // replaces a server address in the path, so that side is then decoded from the
                // local file.
                if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT) { //正面

                    GlideManager.showImage(context, path, R.mipmap.bg_card_front, img_front);
                    tv_front.setVisibility(View.GONE);
                    path_front = path;
                } else if (requestCode == IDCardCamera.TYPE_IDCARD_BACK) { //反面

                    GlideManager.showImage(context, path, R.mipmap.bg_card_back, img_back);
                    tv_back.setVisibility(View.GONE);
                    path_back = path;
                }
                checkEnable();
            }
        }
    }

    /**
     * Example: after only a front photo, path_back is "" and the button stays disabled; a back
     * photo then enables it.
     */
    private void checkEnable() {
        btn_commit.setEnabled(!path_front.equals("") && !path_back.equals(""));
    }

    private OnPermissionCallback mCameraPermissions = new OnPermissionCallback() {

        @Override
        public void onGranted(List<String> permissions, boolean all) {
            // If any permission is still refused, all is false and nothing opens, so the user has
            // to tap the image again.
            if (all) {
                //打开身份证拍摄界面
                IDCardCamera.create(activity).openCamera(openType);
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {

            // When never is true the system will no longer prompt, so each dialog's confirm opens
            // the app settings page. Storage and camera are checked separately, so two dialogs can
            // appear when both are blocked.
            if (never) {
                if (permissions.contains("android.permission.READ_EXTERNAL_STORAGE")) {
                    new CustomCommonDialog(context)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_read_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_read_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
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
                    new CustomCommonDialog(context)
                            .setTitle(ResourceUtil.getString(R.string.comm_dialog_camera_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_camera_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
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
                // A denial that can still be asked again only shows a toast.
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };

}
