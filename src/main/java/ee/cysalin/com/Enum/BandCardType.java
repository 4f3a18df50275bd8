/*
 * Two lint-checked int codes for how the page was entered. No @Retention is given, so class
 * retention applies.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

/**
 * 绑定银行卡
 */
@IntDef({BandCardType.SHOWJUMP, BandCardType.ORDERJUMP})
public @interface BandCardType {
  int SHOWJUMP = 0;//进入页面跳转
  int ORDERJUMP = 1;//订单提醒跳转
}
