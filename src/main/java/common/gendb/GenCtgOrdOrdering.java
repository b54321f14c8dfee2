/*
 * Holds one ordering record: company id, id, name, catalog id and catalog tree id, starting at -1
 * and the empty string. The full constructor passes the name through StringUtils before storing
 * it, and the accessors read and write the fields directly. toString lists every field for
 * logging, and clone gives a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgOrdOrdering implements Cloneable
{
    /**
     * A shared zero-length array of this type, which can be passed to toArray to get a result
     * typed as this class.
     */
    public static final GenCtgOrdOrdering[] EMPTY_ARRAY = new GenCtgOrdOrdering[0];

    protected int m_companyId                   = -1;
    protected int m_id                          = -1;
    protected String m_name                     = "";
    protected int m_catalogId                   = -1;
    protected int m_catTreeId                   = -1;

    public GenCtgOrdOrdering() {
    }

    public GenCtgOrdOrdering(
            int _companyId,
            int _id,
            String _name,
            int _catalogId,
            int _catTreeId
    )
    {
        m_companyId = _companyId;
        m_id = _id;
        // A null name is first replaced by the empty-string fallback through checkString, before
        // the 256 length check.
        _name = StringUtils.checkString(_name, "");
        m_name = StringUtils.checkStringLength(_name, 256);
        m_catalogId = _catalogId;
        m_catTreeId = _catTreeId;
    }

    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }
    public int getCompanyId()
    {
        return m_companyId;
    }
    public void setId(int id)
    {
        m_id = id;
    }
    public int getId()
    {
        return m_id;
    }
    public void setName(String name)
    {
        // Applies only the 256 length check, without the checkString step the constructor runs
        // first.
        m_name = StringUtils.checkStringLength(name, 256);
    }
    public String getName()
    {
        return m_name;
    }
    public void setCatalogId(int catalogId)
    {
        m_catalogId = catalogId;
    }
    public int getCatalogId()
    {
        return m_catalogId;
    }
    public void setCatTreeId(int catTreeId)
    {
        m_catTreeId = catTreeId;
    }
    public int getCatTreeId()
    {
        return m_catTreeId;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        sb.append("<== object 'GenCtgOrdOrdering'\n");
        sb.append("    m_companyId = '").append(m_companyId).append("'\n");
        sb.append("    m_id = '").append(m_id).append("'\n");
        sb.append("    m_name = '").append(m_name).append("'\n");
        sb.append("    m_catalogId = '").append(m_catalogId).append("'\n");
        sb.append("    m_catTreeId = '").append(m_catTreeId).append("'\n");
        sb.append("==>\n");

        return sb.toString();
    }

    /**
     * super.clone copies each field. All fields are ints or an immutable String, so the copy
     * shares nothing mutable with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
