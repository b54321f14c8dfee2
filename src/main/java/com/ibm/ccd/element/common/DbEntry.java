/*
 * Holds one entry row with its company, id, owning container id, primary key, version pair,
 * status, collaboration info and entry type, and converts it to and from the item and category
 * record types. The item and category constructors copy eight fields from the record and set the
 * entry type themselves, since those records are not read for a type; the reverse conversions pass
 * the same eight fields and drop the entry type. A copy constructor duplicates every field,
 * sharing the same String references, which is enough because String values cannot change.
 */
package com.ibm.ccd.element.common;

import common.enum_.gen.EntryTypeEnum;
import common.gendb.GenCtgCatCategory;
import common.gendb.GenCtgItmItem;

/**
 * Database record of an entry (item or category).
 */

public  class  DbEntry {
    // Header info
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "
                        + "(C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. "
                        + "US Government Users Restricted Rights - "
                        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                        + "Contract with Example Vendor Inc.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/DbEntry.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    // Conveniences
    public static final DbEntry[] EMPTY_ARRAY = new DbEntry[0];

    /** Company Id for this entry. */
    private int  m_companyId = -1;

    /** Id for this entry. */
    private int  m_id = -1;

    /**  associated containerId. */
    private int  m_containerId = -1;

    /**  primary key of the entry. */
    private String  m_primaryKey = "";

    /** version id of this entry */
    private int  m_versionId = -1;

    /** versionId of the next version */
    private int  m_nextVersionId = -1;

    /**  object status. */
    private String  m_status = "";

    /**  collaboration related info. */
    private String  m_collabInfo = "";

    /** entryType for subclassing definitions. */
    private String  m_entryType = "";

    /**
     * Constructor
     */
    public DbEntry(int companyId,
                   int id,
                   int containerId,
                   String primaryKey,
                   int versionId,
                   int nextVersionId,
                   String status,
                   String collabInfo,
                   String entryType) {
        // Stores all nine arguments as given with no checks, so a null String argument replaces
        // the empty-string default.
        m_companyId = companyId;
        m_id = id;
        m_containerId = containerId;
        m_primaryKey = primaryKey;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
        m_status = status;
        m_collabInfo = collabInfo;
        m_entryType = entryType;
    }

    // Generic JavaBean accessors
    public int getCompanyId() {
        return m_companyId;
    }
    /**
     * The setters accept any value, including negative ids or null Strings, and nothing keeps the
     * version pair ordered or ties m_containerId to an existing container.
     */
    public void setCompanyId(int companyId) {
        m_companyId = companyId;
    }
    public int getId() {
        return m_id;
    }
    public void setId(int id) {
        m_id = id;
    }
    public int getContainerId() {
        return m_containerId;
    }
    public void setContainerId(int containerId) {
        m_containerId = containerId;
    }
    public String getPrimaryKey() {
        return m_primaryKey;
    }
    public void setPrimaryKey(String primaryKey) {
        m_primaryKey = primaryKey;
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
    public String getStatus() {
        return m_status;
    }
    public void setStatus(String status) {
        m_status = status;
    }
    public String getCollabInfo() {
        return m_collabInfo;
    }
    public void setCollabInfo(String collabInfo) {
        m_collabInfo = collabInfo;
    }
    public String getEntryType() {
        return m_entryType;
    }
    public void setEntryType(String entryType) {
        m_entryType = entryType;
    }

    /**
     * toString
     */
    public String toString() {
        // Produces one quoted name = 'value' line for each of the nine fields, wrapped in '<=='
        // and '==>' marker lines.
        StringBuffer buf = new StringBuffer( );
        buf.append( "<== object 'DbEntry'\n" );
        buf.append( "    m_companyId = '" ).append( m_companyId ).append( "'\n" );
        buf.append( "    m_id = '" ).append( m_id ).append( "'\n" );
        buf.append( "    m_containerId = '" ).append( m_containerId ).append( "'\n" );
        buf.append( "    m_primaryKey = '" ).append( m_primaryKey ).append( "'\n" );
        buf.append( "    m_versionId = '" ).append( m_versionId ).append( "'\n" );
        buf.append( "    m_nextVersionId = '" ).append( m_nextVersionId ).append( "'\n" );
        buf.append( "    m_status = '" ).append( m_status ).append( "'\n" );
        buf.append( "    m_collabInfo = '" ).append( m_collabInfo ).append( "'\n" );
        buf.append( "    m_entryType = '" ).append( m_entryType ).append( "'\n" );
        buf.append( "==>\n" );
        return buf.toString();
    }

    /**
     * Constructor
     */
    public DbEntry(GenCtgItmItem genItem) {
        m_companyId = genItem.getCompanyId();
        m_id = genItem.getId();
        m_containerId = genItem.getContainerId();
        m_primaryKey = genItem.getPrimaryKey();
        m_versionId = genItem.getVersionId();
        m_nextVersionId = genItem.getNextVersionId();
        m_status = genItem.getStatus();
        m_collabInfo = genItem.getCollabInfo();
        // The item record is not read for a type, so the type is fixed to the item value of
        // EntryTypeEnum; a DbEntry built here always reports itself as an item.
        m_entryType = EntryTypeEnum.ITEM_ENUM.db;
    }
    /**
     * Constructor
     */
    public DbEntry(GenCtgCatCategory genCategory) {
        m_companyId = genCategory.getCompanyId();
        m_id = genCategory.getId();
        m_containerId = genCategory.getContainerId();
        m_primaryKey = genCategory.getPrimaryKey();
        m_versionId = genCategory.getVersionId();
        m_nextVersionId = genCategory.getNextVersionId();
        m_status = genCategory.getStatus();
        m_collabInfo = genCategory.getCollabInfo();
        // Set to the category value of EntryTypeEnum for the same reason, so an entry from a
        // category record can be told apart from one built from an item record.
        m_entryType = EntryTypeEnum.CATEGORY_ENUM.db;
    }
    public GenCtgItmItem getGenCtgItmItem() {
        // The eight values go in the same order the constructor takes them, minus the entry type;
        // nothing checks m_entryType before building the item record, so the caller chooses which
        // conversion fits.
        return new GenCtgItmItem(m_companyId, m_id, m_containerId, m_primaryKey, m_versionId, m_nextVersionId, m_status, m_collabInfo);
    }
    public GenCtgCatCategory getGenCtgCatCategory() {
        // Same eight values as the item conversion, in the same order, built anew on each call.
        return new GenCtgCatCategory(m_companyId, m_id, m_containerId, m_primaryKey, m_versionId, m_nextVersionId, m_status, m_collabInfo);
    }
    /**
     * Reads the other entry's fields directly, so passing null throws a NullPointerException on
     * the first read.
     */
    public DbEntry(DbEntry another) {
        m_companyId = another.m_companyId;
        m_id = another.m_id;
        m_containerId = another.m_containerId;
        m_primaryKey = another.m_primaryKey;
        m_versionId = another.m_versionId;
        m_nextVersionId = another.m_nextVersionId;
        m_status = another.m_status;
        m_collabInfo = another.m_collabInfo;
        m_entryType = another.m_entryType;
    }
}
