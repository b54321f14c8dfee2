package com.ibm.ccd.console.user;

import common.context.AustinContext;
import common.db.IRsProcessor;
import common.error.AustinException;
import common.gendb.GenSecScuUserTable;
import common.security.common.User;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Retrieve user information from the database using one or many of its
 * parameters.
 * 
 */
class GetGenScuByIdProcessor implements IRsProcessor {

    /**
     * 
     * @see common.db.IRsProcessor#process(common.context.AustinContext,
     *      java.sql.ResultSet)
     */
    public Object process(AustinContext context, ResultSet rs)
            throws AustinException, SQLException {
        final String ITERATION_NAME = "UserSet::GetGenScuByIdProcessor::ReadingResultSet";
        context.getPerfLog().beginIteration(ITERATION_NAME);

        // Container to store the users
        Map<Object, Object> theMap = new HashMap<Object, Object>();

        // Loop through the results and build a collection of user objects
        while (rs.next()) {
            GenSecScuUserTable genScuTable = (GenSecScuUserTable) GenSecScuUserTable
                    .inst();
            // Every row yields a user, since nothing here filters null records.
            User user = new User(context, genScuTable.processRecord(context,
                    rs));
            // Keys are String ids to match the ACG map; duplicate ids overwrite, keeping the last
            // row read.
            theMap.put(user.getId() + "", user);
        }

        // An empty result set returns an empty map, never null.
        context.getPerfLog().endIteration(ITERATION_NAME);
        return theMap;
    }

}
