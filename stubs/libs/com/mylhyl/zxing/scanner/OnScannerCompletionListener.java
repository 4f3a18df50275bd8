// Stand-in for the zxingscanner library (camera QR scanner; no camera here): receives a decoded
// code: the raw zxing Result, its parsed form and the scanned image.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
