// Stand-in for the zxingscanner library (camera QR scanner; no camera here): decodes a QR code
// from an image file with zxing core, on the calling thread. The listener gets the Result, its
// parsed form (ResultParser) and the image, or a null Result and parsed form when the file holds
// no readable QR code (the image is null too when the file cannot be read).
package com.mylhyl.zxing.scanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public final class QRDecode {

    private QRDecode() {
    }

    public static void decodeQR(String picturePath, OnScannerCompletionListener listener) {
        Bitmap bitmap = read(picturePath);
        Result result = bitmap == null ? null : decode(bitmap);
        if (listener != null) {
            listener.onScannerCompletion(result, result == null ? null : ResultParser.parseResult(result), bitmap);
        }
    }

    private static Bitmap read(String picturePath) {
        if (picturePath == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(picturePath);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }

    private static Result decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (Exception e) {
            return null;
        }
    }
}
