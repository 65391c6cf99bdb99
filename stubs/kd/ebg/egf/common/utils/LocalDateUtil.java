// Stand-in for the platform: dates written as yyyy-MM-dd.
package kd.ebg.egf.common.utils;

import java.time.LocalDate;

public class LocalDateUtil {
    public static String formatDate(LocalDate date) {
        return date.toString();
    }

    public static LocalDate parserDate(String date) {
        return LocalDate.parse(date);
    }
}
