/*
 * Two lint-checked int codes for how the page was reached. As no @Retention is given, the default
 * class retention applies.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

/**
 * 实名认证
 */
@IntDef({CertificationType.SHOWJUMP, CertificationType.ORDERJUMP})
public @interface CertificationType {
  int SHOWJUMP = 0;//进入页面跳转
  int ORDERJUMP = 1;//订单匹配跳转
}
