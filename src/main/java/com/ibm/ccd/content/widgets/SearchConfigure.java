/*
 * Builds a collapsible panel of search options (which stacked selection to search within, a sort
 * attribute, a descending-order checkbox and a single- or multi-edit result pane) and copies each
 * choice into a SearchEntryHolder. _init creates the four child widgets, registers this widget as
 * sync listener on each one's value, then declares properties to be pulled from the holder widget.
 * When the holder property is set, the current child values are pushed into it. When the entry,
 * view or selection stack arrives, the matching drop-down options are rebuilt. _onchange forwards
 * later user edits to the holder, and _renderBody lays the controls out as a three-row table.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.CheckBoxWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;

import common.enum_.gen.BasicTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

/**
 * SearchConfigure is an info widget that contains search options.
 *
 */
public class SearchConfigure extends com.ibm.ccd.rendering.widgets.ExpandableInfoWidget {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users"
			+ " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger			logger							= Logger.getLogger(SearchConfigure.class.getName());

	// ================================================================================
	//      constants (static final variables)
	// ================================================================================

	public static final IWidget.IPropertyName	PROPERTY_SEARCHENTRY_HOLDER			= new IWidget.PropertyName("searchEntryHolder");
	/**
	 * Entry pulled from the holder; its nodes supply the sortable attributes and whether
	 * category-only sort options appear.
	 */
	public static final IWidget.IPropertyName	PROPERTY_DUMMY_SEARCH_ENTRY			= new IWidget.PropertyName("dummySearchEntry");
	public static final IWidget.IPropertyName	PROPERTY_SEARCH_VIEW				= new IWidget.PropertyName("searchView");
	/**
	 * Stack of IEntrySelection objects from the holder; each element becomes one "search within"
	 * option.
	 */
	public static final IWidget.IPropertyName	PROPERTY_SELECTIONS_STACK			= new IWidget.PropertyName("selectionsStack");
	public static final IWidget.IPropertyName	PROPERTY_CRITERIA_CLEARED			= new IWidget.PropertyName("criteriaCleared");

	/**
	 * Each name pairs a widget id and a short code with the widget type that buildWidget
	 * instantiates in _init.
	 */
	public static final IWidget.IWidgetName  	WIDGET_WSORTATTRIB   = new IWidget.WidgetName("wSortAttrib", "SAT", "rendering/DropDownWidget");
	public static final IWidget.IWidgetName  	WIDGET_WSORTDIRECTION   = new IWidget.WidgetName("wSortDirection", "SDR", "rendering/CheckBoxWidget");
	public static final IWidget.IWidgetName 	WIDGET_WSHOWRESULTS = new IWidget.WidgetName("wShowResults", "SRS", "rendering/DropDownWidget");
	public static final IWidget.IWidgetName  	WIDGET_WSELECTIONS   = new IWidget.WidgetName("wSelections", "SLC", "rendering/DropDownWidget");

	// ================================================================================
	//      instance variables
	// ================================================================================

	private SearchEntryHolder					m_wSearchEntryHolder;
	
	/**
	 * Child controls created in _init; every value they hold is mirrored into
	 * m_wSearchEntryHolder.
	 */
	private CheckBoxWidget 			wSortDirection;
	private DropDownWidget 			wSortAttrib;
	private DropDownWidget 			wShowResults;
	private DropDownWidget 			wSelections;
	
	private String						m_sSearchResult = null;
	
	// ========================================================
	//   Basic Life-cycle methods
	// ========================================================

	protected void _init() throws Exception {
		
		// The children must exist before super._init and the property setup below, because
		// _setProperty reads their values as soon as the holder property is set.
		wSortDirection = (CheckBoxWidget) buildWidget(WIDGET_WSORTDIRECTION);
		wSortDirection.setProperty(CheckBoxWidget.PROPERTY_ACCESSKEY, "D");
		wSortDirection.setProperty(CheckBoxWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_RESULTS_DESCENDING_ORDER).toString());
		wSortDirection.addSyncListenerForProperty(this, CheckBoxWidget.PROPERTY_CHECKED);
		
		wSortAttrib = (DropDownWidget) buildWidget(WIDGET_WSORTATTRIB);
		wSortAttrib.setProperty(DropDownWidget.PROPERTY_ACCESSKEY, "O");
		wSortAttrib.addSyncListenerForProperty(this, DropDownWidget.PROPERTY_SELECTED_VALUE);
		
		wShowResults = (DropDownWidget) buildWidget(WIDGET_WSHOWRESULTS);
		HashMap mp = new HashMap();
		mp.put("1", m_ctx.getMessage(ResourceList.GENERAL_INFO_SINGLE_EDIT).toString());
		mp.put("2", m_ctx.getMessage(ResourceList.WIDGETS_INFO_MULTI_EDIT).toString());
		wShowResults.setProperty(DropDownWidget.PROPERTY_OPTIONS, mp);
		wShowResults.setProperty(DropDownWidget.PROPERTY_ACCESSKEY, "W");
		// Preselects the multi-edit option, which is keyed "2" in the options map built just
		// above.
		wShowResults.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, 2);
		wShowResults.addSyncListenerForProperty(this, DropDownWidget.PROPERTY_SELECTED_VALUE);

		wSelections = (DropDownWidget) buildWidget(WIDGET_WSELECTIONS);
		wSelections.setProperty(DropDownWidget.PROPERTY_ACCESSKEY, "N");
		wSelections.addSyncListenerForProperty(this, DropDownWidget.PROPERTY_SELECTED_VALUE);
		
		super._init();

		// define properties variables that will be pulled on demand
		setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);
		// Registers the three on-demand properties with null values so that the pull declarations
		// below can fill them from the holder.
		setProperty(PROPERTY_SELECTIONS_STACK, null);		
		setProperty(PROPERTY_SEARCH_VIEW, null);	
		pullPropertyFromWidget(PROPERTY_DUMMY_SEARCH_ENTRY, PROPERTY_SEARCHENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY );
		pullPropertyFromWidget(PROPERTY_SEARCH_VIEW, PROPERTY_SEARCHENTRY_HOLDER, WorkEntryHolder.PROPERTY_SEARCH_VIEW );
		pullPropertyFromWidget(PROPERTY_SELECTIONS_STACK, PROPERTY_SEARCHENTRY_HOLDER, SearchEntryHolder.PROPERTY_SELECTIONS_STACK );	
		pullPropertyFromWidget(PROPERTY_CRITERIA_CLEARED, PROPERTY_SEARCHENTRY_HOLDER, SearchEntryHolder.PROPERTY_CRITERIA_CLEARED );
		
	}
	
	/**
	 * Reacts to incoming properties: the holder receives the current control values, and the
	 * entry, view or stack triggers a rebuild of the drop-down options that depend on it.
	 */
	protected void _setProperty(IWidget.IPropertyName propertyName, Object value,
								IWidget.ISetPropertyFlag flag) throws Exception {

		// The superclass call comes first so the value is stored before the build methods read it
		// back with getProperty.
		super._setProperty(propertyName, value, flag);

		if (propertyName.equals(PROPERTY_SEARCHENTRY_HOLDER)) {

			m_wSearchEntryHolder = (SearchEntryHolder)value;
			if ( m_wSearchEntryHolder != null )
			{
				// The default of -1 stands for no sort attribute selected, for instance before any
				// options have been built.
				m_wSearchEntryHolder.setSortNodeId(wSortAttrib.getPropertyAsInt(DropDownWidget.PROPERTY_SELECTED_VALUE, -1));
				m_wSearchEntryHolder.setDirection(wSortDirection.getPropertyAsBoolean(CheckBoxWidget.PROPERTY_CHECKED));
				m_wSearchEntryHolder.setResultPane(wShowResults.getPropertyAsInt(DropDownWidget.PROPERTY_SELECTED_VALUE));
				m_wSearchEntryHolder.setIntersect(wSelections.getPropertyAsInt(DropDownWidget.PROPERTY_SELECTED_VALUE));
			}

		} else if (propertyName.equals(PROPERTY_DUMMY_SEARCH_ENTRY)) {
			buildSortAttribOptions();
			
		} else if (propertyName.equals(PROPERTY_SEARCH_VIEW)) {	
			buildSortAttribOptions();

		} else if (propertyName.equals(PROPERTY_SELECTIONS_STACK)) {
			buildSelectionsOptions();

		} else if (propertyName.equals(PROPERTY_CRITERIA_CLEARED)) {
		}  

	}
	
	/**
	 * Handles a change reported by one of the synced children; edits made while no holder is set
	 * are not lost, because the values are copied when the holder arrives.
	 */
	protected void _onchange(String relativePath) throws Exception {

		if (m_wSearchEntryHolder != null) {

			// Each child resolves the changed path against itself; the first child whose selected
			// value or checked state matches writes that value to the holder, and any other path
			// is ignored.
			if ( wSortAttrib.computeRelativePath(relativePath).equals(DropDownWidget.PROPERTY_SELECTED_VALUE))  {
			
				m_wSearchEntryHolder.setSortNodeId(wSortAttrib.getPropertyAsInt(DropDownWidget.PROPERTY_SELECTED_VALUE, -1));	
			} else if ( wSortDirection.computeRelativePath(relativePath).equals(CheckBoxWidget.PROPERTY_CHECKED))  {
				m_wSearchEntryHolder.setDirection(wSortDirection.getPropertyAsBoolean(CheckBoxWidget.PROPERTY_CHECKED));
			} else if ( wShowResults.computeRelativePath(relativePath).equals(DropDownWidget.PROPERTY_SELECTED_VALUE))  {
				m_wSearchEntryHolder.setResultPane(wShowResults.getPropertyAsInt(DropDownWidget.PROPERTY_SELECTED_VALUE));
			} else if ( wSelections.computeRelativePath(relativePath).equals(DropDownWidget.PROPERTY_SELECTED_VALUE))  {
				m_wSearchEntryHolder.setIntersect(wSelections.getPropertyAsInt(DropDownWidget.PROPERTY_SELECTED_VALUE));
			}
		}
	}

	/**
	 * Panel caption, taken from the locale resources.
	 */
	protected String getTitle() {
		return m_ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_OPTIONS).toString();
	}
	
	/**
	 * Writes three rows: "search within" with the selections drop-down, "sort by" with the
	 * attribute drop-down and the descending checkbox, and "show results" with the pane drop-down.
	 */
	protected void _renderBody(Writer p_wResponse) throws Exception 
	{
		p_wResponse.write("<table border=0 cellspacing=0 cellpadding=1 width='100%' style='border-top=1 solid #a4a4a4; border-left=1 solid #a4a4a4'>");
		p_wResponse.write("<tr bgcolor='#e4e4e4'>");
		p_wResponse.write("<td width=100 nowrap>");
		p_wResponse.write(new StringBuffer().append(m_ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_WITHIN).toString()).append(":&nbsp;").toString());
		p_wResponse.write("</td>");
		p_wResponse.write("<td colspan=3>");
		wSelections.render(p_wResponse, this);
		p_wResponse.write("</td>");
		p_wResponse.write("</tr>");
		p_wResponse.write("<tr bgcolor='#f4f4f4'>");
		p_wResponse.write("<td width=100 nowrap>");
		p_wResponse.write(new StringBuffer().append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_SORT_BY).toString()).append(":&nbsp;").toString());
		p_wResponse.write("</td>");
		p_wResponse.write("<td >");
		wSortAttrib.render(p_wResponse, this);
		p_wResponse.write("</td>");		
		p_wResponse.write("<td nowrap>");
		p_wResponse.write(new StringBuffer().append("&nbsp;&nbsp;").append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_DESC).toString()).toString());
		p_wResponse.write("</td>");
		p_wResponse.write("<td align=left width='100%'>");
		wSortDirection.render(p_wResponse, this);
		p_wResponse.write("</td>");		
		p_wResponse.write("</tr>");
		p_wResponse.write("<tr bgcolor='#e4e4e4'>");
		p_wResponse.write("<td width=100 nowrap>");
		p_wResponse.write(new StringBuffer().append(m_ctx.getMessage(ResourceList.WIDGETS_INFO_SHOW_RESULTS).toString()).append(":&nbsp;").toString());
		p_wResponse.write("</td>");
		p_wResponse.write("<td colspan=3>");
		wShowResults.render(p_wResponse, this);
		p_wResponse.write("</td>");
		p_wResponse.write("</tr>");
		p_wResponse.write("</table>");	
	}	
	
	/**
	 * builds the sort attribute options of the search
	 * @throws AustinException
	 */
	private void buildSortAttribOptions( ) throws AustinException {

                // Both the dummy entry and the search view are needed, and this runs when either
                // one arrives; if either is missing it returns without touching the current
                // options.
                IEntry _oEntry = (IEntry) getProperty(PROPERTY_DUMMY_SEARCH_ENTRY);
                ICtgView _oView = (ICtgView) getProperty(
                    WorkEntryHolder.PROPERTY_SEARCH_VIEW
                    );

                if (_oView == null || _oEntry == null) {
                   return ;
                }
                // mp maps option key to label. omp maps display position ("0", "1", …) to option
                // key, which fixes the order in which the options are shown.
                HashMap mp = new HashMap();
                HashMap omp = new HashMap();
                
                // Next display position. For a category whose eligible attributes have ids 11 and
                // 15, omp becomes {"0":"-104", "1":"-101", "2":"11", "3":"15"}.
                int counter=0;
                
                // set base options
                if (_oEntry instanceof ICategory) {

                   // sort on hierarchical level if sorting categories.
                   mp.put("-104",m_ctx.getMessage(ResourceList.HIERARCHY_INFO_HIERARCHY_LEVEL).toString());
                   // The negative keys -104 and -101 stand for sorting by hierarchy level and by
                   // hierarchy path, ahead of any attribute ids.
                   omp.put(counter + "", "-104");
                   counter++;

                   // also sort on path attribute if sorting categories.
                   mp.put("-101",m_ctx.getMessage(ResourceList.HIERARCHY_INFO_HIERARCHY_PATH).toString());
                   omp.put(counter + "", "-101");
                   counter++;
                }

                INode oNode;

                // Now add attrib nodes
                String[] _asPath = _oView.getAttribPaths();
                String sLabel;
                String sNodeId;

                // View attribute paths are visited in order, so attribute options keep the view's
                // ordering after the category-only entries.
                for (int _i = 0; _i < _asPath.length; _i++) {
                   // Paths that this entry cannot resolve give null and are skipped.
                   oNode = _oEntry.getNode(_asPath[_i]);

                   // An attribute is offered only if it exists, the view grants permission on its
                   // id, and it is neither a grouping nor a period type.
                   if (oNode != null &&
                       _oView.isPermissionAvailable(oNode.getId()) &&
                       // sorting not applicable to these attrib types
                       oNode.getAttrType() != BasicTypeEnum.GROUPING_ENUM &&
                       oNode.getAttrType() != BasicTypeEnum.PERIOD_ENUM) {
                      // filter multi-occurrence attribs
                      if (oNode.getMaxOccurrence() == 1) {
                         // The option's label is the node path and its key is the node id as a
                         // string; that key comes back as the selected value in setSortNodeId.
                         sLabel = oNode.getPath();
                         sNodeId = "" + oNode.getId();
                         mp.put(sNodeId, sLabel);
                         omp.put(counter+"",sNodeId);
                         counter++;
                     }
                  }
               }

               // The options are replaced as a whole, so a new entry or view drops every option
               // built earlier.
               wSortAttrib.setProperty(DropDownWidget.PROPERTY_OPTIONS, mp);
               wSortAttrib.setProperty(DropDownWidget.PROPERTY_ORDERED_OPTIONS, omp);
	}
	
	/**
	 * Rebuilds the "search within" options from the selection stack, then selects the first one.
	 */
	private void buildSelectionsOptions( ) throws AustinException {

		// The stack is read through its Vector supertype; if it has not arrived yet, the existing
		// options stay unchanged.
		Vector _vSelections = (Stack) getProperty(PROPERTY_SELECTIONS_STACK);
		if ( null == _vSelections )
			return;
			

		HashMap mp = new HashMap();
		HashMap omp = new HashMap();

		String sLabel;
		// The array copy follows the stack's element order, so index 0 is the bottom of the stack.
		IEntrySelection[] selections = (IEntrySelection[])_vSelections.toArray(new IEntrySelection[0]);

		// one option per stacked selection, keyed by its index
		for ( int i = 0; i < selections.length; i++ )
		{
		
			sLabel = selections[i].getName();
			mp.put(i + "", sLabel);
			omp.put(i + "", i+"");
		}
    
    
		// With selections named A and B, mp is {"0":"A", "1":"B"} and omp is {"0":"0", "1":"1"},
		// so each key is the selection's position in the stack and setIntersect receives that
		// index.
		wSelections.setProperty(DropDownWidget.PROPERTY_OPTIONS, mp);
		wSelections.setProperty(DropDownWidget.PROPERTY_ORDERED_OPTIONS, omp); 
		
		// select the first selection
		wSelections.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, "0");
	
	}  
	
}
