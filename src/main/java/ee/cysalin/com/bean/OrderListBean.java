/*
 * Read-only order row for the order adapters; its one piece of logic turns status into a view
 * type. Times, salary, address and appeal data are read straight from the fields.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One order in the worker's order lists and the company order list. Its fields carry the same JSON
 * keys as OrderDetailBean, but time_type is a number here and section_time holds SectionTimeBean,
 * so it does not extend that class. status: -1 cancelled, 0 waiting for confirmation, 3 waiting to
 * start, 4 working, 5 waiting for settlement, 6 waiting for agreement, 7 waiting for payout, 1
 * completed.
 */
public class OrderListBean implements MultiItemEntity {

    private int id;
    private int oid;
    private int uid;
    private String title;
    private int status;
    private int time_type;
    private int pay_type;
    private int work_days;
    private String grab_orders_tip;
    /**
     * Starts empty; the adapters read it without a null check.
     */
    private List<String> label_list = new ArrayList<>();
    private String work_date;
    private String work_time;
    private String work;
    /**
     * A double, so sums can carry rounding error, for example 0.1 + 0.2 gives 0.30000000000000004;
     * format the value before display.
     */
    private double price;
    /**
     * Arrives as ready-to-show text, separate from the numeric work address coordinates.
     */
    private String distance;
    private int number;
    private int match_number;
    /**
     * Kept as long so that values beyond the int range, such as 3000000000, fit without overflow;
     * display_service_time works the same way.
     */
    private long start_time;
    private long display_service_time;
    private List<SectionTimeBean> section_time;
    /**
     * Each inner list is a group of strings whose size the class does not fix, so check sizes
     * before indexing; off_work has the same shape.
     */
    private List<List<String>> go_work;
    private List<List<String>> off_work;
    private WorkSalaryInfo work_salary_info;
    /**
     * A boolean, so it is read with isInsurance rather than a get method.
     */
    private boolean insurance;
    private int is_assess;
    private String cancel_type;
    private String cancel_date;
    private int is_talent;
    private int is_blacklist;
    private String address;
    private String company_name;
    private String contact_ren_phone;
    /**
     * Work address position as numbers, unlike distance, which is text.
     */
    private double work_address_lat;
    private double work_address_lon;
    private AppealBean appeal;
    /**
     * appeal_able and has_appeal are separate int flags; appeal holds the appeal details when
     * there is one.
     */
    private int appeal_able;
    private int has_appeal;

    public int getId() {
        return id;
    }

    public int getOid() {
        return oid;
    }

    public int getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public int getTime_type() {
        return time_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getWork_days() {
        return work_days;
    }

    public String getGrab_orders_tip() {
        return grab_orders_tip;
    }

    public List<String> getLabel_list() {
        return label_list;
    }

    public String getWork_date() {
        return work_date;
    }

    public String getWork_time() {
        return work_time;
    }

    public String getWork() {
        return work;
    }

    public double getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }

    public int getNumber() {
        return number;
    }

    public int getMatch_number() {
        return match_number;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getDisplay_service_time() {
        return display_service_time;
    }

    public List<SectionTimeBean> getSection_time() {
        return section_time;
    }

    public List<List<String>> getGo_work() {
        return go_work;
    }

    public List<List<String>> getOff_work() {
        return off_work;
    }

    public WorkSalaryInfo getWork_salary_info() {
        return work_salary_info;
    }

    public boolean isInsurance() {
        return insurance;
    }

    public int getIs_assess() {
        return is_assess;
    }

    public String getCancel_type() {
        return cancel_type;
    }

    public String getCancel_date() {
        return cancel_date;
    }

    public int getIs_talent() {
        return is_talent;
    }

    public int getIs_blacklist() {
        return is_blacklist;
    }

    public String getAddress() {
        return address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContact_ren_phone() {
        return contact_ren_phone;
    }

    public double getWork_address_lat() {
        return work_address_lat;
    }

    public double getWork_address_lon() {
        return work_address_lon;
    }

    public AppealBean getAppeal() {
        return appeal;
    }

    public int getAppeal_able() {
        return appeal_able;
    }

    public int getHas_appeal() {
        return has_appeal;
    }

    /**
     * The OrderAdapter view type: the status, except that waiting for payout (7) shares the layout of
     * waiting for agreement (6). Company orders (status 0) give type 0, the one CompanyOrdersAdapter
     * registers.
     */
    @Override
    public int getItemType() {
        // Traced: status 7 gives 6, status 4 gives 4, and a cancelled order (-1) gives -1, because
        // every value except 7 passes through unchanged.
        return status == 7 ? 6 : status;
    }
}
