/*
 * Read-only choice option: text is displayed and select is the value sent back when the option is
 * picked.
 */
package ee.cysalin.com.bean;

/**
 * One option of a chat choice card: the text shown and the select value sent back.
 */
public class MsgItemBean {

    private String text;
    private String select;

    public String getText() {
        return text;
    }

    public String getSelect() {
        return select;
    }
}
