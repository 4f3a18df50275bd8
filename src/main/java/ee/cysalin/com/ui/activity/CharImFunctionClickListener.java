/*
 * Handles the chat keyboard's function button: it toggles the keyboard's function panel, asks for
 * a new layout, and scrolls the message list to the end. The two-argument constructor lets another
 * chat screen supply its own keyboard and scroll action.
 */
package ee.cysalin.com.ui.activity;

import android.view.View;

import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;

/**
 * 选择照片发送及其他: the function button of the chat keyboard opens or closes its function panel,
 * and the list scrolls to the last message, as in the other chat screens.
 * CharIm2FunctionClickListener is the same listener for CharIm2Activity.
 */
class CharImFunctionClickListener implements View.OnClickListener {

    private final XhsEmoticonsKeyBoard ekBar;
    private final Runnable scrollToBottom;

    CharImFunctionClickListener(CharImActivity activity) {
        this(activity.ekBar, () -> activity.scrollToBottom(true));
    }

    CharImFunctionClickListener(XhsEmoticonsKeyBoard ekBar, Runnable scrollToBottom) {
        this.ekBar = ekBar;
        this.scrollToBottom = scrollToBottom;
    }

    @Override
    public void onClick(View v) {
        ekBar.fuctionBtnClick();
        ekBar.requestLayout();
        scrollToBottom.run();
    }
}
