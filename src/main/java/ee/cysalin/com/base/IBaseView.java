/*
 * Callbacks a view receives for a request: start, end, success, failure.
 */
package ee.cysalin.com.base;

public interface IBaseView {

    void onBegin(String path);

    void onEnd(String path);

    void onSuccess(final String type, final Object obj);

    void onFailure(final String path, final int code, final String message);

}
