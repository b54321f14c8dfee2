package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.LockObjectEnum;
import common.error.AustinException;
import common.gendb.GenCtgItaItemAttributes;
import common.gendb.GenCtgItaItemAttributesTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.util.IExecutable;
import common.util.IProgress;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 *   Defintion of class CcmUpdateItems.
 *
 */
public class CcmUpdateItems implements common.util.IExecutable
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//--- private fields ---
	private static Logger __logger = Logger.getLogger (CcmUpdateItems.class.getName());

	private common.util.IProgress m_progress = null;

	private String		m_returnValue;
	private common.context.AustinContext ctx;
	private ICategoryTreeMap m_map = null; // holds reference to map information

	// for Scheduler -- helps to track the scheduled job .
	public  int getProgress() { if (m_progress == null) return 0; synchronized(m_progress) {return m_progress.getPercentCompleted();}}

    private void setPercentCompleted(int p) {
    }

	public boolean _kill() {
		return false; }
	//--- Methods ---

	/**
	 *  Get the required parameter names for this job.
	 *  @return String[] required parameter names
	 */
	public String[] getRequiredParams()
	{
		return new String[] {"src_cat_tree_id","dst_cat_tree_id"};
	}

	/**
	 *  Get additional fixed parameters for use in the job.
	 *  @return String[] additional fixed parameters
	 */
	public String[] getAddedParams()
	{
		return new String[0];
	}

	/**
	 *  Get the description of this job.
	 *  @param ctx
	 *  @return String description
	 */
	public String getDescription(common.context.AustinContext ctx)
	{
		return ctx.getMessage (ResourceList.ITEM_INFO_UPDATE_THE_ITEMS).toString();
	}

	//--- Utility methods, mainly for Error Message text and to access parameters ---

    /**
	 *  @return company id of the map
	 */
    private int getCompanyId()
    {
       return this.m_map.getCompanyId();
    }
    /**
     * 	@return id of the source hierarchy (src_cat_tree_id, the first parameter passed by user)
     */
    private int getSrcId()
    {
        return this.m_map.getSrcId();
    }

    /**
     * 	@return id of the destination hierarchy (dst_cat_tree_id, the second parameter passed by user)
     */
    private int getDstId()
    {
        return this.m_map.getDstId();
    }

    //get map object src hierarchy .
	private ICategoryTree  getSrc() {
        return this.m_map.getSrc();
    }

    //get map object dst hierarchy .
    private ICategoryTree  getDst() {
        return this.m_map.getDst();
    }
    /**
     *  Execute this job.
     *
     *  @param ctx
     *  @param map mapping from PN's to values
     *  @return boolean  true on success, false otherwise
     */
    public boolean execute(common.context.AustinContext ctx, HashMap map)
       throws AustinException
    {
		this.ctx = ctx;

       //initial return value result message
       m_returnValue = ctx.getMessage (ResourceList.CATALOG_INFO_PROCESSING).toString();


       try   {
            IUnique  iunic;
            ICategory dunic;
			ISpec spc;
			String[][] name,cname;

            // Only the count of entries is checked, not their names; a map with two entries under
            // other keys passes here, and the missing keys then fail in Checks.checkCategoryTreeId
            // below.
            if (map.size() != getRequiredParams().length)     {

                m_returnValue += ctx.getMessage (ResourceList.ITEM_INFO_NOT_ENOUGH_PARAMETERS_PASSED,
                 new Object[] {getRequiredParams().length + "", map.size() + ""}).toString();
                return false;
            }

            ctx.getCompanyId();
            int currentVersion = ctx.getCatalogMgr().getCurrentVersion();
            int srcCtrId = Checks.checkCategoryTreeId((String)map.get("src_cat_tree_id"));
			int dstCtrID = Checks.checkCategoryTreeId((String)map.get("dst_cat_tree_id"));
			ICategoryTree changedSrc = ctx.getCatalogMgr().getCategoryTreeById(srcCtrId);
            ICategoryTree dstCtr = ctx.getCatalogMgr().getCategoryTreeById(dstCtrID);
			// m_map must be set before any getSrcId, getDstId, getCompanyId, getSrc or getDst
			// call, since each of those reads through it.
			m_map =  changedSrc.getCategoryTreeMap (dstCtr);

            // Make a reference for re-processing
            m_returnValue = "<script language='JavaScript'>function reschedule() { go_category_tree_map_form.submit(); }</script>"+
               "<form method=post name=go_category_tree_map_form action=" +
               Tools.getURL(ctx, ResourceList.PAGE_OBJ_LOAD_CCM_MAP) + " onsubmit='return true;'>"+
                  "<input type=hidden name=src_ctr_id value=" + this.getSrcId() + ">"+
                  "<input type=hidden name=dst_ctr_id value=" + this.getDstId() + "></form>" +
                  ctx.getMessage(ResourceList.ITEM_INFO_ERROR_WHILE_RUNNING_JOB).toString()+
                  "<a href='' onClick='go_category_tree_map_form.submit(); return false'>"+ ctx.getMessage(ResourceList.ITEM_INFO_RESCHEDULE_JOB).toString()+
                  "</a>. ";

			// From here on, every lock, insert and batch runs in one transaction, committed only
			// once all source categories have been processed, or rolled back in the catch below.
			ctx.getDBContext().useTransaction();

            // acquire lock at source hierarchy level
            __logger.debug("Start locking hierarchies");
            // Hierarchies are locked before catalogs, and any single failed lock throws, so the
            // whole job aborts and rolls back rather than updating only some of the items.
            String arry[][] = QueryExec.ccmRunGetLockCtrIds(ctx, this.getCompanyId(), this.getSrcId());
            for (int i = 0; i < arry.length; i++)   {
                // lock each hierarchy

                __logger.debug("Locking hierarchy ->"+arry[i][0]);
                if (!ctx.getLockMgr().acquireMasterLock(
                                LockObjectEnum.CATEGORY_TREE_ENUM, Checks.checkCategoryTreeId(arry[i][0])) ) {
                    throw new AustinException(ctx.getMessage (ResourceList.CATEGORY_ERROR_TREE_ALREADY_IN_USE, null));
                }
        	}
            __logger.debug("Done locking hierarchies");

            __logger.debug("Start locking catalogs");
            // acquire lock at catalog level

            arry = QueryExec.ccmRunGetLockCtgIds(ctx, this.getCompanyId(), this.getCompanyId(), this.getSrcId());
            for (int i = 0; i < arry.length; i++) {
                // lock each catalog

                __logger.debug("Locking catalog ->"+arry[i][0]);
                if (!ctx.getLockMgr().acquireMasterLock(
                                LockObjectEnum.CATALOG_ENUM, Checks.checkCatalogId(arry[i][0]))) {
                    throw new AustinException(ctx.getMessage (ResourceList.CATALOG_ERROR_CATALOG_IN_USE, null));
                }
            }
            __logger.debug("Done locking catalogs");

            __logger.debug("Start update items");
            name = QueryExec.ccmRunGetSrcCategories(ctx, this.getCompanyId(), this.getSrcId());
            // Each source category is handled on its own; an AustinException for one category
            // skips just that category and leaves the others running.
            for (int i = 0; i < name.length; i++) {
                try   //category may have been deleted
                {

                    iunic = this.getSrc().getCategory(Checks.checkCategoryId(name[i][0]));
                    cname = QueryExec.ccmRunGetDstCategoriesForSrc(ctx, this.getCompanyId(), this.getSrcId(), iunic.getId());
                    for (int j = 0; j < cname.length; j++ )   {
                        try   {
                            //added b'z dst hca may be changed
                            if (Checks.checkCategoryTreeId(cname[j][0]) != this.getDst().getId()) {
                                dstCtr = ctx.getCatalogMgr().getCategoryTreeById(Checks.checkCategoryTreeId(cname[j][0]));
                            }
                            else {
                                dstCtr = this.getDst();
                            }
                            dunic = dstCtr.getCategory(Checks.checkCategoryId(cname[j][1]));
                            //for each src and dst categories get items
                            String[][] items = QueryExec.ccmRunGetItemsInSrcWithSecondCtr(ctx, this.getCompanyId(), this.getSrcId(), iunic.getId(), this.getCompanyId(), dstCtr.getId()+"");
                            for (int m = 0 ; m < items.length; m++ )
                            {
                               // The item-to-category link is written under the hierarchy in
                               // which dunic was found above.
                               ItemCategoryMapDb.checkAndInsertIcm(ctx, this.getCompanyId(), dstCtr.getId(), dunic.getId(), Checks.checkCatalogId(items[m][0]), Checks.checkItemId(items[m][1]), currentVersion);
                            }
                            //get spec of category to process b'z we need to add values for newly added nodes on dst hca to items mapped from src category
                            for (Iterator spels = dunic.getItemSpecs().iterator() ; spels.hasNext() ; ) {
                                spc = (ISpec)spels.next();
                                __logger.debug("get spec->"+spc.getName());
								java.util.ArrayList ar = spc.getOrderedAttributeList();
                                __logger.debug("getting nodes->"+ar);

                                for (int p=0 ; p < ar.size() ;p++ )
								{
                                    // The ordered attribute list holds node ids as strings; a
                                    // non-numeric entry throws NumberFormatException, which is not
                                    // an AustinException, so it aborts and rolls back the whole
                                    // job.
                                    int itaNodeID = Integer.parseInt((String)ar.get(p));
                                    __logger.debug("process node->"+ar);
                                    if (spc.getINode(itaNodeID).isRequired() ) {
                                        String defValue = spc.getINode(itaNodeID).getDefaultValue();
                                        // Start from the table defaults, so any column not set by
                                        // the attribute type below keeps its default value.
                                        double numv = GenCtgItaItemAttributesTable.VALUE_NUMERIC_DEFAULT_VALUE;
                                        String sv = GenCtgItaItemAttributesTable.VALUE_STRING_DEFAULT_VALUE;
                                        java.util.Date dv = GenCtgItaItemAttributesTable.VALUE_DATE_DEFAULT_VALUE;
                                        __logger.debug("Default value "+defValue+" found");

                                        // A required node without a default value is skipped, and
                                        // no rows are inserted for it.
                                        if ((null != defValue)) {

											common.enum_.Enum attr_type = spc.getINode(itaNodeID).getAttrType();


                                            if ((null != attr_type) ) {
												// Numeric types 2, 9 and 11 parse the default as a
												// double. Type 3 is parsed as a date-time with seconds.
												// Every other type, including 17, stores the text as
												// is.
												switch (attr_type.num) {
													case 2 :case 9 :case 11 :{
                                                        numv =Double.parseDouble(defValue);
                                                        break;}
													case 3: {
														dv = ctx.getDateContext().getDatefromDateTimeWithSeconds(defValue);
                                                        break;}
													case 17: {
                                                        sv =defValue;
														break;}
													default :{
														sv =defValue;
														break;}
                                                }//end switch
                                            }
                                            __logger.debug("Get items to update \n ctid->"+this.getSrcId()+"\n cmpid->"+this.getCompanyId()+"\n cat_id->"+iunic.getId()+"\n node_id->"+itaNodeID);
                                            String arry1[][] =  QueryExec.ccmGetItemsForMod(ctx, this.getCompanyId(), dstCtr.getId(), dunic.getId(), this.getCompanyId(), itaNodeID);
                							__logger.debug("Found default value to add for node-> "+itaNodeID+" totalling "+arry1.length+" ita added");

                                            // The inserts for one node are batched and sent by
                                            // commitBatch; they still belong to the surrounding
                                            // transaction.
                                            ctx.getDBContext().useBatch();
                                            for (int o = 0; o<arry1.length; o++ )
            								{
            								   	__logger.debug("Add Value for item id-> "+arry1[o][1]);
                								// The 999999999 passed after currentVersion, and the
                								// two zeros after it, are written unchanged into
                								// every inserted row.
                								GenCtgItaItemAttributesTable.insert(ctx, new GenCtgItaItemAttributes(this.getCompanyId(), Integer.parseInt(arry1[o][0]),
								                                                       	Integer.parseInt(arry1[o][1]),
								                                                     	itaNodeID,
								                                                     	numv,
								                                                     	sv,
								                                                     	dv,
								                                                         currentVersion,
                         								 999999999,
                         								 0,
                         								 0));
            								}
                                            ctx.getDBContext().commitBatch();

                                        }
                                    }
                                }
                            }

                        }
                        catch (AustinException ex)
                        {
                            // destination category does not exist; skip it
                        }
                    }
               }
               catch (AustinException ex)
               {
                   // source category does not exist; skip it
               }
			}
            // Reached only when no exception escaped the loops; skipped categories do not prevent
            // the commit.
            ctx.getDBContext().commit();

            m_returnValue = ctx.getMessage (ResourceList.ITEM_INFO_ITEMS_MAPPED_TO_HIERARCHY,
                                        new Object[] { this.getSrc().getName()}).toString();
            return true;
		} catch(Exception e)	{
			// Any failure, including a lock that could not be acquired, rolls back every change
			// and adds the exception text to the rescheduling message set above.
			ctx.getDBContext().rollback();
            m_returnValue += ctx.getMessage (ResourceList.ITEM_INFO_ERROR_WHILE_EXECUTING).toString()+e;
            return false;

		} finally {
			// Runs on every path, including the early return when the parameter count is wrong.
			ctx.getDBContext().cleanUp();
        }

    }

    /**
     *  return value, feedback to the user after successful excecution
     *  @return String
        */
    public String getReturnValue()   {
        // Before execute() has run, ctx is still null here, so this branch throws a
        // NullPointerException.
        if (m_returnValue == null) {
            return  ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString();
        } else {
            return m_returnValue;
        }
    }

    public static void main(String[] args) throws AustinException   {
        // set values
        HashMap map= new HashMap();
        map.put("src_cat_tree_id","4");
        map.put("dst_cat_tree_id","2");

        common.context.AustinContext ctx = new common.context.AustinContext();

        // Set user context
        ctx.getSecurityContext().setCompanyId(1);
        if (!ctx.getSecurityContext().setEffCmpUsingCode("acme")) {
            System.err.println("--- Unknown company code <acme>");
        }

        CcmUpdateItems job = new CcmUpdateItems();
        try
        {
            job.execute(ctx, map);
        }
        catch (Exception ex)
        {
            System.err.println("Caught exception: " + ex);
        }
        // The exit status is 1 whether or not the job succeeded.
        System.exit(1);



    }
}
