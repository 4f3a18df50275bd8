/*
 * Sends one or more local image files to the Douyin app in a single share request through its open
 * SDK. Opening straight into the publish screen is requested only when the installed app reports
 * support for it.
 */
package ee.cysalin.com.util;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.ArrayList;
import java.util.Arrays;

public class ThirdSharedUtils {


    public static void sharedDouYin(Activity activity,String ...path) {
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        Share.Request req = new Share.Request();

        ArrayList<String> imagePaths = new ArrayList<>();
        // The paths are passed as varargs, so a call with no paths sends an empty image list.
        imagePaths.addAll(Arrays.asList(path));
        ImageObject imageObject = new ImageObject();
        imageObject.mImagePaths = imagePaths;

        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = imageObject;
        req.mMediaContent = mediaContent;
        // Without that support, shareToPublish keeps its default value.
        if (douYinOpenApi.isAppSupportShareToPublish()) {
            req.shareToPublish = true;
        }
        douYinOpenApi.share(req);
    }
}
