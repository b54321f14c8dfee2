/*
 * Entry wraps one container's database entry row and loads that entry's related data into a
 * caller-supplied EntryData. The constructor builds the row in memory, and getId and
 * getContainerId read from that row. getEntryData runs two queries keyed by the entry's company
 * and id. The entry-to-entry maps are added straight to the EntryData, and the selected attributes
 * are fed through an EntryDataSet processor that holds the same object under the entry's id.
 */
package com.ibm.ccd.foundation.common;

import com.ibm.ccd.element.common.DbEntryToEntryMap;
import com.ibm.ccd.element.common.EntryData;
import com.ibm.ccd.element.common.EntryDataSet;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.db.IQuery;
import common.db.QueryXML;
import common.error.AustinException;
import common.gendb.GenCntEemEntryEntryMapTable;
import common.gendb.GenCntEntEntry;
import common.logger.Logger;
import common.util.common.Attributes;

public class Entry
{

  public static final String copyright
    = "Licensed Material - Property of IBM , 5724-I68. "
      + "(C) Copyright IBM Corp. 2000, 2004 - "
      + "All Rights Reserved. "
      + "US Government Users Restricted Rights - "
      + "Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with IBM Corp.";

  private static final String cvsHeader
    = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/foundation/common/Entry.java#1 $";

  private static final String cvsTagName = "$Name$";

  private static Logger logger
    = Logger.getLogger(Entry.class.getName());

  private IContainer m_container = null;

  private AustinContext m_ctx = null;

  private int m_entryId = (-1);

  private EntryData m_entryData = null;
  
  private GenCntEntEntry m_dbEntry = null;

  /**
   * The container must not be null, since its company id and id are read at once.
   */
  public Entry(AustinContext ctx, IContainer cnt)
  {
    m_ctx = ctx;
    m_container = cnt;
    // m_entryId is still -1 here, so the new row reports id -1, and the other numeric fields are
    // -1 with empty strings.
    m_dbEntry = new GenCntEntEntry(cnt.getCompanyId(), m_entryId, cnt.getId(), "", -1, -1, "", "", "");
  }

  public int getId()
  {
    return m_dbEntry.getId();
  }
  
  public GenCntEntEntry getDBEntry()
  {
    return m_dbEntry ;
  }

  public int getContainerId()
  {
    return m_dbEntry.getContainerId();
  }

  protected void getEntryData(EntryData entryData)
    throws AustinException
  {
    // A null target returns at once, without any query being run.
    if (entryData == null) return;

    //------------------------------------------
    //  Load the entry-to-entry mappings and the
    //  selected entry attributes for this entry.
    //-------------------------------------------

    EntryDataSet eds = new EntryDataSet(m_container);
    // The processors fill the data kept under this entry's id, which is the passed object.
    eds.getMap().put(getId() + "", entryData);
    // Neither query takes string arguments.
    String sVarArgs[] = null;

    {
        // Both queries bind the same four integers: company id, entry id and two fixed 999999999
        // values.
        int[] intVarArgs =
                      {m_ctx.getCompanyId(), getId(),
                       999999999,
                       999999999};

        IQuery query = m_ctx.getDBContext().
                         newQuery(QueryXML.GEN_CNT_EEM_ENTRY_ENTRY_MAP_GETBYSRCENTRYVERSION,
                             intVarArgs, sVarArgs );
        query.setErrMsg("Failed to get EEM for entry");
        // The rows are entry-entry maps, read in their own column order.
        DbEntryToEntryMap[] eems = (DbEntryToEntryMap[]) query.execute(GenCntEemEntryEntryMapTable.inst());
        // Maps are appended in result order, and an empty result adds nothing.
        for (int i = 0; i < eems.length; i++)
            entryData.addEEM(eems[i]);
    }

    {
        int[] intVarArgs =
                      {m_ctx.getCompanyId(), getId(),
                       999999999,
                       999999999};
        IQuery query = m_ctx.getDBContext().
                         newQuery(QueryXML.GET_SELECTED_ENTRY_ATTRIBUTES_BY_VERSION,
                             intVarArgs, sVarArgs);
        query.setErrMsg("Failed to get ETA for entry");
        // Rows go to the set's processor rather than being returned, so they land in the EntryData
        // stored under this entry's id.
        query.execute(eds.getProcessor());
    }

    //---------------------------------------------------------
    //  Get data
    //---------------------------------------------------------
    eds.getEntryData( getId() );
  }

  /**
   * Callers always receive null.
   */
  public Attributes getSystemData()
  {
    // Placeholder; no system data is provided.
    return null;
  }



} //-- Entry --//
