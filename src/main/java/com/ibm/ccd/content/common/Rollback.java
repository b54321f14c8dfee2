package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.LockObjectEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.IExecutable;

import java.util.HashMap;

/**
 * Rolls a catalog back to a given version.
 */
public class Rollback implements IExecutable {
	private String returnValue;
	private AustinContext ctx = null;
	private ICatalog ctg = null;
	private DeleteRollbackCatalog delCtg = null;
	private static Logger logger = Logger.getLogger(Rollback.class.getName());

	public Rollback() {
	}

	/**
	 * @param ctx
	 *            AustinContext
	 * @param params
	 *            HashMap
	 * @return boolean
	 * @throws AustinException
	 */
	public boolean execute(AustinContext ctx, HashMap params)
			throws AustinException {
		this.ctx = ctx;
		int catalogId = -1;
		int versionId = -1;
		returnValue = ctx.getMessage(
				ResourceList.CATALOG_INFO_PROCESSING).toString();

		// Both ids are checked before the transaction starts, so bad input fails outside the try
		// block.
		catalogId = Checks.checkCatalogId((String) params.get("catalog_id"));
		versionId = Checks.checkVersionId((String) params.get("version_id"));
		try {
			ctx.getDBContext().useTransaction();

			ctg = ctx.getCatalogMgr().getCatalogById(
					catalogId);
			// The privilege check only runs when the catalog exists; a missing catalog reaches the
			// lock call and fails there, landing in the catch block.
			if (null != ctg) {
				int objectGroupId = ctg.getObjectGroupId();

				if (!ctx.getSecurityContext().hasAccess(
						ObjectActionInfo.Catalog__rollback, objectGroupId)) {
					returnValue = ctx
							.getMessage(
									ResourceList.CATALOG_INFO_DONT_HAVE_PRIVILEGES)
							.toString();
					logger.info(returnValue);
					return false;
				}
			}
			// The master lock must be held for the rollback; if it is taken, the method returns
			// true with an "in use" message rather than false.
			if (!ctx.getLockMgr().acquireMasterLock(LockObjectEnum.CATALOG_ENUM,
					ctg.getId())) {
				returnValue = ctx.getMessage(
						ResourceList.CATALOG_ERROR_CATALOG_IN_USE, new Object[0]);
				return true;
			}
			String old_version = "";
			String catalogName = "";
			if (ctg != null) {
				old_version = ctx.getCatalogMgr().getVersionDisplayName(ctg,versionId);
				catalogName = ctg.getName();
			}
			
			delCtg = new DeleteRollbackCatalog(ctx, ctg);
			delCtg.rollbackToVersion(versionId);

			Object[] args = new Object[2];
			args[0] = ctg.getName();
			args[1] = old_version;

			returnValue = ctx.getMessage(
					ResourceList.CATALOG_INFO_CATALOG_ROLLBACK_SUCCESSFUL, args);

			// The commit comes before the rollback event is queued, so the event is only sent for
			// a committed rollback.
			ctx.getDBContext().commit();
			Enqueue.enQueueCatalogRollback(ctx, returnValue, catalogName);
		} catch (Throwable e) {
			logger.error("caught exception", e);
			ctx.getDBContext().rollback();
			returnValue = ctx.getMessage(
					ResourceList.CATALOG_ERROR_CATALOG_ROLLBACK_ERROR, new Object[0]);
		}
		return true;
	}

	/**
	 * Kills the executable
	 * 
	 * @return true if kill was accepted
	 */
	public boolean _kill() {
		return false;
	}

	/**
	 * Returns the return value of the executable
	 * 
	 * @return the return value.
	 */
	public String getReturnValue() {
		return returnValue;
	}

	/**
	 * Returns the parameters used in the executable
	 * 
	 * @return parameters in String Array
	 */
	public String[] getRequiredParams() {
		String params[] = { "Catalog Id", "Version Id" };
		return params;
	}

	/**
	 * Returns the percentage of the rollback completed.
	 */
	public int getPercentCompleted() {
		// Reports 0 until the rollback worker has been created.
		return delCtg == null ? 0 : delCtg.getPercentCompleted();
	}

	/**
	 * Returns the progress.
	 * 
	 * @return the progress.
	 */
	public int getProgress() {
		return getPercentCompleted();
	}

	/**
	 * Returns the description of the executable
	 * 
	 * @return executable's description
	 */
	public String getDescription(AustinContext context) {
		return context
				.getMessage(ResourceList.CATALOG_INFO_ROLLS_BACK_A_CATALOG)
				.toString();
	}

	/**
	 * Return the String Array of additional parameters
	 * 
	 * @return String Array of additional parameters
	 */
	public String[] getAddedParams() {
		String[] addedParamType = {};
		return addedParamType;
	}
}
