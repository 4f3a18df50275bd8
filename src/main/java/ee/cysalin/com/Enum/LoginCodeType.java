/*
 * String tags, checked by lint through @StringDef, naming which login-flow action a code request
 * is for. Class retention applies because no @Retention is given.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.StringDef;

@StringDef({LoginCodeType.TO_REGISTER, LoginCodeType.TO_LOGIN, LoginCodeType.TO_BIND, LoginCodeType.DOWNLOAD})
public @interface LoginCodeType {

  String TO_REGISTER = "reg";
  String TO_LOGIN = "login";
  String TO_BIND = "bind";
  String DOWNLOAD = "download";
}
