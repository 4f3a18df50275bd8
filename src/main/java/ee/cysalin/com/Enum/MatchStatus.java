/*
 * Two lint-checked int codes: 0 for off and 1 for on. Default class retention applies.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

@IntDef({MatchStatus.OFF, MatchStatus.ON})
public @interface MatchStatus {
  int OFF = 0;
  int ON = 1;
}
