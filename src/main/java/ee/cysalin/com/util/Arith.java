/*
 * Formats amounts through a BigDecimal built from the double's decimal text.
 */
package ee.cysalin.com.util;

import java.math.BigDecimal;

/**
 * Number formatting for amounts.
 */
public class Arith {

    /**
     * The amount as plain decimal text, never in scientific notation, rounded half up to cents and
     * without trailing zeros: 100 × 0.06 (6.000000000000001) gives "6", 1.0E-4 gives "0" and
     * 2.505 gives "2.51".
     */
    public static String avoidNumberForE(double d) {
        // String.valueOf gives the shortest decimal text of the double, so 2.505 rounds as 2.505
        // and not as its slightly smaller binary value.
        return new BigDecimal(String.valueOf(d)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
