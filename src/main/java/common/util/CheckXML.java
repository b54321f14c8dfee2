/*
 * Command-line check that an XML file can be read, optionally validating it against its DTD. main
 * parses -file and -testdtd through TestUtils, reads the file with XMLUtils.read, and prints
 * either ok or the stack trace of whatever was thrown.
 */
package common.util;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;

/**
 * checks a XML-documents
 * 
 */
public class CheckXML {
    /**
     * contains the copyright notice
     */
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " + "(C) Copyright Examplesoft Inc. 2000, 2004 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Inc.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/CheckXML.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * the main method
     * 
     * @param args
     */
    public static void main(String[] args) {
        try {
            HashMap hm = TestUtils.parseInputParameters(args);
            String file = StringUtils.checkString((String) hm.get("file"), null);
            String testdtd = StringUtils.checkString((String) hm.get("testdtd"), null);
            boolean btestdtd = false;

            // usage exits the JVM, so a missing argument never reaches the equals call below.
            if (null == file) {
                usage();
            }
            if (null == testdtd) {
                usage();
            }
            // Only the exact lowercase strings true and false are accepted; a value such as TRUE
            // or yes ends in usage.
            if (testdtd.equals("true")) {
                btestdtd = true;
            } else if (testdtd.equals("false")) {
                btestdtd = false;
            } else {
                usage();
            }

            System.out.println("checking " + "'" + file + "'" + ", with testdtd=" + btestdtd);
            Reader r = new FileReader(file);
            XMLUtils.read(r, btestdtd);
            System.out.println("ok");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The exit status is 0 whether the check passed or failed, so the printed output is the
        // only signal.
        System.exit(0);
    }

    /**
     * usage
     */
    static void usage() {
        System.out.println("Usage:\n" + "\t-file=aaa -testdtd=true|false");
        System.exit(0);
    }

}
