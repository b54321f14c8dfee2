package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;
import com.ibm.ccd.element.common.AttrValue;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.MultiTypeList;
import common.web.webobjects.ILinearDataSource;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Data source implementing the {@link ILinearDataSource} interface.
 */
public class ItemDataSource
    implements    ILinearDataSource {

    public final static String copyright      = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    private int		_start      = -1;
    private int		_end        = -1;
    /**
     * The logger is named after Checks, not this class.
     */
    private static Logger logger  = Logger.getLogger(Checks.class.getName());
    private ItemIdSource _itemIdSource;
    private int []       _itemIds = null;
    private int          _prefetchSize = 1;
    private AustinContext m_ctx;
    protected List itemsList;


    /**
     * Constructor that builds an empty static selection on the catalog
     * and keeps the given list.
     */
    public ItemDataSource(AustinContext ctx,ICatalog ctg,List itemsList){
    	m_ctx=ctx;
    	this.itemsList=itemsList;
    	
    	// A new static selection is built on every construction, named with the manual selection
    	// message and the current time.
    	IStaticSelection selection    = 
          ctx.getCatalogMgr().buildStaticSelection(ctx, ctg , 
          m_ctx.getMessage(ResourceList.CATALOG_INFO_MANUAL_SELECTION).toString() + " " + new Date());
        
        // No ids are added here, so the selection comes from an empty id list; sbItems is never
        // read.
        MultiTypeList selectedItemIds = new MultiTypeList(1);
        StringBuffer sbItems          = new StringBuffer("-1");
           
          selection.addItemIds(selectedItemIds);
          _itemIdSource = selection.getItemIdSource();    	
    }
    /**
     * Constructor that create a datasource that enables the use of sort
     * parameters of items 
     *
     * @param ctx this object hold required infor about database and some other basic info
     * @param itemIdSource - Collection of integers that hold the 
     * internal item ids to use in the data source.
     */
    public ItemDataSource(AustinContext ctx,ItemIdSource itemIdSource){
        m_ctx=ctx;
    	_itemIdSource=itemIdSource;
    }
    
    

    /**
     * Constructor. Takes an array of ints, each of which refers to
     * an item id.
     *
     * @param ctx this object hold required infor about database and some other basic info
     * @param ctg the catalog
     * @param arItemIds - array of int, containing item ids 
     */
    public ItemDataSource(AustinContext ctx,ICatalog ctg,int [] arItemIds) throws AustinException{
    	m_ctx=ctx;

    	IStaticSelection selection    = 
          ctx.getCatalogMgr().buildStaticSelection(ctx, ctg , 
          m_ctx.getMessage(ResourceList.CATALOG_INFO_MANUAL_SELECTION).toString() + " " + new Date());
        
        MultiTypeList selectedItemIds = new MultiTypeList(arItemIds.length);
        // sbItems is filled with the ids in the loop below but never read afterwards.
        StringBuffer sbItems          = new StringBuffer(arItemIds.length * 10);
        
        sbItems.append("-1");
        for (int i = 0; i < arItemIds.length; i++){
            selectedItemIds.addInt(arItemIds[i]);
            sbItems.append(", ").append(arItemIds[i]);
        }
           
          selection.addItemIds(selectedItemIds);
          _itemIdSource = selection.getItemIdSource();
    }


    /**
     * Constructor. Takes a selection object to which some algorithm has
     * been applied like for example a query of other condition.
     *
     * @param ctx this object hold required infor about database and some other basic info
     * @param selection the selection providing the item id source.
     */
    public ItemDataSource(AustinContext ctx, ISelection selection){
    	m_ctx=ctx;
        _itemIdSource=selection.getItemIdSource();
    }
    /**
     * Access method. Applications the need to access the underlying
     * data source can use this method to do so. Simular to 
     * getSelection() in the ISelection interface. This accessor
     * should only be used if the need to get access to all the 
     * items pass ones with out regards to the start position and
     * end position.
     * 
     * @return ItemIdSource - the internal item id source.
     */
    public ItemIdSource getItemIdSource(){
    	return _itemIdSource;
    }
    /**
     * Option to return more than one item at a time, so that fewer
     * calls to the db are needed.
     * 
     * @param size the number of items to prefetch. Values below one
     * are treated as one.
     * 
     */
    public void setPrefetchSize(int size){
    	// Zero or a negative size would make a fetch window of no ids, so the size is raised to at
    	// least 1.
    	if (size<1)
    		_prefetchSize=1;
    	else
    		_prefetchSize=size;
    }
    /**
     * Access method. For getting a list that is sorted iterate
     * through that list. An iterator can be create once (per batch)
     * and then use over and over for each of the selected items in the
     * batch.
     * 
     * @param start the start position of the selected item set. The 
     * position is zero relative in the ordered list of selected 
     * item ids.
     * @param end the end position of the selected item set. The
     * position is zero relative in the ordered list of selected
     * item ids. The return is the item at end-1.
     * @return Iterator iterator on the selected item ids.
     */
    public Iterator getItemIterator(int start, int end) throws AustinException {

    // The cached ids can be reused only when the start matches and the requested end lies inside
    // the cached window.
    if (start == _start && end <= _end) {
        // The cached _itemIds hold only the ids from _start up to the prefetch end.
        return new ItemSet(_itemIdSource._ctx, _itemIdSource._ctg,
            Arrays.copyOf(_itemIds, Math.min(end - start, _itemIds.length)),
            false).getIterator(); 
    }
    else {
        return _itemIdSource.getItemIterator(start, end); 
    }

    }
    /**
     * Access method. Optional. This implementation will not
     * throw a runtime exception if the sort parameters are invalid but
     * logs the error and uses an invalid node id and type.
     * 
     * @param sortProperty is the handle for this datasource (property)
     * that is unique within the batch only. There is only one sort
     * property per data source. If the same property should be sorted
     * a second time then call setSortParameters() again. The sort
     * property identifies a node id AND the BasicTypeEnum of the attribute.
     * @param orderEnum the sort order, either ascending or
     * descending.
     */
    public void setSortParameters(String sortProperty,
                               SortingOrderEnum orderEnum) {
	
	// Resetting the window makes the next get() fetch again, since the cached ids were read in the
	// old sort order.
	_start=-1;
	_end=-1;

	if (this._itemIdSource == null || sortProperty == null) {
	    return;
	}

	
	int nodeId;
	DbTypeEnum type;

	try {
	    // The property has the form "nodeId,type"; a missing comma or a non-numeric prefix throws
	    // a RuntimeException, which is caught below.
	    nodeId = getNodeIdFromSortProperty( sortProperty );

	    // An unknown type string gives a null BasicTypeEnum from getTypeFromSortProperty.
	    type   = AttrValue.getDbTypeFor(getTypeFromSortProperty(m_ctx,
								sortProperty));
	}
	catch ( RuntimeException exc ) {
	    // On bad input the sort still goes ahead with -1 and INVALID_TYPE_ENUM; no exception
	    // reaches the caller.
	    nodeId =  -1;
	    type   = DbTypeEnum.INVALID_TYPE_ENUM;
	    logger.error("Unexpected Sort Parameters: Oracle Type/Node Id (sort property) = " + sortProperty + " Order = " + orderEnum, exc);
	}
	

	// Actual fact that invalid nodeId/type values were produced would suggest an error, but execution is allowed to continue
	this._itemIdSource.setSortParameters(nodeId, type, orderEnum);

    }

    /**
     * Access method (see ICollection or ILinearDataSource). Returns -1
     * if there is no item id source.
     * 
     * @return integer
     */
    public int size() throws AustinException{
    	if (_itemIdSource!=null)
    		return _itemIdSource.size();

    	return -1;
    }
    /**
     * Access method, see ICollection. Not supported.
     * 
     * @throws AustinException always
     */
    public Object[] toArray() throws AustinException {
    	throw new AustinException("Error converting to an array.");
    }
    /**
     * This must be implemented just as for a J2EE collection.
     * 
     * @return the item at the given index, or null if there is no
     * item id source.
     */
    public Object get(int iIndex) throws AustinException{
        
        if (_itemIdSource != null) {
	    // Indexes run from 0 to size()-1; anything else throws, rather than returning null.
	    if (iIndex >= 0 && iIndex < _itemIdSource.size()) {
		// Check to see if we need to read more contiguous ids
		//
		if (iIndex < _start || iIndex >= _end) {
		    // Refills the window from iIndex with _prefetchSize ids; with size 10, get(25) caches
		    // ids for positions 25 to 34.
		    _start = iIndex;
		    _end = iIndex + _prefetchSize;
		    
		    this._itemIds = _itemIdSource.getIds(_start, _end);
		}
		// Turns the position in the whole list into a position in the cached window; for example,
		// 27 - 25 = 2.
		int localIndex = iIndex - _start; // Normalize index for locally cached id array

		// Each call builds a new item from its id; the item objects themselves are not cached.
		return _itemIdSource.getCatalog().getItemById(_itemIds[localIndex]);
	    } else {
		throw new AustinException("Out of bounds access " + iIndex);
	    }
     
        }

        // Null is returned only when there is no item id source.
        return null;    }

    /**
     * This builds the "nodeId,type" string that the two parse methods below read; node 123 gives
     * "123," followed by the type's string.
     */
    public static String buildSortProperty( AustinContext ctx, int nodeId, BasicTypeEnum type ) {
	StringBuffer sb = new StringBuffer();

	sb.append( nodeId );
	sb.append( "," );
	sb.append( type.toString(ctx) );

	return sb.toString();
    }

    public static int getNodeIdFromSortProperty( String sortProperty ) {
	// Everything before the first comma is the node id; if there is no comma, substring throws.
	return Integer.parseInt( sortProperty.substring(0, sortProperty.indexOf(',')) );
    }


    public static BasicTypeEnum getTypeFromSortProperty( AustinContext ctx, String sortProperty ) {
	BasicTypeEnum type = null;
	try {
	    // Everything after the first comma is the type; any parse failure gives null instead of an
	    // exception.
	    type = BasicTypeEnum.getEnumFromStrValue( ctx, sortProperty.substring(sortProperty.indexOf(',') + 1) );
	} catch ( Exception exc ) {
	    type = null;
	}

	return type;
    }

    // A quick test of build/parse 
    public static class UnitTest01 {
	/**
	 * Succeeds only if a build, parse and rebuild round trip gives back the same string.
	 */
	public static void main( String[] args ) {
	    AustinContext ctx = new AustinContext();
	    String prop = ItemDataSource.buildSortProperty( ctx, 123, BasicTypeEnum.STRING_ENUMERATION_ENUM );
	    int nodeId = ItemDataSource.getNodeIdFromSortProperty( prop );
	    BasicTypeEnum type = ItemDataSource.getTypeFromSortProperty( ctx, prop );
	    String newProp = ItemDataSource.buildSortProperty( ctx, nodeId, type );
	    System.err.println( ( prop.equals( newProp ) ) ? "passed" : "failed" );
	}
    }
}
