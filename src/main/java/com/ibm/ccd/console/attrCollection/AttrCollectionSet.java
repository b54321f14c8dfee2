/*
 * Loads the row data for the attribute collection console one page at a time. The ids come from an
 * ArrayIdSource built from the array the console passes in, and the base set calls
 * fetchTrigoObjects with a page window. For each page, the code queries the id, name, type and
 * description of the company's collections, keys the rows by their id text, and stores the row for
 * each requested id in m_trigoObjectArray.
 */
package com.ibm.ccd.console.attrCollection;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.util.DelimitedStringTools;

import java.util.HashMap;
import java.util.Map;

public class AttrCollectionSet extends AbstractTrigoObjectSet {

	public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp.";	
	
	/**
	 * These are positions in each row array. They match the SELECT column order in
	 * populateTrigoObjectMap, and AttrCollectionConsole reads rows through them.
	 */
	public static final int ATG_ID = 0;
	public static final int ATG_NAME = 1;
	public static final int ATG_TYPE = 2;
	public static final int ATG_DESCRIPTION = 3;

	public AttrCollectionSet(AustinContext ctx, int[] aIds, boolean isReadOnly) throws AustinException {

		m_ctx = ctx;
		setReadOnly(isReadOnly);
			
		m_idSource = new ArrayIdSource(aIds);
	}
	
	/**
	 * The returned map holds a row for every collection of the company, keyed by the ATG_ID
	 * string.
	 */
	private Map populateTrigoObjectMap(String  sIds) throws AustinException {

		StringBuffer sQuery = new StringBuffer();
		sQuery.append("\n SELECT ATG_ID, ATG_NAME, ATG_TYPE, ATG_DESCRIPTION \n");
		sQuery.append("   FROM TCTG_ATG_ATTR_GROUP \n");
		sQuery.append("  WHERE ATG_COMPANY_ID = ").append(m_ctx.getCompanyId());
		
        Query query = new Query(m_ctx, sQuery.toString(), null);
				
		String [][] aQueryData = (String [][])query.execute();
		Map mapQueryData = new HashMap();
		                                   
		for (int i = 0; i < aQueryData.length; i++) {
		    String[] aData = aQueryData[i];
		    // If an id appeared twice, the later row would replace the earlier one.
		    mapQueryData.put(aData[0], aData);
		}
		
		return mapQueryData;
	}

	
	protected void fetchTrigoObjects(int firstPosition, int itemsNumber)
			throws AustinException {
		int [] aIds = m_idSource.getIds(firstPosition, itemsNumber);
		String sIds = DelimitedStringTools.arrayToDelim(aIds, ",");
		
		Map mapQueryData = populateTrigoObjectMap(sIds);

	    // The output keeps the order of the requested ids, not the query order. For example, ids
	    // {7, 3} give [row for 7, row for 3].
	    m_trigoObjectArray = new String[aIds.length][];
	    
	    int index = 0;

	    for (int i = 0; i < aIds.length; i++) {
	    	// Each int id is turned into its decimal string to match the map keys. An id with no
	    	// row stores null, which processTrigoObject turns into a row of null cells.
	    	String[] aData = (String[])mapQueryData.get(new StringBuffer().append(aIds[i]).append("").toString());
            m_trigoObjectArray[index] = aData;
	        index++;
	    }

	}

}
