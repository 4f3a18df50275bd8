// Stand-in for the Douyin (TikTok China) open SDK (sign-in and share through the Douyin app; not
// rebuilt): the media carried by a share request.
package com.bytedance.sdk.open.aweme.base;

public interface IMediaObject {
}
