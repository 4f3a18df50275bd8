// Stand-in for the zxingscanner library (camera QR scanner; no camera here): the camera preview
// view. It shows a plain dark placeholder and never scans; onResume/onPause only keep the state.
// Decoding an image file works through decode.QRDecode.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ScannerView extends FrameLayout {
    private OnScannerCompletionListener listener;
    private boolean resumed;

    public ScannerView(Context context) {
        this(context, null, 0);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        TextView label = new TextView(context);
        label.setText("扫描");
        label.setTextColor(Color.LTGRAY);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * This stub only stores the listener and never calls it, because it has no camera; the
     * library's view calls it for each code it scans.
     */
    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }
}
