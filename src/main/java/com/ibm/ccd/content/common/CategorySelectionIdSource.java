/*
 * Supplies pages of entry ids for an IEntrySelection whose container is used as a category tree,
 * optionally sorted. getIds takes the selection's id SQL. With no sort order, it runs that SQL
 * behind the selection's top WITH clause. With a sort order, buildSortedQuery picks a query by
 * _nodeId: -104 sorts by the LEVEL attribute, -101 by full name path, and any nonnegative id by
 * that node's value; other ids leave the query unsorted. size counts the rows once and caches the
 * count. The sort fields come from AbstractEntryIdSource.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.AbstractEntryIdSource;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntrySelection;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.SQLConstJava;
import common.util.StringUtils;

/**
 * Supplies the ids of the entries of a selection, optionally sorted.
 * 
 */
class CategorySelectionIdSource extends AbstractEntryIdSource
{
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static Logger logger = Logger.getLogger(CategorySelectionIdSource.class.getName());
  
  private int _size = -1;
  private IEntrySelection _selection;
  
  /**
   * @param ctx
   * @param selection
   */
  
  CategorySelectionIdSource( AustinContext ctx, IEntrySelection selection)
  {
    // The base class is given the selection's container; the queries below read that container's
    // id and version.
    super(ctx, selection.getContainer());
    
    _selection= selection;
  }
  
	public int[] getIds(int startRow, int endRow)
		throws AustinException
	{
    // false asks for the id query; size passes true to get the count query instead.
    String idQuery = _selection.toSql(false);
    
    // A selection with no SQL yields an empty array without a database call.
    if( null == idQuery )
      return new int[]{};
    
    boolean hasSort = ( _sortOrder != SortingOrderEnum.UNDEFINED_ENUM) ? true : false;  
    
    int[] res;
    
    if( hasSort )
    {
      String[] s = buildSortedQuery( idQuery );
      // s[0] is the WITH part and s[1] the query body; both are run together for the requested row
      // range.
      res = (int[]) _ctx.getDBContext().newQuery( s[0], s[1], startRow, endRow ).execute(Int1DProcessor.inst(true));
    }
    else
    {
      res = (int[]) _ctx.getDBContext().newQuery( _selection.getTopWithClause(), 
                                                  idQuery, startRow, endRow).execute(Int1DProcessor.inst(true));
    }
    
		return res;
	}

	public int size() throws AustinException
	{
		if (_size == -1)
		{
			// The count SQL is checked before the WITH clause is joined, so a null toSql
			// returns zero without touching the database.
			String countSql = _selection.toSql( true );
			if( null == countSql )
			  return 0;
			String q = _selection.getTopWithClause() +
                 countSql;
			logger.debug( " CategorySelectionIdSource::size Query ->  "+
			              q );
			                        
			if( null == q )
			  return 0;
			
			// The count comes from the first cell of the first row.
			String s = _ctx.getDBContext().executeQuery(q)[0][0];			
			// Only a count read from the database is cached; the early return of 0 for a null
			// count SQL leaves _size at -1, so the next call asks the selection again.
			_size = Integer.parseInt( StringUtils.checkString( s, "0" ));
  	}  
		return _size;
	}
  
  public String[] buildSortedQuery( String idQuery )
    throws AustinException
  {
    String[] strs = new String[2];
    
    // By default the selection's WITH clause and the unsorted id query are kept; only a sort by
    // node replaces both parts.
    strs[0] = _selection.getTopWithClause();
    strs[1] = idQuery;
    /*
     * Sort on LEVEL (-104), NAME_PATH (-101) or on a NODE
     */
    if( _nodeId == -104 )
      strs[1] = buildQuerySortedByLevel( idQuery );
    else if( _nodeId == -101 )
      strs[1] = buildQuerySortedByNamePath( idQuery );
    else if( _nodeId >= 0 )
       strs = buildQuerySortedByNode( idQuery );
    
    return strs;
  }
	
	/**
	 * Pairs each selected category id with its full path in the container's tree at the current
	 * version. The container id is used both as the category container and as the path table's
	 * tree id. When a category has several full paths, the correlated MIN keeps the lowest one, so
	 * each id is listed with one path. Rows are ordered case-insensitively, with DESC appended for
	 * a descending order.
	 */
	public String buildQuerySortedByNamePath( String idQuery )
	  throws AustinException
	{
    return "\n SELECT CAT_ID AS id, CFP_FULL_PATH AS value"+
           "\n FROM TCTG_CAT_CATEGORY, TCTG_CFP_CAT_FULL_PATHS cfp1"+
           "\n WHERE CAT_CONTAINER_ID = "+_selection.getContainer().getId()+
           "\n"+
           " AND   CAT_VERSION_ID <= "+_selection.getContainer().getVersionId()+
           "\n"+
           " AND   CAT_NEXT_VERSION_ID >= "+_selection.getContainer().getVersionId()+
           "\n"+
           " AND   CFP_CAT_TREE_ID = "+_selection.getContainer().getId()+
           "\n"+
           " AND   CFP_VERSION_ID <= "+_selection.getContainer().getVersionId()+
           "\n"+
           " AND   CFP_NEXT_VERSION_ID >= "+_selection.getContainer().getVersionId()+
           "\n"+
           " AND   CAT_ID = CFP_CATEGORY_ID"+
           "\n"+
           " AND   CFP_FULL_PATH_TYPE = 'PATH_FULL_PATH'"+
           "\n"+
           " AND   CAT_ID IN ("+idQuery+")"+
           "\n"+
           " AND   CFP_FULL_PATH ="+
           "\n"+
           " ( SELECT MIN(CFP_FULL_PATH)"+
           "\n"+
           "   FROM TCTG_CFP_CAT_FULL_PATHS cfp2"+
           "\n"+
           "   WHERE cfp1.CFP_CATEGORY_ID = cfp2.CFP_CATEGORY_ID"+
           "\n"+
           "   AND   cfp2.CFP_CAT_TREE_ID = "+_selection.getContainer().getId()+
           "\n"+
           "   AND   cfp2.CFP_VERSION_ID <= "+_selection.getContainer().getVersionId()+
           "\n"+
           "   AND   cfp2.CFP_NEXT_VERSION_ID >= "+_selection.getContainer().getVersionId()+
           "\n"+
           "   AND   cfp2.CFP_FULL_PATH_TYPE = 'PATH_FULL_PATH' )"+
           "\n"+
           " ORDER BY UPPER(CFP_FULL_PATH)"+
           "\n"+ ( (_sortOrder == SortingOrderEnum.DESCENDING_ENUM) ? " DESC " : "" );
	  
	}
	
	/**
	 * Works like the name-path query, but uses the category's LEVEL system attribute in place of
	 * the full path. The MIN subquery picks one LEVEL value per category, and the order is by the
	 * upper-cased value.
	 */
	public String buildQuerySortedByLevel( String idQuery )
	  throws AustinException
	{
    return "\n SELECT CAT_ID AS id, CSA_VALUE AS value"+
           "\n FROM TCTG_CAT_CATEGORY, TCTG_CSA_CAT_SYS_ATTR csa1"+
           "\n WHERE CAT_CONTAINER_ID = "+_selection.getContainer().getId()+
           "\n"+
           " AND   CAT_VERSION_ID <= "+_selection.getContainer().getVersionId()+
           "\n"+
           " AND   CAT_NEXT_VERSION_ID >= "+_selection.getContainer().getVersionId()+
           "\n"+
           " AND   CSA_CAT_TREE_ID = "+_selection.getContainer().getId()+
           "\n"+
           " AND   CSA_VERSION_ID <= "+_selection.getContainer().getVersionId()+
           "\n"+
           " AND   CSA_NEXT_VERSION_ID >= "+_selection.getContainer().getVersionId()+
           "\n"+
           " AND   CAT_ID = CSA_CATEGORY_ID"+
           "\n"+
           " AND   CSA_NAME = 'LEVEL'"+
           "\n"+
           " AND   CAT_ID IN ("+idQuery+")"+
           "\n"+
           " AND   CSA_VALUE ="+
           "\n"+
           " ( SELECT MIN(CSA_VALUE)"+
           "\n"+
           "   FROM TCTG_CSA_CAT_SYS_ATTR csa2"+
           "\n"+
           "   WHERE csa1.CSA_CATEGORY_ID = csa2.CSA_CATEGORY_ID"+
           "\n"+
           "   AND   csa2.CSA_CAT_TREE_ID = "+_selection.getContainer().getId()+
           "\n"+
           "   AND   csa2.CSA_VERSION_ID <= "+_selection.getContainer().getVersionId()+
           "\n"+
           "   AND   csa2.CSA_NEXT_VERSION_ID >= "+_selection.getContainer().getVersionId()+
           "\n"+
           "   AND   csa2.CSA_NAME = 'LEVEL')"+
           "\n"+
           " ORDER BY UPPER(CSA_VALUE)"+
           "\n"+ ( (_sortOrder == SortingOrderEnum.DESCENDING_ENUM) ? " DESC " : "" );
	}
	
	/**
	 * Both parts come from SQLConstJava templates, with the value column chosen for the node's
	 * type within the category tree. The WITH part wraps the selection's own WITH clause under a
	 * name built from "TEMP_" and this selection's hash code. Items are filtered unless the
	 * selection's type is the whole category tree. For the query body, VARCHAR2 values are
	 * upper-cased, and DESC is added for a descending order.
	 */
	public String[] buildQuerySortedByNode( String idQuery )
	  throws AustinException
	{
    String[] strs = new String[2];
          
    strs[0] = SQLConstJava.getQueryCatSelIdSrcSortedByNodeTopWithClause( 
                                                      AttrValue.getColumnNameForType( SessionBeanEnum.CATTREE_ENUM, _nodeType),
                                                      "" + _nodeId, // node id
                                                      "" + _selection.getCompanyId(), // company id
                                                      "" + _selection.getContainer().getId(), // container id
                                                      "" + _selection.getVersionId(), // version id
                                                      !SelectionTypeEnum.ENTIRECATEGORYTREE_ENUM.db.equals( _selection.getType() ), // filter items
                                                      idQuery, // idQuery
                                                      AttrValue.getDbNullValueForType( _nodeType ),
                                                      _selection.getTopWithClause(),
                                                      "TEMP_" + _selection.hashCode() );
          
    
    strs[1] = SQLConstJava.getQueryCatSelIdSrcSortedByNode( 
                                                      AttrValue.getColumnNameForType( SessionBeanEnum.CATTREE_ENUM, _nodeType ), // container column
                                                      "" + _nodeId, // node id
                                                      "" + _selection.getCompanyId(), // company id
                                                      "" + _selection.getContainer().getId(), // container id
                                                      "" + _selection.getVersionId(), // version id
                                                      !SelectionTypeEnum.ENTIRECATEGORYTREE_ENUM.db.equals( _selection.getType() ), // filter items
                                                      idQuery, // idQuery
                                                      AttrValue.getDbNullValueForType( _nodeType ),
                                                      ( _nodeType == DbTypeEnum.VARCHAR2_ENUM ) ? "UPPER(value)" : "value",
                                                      ( _sortOrder == SortingOrderEnum.DESCENDING_ENUM) ? " DESC " : ""  );
   
    
    return strs;
	}
}
