package common.parsing;

import common.error.AustinException;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * Each File Parser has its own implementation of splitLine();
 * nextLine() skips blank lines.
 * The user of this class must call BufferedReader.close() after the parser is used.
 */
public abstract class Parser {

    public final static String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/parsing/Parser.java#1 $";
    private final static String cvsTagName = "$Name$";

    // the available info is the current lines read and the nbLines
    public String line = "";
    public int nbLines = 0;

    public BufferedReader reader;

    public Parser(BufferedReader reader) {
        this.reader = reader;
    }

    protected String nextLine() throws IOException {
        while (true) {
            line = reader.readLine();
            if (line == null)
                return null;
            // Lines holding only whitespace are skipped, so an all-blank file gives no records.
            if (!line.trim().equals(""))
                return line;
        }
    }

    public abstract String[] splitLine() throws AustinException, IOException;
}
