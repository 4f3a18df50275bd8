/*
 * Receiver for a page's title, overridden URLs and WebNetType connection state.
 */
package ee.cysalin.com.base.web;

public interface WebCallback {

    void receiveTitle(String title);
    void onShouldOverrideUrlLoading(String url);
    void connectiveState(@WebNetType int state);

}
