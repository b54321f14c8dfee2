/*
 * Supplies rows starting at a row id, can be reordered by column index and direction, filtered by
 * a search word, counted and given a fetch size.
 */
package common.db;

import common.error.AustinException;

public interface IRowDataSource
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";
    public Object[] get(int startRowId) throws AustinException;
	public void orderBy(int index, boolean order);  
    public void searchFor(String searchWord, boolean exactMatch, int index, String where);
    public int size() throws AustinException;
    public void setFetchSize(int cnt);
}
