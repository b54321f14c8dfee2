package com.ibm.ccd.console.security;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.util.DelimitedStringTools;

import java.util.Map;

/**
 * <p>
 * Wraps a set of Access Control Groups. This class is responsible for lazy loading and reading the
 * objects from the database.
 * </p>
 */
public class ACGSet extends AbstractTrigoObjectSet {
	/** Copyright Notice. **/
	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Constructor for ACGSet.
	 * 
	 * @param ctx
	 *            AustinContext The AustinContext Object.
	 * @param aRoleIds
	 *            int[] a set of ids.
	 * @param isReadOnly
	 *            boolean true if this object set is read only.
	 * @throws AustinException
	 */
	public ACGSet(AustinContext ctx, int[] aRoleIds, boolean isReadOnly) throws AustinException {

		m_ctx = ctx;

		setReadOnly(isReadOnly);

		//apply the passed in id source.
		m_idSource = new ArrayIdSource(aRoleIds);

	}
	/**
	 * Builds a map with the gen objects of type ACG of the current company; the specified
	 * ids are not used to restrict the query.
	 * @param csvRoleIds String the item ids specified a comma separated values (e.g. 1,2,3,4,5).
	 * @return Map a map with items keyed by their ids.
	 * @throws AustinException
	 */
	private Map populateTrigoObjectMap(String csvRoleIds) throws AustinException
	{
		/**
		 * Form the query to get the ACG objects of the company.
		 */
		StringBuffer query = new StringBuffer();
		
		
		// This query uses only the company filter, not csvRoleIds, so every page loads all of the
		// company's groups and then picks out the ids it needs.
		query.append("\n SELECT * \n");
		query.append("   FROM TSEC_OBG_OBJECT_GROUP \n");
		query.append("  WHERE OBG_COMPANY_ID = " + m_ctx.getCompanyId());
		
		Map map = (Map) (new Query(m_ctx, query.toString(), null)).execute( new GetGenACGByIdProcessor());
		
		return map;
	}
	
	/**
	 * Populate the m_trigoObjectArray data structure with the gen objects that represent actual
	 * ACGs. 
	 * @param iStartIndex int the start index into the 'm_idSource' array.
	 * @param iCount int the total number of items to fetch.
	 * @throws AustinException
	 */
	protected void fetchTrigoObjects(int iStartIndex, int iCount) throws AustinException {

		// The array follows the order of the ids in this slice. An id not found in the company
		// leaves a null entry, and processTrigoObject shows it as an empty row.
		int[] aTrigoObjectIds = m_idSource.getIds( iStartIndex, iCount);
		
		String csvRoleIds = DelimitedStringTools.arrayToDelim(aTrigoObjectIds, ",");
		
		//get the gen objects that are associated with the specified ids.
		Map trigoObjectMap = populateTrigoObjectMap(csvRoleIds);

		m_trigoObjectArray = null; // allow the gc to take care of this object.
		m_trigoObjectArray = new GenSecObgObjectGroup[aTrigoObjectIds.length];
		for ( int i = 0; i < aTrigoObjectIds.length; i++)
		{
			// The map keys are the decimal strings of the ids, so the int id is turned into a
			// string before the lookup.
			m_trigoObjectArray[i] = (GenSecObgObjectGroup)trigoObjectMap.get( aTrigoObjectIds[i] + "");
		}
		trigoObjectMap = null; // reclaim memory.
	}
}
