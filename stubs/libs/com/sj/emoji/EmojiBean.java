/*
 * Stand-in for AndroidEmoji (XhsEmoticonsKeyboard, not served): com.sj.emoji.EmojiBean, one emoji
 * of the emoticon keyboard: its text (the Unicode emoji inserted into the message).
 */
package com.sj.emoji;

public class EmojiBean {

    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }
}
