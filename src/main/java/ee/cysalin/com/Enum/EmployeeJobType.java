/*
 * Source-retained int filter for job kind. 0 matches every job, while 1 and 2 each select a single
 * kind, and lint rejects any other int.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({EmployeeJobType.ALL, EmployeeJobType.SKILLER, EmployeeJobType.WORKER})
@Retention(RetentionPolicy.SOURCE)
public @interface EmployeeJobType {
  int ALL = 0; //全部岗位
  int SKILLER = 1;  //技术工
  int WORKER = 2;  //普通工
}
