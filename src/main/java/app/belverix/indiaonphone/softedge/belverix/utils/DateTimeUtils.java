/*
 * Formats timestamps for display.
 */
package app.belverix.indiaonphone.softedge.belverix.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    // Epoch milliseconds as a date and time of the device's time zone.
    public static String getTimeFromMillis(long millis) {
        // A new SimpleDateFormat is built per call, so the class, which is not thread-safe, is
        // never shared. Month names and the AM/PM marker follow the device locale.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date(millis));
    }
}
