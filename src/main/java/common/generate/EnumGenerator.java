/*
 * Reads an XML node describing one enumeration and writes a Java source file for it.
 * writeEnumClass checks each "entry" child and fills four parallel arrays indexed by entry
 * position: symbolic names, db names, string values and int values. The gen helpers then append
 * the class text to one StringBuffer, which is written to disk only at the end. Localized enums
 * extend Enum and hold resource indices, while non-localized ones extend NonLocalizedEnum and hold
 * literal strings. An enum named TimezoneEnum gets extra generated offset methods.
 */
package common.generate;

import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EnumGenerator{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Output path is this directory plus the node's name attribute plus ".java", so that attribute
	 * is both the file name and the generated class name.
	 */
	private static final String ENUM_OBJ_DIR  = Const.TOP + "/src/java/common/enum/gen/";

	private static final String DB_NAME 	= "dbvalue";
	private static final String STR_VALUE 	= "strvalue";
	private static final String INT_VALUE 	= "intvalue";
	private static final String SYM = "sym";
	private static final String LOCALIZE = "localize";

	/**
	 * Expects an Element carrying a name attribute. Its localize attribute is read through
	 * StringUtils.checkBoolean with true as the second argument.
	 */
	public static final void writeEnumClass(Node node){
		String fileName;

		Element ele 		= (Element) node;
		String enumName 	= ele.getAttribute("name");	
		String enumClassName = enumName;
		boolean localize	= StringUtils.checkBoolean(ele.getAttribute(LOCALIZE), true);

		fileName 			= ENUM_OBJ_DIR + enumClassName + ".java";
		PrintWriter out;
    
	    System.out.println("generating " + StringUtils.escapeTop(fileName));

		// If the file cannot be opened, the error is printed and the method returns without
		// generating anything.
		try{
    		out = new PrintWriter(new FileOutputStream(fileName));
		}catch (FileNotFoundException e){
			System.out.println ("FileNotFoundException: [" + e + "]");
			return;
		}

		ArrayList map;
		try{
			// Parse failures are rethrown unchecked with the original exception's text appended.
			map = XMLUtils.findNodes(node, "entry");
		}catch(Exception e){
			throw new RuntimeException("Error parsing XML...\n" + e);
		}

		StringBuffer classn = new StringBuffer(2048);

		String[] symNames 			= new String[map.size()];
		String[] dbNames			= new String[map.size()];
		String[] strValues			= new String[map.size()];
		int[] intValues				= new int[map.size()];

		// Used only as a set of normalized symbolic names. Because names are upper-cased first,
		// two raw names that differ only in case count as duplicates.
		Map symNameMap = new HashMap(map.size());

		int counter = 0;

		for(int it = 0; it < map.size(); ++it){

			Element ppp		 	= (Element) (Node) map.get(it);
			String rawName 		= ppp.getAttribute(SYM);
			// An empty sym attribute stops the whole JVM with status 1, not just this enum.
			if (rawName == null || rawName.equals("")) {
				System.err.println("Error: Empty symbolic name found for type: " + 
						enumClassName);
				System.exit(1);
			}

			String symName = StringUtils.toCstStyleString(rawName.toUpperCase());
			if (!StringUtils.checkCstStyleString(symName)) {
				System.err.println("Error: Symbolic names can only hold " +
						"alphanumeric characters or '_': " + 
						symName + " type: " + enumClassName);
				System.exit(1);
			}

			if(symNameMap.get(symName) != null){
				System.err.println("Error: Duplicate symbolic name found: " + 
					symName + " in type: " + enumClassName);
				System.exit(1);
			}else{
				symNameMap.put(symName, symName);
			}

			// The same index is used for every array here and later inside the generated code, so
			// XML entry order decides array positions.
			symNames[it]		= symName;

			// missing db and string values fall back to the symbolic name as written in the XML
			dbNames[it]			= ppp.getAttribute(DB_NAME);
			if (dbNames[it] == null || dbNames[it].equals("")) { 
				dbNames[it] = rawName; 
			}

			// In localized mode this value is emitted as ResourceList.<value>, so it must name a
			// field there. An empty value is replaced by the raw sym name.
			strValues[it]		= ppp.getAttribute(STR_VALUE);
			if ((!localize && strValues[it] == null	) || strValues[it].equals("")) { 
				strValues[it] = rawName; 
			} else if (strValues[it] == null || strValues[it].equals("")) {
				System.err.println("Error: No string value found for: " + 
						enumClassName + "/" + rawName);
			}

			// Missing int values continue from the previous one. For example, entries with no
			// value, no value, "10" and no value get 0, 1, 10 and 11.
			String intStr		= ppp.getAttribute(INT_VALUE);
			if (intStr == null || intStr.equals("")) {
				intValues[it]	= counter++;
			} else {
				// Non-numeric text makes parseInt throw NumberFormatException, which is not caught
				// here. Repeated int values are not rejected.
				int i 			= Integer.parseInt(intStr);
				intValues[it]	= i;
				counter 		= i + 1;
			}
		}

		// Start of the generated source text: a warning header, then the package and imports it
		// needs.
		classn.append(
				"// This is a generated file (via GenLocale)\n" +
				"// Any changes made here will be lost\n\n"+
				"package common.enum.gen;\n"+
				"import common.enum.*;\n"+
				"import common.context.AustinContext;\n"+
				"import common.locale.ResourceList;\n"+
				"import common.error.AustinException;\n"+
				"import common.web.webobjects.controls.*;\n"+
				"import java.util.*;\n"+
				"import java.io.*;\n\n");
		
		// Constructors are emitted as private, so the generated enums array is the only place
		// instances are made.
		if(localize){
			classn.append("public final class " + enumClassName + " extends Enum {\n\n");
			
			classn.append("    private " + enumClassName + 
					"(String dbName, int strIndex, int intValue){ super(dbName, strIndex, intValue); }\n\n");
		} else {
			classn.append("public final class " + enumClassName + " extends NonLocalizedEnum {\n\n");
			
			classn.append("    private " + enumClassName + 
					"(String dbName, String str, int intValue){\n" +
					"        super(dbName, str, intValue);\n"+"    }\n\n");
		}
		
		classn.append("public static final SelectInputCtrl newDropDown(AustinContext ctx, String name) {\n"+
				"    return  newDropDown(ctx, name, null);\n"+"}\n\n");

		// Passes ctx to getStrValues only in localized mode, matching the two signatures that
		// genAllTheRest emits.
		classn.append("  public static final SelectInputCtrl newDropDown(AustinContext ctx, String name, String value) {\n"+
					"        SelectInputCtrl ctrl = new SelectInputCtrl(ctx, name,  getStrValues("+(localize ? "ctx" : "")+"), getDbNames());\n"+
				"        if(value != null) {\n"+
				"            ctrl.setValue(value);\n"+
				"        }");

		//Dont sort this particular dropdown
		if (enumClassName.equals("TimezoneEnum"))
		{
			// Keeps the timezone dropdown in declaration order instead of letting the control sort
			// it.
			classn.append("\n     ctrl.setSorted(SelectInputCtrl.DONT_SORT);");
		}

		classn.append("\n   return ctrl;");

		classn.append("\n   }\n\n");
		
//		getOffset will return the offset into GMT in minutes.
		if (enumClassName.equals("TimezoneEnum"))
		{
			// The generated getOffset returns the text after the first comma in db, or all of db
			// if there is none. For example, "x,300" gives "300".
			classn.append("  public String getOffset() {\n" +
					"        int index = db.indexOf(\",\");\n" +
					"        if (index != -1) {\n" +
					"            return db.substring(index+1);\n" +
					"        } else {\n" +
					"            return db;\n" +
					"        }\n" +
					"    }\n\n");
		}

		if (enumClassName.equals("TimezoneEnum"))
		{
			// The generated method scans every timezone and compares the parsed offset with the
			// argument. It throws AustinException when nothing matches and also fails if an offset
			// is not numeric.
			classn.append("\n   public static String getDBNameFromRawOffset(int minutes) {\n" +
					"        TimezoneEnum[] enums = getEnums();\n" +
					"        for (int i = 0; i < enums.length; i++) {\n" +
					"            TimezoneEnum enum = enums[i];\n" +
					"            if (Integer.parseInt(enum.getOffset())== minutes) {\n" +
					"                return enum.db;\n" +
					"            }\n" +
					"        }\n" +
					"        throw new AustinException(\"There isn't a time zone with the same offset in minutes '\" + minutes + \"'\");\n" +
					"    }\n\n");
		}

		// Duplicate db names throw a RuntimeException, whereas symbolic-name errors exit the
		// process. The helper calls that follow must stay in this order because the generated
		// arrays are referenced by the enums array, and that array by the constants and static
		// blocks.
		checkDbNamesForDuplicates(dbNames,enumClassName);
		genValueArrays(dbNames, strValues, intValues, classn, localize);
		genEnumArray(enumClassName, dbNames.length, classn, localize);
		genSymNames(symNames, classn, dbNames.length, intValues,
				enumClassName);
		genAllTheRest(classn, enumClassName, localize);

		classn.append("}\n");

		// Printing the StringBuffer writes its whole text, then close flushes the file.
		out.println(classn);
		out.close();
	}

	/**
	 * Emits the dbNames, strIndices or nonLocalizedStrValues, and intValues arrays. Db names and
	 * literal strings are copied between double quotes unchanged.
	 */
	private static final void genValueArrays(String[] dbNames,
			String[] strValues, int[] intValues, StringBuffer classn, 
			boolean localize){

		boolean last;

		classn.append("    public static final String[] dbNames = new String[] {");
		for(int it = 0; it < dbNames.length; ++it){
			// The last flag leaves the comma off the final element. With zero entries the loop is
			// skipped and an empty initializer is emitted.
			last = ((it + 1) >= dbNames.length);
			classn.append("\n"+"        \"" + dbNames[it] + "\"" + ((last) ? "" : ","));
		}
		classn.append("\n    };\n\n");

		if(localize){
			classn.append("    public static final int[] strIndices = new int[] {");

			for(int it = 0; it < strValues.length; ++it){
				last = ((it + 1) >= strValues.length);
				classn.append("\n"+"        ResourceList." + strValues[it] + ((last) ? "" : ","));
			}
			classn.append("\n    };\n\n");
		} else {
			classn.append("    public static final String[] nonLocalizedStrValues = new String[] {");
		
			for(int it = 0; it < strValues.length; ++it){
				last = ((it + 1) >= strValues.length);
				classn.append("\n"+"        \"" + strValues[it] + "\"" + ((last) ? "" : ","));
			}
			classn.append("\n    };\n\n");
		}

		classn.append("    public static final int[] intValues = new int[] {");
		for(int it = 0; it < intValues.length; ++it){
			last = ((it + 1) >= intValues.length);
			classn.append("\n"+"        " + intValues[it] + ((last) ? "" : ","));
		}
		classn.append("\n    };\n\n");

	}

	/**
	 * Element i is built from index i of each value array, so entry positions in the enums array
	 * match the XML order.
	 */
	private static final void genEnumArray(String enumName, int length, 
			StringBuffer classn, boolean localize){
		boolean last;
		classn.append(
				"private  static final "+enumName+ "[] enums =  new "+enumName+"[] {");
		for(int it = 0; it < length; ++it){
			last = ((it + 1) >= length);

			if(localize){
				classn.append("\n new "+enumName+"(dbNames["+it+"], strIndices["+it+"], intValues["+it+"])" + ((last) ? "" : ","));
			} else {
				classn.append("\n new "+enumName+"(dbNames["+it+"], nonLocalizedStrValues["+it+"], intValues["+it+"])" + ((last) ? "" : ","));
			}
		}
		classn.append("\n};\n\n");
	}

	/**
	 * Each entry yields an int constant and a matching _ENUM constant. For example, sym "red" with
	 * intvalue 3 at position 0 gives RED = 3 and RED_ENUM = enums[0].
	 */
	private static final void genSymNames(String[] symNames,
			StringBuffer classn, int length, int[] intValues, String enumName){
		for(int it = 0; it < length; it++)
			classn.append("    public static final int " + symNames[it]
		                                                 + " = " + intValues[it] + ";\n");

		for(int it = 0; it < length; it++)
			classn.append("    public static final " + enumName + " " + 
					symNames[it]+"_ENUM"+
					" = enums["+it+"];\n");
	}

	/**
	 * Emits lookup maps that are filled in a static block. Int values are keyed as strings, and
	 * with repeated values HashMap.put keeps the last entry.
	 */
	private static final void genAllTheRest(StringBuffer classn, String enumName, 
			boolean localize){
		classn.append(
				"    private static Map dbNameToEnum = new HashMap();\n" +
				"    private static Map intValueToEnum = new HashMap();\n\n" +
				"    static {\n" +
				"        for(int i = 0; i < dbNames.length; i++) {\n" +
				"            dbNameToEnum.put(dbNames[i], enums[i]);\n" +
				"            intValueToEnum.put(\"\" + intValues[i], enums[i]);\n" + 
				"        }\n" +
				"    }\n"+
				"    public final static "+ enumName +"[] getEnums() {\n" +
				"        return enums;\n"+
				"    }\n\n"+
				"    public final static String[] getDbNames() {\n" +
				"        return dbNames;\n"+
				"    }\n\n"+
				"    public final static int[] getIntValues() {\n" +
				"        return intValues;\n"+
				"    }\n\n");


		//needs to be backwards compatible.......
		if (enumName.equals("TimezoneEnum")) {
			// For timezones, a non-empty dbName without a comma is read as whole hours and matched
			// against offsets in minutes, so "5" finds the entry whose offset is "300".
			// Non-numeric input or a comma falls back to the map, and a miss throws
			// AustinException.
			classn.append("    public static final TimezoneEnum getEnumFromDbName(String dbName) {\n" +
					"        TimezoneEnum timezone = null;\n" +
					"        try {\n" +
					"            if (common.util.StringUtils.checkString(dbName, null) != null && dbName.indexOf(\",\") == -1) {\n" +
					"                //be compitable to eariler version\n" +
					"                TimezoneEnum[] enums = getEnums();\n" +
					"                for (int i = 0; i < enums.length; i++) {\n" +
					"                    TimezoneEnum enum = enums[i];\n" +
					"                    if (Integer.parseInt(enum.getOffset()) == Integer.parseInt(dbName) * 60) {\n" +
					"                        timezone = enum;\n" +
					"                        break;\n" +
					"                    }\n" +
					"                }\n" +
					"            } else {\n" +
					"                timezone = (TimezoneEnum) dbNameToEnum.get(dbName);\n" +
					"            }\n" +
					"        } catch (NumberFormatException e) {\n" +
					"            timezone = (TimezoneEnum) dbNameToEnum.get(dbName);\n" +
					"        }\n" +
					"        if (timezone == null) {\n" +
					"            throw new AustinException(\"Can't find the TimezoneEnum with the dbName '\" + dbName + \"'\");\n" +
					"        }\n" +
					"        return timezone;\n" +
					"    }\n\n");
		} else {
			// For every other enum an unknown db name simply returns null from the map lookup.
			classn.append(
				"    public static final "+ enumName +"  getEnumFromDbName(String dbName) {\n" +
				"        return (" + enumName + ") dbNameToEnum.get(dbName);\n"+
				"    }\n\n");
		}
		classn.append(	
				"    public static final "+ enumName +" getEnumFromIntValue(int intValue) {\n" +
				"        return (" + enumName + ") intValueToEnum.get(\"\" + intValue);\n"+
				"    }\n\n");

		// The localized lookup resolves each message through ctx on every call and returns the
		// first match. If none matches it throws AustinException with a localized message.
		if(localize){
        	classn.append(
        			"    public final static String[] getStrValues(AustinContext ctx) {\n" +
					"        String[] strValues = new String[strIndices.length];\n" +
                    "        for (int i = 0; i < strIndices.length; i++) {\n" +
                	"            strValues[i] = ctx.getMessage(strIndices[i], null);\n" +
                    "        }\n" +
                    "        return strValues;\n" +
                    "    }\n\n" +
                    "    public static final " + enumName + " getEnumFromStrValue(AustinContext ctx, String strName) throws AustinException {\n" +
                    "        for (int i = 0; i < strIndices.length; i++) {\n" +
                    "            if (ctx.getMessage(strIndices[i], null).equals(strName)) {\n" +
                    "                return enums[i];\n" +
                    "            }\n" +
					"        }\n" +
					"        throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{ strName }));\n" +                    
                    "    }\n\n");    
		} else {
			// The non-localized lookup uses a map built once, so repeated string values resolve to
			// the last entry.
			classn.append(
					"    private static Map strValueToEnum = new HashMap();\n\n" +
					"    static {\n" +
					"        for(int i = 0; i < dbNames.length; i++) {\n" +
					"            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);\n" +
					"        }\n" +
					"    }\n"+
					"    public final static String[] getStrValues() {\n" +
					"        return nonLocalizedStrValues;\n"+
					"    }\n\n"+
					"    public static final " + enumName + " getEnumFromStrValue(String strName) {\n" +
	                "        return (" + enumName + ") strValueToEnum.get(strName);\n"+
					"    }\n\n");
		}
	}

	/**
	 * Compares db names exactly after the fallback to raw names, so an entry without dbvalue
	 * clashes with another whose dbvalue equals its sym.
	 */
	private static void checkDbNamesForDuplicates(String[] dbNames,String enumName){
		HashSet seenSoFar = new HashSet();
		for(int ii=0; ii<dbNames.length; ii++){
			String thisOne = dbNames[ii];
			if(seenSoFar.contains(thisOne)){
				throw new RuntimeException("Fatal error: found duplicate dbname [" + thisOne + "] while generating enum [" + enumName + "]");
			}else{
				seenSoFar.add(thisOne);
			}
		}
	}

	/**
	 * Replaces each of the characters - { } . # space / $ with an underscore and keeps all others,
	 * so "a-b.c d" becomes "a_b_c_d".
	 */
	private static final String getJavaName(String in){
		StringBuffer out = new StringBuffer(in.length());
		for(int ii=0; ii<in.length(); ii++){
			char c = in.charAt(ii);
			switch(c){
				case '-':
					out.append('_');
					break;
				case '{':
					out.append('_');
					break;
				case '}':
					out.append('_');
					break;
				case '.':
					out.append('_');
					break;
				case '#':
					out.append('_');
					break;
				case ' ':
					out.append('_');
					break;
				case '/':
					out.append('_');
					break;
				case '$':
					out.append('_');
					break;
				default:
					out.append(c);
					break;
			}
		}
		return out.toString();
	}
}
