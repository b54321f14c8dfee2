/*
 * Provides the catalog-item variant of a search entry holder, whose container is taken to be an
 * ICatalog. It builds a blank item as the search template and item work lists over that container,
 * and it freezes a result list into a static selection. The base selection is either one workflow
 * step of a collaboration area or the whole catalog.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.EntireCatalogEntrySelection;
import com.ibm.ccd.content.common.EntireWorkflowStepItemSelection;
import com.ibm.ccd.content.common.ItemWorkEntryList;
import com.ibm.ccd.content.common.StaticItemSelection;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.error.AustinException;
import common.logger.Logger;

public class SearchItemHolder extends SearchEntryHolder
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(SearchItemHolder.class.getName());

    protected IEntry buildSearchEntry() throws AustinException
    {
        // The container is cast to ICatalog, and a new item from it serves as the entry that
        // search criteria are entered into.
        ICatalog catalog = (ICatalog) getContainer();
        return catalog.newItem();
    }

    protected IWorkEntryList buildWorkList()
    {
        return new ItemWorkEntryList(m_ctx, getContainer());
    }

    protected IWorkEntryList buildWorkList(IEntrySelection selec, IEntryIdSource entryIdSource) throws AustinException
    {
        // The list covers this container and takes its entries from the given ID source.
        return new ItemWorkEntryList(m_ctx, getContainer(), entryIdSource);
    }

    protected IEntrySelection buildSelectionToSave(IWorkEntryList list) throws AustinException
    {
        // The list's current entry IDs are copied into a static selection, so the saved selection
        // is a fixed set of items.
        StaticItemSelection copiedSelection = new StaticItemSelection(m_ctx, (ICatalog) getContainer());
        copiedSelection.addItemIds(list.getEntryIds());
        return copiedSelection;
    }

    protected IEntrySelection buildBaseSelection() throws AustinException
    {
        WorkListHolder wlh = getWorkListHolder();

        // Under a workflow work list holder, the search is scoped to that holder's collaboration
        // area and workflow step; otherwise it covers the entire catalog.
        if (wlh instanceof WorkflowWorkListHolder)
        {
            return new EntireWorkflowStepItemSelection(m_ctx, ((WorkflowWorkListHolder) wlh).getCollaborationArea(),
                    ((WorkflowWorkListHolder) wlh).getWorkflowStep());
        }
        else
        {
            return new EntireCatalogEntrySelection(m_ctx, (ICatalog) getContainer());
        }
    }

}
