/*
 * Builds the chat input bar in code on top of SoftKeyboardSizeWatchLayout. initView adds the text
 * field, the function button and the send button to the row. It then hangs the hidden function
 * panel after the row, holding the emoji grid and the add keys. fuctionBtnClick, OnSoftPop and the
 * back-key handler all switch the same panel, so that the panel and the soft keyboard are never
 * both left open. canSend and showEditTip control the field's enabled state and hint for the
 * screen.
 */
package ee.cysalin.com.util.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.sj.emoji.EmojiBean;

import ee.cysalin.com.util.eventbus.EventBusManager;
import ee.cysalin.com.util.keyboard.widget.EmoticonClickListener;
import ee.cysalin.com.util.keyboard.widget.SimpleCommonUtils;
import ee.cysalin.com.util.keyboard.widget.SoftKeyboardSizeWatchLayout;

/**
 * The input bar of the chat screens: a text field, the function button and the send button in a
 * row, and under it the function panel, opened and closed by the function button in place of the
 * soft keyboard: an emoji grid (a tap inserts the emoji at the cursor) and, unless
 * setNot_show_add(true), the "图片" / "拍摄" keys, which post those EventBus keys for the screen to
 * pick or take a photo. The screen's OnSoftPop / OnSoftClose are passed on here.
 */
public class XhsEmoticonsKeyBoard extends SoftKeyboardSizeWatchLayout implements SoftKeyboardSizeWatchLayout.OnResizeListener {

    /**
     * Each string is both the key's label and the EventBus event posted on a tap, so changing a
     * label changes what subscribers receive.
     */
    private static final String[] ADD_KEYS = {"图片", "拍摄"};

    private EditText etChat;
    private TextView btnSend;
    private TextView viewFuctionBtn;
    private LinearLayout lyFunction;
    private LinearLayout lyAdd;
    /**
     * Restored by canSend(true). Because it is empty, enabling sending removes any tip left by
     * showEditTip.
     */
    private CharSequence defaultHint = "";

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout bar = addInputRow();
        // The row's parent must be a LinearLayout or the cast fails. The function panel is
        // appended to it, so it comes after the row.
        LinearLayout root = (LinearLayout) bar.getParent();
        int padding = ConvertUtils.dp2px(8);

        etChat = addChatField(bar);
        // The chat field may grow to four lines before it scrolls.
        etChat.setMaxLines(4);

        viewFuctionBtn = new TextView(context);
        viewFuctionBtn.setText("☺");
        viewFuctionBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        viewFuctionBtn.setGravity(Gravity.CENTER);
        viewFuctionBtn.setPadding(padding, 0, padding, 0);
        viewFuctionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fuctionBtnClick();
            }
        });
        // The views are added in order, so the row reads text field, function button, send button
        // from left to right.
        bar.addView(viewFuctionBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        btnSend = new TextView(context);
        btnSend.setText("发送");
        btnSend.setTextColor(Color.WHITE);
        btnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btnSend.setGravity(Gravity.CENTER);
        btnSend.setBackgroundColor(Color.parseColor("#1e8dff"));
        btnSend.setPadding(ConvertUtils.dp2px(12), ConvertUtils.dp2px(6), ConvertUtils.dp2px(12), ConvertUtils.dp2px(6));
        bar.addView(btnSend, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        lyFunction = new LinearLayout(context);
        lyFunction.setOrientation(LinearLayout.VERTICAL);
        // The panel starts closed and is opened only by fuctionBtnClick.
        lyFunction.setVisibility(GONE);
        root.addView(lyFunction, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView emoticons = new GridView(context);
        emoticons.setNumColumns(7);
        emoticons.setAdapter(SimpleCommonUtils.getCommonAdapter(context, new EmoticonClickListener() {
            @Override
            public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
                if (isDelBtn) {
                    // This removes one code point before the cursor, so a two-char emoji goes in
                    // one tap.
                    SimpleCommonUtils.delClick(etChat);
                } else if (o instanceof EmojiBean) {
                    Editable editable = etChat.getText();
                    // getSelectionStart is -1 when the field has no cursor, so the emoji then goes
                    // in at position 0. Taps on any object other than an EmojiBean are ignored.
                    editable.insert(Math.max(0, etChat.getSelectionStart()), ((EmojiBean) o).emoji);
                }
            }
        }));
        // The grid is fixed at 180 dp. The 57 cells of 44 dp fill 9 rows of 7 (396 dp), so the
        // grid scrolls.
        lyFunction.addView(emoticons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(180)));

        lyAdd = new LinearLayout(context);
        lyAdd.setOrientation(LinearLayout.HORIZONTAL);
        for (final String key : ADD_KEYS) {
            TextView item = new TextView(context);
            item.setText(key);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            item.setTextColor(Color.parseColor("#222222"));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding * 2, padding, padding * 2);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel closes before the event is posted, so the screen handling "图片" or
                    // "拍摄" finds the input bar already collapsed.
                    lyFunction.setVisibility(GONE);
                    EventBusManager.post(key);
                }
            });
            // A width of 0 with weight 1 gives each key an equal share of the row, half each for
            // the two keys.
            lyAdd.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        lyFunction.addView(lyAdd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public EditText getEtChat() {
        return etChat;
    }

    public View getBtnSend() {
        return btnSend;
    }

    public View getViewFuctionBtn() {
        return viewFuctionBtn;
    }

    /**
     * true hides the "图片" / "拍摄" keys of the function panel.
     */
    public void setNot_show_add(boolean not_show_add) {
        // Only the add keys are hidden; the emoji grid stays in the panel.
        lyAdd.setVisibility(not_show_add ? GONE : VISIBLE);
    }

    /**
     * Opens the function panel in place of the soft keyboard, or closes it and brings the
     * keyboard back to the text field.
     */
    public void fuctionBtnClick() {
        if (lyFunction.getVisibility() == VISIBLE) {
            lyFunction.setVisibility(GONE);
            // The field takes focus first because the soft keyboard is shown for the focused view.
            etChat.requestFocus();
            KeyboardUtils.showSoftInput(etChat);
        } else {
            // The keyboard is hidden before the panel is shown, so the two do not overlap.
            KeyboardUtils.hideSoftInput(etChat);
            lyFunction.setVisibility(VISIBLE);
        }
    }

    /**
     * false disables typing, the function button and sending; true enables them and puts the
     * field's hint back.
     */
    public void canSend(boolean canSend) {
        etChat.setEnabled(canSend);
        btnSend.setEnabled(canSend);
        viewFuctionBtn.setEnabled(canSend);
        if (canSend) {
            etChat.setHint(defaultHint);
        } else {
            // Disabling closes the panel but leaves the hint unchanged. The two-argument canSend
            // sets the reason afterwards.
            lyFunction.setVisibility(GONE);
        }
    }

    /**
     * As canSend(boolean); when sending is off, msg (if any) is shown in the field as the reason.
     */
    public void canSend(boolean canSend, String msg) {
        canSend(canSend);
        // A null or empty msg leaves whatever hint the field already had.
        if (!canSend && !TextUtils.isEmpty(msg)) {
            showEditTip(msg);
        }
    }

    /**
     * Shows tip as the empty field's hint, e.g. why sending is off.
     */
    public void showEditTip(String tip) {
        etChat.setHint(tip);
    }

    /**
     * The soft keyboard came up: it takes the function panel's place.
     */
    @Override
    public void OnSoftPop(int height) {
        lyFunction.setVisibility(GONE);
    }

    /**
     * The soft keyboard went down; the function panel stays as it is.
     */
    @Override
    public void OnSoftClose() {
    }

    /**
     * In full screen the back key first closes an open function panel: true when it did.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && lyFunction.getVisibility() == VISIBLE) {
            // Only the ACTION_DOWN of the back key is consumed. Its ACTION_UP then finds the panel
            // gone and returns false.
            lyFunction.setVisibility(GONE);
            return true;
        }
        return false;
    }
}
