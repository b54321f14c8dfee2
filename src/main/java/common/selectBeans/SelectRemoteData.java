/*
 * Builds the wizard step in which the user names the remote data to fetch, and writes the answers
 * into the RemoteDataBean it was given. getBefore and getAfter supply a heading and a one-line
 * summary. getCurrent reads the server's typeOfServer and renders one of two forms: a file form
 * for "ftp", or an instance, tables and query form for the four "db-" types. Both forms post the
 * field names that doSelect reads back into the same bean, so a form and doSelect must be changed
 * together. Radio choices travel in hidden fields that inline JavaScript keeps current, and stored
 * text is HTML-escaped before it is echoed into the page.
 */
package common.selectBeans;

import common.austinBeans.RemoteDataBean;
import common.austinBeans.ServerBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: SelectRemoteData.java</p>
 *
 * <p>Description: This class will select remote files once it is logged into remote dir</p>
 */
public class SelectRemoteData extends ISelectBeanAdapter {

    /**
     * Copyright
     */
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." +
        " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government" +
        " Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.";
    /**
     * CVS Header
     */
    private static final String cvsHeader = "$Header: " +
        "//depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/" +
        "SelectRemoteData.java#1 $";
    /**
     * CVS Tag
     */
    private static final String cvsTagName = "$Name$";

    /**
     * Read to pre-fill the form and written by doSelect; it is the same object the caller passed
     * in, so the caller sees the values doSelect stores.
     */
    private RemoteDataBean remoteData = null;
    /**
     * Only its typeOfServer is read, to choose which form and which summary to render.
     */
    private ServerBean serverInfo = null;
    /**
     * Set from serverInfo at the start of getCurrent and getAfter, so it holds nothing useful
     * until one of them has run.
     */
    private String serverType = null;

    /**
     * Constructor
     */
    public SelectRemoteData(AustinContext ctx,
                            RemoteDataBean dataBean,
                            ServerBean server) {
        super();
        setAustinContext(ctx);
        remoteData = dataBean;
        serverInfo = server;
        prefix = "data";
    }

    public StringBuffer getBefore() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n<table border=0>\n");
        sb.append("<tr><td>Select file / tables to be retrieved.</td></tr>\n");
        sb.append("</table>\n");

        return sb;
    }// end getBefore

    public StringBuffer getCurrent(HttpServletRequest request)
    throws AustinException {
        // Read on every call rather than once in the constructor, so the current server type is
        // used even if it changed after construction.
        serverType = serverInfo.typeOfServer;

        StringBuffer sb = new StringBuffer();
        sb.append("\n<table border=0>\n");

        // Collects any script for the form; at the end the form HTML is appended to it, so the
        // returned text is the script followed by the table.
        StringBuffer js = new StringBuffer("");

        //Strings to store the current settings...
        String fixedChecked = "";
        // Each of these holds either "" or "checked" and is pasted directly into the matching
        // input tag, so "" leaves that input unticked.
        String csvChecked = "";
        String delimitedChecked = "";
        String ignoreChecked = "";
        String tablesChecked = "";
        String queryChecked = "";

        // These letters seed the hidden i_field_separator and selected_type fields. They stay ""
        // when the bean holds any other letter, which leaves every radio unticked, and the
        // client-side check then refuses to submit until one is chosen.
        String psuedoRadio = "";
        String i_selected_type = "";

        //Check if ignore_header is "Y" and mark the checkbox as checked
        if (remoteData.ignore_header.equals("Y")) {
            ignoreChecked = "checked";
        }

        // Only "T" and "Q" tick a radio. The bean's selectionType comes from the hidden
        // selected_type field in doSelect, not from the radios.
        if (remoteData.selectionType.equals("T")) {
            tablesChecked = "checked";
            i_selected_type = "T";
        } else if (remoteData.selectionType.equals("Q")) {
            queryChecked = "checked";
            i_selected_type = "Q";
        }

        // Now check the field separator value and toggle
        // the appropriate button.
        if (remoteData.field_separator.equals("F")) {
            // F, C and D are the only separator letters that tick a radio; they match the values
            // the radios below write into i_field_separator.
            fixedChecked = "checked";
            psuedoRadio = "F";
        } else if (remoteData.field_separator.equals("C")) {
            csvChecked = "checked";
            psuedoRadio = "C";
        } else if (remoteData.field_separator.equals("D")) {
            delimitedChecked = "checked";
            psuedoRadio = "D";
        }

        // Exact, case-sensitive match. A type other than "ftp" or the four database names gets no
        // form and no script, so for example "sftp" returns only "\n<table border=0>\n</table>\n".
        if (serverType.equals("ftp")) {

            // Add JavaScript check for this form
            js.append("<script language=\"JavaScript\">\n");
            // Blocks submission with one alert at the first gap: a filename, then a structure,
            // then, for "D" only, a delimiter. It reads the hidden i_field_separator rather than
            // the radios, so the radios' onclick handlers must keep that field current.
            js.append("function check_sel_data_form() {\n" +
                      "   var f = document.sel_data_form;\n" +
                      "   if (f.i_filename.value == null || f.i_filename.value == \"\") {\n" +
                      "      alert(\"Please enter the name of the file you would like to have " +
                                     "automatically retrieved.\");\n" +
                      "   } else if (f.i_field_separator.value == null || " +
                                    "f.i_field_separator.value == \"\") {\n" +
                      "      alert(\"Please indicate the structure of '\" + f.i_filename.value + " +
                                    "\"' by choosing one of the delimiters or fixed width.\");\n" +
                      "   } else if (f.i_field_separator.value == \"D\" && " +
                                     "(f.i_delimiter.value == null || f.i_delimiter.value == \"\")) " +
                                     "{\n" +
                      "      alert(\"Please provide a field delimiter.\");\n" +
                      "   } else {\n" +
                      "      return true;\n" +
                      "   }\n" +
                    "   return false;\n" +
                    "}\n");
            js.append("</script>\n");

            // i_field_separator is the value doSelect stores; the sep_flag radios further down are
            // never read on the server. url and nextSequence are inherited and fix where the post
            // goes and which step follows.
            sb.append("<form method=post name=\"sel_data_form\" action=\"" +
                      url + "\" onsubmit='return check_sel_data_form()'>\n" +

                      "<input type=hidden name=\"doit\" value=\"sel_data\">\n" +
                      "<input type=hidden name=\"sequence\" value=" + nextSequence + ">\n" +
                      "<input type=hidden name=\"i_field_separator\" value=\""+ psuedoRadio + "\">\n");

            // Each sep_flag radio copies its letter into i_field_separator on click, which is how
            // the choice reaches doSelect. Stored values are escaped so a quote cannot end the
            // value attribute early; for example a filename a"b.txt is written as a&quot;b.txt.
            sb.append("<tr>\n" +
                      "   <td colspan=2>Enter the name of the file to be retrieved and describe its" +
                                         " structure, then press 'Next'.</td>\n" +
                      "</tr>\n" +
                      "<tr>\n" +
                      "   <td>Filename: </td>\n" +
                      "   <td><input type=text name=\"i_filename\" value=\"" + escapeHtml(remoteData.filename) + "\">  </td>\n" +
                      "</tr>\n" +
                      "<tr>\n" +
                      "   <td>Directory: </td>\n" +
                      "   <td><input type=text name=\"i_directory\" value=\"" + escapeHtml(remoteData.directory) + "\"> </td>\n" +
                      "</tr>\n" +
                      "<tr>\n" +
                      "   <td>Fixed Width </td>\n" +
                      "   <td><input type=radio name=\"sep_flag\" value=\"F\" onclick='document.sel_data_form.i_field_separator.value=\"F\"'" +
                                   fixedChecked + "> </td>\n" +
                      "</tr>\n");
            // The delimiter box is posted whichever radio is ticked, so doSelect stores its text
            // even for fixed-width or CSV files. An unticked Ignore Header box posts nothing,
            // which doSelect turns into "N".
            sb.append("<tr>\n" +
                      "   <td>CSV </td>\n" +
                      "   <td><input type=radio name=\"sep_flag\" value=\"C\" onclick='document.sel_data_form.i_field_separator.value=\"C\"'" +
                                   csvChecked + "> </td>\n" +
                      "</tr>\n" +
                      "<tr>\n" +
                      "   <td>Delimited </td>\n" +
                      "   <td>\n" +
                      "      <input type=radio name=\"sep_flag\" value=\"D\" onclick='document.sel_data_form.i_field_separator.value=\"D\"'" +
                              delimitedChecked + ">\n" +
                      "      <input type=text name=\"i_delimiter\" value=\"" + escapeHtml(remoteData.delimiter) + "\">\n" +
                      "   </td>\n" +
                      "</tr>\n" +
                      "<tr>\n" +
                      "   <td>Ignore Header</td>\n" +
                      "   <td><input type=checkbox name=\"i_ignore_header\" value=\"Y\" " +
                                     ignoreChecked + "> </td>\n" +
                      "</tr>\n");
            // The button label is looked up through the context's resource map for the Next entry.
            sb.append("<tr>\n" +
                      "   <td colspan=2>" +
                                       UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.SELECTBEANS_MAP_NEXT), "sel_data_form", true) + "</td>\n" +
                      "</tr>\n");

            sb.append("</form>\n");
        } else if (serverType.equals("db-oracle") || serverType.equals("db-informix") || serverType.equals("db-sybase") || serverType.equals("db-postgresql")) {

            // Add JavaScript check for this form
            js.append("<script language=\"JavaScript\">\n");
            // Checks, in order, for a selection type, then the tables or query text matching that
            // type, then an instance. It alerts at the first gap and returns false to stop the
            // post.
            js.append("function check_sel_data_form() {\n" +
                      "   var f = document.sel_data_form;\n" +
                      "   if (f.selected_type.value == null || f.selected_type.value == \"\") {\n" +
                      "      alert(\"Please choose between an SQL select query and selecting " +
                                     "specific tables.\");\n" +
                      "   } else if (f.selected_type.value == \"T\" && " +
                                    "(f.i_tables.value == null || f.i_tables.value == \"\")) {\n" +
                      "      alert(\"Please enter a comma-separated list of tables to extract " +
                                     "from the database.\");\n" +
                      "   } else if (f.selected_type.value == \"Q\" && " +
                                    "(f.i_query.value == null || f.i_query.value == \"\")) {\n" +
                      "      alert(\"Please enter an SQL select query.\");\n" +
                      "   } else if (f.i_instance.value == null || f.i_instance.value == \"\") {\n" +
                      "      alert(\"Please indicate the instance of the database from which " +
                                     "Trigo should extract information.\");\n" +
                      "   } else {\n" +
                      "      return true;\n" +
                      "   }\n" +
                    "   return false;\n" +
                    "}\n");
            // Switching radios empties the other input and records the letter in selected_type, so
            // normally only one of i_tables and i_query is posted with text. getAfter reports a
            // query whenever tables is empty.
            js.append("function radio_block(button) {\n" +
                      "   var f = document.sel_data_form;\n" +
                      "   if (button == \"T\") {\n" +
                      "      f.i_query.value = \"\";\n" +
                      "      f.i_tables.focus();\n" +
                      "      f.selected_type.value = \"T\";\n" +
                      "   } else if (button == \"Q\") {\n" +
                      "      f.i_tables.value = \"\";\n" +
                      "      f.i_query.focus();\n" +
                      "      f.selected_type.value = \"Q\";\n" +
                      "   }\n" +
                    "}\n");
            js.append("</script>\n");

            // selected_type carries the T or Q choice to doSelect; the select_type radios
            // themselves are never read on the server.
            sb.append("<form method=post name=\"sel_data_form\" action=\"" +
                      url + "\" onsubmit='return check_sel_data_form()'>\n" +

                      "<input type=hidden name=\"doit\" value=\"sel_data\">\n" +
                      "<input type=hidden name=\"sequence\" value=" + nextSequence + ">\n" +
                      "<input type=hidden name=\"selected_type\" value=\""+ i_selected_type + "\">\n");

            // Each input blurs itself on focus while the other mode is selected, which keeps the
            // inactive field from being edited. The query sits between textarea tags, where
            // escaping keeps stored text such as </textarea> from closing the box.
            sb.append("<tr>\n" +
                      "   <td colspan=3>Enter the database instance, and either the table(s) " +
                                         "(comma-separated) to be retrieved or an SQL select query" +
                                         ", then press 'Next'.</td>\n" +
                      "</tr>\n" +
                      "<tr>\n" +
                      "   <td colspan=2>Database Instance: </td>\n" +
                      "   <td><input type=text name=\"i_instance\" value=\"" + escapeHtml(remoteData.instance) + "\"> </td>\n" +
                      "</tr>\n" +
                      "<tr>\n" +
                      "   <td><input type=radio name=\"select_type\" value=\"T\" onclick='radio_block(\"T\")' " +
                              tablesChecked + "></td>\n" +
                      "   <td>Tables: </td>\n" +
                      "   <td><input type=text size=40 name=\"i_tables\" value=\"" + escapeHtml(remoteData.tables) + "\" " +
                                  "onfocus='if (document.sel_data_form.selected_type.value==\"Q\") blur();'></td>\n" +
                      "</tr>\n" +
                      "<tr>\n" +
                      "   <td valign=\"top\"><input type=radio name=\"select_type\" value=\"Q\" onclick='radio_block(\"Q\")' " +
                          queryChecked + "></td>\n" +
                      "   <td valign=\"top\">SQL Query: </td>\n" +
                      "   <td><textarea cols=40 rows=4 name=\"i_query\" onfocus='if (document.sel_data_form.selected_type.value==\"T\") blur();'>" + escapeHtml(remoteData.query) + "</textarea> </td>\n" +
                      "</tr>\n");
            sb.append("<tr>\n" +
                      "   <td colspan=2>" +
                                       UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.SELECTBEANS_MAP_NEXT), "sel_data_form", true) + "</td>\n" +
                      "</tr>\n");

            sb.append("</form>\n");
        }

        // Closes the table opened at the start, for every server type, including types that got no
        // form.
        sb.append("</table>\n");
        
        // Script first, then markup: the returned buffer is js, with all of sb copied onto its
        // end.
        js.append(sb);
        return js;
    }// end getCurrent

    @Override
	public StringBuffer getAfter() {
        // Uses the same type test as getCurrent, so the summary matches the form that was shown;
        // an unknown type yields an empty table.
        serverType = serverInfo.typeOfServer;

        StringBuffer sb = new StringBuffer();
        sb.append("\n<table border=0>\n");

        if (serverType.equals("ftp")) {
            // Joins directory and filename with "/": for example "in" and "a.csv" give in/a.csv,
            // and an empty directory gives /a.csv.
            sb.append("<tr><td>Selected file: <b>" + escapeHtml(remoteData.directory) + "/" +
                         escapeHtml(remoteData.filename) + "</b>.</td></tr>\n");
        } else if (serverType.equals("db-oracle") || serverType.equals("db-informix") || serverType.equals("db-sybase") || serverType.equals("db-postgresql")) {
            // Non-empty tables text wins. When tables is empty the step is reported as a query,
            // even if the query text is empty too.
            if (!remoteData.tables.equals(""))
                sb.append("<tr><td>Selected tables: <b>" + escapeHtml(remoteData.tables)
                  + "</b>.</td></tr>\n");
            else
                sb.append("<tr><td>Using SQL query provided.</td></tr>\n");
        }
        sb.append("</table>\n");
        return sb;
    } // end getAfter

    @Override
	public void doSelect(HttpServletRequest request)
    throws AustinException {
        setRequest(request);
        // Every field is overwritten on each call. Fields the posted form did not contain are
        // reset to their fallback: after an ftp post, i_tables, i_query, selected_type and
        // i_instance are absent, so those become "".
        remoteData.filename = StringUtils.checkString(request.getParameter("i_filename"), "");
        remoteData.directory = StringUtils.checkString(request.getParameter("i_directory"), "");
        // An unticked checkbox posts no i_ignore_header, so the "N" fallback is stored; a ticked
        // one posts "Y".
        remoteData.ignore_header = StringUtils.checkString(request.getParameter("i_ignore_header"), "N");
        // Taken from the hidden field that the radios keep current, not from sep_flag.
        remoteData.field_separator = StringUtils.checkString(request.getParameter("i_field_separator"), "");
        remoteData.delimiter = StringUtils.checkString(request.getParameter("i_delimiter"), "");
        remoteData.tables = StringUtils.checkString(request.getParameter("i_tables"), "");
        remoteData.query = StringUtils.checkString(request.getParameter("i_query"), "");
        // Taken from the hidden selected_type field, not from the select_type radios.
        remoteData.selectionType = StringUtils.checkString(request.getParameter("selected_type"), "");
        remoteData.instance = StringUtils.checkString(request.getParameter("i_instance"), "");

    }// end doSelect

    /**
     * Replaces the five HTML-special characters with entities; e.g. <a href='x'> becomes &lt;a
     * href=&#39;x&#39;&gt;. A null input returns null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        // The input length is only the starting capacity; each escaped character adds several
        // more, and the buffer grows as needed.
        StringBuffer out = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // '&' is escaped too, so entity text already in the value, such as &lt;, comes out as
            // &amp;lt; and is displayed literally.
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

} // ---------- end class SelectRemoteData() -----------------
