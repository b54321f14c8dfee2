package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntryIdSource;

import common.context.AustinContext;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;

/**
 * Base id source for the entries of a container, with optional sorting by a node.
 * 
 */
public abstract class AbstractEntryIdSource extends AbstractIdSource 
    implements IEntryIdSource
{
    public static final String copyright = "Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * The container from which the entries should be retrieved.
     */
    protected IContainer _container;
    
    /**
     * The node type used for sorting.
     */
    protected DbTypeEnum _nodeType = DbTypeEnum.INVALID_TYPE_ENUM;
    
    /**
     * The node id used for sorting.
     */
    protected int _nodeId = -1;
    
    /**
     * Set sort parameters
     * 
     * @param nodeId int
     * @param nodeType DbTypeEnum
     * @param sortingOrder SortingOrderEnum
     * @return void
     */
    public void setSortParameters
    (
            int nodeId,
            DbTypeEnum nodeType,
            SortingOrderEnum sortingOrder
    )
    {
        // Both node fields are set before the parent call, so they already hold the new values
        // while the parent stores the sort order.
        _nodeType = nodeType;
        _nodeId = nodeId;
        // The parent stores the sort node as a string, so the int id is converted; for example,
        // node 42 becomes "42" and the default -1 becomes "-1".
        super.setSortParameters(_nodeId + "", sortingOrder);
    }
    /**
     * Get sorting order
     * @return SortingOrderEnum
     */
    public SortingOrderEnum getSortingOrder()
    {
        return _sortOrder;
    }
    
    /**
     * Get sorting node ID
     * @return int
     */
    public int getSortingNodeId()
    {
        return _nodeId;
    }
    
    /**
     * Constructor.
     * 
     * @param ctx
     *            AustinContext
     * @param container
     *            IContainer
     */
    public AbstractEntryIdSource(
            AustinContext ctx,          
            IContainer container
    )
    {
        super(ctx);

        // The container may be null, because the constructor does not check it.
        _container = container;
    }
    
    /**
     * @returns The container from which the entry ids will be retrieved.
     */
    public IContainer getContainer()
    {
        return _container;
    }
    
    /**
     * @returns true if a sort order is defined, false otherwise.
     */
    public boolean isSortOrderDefined()
    {
        // A source counts as sorted only once setSortParameters has been given a defined order; a
        // node id alone does not make it sorted.
        return _sortOrder != SortingOrderEnum.UNDEFINED_ENUM;
    }
    
    /**
     * @return The number of entry ids available.
     */
    public abstract int size() throws AustinException;

    /**
     * Return a continuous list of ids within the range specified.
     * The first position to be retrieved starts at 0 up to size()-1.
     * 
     * @param start The starting position to get (inclusive).
     * @param end The last position to get (exclusive).
     * @return An array of ids.
     */
    public abstract int[] getIds(int start, int end) throws AustinException;

    /**
     * Return all ids available.
     * 
     * @return An array of ids.
     */
    public int[] getIds() throws AustinException
    {   
        // Positions run from 0 (inclusive) to size() (exclusive), so this asks for every id; if
        // size() is 0 the range is empty.
        return getIds(0, size());
    }
}
