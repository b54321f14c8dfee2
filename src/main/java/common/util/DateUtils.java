package common.util;

import common.context.AustinContext;
import common.enum_.gen.TimezoneEnum;
import common.error.AustinException;
import common.locale.ResourceList;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {


    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public final static String ORACLE_DATE_FORMAT_STRING = "DD-MON-RRRR HH24:MI:SS";

    // day constants
    public final static String NULL_DATE = "";

    public static final int NUMOFDAYSINWEEK = 7;
    public static final int NUMOFMONTHSINYEAR = 12;

    public static final String[] dayIds = {"1", "2", "3", "4", "5", "6", "7"};
    public static final String[] shortDays = {"S", "M", "T", "W", "R", "F", "S"};
    public String[] mediumDays;
    public String[] days;

    // month Constants
    public static final String[] monthIds =
            {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

    public static final String[] shortMonths = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    public static final String[] longMonths = {
            "JANUARY",
            "FEBRUARY",
            "MARCH",
            "APRIL",
            "MAY",
            "JUNE",
            "JULY",
            "AUGUST",
            "SEPTEMBER",
            "OCTOBER",
            "NOVEMBER",
            "DECEMBER"};
    public String[] months;

    // year constants

    public static final String[] years =
            {
                    "1999",
                    "2000",
                    "2001",
                    "2002",
                    "2003",
                    "2004",
                    "2005",
                    "2006",
                    "2007",
                    "2008",
                    "2009",
                    "2010",
                    "2011",
                    "2012",
                    "2013",
                    "2014",
                    "2015",
                    "2016",
                    "2017",
                    "2018",
                    "2019",
                    "2020"};

    // java date format patterns
    public static final String DB2JAVA = "yyyy-MM-dd HH:mm:ss";
    public static final String JAVA2HTML_DATE_NO_YEAR = "dd-MMM";
    public static final String JAVA2HTML_DATE2 = "dd-MM-yyyy";
    public static final String JAVA2HTML_DATE_NO_YEAR2 = "dd-MMMM";
    public static final String JAVA2HTML_TIME = "HH:mm";
    public static final String JAVA2HTML_DATETIME3 = "dd-MMM-yyyy HH:mm:ss";
    public static final String JAVA2HTML_DATETIME2_51 = "dd-MM-yyyy HH:mm";
    public static final String JAVA2HTML_DATETIME3_51 = "dd-MM-yyyy HH:mm:ss";

    public static final String MULTIEIDI_DATETIME = "dd-MM-yyyy HH:mm:ss";

    public static final String AUSTINFILENAME = "yyyyMMdd_HHmmsszzz-";

    public static final String JAVA2DB_DATE = "dd-MMM-yyyy";
    public static final String JAVA2DB_DATETIME = "dd-MMM-yyyy HH:mm:ss";

    // java Date.toString() date format
    public static final String JAVA_TOSTRING = "EEE MMM dd HH:mm:ss zzz yyyy";

    AustinContext ctx;

    public DateUtils() {
    }

    /**
     * The localized arrays are filled only by this constructor; the no-argument constructor leaves
     * months, days and mediumDays null. Day arrays start at Sunday, to match the 1-based IDs in
     * dayIds.
     */
    public DateUtils(AustinContext ctx) {
        this.ctx = ctx;
        months =
                new String[]{ctx.getMessage(ResourceList.GENERAL_INFO_JANUARY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_FEBRUARY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_MARCH).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_APRIL).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_MAY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_JUNE).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_JULY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_AUGUST).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_SEPTEMBER).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_OCTOBER).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_NOVEMBER).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_DECEMBER).toString()};

        days =
                new String[]{ctx.getMessage(ResourceList.GENERAL_INFO_SUNDAY).toString(), // sunday is 1!
                        ctx.getMessage(ResourceList.GENERAL_INFO_MONDAY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_TUESDAY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_WEDNESDAY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_THURSDAY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_FRIDAY).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_SATURDAY).toString()};

        mediumDays =
                new String[]{ctx.getMessage(ResourceList.GENERAL_INFO_SUN).toString(), // sunday is 1!
                        ctx.getMessage(ResourceList.GENERAL_INFO_MON).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_TUE).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_WED).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_THU).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_FRI).toString(),
                        ctx.getMessage(ResourceList.GENERAL_INFO_SAT).toString()};
    }

    /**
     * Get (localized) month names
     *
     * @param ctx
     * @return String[]
     */
    public static String[] getMonthNames(AustinContext ctx) {
        return
                new String[]{ctx.getMessage(ResourceList.SELECTBEANS_INFO_JANUARY).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_FEBRUARY).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_MARCH).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_APRIL).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_MAY).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_JUNE).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_JULY).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_AUGUST).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_SEPTEMBER).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_OCTOBER).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_NOVEMBER).toString(),
                        ctx.getMessage(ResourceList.SELECTBEANS_INFO_DECEMBER).toString()};
    }

    /**
     * Return array of numbers to represent months of a year: "1", "2", ..., "12"
     *
     * @return String[]
     */
    public static String[] getMonthNumbers() {
        return new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    }

    /**
     * Return array of numbers to represent days of a month: "1", "2", ..., "31"
     *
     * @return String[]
     */
    public static String[] getDayNumbers() {
        String[] D = new String[31];

        for (int i = 0; i < D.length; i++)
            D[i] = "" + (i + 1);

        return D;
    }

    /**
     * Return array of numbers to represent hours of a day: "00", "01", ..., "23"
     *
     * @return String[]
     */
    public static String[] getHourNumbers() {
        String[] H = new String[24];

        // Hours are zero-padded to two digits, unlike the minute, day and month arrays.
        for (int i = 0; i < H.length; i++) {
            if (i < 10)
                H[i] = "0" + i;
            else
                H[i] = "" + i;
        }

        return H;
    }

    /**
     * Return array of numbers to represent minutes of an hour: "0", "1", ..., "59"
     *
     * @return String[]
     */
    public static String[] getMinuteNumbers() {
        String[] M = new String[60];

        for (int i = 0; i < M.length; i++)
            M[i] = "" + i;

        return M;
    }

    /**
     * Return array of numbers to represent years: "1990", ..., "2021"
     *
     * @return String[]
     */
    public static String[] getYearNumbers() {
        // 32 entries starting at 1990 cover 1990 through 2021.
        String[] Y = new String[32];

        for (int i = 0; i < Y.length; i++)
            Y[i] = "" + (1990 + i);

        return Y;
    }

    /**
     * Return database search operator string (e.g. ">=") for a date or time search predicate.
     *
     * @param isNegateChecked Whether the condition is negated or not.
     * @param predicate       The search predicate code (10, 11 or 12).
     * @return String Database search operator string (e.g. ">=").
     * @throws AustinException If given search predicate is invalid.
     */
    public static String getDbSearchOpForDate(boolean isNegateChecked, int predicate) throws AustinException {
        // The mapping depends on the numeric codes 10, 11 and 12. Negation turns each operator
        // into its complement, for example "<" becomes ">=", so the two arms of each case must
        // stay paired.
        switch (predicate) {
            case 10:
                return isNegateChecked ? ">=" : "<";

            case 11:
                return isNegateChecked ? "<" : ">=";

            case 12:
                return isNegateChecked ? "!=" : "=";

            default:
                throw new AustinException("got invalid SearchPredicateEnum for Date: " + predicate);
        }
    }

    /**
     * Parse time zone value to reasonable time zone value which can be stored in database. If the input
     * value is numeric string, the system assums it as the raw offset of time zone (minutes of hours) offset
     * from GMT. If the input value is "GMT" or time zone's name, the system uses TimeZone.getRawOffset()
     * method to get the raw offset of this time zone. The parsed time zone value will be the database name
     * of TimezoneEnum.
     *
     * @param tz TimeZone value to be parsed
     * @return Parsed time zone value
     * @throws AustinException If the time zone value is not supported
     */
    public static String parseTimeZoneValue(String tz) {
        if (null == StringUtils.checkString(tz, null)) {
            return "";
        }

        try {
            // BigDecimal accepts fractional input, and intValue truncates it, so "5.5" is taken as
            // 5 hours, not 330 minutes. Non-numeric text throws NumberFormatException, which sends
            // it to the name path below.
            int offset = new BigDecimal(tz).intValue();

            try {
                // Values within (-60, 60) are taken as hours and converted to minutes.
                if ((offset < 60) && (offset > -60)) {
                    tz = TimezoneEnum.getDBNameFromRawOffset((offset * 60));
                } else {
                    tz = TimezoneEnum.getDBNameFromRawOffset(offset);
                }
            } catch (AustinException ex) {
                // This wraps the lookup failure for an offset with no matching enum entry. The
                // message shows the original numeric text, because tz has not been reassigned at
                // this point.
                throw new AustinException(
                        "The system doesn't support this time zone value '" + tz + "'");
            }
        } catch (NumberFormatException ex) {
            try {
                tz = TimezoneEnum.getEnumFromDbName(tz).db;
            } catch (AustinException ex2) {
                if (!"GMT".equalsIgnoreCase(tz)) {
                    // Get time zone db name according to its raw offset. TimeZone.getTimeZone
                    // falls back to GMT for unknown names.
                    TimeZone timeZone = TimeZone.getTimeZone(tz);

                    // Only an unrecognised name gets here with a GMT ID, because a literal "GMT"
                    // input was already handled by the else branch. Treating that fallback as
                    // success would silently map unknown names to offset 0.
                    if ("GMT".equalsIgnoreCase(timeZone.getID())) {
                        throw new AustinException(
                                "The system doesn't support this time zone value '" + tz + "'");
                    }

                    // getRawOffset is in milliseconds; dividing by 60000 gives the minutes that
                    // getDBNameFromRawOffset expects. For example, 19800000 ms becomes 330.
                    // Daylight saving is not included in this offset.
                    tz = (TimezoneEnum.getDBNameFromRawOffset((timeZone.getRawOffset() / 60000)));
                } else {
                    tz = (TimezoneEnum.GMT00_ENUM.db);
                }
            }
        }

        return tz;
    }

    /**
     * Get a list of TimeZoneEnum objects, which has the same offset as the given raw offset.
     *
     * @param rawOffset The raw offset in minutes
     * @return List of TimeZoneEnum objects with this raw offset
     */
    public static List getTimeZoneFromRawOffset(int rawOffset) {
        List timeZones = new ArrayList();

        TimezoneEnum[] zones = TimezoneEnum.getEnums();

        for (int i = 0; i < zones.length; i++) {
            TimezoneEnum currentZone = zones[i];

            if (Integer.parseInt(currentZone.getOffset()) == rawOffset) {
                timeZones.add(currentZone);
            }
        }

        return timeZones;
    }

    /*
     * Parses the date string with the given SimpleDateFormat pattern and locale. The whole
     * trimmed string must be consumed; otherwise null is returned, or a ParseException is
     * thrown in strict mode.
     */
    public static Date parseDate(String dateString, String pattern, Locale locale, boolean strictMode) throws 
        ParseException {
        if (pattern == null) {
            pattern = DateUtils.JAVA_TOSTRING;
        }
        if (locale == null) {
            locale = Locale.US;
        }
        SimpleDateFormat dateParser = new SimpleDateFormat(pattern.trim(), locale);
        ParsePosition parsePosition = new ParsePosition(0);
        Date parsedDate = dateParser.parse(dateString.trim(), parsePosition);
        // parse(String, ParsePosition) stops at the first unmatched character and reports no
        // error, so a prefix like "01-02-2003" would parse under "dd-MM-yyyy HH:mm" only partly.
        // Comparing the index with the trimmed length rejects any trailing text.
        if(parsePosition.getIndex() != dateString.trim().length()) {
            if(strictMode) {
                throw new ParseException("Can't parse the string '" + dateString + "' in the pattern '" + pattern + "'"
                    , parsePosition.getIndex());
            } else {
                return null;
            }
        } else {
            return parsedDate;
        }
    }

    public static String formatDate(Date date, String pattern, Locale locale) {
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe.
        // The pattern and locale must be non-null.
        SimpleDateFormat dateFormatter = new SimpleDateFormat(pattern.trim(), locale);
        return dateFormatter.format(date);
    }

    /**
     * Tries the formats in order and returns the first that consumes the whole string.
     * Seconds-bearing patterns come before shorter ones, because the full-consumption check
     * rejects a longer input under a shorter pattern. The method throws instead of returning null.
     */
    public static Date parseDate(String dateString) {
        Date parsedDate = null;
        try {
            parsedDate = parseDate(dateString, DateUtils.JAVA_TOSTRING, Locale.US, false);
            if (parsedDate == null) {
                parsedDate = parseDate(dateString, DateUtils.JAVA2HTML_DATETIME3_51, Locale.US, false);
            }
            if (parsedDate == null) {
                parsedDate = parseDate(dateString, DateUtils.JAVA2HTML_DATETIME3, Locale.US, false);
            }
            if (parsedDate == null) {
                parsedDate = parseDate(dateString, DateUtils.JAVA2HTML_DATETIME2_51, Locale.US, false);
            }
            if (parsedDate == null) {
                parsedDate = parseDate(dateString, DateUtils.JAVA2HTML_DATE2, Locale.US, false);
            }
            if (parsedDate == null) {
                parsedDate = parseDate(dateString, DateUtils.JAVA2DB_DATE, Locale.US, false);
            }
        } catch(ParseException ex) {
            // do nothing since it's handled later.
            parsedDate = null;
        }
        if(parsedDate == null) {
            throw new AustinException("Error Formating Date");
        }
        return parsedDate;
    }

    /*
     * Special parseDate method for multi edit date fields.
     */
    public static Date parseMultiEditDate(String dateString) {
        Date parsedDate = null;
        try {
            // Same first-match scheme as parseDate, but limited to numeric dd-MM-yyyy forms. It
            // allows the precision to drop to hours only or to the date alone.
            parsedDate = parseDate(dateString, DateUtils.JAVA2HTML_DATETIME3_51, Locale.US, false);
            if (parsedDate == null) {
                parsedDate = parseDate(dateString, DateUtils.JAVA2HTML_DATETIME2_51, Locale.US, false);
            }
            if (parsedDate == null) {
                parsedDate = parseDate(dateString, "dd-MM-yyyy HH", Locale.US, false);
            }
            if (parsedDate == null) {
                parsedDate = parseDate(dateString, DateUtils.JAVA2HTML_DATE2, Locale.US, false);
            }
        } catch(ParseException ex) {
            // do nothing since it's handled later.
            parsedDate = null;
        }
        if(parsedDate == null) {
            throw new AustinException("Error Formating Date");
        }
        return parsedDate;
    }


    public static class UnitTest01 {
        public static void main(String[] args) {
        }
    }


}
