/*
 * Each getInstance call constructs a separate object, since the constructor is private and nothing
 * is cached.
 */
package ee.cysalin.com.anetwork.framwork;

import io.reactivex.disposables.Disposable;

public class ZNetRxUtils {

    private ZNetRxUtils() {
    }

    public static ZNetRxUtils getInstance() {
        return new ZNetRxUtils();
    }

    public void addDisposable(Disposable disposada) {
    }

    public void disposed() {
    }
}
