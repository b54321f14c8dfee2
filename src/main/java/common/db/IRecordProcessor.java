/*
 * Declares one method that builds an Object from a JDBC ResultSet using an AustinContext, and it
 * may throw AustinException or SQLException.
 */
package common.db;

import common.context.AustinContext;
import common.error.AustinException;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface IRecordProcessor
{
   public static final String copyright =
       "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";
    public Object processRecord(AustinContext context, ResultSet rs)
    throws AustinException, SQLException;
}
