/*
 * Holds one container row (company id, id, name, type, object group id) and converts it to and
 * from the catalog and category tree record types. Each of the three constructors assigns all five
 * fields, so the -1 and empty-string initializers only show through if a caller passes those
 * values, and the setters can change any field afterwards. The two get methods build a fresh
 * record from the current field values on each call, so a setter call made later is not reflected
 * in a record already returned.
 */
package com.ibm.ccd.element.common;

import common.gendb.GenCtgCtgCatalog;
import common.gendb.GenCtgCtrCategoryTree;

/**
 * Database record of a container (catalog or category tree).
 */

public  class  DbContainer {
    // Header info
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. "
                        + "(C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. "
                        + "US Government Users Restricted Rights - "
                        + "Use, duplication or disclosure restricted by GSA ADP Schedule "
                        + "Contract with Example Vendor Inc.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/DbContainer.java#1 $";
    private static final String cvsTagName = "$Name$";

    // Conveniences
    public static final DbContainer[] EMPTY_ARRAY = new DbContainer[0];

    /** Company Id for this container. */
    private int  m_companyId = -1;

    /** Id for this container. */
    private int  m_id = -1;

    /**  name of the container. */
    private String  m_name = "";

    /**  type of the container. */
    private String  m_type = "";

    /** object group id of the container. */
    private int  m_objectGroupId = -1;

    /**
     * Constructor
     */
    public DbContainer(int companyId,
                       int id,
                       String name,
                       String type,
                       int objectGroupId) {
        // Stores the arguments as given, without null or range checks; a null name or type is kept
        // as null and does not fall back to the empty-string default.
        m_companyId = companyId;
        m_id = id;
        m_name = name;
        m_type = type;
        m_objectGroupId = objectGroupId;
    }

    public int getCompanyId() {
        return m_companyId;
    }
    public void setCompanyId(int companyId) {
        m_companyId = companyId;
    }
    public int getId() {
        return m_id;
    }
    public void setId(int id) {
        m_id = id;
    }
    public String getName() {
        return m_name;
    }
    public void setName(String name) {
        m_name = name;
    }
    public String getType() {
        return m_type;
    }
    public void setType(String type) {
        m_type = type;
    }
    public int getObjectGroupId() {
        return m_objectGroupId;
    }
    public void setObjectGroupId(int objectGroupId) {
        m_objectGroupId = objectGroupId;
    }


    /**
     * toString
     */
    public String toString() {
        // Builds a multi-line dump with one quoted name = 'value' line per field between '<==' and
        // '==>' marker lines; a null name or type prints as null.
        StringBuffer buf = new StringBuffer( );
        buf.append( "<== object 'DbContainer'\n" );
        buf.append( "    m_companyId = '" ).append( m_companyId ).append( "'\n" );
        buf.append( "    m_id = '" ).append( m_id ).append( "'\n" );
        buf.append( "    m_name = '" ).append( m_name ).append( "'\n" );
        buf.append( "    m_type = '" ).append( m_type ).append( "'\n" );
        buf.append( "    m_objectGroupId = '" ).append( m_objectGroupId ).append( "'\n" );
        buf.append( "==>\n" );
        return buf.toString();
    }

    /**
     * Constructor
     */
    public DbContainer(GenCtgCtgCatalog genCtgCtgCatalog) {
        // Copies the five values straight from a catalog record; the next constructor reads the
        // same five from a category tree record, so both kinds end up in this one shape.
        m_companyId = genCtgCtgCatalog.getCompanyId();
        m_id = genCtgCtgCatalog.getId();
        m_name = genCtgCtgCatalog.getName();
        m_type = genCtgCtgCatalog.getType();
        m_objectGroupId = genCtgCtgCatalog.getObjectGroupId();
    }
    /**
     * Constructor
     */
    public DbContainer(GenCtgCtrCategoryTree genCtgCtrCategoryTree) {
        m_companyId = genCtgCtrCategoryTree.getCompanyId();
        m_id = genCtgCtrCategoryTree.getId();
        m_name = genCtgCtrCategoryTree.getName();
        m_type = genCtgCtrCategoryTree.getType();
        m_objectGroupId = genCtgCtrCategoryTree.getObjectGroupId();
    }
    public GenCtgCtgCatalog getGenCtgCtgCatalog() {
        // Passes the fields in the order company id, id, name, type, object group id; the category
        // tree conversion below uses the same order.
        return new GenCtgCtgCatalog(m_companyId, m_id, m_name, m_type, m_objectGroupId);
    }
    public GenCtgCtrCategoryTree getGenCtgCtrCategoryTree() {
        return new GenCtgCtrCategoryTree(m_companyId, m_id, m_name, m_type, m_objectGroupId);
    }
}
