/*
 * Collects string keys that sit beside the calls of EmployeeApi, declared as constants inside an
 * annotation type. Every field of an annotation type is implicitly public, static and final, and
 * each initializer here is a literal. Each constant is therefore a compile-time constant that the
 * compiler inlines into the classes that read it, and any of them can serve as a switch case
 * label. The values mix upper, lower and camel case, and some equal an EmployeeApi method name
 * while others do not.
 */
package ee.cysalin.com.api.employer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention leaves the annotation out of the class file, so reflection cannot find it at
 * run time. Reading the constants does not depend on this, because their values are inlined at
 * compile time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EmployeeApiEnum {

    /**
     * The explicit static here, and static final further down, change nothing. Fields written
     * without modifiers, such as EXPERIENCE_EDIT, are just as static and final.
     */
    static String RECRUITMENT_INFO = "recruitment_info";

    static String NEWCREATE = "newCreate";

    /**
     * Holds the same string as NOTICE_LIST, so the two constants are equal. A switch on the value
     * cannot list both as separate case labels, because duplicate labels do not compile.
     */
    static String NOTICE_INFO = "notice_list";


    static String RECRUITMENT_JOIN = "recruitment_join";


    /**
     * This value is upper case. String comparison is case-sensitive, so it matches only the exact
     * text ENABLEORDERS and not the method name enableOrders.
     */
    static String ENABLEORDERS = "ENABLEORDERS";

    String EXPERIENCE_EDIT = "experience_edit";

    String EXPERIENCE_DELETE = "experience_delete";

    /**
     * The value ends in create, matching the /experience/create path, while the EmployeeApi method
     * for that path is named experience_add.
     */
    String EXPERIENCE_CREATE = "experience_create";

    String EXPERIENCE_INFO = "experience_info";

    String EXPERIENCE_LIST = "experience_list";

    String FILTER_DATE = "filter_date";


    static String NOTICE_LIST = "notice_list";


    /**
     * These values differ from the method names: job_sreen against get_job_sreen, and
     * new_get_job_sreen against getJobSreen.
     */
    static final String JOB_SREEN = "job_sreen";

    static final String NEW_GET_JOB_SREEN = "new_get_job_sreen";

    static final String ORDERACCEPT = "ORDERACCEPT";

    static final String GETORDERLIST = "GETORDERLIST";

    static final String GETORDERDETAIL = "GETORDERDETAIL";

    static final String PUNCHADD = "PUNCHADD";

    static final String PUNCHINFO = "PUNCHINFO";

    static final String PUNCHENDTASKQUARY = "PUNCHENDTASKQUARY";

    static final String PUNCHENDTASKSUBMIT = "PUNCHENDTASKSUBMIT";

    static final String PUNCHNEWENDTASKSUBMIT = "PUNCHNEWENDTASKSUBMIT";

    static final String COLLECTADD = "COLLECTADD";

    static final String COLLECTCANCEL = "COLLECTCANCEL";

    static final String COLLECTLIST = "COLLECTLIST";


    static final String CANCELTASK = "CANCELTASK";

    static final String AGREE = "AGREE";

    static final String GETJOBDEMANDS = "GETJOBDEMANDS";

    static final String TASKJOBDEMANDS = "TASKJOBDEMANDS";

    static final String APPEALCREATE = "APPEALCREATE";

    static final String APPEALINFO = "APPEALINFO";

    /**
     * A camel case value with the same text as the EmployeeApi method changeMeetDate.
     */
    static final String CHANGEMEETDATE = "changeMeetDate";

    static final String GETORDERDETAIL_V1 = "GETORDERDETAIL_V1";

    static final String GETORDERDETAIL_V10 = "GETORDERDETAIL_V10";

    static final String cancelremind = "cancelremind";

    static final String assessdetail = "assessdetail";

    static final String assesslist = "assesslist";

    static final String assessadd = "assessadd";

    static final String abnormallist = "abnormallist";

    static final String abnormalinfo = "abnormalinfo";

    static final String RECRUITMENT_CANCEL = "recruitment_cancel";

    /**
     * No EmployeeApi method has this name; the GET on recruitment_new is named recruitment.
     */
    static final String RECRUITMENT_LIST = "recruitment_list";

    static final String myskilllists = "myskilllists";

    static final String medium_order_list = "medium_order_list";

    static final String GET_IS_FEEDBACK = "get_is_feedback";

    static final String medium_cancel_sign_up = "medium_cancel_sign_up";

    static final String set_not_like = "set_not_like";

    static final String OTHER_JOBS = "other_jobs";

    static final String REPORT_POSITION = "report_position";

    static final String GETNEARCOMPANY = "GETNEARCOMPANY";

    static final String medium_recruit_detail = "medium_recruit_detail";

    static final String medium_sign_up = "medium_sign_up";

    static final String recruit_list = "recruit_list";

    static final String invite_list = "invite_list";

    static final String inviteclose = "inviteclose";

    static final String invite_remand = "invite_remand";

    static final String invite_refuse = "invite_refuse";

    static final String invite_accept = "invite_accept";

    static final String INTENTION = "intention";

    static final String POSITION_COLLECT = "position_collect";

    static final String COLLECT_LIST = "collect_list";

    static final String CANCEL_COLLECT = "cancel_collect";

    static final String GET_OTHER_JOBS = "get_other_jobs";

    static final String appealinfo = "appealinfo";

    static final String appealadd = "appealadd";

    /**
     * Ends in s, while the EmployeeApi method for /v1/user-appeal/list is appealList, so the two
     * strings are not equal.
     */
    static final String appealLists = "appealLists";

    static final String CANCELMATCH = "CANCELMATCH";

    static final String GET_PUNCH_INFO = "get_punch_info";

    static final String INTERVIEWS_SIGN = "interviews_sign";

    static final String INTERVIEWS_EVALUATE = "interviews_evaluate";

    static final String INTERVIEWS_LIST = "interviews_list";


    static final String GET_MATCH = "GET_MATCH";

    static final String GET_USER_INFO = "get_user_info";

    static final String GET_MEET_DATE = "get_meet_date";

    static final String DINGORDER = "DINGORDER";

    static final String CHANGEORDER = "CHANGEORDER";

    static final String bestfeedback = "bestfeedback";

    static final String bestlist = "bestlist";

    static final String closeShow = "closeShow";

    static final String QRCODETAKETASK = "QRCODETAKETASK";

    static final String enclosureconfirm = "enclosureconfirm";

    static final String tasksalaryshow = "tasksalaryshow";

    static final String enclosureaddinfo = "enclosureaddinfo";

    /**
     * No EmployeeApi method carries this name.
     */
    static final String im_match = "im_match";
    static final String taskdemand = "taskdemand";

    /**
     * From here to the end, each offline key repeats its EmployeeApi offline method name exactly,
     * all fifteen of them.
     */
    static final String offline_task_end = "offline_task_end";

    static final String offline_task_punch_add = "offline_task_punch_add";

    static final String offline_task_punch_info = "offline_task_punch_info";

    static final String offline_task_info = "offline_task_info";

    static final String offline_task_get_order = "offline_task_get_order";

    static final String offline_task_create = "offline_task_create";

    static final String offline_task_collect_add = "offline_task_collect_add";

    static final String offline_task_collect_remove = "offline_task_collect_remove";

    static final String offline_task_collect_list = "offline_task_collect_list";

    static final String offline_task_cancel = "offline_task_cancel";

    static final String offline_report = "offline_report";

    static final String offline_order_list = "offline_order_list";

    static final String offline_order_info = "offline_order_info";

    static final String offline_order_change = "offline_order_change";

    static final String offline_cancel_match = "offline_cancel_match";
}
