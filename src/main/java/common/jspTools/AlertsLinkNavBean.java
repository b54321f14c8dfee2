/*
 * Builds the HTML body of a left-bar panel that counts a user's new alerts by event group and
 * alert level. set seeds a zero count for four level codes in every group from EventXML.groups and
 * overwrites them with counts from a query. It then renders a table with a header row of level
 * icons and one row per group through displayAlertGroup; if the query throws, the panel shows a
 * plain link to the alerts page instead. The markup lives in the single element of m_asRows, which
 * display hands to the inherited display method, so set must run before display for the panel to
 * hold the table.
 */
package common.jspTools;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ActionableStatusEnum;
import common.enum_.gen.LookEnum;
import common.enum_.gen.RecipientTypeEnum;
import common.error.AustinException;
import common.event.EventXML;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.Const;
import common.util.StringUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class AlertsLinkNavBean extends LinksNavBean 
{
   public static final String copyright =
      "Licensed Material - Property of Sample Vendor , 5724-I68. " +
      "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";

   // --------------------------------------------------------------
   // Protected member vars
   // --------------------------------------------------------------
   protected String[] m_asRows;
   protected static final String TYPE_ALERT_LINKS    = "alerts_display";

  /**
   * Constructor.
   */
   public AlertsLinkNavBean() 
   {
      // Set the Content area to nothing for now
      m_asLinks = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
      
      // Set the title..
      m_asRows     = new String[1];
      // This placeholder text stays until set replaces it.
      m_asRows[0] = "Alerts <br>";
   }

  /**
   * Method to set the links control into proper display state.  
   *
   * @param aContext the context
   * @param aRequest HttpServletRequest
   * @param iNavState integer identifying chosen link type
   */  
   public void set(AustinContext aContext, HttpServletRequest aRequest, int iNavState) 
   {
      int user_id = aContext.getSecurityContext().getUserId();
      int company_id = aContext.getCompanyId();
      // The value defaults to an empty string when the request lacks it, and is passed unchanged
      // to the inherited set.
      String sDoIt = StringUtils.checkString(
                        aRequest.getParameter("alerts_display_doit"),"");

      try 
      {
				// Keyed by group id; each value maps the level codes ERR, INF, SYS and WAR to a
				// count held as a String.
				HashMap groupRowMapsHM = new HashMap(EventXML.groups.length);
      	for (int i=0; i<EventXML.groups.length; i++)
      	{
      		HashMap rowMap = new HashMap(4);
			      	 	
		      	// Presetting "0" lets a level with no result row parse as zero later and render as
		      	// a blank cell.
		      	rowMap.put("ERR","0");
		      	rowMap.put("INF","0");
		      	rowMap.put("SYS","0");
		      	rowMap.put("WAR","0");
		      	groupRowMapsHM.put(EventXML.groups[i],rowMap);
      	}
      	
      	String[][] results = QueryExec.evtGetNewUserAlerts(aContext, company_id,
            				RecipientTypeEnum.USER_ENUM.db, user_id,
            									ActionableStatusEnum.DELETED_ENUM.db);
      	
      	// Each result row is read as group id, level code, count, and its count replaces the
      	// preset for that pair; rows must name a group from EventXML.groups, since get returns
      	// null for any other id.
      	for (int i=0; i<results.length; i++)
        {
      		HashMap rowMap = (HashMap)groupRowMapsHM.get(results[i][0]);
      		rowMap.put(results[i][1],results[i][2]);
        }
        
         // perhaps change to stringbuffer
         m_asRows[0] = "";
         // The header's icon columns run error, info, system, warning, which is the order
         // displayAlertGroup uses for its count cells.
         m_asRows[0] += "<table width='100%' border=0 bgcolor='" +
            aContext.getGUIContext().getLook().getTableBackGroundColor() +     
            "' cellpadding=0 cellSpacing=1>" +
            "<tr bgcolor='" + "#a4a4a4" + "'>"+
            "<td> <font color='" + "#000000" + 
               "' size='1'><b> " +
               aContext.getMessage(ResourceList.GENERAL_INFO_ALERTS_GROUP) + " </b></font></td>" +
            "<td align=center> " + aContext.getImageString(ResourceList.ALERTS_IMAGE_ALERT_ERROR_LEFTBAR_ICON, -1, -1, "center") +
                " </td>" +
            "<td align=center> " + aContext.getImageString(ResourceList.ALERTS_IMAGE_ALERT_INFO_LEFTBAR_ICON, -1, -1, "center") + 
                " </td>" +
            "<td align=center> " + aContext.getImageString(ResourceList.ALERTS_IMAGE_ALERT_SYSTEM_LEFTBAR_ICON, -1, -1, "center") + 
                " </td>" +
            "<td align=center> " + aContext.getImageString(ResourceList.ALERTS_IMAGE_ALERT_WARNING_LEFTBAR_ICON, -1, -1, "center") + 
                " </td>" +
            "</tr>";

      	// Rows follow the order of EventXML.groups, and groupsAbbr is read at the same index, so
      	// the two arrays must line up and groupsAbbr must be at least as long.
      	for (int i=0; i<EventXML.groups.length; i++)
      	{
            m_asRows[0] += "<tr>" +
            			      	 displayAlertGroup(aContext, (HashMap)groupRowMapsHM.get(EventXML.groups[i]),EventXML.groups[i],EventXML.groupsAbbr[i]) +
            			      	 "</tr>";
      	}
            m_asRows[0] += "</table>";
      } 
      catch (AustinException oExcep) 
      {
         // Any AustinException discards the partial table and leaves only a link to the alerts
         // page.
         m_asRows[0] = Tools.displayLink(aContext, ResourceList.PAGE_OBJ_ALERTS_DISPLAY);
      }



        int sOpenImage, sClosedImage;
      String sLevel = aContext.getGUIContext().getLook().getName();
        // The professional look gets its own open image, while both looks use the same closed
        // image.
        if (sLevel.equals(LookEnum.PROF_LOOK_ENUM.toString(aContext))) 
        {
            sOpenImage = ResourceList.NEWLOOK_IMAGE_ALERTS_DISPLAY_OPEN_PROF;
            sClosedImage = ResourceList.NEWLOOK_IMAGE_ALERTS_DISPLAY_CLOSED;
        }
        else
        {
            sOpenImage = ResourceList.NEWLOOK_IMAGE_ALERTS_DISPLAY_OPEN;
            sClosedImage = ResourceList.NEWLOOK_IMAGE_ALERTS_DISPLAY_CLOSED;
        }

        super.set(aContext, iNavState, sOpenImage, sClosedImage, sDoIt);
    }
    
    /**
     * Returns five cells for one group: a label, then the error, info, system and warning counts.
     * Each nonzero count links to the alerts page with doit=display plus the level code and group
     * id, and a zero count gives an empty cell. Counts must be integer strings, or parseInt throws
     * NumberFormatException.
     */
    private static String displayAlertGroup(AustinContext aContext,  HashMap groupRowMap, String groupID, String groupAbbr)
    {
      String str = "";
      
      // An abbreviation that matches none of these branches leaves the label cell empty.
      if (groupAbbr == "IMP")
         str = "IMPORT";
      else if (groupAbbr == "PRO")
         str = "CATALOG";
      else if (groupAbbr == "EXP")
        str = "EXPORT";  
      else if (groupAbbr == "GAT")
        str = "GATEWAY";  
      else if (groupAbbr == "UTI")
        str = "UTILITIES";  
      else if (groupAbbr == "WOR")
        str = "WORKFLOW";
      
      String returnStr = "<td bgcolor='" + "#b4b4b4" + "'><font color='" + "#000000" + "' size='1'><b>"+ str + "</b>" +"</font></td>"; 
        str = "";

      int errorCount = Integer.parseInt(groupRowMap.get("ERR").toString());
      int infoCount = Integer.parseInt(groupRowMap.get("INF").toString());
      int systemCount = Integer.parseInt(groupRowMap.get("SYS").toString());
      int warningCount = Integer.parseInt(groupRowMap.get("WAR").toString());
      
      if (errorCount > 0)
          str = "<td bgcolor='" + "#d4d4d4" + "' align=center><a href='" +
            Tools.getURL(aContext, ResourceList.PAGE_OBJ_ALERTS_DISPLAY) +
            "?doit=display&alert_level=" + "ERR" + "&alert_group_id=" +
            groupID + "'> " + errorCount + " </a>" + "</td>";
        else
          str = "<td bgcolor='" + "#d4d4d4" + "' align=center> &nbsp; </td>";

      returnStr = returnStr + str;
      
        str = "";
        if (infoCount > 0)
            str = "<td bgcolor='" + "#c4c4c4" + "' align=center><a href='" +
                Tools.getURL(aContext, ResourceList.PAGE_OBJ_ALERTS_DISPLAY) +
                "?doit=display&alert_level=" + "INF" + "&alert_group_id=" +
                groupID + "'> " + infoCount + " </a>" + "</td>";
        else
          str = "<td bgcolor='" + "#c4c4c4" + "' align=center> &nbsp; </td>";

      returnStr = returnStr + str;
      
        str = "";
        if (systemCount > 0)
            str = "<td bgcolor='" + "#d4d4d4" + "' align=center><a href='" +
                Tools.getURL(aContext, ResourceList.PAGE_OBJ_ALERTS_DISPLAY) +
                "?doit=display&alert_level=" + "SYS" + "&alert_group_id=" +
                groupID + "'> " + systemCount + " </a>" + "</td>";
        else
          str = "<td bgcolor='" + "#d4d4d4" +  "' align=center> &nbsp; </td>";

      returnStr = returnStr + str;
      
        str = "";
        if (warningCount > 0)
            str = "<td bgcolor='" + "#c4c4c4" + "' align=center><a href='" +
                Tools.getURL(aContext, ResourceList.PAGE_OBJ_ALERTS_DISPLAY) +
                "?doit=display&alert_level=" + "WAR" + "&alert_group_id=" +
                groupID + "'> " + warningCount + " </a>" + "</td>";
        else
          str = "<td bgcolor='" + "#c4c4c4" + "' align=center> &nbsp; </td>";

      returnStr = returnStr + str;
      return returnStr;
    }

   /*
   ** display returns a formatted string that can be output.
   */
    public String display() 
    {
        // Passes the single-row array built by the constructor or filled in by set.
        return super.display(m_asRows);
    }
}
