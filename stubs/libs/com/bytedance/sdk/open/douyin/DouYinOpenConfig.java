// Stand-in for the Douyin (TikTok China) open SDK (sign-in and share through the Douyin app; not
// rebuilt): the app's client key for DouYinOpenApiFactory.init.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
