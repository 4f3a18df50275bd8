/*
 * String tags naming the purpose sent with a verification-code request. Where @MsgCodeType is
 * applied, lint accepts only the six constants listed in @StringDef, and each value is the literal
 * string passed on.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.StringDef;

@StringDef(
    { MsgCodeType.LOGIN_CODE_TYPE, MsgCodeType.BIND_CODE_TYPE, MsgCodeType.CHANGE_PHONE_CODE_TYPE, MsgCodeType.WITHDRAW
        ,MsgCodeType.UNALIPAY,MsgCodeType.UNWITHDRAW})
public @interface MsgCodeType {
  /**
   * 登录注册
   */
  String LOGIN_CODE_TYPE = "loginOrReg";
  /**
   * 绑定微信和支付宝
   */
  String BIND_CODE_TYPE = "bind";

  /**
   * 解绑定微信
   */
  String unbind_CODE_TYPE = "bind";

  /**
   * 修改手机号
   */
  String CHANGE_PHONE_CODE_TYPE = "changePhone";

  /**
   * 提现验证码
   */
  String WITHDRAW = "withdraw";

  //解绑支付宝
  String UNALIPAY = "unBindAli";


  //解绑微信
  String UNWITHDRAW = "unBindWechat";


}
