/*
 * Image helpers held on one instance: background compression of a picture file into a cache JPEG
 * that reports through a callback, plus Base64 decoding, PNG encoding and display through Glide.
 * compressBitmap is static; it runs compressToFile on AsyncTask's thread pool, then gives the path
 * or a failure to the CompressImgParams callback on the main thread. The other methods run on the
 * calling thread.
 */
package ee.cysalin.com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import ee.cysalin.com.MainApplication;
import ee.cysalin.com.api.upload.CompressCallback;
import ee.cysalin.com.base.CompressImgParams;
import ee.cysalin.com.util.glide.GlideManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Built at once; it holds no state, so the instance only groups the non-static helpers.
     */
    private static final ImageUtil INSTANCE = new ImageUtil();

    private ImageUtil() {
    }

    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Compresses the picture at params' path in the background to a JPEG of at most params' size
     * in KB (the quality goes down in steps of 10, not below 10), written to the app's cache
     * folder. The callback gets the new file's path (onSucceed) or a message (onFail) on the main
     * thread. The returned task can be cancelled; a cancelled task calls neither.
     */
    public static AsyncTask compressBitmap(final CompressImgParams params) {
        // The anonymous task holds params, and with it the callback, until it finishes, so a
        // callback that points at an activity keeps that activity alive until then.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                // Runs off the main thread, and the decoding and every compression pass happen
                // here.
                return compressToFile(params.getPath(), params.getSize());
            }

            @Override
            protected void onPostExecute(String path) {
                CompressCallback callback = params.getCallback();
                // Without a callback the file is still written, but no one is told its path.
                if (callback == null) {
                    return;
                }
                if (path != null) {
                    callback.onSucceed(path);
                } else {
                    callback.onFail("图片压缩失败");
                }
            }
        };
        // THREAD_POOL_EXECUTOR lets several compressions run at once, instead of queuing behind
        // every other AsyncTask on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    /**
     * The compressed file's path, or null when the picture cannot be read or written.
     */
    private static String compressToFile(String path, int maxSizeKb) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Decodes the picture at full size; a path that is not a readable image gives null.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // A maxSizeKb of 0 or less skips the loop and keeps the quality-100 JPEG. Otherwise the
        // same whole-KB check applies: with a maximum of 300 and passes of 900, 520, 310 and 280
        // KB, it stops at quality 70.
        while (maxSizeKb > 0 && baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Each call writes a new file in the app's cache directory, named by the current time in
        // milliseconds.
        File file = new File(MainApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            // The path is returned from inside try, but finally still closes the stream first.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // A write failure gives null, which onPostExecute turns into onFail.
            return null;
        } finally {
            if (fos != null) {
                try {
                    // A failure to close does not change the returned path.
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The bitmap as PNG bytes (e.g. a share thumbnail); needRecycle frees the bitmap afterwards.
     */
    public byte[] getBitmapBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 is ignored and the size is not reduced.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (needRecycle) {
            // Recycled only after compress has read it; when needRecycle is true the caller must
            // not use the bitmap afterwards.
            bitmap.recycle();
        }
        return baos.toByteArray();
    }

    /**
     * A Base64 picture (with or without a "data:image/...;base64," prefix) as a bitmap; null when
     * it is empty or not a picture.
     */
    public Bitmap stringToBitmap(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        // The 7 is the length of "base64,", so "data:image/png;base64,AAAA" decodes from "AAAA".
        String data = string.contains("base64,") ? string.substring(string.indexOf("base64,") + 7) : string;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Bad Base64 throws IllegalArgumentException, which is caught below; valid Base64 that
            // is not an image makes decodeByteArray return null.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Shows the picture at url (or a local path) in imageView, with placeholder while loading or
     * on failure.
     */
    public void setImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder) {
        // Only forwards to GlideManager.showImage, with the arguments in that method's order.
        GlideManager.showImage(context, url, placeholder, imageView);
    }
}
