/*
 * Builds the chat function-button listener from CharIm2Activity's keyboard and its
 * scroll-to-bottom call.
 */
package ee.cysalin.com.ui.activity;

/**
 * CharImFunctionClickListener for CharIm2Activity.
 */
class CharIm2FunctionClickListener extends CharImFunctionClickListener {

    CharIm2FunctionClickListener(CharIm2Activity activity) {
        super(activity.ekBar, () -> activity.scrollToBottom(true));
    }
}
