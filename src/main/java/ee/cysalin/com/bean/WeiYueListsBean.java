/*
 * Plain data holder for one tier row: an id, a string code, a numeric level with its display text,
 * a score amount, a close explanation and day count, plus min and max bounds for score and days.
 * It implements Serializable, and all its fields are ints or Strings, so instances can be written
 * out with Java serialization as they are. The accessors store and return values unchanged, and
 * nothing in the class relates a min to its max.
 */
package ee.cysalin.com.bean;

import java.io.Serializable;

public class WeiYueListsBean implements Serializable {

    /**
     * id : 1
     * code : ABNORMAL_SIGN
     * level : 1
     * level_text : 一档
     * score_num : 12
     * close_explain : 扣完 12 信用分
     * close_day : 3
     * score_operation : 0
     * score_num_max : 0
     * score_num_min : 0
     * close_day_min : 0
     * close_day_max : 0
     */

    private int id;
    private String code;
    private int level;
    private String level_text;
    /**
     * Kept as a String, although the sample shows a number and the score bounds below are ints, so
     * comparing it against them needs parsing first.
     */
    private String score_num;
    private String close_explain;
    private int close_day;
    private int score_operation;
    /**
     * The score bounds and the day bounds all default to 0 when unset, which is also the sample
     * value, so a zero alone cannot tell an unset bound from a real one.
     */
    private int score_num_max;
    private int score_num_min;
    private int close_day_min;
    private int close_day_max;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getClose_explain() {
        return close_explain;
    }

    public void setClose_explain(String close_explain) {
        this.close_explain = close_explain;
    }

    public int getScore_operation() {
        return score_operation;
    }

    public void setScore_operation(int score_operation) {
        this.score_operation = score_operation;
    }

    public int getClose_day_min() {
        return close_day_min;
    }

    public void setClose_day_min(int close_day_min) {
        this.close_day_min = close_day_min;
    }

    public int getClose_day_max() {
        return close_day_max;
    }

    public void setClose_day_max(int close_day_max) {
        this.close_day_max = close_day_max;
    }

    public int getScore_num_min() {
        return score_num_min;
    }

    public void setScore_num_min(int score_num_min) {
        this.score_num_min = score_num_min;
    }

    public int getScore_num_max() {
        return score_num_max;
    }

    public void setScore_num_max(int score_num_max) {
        this.score_num_max = score_num_max;
    }

    public String getLevel_text() {
        return level_text;
    }

    public void setLevel_text(String level_text) {
        this.level_text = level_text;
    }

    public String getScore_num() {
        return score_num;
    }

    public void setScore_num(String score_num) {
        this.score_num = score_num;
    }

    public int getClose_day() {
        return close_day;
    }

    public void setClose_day(int close_day) {
        this.close_day = close_day;
    }
}
