/*
 * Describes the punch state of an offline task: the server's current time, the title and work
 * hours as text, the target point with its allowed range, an early-leave flag and the list of
 * working windows. Each window nests the punch possible now and the punches already made, and sits
 * in a single-layout adapter. now_time and a window's can_punch_info bounds are both epoch
 * seconds, so comparing them shows whether the current moment is inside the allowed range.
 */
package ee.cysalin.com.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Punch state of an offline task: now_time is the server time (epoch seconds), distance the allowed
 * range in metres, end_task whether the worker may leave early.
 */
public class TaskPunchInfo {

    private long now_time;
    private String title;
    private String work_date;
    private String work_time;
    private double lat;
    private double lon;
    /**
     * A double here, unlike the int in the other punch beans, so fractional metres survive
     * parsing.
     */
    private double distance;
    /**
     * false when the key is absent.
     */
    private boolean end_task;
    /**
     * Null when the key is absent.
     */
    private List<WorkingTimeBean> working_time;

    public long getNow_time() {
        return now_time;
    }

    public String getTitle() {
        return title;
    }

    public String getWork_date() {
        return work_date;
    }

    public String getWork_time() {
        return work_time;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getDistance() {
        return distance;
    }

    public boolean isEnd_task() {
        return end_task;
    }

    public List<WorkingTimeBean> getWorking_time() {
        return working_time;
    }

    /**
     * One working window: can_punch_status 1 means a punch is possible now (can_punch_info says
     * which); punch_info lists the punches done.
     */
    public static class WorkingTimeBean implements MultiItemEntity {

        private String start_time;
        private String end_time;
        /**
         * Reads 0 when absent, which is not the value 1 named above; can_punch_info is meaningful
         * only when the status is 1.
         */
        private int can_punch_status;
        private CanPunchInfoBean can_punch_info;
        /**
         * Can hold several rounds, and each round fills up and down on its own.
         */
        private List<PunchInfoBean> punch_info;

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getCan_punch_status() {
            return can_punch_status;
        }

        public CanPunchInfoBean getCan_punch_info() {
            return can_punch_info;
        }

        public List<PunchInfoBean> getPunch_info() {
            return punch_info;
        }

        /**
         * OrderOfflineSingeAdapter registers only item type 0.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * The punch possible now: punch_type 0 on duty, 1 off duty, allowed from start_time to
         * end_time (epoch seconds).
         */
        public static class CanPunchInfoBean {

            /**
             * Example: with start_time 1000 and end_time 1600, a now_time of 1200 is inside the
             * range and 1700 is past it.
             */
            private long start_time;
            private long end_time;
            /**
             * Reads 0 when absent, which counts as on duty.
             */
            private int punch_type;

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public int getPunch_type() {
                return punch_type;
            }
        }

        /**
         * One round of punches: up is the sign-in, down the sign-out; either may be null.
         */
        public static class PunchInfoBean {

            private UpBean up;
            private DownBean down;

            public UpBean getUp() {
                return up;
            }

            public DownBean getDown() {
                return down;
            }

            /**
             * A sign-in punch.
             */
            public static class UpBean extends PunchTimeBean {
            }

            /**
             * A sign-out punch.
             */
            public static class DownBean extends PunchTimeBean {
            }
        }
    }
}
