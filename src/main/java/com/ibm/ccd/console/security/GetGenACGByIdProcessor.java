package com.ibm.ccd.console.security;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Retrieve an access control group from the database using one or many of its
 * parameters.
 * 
 */
class GetGenACGByIdProcessor implements IRsProcessor {

    /**
     * 
     * @see common.db.IRsProcessor#process(common.context.AustinContext,
     *      java.sql.ResultSet)
     */
    public Object process(AustinContext context, ResultSet rs)
            throws AustinException, SQLException {
        // The label must be identical in the begin and end calls so the perf log can pair them.
        final String ITERATION_NAME = "ACGSet::GetGenACGByIdProcessor::ReadingResultSet";

        context.getPerfLog().beginIteration(ITERATION_NAME);

        // Container to store the items
        Map<Object, Object> theMap = new HashMap<Object, Object>();

        // Loop through the results and build a collection of ACG objects
        while (rs.next()) {
            GenSecObgObjectGroupTable genACGTable = (GenSecObgObjectGroupTable) GenSecObgObjectGroupTable
                    .inst();
            GenSecObgObjectGroup acgObject = genACGTable.processRecord(context, rs);
            if (acgObject != null) {
                // Keys are the id as a String, so callers must look up with a String; a repeated
                // id keeps the last row. Null records are skipped.
                theMap.put("" + acgObject.getId(), acgObject);
            }
        }

        // Reached only when the loop ends normally; an SQLException or AustinException skips it.
        context.getPerfLog().endIteration(ITERATION_NAME);
        return theMap;
    }

}
