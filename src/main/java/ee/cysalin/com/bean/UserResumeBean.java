/*
 * Holds the worker's resume as read-only parsed data: the profile fields plus lists of active
 * areas, skills and interviews, each list null when absent. Skill reuses JiNengBean's fields and
 * adds a single adapter item type, so it can be bound directly to the skill adapter.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The worker's resume: profile, active areas, skills and interviews.
 */
public class UserResumeBean {

    private String head_img;
    private String real_name;
    private String gender;
    /**
     * A double that reads 0.0 when absent, so it is formatted before display.
     */
    private double credit_score;
    private String self_desc;
    private List<ActiveAddressBean> active_address;
    private List<Skill> skill;
    /**
     * The interviews field holds ExperienceBean items, so the field name and the type name differ.
     */
    private List<ExperienceBean> interviews;

    public String getHead_img() {
        return head_img;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getGender() {
        return gender;
    }

    public double getCredit_score() {
        return credit_score;
    }

    public String getSelf_desc() {
        return self_desc;
    }

    public List<ActiveAddressBean> getActive_address() {
        return active_address;
    }

    public List<Skill> getSkill() {
        return skill;
    }

    public List<ExperienceBean> getInterviews() {
        return interviews;
    }

    /**
     * An area where the worker is active.
     */
    public static class ActiveAddressBean {

        /**
         * City, district and township are separate text fields, and any of them may be null.
         */
        private String city;
        private String district;
        private String township;

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getTownship() {
            return township;
        }
    }

    /**
     * A skill label with its level, shown by SkillAdapter.
     */
    public static class Skill extends JiNengBean implements MultiItemEntity {
        /**
         * SkillAdapter registers only item type 0.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
