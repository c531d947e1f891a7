package com.melsavio.credits;

public class Constants {

    /** Last four characters of a card number (all of it when shorter). */
    public static String getLastFour(String cardNo) {
        // Math.max keeps the start at 0, so "123" returns "123" whole.
        return cardNo.substring(Math.max(0, cardNo.length() - 4));
    }
}
