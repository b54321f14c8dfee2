/*
 * Splits each non-blank input line into fields on one delimiter character using AustinTokenizer.
 * Each call to splitLine reads exactly one line, so nbLines is 1 per record, and it returns null
 * at end of input.
 */
package common.parsing;

import common.util.AustinTokenizer;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * DelimiterParser can actually be used with one char only...
 */
public class DelimiterParser extends Parser {

    public final static String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/parsing/DelimiterParser.java#1 $";
    private final static String cvsTagName = "$Name$";

    /**
     * Only the first character is used; an empty string would make charAt throw in splitLine.
     */
    String delim;

    public DelimiterParser(BufferedReader reader, String delim) {
        super(reader);
        this.delim = delim;
    }

    public String[] splitLine() throws IOException {
        // nbLines stays 0 when end of input is reached, and becomes 1 once a line is read.
        nbLines = 0;
        line = nextLine();
        if (line == null)
            return null;
        nbLines = 1;
        AustinTokenizer at = new AustinTokenizer(line, delim.charAt(0));
        // The array is sized from countTokens before any token is read, so its length matches the
        // number of nextToken calls.
        String result[] = new String[at.countTokens()];
        for (int i = 0; i < result.length; i++) {
            result[i] = at.nextToken();
        }
        return result;
    }
}
