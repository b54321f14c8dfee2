package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.common.DbEntry;
import com.ibm.ccd.element.common.DbEntryToEntryMap;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.MapTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgIcmItemCategoryMapTable;
import common.gendb.GenCtgItmItemTable;

/**
 * <code>ItemCategoryMapDb</code> Helper class to handle all database transactions 
 * for ctg_itm_item_category_map table
 */
public class ItemCategoryMapDb {
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    /**
     * Method removes all links between items and categories for a certain catalog
     * @param ctx this object hold required infor about database and some other basic info
     * @param ctgId the catalog Id
     * @param ctrId the category tree id
     * @param version the version
     * @return int number of items deleted
     * @throws AustinException if versions fail (message will assit in fixing problems)
     */
    protected static int deleteByCategoryTreeIdCatalogId(
        AustinContext ctx,
        int ctgId,
        int ctrId,
        int version) throws AustinException {
        
        // The value returned is the sum of rows deleted and rows whose next version was updated,
        // not only deletions.
        int rc=0;
        // delete all rows with more than one version -> translated to a flag
        rc=GenCtgIcmItemCategoryMapTable.delByCategoryTreeCatalogVersion(
            ctx,
            ctx.getCompanyId(),
            ctrId,
            ctgId,
            version,
            999999999);
        
        // set the next version value
        rc+=QueryExec.updateIcmCatalogCategoryTreeNextVersion(
            ctx,
            version-1,
            ctx.getCompanyId(),
            ctrId,
            ctgId,
            999999999);
        return rc;
    }
    /**
     * deletes a single item from the table
     * @param ctx this object hold required infor about database and some other basic info
     * @param iId the item Id
     * @param version the version
     * @return int number of items deleted. Should be only one
     * @throws AustinException if versions fail (message will assit in fixing problems)
     */
    protected static int deleteByItemId(
        AustinContext ctx,
        int iId,
        int version) throws AustinException {
        
        // Same delete-then-close order as above, but restricted to one item.
        int rc=0;
        // delete all rows with more than one version -> translated to a flag
        rc=GenCtgIcmItemCategoryMapTable.delByItemVersion(
            ctx,
            ctx.getCompanyId(),
            iId,
            version,
            999999999);

        // set the next version value
        rc+=QueryExec.updateIcmItemNextVersion(
            ctx,
            version-1,
            ctx.getCompanyId(),
            iId,
            999999999);
        
        
        return rc;
    }
    protected static int deleteByCatalogIdItemPrimaryKey(
            AustinContext ctx,
    		int ctgId,
    		String itmPrimaryKey,
    		int version) throws AustinException{

    	// The item is looked up at the open version (999999999 for both bounds); if none is
    	// current, nothing is changed and 0 is returned.
    	DbEntry itm = GenCtgItmItemTable.getByPrimaryKeyVersion(ctx, ctx.getCompanyId(),ctgId,
    			itmPrimaryKey,999999999,999999999);
    	if(itm==null)
    		return 0;
        // delete all rows with more than one version -> translated to a flag
        int rc = GenCtgIcmItemCategoryMapTable.delByItemVersion(
                ctx,
                ctx.getCompanyId(),
                itm.getId(),
                version,
                999999999);

            // set the next version value
            rc+=QueryExec.updateIcmItemNextVersion(
                ctx,
                version-1,
                ctx.getCompanyId(),
                itm.getId(),
                999999999);
            
            
            return rc;
    }
    /**
     * Check and insert link into the table
     * @param ctx this object hold required infor about database and some other basic info
     * @param cmpId company id
     * @param catg category
     * @param ctgId catalog id
     * @param itmPrimaryKey item primary key
     * @param version version
     * @return the number if items added...should be one if successfull or zero if not
     * @throws AustinException if versions fail (message will assit in fixing problems)
     */
    static public int checkAndInsertIcm(
        AustinContext ctx,
        int cmpId,
        final ICategory catg,
        int ctgId,
        String itmPrimaryKey,
        int version) throws AustinException {
        
        DbEntry itm = null;
        
        // get the item id the the incoming catalog   
        
        itm = GenCtgItmItemTable.getByPrimaryKeyVersion(
                ctx,
                ctx.getCompanyId(),
                ctgId,
                itmPrimaryKey,
                999999999,
                999999999);                
        // With no current item for this primary key in the catalog, there is nothing to link, so 0
        // is returned.
        if (itm==null)
            return 0;
        // The cmpId argument is not used; the company id is taken from the context instead.
        return ItemCategoryMapDb.checkAndInsertIcm(
            ctx,
            ctx.getCompanyId(),
            catg.getCategoryTreeId(),
            catg.getId(),
            itm.getContainerId(),
            itm.getId(),
            version);
        
    }
    /**
     * Check and insert link into the table
     * @param ctx this object hold required infor about database and some other basic info
     * @param cmpId company id
     * @param ctrId category tree
     * @param ctgId category id
     * @param itmCatalogId catalog for the item
     * @param itemId item Id
     * @param version version
     * @return the number if items added...should be one if successfull or zero if not
     * @throws AustinException if versions fail (message will assist in fixing problems)
     */
    public static int checkAndInsertIcm(
        AustinContext ctx,
        int cmpId,
        int ctrId,
        int ctgId,
        int itmCatalogId,
        int itemId,
        int version) throws AustinException {
        
        int rc=0;
        
        // a link can be created multiple times
        // this test is needed though before creating it
        // to check the existense. if this is not done
        // one get a constraint failed error back
        if (null== GenCtgIcmItemCategoryMapTable.getByAll(
            ctx,
            cmpId,
            itemId,
            ctgId,
            999999999,
            999999999) ){
                
                // end the current version of any existing link
                QueryExec.updateIcmNextVersion(
                    ctx,
                    version-1,
                    cmpId,
                    ctrId,
                    -3,
                    itmCatalogId,
                    itemId,
                    999999999);
                // The new link is valid from this version with an open next version, so it
                // replaces the row that was just closed.
                rc=GenCtgIcmItemCategoryMapTable.insert(
                    ctx,
                    new DbEntryToEntryMap(
                    cmpId,
                    itemId,
                    itmCatalogId,
                    ctgId,
                    ctrId,
                    version,
                    999999999,
                    MapTypeEnum.ICM_ENUM.db
               )
            );
         }
        return rc;
        
    }
}
