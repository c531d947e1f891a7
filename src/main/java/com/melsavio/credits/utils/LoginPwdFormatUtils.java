package com.melsavio.credits.utils;

import java.util.regex.Pattern;

/** The login password rule of the register screen: 6-16 letters, digits or _, with a lowercase letter and a digit. */
public class LoginPwdFormatUtils {
    /**
     * Uppercase does not meet the lowercase rule: "ABC123" fails, "abc123" passes. Other symbols
     * and spaces never match.
     */
    private static final Pattern RULE = Pattern.compile("^(?=.*?[a-z])(?=.*?[0-9])[a-zA-Z0-9_]{6,16}$");

    public static boolean isValid(String password) {
        // Null is invalid rather than an exception.
        return password != null && RULE.matcher(password).matches();
    }
}
