/*
 * Builds the chat-room input bar in code on top of SoftKeyboardSizeWatchLayout. initView adds the
 * room button, the hidden text field and the hidden emoticon button to the row, then hangs the
 * hidden emoticon grid after it. isRoomOpen decides whether the room button calls openRoom or
 * hideRoom. The emoticon button swaps the grid and the soft keyboard the same way the function
 * button of XhsEmoticonsKeyBoard does. The grid stays empty until setAdapter is called.
 */
package ee.cysalin.com.util.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;

import ee.cysalin.com.util.keyboard.widget.SoftKeyboardSizeWatchLayout;

/**
 * The input bar of the order chat room (danmu): the room button (btn_openOrCloseRoom) opens the
 * room's input, a text field with the emoticon button (btnFack), and closes it again; the
 * emoticon button shows the emoticon grid whose adapter the screen sets (setAdapter) in place of
 * the soft keyboard. The room starts closed.
 */
public class XhsEmoticonsKeyBoardChatRoom extends SoftKeyboardSizeWatchLayout {

    /**
     * Both buttons are public fields, so a screen can reach them directly, for example to call
     * btnFack.setEnabled(true) after closeRoom.
     */
    public TextView btn_openOrCloseRoom;
    public TextView btnFack;

    private EditText etChat;
    private GridView gvEmoticons;
    /**
     * False at construction, matching the hidden field and emoticon button; only openRoom and
     * hideRoom change it.
     */
    private boolean isRoomOpen;

    public XhsEmoticonsKeyBoardChatRoom(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoardChatRoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout bar = addInputRow();
        // The row's parent must be a LinearLayout or the cast fails; the emoticon grid is appended
        // to it after the row.
        LinearLayout root = (LinearLayout) bar.getParent();
        int padding = ConvertUtils.dp2px(8);

        btn_openOrCloseRoom = new TextView(context);
        btn_openOrCloseRoom.setText("聊天室");
        btn_openOrCloseRoom.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn_openOrCloseRoom.setTextColor(Color.parseColor("#1e8dff"));
        btn_openOrCloseRoom.setPadding(0, 0, padding, 0);
        btn_openOrCloseRoom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows isRoomOpen rather than the field's visibility, so the two
                // must be changed together, as openRoom and hideRoom do.
                if (isRoomOpen) {
                    hideRoom();
                } else {
                    openRoom();
                }
            }
        });
        bar.addView(btn_openOrCloseRoom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        etChat = addChatField(bar);
        etChat.setVisibility(GONE);

        btnFack = new TextView(context);
        btnFack.setText("☺");
        btnFack.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        btnFack.setGravity(Gravity.CENTER);
        btnFack.setPadding(padding, 0, 0, 0);
        btnFack.setVisibility(GONE);
        btnFack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The grid and the soft keyboard are swapped. The field takes focus before the
                // keyboard is shown, and the keyboard is hidden before the grid appears.
                if (gvEmoticons.getVisibility() == VISIBLE) {
                    gvEmoticons.setVisibility(GONE);
                    etChat.requestFocus();
                    KeyboardUtils.showSoftInput(etChat);
                } else {
                    KeyboardUtils.hideSoftInput(etChat);
                    gvEmoticons.setVisibility(VISIBLE);
                }
            }
        });
        bar.addView(btnFack, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        gvEmoticons = new GridView(context);
        gvEmoticons.setNumColumns(7);
        gvEmoticons.setVisibility(GONE);
        // There is no adapter yet, so the grid shows nothing until setAdapter is called.
        root.addView(gvEmoticons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(180)));
    }

    public EditText getEtChat() {
        return etChat;
    }

    /**
     * The adapter of the emoticon grid, e.g. SimpleCommonUtils.getCommonAdapter.
     */
    public void setAdapter(ListAdapter adapter) {
        gvEmoticons.setAdapter(adapter);
    }

    private void openRoom() {
        isRoomOpen = true;
        etChat.setVisibility(VISIBLE);
        btnFack.setVisibility(VISIBLE);
        // Only focus is requested; the soft keyboard is not shown, and a button disabled by
        // closeRoom stays disabled.
        etChat.requestFocus();
    }

    /**
     * Closes the room's input and emoticon grid, hides the soft keyboard and disables the
     * emoticon button (re-enabled with btnFack.setEnabled(true)).
     */
    public void closeRoom() {
        hideRoom();
        // Unlike a tap on the room button, which only hides the room, this also disables the
        // emoticon button.
        btnFack.setEnabled(false);
    }

    private void hideRoom() {
        isRoomOpen = false;
        // The grid is hidden too, so reopening the room starts with the field and no grid.
        gvEmoticons.setVisibility(GONE);
        etChat.setVisibility(GONE);
        btnFack.setVisibility(GONE);
        KeyboardUtils.hideSoftInput(etChat);
    }

    /**
     * In full screen the back key first closes an open emoticon grid: true when it did.
     */
    public boolean dispatchKeyEventInFullScreen(KeyEvent event) {
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN && gvEmoticons.getVisibility() == VISIBLE) {
            // Only the ACTION_DOWN of the back key is consumed. Its ACTION_UP then finds the grid
            // gone and returns false.
            gvEmoticons.setVisibility(GONE);
            return true;
        }
        return false;
    }
}
