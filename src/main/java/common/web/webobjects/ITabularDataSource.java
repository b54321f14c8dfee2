package common.web.webobjects;

import common.error.AustinException;

/** Interface for tabular data sources.
 */
public interface ITabularDataSource {
   public static final String copyright =
      "Licensed Material - Property of Acme "
      + ", 5724-I68. "
      + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Corp."
      ;
	 /** The number of rows in the datasource
	 * @return The number of rows.
	 * @throws AustinException
	 */
	public int getRowCount() throws AustinException;
	/** The number of columns in the datasource.
	 * @return The number of columns.
	 * @throws AustinException
	 */
	public int getColumnCount() throws AustinException;
	/**Returns the column name at the specified index
	 * @param i The index of the column to get.
	 * @return The column name
	 * @throws AustinException
	 */
	public String getColumnName(int i) throws AustinException;
	/** Returns the item at the specified row and column.
	 * @param row The row to check
	 * @param col The column to check
	 * @return the item at that location
	 * @throws AustinException
	 */
	public Object getItemAt(int row, int col) throws AustinException;
}
