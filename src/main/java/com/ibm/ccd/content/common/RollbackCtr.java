/*
 * Rolls a category tree back to an earlier version as a job run through execute. execute reads the
 * tree id and version id from the argument map and opens a transaction. It then takes a master
 * lock on the tree and on each catalog whose category-tree attribute names it, and only then runs
 * the rollback and commits. A localized status message is kept in returnValue for getReturnValue
 * to report afterwards, and execute returns true on every path that completes, so the outcome is
 * carried by that message. Progress queries go to the tree once execute has loaded it.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.LockObjectEnum;
import common.error.AustinException;
import common.gendb.GenCtgCaaCatalogAttributes;
import common.gendb.GenCtgCaaCatalogAttributesTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.IExecutable;

import java.util.HashMap;

public class RollbackCtr implements IExecutable {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = Logger.getLogger(RollbackCtr.class.getName());

    private AustinContext ctx = null;

    private String returnValue;

    private ICategoryTree ctr = null;

    /**
     * The Constructor 
     */
    public RollbackCtr() {
    }

    /**
     * Rolls the category tree back to the given version, after locking it
     * and every catalog that uses it.
     */
    public boolean execute(AustinContext ctx, HashMap args) throws AustinException {
        this.ctx = ctx;
        // Seeds the status with the processing message, so getReturnValue has text to show while
        // the job is still running.
        this.returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString();

        // The ids arrive as strings under the keys ctr_id and version_id. They are checked before
        // the try block, so an exception here leaves execute without reaching the rollback or
        // cleanUp calls.
        int ctrId = Checks.checkCatalogId((String) args.get("ctr_id"));
        int iVersion = Checks.checkVersionId((String) args.get("version_id"));
        try {
            ctx.getDBContext().useTransaction();
            ctr = ctx.getCatalogMgr().getCategoryTreeById(ctrId);

            // The tree is locked first. If the lock is held elsewhere, the job stops with an
            // in-use message naming the tree and never reaches the rollback or commit; the finally
            // block still runs cleanUp.
            if (!ctx.getLockMgr().acquireMasterLock(LockObjectEnum.CATEGORY_TREE_ENUM, ctr.getId())) {
                returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_CATEGORY_TREE_IN_USE, 
                    new Object[] {ctr.getName()}
                ); 
                return true;//failed
            }
            // Looks up the catalog attribute rows, within the current company, whose
            // category-tree-id value equals this tree's id written as a string. These are the
            // catalogs built on the tree.
            GenCtgCaaCatalogAttributes attrs[] = GenCtgCaaCatalogAttributesTable.getByNameValueVersion(ctx, ctx.getCompanyId(), CatalogAttributeEnum.CATEGORY_TREE_ID_ENUM.db, ctr.getId() + "", 999999999, 999999999);
            for (int i = 0; i < attrs.length; i++) {
                ICatalog cat = ctx.getCatalogMgr().getCatalogById(attrs[i].getCatalogId());

                // Every dependent catalog must be lockable too. The first one that fails ends the
                // job with a message naming that catalog, so the tree is not rolled back while
                // such a catalog is in use.
                if (!ctx.getLockMgr().acquireMasterLock(LockObjectEnum.CATALOG_ENUM, cat.getId())) {
                    returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_CATALOG_IN_USE, 
                        new Object[] {cat.getName()}
                    );
                    return true;//failed
                }
            }
            // Reached only after every lock succeeded. The success message is set before commit,
            // so if commit throws, the catch replaces it with the error message.
            ctr.rollbackToVersion(iVersion);
            returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_CATEGORY_TREE_ROLLBACK_SUCCESSFUL, 
                new Object[] {ctr.getName()}
            );
            ctx.getDBContext().commit();

        } catch (Throwable e) {
            // Any exception, including one from commit, is logged, the transaction is rolled back
            // and a generic rollback error message is stored.
            logger.error("caught exception", e);
            ctx.getDBContext().rollback();
            returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_CATEGORY_TREE_ROLLBACK_ERROR, new Object[0]);
        } finally {
            // Runs on every path out of the try block, including the early returns after a refused
            // lock.
            ctx.getDBContext().cleanUp();
        }
        return true;
    }

    public boolean _kill() {
        return false;
    }

    public String getReturnValue() {
        return returnValue;
    }

    /**
     * These are display labels; execute reads the values under the keys ctr_id and version_id.
     */
    public String[] getRequiredParams() {
        return new String[] {"Category Tree Id", "Version Id"};
    }

    public int getPercentCompleted() {
        // Reports 0 until execute has loaded the tree, then the tree's own completion figure.
        return ctr == null ? 0 : ctr.getPercentCompleted();
    }

    public int getProgress() {
        return getPercentCompleted();
    }

    public String getDescription(AustinContext ctx) {
        return ctx
            .getMessage(
                ResourceList.HIERARCHY_INFO_ROLLBACK_HIERARCHY)
            .toString();

    }

    public String[] getAddedParams() {
        return new String[] {};
    }
}
