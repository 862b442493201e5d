package com.evdelia.Utils;

/**
 * Input checks for the register forms.
 */
public class CheckUtils {

    /** 11 digits starting with 1. */
    public static boolean validPhoneNum(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * A Chinese resident ID: 18 characters with a valid check digit (0-9 or X), or 15 digits.
     */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
