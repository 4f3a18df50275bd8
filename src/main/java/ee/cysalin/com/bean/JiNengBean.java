/*
 * Carries skill data in two shapes: a single label with its level, or the myskilllists answer with
 * the total, the description and one ListsBean per label. Every value is read through getters
 * only.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * A skill label with its level. As the myskilllists answer it also carries the skill total, its
 * description and the per-label progress lists.
 */
public class JiNengBean {

    private String label_name;
    private int level;
    private int skill_total;
    private String skill_desc;
    private List<ListsBean> lists;

    public String getLabel_name() {
        return label_name;
    }

    public int getLevel() {
        return level;
    }

    public int getSkill_total() {
        return skill_total;
    }

    public String getSkill_desc() {
        return skill_desc;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * Progress of one skill: level and durations are text; duration and next_duration are numbers
     * as strings.
     */
    public static class ListsBean {

        private String level;
        private String label_name;
        /**
         * Numbers arrive as text, so parse them before comparing with next_duration; compared as
         * strings, "9" sorts after "10".
         */
        private String duration;
        private String next_duration;

        public String getLevel() {
            return level;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getDuration() {
            return duration;
        }

        public String getNext_duration() {
            return next_duration;
        }
    }
}
