package com.ibm.ccd.customization.common2;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenPgcPfrPreferences;
import common.gendb.GenPgcPfrPreferencesTable;
import common.gendb.GenPgcPgcPageCustomization;
import common.gendb.GenPgcPgcPageCustomizationTable;
import common.gendb.GenPgcPmrParamsTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.SQLCommonConst;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * SaveCustomize contains the methods that specifically deal with modifications to tables.
 */
public class SaveCustomize {
	/**
	 * Licence text kept as a public constant so it is carried in the compiled class.
	 */
	public static final String copyright = "Licensed Material - Property of Acme Systems " +
		", 5724-I68. (C) Copyright Acme Systems 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
		"by GSA ADP Schedule Contract with Acme Systems.";

  	/** Logger */
  	private static Logger logger = common.logger.Logger.getLogger((SaveCustomize.saveCustomizeClass == null ? (saveCustomizeClass=loadClass("com.ibm.ccd.customization.common2.SaveCustomize")) : SaveCustomize.saveCustomizeClass).getName());

	/**
	 * Deletes the page; throws if nothing was deleted.
	 *
	 * @param pageId int
	 */
	private static void deletePage(AustinContext context, int pageId) throws AustinException {
		// A count of 0 means no page with this id exists for the company, which is reported as an
		// error.
		if ( GenPgcPgcPageCustomizationTable.deleteByPageId(context, context.getCompanyId(), pageId) == 0 ) {
			throw new AustinException(context.getMessage(ResourceList.CUSTOMIZATION_ERROR_DELETING_PAGE, null));
		}
	}

	/**
	 * Adds a new page to the db and returns its page id.
	 *
	 * @return int
	 * @param pageName java.lang.String
	 */
	private static int createNewPage(AustinContext context, String pageName) throws AustinException {
		// The id is taken from the sequence before the insert so it can be returned to the caller.
		int pageId=GenPgcPgcPageCustomizationTable.getSequence(context);
		if ( GenPgcPgcPageCustomizationTable.insertAll(context, new GenPgcPgcPageCustomization(context.getCompanyId(), pageId, pageName)) == 0 ) {
			throw new AustinException(context.getMessage(ResourceList.CUSTOMIZATION_ERROR_CREATING_PAGE, null));
		} else {
			return pageId;
		}
	}

	/**
	 * Updates the page name in the db; throws if nothing was updated.
	 *
	 * @param pageId int
	 * @param pageName java.lang.String
	 */
	private static void changePageName(AustinContext context, int pageId, String pageName) throws AustinException {
		if ( GenPgcPgcPageCustomizationTable.changePageName(context, new GenPgcPgcPageCustomization(context.getCompanyId(), pageId, pageName) ) == 0) {
			throw new AustinException(context.getMessage(ResourceList.CUSTOMIZATION_ERROR_CHANGING_PAGE_NAME, null));
		}
	}

	/**
	 * This should be called AFTER all the module instances have been deleted from the database.
	 * We will retrieve the list of modules that were deleted to find the user module classes.
	 * The user module classes will contain all of the deletion code from their tables.
	 * returns nothing.  If anything goes wrong, throw exception.
	 *
	 * @param deletedInstances java.util.ArrayList
	 */
	private static void callModuleCleanUps(AustinContext context, ArrayList deletedInstances, int userId, int effCmpId) throws AustinException {

		// The same map is reused for every module; only "__instance_id__" changes between calls.
		HashMap hashMap = new HashMap();
		int i = 0;

		ArrayList alist = new ArrayList();
		alist.add(Integer.toString(userId));
		hashMap.put("__user_id__", alist);

		ArrayList alist2 = new ArrayList();
		alist2.add(Integer.toString(effCmpId));
		hashMap.put("__effCmpId__", alist2);

		// ArrayList.toString gives "[3, 8]"; removing the brackets leaves "3, 8", the id list for
		// the query.
		String deletedInstancesString = deletedInstances.toString();
		String query = SQLCommonConst.getSvCustomize1QueryStr( deletedInstancesString.substring(1, deletedInstancesString.length() -1) );
		// Each row is [0] instance id, [1] module class name.
		String[][] modules = context.getDBContext().executeQuery(query);
		try {
			for (i = 0; i < modules.length; i++) {


				ArrayList alist3 = new ArrayList();
				alist3.add(modules[i][0]);
				hashMap.put("__instance_id__", alist3);

				((UserModule) Class.forName(modules[i][1]).newInstance()).cleanUpInstance(hashMap);
				// Removed so no instance id is left in the shared map once its module has been
				// called.
				hashMap.remove("__instance_id__");

			}
		} catch (Exception e) {
			// i is declared outside the loop so the failing module and instance can be named in
			// the log.
			logger.warn(new StringBuffer().append("Error in cleaning up by module class: ").append(i < modules.length ? modules[i][1] : "none").append(" for instance_id: ").append(i < modules.length ? modules[i][0] : "none").append(e).toString());
			throw new AustinException(context.getMessage(ResourceList.CUSTOMIZATION_ERROR_CLEANING_UP_BY_MODULE_CLASS, null));
		}
	}


	/**
	 * Removes the given module instances and their params; throws if there is a database error.
	 *
	 * @param pageId int
	 * @param deleteInstances java.lang.String -
	 */
	private static void removeInstances(AustinContext context, int pageId, String deleteInstances, int userId, int effCmpId) throws AustinException {
		ArrayList deletedInstances = new ArrayList();
		int instance_id;
		StringTokenizer st = new StringTokenizer(deleteInstances, ",", false);

		while (st.hasMoreTokens()) {
			// Input is comma-separated instance ids, such as "3,8".
			instance_id = StringUtils.checkInt( st.nextToken(), GenPgcPfrPreferencesTable.INSTANCE_ID_DEFAULT_VALUE);
			// Ids are recorded before the delete so the clean-up query covers every instance
			// handled here.
			deletedInstances.add(new StringBuffer().append(instance_id).append("").toString());

			// DELETE INSTANCES FROM DATABASE
			// and DELETE INSTANCES POINTING TO IT FROM DATABASE
			if ( GenPgcPfrPreferencesTable.delById(context, context.getCompanyId(), instance_id)==0 ) {
				// A count of 0 means the instance did not exist, which aborts the whole change
				// set.
				throw new AustinException(context.getMessage(ResourceList.CUSTOMIZATION_ERROR_DELETING_MODULE_INSTANCES, null));
			}
			// The parameter rows are deleted without checking a count, since an instance may have
			// no parameters.
			GenPgcPmrParamsTable.delByInstance(context, context.getCompanyId(), instance_id);
		}

		// call any methods (clean-up methods) that the extra instance tables were set up with
		callModuleCleanUps(context, deletedInstances, userId, effCmpId);

	}

	/**
	 * Changes the order of module instances in the database; throws if an update fails.
	 *
	 * @param pageId int
	 * @param changeInstances java.lang.String
	 */
	private static void moveInstances(AustinContext context, int pageId, String changeInstances) throws AustinException {
		int order;
		int instance_id;

		// Input is pairs of order and instance id, such as "1,12,2,9"; an odd token count makes
		// the second nextToken throw.
		StringTokenizer st = new StringTokenizer(changeInstances, ",", false);

		while (st.hasMoreTokens()) {
			order = Checks.checkOrder( st.nextToken() );
			instance_id = StringUtils.checkInt( st.nextToken(), GenPgcPfrPreferencesTable.INSTANCE_ID_DEFAULT_VALUE);
			// Only the company, instance id and order are taken from the input; page and module
			// come from the default checks.
			if ( GenPgcPfrPreferencesTable.changeModuleInstanceOrder(context, new GenPgcPfrPreferences(context.getCompanyId(), instance_id, Checks.checkPgcPageId(null), Checks.checkPgcModuleId(null), order) ) == 0 ) {
				throw new AustinException(context.getMessage(ResourceList.CUSTOMIZATION_ERROR_MOVING_MODULE_INSTANCES, null));
			}
		}
	}

	/**
	 * Adds module instances to the database; throws if an insert fails.
	 *
	 * @param pageId int
	 * @param addModules java.lang.String
	 */
	private static void addInstances(AustinContext context, int pageId, String addModules) throws AustinException {

		int instance_id;
		// Input is pairs of module id and order, such as "4,1,6,2".
		StringTokenizer st = new StringTokenizer(addModules, ",", false);
		
		while (st.hasMoreTokens()) {
			// checkInt is passed null, so every new row gets the default instance id and the table
			// layer decides the real id.
			instance_id = StringUtils.checkInt(null, GenPgcPfrPreferencesTable.INSTANCE_ID_DEFAULT_VALUE);
			if ( GenPgcPfrPreferencesTable.insert(context, new GenPgcPfrPreferences(context.getCompanyId(), instance_id, pageId, Checks.checkPgcModuleId(st.nextToken())
					, Checks.checkOrder(st.nextToken())
					)) == 0 ) {
				throw new AustinException(context.getMessage(ResourceList.CUSTOMIZATION_ERROR_ADDING_MODULE_INSTANCES, null));
			}
		}
	}

	/**
	 * Applies all page changes in one transaction; on failure the transaction is rolled back.
	 *
	 * @return int
	 * @param pageId int
	 * @param pageName java.lang.String
	 * @param deleteInstances java.lang.String
	 * @param changeInstances java.lang.String
	 * @param addModules java.lang.String
	 * @param deletePage java.lang.String
	 */
	public static int makePageChanges(AustinContext context, int userId, int effCmpId, int pageId, String pageName,
		String deleteInstances, String changeInstances, String addModules, String deletePage) throws AustinException {

		// All steps below run in one transaction, so a failure in any of them undoes the earlier
		// ones.
		context.getDBContext().useTransaction();
		try {

			// "1" asks for the page to be deleted; its instances are removed first, when an
			// instance list is given, and then the page.
			if ( deletePage.equals("1") ) {
				if ( !deleteInstances.equals("-1") ) {
					removeInstances(context, pageId, deleteInstances, userId, effCmpId);
				}
				deletePage(context, pageId);
				// 0 is returned to mean the page no longer exists.
				pageId=0;
			} else {
				// CREATE NEW PAGE OR CHANGE PAGE NAME
				if ( (pageId == 0) || (pageId == -1) ) {
					pageId = createNewPage(context, pageName);
				} else {
					changePageName(context, pageId, pageName);
				}

				// REMOVE MODULES (AND PMRs) FROM PGC_PFR_PREFERENCES
				if ( !deleteInstances.equals("-1") ) {
					removeInstances(context, pageId, deleteInstances, userId, effCmpId);
				}


				// CHANGE MODULE ORDER (IN PGC_PFR_PREFERENCES)
				if ( !changeInstances.equals("-1") ) {
					moveInstances(context, pageId, changeInstances);
				}

				// ADD MODULES to PGC_PFR_PREFERENCES
				if ( !addModules.equals("-1") ) {
					addInstances(context, pageId, addModules);
				}
			}

			context.getDBContext().commit();
		} catch (Exception e) {
			context.getDBContext().rollback();
			throw new AustinException(context.getMessage(ResourceList.DATABASE_ERROR_COMMIT_FAILED, null));

		} finally {
			// Runs on success and on failure, so the database context is always released.
			context.getDBContext().cleanUp();
		}
		return pageId; // 0 if the page was deleted, otherwise the page id
	}


    /**
     * Turns a missing class into NoClassDefFoundError, which the logger initializer needs because
     * static initializers cannot throw checked exceptions.
     */
    static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
    }


	/**
	 * Cache filled once by the logger initializer.
	 */
	static Class saveCustomizeClass;
}
