/*
 * Holds one audit log row and loads matching rows from the database. The static getAuditLogs
 * builds a query string through SQLConstJava from a company, user, event names and a date range.
 * It runs the query through the context's database layer and copies each returned row of string
 * columns into a new AuditLog by position. The loader writes the fields directly rather than
 * through the setters.
 */
package common.audit;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.Checks;
import common.util.SQLConstJava;

import java.util.Date;

/**
 * A bean that represents one entry of the audit log.
 */

public class AuditLog 
{
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/audit/AuditLog.java#1 $";
    private static final String cvsTagName = "$Name$";


	private int id;
	private int company_id;
	private int user_id;
    private String event_name;
    /**
     * Kept as the string the query returns; it is neither parsed nor formatted here.
     */
    private String timestamp;
    private String description;

    /**
     * Gets an attribute value
     */
    public int getId()
    {
        return id;
    }
    /**
     * Gets an attribute value
     */
    public int getCompanyId()
    {
        return company_id;
    }
    /**
     * Gets an attribute value
     */
    public int getUserId()
    {
        return user_id;
    }
    /**
     * Gets an attribute value
     */
    public String getEventName()
    {
        return event_name;
    }
    /**
     * Gets an attribute value
     */
    public String getTimestamp()
    {
        return timestamp;
    }
    /**
     * Gets an attribute value
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets an attribute value
     */
    public void setId(int id)
    {
        this.id = id;
    }
    /**
     * Sets an attribute value
     */
    public void setCompanyId(int company_id)
    {
        this.company_id = company_id;
    }
    /**
     * Sets an attribute value
     */
    public void setUserId(int user_id)
    {
        this.user_id = user_id;
    }
    /**
     * Sets an attribute value
     */
    public void setEventName(String event_name)
    {
        this.event_name = event_name;
    }
    /**
     * Sets an attribute value
     */
    public void setTimestamp(String timestamp)
    {
        this.timestamp = timestamp;
    }
    /**
     * Sets an attribute value
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    public static AuditLog []getAuditLogs(AustinContext ctx,
                                          int company_id,
                                          int user_id,
                                          String[] eventNames,
                                          Date startDate,
                                          Date endDate)
    {
        // The query builder takes eventNames before user_id, so the argument order here differs
        // from this method's parameter order.
        String queryStr = SQLConstJava.getAuditLogsQueryStr(ctx, company_id, eventNames, user_id, startDate, endDate);
        try
        {
			String [][] data = ctx.getDBContext().executeQuery(queryStr);

			// One bean per result row. An empty result yields an empty array, not null, so callers
			// can tell "no matches" from a failed query.
			AuditLog []auditLogs = new AuditLog[data.length];    // load data into auditLog array

			for (int i=0; i< data.length; i++)
			{
				auditLogs[i] = new AuditLog();

				// Columns are read by position: 0 id, 1 company id, 2 event name, 3 timestamp, 4
				// user id, 5 description. For a row whose first two columns are "7" and "3", the
				// bean gets id 7 and company 3. A non-numeric value in either column throws
				// NumberFormatException, which this method does not catch.
				auditLogs[i].id = Integer.parseInt(data[i][0]);
				auditLogs[i].company_id = Integer.parseInt(data[i][1]);
				auditLogs[i].event_name = data[i][2];
				auditLogs[i].timestamp = data[i][3];
				// The user id column goes through Checks.checkUserId rather than Integer.parseInt.
				auditLogs[i].user_id = Checks.checkUserId(data[i][4]);
				auditLogs[i].description = data[i][5];
			}

			return auditLogs;
        }
        catch (AustinException exception)
        {
			// A database error reaches the caller only as a null return; the exception itself is
			// dropped.
			return null;
        }
    }
}
