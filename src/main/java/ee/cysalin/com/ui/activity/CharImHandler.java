/*
 * Delivers prepared text to a chat screen when message MSG_SEND_PENDING arrives: it types the text
 * into the emoticon keyboard's input and presses the send button. The text is fixed at
 * construction. The activity is looked up through a weak reference on each message, so a queued
 * message never keeps a closed screen alive.
 */
package ee.cysalin.com.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import ee.cysalin.com.R;
import ee.cysalin.com.util.keyboard.XhsEmoticonsKeyBoard;

import java.lang.ref.WeakReference;

/**
 * Sends the chat screen's pending text once the screen is laid out: message 0x0A puts the text in
 * the input and presses the send button, whose listener sends it like a typed message. The screen
 * is held weakly, and nothing happens once it is finishing. CharIm2Handler is the same handler for
 * CharIm2Activity.
 */
class CharImHandler extends Handler {

    static final int MSG_SEND_PENDING = 0x0A;

    private final WeakReference<Activity> mActivity;
    private final String mText;

    CharImHandler(CharImActivity activity) {
        this(activity, activity.pendingText);
    }

    CharImHandler(Activity activity, String text) {
        mActivity = new WeakReference<>(activity);
        mText = text;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Activity activity = mActivity.get();
        // Other message codes are ignored, and so are messages that arrive after the activity has
        // been collected or while it is finishing.
        if (msg.what != MSG_SEND_PENDING || activity == null || activity.isFinishing()) {
            return;
        }
        XhsEmoticonsKeyBoard ekBar = activity.findViewById(R.id.ek_bar);
        if (ekBar != null) {
            ekBar.getEtChat().setText(mText);
            ekBar.getBtnSend().performClick();
        }
    }
}
