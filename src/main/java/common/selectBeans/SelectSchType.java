/*
 * Lets the user pick a schedule's type from a drop-down and writes the choice back into the
 * Schedule passed in. getCurrent fills the options from ScheduleTypeEnum, and the posted sch_type
 * value carries the type's database name. doSelect turns that name back into the enum on the
 * schedule, and getAfter shows the localized name.
 */
package common.selectBeans;

import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.enum_.gen.ScheduleTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>Title: SelectSchType.java</p>
 *
 * <p>Description: Drop-down selection of the <code>ScheduleTypeEnum</code> of a schedule.</p>
 */

public class SelectSchType extends DropDownSelectBean {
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
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectSchType.java#1 $";
    /**
     * CVS tag name
     */
    private static final String cvsTagName = "$Name$";

    /**
     * The parameter name shared by the FormMapping in getCurrent and the request read in doSelect;
     * renaming only one side breaks the round trip.
     */
    private static final String SEL_SCH_TYPE = "sch_type";

    private Schedule m_schedule;

    public SelectSchType(AustinContext ctx, Schedule schedule) throws AustinException {
        super(ctx, schedule);
        m_schedule = schedule;
        prefix = "sch_type";
    } // --------------- end Constructor ----------------


    @Override
	public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {
        // The current type's database name preselects the matching option, because the option
        // values are database names too.
        initialValue = StringUtils.checkString(m_schedule.getSchTypeEnum().db, "");
        // Options keep the order returned by getDbNames and getStrValues instead of being sorted.
        sort = false;
        fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String[] {"", SEL_SCH_TYPE});
        selectValues = ScheduleTypeEnum.getDbNames();
        selectTxts = ScheduleTypeEnum.getStrValues(ctx);
        return super.getCurrent(request);
    }// -------------- end getCurrent() ------------------


    @Override
	public void doSelect(HttpServletRequest request) throws AustinException {
        setRequest(request);
        // The value is whatever was posted under sch_type; getEnumFromDbName must recognise it as
        // a database name.
        m_schedule.setSchType( ScheduleTypeEnum.getEnumFromDbName( request.getParameter( SEL_SCH_TYPE) ) );
    } // -------------------------- end doSelect() -------------------

    // will be after the select...
    @Override
	public StringBuffer getAfter() {
        StringBuffer sb = new StringBuffer("<table> <tr>\n");

        // The type's localized name is inserted as the single argument of the selected-parameter
        // message.
        sb.append(
            "<td>" +
            ctx.getMessage(
            ResourceList.SELECTBEANS_INFO_SELECTED_PARAM,
            new Object[] { m_schedule.getSchTypeEnum().toString( ctx) }) + "</td>\n");

        sb.append("</tr></table>\n");
        return sb;
    }// -------------------- end getAfter() ---------------------


}
