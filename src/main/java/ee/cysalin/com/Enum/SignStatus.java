/*
 * Source-retained int codes for a sign-in result. Two normal codes, 0 and 1, exist side by side.
 * -1 is the only negative value, and 2 to 4 mark the timing exceptions.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({SignStatus.LACK, SignStatus.LATE, SignStatus.LEAVE_EARLY,SignStatus.LEAVE_WORK_EARLY,SignStatus.NORMAL_0,SignStatus.NORMAL_1})
@Retention(RetentionPolicy.SOURCE)
public @interface SignStatus {
  int LACK = -1;
  int LATE = 2;
  int LEAVE_EARLY = 3;
  
  int LEAVE_WORK_EARLY=4;
  int NORMAL_0=0;
  int NORMAL_1=1;
}
