/*
 * String constants that ServiceApiRequest sets as tags on each callback before a request starts,
 * so a callback can tell which request a result or error came from; most values equal the name of
 * the request method that uses them.
 */
package ee.cysalin.com.api.service;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation itself at compile time; the fields are implicitly static
 * final compile-time strings, so they are inlined wherever they are read.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ServiceApiEnum {

    String INDUSTRY_LABEL = "industry_label";//获取行业标签
    String JOB_LABELS = "job_labels";//获取工作标记
    String transfer_config = "transfer_config";//获取转账配置
    String transfer_users = "transfer_users";//获取调换人
    String AUTH2 = "AUTH2";
    String JOB_CHECK = "job_check";//操作工作 抢单检测
    String JOB_INFO = "job_info";//获取招聘详情
    String JOB_TYPE = "job_type";//获取标签列表
    String JOB_ORDER = "job_order";//获取订单条件和工种条件
    String ORDER_DETAIL = "order_detail";//获取订单详情
    String LABEL_ADD = "label_add";//添加
    String LOGIN = "login";
    String REGISTER = "register";
    String LABEL_CONFIG = "label_config";//删除
    String JOB_OPERATE = "job_operate";//操作工作
    String recruit_msg_log = "recruit_msg_log";//获取指定工作的聊天日志
    String newimgetlog = "newimgetlog";//获取指定工作的聊天日志
    String newimdelalllog = "newimdelalllog";//删除指定工作聊天记录
    /**
     * delete_msg tags the one request in ServiceApiRequest whose Observable comes from
     * CommonApiSelector rather than ServiceApiSelector.
     */
    String delete_msg = "delete_msg";//删除所有聊天记录
    String msg_send = "msg_send";//发送消息
    String msg_find_order = "msg_find_order";//发送消息
    String im_match = "im_match";//环信获取留言列表
    String chat_index = "chat_index";
    String msg_read = "msg_read";//获取留言列表已读
    String send_check = "send_check";//发送检测
    String OPEN_LOG = "open_log";//打开日志
    String JOB_ORDER_LIST = "job_order_list";//获取全部订单
    String PERSONAL_INFO = "personal_info";//获取个人信息
    String PERSONAL = "personal";//个人信息提交
}
