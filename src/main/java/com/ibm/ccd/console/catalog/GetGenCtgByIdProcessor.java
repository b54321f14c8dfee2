/*
 * Reads each row of the result set into a map keyed by the string form of the record's id,
 * wrapping the loop in a perf-log iteration. Rows for which processRecord returns null are
 * skipped, and a later row with the same id replaces the earlier one.
 */
package com.ibm.ccd.console.catalog;

import com.ibm.ccd.element.common.DbContainer;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenCtgCtgCatalogTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

class GetGenCtgByIdProcessor implements IRsProcessor {
    
    public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {
        
        String metricId = "CatalogSet::GetGenCtgByIdProcessor::ReadingResultSet";
        context.getPerfLog().beginIteration(metricId);
                
        Map resultSet = new HashMap();
        DbContainer contoPutInResSet = null;

        while (rs.next()) {

            GenCtgCtgCatalogTable gtable = (GenCtgCtgCatalogTable) GenCtgCtgCatalogTable.inst();

            contoPutInResSet = GenCtgCtgCatalogTable.processRecord( context, rs );
            
            if (null != contoPutInResSet) {
                // Appending "" turns the id into the String key, so id 42 is stored under "42".
                resultSet.put( contoPutInResSet.getId()+"", contoPutInResSet );
            }
        }
        
        context.getPerfLog().endIteration(metricId);

        return resultSet;
    }
}
