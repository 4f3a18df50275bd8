/*
 * Maps the detail reply of one medium recruitment into read-only fields and four small nested
 * types. There are no setters, so the screen reads only what JSON filled. List getters never
 * return null; they hand back a fresh empty list while the field is unset. The nested position and
 * company objects may be null. Coordinates differ in type: the recruitment's lat and lon are
 * doubles, the company's are strings.
 */
package ee.cysalin.com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one medium recruitment. gender indexes {any, male, female} and settlement_period
 * the pay periods of the screen; distance is in metres. The image and welfare lists read as
 * empty lists while unset. uid, real_name and head_img are the publisher's.
 */
public class IntermediaryDetailBean {

    private int id;
    /**
     * interview_id is separate from id, the recruitment's own key.
     */
    private int interview_id;
    private String title;
    /**
     * getPosition returns null when the reply has no position.
     */
    private PositionBean position;
    private String wages;
    private String info;
    /**
     * For example, gender 2 picks the third entry, female, and 0 is any.
     */
    private int gender;
    private String min_age;
    private String max_age;
    /**
     * settlement_period is an index, so 0 selects the first pay period.
     */
    private int settlement_period;
    private String other_requirement;
    private List<Welfare> welfare;
    /**
     * images, front_images and gather_images all use ImagesBean, each entry a single img string.
     */
    private List<ImagesBean> images;
    private List<ImagesBean> front_images;
    private List<ImagesBean> gather_images;
    /**
     * gather_date and gather_time are separate strings, shown as received.
     */
    private String gather_date;
    private String gather_time;
    private int distance;
    private String province;
    private String city;
    private String area;
    private String address_info;
    /**
     * These are doubles, so a missing coordinate reads 0.0, unlike CompanyBean's empty strings.
     */
    private double lat;
    private double lon;
    private String receiver;
    private String receiver_phone;
    private String created_at;
    private CompanyBean company;
    private int uid;
    private String real_name;
    private String head_img;
    /**
     * un_read_msgs, is_sign_up and status are ints that read 0 when absent.
     */
    private int un_read_msgs;
    private int is_sign_up;
    private int status;
    private String share_link;

    public int getId() {
        return id;
    }

    public int getInterview_id() {
        return interview_id;
    }

    public String getTitle() {
        return title;
    }

    public PositionBean getPosition() {
        return position;
    }

    public String getWages() {
        return wages;
    }

    public String getInfo() {
        return info;
    }

    public int getGender() {
        return gender;
    }

    public String getMin_age() {
        return min_age;
    }

    public String getMax_age() {
        return max_age;
    }

    public int getSettlement_period() {
        return settlement_period;
    }

    public String getOther_requirement() {
        return other_requirement;
    }

    public List<Welfare> getWelfare() {
        // While welfare is null, each call makes a new empty list, so additions are lost. The
        // other list getters behave the same way.
        return welfare == null ? new ArrayList<>() : welfare;
    }

    public List<ImagesBean> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public List<ImagesBean> getFront_images() {
        return front_images == null ? new ArrayList<>() : front_images;
    }

    public List<ImagesBean> getGather_images() {
        return gather_images == null ? new ArrayList<>() : gather_images;
    }

    public String getGather_date() {
        return gather_date;
    }

    public String getGather_time() {
        return gather_time;
    }

    public int getDistance() {
        return distance;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress_info() {
        return address_info;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getCreated_at() {
        return created_at;
    }

    public CompanyBean getCompany() {
        // getCompany returns null when the reply has no company.
        return company;
    }

    public int getUid() {
        return uid;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public int getUn_read_msgs() {
        return un_read_msgs;
    }

    public int getIs_sign_up() {
        return is_sign_up;
    }

    public int getStatus() {
        return status;
    }

    public String getShare_link() {
        return share_link;
    }

    /**
     * Only the position's title is kept.
     */
    public static class PositionBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * One welfare entry, shown by its title.
     */
    public static class Welfare {

        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * One image, given by its img string.
     */
    public static class ImagesBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * lat and lon are strings, empty when unknown.
     */
    public static class CompanyBean {

        /**
         * real_name here is the company's, distinct from the publisher's real_name on the outer
         * bean.
         */
        private String real_name;
        private String name;
        private String province;
        private String city;
        private String area;
        private String address;
        private String lat;
        private String lon;

        public String getReal_name() {
            return real_name;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
