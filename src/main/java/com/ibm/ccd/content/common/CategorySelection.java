/*
 * Selects the ids of the items mapped to one category of a catalog's category tree, at the
 * catalog's current version. getSql builds that query over the item-to-category map table. When
 * the user lacks the view-items right on the catalog's object group, it also restricts the item
 * ids through a security subquery. toSql and the id source from getItemIdSource both start from
 * getSql. The id source pages the ids, can wrap the query to order it by a node value, and counts
 * the rows once before caching the count.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.AttrValue;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.db.SelectFromWhere;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.security.ObjectActionInfo;
import common.util.SQLConstJava;
import common.util.StringUtils;

/**
 *
 * Represents a selection of all Items in a Category.
 * 
 */
public class CategorySelection implements ISelection
{
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private AustinContext _ctx;
  
  private ICatalog _ctg;
  private String   _name;
  private int _catId;
  private int _ctrId;

  /** This query needs no top-level WITH clause. */
  public String _topWithClause = "\n ";
  
  /**
   * @param ctx
   * @param catalog
   * @param category
   */
  public CategorySelection( AustinContext ctx, ICatalog catalog, ICategory category )
  {
    // The tree id comes from the category's own tree, so the category passed here must belong to a
    // tree.
    this(ctx, catalog, category.getCategoryTree().getId(), category.getId());
  }
  
  /**
   * @param ctx
   * @param catalog
   * @param catalogTreeId
   * @param categoryId
   */
  public CategorySelection( AustinContext ctx, ICatalog catalog, int catalogTreeId, int categoryId )
  {
    _ctx = ctx;
    _ctg = catalog;
    
    _ctrId = catalogTreeId;
    _catId = categoryId;
  }

  public int[] getItemList() throws AustinException
  {
    throw new RuntimeException("not yet implemented");
  }
  
  /**
   * @see com.ibm.ccd.content.interfaces.ISelection#getItemSet(boolean)
   */
  
  public IItemSet getItemSet(boolean parseIt) throws AustinException
  {
    throw new RuntimeException("not yet implemented");
  }
  
	/**
	 * @see com.ibm.ccd.content.interfaces.ISelection#getItemIdSource()
	 */
	
	public ItemIdSource getItemIdSource()
	{
		return new ItemIdSource(_ctx, _ctg)
		{
			// -1 marks the count as not yet read; after the first size call, the cached value is
			// returned even if the catalog version changes later.
			private int _size = -1;
	
			public int[] getIds(int startRow, int endRow) throws AustinException
			{
        // _sortOrder, _nodeType and _nodeId are not declared in this file, so they come from
        // ItemIdSource; an undefined order skips the wrapping below.
        boolean hasSort = ( _sortOrder != SortingOrderEnum.UNDEFINED_ENUM ) ? true : false;  
                  
        // The SQL is rebuilt on every page, so the access check in getSql is run again each time.
        SelectFromWhere sfw = CategorySelection.this.getSql();
    
        _ctx.getCompanyId();
        // The minimum and maximum are both the current version, so sort values are read only as
        // they stand at that version.
        int minVersion = _ctg.getVersionId();
        int maxVersion = _ctg.getVersionId();
        String query;
    
        if( hasSort )
        {
          /*
           * Add the field to the query: 
           */
           String typeInDb = AttrValue.getColumnNameForType( _nodeType );
           String nullValue = AttrValue.getDbNullValueForType( _nodeType );
           String fromClause = sfw.getFrom();
           // The where part is prefixed with "and " so the template can append it after its own
           // conditions; it is left empty when there is none.
           String whereClause = ( sfw.getWhere() != null ) ? "and "+sfw.getWhere() : "";
           String idQuery = sfw.getQuery();
           // VARCHAR2 values are upper-cased so text sorts without regard to case.
           String ntype = ( _nodeType == DbTypeEnum.VARCHAR2_ENUM ) ? "UPPER(value)" : "value";
           String order = (_sortOrder==SortingOrderEnum.DESCENDING_ENUM ) ? " DESC " : ""; 
           
    
           // The template receives the full id query as well as its FROM and WHERE parts, plus the
           // column and null value matching the node's type.
           query = SQLConstJava.getIdsQueryItemsCategorySelection( typeInDb, fromClause, _ctg.getId(), minVersion, 
                                                              maxVersion, whereClause, nullValue, 
                                                              idQuery, _nodeId, ntype, order );
        }
        else
          query = sfw.getQuery();
        
        // Only rows startRow to endRow of the chosen query are fetched and returned as ids.
        return (int[]) _ctx.getDBContext().newQuery( query, startRow, endRow).execute(Int1DProcessor.inst(true));
			}
	
			public int size() throws AustinException
			{
				if (_size == -1)
				{ 
					String q = CategorySelection.this.getSql().getCountQuery();
					// The first cell of the count query's result is parsed, with "0" passed to
					// checkString as the fallback.
					_size = Integer.parseInt( StringUtils.checkString( _ctx.getDBContext().executeQuery(q)[0][0], "0" ));
        }
				return _size;
			}
	
		};
	}

	/**
	 * @see com.ibm.ccd.content.interfaces.ISelection#getSelection()
	 */
	
	public ISelection getSelection()
	{
		return this;
	}
	
  /**
   * 
   * @see com.ibm.ccd.content.interfaces.ISelection#toSql()
   */
  
  public String toSql() throws AustinException
  {
    return getSql().getQuery();
  }
  
 /**
   * 
   * @see com.ibm.ccd.content.interfaces.ISelection#getTopWithClause()
   */
  
  public String getTopWithClause() throws AustinException
  {
    // Callers prepend this value to the query, so a blank string leaves the SQL without a WITH
    // part.
    return _topWithClause;
  }
  /**
   * @see com.ibm.ccd.content.interfaces.ISelection#getSql()
   */
  
  public SelectFromWhere getSql()
  {
    /*
     * Visibility access control.
     */
    boolean hasAccessToObject = true;
    // The right checked is Catalog__view_items for the current user and company on the catalog's
    // object group.
    hasAccessToObject = _ctx.getSecurityContext().hasAccessToObjectActionForUser( _ctx.getSecurityContext().getUserId(),
        _ctx.getCompanyId(), ObjectActionInfo.Catalog__view_items,this.getCatalog().getObjectGroupId() );
    
    // A map row matches when its version range covers the catalog version; for example, version 5
    // matches a row with version 3 and next version 7. Without the access right, the item ids are
    // limited to the TrigoTreeView security subquery for this catalog, tree and version.
    SelectFromWhere selectFromWhere =
        new SelectFromWhere(
        "icm_item_id AS itm_id",
        "tctg_icm_item_category_map",
        "icm_company_id = "+_ctx.getCompanyId()+"\n" +
         "   AND icm_catalog_id = "+_ctg.getId()+"\n"+
         "   AND icm_cat_tree_id = "+ _ctrId+"\n" +
         "   AND icm_category_id = "+_catId+"\n" +
         "   AND icm_version_id <= "+_ctg.getVersionId()+"\n" +
         "   AND icm_next_version_id >= "+_ctg.getVersionId() +
         ( ( !hasAccessToObject ) ?
           "               AND icm_item_id in ( "+
                TrigoTreeView.getSecuritySubQueryForItems( _ctx, _ctg.getId(), _ctrId , getVersionId() ) +" ) "
                 : "" ));
        
    return selectFromWhere;
  }

  public String getType()
  {
    throw new RuntimeException("not yet implemented");
  }
  
  /**
   * @return String
   */
  
  public String getName()
  {
    // Stays null until setName is called.
    return _name;
  }
  
  /**
   * @return String
   */
  
  public String getHiddenFlag()
  {
    throw new RuntimeException("not yet implemented");
  }
  
  /**
   * @return ICatalog
   */
  
  public ICatalog getCatalog()
  {
    return _ctg;
  }
  
  /**
   * @return int
   */
  
  public int getCatalogId()
  {
    return _ctg.getId();
  }
  
  /**
   * @return int
   */
  
  public int getVersionId()
  {
    return _ctg.getVersionId();
  }
  
  /**
   * @return int
   */
  
  public int getCompanyId()
  {
    return _ctx.getCompanyId();
  }
  
  /**
   * @param name
   */
  
  public void setName( String name )
  {
    _name = name;
  }
  
  public int getId()
  {
    throw new RuntimeException("not yet implemented");
  }
  
  /**
   * @param id
   */
  
  public void setId(int id)
  {
    throw new RuntimeException("not yet implemented");
  }
  
  public void setObjectGroupId(int groupId)
  {
  }
  
  public int getObjectGroupId() throws AustinException
  {
    return -1;
  }
  
  public int delete(boolean cascadeDelete) throws AustinException
  {
    throw new RuntimeException("not yet implemented");
  }
  
  public int delete() throws AustinException
  {
    throw new RuntimeException("not yet implemented");
  }
  
  public void toDB() throws AustinException
  {
    throw new RuntimeException("not yet implemented");
  }
  
}
