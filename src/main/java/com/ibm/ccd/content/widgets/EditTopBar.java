package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;

public class EditTopBar extends AbstractWidget
{
	public static final String copyright =
		"Licensed Material - Property of Examplesoft "
			+ ", 5724-I68. (C) Copyright Examplesoft Inc. "
			+ "2000, 2004"
			+ " - All Rights Reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule"
			+ " Contract with Examplesoft Inc.";
	/**
	 * The Class object is cached in editTopBarClass on first use, so the name lookup runs at most
	 * once; a missing class surfaces as NoClassDefFoundError from loadClass.
	 */
	private static Logger logger = Logger.getLogger(
			(EditTopBar.editTopBarClass == null
					? (EditTopBar.editTopBarClass = loadClass("com.ibm.ccd.content.widgets.EditTopBar"))
					: EditTopBar.editTopBarClass).getName());
	public static final IWidget.IPropertyName PROPERTY_MULTI_MODE = new IWidget.PropertyName("bMultiMode");
	public static final IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER =
		new IWidget.PropertyName("workListHolder");
	public static final IWidget.IPropertyName PROPERTY_WORKENTRY_HOLDER =
		new IWidget.PropertyName("workEntryHolder");
	public static final IWidget.IPropertyName PROPERTY_WORKLIST_SIZE =
		new IWidget.PropertyName("workListSize");
	public static final IWidget.IPropertyName PROPERTY_ACTIVE_PANE =
		new IWidget.PropertyName("activePane");
	public static final IWidget.IPropertyName PROPERTY_ACTIVE_INDEX =
		new IWidget.PropertyName("activeIndex");

	public static final IWidget.IWidgetName WIDGET_WWORKLISTPAGER =
		new IWidget.WidgetName(
					/* widget object name  */
					"wWorkListPager",
					/* widget prefix name  */
					"WLP",
					/* widget package path */
					"content/WorkListPager");
	public static final IWidget.IWidgetName WIDGET_WSORTBYSTATE =
		new IWidget.WidgetName(
					/* widget object name  */
					"wSortByState",
					/* widget prefix name  */
					"SST",
					/* widget package path */
					"content/SortByState");
	public static final IWidget.IWidgetName WIDGET_WSELECTVIEW =
		new IWidget.WidgetName(
					/* widget object name  */
					"wSelectView",
					/* widget prefix name  */
					"SVW",
					/* widget package path */
					"content/SelectView");
	public static final IWidget.IWidgetName WIDGET_WSINGLEENTRYSTATEDISPLAY =
		new IWidget.WidgetName(
					/* widget object name  */
					"wSingleEntryStateDisplay",
					/* widget prefix name  */
					"SSD",
					/* widget package path */
					"content/SingleEntryStateDisplay");

	private ArrayList m_alButtons = new ArrayList();
	private WorkListHolder m_wWorkListHolder;
	private WorkEntryHolder m_wWorkEntryHolder;

	// widgets used by this class.
	private WorkListPager wWorkListPager;
	// Sort By state
	private SortByState wSortByState;
	private SelectView wSelectView;
	private SingleEntryStateDisplay wSingleEntryStateDisplay;

	private boolean m_bNonEmptyWorkList = false;

	// cached class object used for the logger name
	static Class editTopBarClass;
	
	protected void _init()throws Exception
	{
		// work list pager
		wWorkListPager = (WorkListPager) buildWidget(WIDGET_WWORKLISTPAGER);
		// Every widget in m_alButtons receives the worklist holder when it is set, so any new
		// child widget that needs the holder must be added to this list.
		m_alButtons.add(wWorkListPager);
		// in case WorkListHolder.MUST_SAVE_BEFORE_PAGING = true, do not show Sort by state.
		if(!WorkListHolder.MUST_SAVE_BEFORE_PAGING){
			// sort by state.
			wSortByState = (SortByState) buildWidget(WIDGET_WSORTBYSTATE);
			m_alButtons.add(wSortByState);
		}
		// Select View.
		wSelectView = (SelectView) buildWidget(WIDGET_WSELECTVIEW);
		m_alButtons.add(wSelectView);

		// following is for use by all widgets in m_alButtons
		setProperty(PROPERTY_WORKLIST_HOLDER, null);
		// work entry holder.
		setProperty(PROPERTY_WORKENTRY_HOLDER, null);

		// O/S or single entry mode flag
		setProperty(PROPERTY_MULTI_MODE, Boolean.TRUE);

		// pull values of these properties from Worklistholder
		// set related to work list
		pullPropertyFromWidget(PROPERTY_WORKLIST_SIZE, PROPERTY_WORKLIST_HOLDER,
									WorkListHolder.PROPERTY_WORKLIST_SIZE);		// total number of entries in the work list.
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER,
									WorkListHolder.PROPERTY_ACTIVE_PANE);		// index of single entry pane
		pullPropertyFromWidget(PROPERTY_ACTIVE_INDEX, PROPERTY_WORKLIST_HOLDER,
									WorkListHolder.PROPERTY_ACTIVE_INDEX);		// index of active entry
		// This pulls the worklist holder from the work entry holder, so setting an entry holder
		// can also set the worklist holder.
		pullPropertyFromWidget(PROPERTY_WORKLIST_HOLDER, PROPERTY_WORKENTRY_HOLDER,
									WorkEntryHolder.PROPERTY_WORKLIST_HOLDER); // push worklist holder to the entry holder
	}

	protected void _setProperty(IWidget.IPropertyName p, Object o, IWidget.ISetPropertyFlag f)throws Exception
	{
		if (p.equals(PROPERTY_WORKENTRY_HOLDER))
		{  // if work entry holder is set
			m_wWorkEntryHolder = (WorkEntryHolder) o;
			// A null entry holder is stored as is and not passed to the single entry display,
			// which keeps the previous one.
			if( null != m_wWorkEntryHolder )
			{
				// The display may not exist yet in multi mode; when it is built later it receives
				// m_wWorkEntryHolder directly.
				if( null != wSingleEntryStateDisplay )
					wSingleEntryStateDisplay.setProperty(SingleEntryStateDisplay.
						PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder);
			}
			invalidate();	// invalidate current worklist pages
		}
		else if (p.equals(PROPERTY_WORKLIST_HOLDER))
		{  // if work holder is set
			m_wWorkListHolder = (WorkListHolder)o;

			if (null != m_wWorkListHolder)
			{
				// set the work list
				WidgetsManager.setPropertyOfWidgetsInCollection(
					m_alButtons,
					PROPERTY_WORKLIST_HOLDER,
					m_wWorkListHolder);

				// The worklist holder is told the element id of the status icon, so it must be
				// updated whenever either the holder or the display is replaced.
				if(wSingleEntryStateDisplay != null) {
					// set single entry state image id into worklistholder
					m_wWorkListHolder.setProperty(	WorkListHolder.PROPERTY_HTML_ELT_SINGLE_EDIT_STATE,
													wSingleEntryStateDisplay.getEntryStatusIcon().getIconImgEltId());
				}
			}
			invalidate();	// invalidate current worklist pages
		}
		else if (p.equals(PROPERTY_MULTI_MODE))
		{	// if the O/S or Single entry mode
			// The pager always follows the mode before the display is built or freed.
			wWorkListPager.setProperty(WorkListPager.PROPERTY_MULTI_MODE, o);
			
			if(extractBoolean(o))
			{	// if Switching to the O/S mode
				if(wSingleEntryStateDisplay != null) {
					// The display is freed and the field cleared, so switching back to single
					// mode rebuilds it; a rebuild happens only while the field is
					// null.
					wSingleEntryStateDisplay.freeWidget();
					wSingleEntryStateDisplay = null;
				}
			}else{
				if(wSingleEntryStateDisplay == null) {
					// Restoring the single entry status display
					wSingleEntryStateDisplay = (SingleEntryStateDisplay)buildWidget(WIDGET_WSINGLEENTRYSTATEDISPLAY);
					// m_wWorkEntryHolder may still be null here if no entry holder has been set.
					wSingleEntryStateDisplay.setProperty(	SingleEntryStateDisplay.PROPERTY_WORKENTRY_HOLDER,
																m_wWorkEntryHolder);
					// update the icon element id into workListHolder
					if (m_wWorkListHolder != null) {
						m_wWorkListHolder.setProperty(WorkListHolder.PROPERTY_HTML_ELT_SINGLE_EDIT_STATE,
																wSingleEntryStateDisplay.getEntryStatusIcon().getIconImgEltId());
					}
				}
			}
		}else if( p.equals(PROPERTY_WORKLIST_SIZE) || p.equals(PROPERTY_ACTIVE_PANE) || p.equals(PROPERTY_ACTIVE_INDEX)) {
			// Worklist size, active pane and active index all land here; each change recomputes
			// the non-empty flag from the size, so render shows the single entry display and
			// container name only when the list has at least one entry.
			m_bNonEmptyWorkList = getPropertyAsInt(PROPERTY_WORKLIST_SIZE) > 0;
			boolean enableSortOfState = m_bNonEmptyWorkList;
			// Pane change buttons need a non-empty list and single entry mode. This value and
			// enableSortOfState are computed but not stored or used further here.
			boolean bChangePanes = m_bNonEmptyWorkList && !getPropertyAsBoolean(PROPERTY_MULTI_MODE);

			// Only a WorkflowWorkListHolder can veto the buttons; other holders leave both flags
			// as computed above.
			if( m_wWorkListHolder instanceof WorkflowWorkListHolder ) {
				// Enable change buttons if the worklist is not empty.
				enableSortOfState = enableSortOfState && ((WorkflowWorkListHolder)m_wWorkListHolder).shouldEnableStepButtons();
				// Enable change buttons if the worklist is not empty and in single entry mode.
				bChangePanes = bChangePanes && ((WorkflowWorkListHolder)m_wWorkListHolder).shouldEnableStepButtons();
			}
		}

	}
	
	// here render the widget
	// Other fields can be rendered as well.
	protected void _render(Writer w)throws Exception
	{
		// render only if work list holder is set
		if (null == m_wWorkListHolder)
			return;

		// add pager bar start
		w.write("<table height=25 cellspacing=0 border=0 cellpadding=2 bgcolor=\"#b1bbcc\" width=\"100%\" style=\"border:1 solid #646464\">");
		w.write("<tr>");
		// The container name and dots cells appear only with the single entry display and a
		// non-empty list, so the row layout changes with mode and list size.
		if( null != wSingleEntryStateDisplay && m_bNonEmptyWorkList )
		{
			// single entry state 
			w.write("<td style=\"font-size:8pt\" nowrap>");
			wSingleEntryStateDisplay.render(w, this);
			renderSeparator(w);
			w.write("</td>");

			// work list container name
			w.write("<td width='104'>");
			INamed container = m_wWorkListHolder.getContainer();
			if( null != container ) {
				// render container name as a need
				w.write("<div id='top_row_container_div' style='position: relative; top:0px; left:0px; border:0px; height:21px; width:100px; overflow:hidden'>");
				// add tool tip for this text
				w.write(" <map title='"+escapeHtml(m_ctx.getMessage(	ResourceList.WIDGETS_INFO_FULL_NAME,
															new Object[] { container.getName() }).toString()) + " '>");
				w.write("  <table id='top_row_container_table' border='0' cellspacing='0' cellpadding='1' height='21'>");
				w.write("   <tr>");
				w.write("    <td style=\"font-size:8pt\" nowrap>");
				// bold work list container name
				w.write("     <b>"+" &nbsp; "+escapeHtml(container.getName())+" </b>");
				w.write("    </td>");
				w.write("   </tr>");
				w.write("  </table>");
				w.write(" </map>");
				w.write("</div>");
			}
			w.write("</td>");
			// write "..." to indicate a truncated container name
			if( null != container ) {
				w.write("<td>");
				w.write(" <div id='top_row_container_dots' style='position: relative; top:0px; left:0px; border:0px; height:21px; width:20px; overflow:hidden;'>");
				w.write("  <table border='0' cellspacing='0' cellpadding='1' height='21'>");
				w.write("   <tr>");
				w.write("    <td width='20' nowrap style='font-size:8pt; padding-left:0'><b>...</b>");
				w.write("    </td>");
				w.write("   </tr>");
				w.write("  </table>");
				w.write(" </div>");
				w.write("</td>");
			}
		}
		// page bar
		w.write("<td style=\"font-size:8pt\" width=\"99%\" align=\"left\" nowrap>");
		wWorkListPager.render(w, this);
		w.write("</td>");

		w.write("<td nowrap align=\"right\"></td>");
		renderSeparator(w);

		// Select View
		w.write("<td>");
		wSelectView.render(w, this);
		w.write("</td>");
		renderSeparator(w);

		// sort by state button
		// in case WorkListHolder.MUST_SAVE_BEFORE_PAGING = true, do not show Sort by state.
		if(!WorkListHolder.MUST_SAVE_BEFORE_PAGING){
			w.write("<td>");
			wSortByState.render(w, this);
			w.write("</td>");
		}
		w.write("<td style=\"font-size:8pt\" align=\"right\" nowrap>&nbsp;</td>");

		w.write("</tr>");
		w.write("</table>");
	}
	// render separator
	private void renderSeparator(Writer w)throws Exception
	{
		// The two 1px cells, grey then white, draw one separator; each call adds two table cells,
		// so it must be called between td elements of the row.
		w.write("<td width=1 bgcolor=#949494 style=\"padding-left:0;padding-right:0;padding-top:0;padding-bottom:0\">");
		w.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
		w.write("</td>");
		w.write("<td width=1 bgcolor=#ffffff style=\"padding-left:0;padding-right:0;padding-top:0;padding-bottom:0\">");
		w.write(m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 1, -1, -1));
		w.write("</td>");
	}

	// escape text for use in HTML content and attribute values
	private static String escapeHtml(String s)
	{
		// null gives back null, so a caller concatenating the result would write the text "null".
		if (s == null)
			return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				// Single quotes are escaped too because this markup uses single-quoted attributes,
				// as in the map title.
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	static Class loadClass(String name){
		try{
			return Class.forName(name);
		}catch(ClassNotFoundException t){
			throw new NoClassDefFoundError(t.getMessage());
		}
	}
}
