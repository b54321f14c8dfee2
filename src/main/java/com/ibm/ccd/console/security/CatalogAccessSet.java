package com.ibm.ccd.console.security;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.util.DelimitedStringTools;
import common.util.SQLConstJava;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the result list of catalog access privileges
 * based on search and sorting criteria provided by user.
 *
 * This class implements <code>ITrigoObjectSet</code>.
 * This class uses an array to store the search and sort result.
 *
 */
public class CatalogAccessSet extends AbstractTrigoObjectSet
{
	public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. " +
        "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";

  //raw columns
  public static final int CMA_CAP_ID    = 0;
  public static final int CONTAINER_ID     = 1;
  public static final int CONTAINER_NAME   = 2;
  public static final int ROL_ROLE_ID      = 3;
  public static final int ROL_ROLE_NAME    = 4;

  // container type: 8 for catalog, 4 for hierarchy
  private int m_iContainerType = 8;
  /**
   * Constructor for CatalogAccessSet
   * @param ctx
   * @param aIds int[]
   * @param bIsReadOnly boolean
   * @param iContainerType int
   * @throws AustinException
   */
  public CatalogAccessSet(AustinContext ctx, int[] aIds, boolean bIsReadOnly, int iContainerType)
    throws AustinException
  {
    m_ctx = ctx;
    setReadOnly(bIsReadOnly);
    m_idSource = new ArrayIdSource(aIds);
    m_iContainerType  = iContainerType;
  }

  /**
   * This methods fetches the query from catalog access privilege
   * and populates the trigoObjectMap with
   * result from executing this query.
   * @param delimitedIds String List of search result ids
   * @return Map
   */
  private Map populateTrigoObjectMap(String delimitedIds) throws AustinException
  {
    // Rows are keyed by the first column, so the query must return the capability id as column 0
    // followed by container id, container name, role id and role name at the positions defined
    // above.
    String DEFAULT_QUERY =
      SQLConstJava.getPopulateTrigoObjectMapQuery(m_iContainerType, delimitedIds);
    Query qGetTrigoObjectMap = new Query(m_ctx, DEFAULT_QUERY, null);
    String[][] aTrigoObjectMapArray = (String[][])qGetTrigoObjectMap.execute();
    Map trigoObjectMap = new HashMap();
    for (int iRow = 0; iRow < aTrigoObjectMapArray.length; iRow++)
    {
      String aTrigoObjectMapRow[] = aTrigoObjectMapArray[iRow];
      // A null role name stands for the all-roles mapping and is shown as 'all_role', matching the
      // value used by the search and sort queries.
      if (aTrigoObjectMapRow[ROL_ROLE_NAME] == null)
      {
        aTrigoObjectMapRow[ROL_ROLE_NAME] = "all_role";
      }
      // A later row with the same capability id replaces an earlier one.
      trigoObjectMap.put(aTrigoObjectMapRow[CMA_CAP_ID], aTrigoObjectMapRow);
    }
    return trigoObjectMap;
  }

  /**
   * Fetches an output set of a query and populates trigoObjectArray
   * with the rows for the ids taken from the id source.
   * @param fid The start location to fetch the rows
   * @param fcount The second bound passed to the id source
   */
  protected void fetchTrigoObjects(int fid, int fcount) throws AustinException
  {
    // Only the ids for the requested window are loaded, and a single query fetches all of them.
    int[] aIds = this.m_idSource.getIds(fid, fcount);
    Map trigoObjectMap = populateTrigoObjectMap(DelimitedStringTools.arrayToDelim(aIds, ","));
    this.m_trigoObjectArray = new String[aIds.length][];

    String[] aTrigoObjectRow = null;
    for (int iRow = 0; iRow < aIds.length; iRow++)
    {
      // The map is keyed by the id as text, so the int id is turned into a string for lookup; an
      // id with no row leaves null in that slot.
      aTrigoObjectRow = (String[]) trigoObjectMap.get(new StringBuffer().append(aIds[iRow]).append("").toString());
      this.m_trigoObjectArray[iRow] = aTrigoObjectRow;
    }
    aTrigoObjectRow = null;
    return;
  }
}
