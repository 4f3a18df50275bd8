/*
 * Stand-in for UpdateAppUtils 2.x (not served): listener.UpdateDownloadListener, told on the main
 * thread how the download of the new APK goes: started, percent done, finished, or failed.
 */
package listener;

public interface UpdateDownloadListener {

    void onStart();

    void onDownload(int progress);

    void onFinish();

    void onError(Throwable e);
}
