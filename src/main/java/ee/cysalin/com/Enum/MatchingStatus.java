/*
 * Lint-checked int codes for whether a match is still pending (0) or already done (1).
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

@IntDef({MatchingStatus.MATCHING, MatchingStatus.MATCHED})
public @interface MatchingStatus {
  int MATCHING = 0;
  int MATCHED = 1;
}
