/*
 * Provides the category-mapping section of the rich search pane: besides the inherited attribute
 * rows, it shows a level criterion and a full path criterion, each edited by a
 * SearchCriteriaWidget. _init builds both widgets and links this widget's properties to the work
 * list, work entry and search entry holders. initCriteria creates the two
 * CategorizationSearchCriteria once both a category tree and a search entry holder are set, and
 * adds each to the holder once. _setProperty triggers that setup when the holder, active pane or
 * tree changes, and pushes the same criteria objects back to the widgets when the holder reports
 * its criteria cleared.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CategorizationSearchCriteria;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.CategoryAttributeEnum;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;

public class SearchByCategoryMapping extends CategoryCommonAttributes
{
    private static Logger                  	    logger                       = Logger.getLogger(SearchByCategoryMapping.class.getName());

	public static final IWidget.IPropertyName	PROPERTY_LABEL								= new IWidget.PropertyName("label");

	public static final IWidget.IPropertyName	PROPERTY_CATEGORYTREE						= new IWidget.PropertyName("categoryTree");

	public static final IWidget.IPropertyName	PROPERTY_WORKLIST_HOLDER					= new IWidget.PropertyName("workListHolder");

	public static final IWidget.IPropertyName	PROPERTY_SEARCHENTRY_HOLDER					= new IWidget.PropertyName("searchEntryHolder");

	public static final IWidget.IPropertyName	PROPERTY_ACTIVE_PANE						= new IWidget.PropertyName("activePane");

	private static final IWidget.IPropertyName	PROPERTY_CRITERIA_CLEARED					= new IWidget.PropertyName("criteriaCleared");

	public static final IWidget.IWidgetName		WIDGET_WCATEGORYFULLPATH_CRITERIA			= new IWidget.WidgetName("wCategoryFullPath", "CNP", "content/SearchCriteriaWidget");

	public static final IWidget.IWidgetName		WIDGET_WCATEGORYLEVEL_CRITERIA				= new IWidget.WidgetName("wCategoryLevel", "CLV", "content/SearchCriteriaWidget");

	public static final IWidget.IWidgetName		WIDGET_WSEARCHPATHNODEWIDGET				= new IWidget.WidgetName("wPathNodeWidget", "PNW", "content/SearchEntryNodeWidget");

	public static final IWidget.IWidgetName		WIDGET_WSEARCHPKNODEWIDGET					= new IWidget.WidgetName("wPkNodeWidget", "PKNW", "content/SearchEntryNodeWidget");

	public static final IWidget.IWidgetName		WIDGET_WSEARCHDISPLAYNODEWIDGET				= new IWidget.WidgetName("wDisplayNodeWidget", "DNW", "content/SearchEntryNodeWidget");

	private SearchEntryHolder					m_wSearchEntryHolder						= null;
	
	/**
	 * Category tree from PROPERTY_CATEGORYTREE; together with the search entry holder, it gates
	 * initCriteria.
	 */
	private ICategoryTree						m_ctr										= null;

	private SearchCriteriaWidget				wCategoryFullPathCriteria;

	private SearchCriteriaWidget				wCategoryLevelCriteria;

	/**
	 * Both criteria stay null until initCriteria creates them and are never replaced afterwards.
	 */
	private CategorizationSearchCriteria		m_fullPathCriteria;

	private CategorizationSearchCriteria		m_levelCriteria;
	
	/**
	 * Cached PROPERTY_ACTIVE_PANE value, starting at 0; it is compared with
	 * WorkListHolder.RICH_SEARCH_PANE to decide whether a holder change sets up the criteria.
	 */
	private int                  				m_iActivePane = 0; 
	

	protected void _init() throws Exception
	{
		// The key node widget uses the search variant and is stored in the inherited field before
		// _init_super() runs.
		m_wPkNodeWidget = (EntryNodeWidget) buildWidget(WIDGET_WSEARCHPKNODEWIDGET);

		_init_super();

		wCategoryLevelCriteria = (SearchCriteriaWidget) buildWidget(WIDGET_WCATEGORYLEVEL_CRITERIA);
		wCategoryLevelCriteria.setProperty(SearchCriteriaWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_LEVEL).toString());
		// Level choices are key "-1", labelled with the 'any' message, then keys "1" to "7". For
		// example, idx 3 gives key "3", labelled with the level message, the space message and 3.
		HashMap possibleValues = new HashMap();
		possibleValues.put("-1", m_ctx.getMessage(ResourceList.WIDGETS_INFO_ANY).toString());
		for (short idx= 1; idx<8; idx++)
		  possibleValues.put(idx+"", m_ctx.getMessage(ResourceList.WIDGETS_INFO_LEVEL).toString()+m_ctx.getMessage(ResourceList.WIDGETS_INFO_SPACE).toString()+idx);
		wCategoryLevelCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA_POSSIBLE_VALUES, possibleValues);

		wCategoryFullPathCriteria = (SearchCriteriaWidget) buildWidget(WIDGET_WCATEGORYFULLPATH_CRITERIA);
		wCategoryFullPathCriteria.setProperty(SearchCriteriaWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_PATH).toString());
		// The NOT option starts hidden; initCriteria turns it on when the search container and the
		// category tree share an id.
		wCategoryFullPathCriteria.setProperty(SearchCriteriaWidget.PROPERTY_SHOW_NOT, false);

		// Starting with a null holder makes initCriteria return early until a real holder is set.
		setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);

		setProperty(PROPERTY_ACTIVE_PANE, m_iActivePane);
		// The active pane and criteria-cleared values are pulled from the work list holder and
		// search entry holder widgets, so their changes arrive through _setProperty.
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER,
				               WorkListHolder.PROPERTY_ACTIVE_PANE);
		pullPropertyFromWidget(PROPERTY_CRITERIA_CLEARED, PROPERTY_SEARCHENTRY_HOLDER,
                               SearchEntryHolder.PROPERTY_CRITERIA_CLEARED);

		// The holder properties start null. Container, work entry, entry, single-edit state and
		// collaboration area are then pulled from the work list holder or the work entry holder.
		setProperty(PROPERTY_WORKLIST_HOLDER, null);
		setProperty(EntryCommonAttributes.PROPERTY_WORKENTRY_HOLDER, null);
		setProperty(EntryCommonAttributes.PROPERTY_ENTRY, null);
		pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_CONTAINER, PROPERTY_WORKLIST_HOLDER,
				               WorkListHolder.PROPERTY_CONTAINER);
		pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_WORKENTRY, EntryCommonAttributes.PROPERTY_WORKENTRY_HOLDER,
				               WorkEntryHolder.PROPERTY_WORKENTRY);
		pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_ENTRY, EntryCommonAttributes.PROPERTY_WORKENTRY_HOLDER,
				               WorkEntryHolder.PROPERTY_ENTRY);
		pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_HTML_ELT_SINGLE_EDIT_STATE, PROPERTY_WORKLIST_HOLDER,
				               WorkListHolder.PROPERTY_HTML_ELT_SINGLE_EDIT_STATE);
		pullPropertyFromWidget(EntryCommonAttributes.PROPERTY_COLLABORATION_AREA, PROPERTY_WORKLIST_HOLDER,
											 WorkListHolder.PROPERTY_COLLABORATION_AREA);
	}

	protected IWidget.IWidgetName getPathNodeWidgetName()
	{
		return WIDGET_WSEARCHPATHNODEWIDGET;
	}

	protected void _setProperty(IWidget.IPropertyName pn, Object prop, IWidget.ISetPropertyFlag async) throws Exception
	{
		if (pn.equals(PROPERTY_SEARCHENTRY_HOLDER))
		{
			super._setProperty(pn, prop, async);
			// The holder is stored even when the pane check skips initCriteria, so a later pane or
			// tree change can still create the criteria.
			m_wSearchEntryHolder = (SearchEntryHolder) prop;
			// criteria are only set up while the first pane is active
			if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE)
			  initCriteria();
		}
		else if (pn.equals(PROPERTY_ACTIVE_PANE))
		{
			// The field is updated before the check, so initCriteria runs as soon as the rich
			// search pane becomes active.
			m_iActivePane = AbstractWidget.extractInt(prop);
			if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE)
			  initCriteria();
			super._setProperty(pn, prop, async);
		}
		else if (pn.equals(PROPERTY_LABEL))
		{
			super._setProperty(pn, prop, async);
			invalidate();
		}
		else if (pn.equals(PROPERTY_CATEGORYTREE))
		{
			super._setProperty(pn, prop, async);
			m_ctr = (ICategoryTree) prop;
			// A new tree creates any criteria still missing and then redraws the widget.
			initCriteria();
			invalidate();
		}
		else if (pn.equals(PROPERTY_CRITERIA_CLEARED))
		{
			super._setProperty(pn, prop, async);
			// FORCE reapplies the existing criteria objects to both widgets even though they are
			// unchanged; if initCriteria never ran, both values are null.
			wCategoryFullPathCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, m_fullPathCriteria, IWidget.FORCE);
			wCategoryLevelCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, m_levelCriteria, IWidget.FORCE);
		}
		else
			super._setProperty(pn, prop, async);
	}

	protected String getTitle()
	{
		return getPropertyAsString(PROPERTY_LABEL);
	}

	protected void initCriteria() throws Exception
	{
		// Both the tree and the search entry holder are required. Repeated calls create nothing
		// new, because each criterion is built and added to the holder only while its field is
		// null.
		if (m_ctr == null || m_wSearchEntryHolder == null)
			return;

		IContainer context = m_wSearchEntryHolder.getContainer();

		if (null == m_fullPathCriteria)
		{
			m_fullPathCriteria = new CategorizationSearchCriteria(context, m_ctr, CategoryAttributeEnum.PATH_FULL_PATH_ENUM);
			m_wSearchEntryHolder.addCriteria(m_fullPathCriteria);
		}

		if (null == m_levelCriteria)
		{
			m_levelCriteria = new CategorizationSearchCriteria(context, m_ctr, CategoryAttributeEnum.LEVEL_ENUM);
			m_wSearchEntryHolder.addCriteria(m_levelCriteria);
		}

		// when the entry container is the category tree itself,
		// allow the "NOT" operator on the full path criteria
		if (context.getId() == m_ctr.getId())
		{
			wCategoryFullPathCriteria.setProperty(SearchCriteriaWidget.PROPERTY_SHOW_NOT, true);
		}

		// These run on every call, so the criteria widgets receive the criteria again each time.
		wCategoryFullPathCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, m_fullPathCriteria);
		wCategoryLevelCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, m_levelCriteria);
	}

	protected void _renderBody(Writer w) throws Exception
	{
		// Writes the inherited rows, then a nested table with the level criterion on a darker row
		// above the full path criterion.
		w.write("<table cellspacing='0' cellpadding='0' border='0' width='100%'>");
		renderRows(w);

		w.write("<table border=0 cellspacing=0 cellpadding=0 width=\"100%\">");
		w.write("<tr>");
		w.write("<td bgcolor=\"#e4e4e4\">");
		wCategoryLevelCriteria.render(w, this);
		w.write("</td>");
		w.write("</tr>");
		w.write("<tr>");
		w.write("<td bgcolor=\"#f4f4f4\">");
		wCategoryFullPathCriteria.render(w, this);
		w.write("</td>");
		w.write("</tr>");
		w.write("</table>");
	}
	
	protected boolean usedForSearch()
	{
		return true;
	}

	protected IWidget.IWidgetName getDisplayNodeWidgetName(int iDepth)
	{
		// Each depth gets its own widget name; for example, depth 2 gives the display node name
		// qualified with "2".
		return new IWidget.WidgetName(WIDGET_WSEARCHDISPLAYNODEWIDGET, iDepth+"");
	}
	
	/**
	 * Ties this section to the rich search pane, the same pane that gates initCriteria in
	 * _setProperty.
	 */
	protected int getPaneWhereShown()
	{
		return WorkListHolder.RICH_SEARCH_PANE;
	}	
}
