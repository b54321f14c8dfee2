/*
 * Static wrappers over QueryExec. Apart from the two timestamp helpers, each method hands the
 * AustinContext and its arguments to the QueryExec method of the same name and returns what comes
 * back. That result is either finished rows (String[][] or int[]) or an IQuery that the caller
 * executes later. Several wrappers reorder or repeat their arguments before forwarding, and
 * getDocStoreDirsInDirQ runs its query itself. The class keeps no mutable state, so calls may come
 * in any order.
 */
package common.util;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.QueryExec;
import common.db.String1DProcessor;
import common.error.AustinException;

/**
 * This class contains all the methods that is used to call debris layer methods
 * 
 * 
 */
public class CallDebrisMethods {
	/**
	 * contains the copyright notice
	 */
	public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. "
			+ "(C) Copyright Examplesoft Inc. 2000, 2004 - " + "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Examplesoft Inc.";

	public static String[][] getCcmByDstCtrId(AustinContext austinContext,
			int param1, int param2, int param3, int param4, int param5,
			int param6, int param7) throws AustinException {
		// Forwards all seven ints unchanged and in order, and any AustinException from QueryExec
		// propagates as is.
		return QueryExec.getCcmByDstCtrId(austinContext, param1, param2,
				param3, param4, param5, param6, param7);
	}

	public static String[][] chiCheckParentChild(AustinContext austinContext,
			int param1, int param2, int param3, int param4, int param5,
			int param6) throws AustinException {
		return QueryExec.chiCheckParentChild(austinContext, param1, param2,
				param3, param4, param5, param6);
	}

	public static String[][] getChiBelowCatId(AustinContext austinContext,
			int param1, int param2, int param3, int param4, int param5,
			int param6, int param7, int param8, int param9)
			throws AustinException {
		return QueryExec.getChiBelowCatId(austinContext, param1, param2, param3,
				param4, param5, param6, param7, param8, param9);
	}

	public static String[][] getDocStoreSubtreeWithAttrib(
			AustinContext austinContext, int param1, String param2, int param3,
			String param4) throws AustinException {
		return QueryExec.getDocStoreSubtreeWithAttrib(austinContext, param1,
				param2, param3, param4);
	}

	/**
	 * Unlike the other wrappers, this one runs its query here: QueryExec builds the IQuery, and
	 * executing it with the one-dimensional String processor yields a String[].
	 */
	public static String[] getDocStoreDirsInDirQ(AustinContext austinContext,
			String param1, int param2, String param4) throws AustinException {
		String[] ss = null;
		try {
			IQuery q = QueryExec.getDocStoreDirsInDirQ(austinContext, param1,
					param2, param4);
			ss = (String[]) q.execute(String1DProcessor.inst());
		} catch (Exception e) {
			throw new AustinException(e);
		}
		return ss;
	}

	public static String[][] getDocStoreFilesInDirWithPriv(
			AustinContext austinContext, int param1, String param2,
			String param3) throws AustinException {
		String[][] directoryInfo;
		directoryInfo = QueryExec.getDocStoreFilesInDirWithPriv(
				austinContext, param1, param2, param3);
		return directoryInfo;
	}

	/**
	 * Binds SQL NULL as the timestamp at 1-based parameter index param2 of the given statement and
	 * returns that same statement object.
	 */
	public static java.sql.PreparedStatement setNullDate(
			java.sql.PreparedStatement parPreparedStatement, int param2)
			throws AustinException {
		try {
			try {
				parPreparedStatement.setTimestamp(param2, null);
			} catch (java.sql.SQLException SQLException) {
				throw new AustinException(
						"SQL Exception in CallDebrisMethods::setNullDate",
						SQLException);
			}
		} finally {
			// any failure is swallowed, the statement is always handed back
			return parPreparedStatement;
		}
	}

	/**
	 * Builds the timestamp from param3, read as milliseconds since the epoch as
	 * java.sql.Timestamp(long) expects, and binds it at 1-based index param2.
	 */
	public static java.sql.PreparedStatement setStmtDate(
			java.sql.PreparedStatement parPreparedStatement, int param2,
			long param3) throws AustinException {
		try {
			try {
				parPreparedStatement.setTimestamp(param2,
						new java.sql.Timestamp(param3));
			} catch (java.sql.SQLException SQLException) {
				throw new AustinException(
						"SQL Exception in CallDebrisMethods::setStmtDate",
						SQLException);
			}
		} finally {
			// any failure is swallowed, the statement is always handed back
			return parPreparedStatement;
		}
	}

	public static IQuery getCatalogCategoryItemIdsWithOrderingQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, int param7, int param8,
			String param9, int param10, int param11) throws AustinException {
		// Returns the IQuery without running it, so the caller decides when to execute it and with
		// which processor.
		return QueryExec.getCatalogCategoryItemIdsWithOrderingQ(austinContext,
				param1, param2, param3, param4, param5, param6, param7, param8,
				param9, param10, param11);
	}

	public static IQuery getCatalogCategoryFruitfulChildrenQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, int param7, int param8,
			int param9, int param10, int param11, int param12, int param13,
			int param14) throws AustinException {
		return QueryExec.getCatalogCategoryFruitfulChildrenQ(austinContext,
				param1, param2, param3, param4, param5, param6, param7, param8,
				param9, param10, param11, param12, param13, param14);
	}

	public static IQuery getCatalogCategoryFruitfulChildrenWithOrderingQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, int param7, int param8,
			int param9, int param10, int param11, int param12, int param13,
			int param14, int param15, int param16, int param17, int param18,
			String param20, int param21, int param22)
			throws AustinException {
		// Forwards the twenty-one values (eighteen ints, a String and two ints) unchanged and in
		// their given order.
		return QueryExec.getCatalogCategoryFruitfulChildrenWithOrderingQ(
				austinContext, param1, param2, param3, param4, param5, param6,
				param7, param8, param9, param10, param11, param12, param13,
				param14, param15, param16, param17, param18, param20,
				param21, param22);

	}

	public static IQuery getCatalogCategoryChildrenWithOrderingQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, int param7, int param8,
			String param9, int param10, int param11) throws AustinException {
		return QueryExec.getCatalogCategoryChildrenWithOrderingQ(
				austinContext, param1, param2, param3, param4, param5, param6,
				param7, param8, param9, param10, param11);
	}

	public static int[] getDescendentCatIds(AustinContext austinContext,
			int param1, int param2, final int param3, final int param4,
			final int param5, final int param6, final int param7,
			final int param8, final int param9) throws AustinException {
		return QueryExec.getDescendentCatIds(austinContext, param1, param2,
				param3, param4, param5, param6, param7, param8, param9);
	}

	public static IQuery treeExplorerGetItemsInCategoryWithOrderingQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, String param7)
			throws AustinException {
		// Expands seven inputs into eleven positional arguments: param1 and param2 fill positions
		// 1-2, 6-7 and 10-11, and param3 through param7 appear once each at positions 3, 4, 5, 8
		// and 9.
		return QueryExec.treeExplorerGetItemsInCategoryWithOrderingQ(
				austinContext, param1, param2, param3, param4, param5, param1,
				param2, param6, param7, param1, param2);
	}

	public static String[][] treeExplorerGetItemsInCategoryWithOrdering(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, String param7)
			throws AustinException {
		// Uses the same eleven-argument expansion as the IQuery variant above but returns the
		// executed rows. Keep both argument lists identical so the two variants match.
		return QueryExec.treeExplorerGetItemsInCategoryWithOrdering(
				austinContext, param1, param2, param3, param4, param5, param1,
				param2, param6, param7, param1, param2);
	}

	public static IQuery treeExplorerExpandNodeWithOrderingQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, String param7)
			throws AustinException {
		// Expands seven inputs into sixteen arguments: the pair param2, param3 fills positions
		// 2-3, 4-5, 8-9, 11-12 and 15-16, param4 fills 6 and 10, and param1, param5, param6 and
		// param7 appear once at 1, 7, 13 and 14.
		return QueryExec.treeExplorerExpandNodeWithOrderingQ(austinContext,
				param1, param2, param3, param2, param3, param4, param5, param2,
				param3, param4, param2, param3, param6, param7, param2, param3);
	}

	public static String[][] treeExplorerExpandNodeWithOrdering(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, String param7)
			throws AustinException {
		// Mirrors the sixteen-argument order of treeExplorerExpandNodeWithOrderingQ but returns
		// rows instead of an unexecuted query.
		return QueryExec.treeExplorerExpandNodeWithOrdering(austinContext,
				param1, param2, param3, param2, param3, param4, param5, param2,
				param3, param4, param2, param3, param6, param7, param2, param3);
	}

	public static IQuery treeExplorerFruitfullyExpandNodeQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, int param7, int param8,
			int param9, int param10, int param11, int param12, int param13,
			int param14, int param15, int param16, int param17, int param18,
			int param19, int param20, int param21, int param22)
			throws AustinException {
		return QueryExec.treeExplorerFruitfullyExpandNodeQ(austinContext,
				param1, param2, param3, param4, param5, param6, param7, param8,
				param9, param10, param11, param12, param13, param14, param15,
				param16, param17, param18, param19, param20, param21, param22);
	}

	public static IQuery treeExplorerFruitfullyExpandNodeWithOrderingQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, int param7, int param8,
			int param9, int param10, int param11, int param12, int param13,
			int param14, int param15, int param16, int param17, int param18,
			int param19, int param20, int param21, int param22, int param23,
			String param24, int param25, int param26) throws AustinException {
		return QueryExec.treeExplorerFruitfullyExpandNodeWithOrderingQ(
				austinContext, param1, param2, param3, param4, param5, param6,
				param7, param8, param9, param10, param11, param12, param13,
				param14, param15, param16, param17, param18, param19, param20,
				param21, param22, param23, param24, param25, param26);
	}

	public static IQuery getSelfAndParentCategoryIdsQ(
			AustinContext austinContext, int param1, int param2, int param3,
			int param4, int param5, int param6, int param7, int param8)
			throws AustinException {
		return QueryExec.getSelfAndParentCategoryIdsQ(austinContext, param1,
				param2, param3, param4, param5, param6, param7, param8);
	}

	/**
	 * Builds nine arguments from four values: viewId and seId fill positions 1-2 and 5-6,
	 * companyId fills 7, and array fills 3, 4, 8 and 9. Unlike most wrappers here, it declares no
	 * AustinException.
	 */
	public static final IQuery getCategoriesInheritingDataForNodeQ(
			AustinContext c, int viewId, int seId, int companyId, int array) {
		return QueryExec.getCategoriesInheritingDataForNodeQ(c, viewId, seId,
				array, array, viewId, seId, companyId,
				array, array);
	}

	public static final IQuery getParentCategoriesWithLevelQ(
			AustinContext c, int viewId, int companyId, int category) {
		// Passes viewId twice, as the first two QueryExec arguments, followed by companyId and
		// category.
		return QueryExec.getParentCategoriesWithLevelQ(c, viewId, viewId,
				companyId, category);
	}

	public static final IQuery getDescendentCatIdsQ(AustinContext c,
			int viewId, int seId, int companyId, int array) {
		// Uses the same nine-argument layout as getCategoriesInheritingDataForNodeQ.
		return QueryExec.getDescendentCatIdsQ(c, viewId, seId, array,
				array, viewId, seId, companyId,
				array, array);
	}

}
