/*
 * Source-retained int codes for an appeal's status. UN_PASS is the only negative value, and the
 * other three run from 1 to 3 with no 0 defined.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AppealStatus.UN_PASS, AppealStatus.SUBMITTED, AppealStatus.PASSED, AppealStatus.ISSUED})
@Retention(RetentionPolicy.SOURCE)
public @interface AppealStatus {
  int UN_PASS = -1;
  int SUBMITTED = 1;
  int PASSED = 2;
  int ISSUED=3;
}
