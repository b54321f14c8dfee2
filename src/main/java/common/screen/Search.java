package common.screen;

import com.ibm.ccd.content.common.DynamicSelectionRule;
import com.ibm.ccd.content.common.ItemDataSource;
import com.ibm.ccd.content.common.ItemIdSource;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.view.TrigoTreeView;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CategorySpecAttrib;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Checks;
import common.util.DateUtils;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class Search
{
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = Logger.getLogger(DynamicSelectionRule.class.getName());

	StringBuffer rule_for_current_search = new StringBuffer("");

	public static final String[] OPERATORS = new String[]
	{"+", "-", "*", "/", "=", "!=", "<", "<=", ">", ">=", "AND", "OR", "NOT", "BEGINSWITH", "ENDSWITH", "CONTAINS", "ISEMPTY"};

	public static final String[] CONSTANTS = new String[]
	{"TRUE", "FALSE", "\"\"", "null"};

	/**
	 * 
	 * @return translatedRule
	 */
	public String getTranslatedRule()
	{
		return rule_for_current_search.toString();
	}

	private String checkType(BasicTypeEnum type, String search_data_string)
	{
		// handle number search
		if (AttrValue.getDbTypeFor(type) == DbTypeEnum.NUMBER_ENUM)
		{
			if (!search_data_string.equals(""))
			{
				try
				{
					Double.parseDouble(search_data_string);
				}
				catch (Exception e)
				{
					return null;
				}
			}
		}
		return search_data_string;
	}

	public void buildSelectQuery(AustinContext _ctx, List l) throws AustinException
	{
		// l.size() will be zero if you are searching without any conditions
		for (int i = 0; i < l.size(); i++)
		{
			if (i > 0)
				rule_for_current_search.append(" AND ");

			rule_for_current_search.append("(");
			AttributeSearchParameters asp = (AttributeSearchParameters) l.get(i);

			CategorySpecAttrib csa = asp.getCsa();
			BasicTypeEnum type = BasicTypeEnum.getEnumFromDbName(csa.getType());
			Object search_data = asp.getSearchData();
			int predicate = asp.getPredicate();

			String search_data_string = (String) search_data;
			List csa_list = new ArrayList();
			if ((AttrValue.getDbTypeFor(type) == DbTypeEnum.VARCHAR2_ENUM ||
				AttrValue.getDbTypeFor(type) == DbTypeEnum.INTEGER_ENUM ||
				AttrValue.getDbTypeFor(type) == DbTypeEnum.NUMBER_ENUM) && !("".equals(search_data_string)))
			{
				// values are separated by "|", a "\" before the separator keeps it in the value
				StringTokenizer stringTokenizer = new StringTokenizer(search_data_string, "|");
				StringBuffer or_Buffer = null;
				while (stringTokenizer.hasMoreTokens())
				{
					String tok = stringTokenizer.nextToken();
					if (!tok.endsWith("\\"))
					{
						if (type == BasicTypeEnum.NUMBER_ENUM || type == BasicTypeEnum.CURRENCY_ENUM)
							tok = _ctx.getLocaleContext().getLocalizedValue(tok, Integer.MAX_VALUE);
						else if (type == BasicTypeEnum.INTEGER_ENUM)
							tok = _ctx.getLocaleContext().getIntFromLocaizedValue(tok);

						if (or_Buffer != null)
						{
							or_Buffer.append(tok);
							String ck = checkType(type, or_Buffer.toString());
							if (ck != null)
								csa_list.add(ck);
							or_Buffer = null;
						}
						else
						{
							String ck = checkType(type, tok);
							if (ck != null)
								csa_list.add(ck);
						}
					}
					else
					{
						if (or_Buffer == null)
							or_Buffer = new StringBuffer();

						or_Buffer.append(tok);
						or_Buffer.append("|");
					}
				}
			}
			else
			{
				String ck = checkType(type, search_data_string);
				if (ck != null)
					csa_list.add(ck);
			}

			// numbers: only search for numbers if they are valid
			if (!(AttrValue.getDbTypeFor(type) == DbTypeEnum.NUMBER_ENUM && csa_list.size() == 0))
			{
				int ii = 0;
				for (Iterator it = csa_list.iterator(); it.hasNext();)
				{
					if (ii > 0)
					{
						if (asp.getNegated())
							rule_for_current_search.append(" and ");
						else
							rule_for_current_search.append(" or ");
					}

					rule_for_current_search.append("(");

					rule_for_current_search.append(csa.getRuleAttributeName() + " ");
					Object o = it.next();
					String currentString;
					switch (type.num)
					{
						// these types are compared without quotes
						case 2:
						case 9:
						case 11:
						case 12:
						case 15:
						case 16:
							currentString = "" + (String) o;
							break;
						default:
							currentString =
								"\"" + StringUtils.replaceString((String) o, "\"", "\\\"")
							+"\"";
							break;
					}
					// if search text is missing, force isEmpty operator instead
					if ("".equals(currentString.trim()))
					{
						predicate = 4;
					}
					switch (predicate)
					{
						case 0 :
							rule_for_current_search.append(asp.getNegated() ? "!=" : "=");
							break;
						case 1 :
							rule_for_current_search.append(asp.getNegated() ? "NOT CONTAINS" : "CONTAINS");
							break;
						case 2 :
							rule_for_current_search.append(asp.getNegated() ? "NOT BEGINSWITH" : "BEGINSWITH");
							break;
						case 3 :
							rule_for_current_search.append(asp.getNegated() ? "NOT ENDSWITH" : "ENDSWITH");
							break;
						case 4 :
							currentString = "";
							rule_for_current_search.append(asp.getNegated() ? "NOT ISEMPTY" : "ISEMPTY");
							break;
						case 5 :
							rule_for_current_search.append(asp.getNegated() ? "<" : ">=");
							break;
						case 6 :
							rule_for_current_search.append(asp.getNegated() ? ">" : "<=");
							break;
						case 7 :
							rule_for_current_search.append(asp.getNegated() ? "<=" : ">");
							break;
						case 8 :
							rule_for_current_search.append(asp.getNegated() ? ">=" : "<");
							break;
						case 9 :
							rule_for_current_search.append(asp.getNegated() ? "!=" : "=");
							break;
						case 10 :
						case 11 :
						case 12 :
							rule_for_current_search.append(
								" " + DateUtils.getDbSearchOpForDate(asp.getNegated(), predicate));
							break;
						default :
							Assertion.fellThroughSwitch(predicate);
					}

					rule_for_current_search.append(" " + currentString + ")");
					ii++;

				}
			}
			else
			{
				// no valid number given: condition that never matches
				rule_for_current_search.append(" (" + csa.getRuleAttributeName() + " = -17291729.1729 )");
			}
			rule_for_current_search.append(")");
		}
	}

	/**
	 * Builds a database query selecting the items that match the given filters
	 * and returns them as an ItemDataSource.
	 * @param ctx
	 * @param ctg
	 * @param filterSet
	 */
	public ItemDataSource buildAggregateSelectQuery(AustinContext ctx, ICatalog ctg, List filterSet) throws AustinException
	{
		StringBuffer query = new StringBuffer(1024); // pre-allocated

		boolean includeCategory = false;
		List selectPartitions = new LinkedList();

		// first, construct filter expressions that will make the SELECT WHERE clause
		for (int f = 0; f < filterSet.size(); ++f)
		{
			AggregateSearchParameters filter = (AggregateSearchParameters) filterSet.get(f);

			// is it a category filter?
			if (BasicTypeEnum.CATEGORY_ENUM == filter.getType())
			{
				includeCategory = true;
				int predicate = filter.getPredicate().num;
				String predicateParameter = (String) filter.getSearchData();

				// set relational operator
				switch (predicate)
				{
					case 0 :
					case 9 :
						rule_for_current_search.append(" = " + predicateParameter + " ");
						break;
					case 1 :
						rule_for_current_search.append(" CONTAINS " + predicateParameter + " ");
						break;
					case 2 :
						rule_for_current_search.append(" BEGINSWITH " + predicateParameter + " ");
						break;
					case 3 :
						rule_for_current_search.append(" ENDSWITH " + predicateParameter + " ");
						break;
					case 4 :
						rule_for_current_search.append(" ISEMPTY ");
						predicateParameter = "";
						break;
					case 5 :
						rule_for_current_search.append(" >= " + predicateParameter + " ");
						break;
					case 6 :
						rule_for_current_search.append(" <= " + predicateParameter + " ");
						break;
					case 7 :
						rule_for_current_search.append(" > " + predicateParameter + " ");
						break;
					case 8 :
						rule_for_current_search.append(" < " + predicateParameter + " ");
						break;
					default :
						Assertion.fellThroughSwitch(predicate);
				}

				// Select categories from ICM table for categoriy filter
				if (query.length() != 0)
				{
					query.append("\nunion\n\n");
				}
				if (predicateParameter.length() != 0)
				{
					// specific category to select
					query.append(
						new StringBuffer()
							.append("\n")
							.append(" select icm_item_id as item_id \n")
							.append("   from tctg_icm_item_category_map, \n")
							.append("        tctg_cat_category \n")
							.append("  where icm_category_id = cat_id \n")
							.append("    and ")
							.append(formatCaselessLike("cat_primary_key", predicateParameter, predicate))
							.append("\n")
							.append("    and icm_company_id = ")
							.append(ctx.getCompanyId())
							.append("\n")
							.append("    and icm_catalog_id = ")
							.append(ctg.getId())
							.toString());
				}
				else
				{
					// items not assigned to any category
					query.append(
						new StringBuffer()
							.append("\n")
							.append(" select itm_id as item_id ")
							.append("from tctg_itm_item \n")
							.append("  where itm_company_id = ")
							.append(ctx.getCompanyId())
							.append("\n")
							.append("    and itm_container_id = ")
							.append(ctg.getId())
							.append("\n")
							.append("    and not exists ( select icm_item_id ")
							.append("\n")
							.append("                       from tctg_icm_item_category_map ")
							.append("\n")
							.append("                      where icm_company_id = ")
							.append(ctx.getCompanyId())
							.append("\n")
							.append("                        and icm_catalog_id = ")
							.append(ctg.getId())
							.append("\n")
							.append("                        and icm_item_id = itm_id ) ")
							.toString());
				}
			}
			else if (BasicTypeEnum.FLAG_ENUM != filter.getType())
			{
				// this filter does not address the item's category
				// and is not about flag status => it's a normal attr filter;
				// flag filters are left out
				selectPartitions.add(filter);
			}
		}

		int numAttrFilters = selectPartitions.size();
		if (numAttrFilters > 0)
		{

			if (1 == (includeCategory ? 1 : 0))
			{
				query.append("\nunion\n\n");
			}

			// no icm_categories in case of LKP catalogs
			if (ctg.isLkp())
			{
				query.append(
					"\n select distinct t1.ita_item_id as item_id \n   from tctg_ita_item_attributes t1 ");
			}
			else
			{
				query.append(
					"\n select distinct t1.ita_item_id as item_id \n   from tctg_icm_item_category_map, \n        tctg_ita_item_attributes t1 ");
				query.append("\n ");
			}

			// one table alias per attribute filter
			for (int alias = 2; alias <= numAttrFilters; ++alias)
			{
				query.append(
					new StringBuffer()
						.append(", \n")
						.append("        tctg_ita_item_attributes t")
						.append(alias)
						.toString());
			}

			query.append(" where ");

			query.append(
				new StringBuffer()
					.append("                t1.ita_company_id = ")
					.append(ctx.getCompanyId())
					.append("\n")
					.append("    and t1.ita_next_version_id = ")
					.append(999999999)
					.append("\n")
					.append("    and t1.ita_catalog_id = ")
					.append(ctg.getId())
					.append("\n")
					.append("    and ( ")
					.toString());

			// without the view items permission the result is limited to the items the user may see
			boolean securityRestricted =
				!ctx.getSecurityContext().hasAccessToObjectActionForUser(
					ctx.getSecurityContext().getUserId(),
					ctx.getCompanyId(),
					ObjectActionInfo.Catalog__view_items,
					ctg.getObjectGroupId());

			// each attribute filter is the condition on its own alias, a row of the same item as t1
			for (int i = 0; i < numAttrFilters; ++i)
			{
				String alias = "t" + (i + 1);
				if (i > 0)
				{
					query.append(
						new StringBuffer()
							.append(" )\n    and ").append(alias).append(".ita_item_id = t1.ita_item_id")
							.append("\n    and ").append(alias).append(".ita_company_id = t1.ita_company_id")
							.append("\n    and ").append(alias).append(".ita_catalog_id = t1.ita_catalog_id")
							.append("\n    and ").append(alias).append(".ita_next_version_id = ").append(999999999)
							.append("\n    and ( ")
							.toString());
				}
				AggregateSearchParameters filter = (AggregateSearchParameters) selectPartitions.get(i);
				if (SearchPredicateEnum.EMPTY_ENUM != filter.getPredicate())
				{
					// only the node ids that are used for search
					query.append(new StringBuffer().append("( ").append(formatNodeIds(filter.getNodeIdsToIncludeInSearch(), alias)).append(" and ").toString());
				}
				query.append(
					getAttributeSearchString2(
						filter.getPredicate(),
						filter.getType(),
						(String) filter.getSearchData(),
						(((AggregateSearchParameters) selectPartitions.get(i)).getNodeIdsToIncludeInSearch()),
						ctg,
						alias));
			}
			query.append(
				new StringBuffer()
					.append(" )")
					// append security subquery
					.append(
						securityRestricted
							? new StringBuffer().append("               AND t1.ita_item_id in ( ").append(
							TrigoTreeView.getSecuritySubQueryForItems(
								ctx,
								ctg.getId(),
								Checks.CATEGORY_TREE_ID_DEFAULT_VALUE,
								ctg.getVersionId())).append(
							" ) ").toString()
							: "")
					.toString());

		}

		String query_str = query.toString();

		logger.debug("Aggregate search query is [" + query_str + "]");

		final ItemIdSource itemIdSource = new ItemIdSource(ctx, ctg)
		{

			private int _size = -1;

			public int size() throws AustinException
			{
				if (_size == -1)
				{
					_size =
						Integer.parseInt(
							_ctx
								.getDBContext()
								.executeQuery(
									new StringBuffer()
										.append("select count(1) from(")
										.append(query_str)
										.append(") ")
										.append(" ")
										.toString())[0][0]);
				}
				return _size;
			}

			public int[] getIds(int firstItem, int maxItems) throws AustinException
			{
				String _finQuery = query_str;
				if (_nodeType.num != 0)
				{
					if (isSortOrderDefined())
					{
						String sortColStr = AttrValue.getColumnNameForType(_nodeType);
						String orderStr = (_sortOrder == SortingOrderEnum.DESCENDING_ENUM) ? "desc" : "";
						_finQuery = Search.buildSortedItemQuery(_ctg.getId(), _finQuery, _nodeId, sortColStr, orderStr);
					}
				}
				String[][] only1stCol = _ctx.getDBContext().executeQuery(_finQuery, firstItem, maxItems);

				int[] ids = new int[only1stCol.length];
				for (int i = 0; i < ids.length; i++)
				{
					ids[i] = Integer.parseInt(only1stCol[i][0]);
				}
				return ids;
			}
		};

		return new ItemDataSource(ctx, itemIdSource);
	}

	/**
	 * Returns the node id sub clause for the given node ids, e.g.:
	 *
	 *      nodeIDs = [ 1 2 3 4 ], tableAlias = "t1"  ===>  "   t1.ita_node_id in  ( -1, 1, 2, 3, 4 ) "
	 *
	 * @param nodeIDs
	 * @param tableAlias may be null
	 * @return the sub clause
	 */
	private static String formatNodeIds(int[] nodeIDs, String tableAlias)
	{
		StringBuffer result = new StringBuffer();

		result.append(
			new StringBuffer().append("   ").append((tableAlias != null) ? (tableAlias + ".") : "").append(
				"ita_node_id in ").append(formatAsList(nodeIDs)).toString());

		return result.toString();
	}

	/**
	 * Format string for "LIKE" clauses.
	 *  - 0 = track case (specified string only)
	 *  - 1 = ignore case and substring match
	 *  - 2 = starts-with match
	 *  - 3 = ends-with match
	 *
	 * For all options but 0 "uppercase" is used, i.e. the original search string is converted
	 * to upper case and the text in the respective db field is translated into upper case as well.
	 * @param name
	 * @param value
	 * @param option
	 * @return the LIKE condition
	 */
	private String formatCaselessLike(String name, String value, int option)
	{
		String fieldExpression;

		if (0 == option)
		{ // search for specific string
			fieldExpression = name;
		}
		else
			{// search for string independent of case
			fieldExpression = new StringBuffer().append("upper(").append(name).append(")").toString();
			value = StringUtils.toSqlUpperCase(value);
		}
		return new StringBuffer()
			.append(" ")
			.append(fieldExpression)
			.append(" like '")
			.append((1 == option || 3 == option) ? "%" : "") // ends with
			.append(StringUtils.escapeSqlLike(value))
			.append((1 == option || 2 == option) ? "%" : "") // starts with
			.append("' ")
			.toString();
	}

	/**
	 * Returns a comma-separated String wrapped in parentheses for a given int[] array, e.g.:
	 *
	 *      nodeIDs = [ 1 2 3 4 ]  ===>  " ( -1, 1, 2, 3, 4 ) "
	 *
	 * @param nodeIDs
	 * @return the list
	 */
	private static String formatAsList(int[] nodeIDs)
	{
		StringBuffer result = new StringBuffer();

		// -1 is a safety stop in case the node_ids_array is empty
		result.append(" ( -1");

		if (null != nodeIDs)
		{
			for (int i = 0; i < nodeIDs.length; i++)
			{
				result.append(new StringBuffer().append(", ").append(nodeIDs[i]).toString());
			}
		}

		result.append(" ) ");

		return result.toString();
	}

	/**
	 * Generates one SQL NOT EXISTS clause per node id, joined by OR. Each clause
	 * is true if the item has no value set for that node. Without node ids a
	 * condition that never matches is returned.
	 *
	 * @param nodeIDs
	 * @return the clause
	 */
	private static String formatNotExistsClause(int[] nodeIDs)
	{
		StringBuffer result = new StringBuffer();

		if (null == nodeIDs || nodeIDs.length <= 0)
		{
			// an empty list of node ids was given
			result.append(" 2 = 1 ");
		}
		else
			{
			for (int i = 0; i < nodeIDs.length; i++)
			{
				// in case i id not the first item, add an OR operator here
				result.append(new StringBuffer().append("").append((i == 0) ? "" : "\n     OR ").toString());
				result.append(
					new StringBuffer()
						.append("\n")
						.append("         NOT EXISTS ( select 1 ")
						.append("\n")
						.append("                        from tctg_ita_item_attributes ")
						.append("\n")
						.append("                       where ita_item_id = icm_item_id ")
						.append("\n")
						.append("                         and ita_company_id = icm_company_id ")
						.append("\n")
						.append("                         and ita_catalog_id = icm_catalog_id ")
						.append("\n")
						.append("                         and ita_next_version_id = ")
						.append(999999999)
						.append("\n")
						.append("                         and ita_node_id = ")
						.append(nodeIDs[i])
						.toString());
				result.append(
					new StringBuffer()
						.append("\n")
						.append("                         and ( ")
						.append(AttrValue.getColumnNameForType(DbTypeEnum.VARCHAR2_ENUM))
						.append(" is not null ")
						.toString());
				result.append("\n                               or ita_value_numeric is not null \n                               or ita_value_date is not null ) \n                    )");
			}
		}
		return result.toString();
	}

	/**
	 * Generates the attribute condition of the WHERE clause for the aggregate search.
	 */
	private String getAttributeSearchString2(
		SearchPredicateEnum predicate,
		BasicTypeEnum type,
		String value,
		int[] nodeIDs,
		ICatalog ctg,
		String tableAlias)
	{
		if (SearchPredicateEnum.EMPTY_ENUM == predicate)
		{

			return new StringBuffer()
				.append("\n")
				.append("    ( ")
				.append(formatNotExistsClause(nodeIDs))
				.append(" ) ")
				.append("\n")
				.append(" or ( ( select count(1) ")
				.append("\n")
				.append("          from tctg_ita_item_attributes ")
				.append("\n")
				.append("         where icm_item_id = ita_item_id")
				.append("\n")
				.append("           and ita_company_id = icm_company_id ")
				.append("\n")
				.append("           and ita_catalog_id = icm_catalog_id ")
				.append("\n")
				.append("           and ita_next_version_id = ")
				.append(999999999)
				.append("\n")
				.append("           and ")
				.append(formatNodeIds(nodeIDs, null))
				.append("\n")
				.append(
					"      ) < ( select count(distinct(csm_spec_id)) ")
				.append("\n")
				.append("              from tctg_icm_item_category_map m, ")
				.append("\n")
				.append("                   tctg_csm_category_spec_map, ")
				.append("\n")
				.append("                   tctg_nod_node ")
				.append("\n")
				.append("             where icm_item_id = m.icm_item_id ")
				.append("\n")
				.append("               and m.icm_category_id = csm_category_id ")
				.append("\n")
				.append("               and m.icm_next_version_id = ")
				.append(999999999)
				.append("\n")
				.append("               and csm_filter_catalog_id in (")
				.append(ctg.getId())
				.append(", ")
				.append("-3")
				.append(" )")
				.append("\n")
				.append("               and nod_id in ")
				.append(formatAsList(nodeIDs))
				.append("\n")
				.append("               and nod_spec_id = csm_spec_id ))")
				.toString();

		}

		switch (type.num)
		{
			case 11 :
			case 16 :
				// compared numerically below
				break;
			case 17 :
				switch (predicate.num)
				{
					case 0 :
					case 1 :
					case 2 :
					case 3 :
						String dbColumn =
							new StringBuffer()
								.append(tableAlias).append(".")
								.append(AttrValue.getColumnNameForType(DbTypeEnum.VARCHAR2_ENUM))
								.toString();
						return formatCaselessLike(dbColumn, value, predicate.num) + ")";
					default :
						break;
				}
				break;
			default :
				return " 2 = 1 ) ";
		}

		String comparisonOperator;
		switch (predicate.num)
		{
			case 5 :
				comparisonOperator = " >= ";
				break;
			case 6 :
				comparisonOperator = " <= ";
				break;
			case 7 :
				comparisonOperator = " > ";
				break;
			case 8 :
				comparisonOperator = " < ";
				break;
			case 9 :
				comparisonOperator = " = ";
				break;
			default :
				return " 2 = 1 )";
		}

		// only a well-formed number may enter the SQL text
		try
		{
			Double.parseDouble(value);
		}
		catch (Exception e)
		{
			return " 2 = 1 )";
		}

		return new StringBuffer()
			.append(" ").append(tableAlias).append(".ita_value_numeric")
			.append(comparisonOperator)
			.append(value)
			.append("\n")
			.append(" and ").append(tableAlias).append(".ita_value_numeric >= 0 ) ")
			.toString();
	}

	/**
	 * Returns a query that sorts the items selected by the given query.
	 * @param catId
	 * @param query
	 * @param nodeId
	 * @param sortColStr
	 * @param orderStr
	 * @return the sorted query
	 */
	private static String buildSortedItemQuery(
		int catId,
		String query,
		int nodeId,
		String sortColStr,
		String orderStr)
	{
		return SQLConstJava.getBuildSortedItemStr(
			sortColStr,
			nodeId,
			catId,
			999999999,
			query,
			orderStr);
	}

	/**
	 * Checks whether the given string is an operator.
	 */
	public static boolean isOperator(String word)
	{
		boolean bool = false;
		if (null == word || "".equals(word))
		{
			return false;
		}
		for (int i = 0; i < Search.OPERATORS.length; i++)
		{
			if (word.equalsIgnoreCase(Search.OPERATORS[i]))
			{
				bool = true;
				break;
			}
		}
		return bool;
	}
}
