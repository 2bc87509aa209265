/*
 * Formats the current moment as text for display, using one of a fixed set of date and time
 * patterns held as string constants. Each getCurrent method reads the clock, builds a new ICU
 * SimpleDateFormat from one constant with the device's default locale, and returns the formatted
 * string. No formatter is kept between calls, so the methods share no mutable state and can be
 * called in any order. On any Throwable the stack trace is printed and an empty string is returned
 * instead of throwing.
 */
package app.binding.adapters;

import android.icu.text.SimpleDateFormat;

import java.util.Date;
import java.util.Locale;

public class DateFormatHelper {
    /**
     * "hh" gives the hour 01–12 and "a" the locale's AM/PM marker, so 14:05:09 prints as 02:05:09
     * PM in an English locale.
     */
    public static final String timeAmPmPattern = "hh:mm:ss a";
    /**
     * "HH" gives the hour 00–23 and there are no seconds, so 14:05:09 prints as 14:05.
     */
    public static final String time24hPattern = "HH:mm";
    /**
     * Uses the same 01–12 hour as timeAmPmPattern but has no marker, so 02:05:09 looks the same in
     * the morning and in the afternoon.
     */
    public static final String time12hPattern = "hh:mm:ss";
    public static final String shortTime12hPattern = "hh:mm";
    /**
     * The four spaces between fields are literal and appear unchanged in the output, after the
     * abbreviated weekday name.
     */
    public static final String weekdayDotDatePattern = "EEE    dd.MM    yyyy";
    /**
     * EEE and MMM are abbreviated weekday and month names taken from the default locale, so the
     * text follows the device language.
     */
    public static final String weekdayLongDatePattern = "EEE, MMM dd, yyyy";
    public static final String slashDatePattern = "dd/MM/yyyy";
    /**
     * Puts a dot between the two-digit day and month, then a space before the four-digit year.
     */
    public static final String dotSpaceDatePattern = "dd.MM yyyy";
    public static final String shortMonthDatePattern = "dd MMM yyyy";
    /**
     * MMMM writes the full month name, while MMM in shortMonthDatePattern writes the abbreviation.
     */
    public static final String longMonthDatePattern = "dd MMMM yyyy";
    public static final String dotDatePattern = "dd.MM.yyyy";
    public static final String yearPattern = "yyyy";
    public static final String monthPattern = "MM";
    public static final String dayPattern = "dd";
    public static final String shortWeekdayPattern = "EEE";
    public static final String weekdayPattern = "EEEE";
    /**
     * "d" leaves the day unpadded and no space follows the comma; spaceMonthDatePattern is
     * identical except for a space in place of the comma.
     */
    public static final String commaMonthDatePattern = "MMM d,yyyy";
    public static final String spaceMonthDatePattern = "MMM d yyyy";


    public static String getCurrentTimeAmPm() {
        try {
            Date date = new Date();
            // Locale.getDefault() is read on every call, so a locale change shows up on the next
            // call.
            SimpleDateFormat formatter = new SimpleDateFormat(timeAmPmPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            // Catching Throwable turns every failure, Errors included, into an empty string, so
            // callers must handle "" rather than an exception.
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentTime24h() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(time24hPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats with time24hPattern exactly as getCurrentTime24h does, so both methods return the
     * same text.
     */
    public static String getCurrentTime24hAlt() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(time24hPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Has no AM/PM marker; use getCurrentTimeAmPm when the half of the day matters.
     */
    public static String getCurrentTime12h() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(time12hPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentLongMonthDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(longMonthDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The result keeps the four literal spaces from weekdayDotDatePattern between weekday,
     * day.month and year.
     */
    public static String getCurrentWeekdayDotDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(weekdayDotDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentWeekdayLongDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(weekdayLongDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentDotDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(dotDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentDotSpaceDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(dotSpaceDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentSlashDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(slashDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentCommaMonthDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(commaMonthDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentShortMonthDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(shortMonthDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentSpaceMonthDate() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(spaceMonthDatePattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the day of the month as two-digit text, 01 to 31, not as a number.
     */
    public static String getCurrentDay() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(dayPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the full localized weekday name; getCurrentShortWeekday returns the abbreviated
     * form.
     */
    public static String getCurrentWeekday() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(weekdayPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCurrentShortWeekday() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(shortWeekdayPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the month as two-digit text, 01 to 12, so it must be parsed before any arithmetic.
     */
    public static String getCurrentMonth() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(monthPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * "yyyy" pads the year to at least four digits.
     */
    public static String getCurrentYear() {
        try {
            Date date = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat(yearPattern, Locale.getDefault());
            return formatter.format(date);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
}
