/*
 * Stand-in for AndroidUtilCode 1.2x (the served 1.30.7 is AndroidX-based and lacks the static
 * forms the app calls): checks of input strings.
 */
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class RegexUtils {

    /** First two digits of a mainland resident ID: province-level area codes (GB/T 2260). */
    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "83", "91"));
    /** GB 11643-1999 check digit: weights of digits 1..17 and the character for sum % 11. */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    private RegexUtils() {
    }

    /**
     * True for an 18-character resident ID number: known province code, a real birth date not in
     * the future, and a correct check character (digit or upper-case X).
     */
    public static boolean isIDCard18Exact(CharSequence input) {
        if (input == null || !input.toString().matches("[1-9]\\d{16}[0-9X]")) {
            return false;
        }
        String id = input.toString();
        if (!PROVINCES.contains(id.substring(0, 2))) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            // The library checks the birth date only with its pattern, so it accepts an 18xx year,
            // a future date or a day such as 0230, all of which this stub rejects.
            if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CHARS.charAt(sum % 11) == id.charAt(17);
    }
}
