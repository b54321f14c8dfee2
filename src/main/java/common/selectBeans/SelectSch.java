/*
 * Renders the schedule step of a wizard: a line describing the given schedule plus two buttons.
 * One button posts back to this step's url with the next sequence, and the other targets the
 * schedule update page. Each button comes from its own FormMapping, and the script from both is
 * gathered into one script block placed ahead of the table. doSelect only records the request, so
 * this step never changes the Schedule object.
 */
package common.selectBeans;

import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.menu.Tools;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: SelectSch.java</p>
 *
 * <p>Description: this class encapsulates how the schedule for things looks and is selected.</p>
 */

public class SelectSch extends ISelectBeanAdapter {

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
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSch.java#1 $";
    /**
     * CVS Tag Name
     */
    private static final String cvsTagName = "$Name$";

    /**
     * May be null; getCurrent and getAfter then show "-" instead of the schedule's explanation.
     */
    private Schedule m_schedule = null;

    private boolean editOnly = false;

    /**
     * Constructor
     */
    public SelectSch(AustinContext ctx, Schedule sch, boolean readOnly) {
        super();
        setAustinContext(ctx);
        m_schedule = sch;
        editOnly = false;
        prefix = "sch";
    }

    @Override
	public StringBuffer getBefore() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n<table> <tr>\n");
        sb.append("<td>Select Schedule</td>\n");
        sb.append("</tr></table>\n");
        return sb;
    } // -------------- end getBefore() ----------------------


    @Override
	public StringBuffer getAfter() {
        StringBuffer sb = new StringBuffer();

        sb.append("\n<table> <tr>\n");
        // As in getCurrent, "-" is shown when no schedule was given.
        sb.append("<td>Schedule Information: <b>" + (m_schedule != null ? m_schedule.explainSchedule() : "-") + "</b></td>\n");
        sb.append("</tr></table>\n");

        return sb;
    } // -------------- end getAfter() ----------------------


    @Override
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
        StringBuffer sb = new StringBuffer();
        sb.append("\n<table> <tr>\n");
        StringBuffer js = new StringBuffer("<script language=\"JavaScript\">\n");
        String LABEL_EDIT_BUTTON = "edit_schedule";
        String LABEL_SELECT_BUTTON = "select_schedule";

        // Built on each call from the inherited url and nextSequence, with no field list.
        FormMapping fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, null);
        String currentSelection = (m_schedule != null ? m_schedule.explainSchedule() : "-");

        sb.append("<td nowrap>Schedule Information: <b>" + currentSelection + "</b></td>\n");
        // Both forms carry the same newBackLinks.getIntoForm() output before their button cell.
        sb.append(fmSelect.getHTMLFrom(LABEL_SELECT_BUTTON,
        "" + 
         newBackLinks.getIntoForm() + 
         "<td>" +
         UtilBean.getSubmitButton(ctx, ctx.getImage(ResourceList.SELECTBEANS_IMAGE_SELECT_BUTTON), "", LABEL_SELECT_BUTTON, true, ctx.getMessage( ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT).toString()) +
         "</td>\n"));

        js.append(fmSelect.getJS(LABEL_SELECT_BUTTON, LABEL_SELECT_BUTTON));

        sb.append("<td width=100%></td>\n");

        // Targets the update-schedule page returned by Tools.getURL, with sequence -1 instead of
        // this step's nextSequence.
        FormMapping fmNew = new FormMapping(Tools.getURL(ctx, ResourceList.PAGE_OBJ_UPDATE_SCHEDULE), LABEL_EDIT_BUTTON, -1, null);

        sb.append(fmNew.getHTMLFrom(LABEL_EDIT_BUTTON,
        "" + 
         newBackLinks.getIntoForm() +
         "<td>" +
         UtilBean.getSubmitButton( ctx, ctx.getImage( ResourceList.COMMON_IMAGE_EDIT_BUTTON), "Edit Schedule", LABEL_EDIT_BUTTON, true, null) + "</td>\n" +
        "" ));

        // Both getJS calls pass LABEL_SELECT_BUTTON as the second argument, and both scripts share
        // the single script tag opened at the top.
        js.append(fmNew.getJS(LABEL_EDIT_BUTTON, LABEL_SELECT_BUTTON));
        sb.append("</tr></table>\n");
        // The script tag is closed before the markup is appended, so the result is the script
        // block followed by the table.
        js.append("</script>\n");
        js.append(sb);
        return js;
    }// -=========================end=========================



    @Override
	public void doSelect(HttpServletRequest request) throws AustinException {
        // Nothing is read from the request; the schedule stays as it was.
        setRequest(request);
    } // -------------------------- end doSelect() -------------------
}
