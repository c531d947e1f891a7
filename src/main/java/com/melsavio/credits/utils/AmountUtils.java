package com.melsavio.credits.utils;

import java.math.BigDecimal;

/** The server counts money in fen; the screens show and take yuan. */
public class AmountUtils {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /** Fen to yuan text with two decimals: "101500" gives "1015.00". */
    public static String FtoY(String fen) {
        // Always two decimals: "5" gives "0.05". Null throws NullPointerException and non-numeric
        // text throws NumberFormatException.
        return new BigDecimal(fen.trim()).divide(HUNDRED, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Yuan text to whole fen: "12.5" gives "1250". */
    public static String YtoF(String yuan) {
        // Digits below one fen round half up: "0.005" gives "1". toPlainString never uses exponent
        // notation.
        return new BigDecimal(yuan.trim()).multiply(HUNDRED).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
