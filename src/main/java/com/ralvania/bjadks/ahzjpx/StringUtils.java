/*
 * Null-or-empty check for any CharSequence; whitespace-only text counts as non-empty.
 */
package com.ralvania.bjadks.ahzjpx;

public class StringUtils {

    /**
     * 字符串是否为null或长度为0
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
