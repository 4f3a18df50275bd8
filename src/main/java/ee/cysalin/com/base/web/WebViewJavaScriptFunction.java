/*
 * Single-method callback that hands implementers a string tag to act on.
 */
package ee.cysalin.com.base.web;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);
}
