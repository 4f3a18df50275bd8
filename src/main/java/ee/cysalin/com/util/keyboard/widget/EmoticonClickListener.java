package ee.cysalin.com.util.keyboard.widget;

/**
 * A tap in the emoticon grid.
 */
public interface EmoticonClickListener {
    /**
     * @param o          the emoticon tapped (a com.sj.emoji.EmojiBean or an EmoticonEntity), null
     *                   for the delete key
     * @param actionType one of the Constants.EMOTICON_CLICK_* kinds
     * @param isDelBtn   true for the delete key
     */
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
