/*
 * Callback reporting a compression outcome, passing an untyped object on success or on failure.
 */
package ee.cysalin.com.api.upload;

public interface CompressCallback {
    void onSucceed(Object obj);

    void onFail(Object obj);
}
