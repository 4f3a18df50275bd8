/*
 * Shows a bottom panel with two rows, take a photo and choose from the gallery, and starts the
 * chosen source once the needed permission is granted. Each time the panel is shown, setupContent
 * adds the rows to the content layout. A tap on a row notifies the listener, hides the panel,
 * records the source in mCurrentClickItem and asks PermissionUtil for camera or storage
 * permission. The permission callbacks then start either BGAPhotoHelper's camera intent with
 * request code PHOTO_CAMERA or BGAPhotoPickerActivity with REQUEST_CODE_GALLERY. Results reach
 * mActivity's onActivityResult, where the caller can read getCurrentClickItem and getPhotoHelper.
 */
package ee.cysalin.com.widget.panel;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.util.BGAPhotoHelper;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PathUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import ee.cysalin.com.R;
import ee.cysalin.com.util.ActivityUtil;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.widget.CustomCommonDialog;

import java.io.File;
import java.util.List;

/**
 * @Description: 底部弹出框（拍照或从相册选取图片）
 */
public class TakePhotoPanel extends BasePanel {
    /**
     * Relative folder appended to PathUtils.getExternalStoragePath() when building a temp photo
     * path, giving for example "<storage>/acme_employee/images/<millis>_temp.jpg".
     */
    public static final String EXT_DATA_DIR = "acme_employee/images/";
    private Activity mActivity;
    /**
     * Built by every constructor except the single-argument one, and rebuilt on each camera grant;
     * until then it stays null for a panel made with that constructor.
     */
    private BGAPhotoHelper mPhotoHelper;
    /**
     * Assigned in onCreateContentView; setupContent appends the item rows and their dividers here.
     */
    private LinearLayout mContentLayout;
    private OnTakePhotoListener mOnTakePhotoListener;
    /**
     * Holds PHOTO_CAMERA or PHOTO_GALLERY, set before permission is requested, so the result
     * handler can tell which source was used; it is 0 until a source is chosen.
     */
    public int mCurrentClickItem;
    public static final int PHOTO_GALLERY = 1; // 表示从手机相册选取
    /**
     * Also used as the request code when the camera intent is started.
     */
    public static final int PHOTO_CAMERA = 2; // 表示通过相机拍摄
    public static final int PHOTO_CROP = 3; // 表示从手机相册选取之后需要对图片进行裁剪

    private String mExtDataPath;
    /**
     * Custom row labels, set only by the four-argument constructor; when mCameraName is empty,
     * both rows use string resources instead.
     */
    private String mCameraName;
    private String mGallery;
    /**
     * Request code for the gallery picker, used by realToTakeAlbum and by the storage grant
     * callback.
     */
    public static final int REQUEST_CODE_GALLERY = 110;

    /**
     * Called with the tapped row view and its PHOTO_* type, before the panel hides and before
     * permission is requested.
     */
    public interface OnTakePhotoListener {

        void setOnTakePhotoListener(View v, int type);

    }

    public void setOnTakePhotoListener(OnTakePhotoListener mOnTakePhotoListener) {
        this.mOnTakePhotoListener = mOnTakePhotoListener;
    }



    /**
     * Largest number of photos the picker allows, passed to maxChooseCount; it stays 10 unless a
     * constructor sets it.
     */
    private int limit = 10;

    /**
     * Leaves mPhotoHelper null, so getPhotoHelper returns null until camera permission has been
     * granted once.
     */
    public TakePhotoPanel(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public TakePhotoPanel(Activity activity, int limit) {
        super(activity);
        this.mActivity = activity;
        this.limit = limit;
        // Camera output folder under the external storage root; the camera grant callback builds
        // the same folder again.
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }

    public TakePhotoPanel(Activity activity, int limit, OnTakePhotoListener onTakePhotoListener) {
        super(activity);
        this.mActivity = activity;
        this.limit = limit;
        this.mOnTakePhotoListener = onTakePhotoListener;
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }

    public TakePhotoPanel(Activity activity, String mCameraName, String mGallery, int limit) {
        super(activity);
        this.mActivity = activity;
        this.limit = limit;
        this.mCameraName = mCameraName;
        this.mGallery = mGallery;
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }

    public TakePhotoPanel(Activity activity, boolean isAnim, int limit) {
        super(activity, isAnim);
        this.mActivity = activity;
        this.limit = limit;
        File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
    }

    public BGAPhotoHelper getPhotoHelper() {
        return mPhotoHelper;
    }

    @Override
    protected View onCreateContentView() {
        // The title is hidden because the panel shows only the action rows and the cancel button.
        View panelView = View.inflate(mContext, R.layout.layout_panel_navigate, null);

        mContentLayout = panelView.findViewById(R.id.panel_content_layout);

        TextView titleView = panelView.findViewById(R.id.panel_title_text_view);
        titleView.setVisibility(View.GONE);

        TextView cancelButton = panelView.findViewById(R.id.panel_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only hides the panel; no source is recorded and no permission is
                // requested.
                hidePanel();
            }
        });

        return panelView;
    }

    @Override
    protected void onShow() {
        // Rows are added before the base class shows the panel, so they are in place when it
        // appears.
        setupContent();

        super.onShow();
    }

    public void onShow(int type) {
        onShow();
    }

    private void setupContent() {
        // The camera row gets a path stamped with System.currentTimeMillis(), so each show yields
        // a new name; the gallery row passes an empty path.
        createItemView(PHOTO_CAMERA, TextUtils.isEmpty(mCameraName) ? ResourceUtil.getString(R.string.comm_take_photo) : mCameraName, PathUtils.getExternalStoragePath() + EXT_DATA_DIR + System.currentTimeMillis() + "_temp.jpg");
        // The empty check is on mCameraName: with it empty, the resource string is used, otherwise
        // mGallery, which may itself be null.
        createItemView(PHOTO_GALLERY, TextUtils.isEmpty(mCameraName) ? ResourceUtil.getString(R.string.comm_selete_photo) : mGallery, "");
    }

    private void createItemView(final int type, String itemText, String extDataPath) {
        TextView itemView = new TextView(mContext);
        itemView.setText(itemText);
        // 16dp is converted to pixels and applied with COMPLEX_UNIT_PX, so the text is 16dp on any
        // screen density.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ConvertUtils.dp2px(16));
        itemView.setTextColor(ResourceUtil.getColor(R.color.text_color_222222));
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.color.white);

        // Each row is full width and 50dp tall, followed by a full-width divider whose height
        // comes from the divider_height dimension.
        LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50));
        itemLp.gravity = Gravity.CENTER;

        mContentLayout.addView(itemView, itemLp);

        View itemDivideView = new View(mContext);
        itemDivideView.setBackgroundResource(R.color.line_color_e2e2e2);
        LinearLayout.LayoutParams itemDivideLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtil.getDimen(R.dimen.divider_height));
        mContentLayout.addView(itemDivideView, itemDivideLp);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // DoubleClickUtil drops rapid repeat taps, so one tap cannot start two permission
                // requests or launches.
                if (!DoubleClickUtil.getInstance().enableClick()) {
                    return;
                }
                // A null listener is skipped; the panel still hides and the flow goes on.
                if (null != mOnTakePhotoListener) {
                    mOnTakePhotoListener.setOnTakePhotoListener(v, type);
                }
                // The panel is hidden before the permission request, so it is gone whether
                // permission is granted or denied.
                hidePanel();
                switch (type) {
                    case PHOTO_CAMERA:
                        // Recorded before the request, so the value is already set when the camera
                        // result returns.
                        mCurrentClickItem = PHOTO_CAMERA;
                        openCamera(extDataPath);
                        break;
                    case PHOTO_GALLERY:
                        mCurrentClickItem = PHOTO_GALLERY;
                        openAlbum(extDataPath);
                        break;
                }
            }
        });
    }

    /**
     * 单独只拍照
     */
    public void takeOnlyPhoto() {
        // Skips the panel and runs the camera permission and launch flow straight away.
        mCurrentClickItem = PHOTO_CAMERA;
        openCamera(PathUtils.getExternalStoragePath() + EXT_DATA_DIR + System.currentTimeMillis() + "_temp.jpg");
    }

    /**
     * Skips the panel and runs the storage permission and gallery flow straight away.
     */
    public void takeOnlyPic() {
        mCurrentClickItem = PHOTO_GALLERY;
        openAlbum("");
    }

    /**
     * Starts the picker with no permission request, from ActivityUtil.currentActivity() instead of
     * mActivity, so the result goes to that activity; it returns silently when none is available.
     */
    public void realToTakeAlbum() {
        Activity activity = ActivityUtil.currentActivity();
        if (activity == null) {
            return;
        }
        Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(activity)
                .cameraFileDir(null) // 拍照后照片的存放目录，不传递则没有拍照功能
                .maxChooseCount(limit) // 图片选择张数的最大值
                .selectedPhotos(null) // 当前已选中的图片路径集合
                .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                .build();

        activity.startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
    }

    private void openCamera(String extDataPath) {

        // mCameraPermissions goes on with the launch or the denial handling once the user answers.
        PermissionUtil.requestCameraPermission(mActivity, mCameraPermissions);
    }

    /**
     * 单独拍照
     */
    public void openCamera() {
        // Public entry to the same camera permission flow, leaving mCurrentClickItem unchanged.
        PermissionUtil.requestCameraPermission(mActivity, mCameraPermissions);
    }

    private void openAlbum(String extDataPath) {

        // mStoragePermissions goes on with the picker launch or the denial handling.
        PermissionUtil.requestStoragePermission(mActivity, mStoragePermissions);
    }

    public int getCurrentClickItem() {
        return mCurrentClickItem;
    }

    /**
     * Storage result: a full grant opens the picker, a permanent denial offers a dialog that opens
     * the system permission page, and any other denial shows a toast.
     */
    private OnPermissionCallback mStoragePermissions = new OnPermissionCallback() {

        @Override
        public void onGranted(List<String> permissions, boolean all) {

            // A partial grant (all false) starts nothing and shows nothing.
            if (all) {
                Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(mActivity)
                        .cameraFileDir(null) // 拍照后照片的存放目录，不传递则没有拍照功能
                        .maxChooseCount(limit) // 图片选择张数的最大值
                        .selectedPhotos(null) // 当前已选中的图片路径集合
                        .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                        .build();

                mActivity.startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            // never is true when the denial is permanent, so only the settings page can grant it
            // now.
            if (never) {

                CustomCommonDialog customCommonDialog = new CustomCommonDialog(mActivity);
                customCommonDialog.setTitle(ResourceUtil.getString(R.string.comm_dialog_storage_permission_title))
                        .setContent(ResourceUtil.getString(R.string.comm_dialog_storage_permission_content))
                        .setSure(ResourceUtil.getString(R.string.comm_dialog_permission_ok))
                        .setCancle(ResourceUtil.getString(R.string.comm_dialog_permission_cancel))
                        .setListener(new CustomCommonDialog.OnItemClickListener() {
                            @Override
                            public void onSure() {
                                // Opens the app's permission settings through XXPermissions; the
                                // grant is not rechecked here on return.
                                XXPermissions.startPermissionActivity(mActivity);
                            }

                            @Override
                            public void onCancle() {

                            }
                        }).show();

            } else {
                // 不允许
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };

    /**
     * Camera result: a full grant launches the camera intent; a permanent denial shows one dialog
     * for each denied permission it checks, and any other denial shows a toast.
     */
    private OnPermissionCallback mCameraPermissions = new OnPermissionCallback() {

        @Override
        public void onGranted(List<String> permissions, boolean all) {

            if (all) {
                // The helper is rebuilt for each launch, so the one returned by getPhotoHelper is
                // the helper that made this camera intent.
                File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                mPhotoHelper = new BGAPhotoHelper(takePhotoDir);
                try {
                    // Any exception from building or starting the intent, such as no camera app
                    // being found, is caught and a "not supported" toast is shown.
                    mActivity.startActivityForResult(mPhotoHelper.getTakePhotoIntent(), PHOTO_CAMERA);
                } catch (Exception e) {
                    BGAPhotoPickerUtil.show(R.string.bga_pp_not_support_take_photo);
                }
            }
        }

        @Override
        public void onDenied(List<String> permissions, boolean never) {
            if (never) {

                // The two checks are separate, so when both permissions are in the denied list,
                // both dialogs are shown one after the other.
                if (permissions.contains(Permission.READ_EXTERNAL_STORAGE)) {

                    CustomCommonDialog customCommonDialog = new CustomCommonDialog(mActivity);
                    customCommonDialog.setTitle(ResourceUtil.getString(R.string.comm_dialog_read_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_read_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(mActivity);
                                }

                                @Override
                                public void onCancle() {

                                }
                            }).show();
                }

                if (permissions.contains(Permission.CAMERA)) {

                    CustomCommonDialog customCommonDialog = new CustomCommonDialog(mActivity);
                    customCommonDialog.setTitle(ResourceUtil.getString(R.string.comm_dialog_camera_permission_title))
                            .setContent(ResourceUtil.getString(R.string.comm_dialog_camera_permission_content))
                            .setCancle(ResourceUtil.getString(R.string.comm_dialog_cancle))
                            .setSure(ResourceUtil.getString(R.string.comm_dialog_sure))
                            .setListener(new CustomCommonDialog.OnItemClickListener() {
                                @Override
                                public void onSure() {
                                    PermissionUtil.goPermissionActivity(mActivity);
                                }

                                @Override
                                public void onCancle() {

                                }
                            }).show();
                }
            } else {
                // 不允许
                PermissionUtil.showPermissionFailMsg(R.string.comm_toast_permission_fail);
            }
        }
    };
}
