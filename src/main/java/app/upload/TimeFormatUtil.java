/*
 * A new SimpleDateFormat per call, as that class isn't thread-safe; the device's time zone
 * applies, so 0 gives 1970-01-01 00:00 only in UTC.
 */
package app.upload;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the server's times (milliseconds since 1970, as the expiry and purchase times come) as a
 * local date and time.
 */
public class TimeFormatUtil {

    public static final String PATTERN = "yyyy-MM-dd HH:mm";

    public static String formatTime(long timeMillis) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(new Date(timeMillis));
    }
}
