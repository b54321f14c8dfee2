/*
 * Supplies item ids for an entry selection one range at a time, and counts the whole selection.
 * getIds runs the selection's own SQL when no sort order is set. Otherwise it builds a
 * create-table part and a select part from SQLConstJava templates that order ids by one
 * attribute's value; the node id, node type and sort order are inherited. size runs the count form
 * of the selection SQL once and caches the result.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.AbstractEntryIdSource;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntrySelection;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.SQLConstJava;
import common.util.StringUtils;

class ItemSelectionIdSource extends AbstractEntryIdSource
{

	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(ItemSelectionIdSource.class.getName());

	/**
	 * -1 means not yet counted. Once set, the count is reused by every later size() call on this
	 * instance.
	 */
	private int _size = -1;

	private IEntrySelection _selection;


	ItemSelectionIdSource(AustinContext ctx, IEntrySelection selection)
	{
		super(ctx, selection.getContainer());
		this._selection = selection;
	}


	public int[] getIds(int startIx, int stopIx) throws AustinException
	{
		String cl = _selection.toSql(false);
		logger.debug(" ItemSelectionIdSource::selection_sql -> " + cl);

		// A null selection SQL means there is nothing to select, so an empty array is returned
		// without querying.
		if (null == cl) { return new int[0]; }

        //Sort on this ID orders the outer query.
        boolean query_has_order_by_clause = ( _sortOrder != SortingOrderEnum.UNDEFINED_ENUM );
        
        
       
        IQuery idQuery = null;
        if( query_has_order_by_clause )
        {
            // The value column is chosen by the sort attribute's database type.
            String col = AttrValue.getColumnNameForType(_nodeType);
            String query_inner_clause = "";
            // An entire-catalog selection needs no id filter. Any other selection limits the
            // sorted rows to ids returned by its own SQL.
            if( !SelectionTypeEnum.ENTIRECATALOG_ENUM.db.equals( _selection.getType() ) )
                query_inner_clause = "         AND itm_id IN ( "+cl+" ) ";

            // The temporary table name is built from the selection's hash code.
            String avpuTable = "TEMP_"+_selection.hashCode();

            String createTable = 
           SQLConstJava.getIdsItemSelectionIdSourceTopWithClause(col, 
            _nodeId, _selection.getCompanyId(), _selection.getContainer().getId(), _selection.getVersionId(), query_inner_clause,
            AttrValue.getDbNullValueForType(_nodeType) , avpuTable, _selection.getTopWithClause());
            
            
            String selectFrom = 
            SQLConstJava.getIdsItemSelectionIdSource(col, 
            _nodeId, _selection.getCompanyId(), _selection.getContainer().getId(), _selection.getVersionId(), query_inner_clause,
            AttrValue.getDbNullValueForType(_nodeType) ,
             cl, ( _nodeType == DbTypeEnum.VARCHAR2_ENUM ? "UPPER(value)" : "value" ), 
             ( _sortOrder == SortingOrderEnum.DESCENDING_ENUM ? " DESC " : "" ) );
                  
                  
            // The startIx and stopIx range is passed to the query, so only that slice of the
            // sorted ids comes back.
            idQuery = _ctx.getDBContext().newQuery( createTable, selectFrom, startIx, stopIx );

	       	logger.debug(" ItemSelectionIdSource::Search Query -> " + idQuery);
            int[] ids = (int[]) idQuery.execute(Int1DProcessor.inst(true));
              return ids;


        }
        else {
	        // Unsorted path: the selection's top-with clause and SQL are run as given, limited to
	        // the same range.
	        idQuery = 
	            _ctx.getDBContext().newQuery
	            (
	                _selection.getTopWithClause(),
	                cl,
	                startIx, stopIx
	            );
	       	logger.debug(" ItemSelectionIdSource::Search Query -> " + idQuery);
            int[] ids = (int[]) idQuery.execute(Int1DProcessor.inst(true));
            return ids;
        }
	}


	public int size() throws AustinException
	{
		if (_size == -1)
		{
			String countSql = _selection.toSql(true);
			String cl = (null == countSql) ? null : new StringBuffer()
            .append( _selection.getTopWithClause() )
            .append( countSql ).toString();

			logger.debug(
				" ItemSelectionIdSource::Count query - [ " + cl + " ] ");

			// A null count SQL returns 0 without caching, so the next call asks the selection
			// again.
			if (null == cl) { return 0; }

			// The count query returns a single column, so [0][0] holds the count.
			_size = Integer.parseInt(
				StringUtils.checkString(_ctx.getDBContext().executeQuery(cl)[0][0], "0"));

		}
		return _size;
	}

}
