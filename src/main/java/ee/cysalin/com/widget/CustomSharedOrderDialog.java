/*
 * Shows a bottom-anchored share sheet with a cancel text and four item rows; a tapped row hands
 * its view id to a caller-set listener, and cancel dismisses the dialog. It can share in two ways.
 * wxShare sends a web page message with the launcher-shape icon as thumbnail, and sharePicture
 * sends a caller-supplied bitmap as an image message with a 150x150 thumbnail. Both methods share
 * one WeChat API handle, which is created and registered on first use with the app id from the
 * application's pay config and reused after that.
 */
package ee.cysalin.com.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.R;
import ee.cysalin.com.util.ImageUtil;
import ee.cysalin.com.util.ToastUtil;

import java.io.ByteArrayOutputStream;

public class CustomSharedOrderDialog extends Dialog implements View.OnClickListener{
    TextView tv_cancle;
    LinearLayout ll_item1;
    LinearLayout ll_item2;
    LinearLayout ll_item3;
    LinearLayout ll_item4;
    Context context;
    IWXAPI wxAPI;

    /**
     * initview works from the parameter because this.context is assigned only after it; the share
     * methods depend on the field.
     */
    public CustomSharedOrderDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initview(context);
        this.context = context;
    }
    private void initview(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_sharedorder_layout, null);
        setContentView(v);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width and height both become MATCH_PARENT, and they apply only once written back through
        // setAttributes.
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        tv_cancle = v.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(this);
        ll_item1 = v.findViewById(R.id.ll_item1);
        ll_item1.setOnClickListener(this);
        ll_item2 = v.findViewById(R.id.ll_item2);
        ll_item2.setOnClickListener(this);
        ll_item3 = v.findViewById(R.id.ll_item3);
        ll_item3.setOnClickListener(this);
        ll_item4 = v.findViewById(R.id.ll_item4);
        ll_item4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each of the four rows passes its own id (R.id.ll_item1 to ll_item4) to the listener.
        // Callers must therefore handle ll_item4 too, or taps on it have no effect. Without a
        // listener, row taps do nothing.
        switch (v.getId()){
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.ll_item1:
                if (listener!=null){
                    listener.onItemClick(R.id.ll_item1);
                }
                break;
            case R.id.ll_item2:
                if (listener!=null){
                    listener.onItemClick(R.id.ll_item2);
                }
                break;
            case R.id.ll_item3:
                if (listener!=null){
                    listener.onItemClick(R.id.ll_item3);
                }
                break;
            case R.id.ll_item4:
                if (listener!=null){
                    listener.onItemClick(R.id.ll_item4);
                }
                break;
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int resId);
    }

    /**
     * Null until setListener is called; onClick guards every callback with a null check.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void wxShare(String to, String url, String title,
                        String message) throws Exception {
        // The handle is created only while the field is null, so whichever share method runs first
        // sets it up for both.
        if (wxAPI == null) {
            wxAPI = WXAPIFactory.createWXAPI(this.context, MainApplication.getInstance().getPayConfig().getWechat_appid(), true);
            wxAPI .registerApp(MainApplication.getInstance().getPayConfig().getWechat_appid());
        }
        if (wxAPI != null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = message;
            Bitmap shareBitmap = null;
            // The thumbnail is always the launcher-shape icon. It is recycled after sendReq, once
            // ImageUtil has produced its bytes.
            shareBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher_shape);
            msg.thumbData = ImageUtil.getInstance().getBitmapBytes(shareBitmap, false);// 设置缩略图
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // `to` must not be null because equals is called on it. An exact match selects the
            // timeline scene only when the client API is at least 0x21020001, but the title is
            // replaced by the message text whenever the string matches.
            if (to.equals("朋友圈")) {
                if (wxAPI.getWXAppSupportAPI() >= 0x21020001) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;// 设置发送到朋友圈
                }
                msg.title = message;
            }
            // "webpage" plus the current milliseconds gives each request its own transaction id.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            wxAPI.sendReq(req);
            if (shareBitmap != null ){
                shareBitmap.recycle();
            }
        } else {
            Toast.makeText(this.context, "请先确认手机是否已安装微信!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the bitmap as an image message. This method recycles the caller's bitmap, so the
     * caller must not draw it afterwards. If the client is missing, the method toasts and returns
     * first, leaving the bitmap untouched.
     */
    public void sharePicture(String toFrient, Bitmap bitmap, int index){
        if (wxAPI == null) {
            wxAPI = WXAPIFactory.createWXAPI(context, MainApplication.getInstance().getPayConfig().getWechat_appid(), true);
            wxAPI.registerApp(MainApplication.getInstance().getPayConfig().getWechat_appid());
        }
        if (wxAPI == null){
            ToastUtil.show("请先安装微信客户端");
            return;
        }
        // This installed-client check has no counterpart in wxShare, which sends without checking.
        if (!wxAPI.isWXAppInstalled()){
            ToastUtil.show("请先安装微信客户端");
            return;
        }


        WXImageObject localImageObj = new WXImageObject(bitmap);
        WXMediaMessage localMediaMessage = new WXMediaMessage();
        localMediaMessage.mediaObject = localImageObj;
        // The thumbnail is scaled with filtering to exactly 150x150, ignoring the aspect ratio. A
        // 400x200 image, for example, becomes a stretched 150x150 square.
        Bitmap localBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        localMediaMessage.thumbData = bmpToByteArray(localBitmap);
        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        // 553779201 is the same threshold as wxShare's 0x21020001, written in decimal. The scene
        // is set as the raw value 1, and other `toFrient` values leave it at its default.
        if (toFrient.equals("朋友圈")) {
            if (wxAPI.getWXAppSupportAPI() >= 553779201){
                localReq.scene = 1;
            }
        }
        localReq.transaction = "webpage" + System.currentTimeMillis();
        localReq.message = localMediaMessage;
        wxAPI.sendReq(localReq);
        if (bitmap != null){
            bitmap.recycle();
        }
    }

    /**
     * Encodes the full bitmap as PNG. PNG is lossless, so the quality argument of 100 changes
     * nothing. The caller keeps ownership of the input bitmap.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        return result;
    }
}
