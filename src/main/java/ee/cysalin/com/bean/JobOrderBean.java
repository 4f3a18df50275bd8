/*
 * Home matching answer with the worker's own state and point, the matched order and the account's
 * suspension details. OrderBean and AssessOrdersBean extend QdOrderBean, so matched and assessment
 * orders share the grab-order fields. AbnormalInfoBean nests the violation logs and the assessment
 * orders. Only matching and has_take on AssessOrdersBean can be changed after parsing; everything
 * else is read through getters.
 */
package ee.cysalin.com.bean;

import java.util.List;

/**
 * Home matching result: the worker's point, whether an order was matched (matching 1) and, when the
 * account is abnormal (abnormal_status 1), the suspension and assessment details.
 */
public class JobOrderBean {

    /**
     * The worker's own state, separate from matching, which tells whether an order was found.
     */
    private int status;
    private int matching;
    /**
     * The worker's point; the matched order's position is in OrderBean's own lat and lon.
     */
    private double lat;
    private double lon;
    private int abnormal_status;
    /**
     * Null unless an order was matched, so read it only when matching is 1.
     */
    private OrderBean order;
    /**
     * Null unless the account is abnormal, so check abnormal_status before reading it.
     */
    private AbnormalInfoBean abnormal_info;

    public int getStatus() {
        return status;
    }

    public int getMatching() {
        return matching;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getAbnormal_status() {
        return abnormal_status;
    }

    public OrderBean getOrder() {
        return order;
    }

    public AbnormalInfoBean getAbnormal_info() {
        return abnormal_info;
    }

    /**
     * The matched order: the grab-order fields plus its type and position.
     */
    public static class OrderBean extends QdOrderBean {

        private int type;
        /**
         * Position of the matched order, separate from the worker's point in the outer bean.
         */
        private double lat;
        private double lon;

        public int getType() {
            return type;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    /**
     * Suspension details: show_type 2 shows the frozen period; assess 2 means an assessment is
     * running (assess_info), appeal 1 means an appeal can be filed.
     */
    public static class AbnormalInfoBean {

        private int id;
        private int show_type;
        private int days;
        /**
         * Both frozen-period values are text and are shown as received.
         */
        private String freez_time;
        private String frozen_take_time;
        private int score;
        /**
         * Read assess_info only when this is 2; assess_id and en_assess_num are plain numbers kept
         * alongside it.
         */
        private int assess;
        private int assess_id;
        private int en_assess_num;
        /**
         * Compare with 1 before offering an appeal.
         */
        private int appeal;
        private int appeal_id;
        /**
         * Elements are the nested AbnormalLogsBean, which adds nothing to the shared violation
         * record type.
         */
        private List<AbnormalLogsBean> abnormal_logs;
        /**
         * assess_info, the assess_orders items and orders all use AssessOrdersBean, so status, tid
         * and the grab-order fields read the same way in each.
         */
        private AssessOrdersBean assess_info;
        private List<AssessOrdersBean> assess_orders;
        private AssessOrdersBean orders;

        public int getId() {
            return id;
        }

        public int getShow_type() {
            return show_type;
        }

        public int getDays() {
            return days;
        }

        public String getFreez_time() {
            return freez_time;
        }

        public String getFrozen_take_time() {
            return frozen_take_time;
        }

        public int getScore() {
            return score;
        }

        public int getAssess() {
            return assess;
        }

        public int getAssess_id() {
            return assess_id;
        }

        public int getEn_assess_num() {
            return en_assess_num;
        }

        public int getAppeal() {
            return appeal;
        }

        public int getAppeal_id() {
            return appeal_id;
        }

        public List<AbnormalLogsBean> getAbnormal_logs() {
            return abnormal_logs;
        }

        public AssessOrdersBean getAssess_info() {
            return assess_info;
        }

        public List<AssessOrdersBean> getAssess_orders() {
            return assess_orders;
        }

        public AssessOrdersBean getOrders() {
            return orders;
        }

        /**
         * One violation record.
         */
        public static class AbnormalLogsBean extends ee.cysalin.com.bean.AbnormalLogsBean {
        }

        /**
         * An assessment order (or the assessment itself as assess_info: status 0 waiting, 5
         * generated, 1 taken; tid is its task).
         */
        public static class AssessOrdersBean extends QdOrderBean {

            private int tid;
            private int status;
            /**
             * Times and work are text shown as received; work_days is a count.
             */
            private String generate_time;
            private String task_time;
            private String work_time;
            private String work;
            private int work_days;
            private int matching;
            private int has_take;

            public int getTid() {
                return tid;
            }

            public int getStatus() {
                return status;
            }

            public String getGenerate_time() {
                return generate_time;
            }

            public String getTask_time() {
                return task_time;
            }

            public String getWork_time() {
                return work_time;
            }

            public String getWork() {
                return work;
            }

            public int getWork_days() {
                return work_days;
            }

            public int getMatching() {
                return matching;
            }

            /**
             * One of only two setters in these beans; a change here stays in this object and this
             * class sends it nowhere.
             */
            public void setMatching(int matching) {
                this.matching = matching;
            }

            public int getHas_take() {
                return has_take;
            }

            /**
             * Like setMatching, this lets has_take be updated in place after parsing.
             */
            public void setHas_take(int has_take) {
                this.has_take = has_take;
            }
        }
    }
}
