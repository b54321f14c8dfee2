/*
 * Renders a user's home page as HTML table cells, one per module instance, and also reads the
 * user's page list and saves an instance's collapsed state. getModulesHTML fetches the page's
 * detail rows through getPageDetails and folds each instance's consecutive rows into a parameter
 * map. It loads the module class named in the rows by reflection, then wraps the module's output
 * in a TableBean whose header carries edit and minimize buttons. The buttons submit my_home_form
 * and edit_form on the surrounding page. All methods are static, and the only layout state is
 * local to each getModulesHTML call.
 */
package com.ibm.ccd.customization.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.error.AustinException;
import common.gendb.GenPerPagPages;
import common.gendb.GenPerPagPagesTable;
import common.gendb.GenPerPrfPreferences;
import common.gendb.GenPerPrfPreferencesTable;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class MyHome {
 
  public static final String copyright =
    "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common/MyHome.java#1 $";
  private static final String cvsTagName = "$Name:  $";
  /**
   *  Gets the user pages attribute
   *
   * @return                  The user pages value
   */
  public static String[][] getUserPages(AustinContext context, int userId)
    throws AustinException {
    // Pages are looked up by the context's company and the given user; a null result is passed on
    // as null rather than as an empty array.
    GenPerPagPages[] genPages = 
      GenPerPagPagesTable.getByUser(
        context,
        context.getCompanyId(),
        userId);
    if (genPages == null) {
      return null;
    }
    // Each entry becomes a two-element row {page id as text, page name}; for example, page 12
    // named Sales gives {"12", "Sales"}.
    String[][] tempStr = new String[genPages.length][];
    for (int i = 0; i < tempStr.length; ++i) {
      tempStr[i] =
        new String[] {
          Integer.toString(genPages[i].getPageId()),
          genPages[i].getPageName()};
    }
    return tempStr;
  }
  /**
   *  Gets the page Details for any given page_id..
   *
   * @return                  The pageDetails value
   */
  private static String[][] getPageDetails(AustinContext context, int pageId)
    throws AustinException {
    // A page id that passes Checks.isPageIdValid is looked up under the context's company; any
    // other id is looked up under company id -2 instead.
    if (Checks.isPageIdValid(pageId)) {
      return QueryExec.getPageDetails(context, context.getCompanyId(), pageId);
    } else {
      return QueryExec.getPageDetails(
        context,
        -2,
        pageId);
    }
  }

  /**
   * Stores the collapsed state of one module instance. The minimized text is parsed as an int,
   * falling back to 0 when it doesn't parse, and page, module and order come from the Checks
   * helpers called with null. It throws when no row is updated, for example for an instance id
   * that has no preference row.
   */
  public static void updateMinimizeValue(
    AustinContext context,
    String minimized,
    int instanceId)
    throws AustinException {

    if (GenPerPrfPreferencesTable.updateMinimizedMaximized(
      context,
      new GenPerPrfPreferences(
        context.getCompanyId(),
        instanceId,
        Checks.checkPageId(null),
        Checks.checkModuleId(null),
        Checks.checkOrder(null),
        StringUtils.checkInt(minimized, 0))) == 0) {
      throw new AustinException(
        "Error in updating collapsed state of module instance.");
    }
  }

  /**
   *  Builds the table cells holding all module instances of a page,
   *  two half-width modules or one full-width module per row.
   */
  public static String getModulesHTML(
    HttpServletRequest request,
    AustinContext context,
    int pageId,
    int currMenuItem,
    int effCmpId,
    int userId)
    throws AustinException {

    StringBuffer strbuf = new StringBuffer();
    // itemsInRow counts the half-width cells placed in the current <tr>, with a full-width cell
    // counting 2. nextRow is the cursor into pageDetails shared by the nested loops below.
    int itemsInRow = 0;
    int nextRow = 0;
    // Both buttons stay empty for pages that fail Checks.isPageIdValid, because they are only
    // built inside that check.
    String minButton = new String();
    String editButton = new String();
    // Columns used below: 0 instance id, 1 fallback module name, 2 width flag, 3 editable flag, 4
    // module class name, 5 parameter name, 6 parameter value, 7 minimized flag.
    String[][] pageDetails = getPageDetails(context, pageId);
    // rows of one instance are consecutive; nextRow ends on the last row of the instance
    for (int i = 0; i < pageDetails.length; i = nextRow + 1) {
      // Maps each parameter name to the list of its values for this instance.
      HashMap paramsMap = new HashMap();
      for (nextRow = i;
        nextRow < pageDetails.length
          && pageDetails[nextRow][0].equals(pageDetails[i][0]);
        ++nextRow) {
        ArrayList temp = new ArrayList();
        int j = nextRow;
        // Collects the values of the run of rows that share this parameter name. For example, rows
        // (5,a,x),(5,a,y),(5,b,z) give a→[x,y] on the first pass and b→[z] on the second.
        while (nextRow < pageDetails.length
          && pageDetails[nextRow][0].equals(pageDetails[i][0])
          && StringUtils.checkString(pageDetails[nextRow][5], "").equals(
            pageDetails[j][5])) {
          temp.add(StringUtils.checkString(pageDetails[nextRow][6]));
          ++nextRow;
        }
        // Steps back onto the last row of the run, so the for loop's ++nextRow lands on the first
        // row of the next run; if the run was empty, nextRow stays at j.
        nextRow = nextRow > j ? nextRow - 1 : j;
        paramsMap.put(pageDetails[nextRow][5], temp);
      }
      // nextRow now sits past the instance, so stepping back puts it on the instance's last row,
      // whose columns the rest of the body reads. In the example above it goes from 3 to 2, and
      // the outer loop resumes at row 3.
      nextRow = nextRow > i ? nextRow - 1 : i;
      ArrayList temp = new ArrayList();
      temp.add(pageDetails[nextRow][0]);
      // The reserved keys are put after the stored parameters, so they replace any parameter of
      // the same name.
      paramsMap.put("__instance_id__", temp);
      temp = new ArrayList();
      temp.add(new StringBuffer().append("").append(currMenuItem).toString());
      paramsMap.put("__subMenu__", temp);
      temp = new ArrayList();
      temp.add(new StringBuffer().append(effCmpId).append("").toString());
      paramsMap.put("__effCmpId__", temp);
      temp = new ArrayList();
      temp.add(Integer.toString(userId));
      paramsMap.put("__user_id__", temp);
      if (itemsInRow == 0) {
        strbuf.append("<tr valign=top>");
      }
      // && binds tighter than ||. A cell is full width when flagged W, or when flagged N, starting
      // a new row, and either last on the page or followed by a W instance; nextRow + 1 is the
      // next instance's first row. So N,N share one row, while N,W or a lone trailing N each take
      // the whole row.
      if (pageDetails[nextRow][2].equals("W")
        || pageDetails[nextRow][2].equals("N")
          && itemsInRow == 0
          && (nextRow == pageDetails.length - 1
            || pageDetails[nextRow + 1][2].equals("W"))) {
        strbuf.append("<td colspan='2' width='100%'>");
        itemsInRow += 2;
      } else {
        strbuf.append("<td width='50%'>");
        ++itemsInRow;
      }

      // Buttons are built only for page ids that pass Checks.isPageIdValid, the same test that
      // picks the company in getPageDetails.
      if (Checks.isPageIdValid(pageId)) {
        minButton =
          UtilBean.getSubmitButtonJS(
            context,
            (("0".equals(pageDetails[nextRow][7]))
              ? (context.getImage(
                ResourceList.COMMON_IMAGE_MINIMIZE_BUTTON))
              : (context.getImage(
                ResourceList.COMMON_IMAGE_MAXIMIZE_BUTTON))),
            new StringBuffer().append(
              "onClick='f=document.my_home_form;f.instance_id.value=").append(
              pageDetails[nextRow][0]).append(
              ";f.minimized.value=").append(
              pageDetails[nextRow][7]).append(
              ";f.submit(); return false'").toString(),
            true,
            null);

        // Reset for each instance so that an edit button from an earlier editable module isn't
        // reused; only rows flagged Y get one.
        editButton = "";
        if (pageDetails[nextRow][3].equals("Y")) {
          editButton =
            UtilBean.getSubmitButtonJS(
              context,
              context.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON),
              new StringBuffer().append("onClick='f=document.edit_form;").append(
                "f.instance_id.value=").append(
                pageDetails[nextRow][0]).append(
                ";f.submit(); return false'").toString(),
              true,
              null);
        }
      }

      String modName;
      String[] modulesHTML;
      try {
        // The class named in column 4 is instantiated by name, so it needs an accessible
        // no-argument constructor and must implement UserModule. The module's name is passed
        // through StringUtils.getRidOfLessThan before being wrapped in white bold font.
        UserModule tempUsrModule = (UserModule) Class.forName(
          pageDetails[nextRow][4]).newInstance();
        modName = tempUsrModule.getModuleName(context, paramsMap);
        String moduleHTML = tempUsrModule.getModuleHTML(request, context, paramsMap);
        modName =
          new StringBuffer().append("<font color='ffffff'><b>").append(
            StringUtils.getRidOfLessThan(modName)).append(
            "</b></font>").toString();
        String[] tempStrArr = new String[1];
        tempStrArr[0] = moduleHTML;
        modulesHTML = tempStrArr;

      } catch (Exception e) {
        // Any failure, such as an unknown class, a wrong type or an exception from the module,
        // falls back to the name stored in the row. Three known names are swapped for localized
        // messages, and the exception's text becomes the body.
        modName = pageDetails[nextRow][1];
        if (modName.equals("Alerts Module")) {
          modName =
            context.getMessage(ResourceList.ADMIN_INFO_ALERTS_MODULE_TXT).toString();
        } else if (modName.equals("Approval Module")) {
          modName =
            context.getMessage(ResourceList.APPROVALS_INFO_APPROVAL_MODULE).toString();
        } else if (modName.equals("Company Activity History")) {
          modName =
            context.getMessage(ResourceList.ADMIN_INFO_ACTIVITY_HISTORY_TXT).toString();
        }
        modName =
          new StringBuffer().append("<font color='ffffff'><b>").append(
            modName).append(
            "</b></font>").toString();
        String[] tempStrArr = new String[1];
        tempStrArr[0] =
          new StringBuffer().append("<center>").append(
            UtilBean.showResult(context, new StringBuffer().append("").append(e).toString())).append(
            "</center>").toString();
        modulesHTML = tempStrArr;
      }

      // The header cell holds the edit button right-aligned, a 3-pixel spacer, then the minimize
      // button left-aligned, each drawn on the header image of the color scheme for currMenuItem.
      String headFormat =
        new StringBuffer().append("<td><table border=0 cellspacing=0 ").append(
          "cellpadding=0><td background='").append(
          context.getGUIContext().getColorScheme(
            context.getPageColorScheme(currMenuItem)).getHeaderImgSrc(
            context)).append(
          "' align=right>").append(
          editButton).append(
          "</td>"
            + "<td background='").append(
          context.getGUIContext().getColorScheme(
            context.getPageColorScheme(currMenuItem)).getHeaderImgSrc(
            context)).append(
          "' width='3'>").append(
          "<img src='/images/newlook/spacer.gif' width='3'>"
            + "<td background='").append(
          context.getGUIContext().getColorScheme(
            context.getPageColorScheme(currMenuItem)).getHeaderImgSrc(
            context)).append(
          "' align=left>").append(
          minButton).append(
          "</td>" + "</tr></table></td>").toString();

      TableBean tBean =
        new TableBean(request, context, currMenuItem, modName, 1, null, null);

      tBean.setRightCell(headFormat);

      // A minimized instance (flag "1") shows only its header, because the body row is skipped.
      if (!"1".equals(pageDetails[nextRow][7])) {
        tBean.addRow(modulesHTML, new String[] { "align=left" });
      }
      strbuf.append(tBean.displayTable());
      strbuf.append("<p></td>");
      // A row closes once it holds two halves or one full-width cell, and the count restarts.
      if (itemsInRow >= 2) {
        strbuf.append("</tr>");
        itemsInRow = 0;
      }
    }
    return strbuf.toString();
  }

}
