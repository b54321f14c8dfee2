/*
 * Holds one link between a source entry and a destination entry, each named by container id and
 * entry id, plus a company id, a version pair and a map type string, and converts it to and from
 * five record types: item-to-category, category-to-category, item-to-organization,
 * category-to-organization and the generic entry-to-entry record. Each specific record's
 * constructor fixes the map type to the matching MapTypeEnum value, while the generic record
 * supplies its own. processRecord builds one from the current row of a JDBC ResultSet by column
 * position, turning SQL NULL integers into -1. The conversions back to records pass the ids in two
 * different orders, so any change must be checked against each record's constructor.
 */
package com.ibm.ccd.element.common;

import common.context.AustinContext;
import common.enum_.gen.MapTypeEnum;
import common.gendb.GenCntEemEntryEntryMap;
import common.gendb.GenCtgCcmCategoryCategoryMap;
import common.gendb.GenCtgIcmItemCategoryMap;
import common.gendb.GenOrgComCategoryOrgMap;
import common.gendb.GenOrgIomItemOrganizationMap;

/**
 * Database record of a map between two entries.
 */

public  class  DbEntryToEntryMap {
    // Header info
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "
                        + "(C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. "
                        + "US Government Users Restricted Rights - "
                        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                        + "Contract with Example Vendor Inc.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/DbEntryToEntryMap.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    // Conveniences
    public static final DbEntryToEntryMap[] EMPTY_ARRAY = new DbEntryToEntryMap[0];

    /** Company Id for this map. */
    private int  m_companyId;

    /** id of the source entry. */
    private int  m_srcEntryId;

    /** id of the source container. */
    private int  m_srcContainerId;

    /** id of the destination entry. */
    private int  m_dstEntryId;

    /** id of the destination container. */
    private int  m_dstContainerId;

    /** version id of this map */
    private int  m_versionId;

    /** versionId of the next version */
    private int  m_nextVersionId;

    /**  see MapTypeEnum */
    private String  m_mapType;

    /**
     * Constructor
     */
    public DbEntryToEntryMap(int companyId,
                             int srcCatObjId,
                             int srcContainerId,
                             int dstCatObjId,
                             int dstContainerId,
                             int versionId,
                             int nextVersionId,
                             String mapType) {
        // Argument order is company, source entry, source container, destination entry,
        // destination container, versions, type, with entry before container; processRecord below
        // relies on this when it passes column 3 ahead of column 2.
        m_companyId = companyId;
        m_srcContainerId = srcContainerId;
        m_srcEntryId = srcCatObjId;
        m_dstContainerId = dstContainerId;
        m_dstEntryId = dstCatObjId;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
        m_mapType = mapType;
    }

    /**
     * Copy constructor
     */
    public DbEntryToEntryMap(DbEntryToEntryMap another) {
        // Copies every field, m_mapType by reference; no field here has an initializer, so the
        // constructors alone give each field its value.
        m_companyId = another.m_companyId;
        m_srcContainerId = another.m_srcContainerId;
        m_srcEntryId = another.m_srcEntryId;
        m_dstContainerId = another.m_dstContainerId;
        m_dstEntryId = another.m_dstEntryId;
        m_versionId = another.m_versionId;
        m_nextVersionId = another.m_nextVersionId;
        m_mapType = another.m_mapType;
    }

    // Generic JavaBean accessors
    public int getCompanyId() {
        return m_companyId;
    }
    public int getSrcContainerId() {
        return m_srcContainerId;
    }
    public void setSrcContainerId(int srcContainerId) {
        m_srcContainerId = srcContainerId;
    }
    public int getSrcEntryId() {
        return m_srcEntryId;
    }
    public void setSrcEntryId(int srcEntryId) {
        m_srcEntryId = srcEntryId;
    }
    public int getDstContainerId() {
        return m_dstContainerId;
    }
    public void setDstContainerId(int dstContainerId) {
        m_dstContainerId = dstContainerId;
    }
    public int getDstEntryId() {
        return m_dstEntryId;
    }
    public void setDstEntryId(int dstEntryId) {
        m_dstEntryId = dstEntryId;
    }
    public int getVersionId() {
        return m_versionId;
    }
    public void setVersionId(int versionId) {
        m_versionId = versionId;
    }
    public int getNextVersionId() {
        return m_nextVersionId;
    }
    public void setNextVersionId(int nextVersionId) {
        m_nextVersionId = nextVersionId;
    }
    public String getMapType() {
        return m_mapType;
    }
    public void setMapType(String mapType) {
        m_mapType = mapType;
    }

    /**
     * toString
     */
    public String toString() {
        // Writes the eight fields as quoted name = 'value' lines between '<==' and '==>' markers,
        // source container before source entry.
        StringBuffer buf = new StringBuffer( );
        buf.append( "<== object 'DbEntryToEntryMap'\n" );
        buf.append( "    m_companyId = '" ).append( m_companyId ).append( "'\n" );
        buf.append( "    m_srcContainerId = '" ).append( m_srcContainerId ).append( "'\n" );
        buf.append( "    m_srcEntryId = '" ).append( m_srcEntryId ).append( "'\n" );
        buf.append( "    m_dstContainerId = '" ).append( m_dstContainerId ).append( "'\n" );
        buf.append( "    m_dstEntryId = '" ).append( m_dstEntryId ).append( "'\n" );
        buf.append( "    m_versionId = '" ).append( m_versionId ).append( "'\n" );
        buf.append( "    m_nextVersionId = '" ).append( m_nextVersionId ).append( "'\n" );
        buf.append( "    m_mapType = '" ).append( m_mapType ).append( "'\n" );
        buf.append( "==>\n" );
        return buf.toString();
    }

    /**
     * Constructor
     */
    public DbEntryToEntryMap(GenCtgIcmItemCategoryMap genItemCategoryMap) {
        // The item side is the source (catalog id, item id) and the category side the destination
        // (category tree id, category id); the versions come from the record and the type is fixed
        // to the ICM value.
        m_companyId = genItemCategoryMap.getCompanyId();
        m_srcContainerId = genItemCategoryMap.getCatalogId();
        m_srcEntryId = genItemCategoryMap.getItemId();
        m_dstContainerId = genItemCategoryMap.getCatTreeId();
        m_dstEntryId = genItemCategoryMap.getCategoryId();
        m_versionId = genItemCategoryMap.getVersionId();
        m_nextVersionId = genItemCategoryMap.getNextVersionId();
        m_mapType = MapTypeEnum.ICM_ENUM.db;
    }
    /**
     * Constructor
     */
    public DbEntryToEntryMap(GenCtgCcmCategoryCategoryMap genCategoryCategoryMap) {
        // Source and destination are the record's two category tree and category pairs, kept in
        // the record's own direction.
        m_companyId = genCategoryCategoryMap.getCompanyId();
        m_srcContainerId = genCategoryCategoryMap.getSrcCatTreeId();
        m_srcEntryId = genCategoryCategoryMap.getSrcCategoryId();
        m_dstContainerId = genCategoryCategoryMap.getDstCatTreeId();
        m_dstEntryId = genCategoryCategoryMap.getDstCategoryId();
        m_versionId = genCategoryCategoryMap.getVersionId();
        m_nextVersionId = genCategoryCategoryMap.getNextVersionId();
        m_mapType = MapTypeEnum.CCM_ENUM.db;
    }
    /**
     * Constructor
     */
    public DbEntryToEntryMap(GenOrgIomItemOrganizationMap genItemOrgMap) {
        // This record is not read for versions, so the version pair is fixed at 0 and 999999999;
        // getGenOrgIomItemOrganizationMap drops them again, so they never reach the organization
        // record.
        m_companyId = genItemOrgMap.getCompanyId();
        m_srcContainerId = genItemOrgMap.getCatalogId();
        m_srcEntryId = genItemOrgMap.getItemId();
        m_dstContainerId = genItemOrgMap.getOrganizationTreeId();
        m_dstEntryId = genItemOrgMap.getOrganizationId();
        m_versionId = 0;
        m_nextVersionId = 999999999;
        m_mapType = MapTypeEnum.IOM_ENUM.db;
    }
    /**
     * Constructor
     */
    public DbEntryToEntryMap(GenOrgComCategoryOrgMap genCategoryOrgMap) {
        // The category side is the source and the organization side the destination, with the same
        // fixed version pair as the item-to-organization constructor.
        m_companyId = genCategoryOrgMap.getCompanyId();
        m_srcContainerId = genCategoryOrgMap.getCategoryTreeId();
        m_srcEntryId = genCategoryOrgMap.getCategoryId();
        m_dstContainerId = genCategoryOrgMap.getOrganizationTreeId();
        m_dstEntryId = genCategoryOrgMap.getOrganizationId();
        m_versionId = 0;
        m_nextVersionId = 999999999;
        m_mapType = MapTypeEnum.COM_ENUM.db;
    }
    /**
     * Constructor
     */
    public DbEntryToEntryMap(GenCntEemEntryEntryMap genEntryEntryMap) {
        // The only constructor that takes the map type from the record instead of fixing it, so
        // the stored type is whatever the record holds.
        m_companyId = genEntryEntryMap.getCompanyId();
        m_srcContainerId = genEntryEntryMap.getSrcContainerId();
        m_srcEntryId = genEntryEntryMap.getSrcEntryId();
        m_dstContainerId = genEntryEntryMap.getDstContainerId();
        m_dstEntryId = genEntryEntryMap.getDstEntryId();
        m_versionId = genEntryEntryMap.getVersionId();
        m_nextVersionId = genEntryEntryMap.getNextVersionId();
        m_mapType = genEntryEntryMap.getMapType();
    }
    public GenCtgIcmItemCategoryMap getGenCtgIcmItemCategoryMap() {
        // Passes container before entry for each side (company, source container, source entry,
        // destination container, destination entry, versions); the category-to-category conversion
        // uses the same order.
        return new GenCtgIcmItemCategoryMap(m_companyId, m_srcContainerId, m_srcEntryId, m_dstContainerId, m_dstEntryId, m_versionId, m_nextVersionId);
    }
    public GenCtgCcmCategoryCategoryMap getGenCtgCcmCategoryCategoryMap() {
        return new GenCtgCcmCategoryCategoryMap(m_companyId, m_srcContainerId, m_srcEntryId, m_dstContainerId, m_dstEntryId, m_versionId, m_nextVersionId);
    }
    public GenOrgIomItemOrganizationMap getGenOrgIomItemOrganizationMap() {
        // Here entry goes before container for each side, unlike the two conversions above, and
        // the version pair is left out because the organization record takes only five values.
        return new GenOrgIomItemOrganizationMap(m_companyId, m_srcEntryId, m_srcContainerId, m_dstEntryId, m_dstContainerId);
    }
    public GenOrgComCategoryOrgMap getGenOrgComCategoryOrgMap() {
        return new GenOrgComCategoryOrgMap(m_companyId, m_srcEntryId, m_srcContainerId, m_dstEntryId, m_dstContainerId);
    }
    public GenCntEemEntryEntryMap getGenCntEemEntryEntryMap() {
        // Same entry-before-container order as the organization conversions, followed by both
        // versions and the map type, so all eight fields are carried over.
        return new GenCntEemEntryEntryMap(m_companyId, m_srcEntryId, m_srcContainerId, m_dstEntryId, m_dstContainerId,
                                          m_versionId, m_nextVersionId, m_mapType);
    }
    /**
     * Read the current record of the ResultSet
     * @param  recordSet  The ResultSet to read.
     * @return the map built from the current record.
     * @exception SQLException SQL propagation
     */
    public static DbEntryToEntryMap processRecord( AustinContext context, java.sql.ResultSet recordSet )
                                       throws java.sql.SQLException {
        // The context argument is not used; the call goes straight to the single-argument form.
        return processRecord( recordSet );
    }
    /**
     * Read the current record of the ResultSet; SQL NULL ints become -1.
     * @param  recordSet  The ResultSet to read.
     * @return the map built from the current record.
     * @exception SQLException SQL propagation
     */
    public static DbEntryToEntryMap processRecord( java.sql.ResultSet recordSet )
                                      throws java.sql.SQLException {
        // tempInt is reused for every column; each ternary tests it right after its own getInt, so
        // the value and the wasNull check always belong to the same column.
        int tempInt = 0;
        String tempString = null;

        // Columns are read by position: 1 company, 2 source container, 3 source entry, 4
        // destination container, 5 destination entry, 6 version, 7 next version, 8 map type, with
        // 3 and 5 passed ahead of 2 and 4 to fit the constructor's entry-before-container order.
        // getInt returns 0 for SQL NULL, so wasNull tells the two apart: a NULL in column 6
        // becomes -1, while a stored 0 stays 0. Column 8 is used as read, null or not.
        return new DbEntryToEntryMap(
                                ((tempInt = recordSet.getInt(1)) == 0 && recordSet.wasNull()) ? -1 : tempInt,
                                ((tempInt = recordSet.getInt(3)) == 0 && recordSet.wasNull()) ? -1 : tempInt,
                                ((tempInt = recordSet.getInt(2)) == 0 && recordSet.wasNull()) ? -1 : tempInt,
                                ((tempInt = recordSet.getInt(5)) == 0 && recordSet.wasNull()) ? -1 : tempInt,
                                ((tempInt = recordSet.getInt(4)) == 0 && recordSet.wasNull()) ? -1 : tempInt,
                                ((tempInt = recordSet.getInt(6)) == 0 && recordSet.wasNull()) ? -1 : tempInt,
                                ((tempInt = recordSet.getInt(7)) == 0 && recordSet.wasNull()) ? -1 : tempInt,
                                ((tempString = recordSet.getString(8)) == null) ? null : tempString
                             );
    }

}
