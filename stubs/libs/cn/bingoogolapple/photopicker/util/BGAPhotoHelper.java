/*
 * Stand-in for BGAPhotoPicker 1.2.x (not served): cn.bingoogolapple.photopicker.util.BGAPhotoHelper.
 * getTakePhotoIntent() creates a new, empty JPEG file in the directory given to the constructor
 * and returns an ACTION_IMAGE_CAPTURE intent that asks the camera app to write the photo there
 * (a file: Uri); getCameraFilePath() is that file. getCropFilePath() is the file of the last crop,
 * and nothing here crops (the app calls no crop intent), so it stays null.
 */
package cn.bingoogolapple.photopicker.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BGAPhotoHelper {

    private final File mCameraFileDir;
    private String mCameraFilePath;
    private String mCropFilePath;

    public BGAPhotoHelper(File cameraFileDir) {
        mCameraFileDir = cameraFileDir;
    }

    public Intent getTakePhotoIntent() throws IOException {
        if (!mCameraFileDir.isDirectory() && !mCameraFileDir.mkdirs()) {
            throw new IOException("Cannot create " + mCameraFileDir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        File captureFile = new File(mCameraFileDir, name);
        if (!captureFile.createNewFile()) {
            throw new IOException("Cannot create " + captureFile);
        }
        mCameraFilePath = captureFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
        return intent;
    }

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public String getCropFilePath() {
        return mCropFilePath;
    }
}
