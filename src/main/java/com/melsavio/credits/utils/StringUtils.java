package com.melsavio.credits.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    /** Amount text with two decimals, rounded half up: "12.345" gives "12.35"; empty gives "0.00". */
    public static String subFloat2(String amount) {
        // Null or "" gives "0.00" rather than throwing.
        if (TextUtils.isEmpty(amount)) {
            return "0.00";
        }
        // Any other non-numeric text throws NumberFormatException.
        return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Masks the middle four digits: 13812345678 gives 138****5678. */
    public static String hiddenPhone(String phone) {
        // Text shorter than 7 characters comes back unmasked, and null gives "". Eight digits such
        // as 12345678 give 123****8.
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
