/*
 * Holds SELECT, FROM and WHERE fragments and assembles them into a full query, or into a row count
 * over the same FROM and WHERE. Empty fragments drop their clause keyword.
 */
package common.db;

import common.util.StringUtils;

public class SelectFromWhere {
	public static final String copyright = "Licensed Material - Property of Example Corp , 0000-X00. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private String _select;

	private String _from;

	private String _where;

	public SelectFromWhere(String select_, String from_, String where_) {
		_select = select_;

		_from = from_;

		_where = where_;
	}

	public String getSelect() {
		return _select;
	}

	public String getFrom() {
		return _from;
	}

	public String getWhere() {
		return _where;
	}

	/**
	 * Ignores the select list and counts rows of a SELECT * subquery; from "T" and where "A=1" it
	 * yields SELECT COUNT(1) FROM ( SELECT * FROM T WHERE A=1 ).
	 */
	public String getCountQuery() {
		StringBuffer buf = new StringBuffer();
		String queryFrom = null;
		if (!StringUtils.isEmpty(_from))
			queryFrom = "   FROM " + _from;
		// An empty or missing where leaves this blank, so the query has no WHERE line.
		String queryWhere = "";
		if (!StringUtils.isEmpty(_where))
			queryWhere = "  WHERE " + _where;
		return buf.append("\n").append(" SELECT COUNT(1) \n").append("   FROM ( SELECT * \n")
				.append(queryFrom).append("\n").append(queryWhere).append("\n")
				.append("        ) ").append(" ").toString();
	}

	public String getQuery() {
		StringBuffer buf = new StringBuffer();
		String querySelect = null;
		if (!StringUtils.isEmpty(_select))
			querySelect = " SELECT " + _select;
		String queryFrom = null;
		if (!StringUtils.isEmpty(_from))
			queryFrom = "   FROM " + _from;
		String queryWhere = "";
		if (!StringUtils.isEmpty(_where))
			queryWhere = "  WHERE " + _where;
		return buf.append("\n").append(querySelect).append("\n").append(queryFrom).append("\n")
				.append(queryWhere).toString();
	}
}
