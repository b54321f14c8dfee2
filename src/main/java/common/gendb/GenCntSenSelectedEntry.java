/*
 * Holds one row of the table described by GenCntSenSelectedEntryTable as five int ids and one
 * short string. It offers getters, setters, a multi-line debug dump and a shallow clone. The table
 * class builds instances from query rows through the six-argument constructor and reads them back
 * through the getters when inserting.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCntSenSelectedEntry implements Cloneable
{
    /**
     * Shared zero-length array, passed to toArray so result lists come back typed as
     * GenCntSenSelectedEntry[] rather than Object[].
     */
    public static final GenCntSenSelectedEntry[] EMPTY_ARRAY = new GenCntSenSelectedEntry[0];
// Instance variables
    protected int m_companyId = -1;
    protected int m_selectionId = -1;
    protected int m_srcContainerId = -1;
    protected int m_selectedContainerId = -1;
    protected int m_entryId = -1;
    /**
     * Every id starts at -1 and the string at "", the same values the table class substitutes for
     * SQL NULL columns.
     */
    protected String m_getChildren = "";

    public GenCntSenSelectedEntry()
    {
    }
    public GenCntSenSelectedEntry(int _companyId, int _selectionId, int _srcContainerId, int _selectedContainerId, int _entryId, String _getChildren)
    {
        m_companyId = _companyId;
        m_selectionId = _selectionId;
        m_srcContainerId = _srcContainerId;
        m_selectedContainerId = _selectedContainerId;
        m_entryId = _entryId;
        // The value first goes through StringUtils.checkString with "" as fallback, then through
        // checkStringLength with a limit of 80, matching the varchar2(80) column.
        m_getChildren = StringUtils.checkStringLength( StringUtils.checkString(_getChildren, ""), 80 );

    }
    public int getCompanyId ( ) { return m_companyId; }
    public void setCompanyId(int _companyId ) { m_companyId = _companyId; }
    public int getSelectionId ( ) { return m_selectionId; }
    public void setSelectionId(int _selectionId ) { m_selectionId = _selectionId; }
    public int getSrcContainerId ( ) { return m_srcContainerId; }
    public void setSrcContainerId(int _srcContainerId ) { m_srcContainerId = _srcContainerId; }
    public int getSelectedContainerId ( ) { return m_selectedContainerId; }
    public void setSelectedContainerId(int _selectedContainerId ) { m_selectedContainerId = _selectedContainerId; }
    public int getEntryId ( ) { return m_entryId; }
    public void setEntryId(int _entryId ) { m_entryId = _entryId; }
    public String getGetChildren ( ) { return m_getChildren; }
    /**
     * Unlike the constructor, the setter applies only the 80-length check, not the checkString
     * step.
     */
    public void setGetChildren(String _getChildren ) { m_getChildren = StringUtils.checkStringLength(_getChildren, 80); }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<== object 'GenCntSenSelectedEntry'\n");
        buf.append("    m_companyId = '");
        buf.append(m_companyId).append("'\n");
        buf.append("    m_selectionId = '");
        buf.append(m_selectionId).append("'\n");
        buf.append("    m_srcContainerId = '");
        buf.append(m_srcContainerId).append("'\n");
        buf.append("    m_selectedContainerId = '");
        buf.append(m_selectedContainerId).append("'\n");
        buf.append("    m_entryId = '");
        buf.append(m_entryId).append("'\n");
        buf.append("    m_getChildren = '");
        buf.append(m_getChildren).append("'\n");
        buf.append("==>\n");
        return buf.toString();
    }

    /**
     * Object.clone copies the fields one by one; since they are ints and an immutable String, the
     * copy shares nothing mutable with the source.
     */
    public Object clone() throws CloneNotSupportedException
    {
       return super.clone();
    }

}
