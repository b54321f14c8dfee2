package common.util;

/**
 * DBConst is a class used by the code used to generate Java source code.
 * It provides oracle database specific string to the generated java code.
 */

public class DBConst {

    public static final String copyright =
    "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/oracle/DBConst.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public static final String DBNAME                       = "oracle";
    public static final String GENSCHEMA_USETHIS_SEARCH_COLUMN  = "off";

    /**
     * Pattern for parsing dates read from the database; the JAVA2DB patterns below give the
     * 'DD-MON-YYYY' forms that the TO_DATE strings expect.
     */
    public static final String DB2JAVA                      = "yyyy-MM-dd HH:mm:ss";
    public static final String JAVA2DB_DATE                 = "dd-MMM-yyyy";
    public static final String JAVA2DB_DATETIME             = "dd-MMM-yyyy HH:mm:ss";

    public static final String NULL_DATE                    = "";
    /**
     * Length of a date in the JAVA2DB_DATE form "dd-MMM-yyyy": 2 + 1 + 3 + 1 + 4 = 11 characters.
     */
    public static final int    STANDARD_DATE_STRING_LENGTH  = 11;

    public static final String NVL_CLAUSE = "NVL";

    // sql type (java.sql.Types.DECIMAL) and scale of number columns
    // in generated java code
    public static final int DB_NUMBER_SQL_TYPE = 3;
    public static final int DB_NUMBER_SQL_TYPE_SCALE = 12;

    // following is the minimum column size of a char/varchar field.
    public static final int MINIMUM_MULTIROW_COLUMN_SIZE = 3000;

    // Following is the plan table name used for explain plan
    // database specific
    public static final String PLAN_TABLE_NAME = "PLAN_TABLE";
    public static final String EXPLAINPLAN_STMT_ID = "statement_id";

    // Following are used for time stamp operations
    // database specific
    public static final String TIMESTAMP_BIND_STR           = "TO_DATE(?, 'DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')";

    public static final String DATE_BIND_STR                = "TO_DATE (?, 'DD-MON-YYYY' ,'NLS_DATE_LANGUAGE = AMERICAN')";

    // following is used to get the first row only.
    // database specific
    public static final String GET_FIRST_ROW = "WHERE ROWNUM = 1";

    public static final String INTEGER_TYPE   = "number";
    public static final String DECIMAL_TYPE   = "number";
    public static final String CHAR_TYPE      = "char";
    public static final String VARCHAR_TYPE   = "varchar2";
    public static final String BLOB_TYPE      = "blob";
    public static final String DATE_TYPE      = "date";

    public static final String DB_BLOB_INSERT_STR = "empty_blob()";
    /**
     * Resolved once, when DBConst is first loaded; if the Oracle driver class is absent, class
     * initialization fails with NoClassDefFoundError and every member of DBConst becomes unusable.
     */
    public static final Class  DB_BLOB_CLASS      = classForName("oracle.sql.BLOB");

    public static final String BLOB_VARIABLE_DECLARATION_STR = "oracle.sql.BLOB";
    public static final String BLOB_TYPE_TABLEROWADAPTOR_STR = "BLOB";

    // Following constants are used in generated schema classes to deal with
    // columns that are defined as BLOB type in an oracle database.
    public static final String GET_BLOB_VALUE_METHOD   = "    public byte[] getBlobvalue() {\n        return null;\n    }\n \n \n";
    public static final String DB_BLOB_DEFAULT_VALUE_STR = "oracle.sql.BLOB blobVal = BLOB_DEFAULT_VALUE;\n";
    public static final String DB_BLOB_PROCESS_RECORD_TOP_STR      = "";
    public static final String DB_SPECIFIC_CLASS_HEADER_IMPORT_STR = "\nimport oracle.sql.*;";
    public static final String DB_SPECIFIC_TABLE_CLASS_HEADER_IMPORT = "\nimport oracle.sql.*;";
 

    /**
     * The trailing space is kept so a following token can be appended without a separator.
     */
    public static final String DB_SYS_DATE                  = "SYSDATE ";

    public static final String TERMINATE_STR                = "\n";

    // This strings are no-op for oracle.
    // Used to remove conditional operation in generated code
    public static final String COMMIT_OFF_STR               = "\n";
    public static final String COMMIT_STR                   = "\n";
    public static final String COMMIT_ON_STR                = "\n";
    public static final String INSTR                        = "INSTR";
    public static final boolean NUMBER_TYPE_LENGTH_FLAG        = true;

    public static final String ROWID                        = "ROWID";

    // For oracle, substr begins at start index 0
    public static final int   SUBSTR_START_INDEX  =  0;

    /**
     * A typed NULL lets set operations such as UNION and MINUS line up column types across
     * branches; a bare NULL is used only for varchar2.
     */
    public static final String DB_INTEGER_NULL_STR  = "TO_NUMBER(NULL)";
    public static final String DB_NUMBER_NULL_STR  = "TO_NUMBER(NULL)";
    public static final String DB_DATE_NULL_STR     = "TO_DATE(NULL)";
    public static final String DB_VARCHAR2_NULL_STR = "NULL";

    public static final String TO_CHAR_FUNCTION_STR = "to_char";

    /**
     * Each alias is a single space, so inserting one into generated SQL adds nothing but a
     * separator.
     */
    public static final String DUMMY_ALIAS_01      = " ";
    public static final String DUMMY_ALIAS_02      = " ";
    public static final String DUMMY_ALIAS_03      = " ";

    public static final String MINUS_SET_OPERATOR   = "MINUS";
    public static final String COMMITTED_READ_ISOLATION_LEVEL_SPECIFIER = "";

    // following are sql commands to generate appropriate schema objects
    // these are oracle specific commands
    public static final String getDropTableStr(String _TableName)
    {
        if (_TableName != null && _TableName.length() > 0)
        {
            // Cascade constraints also drops foreign keys in other tables that point at this
            // table; without it, the drop fails while such keys exist.
            String dropTableStr = "drop table " + _TableName + " cascade constraints";
            return dropTableStr;
        }
        else
        {
            System.err.println("Error: Table name passed to getDropTableStr method in DBConst is empty");
            return null;
        }
    }


    public static final String getSequenceNextvalStr(String _SequenceName)
    {
        if (_SequenceName != null && _SequenceName.length() > 0)
        {
            // The trailing space lets the caller append further SQL directly after the expression.
            String nextvalStr = _SequenceName + ".nextval ";
            return nextvalStr;
        }
        else
        {
            System.err.println("Error: Sequence name passed to getSegetSequenceNextvalStr method in DBConst is empty");
            return null;
        }
    }


    public static final String getDropSequenceStr(String _SequenceName)
    {
        if (_SequenceName != null && _SequenceName.length() > 0)
        {
            String dropSequenceStr = "drop sequence " + _SequenceName;
            return dropSequenceStr;
        }
        else
        {
            System.err.println("Error: Sequence name passed to getDropSequenceStr method in DBConst is empty");
            return null;
        }

    }


    /**
     *  getTimeStampDatePartStr is used to prepare string for a column,
     *  with time stamp , such that the sub-string will have only date part.
     */
    public  static final String getTimeStampDatePartStr(String columnName)
    {
        if (columnName != null && columnName.length() > 0)
        {
            // Formatting to 'DD-MON-YYYY' and parsing back sets the time to midnight, keeping only
            // the date part of the column.
            return "to_date(to_char("+columnName+", 'DD-MON-YYYY'), 'DD-MON-YYYY')";
        }
        else
        {
            System.err.println("Error: Column name passed to getTimeStampDatePartStr method in DBConst is empty");
            return null;
        }
    }


    /**
     * getTimestampBindStr returns a timestamp conversion string for the given value.
     */
    public static final String getTimestampBindStr(String timestampString)
    {
        // The value is placed inside single quotes with no escaping, so it must already be in
        // 'DD-MON-RRRR HH24:MI:SS' form and contain no quote. A null value is emitted as the
        // literal text null.
        return " TO_DATE('" + timestampString + "'" +
               ", 'DD-MON-RRRR HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')";
    }

    /**
     * getDateFormatStr is a utility to convert any given string to a database
     *   date using the given format
     */

    public static final String getDateFormatStr(String columnName, String format)
    {

        if (columnName != null  &&  columnName.length() > 0)
        {
            // Despite its name, columnName is written as a quoted literal, not as a column
            // reference. format is not checked, so a null format yields the text 'null' in the
            // SQL.
            return "to_date('"+columnName+"', '"+format + "','NLS_DATE_LANGUAGE = AMERICAN')";
        }
        else
        {
            System.out.println("Error: Column name passed to getDateFormatStr method in DBConst is empty");
            return null;
        }
    }

    /**
     * Overloaded method getDateFormatStr() uses the database's default date format
     */
    public static final String getDateFormatStr(String _columnName)
    {
        if (_columnName != null && _columnName.length() > 0)
        {
            // With no format mask, the session's default date format decides how the literal is
            // parsed.
            return "to_date('" + _columnName + "')";
        }
        else
        {
            System.out.println("Error: Column name passed to getDateFormatStr method in DBConst is empty");
            return null;
        }
    }

    /**
     * getIntToChar is a utility to to_char an integer column.
     */

    public static final String getIntToChar(String columnName)
    {
        if (columnName != null && columnName.length() > 0)
        {
            return "to_char("+columnName + " )";
        }
        else
        {
            System.err.println("Error: Column name passes to getIntToChar method in DBConst is empty");
            return null;
        }
    }

    public static final String getCharToInt(String columnName)
    {
        if (columnName != null && columnName.length() > 0)
        {
            return "to_number("+columnName + " )";
        }
        else
        {
            System.err.println("Error: Column name passes to getCharToInt method in DBConst is empty");
            return null;
        }
    }

    public static final String getCharToDecimal(String columnName)
    {
        if (columnName != null && columnName.length() > 0)
        {
            return "to_number("+columnName + " )";
        }
        else
        {
            System.err.println("Error: Column name passes to getCharToDecimal method in DBConst is empty");
            return null;
        }
    }

    /**
     * getInstr returns a string for the oracle instr operation.
     */

    public static final String getInstr(String source, String toBeSearched,int start, int numOfTimesToBeSearched)
    {
        if(source != null && source.length()>0 && toBeSearched != null && toBeSearched.length()>0)
        {
           // toBeSearched is quoted as a literal while source is inserted as is, so source may be
           // a column or an expression. start and the occurrence count are passed unchecked.
           return "instr("+source+",'"+toBeSearched+"',"+start+","+numOfTimesToBeSearched+")";
        }
        System.err.println("Error: Either source or the substring is null");
        return null;
    }

    public static final String getInstr(String source, String toBeSearched,int start)
    {
        if(source != null && source.length()>0 && toBeSearched != null && toBeSearched.length()>0)
        {
           return "instr("+source+",'"+toBeSearched+"',"+start+")";
        }
        System.err.println("Error: Either source or the substring is null");
        return null;
    }
    /**
     * getDateToChar  is a utility to to_char a date column.
     */
    public static final String getDateToChar(String columnName)
    {

        if (columnName != null && columnName.length() > 0)
        {
            // date 2 string formatting easy in oracle
            return "to_char("+columnName+")";
        }
        else
        {
            System.err.println("Error: Column name passed to getDateToChar method in DBConst is empty");
            return null;
        }
    }

   /**
     * getNoWaitClause returns string used to for sql query
     * so as to indicate not to wait for a table lock.
     *
     * For example: select * from table1 for update nowait.
     */

    public static final String getNoWaitClause()
    {
        return "nowait";
    }

    /**
     * The arguments are inserted unchecked, and paramRowNum follows "rownum" so it serves as a
     * column alias. The paramSelectColumn argument is not used.
     */
    public static final String getRowNumBetweenValue(String paramTableName,String paramSelectColumn,String paramRowNum,int paramSelectValue,int paramSelectUpToValue)
    {
        StringBuffer sqlModel = new StringBuffer();
        sqlModel.append("(SELECT " + paramRowNum + " FROM (SELECT rownum ");
        sqlModel.append(paramRowNum + " ");
        sqlModel.append("FROM ");
        sqlModel.append(paramTableName+" ");
        // ROWNUM is assigned only as rows are returned, so the inner query numbers rows up to the
        // upper bound and the outer query applies the lower bound to that number.
        sqlModel.append("WHERE rownum <= ");
        sqlModel.append(paramSelectUpToValue+") ");
        sqlModel.append("WHERE " + paramRowNum + " >= ");
        sqlModel.append(paramSelectValue+") ");
        return sqlModel.toString();
    }

   /**
     * getDynamicSelectionDateStr returns string used to prepared
     * statement.
     *
     */
    public static final String getDynamicSelectionDateStr(String paramDate)
    {
        return "TO_DATE ('"+paramDate+"'"+", 'DD-MON-YYYY','NLS_DATE_LANGUAGE = AMERICAN' )";
    }

    public static final String getDynamicSelectionDateTimeStr(String paramDate)
    {
        return "TO_DATE ('"+paramDate+"'"+", 'DD-MON-YYYY HH24:MI:SS' ,'NLS_DATE_LANGUAGE = AMERICAN')";
    }


    /**
     * getDynamicSelectionRuleDateColumnStr returns a date or date-time
     * conversion of the rule column, depending on the length of the
     * compared value.
     */

  public static final String getDynamicSelectionRuleDateColumnStr(String paramRulecolumn , String paramColumntemp)
    {
        if (paramColumntemp == null)
        {
            return null;
        }
        else
        {
            String returnDate = "";

            // The length of the compared value picks the precision: up to 11 characters, e.g.
            // "05-MAR-2021", compares by day; anything longer, e.g. "05-MAR-2021 14:30:00",
            // compares to the second.
            if (paramColumntemp.length() <= STANDARD_DATE_STRING_LENGTH)
            {
                // Round-tripping through to_char with a day-only mask strips the time part of the
                // rule column so it matches a value given without a time.
                returnDate =  "to_date(to_char("+paramRulecolumn+", 'DD-MON-YYYY'), 'DD-MON-YYYY','NLS_DATE_LANGUAGE = AMERICAN')";
            }
            else
            {
                returnDate =  "to_date(to_char("+paramRulecolumn+", 'DD-MON-YYYY HH24:MI:SS'), 'DD-MON-YYYY HH24:MI:SS','NLS_DATE_LANGUAGE = AMERICAN')";
            }

            return returnDate;
        }
    }

    //**********************************************************************
    //***************** following methods generate code *******************
    //***************** for dealing with blob data *************************
    //**********************************************************************

    // This part of the get Blob method is for oracle BLOB fetch   
    public static final String getBlobGetterMethod(String tab_str1, String methodName, String fieldName)
    {
        // Used to get a byte array using blob column name

        StringBuffer nameStr = new StringBuffer();
        nameStr.append(tab_str1);
        nameStr.append("    public void "+methodName+"(OutputStream outstream, boolean bGZip) throws AustinException {\n");
        nameStr.append("        if ("+fieldName+" == null)\n");
        nameStr.append("            throw new AustinException(\"Tried to get/set a stream from an empty blob.\");\n");
        nameStr.append("        try {\n");
        nameStr.append("            byte[] buffer = new byte[1024];\n");
        nameStr.append("            int length = -1;\n");
        nameStr.append("            InputStream instream = null;\n");
        // The generated code decompresses while reading when bGZip is set, so it must match the
        // flag used when the blob was written.
        nameStr.append("            if (bGZip)\n");
        nameStr.append("                instream = new GZIPInputStream("+fieldName + ".getBinaryStream());\n");
        // No newline follows "else", so the next assignment lands on the same generated line; the
        // generated code is still valid Java.
        nameStr.append("            else");
        nameStr.append("                instream = "+fieldName + ".getBinaryStream();\n");
        nameStr.append("            while ((length = instream.read(buffer)) != -1)\n");
        nameStr.append("                outstream.write(buffer, 0, length);\n");
        // The generated code closes the stream only on the success path; when read or write
        // throws, it wraps the exception and leaves the stream open.
        nameStr.append("            instream.close();\n");
        nameStr.append("        }\n");
        nameStr.append("        catch (Exception e) {\n");
        nameStr.append("            throw new AustinException(\"Failed trying to retrieve a blob\", e);\n");
        nameStr.append("        }\n");

        nameStr.append("    }\n\n");

        return nameStr.toString();
    }

    // This part of the set Blob method is for oracle
    public static final String getBlobSetterMethod(String tab_str1, String methodName, String fieldName)
    {
        // Used to update a blob using a blob column name

        StringBuffer nameStr = new StringBuffer();
        nameStr.append(tab_str1);
        // This note is copied into the generated class, so the caller of the setter sees it.
        nameStr.append("    //NOTE: This only works if you are using a transaction!  Commit to save the file to the db.\n");
        nameStr.append("    public void "+methodName+"(InputStream instream, boolean bGZip) throws AustinException {\n");
        nameStr.append("        if ("+fieldName+" == null)\n");
        nameStr.append("            throw new AustinException(\"Tried to get/set a stream from an empty blob.\");\n");
        nameStr.append("        try {\n");
        // The generated code sizes its copy buffer from the BLOB's preferred buffer size.
        nameStr.append("            int size = "+fieldName+".getBufferSize();\n");
        nameStr.append("            byte[] buffer = new byte[size];\n");
        nameStr.append("            int length = -1;\n");
        nameStr.append("            OutputStream outstream = null;\n");
        nameStr.append("            if (bGZip)\n");
        nameStr.append("                outstream = new GZIPOutputStream("+fieldName + ".getBinaryOutputStream());\n");
        nameStr.append("            else\n");
        nameStr.append("                outstream = "+fieldName + ".getBinaryOutputStream();\n");
        nameStr.append("            while ((length = instream.read(buffer)) != -1)\n");
        nameStr.append("                outstream.write(buffer, 0, length);\n");
        // The generated code must close the stream for the GZIP trailer and the last buffered
        // bytes to be written.
        nameStr.append("            outstream.close();\n");
        nameStr.append("        }\n");
        nameStr.append("        catch (Exception e) {\n");
        nameStr.append("            throw new AustinException(\"Failed trying to update a blob\", e);\n");
        nameStr.append("        }\n");
        nameStr.append("    }\n\n");
        return nameStr.toString();
    }

    // Returns a dummy blob update method that does not do anything.
    public static final String getBlobUpdateMethod() {

        StringBuffer methodStr = new StringBuffer();

        methodStr.append("\n\n");
        // The generated method ignores its arguments and always returns 1.
        methodStr.append("    public static int blobUpdate(AustinContext ctx,byte[] byteParm,int cmpId,int docId)\n");
        methodStr.append("    throws AustinException {\n");
        methodStr.append("        return 1;\n");
        methodStr.append("    }\n");
        methodStr.append("\n\n");

        return methodStr.toString();
    }

    public static final String getBlobValueToStringStr (String  blobObject)
    {
        return blobObject + ".getBytes()";
    }



    /**
     * getProcessRecordGetterStr returns the expression that reads a blob
     * column from the result set in a generated process record method.
     */
    public static final String getProcessRecordGetterStr(String columntemp ,int columnIdx, String str1 , String str2)
    {
        // JDBC columns are 1-based while columnIdx is 0-based, so index 0 reads column 1. The cast
        // assigns the fetched BLOB to the named variable, and the expression then yields str1 when
        // that BLOB is null and str2 otherwise.
        return "((" + columntemp + " = ("+BLOB_VARIABLE_DECLARATION_STR+") rs.getObject(" +(1+columnIdx)+ ")) == null ? "+str1+":"+str2+")";

    }


    /**
     * getTblSpcStr  This method is used to return the string clause
     *               for the table space clause of the create statement
     *               for a table or an index. This clause is DB specific.
     *
     * @param1        TableSpace name for a table
     * @param2        Index Space name for an index
     * @param3        Object type - table, index
     * @return        string   - null if error, string for a non-null value
     */

    public static final String getTblSpcStr(String tblTablespaceName, String indxTablespaceName, String objectType)
    {   String returnStr = null;

        // A null objectType throws NullPointerException here. In every failure case the method
        // prints an error and returns null.
        if (objectType.equalsIgnoreCase("TABLE"))
        {
            if (tblTablespaceName == null
                || tblTablespaceName.length() <= 0)
            {
                System.err.println("Error: tblTablespaceName passed to getTblSpcStr method in DBConst is empty");
            }
            else
            {
                returnStr = "tablespace "+tblTablespaceName;
            }
        }
        else if (objectType.equalsIgnoreCase("INDEX"))
        {
            if (indxTablespaceName == null
                || indxTablespaceName.length() <= 0)
            {
                System.err.println("Error: indxTablespaceName passed to getTblSpcStr method in DBConst is empty");
            }
            else
            {
                // Only the index clause adds NOLOGGING and ends with a semicolon; the table clause
                // adds neither.
                returnStr = "tablespace "+indxTablespaceName + " NOLOGGING;";
            }
        }
        else
        {
            System.err.println("Error: objectType not valid");
        }

        return returnStr;
    }

    /**
     * This method returns a string used in sql query, to limit the number of
     * rows returned.
     *
     * Oracle   - "WHERE ROWNUM < N"
     *
     */

    public static final String getLimitRowsClause( int rowLimit )
    {
          // The comparison is strict, so at most rowLimit - 1 rows are returned; for example, 10
          // gives up to 9 rows.
          return " WHERE ROWNUM < " + rowLimit;
    }

    /**
     * Form to use when the query already has a WHERE clause; it keeps the same strict bound.
     */
    public static final String getLimitRowsClause2( int rowLimit )
    {
         return  " AND ROWNUM < " +  rowLimit;
    }


  /**
   * Turns the checked ClassNotFoundException into an Error so the call can sit in a static field
   * initializer, which may not throw checked exceptions.
   */
  static Class classForName(String className)
  {
    Class retClass = null;
    try
    {
      retClass = Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }

   return retClass;    
  }

  
}
