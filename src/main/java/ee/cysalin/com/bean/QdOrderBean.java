/*
 * Holds one order listing as received: ids, title, township, price and distance as numbers and as
 * display text, a work date and duration, and integer codes for collection, progress, payment,
 * work type, time type, sharing and matching times. It has no logic. Each getter returns its field
 * and each setter overwrites it without validation.
 */
package ee.cysalin.com.bean;

public class QdOrderBean {

    /**
     * other_status : 0
     * price : 100
     * title : 骑手派送
     * id : 14
     * duration : 1时
     * price_text : ¥100
     * township : 底板围
     * collect : 2
     * is_do : 2
     * work_date : 2022-04-27
     * days : 14天44时
     * uid : 0
     * insurance_text : 5分险
     * time_type : 2
     * start_match_time : 0
     * pay_type : 2
     * distance : 555
     * end_match_time : 0
     * work_type : 2
     * staff_match_time : 0
     * distance_text : 555
     */

    private int other_status;
    /**
     * price and price_text are kept apart, and nothing here formats one from the other, so
     * changing price leaves price_text as it was.
     */
    private double price;
    private String title;
    private int id;
    /**
     * duration is a free-form string; duration_text is a separate field with its own accessors and
     * is not derived from it.
     */
    private String duration;
    private String price_text;
    private String township;
    /**
     * collect and is_do are bare int codes with no range checks; is_do_text does not change when
     * is_do is set.
     */
    private int collect;
    private int is_do;
    private String work_date;
    private int days;
    /**
     * uid, like every other int field here, reads 0 until it is set.
     */
    private int uid;

    private String insurance_text;
    /**
     * time_type, pay_type and work_type accept any int; the sample above shows 2 for each.
     */
    private int time_type;
    /**
     * The match-time fields are ints, so any value stored in them must fit in 32 bits.
     */
    private int start_match_time;
    private int pay_type;
    /**
     * distance is a double and distance_text is its own display string; the two are set
     * independently.
     */
    private double distance;
    private int end_match_time;
    private int work_type;
    private int staff_match_time;
    /**
     * The fields from here down have no entry in the sample above, but they are read and written
     * the same way.
     */
    private String work_text;
    private String distance_text;
    private String is_do_text;
    private String duration_text;
    private String share_text;
    /**
     * share_status pairs with share_text as a code beside its text, with no link between them in
     * code.
     */
    private int share_status;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getTime_type() {
        return time_type;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public String getWork_date() {
        return work_date;
    }

    public void setWork_date(String work_date) {
        this.work_date = work_date;
    }

    public int getStart_match_time() {
        return start_match_time;
    }

    public void setStart_match_time(int start_match_time) {
        this.start_match_time = start_match_time;
    }

    public int getStaff_match_time() {
        return staff_match_time;
    }

    public void setStaff_match_time(int staff_match_time) {
        this.staff_match_time = staff_match_time;
    }

    public int getEnd_match_time() {
        return end_match_time;
    }

    public void setEnd_match_time(int end_match_time) {
        this.end_match_time = end_match_time;
    }

    public String getTownship() {
        return township;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public int getOther_status() {
        return other_status;
    }

    public void setOther_status(int other_status) {
        this.other_status = other_status;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getIs_do() {
        return is_do;
    }

    public void setIs_do(int is_do) {
        this.is_do = is_do;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getWork_type() {
        return work_type;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getDuration_text() {
        return duration_text;
    }

    public void setDuration_text(String duration_text) {
        this.duration_text = duration_text;
    }

    public String getWork_text() {
        return work_text;
    }

    public void setWork_text(String work_text) {
        this.work_text = work_text;
    }

    public String getInsurance_text() {
        return insurance_text;
    }

    public void setInsurance_text(String insurance_text) {
        this.insurance_text = insurance_text;
    }

    public String getIs_do_text() {
        return is_do_text;
    }

    public void setIs_do_text(String is_do_text) {
        this.is_do_text = is_do_text;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getDistance_text() {
        return distance_text;
    }

    public void setDistance_text(String distance_text) {
        this.distance_text = distance_text;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
