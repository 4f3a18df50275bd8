/*
 * Turns a download started in the web view into an ACTION_VIEW intent for its url, so whatever app
 * handles that url takes over. The context is held until finish() clears it, and any download
 * after that is silently skipped.
 */
package ee.cysalin.com.base.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download link in the web view is handed to the system (browser or download app) by its url.
 */
public class WebDownloadListener implements DownloadListener {

    private Context mContext;

    public WebDownloadListener(Context context) {
        mContext = context;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // After finish() the context is null, so the download is ignored.
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets startActivity work even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the context; later downloads are ignored.
     */
    public void finish() {
        mContext = null;
    }
}
