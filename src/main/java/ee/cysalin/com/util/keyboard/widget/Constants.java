package ee.cysalin.com.util.keyboard.widget;

/**
 * The kinds of emoticon click an EmoticonClickListener is told about.
 */
public class Constants {

    /**
     * A text emoji, inserted into the input.
     */
    public static final int EMOTICON_CLICK_TEXT = 1;

    /**
     * A big picture emoticon, sent on its own.
     */
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
}
