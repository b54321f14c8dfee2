package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.MultiPagerWidget;

import common.enum_.gen.WorkEntryStateEnum;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

/**
 * pager for navigating through the window of a WorkListHolder
 */
public class WorkListPager extends AbstractWidget {

    // Properties
    /** to toggle rendering the pager or not */
	public static final IWidget.IPropertyName  PROPERTY_VISIBLE    		  = new IWidget.PropertyName("visible");  
	/** [backed by WorkListPager] the worklist holding this pager */
	public static final IWidget.IPropertyName  PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder"); 
	/** [backed by WorkListPager] to toggle between single and multi pager widget options or not */
	public static final IWidget.IPropertyName  PROPERTY_MULTI_MODE      = new IWidget.PropertyName("bMultiMode");  
	/** [backed by WorkListHolder] -- the current window of display, interpreted by the pager; (start, end) */
	public static final IWidget.IPropertyName  PROPERTY_WINDOW			   = new IWidget.PropertyName("window");
	/** [backed by WorkListHolder] -- for single state mode only */
	public static final IWidget.IPropertyName  PROPERTY_ACTIVE_INDEX	   = new IWidget.PropertyName("activeIndex");

	/** [backed by WorkListHolder] -- to represent the size of the actual WorkListHolder, interpreted by the pager; */
	public static final IWidget.IPropertyName  PROPERTY_WORKLIST_SIZE     = new IWidget.PropertyName("workListSize");
		
	public  static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
	private static Logger logger = Logger.getLogger(WorkListPager.class.getName());

	// Widgets Names
	/** widget name of the pager */
	public static final IWidget.IWidgetName   WIDGET_WPAGER     = new IWidget.WidgetName("wPager", "PGR", "rendering/MultiPagerWidget");

	/**
	 * the pager widget
	 */
	private MultiPagerWidget wPager = null;
	
	/**
	 * initialized on setProperty. has to be a WorkListHolder...
	 */
	private WorkListHolder m_wWorkListHolder= null;

	
	/**
	 * multimode property
	 */
	private boolean m_bMulti = true;
	
	/**
	 * inits all widgets
	 *
	 */
	protected void _init() throws Exception {

		// WIDGET_WPAGER
		wPager =  (MultiPagerWidget)buildWidget(WIDGET_WPAGER);
		// Starts in single mode with an empty list; the real size and mode arrive once a holder is
		// set.
		wPager.setProperty(MultiPagerWidget.PROPERTY_MULTI_MODE 			, false);
		wPager.setProperty(MultiPagerWidget.PROPERTY_LISTSIZE				, 0);

		wPager.setProperty(MultiPagerWidget.PROPERTY_MAXWINDOWSIZE	, 50); 
		
		// Keyboard shortcuts for next, previous and go.
		wPager.setProperty(MultiPagerWidget.PROPERTY_ACCESSKEY_NEXT , "F9"); 
		wPager.setProperty(MultiPagerWidget.PROPERTY_ACCESSKEY_PREVIOUS , "F8");
		wPager.setProperty(MultiPagerWidget.PROPERTY_ACCESSKEY_GO , "F10");
		// async stuff
		wPager.addAsyncListenerForProperty(this, MultiPagerWidget.PROPERTY_WINDOW);
		
		// PROPERTY_WORKLIST_HOLDER
		setProperty(PROPERTY_WORKLIST_HOLDER, 	null);
		// PROPERTY_MULTI_MODE
		setProperty(PROPERTY_MULTI_MODE,      	true);
		// Set before the pulls below, which then keep window, active index and list size in step
		// with the holder.
		setProperty(PROPERTY_ACTIVE_INDEX,      0);
		setProperty(PROPERTY_WINDOW,				null);
		pullPropertyFromWidget(PROPERTY_ACTIVE_INDEX,PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_INDEX);
		pullPropertyFromWidget(PROPERTY_WINDOW,				PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_WINDOW);
		pullPropertyFromWidget(PROPERTY_WORKLIST_SIZE,PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_WORKLIST_SIZE);
		

	}

	/**
	 *
	 * sets a Property to a Value.
	 */
	protected void _setProperty(IWidget.IPropertyName name,
								Object value,
								IWidget.ISetPropertyFlag flag) throws Exception {
								
		// Setting multi mode, window, index or size resyncs the pager, so each change made by the
		// holder redraws the pager.
		if(name.equals(PROPERTY_WORKLIST_HOLDER)) {
	
			m_wWorkListHolder = (WorkListHolder)value;

		} else if(name.equals(PROPERTY_MULTI_MODE)) {
			m_bMulti = extractBoolean(value);
			wPager.setProperty(MultiPagerWidget.PROPERTY_MULTI_MODE, value);
			syncPagerWithWorkList();
			
		} else if(
					name.equals(PROPERTY_WINDOW ) 
					|| name.equals(PROPERTY_ACTIVE_INDEX) 
					|| name.equals(PROPERTY_WORKLIST_SIZE) ) {
			
			syncPagerWithWorkList();
			
		} else if(name.equals(PROPERTY_VISIBLE)) {

			wPager.setProperty(IActionWidget.PROPERTY_VISIBLE, value);
		}
		
	}

	/**
	 * event handler - changes the state according to the event
	 */
	protected void _onchange(String strPath) throws Exception {

		// window changed in the pager
		if(wPager.computeRelativePath(strPath).equals(MultiPagerWidget.PROPERTY_WINDOW)) {
			
			// if it has changed in the sense of the pager
			if (!alreadyInSync()) {
				// Without the save rule, any pager move is passed straight to the holder.
				if (!WorkListHolder.MUST_SAVE_BEFORE_PAGING) {
					syncWorkListWithPager();
				} else if (true == wPager.hasAlertOrConfirmSet()) {
					// do not do anything && do not resend the alert or confirmation message while the user interacts with the widget	
				} else if (isSwitchForbiddenOrNotYetOkayed()) {
					// remember the requested window until the user confirms
					wPager.setProperty(MultiPagerWidget.PROPERTY_ONCONFIRM_WINDOW, wPager.getProperty(MultiPagerWidget.PROPERTY_WINDOW));
					// Puts the pager back on the holder's current window, so the display does not
					// move until the user confirms.
					syncPagerWithWorkList();
				} else {
					
					// Order matters: the holder moves to the new window first, then new marks are
					// refreshed and the list flushed, and marks outside the new window are dropped
					// last.
					syncWorkListWithPager();
					

					m_wWorkListHolder.refreshMarkedNew();
					m_wWorkListHolder.flushWorkList();
					
					m_wWorkListHolder.unMarkOutsideWindow();
				} 
			}
		}
	}

	/**
	 * renders this Widget
	 */
	protected void _render(Writer writer) throws Exception {
		wPager.render(writer, this);
	}

	/**
	 * Compares the holder's visible window with the pager's, so window events that bring no real
	 * change are ignored.
	 */
	private boolean alreadyInSync() {
		
		int[] vwin = getVisibleWindow();
		return (vwin[0] == wPager.getWindowStart()) && (vwin[1] == wPager.getWindowEnd());
	}
	
	/**
	 * Multi mode shows the holder's window; single mode shows one entry, e.g. active index 7 gives
	 * (7,8). Returns null when no holder is set.
	 */
	private int[] getVisibleWindow() {
		if (null == m_wWorkListHolder)
			return null;
		int[] vwin = new int[2];
		vwin[0] = m_bMulti? m_wWorkListHolder.getWindowStart() : m_wWorkListHolder.getActiveIndex();
		vwin[1] = m_bMulti? m_wWorkListHolder.getWindowEnd() : vwin[0] + 1;
		
		return vwin;
	}
	
	private void syncPagerWithWorkList() {
		if (null == m_wWorkListHolder)
			return;
	
		// The pager takes the holder's size property as given.
		wPager.setProperty(MultiPagerWidget.PROPERTY_LISTSIZE,	 	m_wWorkListHolder.getProperty(WorkListHolder.PROPERTY_WORKLIST_SIZE)  );	
		// The pager is shown only when the list has more than one entry; the flag is passed as the
		// string "true" or "false".
		setProperty(PROPERTY_VISIBLE, "" + ( m_wWorkListHolder.getWorkListSize() > 1 ));
		
		int[] vwin = getVisibleWindow();
		wPager.setWindow( vwin[0] , vwin[1]);
		
	}
	
	private void syncWorkListWithPager() {
		if (null == m_wWorkListHolder)
			return;
	
		// Multi mode passes the whole window; single mode passes only the window start, as a
		// string, as the active index.
		if (m_bMulti)
			m_wWorkListHolder.setProperty(WorkListHolder.PROPERTY_WINDOW, 
														wPager.getProperty(MultiPagerWidget.PROPERTY_WINDOW));
		else 
			m_wWorkListHolder.setProperty(WorkListHolder.PROPERTY_ACTIVE_INDEX, "" + wPager.getWindowStart() );
		
	}
	
	/**
	* things to do to get permission to switch:
	*  - fire alert if forbidden at the moment
	*  - eventually execute confirm if confirmation is needed
	*/
	public boolean isSwitchForbiddenOrNotYetOkayed() throws Exception {
		
		// Starts as forbidden; only a confirmed or message-free check turns it to allowed.
		boolean isSwitchForbbiden = true;
		
		// see if we should fire an alert
		String alertMsg = buildAlertMsgForInvalidWorkList();

		// if confirmed is not set, we first check for the alert condition
		boolean confirmed = wPager.getPropertyAsBoolean(IActionWidget.PROPERTY_CONFIRMED); // get value of flag
		// An alert about processing entries wins over the confirm, as in WorkListActionWidget.
		if (!confirmed && null!=alertMsg) {
			wPager.setProperty(IActionWidget.PROPERTY_ALERT, alertMsg);
		} else {

			// if confirmed is not set, we now check for the confirm condition
			String confirmMsg = buildConfirmMsg();
			if (!confirmed && null!=confirmMsg) {
				wPager.setProperty(IActionWidget.PROPERTY_CONFIRM, confirmMsg);
			} else {
				// avoid resending a confirm message
				wPager.setProperty(IActionWidget.PROPERTY_CONFIRMED, false); // reset the flag
				isSwitchForbbiden = false;
			} // if..
		} // if..	
		
		return isSwitchForbbiden;
	}
	
	/**
	* alert if entries of the visible window are still processing
	*/
	protected String buildAlertMsgForInvalidWorkList() throws Exception {
		
		IWorkEntryList worklist = m_wWorkListHolder.getWorkList();
		if (worklist != null) {
			int[] vwin= getVisibleWindow();
			
			if (worklist.countHavingState(vwin[0], vwin[1], WorkEntryStateEnum.PROCESSING_ENUM) > 0) {
				return (m_ctx.getMessage(ResourceList.CATALOG_INFO_YOU_CANNOT_DO_THIS_ACTIONS_WHILE_ENTRIES_ARE_PROCESSING)).toString();
			}
		}
		
		return null;
	} 
	


    
	/*
	* Conditions for firing confirmation message
	*  modified entries/entries not saved/entries have never been saved.
	*/
	protected String buildConfirmMsg() {

		// Counts only the visible window, not the holder's action range, so unsaved work on other
		// pages is not reported.
		String report = WorkListActionWidget.summarizeCounts(m_wWorkListHolder, getVisibleWindow(), m_ctx);

		return (null!=report) ? 
				new StringBuffer().append(report).append(
				  m_ctx.getMessage(ResourceList.CATALOG_INFO_SAVE_CHANGES_OR_LOSE_THEM_CONTINUE).toString()
				  ).toString() : null;
	}
}
