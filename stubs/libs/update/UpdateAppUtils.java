/*
 * Stand-in for UpdateAppUtils 2.x (not served): update.UpdateAppUtils. init(Context) is called from
 * Application.onCreate and follows which activity is in front. getInstance() collects one prompt
 * (title, content, apkUrl, UpdateConfig, listeners); update() shows it as an AlertDialog over that
 * activity with an update button, a cancel button unless the update is forced, and a copy button
 * when showCopyBtn is set. Update downloads apkUrl with HttpURLConnection on a background thread
 * to apkSavePath/apkSaveName.apk, reporting to the UpdateDownloadListener on the main thread.
 * Cancel and copy first ask their OnBtnClickListener; unless it returns true, cancel closes the
 * dialog and copy puts apkUrl on the clipboard.
 */
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import listener.OnBtnClickListener;
import listener.UpdateDownloadListener;
import model.UpdateConfig;

public class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static Context sContext;
    private static Activity sTopActivity;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mApkUrl = "";
    private String mTitle = "";
    private String mContent = "";
    private UpdateConfig mConfig = new UpdateConfig();
    private OnBtnClickListener mCancelListener;
    private OnBtnClickListener mCopyListener;
    private UpdateDownloadListener mDownloadListener;

    private UpdateAppUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
        if (sContext instanceof Application) {
            ((Application) sContext).registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        mTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        mContent = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        mConfig = config;
        return this;
    }

    public UpdateAppUtils setCancelBtnClickListener(OnBtnClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public UpdateAppUtils setCopyBtnClickListener(OnBtnClickListener listener) {
        mCopyListener = listener;
        return this;
    }

    public UpdateAppUtils setUpdateDownloadListener(UpdateDownloadListener listener) {
        mDownloadListener = listener;
        return this;
    }

    /** Shows the prompt over the activity in front; does nothing when there is none. */
    public void update() {
        Activity activity = sTopActivity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final String apkUrl = mApkUrl;
        final UpdateConfig config = mConfig;
        final OnBtnClickListener cancelListener = mCancelListener;
        final OnBtnClickListener copyListener = mCopyListener;
        final UpdateDownloadListener downloadListener = mDownloadListener;

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setCancelable(!config.isForce())
                .setPositiveButton("立即更新", null);
        if (!config.isForce()) {
            builder.setNegativeButton("暂不更新", null);
        }
        if (config.isShowCopyBtn()) {
            builder.setNeutralButton("复制下载地址", null);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();

        // Listeners set after show() so that a tap does not always close the dialog.
        final Button updateButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        updateButton.setOnClickListener(v -> {
            if (config.isForce()) {
                updateButton.setEnabled(false);
            } else {
                dialog.dismiss();
            }
            download(apkUrl, config, downloadListener, config.isForce() ? updateButton : null);
        });
        Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                if (cancelListener == null || !cancelListener.onClick()) {
                    dialog.dismiss();
                }
            });
        }
        Button copyButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        if (copyButton != null) {
            copyButton.setOnClickListener(v -> {
                if (copyListener == null || !copyListener.onClick()) {
                    ClipboardManager clipboard = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("apkUrl", apkUrl));
                }
            });
        }
    }

    /** Downloads on a background thread; a forced prompt shows the progress on its button. */
    private void download(final String apkUrl, final UpdateConfig config,
                          final UpdateDownloadListener listener, final Button progressButton) {
        final File target = apkFile(config);
        post(() -> {
            if (listener != null) {
                listener.onStart();
            }
        });
        new Thread(() -> {
            try {
                saveUrl(apkUrl, target, listener, progressButton);
                post(() -> {
                    if (progressButton != null) {
                        progressButton.setText("下载完成");
                    }
                    // Here the finished APK is only reported through onFinish and left on disk,
                    // whereas UpdateAppUtils goes on to install the downloaded APK.
                    if (listener != null) {
                        listener.onFinish();
                    }
                });
            } catch (final Exception e) {
                target.delete();
                post(() -> {
                    if (progressButton != null) {
                        progressButton.setText("立即更新");
                        progressButton.setEnabled(true);
                    }
                    if (listener != null) {
                        listener.onError(e);
                    }
                });
            }
        }, "UpdateAppUtils").start();
    }

    private void saveUrl(String apkUrl, File target, final UpdateDownloadListener listener,
                         final Button progressButton) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(apkUrl).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + apkUrl);
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        // Progress shows only on the forced prompt's button and through the
                        // listener. UpdateAppUtils also shows it in a status-bar notification.
                        post(() -> {
                            if (progressButton != null) {
                                progressButton.setText("下载中 " + percent + "%");
                            }
                            if (listener != null) {
                                listener.onDownload(percent);
                            }
                        });
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private File apkFile(UpdateConfig config) {
        String dir = config.getApkSavePath();
        File parent = dir != null ? new File(dir) : sContext.getCacheDir();
        String name = config.getApkSaveName() != null ? config.getApkSaveName() : "update";
        return new File(parent, name.endsWith(".apk") ? name : name + ".apk");
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    /** Remembers the newest created or resumed activity, over which update() shows its dialog. */
    private static class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sTopActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sTopActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (sTopActivity == activity) {
                sTopActivity = null;
            }
        }
    }
}
