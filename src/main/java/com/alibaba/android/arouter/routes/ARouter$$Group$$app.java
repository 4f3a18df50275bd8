/*
 * Registers every screen of the "app" route group with the ARouter library, so a caller can open
 * an Activity by a path string instead of naming its class. The router hands its route map to
 * loadInto, and this code fills it with one RouteMeta per path: the Activity class, a lower-cased
 * copy of the path, the group "app", no parameter-type map, a priority of -1 and an extra int of
 * Integer.MIN_VALUE. Nothing is kept between calls, so the map passed in is the only state
 * touched, and each call writes the same 108 keys again.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import ee.cysalin.com.ui.activity.AboutUsActivity;
import ee.cysalin.com.ui.activity.AboutUsOneActivity;
import ee.cysalin.com.ui.activity.AccoutDeleteActivity;
import ee.cysalin.com.ui.activity.ActionDialogActivity;
import ee.cysalin.com.ui.activity.AddressPickerActivity;
import ee.cysalin.com.ui.activity.ApplyKaoHeOrder1Activity;
import ee.cysalin.com.ui.activity.ApplyKaoHeOrderActivity;
import ee.cysalin.com.ui.activity.BindCardFirstActivity;
import ee.cysalin.com.ui.activity.BindCardSecondActivity;
import ee.cysalin.com.ui.activity.BusRouteActivity;
import ee.cysalin.com.ui.activity.CancellationActivity;
import ee.cysalin.com.ui.activity.CancleBindActivity;
import ee.cysalin.com.ui.activity.CancleGoodOrderActivity2;
import ee.cysalin.com.ui.activity.Certification2Activity;
import ee.cysalin.com.ui.activity.CertificationActivity;
import ee.cysalin.com.ui.activity.ChangeOrderActivity;
import ee.cysalin.com.ui.activity.ChangeOrderSearchActivity;
import ee.cysalin.com.ui.activity.ChangePhoneFirstActivity;
import ee.cysalin.com.ui.activity.ChangePhoneSecondActivity;
import ee.cysalin.com.ui.activity.ChangePhoneThreeActivity;
import ee.cysalin.com.ui.activity.CharImComplaintActivity;
import ee.cysalin.com.ui.activity.ChatActivity;
import ee.cysalin.com.ui.activity.ChatIm2Activity;
import ee.cysalin.com.ui.activity.ChatImActivity;
import ee.cysalin.com.ui.activity.ChatSettingActivity;
import ee.cysalin.com.ui.activity.CheckZhiYeActivity;
import ee.cysalin.com.ui.activity.CheckZhiYeActivity2;
import ee.cysalin.com.ui.activity.CityPickerActivity;
import ee.cysalin.com.ui.activity.CommitSuccessActivity;
import ee.cysalin.com.ui.activity.CompanyOrderListActivity;
import ee.cysalin.com.ui.activity.EmploymentActivity;
import ee.cysalin.com.ui.activity.EmploymentDetailActivity;
import ee.cysalin.com.ui.activity.ExceptApplyActivity;
import ee.cysalin.com.ui.activity.ExceptApplyDefailActivity;
import ee.cysalin.com.ui.activity.ExperienceDetailActivity;
import ee.cysalin.com.ui.activity.ExperienceListActivity;
import ee.cysalin.com.ui.activity.FireFeelListActivity;
import ee.cysalin.com.ui.activity.FirmFeelActivity;
import ee.cysalin.com.ui.activity.FuWuFeiListsActivity;
import ee.cysalin.com.ui.activity.GongZhongCheckActivity;
import ee.cysalin.com.ui.activity.GongZhongCheckActivity1;
import ee.cysalin.com.ui.activity.HistoryVersionActivity;
import ee.cysalin.com.ui.activity.HistoryVersionDefailActivity;
import ee.cysalin.com.ui.activity.IMSearchActivity;
import ee.cysalin.com.ui.activity.ImReportActivity;
import ee.cysalin.com.ui.activity.IntermediaryDetailActivity;
import ee.cysalin.com.ui.activity.InterviewActivity;
import ee.cysalin.com.ui.activity.InviteGiftActivity;
import ee.cysalin.com.ui.activity.InviteGiftDetailActivity;
import ee.cysalin.com.ui.activity.InviteListActivity;
import ee.cysalin.com.ui.activity.KaoKeOrderActivity;
import ee.cysalin.com.ui.activity.KaoheDetailActivity;
import ee.cysalin.com.ui.activity.LimitTimeOrderActivity;
import ee.cysalin.com.ui.activity.LoginActivity;
import ee.cysalin.com.ui.activity.MainActivity;
import ee.cysalin.com.ui.activity.MessageListActivity;
import ee.cysalin.com.ui.activity.MyInfoActivity;
import ee.cysalin.com.ui.activity.MyJobRequestmentActivity;
import ee.cysalin.com.ui.activity.NameCardActivity;
import ee.cysalin.com.ui.activity.NoticeListActivity;
import ee.cysalin.com.ui.activity.OrderDetailActivity;
import ee.cysalin.com.ui.activity.OrderDetailActivity1;
import ee.cysalin.com.ui.activity.OrderOfflineCollectListActivity;
import ee.cysalin.com.ui.activity.OrderOfflineDetailActivity;
import ee.cysalin.com.ui.activity.OrderOfflinePunchActivity;
import ee.cysalin.com.ui.activity.OrderRecommendActivity;
import ee.cysalin.com.ui.activity.PapersInfoActivity;
import ee.cysalin.com.ui.activity.PayOrInComeActivity;
import ee.cysalin.com.ui.activity.PerfectAccountAcivity;
import ee.cysalin.com.ui.activity.PositionCollectListActivity;
import ee.cysalin.com.ui.activity.PositionDetailActivity;
import ee.cysalin.com.ui.activity.PositionListActivity;
import ee.cysalin.com.ui.activity.PunchActivity;
import ee.cysalin.com.ui.activity.PunchActivity1;
import ee.cysalin.com.ui.activity.PunchActivity2;
import ee.cysalin.com.ui.activity.PunchActivity3;
import ee.cysalin.com.ui.activity.PunchActivity_TestUnit;
import ee.cysalin.com.ui.activity.RefuseOrderActivity;
import ee.cysalin.com.ui.activity.RegisterActivity;
import ee.cysalin.com.ui.activity.ReportActivity;
import ee.cysalin.com.ui.activity.ResumeActivity;
import ee.cysalin.com.ui.activity.RevenueAndExpenditureListActivity;
import ee.cysalin.com.ui.activity.ScanActivity;
import ee.cysalin.com.ui.activity.ScanResultActivity;
import ee.cysalin.com.ui.activity.SelectAddrActivity;
import ee.cysalin.com.ui.activity.SelfInstroActivity;
import ee.cysalin.com.ui.activity.ServiceUpdateActivity;
import ee.cysalin.com.ui.activity.SetLimitTimeOrderActivity;
import ee.cysalin.com.ui.activity.SetPwdActivity;
import ee.cysalin.com.ui.activity.SettingActivity;
import ee.cysalin.com.ui.activity.ShenSuActivity;
import ee.cysalin.com.ui.activity.ShenSuDefailActivity;
import ee.cysalin.com.ui.activity.ShenSuRecordsActivity;
import ee.cysalin.com.ui.activity.ThinkOrderActivity;
import ee.cysalin.com.ui.activity.ToLoginActivity;
import ee.cysalin.com.ui.activity.UnBindWechatCodeActivity;
import ee.cysalin.com.ui.activity.WeiYueListsActivity;
import ee.cysalin.com.ui.activity.WithDrawWeChatActivity;
import ee.cysalin.com.ui.activity.WithdrawActivity;
import ee.cysalin.com.ui.activity.WorkAddressMapActivity;
import ee.cysalin.com.ui.activity.XinYongActivity;
import ee.cysalin.com.ui.activity.YaoQingListActivity;
import ee.cysalin.com.ui.activity.YiJianFanKuiActivity;
import ee.cysalin.com.ui.activity.YiJianFanKuiDefailActivity;
import ee.cysalin.com.ui.activity.YiJianFanKuisActivity;
import ee.cysalin.com.ui.activity.YueWeiDefailActivity;
import ee.cysalin.com.ui.activity.ZhiYeJiNengActivity;
import ee.cysalin.com.ui.activity.withdrawOrderActivity;

import java.util.Map;

/**
 * Has no fields and no constructor of its own, so any instance behaves like any other and the
 * class can be created by reflection with the implicit no-argument constructor. All of its work
 * happens in loadInto.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds 108 entries to atlas, one put per path, and returns nothing. A null atlas fails with a
   * NullPointerException at the first put, before any entry is written. Because Map.put replaces
   * the value of a key that is already present, a second call, or an earlier entry under the same
   * path from elsewhere, ends with the RouteMeta built here. Each call builds new RouteMeta
   * objects rather than reusing old ones. All 108 keys are distinct, so the order of the puts has
   * no effect on the resulting map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes, in order, the route type, the destination class, the path, the group,
    // a parameter-type map, a priority and an extra int. For this entry the map key is
    // "/app/ADDRESS_PICKER" but the stored path is "/app/address_picker". String keys compare
    // case-sensitively, so a lookup in atlas with the lower-case form does not find this entry.
    // Every entry in the method passes RouteType.ACTIVITY, "app", null, -1 and -2147483648
    // (Integer.MIN_VALUE), so none of these values sets one route apart from another.
    atlas.put("/app/ADDRESS_PICKER", RouteMeta.build(RouteType.ACTIVITY, AddressPickerActivity.class, "/app/address_picker", "app", null, -1, -2147483648));
    // Same pattern as the address picker: the upper-case key "/app/CITY_PICKER" is stored with
    // path "/app/city_picker". The destination is CityPickerActivity.
    atlas.put("/app/CITY_PICKER", RouteMeta.build(RouteType.ACTIVITY, CityPickerActivity.class, "/app/city_picker", "app", null, -1, -2147483648));
    // Mixed-case keys are lowered whole for the path argument, giving "/app/cancellationactivity"
    // here. The entries are in plain character-code order, so every key that starts with an
    // upper-case letter comes before every key that starts with a lower-case one.
    atlas.put("/app/CancellationActivity", RouteMeta.build(RouteType.ACTIVITY, CancellationActivity.class, "/app/cancellationactivity", "app", null, -1, -2147483648));
    // The key ends in "1" while the destination class is CancleGoodOrderActivity2. Callers reach
    // that class only through this key, so renaming either side means keeping the pairing.
    atlas.put("/app/CancleGoodOrderActivity1", RouteMeta.build(RouteType.ACTIVITY, CancleGoodOrderActivity2.class, "/app/canclegoodorderactivity1", "app", null, -1, -2147483648));
    // The key spells "CharIm" while the class is ChatImActivity. Callers must use the key exactly
    // as written here.
    atlas.put("/app/CharIm", RouteMeta.build(RouteType.ACTIVITY, ChatImActivity.class, "/app/charim", "app", null, -1, -2147483648));
    // A separate key for a separate class, ChatIm2Activity. "/app/CharIm2" sorts after
    // "/app/CharIm" and before "/app/CharImComplaintActivity" because '2' has a lower character
    // code than 'C'.
    atlas.put("/app/CharIm2", RouteMeta.build(RouteType.ACTIVITY, ChatIm2Activity.class, "/app/charim2", "app", null, -1, -2147483648));
    // Shares the "CharIm" prefix with the two chat entries above but points to its own class,
    // CharImComplaintActivity.
    atlas.put("/app/CharImComplaintActivity", RouteMeta.build(RouteType.ACTIVITY, CharImComplaintActivity.class, "/app/charimcomplaintactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ChatSetting", RouteMeta.build(RouteType.ACTIVITY, ChatSettingActivity.class, "/app/chatsetting", "app", null, -1, -2147483648));
    atlas.put("/app/CommitSuccessActivity", RouteMeta.build(RouteType.ACTIVITY, CommitSuccessActivity.class, "/app/commitsuccessactivity", "app", null, -1, -2147483648));
    // "/app/Experience_List" comes before "/app/Experience_detail" because upper-case 'L' has a
    // lower character code than 'd'. Both keep their mixed case as map keys and become all lower
    // case only in the path argument.
    atlas.put("/app/Experience_List", RouteMeta.build(RouteType.ACTIVITY, ExperienceListActivity.class, "/app/experience_list", "app", null, -1, -2147483648));
    atlas.put("/app/Experience_detail", RouteMeta.build(RouteType.ACTIVITY, ExperienceDetailActivity.class, "/app/experience_detail", "app", null, -1, -2147483648));
    // "/app/FireFeelList" is a different key from "/app/fireFeel" further down, both because of
    // case and because of length. Their lower-cased paths, "/app/firefeellist" and
    // "/app/firefeel", also stay distinct.
    atlas.put("/app/FireFeelList", RouteMeta.build(RouteType.ACTIVITY, FireFeelListActivity.class, "/app/firefeellist", "app", null, -1, -2147483648));
    atlas.put("/app/HistoryVersionActivity", RouteMeta.build(RouteType.ACTIVITY, HistoryVersionActivity.class, "/app/historyversionactivity", "app", null, -1, -2147483648));
    atlas.put("/app/HistoryVersionDefailActivity", RouteMeta.build(RouteType.ACTIVITY, HistoryVersionDefailActivity.class, "/app/historyversiondefailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/IMSearch", RouteMeta.build(RouteType.ACTIVITY, IMSearchActivity.class, "/app/imsearch", "app", null, -1, -2147483648));
    atlas.put("/app/INVITE_GIFT", RouteMeta.build(RouteType.ACTIVITY, InviteGiftActivity.class, "/app/invite_gift", "app", null, -1, -2147483648));
    atlas.put("/app/INVITE_GIFT_DETAIL", RouteMeta.build(RouteType.ACTIVITY, InviteGiftDetailActivity.class, "/app/invite_gift_detail", "app", null, -1, -2147483648));
    atlas.put("/app/IntermediaryDetailActivity", RouteMeta.build(RouteType.ACTIVITY, IntermediaryDetailActivity.class, "/app/intermediarydetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/KaoKeOrderActivity", RouteMeta.build(RouteType.ACTIVITY, KaoKeOrderActivity.class, "/app/kaokeorderactivity", "app", null, -1, -2147483648));
    atlas.put("/app/KaoheDetailActivity", RouteMeta.build(RouteType.ACTIVITY, KaoheDetailActivity.class, "/app/kaohedetailactivity", "app", null, -1, -2147483648));
    // The key "/app/MAIN" maps to MainActivity with path "/app/main".
    atlas.put("/app/MAIN", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/MY_JOB_REQUIREMENT", RouteMeta.build(RouteType.ACTIVITY, MyJobRequestmentActivity.class, "/app/my_job_requirement", "app", null, -1, -2147483648));
    atlas.put("/app/OrderOfflineCollectList", RouteMeta.build(RouteType.ACTIVITY, OrderOfflineCollectListActivity.class, "/app/orderofflinecollectlist", "app", null, -1, -2147483648));
    atlas.put("/app/OrderOfflineDetail", RouteMeta.build(RouteType.ACTIVITY, OrderOfflineDetailActivity.class, "/app/orderofflinedetail", "app", null, -1, -2147483648));
    // The key ends in "Singe" while the destination is OrderOfflinePunchActivity. Look up by the
    // key, not by the class name.
    atlas.put("/app/OrderOfflineSinge", RouteMeta.build(RouteType.ACTIVITY, OrderOfflinePunchActivity.class, "/app/orderofflinesinge", "app", null, -1, -2147483648));
    // Five keys, "/app/PUNCH", "/app/PUNCH1", "/app/PUNCH2", "/app/PUNCH3" and "/app/PUNCH_TEST",
    // each point to their own class. Routing to one never reaches another.
    atlas.put("/app/PUNCH", RouteMeta.build(RouteType.ACTIVITY, PunchActivity.class, "/app/punch", "app", null, -1, -2147483648));
    atlas.put("/app/PUNCH1", RouteMeta.build(RouteType.ACTIVITY, PunchActivity1.class, "/app/punch1", "app", null, -1, -2147483648));
    atlas.put("/app/PUNCH2", RouteMeta.build(RouteType.ACTIVITY, PunchActivity2.class, "/app/punch2", "app", null, -1, -2147483648));
    atlas.put("/app/PUNCH3", RouteMeta.build(RouteType.ACTIVITY, PunchActivity3.class, "/app/punch3", "app", null, -1, -2147483648));
    // "/app/PUNCH_TEST" sorts after "/app/PUNCH3" because '_' has a higher character code than
    // '3'. It maps to PunchActivity_TestUnit and is registered like any other route.
    atlas.put("/app/PUNCH_TEST", RouteMeta.build(RouteType.ACTIVITY, PunchActivity_TestUnit.class, "/app/punch_test", "app", null, -1, -2147483648));
    atlas.put("/app/PapersInfoActivity", RouteMeta.build(RouteType.ACTIVITY, PapersInfoActivity.class, "/app/papersinfoactivity", "app", null, -1, -2147483648));
    atlas.put("/app/PerfectAccountAcivity", RouteMeta.build(RouteType.ACTIVITY, PerfectAccountAcivity.class, "/app/perfectaccountacivity", "app", null, -1, -2147483648));
    atlas.put("/app/PositionCollectListActivity", RouteMeta.build(RouteType.ACTIVITY, PositionCollectListActivity.class, "/app/positioncollectlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/PositionListActivity", RouteMeta.build(RouteType.ACTIVITY, PositionListActivity.class, "/app/positionlistactivity", "app", null, -1, -2147483648));
    // A long upper-case key, "/app/REVENUE_AND_EXPENDITURE_LIST", stored with path
    // "/app/revenue_and_expenditure_list" and pointing to RevenueAndExpenditureListActivity.
    atlas.put("/app/REVENUE_AND_EXPENDITURE_LIST", RouteMeta.build(RouteType.ACTIVITY, RevenueAndExpenditureListActivity.class, "/app/revenue_and_expenditure_list", "app", null, -1, -2147483648));
    atlas.put("/app/RefuseOrderActivity", RouteMeta.build(RouteType.ACTIVITY, RefuseOrderActivity.class, "/app/refuseorderactivity", "app", null, -1, -2147483648));
    atlas.put("/app/Report", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/app/report", "app", null, -1, -2147483648));
    atlas.put("/app/SelectAddr", RouteMeta.build(RouteType.ACTIVITY, SelectAddrActivity.class, "/app/selectaddr", "app", null, -1, -2147483648));
    // The key "/app/SelectLable" leads to ChangeOrderSearchActivity, not to a class named after
    // the key. Callers must use this spelling.
    atlas.put("/app/SelectLable", RouteMeta.build(RouteType.ACTIVITY, ChangeOrderSearchActivity.class, "/app/selectlable", "app", null, -1, -2147483648));
    // "/app/WITHDRAW" leads to WithdrawActivity. "/app/whitdraw_wechat" and "/app/withdraw_order"
    // further down are separate keys with separate classes, so matching only on the word withdraw
    // would pick the wrong screen.
    atlas.put("/app/WITHDRAW", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/app/withdraw", "app", null, -1, -2147483648));
    // The key "/app/WORK_ADDRESS" maps to WorkAddressMapActivity with path "/app/work_address".
    atlas.put("/app/WORK_ADDRESS", RouteMeta.build(RouteType.ACTIVITY, WorkAddressMapActivity.class, "/app/work_address", "app", null, -1, -2147483648));
    atlas.put("/app/YueWeiDefailActivity", RouteMeta.build(RouteType.ACTIVITY, YueWeiDefailActivity.class, "/app/yueweidefailactivity", "app", null, -1, -2147483648));
    // This is the first key that starts with a lower-case letter. From here on, most keys are
    // already lower case, so the key and the path argument are the same string.
    atlas.put("/app/about_us", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/app/about_us", "app", null, -1, -2147483648));
    atlas.put("/app/about_us_one", RouteMeta.build(RouteType.ACTIVITY, AboutUsOneActivity.class, "/app/about_us_one", "app", null, -1, -2147483648));
    // "/app/applyKaoHeOrder" and "/app/applyKaoHeOrder1" map to ApplyKaoHeOrderActivity and
    // ApplyKaoHeOrder1Activity. The paths become "/app/applykaoheorder" and
    // "/app/applykaoheorder1".
    atlas.put("/app/applyKaoHeOrder", RouteMeta.build(RouteType.ACTIVITY, ApplyKaoHeOrderActivity.class, "/app/applykaoheorder", "app", null, -1, -2147483648));
    atlas.put("/app/applyKaoHeOrder1", RouteMeta.build(RouteType.ACTIVITY, ApplyKaoHeOrder1Activity.class, "/app/applykaoheorder1", "app", null, -1, -2147483648));
    // The key "/app/bandcard" leads to BindCardFirstActivity, and "/app/bandcard2" leads to
    // BindCardSecondActivity.
    atlas.put("/app/bandcard", RouteMeta.build(RouteType.ACTIVITY, BindCardFirstActivity.class, "/app/bandcard", "app", null, -1, -2147483648));
    atlas.put("/app/bandcard2", RouteMeta.build(RouteType.ACTIVITY, BindCardSecondActivity.class, "/app/bandcard2", "app", null, -1, -2147483648));
    atlas.put("/app/busRoute", RouteMeta.build(RouteType.ACTIVITY, BusRouteActivity.class, "/app/busroute", "app", null, -1, -2147483648));
    atlas.put("/app/certification", RouteMeta.build(RouteType.ACTIVITY, CertificationActivity.class, "/app/certification", "app", null, -1, -2147483648));
    atlas.put("/app/certification2", RouteMeta.build(RouteType.ACTIVITY, Certification2Activity.class, "/app/certification2", "app", null, -1, -2147483648));
    // Three keys share the "/app/change_band_phone" prefix: the bare key maps to
    // ChangePhoneFirstActivity, "_two" to ChangePhoneSecondActivity and "_three" to
    // ChangePhoneThreeActivity. In the listing "_three" appears before "_two" only because of sort
    // order.
    atlas.put("/app/change_band_phone", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneFirstActivity.class, "/app/change_band_phone", "app", null, -1, -2147483648));
    atlas.put("/app/change_band_phone_three", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneThreeActivity.class, "/app/change_band_phone_three", "app", null, -1, -2147483648));
    atlas.put("/app/change_band_phone_two", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneSecondActivity.class, "/app/change_band_phone_two", "app", null, -1, -2147483648));
    // "/app/change_order" maps to ChangeOrderActivity. The search screen for orders is reached
    // through "/app/SelectLable" instead.
    atlas.put("/app/change_order", RouteMeta.build(RouteType.ACTIVITY, ChangeOrderActivity.class, "/app/change_order", "app", null, -1, -2147483648));
    atlas.put("/app/companyorder_list", RouteMeta.build(RouteType.ACTIVITY, CompanyOrderListActivity.class, "/app/companyorder_list", "app", null, -1, -2147483648));
    atlas.put("/app/employment", RouteMeta.build(RouteType.ACTIVITY, EmploymentActivity.class, "/app/employment", "app", null, -1, -2147483648));
    atlas.put("/app/employment_detail", RouteMeta.build(RouteType.ACTIVITY, EmploymentDetailActivity.class, "/app/employment_detail", "app", null, -1, -2147483648));
    atlas.put("/app/except_apply", RouteMeta.build(RouteType.ACTIVITY, ExceptApplyActivity.class, "/app/except_apply", "app", null, -1, -2147483648));
    atlas.put("/app/except_apply_defail", RouteMeta.build(RouteType.ACTIVITY, ExceptApplyDefailActivity.class, "/app/except_apply_defail", "app", null, -1, -2147483648));
    // The key "/app/fireFeel" leads to FirmFeelActivity, whose name differs from the key.
    // "/app/FireFeelList" above reaches a different class.
    atlas.put("/app/fireFeel", RouteMeta.build(RouteType.ACTIVITY, FirmFeelActivity.class, "/app/firefeel", "app", null, -1, -2147483648));
    atlas.put("/app/imReport", RouteMeta.build(RouteType.ACTIVITY, ImReportActivity.class, "/app/imreport", "app", null, -1, -2147483648));
    // "/app/im_chat" maps to ChatActivity, which is a separate destination from the two "CharIm"
    // keys.
    atlas.put("/app/im_chat", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/app/im_chat", "app", null, -1, -2147483648));
    atlas.put("/app/interview", RouteMeta.build(RouteType.ACTIVITY, InterviewActivity.class, "/app/interview", "app", null, -1, -2147483648));
    atlas.put("/app/invite_list", RouteMeta.build(RouteType.ACTIVITY, InviteListActivity.class, "/app/invite_list", "app", null, -1, -2147483648));
    // "/app/login" maps to LoginActivity, while "/app/tologin" below maps to ToLoginActivity.
    // These are two distinct routes.
    atlas.put("/app/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/login", "app", null, -1, -2147483648));
    // Keys that begin with "m" keep that letter in the path too, so this one is stored as
    // "/app/maccoutdeleteactivity".
    atlas.put("/app/mAccoutDeleteActivity", RouteMeta.build(RouteType.ACTIVITY, AccoutDeleteActivity.class, "/app/maccoutdeleteactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mActionDialogActivity", RouteMeta.build(RouteType.ACTIVITY, ActionDialogActivity.class, "/app/mactiondialogactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mCancleBindActivity", RouteMeta.build(RouteType.ACTIVITY, CancleBindActivity.class, "/app/mcanclebindactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mFuWuFeiListsActivity", RouteMeta.build(RouteType.ACTIVITY, FuWuFeiListsActivity.class, "/app/mfuwufeilistsactivity", "app", null, -1, -2147483648));
    // "/app/mGongZhongCheckActivity" and "/app/mGongZhongCheckActivity1" lead to
    // GongZhongCheckActivity and GongZhongCheckActivity1.
    atlas.put("/app/mGongZhongCheckActivity", RouteMeta.build(RouteType.ACTIVITY, GongZhongCheckActivity.class, "/app/mgongzhongcheckactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mGongZhongCheckActivity1", RouteMeta.build(RouteType.ACTIVITY, GongZhongCheckActivity1.class, "/app/mgongzhongcheckactivity1", "app", null, -1, -2147483648));
    atlas.put("/app/mLimitTimeOrderActivity", RouteMeta.build(RouteType.ACTIVITY, LimitTimeOrderActivity.class, "/app/mlimittimeorderactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mPayOrInComeActivity", RouteMeta.build(RouteType.ACTIVITY, PayOrInComeActivity.class, "/app/mpayorincomeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mServiceUpdateActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceUpdateActivity.class, "/app/mserviceupdateactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mSetLimitTimeOrderActivity", RouteMeta.build(RouteType.ACTIVITY, SetLimitTimeOrderActivity.class, "/app/msetlimittimeorderactivity", "app", null, -1, -2147483648));
    // Three related keys lead to three classes: YiJianFanKuiActivity, YiJianFanKuiDefailActivity
    // and YiJianFanKuisActivity. A one-letter slip in the key, such as dropping the trailing "s",
    // routes to a different screen.
    atlas.put("/app/mYiJianFanKuiActivity", RouteMeta.build(RouteType.ACTIVITY, YiJianFanKuiActivity.class, "/app/myijianfankuiactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mYiJianFanKuiDefailActivity", RouteMeta.build(RouteType.ACTIVITY, YiJianFanKuiDefailActivity.class, "/app/myijianfankuidefailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/mYiJianFanKuisActivity", RouteMeta.build(RouteType.ACTIVITY, YiJianFanKuisActivity.class, "/app/myijianfankuisactivity", "app", null, -1, -2147483648));
    atlas.put("/app/my_info", RouteMeta.build(RouteType.ACTIVITY, MyInfoActivity.class, "/app/my_info", "app", null, -1, -2147483648));
    atlas.put("/app/nameCard", RouteMeta.build(RouteType.ACTIVITY, NameCardActivity.class, "/app/namecard", "app", null, -1, -2147483648));
    atlas.put("/app/notice_list", RouteMeta.build(RouteType.ACTIVITY, NoticeListActivity.class, "/app/notice_list", "app", null, -1, -2147483648));
    // "/app/order_detail" maps to OrderDetailActivity, and "/app/order_detail1" on the next line
    // maps to OrderDetailActivity1.
    atlas.put("/app/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/app/order_detail", "app", null, -1, -2147483648));
    atlas.put("/app/order_detail1", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity1.class, "/app/order_detail1", "app", null, -1, -2147483648));
    atlas.put("/app/order_recommend", RouteMeta.build(RouteType.ACTIVITY, OrderRecommendActivity.class, "/app/order_recommend", "app", null, -1, -2147483648));
    atlas.put("/app/order_think", RouteMeta.build(RouteType.ACTIVITY, ThinkOrderActivity.class, "/app/order_think", "app", null, -1, -2147483648));
    atlas.put("/app/position_detail", RouteMeta.build(RouteType.ACTIVITY, PositionDetailActivity.class, "/app/position_detail", "app", null, -1, -2147483648));
    // The key "/app/pwd_manage" leads to SetPwdActivity.
    atlas.put("/app/pwd_manage", RouteMeta.build(RouteType.ACTIVITY, SetPwdActivity.class, "/app/pwd_manage", "app", null, -1, -2147483648));
    atlas.put("/app/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/register", "app", null, -1, -2147483648));
    atlas.put("/app/resume", RouteMeta.build(RouteType.ACTIVITY, ResumeActivity.class, "/app/resume", "app", null, -1, -2147483648));
    atlas.put("/app/scan", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/app/scan", "app", null, -1, -2147483648));
    // The key "/app/scanResult" is stored with path "/app/scanresult" and is separate from
    // "/app/scan".
    atlas.put("/app/scanResult", RouteMeta.build(RouteType.ACTIVITY, ScanResultActivity.class, "/app/scanresult", "app", null, -1, -2147483648));
    atlas.put("/app/selfInstro", RouteMeta.build(RouteType.ACTIVITY, SelfInstroActivity.class, "/app/selfinstro", "app", null, -1, -2147483648));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, -2147483648));
    // "/app/shensu", "/app/shensuRecords" and "/app/shensudefail" map to ShenSuActivity,
    // ShenSuRecordsActivity and ShenSuDefailActivity. "shensuRecords" sorts before "shensudefail"
    // because 'R' has a lower character code than 'd'.
    atlas.put("/app/shensu", RouteMeta.build(RouteType.ACTIVITY, ShenSuActivity.class, "/app/shensu", "app", null, -1, -2147483648));
    atlas.put("/app/shensuRecords", RouteMeta.build(RouteType.ACTIVITY, ShenSuRecordsActivity.class, "/app/shensurecords", "app", null, -1, -2147483648));
    atlas.put("/app/shensudefail", RouteMeta.build(RouteType.ACTIVITY, ShenSuDefailActivity.class, "/app/shensudefail", "app", null, -1, -2147483648));
    atlas.put("/app/tologin", RouteMeta.build(RouteType.ACTIVITY, ToLoginActivity.class, "/app/tologin", "app", null, -1, -2147483648));
    atlas.put("/app/unBindWechat_code", RouteMeta.build(RouteType.ACTIVITY, UnBindWechatCodeActivity.class, "/app/unbindwechat_code", "app", null, -1, -2147483648));
    atlas.put("/app/weiyuelist", RouteMeta.build(RouteType.ACTIVITY, WeiYueListsActivity.class, "/app/weiyuelist", "app", null, -1, -2147483648));
    // The key is spelled "whitdraw_wechat" and maps to WithDrawWeChatActivity. A caller spelling
    // it "withdraw_wechat" finds no entry here.
    atlas.put("/app/whitdraw_wechat", RouteMeta.build(RouteType.ACTIVITY, WithDrawWeChatActivity.class, "/app/whitdraw_wechat", "app", null, -1, -2147483648));
    // The destination class name begins with a lower-case letter, withdrawOrderActivity, and is
    // used exactly as imported.
    atlas.put("/app/withdraw_order", RouteMeta.build(RouteType.ACTIVITY, withdrawOrderActivity.class, "/app/withdraw_order", "app", null, -1, -2147483648));
    // The key "/app/xiaoxi" leads to MessageListActivity.
    atlas.put("/app/xiaoxi", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/app/xiaoxi", "app", null, -1, -2147483648));
    atlas.put("/app/xinYongFen", RouteMeta.build(RouteType.ACTIVITY, XinYongActivity.class, "/app/xinyongfen", "app", null, -1, -2147483648));
    atlas.put("/app/yaoqing", RouteMeta.build(RouteType.ACTIVITY, YaoQingListActivity.class, "/app/yaoqing", "app", null, -1, -2147483648));
    // "/app/zhiye", "/app/zhiye2" and "/app/zhiyejineng" map to CheckZhiYeActivity,
    // CheckZhiYeActivity2 and ZhiYeJiNengActivity.
    atlas.put("/app/zhiye", RouteMeta.build(RouteType.ACTIVITY, CheckZhiYeActivity.class, "/app/zhiye", "app", null, -1, -2147483648));
    atlas.put("/app/zhiye2", RouteMeta.build(RouteType.ACTIVITY, CheckZhiYeActivity2.class, "/app/zhiye2", "app", null, -1, -2147483648));
    // This is the last put. When it returns, atlas holds all 108 "/app/" keys written by this
    // method, plus any keys it held before that are not among them.
    atlas.put("/app/zhiyejineng", RouteMeta.build(RouteType.ACTIVITY, ZhiYeJiNengActivity.class, "/app/zhiyejineng", "app", null, -1, -2147483648));
  }
}
