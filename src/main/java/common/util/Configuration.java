/*
 * Serves configuration values from a common.properties file found through SvcUtils.findFileInEtc
 * and loaded once into a static Properties object when the class is initialized. Each lookup tries
 * that file first, then JVM system properties, then the caller's default. The option checks build
 * on that lookup by matching on or true. The static initializer also creates the directory named
 * by tmp_dir, and main is a small tool that dumps system properties or prints a fixed version
 * string.
 */
package common.util;

import com.ibm.ccd.admin.util.SvcUtils;

import common.error.AustinException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

/**
 * this class is responsible for retrieving properties entries
 * 
 * 
 */
public class Configuration {

    // copyright
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " + "(C) Copyright Examplesoft Inc. 2000, 2004 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Inc.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/Configuration.java#1 $";
    private static final String cvsTagName = "$Name$";

    private static Properties m_props = new Properties();

    private static boolean m_bPropsLoaded = false;

    private static final String OPTION_DUMP = "dump";

    private static final String OPTION_VERSION = "version";

    public static final String LOGIN_TRACKER = "login_tracker";

    static {
        loadProps();
        // tmp_dir must resolve through getValue, because new File(null) throws
        // NullPointerException and would fail class initialization. mkdirs also creates any
        // missing parent directories.
        String tmpDir = getValue("tmp_dir");
        File fFile = new File(tmpDir);
        fFile.mkdirs();
    }

    /**
     * loads properties from the property file
     */
    private static synchronized void loadProps() {
        // Checking the flag inside this synchronized method means the file is loaded only once,
        // even when several threads call in before the first load finishes.
        if (!m_bPropsLoaded) {
            String propsFile = SvcUtils.findFileInEtc("common.properties");
            try {
                m_props.load(new FileInputStream(propsFile));
            } catch (Exception e) {
                // A missing or unreadable file ends the JVM, with exit status 0.
                System.err.println("Fatal error. " + "Error loading property file " + "'" + propsFile + "'." + " Exiting");
                System.exit(0);
            }
            m_bPropsLoaded = true;
        }
    }

    /**
     * get the configuration value
     * 
     * @param s
     * @return the property value
     */
    public static String getValue(String s) {
        return getValue(s, null);
    }

    /**
     * get the configuration value
     * 
     * @param s
     * @param def
     * @return the property value
     */
    public static String getValue(String s, String def) {
        if (!m_bPropsLoaded)
            loadProps();

        // For example, a key absent from the file but passed as -Dkey=x yields x, and a key absent
        // from both yields def.
        String value = m_props.getProperty(s);
        if (null == value) {
            value = System.getProperty(s);
        }
        if (null == value) {
            value = def;
        }
        return value;
    }

    /**
     * get the configuration value
     * 
     * @param key
     * @return required property value
     * 
     * @throws common.error.AustinException
     */
    public static String getValue(String key, boolean req) throws AustinException {
        String s = getValue(key);
        // With req false, a missing key just returns null, as the one-argument getValue does.
        if (s == null && req) {
            throw new AustinException("Key not found: " + key);
        } else {
            return s;
        }
    }

    public static final void usage() {
        System.err.println("Usage: Congifuration --cmd=dump|version");
        System.exit(0);
    }

    /**
     * @param args
     */
    public static void main(String[] args) {
        HashMap hmArgs = TestUtils.parseInputParameters(args);

        String cmd = StringUtils.checkString((String) hmArgs.get("cmd"), null);
        if (null == cmd) {
            usage();
        }
        if (OPTION_DUMP.equals(cmd)) {
            // Dumps the JVM's system properties, not the values loaded from common.properties.
            Properties p = System.getProperties();
            Enumeration k = p.keys();
            String key = "", value = "";
            while (k.hasMoreElements()) {
                key = (String) k.nextElement();
                value = p.getProperty(key);
                System.out.println("key = " + key + ", " + "value = " + value);
            }
        } else if (OPTION_VERSION.equals(cmd)) {
            System.out.println("5.1.0.5-IF#02 ");
            
        }else {
            usage();
        }
    }

    public static boolean isProductionRun() {
        return isOptionTrue("production_code");
    }

    public static boolean isOptionOn(String s) {
        boolean bRet = false;
        String option = StringUtils.checkString(getValue(s));
        // Case and surrounding spaces are ignored, so ON or " on " both count as on; any other
        // value, or none, gives false.
        if ((null != option) && "on".equalsIgnoreCase(option.trim())) {
            bRet = true;
        }
        return bRet;
    }

    public static boolean isOptionTrue(String s) {
        boolean bRet = false;
        String option = StringUtils.checkString(getValue(s));
        // Follows the same rule as isOptionOn but matches true; isProductionRun uses it for
        // production_code.
        if ((null != option) && "true".equalsIgnoreCase(option.trim())) {
            bRet = true;
        }
        return bRet;
    }
}
