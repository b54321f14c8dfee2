/*
 * Value object for one catalog attribute: company and catalog ids, a name–value pair, and a
 * version id together with a next-version id. The constructor replaces null strings with "" and
 * caps length, while the setters only cap length. Fields start at -1 or "" when the no-argument
 * constructor is used.
 */
package common.gendb;

import common.util.StringUtils;

public class
GenCtgCaaCatalogAttributes
implements Cloneable
{

    /**
     * Shared zero-length array, usable as the typed argument to toArray and as an empty result.
     */
    public final static GenCtgCaaCatalogAttributes [] EMPTY_ARRAY = new GenCtgCaaCatalogAttributes[0];

    protected int m_companyId = -1;
    protected int m_catalogId = -1;
    protected String m_name = "";
    protected String m_value = "";
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;

    public GenCtgCaaCatalogAttributes ()
    {
        
    }

    public GenCtgCaaCatalogAttributes
    (
         int companyId,
         int catalogId,
         String name,
         String value,
         int versionId,
         int nextVersionId
    )
    {
        
        m_companyId = companyId;
        
        m_catalogId = catalogId;
        
        // A null name first becomes "" and is then limited by checkStringLength to 100; the value
        // is limited to 800.
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
        
        m_value = StringUtils.checkStringLength(StringUtils.checkString(value, ""), 800);
        
        m_versionId = versionId;
        
        m_nextVersionId = nextVersionId;
        
    }

    public
    int
    getCompanyId()
    {
        return m_companyId;
    }

    public
    void
    setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }

    public
    int
    getCatalogId()
    {
        return m_catalogId;
    }

    public
    void
    setCatalogId(int catalogId)
    {
        m_catalogId = catalogId;
    }

    public
    String
    getName()
    {
        return m_name;
    }

    public
    void
    setName(String name)
    {
        // Unlike the constructor, this passes the argument to checkStringLength without first
        // replacing null with "".
        m_name = StringUtils.checkStringLength(name, 100);
    }

    public
    String
    getValue()
    {
        return m_value;
    }

    public
    void
    setValue(String value)
    {
        m_value = StringUtils.checkStringLength(value, 800);
    }

    public
    int
    getVersionId()
    {
        return m_versionId;
    }

    public
    void
    setVersionId(int versionId)
    {
        m_versionId = versionId;
    }

    public
    int
    getNextVersionId()
    {
        return m_nextVersionId;
    }

    public
    void
    setNextVersionId(int nextVersionId)
    {
        m_nextVersionId = nextVersionId;
    }

    public String toString()
    {
        return
            "<== object 'GenCtgCaaCatalogAttributes'\n" +
            "    m_companyId = '" + m_companyId + "'\n" +
            "    m_catalogId = '" + m_catalogId + "'\n" +
            "    m_name = '" + m_name + "'\n" +
            "    m_value = '" + m_value + "'\n" +
            "    m_versionId = '" + m_versionId + "'\n" +
            "    m_nextVersionId = '" + m_nextVersionId + "'\n" +
            "==>\n"
        ;
    }

     /**
      * super.clone copies the fields. Each field is an int or an immutable String, so the copy can
      * be changed without affecting the original.
      */
     public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
