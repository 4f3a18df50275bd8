/*
 * Builds the pending-text handler from CharIm2Activity and its pendingText.
 */
package ee.cysalin.com.ui.activity;

/**
 * CharImHandler for CharIm2Activity.
 */
class CharIm2Handler extends CharImHandler {

    CharIm2Handler(CharIm2Activity activity) {
        super(activity, activity.pendingText);
    }
}
