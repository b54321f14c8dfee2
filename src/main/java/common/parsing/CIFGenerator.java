package common.parsing;

import common.util.StringUtils;

/**
 * CSV is the acronym for Comma Separated Value
 * It is used to export / import data to / from spreadsheets.
 * The rules for a valid CSV file are :
 * -data is seperated by a comma.
 * -data values can be enclosed with "" but that is not mandatory.
 * -data values that contain a comma MUST be enclosed in "".
 * -data values that contain a " MUST be enclosed in "",
 *  the " is represented by "". 
 */
public class CIFGenerator {

    public final static String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/parsing/CIFGenerator.java#1 $";
    private final static String cvsTagName = "$Name$";

    /**
     * return a StringBuffer because it can be big and if generating
     * a file, you can do fb.print(); instead of fb.toSting()
     */
    public static StringBuffer generateCIF(String[] _tokens) {
        StringBuffer result = new StringBuffer(5000);
        int len = _tokens.length;
        for (int i = 0; i < len; i++) {
            String nextToken = _tokens[i];
            // A null token writes nothing, but its comma is still written, so it reads the same as
            // an empty string.
            if (nextToken != null) {
				// need to replace all " by ""
				nextToken = StringUtils.replaceString(nextToken, "\"", "\"\"");
				// Checked after the doubling, so a token with a quote is always wrapped: hello
				// "world" becomes "hello ""world""".
				if ( (-1 == nextToken.indexOf('"')) &&
					 (-1 == nextToken.indexOf(',')) &&
					 (-1 == nextToken.indexOf('\n')) && (-1 == nextToken.indexOf('\r')) ) {
					result.append(nextToken);
				} else {
					result.append('"');
					result.append(nextToken);
					result.append('"');
				}
			}
            // No comma after the last token; an empty array gives an empty buffer.
            if (i != len-1) {
                result.append(',');             
            }
        }
        return result;
    }

    /**
     * this method is used to perform unit testing.
     */
    public static void main(String[] args) {								
        // Expected output: ahahaha,3.123,,"hello ""world""",,
        String[] data = {"ahahaha", "3.123", "", "hello \"world\"", "", ""};
        System.out.println(CIFGenerator.generateCIF(data));
    }
}
