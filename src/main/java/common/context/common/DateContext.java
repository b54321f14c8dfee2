/*
 * Converts dates between database strings, display strings and Java Date objects. It uses a fixed
 * set of SimpleDateFormat fields plus patterns derived from the user's date/time output setting.
 * initContext must run first, because the user settings, the locale and the session's minute
 * offset are all read through m_ctx. addDateForDisplay adds that offset and addDateForJava
 * subtracts it, so the two undo each other. Most formatters uppercase their output, and null or
 * empty input gives "" or null instead of an error.
 */
package common.context.common;

import common.context.AustinContext;
import common.context.interfaces.IDateContext;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateContext implements IDateContext {
    public static final String copyright = "Licensed Material - Property of Example , 5724-I68. " + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " + "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + "by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Database timestamp layout, shared by dateFromDB for parsing and formatDateForDB for output,
     * e.g. "2004-03-05 14:07:09".
     */
    public SimpleDateFormat DB2Java = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat Java2HtmlDate2 = new SimpleDateFormat("dd-MM-yyyy");
    public SimpleDateFormat Java2HtmlTime = new SimpleDateFormat("HH:mm");
    /**
     * Fixed to Locale.US so month abbreviations stay English whatever the default locale is;
     * formatDateTimeWithSeconds gives e.g. "05-MAR-2004 14:07:09" after uppercasing.
     */
    public SimpleDateFormat Java2HtmlDateTime3 = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
    /**
     * The zone abbreviation and a trailing hyphen are part of the pattern, so callers append their
     * own suffix after it.
     */
    public SimpleDateFormat AustinFilename = new SimpleDateFormat("yyyyMMdd_HHmmsszzz-");
    public SimpleDateFormat Java2HtmlDateTime2_51 = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    public SimpleDateFormat Java2HtmlDateTime3_51 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
    public SimpleDateFormat Java2DBDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    public SimpleDateFormat Java2DBDateTime = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
    /**
     * Same layout as Date.toString(), which lets parseDate read such strings back.
     */
    public SimpleDateFormat JavaToString = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
    /**
     * Set by initContext; every method that reads settings, locale or the time difference
     * dereferences it.
     */
    private AustinContext m_ctx;

    public void initContext(AustinContext ctx) {
        m_ctx = ctx;
    }

    /**
     * Stored in the security context rather than here, so addDateForDisplay and addDateForJava
     * read the same minute offset.
     */
    public void setTimeDifference(int i) {
        m_ctx.getSecurityContext().setTimeDifference(i);
    }

    /**
     * Invalid pattern letters make the constructor throw, and the format-then-parse round trip
     * catches patterns that cannot read their own output; either failure gives false.
     */
    public boolean checkDatePattern(String pattern) {
        boolean rc;
        try {
            DateFormat df = new SimpleDateFormat(pattern);
            df.parse(df.format(new Date()));
            rc = true;
        } catch (Exception e) {
            rc = false;
        }
        return rc;
    }

    /**
     * Return a date string formatted per the user's preference and this
     * session's correction of the db date format
     *
     * @param date date to format
     * @param convertDate true if we should add the date for display
     * @return String format of the passed date
     * @throws AustinException
     */
    public String formatDateAsUserSpecified(Date date, boolean convertDate) throws AustinException {
        DateFormat df = null;
        String selectedFormat = StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE"), "");
        Locale locale = m_ctx.getLocaleContext().getLocale();
        df = new SimpleDateFormat(selectedFormat, locale);
        String outputString;
        // When convertDate is true, the session minute offset is applied before formatting.
        if (convertDate) {
            outputString = df.format(addDateForDisplay(date));
        } else {
            outputString = df.format(date);
        }
        return outputString;
    }

    /**
     * Return a time string for display on the UI, in 12 or 24 hour form
     * depending on the user's preferred format
     *
     * @param date date to format
     * @return String format of the time of the passed date
     * @throws AustinException
     */
    public String formatTimeOnly4UI(Date date) throws AustinException {
        if (date == null) {
            return "";
        }
        String selectedFormat = StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE"), "");
        // Only a lowercase 'h' anywhere in the user pattern picks 12-hour output: "dd-MM-yyyy
        // hh:mm a" yields "02:07 PM", while "dd-MM-yyyy HH:mm" yields "14:07" and 9:05 shows as
        // "9:05".
        String outputPattern = "H:mm";
        int hourIndex = selectedFormat.indexOf('h');
        int HourIndex = selectedFormat.indexOf('H');
        int MinuteIndex = selectedFormat.indexOf('m');
        if (hourIndex >= 0)
            outputPattern = "hh:mm a";
        else
            outputPattern = "H:mm";
        Locale locale = m_ctx.getLocaleContext().getLocale();
        DateFormat df = new SimpleDateFormat(outputPattern, locale);
        return df.format(date);
    }

    /**
     * Return a date string whose day, month and year order follows the
     * user's preferred format.
     *
     * @param date date to format
     * @return String format of the passed date
     * @throws AustinException
     */
    public String formatDateOnly4UI(Date date) throws AustinException {
        if (date == null) {
            return "";
        }
        String outputPattern = "yyyy MMM dd";
        String selectedFormat = StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db, "DEFAULT_INSTANCE"), "");
        int yearIndex = selectedFormat.indexOf('y');
        int monthIndex = selectedFormat.indexOf('M');
        int dayIndex = selectedFormat.indexOf('d');
        // Order is judged by each letter's first index. "dd-MM-yyyy" gives d=0, M=3, y=6, so the
        // result is "dd MMM yyyy". "MM/dd/yyyy" gives "MMM dd yyyy". "yyyy-MM-dd" keeps the
        // default. A missing letter counts as -1, so "MM yyyy" also picks "dd MMM yyyy".
        if (dayIndex < monthIndex && monthIndex < yearIndex) {
            outputPattern = "dd MMM yyyy";
        } else if (monthIndex < dayIndex && dayIndex < yearIndex) {
            outputPattern = "MMM dd yyyy";
        }
        Locale locale = m_ctx.getLocaleContext().getLocale();
        DateFormat df = new SimpleDateFormat(outputPattern, locale);
        return df.format(date);
    }

    /**
     * A zero offset returns the argument itself, null included. Otherwise a null date starts from
     * the current time, so the result is now plus the offset.
     */
    public Date addDateForDisplay(Date date) {
        int diffInMin = m_ctx.getSecurityContext().getTimeDifference();
        if (diffInMin == 0) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        if (date != null)
            c.setTime(date);
        c.add(Calendar.MINUTE, diffInMin);
        return c.getTime();
    }

    /**
     * Inverse of addDateForDisplay: an offset of 60 turns a displayed 15:00 back into 14:00. With
     * a nonzero offset, date must be non-null.
     */
    public Date addDateForJava(Date date) {
        int diffInMin = m_ctx.getSecurityContext().getTimeDifference();
        if (diffInMin == 0) {
            return date;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MINUTE, -(diffInMin));
        return c.getTime();
    }

    /**
     * Chains dateFromDB, the display offset and "HH:mm", turning "2004-03-05 14:07:09" with offset
     * 0 into "14:07".
     */
    public String formatDBTime(String time) throws AustinException {
        return Java2HtmlTime.format(addDateForDisplay(dateFromDB(time))).toUpperCase();
    }

    public String formatJava4DBDateTimeForAttrValue(Date dateTime) {
        if (dateTime == null) {
            return "";
        }
        return Java2DBDateTime.format(dateTime).toUpperCase();
    }

    public String formatJava4DBDateTime(Date dateTime) {
        if (dateTime == null) {
            return "";
        }
        return Java2DBDateTime.format(dateTime).toUpperCase();
    }

    public String formatJava4DBDate(Date date) {
        return formatJava4DBDate(date, false);
    }

    /**
     * With localizeForDB the date moves forward one calendar day before formatting, so 5 March
     * 2004 becomes "06-MAR-2004".
     */
    public String formatJava4DBDate(Date date, boolean localizeForDB) {
        if (date == null) {
            return "";
        }
        Date dbDate = date;
        if (localizeForDB) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 1);
            dbDate = c.getTime();
        }
        return Java2DBDate.format(dbDate).toUpperCase();
    }

    public String formatDateTimeWithSeconds(Date date) {
        if (date == null) {
            return "";
        }
        return Java2HtmlDateTime3.format(date).toUpperCase();
    }

    /**
     * The ParsePosition overload returns null on failure instead of throwing, and text after the
     * matched part is ignored.
     */
    public Date parseDateTimeWithSeconds(String dateTimeStr) {
        ParsePosition pos = new ParsePosition(0);
        return Java2HtmlDateTime3.parse(dateTimeStr, pos);
    }

    public String formatDateForDB(Date date) {
        if (date == null) {
            return "";
        }
        return DB2Java.format(date).toUpperCase();
    }

    /**
     * Only null or a zero-length string counts as empty; a string of spaces does not.
     */
    public static boolean isDateNull(String dateTime) {
        if (dateTime == null || dateTime == "" || dateTime.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Null or empty input gives null. An unparsable string becomes an AustinException carrying the
     * localized invalid-format message with the input embedded.
     */
    public Date dateFromDB(String date) throws AustinException {
        Date dt;
        if (isDateNull(date)) {
            return null;
        }
        try {
            dt = DB2Java.parse(date);
        } catch (ParseException pe) {
            throw new AustinException(m_ctx.getMessage(ResourceList.UTIL_ERROR_INVALID_DATA_FORMAT, new Object[] { date }));
        }
        return dt;
    }

    /**
     * Reads strings in Date.toString() layout; empty input gives null, and bad input throws
     * ParseException.
     */
    public Date parseDate(String date) throws ParseException {
        if (isDateNull(date)) {
            return null;
        }
        return JavaToString.parse(date);
    }

    public String formatAustinFilename(Date date) throws AustinException {
        return AustinFilename.format(date).toUpperCase();
    }

    public String getCurrentDateTime() {
        return Java2HtmlDateTime2_51.format(new Date()).toUpperCase();
    }

    public Date parseCurrentDateTime(String date) throws ParseException {
        return Java2HtmlDateTime2_51.parse(date);
    }

    public Date parseCurrentDate(String date) throws ParseException {
        return Java2HtmlDate2.parse(date);
    }

    public String getCurrentDateTimeWithSeconds() {
        return Java2HtmlDateTime3.format(new Date()).toUpperCase();
    }

    /**
     * Unlike parseDateTimeWithSeconds, this expects a numeric month ("05-03-2004 14:07:09") and
     * returns null when parsing fails.
     */
    public Date getDatefromDateTimeWithSeconds(String time) {
        Date dt = null;
        ParsePosition pos = new ParsePosition(0);
        dt = Java2HtmlDateTime3_51.parse(time, pos);
        return dt;
    }

    public Date parseJava2HtmlDate(String date) throws ParseException {
        return Java2HtmlDate2.parse(date);
    }

    /**
     * Success only needs a parsable prefix, since the end position is not checked. The default
     * lenient format also rolls values such as day 32 into the next month instead of rejecting
     * them.
     */
    public boolean isValid(String date) {
        Date dt;
        ParsePosition pos = new ParsePosition(0);
        dt = Java2HtmlDate2.parse(date, pos);
        if (dt == null) {
            return false;
        }
        return true;
    }

    /**
     * Formatting and re-parsing drops milliseconds, so 14:07:09.456 comes back as 14:07:09.000,
     * matching what the database layout can hold.
     */
    public Date dbNormalizeDate(Date date) {
        try {
            if (date == null) {
                return date;
            }
            return Java2DBDateTime.parse(Java2DBDateTime.format(date));
        } catch (ParseException pef) {
            return null;
        }
    }

    public Date parseJava2DBDate(String date) throws ParseException {
        return Java2DBDate.parse(date);
    }

    public Date parseJava2DBDateTime(String dateTime) throws ParseException {
        return Java2DBDateTime.parse(dateTime);
    }

    /**
     * Any failure, including null input, returns defaultDate.
     */
    public Date checkDate(String date, Date defaultDate) {
        Date resultDate;
        try {
            resultDate = parseJava2DBDate(date);
        } catch (Exception e) {
            resultDate = defaultDate;
        }
        return resultDate;
    }

    public Date checkDateTime(String dateTime, Date defaultDateTime) {
        Date resultDateTime;
        try {
            resultDateTime = parseJava2DBDateTime(dateTime);
        } catch (Exception e) {
            resultDateTime = defaultDateTime;
        }
        return resultDateTime;
    }

    public static Date checkDate(Date date, Date defaultDate) {
        return date == null ? defaultDate : date;
    }

    /**
     * A null argument becomes the epoch, new Date(0).
     */
    public static Date checkDate(Date date) {
        return checkDate(date, new Date(0));
    }

}
