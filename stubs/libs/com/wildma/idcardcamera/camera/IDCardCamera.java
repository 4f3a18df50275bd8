// Stand-in for the IDCardCamera library (ID-card photo camera screen; no camera here):
// openCamera asks the system camera app (ACTION_IMAGE_CAPTURE) for a photo with the card side as
// request code, or does nothing when no camera app is there. The library's own screen would answer
// with RESULT_CODE and the photo's path in the "image_path" extra, which getImagePath reads.
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

public class IDCardCamera {
    public static final int TYPE_IDCARD_FRONT = 1;
    public static final int TYPE_IDCARD_BACK = 2;
    public static final int RESULT_CODE = 0x11;
    public static final String IMAGE_PATH = "image_path";

    private final Activity activity;
    private final Fragment fragment;

    private IDCardCamera(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity, null);
    }

    public static IDCardCamera create(Fragment fragment) {
        return new IDCardCamera(null, fragment);
    }

    /** type: TYPE_IDCARD_FRONT or TYPE_IDCARD_BACK, used as the request code. */
    public void openCamera(int type) {
        // No EXTRA_OUTPUT is sent, so the camera app answers RESULT_OK with only a small bitmap in
        // "data", and getImagePath gives null. The library's own screen answers RESULT_CODE with
        // the photo's path.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, type);
            } else if (activity != null) {
                activity.startActivityForResult(intent, type);
            }
        } catch (ActivityNotFoundException e) {
            // no camera app: nothing to open
        }
    }

    /** The photo path in the result, or null. */
    public static String getImagePath(Intent data) {
        return data != null ? data.getStringExtra(IMAGE_PATH) : null;
    }
}
