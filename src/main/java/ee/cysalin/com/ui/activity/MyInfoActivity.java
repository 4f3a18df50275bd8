/*
 * Shows and edits the signed-in user's profile. The presenter loads the profile on every resume
 * and reports back through onSuccess by tag; "GETUSERINFO" stores the bean in userInfo and redraws
 * the rows in refreshView. Row clicks open other screens or dialogs, but only once userInfo has
 * loaded. A new avatar comes from TakePhotoPanel; onActivityResult stores the file in the shared
 * path field and uploads it, and the "UPLOAD_HEAD_PIC" success reads a file in that same folder.
 * So path must be set before that success arrives.
 */
package ee.cysalin.com.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.base.arouter.IntentManager;
import ee.cysalin.com.bean.UserInfo;
import ee.cysalin.com.bean.UserInfoBean;
import ee.cysalin.com.presenter.MyInfoPresenter;
import ee.cysalin.com.ui.view.ViewStar;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ThirdSharedUtils;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.widget.CircleImageView;
import ee.cysalin.com.widget.CustomChangeInfoDialog;
import ee.cysalin.com.widget.CustomChangeNameDialog;
import ee.cysalin.com.widget.CustomCommonDialog;
import ee.cysalin.com.widget.panel.TakePhotoPanel;

import java.io.File;
import java.util.List;

/**
 * 个人资料信息页
 */
@Route(path = "/app/my_info")
public class MyInfoActivity extends BaseYsbActivity<MyInfoPresenter> implements View.OnClickListener {


    /**
     * Filled by Glide from the profile URL in refreshView, and straight from a decoded local file
     * after an avatar upload succeeds.
     */
    @BindView(R.id.iv_my_head_pic)
    CircleImageView iv_my_head_pic;


    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_nickname)
    TextView tv_nickname;

    @BindView(R.id.tv_authentication_name)
    TextView tv_authentication_name;


    @BindView(R.id.rl_authentication_status)
    RelativeLayout rl_authentication_status;

    @BindView(R.id.tv_authentication_status)
    TextView tv_authentication_status;

    @BindView(R.id.rl_band_bank_card)
    RelativeLayout rl_band_bank_card;

    @BindView(R.id.tv_bank_card)
    TextView tv_bank_card;

    @BindView(R.id.ll_qianshu_xieyi)
    LinearLayout ll_qianshu_xieyi;

    @BindView(R.id.tv_qianshu_status)
    TextView tv_qianshu_status;

    /**
     * Display only: refreshView disables it each time it sets the rating.
     */
    @BindView(R.id.mRatingStarView)
    ViewStar mRatingStarView;

    @BindView(R.id.tv_starNum)
    TextView tv_starNum;
    @BindView(R.id.vg_selfInstro)
    ViewGroup vg_selfInstro;
    @BindView(R.id.tv_selfInstro)
    TextView tv_selfInstro;


    @BindView(R.id.iv_name_r_icon)
    ImageView iv_name_r_icon;

    @BindView(R.id.img_id_card_info)
    ImageView img_id_card_info;

    @BindView(R.id.iv_bank_card_r_icon)
    ImageView iv_bank_card_r_icon;

    @BindView(R.id.rl_real_name_authentication)
    RelativeLayout rl_real_name_authentication;

    @BindView(R.id.rl_nickname)
    RelativeLayout rl_nickname;

    @BindView(R.id.ll_id_card)
    LinearLayout ll_id_card;

    @BindView(R.id.tv_id_card)
    TextView tv_id_card;

    /**
     * Replaced on every avatar click; onActivityResult reads the camera and crop paths from it, so
     * it must still be the panel that began the photo request, and it is null if none was opened.
     */
    private TakePhotoPanel mPannel;

    @BindView(R.id.vgroot_myinfo)
    ViewGroup vgroot_myinfo;

    /**
     * Null until the first "GETUSERINFO" result; onClick ignores every row while it is null, and
     * refreshView draws nothing.
     */
    UserInfoBean userInfo;

    @Override
    public void initView(Bundle saveInstanceState, FrameLayout container) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made on the certification, phone or nickname
        // screens show when the user comes back.
        getPresenter().getMyInfo();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.common_bg_f4f5f7)
                .statusBarDarkFont(true, 0.3f)
                .keyboardEnable(true)
                .init();
        // Keeps the title bar the same colour as the status bar set just above.
        mTitleBar.setBgColor(getResources().getColor(R.color.common_bg_f4f5f7));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_my_info;
    }

    @OnClick({R.id.vg_shared, R.id.ll_qianshu_xieyi, R.id.rl_my_head_pic,
            R.id.rl_xinyongfen, R.id.rl_real_name_authentication, R.id.vg_selfInstro,
            R.id.rl_nickname, R.id.rl_authentication_status, R.id.rl_phone_num, R.id.rl_band_bank_card})
    @Override
    public void onClick(View v) {
        // Drops taps that DoubleClickUtil treats as repeats, so one tap cannot open a screen or
        // dialog twice.
        if (!DoubleClickUtil.getInstance().enableClick()) {
            return;
        }
        // Every branch below reads the loaded profile, so taps do nothing until the first load
        // returns.
        if (userInfo == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.vg_shared:
                IntentManager.intentToNameCardActivity();
                break;
            case R.id.rl_my_head_pic://头像

                // A new panel per tap, kept in mPannel because the camera and crop results read
                // their file paths from it later.
                mPannel = new TakePhotoPanel(MyInfoActivity.this,
                        ResourceUtil.getString(R.string.comm_take_photo),
                        ResourceUtil.getString(R.string.comm_selete_photo), 1);
                mPannel.showPanel();

                break;
            case R.id.rl_nickname://昵称
                changeNickname();
                break;
            case R.id.rl_real_name_authentication://真实姓名认证
                // Status 2 shows the "in progress" toast and blocks navigation; any other status
                // falls through to the action check.
                if (userInfo.getUserInfo().getId_card_status() == 2) {
                    ToastUtil.show("正在实名认证中，请稍后再查看");
                } else {
                    // Action 1 opens certification with 1, actions 2 and 3 open the second
                    // certification screen with 0, and any other action does nothing.
                    int action = userInfo.getUserInfo().getAction();
                    if (action == 1) {//实名认证
                        IntentManager.intentToCertificationActivity(1);
                    } else if (action == 2 || action == 3) {//完善信息
                        IntentManager.intentToCertification2Activity(0);
                    }
                }
                break;
            case R.id.rl_phone_num://修改手机号
                changePhone();
                break;
            case R.id.rl_authentication_status://身份认证状态
                // Same routing as the real-name row, except that status 1 does nothing here.
                if (userInfo.getUserInfo().getId_card_status() == 1) {
                    // 已完善，无需处理
                } else if (userInfo.getUserInfo().getId_card_status() == 2) {
                    ToastUtil.show("正在实名认证中，请稍后再查看");
                } else {
                    int action = userInfo.getUserInfo().getAction();
                    if (action == 1) {//实名认证
                        IntentManager.intentToCertificationActivity(1);
                    } else if (action == 2 || action == 3) {//完善信息
                        IntentManager.intentToCertification2Activity(0);
                    }
                }

                break;
            case R.id.rl_xinyongfen://信用积分
                IntentManager.intentToXinYongActivity();
                break;

            case R.id.ll_qianshu_xieyi:
                IntentManager.intentToPerfectAccountAcivity(1);
                break;

            case R.id.vg_selfInstro://自我介绍
                // Passes the current text so the editor starts from it; the edited text comes back
                // through onActivityResult with result code 1002.
                IntentManager.intentToSelfInstroActivity(this, tv_selfInstro.getText().toString());
                break;

        }
    }


    /**
     * 实名认证Dialog
     */
    private void showUpdateTruename() {
        // Only confirming opens the second certification screen with 0; cancelling just closes the
        // dialog.
        new CustomCommonDialog(this, R.style.MyDialog)
                .setTitle("温馨提示")
                .setContent("你已完善证件照片。如果没有更换过证件，不需要再次上传")
                .setCancle("取消")
                .setSure("重新上传")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCertification2Activity(0);
                    }

                    @Override
                    public void onCancle() {
                    }
                }).show();
    }

    /**
     * 实名认证Dialog
     */
    private void showDialog() {
        new CustomCommonDialog(this, R.style.MyDialog)
                .setContent("在绑卡前必须要进行实名认证！")
                .setCancle("取消")
                .setSure("去实名")
                .setListener(new CustomCommonDialog.OnItemClickListener() {
                    @Override
                    public void onSure() {
                        IntentManager.intentToCertificationActivity(1);
                    }

                    @Override
                    public void onCancle() {
                    }
                }).show();
    }

    /**
     * 修改手机号弹窗
     */
    private void changePhone() {
        // The title shows the number now on screen; only the dialog's item click moves on, to the
        // first phone-change screen.
        new CustomChangeInfoDialog(this, R.style.MyDialog)
                .setTitle("您的手机号：" + tv_phone.getText().toString())
                .setContent(ResourceUtil.getString(R.string.change_phone_num))
                .setListener(new CustomChangeInfoDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick() {
                        IntentManager.intentToChangePhoneFirstActivity();
                    }
                })
                .show();
    }

    /**
     * 昵称修改弹窗
     */
    private void changeNickname() {
        CustomChangeNameDialog mCustomDialog = new CustomChangeNameDialog(this, R.style.MyDialog)
                .setTitle(ResourceUtil.getString(R.string.change_name))
                .setCancle(getResources().getString(R.string.comm_dialog_cancle)).setSure(getResources().getString(R.string.sure))
                .setListener(new CustomChangeNameDialog.OnItemClickListener() {
                    @Override
                    public void onSure(String changeStr) {
                        // Trimming is only for the check, so blank or whitespace-only input is
                        // dropped and untrimmed text is sent; a null changeStr becomes the text
                        // "null", which passes the check.
                        if (!TextUtils.isEmpty(String.valueOf(changeStr).trim())) {
                            getPresenter().changeNickname(String.valueOf(changeStr));
                        }
                    }

                    @Override
                    public void onCancle() {

                    }
                });
        mCustomDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 takes the path from the presenter's camera lookup on the panel, 110 from
        // its gallery lookup on the returned intent, and 3 from the panel's crop file; all three
        // upload under the "UPLOAD_HEAD_PIC" tag.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            try {
                // Any exception from the lookup ends in the same failure toast, just as an empty
                // path does.
                path = getPresenter().getCameraPhotoPath(mPannel);
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_HEAD_PIC", path);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }

        } else if (requestCode == 110 && resultCode == RESULT_OK) {
            try {
                path = getPresenter().getGalleryPhotoPath(data);
                if (!TextUtils.isEmpty(path)) {
                    getPresenter().uploadHeadPic("UPLOAD_HEAD_PIC", path);
                } else {
                    ToastUtil.show("获取图片失败");
                }
            } catch (Exception e) {
                ToastUtil.show("获取图片失败");
            }

        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            // mPannel is null if no panel was opened in this activity instance, and then the
            // failure toast shows.
            path = mPannel == null ? null : mPannel.getPhotoHelper().getCropFilePath();
            if (!TextUtils.isEmpty(path)) {
                getPresenter().uploadHeadPic("UPLOAD_HEAD_PIC", path);
            } else {
                ToastUtil.show("获取图片失败");
            }

        } else if (resultCode == 1002 && data != null) {
            // Checked for any request code: a result of 1002 with data puts its "instro" extra
            // into the intro row, and a missing extra leaves the row empty.
            String instro = data.getStringExtra("instro");
            tv_selfInstro.setText(instro);
        }
    }

    @Override
    protected String initTitleContent() {
        return ResourceUtil.getString(R.string.personage_info);
    }


    /**
     * Redraws every row from userInfo; it does nothing while userInfo is null.
     */
    private void refreshView() {
        if (userInfo != null) {
            UserInfo info = userInfo.getUserInfo();
            tv_selfInstro.setText(info.getSelf_desc());
            // String.valueOf turns a null field into the text "null"; for the avatar that URL
            // fails to load and Glide shows the error image.
            setImage(iv_my_head_pic, String.valueOf(info.getHead_img()));
            tv_phone.setText(String.valueOf(info.getMobile()));
            tv_nickname.setText(String.valueOf(info.getNick_name()));
            // A value of 1 in has_certification_p means certified: the row shows the real name in
            // brackets, for example "已认证(" + name + ")", and it is greyed out.
            tv_authentication_name.setText(info.getHas_certification_p() == 1 ? "已认证(" + info.getReal_name() + ")" : "去认证");
            if (info.getHas_certification_p() == 1) {
                tv_authentication_name.setTextColor(getResources().getColor(R.color.text_color_999999));
            }

            // Certified users cannot tap the real-name row again; the arrow is hidden and the card
            // number is shown in its place.
            if (info.getHas_certification_p() == 1) {
                rl_real_name_authentication.setEnabled(false);
                iv_name_r_icon.setVisibility(View.GONE);
                ll_id_card.setVisibility(View.VISIBLE);
                tv_id_card.setText(info.getCard_no());
            } else {
                rl_real_name_authentication.setEnabled(true);
                iv_name_r_icon.setVisibility(View.VISIBLE);
                ll_id_card.setVisibility(View.GONE);
            }
            // The stars take the float score and the label takes the other score getter plus "分",
            // so the two can differ.
            mRatingStarView.setRating(info.getCredit_scoref());
            mRatingStarView.setEnabled(false);
            tv_starNum.setText(info.getCredit_score() + "分");

            int id_card_status = info.getId_card_status();
            String msg = "";
            // The status row is hidden only when the user is certified and id_card_status is 0;
            // every other pair shows it.
            rl_authentication_status.setVisibility((info.getHas_certification_p() == 1 && id_card_status == 0) ? View.GONE : View.VISIBLE);
            // Unlisted statuses leave msg empty. For statuses 2 and 3 on an uncertified user, the
            // message also replaces the "去认证" text on the name row.
            switch (id_card_status) {
                case 0://未认证
                    msg = "";
                    break;
                case 1://已认证
                    msg = "已完善";
                    tv_authentication_status.setTextColor(getResources().getColor(R.color.text_color_999999));
                    img_id_card_info.setVisibility(View.GONE);
                    break;
                case 2://认证中
                    msg = "认证中";
                    if (info.getHas_certification_p() == 0) {
                        tv_authentication_name.setText(msg);
                    }
                    break;
                case 3://认证失败
                    msg = "认证失败，请重新认证";
                    if (info.getHas_certification_p() == 0) {
                        tv_authentication_name.setText(msg);
                    }
                    break;
                case 4://未完善
                    msg = "未完善";
                    tv_authentication_status.setTextColor(getResources().getColor(R.color.text_color_999999));
                    break;
                case 5://身份证过期
                    msg = "证件已过期，请重新上传";
                    break;
            }
            tv_authentication_status.setText(msg);

        }
    }

    private void setImage(CircleImageView iv_bg, String url) {
        // The default avatar shows while loading and on failure, and all sizes are cached on disk.
        RequestOptions options = new RequestOptions()
                // 占位图
                .placeholder(R.mipmap.icon_default_payhead)
                // 加载失败
                .error(R.mipmap.icon_default_payhead)
                // 缓存全尺寸
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(iv_bg);

    }

    /**
     * Written by onActivityResult just before an upload and read by the "UPLOAD_HEAD_PIC" success
     * case to find the compressed file.
     */
    private String path;

    @Override
    public void onSuccess(String tag, Object object) {
        // Tags match those the presenter calls use: "GETUSERINFO" for getMyInfo, "UPLOAD_HEAD_PIC"
        // for uploadHeadPic and, going by its name, "CHANGENICKNAME" for the nickname change;
        // other tags are ignored.
        switch (tag) {
            case "GETUSERINFO":
                userInfo = (UserInfoBean) object;
                refreshView();
                break;
            case "UPLOAD_HEAD_PIC":
                // Keeps path's folder and swaps the file name: "/a/b/head.jpg" has its last "/" at
                // index 4, giving "/a/b/" plus "compress.jpg". A path with no "/" gives just
                // "compress.jpg".
                String newPicPath = path.substring(0, path.lastIndexOf("/") + 1) + "compress.jpg";
                iv_my_head_pic.setImageBitmap(BitmapFactory.decodeFile(newPicPath));
                // Posts the new file path under the head-update key so that subscribers to that
                // event key get the new avatar path.
                EventBusManager.post("EVENT_KEY_HEAD_UPDATE", newPicPath);
                break;
            case "CHANGENICKNAME":
                tv_nickname.setText(String.valueOf(object));
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(String tag, int errno, String errmsg) {
        // Every failed request, whatever its tag, only shows the server's message, and the views
        // stay as they were.
        ToastUtil.show(errmsg);
    }


    public void sharedImg() {
        // Saves and shares only when every requested storage permission is granted; a denial does
        // nothing.
        PermissionUtil.requestStoragePermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    String fileName = Constants.updateFilePath + "orderQr.jpeg";
                    // Deletes any earlier capture first, so the saved JPEG is always a new file at
                    // the same name.
                    if (new File(fileName).exists()) {
                        new File(fileName).delete();
                    }
                    // The drawing cache has to be on for getDrawingCache to return the root view's
                    // image; createBitmap copies that image before it is saved.
                    vgroot_myinfo.setDrawingCacheEnabled(true);
                    Bitmap bitmap1 = Bitmap.createBitmap(vgroot_myinfo.getDrawingCache());
                    ImageUtils.save(bitmap1, fileName, Bitmap.CompressFormat.JPEG);
                    ThirdSharedUtils.sharedDouYin(MyInfoActivity.this, fileName);
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });
    }

    public void shareImage(String title, String extraText, String path) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("image/*");//设置分享内容的类型

        share_intent.putExtra(Intent.EXTRA_TEXT, extraText);//添加分享内容
        share_intent.putExtra(Intent.EXTRA_SUBJECT, title);
        Uri uri = null;

        Uri uri0 = Uri.parse(path);
        try {
            // Uses a content URI only when both the app's target SDK and the device are at API 24
            // or above; otherwise it uses a plain file URI.
            if (getApplicationInfo().targetSdkVersion >= 24 && Build.VERSION.SDK_INT >= 24) {
                // The authority, package name plus ".fileprovider", has to match a provider
                // declared for the app, or this call throws and the catch below is used.
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
                share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(new File(path));
            }

        } catch (Exception e) {
            // If FileProvider rejects the path, for example a path outside its configured roots,
            // a file URI is sent instead.
            uri = Uri.fromFile(new File(path));
        }
        // The stream is whichever URI the branches above chose; the earlier text and subject
        // extras are also carried to the chosen app.
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share_intent, "Select box"));
    }
}
