/*
 * Holds one data-source row with an int id, a name, an int company id and a protocol id. The
 * no-argument constructor sets -1 for both ints and empty strings for both strings. The full
 * constructor passes each string through StringUtils with limits of 200 and 30, while the setters
 * apply only the length check. clone returns a shallow copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgDsoDataSource
    implements Cloneable
{

    /**
     * Shared zero-length array, suited as the type argument to toArray in the same way the table
     * class uses its own.
     */
    public static final GenCtgDsoDataSource[]
        EMPTY_ARRAY = new GenCtgDsoDataSource[0];

    // Constructors
    public GenCtgDsoDataSource()
    {
        m_id = -1;
        m_name = "";
        m_companyId = -1;
        m_protocolId = "";
    }

    /**
     * Each string goes first through checkString with an empty-string fallback, then through
     * checkStringLength (200 for name, 30 for protocol id).
     */
    public GenCtgDsoDataSource
        (int id,
         String name,
         int companyId,
         String protocolId)
    {
        m_id = id;
        m_name = StringUtils.checkString(name, "");
        m_name = StringUtils.checkStringLength(m_name, 200);
        m_companyId = companyId;
        m_protocolId = StringUtils.checkString(protocolId, "");
        m_protocolId = 
            StringUtils.checkStringLength(m_protocolId, 30);
    }

    protected int m_id;

    public int getId()
    {
        return m_id;
    }

    public void setId(int value)
    {
        m_id = value;
    }

    protected String m_name;

    public String getName()
    {
        return m_name;
    }

    public void setName(String value)
    {
        m_name = StringUtils.checkStringLength(value, 200);
    }

    protected int m_companyId;

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int value)
    {
        m_companyId = value;
    }

    protected String m_protocolId;

    public String getProtocolId()
    {
        return m_protocolId;
    }

    public void setProtocolId(String value)
    {
        m_protocolId = StringUtils.checkStringLength(value, 30);
    }

    public String toString()
    {
        return new StringBuffer()
            .append("<== object 'GenCtgDsoDataSource'\n")
            .append("    m_id = '" + m_id + "'\n")
            .append("    m_name = '" + m_name + "'\n")
            .append("    m_companyId = '" + m_companyId + "'\n")
            .append("    m_protocolId = '" + m_protocolId + "'\n")
            .append("==>\n")
            .toString();
    }

    /**
     * Shallow copy through Object.clone; because the class implements Cloneable, this call does
     * not throw, and the copy shares the immutable String fields.
     */
    public Object clone()
    throws CloneNotSupportedException
    {
        return super.clone();
    }
}
