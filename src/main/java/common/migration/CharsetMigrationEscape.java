/*
 * Reads a scan report line by line and rewrites flagged rows. A "Table : " line names a table, a
 * following "Column: " line names a column, and after a divider line each line begins with a
 * rowid. For each rowid the column value is read, single characters in the 0x80 to 0x9F range are
 * replaced by numeric character references, the value is written back, and the row's identifying
 * columns are printed. Every update runs inside one transaction on the connection held in conn,
 * committed after the whole file is processed and rolled back on any exception. Only six tables
 * and seven columns are accepted; anything else aborts the run.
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

public class CharsetMigrationEscape
{
  public static final String copyright = "Licensed Material - Property of Acme Labs , 5724-I68. "
      + "(C) Copyright Acme Labs 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
      + "GSA ADP Schedule Contract with Acme Labs.";

  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/migration/CharsetMigrationEscape.java#1 $";

  private static final String cvsTagName = "$Name:  $";

  /**
   * Supplies the database connection and transaction handling; dumpCatMigrateValues also runs its
   * queries through it rather than through conn.
   */
  AustinContext ctx = new AustinContext();

  /**
   * The identifier strings serve two purposes: they are matched against the input, and they are
   * printed as prefixes, so the console output repeats the input's layout.
   */
  String identifier_table = "Table : ";

  String identifier_column = "Column: ";

  String identifier_divider = "---------";

  /**
   * Set once in doit; the three prepared statements below are prepared again on it for each table
   * block, so they always match the table and column currently being processed.
   */
  Connection conn;

  PreparedStatement prep_select_column;

  PreparedStatement prep_select_all;

  PreparedStatement prep_upd;

  /**
   * Counts only the updates that changed exactly one row.
   */
  int count = 0;

  private void doit(BufferedReader reader_scan)
  throws Exception
  {
    // The connection is taken before useTransaction is called, and the same connection carries
    // every update, so the commit and rollback below cover all of them.
    conn = ctx.getDBContext().getConnection();
    ctx.getDBContext().useTransaction();
    try
    {
      // A null value (end of file) or an empty one ends the loop; getValue itself never returns
      // empty, because it keeps reading past lines whose value part is empty.
      String table = getValue(reader_scan, identifier_table);
      while ((table != null) && (!table.equals("")))
      {
	    // Only these six tables are accepted. Any other name throws, which sends control to the
	    // catch block and rolls back every row already updated in earlier table blocks.
	    if (table.equals("TCTG_ITA_ITEM_ATTRIBUTES") ||
	        table.equals("TAUD_ALO_AUDIT_LOG") ||
	        table.equals("TCTG_CAB_CATEGORY_ATTRIBUTES") ||
	        table.equals("TCTG_CAT_CATEGORY") ||
	        table.equals("TPOR_P2I_PO_ITEM") ||
	        table.equals("TCTG_EXP_EXPRESSION"))
	    {
	      System.out.println(identifier_table + table);
	      processTable(reader_scan, table);
 	    }
	    else
	    {
	      throw new AustinException("table not supported:" + table);
	    }
	    // Lines between the end of one table block and the next "Table : " line are skipped.
	    table = getValue(reader_scan, identifier_table);
      }
      // Both the context and the raw connection are committed; the catch block mirrors this with
      // two rollbacks.
      ctx.getDBContext().commit();
      conn.commit();
    }
    catch (Exception e)
    {
      // A failure in the context rollback is swallowed so that the connection rollback and the
      // rethrow still run.
      try { ctx.getDBContext().rollback(); } catch (Exception rbe) {}
      if (conn != null) conn.rollback();
      throw e;
    }
    // Reached only when no exception occurred, since the catch block always rethrows.
    System.err.println("The successfully completed migration.");
  }

  private void processTable(BufferedReader reader_scan, String table)
  throws Exception
  {
    // Each table block handles exactly one column: the first "Column: " line after the table line.
    // The column is checked against the list of seven without pairing it to the table, and the
    // pairing is enforced later in prepareStatements.
    String column = getValue(reader_scan, identifier_column);
    if ((column != null) &&
        (
         column.equals("ITA_VALUE_STRING") ||
         column.equals("EXP_EXPRESSION_VALUE") ||
         column.equals("CAT_CODE") ||
         column.equals("CAT_DISPLAY_NAME") ||
         column.equals("CAB_VALUE") ||
         column.equals("ALO_DESCRIPTION") ||
         column.equals("P2I_VALUE") ))
    {
        System.out.println(identifier_column + column);
        System.out.println(identifier_divider + identifier_divider);

  		// Print out the affected rows before the process.
  		if(table.equals("TCTG_CAT_CATEGORY") && column.equals("CAT_DISPLAY_NAME"))
			dumpCatMigrateValues();

        // Setup prepared statements.
        prepareStatements(table, column);

        // Loop on each rowid.
        String line = getValue(reader_scan, identifier_divider);
        // The getValue call above discards the text after the first nine characters of the opening
        // divider line, so it stops only at a divider line with more text after those nine
        // characters, such as the eighteen-dash line this program prints. The rowid lines start
        // here.
        line = getFirstString(reader_scan);
        // Rowids are read until the next line starting with the divider, or until end of file.
        while ((line != null) && (!line.startsWith(identifier_divider)))
        {
          processrowid(table, column, line);
          line = getFirstString(reader_scan);
        }

        System.out.println(identifier_divider + identifier_divider);
        System.out.println("");
        System.out.println("");
    }
    else
    {  
      throw new AustinException("column not supported" + column);
    }
  }

  private void prepareStatements(String table, String column)
  throws Exception
  {
    String sql;

    sql = "select " + column
        + " from " + table
        + " where rowid = ?";
    // The table and column are concatenated into the SQL, but by this point both have passed the
    // fixed name lists in doit and processTable; the rowid is always bound as a parameter.
    prep_select_column = conn.prepareStatement(sql);

    sql = "update " + table
        + " set " + column + " = ?"
        + " where rowid = ?";
    prep_upd = conn.prepareStatement(sql);

    // Chooses the identifying columns that are printed after each update. Combinations not listed
    // here throw, for example table TPOR_P2I_PO_ITEM with column CAT_CODE, which passes both
    // earlier checks separately.
    if (table.equals("TCTG_ITA_ITEM_ATTRIBUTES") &&
        column.equals("ITA_VALUE_STRING"))
    {
      sql = "select ita_company_id, ita_catalog_id, ita_item_id, ita_node_id, ita_version_id, ita_next_version_id"
          + " from " + table
          + " where rowid = ?";
    }
    else if (table.equals("TCTG_EXP_EXPRESSION") &&
             column.equals("EXP_EXPRESSION_VALUE"))
    {
      sql = "select exp_company_id, exp_catalog_id, exp_expression_id"
          + " from " + table
          + " where rowid = ?";
    }                          
    else if (table.equals("TCTG_CAT_CATEGORY") && 
        (column.equals("CAT_CODE") || column.equals("CAT_DISPLAY_NAME")))
    {
      sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id"
          + " from " + table
          + " where rowid = ?";
    } 
    else if (table.equals("TCTG_CAB_CATEGORY_ATTRIBUTES") && 
             column.equals("CAB_VALUE"))
    {
      sql = "select cab_company_id, cab_cat_tree_id, cab_category_id, cab_name, cab_version_id, cab_next_version_id"
          + " from " + table
          + " where rowid = ?";
    }
    else if (table.equals("TAUD_ALO_AUDIT_LOG") &&
             column.equals("ALO_DESCRIPTION"))
    {
      // The timestamp is selected through DBConst expressions that use the pattern
      // DD-MM-YYYY,HH:MI:SS, so dumpRow prints it as text rather than as a driver-formatted date.
      sql = "select alo_company_id, alo_event_name, " + DBConst.getDateToChar(DBConst.getDateFormatStr("alo_timestamp","DD-MM-YYYY,HH:MI:SS")) + ", alo_user_id"
          + " from " + table
          + " where rowid = ?";
    }
    else if (table.equals("TPOR_P2I_PO_ITEM") &&
             column.equals("P2I_VALUE"))
    {
      sql = "select p2i_company_id, p2i_po_id, p2i_line_number, p2i_name"
          + " from " + table
          + " where rowid = ?";
    }
    else // should not get the exception for the validation has been done.
    {
      throw new AustinException();                   
    }

    // Executed once per rowid in processrowid, after the update has been made.
    prep_select_all = conn.prepareStatement(sql);
  }

  private void processrowid(String table, String column, String rowid)
  throws Exception
  {
    // read in the column value.
    prep_select_column.setString(1, rowid);
    String[][] ret;
    try
    {
      // A query that throws is reported as a missing rowid and the row is skipped, so one bad
      // rowid does not abort the transaction.
      ret = executeQuery(prep_select_column);
    }
    catch(Exception e)
    {
      // report that this row was not found in the database.
      System.err.println("\t\t\t!!! ROWID NOT FOUND for rowid = \"" + rowid + "\"");
      return;
    }
    // An empty result means no row has this rowid; only the first column of the first row is used.
    if ((ret.length > 0) && (ret[0].length > 0))
    {
      // update the column value.
      String value = ret[0][0];
      // A value containing none of the listed characters is written back unchanged, and the update
      // is still counted.
      String value_new = escapeForMigration(value);
      prep_upd.setString(1, value_new);
      prep_upd.setString(2, rowid);
      // Any count other than one is reported on stderr but does not abort the run.
      if(prep_upd.executeUpdate() != 1)
        System.err.println("\t\t\t!!! FAILURE updating for rowid = \"" + rowid + "\"");
      else
        count++;

      // dump all the values in this row
      prep_select_all.setString(1, rowid);
      // Prints the identifying columns of the updated row, separated by single spaces.
      dumpRow(executeQuery(prep_select_all));
    }
    else
    {
      // report that this row was not found in the database.
      System.err.println("\t\t\t!!! ROWID NOT FOUND for rowid = \"" + rowid + "\"");
    }
  }

  /**
   * Rewrites a column value so each listed single byte becomes its numeric character reference,
   * e.g. a value holding byte 0x99 comes back with "&#8482;" in its place. Replacements run in
   * sequence on the result of the previous one, so the order does not matter here: no replacement
   * text contains any of the target bytes. A value with none of the bytes comes back unchanged.
   */
  private String escapeForMigration(String column_value)
  {
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x80), "&#8364;"); //(Euro currency symbol)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x82), "&#8218;"); //(single low 9 quotation mark)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x83), "&#402;"); //(Latin small letter f with hook)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x84), "&#8222;"); //(double low 9 quotation mark)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x85), "&#8230;"); //(horizontal ellipsis = three dot leader)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x86), "&#8224;"); //(dagger)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x87), "&#8225;"); //(double dagger)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x88), "&#710;"); //(modifier letter circumflex accent)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x89), "&#8240;"); //(per mille sign)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x8A), "&#352;"); //(Latin capital letter S with caron)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x8B), "&#8249;"); //(single left-pointing angle quotation mark)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x8C), "&#338;"); //(Latin capital ligature OE)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x8E), "&#381;"); //(Latin capital letter Z with caron)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x91), "&#8216;"); //(left single quotation mark)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x92), "&#8217;"); //(right single quotation mark)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x93), "&#8220;"); //(double left quotation mark)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x94), "&#8221;"); //(double right quotation mark)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x95), "&#8226;"); //(bullet = black small circle)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x96), "&#8211;"); //(en dash)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x97), "&#8212;"); //(em dash)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x98), "&#732;"); //(small tilde)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x99), "&#8482;"); //(trade mark sign)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x9A), "&#353;"); //(Latin small letter s with caron)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x9B), "&#8250;"); //(single right-pointing angle quotation mark)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x9C), "&#339;"); //(Latin small ligature oe)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x9E), "&#382;"); //(Latin small letter z with caron)
    column_value = StringUtils.replaceString(column_value, String.valueOf((char)0x9F), "&#376;"); //(Latin capital letter Y with diaeresis)
    return column_value;
  }

  private String getFirstString(BufferedReader reader_scan)
  throws AustinException
  {
    // Returns the text up to the first space, or the whole line if it has none; for example "ABC
    // 42" gives "ABC". At end of file it returns null.
    String line = getNextLine(reader_scan);
    if (line == null)
      return null;
    int space_index = line.indexOf(" ");
    if (space_index != -1)
      return line.substring(0, space_index);
    else
      return line;
  }

  private String getNextLine(BufferedReader reader_scan)
  throws AustinException
  {
    String line;
    try
    {
      // IOException is wrapped in an AustinException so that callers deal with one exception type;
      // at end of file the result is null.
      line = reader_scan.readLine();
    }
    catch (IOException e)
    {
      throw new AustinException(e);
    }
    return line;
  }

  private String getValue(BufferedReader reader_scan, String tag)
  throws AustinException
  {
    String value = "";
    while ((value != null) && (value.equals("")))
    {
      String line = getNextLine(reader_scan);
      if (line == null)
      {
        value = null;
      }
      else
      {
        // Tests whether the line contains the tag anywhere, but the value is taken by skipping
        // tag.length() characters. For example, "Table : TCTG_CAT_CATEGORY" gives
        // "TCTG_CAT_CATEGORY", and "Table : " gives "", which keeps the loop reading.
        if (line.indexOf(tag) != -1)
        {
          value = line.substring(tag.length());
        }
      }
    }
    return value;
  }

  public static void main(String[] args)
  throws AustinException
  {
    // The input path comes from the -char_exception_file parameter and falls back, through
    // StringUtils.checkString, to scan.err under the directory named by the TOP system property.
    String char_exception_file = StringUtils.checkString((String)(TestUtils.parseInputParameters(args).get("char_exception_file")), System.getProperty("TOP") + "/src/db/schema/migration/scan.err");
    try
    {
      BufferedReader reader_scan = new BufferedReader(new FileReader(char_exception_file));
      (new CharsetMigrationEscape()).doit(reader_scan);
    }
    catch (Exception e)
    {
      System.err.println("Usage:\n"
          + "\t$JAVA_RT common.setup.CharsetMigrationEscape -char_exception_file=<FULL_PATH_FILE>");
      // Any failure, including a missing file or a rolled-back migration, prints the usage text
      // and the stack trace.
      e.printStackTrace(System.err);
    }
    // The process exits with status 0 both after success and after a failure.
    System.exit(0);
  }

  /**
   * Execute the statement asking for rows.
   * 
   * @return a String[][] of rows and columns.
   */
  private static String[][] executeQuery(PreparedStatement ps)
  throws SQLException
  {
    // Materialises the whole result as strings; the column count comes from the metadata, so the
    // same helper works for both the single-column and the identifying-column queries. No rows
    // gives a zero-length array.
    ArrayList tList = new ArrayList(100);
    ResultSet rs = null;
    try
    {
      rs = ps.executeQuery();
      int columns = rs.getMetaData().getColumnCount();
      while (rs.next())
      {
        String[] row = new String[columns];
        for (int i = 0; i < columns; i++)
        {
          row[i] = rs.getString(i + 1);
        }
        tList.add(row);
      }
      return (String[][])tList.toArray(new String[][]{});
    }
    catch (SQLException sqE)
    {
      throw sqE;
    }
    finally
    {
      // Only the result set is closed here, and errors while closing are ignored; the prepared
      // statement stays open because it is reused for the next rowid.
      try
      {
        if (rs != null)
        {
          rs.close();
          rs = null;
        }
      }
      catch (Exception dbe)
      { // no-op
      }
    }
  }

  /**
   * Called only for TCTG_CAT_CATEGORY with CAT_DISPLAY_NAME, and before any update in that block.
   * It prints the identifying columns of categories whose display name already matches each of the
   * 27 patterns, one query per character that escapeForMigration replaces, so these rows can be
   * told apart from the ones the migration converts.
   */
  void dumpCatMigrateValues() throws AustinException {

	  	String sql;
	  	String[][] ret;

	  	// Print 8364.
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8364;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8218.
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8218;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 402
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#402;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8222
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8222;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8230
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8230;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8224
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8224;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8225
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8225;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 710
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#710;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8240
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8240;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 352
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#352;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8249
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8249;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 338
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#338;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 381
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#381;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8216
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8216;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8217
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8217;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8220
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8220;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8221
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8221;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8226
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8226;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8211
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8211;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8212
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8212;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 732
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#732;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8482
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%8482%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 353
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#353;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 8250
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#8250;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 339
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#339;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 382
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#382;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);

	  	// Print 376
	  	sql = "select cat_company_id, cat_container_id, cat_id, cat_version_id, cat_next_version_id from tctg_cat_category where cat_display_name like '%&#376;%'";
	  	ret = ctx.getDBContext().executeQuery(sql);
	  	dumpRows(ret);
  }

  /**
   * Prints only the first row, with columns joined by single spaces; for example ["1","A","7"]
   * prints "1 A 7".
   */
  void dumpRow(String[][] ret)
  {
    String out = "";
    for (int i = 0; i < ret[0].length; i++)
    {
      if (i == 0)
        out += ret[0][i];
      else
        out += " " + ret[0][i];
    }
    System.out.println(out);
  }

  /**
   * Prints every row on its own line in the same format as dumpRow; an empty result prints
   * nothing.
   */
  void dumpRows(String[][] ret)
  {
    for (int j = 0; j < ret.length; j++)
    {
	    String out = "";
	    for (int i = 0; i < ret[j].length; i++)
	    {
	      if (i == 0)
	        out += ret[j][i];
	      else
	        out += " " + ret[j][i];
	    }
	    System.out.println(out);
    }
  }

}
