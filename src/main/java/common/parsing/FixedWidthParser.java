/*
 * Cuts each non-blank input line into fields of fixed widths, taken in order from tokenSizeArray.
 * splitLine returns one entry per width, whatever the line's length, and returns null at end of
 * input.
 */
package common.parsing;

import common.util.Const;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Vector;

public class FixedWidthParser extends Parser {

    public final static String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/parsing/FixedWidthParser.java#1 $";
    private final static String cvsTagName = "$Name$";

    /**
     * The caller's array is stored by reference, so later changes to it affect parsing.
     */
    int[] tokenSizeArray;

    public FixedWidthParser(BufferedReader reader, int[] tokenSizeArray) {
        super(reader);
        this.tokenSizeArray = tokenSizeArray;
    }

    public String[] splitLine() throws IOException {
        nbLines = 0;
        line = nextLine();
        if (line == null)
            return null;
        nbLines = 1;
        Vector result = new Vector();
        int i = 0, idx = 0, lineLen = line.length();
        while (i < tokenSizeArray.length) {
            // When a field runs past the line's end, it takes what is left, or "" if nothing is
            // left. For example, widths {3,4,2} on "abcdef" give "abc", then "def" because 3+4
            // exceeds 6, then "" because the start of 7 is already past the end.
            if (idx + tokenSizeArray[i] > lineLen) {
                if (idx < lineLen) {
                    result.addElement(line.substring(idx));
                } else {
                    result.addElement("");
                }
            } else {
                result.addElement(line.substring(idx, idx + tokenSizeArray[i]));
            }
            // idx advances by the full width even when the line was short, so every later field
            // starts past the end and becomes "".
            idx = idx + tokenSizeArray[i];
            i++;
        }
        String[] tmpRes =
            (String[]) (result.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY));
        return tmpRes;
    }

}
