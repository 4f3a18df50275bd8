/*
 * Shows the signed-in user's profile card and lets it be shared as an image. initView styles the
 * title bar and asks the presenter for the employee info and the invite data, and onSuccess fills
 * the views from each response by its tag, in whatever order they arrive. The right title button
 * opens a share dialog: two items snapshot vgroot_nameCard to a JPEG and send it by explicit
 * intent to the com.tencent.mm package, and the third, after a storage permission grant, saves the
 * same snapshot and hands its path to ThirdSharedUtils.sharedDouYin. The dialog lives in
 * shapeDailog between shares, and onDestroy dismisses and drops it.
 */
package ee.cysalin.com.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;

import ee.cysalin.com.Constants;
import ee.cysalin.com.R;
import ee.cysalin.com.base.BaseYsbActivity;
import ee.cysalin.com.bean.InviteBean;
import ee.cysalin.com.bean.JiNengBean;
import ee.cysalin.com.bean.NameCardBean;
import ee.cysalin.com.presenter.SplashPresenter;
import ee.cysalin.com.ui.adapter.JiNengLevelAdapter;
import ee.cysalin.com.util.DoubleClickUtil;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.PermissionUtil;
import ee.cysalin.com.util.ResourceUtil;
import ee.cysalin.com.util.ThirdSharedUtils;
import ee.cysalin.com.util.ToastUtil;
import ee.cysalin.com.util.UserUtil;
import ee.cysalin.com.widget.CircleImageView;
import ee.cysalin.com.widget.CustomShapeDouYinDialog;
import ee.cysalin.com.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//名片
@Route(path = "/app/nameCard")
public class NameCardActivity extends BaseYsbActivity<SplashPresenter> {


    /**
     * These view fields are assigned by the NameCardActivity_ViewBinding constructor and set back
     * to null by its unbind, so they can only be used between the two.
     */
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_psonname)
    TextView tv_psonname;
    @BindView(R.id.tv_psonInfo)
    TextView tv_psonInfo;
    @BindView(R.id.tv_workArea)
    TextView tv_workArea;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_psonInStro)
    TextView tv_psonInStro;
    @BindView(R.id.tv_item1)
    TextView tv_item1;
    @BindView(R.id.tv_item2)
    TextView tv_item2;
    @BindView(R.id.tv_item3)
    TextView tv_item3;
    @BindView(R.id.tv_unUesed)
    TextView tv_unUesed;
    @BindView(R.id.vg_more)
    ViewGroup vg_more;
    /**
     * Root of the card layout; both share paths snapshot this view's drawing cache, so what is on
     * screen here becomes the shared image.
     */
    @BindView(R.id.vgroot_nameCard)
    ViewGroup vgroot_nameCard;
    @BindView(R.id.rv_jiNengLevel)
    RecyclerView rv_jiNengLevel;
    @BindView(R.id.iv_scan_code)
    ImageView iv_scan_code;

    /**
     * Created on the first share and reused afterwards; onDestroy dismisses it and clears the
     * reference.
     */
    private CustomShapeDouYinDialog shapeDailog;
    /**
     * inviteCode and inviteUrl stay null until the GETINVITERQ response has been handled in
     * onSuccess.
     */
    String inviteCode;
    String inviteUrl;
    /**
     * Invite image decoded from the response, kept as a field and shown in iv_scan_code.
     */
    private Bitmap bitmapRQ;

    @Override
    protected int layoutId() {
        return R.layout.activity_namecard;
    }

    @Override
    public void initRootStatus() {
        super.initRootStatus();
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_color_1e8dff)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.3f)
                .init();

    }

    @Override
    public void initView(Bundle savedInstanceState, FrameLayout flBaseContentView) {
        mTitleBar.setBgColor(ResourceUtil.getColor(R.color.colorPrimary));
        mTitleBar.setBackIconView(ResourceUtil.getDrawable(R.mipmap.nav_ic_back_white));
        mTitleBar.setTitleTextColor(ResourceUtil.getColor(R.color.white));
        mTitleBar.setRightButtonText("分享");
        mTitleBar.setRightButtonTextColor(R.color.white);
        // The share button works before the invite response arrives; in that case inviteUrl is
        // still null when it is passed on.
        mTitleBar.setmRightTextListener(new TitleBar.OnRightTextButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                shapeText(inviteUrl);

            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(NameCardActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_jiNengLevel.setLayoutManager(gridLayoutManager);
        // The numeric user id becomes a string by concatenation; getUser() must not return null
        // here. Both requests go out at once without waiting for each other.
        getPresenter().employeeinfo("" + UserUtil.getInstance().getUser().getId());
        getPresenter().getInviteRQ();
    }

    @OnClick({R.id.vg_more})
    void onClick(View view) {
        DoubleClickUtil.getInstance().enableClick();
    }

    /**
     * Shows vg_more, the list and tv_unUesed together when signList has items and hides all three
     * when it is empty, then pushes signList into the list's adapter; signList must not be null
     * because size() is called on it.
     */
    private void setSignList(RecyclerView rv_signList, List<JiNengBean> signList) {
        vg_more.setVisibility(signList.size() == 0 ? View.GONE : View.VISIBLE);
        rv_signList.setVisibility(signList.size() == 0 ? View.GONE : View.VISIBLE);
        tv_unUesed.setVisibility(signList.size() == 0 ? View.GONE : View.VISIBLE);
        // Each call installs a new four-column grid manager, which replaces the non-scrolling one
        // set in initView.
        rv_signList.setLayoutManager(new GridLayoutManager(this, 4));
        JiNengLevelAdapter jiNengLevelAdapter;
        // The adapter is reused on later calls, so a repeated response replaces the data instead
        // of creating a second adapter; the cast assumes nothing else ever sets an adapter on this
        // RecyclerView.
        if (rv_signList.getAdapter() == null) {
            jiNengLevelAdapter = new JiNengLevelAdapter();
            rv_signList.setAdapter(jiNengLevelAdapter);
        } else {
            jiNengLevelAdapter = (JiNengLevelAdapter) rv_signList.getAdapter();
        }

        jiNengLevelAdapter.setNewData(signList);
    }


    @Override
    protected String initTitleContent() {

        return "名片";
    }


    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        if ("employeeinfo".equals(tag)) {
            NameCardBean nameCardBean = (NameCardBean) result;
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The launcher icon is shown while the head image loads and if loading fails;
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
            Glide.with(this)
                    .load(nameCardBean.getHead_img())
                    .apply(options)
                    .into(iv_head);
            tv_psonname.setText(nameCardBean.getNick_name());
            // String concatenation turns a null mobile or gender into the text "null".
            tv_psonInfo.setText(nameCardBean.getMobile() + " | " + nameCardBean.getGender());
            tv_workArea.setText("活跃工作位置：" + nameCardBean.getActive_address());
            // Only the first special label is shown; the size check below keeps get(0) from
            // running on an empty list.
            tv_tag.setVisibility(nameCardBean.getSpecial_label().size() > 0 ? View.VISIBLE : View.GONE);
            if (nameCardBean.getSpecial_label().size() > 0) {
                tv_tag.setText(nameCardBean.getSpecial_label().get(0).getLabel_name());
            }


            // An empty self description shows the placeholder "暂无" instead of a blank line.
            tv_psonInStro.setText(nameCardBean.getSelf_desc().isEmpty() ? "暂无" : nameCardBean.getSelf_desc());
            // The numbers are turned into strings first, e.g. 95 becomes "95", because an int
            // passed straight to setText would be taken as a string resource id.
            tv_item1.setText(nameCardBean.getCredit_score() + "");
            tv_item2.setText(nameCardBean.getActive_day() + "");
            tv_item3.setText(nameCardBean.getReceiving_num() + "");
            rv_jiNengLevel.setVisibility(nameCardBean.getLabel_list().size() != 0 ? View.VISIBLE : View.GONE);
            // With nested scrolling off, the skills grid does not scroll by itself inside the
            // enclosing layout.
            rv_jiNengLevel.setNestedScrollingEnabled(false);
            setSignList(rv_jiNengLevel, nameCardBean.getLabel_list());

        } else if ("GETINVITERQ".equals(tag)) {
            InviteBean inviteBean = (InviteBean) result;
            inviteCode = inviteBean.getCode();
            inviteUrl = inviteBean.getUrl();
            // ImageUtil turns the src string into a bitmap, which stays in bitmapRQ after it is
            // shown.
            bitmapRQ = ImageUtil.getInstance().stringToBitmap(inviteBean.getSrc());
            iv_scan_code.setImageBitmap(bitmapRQ);
        }

    }

    @Override
    public void onFailure(String tag, int errorCode, String msg) {
        // Every failure, whatever its tag, only toasts the message; super is not called, so the
        // base class does nothing for failures here.
        ToastUtil.show(msg);
    }

    private void shapeText(String url) {
        if (shapeDailog == null) {
            shapeDailog = new CustomShapeDouYinDialog(this, R.style.MyDialog);
        }

        // Returns early so a second tap on a dialog that is already showing does not show it
        // again.
        if (shapeDailog.isShowing()) {
            return;
        }
        // The listener is set again on every call; item ids come from the dialog layout, and
        // ll_item1 and ll_item2 map to share ids 1 and 2.
        shapeDailog.setListener(new CustomShapeDouYinDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                switch (id) {
                    case R.id.ll_item1://分享至微信好友
                        sharedQuanImg(1);
                        break;
                    case R.id.ll_item2://分享至微信朋友圈
                        sharedQuanImg(2);
                        break;
                    case R.id.ll_item3://分享至抖音
                        // The dialog is dismissed right after the permission request starts; the
                        // rest of the Douyin share runs later in the permission callback.
                        sharedImg();
                        shapeDailog.dismiss();
                        break;
                }
            }
        });
        shapeDailog.show();
    }

    /**
     * Sends the card snapshot through shareToWeChat with the given id, then dismisses the share
     * dialog.
     */
    public void sharedQuanImg(int id) {

        shareToWeChat(vgroot_nameCard, id);
        shapeDailog.dismiss();
    }

    public void sharedImg() {
        PermissionUtil.requestStoragePermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // all is true only when every requested permission was granted; a partial grant
                // does nothing.
                if (all) {
                    if (!DouYinOpenApiFactory.create(NameCardActivity.this).isAppInstalled()) {
                        ToastUtil.show("请先安装抖音");
                        return;
                    }
                    // The file name is fixed, so each share overwrites the same file; deleting any
                    // old copy first makes the save write a fresh image.
                    String compressPath = Constants.updateFilePath + "orderQr.jpeg";
                    if (new File(compressPath).exists()) {
                        new File(compressPath).delete();
                    }
                    // The drawing cache is switched on and left on, so the bitmap is whatever the
                    // card currently shows.
                    vgroot_nameCard.setDrawingCacheEnabled(true);
                    Bitmap bitmap = vgroot_nameCard.getDrawingCache();
                    bitmap = Bitmap.createBitmap(bitmap);
                    ImageUtils.save(bitmap,
                            compressPath, Bitmap.CompressFormat.JPEG);
                    ThirdSharedUtils.sharedDouYin(NameCardActivity.this, compressPath);
                }
            }

            // A denial only ends the flow; no message is shown.
            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (shapeDailog != null && shapeDailog.isShowing()) {
            shapeDailog.dismiss();
        }
        shapeDailog = null;
    }

    /**
     * Saves a snapshot of view as orderQr.jpeg and starts a chooser for an ACTION_SEND image
     * intent aimed at the share activity selected by id.
     */
    public void shareToWeChat(View view, int id) {
        try {
            Intent share = new Intent();

// Add data to the intent, the receiving app will decide
// what to do with it.
            ComponentName componentName;
            // id 1 chooses ShareImgUI; any other value, including 2, chooses ShareToTimeLineUI.
            if (id == 1) {
                //分享至朋友
                componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
            } else {
                //分享至朋友圈
                componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            }
            share.setComponent(componentName);
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_TEXT, "ssss");
            share.putExtra(Intent.EXTRA_SUBJECT, "ssss");
            List<Uri> uris = new ArrayList<Uri>();
            // The app's own external files directory is used when it is available; otherwise the
            // file goes in the root of external storage.
            File SAVE_PIC_PATH = getExternalFilesDir(null);
            File file = null;
            if (SAVE_PIC_PATH != null && !SAVE_PIC_PATH.getAbsolutePath().equals("")) {
                file = SAVE_PIC_PATH;
            } else {
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            }
            String fileName = "orderQr.jpeg";
            File f = new File(file, fileName);
            // This only registers the file for deletion when the virtual machine exits; the file
            // is still written and shared below.
            f.deleteOnExit();

            view.setDrawingCacheEnabled(true);//开启缓存
            Bitmap bmpWithBorder = view.getDrawingCache();//取缓存中生成的bitmap
            Bitmap bitmap = Bitmap.createBitmap(bmpWithBorder);

            ImageUtils.save(bitmap,
                    f.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
            // A file URI is used when the app targets below N or runs below API
            // 24. On API 24 and above with a target of N or higher, a file URI leaving the app
            // throws FileUriExposedException, so a FileProvider content URI is used instead.
            Uri u = Uri.fromFile(f);
            try {
                if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= 24) {//防止android.os.FileUriExposedException: file:///storage/emulated/0/share.png exposed beyond app through ClipData.Item.getUri()
                    // The authority must match the provider declared for packageName +
                    // ".fileprovider", and the file must lie under a path that provider exposes.
                    // If getUriForFile throws, u keeps the file URI.
                    u = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", new File(f.getAbsolutePath()));
                    // Read and write grants let the receiving app open the content URI, which it
                    // could not do without them.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                } else {
                    u = Uri.fromFile(f);
                }
            } catch (Exception e) {
            }


            uris.add(u);
            share.putExtra(Intent.EXTRA_STREAM,
                    u);

            // Any failure, such as ActivityNotFoundException when the target component is absent,
            // is caught below, so no chooser opens and no message is shown.
            startActivity(Intent.createChooser(share, "Select box"));
        } catch (Throwable e) {

        }
    }
}
