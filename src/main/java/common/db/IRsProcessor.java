/*
 * Turns a whole JDBC ResultSet into one result object; the shown implementations are shared
 * instances that read every row into a map or array.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface IRsProcessor
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";
    
    public Object process(AustinContext cae, ResultSet rs) throws AustinException, SQLException;
}
