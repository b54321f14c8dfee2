/*
 * Reads a whole text file, joins its lines with single spaces and splits the result on spaces, so
 * names may be separated by either. For example, the lines "a b" and "c" become "a b c" and give
 * ["a","b","c"]. The empty tokens skipped in the loop can come from lines with extra spaces, such
 * as a blank line or repeated spaces.
 */
package common.util;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * this class reads a file of names, separated by spaces or line breaks,
 * into an array of strings.
 */
public class FileListReader {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/FileListReader.java#1 $";

    private static final String cvsTagName = "$Name:  $";

    public FileListReader() {

    }

    /**
     * this function will take a file with each filename per line,
     * and convert to an array of strings. Empty tokens are skipped.
     */
    public static String[] getListFromFile(String filename) throws
    FileNotFoundException, IOException {

        String lineRead;
        StringBuffer sbBuffer = new StringBuffer();
        boolean bFirst = true;

        // The reader is closed in the finally block even when a read throws; a missing file throws
        // before the try is entered.
        BufferedReader BR = new BufferedReader(new FileReader(filename));

        try {
            while ((lineRead = BR.readLine()) != null) {
                if (bFirst == false)
                    sbBuffer.append(" ");
                else bFirst = false;
                sbBuffer.append(lineRead);
            }
        } finally {
            BR.close();
        }
        AustinTokenizer vt = new AustinTokenizer(sbBuffer.toString(), ' ');
        int iCount = vt.countTokens();
        // The count is taken once before the loop. Skipped empty tokens make the list shorter than
        // that count, which is why the result is built from the list.
        ArrayList list = new ArrayList(iCount);

        for (int iIndex = 0; iIndex < iCount; iIndex++) {
            String sToken = vt.nextToken();
            if (!sToken.equals("")) {
                list.add(sToken);
            }
        }

        return (String[]) list.toArray(new String[0]);
    }

    /**
     * trivial test driver.
     */
    public static void main(String[] args) {
        try {
            String[] as = getListFromFile(args[0]);

            for (int i = 0; i < as.length; i++) {
                System.out.println("asList[" + i + "] = [" + as[i] + "]");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
