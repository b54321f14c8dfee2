package com.ibm.ccd.content.common;

import com.ibm.ccd.element.interfaces.IContainer;

import common.enum_.gen.SearchPredicateEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

/**
 *      This class is the base class for a functional search criteria.
 */
public abstract class AbstractSearchCriteria {
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static Logger logger = Logger.getLogger(AbstractSearchCriteria.class.getName());

	/** The container within which the objects being searched-for lie. */
	protected IContainer m_container = null;

	/**
	 * Flag indicating if this criteria object is to be included in the query or not.
	 */
	protected boolean m_bIncluded = false;

	/**
	 * Flag indicating if this criteria object is to be negated to the query or not.
	 */
	protected boolean m_bNegated = false;

	/**
	 * The search data for this criteria. Its used to construct condition that is appended to the query.
	 */
	protected String m_sSearchData = "";

	/**
	 * This is the name that is shown in the UI to uniquely identify the 'property' being searched-on.
	 */
	protected String m_sDisplayName = "";

	/**
	 * The predicate used for evaluating this criteria.
	 */
	protected SearchPredicateEnum m_enPredicate = SearchPredicateEnum.BEGINS_WITH_ENUM;

	/**
	 * Allocates instance of this class. Initializes container and display name.
	 */
	public AbstractSearchCriteria(IContainer container, String name)
	{
		m_container = container;
		m_sDisplayName = name;
	}

	/**
	 * Performs any checks needed to ascertain if the search data entered by user are valid.
	 */
	public boolean isSearchDataValid() throws AustinException
	{
		return true;
	}

	/**
	 * This method enables/disabled negation of search criteria.
	 */
	public void setNegated(boolean negated)
	{
		m_bNegated = negated;
	}

	/**
	 * This method is used to enable/disable inclusion of search criteria in the search query.
	 */
	public void setIncluded(boolean included)
	{
		m_bIncluded = included;
	}

	/**
	 * Sets the predicate type.
	 */
	public void setPredicate(SearchPredicateEnum predicate)
	{
		m_enPredicate = predicate;
	}

	/**
	 * Sets the search data.
	 */
	public void setSearchData(Object searchData)
	{
		m_sSearchData = StringUtils.checkString(searchData, "");
	}

	/**
	 * Clears this object.
	 */
	public void clear()
	{
		// Container and display name are kept, so a cleared criteria can be reused for the same
		// property.
		m_bIncluded = false;
		m_bNegated = false;
		m_enPredicate = SearchPredicateEnum.BEGINS_WITH_ENUM;
		m_sSearchData = "";
	}

	/**
	 * Specifies if this criteria object has to be included in the query or not.
	 */
	public boolean isIncluded()
	{
		return m_bIncluded;
	}

	/**
	 * Checks if this criteria is negated.
	 */
	public boolean isNegated()
	{
		return m_bNegated;
	}

	/**
	 * Gets the predicate type.
	 */
	public SearchPredicateEnum getPredicate()
	{
		return m_enPredicate;
	}

	/**
	 * Retrieves the string representation of the search data.
	 */
	public String getSearchData()
	{
		return m_sSearchData;
	}

	/**
	 * Gets the display name of the property that is used as search criteria in this object.
	 */
	public String getDisplayName()
	{
		return m_sDisplayName;
	}

	/**
	 * Appends the clause built by getQuery() to the query, joined with MINUS when this criteria is negated and with
	 * INTERSECT otherwise.
	 */
	public void appendToQuery(StringBuffer query)
	{
		// The first clause is appended without a set operator, so a query never starts with MINUS
		// or INTERSECT. Only later clauses are joined, and a negated one is subtracted from what
		// came before.
		if (query.toString().length() > 0)
		{
			query.append(m_bNegated ? " MINUS" : " INTERSECT");
		}
		query.append(getQuery());
	}

	/**
	 * Returns a representation of this object in a string for debugging purposes.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append("QUERY=[").append(getQuery()).append("]\n");
		// m_container must be non-null here, or this debug output throws.
		buf.append("CONTAINER=[").append(m_container.getName()).append("]\n");
		buf.append("NEGATED=[").append(m_bNegated).append("]\n");
		buf.append("SEARCH_DATA=[").append(m_sSearchData).append("]\n");
		// A null predicate prints as "null" here, but getSQLForCondition needs a non-null
		// predicate whenever the search data is non-empty.
		buf.append("SEARCH_PREDICATE=[").append((m_enPredicate != null) ? m_enPredicate.db : "null").append("]\n");
		return buf.toString();
	}

	/**
	 * Retrieves the id of this criteria.
	 */
	public abstract String getId();

	/**
	 * Constructs and returns the query clause using this criteria.
	 */
	protected abstract String getQuery();

	/**
	 * Builds and returns the condition to be used in the query. Calls the getSQLForCondition(String, boolean) method
	 * with the protected m_sSearchData and m_bNegated variables to do the real stuff.
	 * 
	 * @return - the generated SQL condition as a String.
	 */
	protected String getSQLForCondition()
	{
		return getSQLForCondition(m_sSearchData, m_bNegated);
	}

	/**
	 * Builds and returns the condition to be used in the query. Calls the getSQLForCondition(String, boolean) method
	 * with the specified String searchData and internal m_bNegated variable to do the real stuff.
	 * 
	 * @return - the generated SQL condition as a String.
	 */
	protected String getSQLForCondition(String searchData)
	{
		return getSQLForCondition(searchData, m_bNegated);
	}

	/**
	 * Builds and returns the condition to be used in the query. Calls the getSQLForCondition(String, boolean) method
	 * with the protected m_sSearchData and specified negated boolean variable to do the real stuff.
	 * 
	 * @return - the generated SQL condition as a String.
	 */
	protected String getSQLForCondition(boolean negate)
	{
		return getSQLForCondition(m_sSearchData, negate);
	}

	/**
	 * Builds and returns the condition to be used in the query.
	 * 
	 * @param searchData -
	 *            as specified by the user in the UI.
	 * @param negated -
	 *            flag indicating if the condition is to be negated.
	 * @return - the generated SQL condition as a String.
	 */
	protected String getSQLForCondition(String searchData, boolean negated)
	{
		// The leading space lets the caller append the condition straight after a column name.
		String ret = " ";
		// empty search data always yields the null check (predicate number 4)
		int type = (searchData.equals("")) ? 4 : m_enPredicate.num;
		// The LIKE patterns use the escaped text together with an escape '\' clause, so wildcard
		// characters typed by the user match literally.
		String data = StringUtils.escapeSqlLike(searchData);
		// The comparison branches only double single quotes, e.g. O'Neil becomes 'O''Neil'.
		String plain = searchData.replace("'", "''");
		// A predicate number outside 0 to 9 matches no case and returns just " ".
		switch (type)
		{
			case 1:
				// For example, "abc" gives " like '%abc%'  escape '\' ", and " not like ..." when
				// negated.
				ret += (negated ? "not like" : "like") + " '%" + data + "%'  escape '" + '\\' + "' ";
				break;

			case 2:
				ret += (negated ? "not like" : "like") + " '" + data + "%'  escape '" + '\\' + "' ";
				break;

			case 3:
				ret += (negated ? "not like" : "like") + " '%" + data + "'  escape '" + '\\' + "' ";
				break;

			case 0:
				ret += (negated ? "!=" : "=") + " '" + plain + "' ";
				break;

			// Each negated comparison is the exact complement of the plain one, e.g. >= becomes <.
			case 5:
				ret += (negated ? "<" : ">=") + " '" + plain + "' ";
				break;

			case 6:
				ret += (negated ? ">" : "<=") + " '" + plain + "' ";
				break;

			case 7:
				ret += (negated ? "<=" : ">") + " '" + plain + "' ";
				break;

			case 8:
				ret += (negated ? ">=" : "<") + " '" + plain + "' ";
				break;

			// Predicates 9 and 0 build the same condition.
			case 9:
				ret += (negated ? "!=" : "=") + " '" + plain + "' ";
				break;

			case 4:
				ret += (negated ? "is not null" : "is null");
				break;
		}
		return ret;
	}
}
