package com.ibm.ccd.console.catalog;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenCtgCaaCatalogAttributes;
import common.gendb.GenCtgCaaCatalogAttributesTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Groups attribute rows by catalog id into a map of lists, keyed by the decimal string of the
 * catalog id, to match the lookups in CatalogSet.
 */
class GetGenCaaByCtgIdProcessor implements IRsProcessor {
	@Override
	public Object  process(AustinContext ctxObj, ResultSet rs) throws AustinException, 
			SQLException {
		
		String itName = "CatalogSet::GetGenCaaByCtgIdProcessor::ReadingResultSet";
		// The begin and end iteration calls must pair up. An SQLException thrown in the loop skips
		// endIteration.
		ctxObj.getPerfLog().beginIteration(itName);
        Map catalogIdAttributeListMap = new HashMap();
        String mapKey;
        while(rs.next())
        {
            // parse the record to generic element
            // (use the generated table row class)
            GenCtgCaaCatalogAttributesTable
                    attribs = (GenCtgCaaCatalogAttributesTable)
                	GenCtgCaaCatalogAttributesTable.inst();
            // A null record is skipped, so a catalog whose rows all fail to parse gets no map
            // entry.
            GenCtgCaaCatalogAttributes caaRec =
            	GenCtgCaaCatalogAttributesTable.processRecord(ctxObj, rs);

            // put the map here
            if (null != caaRec)
            {
                // create a key
                mapKey = new StringBuffer().
                            append(caaRec.getCatalogId()).append("").toString();
                // get the corresponding catalog map list
                ArrayList catList = (ArrayList) catalogIdAttributeListMap.get(
                    mapKey);
                // A list is created on the first row for each catalog, and rows keep the order the
                // result set delivers them in.
                if (null == catList)
                {
                    // no list yet.  let's make one
                    catList = new ArrayList();
                    // put this into the map
                    catalogIdAttributeListMap.put(mapKey, catList);
                }
                // add the attributes into the list
                catList.add(caaRec);

            }
        }
        ctxObj.getPerfLog().endIteration(itName);
        return catalogIdAttributeListMap;
    }



}
