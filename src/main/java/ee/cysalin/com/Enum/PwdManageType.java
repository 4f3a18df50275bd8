/*
 * Two lint-checked int codes, 1 and 2, choosing between setting a password and resetting a
 * forgotten one.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

@IntDef({PwdManageType.SETPWD, PwdManageType.FORGETPWD})
public @interface PwdManageType {
  int SETPWD = 1;
  int FORGETPWD = 2;
}
