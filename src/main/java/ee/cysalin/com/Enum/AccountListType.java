/*
 * Source-retained int codes that lint accepts for account-list filters. ALL is 0, the next two
 * kinds use 1 and 2, and the remaining four kinds sit in a separate 10 to 13 range.
 */
package ee.cysalin.com.Enum;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({AccountListType.ALL, AccountListType.RECHARGE, AccountListType.WITHDRAW,
    AccountListType.Pay,AccountListType.GongZi,AccountListType.BaoXianFree,AccountListType.TuiKuan})
@Retention(RetentionPolicy.SOURCE)
public @interface AccountListType {
    int ALL = 0;
    int RECHARGE = 1;
    int WITHDRAW = 2;

    int Pay = 10;
    int GongZi = 11;
    int BaoXianFree = 12;//保险费
    int TuiKuan = 13;//退款

}
