package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.IExecutable;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteCtr implements IExecutable
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// return string for client
	private String returnValue;

	// context of the current execution
	private AustinContext ctx = null;

	// tree that is loaded based on the tree id that is provided by the input parameters
	private ICategoryTree ctr = null;
			
	private static Logger logger = Logger.getLogger(DeleteCtr.class.getName());

	/**
	 * Always returns true; the outcome is reported through getReturnValue.
	 */
	public boolean execute (AustinContext ctx, HashMap hmParams) throws AustinException
	{
		this.ctx = ctx;
		returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString();

		// pulls the id off the parameter list and checks to see if it is a valid id
		int id = Checks.checkCatalogId((String)hmParams.get("ctr_id"));

		try
		{
			// try to retrieve the category tree and acquire a lock to use it
			ctr = ctx.getCatalogMgr().getCategoryTreeById(id);
			// If the lock is taken elsewhere, the method returns before any transaction starts.
			if (!ctx.getLockMgr().acquireMasterLock(common.enum_.gen.LockObjectEnum.CATEGORY_TREE_ENUM, ctr.getId()))
			{
				returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_CATEGORY_TREE_IN_USE, new Object[] {ctr.getName()});
				return true;
			}

			// begins db transaction
			ctx.getDBContext().useTransaction();

			// delete the category tree, collecting any errors
			ArrayList alErrors = new ArrayList();
			// The commit below also runs after a rollback on errors, so the rollback must come
			// first.
			ctr.toDB(1, alErrors, SaveEventTypeEnum.DELETE_ENUM);

			if (alErrors.size() == 0)
			{
				// no errors: the deletion succeeded
				returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_CATEGORY_TREE_DELETE_SUCCESSFUL, new Object[] {ctr.getName()});
			}
			else
			{
				// if there were any errors, rollback changes and set return value to contain error messages
				ctx.getDBContext().rollback();
				returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_DELETE_ERRORS, new Object[] {StringUtils.formatErrors(alErrors)}).toString();
				logger.error(returnValue);
			}
			ctx.getDBContext().commit();
		}
		catch (Throwable t)
		{
			// roll back the changes and set the return value to error message
			ctx.getDBContext().rollback();
			// Catches Throwable so the transaction is always rolled back; the finally block then
			// cleans up in every case.
			logger.error("caught exception", t);
			returnValue = ctx.getMessage(ResourceList.CATALOG_ERROR_CATALOG_DELETE_ERROR, new Object[0]);
		}
		finally
		{
			// cleans up the db context
			ctx.getDBContext().cleanUp();
		}
		return true;
	}

	public boolean _kill()
	{
		return false;
	}

	public String getReturnValue()
	{
		return returnValue;
	}

	public String[] getRequiredParams()
	{
		return new String[] {"Category Tree Id"};
	}

	public String[] getAddedParams ()
	{
		return new String[] {};
	}

	public int getPercentCompleted()
	{
		// Reports 0 until the tree is loaded.
		return (ctr==null)?0:ctr.getPercentCompleted();
	}

	public int getProgress()
	{
		return getPercentCompleted();
	}

	public String getDescription(AustinContext ctx)
	{
		return ctx.getMessage(ResourceList.HIERARCHY_INFO_DELETES_HIERARCHY).toString();
	}
}
