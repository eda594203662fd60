/*
 * Formats epoch milliseconds with the given pattern in the default locale, building a new
 * formatter on each call because SimpleDateFormat is not thread-safe.
 */
package com.dalrerio.location.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    public static String long2Str(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
