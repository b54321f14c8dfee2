package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.content.interfaces.IStaticItemSelection;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.StaticEntrySelection;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntrySet;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.db.SelectFromWhere;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenCtgScaSelectedCategory;
import common.gendb.GenCtgScaSelectedCategoryTable;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSitSelectedItem;
import common.gendb.GenCtgSitSelectedItemTable;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.MultiTypeList;
import common.util.StringUtils;

import java.util.HashMap;

/**
 * A static selection made of manually chosen items and categories of a catalog.
 */
public class StaticItemSelection extends StaticEntrySelection implements IStaticItemSelection {
	public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved."+
	                                       " US Government Users Restricted Rights - Use, duplication or disclosure"+
	                                       " restricted by GSA ADP Schedule Contract with Acme Corp.";
    
	
	/**
	 * the list ot item ids that are part of this selection
	 */
	MultiTypeList 			m_item_ids			= new MultiTypeList();
	
	/**
	 * the list of category ids that are part this selection
	 */
	MultiTypeList 			m_category_ids		= new MultiTypeList();
	
	/**
	 * the category tree of this selection
	 */
	ICategoryTree m_ctr;
	
	// default constructor is not allowed
    private StaticItemSelection() {};
	
    /**
     * main constructor of this object
     */
	public StaticItemSelection(AustinContext context, ICatalog catalog, String selectionName) throws AustinException{
		// The header object is built with a placeholder name and the default id; setName then
		// stores the real name, and the id stays invalid until toDB runs.
		m_ctx = context;
		m_container = catalog;
		setDBObj(new GenCtgSelSelection(m_ctx.getCompanyId(), 
		        catalog.getId(), 
		        catalog.getVersionId(), 
		        "rule_name", 
		        Checks.SELECTION_ID_DEFAULT_VALUE, 
		        SelectionTypeEnum.STATICSELECTION_ENUM.db, 
		        catalog.getPrimaryCategoryTree().getId(), 
		        SelectionTypeEnum.VISIBLESELECTION_ENUM.db, 
		        catalog.getObjectGroupId()));
		setName(selectionName);
		// New selections use the catalog's primary category tree unless setCategoryTree is called.
		m_ctr = getCatalog().getPrimaryCategoryTree();
	}

	
	public StaticItemSelection(AustinContext context, ICatalog catalog) throws AustinException{
		// An empty name is allowed here, but toDB refuses it until a name is set.
		this(context, catalog, "");
	}
	
	/**
	 * retrieve the static selection for the given selection id
	 */
	public static StaticItemSelection getById(AustinContext context, int selection_id) throws AustinException{
		GenCtgSelSelection db_selection = GenCtgSelSelectionTable.getById(context,
				context.getCompanyId(), selection_id);
		// A missing record and a selection that is not static both raise the same not-found error.
		if(db_selection==null || !db_selection.getSelectionType().equals(SelectionTypeEnum.STATICSELECTION_ENUM.db)){
			throw new AustinException(
					context.getMessage(ResourceList.AUSTINBEANS_ERROR_STATIC_SELECTION_NOT_FOUND,
					new Object[] {""+selection_id}));
		}
		
		ICatalog catalog = context.getCatalogMgr().getCatalogByIdVersion(db_selection.getCatalogId(), db_selection.getVersionId());
		StaticItemSelection selection = new StaticItemSelection(context, catalog, db_selection.getSelectionName());

		// The constructor set the catalog's primary tree; this replaces it with the tree stored
		// for the selection.
		selection.m_ctr = selection.getCatalog().getCategoryTree(db_selection.getCatTreeId());
		
		// the items that are part of this selection
		GenCtgSitSelectedItem[] db_items = GenCtgSitSelectedItemTable.getBySelection(context, context.getCompanyId(), selection_id);
		// Either result array may be null, which is read as no rows.
		if(db_items!=null) {
			for(int i=0;i<db_items.length;i++){
				selection.addItemId(db_items[i].getItemId());
			}
		}
		
		// the categories that are part of this selection
		GenCtgScaSelectedCategory[] db_categories = GenCtgScaSelectedCategoryTable.getBySelection(context, context.getCompanyId(), selection_id);
		if(db_categories!=null) {
			for(int i=0;i<db_categories.length;i++){
				selection.addCategoryId(db_categories[i].getCategoryId());
			}
		}
		
		return selection;
	}
	

	/**
	 *	clears out the list of saved items and categories in the selection
	 */
	public void unselectEntries() {
		// Copies are iterated because removal changes the lists being walked.
		removeItemIds((MultiTypeList) m_item_ids.clone());
		removeCategoryIds((MultiTypeList) m_category_ids.clone());
	}
	
	/**
	 *	save this selection into the database in the given container and version
	 */
	public void toDB() throws AustinException{
		// An empty name cannot be saved, because an existing selection is looked up by its name
		// just below.
		if(getName().equals("")){
			throw new AustinException(
					getContext().getMessage(ResourceList.AUSTINBEANS_ERROR_STATIC_SELECTION_DUPLICATE,
					null));
		}
		
		Checks.checkSelectionId(null);
		
		// reuse the id of an existing selection with the same name
		GenCtgSelSelection[] db_profile = GenCtgSelSelectionTable.getByName(getContext(), getCompanyId(), getName());
		// When another selection already has this name, its id is taken over; if this object had
		// its own valid id, that record is deleted first so only one record keeps the name.
		if(null!=db_profile && db_profile.length>0){
			if(null!=db_profile[0] && db_profile[0].getSelectionId()!=getId()){
				if(Checks.isSelectionIdValid(getId())){
					delete(false);
				}
				setId(db_profile[0].getSelectionId());
			}
		}
		
		int selection_id;
		// An existing selection is written by deleting its header, item and category rows and
		// inserting them again under the same id; a new one takes its id from the sequence.
		if(Checks.isSelectionIdValid(getId())) {
			selection_id = getId();
			// this is an existing one
			GenCtgSelSelectionTable.delById(getContext(), getCompanyId(), selection_id);
			// Delete items from tctg_sit_selected_item
			GenCtgSitSelectedItemTable.delBySelection(getContext(), getCompanyId(), selection_id);
			// Delete categories from tctg_sca_selected_category
			GenCtgScaSelectedCategoryTable.delBySelection(getContext(), getCompanyId(), selection_id);
		}
		else {
			selection_id = GenCtgSelSelectionTable.getSequence(getContext());
		}
		
		// insert the selection record
		GenCtgSelSelection selection = 
			new GenCtgSelSelection(
				   getCompanyId(),
				   getContainerId(),
				   getVersionId(),
				   getName(),
				   selection_id,
				   getType(),
				   getCategoryTree().getId(),
				   getHiddenFlag(),
				   m_object_group_id);
	    GenCtgSelSelectionTable.insertAll(getContext(), selection);
	    // The added event is queued after the header row is inserted and before the item and
	    // category rows.
	    Enqueue.enQueueBasicSelAdded(
				getContext(),
				getContext().getMessage(ResourceList.AUSTINBEANS_INFO_BASIC_SELECTION_ADDED, null),
				getName());
	    // the items that are part of this selection
	    MultiTypeList.IteratorInt ii = m_item_ids.iteratorInt();
	    while(ii.hasNext()) {
	    	int item_id = ii.next();
	    	GenCtgSitSelectedItem db_item = new GenCtgSitSelectedItem(
	    			getCompanyId(),
	    			selection_id,
	    			getCategoryTree().getId(),
					getContainerId(),
					item_id);
	    	GenCtgSitSelectedItemTable.insert(getContext(), db_item);
	    }
	    // categories that are part this selection
	    MultiTypeList.IteratorInt ii1 = m_category_ids.iteratorInt();
	    while(ii1.hasNext()) {
	    	int category_id = ii1.next();
	    	GenCtgScaSelectedCategory db_category = new GenCtgScaSelectedCategory(
	    			getCompanyId(),
	    			selection_id,
	    			getContainerId(),
					getCategoryTree().getId(),
					category_id);
	    	GenCtgScaSelectedCategoryTable.insert(getContext(), db_category);
	    }
	    // The id is set only after all inserts, so an exception partway leaves the object with its
	    // old id.
	    setId(selection_id);
	}
	
	
	// not supported for static selections, always returns null
	public SelectFromWhere toSqlQuery() throws AustinException{
	    // Static selections give their SQL as text through toSql instead.
	    return null;
	}
	
    /**
     * Method toSql.
     * @param asItems a flag deciding wether to wrap the query in a count
     * @return the sql that returns the entry ids of this selection
     * @throws AustinException
     */
    public String toSql(boolean asItems) throws AustinException {

         // A valid id means the rows are in the database, so the SQL reads the selected ids from
         // the selection tables; otherwise the ids in memory are written into the SQL.
         if(Checks.isSelectionIdValid(getId())){
             return toSqlForSavedSelection(asItems);       
         }
         else{
             return  toSqlForUnsavedSelection(asItems);            
         }
     }

  public String _topWithClause = "\n ";
  public String getTopWithClause() throws AustinException {
        return _topWithClause; 
  }//getTopWithCaluse

		
	/**
	 * return a table with the list of entry ids as in the class
	 *  attribute value. Used in the case where the selection is not
	 *  saved in the DB
	 */
	public String toSqlForUnsavedSelection(boolean count_only) throws AustinException{
		// if the person does not have access to all the items then add a secure sub-query
		boolean doSecuritySubQuery = 
			(null==m_container) ? false : 
			                ((m_container.isCollaborationArea() ? 
								false : 
								(!m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(),
									m_ctx.getCompanyId(),
									ObjectActionInfo.Catalog__view_items,
									getCatalog().getObjectGroupId()))));
		// get the array of ids
		int[] item_ids = m_item_ids.toArrayInt();
		int number_ids = item_ids.length;

		// we will query the db chunking by this number
		final int ChunkSize = 1000;
						
		String chunked_item_ids_string = null;
		String chunked_cat_ids_string = null;
		// Ceiling division so a partial last chunk still counts, e.g. 2500 ids give 2 full chunks
		// plus 1, so 3 chunks; zero ids give zero chunks and leave the string null.
		int total_chunks = (number_ids/ChunkSize) + ( (number_ids%ChunkSize)==0 ? 0 : 1);
		for(int j=0;j<total_chunks;j++){
		  int from_index = j * ChunkSize;
		  int number_ids_this_chunk = ChunkSize;
		  // if we are at the last chunk then all the remaining ids must 
		  // be in this chunk, this number could be less than or equal to the
		  // max chunk size
		  if((total_chunks-1)==j){
			// The last chunk takes the remainder, e.g. 500 for 2500 ids, but a full 1000 when the
			// count divides evenly, so the copy never reads past the array.
			int remaining_chunk_size = number_ids%ChunkSize;
			number_ids_this_chunk = (remaining_chunk_size==0? ChunkSize : remaining_chunk_size);
		  }
		  int [] this_chunk_ids = new int [number_ids_this_chunk]; 
		  System.arraycopy(item_ids, from_index, this_chunk_ids, 0, number_ids_this_chunk);
		  // The first chunk turns null into an empty string, so a null result later means no chunk
		  // ran because the list was empty.
		  chunked_item_ids_string = null==chunked_item_ids_string ? "" : chunked_item_ids_string;
		  if(this_chunk_ids.length>0){
		  	// Each chunk keeps only items whose version range covers this selection's version, and
		  	// adds the security filter when the user may not view all catalog items.
		  	chunked_item_ids_string += 
				"\n SELECT itm_id " +
				"\n   FROM tctg_itm_item " +
				"\n  WHERE itm_id IN ( "+StringUtils.getCommaSeperatedEntryIds(this_chunk_ids) + " ) " + 
				"\n" +
				"    AND itm_version_id  <= "+getVersionId() +
				"\n" + 
				"    AND itm_next_version_id >= "+getVersionId() +
				(!doSecuritySubQuery ? "" : "               AND itm_id in ( "+ 
					  			TrigoTreeView.getSecuritySubQueryForItems(
					  							m_ctx, 
					  							getCatalog().getId(), 
					  							getCategoryTree().getId(), 
					  							getVersionId()) + " ) ");
      	  }
		  // if more than one chunk then append with union
		  chunked_item_ids_string += ( j<(total_chunks-1) ? "\n UNION " : "" );
		}
		int[] category_ids = m_category_ids.toArrayInt();
		int number_cat_ids = category_ids.length;
		// Same ceiling division as for items, so an empty category list leaves the category string
		// null.
		int total_cat_chunks = (number_cat_ids/ChunkSize) + ( (number_cat_ids%ChunkSize)==0 ? 0 : 1);
		for(int j=0;j<total_cat_chunks;j++){
			int from_index = j * ChunkSize;
			int number_ids_this_chunk = ChunkSize;
			// if we are at the last chunk then all the remaining ids must 
			// be in this chunk, this number could be less than or equal to the
			// max chunk size
			if((total_cat_chunks-1)==j){
			    int remaining_chunk_size = number_cat_ids%ChunkSize;
			    number_ids_this_chunk = (remaining_chunk_size==0? ChunkSize : remaining_chunk_size);
			}
			//Select all items of category & its sub categories
			int [] this_chunk_ids = new int [number_ids_this_chunk]; 
			System.arraycopy(category_ids, from_index, this_chunk_ids, 0, number_ids_this_chunk);
			chunked_cat_ids_string = null==chunked_cat_ids_string ? "" : chunked_cat_ids_string;
		  	// Each chunk maps its categories to their items through the item-category map, limited
		  	// to this catalog, category tree and version.
		  	if(category_ids.length>0){
		  		chunked_cat_ids_string += 
					"\n SELECT icm_item_id " +
					"\n     AS itm_id " +
					"\n   FROM tctg_icm_item_category_map " +
					"\n  WHERE icm_company_id = " + getCompanyId() +
					"\n" +
					"    AND icm_catalog_id = " + getContainerId() +
					"\n" + 
					"    AND icm_cat_tree_id = " + getCategoryTree().getId() +
					"\n" +
					
		  			"    AND icm_category_id in ( "+ 
		  				StringUtils.getCommaSeperatedEntryIds(this_chunk_ids) + " ) "+ 
					"\n" +
					"    AND icm_version_id <= "+getVersionId() +
					"\n" + 
					"    AND icm_next_version_id >= "+getVersionId() +
					(!doSecuritySubQuery ? "" : 
						"               AND icm_item_id in ( "+ 
					  		TrigoTreeView.getSecuritySubQueryForItems(
					  						m_ctx, 
					  						getContainerId(),
											getCategoryTree().getId(),
					  						getVersionId()) + " ) ");
      	  }
		  // if more than one chunk then append with union
		  chunked_cat_ids_string += ( j<(total_cat_chunks-1) ? "\n UNION " : "" );
		}
		
		// Which strings are null says which lists were non-empty; with both empty, a query that
		// can never match still gives the caller a valid statement with an itm_id column.
		if((null==chunked_item_ids_string) && (null==chunked_cat_ids_string) ){
			// if nothing was selected then return a query without rows
		  return  "SELECT itm_id " +
		     "FROM tctg_itm_item " +
		  "WHERE 0 = 1";
		} else if((null!=chunked_item_ids_string) && (null==chunked_cat_ids_string) ){
			return chunked_item_ids_string;
		} else if((null==chunked_item_ids_string) && (null!=chunked_cat_ids_string) ){
			return chunked_cat_ids_string;
		} else {
			return "SELECT itm_id FROM " +
					"(" + chunked_item_ids_string +") UNION "+
					"(" + chunked_cat_ids_string +")"; 
		}			
	}
	
	private String  toSqlForSavedSelection(boolean count_only) throws AustinException{
		// if the person does not have access to all the items then add a secure sub-query
		boolean doSecuritySubQuery = 
			(null==m_container) ? false : 
			                ((m_container.isCollaborationArea() ? 
								false : 
								(!m_ctx.getSecurityContext().hasAccessToObjectActionForUser(m_ctx.getSecurityContext().getUserId(),
									m_ctx.getCompanyId(),
									ObjectActionInfo.Catalog__view_items,
									getCatalog().getObjectGroupId()))));
		// we need to get selected items with manually selected categories,
		// and also items for which manually selected categories.
		// ** we only take those that are currently visible in the taxonomy **
	    return "" + 
	    		(!count_only ? "" : "\n SELECT COUNT(1) FROM ( ") +
	    		"\n" +
				"   SELECT icm_item_id " +
			    "\n" + 
				"       AS itm_id" +	
				"\n" +
				"     FROM tctg_icm_item_category_map " +
				"\n" +
				"    WHERE icm_company_id = " + getCompanyId() +
				"\n" +
				"      AND icm_catalog_id = " + getContainerId() +
				"\n" +
				"      AND icm_cat_tree_id = " + getCategoryTree().getId() +
				"\n" +
				"      AND icm_category_id in ( SELECT sca_category_id " +
				"\n" +
				"                                 FROM tctg_sca_selected_category " +
				"\n" +
				"                                WHERE sca_company_id = " + getCompanyId() +
				"\n" +
				"                                  AND sca_catalog_id = " + getContainerId() +
				"\n" +
				"                                  AND sca_cat_tree_id = " + getCategoryTree().getId() +
				"\n" +
				"                                  AND sca_selection_id = " + getId() + " ) " +
				"\n" +
				"      AND icm_version_id <= "+getVersionId() +
				"\n" + 
				"      AND icm_next_version_id >= "+getVersionId() +
				(!doSecuritySubQuery ? "" : 
					"               AND icm_item_id in ( "+ 
					  TrigoTreeView.getSecuritySubQueryForItems(
					  					m_ctx, 
					  					getContainerId(), 
					  					getCategoryTree().getId(), 
					  					getVersionId()) + " ) ") +
				"\n" +
				"  UNION " +
				"\n" +
				"   SELECT itm_id " +
				"\n" + 
				"     FROM tctg_itm_item " +
				"\n" +
				"    WHERE itm_company_id = " + getCompanyId() +
				"\n" +
				"      AND itm_container_id = " + getContainerId() +
				"\n" +
				"      AND itm_id in ( SELECT sit_item_id " +
				"\n" +
				"                        FROM tctg_sit_selected_item " +
				"\n" +
				"                       WHERE sit_company_id = " + getCompanyId() +
				"\n" +
				"                         AND sit_catalog_id = " + getContainerId() +
				"\n" +
				"                         AND sit_selection_id = " + getId() + " ) " +
				"\n" +
				"      AND itm_version_id <= "+getVersionId() +
				"\n" + 
				"      AND itm_next_version_id >= "+getVersionId() +
				(!doSecuritySubQuery ? "" : 
					"               AND itm_id in ( "+ 
					  TrigoTreeView.getSecuritySubQueryForItems(
					  					m_ctx, 
					  					getContainerId(), 
					  					getCategoryTree().getId(), 
					  					getVersionId()) + " ) ") +
				(!count_only ? "" : "\n ) ");			
	}
	

	/**
	 *	Return The entry_ids for this class, based on the query 
	 */
	public int[] getItemList() throws AustinException{
		String select_items_in_selection = null;
		try {
			select_items_in_selection = toSql(false);
			
			String err_msg = 
			getContext().getMessage(ResourceList.AUSTINBEANS_ERROR_FAILED_TO_RETRIEVE_ITEMS_FOR_SELECTION, null);

			IQuery query = 
			getContext().getDBContext().newQuery(select_items_in_selection);
			query.setErrMsg(err_msg);
			
			// A failed query is wrapped again with the failed-to-generate message, so callers see
			// one error for both SQL building and execution.
			return (int[])query.execute(Int1DProcessor.inst());
		} catch (AustinException e) {
			throw new AustinException(
			getContext().getMessage(ResourceList.AUSTINBEANS_ERROR_FAILED_TO_GENERATE_ITEMS_FOR_SELECTION, null), e);
		}
	}
	
	/**
	 *	Return The entry_ids for this class in an Entry Array returned by query 
	 */
	public IItemSet getItemSet(boolean includePriceInfo) throws AustinException{
		return new ItemSet(getContext(), getCatalog(), getItemList(), includePriceInfo);				
	}

	/**
	 *	Return The entry_ids for this class in an Entry Array returned by query 
	 */
	public IEntrySet getEntrySet() throws AustinException{
		return getItemSet(false);				
	}
	
	/**
	 *	Return an EntryIdSource which is created from this entry selection
	 */
	public IEntryIdSource getEntryIdSource() {
		// The id source wraps this object, so later changes to its lists are not copied at this
		// point.
		return new ItemSelectionIdSource(m_ctx, this);
	}
	
	
    // not supported for this selection, always returns null
    public ItemIdSource getItemIdSource(){
        // Callers must handle null here.
        return null;
    }

	/**
	 *	get the manually selected items for each manually selected category.
	 *  the returned HashMap contains the key  category_id (String) and value = the 
	 *  list of items under the category which must be also selected and is visible
	 *  according to the current taxonomy
	 */	
	public  HashMap getManuallySelectedCategoryItemIdsForDisplay() throws AustinException {
	
	String [][] table = null;		
		try{
			// get the array of query ids
			table = 
					QueryExec.getStaticSelectionManuallySelectedItemCategoriesForDisplay(
						getContext(), 
						getCompanyId(), 
						getContainerId(),
						getCategoryTree().getId(), 
						getCompanyId(), 
						getContainerId(), 
						getCategoryTree().getId(), 
						getId(),
						getVersionId(),
						getVersionId());		
			
		}catch(AustinException e){
			throw new AustinException(
			getContext().getMessage(ResourceList.AUSTINBEANS_ERROR_FAILED_TO_GENERATE_ITEMS_FOR_SELECTION, null), e);
		}			

		int current_category_id = -1;
		int last_category_id = -1;

		String current_concatenated_item_ids_string = "";
		
		HashMap category_id_hashmap_of_items = new HashMap();

	   // Rows must arrive grouped by category id, because a category is stored when the id
	   // changes; its item ids are joined with "|".
	   for(int i=0;i<table.length;i++){
		current_category_id = Integer.parseInt(table[i][0]);
	   
		// On the first row the previous id is -1, so an entry with key "-1" and an empty value is
		// stored.
		if(current_category_id != last_category_id){
			// store the items collected for the previous category
	   		category_id_hashmap_of_items.put(
	   			Integer.toString(last_category_id),
	   			current_concatenated_item_ids_string);
			current_concatenated_item_ids_string = table[i][1];
		}
		else{
			current_concatenated_item_ids_string += 
				"|" + table[i][1];
		}
		last_category_id = current_category_id;
	   }// end for each row 					
			// we need to put the remaining item string in the hashtable
	   		category_id_hashmap_of_items.put(
	   			Integer.toString(last_category_id),
	   			current_concatenated_item_ids_string);

	   return category_id_hashmap_of_items;	
	}// getManuallySelectedCategoryItemIdsForDisplay	
	/**
	 * add an item id to this selection
	 */
	public void addItemId(int item_id) {
		// The lists hold no duplicates, so each id is inserted once in toDB.
		if(!m_item_ids.containsInt(item_id)){
			m_item_ids.addInt(item_id);		
		}
	}
	
	/**
	 * add a list of item ids to the selection
	 */
	public void addItemIds(MultiTypeList item_ids) {
		for(int i=0;i<item_ids.size();i++){
			addItemId(item_ids.getInt(i));
		}
	}

	/**
	 * add a category id to this selection
	 */
	public void addCategoryId(int category_id) {
		if(!m_category_ids.containsInt(category_id)){
			m_category_ids.addInt(category_id);		
		}
	}
	
	/**
	 * add a list of category ids to the selection
	 */
	public void addCategoryIds(MultiTypeList category_ids) {
		for(int i=0;i<category_ids.size();i++){
			addCategoryId(category_ids.getInt(i));
		}
	}
	
	/**
	 * remove a category from the list
	 */
	public void removeCategoryId(int category_id) {
		int category_id_index = -1;
		// Only the first match is removed; since adding skips duplicates, that is the only one.
		if(( category_id_index = m_category_ids.indexOfInt(category_id)) >=0) {
			m_category_ids.removeInt(category_id_index);
		}		
	}
	
	/**
	 * remove a list of categories to the selection
	 */
	public void removeCategoryIds(MultiTypeList category_ids) {
		for(int i=0;i<category_ids.size();i++){
			removeCategoryId(category_ids.getInt(i));
		}		
	}
	
	/**
	 * remove an item from the list
	 */
	public void removeItemId(int item_id) {
		int item_index = -1;
		if(( item_index = m_item_ids.indexOfInt(item_id)) >=0) {
			m_item_ids.removeInt(item_index);
		}
	}
	
	/**
	 * remove a list of items to the selection
	 */
	public void removeItemIds(MultiTypeList item_ids) {
		for(int i=0;i<item_ids.size();i++){
			removeItemId(item_ids.getInt(i));
		}		
	}
	
	/**
	 * retrieve the list of manully selected categories
	 */
	public MultiTypeList getCategoryIds(){
		// This is the live list, so changes by the caller change this selection.
		return m_category_ids;
	}
	
	/**
	 * retrieve the list of manully selected items
	 */
	public MultiTypeList getItemIds(){
		return m_item_ids;
	}
    
	/**
	 * retrieve the catalog that this selection belongs to
	 */
	public ICatalog getCatalog(){
		return (ICatalog)getContainer();
	}
	
	/**
	 * retrieve the category tree of this selection
	 */
	public ICategoryTree getCategoryTree() throws AustinException {
		return m_ctr;
    }

	/**
	 * set the category tree that this selection corresponds to
	 */
	public void setCategoryTree(ICategoryTree ctr){
		m_ctr = ctr;
	}

}
