/*
 * Two helpers: toChinese writes 0 to 9999 in Chinese numerals from the digit and unit tables, and
 * isFastClick throttles clicks through the shared lastClickTime.
 */
package com.melnofen.guoxue.reader.utils;

public class MoneyUtils {
    private static final String[] NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Indexed by place value, so a number of five or more digits runs past the end and throws.
     */
    private static final String[] UNITS = {"", "十", "百", "千"};
    // 两次有效点击的最短间隔
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 将阿拉伯数字转换为汉字，如 11 为 十一，101 为 一百零一
     */
    public static String toChinese(int number) {
        String digits = String.valueOf(number);
        StringBuilder result = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            if (digit == 0) {
                // A run of zeros becomes one 零, written only before a later non-zero digit: 101
                // gives 一百零一, 10 gives 十.
                zero = result.length() > 0;
                continue;
            }
            if (zero) {
                result.append(NUMBERS[0]);
                zero = false;
            }
            // 十到十九读作 十、十一，不读 一十
            if (!(digit == 1 && unit == 1 && i == 0)) {
                result.append(NUMBERS[digit]);
            }
            result.append(UNITS[unit]);
        }
        return result.length() == 0 ? NUMBERS[0] : result.toString();
    }

    /**
     * true 时响应这次点击；距上次响应不足 MIN_CLICK_DELAY_TIME 的重复点击返回 false
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            // The first call passes since lastClickTime starts at 0; a refused click does not move
            // it, so clicks at 0, 500 and 1000 ms give true, false, true.
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
