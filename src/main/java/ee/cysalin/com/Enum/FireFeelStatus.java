/*
 * Source-retained int codes 0 through 3 for a four-step status. Lint flags any other int passed
 * where this annotation is applied.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FireFeelStatus.ONE, FireFeelStatus.TWO, FireFeelStatus.THIRD,FireFeelStatus.FOUR})
@Retention(RetentionPolicy.SOURCE)
public @interface FireFeelStatus {
  int ONE = 0;
  int TWO = 1;
  int THIRD = 2;
  int FOUR = 3;
  
}
