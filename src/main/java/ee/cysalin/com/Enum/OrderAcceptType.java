/*
 * String tags recording the source an order was accepted from. Lint, through @StringDef, accepts
 * only these fourteen values.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.StringDef;

/**
 * 接单来源
 */
@StringDef({
    // Each constant's value is spelled exactly like its own name, so a tag read back from data
    // matches the constant of the same name.
    OrderAcceptType.normal, OrderAcceptType.near_by_im, OrderAcceptType.hpush, OrderAcceptType.collect,
    OrderAcceptType.mpush, OrderAcceptType.share, OrderAcceptType.invite, OrderAcceptType.im, OrderAcceptType.swaplist
    ,OrderAcceptType.myboss,OrderAcceptType.talents,OrderAcceptType.adminAssess,OrderAcceptType.faceToFace,OrderAcceptType.chat

})
public @interface OrderAcceptType {
  String normal = "normal";
  String near_by_im = "near_by_im";
  String hpush = "hpush";
  String mpush = "mpush";
  String collect = "collect";
  String share = "share";
  String invite = "invite";
  String im = "im";
  String swaplist = "swaplist";
  String myboss = "myboss";
  String talents="talents";
  String adminAssess="adminAssess";
  String faceToFace="faceToFace";
  String chat="chat";
}
