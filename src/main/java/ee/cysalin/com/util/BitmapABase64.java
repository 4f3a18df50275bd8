/*
 * Turns bitmaps into Base64 text and shrinks them by encoding them again as JPEG at a lower
 * quality, all through in-memory byte streams.
 */
package ee.cysalin.com.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Pictures sent as text: JPEG bytes in Base64.
 */
public class BitmapABase64 {

    /**
     * The bitmap as JPEG (quality 100) in Base64 without line breaks; null for a null bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // NO_WRAP gives a single line, without the newline every 76 characters that DEFAULT would
        // add.
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Lowers the JPEG quality in steps of 10 until the picture is at most maxSizeKb kilobytes (or
     * the quality reaches 10) and returns the bitmap decoded from that JPEG. A null image gives
     * null.
     */
    public static Bitmap compressBitmap(Bitmap image, long maxSizeKb) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Size is compared in whole kilobytes by integer division, so 1.9 KB counts as 1. With
        // maxSizeKb 200 and a first pass of 450 KB, the quality drops to 90, 80 and so on until
        // the check passes or 10 is reached.
        while (baos.toByteArray().length / 1024 > maxSizeKb && quality > 10) {
            // reset empties the stream, so each pass measures only its own output.
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap = BitmapFactory.decodeStream(bais);
        // If decoding the JPEG fails, the original bitmap is returned without compression.
        return bitmap != null ? bitmap : image;
    }
}
