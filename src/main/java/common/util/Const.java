/*
 * Shared constants for the application: directory paths resolved from system properties when the
 * class loads, charset names, reusable empty arrays, an autoflushing stderr writer, a number
 * format without exponents, and cached Integer objects. getIntegerConstForint returns a cached
 * instance for 0 to 255 and a new Integer for any other value.
 */
package common.util;

import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Application wide constants. TOP and the etc directory come from system properties set by the
 * start scripts (not from Configuration, whose static init uses them).
 */
public class Const {

    /**
     * Falls back to the working directory when the TOP property is unset.
     */
    public static final String TOP = System.getProperty("TOP", System.getProperty("user.dir"));
    /**
     * Static fields initialise in text order, so TOP is already set here; without TRIGO_ETC_DIR
     * the result is TOP + "/etc".
     */
    public static final String CCD_ETC_DIR = System.getProperty("TRIGO_ETC_DIR", TOP + "/etc");

    public static final String CHARSET_VALUE = "UTF-8";
    public static final String FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE = "UTF-8";
    public static final String FILE_UPLOAD_DEFAULT_CHARSET_VALUE = "UTF-8";
    public static final String FILE_UPLOAD_DEFAULT_CHARSET_NAME = "Default (UTF-8)";

    // configuration key
    public static final String GZIP_BLOBS = "gzip_blobs";

    public static final boolean SCRIPT_CHECK_VARIABLES = false;
    public static final String SUPPORT_EMAIL_ADDRESS = "support@localhost";

    public static final String[] JAVA_LANG_STRING_EMPTY_ARRAY = new String[0];
    public static final String[][] JAVA_LANG_STRING_EMPTY_ARRAY_2D = new String[0][];
    public static final int[] JAVA_LANG_INT_EMPTY_ARRAY = new int[0];
    public static final Object[] JAVA_LANG_OBJECT_EMPTY_ARRAY = new Object[0];

    public static final PrintWriter SYSTEM_ERR_PW = new PrintWriter(System.err, true);

    /**
     * Prints up to 15 fraction digits and never an exponent, e.g. 1.0E-5 becomes "0.00001";
     * Locale.US fixes '.' as the decimal separator.
     */
    public static final NumberFormat NUMBER_FORMAT_DOUBLE_NO_SCIENTIFIC =
        new DecimalFormat("0.###############", new java.text.DecimalFormatSymbols(java.util.Locale.US));

    // index 0: mixed groups, then one per EventXML.groups entry
    public static final String[] colors = {
        "#cccccc", "#99ccff", "#99ff99", "#ffcc66", "#ff9999", "#cc99ff"
    };

    public static final Integer INT_0 = new Integer(0);
    public static final Integer INT_1 = new Integer(1);

    private static final Integer[] SMALL_INTS = new Integer[256];
    static {
        for (int i = 0; i < SMALL_INTS.length; i++) SMALL_INTS[i] = new Integer(i);
        // Slots 0 and 1 are replaced with INT_0 and INT_1, so getIntegerConstForint(0) returns the
        // very object INT_0.
        SMALL_INTS[0] = INT_0;
        SMALL_INTS[1] = INT_1;
    }

    public static Integer getIntegerConstForint(int i) {
        // For example, 255 comes from the cache, while 256 or -1 gets a new Integer.
        return (i >= 0 && i < SMALL_INTS.length) ? SMALL_INTS[i] : new Integer(i);
    }
}
