/*
 * Matches a whole input against a fixed phone or email pattern; null gives false, and a partial
 * match fails.
 */
package com.main.online.utils;

import java.util.regex.Pattern;

public class RegexUtils {
    /** 手机号: 6 到 15 位数字 */
    private static final String REGEX_MOBILE = "^\\d{6,15}$";
    private static final String REGEX_EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    public static boolean isMobilePhoneNumber(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE, input);
    }

    public static boolean isEmail(CharSequence input) {
        return input != null && Pattern.matches(REGEX_EMAIL, input);
    }
}
