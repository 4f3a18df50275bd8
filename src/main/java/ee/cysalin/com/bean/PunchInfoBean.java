/*
 * Holds what a punch view reads: a current timestamp, whether punching is open, the task with its
 * work slots, and the pending punch. It can also fill itself with sample data from the shared
 * testTimes list of HH:mm strings, some prefixed 次日. The builders join that list into the task's
 * work_time and read it in pairs, and each pair becomes one PunchWorkTimeBean with start and end
 * punch records. testTimes must be filled before a task builder runs. punchAdd_after stamps a
 * given record and clears punch_info; punchAdd_noPUnch only clears it.
 */
package ee.cysalin.com.bean;

import ee.cysalin.com.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class PunchInfoBean {
    private long now_time;//当前时间戳
    private boolean end_task;//是否可打卡
    /**
     * task_info and punch_info stay null until a setter or a sample builder fills them.
     */
    private PunchTaskInfo task_info;
    private PunchInfo punch_info;

    public long getNow_time() {
        return now_time;
    }

    public void setNow_time(long now_time) {
        this.now_time = now_time;
    }

    public boolean isEnd_task() {
        return end_task;
    }

    public void setEnd_task(boolean end_task) {
        this.end_task = end_task;
    }

    public PunchTaskInfo getTask_info() {
        return task_info;
    }

    public void setTask_info(PunchTaskInfo task_info) {
        this.task_info = task_info;
    }

    public PunchInfo getPunch_info() {
        return punch_info;
    }

    public void setPunch_info(PunchInfo punch_info) {
        this.punch_info = punch_info;
    }

    //    等待打卡列表数据
    List<String> testTimes = new ArrayList<>();
    /**
     * Each should_time takes its date from here when the time has no 次日 prefix, and from
     * workDatestr_ciri when it has one.
     */
    String workDatestr = "2022-01-21";
    String workDatestr_ciri = "2022-01-10";//次日


    //    调用方式创建不固定类型测试数据
    private void createNoFixTestDate() {
        // Six prefixed entries give three slots, 16:30-16:32, 16:34-16:36 and 16:38-16:40, because
        // the builders consume them in pairs.
        testTimes.add("次日16:30");
        testTimes.add("次日16:32");
        testTimes.add("次日16:34");
        testTimes.add("次日16:36");
        testTimes.add("次日16:38");
        testTimes.add("次日16:40");
        setEnd_task(true);
        // The task is built after testTimes is filled, because createNoFixPunchTaskInfo joins and
        // pairs that list.
        setTask_info(createNoFixPunchTaskInfo());
        // The pending punch is a clock-in for slot id 0, the id the first pair gets in
        // createNoFixWorkingTimeBeans.
        setPunch_info(getTestPunchInfo(true, 0));
    }

    //    调用方式创建固定类型测试数据

    private void createFixTestDate() {
        // Two plain times form one slot, 15:00-16:00, whose should_time values take the
        // workDatestr date.
        testTimes.add("15:00");
        testTimes.add("16:00");
        setEnd_task(true);
        setTask_info(createPunchTaskInfo());
        setPunch_info(null);
    }

    private PunchTaskInfo createNoFixPunchTaskInfo() {
        // Overwrites the bean's own now_time as a side effect, so any earlier timestamp is lost.
        setNow_time(1641803340L);

        PunchTaskInfo info = new PunchTaskInfo();
        info.setDistance(1200);//UnKnow
        info.setName("休息休息");
        info.setTitle("休息休息");
        info.setLon(113.862214);
        info.setLat(22.573078);
        info.setTime_type(2);//0未知,1固定时间,2不固定时间
        // Joins testTimes with a comma after each entry, so [16:30, 16:32] becomes "16:30,16:32,".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < testTimes.size(); i++) {
            buffer.append(testTimes.get(i));
            buffer.append(",");

        }
        // Drops the trailing comma; an empty testTimes makes the end index -1 and this throws.
        String s = buffer.toString().substring(0, buffer.length() - 1);
        info.setWork_time(s);
        info.setWork_date(workDatestr);
        List<String> list = new ArrayList<>();
        list.add("sssss");
        info.setInsurance(list);
        // The slots come from the same list, so work_time (prefixes kept) and working_time
        // (prefixes stripped) list the same times.
        info.setWorking_time(createNoFixWorkingTimeBeans());
        return info;
    }


    private PunchTaskInfo createPunchTaskInfo() {
        // Apart from this timestamp, the coordinates, time_type 1 and the slot builder, this
        // matches createNoFixPunchTaskInfo.
        setNow_time(1642749375L);//2022

        PunchTaskInfo info = new PunchTaskInfo();
        info.setDistance(1200);//UnKnow
        info.setName("休息休息");
        info.setTitle("休息休息");
        info.setLon(113.811001);
        info.setLat(22.688133);
        info.setTime_type(1);//0未知,1固定时间,2不固定时间
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < testTimes.size(); i++) {
            buffer.append(testTimes.get(i));
            buffer.append(",");

        }
        String s = buffer.toString().substring(0, buffer.length() - 1);
        info.setWork_time(s);
        info.setWork_date(workDatestr);
        List<String> list = new ArrayList<>();
        list.add("sssss");
        info.setInsurance(list);
        info.setWorking_time(createWorkingTimeBeans());

        return info;
    }

    /**
     * Reads testTimes two at a time, entry i as a slot's start and i+1 as its end. An odd-length
     * list makes get(i+1) throw on the last entry. Slot ids are the start indexes, so they run 0,
     * 2, 4.
     */
    private List<PunchWorkTimeBean> createNoFixWorkingTimeBeans() {
        List<PunchWorkTimeBean> list = new ArrayList<>();
        for (int i = 0; i < testTimes.size(); i += 2) {


            PunchWorkTimeBean bean = new PunchWorkTimeBean();
            bean.setId(i);
            bean.setStart_time(testTimes.get(i).replace("次日", ""));
            bean.setEnd_time(testTimes.get(i + 1).replace("次日", ""));
            bean.setDuration("1");
            List<PunchTimeBean> list1 = new ArrayList<>();
            PunchTimeBean bean1 = new PunchTimeBean();
            bean1.setAddress("士大夫十大");
            bean1.setImg("");
            bean1.setPunch_time("2011-12-12 12:12:12");
            bean1.setPunch_type(0);
            // For "次日16:30" this gives workDatestr_ciri + " 16:30:00", which is 19 characters, so
            // PunchTimeBean parses it with the seconds pattern.
            bean1.setShould_time((testTimes.get(i).contains("次日") ? workDatestr_ciri : workDatestr) + " " + testTimes.get(i).replace("次日", "") + ":00");


            PunchTimeBean bean2 = new PunchTimeBean();
            bean2.setAddress("大手动");
            bean2.setImg("");
            bean2.setPunch_time("2011-12-12 12:12:12");
            bean2.setPunch_type(0);
            bean2.setShould_time((testTimes.get(i).contains("次日") ? workDatestr_ciri : workDatestr) + " " + testTimes.get(i).replace("次日", "") + ":00");

            // Each slot gets one start record (bean1) and one end record (bean3).
            list1.add(bean1);

            List<PunchTimeBean> list2 = new ArrayList<>();
            PunchTimeBean bean3 = new PunchTimeBean();
            bean3.setAddress("士大夫十大");
            bean3.setImg("");
            bean3.setPunch_time("2011-12-12 12:12:12");
            bean3.setPunch_type(0);
            bean3.setShould_time((testTimes.get(i).contains("次日") ? workDatestr_ciri : workDatestr) + " " + testTimes.get(i).replace("次日", "") + ":00");
            list2.add(bean3);
            bean.setEnd_punchs(list2);
            bean.setStart_punchs(list1);
            list.add(bean);
        }
        return list;
    }

    /**
     * Pairs entries like the non-fixed builder, but with blank placeholder records: a type 0 start
     * at entry i and a type 1 end at entry i+1.
     */
    private List<PunchWorkTimeBean> createWorkingTimeBeans() {

        List<PunchWorkTimeBean> list = new ArrayList<>();
        for (int i = 0; i < testTimes.size(); i += 2) {


            PunchWorkTimeBean bean = new PunchWorkTimeBean();
            bean.setId(i);
            bean.setStart_time(testTimes.get(i).replace("次日", ""));
            bean.setEnd_time(testTimes.get(i + 1).replace("次日", ""));
            bean.setDuration("1");
            List<PunchTimeBean> list1 = new ArrayList<>();
            PunchTimeBean bean1 = new PunchTimeBean();
            bean1.setAddress("");
            bean1.setImg("");
            bean1.setPunch_time("");
            bean1.setPunch_type(0);
            bean1.setShould_time((testTimes.get(i).contains("次日") ? workDatestr_ciri : workDatestr) + " " + testTimes.get(i).replace("次日", "") + ":00");
            list1.add(bean1);
            List<PunchTimeBean> list2 = new ArrayList<>();
            PunchTimeBean bean2 = new PunchTimeBean();
            bean2.setAddress("");
            bean2.setImg("");
            bean2.setPunch_time("");
            bean2.setPunch_type(1);
            // The date is still chosen by testing entry i, so the end takes the start's date even
            // when only the end carries the 次日 prefix.
            bean2.setShould_time((testTimes.get(i).contains("次日") ? workDatestr_ciri : workDatestr) + " " + testTimes.get(i + 1).replace("次日", "") + ":00");
            list2.add(bean2);
            bean.setStart_punchs(list1);
            bean.setEnd_punchs(list2);
            list.add(bean);
        }
        return list;

    }

    /**
     * The slot it points to holds only the id; its times and punch lists stay null.
     */
    public PunchInfo getTestPunchInfo(boolean isUp, int id) {
        PunchInfo info = new PunchInfo();
        info.setPunch_type(isUp ? 0 : 1);//0上班，1下班
        PunchWorkTimeBean bean = new PunchWorkTimeBean();
        bean.setId(id);
        info.setTime_info(bean);
        return info;
    }

    //单个不固定打卡
    public void punchAdd_after(PunchTimeBean punchTimeBean) {
        // Changes the caller's record in place, with a fixed sample address and image.
        punchTimeBean.setAddress("打卡");
        punchTimeBean.setImg("ssss");
        // Formats now_time multiplied by 1000 as HH:mm:ss, so only the time of day is kept; an
        // unset now_time is formatted as 0.
        punchTimeBean.setPunch_time(CommonUtil.getPointTime(getNow_time() * 1000, "HH:mm:ss"));
        // Clears the pending punch once the record is stamped.
        setPunch_info(null);
    }

    /**
     * Drops the pending punch without touching any record.
     */
    public void punchAdd_noPUnch() {
        setPunch_info(null);
    }
}
