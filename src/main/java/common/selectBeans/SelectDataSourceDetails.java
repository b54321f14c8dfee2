/*
 * Builds the HTML and script for one step that edits the details of a data source, and writes the
 * posted answers back into the DataSourceBean. getBefore gives a heading, getCurrent gives a
 * validation script plus an input form, doSelect copies the posted fields into the bean, and
 * getAfter summarizes what the bean now holds. Both getCurrent and getAfter map the stored source
 * type through DataSourceTypeEnum to a number from 0 to 4 and branch on it, so the two methods
 * must agree on what each number means. getCurrent re-reads the cached string fields from the bean
 * on every call, while getAfter re-reads only the fields its own branch shows. Every stored value
 * placed into markup goes through encodeHtml.
 */
package common.selectBeans;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DataSourceTypeEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class SelectDataSourceDetails extends ISelectBeanAdapter {

  //~ Methods ////////////////////////////////////////////////////////////////////////////////////

  public SelectDataSourceDetails(AustinContext austinContext, DataSourceBean dsb) {
    // The context is stored first because every later method builds its text from ctx messages.
    // The source type is taken raw from the bean here, so it can still be null until getCurrent
    // replaces it with a checked value. A null dsb fails at once on the get call.
    this.setAustinContext(austinContext);
    this.sourceType    = dsb.get(DataSourceEnum.SOURCE_TYPE_ENUM.db);
    this.dataSource    = dsb;
    this.prefix        = "data_source_details";
  }

  /**
   * Returns a new one-row table holding only the localized heading. It reads no bean fields, so it
   * can run before getCurrent.
   */
  public StringBuffer getBefore() {
    StringBuffer retValue = new StringBuffer("\n<table border=0>\n");

    retValue.append("<tr><td>"+ctx.getMessage(ResourceList.SELECTBEANS_INFO_DETAILS_ABOUT_DATA_SOURCE)+"</td></tr>\n");

    retValue.append("</table>\n");
    return retValue;

  }

  /**
   * The returned buffer is the script block followed by the table, because retValue is appended
   * onto jsScripts at the end. The form tag is opened inside the table, so the form and its rows
   * all sit between the table tags.
   */
  public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
    companyId = ctx.getCompanyId();
    StringBuffer jsScripts = new StringBuffer();
    StringBuffer retValue = new StringBuffer("\n<table border=0>\n");

    // Each field is read from the bean again on every call, with "" passed to checkString as the
    // fallback. This overwrites the sourceType set by the constructor, and getAfter later branches
    // on the value stored here.
    sourceType         = StringUtils.checkString(dataSource.get(DataSourceEnum.SOURCE_TYPE_ENUM.db), "");
    dbSelectionType    = StringUtils.checkString(dataSource.get(DataSourceEnum.DB_SELECTION_TYPE_ENUM.db), "");
    dbQuery            = StringUtils.checkString(dataSource.get(DataSourceEnum.DB_QUERY_ENUM.db), "");
    dbInstance         = StringUtils.checkString(dataSource.get(DataSourceEnum.DB_INSTANCE_ENUM.db), "");
    serverAddress      = StringUtils.checkString(dataSource.get(DataSourceEnum.SERVER_ADDRESS_ENUM.db), "");
    serverPort         = StringUtils.checkString(dataSource.get(DataSourceEnum.SERVER_PORT_ENUM.db), "");
    username           = StringUtils.checkString(dataSource.get(DataSourceEnum.USERNAME_ENUM.db), "");
    password           = StringUtils.checkString(dataSource.get(DataSourceEnum.PASSWORD_ENUM.db), "");
    filename           = StringUtils.checkString(dataSource.get(DataSourceEnum.FILENAME_ENUM.db), "");
    directory          = StringUtils.checkString(dataSource.get(DataSourceEnum.DIRECTORY_ENUM.db), "");
    // The number picks the branch: 0 FTP, 1 database server, 2 website, 3 document store and 4
    // staging view. Any other number falls to default, which returns only the empty table and no
    // script.
    switch (DataSourceTypeEnum.getEnumFromDbName(sourceType).num) {
      case 0: // FTP
        String protocolSelectedFtp = "";

        // The FTP script: set_default_port puts 21, the usual FTP port, into the port field.
        // check_sel_data_form tests the address, port, username, password and filename in that
        // order. The first test that fails shows its message and returns false, which stops the
        // submit. The directory is not checked. The address must match at index 0: word
        // characters, then at least one dot followed by a word character. For example, "ftp.host"
        // gives 0 and passes. "localhost" has no dot, so search gives -1 and fails, and "
        // ftp.host" with a leading space gives 1 and fails.
        jsScripts.append("<script language=\"JavaScript\">\n");
        jsScripts.append("function set_default_port() {\n   document.sel_data_form.i_server_port.value = \"21\";\n}\n");
        jsScripts.append("function check_sel_data_form() {\n"
          + "   var f = document.sel_data_form;\n"
          + "   var serverIndex = f.i_server_address.value.search(/[\\w]+(\\.[\\w])+/);\n"
          + "   var username = f.i_username.value;\n"
          + "   var password = f.i_password.value;\n"
          + "   var address = f.i_server_address.value;\n"
          + "   if (serverIndex != 0) {\n"
          + "      showError(\"'\" + address + \"'" + " "+ ctx.getMessage(ResourceList.DATASOURCE_ERROR_INVALID_SERVER_ADDRESS)+".\\n" + ctx.getMessage(ResourceList.DATASOURCE_INFO_ENTER_SERVER_ADDRESS)+
          "\");\n"
          + "   } else if (f.i_server_port.value == null || f.i_server_port.value == \"\") {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_PORT_NO)+" '\" + address + \"' "
          +ctx.getMessage(ResourceList.DATASOURCE_INFO_FTP_SERVER)+".\\n"+
            ctx.getMessage(ResourceList.DATASOURCE_INFO_USE_DEFAULT_PORT_NO)+".\");\n"
          + "   } else if (username == null || username == \"\") {"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_USERNAME)+" '\" + address + \"' "+ctx.getMessage(ResourceList.DATASOURCE_INFO_FTP_SERVER)+".\");\n"
          + "   } else if (password == null || password == \"\") {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_PASSWORD)+" '\" + username + \"' on '\" + address + \"'.\");\n"
          + "   } else if (f.i_filename.value == null || f.i_filename.value == \"\") {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_FILENAME)+".\");\n"
          + "   } else {\n"
          + "      return true;\n"
          + "   }\n"
          + "   return false;\n"
          + "}\n");
        jsScripts.append("</script>\n");
        // The form posts to the inherited url, with onsubmit running the validator above. The
        // hidden doit field carries getSelectBeanString(), and currentBackLinks adds its own
        // fields inside the same form.
        retValue.append("<form method=post name=\"sel_data_form\" action=\"" + url + "\" "
          + "onsubmit='return check_sel_data_form()'>\n"
          + "<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n"
          + currentBackLinks.getIntoForm() + "\n");
        retValue.append("<tr>\n   <td colspan=2>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_FILL_INFO)+"</td>\n"
          + "</tr>\n");
        // The input names i_server_address, i_server_port, i_username, i_password, i_filename and
        // i_directory are read by the script and by doSelect. Renaming one means changing all
        // three places. The port box allows 5 characters, enough for any port up to 65535.
        retValue.append("<tr>\n"
          + "   <td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_SERVER_ADDRESS)+": </td>\n"
          + "   <td><input class=\"form\" type=text name=\"i_server_address\" "
          + "value=\"" + encodeHtml(serverAddress) + "\"></td>\n"
          + "</tr>\n"
          + "<tr>\n"
          + "   <td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_SERVER_PORT)+": </td>\n"
          + "   <td>\n"
          + "      <table border=0><tr>\n"
          + "         <td><input class=\"form\" type=text name=\"i_server_port\" size=\"5\" "
          + "maxlength=\"5\" value=\"" + encodeHtml(serverPort) + "\"> </td>\n"
          + "         <td>" + dataSource.defaultPortBTN() + "</td>\n"
          + "      </tr></table>\n"
          + "   </td>\n"
          + "</tr>\n");

        // Username and password are prefilled from the bean values cached above, passed through
        // encodeHtml so quotes in them cannot end the value attribute.
        retValue.append("<tr>\n   <td>"+ctx.getMessage(ResourceList.GENERAL_INFO_USERNAME)+": </td>\n"
          + "   <td><input class=\"form\" type=text name=\"i_username\" value=\"" + encodeHtml(username) + "\"> </td>\n"
          + "</tr>\n"
          + "<tr>\n"
          + "   <td>"+ctx.getMessage(ResourceList.GENERAL_INFO_PASSWORD)+": </td>\n"
          + "   <td><input class=\"form\" type=password name=\"i_password\" value=\"" + encodeHtml(password) + "\"> </td>\n"
          + "</tr>\n");

        // The script requires the filename, but the directory may stay empty. getAfter joins the
        // two as directory/filename.
        retValue.append("<tr>\n   <td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_FILENAME)+": </td>\n"
          + "   <td><input class=\"form\" type=text name=\"i_filename\" value=\"" + encodeHtml(filename) + "\">  </td>\n"
          + "</tr>\n"
          + "<tr>\n"
          + "   <td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_DIRECTORY)+": </td>\n"
          + "   <td><input class=\"form\" type=text name=\"i_directory\" value=\"" + encodeHtml(directory) + "\"> </td>\n"
          + "</tr>\n");

        // save button
        retValue.append("<tr>\n   <td colspan=2>"
          + UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                  ctx.getMessage(ResourceList.WORKFLOW_INFO_SAVE).toString(),
                  "sel_data_form", true, null)
          + "</td>\n"
          + "</tr>\n");

        retValue.append("</form>\n");

        break;
      case 1: // database server
        String typeOfServerSelected = "";
        String tablesSelected = "";
        String queryChecked = "";
        if (dbSelectionType.equals("T")) {
          tablesSelected = "checked";
          typeOfServerSelected = "T";
        } else if (dbSelectionType.equals("Q")) {
          queryChecked = "checked";
          typeOfServerSelected = "Q";
        }

        // set_default_port reads the option value chosen in i_server_type. It sets 1521 for Oracle
        // and 5432 for PostgreSQL, the usual ports for those servers. It clears the port for
        // Informix, Sybase, IBM DB2 and Microsoft SQL Server, and shows an error for any other
        // value.
        jsScripts.append("<script language=\"JavaScript\">\n");
        jsScripts.append("function set_default_port() {\n"
          + "   var f = document.sel_data_form;\n"
          + "   var selectedType = f.i_server_type.options[f.i_server_type.selectedIndex].value;\n"
          + "   if (selectedType == \"Oracle\") {\n"
          + "      f.i_server_port.value = \"1521\";\n"
          + "   } else if (selectedType == \"Informix\") {\n"
          + "      f.i_server_port.value = \"\";\n"
          + "   } else if (selectedType == \"Sybase\") {\n"
          + "      f.i_server_port.value = \"\";\n"
          + "   } else if (selectedType == \"IBM DB2\") {\n"
          + "      f.i_server_port.value = \"\";\n"
          + "   } else if (selectedType == \"Microsoft SQL Server\") {\n"
          + "      f.i_server_port.value = \"\";\n"
          + "   } else if (selectedType == \"PostgreSQL\") {\n"
          + "      f.i_server_port.value = \"5432\"\n"
          + "   } else {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ERROR_OCCURED)+".\");\n"
          + "   }\n"
          + "}\n");

        // The checks run in order: address (same pattern as FTP), port, username, password, a
        // table-or-query choice, then the table or query text that matches the choice, and last
        // the database instance. The port and username messages add the visible text of the chosen
        // server type option.
        jsScripts.append("function check_sel_data_form() {\n"
          + "   var f = document.sel_data_form;\n"
          + "   var serverIndex = f.i_server_address.value.search(/[\\w]+(\\.[\\w])+/);\n"
          + "   var username = f.i_username.value;\n"
          + "   var password = f.i_password.value;\n"
          + "   var address = f.i_server_address.value;\n"
          + "   if (serverIndex != 0) {\n"
          + "      showError(\"'\" + address + \"'" + " "+ctx.getMessage(ResourceList.DATASOURCE_ERROR_INVALID_SERVER_ADDRESS)+".\\n"
          + ctx.getMessage(ResourceList.DATASOURCE_INFO_ENTER_SERVER_ADDRESS)+"\");\n"
          + "   } else if (f.i_server_port.value == null || f.i_server_port.value == \"\") {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_PORT_NO)+" '\" + address + \"' \" + f.i_server_type.options[f.i_server_type.selectedIndex].text + \" server.\\n"+
            ctx.getMessage(ResourceList.DATASOURCE_ERROR_INVALID_SERVER_ADDRESS)+".\\n"+
            ctx.getMessage(ResourceList.DATASOURCE_INFO_USE_DEFAULT_PORT_NO)+".\");\n"
          + "   } else if (username == null || username == \"\") {"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_USERNAME)+" '\" + address + \"' \" + f.i_server_type.options[f.i_server_type."
          + "selectedIndex].text + \" server.\");\n"
          + "   } else if (password == null || password == \"\") {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_PASSWORD)+" '\" + username + \"' on '\" + address + \"'.\");\n"
          + "   } else if (f.selected_type.value == null || f.selected_type.value == \"\") {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_SQL_OR_TABLE)+".\");\n"
          + "   } else if (f.selected_type.value == \"T\" && (f.i_tables.value == null || f.i_tables.value == \"\")) {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_TABLE)+".\");\n"
          + "   } else if (f.selected_type.value == \"Q\" && (f.i_query.value == null || f.i_query.value == \"\")) {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_ENTER_SQL)+".\");\n"
          + "   } else if (f.i_instance.value == null || f.i_instance.value == \"\") {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_INDICATE_DB)+".\");\n"
          + "   } else {\n"
          + "      return true;\n"
          + "   }\n"
          + "   return false;\n"
          + "}\n");
        // Called with "T", it clears the query, focuses the tables field and records T in
        // selected_type. "Q" does the opposite. Any other argument changes nothing.
        jsScripts.append("function radio_block(button) {\n"
          + "   var f = document.sel_data_form;\n"
          + "   if (button == \"T\") {\n"
          + "      f.i_query.value = \"\";\n"
          + "      f.i_tables.focus();\n"
          + "      f.selected_type.value = \"T\";\n"
          + "   } else if (button == \"Q\") {\n"
          + "      f.i_tables.value = \"\";\n"
          + "      f.i_query.focus();\n"
          + "      f.selected_type.value = \"Q\";\n"
          + "   }\n"
          + "}\n");
        jsScripts.append("</script>\n");

        // selected_type starts as "Q", so unless the script changes it, the validator asks for a
        // non-empty query, and doSelect stores Q as the selection type.
        retValue.append("<form method=post name=\"sel_data_form\" action=\"" + url + "\" onsubmit='return check_sel_data_form()'>\n"
          + "<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n"
          + "<input type=hidden name=\"selected_type\" value=\"Q\">\n"
          + currentBackLinks.getIntoForm());

        // The server type dropdown comes from dataSource.typeOfServerDD(). If its option values
        // are not among the names tested in set_default_port, pressing the default port button
        // shows an error instead of filling the port. The header spans 3 columns while each label
        // row uses colspan=2 plus one input cell.
        retValue.append("<tr>\n   <td colspan=3>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_FILL_DB_INFO)+"."+
          ctx.getMessage(ResourceList.DATASOURCE_INFO_QUERY_RESULT_MATCH)+"</td>\n"
          + "</tr>\n" + "<tr>\n" + "   <td colspan=2>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_SERVER_TYPE)+": </td>\n"
          + "   <td>" + dataSource.typeOfServerDD() + "</td>\n" + "</tr>\n"
          + "<tr>\n" + "   <td colspan=2>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_SERVER_ADDRESS)+": </td>\n"
          + "   <td><input class=\"form\" type=text name=\"i_server_address\" " + "value=\"" + encodeHtml(serverAddress) + "\"></td>\n"
          + "</tr>\n" + "<tr>\n" + "   <td colspan=2>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_SERVER_PORT)+": </td>\n"
          + "   <td>\n" + "      <table border=0><tr>\n"
          + "         <td><input class=\"form\" type=text name=\"i_server_port\" size=\"5\" "
          + "maxlength=\"5\" value=\"" + encodeHtml(serverPort) + "\"> </td>\n"
          + "         <td>" + dataSource.defaultPortBTN() + "</td>\n"
          + "      </tr></table>\n" + "   </td>\n" + "</tr>\n");

        retValue.append("<tr>\n" + "   <td colspan=2>"+ctx.getMessage(ResourceList.GENERAL_INFO_USERNAME)+": </td>\n"
          + "   <td><input class=\"form\" type=text name=\"i_username\" value=\""+encodeHtml(username)+"\"> </td>"+"\n" +
          "</tr>\n" + "<tr>\n"
          + "   <td colspan=2>"+ctx.getMessage(ResourceList.GENERAL_INFO_PASSWORD)+": </td>\n" + "   <td><input class=\"form\" type=password name=\"i_password\" "
          + "value=\"" + encodeHtml(password) + "\"> </td>\n" + "</tr>\n");

          // The instance field is the last thing check_sel_data_form requires before it lets the
          // form submit.
          retValue.append("<tr>\n   <td colspan=2>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_DB_INSTANCE)+": </td>\n"
          + "   <td><input class=\"form\" type=text name=\"i_instance\" value=\"" + encodeHtml(dbInstance) + "\"> </td>\n"
          + "</tr>\n");


        // The onfocus handler blurs the textarea while selected_type is "T", so the query cannot
        // be edited in table mode. The stored query is encoded before being placed between the
        // textarea tags.
        retValue.append("<tr>\n   <td colspan=2 valign=\"top\">"+ctx.getMessage(ResourceList.DATASOURCE_INFO_SQL_QUERY)+": </td>\n"
          + "   <td><textarea class=\"form\" cols=40 rows=4 name=\"i_query\" onfocus='if (document.sel_data_form.selected_type.value==\"T\") blur();'>"
          + encodeHtml(dbQuery) + "</textarea> </td>\n"
          + "</tr>\n");

        // save button
        retValue.append("<tr>\n   <td colspan=3>"
          + UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
              "sel_data_form", true, null)
          + "</td>\n"
          + "</tr>\n");
        // The hidden i_tables field posts an empty value, which doSelect stores under
        // DB_TABLES_ENUM.
        retValue.append("<input type=hidden name=\"select_type\" value=\"T\"><input type=hidden name=\"i_tables\" value=\"\">");

        retValue.append("</form>\n");
        break;

      case 2: // website
        // For a website, the validator always returns true, and the form carries only the doit
        // field, the back links and the submit button.
        jsScripts.append("<script language=\"JavaScript\">\n");
        jsScripts.append("function check_sel_data_form() {\n"
          + "   var f = document.sel_data_form;\n"
          + "   return true;\n"
          + "}\n");
        jsScripts.append("</script>\n");

        retValue.append("<form method=post name=\"sel_data_form\" action=\"" + url + "\" "
          + "onsubmit='return check_sel_data_form()'>\n"
          + "<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n"
          + currentBackLinks.getIntoForm());
        retValue.append("<tr>\n   <td colspan=2>"+ctx.getMessage(ResourceList.SELECTBEANS_INFO_NO_ADDITIONAL_INFORMATION_NEEDED)+" </td>\n"
          + "</tr>\n");

        // save button
        retValue.append("<tr>\n   <td colspan=2>"
          + UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                  "sel_data_form", true, null)
          + "</td>\n"
          + "</tr>\n");

        retValue.append("</form>\n");

        break;

      case 3: // document store

        // The document store validator shows its message only when the path field's value is null,
        // and otherwise lets the submit go through.
        jsScripts.append("<script language=\"JavaScript\">\n");
        jsScripts.append("function check_sel_data_form() {\n"
          + "   var f = document.sel_data_form;\n"
          + "   if (f.i_doc_store_path.value == null) {\n"
          + "      showError(\""+ctx.getMessage(ResourceList.DATASOURCE_ERROR_INDICATE_DOCSTORE)+".\");\n"
          + "   } else {\n"
          + "      return true;\n"
          + "   }\n"
          + "   return false;\n"
          + "}\n");
        jsScripts.append("</script>\n");

        retValue.append("<form method=post name=\"sel_data_form\" action=\"" + url + "\" "
          + "onsubmit='return check_sel_data_form()'>\n"
          + "<input type=hidden name=\"doit\" value=\"" + getSelectBeanString() + "\">\n"
          + currentBackLinks.getIntoForm());
        retValue.append("<tr>\n   <td colspan=2>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_FILL_INFO_FILE)+".</td>\n"
          + "</tr>\n");

        String docStorePath = "";

        // The document store path is not among the cached fields, so it is read from the bean
        // here, with "" as the fallback.
        docStorePath = StringUtils.checkString(dataSource.get(DataSourceEnum.DOC_STORE_PATH_ENUM.db), "");

        retValue.append("<tr>\n   <td>\n"
          + "      <table border=0>\n"
          + "         <tr>\n"
          + "            <td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_DOCSTORE_PATH)+": </td>\n"
          + "            <td>\n"
          + "               <input class=\"form\" type=text name=\"i_doc_store_path\" value=\""
          + encodeHtml(docStorePath) + "\">\n"
          + "            </td>\n"
          + "         </tr>\n"
          + "      </table>\n"
          + "   </td>\n"
          + "</tr>\n");

        // save button
        retValue.append("<tr>\n   <td colspan=2>"
          + UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.COMMON_IMAGE_COMMIT_BUTTON),
                  "sel_data_form", true, null)
          + "</td>\n"
          + "</tr>\n");

        retValue.append("</form>\n");

        break;

      // The staging view shows only a notice. It produces no script and no submit button.
      case 4: // view (staging area)
        retValue.append("<tr>\n   <td colspan=2>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_VIEW_ONLY_STAGING_AREA)+".</td>\n"
          + "</tr>\n");

        retValue.append("</form>\n");

        break;

      default:
        break;
    }

    // The table is closed after every branch, including default, so the output always has matching
    // table tags.
    retValue.append("</table>\n");
    jsScripts.append(retValue);
    return jsScripts;
  }

  /**
   * Summary shown after selection. It reads its values from the bean again.
   */
  public StringBuffer getAfter() {
    StringBuffer retValue = new StringBuffer("\n<table border=0>\n");
    String filenameStr = "";

    String tables = "";

    String docStorePath = "";

    // This branches on the cached sourceType instead of re-reading it from the bean. That field
    // holds the constructor's raw value until getCurrent has run. doSelect never changes the
    // source type, so the two stay in step after a post.
    switch (DataSourceTypeEnum.getEnumFromDbName(sourceType).num) {
      case 0: // FTP
        filename  = StringUtils.checkString(dataSource.get(DataSourceEnum.FILENAME_ENUM.db), "");
        directory = StringUtils.checkString(dataSource.get(DataSourceEnum.DIRECTORY_ENUM.db), "");
        // For example, directory "in" and filename "a.csv" give "in/a.csv". An empty directory
        // gives just "a.csv".
        filenameStr = "".equals(directory) ? filename : directory+"/"+filename;
        retValue.append("<tr><td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_SELECTED_FILE)+": <b>" +
          encodeHtml(filenameStr) + "</b>.</td></tr>\n");
        break;

      case 1: // database server

        // Re-read because doSelect may have changed the bean since getCurrent ran. "T" names the
        // stored tables, "Q" shows a fixed message without the query text, and any other value
        // adds no row.
        dbSelectionType = StringUtils.checkString(dataSource.get(DataSourceEnum.DB_SELECTION_TYPE_ENUM.db), "");
        if (dbSelectionType.equals("T")) {
          tables = StringUtils.checkString(dataSource.get(DataSourceEnum.DB_TABLES_ENUM.db), "");
          retValue.append("<tr><td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_SELECTED_TABLE)+": <b>" +
            encodeHtml(tables) + "</b>.</td></tr>\n");
        } else if (dbSelectionType.equals("Q")) {
          retValue.append("<tr><td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_USE_SQL_PROVIDED)+".</td></tr>\n");
        }
        break;

      case 2: // website
        retValue.append("<tr><td>"+
          ctx.getMessage(ResourceList.SELECTBEANS_INFO_NO_SETTINGS_REQUIRED)+"</td></tr>\n");
        break;

      case 3: // document store

        docStorePath = StringUtils.checkString(dataSource.get(DataSourceEnum.DOC_STORE_PATH_ENUM.db), "");

        retValue.append("<tr><td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_USE_DOCSTORE)+" <b>" + encodeHtml(docStorePath)
          + "</b>.</td></tr>\n");
        break;

      case 4: // view (staging area)

        // The staging view summary shows the same DOC_STORE_PATH value as the document store
        // branch, under its own label.
        docStorePath = StringUtils.checkString(dataSource.get(DataSourceEnum.DOC_STORE_PATH_ENUM.db), "");

        retValue.append("<tr><td>"+ctx.getMessage(ResourceList.DATASOURCE_INFO_USE_STAGE_AREA)+" <b>" + encodeHtml(docStorePath)
          + "</b></td></tr>\n");
        break;

      default:
        break;
    }

    retValue.append("</table>\n");
    return retValue;
  }

  /**
   * Every field is written, whatever the source type, with "" as the fallback for parameters the
   * posted form did not contain. So saving one kind of form clears the fields of the others in the
   * bean. For example, an FTP post has no i_query, so DB_QUERY_ENUM becomes "". The source type
   * itself is never written here.
   */
  public void doSelect(HttpServletRequest request) throws AustinException {
    this.setRequest(request);
    dataSource.set(DataSourceEnum.SERVER_ADDRESS_ENUM.db, StringUtils.checkString(request.getParameter("i_server_address"), ""));
    dataSource.set(DataSourceEnum.SERVER_PORT_ENUM.db,    StringUtils.checkString(request.getParameter("i_server_port"), ""));
    dataSource.set(DataSourceEnum.USERNAME_ENUM.db,       StringUtils.checkString(request.getParameter("i_username"), ""));
    dataSource.set(DataSourceEnum.PASSWORD_ENUM.db,       StringUtils.checkString(request.getParameter("i_password"), ""));
    dataSource.set(DataSourceEnum.DB_SERVER_TYPE_ENUM.db, StringUtils.checkString(request.getParameter("i_server_type"),""));
    dataSource.set(DataSourceEnum.FILENAME_ENUM.db,       StringUtils.checkString(request.getParameter("i_filename"),""));
    dataSource.set(DataSourceEnum.DIRECTORY_ENUM.db,      StringUtils.checkString(request.getParameter("i_directory"),""));
    dataSource.set(DataSourceEnum.DOC_STORE_PATH_ENUM.db, StringUtils.checkString(request.getParameter("i_doc_store_path"),""));
    dataSource.set(DataSourceEnum.DB_TABLES_ENUM.db,      StringUtils.checkString(request.getParameter("i_tables"),""));
    dataSource.set(DataSourceEnum.DB_QUERY_ENUM.db,       StringUtils.checkString(request.getParameter("i_query"),""));
    // This comes from the hidden selected_type field, which the database form starts at "Q". Forms
    // of the other types post no such field, so it is stored as "".
    dataSource.set(DataSourceEnum.DB_SELECTION_TYPE_ENUM.db, StringUtils.checkString(request.getParameter("selected_type"),""));
    dataSource.set(DataSourceEnum.DB_INSTANCE_ENUM.db, StringUtils.checkString(request.getParameter("i_instance"),""));
  }

  /**
   * Escapes &, <, >, " and ' so text is safe to place between tags or inside quoted attributes.
   * For example, a"b<c becomes a&quot;b&lt;c. A null value gives "". The initial capacity is only
   * a hint, and the buffer grows when entities are added.
   */
  private static String encodeHtml(String value) {
    if (value == null) {
      return "";
    }
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Each character is copied as is or replaced, so the output can grow by up to five
      // characters per input character. For example, "a&b" (3 chars) becomes "a&amp;b" (7 chars).
      switch (c) {
        // & must be escaped as well, or an existing entity such as &lt; in the data would be shown
        // decoded instead of as typed.
        case '&':  sb.append("&amp;");  break;
        case '<':  sb.append("&lt;");   break;
        case '>':  sb.append("&gt;");   break;
        case '"':  sb.append("&quot;"); break;
        case '\'': sb.append("&#39;");  break;
        default:   sb.append(c);
      }
    }
    return sb.toString();
  }

  //~ Fields /////////////////////////////////////////////////////////////////////////////////////

  public static final String copyright =
    "Licensed Material - Property of Example , 5724-I68."
    + " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved."
    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
    + " GSA ADP Schedule Contract with Example Corp.";

  /** CVS header for source file. */
  private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectDataSourceDetails.java#1 $";

  /** CVS tag name for source file. */
  private static final String cvsTagName = "$Name$";

  /**
   * The bean shared by every method. The constructor sets it, getCurrent and getAfter read it, and
   * doSelect writes the posted values into it.
   */
  private DataSourceBean dataSource         = null;
  /**
   * Possibly null from the constructor. After getCurrent it holds the checked value, or "" when
   * the bean had none.
   */
  private String         sourceType         = null;
  /**
   * Set by getCurrent for the form and set again by getAfter in the FTP branch before building the
   * summary path.
   */
  private String         directory          = null;

  private String         filename           = null;
  /**
   * Holds "T", "Q" or "" after getCurrent or getAfter runs. It stays null until then.
   */
  private String         dbSelectionType    = null;
  /**
   * Like the fields below it, this holds the bean value read at the start of getCurrent and is
   * used only to prefill the form inputs.
   */
  private String         dbQuery            = null;
  private String         dbInstance         = null;
  /**
   * Stays -1 until getCurrent copies the company id from the context.
   */
  private int            companyId          = -1;
  private String         username           = null;
  private String         password           = null;
  private String         serverAddress      = null;
  private String         serverPort         = null;
}
