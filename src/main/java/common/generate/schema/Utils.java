/*
 * Helpers for a source generator that map database column type names to Java classes and emit Java
 * source fragments as strings. getJavaTypeFromDbType picks the class. convertToString and
 * appendParams then use that class to choose a conversion expression and to decide which parameter
 * list a variable joins. appendParamsDeclarations and appendSubstringParamsDeclarations later turn
 * those lists into array and substring declarations in a StringBuffer. The String, Date and Blob
 * classes are looked up on first use and cached in static fields shared by these methods.
 */
package common.generate.schema;

import common.error.AustinException;
import common.util.StringUtils;

import java.text.MessageFormat;
import java.util.List;
import java.util.StringTokenizer;

public class Utils {
    public static final String copyright
    = "Licensed Material - Property of Sample Vendor Inc. , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    /**
     * Lazily filled cache of Class objects: each field stays null until a method first needs it,
     * then holds the result of classForName for every later call.
     */
    static Class stringClass;
    static Class dateClass;
    static Class blobClass;

/**
 * will reformat a string, prep each carrage return with strPrefix passed in
 * @param strInput
 * @param strPrefix - prefixes each new line of embedded strInput with this value
 * @param bTrailingNewLine - should a trailing new line be put on string
 * @return - string that can be used in source generation (eg in java or sql code)
 */
	static String formatString(String strInput, String strPrefix, boolean bTrailingNewLine) {
		// Lines are joined with a newline only between tokens, so "a\nb" with prefix "// " gives
		// "// a\n// b". StringTokenizer skips empty tokens, so blank lines and a leading or
		// trailing newline disappear from the result.
		String strReturn = "";
		StringTokenizer tokenizer = new StringTokenizer(strInput, "\n");
		boolean bFirst = true;
		for (;tokenizer.hasMoreElements();) {
			if (bFirst) {
				bFirst = false;
			} else {
				strReturn = strReturn + "\n";
			}
			strReturn = strReturn + strPrefix + StringUtils.checkString(tokenizer.nextToken(),"");
		};
		if (bTrailingNewLine) {
			strReturn = strReturn + "\n";
		}
		return strReturn;
	}

	static Class getJavaTypeFromDbType(String strType) throws AustinException {
		return getJavaTypeFromDbType(strType, null);
	}

	/**
	 * For "number", the length has the form "precision[,scale]": "5" gives int, "10" gives long,
	 * and "10,2" gives double because the scale is above zero. Precision must be 1 to 38 and scale
	 * 0 to precision, or AustinException is thrown. An unknown type name also throws.
	 */
	public static Class getJavaTypeFromDbType(String strType, String strLength)
			throws AustinException {
		if (strType.equals("number_str")) {
			return stringClass = stringClass != null ? stringClass : classForName("java.lang.String");
		} else if (strType.equals("number")) {
			if (strLength == null) {
				throw new AustinException(
				"got number as db type, but no 'length' attribute to qualify it");
			} else {
				int aiLength[] = parseLength(strLength);
				if (aiLength[0] < 1 || aiLength[0] > 38 || aiLength[1] < 0 || aiLength[1] > aiLength[0]) {
					throw new AustinException(
					"Error in length attribute out-of-bounds; must be (]0,9],[0,9]), got:  "
							+ strLength);
				} else if (aiLength[1] > 0) {
					return Double.TYPE;
				} else if (aiLength[0] > 9) {
					return Long.TYPE;
				} else {
					return Integer.TYPE;
				}
			}
		} else if (strType.equals("char")) {
			// An absent or empty length counts as 1, so a plain char column maps to the primitive
			// char and any other length maps to String.
			int iLength = strLength == null || strLength.equals("") ? 1 : Integer
					.parseInt(strLength);
			if (iLength == 1) {
				return Character.TYPE;
			} else {
				return stringClass = stringClass != null ? stringClass : classForName("java.lang.String");
			}
		} else if (strType.equals("char_str")) {
			return stringClass = stringClass != null ? stringClass : classForName("java.lang.String");
		} else if (strType.equals("date")) {
			return dateClass = dateClass != null ? dateClass : classForName("java.util.Date");
		} else if (strType.equals("varchar2")) {
			return stringClass = stringClass != null ? stringClass : classForName("java.lang.String");
		} else if (strType.equals("blob")) {
			return blobClass = blobClass != null ? blobClass : classForName("java.sql.Blob");
		} else {
			throw new AustinException("Invalid sql type '" + strType + "'");
		}
	}

	private static int[] parseLength(String strLength) {
		// Defaults are precision 9 and scale 0, so a length with one number keeps scale 0. Tokens
		// are trimmed before parsing, so "10, 2" is accepted.
		int aiLength[] = { 9, 0 };
		StringTokenizer strTokenizer = new StringTokenizer(strLength, ",");
		for (int i = 0; strTokenizer.hasMoreTokens(); i++) {
			aiLength[i] = Integer.parseInt(strTokenizer.nextToken().trim());
		}

		return aiLength;
	}

	/**
	 * Emits a one-line doc comment indented four spaces, ending in a newline so the next generated
	 * member starts on its own line.
	 */
	static String formatJavaDoc(String strComment) {
		return "    /**\n"
				+ "     * "
				+ strComment
				+ "\n"
				+ "     */\n";
	}

	/**
	 * Returns source text rather than a checked value: ("name", 20) gives
	 * "StringUtils.checkStringLength(name, 20)".
	 */
	static String buildCheckStringLength(String strSetterArgName, int iLength) {
		return "StringUtils.checkStringLength(" + strSetterArgName
				+ ", " + iLength + ")";
	}

	/**
	 * Writes two local declarations, aiParams and asParams. Each is either an array literal with
	 * one element per line, or null when its list is empty. Element order is the order in which
	 * appendParams added the variables.
	 */
	static void appendParamsDeclarations(List listIntParams, List listStringParams,
			StringBuffer strResult) {
		strResult.append("        int[] aiParams = ");
		if (listIntParams.size() > 0) {
			strResult.append("new int[]\n" + "            {");
			for (int k = 0; k < listIntParams.size(); k++) {
				strResult.append((k > 0 ? ",\n" : "\n") + "            "
						+ listIntParams.get(k));
			}

			strResult.append("\n" + "        };\n\n");
		} else {
			strResult.append("null;\n\n");
		}
		strResult.append("        String[] asParams = ");
		if (listStringParams.size() > 0) {
			strResult.append("new String[]\n" + "            {");
			for (int k = 0; k < listStringParams.size(); k++) {
				strResult.append((k > 0 ? ",\n" : "\n") + "            "
						+ listStringParams.get(k));
			}

			strResult.append("\n" + "        };\n\n");
		} else {
			strResult.append("null;\n\n");
		}
	}

	/**
	 * Returns a Java expression that turns the variable into a String in the generated code. A
	 * date goes through the context's date formatter. A double or long becomes null when equal to
	 * its MIN_VALUE, and otherwise is concatenated with an empty string. A char uses
	 * String.valueOf. int and every other class pass through unchanged.
	 */
	static String convertToString(String strVar, Class classType) {
		if (classType == (dateClass = dateClass != null ? dateClass : classForName ("java.util.Date"))) {
			return "ctx.getDateContext().formatJava4DBDateTime("
					+ strVar + ")";
		} else if (classType == Integer.TYPE) {
			return strVar;
		} else if (classType == Double.TYPE) {
			return "(" + strVar
					+ " == Double.MIN_VALUE ? null : " + strVar
					+ "+ \"\")";
		} else if (classType == Long.TYPE) {
			return "(" + strVar + " == Long.MIN_VALUE ? null : "
					+ strVar + "+ \"\")";
		} else if (classType == Character.TYPE) {
			return "String.valueOf(" + strVar + ")";
		} else {
			return strVar;
		}
	}

	/**
	 * Only int goes to the int list; every other class, including long and double, goes to the
	 * string list.
	 */
	static void appendParams(List listIntParams, List listStringParams, String strVar,
			Class classType) {
		if (classType == Integer.TYPE) {
			listIntParams.add(strVar);
		} else {
			listStringParams.add(strVar);
		}
	}


	/**
	 * Each entry is one comma-joined string, so strMsg and strVar must not contain commas, or the
	 * later split yields the wrong tokens.
	 */
	static void appendSubstringParams(List listSubstringParams, String strMsg,
			String strVar, int iColumnLength) {
		// order must match the parsing in appendSubstringParamsDeclarations
		listSubstringParams.add(strMsg + "," + strVar + "," + iColumnLength);
	}

	static void appendSubstringParamsDeclarations(List listSubstringParams,
			StringBuffer strResult) {
		// For each entry k, this emits a variable holding the value, a second holding its first
		// iColumnLength characters, and the message pattern with {0} replaced by that substring's
		// name. For example, "log({0})" at k=0 yields "log(subString0)". The three statements
		// share one line because no newline separates them. With no entries, only a single newline
		// is written.
		if(listSubstringParams.size() > 0) { // if there are substring parameters
			strResult.append("\n\n");
		for (int k = 0; k < listSubstringParams.size(); k++) {
			String sVal = (String)listSubstringParams.get(k);
			StringTokenizer st = new StringTokenizer(sVal, ",");
			String strMsg = st.nextToken();
			String strVar = st.nextToken();
			int iColumnLength = Integer.parseInt(st.nextToken());
			strResult.append("            String subStringVal" + k + " = " + strVar + ";");
			strResult.append("            String subString" + k + " = " + "subStringVal" + k + ".substring(0, " + iColumnLength + ");");
			strResult.append("            " + java.text.MessageFormat.format(strMsg, new Object[]{"subString" + k}) + ";");
		}
		strResult.append("\n  \n\n");
		}
		else {
			strResult.append("\n");
		}

	}

    /**
     * Turns a missing class into an unchecked error, so callers such as convertToString need no
     * throws clause.
     */
    static Class classForName(String strClassname) {
        try {
            return Class.forName(strClassname);
        } catch (ClassNotFoundException err) {
            throw new NoClassDefFoundError(err.getMessage());
        }
    }
}
