/*
 * Keeps a search widget's state: a set of search criteria, a stack of saved entry selections and a
 * dummy search entry that is edited while searching. runSearch turns the included criteria into an
 * entry selection and may combine it with an earlier selection from the stack and with a security
 * subquery. It then passes the result to pushSelection, which builds a work list through the
 * subclass hooks, saves a selection on the stack and publishes the stack as a property. Setting
 * the container resets the stack to the base selection. Container, search-view and active-pane
 * changes rebuild the dummy entry while the rich search pane is active.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.content.common.CompositeEntrySelection;
import com.ibm.ccd.content.common.NodeSearchCriteria;
import com.ibm.ccd.content.common.SQLEntrySelection;
import com.ibm.ccd.content.common.SearchByExampleBuilder;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.element.common.AttrPath;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.Node;
import com.ibm.ccd.element.common.WorkEntry;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

/**
 * Subclasses supply the work lists, the saved selections and the search entry; this class only
 * decides when each builder is called.
 */
public abstract class SearchEntryHolder extends WorkEntryHolder {

    public static final String copyright = "Licensed Material - "
            + "Property of IBM , 5724-I68. "
            + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger
            .getLogger(SearchEntryHolder.class.getName());

    public static final IWidget.IPropertyName PROPERTY_CRITERIA_CLEARED = new PropertyName(
            "criteriaCleared");

    public static final IWidget.IPropertyName PROPERTY_SELECTIONS_STACK = new PropertyName(
            "selectionsStack");

    public static final IWidget.IPropertyName PROPERTY_CONTAINER = new PropertyName(
            "container");

    public static final IWidget.IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName(
            "activePane");

    /**
     * Holds saved IEntrySelection objects. The bottom one is the base selection from resetStack,
     * and each search with results adds one on top. This same Stack instance is the value of
     * PROPERTY_SELECTIONS_STACK.
     */
    private Stack m_stackSelections = new Stack();

    /**
     * Filled by addCriteria. Because it is a HashSet, a criterion equal to one already present is
     * stored once, and iteration order is unspecified; that order is also the order in which
     * non-node criteria append SQL.
     */
    private HashSet m_hsCriteria = new HashSet();

    private IEntry m_dummySearchEntry = null;

    /**
     * Incremented by each clearSearch, so every clear publishes a new value for
     * PROPERTY_CRITERIA_CLEARED.
     */
    private int m_nCriteriaCleared = 0;

    private boolean m_bDescending = false;

    /**
     * -1 means pushSelection sets no sort parameters.
     */
    private int m_sortNodeId = -1;

    private int m_nResultPane = 1;

    /**
     * Index into m_stackSelections to intersect the next search with; 0 is the base selection. A
     * negative or too-large index skips the intersection.
     */
    private int m_nIntersectWith = 0;

    /**
     * Stays -1 until PROPERTY_ACTIVE_PANE is set.
     */
    private int m_iActivePane = -1;

    // keep track of the state of this widget
    private boolean m_bInitializedWorkflowSelection = false;

    protected abstract IWorkEntryList
        buildWorkList()
            throws AustinException;
    
    protected abstract IWorkEntryList buildWorkList(IEntrySelection  entrySelection,
    		IEntryIdSource   filter) throws AustinException;

    
    protected abstract IEntry
        buildSearchEntry()
            throws AustinException;

    protected abstract IEntrySelection
        buildBaseSelection()
            throws AustinException;

    protected abstract IEntrySelection
        buildSelectionToSave(
            IWorkEntryList wrkLst)
                throws AustinException;

    public IWorkEntryList
        pushSelection(
            IEntrySelection entrySelection)
                throws AustinException
    {
        // Uses the selection's own name, descending order and no sort node.
        return pushSelection(entrySelection, entrySelection.getName(), true, -1);
    }

    public IWorkEntryList pushSelection(IEntrySelection entrySelection,
            boolean descending,
            int     sortNodeId)
                throws AustinException
    {
        return pushSelection(entrySelection, entrySelection.getName(), descending, sortNodeId);
    }

    public IWorkEntryList
        pushSelection(
            IEntrySelection entrySelection,
            String          name)
                throws AustinException
    {
        return pushSelection(entrySelection, name, true, -1);
    }

    public IWorkEntryList pushSelection(IEntrySelection entrySelection,
            String                  name,
            boolean                 descending,
            int                     sortNodeId)
    		throws AustinException {
    	IEntryIdSource wlistTarget = entrySelection.getEntryIdSource();
    	// -1 leaves the id source unsorted. Any other negative id still sets sort parameters, but
    	// with a null database type, because the node type is only looked up for ids >= 0.
    	if (sortNodeId != -1) {
    		// check node type
    		wlistTarget.setSortParameters(sortNodeId,
    				sortNodeId >= 0 ? AttrValue.getDbTypeFor(Node.getNodeTypeById(m_ctx, sortNodeId)) : null,
    				descending?SortingOrderEnum.DESCENDING_ENUM: SortingOrderEnum.ASCENDING_ENUM);
    	}

    	// The work list is built first so that its size can go into the saved selection's name.
    	IWorkEntryList           wkLst           = buildWorkList(entrySelection, wlistTarget);
        IEntrySelection          entrySelToSave  = buildSelectionToSave(wkLst);
        // For example, the name "Search" with 12 entries becomes "Search[12]"; an empty list
        // leaves the name unchanged.
        entrySelToSave.setName(name + (wkLst.size() > 0 ? ("["
                + wkLst.size() + "]") : ""));

        m_stackSelections.push(entrySelToSave);
        // The value is always the same Stack object, so the FORCE flag is what makes the change be
        // signalled.
        setProperty(PROPERTY_SELECTIONS_STACK, // propertyName
                (Object) m_stackSelections, // propertyValue
                    IWidget.FORCE); // forceEvent

        return wkLst;
    }   
    
    public void
        setWorkListOnWorkListHolder(
            IWorkEntryList wrkLst)
    {
        getWorkListHolder().setProperty(
            WorkListHolder.PROPERTY_WORKLIST, // propertyName
                (Object) wrkLst); // propertyValue
    }

    public IContainer
        getContainer()
    {
        return (IContainer) getProperty(PROPERTY_CONTAINER);
    }

    /**
     * Criteria that are not included stay in the set but are not counted here.
     */
    public int countCriteria() {
        int iActiveCriteria = 0;
        for (Iterator it = m_hsCriteria.iterator(); it.hasNext();) {
            if (((AbstractEntrySearchCriteria) it.next()).isIncluded()) {
                iActiveCriteria += 1;
            }
        }
        return iActiveCriteria;
    }

    /**
     * Returns the live set, so changes made by the caller affect later searches.
     */
    public HashSet getCriteriaSet() {
        return this.m_hsCriteria;
    }

    public void
        addCriteria(
            AbstractEntrySearchCriteria newObj)
                throws AustinException
    {
        m_hsCriteria.add(newObj);
    }

    public void
        setDirection(
        	boolean descending)
    {
        m_bDescending = descending;
    }

    public void
        setSortNodeId(
            int nodeId)
    {
        m_sortNodeId = nodeId;
    }

    public void
        setResultPane(
            int nResultPane)
    {
        m_nResultPane = nResultPane;
    }

    public void
        setIntersect(
            int nIntersect)
    {
        m_nIntersectWith = nIntersect;
    }

    public int
        runSearch()
            throws AustinException
    {
        // Returns 0 without touching the stack when there is no container or no criteria are
        // registered at all, even if some registered criteria are excluded.
        if (null == getContainer() || m_hsCriteria.size() == 0)
        {
            return 0;
        }
        
        IEntrySelection newSelection = null;

        // take care of intersect
        if (m_nIntersectWith >= 0 && m_nIntersectWith < m_stackSelections.size())
        {
            while (m_nIntersectWith < m_stackSelections.size() - 1)
            {
                m_stackSelections.pop();
            }

            newSelection  = new CompositeEntrySelection(m_ctx, 
                                         (IEntrySelection) m_stackSelections.peek(),
                                         buildSelectionForAllConstraints()
                                         );
        }

		// small hack to take care of organization catalog
		boolean organizationCatalog = false;
		if (getContainer() instanceof ICatalog) {
			organizationCatalog = ((ICatalog) getContainer())
					.getCatalogTypeEnum() == CatalogTypeEnum.ORGANIZATION_ENUM;
		}

		// small hack to take care of authorization
		if (!m_ctx.getSecurityContext().hasAccessToObjectActionForUser(
				m_ctx.getSecurityContext().getUserId(),
				m_ctx.getCompanyId(),
				ObjectActionInfo.Catalog__view_items,
				getContainer().getObjectGroupId())) {
			// This branch runs when the user lacks view-items access on the container's object
			// group. Catalogs get an item security subquery and category trees a category one;
			// organizationCatalog only reaches the category query. The result is combined with any
			// selection built above.
			SQLEntrySelection catEntrySel = null;
			if (getContainer().getContainerType() == ContainerTypeEnum.CATALOG_ENUM) {
				catEntrySel = new SQLEntrySelection(
						m_ctx,
						getContainer(),
						TrigoTreeView.getSecuritySubQueryForItems(
								m_ctx,
								getContainer().getId(),
								Checks.CATEGORY_TREE_ID_DEFAULT_VALUE,
								getContainer().getVersionId()));
			}

			if (getContainer().getContainerType() == ContainerTypeEnum.CATEGORY_TREE_ENUM) {
				catEntrySel = new SQLEntrySelection(
						m_ctx,
						getContainer(),
						TrigoTreeView
								.getSecuritySubQueryForCategories(
										m_ctx,
										Checks.CATALOG_ID_DEFAULT_VALUE,
										getContainer().getId(),
										getContainer().getVersionId(),
										organizationCatalog));
			}

			newSelection = new CompositeEntrySelection(m_ctx,
					newSelection, catEntrySel);
		}

        // No selection is built when the intersect index was out of range and the access check
        // passed.
        if (null == newSelection)
        {
            return 0;
        }

        // The result size is read before anything is pushed. An empty result leaves the stack and
        // the shown work list unchanged but still returns 0.
        int nResultCount  = newSelection.getEntryIdSource().size();
        if (nResultCount > 0)
        {
            IWorkEntryList wrkLst = pushSelection(newSelection,
                            m_ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH).toString(),
                            m_bDescending,
                            m_sortNodeId
                            );
            setWorkListOnWorkListHolder(wrkLst);

            // Switches the work list holder to the configured result pane, which is 1 unless
            // setResultPane changed it.
            getWorkListHolder().setProperty(WorkListHolder.PROPERTY_ACTIVE_PANE, m_nResultPane);
        }

        return nResultCount;
    }

    public IEntry
        getDummySearchEntry()
    {
        return m_dummySearchEntry;
    }

    public void
        clearSearch()
            throws AustinException
    {
    	// Dropping the entry makes updateSearchEntry build a fresh one through buildSearchEntry.
    	m_dummySearchEntry = null;    	
        for (Iterator it = m_hsCriteria.iterator(); it.hasNext(); )
        {
            ((AbstractEntrySearchCriteria) it.next()).clear();
        }

        updateSearchEntry();
        notifyCriteriaCleared();
    }

    private void
        notifyCriteriaCleared()
    {
        // The pre-increment means the first clear publishes 1, after _init published 0.
        setProperty(PROPERTY_CRITERIA_CLEARED, // propertyName
                (Object) new Integer(++m_nCriteriaCleared) // propertyValue
                );
    }


    protected void _init()
    throws Exception
    {
        super._init();

        // The container starts out null and is later pulled from the work list holder, which
        // triggers resetStack through _setProperty.
        setProperty(PROPERTY_CONTAINER, null);
        setProperty(WorkEntryHolder.PROPERTY_WORKENTRY, new WorkEntry());
        setProperty(WorkEntryHolder.PROPERTY_SEARCH_MODE, true);
        setProperty(PROPERTY_SELECTIONS_STACK,
                    (Object) m_stackSelections
                    );

        // The initial counter value 0 is stored with the CANCEL flag.
        setProperty(PROPERTY_CRITERIA_CLEARED,
                    (Object) new Integer(m_nCriteriaCleared),
                    IWidget.CANCEL
                    );

        // Container and active pane are taken from the work list holder widget's matching
        // properties.
        pullPropertyFromWidget(PROPERTY_CONTAINER, 
                WorkEntryHolder.PROPERTY_WORKLIST_HOLDER,
                WorkListHolder.PROPERTY_CONTAINER);

        pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, 
                WorkEntryHolder.PROPERTY_WORKLIST_HOLDER,
                WorkListHolder.PROPERTY_ACTIVE_PANE);
    }

    protected void 
        _setProperty(
            IWidget.IPropertyName   propertyName,
            Object                  propertyValue,
            IWidget.ISetPropertyFlag   flag
            ) throws Exception
    {
        // The superclass stores the value first, so getContainer and getSearchView already return
        // the new value below.
        super._setProperty(propertyName, propertyValue, flag);

        if (propertyName.equals(PROPERTY_CONTAINER))
        {
            // A new container makes the saved selections meaningless, so the stack restarts from
            // the base selection.
            resetStack();
            if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE)
            {
                updateSearchEntry();
            }
        }
        else if (propertyName.equals(WorkEntryHolder.PROPERTY_SEARCH_VIEW))
        {
            // A different view needs a new dummy entry, which is built on the next update.
            m_dummySearchEntry = null;

            if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE)
            {
                updateSearchEntry();
            }
        }
        else if (propertyName.equals(PROPERTY_ACTIVE_PANE))
        {
            // Remembered so that container and view changes only rebuild the entry while the rich
            // search pane is shown.
            m_iActivePane = extractInt(propertyValue);

            if (m_iActivePane == WorkListHolder.RICH_SEARCH_PANE)
            {
                updateSearchEntry();
            }
        }
    }

    private void
        updateSearchEntry()
            throws AustinException
    {
        // Does nothing until both the search view and the container are known.
        if (getSearchView() == null || getContainer() == null)
        {
            return;
        }

        if (null == m_dummySearchEntry)
        {
            m_dummySearchEntry = buildSearchEntry();
            // Every attribute of the new entry is enabled so that any attribute can be used as a
            // search value.
            m_dummySearchEntry.setEnabledForAllAttributes(true);
        }

        ICtgView curView = getSearchView();

        // For non-system views, each update resets the catalog-specific attribute values on the
        // entry to an empty string, including on an entry that is being reused.
        if (!curView.isSystemView())
        {
            String[]    catSpecAttribPaths = curView.getCatSpecAttribPaths();
            int[]       catSpecAttribIds   = curView.getCatSpecAttribIds();
            
            // reset the catalog specific attributes on the search entry
            if (catSpecAttribPaths != null && catSpecAttribPaths.length > 0)
            {
                for (int j = 0; j < catSpecAttribPaths.length; j++)
                {
                    AttrPath ap = new AttrPath(m_ctx, catSpecAttribPaths[j]);
                    m_dummySearchEntry.setAttributeValueUsingPath(ap.getAttrPath(), "");
                }
            }
        }

        // The entry is placed in the work entry and also published as PROPERTY_ENTRY with FORCE.
        getWorkEntry().setEntry(m_dummySearchEntry);
        setProperty(WorkEntryHolder.PROPERTY_ENTRY, // propertyName
                (Object) m_dummySearchEntry, // propertyValue
                FORCE);                  
    }

    public void
        resetStack()
            throws AustinException
    {
        // Afterwards the work list holder shows the unfiltered buildWorkList result and the stack
        // holds only the base selection, which is index 0 for intersection.
        AbstractWidget  wkLstHolder = getWorkListHolder();
        m_stackSelections.clear();
        wkLstHolder.setProperty(WorkListHolder.PROPERTY_WORKLIST, // propertyName
                (Object) buildWorkList()); // propertyValue
        IEntrySelection entrySelToSave  = buildBaseSelection();
        m_stackSelections.push(entrySelToSave);
        setProperty(PROPERTY_SELECTIONS_STACK, // propertyName
                    (Object) m_stackSelections, // propertyValue
                    IWidget.FORCE); // forceEvent
    }

    private IEntrySelection
        buildSelectionForBasicConstraints()
            throws AustinException
    {
        int found = 1;

        SearchByExampleBuilder serachBuilder = new SearchByExampleBuilder(
                                                        m_ctx,
                                                        getContainer()
                                                        );

        // Only included NodeSearchCriteria contribute here, each through its getASP constraint;
        // other criteria are handled by buildSelectionForAllConstraints.
        for (Iterator it = m_hsCriteria.iterator(); it.hasNext(); )
        {
            AbstractSearchCriteria c = (AbstractEntrySearchCriteria) it.next();

            if (!c.isIncluded() || !(c instanceof NodeSearchCriteria))
            {
                continue;
            }

            serachBuilder.addSearchConstraint(((NodeSearchCriteria) c).getASP());
        }

        IEntrySelection retVal = null;
        // Returns null when no node constraint was added.
        if (serachBuilder.countConstraints() > 0)
        {
            retVal = serachBuilder.buildEntrySelection();
        }

        return retVal;
    }

    private IEntrySelection
        buildSelectionForAllConstraints()
            throws AustinException
    {
        // Starts from the node-constraint selection. If no other criterion is included, that
        // selection is returned unchanged, which may be null.
        IEntrySelection idsSelectBasicContraints = buildSelectionForBasicConstraints();
        IEntrySelection idsSelect = idsSelectBasicContraints;
        // collect the included criteria that are not node criteria
        ArrayList alCriteria = new ArrayList();
        for (Iterator it = m_hsCriteria.iterator(); it.hasNext(); )
        {
            AbstractSearchCriteria c = (AbstractEntrySearchCriteria) it.next();
            if (c.isIncluded() && !(c instanceof NodeSearchCriteria))
            {
                alCriteria.add(c);
            }
        }

        if (alCriteria.size() > 0)
        {
            StringBuffer sQry = new StringBuffer();
            // The query is the node selection's SQL, or an empty string if there is none, followed
            // by what each non-node criterion appends. For example, one node criterion and two
            // text criteria yield the node SQL plus two appended fragments.
            sQry.append((idsSelectBasicContraints != null)
                        ? idsSelectBasicContraints.toSql(false)
                        : "");
            for (int i = 0; i < alCriteria.size(); i++)
            {
                ((AbstractEntrySearchCriteria) alCriteria.get(i)).appendToQuery(sQry);
            }
            idsSelect = new SQLEntrySelection(
                m_ctx,
                getContainer(),
                sQry.toString()
                );
        }

        return idsSelect;
    }
}
