package common.util;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

public class NumberUtils
{
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/NumberUtils.java#1 $";
    private static final String cvsTagName = "$Name$";

    // This function reformat number into integerDigit + '.' + decimalDigit format.
    // If number is smaller than the integer digit, system will add 00000.
    // For example: integerDigit = 10, decimalDigit = 2.
    // ###.## -> 00000000##.##
    // The returned value is NOT confined at the spcified size. 
    // For example: integerDigit = 3;  
    // 1234.56 will be returned 1234.56
    public static String reformatDouble(double doubleValue,
        int integerDigit, int decimalDigit)
    {
        // Builds a pattern of integerDigit zeros (at least one), then a point and decimalDigit
        // zeros when decimalDigit > 0. For example, 3 and 2 give "000.00", and 7.5 formats as
        // "007.50". DecimalFormat(String) uses the default locale's symbols and rounds HALF_EVEN,
        // so 0.125 with 2 decimals gives "000.12".
        int stringArrySize = integerDigit + 1 + decimalDigit;
        StringBuffer strbuffer = new StringBuffer(stringArrySize);

        for (int i=1; i<integerDigit; i++)
            strbuffer.append('0');
        strbuffer.append("0");

        if (decimalDigit>0) strbuffer.append(".");
        for (int i=0; i<decimalDigit; i++)
            strbuffer.append('0');

        java.text.DecimalFormat dft = new java.text.DecimalFormat(strbuffer.toString());
        String returnValue = dft.format(doubleValue);

        return returnValue;
    }

    /**
     * Parses a number according to the locale and number format string specified.
     * The locale is used to obtain a Number formatter for the correct formatting locale (if one was provided).
     * 
     * @param pUnformatted		The number to parse as String
     * @param pNumberFormat		The number format string, for ex: Currency: "$0.00", Percent: 0.0%, etc.
     * @param pLocale			The locale used to parse the number.
     * @return					Number - The number represented by the given String.
     * @throws					ParseException if the given String can't be parsed into a number.
     */
    public static Number parseNumber(String pUnformatted, String pNumberFormat, Locale pLocale) throws ParseException
    {
    		Number lvFormtNum = null;
    		// When checkString maps the input to null, nothing is parsed and null is returned
    		// instead of throwing.
    		if (StringUtils.checkString(pUnformatted, null) == null) return lvFormtNum;
    		if (pLocale == null) pLocale = Locale.US;
			NumberFormat lvFormatterToUse = NumberFormat.getInstance(pLocale);
			// The pattern is applied only when the locale formatter is a DecimalFormat. Otherwise
			// the locale's default number format is used.
			if(lvFormatterToUse instanceof DecimalFormat && StringUtils.checkString(pNumberFormat, null) != null)
			{
				((DecimalFormat)lvFormatterToUse).applyPattern(pNumberFormat.trim());
			}
			
			// If there is an acceptable number format but the string doesn't parse with that number formatter, throw
			// a parse exception, don't try to parse it with another locale
			ParsePosition lvPP = new ParsePosition(0);
			lvFormtNum = lvFormatterToUse.parse(pUnformatted.trim(), lvPP);
			
			// The whole trimmed string must be consumed. For "12abc", parse reads 12 and stops at
			// index 2, not 5, so this throws. A total failure leaves the index at 0, which also
			// throws for any non-empty input.
			if(lvPP.getIndex() != pUnformatted.trim().length())
			{
				throw new ParseException("Can't parse the string '" + pUnformatted + "' in the pattern '" + pNumberFormat + "'", lvPP.getIndex());
				
			}
			return lvFormtNum;
    }
    /**
     * Formats a number according to the locale and number format string specified.
     * The locale is used to obtain a Number formatter for the correct formatting locale (if one was provided).
     * 
     * @param pNumber					The number to format
     * @param pNumberFormat				The number format string, for ex: Currency: "$0.00", Percent: 0.0%, etc.
     * @param pLocale					The locale used to format the number.
     * @return							Number as a string
     */
    public static String formatNumber(Number pNumber, String pNumberFormat, Locale pLocale) 
    {
    		if(StringUtils.checkString(pNumber, null) == null) return "";
    		if (pLocale == null) pLocale = Locale.US;
			Format lvFormatterToUse = NumberFormat.getInstance(pLocale);
			// Unlike parseNumber, the pattern is applied here without trimming.
			if(lvFormatterToUse instanceof DecimalFormat && StringUtils.checkString(pNumberFormat, null) != null)
			{
				((DecimalFormat)lvFormatterToUse).applyPattern(pNumberFormat);
			}
			
			return lvFormatterToUse.format(pNumber);
    }
    /*
 	 * To find the precision of a given number passed as a string parameter
	 * Returns the precision of that String Number.
	 */
	public static int getPrecision(String pString)
	{
		// Counts the characters after the first point. "12.345" gives 3, while "12" and "12." give
		// 0.
		int found = pString.indexOf(".");
		int precision = 0;
		if (found != -1)
			precision = pString.length() - found - 1 ; 
		return precision;
	}

}
