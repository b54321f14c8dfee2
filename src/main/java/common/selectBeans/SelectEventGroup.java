/*
 * Shows a drop-down of every event group in EventXML.groups and loads the chosen one into the
 * group bean. Each option value is the group's array index, and its label is the localized message
 * named by groupsIndex, or the raw group name when the lookup fails. doSelect reads sel_group_id
 * and passes "-1" when the parameter is absent.
 */
package common.selectBeans;

import common.austinBeans.EventGroupBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.event.EventXML;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectEventGroup extends DropDownSelectBean {

	public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectEventGroup.java#1 $";
	private static final String cvsTagName = "$Name$";

	public SelectEventGroup(AustinContext ctx, EventGroupBean bean) throws AustinException {
		super(ctx, bean);
		prefix = "event_group";
	}

	public SelectEventGroup(AustinContext ctx, EventGroupBean bean, String dispname) throws AustinException {
		super(ctx, bean, dispname);
		prefix = "event_group";
	}

	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {

		// set up initial selection from bean
		initialValue = StringUtils.checkString(((EventGroupBean) bean).groupId, "");

		sort = false;
		// "sel_group_id" is the field name that doSelect reads back.
		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String[] { "", "sel_group_id" });
		fmEdit = null;
		fmView = null;
		fmNew = null;

		// selectTxts and selectValues are parallel and ordered like EventXML.groups, because
		// sorting is off.
		selectTxts = new String[EventXML.groups.length];
		selectValues = new String[EventXML.groups.length];
		for (int i = 0; i < EventXML.groups.length; i++) {
			String temp = "";
			try {
				String message_id = EventXML.groupsIndex[i];
				// Any exception from the id or message lookup is caught, so one unknown group does
				// not break the list.
				temp = ctx.getMessage(ResourceList.getId(message_id)).toString();
			}
			catch (Exception e) {
				// fall back to the raw group name when no message is available
				temp = EventXML.groups[i];
			}
			selectTxts[i] = temp;
			// The value is the index, e.g. "2" for the third group, which getById receives.
			selectValues[i] = "" + i;
		}

		return super.getCurrent(req);

	}

	public void doSelect(HttpServletRequest req) throws AustinException {
		// get the selected group from the req and load it into the group bean
		setRequest(req);

		((EventGroupBean) bean).getById(StringUtils.checkString(req.getParameter("sel_group_id"), "-1"),ctx);

		return;
	}
}
