/*
 * Builds the emoji grid shared by the keyboards and the edits its keys make. getCommonAdapter
 * turns the code points from EMOJI_FIRST to EMOJI_LAST into emoji strings, adds a delete cell at
 * the end and reports taps to the listener. delClick is the matching deletion for the delete key.
 * initEmoticonsEditText sets up a single-line field whose action key sends.
 */
package ee.cysalin.com.util.keyboard.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji set of the emoticon keyboards and what its keys do to an input.
 */
public class SimpleCommonUtils {

    /**
     * The smileys U+1F600 to U+1F637.
     */
    private static final int EMOJI_FIRST = 0x1F600;
    private static final int EMOJI_LAST = 0x1F637;
    /**
     * The label drawn in the last cell, the one whose item is null.
     */
    private static final String DELETE_KEY = "⌫";

    /**
     * An input that sends from the soft keyboard's action key: one line, action "send".
     */
    public static void initEmoticonsEditText(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // Setting a single line makes the action key send, where a multi-line field would give a
        // new line.
        editText.setSingleLine(true);
    }

    /**
     * The adapter of an emoticon grid: one cell per emoji (EmojiBean) and a delete key last. A tap
     * tells listener (emoji, Constants.EMOTICON_CLICK_TEXT, false), or (null,
     * Constants.EMOTICON_CLICK_TEXT, true) for the delete key.
     */
    public static BaseAdapter getCommonAdapter(final Context context, final EmoticonClickListener listener) {
        final List<EmojiBean> emojis = new ArrayList<>();
        // The range is inclusive: 0x1F600 to 0x1F637 gives 56 emojis. Each code point lies above
        // U+FFFF, so toChars returns two chars for it.
        for (int codePoint = EMOJI_FIRST; codePoint <= EMOJI_LAST; codePoint++) {
            emojis.add(new EmojiBean(new String(Character.toChars(codePoint))));
        }
        return new BaseAdapter() {
            @Override
            public int getCount() {
                // The extra cell is the delete key, so 56 emojis give a count of 57.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // Positions past the emojis return null, which marks the delete cell in getView.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused; all of its properties and its listener are set
                // again below, since it may have shown another position.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(44)));
                final EmojiBean bean = (EmojiBean) getItem(position);
                cell.setText(bean != null ? bean.emoji : DELETE_KEY);
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The delete cell passes a null bean and isDelBtn true. Both kinds
                            // report EMOTICON_CLICK_TEXT.
                            listener.onEmoticonClick(bean, Constants.EMOTICON_CLICK_TEXT, bean == null);
                        }
                    }
                });
                return cell;
            }
        };
    }

    /**
     * The delete key: removes the character (a whole emoji) before the cursor.
     */
    public static void delClick(EditText editText) {
        Editable editable = editText.getText();
        int end = editText.getSelectionStart();
        // A cursor at 0, or no cursor (-1), leaves nothing to delete.
        if (editable == null || end <= 0) {
            return;
        }
        // The start is found by stepping back one code point, not one char. With "a😀" and the
        // cursor at 3, the start is 1, so both chars of the emoji go together.
        int start = Character.offsetByCodePoints(editable, end, -1);
        editable.delete(start, end);
    }
}
