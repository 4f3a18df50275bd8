/*
 * Source-retained int codes for employment length. They start at 1, so lint's @IntDef check
 * rejects 0 as well as any other unlisted int.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EmployeeType.TEMPORARY, EmployeeType.LONGTERM})
@Retention(RetentionPolicy.SOURCE)
public @interface EmployeeType {
  int TEMPORARY = 1;
  int LONGTERM = 2;
}
