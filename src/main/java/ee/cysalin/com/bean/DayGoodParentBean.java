/*
 * Wraps a list of DayGoodBean items with two ints, best_id and total. getList returns the stored
 * list as is, which is null when unset.
 */
package ee.cysalin.com.bean;

import java.util.List;

public class DayGoodParentBean {
    private int best_id;
    private int total;
    private List<DayGoodBean> list;

    public int getBest_id() {
        return best_id;
    }

    public void setBest_id(int best_id) {
        this.best_id = best_id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DayGoodBean> getList() {
        return list;
    }

    public void setList(List<DayGoodBean> list) {
        this.list = list;
    }
}
