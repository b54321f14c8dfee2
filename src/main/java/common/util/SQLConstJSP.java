package common.util;

import java.util.ArrayList;

/**
 * <p/>
 * Defines all the SQL statements used by the Deployment of Austin JSP
 * pages. This class acts as a centralized location for all SQL statements
 * acting upon AUSTIN namespace, comprising consistency and non-versioned
 * tables which use company_id as the key.
 *
 */
public class SQLConstJSP
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//----------Const for Fetching Tables,indexes ------------------
	// System table names and Indexes
	public static final String SYS_TABLE_STMT = "SELECT TABLE_NAME FROM USER_TABLES ORDER BY TABLE_NAME";
	/**
	 * USER_TABLES and USER_INDEXES list only the objects owned by the connected schema.
	 */
	public static final String SYS_INDEX_STMT = "SELECT INDEX_NAME FROM USER_INDEXES ORDER BY INDEX_NAME";
	//End -------- Const for Fetching Tables,indexes ------------------


	//---------- Const Required to dynamically Set Session Params-------

	/**
	 * Doubles single quotes so the value stays inside its SQL string literal.
	 */
	private static String escapeQuotes(String value)
	{
		// Doubles single quotes, so O'Brien becomes O''Brien. A null value stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Method to get Statement to Set Session Params to for showing execution plan.
	 * set session parameters.
	 */
	public static final String getExplainPlanSQL(String sessionPromptName, String sessionPromptValue, String qryToExecute)
	{
		// The name and the query must be non-empty. The value may be empty but not null. Invalid
		// input returns null.
		if (sessionPromptName == null || sessionPromptName.length() <= 0
			|| sessionPromptValue == null || qryToExecute == null || qryToExecute.length() <= 0)
		{
			System.out.println("Error: Invalid arguments..."
				+ "columnName:" + sessionPromptName
				+ "..columnValue:" + sessionPromptValue
				+ "..selectString:" + qryToExecute);

			return null;
		}

		// Only the value is escaped. The parameter name and the query are inserted exactly as
		// given.
		return "EXPLAIN PLAN SET " + sessionPromptName + " = '" + escapeQuotes(sessionPromptValue) + "' "
			+ "FOR " + qryToExecute + " ";
	}

	/**
	 * Getting a Delete SQL Statement
	 */
	public static final String getDeleteSQL(String tableName, String criteretiaStr)
	{

		// Valid table with criteria gives a DELETE with WHERE. Valid table with null criteria
		// deletes every row. An invalid table name returns null.
		if (criteretiaStr == null || tableName == null || tableName.length() <= 0)
		{
			if (tableName == null || tableName.length() <= 0 || criteretiaStr != null)
			{
				System.out.println("Error : Table Name is not valid.....");
				return null;
			}
			//since only the table name is need to get an query string for delete - from table
			else
			{
				return "DELETE FROM " + tableName;
			}
		}
		return "DELETE FROM " + tableName + " WHERE " + criteretiaStr + " ";
	}

	/**
	 * SQl to get Analyze on an table
	 */
	public static final String getAnalyzeTableSQL(String tableName)
	{
		if (tableName == null || tableName.length() <= 0)
		{
			System.out.println("Error: Table Name is not valid :" + tableName);
			return null;
		}
		return " ANALYZE TABLE " + tableName + " ESTIMATE STATISTICS";
	}

	/**
	 * SQl to get Analyze on an Index
	 */
	public static final String getAnalyzeIndexSQL(String tableName, String indexName)
	{
		if (indexName == null || indexName.length() <= 0)
		{
			System.out.println("Error: IndexName is not valid..indexName:" + indexName);
			return null;
		}
		return "ANALYZE INDEX " + indexName + " ESTIMATE STATISTICS";
	}

	/**
	 * Function to Get the Length of an BLOB(BLOB column of an table-dbl_blob)
	 */
	public static final String getBlobLength(String blob)
	{
		// Inserts the argument as an expression: "dbl_blob" becomes DBMS_LOB.GETLENGTH(dbl_blob).
		return "DBMS_LOB.GETLENGTH(" + blob + ")";
	}

	/**
	 * Function to get the value left padded.
	 */
	public static final String getLpad(String columnVal, int length, String padding)
	{
		return "LPAD('" + columnVal + "'," + length + ",'" + padding + "')";
	}

	/*
	 * The Following Function is used to Generate an Statement. The order of the
	 * sql statement compositions are followed in an order. The Method is used to handle
	 * single table consitencies of Austin.
	 */
	public static final String getSelectQuery(String[] columnName, String tableName,
		  									  boolean hasWhere, boolean isCount, 
		  									  String countArg, String[] condition, 
		  									  boolean hasAs, String[] asCols)
    {
    	return (getSelectQuery(columnName, tableName, hasWhere, isCount, countArg,
			                   condition, hasAs, asCols, false, null, false, null));
    }
	
	/**
	 *
	 * Overloaded Function to satisfy the requirements of Group by and Order By clause..
	 * Function will not work for more than one table.......
	 */
	public static final String getSelectQuery(String[] columnName, String tableName,
		  									  boolean hasWhere, boolean isCount, 
		  									  String countArg, String[] condition, 
		  									  boolean hasAs, String[] asCols,
		  									  boolean hasGroupBy, String[] groupByCols,
		  									  boolean hasOrderBy, String[] orderByCols)
	{
		// Clauses are appended in this fixed order: columns, COUNT, FROM, WHERE, as, GROUP BY,
		// ORDER BY. Invalid parts are logged, and a query string is still returned.
		StringBuffer temp=new StringBuffer();
		boolean expFlag=false;
		temp.append("SELECT ");
		if(columnName!=null)
		{
			for (int i=0;i<columnName.length;i++)
			{
				if(columnName[i]!=null)
				{
						temp.append(" "+columnName[i]);
					// {"a","b"} builds "SELECT  a , b ,". The trailing comma is kept only when
					// COUNT(...) follows it.
					temp.append(" ,");
				}
				else
				{
					System.out.println("Error: ColumnName is null");
				}
			}
		}
		if(!isCount)
		{
			temp.delete(temp.length()-1, temp.length());
		}
		if (isCount==true)
		{
			if (countArg!=null && countArg.length()>0 )
			{
				temp.append(" COUNT("+countArg+") ");
			}
			else
			{
				System.out.println("Error: The argument passed to the count() function is invalid..argument :"+countArg);
			}
		}
		if (tableName!=null && tableName.trim().length()>0)
		{
			temp.append (" FROM "+tableName+" ");
		}
		else
		{
			System.out.println("Error : Table name is null or invalid..tableName: "+tableName);
		}
		if(hasWhere)
		{
			// Conditions are joined only by spaces, so the caller must include AND or OR. A null
			// condition stops all later conditions from being appended.
			temp.append(" WHERE ");
			expFlag=true;
		}
		if(expFlag==true)
		{
			if(condition!=null)
			{
				for (int i=0;i<condition.length;i++)
				{
					if(condition[i]==null)
					{	System.out.println("Error : condition cannot be null");
						break;
					}
					temp.append(" "+condition[i]);
				}
			}
		}
		if(hasAs)
		{
			temp.append(" as ");
			if(asCols!=null)
			{
				for(int i=0;i<asCols.length;i++)
				{
					temp.append(asCols[i]+" ,");
				}
			}
			else
			{
				System.out.println("Error :columns for as clause cannot be null");
			}
			temp.delete(temp.length()-1, temp.length());
		}
		if (hasGroupBy)
		{
			temp.append(" GROUP BY ");
			// groupByCols must not be null when hasGroupBy is true, or this loop throws. The same
			// applies to orderByCols.
			for (int i=0;i<groupByCols.length;i++)
			{
				temp.append(groupByCols[i]+" ,");
			}
			temp.delete(temp.length()-1, temp.length());
		}
		if (hasOrderBy)
		{
			temp.append(" ORDER BY ");
			for (int i=0;i<orderByCols.length;i++)
			{
				temp.append(orderByCols[i]+" ,");
			}
			temp.delete(temp.length()-1, temp.length());
		}
		return temp.toString();
	}

	/***
	 * Builds the version-specific hierarchical query over the category tree
	 * starting from the given category ids.
	 *
	 * @param coId  company identifier
	 * @param vId   version identifier
	 * @param catIds   list of category identifiers
	 * @return the hierarchical query
	 */
	public static final String getHeirarchicalQuery(int coId,
	  											 int vId,
	  											 ArrayList catIds  // list of Integers
	)
	{
		StringBuffer sb =new StringBuffer();

		// Walks category links from source to destination. Both START WITH and CONNECT BY keep
		// only rows where ccm_version_id <= vId <= ccm_next_version_id, so every level matches the
		// version.
		sb.append( "\n  SELECT DISTINCT\n         ccm_dst_cat_tree_id,\n         ccm_dst_category_id");
		sb.append( "\n    FROM tctg_ccm_category_category_map");
		sb.append( "\n CONNECT BY ccm_company_id = "+coId);
		sb.append( "\n     AND ccm_src_category_id = prior ccm_dst_category_id");
		sb.append( "\n     AND ccm_version_id <= "+vId);
		sb.append( "\n     AND ccm_next_version_id >= "+vId);
		sb.append( "\n   START WITH ccm_company_id = "+coId);
		sb.append( "\n     AND "+DelimitedStringTools.fixInStatementMaxExpression("ccm_src_category_id in",catIds,false));
		sb.append( "\n     AND ccm_version_id <= "+vId);
		sb.append( "\n     AND ccm_next_version_id >= "+vId);

		return sb.toString();
	}

	/**
	 * Query to get the Explain Query Execution Plan
	 *
	 * @param statementId  Id of the Explain plan
	 * @return string query
	 */
	public static final String getExplainPlanQueryStmt(String statementId)
	{
		StringBuffer sbGetExplanPlanQuery = new StringBuffer();
		// Indents each plan step by 18 chars per level. Level 3 pads to 1+18*2 = 37 chars with
		// '&nbsp;', followed by a label such as "3.1".
		sbGetExplanPlanQuery.append(" SELECT id,  LPad(' ', 1+(18*(Level-1)), '&nbsp;') || ' ' || Level || '.' || nvl(position,0) || ' ' ||  operation Operation, object_name, options, cost, cardinality, bytes");
		// Starts at root id 0 and follows parent_id. The statement id is repeated in CONNECT BY so
		// rows from other plans are not joined in.
		sbGetExplanPlanQuery.append(" FROM plan_table  START with id = 0 and statement_id = '");
		sbGetExplanPlanQuery.append(escapeQuotes(statementId)).append("'");
		sbGetExplanPlanQuery.append(" connect by prior id = parent_id AND statement_id = '");
		sbGetExplanPlanQuery.append(escapeQuotes(statementId)).append("'");
		return sbGetExplanPlanQuery.toString();
	}

	/**
	 * Query to Get the BLOB Length and Count of BLOB & Trunc by getter
	 *
	 * @param level, companyIds,filter selected by the User for  SQL Query.
	 * @return string query
	 */
	public static final String getBlobDistQueryString(String level, String companyIds, String pathFilter)
	{
		// level must parse as an int, or NumberFormatException is thrown. Level 2 on "/a/b/c"
		// finds the 2nd '/' at position 3, giving the group key "/a/".
		int levelNum = Integer.parseInt(level.trim());
		String idList = StringUtils.getCommaSeperatedEntryIds(DelimitedStringTools.delimStringToIntArrayList(companyIds, ", ").toArrayInt());
		String msg = "SELECT  distinct SUBSTR(dhi_doc_path, 1, INSTR(dhi_doc_path, '/', 1, " + levelNum + ")), ";
		msg += "SUM(DBMS_LOB.GETLENGTH(dbl_blob)),";
		// Average bytes per document, truncated to 2 decimal places.
		msg += "COUNT(dbl_doc_id), TRUNC(SUM(DBMS_LOB.GETLENGTH(dbl_blob))/COUNT(dbl_doc_id), 2) ";
		msg += " FROM    dhi, dbl ";
		msg += "WHERE   dhi_cmp_id in (" + idList + ") ";
		msg += "        and dbl_cmp_id in (" + idList + ") ";
		msg += "        and dhi_doc_id = dbl_doc_id ";

		// An empty filter applies no path restriction. A null filter throws NullPointerException.
		if (!pathFilter.equals(""))
		{
			// Matches anywhere in the path. Only quotes are escaped, so % and _ in the filter
			// still act as LIKE wildcards.
			msg += "        and dhi_doc_path like '%" + escapeQuotes(pathFilter) + "%' ";
		}

		msg += "GROUP   BY SUBSTR(dhi_doc_path, 1, INSTR(dhi_doc_path, '/', 1, " + levelNum + ")) ";

		return msg;
	}

	/**
	 * Query to Get the Execution time for the selected BLOB Distribution SQl Query....
	 */
	public static final String getBlobDistQueryToExecute(String selExpression, String blobDistQuery, String placeHolder,
		  												 String order)
	{
		/*
		 * selExpression is not being currently make use of ..future use of choice of columns
		 * in the dist report.
		 */
		blobDistQuery = common.util.StringUtils.replaceString(blobDistQuery, placeHolder, order);

		return blobDistQuery;
	}

	/**
	 * Placeholder for the given order; currently none is defined.
	 */
	public static final String getCurrentPlaceHolder(String Order)
	{
		return null;
	}
}
