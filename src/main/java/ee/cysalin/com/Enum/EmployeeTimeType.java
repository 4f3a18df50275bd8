/*
 * Source-retained int filter for how work time is billed. ALL is 0, and the two billing modes use
 * 1 and 2, so lint rejects any other value.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EmployeeTimeType.ALL, EmployeeTimeType.WHOLE_DAY, EmployeeTimeType.PART_TIME})
@Retention(RetentionPolicy.SOURCE)
public @interface EmployeeTimeType {
  int ALL = 0;
  int WHOLE_DAY = 1;  //计日
  int PART_TIME = 2;  //计时
}
