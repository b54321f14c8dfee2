package common.web.webobjects;

import common.error.AustinException;

/**An interface for datasources.*/
public interface ILinearDataSource {
   public static final String copyright =
      "Licensed Material - Property of Acme "
      + ", 5724-I68. "
      + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure "
      + "restricted by GSA ADP Schedule Contract with Acme Corp."
      ;
	/**The size of the datasource.
	 * @return The size of the datasource.
	 * @throws AustinException
	 */
	public abstract int size() throws AustinException;
	/**Gets an item.
	 * @param i The index of the item to return.
	 * @return The acquired object.
	 * @throws AustinException
	 */
	public abstract Object get(int i) throws AustinException;
	
	/**
	 * Shared zero-length array for callers that need an empty result.
	 */
	static final ILinearDataSource[] EMPTY_ARRAY = new ILinearDataSource[0];
	
	public abstract Object[] toArray() throws AustinException ;
}
