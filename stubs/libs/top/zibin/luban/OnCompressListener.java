/*
 * Stand-in for Luban 1.1.x (not served): top.zibin.luban.OnCompressListener, told on the main
 * thread when a compression starts, and then its result file or its error.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
