/*
 * Shows a share dialog with two WeChat targets and a copy-link action for a URL supplied at show
 * time. showShare stores the URL in a field that the handler set up in the constructor reads
 * later. The handler therefore always uses the URL from the latest showShare call. Each action
 * dismisses the dialog when it finishes.
 */
package ee.cysalin.com.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import ee.cysalin.com.R;
import ee.cysalin.com.widget.CustomShapeDialog;

public class ShareUtil {
    private CustomShapeDialog shapeDailog;
    private Context context;
    private String url = "";

    public ShareUtil(Context context) {
        this.context = context;
        if (shapeDailog == null) {
            shapeDailog = new CustomShapeDialog(context, R.style.MyDialog);
            // The handler reads url when clicked, not when it is registered.
            shapeDailog.setListener(viewId -> {
                switch (viewId) {
                    case R.id.ll_item1:
                        // Share failures are printed and swallowed so the dialog still closes.
                        try {
                            shapeDailog.wxShare(
                                    "微信",
                                    url,
                                    "老板，你要的员工准备好了，点击招工随时上岗！",
                                    "加入余时保，1分钟轻松招人，成为合伙人，别人打工你赚钱，一起来体验吧！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        shapeDailog.dismiss();
                        break;
                    case R.id.ll_item2:
                        try {
                            shapeDailog.wxShare(
                                    "朋友圈",
                                    url,
                                    "老板，你要的员工准备好了，点击招工随时上岗！",
                                    "加入余时保，1分钟轻松招人，成为合伙人，别人打工你赚钱，一起来体验吧！");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        shapeDailog.dismiss();
                        break;
                    case R.id.ll_item3:
                        // Copies the link to the clipboard as a raw URI clip, then confirms with a
                        // toast.
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        //创建ClipData对象
                        ClipData clip = ClipData.newRawUri("Label", Uri.parse(url));
                        //添加ClipData对象到剪切板中
                        clipboardManager.setPrimaryClip(clip);
                        ToastUtil.show("已复制链接");
                        shapeDailog.dismiss();
                        break;
                }
            });
        }
    }

    /**
     * Showing the dialog through this method sets url first; without it the empty default would be
     * shared.
     */
    public void showShare(String url) {
        this.url = url;
        shapeDailog.show();
    }
}
