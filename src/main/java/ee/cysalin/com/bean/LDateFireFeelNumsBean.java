/*
 * Mutable set of counters: each setter overwrites one value, and readers take the list counts by
 * index, for example get(1) for talent.
 */
package ee.cysalin.com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread and list counters shared through FireFeelNumLiveDate. fireFeelNums holds the four list
 * counts in tab order (boss, talent, black_boss, blacklist) and starts as an empty list, never
 * null.
 */
public class LDateFireFeelNumsBean {

    private List<Integer> fireFeelNums = new ArrayList<>();
    private int messageUnReadNum;
    private int yaoqingUnReadNum;
    private int chatUnReadNum;

    public List<Integer> getFireFeelNums() {
        return fireFeelNums;
    }

    /**
     * Replaces the whole list. The new list must keep the order boss, talent, black_boss,
     * blacklist because readers index it by position, and passing null undoes the empty start.
     */
    public void setFireFeelNums(List<Integer> fireFeelNums) {
        this.fireFeelNums = fireFeelNums;
    }

    public int getMessageUnReadNum() {
        return messageUnReadNum;
    }

    public void setMessageUnReadNum(int messageUnReadNum) {
        this.messageUnReadNum = messageUnReadNum;
    }

    public int getYaoqingUnReadNum() {
        return yaoqingUnReadNum;
    }

    public void setYaoqingUnReadNum(int yaoqingUnReadNum) {
        this.yaoqingUnReadNum = yaoqingUnReadNum;
    }

    public void setChatUnReadNum(int chatUnReadNum) {
        this.chatUnReadNum = chatUnReadNum;
    }
}
