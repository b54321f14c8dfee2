package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.parsing.CSVParser;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This script operation parser comma separated content
 */
public class ParseCSVOperation extends COperation {

	// Development/Debug information
	public static final String copyright = "Licensed Material - Property of Acme " + 
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + 
	"Reserved. US Government Users Restricted Rights - Use, duplication" + 
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + 
	" Corp.";
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ParseCSVOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	// Development/Debug information
	
	IOperation			m_iopLine;
	IOperation			m_iopField	= null;

	protected void _init(ArrayList alParams) throws AustinException {
		m_iopLine = (IOperation) alParams.get(0);
		// The field index is optional; with exactly two parameters one field is returned,
		// otherwise the whole field table.
		if (2 == alParams.size()) m_iopField = (IOperation) alParams.get(1);
	}

	protected Object _invoke(HashMap hMap) throws AustinException {
		
		String sLine = (String) m_iopLine.invoke(hMap);
		
		if (null != m_iopField) {
			Integer i = (Integer) m_iopField.invoke(hMap);
			// The index is zero based, so field 1 of a,b,c is b.
			return ParseCSVOperation.getCSV(sLine, i.intValue());
		} else {
			return ParseCSVOperation.getCSVs(sLine);
		}
	}

	/**
	 * Returns the string denoted by i within string s
	 * returns null if the field does not exist 
	 * @param s the line that would  be checked
	 * @param i the number of field within the line
	 * @return String the string that denoted by i within s
	 */
	protected static String getCSV(String s, int i) {
		HashMap hm = ParseCSVOperation.getCSVs(s);
		// Keys are decimal strings, so an index beyond the last field, or a negative one, returns
		// null.
		return (String) hm.get("" + i);
	}
		
	/**
	 * Returns every field within the given line s
	 * returns an empty Hash Map if the line has no fields
	 * The field indices are used as string keys
	 * @param s the line that would be checked
	 * @return HashMap <String, String> navigation table
	 */
	protected static HashMap getCSVs(String s) {
		HashMap table = new HashMap();
		
		// The line is wrapped as a one-line reader so CSVParser's quote handling applies to a
		// single string.
		StringReader sr = new StringReader(s);
		BufferedReader br = new BufferedReader(sr);
	
		CSVParser csvParser = new CSVParser(br);

		String[] fields = null;    	
		try {
			fields = csvParser.splitLine();
		} catch (IOException ioe) {
			throw new AustinException(ioe.toString(), ioe);
		}
		
		// A null result from splitLine yields an empty table rather than null.
		if (null == fields) return table;
		
		for (int i = 0; i < fields.length; i++) {
			// For a,"b,c",d this stores 0 to a, 1 to b,c and 2 to d, since the quoted comma does
			// not split.
			table.put("" + i, fields[i]);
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
		
		// The default line has a quoted comma, so it exercises quote handling; the default field 2
		// returns d.
		String string = StringUtils.checkString( (String) hmArgs.get("string"), "a,\"b,c\",d");
		int field = StringUtils.checkInt( (String) hmArgs.get("field"), 2);
		
		System.out.println("\nINPUT");
		System.out.println("{" + string + "}");
		System.out.println("{" + field + "}");

		System.out.println("\nOUTPUT");
		System.out.println("{" + ParseCSVOperation.getCSV(string, field) + "}");
		System.out.println("{" + ParseCSVOperation.getCSVs(string).toString() + "}");
		
		System.exit(0);
	}

	/**
	 * Print a usage message to the display.
	 */
	public static void printUsage(int status){
		System.out.println("Usage:\n\t-string=aaa -field=ccc\n\t--help");
		System.exit(status);
	}	

}
