package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.Int2DProcessor;
import common.db.Query;
import common.db.String2DProcessor;
import common.enum_.gen.ContainerTypeEnum;
import common.error.AustinException;
import common.util.CallDebrisMethods;
import common.util.DBConst;
import common.util.DelimitedStringTools;
import common.util.StringUtils;

import java.util.ArrayList;

/**
 * Holds information about an item that may need 
 * recalculation.
 */
public class InheritingEntries {
    public final static String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
   
    private int m_itmId;
    private int m_ctgId;
    private String m_primaryKey;

    public InheritingEntries(int itmId, int ctgId, String primaryKey){
        
        m_itmId = itmId;
        m_ctgId = ctgId;
        m_primaryKey = primaryKey;
    }
    
    /**
     * @return The value of the item id
     */
    public int getItemId(){
        return m_itmId;
    }
    
    /**
     * @return The value of the catalog id
     */
    public int getCatalogId(){
        return m_ctgId;
    }
    
    /**
     * @return The value of the primary key
     */
    public String getPrimaryKey(){
        return m_primaryKey;
    }
    
    /**
     * Generate a string representation of this object.
     */
    public String toString() {
        return new StringBuffer()
            .append(           "Primary Key").append(m_primaryKey).append( 
                 "  Item Id: ").append(m_itmId      ).append(
                 "  Catalog Id : ").append(m_ctgId).toString();
    }
    
    /**
     * Convert the result set into a list of InheritingEntries 
     * objects. Rows whose catalog id belongs to a collaboration area
     * are skipped.
     * @param arResultSet - the result set with the records to convert
     * (item id, primary key, catalog id)
     * @param entriesCollection - list of InheritingEntries objects
     * @param collaborationAreaIds - catalog ids of the collaboration areas
     */
    private static void processInheritanceData(
            String[][] arResultSet,
            ArrayList entriesCollection,
            ArrayList collaborationAreaIds){
        
        int itmId;
        int catId;
        String pk;
        
        for (int i = 0; i < arResultSet.length; i++) {
            
            // Column 2 holds the catalog id; a missing or non-numeric value becomes -1, which
            // matches no collaboration area id and is then rejected by the validity check below.
            catId  = StringUtils.checkInt(arResultSet[i][2], -1); 
            // Collaboration area ids are held as strings, so the int is turned into a string
            // before the lookup; a null list means no row is filtered out.
            if ((null == collaborationAreaIds || 
                !collaborationAreaIds.contains(catId + "")) ){
            
                // Columns 0 and 1 are the item id and primary key; a null key becomes an empty
                // string instead of failing.
                itmId  = StringUtils.checkInt(arResultSet[i][0], -1);
                pk     = StringUtils.checkString(arResultSet[i][1], "");
                
                // only add if both ids are valid
                if (-1 != itmId && -1 != catId){
                    // Duplicates are not removed here, so the same item can be added once by each
                    // query that returns it.
                    entriesCollection.add(new InheritingEntries(itmId, catId,pk)) ;
                }
            }
        }                             
    }

    /**
     * Get all the items that may need recalculation.
     * For categories we need the child categories AND also the items.
     * 
     * @param ctx the context
     * @param entry - the category or item
     * @param nodeId the node id from the node on the attribute group that
     * was changed.
     * @return a collection of items that may have inherited data that has
     * to be recalculated.
     * @throws AustinException 
     */
    public static ArrayList getItemsInheritingDataForNode(
        AustinContext ctx,
        IEntry entry, 
        int nodeId)
        throws AustinException {

        // The same name must be passed to beginIteration and endIteration; any exception thrown in
        // between leaves the iteration open.
        String iterationName = "InheritanceRuleMgr::getItemsInheritingDataForNode";
        ctx.getPerfLog().beginIteration(iterationName);

        ArrayList collaborationAreaIds = new ArrayList();
        // Collaboration area containers are looked up once per call, and their ids are kept as
        // strings for the contains() test in processInheritanceData.
        IContainer[] arCollaborationAreaIds = ctx
            .getCatalogMgr().getCollaborationAreaContainers(
                ContainerTypeEnum.CATALOG_ENUM.db);
        
        for (int i=0; i<arCollaborationAreaIds.length; i++){
            collaborationAreaIds.add(arCollaborationAreaIds[i].getId() + "");
        }
        
        // initialize the collection to return
        ArrayList entriesCollection = new ArrayList();
        
        int catId      = -1;
        IQuery query      = null;
        String itemIds = "";
		String [][] arItems;
        String sql     = "";
        int  companyId = entry.getCompanyId();
        // Every versioned table below is filtered by version <= versionId <= next_version, so only
        // rows valid at the container's current version are seen.
        int versionId = entry.getContainer().getVersionId(); 
        
        // items pick up inheritance only from the links (rules) but
        // for categories we have to go down the category tree

        if (entry instanceof IItem) {
            
            // Item path: rows of A share B's primary key, A sits in a source catalog and B in the
            // destination catalog of a flat inheritance link, and the link's rule belongs to an
            // attribute group containing nodeId.
            sql = new StringBuffer()
                .append("\n        SELECT DISTINCT A.itm_id ITMID, A.itm_primary_key ITMK, A.itm_container_id ITMC")
                .append("\n          FROM itm A, itm B, flt")
                .append("\n          WHERE A.itm_primary_key = B.itm_primary_key")
                .append("\n            AND A.itm_container_id  = flt_src_ctg_id ")
                .append("\n            AND B.itm_container_id  = flt_dst_ctg_id ")
                .append("\n            AND B.itm_id =").append(entry.getId())
                .append("\n            AND flt_next_version_id >= ").append(versionId)
                .append("\n            AND flt_version_id <= ").append(versionId)
                .append("\n            AND A.itm_next_version_id >= ").append(versionId)
                .append("\n            AND A.itm_version_id <= ").append(versionId)
                .append("\n            AND B.itm_next_version_id >= ").append(versionId)
                .append("\n            AND B.itm_version_id <= ").append(versionId)
                .append("\n            AND A.itm_company_id = ").append(companyId)
                .append("\n            AND B.itm_company_id = ").append(companyId)
                .append("\n            AND flt_company_id = ").append(companyId) 
                .append("\n            AND flt_rule_id in (")
                .append("\n                               SELECT rgm_rule_id")
                .append("\n                                 FROM tctg_rgm_rul_group_map,")
                .append("\n                                      tctg_agn_attr_group_node")
                .append("\n                                WHERE rgm_attr_group_id = agn_attr_group_id")
                .append("\n                                  AND agn_node_id = ").append(nodeId)
                .append("\n                                  AND agn_next_version_id >= ").append(versionId)
                .append("\n                                  AND agn_version_id <= ").append(versionId)
                .append("\n                                  AND rgm_next_version_id >= ").append(versionId)
                .append("\n                                  AND rgm_version_id <= ").append(versionId)
                .append("\n                                  AND agn_company_id = ").append(companyId)
                .append("\n                                  AND rgm_company_id = ").append(companyId)
                .append("\n                              )")
                .append("\n")
                .append(DBConst.getLimitRowsClause2(100)).toString();
                // The result is capped at 100 rows by the limit clause, so any items past that are
                // not returned.
                query = new Query(ctx,sql, null);
                
                arItems = (String[][])query.execute(String2DProcessor.inst());
                processInheritanceData(arItems, entriesCollection, collaborationAreaIds);

        } else { // for categories
            
            // time to go down the tree
            // get first the categories then the items
            int arIds [][] = getCategoriesInheritingDataForNode(
                ctx, entry, nodeId);
            
            // The categories are searched only inside the category tree of the entry's own
            // container.
            int ctrId = entry.getContainer().getId();
            // The entry's own id comes first, so the IN list is never empty even when no child
            // categories are found; for example, category 7 with children 12 and 15 gives "7, 12,
            // 15".
            itemIds = entry.getId() + "";
            
            // create a string with all the category Ids
            for (int i=0; i<arIds.length; i++){
                catId = arIds[i][0];
                itemIds += ", " + catId;
            }

            // go over all the selected categories and look for  
            // the items with who have a data inheritance link
            // the chances are high that we get children from multiple
                // level in the tree here  
            sql = new StringBuffer()
            .append("\n")
            .append("SELECT DISTINCT ")
            .append("ICM_ITEM_ID, itm_primary_key, icm_catalog_id ")
            .append("\n")
            .append("  FROM tctg_icm_item_category_map, tctg_itm_item, tctg_flt_inh_flat_targets ")
            .append("\n")
            .append("  WHERE icm_version_id <= ").append(versionId)
            .append(             "\n")
            .append(             "    AND icm_next_version_id >= ").append(versionId)
            .append(             "\n")
            .append(             "    AND icm_cat_tree_id = ").append(ctrId)
            .append(             "\n")
            .append(             "    AND ").append(DelimitedStringTools.fixInStatementMaxExpression(
                        "icm_category_id in",itemIds, false))
            .append(             "\n")
            .append(             "    AND itm_next_version_id >= ").append(versionId)
            .append(             "\n")
            .append(             "    AND itm_version_id <= ").append(versionId)
            .append(             "\n")
            .append(             "    AND itm_id =  icm_item_id")
            .append(             "\n")
            .append(             "    AND flt_next_version_id >= ").append(versionId)
            .append(             "\n")
            .append(             "    AND flt_version_id <= ").append(versionId)
            .append(             "\n")
            .append(             "    AND flt_dst_ctr_id = icm_cat_tree_id")
            .append(             "\n")
            .append(             "    AND flt_dst_ctr_ctg_id = icm_catalog_id")
            .append(             "\n")
            .append(             "    AND flt_rule_id in (")
            .append(             "\n")
            .append(             "                       SELECT DISTINCT rgm_rule_id")
            .append(             "\n")
            .append(             "                         FROM tctg_rgm_rul_group_map,")
            .append(             "\n")
            .append(             "                              tctg_agn_attr_group_node")
            .append(             "\n")
            .append(             "                        WHERE rgm_attr_group_id = agn_attr_group_id")
            .append(             "\n")
            .append(             "                          and agn_node_id = ").append(nodeId)
            .append(             "\n")
            .append(             "                          AND agn_next_version_id >= ").append(versionId)
            .append(             "\n")
            .append(             "                          AND agn_version_id <= ").append(versionId)
            .append(             "\n")
            .append(             "                          AND rgm_next_version_id >= ").append(versionId)
            .append(             "\n")
            .append(             "                          AND rgm_version_id <= ").append(versionId)
            .append(             "\n")
            .append(             "                      )")
            .append(             "\n")
            .append(             DBConst.getLimitRowsClause2(100)).toString();
            
            // The error message is attached to the query before it runs.
            query      = new Query(ctx,sql, null);
            query.setErrMsg("Failed to Categories Children ITEMS");
            arItems    = (String[][])query.execute(String2DProcessor.inst());            
            // Items found here are added to the result first; the next step reuses them to find
            // the source side of their links.
            processInheritanceData(arItems, entriesCollection, collaborationAreaIds);

            // found the child items now needs to find the other side 
            // of the link
            itemIds = "";
            // Builds a comma-separated list of every item id collected so far; with ids 40 and 41
            // it gives "40,41".
            for (int i=0; i<entriesCollection.size(); i++){
                
                InheritingEntries inhEntries = (InheritingEntries) 
                    entriesCollection.get(i);
                itemIds += "" + ((itemIds.length()) == 0 ?  "" : ",") + 
                    inhEntries.getItemId();
            }
            
            // no child items found no point in continuing with this method
            if (!StringUtils.isEmpty(itemIds)){

                sql = new StringBuffer()
                .append("\n")
                .append("SELECT DISTINCT A.itm_id ITMID, A.itm_primary_key ITMK, A.itm_container_id ITMC")
                .append("\n")
                .append("  FROM  tctg_itm_item A, tctg_itm_item B, tctg_flt_inh_flat_targets ")
                .append("\n")
                .append("  WHERE A.itm_primary_key = B.itm_primary_key")
                .append("\n")
                .append("    AND A.itm_container_id  = flt_src_ctg_id ")
                .append("\n")
                .append("    AND B.itm_container_id  = flt_dst_ctg_id ")
                .append("\n")
                .append("    AND ").append(DelimitedStringTools.fixInStatementMaxExpression(
                        "B.itm_id in",itemIds, false))
                .append("\n")
                .append("    AND flt_next_version_id >= ").append(versionId)
                .append("\n")
                .append("    AND flt_version_id <= ").append(versionId)
                .append("\n")
                .append("    AND A.itm_next_version_id >= ").append(versionId)
                .append("\n")
                .append("    AND A.itm_version_id <= ").append(versionId)
                .append("\n")
                .append("    AND B.itm_next_version_id >= ").append(versionId)
                .append("\n")
                .append("    AND B.itm_version_id <= ").append(versionId)
                .append("\n")
                .append("    AND A.itm_company_id = ").append(companyId)
                .append("\n")
                .append("    AND B.itm_company_id = ").append(companyId)
                .append("\n")
                .append("    AND flt_rule_id in (")
                .append("\n")
                .append("                       SELECT DISTINCT rgm_rule_id")
                .append("\n")
                .append("                         FROM tctg_rgm_rul_group_map,")
                .append("\n")
                .append("                              tctg_agn_attr_group_node")
                .append("\n")
                .append("                        WHERE rgm_attr_group_id = agn_attr_group_id")
                .append("\n")
                .append("                          and agn_node_id = ").append(nodeId)
                .append("\n")
                .append("                          AND agn_next_version_id >= ").append(versionId)
                .append("\n")
                .append("                          AND agn_version_id <= ").append(versionId)
                .append("\n")
                .append("                          AND rgm_next_version_id >= ").append(versionId)
                .append("\n")
                .append("                          AND rgm_version_id <= ").append(versionId)
                .append("\n")
                .append("                      )")
                .append("\n")
                .append(    DBConst.getLimitRowsClause2(100)).toString();             
                
                // This query has no setErrMsg and also stops at 100 rows; its rows are appended to
                // the same collection that holds the child items.
                arItems    = (String[][])new Query(ctx,sql, null).execute(String2DProcessor.inst());

                processInheritanceData(arItems,entriesCollection,collaborationAreaIds);
            }
        }
                                                    
        // Only the two categories and the item branch reach this line; an exception thrown earlier
        // skips endIteration.
        ctx.getPerfLog().endIteration(iterationName);
        return entriesCollection;
    }
    
    /**
     * Gets a list of the child categories (whether or not it has any active
     * children).
     * 
     * @param ctx the context
     * @param entry - the category
     * @param nodeId the node id on which data inheritance was modified to 
     * trigger this loop
     * @return int[][] the 2d array that holds the child category ids in
     * its first column; empty for items.
     * @throws AustinException 
     */
     public static int [][] getCategoriesInheritingDataForNode(
         AustinContext ctx, IEntry entry, 
         int nodeId) throws AustinException{
         
         
         String iterationName = "InheritanceRuleMgr::getCategoriesInheritingDataForNode";
         ctx.getPerfLog().beginIteration(iterationName);

        // Items have no child categories, so an empty array is returned; the perf iteration begun
        // above is not ended on this path.
        if (entry instanceof IItem){
            return new int[0][0];
        }
        IQuery query = CallDebrisMethods.getCategoriesInheritingDataForNodeQ(ctx, 
            entry.getCompanyId(), 
            entry.getContainer().getId(), 
            entry.getId(),
            entry.getContainer().getVersionId());

        query.setErrMsg("Failed to Categories Children");        

        // Int2DProcessor gives integer rows; callers read the category id from column 0 of each
        // row.
        int[][] recordSet = (int[][])
            query.execute(Int2DProcessor.inst());
                                                      
         ctx.getPerfLog().endIteration(iterationName);
         return recordSet;
     }
}
