/*
 * Holds the string keys that tag events sent through EventBusManager inside an EventBusParams. The
 * type is an annotation with no elements. Every field in an annotation body is implicitly public
 * static final, so each key is a compile-time constant that can be used in switch cases. Applying
 * @EventBusKeys to a String, as EventBusParams does, only documents that a key is expected, and
 * nothing checks the value. The string, not the constant name, is what travels with the event, so
 * it is the value that must stay stable and distinct.
 */
package ee.cysalin.com.util.eventbus;

public @interface EventBusKeys {

  /**
   * 开启找工作
   */
  String OPEN_FIND_ORDER="open_find_order";
  /**
   * 刷新推荐职位列表
   */
  String REFRESH_POSITION_LIST = "refresh_position_list";
  /**
   * 广告页刷新
   */
  String REFRESH_ADVERT = "refresh_advert";
  /**
   * 广告列表刷新
   */
  String REFRESH_ADVERT_LIST = "refresh_advert_list";
  /**
   * 企业创建或更改了收藏人才关系
   */
  String REFRESH_HOME_JOB_COLLECT = "refresh_home_job_collect";
  /**
   * 企业创建或更改了发布职位/招工找人
   */
  String REFRESH_HOME_FIND_JOB = "refresh_home_find_job";


  /**
   * Each value is what travels in EventBusParams.key. Renaming a constant leaves the sent text
   * unchanged, but editing a value changes what any comparison against it sees.
   */
  String FINISH_ORDER_LIST = "finish_order_list";//个人订单更新
  String FINISH_ORDER_DETAIL = "finish_order_detail";//个人订单详情更新
  String WITHDRAW_TOTAL = "withdraw_total";//刷新账户余额

  String EVERN_KEY_TRUENAME = "evern_key_truename";
  String EVERN_KEY_GOTO_TRUENAME = "evern_key_goto_truename";
  String LOCATION_SUCCESS = "location_success";
  String EVENT_KEY_UPDATA_USERINFO = "event_key_updata_userinfo";
  /**
   * These two values are the constant names in upper case, unlike the lower-case values above.
   * String comparison is case-sensitive, so the exact casing is part of the key.
   */
  String PAY_SUCCEED = "PAY_SUCCEED";
  String PAY_FAIL = "PAY_FAIL";
  String UPDATA_TAB_UI = "updata_tab_ui";

  /**
   * 订单信息
   */
  String EVENT_KEY_NEXT_ORDER = "EVENT_KEY_NEXT_ORDER";
  /**
   * A mixed-case value like this one only equals text with the same casing.
   */
  String EVENT_KEY_RefuseOrder = "EVENT_KEY_RefuseOrder";
  String EVENT_KEY_ORDER_FOUR = "EVENT_KEY_ORDER_FOUR";
  String EVENT_KEY_ORDER_TWO = "EVENT_KEY_ORDER_TWO";

  String EVENT_KEY_BusRoute = "EVENT_KEY_BusRoute";
  String EVENT_KEY_HOME = "EVENT_KEY_HOME";
  String EVENT_KEY_GETAPPCONFIG = "EVENT_KEY_GETAPPCONFIG";
  String EVENT_KEY_CERTIFICATION_SUCCEED = "EVENT_KEY_CERTIFICATION_SUCCEED";
  String EVENT_KEY_ALIPAY = "EVENT_KEY_ALIPAY";
  String EVENT_KEY_WECHAT_ONESTEP = "EVENT_KEY_WECHAT_ONESTEP";
  String EVENT_KEY_toYaoQing = "EVENT_KEY_toYaoQing";
  String EVENT_KEY_PUSH_NOTICE = "EVENT_KEY_PUSH_NOTICE";
  String EVENT_KEY_unReadMsgNum = "EVENT_KEY_unReadMsgNum";
  String EVENT_KEY_UNREAD_NOTICE = "EVENT_KEY_UNREAD_NOTICE";
  String EVENT_KEY_RIDERTASK_TAB_CHANGE = "EVENT_KEY_RIDERTASK_TAB_CHANGE";
  String EVENT_KEY_HEAD_UPDATE = "EVENT_KEY_HEAD_UPDATE";
  String EVENT_KEY_LOCATION_SEARCH = "EVENT_KEY_LOCATION_SEARCH";

  String GET_IS_FEEDBACK = "get_is_feedback";

  String HOME_JOIN_ORDER = "home_join_order";

  String IM_CHAT_LIST = "im_chat_list";
  //展示虚拟对话框
  String IM_CHAT_IN_ITEM = "im_chat_in_item";
  //接单员：开启接单：在线
  String IM_CHAT_JOIN_ORDER = "im_chat_join_order";
  //对话框列表刷新
  String IM_CHAT_LIST_REFRESH = "im_chat_list_refresh";
  //用户：发布单
  String IM_CHAT_SEND_ORDER = "im_chat_send_order";
  //用户：数量变更
  String IM_CHAT_SEND_ITEM = "im_chat_send_item";
  //用户：自动接单
  String IM_CHAT_RECEIVE_FIND_ORDER = "im_chat_receive_find_order";
  //自动接单：已接受列表刷新
  String IM_CHAT_JOIN_ORDER_REFRESH_IM = "im_chat_join_order_refresh_im";
  //二级聊天：行数处理
  String IM_CHAT_SHOW_FIRST_CONNECT = "im_chat_show_first_connect";
  //二级：normal new tip
  String IM_CHAT_SHOW_FIRST_CONNECT_TIP = "im_chat_show_first_connect_tip";
  //二级：虚拟历史结束
  String IM_CHAT_HISTORY = "im_chat_history";
  //二级对话：结束对话
  String IM_CHAT_ORDER_END = "im_chat_order_end";
  //二级对话：发单变接单：
  String IM_CHAT_JOIN_ORDER_RECOMMEND = "im_chat_join_order_recommend";
  //倒计时结束，提问流程：立即揽单
  String IM_CHAT_ENABLE_SEND = "im_chat_enable_send";
  //一键接单
  String IM_CHAT_JOIN_ORDER_NEAR_BY_IM = "im_chat_join_order_near_by_im";
  //禁用按钮
  String IM_CHAT_DISABLE_BTN = "im_chat_disable_btn";
  //聊天列表tab点击
  String HOME_TAB_CLICK = "home_tab_click";
  //二级聊天进入的新响应展示
  String IM_CHAT_IN_ITEM_SERVER = "im_chat_in_item_server";
  //聊天列表页面中消息的click事件（出入）
  String IM_CHAT_LIST_MEDIUM = "im_chat_list_medium";
  //聊天列表：发送文字消息
  String IM_CHAT_SEND_TEXT = "im_chat_send_text";
  /**
   * Posting this with a payload uses the two-argument EventBusManager.post; without a payload,
   * object is null.
   */
  String IM_CHAT_ALL_UN_READ_NUMBER = "im_chat_all_un_read_number";
  //order tab点击
  String ORDER_TAB_CLICK = "order_tab_click";
  //侧滑删除触发列表刷新
  String IM_CHAT_IN_LIST_MEDIUM = "im_chat_in_list_medium";
  String IM_CHAT_IN_ITEM_MEDIUM = "im_chat_in_item_medium";
  String IM_CHAT_IN_ITEM_RECRUIT = "im_chat_in_item_recruit";
  String IM_CHAT_OUT_ITEM = "im_chat_out_item";
  String IM_MEDIUM_CHAT_LIST_REFRESH = "im_medium_chat_list_refresh";
  String IM_MEDIUM_CHAT_CONTENT_REFRESH = "im_medium_chat_content_refresh";
  String IM_MEDIUM_UN_READ_NUMBER = "im_medium_un_read_number";
  //聊天列表中tab(精选)点击
  String MSG_TAB_CLICK = "msg_tab_click";
  //订单推送时，聊天 订单列表 推荐单 各个item的刷新
  String RESEND_MSG_DATA = "resend_msg_data";
  //撤回时重置列表
  String RESET_MSG_DATA = "reset_msg_data";
  //订单推送
  String JIGUANG_PUNCH = "jiguang_punch";
  //订单tab0
  String ORDER_TAB_0_CLICK = "order_tab_0_click";
  //订单tab1
  String ORDER_TAB_1_CLICK = "order_tab_1_click";
  //订单tab2
  String ORDER_TAB_2_CLICK = "order_tab_2_click";
  /**
   * 网络链接改变通知Eventbus
   */
  String NETWORK_LINK_NOTIFY = "network_link_notify";
  /**
   * This key is separate from NETWORK_LINK_NOTIFY. The two strings are not equal, so each needs
   * its own check.
   */
  String NETWORK_LINK_NOTIFY2 = "network_link_notify2";
  //订单tab2 下 某个child 点击
  String ORDER_TAB_2_CHILD_CLICK = "order_tab_2_child_click";
  //聊天tab0
  String HOME_TAB_0_CLICK = "home_tab_0_click";
  //聊天tab1
  String HOME_TAB_1_CLICK = "home_tab_1_click";
  //聊天tab2
  String HOME_TAB_2_CLICK = "home_tab_2_click";
  //聊天tab3
  String HOME_TAB_3_CLICK = "home_tab_3_click";

  /**
   * 更新当前服务器状态
   */
  String UPDATA_SERVER_TIP = "updata_server_tip";


}
