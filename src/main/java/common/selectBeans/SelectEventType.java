/*
 * Shows a drop-down of the alertable event types in the group held by egb, and loads the chosen
 * type into the event type bean. Each option value is the type's index into the parallel EventXML
 * arrays, and its label is the localized eventDesc. The group bean's id must already be a numeric
 * index into EventXML.groups when getCurrent runs. doSelect reads sel_event_type_id and falls back
 * to "-1".
 */
package common.selectBeans;

import common.austinBeans.EventGroupBean;
import common.austinBeans.EventTypeBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.event.EventXML;
import common.locale.ResourceList;
import common.util.Const;
import common.util.StringUtils;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SelectEventType extends DropDownSelectBean {

	public static final String copyright = "(C) Copyright Example Corp. All Rights Reserved.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectEventType.java#1 $";

	private static final String cvsTagName = "$Name$";

	EventGroupBean egb;
	
	public SelectEventType(AustinContext ctx, EventTypeBean bean, EventGroupBean egb) throws AustinException {
		super(ctx, bean);

		prefix = "event_type";
		this.egb = egb;
	}

	public SelectEventType(AustinContext ctx, EventTypeBean bean, EventGroupBean egb, String dispname) throws AustinException {
		super(ctx, bean, dispname);
		prefix = "event_type";
        this.egb=egb;
	}

	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {

		// set up initial selection from bean
		initialValue = StringUtils.checkString(((EventTypeBean) bean).eventTypeId, "");

		// "sel_event_type_id" is the field name that doSelect reads back.
		fmSelect = new FormMapping(url, getSelectBeanString(), nextSequence, new String[] { "", "sel_event_type_id" });
		fmEdit = null;
		fmView = null;
		fmNew = null;

		ArrayList<String> texts = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();

		// Throws NumberFormatException for a non-numeric group id.
		int groupNo = Integer.parseInt(egb.getId());
		
		// only alertable event types of the selected group
		for (int i=0; i < EventXML.eventAlertable.length; i++) {
			// Matches by group name, not index; for groupNo 1, only alertable types whose
			// eventGroup equals groups[1] are listed.
			if (EventXML.eventAlertable[i] && EventXML.eventGroup[i].equals(EventXML.groups[groupNo])) {
				String temp = "";
					temp = ctx.getMessage(ResourceList.getId(EventXML.eventDesc[i])).toString();
				texts.add(temp);
				// Keeps the original array index as the value, so the option values can have gaps
				// between them.
				values.add("" + i);
			}

		}
		// Sizes each array to the list; a group with no alertable types yields an empty drop-down.
		selectTxts = texts.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
		selectValues = values.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);

		return super.getCurrent(req);

	}

	public void doSelect(HttpServletRequest req) throws AustinException {

		setRequest(req);
		((EventTypeBean) bean).getById(StringUtils.checkString(req.getParameter("sel_event_type_id"), "-1"), ctx);

		return;
	}
}
