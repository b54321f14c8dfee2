package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.context.AustinContext;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

/**
 * abstract Button for performing Actions on a WorkList of entries
 */
public abstract class WorkListActionWidget extends AbstractWidget {

	public  static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
	private static Logger logger = Logger.getLogger(WorkListActionWidget.class.getName());

	/* properties of WorkListActionWidget */
	public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");
	public static final IWidget.IPropertyName PROPERTY_WORKLIST        = new IWidget.PropertyName("workList");
	public static final IWidget.IPropertyName PROPERTY_ACTIVE_PANE     = new IWidget.PropertyName("activePane");
	public static final IWidget.IPropertyName PROPERTY_ENABLED         = new IWidget.PropertyName("enabled");
	public static final IWidget.IPropertyName PROPERTY_VISIBLE         = new IWidget.PropertyName("visible");

	/**
	 * the button object
	 */
	private IActionWidget m_wButton        = null;

	/**
	*  initialized on setProperty. has to be a WorkListHolder
	*/
	private WorkListHolder m_wWorkListHolder= null;

	/**
	 * inits all widgets
	 *
	 */
	protected void _init() throws Exception {
		// PROPERTY_WORKLIST_HOLDER
		setProperty(PROPERTY_WORKLIST_HOLDER, null);

		// PROPERTY_WORKLIST
		setProperty(PROPERTY_WORKLIST,        null);

		// PROPERTY_ENABLED
		setProperty(PROPERTY_ENABLED,         false);

		// PROPERTY_VISIBLE
		setProperty(PROPERTY_VISIBLE,         true);

		// Both pulls make the holder the source of truth, so this widget's workList and activePane
		// follow whatever holder is set later, not the null set above.
		pullPropertyFromWidget(PROPERTY_WORKLIST,    PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_WORKLIST);
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
	}


	/**
	 *
	 * sets a Property to a Value.
	 */
	protected void _setProperty(IWidget.IPropertyName name,
								Object value,
								IWidget.ISetPropertyFlag flag) throws Exception {

		// Only the holder is stored here; enabled and visible are forwarded to the button, so the
		// button must be set through setWorkListActionWidget before init sets them.
		if(name.equals(PROPERTY_WORKLIST_HOLDER)) {
	
			// A holder of any other widget type fails this cast, and null clears the holder.
			m_wWorkListHolder = (WorkListHolder)value;

		} else if(name.equals(PROPERTY_ENABLED)) {

			m_wButton.setProperty(PROPERTY_ENABLED, value);
			
		} else if(name.equals(PROPERTY_VISIBLE)) {

			m_wButton.setProperty(PROPERTY_VISIBLE, value);
		}
	}

	/**
	 * event handler - changes the state according to the event
	 */
	protected void _onchange(String strPath) throws Exception {

		String alertMsg = null;
		String confirmMsg = null;
		// Only a click on the button is acted on; changes to any other path are ignored.
		if(m_wButton.computeRelativePath(strPath).equals(IActionWidget.PROPERTY_CLICKED)) {
			
			// see if we should fire an alert with no worklist or no entries selected
			alertMsg = buildAlertMsgForInvalidWorkList();

			// if confirmed is not set, we first check for the alert condition
			boolean confirmed = m_wButton.getPropertyAsBoolean(IActionWidget.PROPERTY_CONFIRMED); // get value of flag
			// The alert for an empty list or no selection wins over the confirm, and the action is
			// not run while the alert is pending.
			if (!confirmed && null!=alertMsg) {
				m_wButton.setProperty(IActionWidget.PROPERTY_ALERT, alertMsg);
			} else {
				// if confirmed is not set, we now check for the confirm condition
				confirmMsg = buildConfirmMsg();
				// The confirmed flag is the user's answer to an earlier confirm; once set, the
				// confirm is skipped and the action runs.
				if (!confirmed && null!=confirmMsg) {
					// if the path has the string CLO in it, show the message as an alert instead of a confirm
					String pathSegment = ""; 
					// Takes the three characters just before the last slash, e.g. "a/bCLO/clicked"
					// gives "CLO".
					if (null!=strPath && !"".equals(strPath)) pathSegment = strPath.substring(strPath.lastIndexOf("/") - 3, strPath.lastIndexOf("/"));
					if ("CLO".equals(pathSegment))
						m_wButton.setProperty(IActionWidget.PROPERTY_ALERT, confirmMsg);
					else
						m_wButton.setProperty(IActionWidget.PROPERTY_CONFIRM, confirmMsg);
				} else {
					// Reached when no message is pending or the user has confirmed; an
					// AustinException is shown as an alert instead of escaping.
					try {
						applyAction();
					} catch (AustinException ae) {
						m_wButton.setProperty(IActionWidget.PROPERTY_ALERT, ae.getMessage());
					} finally {
						// Cleared in every case, so the next click asks for confirmation again.
						m_wButton.setProperty(IActionWidget.PROPERTY_CONFIRMED, false); // reset the flag
					} // finally
				} // if..
			} // if..
		} // if..
	}

	/**
	 * renders this Widget
	 */
	protected void _render(Writer writer) throws Exception {

		m_wButton.render(writer, this);
	}

	protected void setWorkListActionWidget(IActionWidget wButton) {
		m_wButton = wButton;	
	}

	protected IActionWidget getWorkListActionWidget() {
		return m_wButton;
	}

	protected WorkListHolder getWorkListHolder() {
		return m_wWorkListHolder;
	}

	protected String summarizeCounts(AustinContext ctx) {
		return summarizeCounts(getWorkListHolder(), ctx);
	}

	/**
	 * Counts over the holder's own action range from computeActionStartEnd.
	 */
	protected static String summarizeCounts(WorkListHolder theWorkListHolder, AustinContext ctx) {		
		if (theWorkListHolder == null) {
			return null;
		}
		return summarizeCounts(theWorkListHolder, theWorkListHolder.computeActionStartEnd(), ctx);
	}

	/**
	 * summarize counts for a worklist given (start,end)
	 */
	protected static String summarizeCounts(WorkListHolder theWorkListHolder, int startEnd[], AustinContext ctx) {

		if (theWorkListHolder == null) {
			return null;
		}

		IWorkEntryList workList = theWorkListHolder.getWorkList();
		if( null == workList)
			return null;

		int count_N 			= 0;
		int count_M 			= 0;
		int count_F		  		= 0; // failed on validation or save
		int count_RF			= 0;
		int count_AR			= 0;
		int count_LF			= 0;

		// for each selected entry, gather counts
		int actionStart = startEnd[0],
		    actionEnd   = startEnd[1];
		// The range is clipped to the list size, so an end past the list, e.g. (0,50) on 10
		// entries, reads only 10 entries.
		for(int i = actionStart; i < actionEnd && i < workList.size(); i++) {
			IWorkEntry entry = workList.shallowGet(i);
			// Unmarked entries are never counted, and a new entry counts only as new whatever its
			// state.
			if (entry.isMarked()) {
				int state = entry.getState().num;
				if (entry.isMarkedNew()) {
					// new
					count_N++;
				} else if (state==WorkEntryStateEnum.DIRTY_ENUM.num) {
					// modif
					count_M++;
				} else if (state==WorkEntryStateEnum.VALIDATION_FAILED_ENUM.num || state==WorkEntryStateEnum.SAVE_FAILED_ENUM.num) {
					// validation or save failed
					count_F++;
				} else if (state==WorkEntryStateEnum.RESERVE_FAILED_ENUM.num) {
					// reservation failed
					count_RF++;
				} else if (state==WorkEntryStateEnum.RELEASE_FAILED_ENUM.num) {
					// release failed
					count_LF++;
				} else if (state==WorkEntryStateEnum.ALREADY_RESERVED_ENUM.num) {
					// already reserved
					count_AR++;
				}
			}
		}

		// if all are zero, bounce
		if (count_N!=0 || count_M!=0 || count_F!=0 ||
			count_RF!=0 || count_AR!=0 || count_LF!=0) {
			;
		} else {
			return null;
		}

		// take care of saving related issues first
		String message = "";
		// Save issues win: when any new, modified or failed entries exist, the message covers only
		// them and reservation counts are left out.
		if(count_N!=0 || count_M!=0 || count_F!= 0) {
			String informNew     = (count_N > 0) ? new StringBuffer().append(ctx.getMessage(ResourceList.WIDGETS_INFO_NEW_ENTRIES, new Object[]{count_N + ""}).toString()).append(" ").toString() : "";
			String informMod     = (count_M > 0) ? new StringBuffer().append(ctx.getMessage(ResourceList.WIDGETS_INFO_MODIFIED_ENTRIES, new Object[]{count_M + ""}).toString()).append(" ").toString() : "";
			String informUnsaved = (count_F > 0) ? ctx.getMessage(ResourceList.WIDGETS_INFO_FAILED_ENTRIES, new Object[]{count_F + ""}).toString() : "";
			message= ctx.getMessage(ResourceList.WIDGETS_INFO_HAVE_UNSAVED_ENTRIES, new Object[]{informNew, informMod, informUnsaved}).toString();

			return new StringBuffer().append(message).toString();
			
		} 
		// otherwise take care of reservation issues
		
		String informFailedReserve = "", 
		informReserved  = "",
		informFailedRelease = "";

		if (count_RF!=0) 
			informFailedReserve = (count_RF > 1) ? 
					ctx.getMessage(ResourceList.WIDGETS_INFO_CANNOT_RESERVE_ENTRY).toString() 
							:  ctx.getMessage(ResourceList.WIDGETS_INFO_CANNOT_RESERVE_ENTRIES, new Object[]{count_RF + ""}).toString(); 

		if (count_LF!=0) 
			informFailedRelease = (count_LF > 1) ? 
					ctx.getMessage(ResourceList.WIDGETS_INFO_CANNOT_RELEASE_ENTRY).toString() 
							:  ctx.getMessage(ResourceList.WIDGETS_INFO_CANNOT_RELEASE_ENTRIES, new Object[]{count_LF + ""}).toString();

		if (count_AR!=0) 
			informReserved = (count_AR > 1) ? 
					ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRY_RESERVED).toString() 
							:  ctx.getMessage(ResourceList.WIDGETS_INFO_ENTRIES_RESERVED, new Object[]{count_AR + ""}).toString();
		
		// Parts are joined with single spaces, so empty parts leave extra spaces in the text.
		return new StringBuffer().append(message).append(informFailedReserve).append(" ").append(informFailedRelease).append(" ").append(informReserved).toString();
	}

	/**
	* Conditions for firing alert message using onalert at confirm button level
	*  no entries selected/worklist size is 0
	*/
	protected String buildAlertMsgForInvalidWorkList() throws Exception {
		// With no holder there is nothing to check, so no alert is raised.
		WorkListHolder worklist = getWorkListHolder();
		if (worklist != null) {
			// An empty list is reported before a missing selection.
			if (worklist.getWorkListSize() == 0) {
				// there are no rows available
				return (m_ctx.getMessage(ResourceList.WIDGETS_INFO_NO_ENTRIES_AVAILABLE)).toString();
			} else if (worklist.countMarked() == 0) {
				// make sure you select at least one entry
				return (m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECT_ONE_ENTRY)).toString();
			}
		} // if.. 
		return null;
	}

	/**
	* Conditions for firing confirmation message.
	* Sub classes have to redefine the abstract method buildConfirmMsg() in order to define a confirm message
	*/
	protected abstract String buildConfirmMsg() throws Exception;
	
	/*
	 * Performs the dedicated business logics
	 */
	protected abstract void applyAction() throws Exception;
}
