/*
 * Reads a scan report file and, for each row it lists in a supported table and column, reads the
 * stored text, turns a fixed set of numeric character references such as &#8364; into the matching
 * single characters, and writes the text back. Before reading the file, doit removes duplicate
 * rows from the ita table in two passes, each checked against counts from grouped queries and
 * committed on its own. The report is read in order: getValue skips to a "Table : " line,
 * processTable expects a "Column: " line and a divider, and each line up to the next divider holds
 * space-separated key values. prepareStatements sets the shared fields params, prep_upd and
 * prep_select_column, which processrowid then uses for every row line, so it must run once per
 * table block before those rows. A failure inside the table loop rolls back the uncommitted work,
 * and main exits with status 1.
 */
package common.migration;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.DBConst;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Holds one connection and one pair of prepared statements at a time; the fields are reused from
 * one table block to the next, so an instance serves a single sequential run.
 */
public class CharsetMigrationUnEscape
{
    public static final String copyright =
        "Licensed Material - Property of Acme , 5724-I68. " +
        "(C) Copyright Acme Inc. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Acme Inc.";


    /**
     * Supplies the database context; doit takes conn from it, and the context and conn are
     * committed or rolled back together.
     */
    AustinContext ctx = new AustinContext();
    /**
     * Markers searched for in the report; getValue returns whatever follows the marker's length on
     * the matching line.
     */
    String identifier_table   = "Table : ";
    String identifier_column  = "Column: ";
    String identifier_divider = "---------";

    Connection conn;
    PreparedStatement prep_select_column;
    PreparedStatement prep_upd;
    /**
     * Number of key values taken from each row line; set by prepareStatements. The select binds
     * this many placeholders and the update binds one more.
     */
    int params = 0;


private void doit(BufferedReader reader) throws Exception
{
    // The connection is fetched before useTransaction is called, and each commit point below
    // commits both the context and this connection.
    conn = ctx.getDBContext().getConnection();
    ctx.getDBContext().useTransaction();

    // The duplicate cleanups run before the report is read and lie outside the try block, so an
    // exception from them leaves doit without reaching its rollback calls.
    cleanupItaGoodRows();
    //
    // let's commit the changes before continuing
    //
    ctx.getDBContext().commit();
    conn.commit();
    System.err.println("");
    System.err.println("");
    System.err.println("COMMITTED");
    System.err.println("");
    System.err.println("");

    cleanupItaVersionDeletedRows();
    //
    // let's commit the changes before continuing
    //
    ctx.getDBContext().commit();
    conn.commit();
    System.err.println("");
    System.err.println("");
    System.err.println("COMMITTED");
    System.err.println("");
    System.err.println("");

    try
    {
        // getValue returns null at end of file, which ends the loop the same as an empty name.
        String table = getValue(reader, identifier_table);
        while (table != null && !table.equals(""))
        {
            // Any other table name aborts the run; table blocks that were already finished keep
            // their committed updates.
            if (table.equals("TCTG_ITA_ITEM_ATTRIBUTES") ||
                table.equals("TAUD_ALO_AUDIT_LOG") ||
                table.equals("TCTG_CAB_CATEGORY_ATTRIBUTES") ||
                table.equals("") ||
                table.equals("TPOR_P2I_PO_ITEM") ||
                table.equals("TCTG_EXP_EXPRESSION"))
            {
                System.err.println(identifier_table + table);
                processTable(reader, table);
                //
                // let's commit the changes before continuing
                //
                ctx.getDBContext().commit();
                // Committing after each table means a failure in a later block rolls back only
                // that block's updates.
                conn.commit();
            }
            else
            {
                System.err.println("table not supported:" + table);
                throw new AustinException("table not supported:" + table);
            }

            table = getValue(reader, identifier_table);
        }

        //
        // let's commit the changes before continuing
        //
        ctx.getDBContext().commit();
        conn.commit();
    }
    catch (Exception excp)
    {
        // A failed context rollback is ignored so that the connection rollback and the rethrow
        // still happen.
        try {ctx.getDBContext().rollback();} catch (Exception exc) {;}
        if (conn != null) conn.rollback();
        throw excp;
    } 

    System.err.println("The successfully completed migration.");

    return;
}


/**
 * Reads one table block. The column line, e.g. "Column: CAB_VALUE", yields "CAB_VALUE", and only
 * the listed columns are accepted.
 */
private void processTable(BufferedReader reader, String table) throws Exception
{
    String column = getValue(reader, identifier_column);
    if (column != null &&
        (column.equals("ITA_VALUE_STRING") ||
         column.equals("EXP_EXPRESSION_VALUE") ||
         column.equals("") ||
         column.equals("CAT_DISPLAY_NAME") ||
         column.equals("CAB_VALUE") ||
         column.equals("ALO_DESCRIPTION") ||
         column.equals("P2I_VALUE")))
    {
        System.err.println(identifier_column + column);

        prepareStatements(table, column);

        // getValue stops only on a non-empty remainder, so a bare nine-dash divider is skipped. A
        // 20-dash divider leaves eleven dashes after the marker length, which ends the search
        // here.
        getValue(reader, identifier_divider);
        String line = getNextLine(reader);
        // The closing divider line is consumed here, so the next getValue call in doit resumes
        // after this block. A null line at end of file also ends the block.
        while (line != null && !line.startsWith(identifier_divider))
        {
            processrowid(table, column, line);

            line = getNextLine(reader);
        }

        return;
    }
    else
    {
        System.err.println("column not supported" + column);
        throw new AustinException("column not supported" + column);
    }
}


/**
 * Builds an update and a select with the same key where-clause for the table and column. Update
 * parameter i+2 then matches select parameter i+1. For TCTG_ITA_ITEM_ATTRIBUTES, params is 6, so
 * the select has 6 placeholders and the update has 7. Table and column reach here only after
 * processTable has checked them against its fixed lists.
 */
private void prepareStatements(String table, String column) throws Exception
{
    String s = "";
    
    if (table.equals("TCTG_ITA_ITEM_ATTRIBUTES") && column.equals("ITA_VALUE_STRING"))
    {
        params = 6;

        s = "update " + table + " set " + column;
        s += " = ?";
        s += " where ita_company_id = ?";
        s += " and ita_catalog_id = ?";
        s += " and ita_item_id = ?";
        s += " and ita_node_id = ?";
        s += " and ita_version_id = ?";
        s += " and ita_next_version_id = ?";

        prep_upd = conn.prepareStatement(s);
        
        s = "select " + column + " from " + table;
        s += " where ita_company_id = ?";
        s += " and ita_catalog_id = ?";
        s += " and ita_item_id = ?";
        s += " and ita_node_id = ?";
        s += " and ita_version_id = ?";
        s += " and ita_next_version_id = ?";

       prep_select_column = conn.prepareStatement(s);
    }
    else if (table.equals("TCTG_EXP_EXPRESSION") && column.equals("EXP_EXPRESSION_VALUE"))
    {
        params = 3;

        s = "update " + table + " set " + column;
        s += " = ?";
        s += " where exp_company_id = ?";
        s += " and exp_catalog_id = ?";
        s += " and exp_expression_id = ?";

        prep_upd = conn.prepareStatement(s);
        
        s = "select " + column + " from " + table;
        s += " where exp_company_id = ?";
        s += " and exp_catalog_id = ?";
        s += " and exp_expression_id = ?";

       prep_select_column = conn.prepareStatement(s);
    }
    else if (table.equals("") && (column.equals("") || column.equals("CAT_DISPLAY_NAME")))
    {
        params = 5;

        s = "update " + table + " set " + column;
        s += " = ?";
        s += " where cat_company_id = ?";
        s += " and cat_container_id = ?";
        s += " and cat_id = ?";
        s += " and cat_version_id = ?";
        s += " and cat_next_version_id = ?";
        prep_upd = conn.prepareStatement(s);
        
        s = "select " + column + " from " + table;
        s += " where cat_company_id = ?";
        s += " and cat_container_id = ?";
        s += " and cat_id = ?";
        s += " and cat_version_id = ?";
        s += " and cat_next_version_id = ?";

        prep_select_column = conn.prepareStatement(s);
    }
    else if (table.equals("TCTG_CAB_CATEGORY_ATTRIBUTES") && column.equals("CAB_VALUE"))
    {
        params = 6;

        s = "update " + table + " set " + column;
        s += " = ?";
        s += " where cab_company_id = ?";
        s += " and cab_cat_tree_id = ?";
        s += " and cab_category_id = ?";
        s += " and cab_name = ?";
        s += " and cab_version_id = ?";
        s += " and cab_next_version_id = ?";

        prep_upd = conn.prepareStatement(s);
        
        s = "select " + column + " from " + table;
        s += " where cab_company_id = ?";
        s += " and cab_cat_tree_id = ?";
        s += " and cab_category_id = ?";
        s += " and cab_name = ?";
        s += " and cab_version_id = ?";
        s += " and cab_next_version_id = ?";

        prep_select_column = conn.prepareStatement(s);
    }
    else if (table.equals("TAUD_ALO_AUDIT_LOG") && column.equals("ALO_DESCRIPTION"))
    {
        params = 4;

        s = "update " + table + " set " + column;
        s += " = ?";
        s += " where alo_company_id = ?";
        s += " and alo_event_name = ?";
        s += " and ";
        // alo_timestamp is wrapped by the DBConst helpers with the pattern DD-MM-YYYY,HH:MI:SS and
        // compared with a string parameter, so the row line must carry the timestamp in that form.
        // It contains no space, so getNthString returns it as one token.
        s += DBConst.getDateToChar(DBConst.getDateFormatStr("alo_timestamp", "DD-MM-YYYY,HH:MI:SS"));
        s += " = ?";
        s += " and alo_user_id = ?";

        prep_upd = conn.prepareStatement(s);
        
        s = "select " + column + " from " + table;
        s += " where alo_company_id = ?";
        s += " and alo_event_name = ?";
        s += " and ";
        s += DBConst.getDateToChar(DBConst.getDateFormatStr("alo_timestamp", "DD-MM-YYYY,HH:MI:SS"));
        s += " = ?";
        s += " and alo_user_id = ?";

        prep_select_column = conn.prepareStatement(s);
    }
    else if (table.equals("TPOR_P2I_PO_ITEM") && column.equals("P2I_VALUE"))
    {
        params = 4;

        s = "update " + table + " set " + column;
        s += " = ?";
        s += " where p2i_company_id = ?";
        s += " and p2i_po_id = ?";
        s += " and p2i_line_number = ?";
        s += " and p2i_name = ?";

        prep_upd = conn.prepareStatement(s);
        
        s = "select " + column + " from " + table;
        s += " where p2i_company_id = ?";
        s += " and p2i_po_id = ?";
        s += " and p2i_line_number = ?";
        s += " and p2i_name = ?";

        prep_select_column = conn.prepareStatement(s);
    }
    else
    {
System.err.println("FOO");
        throw new AustinException();
    }
}


/**
 * Binds the first params tokens of the line as keys, reads the current column value, and writes
 * back its unescaped form. For a TCTG_EXP_EXPRESSION line "10 20 30", params is 3, so "10", "20"
 * and "30" are bound. Extra tokens are ignored; too few make getNthString throw.
 */
private void processrowid(String table, String column, String line) throws Exception
{
    String s = "";
    int i;

    //
    // for each row,
    //    isolate the where_values
    //
    for (i = 0; i < params; i++)
	{
        s = getNthString(line, i+1);
        prep_select_column.setString(i+1, s);
    }

    //
    // query the rowset that matches the where_values
    //
    String[][] values = null;
    try
    {
        // Any SQL error from the select is reported as a missing row, with the original exception
        // kept as the cause.
        values = executeQuery(prep_select_column);
    }
    catch (Exception excp)
    {
        System.err.println("\t\t\t!!! ROW NOT FOUND" + " for line = " + "\"" + line + "\"");
        excp.printStackTrace(System.err);
	    throw new AustinException("\t\t\t!!! ROW NOT FOUND" + " for line = " + "\"" + line + "\"", excp);
    }

    // Only the first column of the first matching row is read. An empty result means the keys
    // matched nothing and the block is aborted.
    if (values.length > 0 && values[0].length > 0)
    {
        // set the value = unescape
        prep_upd.setString(1, unEscapeForMigration(values[0][0]));
        // The key values shift one place right because placeholder 1 of the update holds the new
        // value.
        for (i = 0; i < params; i++)
        {
            s = getNthString(line, i+1);
            prep_upd.setString(i+2, s);
        }
        int ret = prep_upd.executeUpdate();
        // Exactly one row must change. If the keys match several rows, the count exceeds 1 and the
        // table block is aborted.
        if (ret != 1)
        {
            System.err.println("\t\t\t!!! FAILURE UPDATING" + " for line = " + "\"" + line + "\"");
            throw new AustinException("\t\t\t!!! FAILURE updating" + " for line = " + "\"" + line + "\"");
        }
    }
    else
    {
        System.err.println("\t\t\t!!! ROW NOT FOUND" + " for line = " + "\"" + line + "\"");
        throw new AustinException("\t\t\t!!! ROW NOT FOUND" + " for line = " + "\"" + line + "\"");
    }
}


/**
 * Applies the replacements one after another to the whole string. Each result is one character
 * that is not '&', so one step cannot create a reference for a later step. References not listed,
 * such as &#233;, are left unchanged. Example: "Price &#8364;5" becomes "Price " followed by the
 * euro sign and "5".
 */
private String unEscapeForMigration(String s)
{
    s = StringUtils.replaceString(s, "&#8364;", new String(new char []  {'\u20AC'}));//  8364 20AC E282AC  euro sign 
	s = StringUtils.replaceString(s, "&#8218;", new String(new char []  {'\u201A'}));//  8218 201A E2809A  single low-9 quotation mark 
	s = StringUtils.replaceString(s, "&#402;" , new String(new char []  {'\u0192'}));//  402 0192 C692  latin small letter F with hook = function = florin 
    
    s = StringUtils.replaceString(s, "&#8222;", new String(new char []  {'\u201E'}));//  8222 201E E2809E  double low-9 quotation mark 
	s = StringUtils.replaceString(s, "&#8230;", new String(new char []  {'\u2026'}));//  8230 2026 E280A6  horizontal ellipsis = three dot leader 
	s = StringUtils.replaceString(s, "&#8224;", new String(new char []  {'\u2020'}));//  8224 2020 E280A0  dagger 
	s = StringUtils.replaceString(s, "&#8225;", new String(new char []  {'\u2021'}));//  8225 2021 E280A1  double dagger 
	s = StringUtils.replaceString(s, "&#710;" , new String(new char []  {'\u02C6'}));//  710 02C6 CB86  modifier letter circumflex accent 
    s = StringUtils.replaceString(s, "&#8240;", new String(new char []  {'\u2030'}));//  8240 2030 E280B0  per mille sign 
	s = StringUtils.replaceString(s, "&#352;" , new String(new char []  {'\u0160'}));//  352 0160 C5A0  latin capital letter S with caron 
	s = StringUtils.replaceString(s, "&#8249;", new String(new char []  {'\u2039'}));//  8249 2039 E280B9  single left-pointing angle quotation mark
    s = StringUtils.replaceString(s, "&#338;" , new String(new char []  {'\u0152'}));//  338 0152 C592  latin capital ligature OE 
	s = StringUtils.replaceString(s, "&#381;" , new String(new char []  {'\u017D'}));//  381 017D C5BD  latin capital letter Z with caron 
    s = StringUtils.replaceString(s, "&#8216;", new String(new char []  {'\u2018'}));//  8216 2018 E28098  left single quotation mark 
	s = StringUtils.replaceString(s, "&#8217;", new String(new char []  {'\u2019'}));//  8217 2019 E28099  right single quotation mark 
	s = StringUtils.replaceString(s, "&#8220;", new String(new char []  {'\u201C'}));//  8220 201C E2809C  left double quotation mark 
    s = StringUtils.replaceString(s, "&#8221;", new String(new char []  {'\u201D'}));//  8221 201D E2809D  right double quotation mark 
	s = StringUtils.replaceString(s, "&#8226;", new String(new char []  {'\u2022'}));//  8226 2022 E280A2  bullet = black small circle 
	s = StringUtils.replaceString(s, "&#8211;", new String(new char []  {'\u2013'}));//  8211 2013 E28093  en dash 
    s = StringUtils.replaceString(s, "&#8212;", new String(new char []  {'\u2014'}));//  8212 2014 E28094  em dash 
	s = StringUtils.replaceString(s, "&#732;" , new String(new char []  {'\u02DC'}));//  732 02DC CB9C  small tilde 
	s = StringUtils.replaceString(s, "&#8482;", new String(new char []  {'\u2122'}));//  8482 2122 E284A2  trade mark sign 
    s = StringUtils.replaceString(s, "&#353;" , new String(new char []  {'\u0161'}));//  353 0161 C5A1  latin small letter S with caron 
	s = StringUtils.replaceString(s, "&#8250;", new String(new char []  {'\u203A'}));//  8250 203A E280BA  single right-pointing angle quotation mark 
	s = StringUtils.replaceString(s, "&#339;" , new String(new char []  {'\u0153'}));//  339 0153 C593  latin small ligature oe 
    s = StringUtils.replaceString(s, "&#382;" , new String(new char []  {'\u017E'}));//  382 017E C5BE  latin small letter z with caron 
	s = StringUtils.replaceString(s, "&#376;" , new String(new char []  {'\u0178'}));//  376 0178 C5B8  latin capital letter Y with diaeresis 
   
    return s;
}


/**
 * Returns the n-th space-separated token of s, counting from 1.
 */
private String getNthString(String s, int n) throws AustinException
{
    return getNthString(s, n, 0);
}


/**
 * Recursive step: each call with n > 1 moves start just past the next space and lowers n. For "10
 * 20 30" with n=2, the first space is at index 2, so the recursion searches from 3 and returns
 * "20". With n=3 the last token has no space after it, so substring(start) returns "30". Two
 * adjacent spaces yield an empty token, and asking for more tokens than the line holds throws.
 */
private String getNthString(String s, int n, int start) throws AustinException
{
    if (n <= 0)
    {
        throw new AustinException("could not find this string");
    }

    int index;
    if (n == 1)
    {
        index = s.indexOf(" ", start);
        if (index == -1)
        {
            return s.substring(start);
        }
        return s.substring(start, index);
    }

    index = s.indexOf(" ", start);
    if (index == -1)
    {
        throw new AustinException("could not find this string");
    }
    return getNthString(s, n-1, index+1);
}


/**
 * Returns null at end of file. An IOException is printed and rethrown wrapped in AustinException.
 */
private String getNextLine(BufferedReader reader) throws AustinException
{
    try
    {
        return reader.readLine();
    }
    catch (IOException excp)
    {
        excp.printStackTrace(System.err);
        throw new AustinException(excp);
    }
}


/**
 * Skips lines until one contains the identifier and leaves a non-empty remainder. The remainder is
 * cut at the identifier's length no matter where the marker was found, so the marker is expected
 * at the start of the line. Returns null if the file ends first.
 */
private String getValue(BufferedReader reader, String identifier) throws AustinException
{
    String value = "";

    while (value != null && value.equals(""))
    {
        String line = getNextLine(reader);
        if (line == null)
        {
            value = null;
        }
        else if (line.indexOf(identifier) != -1)
        {
            value = line.substring(identifier.length());
        }
    }

    return value;
}


/**
 * The report path comes from the char_exception_file parameter when given, otherwise from a path
 * under the TOP system property. Any failure, including a failed migration, prints the usage text
 * and a stack trace and exits with status 1.
 */
public static void main (String args[])
    throws AustinException
{
    String val;

    val = (String) TestUtils.parseInputParameters(args).get("char_exception_file");
    String exception_file = StringUtils.checkString(
        val,
        System.getProperty("TOP") + "/src/db/schema/migration/scan.err");

    try
    {
        BufferedReader reader = new BufferedReader(new FileReader(exception_file));
        new CharsetMigrationUnEscape().doit(reader);
    }
    catch (Exception excp)
    {
        System.err.println("Usage:\n\t$JAVA_RT common.setup.CharsetMigrationUnEscape " +
                           "-char_exception_file=<FULL_PATH_FILE>");
        excp.printStackTrace(System.err);
        System.exit(1);
    }

    System.exit(0);
}


/**
 * Removes exact duplicates among ita rows whose version_id is not above next_version_id, matching
 * on all six keys plus ita_value_string, with two nulls counted as equal. The first query returns
 * one row per duplicated group and the second the total rows in those groups. Keeping one row per
 * group means total minus groups deletions: groups of 3 and 2 give 5 - 2 = 3.
 */
private void cleanupItaGoodRows() throws SQLException, AustinException
{
    String query;

    System.err.println("Cleanup of ITA usable duplicates started");

    query = " select                                       count(*) "
          + "                                    from ita "
          + "                                    where ita_version_id <= ita_next_version_id "
          + " group by ita_company_id, "
          + "                    ita_catalog_id, "
          + "                             ita_item_id, "
          + "                                ita_node_id, "
          + "                                ita_version_id, "
          + "                             ita_next_version_id, "
          + "                        ita_value_string "
          + "                            having count(*) > 1 "
          + "                        ";
 
    int distinct_rows = ctx.getDBContext().executeQuery(query).length;
    System.err.println("distinct_rows is [" + distinct_rows + "]");

    query = "select                                        sum(count(*)) "
          + "                                from ita "
          + "                                     where ita_version_id <= ita_next_version_id "
          + "  group by ita_company_id, "
          + "                     ita_catalog_id, "
          + "                              ita_item_id, "
          + "                                 ita_node_id, "
          + "                                 ita_version_id, "
          + "                              ita_next_version_id, "
          + "                         ita_value_string "
          + "                             having count(*) > 1 "
          + "                          ";
   
   // The nested aggregate returns a single row; its value is null when no group has duplicates,
   // which is read as 0.
   String sum = (ctx.getDBContext().executeQuery(query))[0][0];
   int total_rows = sum == null ? 0 : Integer.parseInt(sum);
   System.err.println("total_rows is [" + total_rows + "]");

   // A row is deleted when an identical row with a larger rowid exists, so exactly the
   // highest-rowid row of each group survives.
   query = " delete from ita t1 "
         + "                                      where exists "
         + "                                            (select "
         + "                                                 1 "
         + "                                                       from ita t2 "
         + "                                             where t2.ita_company_id = t1.ita_company_id "
         + "                   and t2.ita_catalog_id = t1.ita_catalog_id "
         + "                   and t2.ita_item_id = t1.ita_item_id "
         + "                   and t2.ita_node_id = t1.ita_node_id "
         + "                     and t2.ita_version_id = t1.ita_version_id "
         + "               and t2.ita_next_version_id = t1.ita_next_version_id "
         + "               and (t2.ita_value_string = t1.ita_value_string "
         + "                    or (t2.ita_value_string is null and t1.ita_value_string is null)) "
         + "     and t2.ita_version_id <= t2.ita_next_version_id "
         + "         and t1.ita_version_id <= t1.ita_next_version_id "
         + "         and t1.rowid < t2.rowid)"
         + "                              ";
    
    int deleted_rows = ctx.getDBContext().executeUpdate(query);

    System.err.println("deleted_rows is [" + deleted_rows + "]");
    System.err.println("Cleanup of ITA usable duplicates: need to delete " + total_rows 
                       + " - " + distinct_rows + " = " + (total_rows - distinct_rows) 
                       + "rows , actually deleted " + deleted_rows + " rows"); 

    // A mismatch means the delete did not match the grouped counts, and the run stops before
    // doit's commit.
    if (total_rows - distinct_rows != deleted_rows)
    {
        throw new AustinException("deleted inconsistent # of rows");
    }

    System.err.println("Cleanup of ITA usable duplicates SUCCESSFUL");
}


/**
 * Same procedure as cleanupItaGoodRows, for rows whose version_id is greater than next_version_id.
 * Here duplicates are matched on the six keys alone, so rows differing only in ita_value_string
 * still count as one group, and only the highest-rowid row survives.
 */
private void cleanupItaVersionDeletedRows() throws SQLException, AustinException
{
    String query;

    System.err.println("Cleanup of ITA useless duplicates started");

    query = " select                                       count(*) "
          + "                                    from ita "
          + "                                    where ita_version_id > ita_next_version_id "
          + " group by ita_company_id, "
          + "                    ita_catalog_id, "
          + "                             ita_item_id, "
          + "                                ita_node_id, "
          + "                                ita_version_id, "
          + "                             ita_next_version_id "
          + "                            having count(*) > 1 "
          + "                        ";
 
    int distinct_rows = ctx.getDBContext().executeQuery(query).length;
    System.err.println("distinct_rows is [" + distinct_rows + "]");

    query = "select                                        sum(count(*)) "
          + "                                from ita "
          + "                                     where ita_version_id > ita_next_version_id "
          + "  group by ita_company_id, "
          + "                     ita_catalog_id, "
          + "                              ita_item_id, "
          + "                                 ita_node_id, "
          + "                                 ita_version_id, "
          + "                              ita_next_version_id "
          + "                              having count(*) > 1 "
          + "                          ";
   
   // As in the first cleanup, a null sum when there are no duplicate groups is read as 0.
   String sum = (ctx.getDBContext().executeQuery(query))[0][0];
   int total_rows = sum == null ? 0 : Integer.parseInt(sum);
   System.err.println("total_rows is [" + total_rows + "]");

   query = " delete from ita t1 "
         + "                                      where exists "
         + "                                            (select "
         + "                                                 1 "
         + "                                                       from ita t2 "
         + "                                             where t2.ita_company_id = t1.ita_company_id "
         + "                   and t2.ita_catalog_id = t1.ita_catalog_id "
         + "                   and t2.ita_item_id = t1.ita_item_id "
         + "                   and t2.ita_node_id = t1.ita_node_id "
         + "                     and t2.ita_version_id = t1.ita_version_id "
         + "               and t2.ita_next_version_id = t1.ita_next_version_id "
         + "     and t2.ita_version_id > t2.ita_next_version_id "
         + "         and t1.ita_version_id > t1.ita_next_version_id "
         + "         and t1.rowid < t2.rowid)"
         + "                              ";
    
    int deleted_rows = ctx.getDBContext().executeUpdate(query);

    System.err.println("deleted_rows is [" + deleted_rows + "]");
    System.err.println("Cleanup of ITA useless duplicates: need to delete " + total_rows 
                       + " - " + distinct_rows + " = " + (total_rows - distinct_rows) 
                       + "rows , actually deleted " + deleted_rows + " rows"); 

    if (total_rows - distinct_rows != deleted_rows)
    {
        throw new AustinException("deleted inconsistent # of rows");
    }

    System.err.println("Cleanup of ITA useless duplicates SUCCESSFUL");
}


/**
 * Copies every row of the result into string arrays, keeping SQL NULL as null. The result set is
 * closed in finally, but the statement stays open because processrowid reuses it for every row
 * line. No match gives a zero-length array.
 */
private static String[][] executeQuery(PreparedStatement st) throws SQLException
{
    ArrayList<String[]> array = new ArrayList<String[]>(100);
    ResultSet rs = null;
    try 
    {
        rs = st.executeQuery();
        int cols = rs.getMetaData().getColumnCount();
        while(rs.next())
        {
            String[] e = new String[cols];
            for (int i = 0; i < cols; i++)
            {
                e[i] = rs.getString(i+1);
            }
            array.add(e);
        }

        String[][] ret = array.toArray(new String[0][0]);
        return ret;
    }
    finally
    {
        try { if (rs != null) rs.close(); } catch (Exception ex) {}
    }
}


}
