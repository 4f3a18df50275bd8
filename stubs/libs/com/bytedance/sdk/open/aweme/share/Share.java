// Stand-in for the Douyin (TikTok China) open SDK (sign-in and share through the Douyin app; not
// rebuilt): a request to share media to Douyin (shareToPublish: straight to the publish page).
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

public class Share {

    public static class Request {
        public MediaContent mMediaContent;
        public boolean shareToPublish;
    }
}
