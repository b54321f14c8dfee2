package common.db;

import common.error.AustinException;

/**
 * Implements the row data source interface where the data for the data source
 * comes from an IQuery object. The IQuery object is used to get a count of
 * the total number of rows in the table and to fetch a range of rows from the
 * database.
 *
 * IRsProcessor is taken into account when fetching a range of rows. This allows
 * for arbitrary transformations of the generated data.
 */
public class QueryDataSource implements IRowDataSource {

	public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. " +
										   "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. " +
										   "US Government Users Restricted Rights - Use, duplication or disclosure " +
										   "restricted by GSA ADP Schedule Contract with Acme Corp.";


	/**
	 * The query defining the result set.
	 */
	private IQuery m_query;

	/**
	 * The amount of data to get at a time, Default is 20
	 */
	private int m_fetchSize = Integer.parseInt ("20");

	/**
	 * The current bunch of data stored as an array of rows
	 */
	private Object [] m_rows;

	/**
	 * The index at which the current bunch of data starts in the entire set
	 */
	private int m_startAt;

	private static final int INVALID_COLUMN = -1;


	/**
	 * The expression used to sort the dataset (ex: '1,2')
	 */
	private String m_sortExpression = null;

	/**
	 * The sort order (true = ascending, false = descending)
	 */
	private boolean m_sortOrder;


	/**
	 * The column to search the dataset on (ex: 'col1')
	 */
	private String m_searchColumn = null;

	/**
	 * negate the function value in the search
	 */
	private boolean m_negateSearchFunction = false;

	/**
	 * The search function to search the dataset with
	 */
	private int m_searchFunction = INVALID_COLUMN;

	/**
	 * The string to search for in the dataset (ex: 'Administrator')
	 */
	private String m_searchString = null;

	/**
	 * the result set processor used to process each fetched range.
	 */
	private IRsProcessor m_rsProcessor = null;

	/**
	 * Restricts the data source to rows matching the given search criteria.
	 */
	public void searchFor (String theColumn,
						   boolean negateFunc,
						   int theFunction,
						   String theSearchString) {

		// INVALID_COLUMN doubles as the "no search" marker for the function, so it cannot be
		// accepted as a real search function.
		if ((theFunction == INVALID_COLUMN) || (theColumn == null) || (theColumn.length() == 0))
			throw new IllegalArgumentException ("got non-positive int as function or column to search for [" + theColumn + "]");

		m_searchColumn = theColumn;
		m_negateSearchFunction = negateFunc;
		m_searchFunction = theFunction;
		m_searchString = theSearchString;

		// Any change to the search criteria drops the cached chunk, so the next get() refetches
		// with the new selection instead of returning rows from the old one.
		m_rows = null;
	}

	/**
	 * Use 2D processor by default
	 */
	public QueryDataSource (IQuery theQuery) {
		// Callers can replace this default processor through setRsProcessor before rows are
		// fetched.
		m_rsProcessor = String2DProcessor.inst ();
		m_query = theQuery;
	}


	/**
	 * Allow different strategies of fetching data
	 */
	public void setRsProcessor (IRsProcessor theProcessor) {
		m_rsProcessor = theProcessor;
	}


	/**
	 * Gets the object at the specified index.
	 * Fetches a range including the requested row and returns the desired one.
	 *
	 * @param index	the index at which the row is to be gotten
	 */
	public Object [] get (int index) throws AustinException {
		Object [] data = null;

		// m_rows is null before the first fetch and after any search or sort change, and _get()
		// must not be called then because it reads m_rows.length.
		if (m_rows != null)
			data = _get (index);

		// A null from _get() means the index lies outside the cached chunk, so the chunk
		// containing it is fetched and the lookup is repeated. An index past the end of the data
		// still yields null after the refetch.
		if (data == null) {
			fetch (index);
			data = _get (index);
		}

		return data;
	}
	
	/**
	 * Sorts the objects in the data source according to the column, and the ordering of the sort.
	 *
	 * @param column	the column by which the objects in the data source should be sorted
	 * @param ascending	true if the sorting order should be ascending, and false if descending
	 */
	public void orderBy (int column, boolean ascending) {
		if (column < 0)
			throw new IllegalArgumentException ("got non-positive int as column to sort on [" + column + "]");

		m_sortExpression = getSortExpression (column);
		m_sortOrder = ascending;

		// Reordering invalidates the cached chunk because the same indexes now map to different
		// rows.
		m_rows = null;
	}

	/*
	 * Returns the sort expression for the specified integer column.
	 * Override this if order by ordinal is not supported.
	 *
	 * @param column the column index used to generate the sort expression.
	 */
	protected String getSortExpression (int column) {
		// Columns are zero-based here but SQL ordinals are one-based, so column 0 becomes "1" and
		// column 2 becomes "3".
		return "" + (column+1);
	}

	
	/**
	 * Sorts the objects in the data source by an arbitrary expression and sort order.
	 *
	 * @param expression	the expression by which the objects in the data source should be sorted
	 * @param ascending		true if the sorting order should be ascending, and false if descending
	 */
	public void orderBy (String expression, boolean ascending) {
		if ((expression == null) || "".equals (expression))
			throw new IllegalArgumentException ("got empty expression to sort on [" + expression + "]");

		m_sortExpression = expression;
		m_sortOrder = ascending;

		m_rows = null;
	}

	/**
	 * Gets the total size of the data source
	 */
	public int size () throws AustinException {

		IQuery query;
		if (m_searchColumn != null)
			query = m_query.getSelectionQuery (m_searchColumn, m_negateSearchFunction, m_searchFunction, m_searchString);
		else
			query = m_query;

		// The count honours the current search criteria but ignores sorting, since ordering does
		// not change the number of rows. The count query is expected to return a single int in
		// element 0.
		return ((int[])query.getCountQuery ().execute (Int1DProcessor.inst ()))[0];
	}

	/**
	 * Sets the fetch size of the data source
	 */
	public void setFetchSize (int n) {
		// The value is not checked; zero makes the chunk start computation divide by zero, and it
		// only takes effect on the next fetch.
		m_fetchSize = n;
	}


	/**
	 * Populates the row datasource with a block of size (m_fetchSize)
	 * starting from the appropriate point
	 */
	private void fetch (int index) throws AustinException {
		// Go to the start of the chunk that index falls in
		m_startAt = index - (index % m_fetchSize);

		IQuery thisQuery;

		// Search and sort are combined when both are set; otherwise only the one that is set
		// applies, and with neither the base query is used unchanged.
		if ((m_sortExpression != null) && (m_searchColumn != null))
			thisQuery = m_query.getSelectionOrderByQuery (m_searchColumn, m_negateSearchFunction,
					                                      m_searchFunction, m_searchString, m_sortExpression, m_sortOrder);
		else if (m_sortExpression != null)
			thisQuery = m_query.getOrderByQuery (m_sortExpression, m_sortOrder);
		else if (m_searchColumn != null)
			thisQuery = m_query.getSelectionQuery (m_searchColumn, m_negateSearchFunction, m_searchFunction, m_searchString);
		else
			thisQuery = m_query;

		// The range covers [m_startAt, m_startAt + m_fetchSize); with fetch size 20 and index 47
		// the chunk starts at 40 and asks for rows 40 up to 60. The result is cast to Object[], so
		// the processor must produce an array whose elements are themselves Object[] rows.
		m_rows = (Object[]) thisQuery.getRangeQuery (m_startAt, m_startAt+m_fetchSize).execute (m_rsProcessor);
		if (m_rsProcessor instanceof IPostProcessor)
			((IPostProcessor)m_rsProcessor).postProcess ();
	}


	/**
	 * Gets the object at a certain index.
	 * Only gets the object if it currently in m_rows
	 *
	 * @param index	the index at which the row is to be gotten
	 */
	private Object [] _get (int index) {
		Object [] row = null;

		// An index before the chunk start, or at or beyond its last fetched row, gives null so the
		// caller knows to refetch.
		if (index >= m_startAt) {
			int pos = index - m_startAt;

			if (pos < m_rows.length)
				row = (Object [])m_rows [pos];
		}

		return row;
	}
}
