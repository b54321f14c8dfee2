package common.parsing;

import common.error.AustinException;
import common.util.AustinReader;
import common.util.Const;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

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
public class CSVParser extends Parser {

    public final static String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. "
            + "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Example Vendor.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/parsing/CSVParser.java#1 $";
    private final static String cvsTagName = "$Name$";

    /**
     * The token found by the last findNextComma call, which hands it back through this field.
     */
    String oneRes;

    public CSVParser(BufferedReader reader) {
        super(reader);
    }

    public static class UnitTest01 {
        /**
         * this method is used to perform unit testing.
         */
        public static void main(String[] args) {
            // Prints every token of the file named in args[0].
            try {
                BufferedReader reader = new AustinReader(args[0]);
                CSVParser cp = new CSVParser(reader);
                String[] s;
                while ((s = cp.splitLine()) != null) {
                    for (int i = 0; i < s.length; i++) {
                        System.out.println("res["+i+"] ["+s[i]+"]");
                    }
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.exit(0);

        }
    }

    public static class UnitTest02 {
        /**
         * this method is used to perform unit testing.
         */
        public static void main(String[] args) {
            // Only parses the file in args[0], with no output; any parse error is printed by the
            // catch.
            try {
                BufferedReader reader = new AustinReader(args[0]);
                CSVParser cp = new CSVParser(reader);
                String[] s;
                while ((s = cp.splitLine()) != null) {
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.exit(0);
        }
    }

    public static class UnitTest03 {
        /**
         * this method is used to perform unit testing.
         */
        public static void main(String[] args) {
            try {
                // Five lines; the last has a quoted token with a doubled quote, so it is expected
                // to give v "a v.
                String test1 =
                    "a,a  ab,c,d a\n,1 a\n1, \na,\n1,"
                        + '"'
                        + "v "
                        + '"'
                        + '"'
                        + "a v"
                        + '"';
                String[] result1 =
                    { "a", "a  ab", "c", "d a", "", "1 a", "1", " ", "a", "", "1", "v "+'"'+"a v"};

                System.out.println("Running test1");
                test(test1, result1);

            } catch (Exception e) {
                e.printStackTrace();
            }
            System.exit(0);
        }
        private static void test(String testData, String[] expectedResult)
            throws Exception {
            String[] s;
            BufferedReader reader = new BufferedReader(new StringReader(testData));
            CSVParser cp = new CSVParser(reader);
            ArrayList al = new ArrayList();
            while ((s = cp.splitLine()) != null) {
                for (int i = 0; i < s.length; i++) {
                    al.add(s[i]);
                }
            }
            String[] finalRes = (String[])al.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
            if (finalRes.length != expectedResult.length)
                System.out.println(
                    "Error: got ["
                        + finalRes.length
                        + "] tokens, expected ["
                        + expectedResult.length
                        + "]");
            for (int i = 0; i < finalRes.length; i++) {
                if (!finalRes[i].equals(expectedResult[i])) {
                    System.out.println(
                        "Error: for token #"
                            + i
                            + " got ["
                            + finalRes[i]
                            + "] , expected ["
                            + expectedResult[i]
                            + "]");
                }
            }
            reader.close();
        }
    }

    /**
     * Fields are appended in order; a quoted field may pull later lines into line, and nbLines
     * counts how many lines this record used.
     */
    public String[] splitLine() throws AustinException, IOException {
        int index;
        nbLines = 0;
        ArrayList al = new ArrayList();
        line = nextLine();
        if (line == null)
            return null;
        nbLines = 1;
        for (index = 0; index < line.length(); index++) {
            // findNextComma returns the index of the comma after the token, and the loop increment
            // steps past it.
            index = findNextComma(index);
            al.add(oneRes);
        }
        // Solves the last empty token case 
        if (line.length() > 0 && line.charAt(line.length() - 1) == ',') {
            al.add("");
        }
        String k[] = (String[]) al.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
        return k;
    } // splitLine()

    // This method return the index corresponding to the first comma
    public int findNextComma(int currIndex) throws AustinException, IOException {
        int i;
        oneRes = "";
        char currChar = line.charAt(currIndex);
        // First case:
        if (currChar == ',') {
            oneRes = "";
            return currIndex;
        }
        // Second Case: Token doesn't start with a "
        if (currChar != '"') {
            // An unquoted token runs to the next comma or to the end of the line, and quotes
            // inside it are kept as they are.
            i = line.indexOf(',', currIndex);
            if (i == -1)
                i = line.length();
            oneRes = line.substring(currIndex, i);
            return i;
        }
        // Third Case: Token starts with a "
        // Go forward 1 position
        currIndex++;
        char nextChar, nextNextChar;
        StringBuffer sb = new StringBuffer(200);
        while (true) {
            nextChar = readNextChar(currIndex);
            currIndex++;
            if (nextChar == '"') {
                // A closing quote at the end of the line ends the record; if the line went on,
                // readNextChar would need another line.
                if (currIndex == line.length()) { 
                    // Terminal "
                    oneRes = sb.toString();
                    return currIndex;
                } else {
                    // get to the next nextChar
                    // we know we can since we're not
                    // at the end of the line
                    nextNextChar = readNextChar(currIndex);
                    currIndex++;
                    if (nextNextChar == '"') {
                        // The 2 " characters found correspond
                        // to a single "
                        sb.append('"');
                        continue;
                    } else if (nextNextChar == ',') {
                        // Separator found
                        oneRes = sb.toString();
                        // Returns the index of the comma, as the unquoted case does.
                        return currIndex-1;
                    } else {
                        // Text after a closing quote other than a comma or a quote is an error.
                        throw new AustinException("went overboard");
                    }
                }
            } else {
                // Normal Characters
                sb.append(nextChar);
                continue;
            }
        }
    }
    
    /**
     * Reading past the end of line joins the next raw line with a newline, so quoted fields can
     * span lines; unlike nextLine, blank lines are kept. Running out of input inside quotes
     * throws.
     */
    char readNextChar(int i)
    	throws AustinException,
    			IOException  {
		if (i == line.length())  {
			String line2 = reader.readLine();
			if (line2 == null) {
			    throw new AustinException("CSV parsing: went overboard");
			}
			// the quoted token continues on the next line
			line = line + "\n" + line2;
			nbLines ++;
		}
		return line.charAt(i);
    }

    /**
     * this method is used to perform unit testing.
     */
    public static void main(String[] args) {
        try {
            String test = "a,a  ab,c,d a\n,1 a\n1, \na,\n1,"
			+ '"'+"v "+'"'+'"'+"a v"+'"';
	        String[] expectedRes = {"a", "a  ab", "c", "d a", "", "1 a", "1", " ", "a", "", "1", "v "+'"'+"a v"};
	        System.out.println("Running test1");
	        UnitTest03.test(test, expectedRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(0);
    }

}
