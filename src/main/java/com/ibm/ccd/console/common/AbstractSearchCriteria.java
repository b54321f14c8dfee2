package com.ibm.ccd.console.common;

import com.ibm.ccd.console.interfaces.ISearchCriteria;

import common.context.AustinContext;
import common.enum_.gen.SearchPredicateEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

/**
 * Abstract implementation of search criteria. Note with this implementation
 * the search criteria can only return one query.
 *
 * This is a convenient class to use to get most console to work. If you want
 * even more sophisticated criteria, implement ISearchCriteria directly.
 */
public abstract class AbstractSearchCriteria implements ISearchCriteria {


  /******************************************************************************************
   * Member variables.
   ******************************************************************************************/
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. " +
    "2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.";

  /**
   * A single logger is shared by all instances.
   */
  private static Logger logger = Logger.getLogger(AbstractSearchCriteria.class.getName());

  /** Stores whether this search criteria should be included in ID retrieval. */
  protected boolean m_bIncluded = false;

  /** Stores whether search request should be negated or not. */
  protected boolean m_bNegated = false;

  /** Stores whether search criteria is numerical or alphabetical. */
  protected boolean m_bIsNumeric = false;

  /** Stores the actual search string. */
  protected String  m_sSearchData = "";

  /** Stores the display name */
  protected String m_sDisplayName = "";

  /** Stores the search predicate. */
  protected SearchPredicateEnum m_enPredicate = SearchPredicateEnum.BEGINS_WITH_ENUM;

  /******************************************************************************************
   * Constructors.
   ******************************************************************************************/

  /**
   * Constructor. Stores the display name that is passed in.
   *
   */
  public AbstractSearchCriteria(String sDisplayName) {
    m_sDisplayName = sDisplayName;
  }





  // *****************************************************************************************
  // This part has functions that users can use to work with search criteria...
  // *****************************************************************************************
  /**
   * Returns true always. Override this, if need to handle parameters specially. For example,
   * parameters may have different ranges.
   *
   * @return
   */
  public boolean isSearchDataValid(AustinContext ctx) throws AustinException {
    return true;
  }


  /**
   * Sets whether search is negated or not.
   *
   * @param bNegated
   */
  public void setNegated(boolean bNegated) {
    m_bNegated = bNegated;
  }

  /**
   * Sets whether value to search is numeric or not. If it is numeric,
   * then conditions would be passed as numbers instead of strings.
   *
   * @param bIsNumeric
   */
  public void setNumeric(boolean bIsNumeric) {
    m_bIsNumeric = bIsNumeric;
  }


  /**
   * Sets whether current criteria should be included in searching or not.
   *
   * @param bIncluded
   */
  public void setIncluded(boolean bIncluded) {
    m_bIncluded = bIncluded;
  }


  /**
   * Sets the predicate. If not set, default is "begins with".
   *
   * @param searchPredicate
   */
  public void setPredicate(SearchPredicateEnum searchPredicate) {
    m_enPredicate = searchPredicate;
  }


  /**
   * Sets the search data. If needs to do any pre-processing can do at overriding sub-class level.
   * For example converting string to upper case.
   *
   * @param searchData
   */
  public void setSearchData(Object searchData) {
    String s = searchData == null ? null : searchData.toString();
    // A null argument is stored as the default "" rather than as null.
    s = StringUtils.checkString(s, "", true);
    m_sSearchData = s;
  }

  /**
   * Sets the search data converted to upper case. The boolean argument is not used.
   *
   * @param searchData
   */
  public void setSearchData(Object searchData, boolean bToUpperCase) {
    // The boolean argument is ignored. This overload always upper-cases.
    String s = searchData == null ? null : searchData.toString();
    s = StringUtils.checkString(s, "", true);
    s = StringUtils.toSqlUpperCase(s);
    m_sSearchData = s;
  }



  /**
   * Clears all the data and deactivates the criteria object.
   */
  public void clear() {
    // This restores the same defaults as the field initializers, apart from the display name,
    // which is kept.
    m_bIncluded = false;
    m_bNegated = false;
    m_bIsNumeric = false;

    m_enPredicate = SearchPredicateEnum.BEGINS_WITH_ENUM;
    m_sSearchData = "";
  }

  /**
   * Returns whether the criteria should be included in searching or not.
   *
   * @return
   */
  public boolean isIncluded() {
    return m_bIncluded;
  }

  /**
   * Returns whether search request should be handled as negative or not.
   *
   * @return
   */
  public boolean isNegated() {
    return m_bNegated;
  }

  /**
   * Returns whether criteria value is numeric or not.
   *
   * @return
   */
  public boolean isNumeric() {
    return m_bIsNumeric;
  }

  /**
   * Returns the predicate to be using in this search.
   *
   * @return
   */
  public SearchPredicateEnum getPredicate() {
    return m_enPredicate;
  }

  /**
   * Returns the search string for this search criteria, as it was stored by setSearchData.
   *
   * @return
   */
  public String getSearchData() {
    return m_sSearchData;
  }

  public void setDisplayName(String displayName) {
    m_sDisplayName = displayName;
  }


  public String getDisplayName() {
    return m_sDisplayName;
  }

  public void appendToQuery(StringBuffer sbQuery) {
    // The first criterion is added as is. Each later one is intersected with the previous ones,
    // for example " ( q1 )  INTERSECT ( q2 ) ".
    if(sbQuery.toString().length() > 0) {
      sbQuery.append(" INTERSECT");
    }
    sbQuery.append(" ( ").append(getQuery()).append(" ) ");
  }

  public String toString() {
    StringBuffer sbQuery = new StringBuffer();
    sbQuery.append("QUERY=[").append(getQuery()).append("]\n");
    sbQuery.append("NEGATED=[").append(m_bNegated).append("]\n");
    sbQuery.append("SEARCH_DATA=[").append(m_sSearchData).append("]\n");
    // The predicate may have been set to null through setPredicate, hence the guard.
    sbQuery.append("SEARCH_PREDICATE=[").append(m_enPredicate != null ? m_enPredicate.db : "null").append("]\n");
    return sbQuery.toString();
  }

  /******************************************************************************************
   * Functions that are necessary for any implementation.
   ******************************************************************************************/

  /**
   * Returns the query that corresponds to the current search criteria.
   *
   * @return
   */
  public abstract String getQuery();



  /******************************************************************************************
   * Helper functions.
   ******************************************************************************************/
  /**
   * Returns SQL condition string for the stored search data, negation and predicate.
   *
   * @return
   */
  protected String getSQLForCondition() {
    return getSQLForCondition(m_sSearchData, m_bNegated);
  }

  /**
   * Returns SQL condition string for the given search data and the stored negation and predicate.
   *
   * @param searchData
   * @return
   */
  protected String getSQLForCondition(String searchData) {
    return getSQLForCondition(searchData, m_bNegated);
  }

  /**
   * Returns SQL condition string for the given negation and the stored search data and predicate.
   *
   * @param bNegated
   * @return
   */
  protected String getSQLForCondition(boolean bNegated) {
    return getSQLForCondition(m_sSearchData, bNegated);
  }

  /**
   * Returns SQL condition string for the given search data and negation and the stored predicate.
   *
   * @param searchData
   * @param bNegated
   * @return
   */
  protected String getSQLForCondition(String searchData, boolean bNegated) {
    // This throws if the predicate was set to null.
    return getSQLForCondition(m_enPredicate.num, searchData, bNegated, m_bIsNumeric);
  }

  /**
   * Default version of getSQLForCondition(int iPredicate, String sSearchData, boolean bNegated, boolean bIsNumeric).
   * Important thing to note is that string data has preference over predicate given. If the string
   * value is empty, condition used is "NULL"/"NOT NULL".
   *
   * @param iPredicate
   * @param sSearchData
   * @param bNegated
   * @return
   */
  public static String getSQLForCondition(int iPredicate, String sSearchData, boolean bNegated) {
    return getSQLForCondition(iPredicate, sSearchData, bNegated, false);
  }


  /**
   * Important thing to note is that string data has preference over predicate given. If the string
   * value is empty, condition used is "NULL"/"NOT NULL".
   *
   * @param iPredicate
   * @param sSearchData
   * @param bNegated
   * @param bIsNumeric
   * @return
   */
  public static String getSQLForCondition(int iPredicate, String sSearchData, boolean bNegated, boolean bIsNumeric) {
    String sCondition = " ";
    // Empty search data overrides any predicate and always becomes the null check, or the not-null
    // check when negated.
    int iCondition = sSearchData.equals("") ? 4 : iPredicate; // 4 is the null check.

    /**
     * If the search column has numbers, then the query should support using numbers,
     * else query would give error since the searchData may be converted to int by
     * database.
     */
    String sPadding = "'"; // Which is one quote around the search data.
    // Numeric columns get no quotes around values, so non-numeric input must not reach the
    // database.
    if(bIsNumeric) {
      sPadding = "";

      // Since search parameter, irrespective of type, will be passed as String, need to make sure values can
      // be converted to numbers before executing on database. If not, use the null check. This is because
      // values like v79 may cause internal database exception while converting to numbers.
      try {
        // Only integers pass. For example, "v79", "12.5" and values outside the int range all fall
        // back to the null check.
        if(iCondition == 13) {
          // Each value of an IN list must be an integer on its own.
          String[] values = sSearchData.split(",");
          for(int i = 0; i < values.length; i++) {
            Integer.parseInt(values[i].trim());
          }
        }
        else {
          Integer.parseInt(sSearchData); // Need not convert below to Double, java.lang.NumberFormatException gets thrown for strings.
        }
      }
      catch(Exception e) {
        // Invalid numeric input silently turns the search into a null check, not an error.
        iCondition = 4;
      }

      // Some conditions work only for strings not for numbers.
      switch(iCondition) {
        // The string predicates are turned into an unquoted exact match for numeric columns.
        case 0:
        case 1:
        case 2:
        case 3: {
          iCondition = 9; // Different only in numbers are not surrounded by quotes!
          break;
        }
      }
    }

    // Let's construct the string.
    switch (iCondition) {
      // String comparison
      case 0: {
        // Negation flips each operator to its complement, for example ">=" becomes "<".
        sCondition += (bNegated == false ? "=" : "!=")
                      + " '" + StringUtils.escapeSqlExact(sSearchData) + "' ";
        break;
      }
      case 1: {
        // Case insensitive contains.
        sCondition += (bNegated == false ? "like" : "not like")
        + " '%" + StringUtils.escapeSqlLike(sSearchData) + "%'  escape '\\' ";
        break;
      }
      case 2: {
        // Case insensitive begins with.
        sCondition += (bNegated == false ? "like" : "not like")
        + " '" + StringUtils.escapeSqlLike(sSearchData) + "%'  escape '\\' ";
        break;
      }
      case 3: {
        // Case insensitive ends with.
        sCondition += (bNegated == false ? "like" : "not like")
        + " '%" + StringUtils.escapeSqlLike(sSearchData) + "' " + " escape '\\' ";
        break;
      }
      case 4: {
        // Null check.
        sCondition += (bNegated == false ? "is null" : "is not null");
        break;
      }

      // Arithmetic comparison
      case 5: {
        // Greater than or equal.
        sCondition += (bNegated == false ? ">=" : "<") + " " + sPadding + StringUtils.escapeSqlExact(sSearchData) + sPadding + " ";
        break;
      }
      case 6: {
        // Less than or equal.
        sCondition += (bNegated == false ? "<=" : ">") + " " + sPadding + StringUtils.escapeSqlExact(sSearchData) + sPadding + " ";
        break;
      }
      case 7: {
        // Greater than.
        sCondition += (bNegated == false ? ">" : "<=") + " " + sPadding + StringUtils.escapeSqlExact(sSearchData) + sPadding + " ";
        break;
      }
      case 8: {
        // Less than.
        sCondition += (bNegated == false ? "<" : ">=") + " " + sPadding + StringUtils.escapeSqlExact(sSearchData) + sPadding + " ";
        break;
      }
      case 9: {
        // Exact match, quoted only for strings.
        sCondition += (bNegated == false ? "=" : "!=")
                      + " " + sPadding + StringUtils.escapeSqlExact(sSearchData) + sPadding + " ";
        break;
      }


      case 13: {
        sCondition += (bNegated == false ? "IN (" : "NOT IN (")
                      + getSQLForInList(sSearchData)
                      + ")";
        break;
      }
      // An unknown predicate yields just " ", which is an empty condition.
      default: {
        break;
      }

    }
    // The result starts with a space and contains no column name. Callers put the column in front.
    return sCondition;
  }

  /**
   * Builds the value list of an IN condition from comma separated search data. Numbers are
   * written as they are, any other value is written as a quoted string literal.
   *
   * @param sSearchData
   * @return
   */
  private static String getSQLForInList(String sSearchData) {
    StringBuffer sbList = new StringBuffer();
    // The values are split on commas and trimmed. For example, "1, ab,2.5" becomes "1, 'ab', 2.5".
    String[] values = sSearchData.split(",");
    for(int i = 0; i < values.length; i++) {
      String sValue = values[i].trim();
      if(sbList.length() > 0) {
        sbList.append(", ");
      }
      // Plain integers and decimals, optionally negative, are left unquoted. Everything else is
      // quoted and escaped.
      if(sValue.matches("-?\\d+(\\.\\d+)?")) {
        sbList.append(sValue);
      }
      else {
        sbList.append("'").append(StringUtils.escapeSqlExact(sValue)).append("'");
      }
    }
    return sbList.toString();
  }
}
