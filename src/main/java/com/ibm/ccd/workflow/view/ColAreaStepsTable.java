/*
 * Builds the HTML for a collaboration area's workflow steps as a two-column table. The constructor
 * stores the context, area id, area-wide performer flag and back link that every cell reuses.
 * getView splits the step rows into a left half and a right half. It calls getStepInfoColumn once
 * per step to render each cell, which holds the step path with a tooltip and a highlighted item
 * count. When the current user may act on a step, the cell gets a clickable web action and script
 * that writes a ColAreaItems object into the page.
 */
package com.ibm.ccd.workflow.view;

import com.ibm.ccd.workflow.common.steps.AbstractStep;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.util.Checks;
import common.util.StringUtils;
import common.web.webactions.gen.EditColAreaItemsWA;

/**
 * Renders the steps of a collaboration area as a two-column HTML table.
 */

public class ColAreaStepsTable {
 public static final String       copyright =
  "Licensed Material - Property of IBM , 5724-I68. " + 
  "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " + 
  "US Government Users Restricted Rights - Use, duplication or " + 
  "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   
  protected int        _colAreaId     = -1;
  protected boolean    _isUserPerformerForColArea = false;
  protected AustinContext  _ctx           = null;
  protected BackLink   _backLink      = null;

  /**
   * Text column containig the step title and step description.
   */

  private String getStepInfoColumn(String[] stepInfo) {
    // Each stepInfo array must have at least eight elements. They are: id text, path, id code,
    // type, description, performer flag, item count and an extra flag.
    String stepIdText = stepInfo[0];
    String path = stepInfo[1];
    String stepIdCode = stepInfo[2];
    String type  =  stepInfo[3];
    String description = StringUtils.checkString(stepInfo[4],path);      
    String performerText = stepInfo[5];
    int c = StringUtils.checkInt(stepInfo[6], 0);
    String flagText = StringUtils.checkString(stepInfo[7], "N");
  
    
    int stepId = Checks.checkStepId(stepIdCode);
    String summaryText = "";
   
     
    boolean performer = performerText.equals("Y");
    boolean isFlag = flagText.equals("Y");

    // The id from the first element is the one used for the performer check, the web action and
    // the script variable names.
    stepId = Checks.checkStepId(stepIdText);
    
    boolean isUserPerformer = false;
    boolean hasItems = false;
    String c1 = "";
    String c2 = "";
    String style = "";
    String itemText = "";

    try {
      // The user can act on the step if they are its performer or a performer for the whole area.
      boolean isCallbackUser = AbstractStep.isUserPerformer(_ctx,_ctx.getSecurityContext().getUsername(),stepId);
      isUserPerformer = isCallbackUser || _isUserPerformerForColArea;
    }
    catch (Exception x) {
      x.printStackTrace();
      // On failure the cell is an empty string, so its table row has one fewer cell.
      return("");
    }

    // The count is highlighted when the step has items or a performer: bold if the user can act on
    // it, red if not.
    if (c > 0 || performer) {
   	  hasItems = true;
      if (isUserPerformer)
      {
      	c1 = "<b>";
      }
      else
      {
      	c1 = "<font color=red>";
      }
    }
    
    if (hasItems)
    {
      if (isUserPerformer)
      {
      	c2 = "</b>";
      }
      else
      {
      	c2 = "</font>";
      }
    }
      
    // count and text
    
    EditColAreaItemsWA  wa     = new EditColAreaItemsWA(_ctx, _colAreaId, stepId, "VIEW_ALL_RECORDS_IN_STEP");
    summaryText = c1+c+c2;

    // The plural message is used for zero and for more than one item; for example, c=1 takes the
    // singular message and c=0 the plural.
    if (c > 1 || c == 0)
    {
      itemText = _ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_ITEMS, new Object[] { c+"",path+""}).toString();
    } 
    else
    {
      itemText = _ctx.getMessage(ResourceList.WORKFLOW_INFO_VIEW_ITEM, new Object[] { c+"",path+""}).toString();
    }
    
    
    // Because hasItems is already true whenever performer is, this branch depends on hasItems and
    // the user's rights.
    if (isUserPerformer && (hasItems || performer)) {
      summaryText = wa.getSubmit(summaryText);
      StringBuffer buf = new StringBuffer("\n<script language='JavaScript'>\n");
      
      // The variable name joins the area and step ids, so area 5 and step 12 give
      // colAreaItems5_12, one per cell.
      buf.append("var colAreaItems" + _colAreaId + "_" + stepId + " = new ColAreaItems(" + _colAreaId + ", " + stepId + ", \"" + StringUtils.escapeForJS(path) + "\", "+isFlag+", \"" + StringUtils.escapeForJS(_backLink.getCurrent()) + "\");");
      buf.append("document.write(colAreaItems" + _colAreaId + "_" + stepId + ".toString());\n");
      buf.append("</script>\n");
      path = "<b>"+buf.toString()+"</b>";

      wa.setContextMenu("findCellParent(this)");
      path = wa.getSubmit(path);
    }
    else {
      // Without the action, the path is shown as escaped plain text.
      path = escapeHtml(path);
    }

    summaryText =  "<map title=\""+escapeHtml(itemText)+"\">"+summaryText+"</map>";

    StringBuffer sbPathTip = new StringBuffer("");
    // The tooltip reads the raw path from stepInfo[1] because path may now hold markup. The whole
    // tooltip is escaped once below.
    sbPathTip.append(_ctx.getMessage(ResourceList.WORKFLOW_INFO_PATH_COLON).toString()+stepInfo[1]);
    sbPathTip.append("\n"+_ctx.getMessage(ResourceList.WORKFLOW_INFO_DESCRIPT).toString()+description);
    sbPathTip.append("\n"+_ctx.getMessage(ResourceList.WORKFLOW_INFO_TYPE_COLON).toString()+type.toLowerCase());
    
  	String pathTip = "<map title='"+escapeHtml(sbPathTip.toString())+"'>"+path+"</map>";

    String col =
      "<table style='table-layout:fixed' border=0 cellpadding=2 cellspacing=0 " +
      "oncontextmenu='findCellParent(this)'>" +
      "<tr><td oncontextmenu='findCellParent(this)' align='left' valign='top'>" + pathTip + "</td>" +
      "<td oncontextmenu='findCellParent(this)' align='right' valign='top' nowrap>" + summaryText + "&nbsp;&nbsp;</td>" +
      "<tr></table>";

    // Each step cell takes half of the outer table's width.
    return "<td nowrap align=left style='border-right:1px solid #646464' width='50%'>" + col + "</td>\n";
  }

  /**
   * Encodes plain text for use in HTML content or attribute values.
   */

  private static String escapeHtml(String s) {
    // A null input is returned as null. Escaping both quote characters lets the result go into
    // single- or double-quoted attributes.
    if (s == null) return s;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Return a "-" placeholder cell for a missing column entry.
   */

  private String getEmptyStepInfoColumn() {
    // Fills the right cell of the last row when the step count is odd.
    return "<td nowrap align=middle style='width=50%'>-</td>\n";
  }

  public ColAreaStepsTable(AustinContext ctx, int colAreaId,boolean isUserPerformerForColArea, BackLink backLink) {
    _ctx       = ctx;
    _colAreaId = colAreaId;
    _isUserPerformerForColArea = isUserPerformerForColArea;
    _backLink  = backLink;
  }

  public String getView(String[][] rows) {

    // A null or empty array yields an empty string, not an empty table.
    if (null == rows || rows.length == 0) return "";
	    
    // If odd # of steps, "fudge" data to show final step with only one column.
    int numRows = rows.length;

    boolean addBogusRow = false;
    int cols = 0;

    int k = 0;

    // cols is the number of table rows, so addBogusRow is true when every row gets a right-hand
    // step. For example, 4 steps give 2 rows pairing steps 0 with 2 and 1 with 3. 3 steps give 2
    // rows, with the placeholder beside step 1.
    if (numRows % 2 == 0) {
      cols = numRows/2;
      addBogusRow = true;
    } else {
      cols = numRows/2 + 1;
    }

    String leftColText  = "";
    String rightColText = "";

    // Every line marked up with prefix/suffix markup
    String table = "<table style='table-layout:fixed; border:1px solid #646464;' border=0 cellpadding=0 " +
		   "cellspacing=0 width=300 bgcolor='f2f2f2'>";
		   

    // The left column takes the first cols steps and the right column takes the rest, in order.
    for (int row = 0; row < cols; row++) {
     leftColText = getStepInfoColumn(rows[row]);
     if (row == cols-1 && addBogusRow == false)
         rightColText = getEmptyStepInfoColumn();
     else
         rightColText = getStepInfoColumn(rows[row+cols]);
     table += "<tr>" + leftColText + rightColText + "</tr>\n";
    }

    table = table + "</table>";
    table = table + "</div>";

    return table;
  }

}
