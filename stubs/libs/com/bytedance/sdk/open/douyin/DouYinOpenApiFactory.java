// Stand-in for the Douyin (TikTok China) open SDK (sign-in and share through the Douyin app; not
// rebuilt): keeps the config and hands out an API object that finds no Douyin app installed, so
// every share is refused (returns false).
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return openConfig != null;
    }

    /**
     * Always returns an API that reports Douyin as not installed and refuses every share, while
     * the real SDK checks the installed Douyin app.
     */
    public static DouYinOpenApi create(Activity activity) {
        return new NoAppApi();
    }

    private static final class NoAppApi implements DouYinOpenApi {

        @Override
        public boolean isAppInstalled() {
            return false;
        }

        @Override
        public boolean isAppSupportShareToContacts() {
            return false;
        }

        @Override
        public boolean isAppSupportShareToPublish() {
            return false;
        }

        @Override
        public boolean share(Share.Request request) {
            return false;
        }

        @Override
        public boolean shareToContacts(ShareToContact.Request request) {
            return false;
        }
    }
}
