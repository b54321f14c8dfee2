/*
 * Splits a string on a whole delimiter string rather than on a set of characters, keeping empty
 * tokens between adjacent delimiters and at either end. A cursor, currentIndex, marks where the
 * next token starts. nextToken reads up to the next delimiter and jumps past it, hasMoreTokens
 * compares the cursor to the cached length, and countTokens scans ahead from the cursor without
 * moving it.
 */
package common.util;

import java.util.StringTokenizer;

/**
 * A tokenizer class that can use string as delimiters instead of just using a character.
 * Unlike StringTokenizer, it returns empty tokens when delimiters are separated by
 * nothing (Objecten,,,,).
 *
 */
public class AustinTokenizer  {
		
	public static final String copyright = 
			"Licensed Material - Property of Acme , 5724-I68. "
			+ "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication " 
			+ "or disclosure restricted by GSA ADP Schedule Contract "
			+ "with Acme Corp.";
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/AustinTokenizer.java#1 $";
    private final static String cvsTagName = "$Name$";
    String string;
    String delim;
    
    /**
     * Start of the next token; it passes length only after the last token has been read.
     */
    int currentIndex;
    int length;
    
        /**
         * AustinTokenizer constructor with a char as delimiter
         * 
         * @param string the string to tokenize
         * @param delimiter used
         */
    public AustinTokenizer(String string, char delimiter) {
        this.delim = delimiter + "";
        this.string = string;
        this.currentIndex = 0;
        this.length = string.length();
    }

         /**
         * AustinTokenizer constructor with a string as delimiter.	
         * 
         * @param string the string to tokenize
         * @param delimiter used
         */
    public AustinTokenizer(String string, String delimiter) {
        this.delim = delimiter;
        this.string = string;
        this.currentIndex = 0;
        this.length = string.length();
    }

    public boolean hasMoreTokens() {
        if (length == 0)
            return false;
        // A string ending in a delimiter leaves the cursor exactly at length, which still counts
        // as more. For "a," the tokens are "a" then "", after which the cursor is 3 and this
        // returns false.
        return (currentIndex > length) ? false : true;
    } 

    public boolean hasMoreElements() {
        return hasMoreTokens();
    }

    /** returns the number of tokens
            @return number of tokens 
    */
    public int countTokens() {
        // The count is one more than the number of delimiters found from the cursor on; for
        // "|a|a|a|a||a|||" there are nine delimiters, giving ten tokens, the first of them empty.
        int tokensCount = 1;
        int tmpCurrentIndex = currentIndex;

        if (currentIndex >= length)
            return 0;
        
        while (true) {
            tmpCurrentIndex = string.indexOf(delim, tmpCurrentIndex);
            if (tmpCurrentIndex != -1 &&  tmpCurrentIndex <  length) {
                tmpCurrentIndex += delim.length();
                tokensCount ++;
            }
            else return tokensCount;
        }
    }
    
    public String nextToken() {
        int index = string.indexOf(delim, currentIndex);

        if (index == -1)
            index = length;        
        
        // Call this only while hasMoreTokens is true; once the cursor is past length, substring
        // throws StringIndexOutOfBoundsException.
        String token = string.substring(currentIndex, index);
        currentIndex = index + delim.length();
        return token;
    }

    public Object nextElement() {
        return nextToken();
    }

    static public void main(String args[]) {
        String s = "Merchandise///NORTHWIND SUPPLY CO.///NWCAT/ONLINE";
        System.out.println("theString = " + s);
        // Yields three tokens, "Merchandise", "NORTHWIND SUPPLY CO." and "NWCAT/ONLINE", whereas
        // the StringTokenizer below treats each '/' as a delimiter and gives four.
        AustinTokenizer st = new AustinTokenizer(s, "///");
        System.out.println("ACount = " + st.countTokens());
        while (st.hasMoreTokens())
            System.out.println("token  = " + st.nextToken());

        StringTokenizer st2 = new StringTokenizer(s, "///");
        System.out.println("sACount = " + st2.countTokens());
        while (st2.hasMoreTokens())
            System.out.println("stoken  = " + st2.nextToken());
        System.out.println("---------------------------------------------");


        s = "|a|a|a|a||a|||";
        System.out.println("theString = " + s);
        AustinTokenizer st3 = new AustinTokenizer(s, '|');
        int count = st3.countTokens();
        System.out.println("ACount = " + st3.countTokens());
        for (int i = 0; i < count; i++)
            System.out.println("token  = " + st3.nextToken());
        
        
        st2 = new StringTokenizer(s, "|");
        System.out.println("sACount = " + st2.countTokens());
        while (st2.hasMoreTokens())
            System.out.println("stoken  = " + st2.nextToken());

    }

}
