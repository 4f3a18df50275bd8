// Stand-in for the Douyin (TikTok China) open SDK (sign-in and share through the Douyin app; not
// rebuilt): the calls the app makes on the Douyin API object.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

public interface DouYinOpenApi {

    boolean isAppInstalled();

    boolean isAppSupportShareToContacts();

    boolean isAppSupportShareToPublish();

    boolean share(Share.Request request);

    boolean shareToContacts(ShareToContact.Request request);
}
