// Stand-in for the Douyin (TikTok China) open SDK (sign-in and share through the Douyin app; not
// rebuilt): images to share, as local file paths.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject implements IMediaObject {
    public ArrayList<String> mImagePaths;
}
