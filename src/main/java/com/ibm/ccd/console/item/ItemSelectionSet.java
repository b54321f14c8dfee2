/*
 * Holds item selection rows for a fixed list of ids and loads them one range at a time.
 * fetchTrigoObjects takes the requested slice of ids from the ArrayIdSource and runs one query for
 * them. It then stores the rows in m_trigoObjectArray in the same order as the ids. Each row is a
 * String array indexed by the column constants.
 */
package com.ibm.ccd.console.item;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;

import java.util.HashMap;
import java.util.Map;

/**
 * Item selections fetched from a list of ids.
 */

public class ItemSelectionSet extends AbstractTrigoObjectSet {

	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Column positions within each row array returned by the query;
	 * ItemSelectionConsole.processTrigoObject reads rows by these positions.
	 */
	public static final int SEL_SELECTION_ID = 0;
	public static final int SEL_SELECTION_NAME = 1;
	public static final int SEL_SELECTION_TYPE = 2;
	public static final int CTG_NAME = 3;
	public static final int VER_NAME = 4;
	public static final int SEL_OBJECT_GROUP_ID = 5;
	public static final int SEL_VERSION_ID = 6;
	public static final int SEL_CATALOG_ID = 7;
	public static final int CTG_OBJECT_GROUP_ID = 8;


	public ItemSelectionSet(AustinContext ctx, int [] aIds, boolean boolReadOnly) throws AustinException {

		m_ctx = ctx;
		setReadOnly(boolReadOnly);

		m_idSource = new ArrayIdSource(aIds);
	}


	// Maps each selection id to its row.
	private Map populateTrigoObjectMap(String delimitedIds) throws AustinException{

		String sql = SQLConstJava.itemSelectionSetPopulateTrigoObjectMap(m_ctx.getCompanyId(), delimitedIds);

		String[][] res = (String[][]) new Query(m_ctx, sql, null).execute();

		Map trigoObjectMap = new HashMap();

		for (int i = 0; i < res.length; i++) {

			String[] entry = res[i];
			// Keyed by the id string from the result, which must equal the decimal form used for
			// lookup in fetchTrigoObjects.
			trigoObjectMap.put(entry[ItemSelectionSet.SEL_SELECTION_ID], entry); 
		}

		return trigoObjectMap;
	}

	protected void fetchTrigoObjects(int iStart, int iCount) throws AustinException {

		// Create the query.
		int[] aObjectIds = m_idSource.getIds(iStart, iCount);
		String strDelimitedList = DelimitedStringTools.arrayToDelim(aObjectIds, ",");

		Map trigoObjectMap = populateTrigoObjectMap(strDelimitedList);

		// Add to the set.
		m_trigoObjectArray = new String[aObjectIds.length][];

		// Restores the order of the requested ids instead of the query's row order; an id with no
		// matching row leaves a null entry, and a repeated id gets the same row.
		for (int i = 0; i < aObjectIds.length; i++) {

			// Builds the lookup key from the int id, e.g. id 42 looks up "42".
			String entry = "" + aObjectIds[i];

			m_trigoObjectArray[i] = (String[]) trigoObjectMap.get(entry);
		}

		trigoObjectMap = null;
	}
}
