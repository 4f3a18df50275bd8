package ee.cysalin.com.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import ee.cysalin.com.base.BaseYsbActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateAPK {

	/**
	 * Activity used for storage paths, broadcasts and starting the installer.
	 */
	BaseYsbActivity mContext = null;
	
	public UpdateAPK(BaseYsbActivity mContext) {
	    this.mContext = mContext;
    }
	
	/**
	 * Bytes read so far and expected total, written by the download thread and read by MyTimer on
	 * the handler's thread; maxsize 0 means not yet known, -1 means stopped by distyoy.
	 */
	private int dlsize = 0;
	private int maxsize = 0;
	

	boolean isNeedUpdate;
	Handler mhandler;
	/**
	 * Starts DownLoadThread for filePath and stores the handler and a fresh MyTimer, both of which
	 * download uses once the connection is open; isNeedUpdate chooses how errors are reported, see
	 * ErrorDialog.
	 */
	public void toDowndload(final String filePath, final boolean directInstall, final boolean isNeedUpdate, Handler mhandler) {

		this.isNeedUpdate = isNeedUpdate;
		DownLoadThread downLoadThread = new DownLoadThread(filePath,
		        directInstall);
		downLoadThread.start();
		this.mhandler = mhandler;
		timer = new MyTimer();
	}

	/**
	 * Polls progress once per second through mhandler: each run sends SET_PROGRESS with arg1 as
	 * total and arg2 as bytes read, then reschedules itself until the total is reached (also
	 * sending SET_SUCCEED) or maxsize is -1. E.g. maxsize 1000 and dlsize 400: progress is sent
	 * and the next run is in 1 s.
	 */
	class MyTimer implements Runnable {
		@Override
		public void run() {
			Message msg = new Message();
			msg.arg1 = maxsize;
			msg.arg2 = dlsize;
			msg.what = SET_PROGRESS;
			mhandler.sendMessage(msg);

			if (maxsize != 0) {
				if (dlsize >= maxsize) {
					mhandler.sendEmptyMessage(SET_SUCCEED);
					mhandler.removeCallbacks(timer);
				} else {
					if (maxsize == -1) {
						mhandler.removeCallbacks(timer);
					} else {
						mhandler.postDelayed(timer, 1000);
					}
				}
			} else {
				// maxsize 0 means the total is not known yet, so polling continues.
				mhandler.postDelayed(timer, 1000);
			}
		}
	};

    /**
     * Message what codes that the receiving handler must switch on.
     */
    private final int SET_SUCCEED = 0;
    private final int SET_PERMISSION = 1;
    private final int SET_ERRORMSG = 2;
    private final int SET_PROGRESS = 3;
    private final int SET_ONSTART = 4;

	/**
	 * Runs download off the calling thread, since it does network and file I/O.
	 */
	public class DownLoadThread extends Thread {

		private boolean needStart;

		private String url;

		public DownLoadThread(String url, boolean needStart) {
			this.url = url;
			this.needStart = needStart;
		}

		@Override
		public void run() {
			download(url, needStart);

		}
	}

	/**
	 * With isNeedUpdate set, shows a toast posted to the main looper; otherwise hands the text to
	 * mhandler under key "erormsg" with SET_ERRORMSG.
	 */
	public void ErrorDialog(final String erormsg) {
		if (isNeedUpdate) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					ToastUtil.show(erormsg);
				}
			});
		} else {
			Message msg = new Message();
            Bundle data = new Bundle();
			data.putString("erormsg", erormsg);
			msg.what = SET_ERRORMSG;
			msg.setData(data);
			mhandler.sendMessage(msg);
		}

	}

	/**
	 * Default target name, replaced by the last URL path segment; it persists between calls on the
	 * same instance.
	 */
	private String SaveFileName = "ysb.apk";

	/**
	 * Synchronized so two downloads on one instance run one after the other over the shared fields
	 * and temp.apk.
	 */
	public synchronized void download(String urlpath, boolean directInstall) {
		String errormsg = "";

		if (null == urlpath || urlpath.length() < 2) {
			errormsg = "Http address null!";
			ErrorDialog(errormsg);
			return;
		}
		int offset = 0;
		// E.g. ".../files/app-2.apk" saves as "app-2.apk"; with no slash the previous name is
		// kept.
		offset = urlpath.lastIndexOf("/");
		if (offset >= 0 && offset != urlpath.length()) {
			SaveFileName = urlpath.substring(offset + 1);
		}
		String updateFilePath = null;
		// Uses the app-specific external dir when storage is mounted, else the internal files dir.
		if (IsCanUseSdCard()) {
			updateFilePath = mContext.getExternalFilesDir(null).getPath() + File.separator;
		} else {
			updateFilePath = mContext.getFilesDir().getPath() + File.separator;
		}
		File temppath = new File(updateFilePath);
		if (!temppath.exists()) {
			temppath.mkdirs();
		}

		if (null == updateFilePath || "" == updateFilePath) {
			errormsg = "无法取得保存apk的路径";
			ErrorDialog(errormsg);
			return;
		}

		File Savefilename = null;
		try {
			Savefilename = new File(updateFilePath + SaveFileName);
			// A file of the same name already present is installed as-is, without downloading.
			if (Savefilename.exists()) {
				toInstallApk(directInstall, Savefilename);
				return;
			}
			// Bytes go to temp.apk and are renamed only after a complete read, so a partial
			// download never takes the final name that the check above would install.
			File tempFile = new File(updateFilePath + "temp.apk");
			int readCount = 0;
			URL url = new URL(urlpath);
			HttpURLConnection con = null;
			boolean isSuccess = true;

			InputStream is = null;
			FileOutputStream fileOutputStream = null;

			int fileContentLength = 0;

			try {
				con = (HttpURLConnection) url.openConnection();
				is = con.getInputStream();

				fileOutputStream = new FileOutputStream(tempFile);
				fileContentLength = con.getContentLength();

				byte[] buffer = new byte[4096];
				con.connect();
				// SET_ONSTART precedes the first timer tick, which fires 1 s later.
				mhandler.sendEmptyMessage(SET_ONSTART);

				mhandler.postDelayed(timer, 1000);

				if (con.getResponseCode() == 200) {
					String temp = con.getHeaderField("Content-Length");

					if (!TextUtils.isEmpty(temp)) {
						try {
							// maxsize feeds MyTimer; a missing or non-numeric header leaves it 0.
							maxsize = Integer.valueOf(temp);
						} catch (NumberFormatException e) {
							e.printStackTrace();
							maxsize = 0;
						}
					} else {
						maxsize = 0;
					}

					int len = -1;

					// onDestroy, set by distyoy from another thread, ends the loop early.
					while ((len = is.read(buffer)) != -1 && !onDestroy) {
						dlsize += len;

						fileOutputStream.write(buffer, 0, len);
						readCount += len;
					}
				} else {
					throw new Exception("HTTP " + con.getResponseCode());
				}
				// Complete when not cancelled and either the length was unknown (-1) or the bytes
				// read match it, e.g. 5242880 of 5242880.
				if (!onDestroy && (fileContentLength < 0 || readCount == fileContentLength)) {
					isSuccess = true;
					tempFile.renameTo(Savefilename);
				} else {
					isSuccess = false;
				}

			} catch (Exception e) {
				// Any failure inside, including a non-200 status, stops the timer and reports
				// through ErrorDialog.
				isSuccess = false;
				if (mhandler != null) {
					mhandler.removeCallbacks(timer);
				}
				errormsg = "文件下载失败！";
				ErrorDialog(errormsg);
			}

			if (con != null)
				con.disconnect();
			if (fileOutputStream != null) {
				fileOutputStream.flush();
				fileOutputStream.close();
			}
			if (is != null)
				is.close();
			// A cancel that arrives after the loop still prevents installation.
			if (onDestroy)
				isSuccess = false;

			if (isSuccess) {
				toInstallApk(directInstall, Savefilename);
			}
		} catch (Exception e) {
			// Outer failures, such as a malformed URL or a failing stream close, also remove the
			// final file if present.
			errormsg = "文件下载失败！";
			ErrorDialog(errormsg);
			if (Savefilename.exists()) {
				Savefilename.delete();
			}
		}
	}

	boolean onDestroy = false;
	MyTimer timer = null;

	/**
	 * Cancels by stopping the read loop and the timer; maxsize -1 makes an already running tick
	 * stop instead of rescheduling.
	 */
	public void distyoy() {
		onDestroy = true;
		if (timer != null && mhandler != null) {
			maxsize = -1;
			mhandler.removeCallbacks(timer);
		}
	}

	/**
	 * directInstall opens the system installer; otherwise the path is broadcast with action
	 * "com.guoling_startplugin" under extra "pluginLocation".
	 */
	private void toInstallApk(boolean directInstall, File Savefilename) {
		if (directInstall) {
			installApkO(mContext, Savefilename.getPath());
		} else {
			Intent intent = new Intent("com.guoling_startplugin");
			intent.putExtra("pluginLocation",
			        Savefilename.getPath() );
			mContext.sendBroadcast(intent);
		}
	}

    /**
     * From Android 8.0, installing needs the install-unknown-apps grant; without it SET_PERMISSION
     * is sent so the handler side can ask the user.
     */
    private void installApkO(Context context, String filePath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                installApk(context, filePath);
            } else {
                mhandler.sendEmptyMessage(SET_PERMISSION);
            }
        } else {
            installApk(context, filePath);
        }
    }

    /**
     * From Android 7.0, apps targeting that level cannot expose file URIs to other apps, so a
     * content URI from the FileProvider with this authority and a read grant is used; older
     * versions use a plain file URI with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
		File file = new File(filePath);
		Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(context, "ee.cysalin.com.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
		context.startActivity(intent);
	}

	/**
	 * True only when the external storage state is MEDIA_MOUNTED; any exception gives false.
	 */
	public static boolean IsCanUseSdCard() {
		try {
			return Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
