package common.db;

import common.error.AustinException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 
 * interface for query objects
 *
 */
public interface IQuery
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";
    
    /**
     * These name the boolean order arguments of the order-by methods, so call sites need not pass
     * a bare true or false.
     */
    public static final boolean ORDER_BY_ASCENDING = true; 
    public static final boolean ORDER_BY_DESCENDING = false; 
    
	public Object execute() throws AustinException;
    
    /**
     * When the flag is set, a missing table or view may be tolerated rather than reported as an
     * error. Unlike the plain overload, this one may throw SQLException.
     */
    public Object execute(boolean ignoreMissingTableOrView) throws AustinException, SQLException;
    
    /**
     * Runs the query and hands the result set to proc. The return value is whatever proc.process
     * produces.
     */
    public Object execute(IRsProcessor proc) throws AustinException;
   
    /**
     * Like the other overloads but on a caller-supplied connection, which the caller keeps owning.
     */
    public Object execute(Connection con, boolean ignoreMissingTableOrView) throws AustinException, SQLException;

    public Object execute(Connection con) throws AustinException;
    
    /**
     * Combines a caller-owned connection with a caller-chosen result-set processor.
     */
    public Object execute(Connection con, IRsProcessor proc) throws AustinException;
    
    public Object execute(Connection con, IRsProcessor proc, boolean ignoreMissingTableOrView) throws AustinException, SQLException;
    
    public void setErrMsg(String errMsg);
    
    /**
     * A fetch-size hint for reading the result set.
     */
    public void setFetchSize(int fetchSize);
    
    public String toString();

    /**
      * Add order by clause for the query.
      * 
      * @param index index of the column
      * @param order, true = ascending, false = descending
      * @return the querry with the order by clause added
      */ 
    public IQuery getOrderByQuery(int index, boolean order);    

    /**
	 * Add order by clause for the query.
	 * 
	 * @param orderByNdx an array of column indexes; the first one 
	 * 		  is the primary sort, the second one is secondary...
	 * @param order true = ascending, false = descending
	 * @return the querry with the order by clause added
	 */ 
    public IQuery getOrderByQuery(int[] orderByNdx, boolean order);

    /**
      * Add order by clause for the query.
      * 
      * @param attribute attribute name
      * @param order, true = ascending, false = descending
      * @return the querry with the order by clause added
      */ 
    public IQuery getOrderByQuery(String attribute, boolean order);    
    
    /**
     * Add a range clause for the query. Query is scrollable.
     * 
     * @param from get from this 1-based index
     * @param to get until this 1-based index
     * @return a query with the range index specification added
     */
    public IQuery getRangeQuery(int from, int to);

    /**
     * Means of obtaining the count for a query in a database specific
     * manner.
     * 
     * @return a query that when executed returns the count of rows the
     * ORIGINAL query would return.
     */
    public IQuery getCountQuery();
    
    /**
     * Method to obtain the number of matching records after searching in 
     * a particular column of a table. If a row number based scrolling 
     * technique is used, the query will be wrapped with the search 
     * condition. The logic for building the select statement should 
     * be confined within this method. The one handing the search response 
     * should not make any db specific remarks on the logic used to query.
     * 
     * @param searchWord word to be searched
     * @param exactMatch boolean
     * @param index column number
     * @param where current where-clause of the SQL-Statement
     */
    public IQuery getSelectionQuery( String searchWord
                                   , boolean exactMatch
                                   , int index
                                   , String where
                                   ); 
    /**
     * Method to obtain the matching records after searching in 
     * a particular column of a table. If a row number based scrolling 
     * technique is used, the query will be wrapped with the search 
     * condition. The logic for building the select statement should 
     * be confined within this method. The one handing the search response 
     * should not make any db specific remarks on the logic used to query.
     * 
     * @param searchWord word to be searched
     * @param exactMatch boolean
     * @param index column number
     * @param where current where-clause of the SQL-Statement
     * @param colName column attribute 
     */
     public IQuery getSelectionOrderByQuery( String searchWord
                                     	   , boolean exactMatch
                                           , int index
                                           , String where
                                           , String colName
                                           , boolean order
                                           );
     
    /**
     * Method to obtain a select statement that embeds the current
     * select statement in a query with a column holding a row number
     * depending on the order of the selected rows.
     * 
     * @param qualifiers qualifiers for the new select statement
     * @param orderByColumn order criteria
     * @return IQuery new select statement 
     */    
    public IQuery getRowNumberQuery( String[] qualifiers, String orderByColumn);
    
    /**
     * Get the SQL string
     * 
     * @return String
     */
	public String getSQL();
}
