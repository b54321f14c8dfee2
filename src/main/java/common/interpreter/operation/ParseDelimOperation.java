package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This operation parser the delimiter content
 * @see common.parsing.DelimiterParser for more details
 */
public class ParseDelimOperation extends COperation {

	
	// Development/Debug information
	public static final String copyright = "Licensed Material - Property of Acme " + 
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + 
	"Reserved. US Government Users Restricted Rights - Use, duplication" + 
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + 
	" Corp.";
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ParseDelimOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	// Development/Debug information
	
	IOperation			m_iopLine;
	IOperation			m_iopDelim;
	IOperation			m_iopField	= null;

	protected void _init(ArrayList alParams) throws AustinException {
		m_iopLine = (IOperation) alParams.get(0);
		m_iopDelim = (IOperation) alParams.get(1);
		
		// The field index is optional; exactly three parameters select one field, otherwise all
		// fields are returned.
		if (3 == alParams.size()) {
			m_iopField = (IOperation) alParams.get(2);
		}
	}

	protected Object _invoke(HashMap hMap) throws AustinException {
		
		String sLine = (String) m_iopLine.invoke(hMap);
		String sDelim = (String) m_iopDelim.invoke(hMap);
		
		if (null != m_iopField) {
			Integer i = (Integer) m_iopField.invoke(hMap);
			return ParseDelimOperation.getField(sLine, sDelim, i.intValue());
		} else {
			return ParseDelimOperation.getFields(sLine, sDelim);
		}
	}

	/**
	 * Returns the string denoted by i within string s
	 * returns null if the field does not exist 
	 * @param s the line that would  be checked
	 * @param sDelim the delimiter of the field
	 * @param i the number of field within the line
	 */
	protected static String getField(String s, String sDelim, int i) {
		HashMap hm = ParseDelimOperation.getFields(s,sDelim);
		return (String) hm.get("" + i);
	}
		
	/**
	 * Returns every field within the given line s
	 * returns an empty Hash Map if s is null or empty
	 * The field indices are used as string keys
	 * @param s the line that would be checked
	 * @param sDelim the delimiter within the line
	 * @return HashMap navigation table
	 */
	protected static HashMap getFields(String s, String sDelim) {
		HashMap table = new HashMap();
		
		int prev = 0, i = 0, j = 0;
		
		// A null or empty line gives an empty table, not one empty field.
		if ((null == s) || (s.length() <= 0)) return table;

		while (true) {

			// The delimiter is matched as a literal string, possibly several characters, not a
			// pattern.
			i = (sDelim.length() > 0) ? s.indexOf(sDelim, prev) : -1;

			if (i < 0) { // No more delimiters
				// The text after the last delimiter is always stored, so a trailing delimiter adds
				// an empty final field.
				table.put("" + j++, s.substring(prev));
				break;
			}

			table.put("" + j++, s.substring(prev, i));
			// Skipping the full delimiter length lets multi-character delimiters work; adjacent
			// delimiters yield empty fields.
			prev = i + sDelim.length();
		}
		
		return table;
	}


	//////////////////
	// Self Testing //
	//////////////////
	public static void main(String[] args) {
		HashMap hmArgs = TestUtils.parseInputParameters(args);

		if(args.length > 0){
			if( "--help".equals(args[0]) ){
				printUsage(0);
			}
		}
		
		// With ':' the default line splits into four fields, keys 0 to 3, with surrounding spaces
		// kept; the default field 4 does not exist and prints null.
		String string = StringUtils.checkString( (String) hmArgs.get("string"), "@refdir: 1112: 4567 : 9876");
		String delimiter = StringUtils.checkString( (String) hmArgs.get("delimiter"), ":");
		int field = StringUtils.checkInt( (String) hmArgs.get("field"), 4);
		
		System.out.println("\nINPUT");
		System.out.println("{" + string + "}");
		System.out.println("{" + delimiter + "}");
		System.out.println("{" + field + "}");

		System.out.println("\nOUTPUT");
		System.out.println("{" + ParseDelimOperation.getField(string, delimiter, field) + "}");
		System.out.println("{" + ParseDelimOperation.getFields(string,delimiter ).toString() + "}");
		
		System.exit(0);
	}

	/**
	 * Print a usage message to the display.
	 */
	public static void printUsage(int status){
		System.out.println("Usage:\n\t-string=aaa -delimiter=bbb -field=ccc\n\t--help");
		System.exit(status);
	}	

}
