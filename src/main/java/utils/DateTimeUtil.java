/*
 * Time helpers over epoch milliseconds; the date formats use US digits and the device time zone.
 */
package utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    public static String Long2DateString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /**
     * A duration in milliseconds as hours, minutes and seconds: 3723000 gives "01:02:03".
     */
    public static String Long2HHmmSS(long duration) {
        long seconds = duration / 1000;
        // Hours do not wrap at 24: 90000000 ms gives 25:00:00.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static boolean InToday(long time) {
        // "Today" is judged in the device's time zone.
        return DateUtils.isToday(time);
    }

    public static String DayMonth(long time) {
        return new SimpleDateFormat("dd/MM", Locale.US).format(new Date(time));
    }
}
