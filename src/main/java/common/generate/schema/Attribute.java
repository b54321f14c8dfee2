/*
 * Models one table column for a code generator. The constructor maps a declared database type,
 * length and default onto a Java type, a Java default literal and a stored db_type. Its other
 * methods read those fields to emit a DDL column line, a prepared-statement placeholder, a field
 * declaration, and getter and setter source text. The generator passed in supplies the Java and
 * SQL column names, and the String and Date classes are cached in static fields shared by all
 * instances. Bad number lengths or defaults end the process through System.exit, while an unknown
 * type throws AustinException.
 */
package common.generate.schema;

import common.error.AustinException;
import common.util.DBConst;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.StringTokenizer;

class Attribute
{
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    static final String TAB = "    ";
    static final String NUMBER_TYPE = "number";
    static final String VARCHAR2_TYPE = "varchar2";
    static final String CHAR_TYPE = "char";
    static final String CHAR_STR_TYPE = "char_str";
    static final String DATE_TYPE = "date";
    static final String BLOB_TYPE = "blob";
    /**
     * Default literals are written as source text, so each holds Java code rather than a runtime
     * value.
     */
    final String DEFAULT_NUMBER_VALUE = "-1";
    final String DEFAULT_STRING_VALUE = "\"\"";
    final String DEFAULT_CHAR_VALUE = "(char) 0";

    String name;
    String db_type;
    Class java_type;
    String length;
    String default_value;
    String java_name;
    String sql_name;
    String insert_java_name;
    boolean isseq = false;
    boolean isKey = false;
    boolean isMultiRow = false;
    boolean isRowOrder = false;
    boolean isModUserId = false;
    boolean isModTime = false;
    boolean isSubstringOf = false;
    boolean useThisFlag = false;
    String substringOf;
    int maxCharsOnRow;
    int maxSearchLength;
    String substringOfVal;
    String useThisFlagVal;
    TableAndRowAdapterClassesGenerator tableAndRow;
    /**
     * Lazily filled by the constructor and buildGetSet, then reused by every Attribute.
     */
    static Class stringClass = null;
    static Class dateClass = null;

    /**
     * Sets java_type, default_value and db_type together in one branch per type, so every builder
     * method below depends on this constructor having completed. in_substring_of and
     * in_use_this_flag are dereferenced directly, so they must be non-null.
     */
    public Attribute(TableAndRowAdapterClassesGenerator in_tableAndRow,
		     String in_name,
		     String in_db_type,
		     String in_length,
		     boolean in_isseq,
		     boolean in_isKey,
		     boolean in_isMultiRow,
		     boolean in_isRowOrder,
		     boolean in_isModUserId,
		     boolean in_isModTime,
		     String in_default_value,
		     String firmly_check,
		     String table_prefix,
		     String in_maxSearchLength,
		     String in_maxCharsOnRow,
		     String in_use_this_flag,
		     String in_substring_of)
	throws AustinException
    {
	
	tableAndRow = in_tableAndRow;

	name = in_name;

	length = in_length;
	isseq = in_isseq;
	isKey = in_isKey;
	isMultiRow = in_isMultiRow;
	isRowOrder = in_isRowOrder;
	isModUserId = in_isModUserId;
	isModTime = in_isModTime;

	java_name = tableAndRow.getJavaMemberColumnName(in_name);
	insert_java_name = in_name;
	sql_name = tableAndRow.getSqlColumnName(in_name);
	// A null or empty limit becomes 0, and a non-numeric one throws NumberFormatException out of
	// the constructor.
	if ((in_maxSearchLength != null && !"".equals(in_maxSearchLength)))
	    maxSearchLength = Integer.parseInt(in_maxSearchLength);
	else
	    maxSearchLength = 0;
	substringOfVal = in_substring_of;
	useThisFlagVal = in_use_this_flag;
	substringOf = in_substring_of;
	if ( ! in_substring_of.equals("") )
	    isSubstringOf = true;
	// Only the exact lowercase string "on" sets the flag.
	useThisFlag = in_use_this_flag.equals("on");

	if ((in_maxCharsOnRow != null && !in_maxCharsOnRow.equals("")))
	    maxCharsOnRow = Integer.parseInt(in_maxCharsOnRow);
	else
	    maxCharsOnRow = 0;

	if (in_db_type.equals(NUMBER_TYPE))
	    {
		// Returns precision and scale, with missing parts defaulting to 9 and 0.
		int num[] = parseLength(length);
                default_value = DEFAULT_NUMBER_VALUE;

		// Precision must be between 1 and 38, and scale between 0 and the precision; for example
		// "5,6" fails and exits.
		if (num[0] < 1 || num[0] > 38 || num[1] < 0 || num[1] > num[0])
		    {
			System.err.println("Error in length attribute out-of-bounds; must be (]0,39],[0,38]), " +
					   "where (first nos >= second nos.). Got:  " +
					   num[0] + "," + num[1]);
			System.exit(1);
		    }

		try
		    {
                        // Any positive scale maps to double; otherwise precision above 9 maps to
                        // long, else int. For example, "10,2" gives double, "12" gives long, and
                        // "" becomes 9,0 and gives int.
                        if (num[1] > 0)
			    {
				java_type = double.class;

				// A default of NULL in any case becomes the type's MIN_VALUE constant as a
				// sentinel. Other values are parsed so that a bad literal fails here rather than
				// in generated code.
				if (in_default_value != null)
				    {
					if (in_default_value.toUpperCase().equals("NULL"))
					    {
						default_value = "Double.MIN_VALUE";
					    }
					else
					    {
						default_value = (new Double(Double.parseDouble(in_default_value))).toString();
					    }
				    }

				db_type = NUMBER_TYPE;
			    }
                        else if (num[0] > 9)
			    {
				java_type = long.class;

				if (in_default_value != null)
				    {
					if (in_default_value.toUpperCase().equals("NULL"))
					    {
						default_value = "Long.MIN_VALUE";
					    }
					else
					    {
						default_value = (new Long(Long.parseLong(in_default_value))).toString();
					    }
				    }

				db_type = NUMBER_TYPE;
			    }
			else
			    {
				java_type = int.class;

				if (in_default_value != null)
				    {
					if (in_default_value.toUpperCase().equals("NULL"))
					    {
						default_value = "Integer.MIN_VALUE";
					    }
					else
					    {
						default_value = (new Integer(Integer.parseInt(in_default_value))).toString();
					    }
				    }

				db_type = NUMBER_TYPE;
			    }
		    }
		catch (NumberFormatException nfe)
		    {
			// java_type is assigned before each parse, so getName is safe to call in this handler.
			System.err.println("Incorrect default value specified for Attribute '" + name + "' of type '" + java_type.getName() + "': " + in_default_value);
			System.exit(1);
		    }
	    }

	else if (in_db_type.equals(CHAR_TYPE))
	    {
		java_type = Utils.getJavaTypeFromDbType(in_db_type, length);

		// The mapping helper decides from the length whether a char column becomes a primitive
		// char or a String. Only the char case keeps a caller default, using its first character.
		if (java_type == char.class)
		    {
			if (in_default_value != null)
			    {
				default_value = in_default_value.charAt(0) + "";
			    }
			else
			    {
				default_value = DEFAULT_CHAR_VALUE;
			    }
		    }
		else
		    {
			default_value = DEFAULT_STRING_VALUE;
		    }
		
    	    db_type = CHAR_TYPE;
	    }
	else if (in_db_type.equals(CHAR_STR_TYPE))
	    {
		java_type = (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass;
		default_value = DEFAULT_STRING_VALUE;
    	        // char_str differs from char only on the Java side: its db_type is stored as char,
    	        // so SQL output treats both alike.
    	        db_type = CHAR_TYPE;
	    }
	else if (in_db_type.equals(DATE_TYPE))
	    {
		java_type = (dateClass == null) ? (dateClass = classForName("java.util.Date")) : dateClass;
		default_value="null";
		db_type = DATE_TYPE;
	    }
        else if (in_db_type.equals(VARCHAR2_TYPE))
	    {
		java_type = (stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass;

		if (in_default_value != null)
		    {
                        // The caller default is wrapped in double quotes to form a Java string
                        // literal without escaping. A null default falls back to the empty
                        // literal.
                        default_value = "\"" + in_default_value + "\"";
		    }
		else
		    {
			default_value = DEFAULT_STRING_VALUE;
		    }
                db_type = VARCHAR2_TYPE;
	    }
	else if (in_db_type.equals(BLOB_TYPE)) 	{
	    java_type = DBConst.DB_BLOB_CLASS;
	    default_value = "null";
	    db_type = BLOB_TYPE;
	}
	else
	    throw new AustinException("Invalid sql type '" + in_db_type + "'");

	// The constant name passed on is built from the prefix and upper-cased attribute name; for
	// example, prefix "Foo" and name "id" give "FooTable.ID_DEFAULT_VALUE".
	if (firmly_check != null && !firmly_check.equals(""))
	    {
		TableAndRowAdapterClassesGenerator.genChecksFor(firmly_check, 
                                java_type, table_prefix + "Table." + name.toUpperCase() + "_DEFAULT_VALUE");
	    }
    }	

    /**
     * Used for String length checks, so length must be a plain integer here; a "10,2" form throws
     * NumberFormatException.
     */
    public int getLength()
    {
	return (Integer.parseInt(length));
    }

    private int[] parseLength(String in_str)
    {
	int retval[] = new int[2];

	retval[0] = 9;
	retval[1] = 0;

        StringTokenizer st = new StringTokenizer(in_str, ",");
        int i = 0;

	while (st.hasMoreTokens())
	    {
		retval[i++] = Integer.parseInt((st.nextToken()).trim());
	    }

	return retval;
    }

    public String getPreparedStatementString()
    {
	// Dates are bound as text parsed by TO_DATE with a fixed format and American month names.
	// BLOBs are inserted as empty_blob() with no bind parameter, and every other type takes a
	// plain "?".
	if (db_type.equals(DATE_TYPE))
            return "TO_DATE(?, 'DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')";
	else if (db_type.substring(0, 4).equals(BLOB_TYPE))
            return "empty_blob()";
        else
	    return "?";
    }

    public String buildSqlColumn(
		boolean addComma,
		ArrayList notNullColumns
		)
	throws AustinException
    {
	String retval = null;

	String type = db_type;

	// The SQL name is padded to 30 characters before the type, then the length is appended in
	// parentheses when present; for example, a name "ID" with number length "10" yields the name
	// padded to 30 followed by "number(10)".
	retval = TAB + StringUtils.padRight(sql_name, 30, ' ') + type;

        if ( db_type.equals( NUMBER_TYPE ) ) {
        }
  
	if (!length.equals(""))
	    retval += "(" + length + ")";

	// not null is added only when the column's SQL name appears in the caller's list. The comma
	// and newline come after it, so that keyword stays inside the column definition.
	if (!notNullColumns.isEmpty() && notNullColumns.contains(sql_name))
	{
		retval = StringUtils.padRight(retval, 17, ' ');
		retval += " not null";
		if (addComma)
		    retval += ",";
		retval += "\n";
	}
	else
	{
		if (addComma)
	    		retval += ",";
		retval += "\n";
	}
	return retval;
    }

    public String buildJavaDeclaration()
	throws AustinException
    {
	String retval = "";

	// Date fields get no initializer, while BLOB fields are declared with the oracle.sql.BLOB type
	// and return early with their null default.
	if (db_type.equals(DATE_TYPE))
	    retval += TAB + "protected " + java_type.getName() + " " + java_name + ";\n";
	else if (db_type.substring(0, 4).equals(BLOB_TYPE)){
            retval += TAB + "protected oracle.sql.BLOB " + java_name + " = " + default_value + ";\n";
            return retval;
	}
	else
	    retval += TAB + "protected " + java_type.getName() + " " + java_name + " = " + default_value + ";\n";

	return retval;
    }

    public String buildGetters() throws AustinException
    {
        // Returns only a call expression for the getter, matching the name that buildGetSet
        // generates.
        String methodName = "get_" + name;
        String methodJavaName = StringUtils.toCamel(methodName, false);
        String result = "";
        result = result + methodJavaName + "()"; 
        return result;
    }
   
    public String buildGetSet()
	throws AustinException
    {
	StringBuffer retval = new StringBuffer();
        String methodName = "get_" + name;
        String methodJavaName = StringUtils.toCamel(methodName, false);
        String setMethodName = "set_" + name;
        String setMethodJavaName = StringUtils.toCamel(setMethodName, false);
        // BLOB columns get a getBlobvalue stub that returns null, plus getter and setter bodies
        // supplied by DBConst, instead of the plain field accessors below.
        if ( db_type.substring(0, 4).equals(BLOB_TYPE)){
           retval.append(TAB + "public byte[] getBlobvalue() {\n" +
                        TAB + "    return null;\n" + 
                        TAB + "}\n \n \n");
          retval.append( DBConst.getBlobGetterMethod( Utils.formatJavaDoc(methodJavaName), methodJavaName, java_name ) );                        
          retval.append( DBConst.getBlobSetterMethod( Utils.formatJavaDoc(setMethodJavaName), setMethodJavaName, java_name ) );                        
        }else {
	  retval.append(Utils.formatJavaDoc(methodJavaName));
          retval.append(TAB + "public " + java_type.getName() + " " + methodJavaName + "()" + "{\n");
          retval.append(TAB + "    return " +  java_name + ";\n");
          retval.append(TAB + "}\n" + "\n");

          retval.append(Utils.formatJavaDoc(setMethodJavaName));
          retval.append(TAB + "public void " + setMethodJavaName + "(" + java_type.getName() + " " + StringUtils.toCamel(name, false) + ") {\n");

          // Single-row String setters get a generated length check
          if (java_type == (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass)) {
            // This is String, so generate check code for length
            int len;
            // char columns, which include char_str since its db_type is stored as char, are
            // checked against a limit of 1. Other String columns use the declared length.
            if (db_type.equals("char") || db_type.equals("char_str"))
              // Override the check for char value
              len = 1;
            else
              len = getLength();
            
            // Multi-row String attributes assign the argument directly, skipping the length check
            // that single-row setters wrap around it.
            if (isMultiRow) {
              retval.append(TAB + "    " + java_name + " = " + StringUtils.toCamel(name, false) + ";\n"); 
            }
            else {
              String buildCheckStringLength = Utils.buildCheckStringLength(StringUtils.toCamel(name, false), len);
              retval.append(TAB + "    " + java_name + " = " + buildCheckStringLength + ";\n");
            }
          }
          else {
              retval.append(TAB + "    " + java_name + " = " + StringUtils.toCamel(name, false) + ";\n");
          }
          
          retval.append(TAB + "}\n" + "\n");
        }

	return(retval.toString());
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked error, so the caching
     * expressions that call it need no try block.
     */
    static Class classForName(String className){
	try{
	    return java.lang.Class.forName(className);
	}catch (ClassNotFoundException e){
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
