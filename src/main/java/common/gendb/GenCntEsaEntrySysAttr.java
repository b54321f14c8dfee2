/*
 * Mutable value object for one named attribute of an entry, with its company, container and entry
 * ids and a version-id pair. The no-argument constructor fills every field with -1 or "". The full
 * constructor sends name and value through StringUtils.checkString with "" and then through
 * checkStringLength, with limits of 100 and 850. The setters apply the same length limits.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCntEsaEntrySysAttr
    implements Cloneable
{
    /**
     * A shared zero-length array that can be passed to toArray or returned instead of null.
     */
    public static final GenCntEsaEntrySysAttr[] EMPTY_ARRAY = new GenCntEsaEntrySysAttr[0];

    public GenCntEsaEntrySysAttr()
    {
        m_companyId         = -1;
        m_containerId               = -1;
        m_entryId                   = -1;
        m_name                      = "";
        m_value                     = "";
        m_versionId                 = -1;
        m_nextVersionId             = -1;
    }

    public GenCntEsaEntrySysAttr(
        int companyId,
        int containerId,
        int entryId,
        String name,
        String value,
        int versionId,
        int nextVersionId
    )
    {
        m_companyId  = companyId;
        m_containerId = containerId;
        m_entryId    = entryId;
        m_name       = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 100);
        m_value      = StringUtils.checkStringLength(StringUtils.checkString(value, ""), 850);
        m_versionId  = versionId;
        m_nextVersionId = nextVersionId;
    }

    public int  getCompanyId()                     { return m_companyId; }
    public void setCompanyId(int value)           { m_companyId = value; }

    public int  getContainerId()                    { return m_containerId; }
    public void setContainerId(int value)           { m_containerId = value; }

    public int  getEntryId()                        { return m_entryId; }
    public void setEntryId(int value)               { m_entryId = value; }

    public String getName()                         { return m_name; }
    /**
     * Unlike the constructor, this setter and setValue call only checkStringLength, not
     * checkString.
     */
    public void setName(String value)               { m_name = StringUtils.checkStringLength(value, 100); }

    public String getValue()                        { return m_value; }
    public void setValue(String value)              { m_value = StringUtils.checkStringLength(value, 850); }

    public int  getVersionId()                      { return m_versionId; }
    public void setVersionId(int value)             { m_versionId = value; }

    public int  getNextVersionId()                  { return m_nextVersionId; }
    public void setNextVersionId(int value)         { m_nextVersionId = value; }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenCntEsaEntrySysAttr'\n");
        sb.append("    m_companyId = '")          .append(m_companyId            ).append("'\n");
        sb.append("    m_containerId = '")        .append(m_containerId          ).append("'\n");
        sb.append("    m_entryId = '")            .append(m_entryId              ).append("'\n");
        sb.append("    m_name = '")               .append(m_name                 ).append("'\n");
        sb.append("    m_value = '")              .append(m_value                ).append("'\n");
        sb.append("    m_versionId = '")          .append(m_versionId            ).append("'\n");
        sb.append("    m_nextVersionId = '")      .append(m_nextVersionId        ).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    /**
     * Object.clone makes a shallow copy; all fields are ints or immutable Strings, so the copy
     * changes independently of the original.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }



    /**
     * These fields are protected, so subclasses and classes in this package can set them without
     * the length checks.
     */
    protected int         m_companyId;

    protected int               m_containerId;

    protected int               m_entryId;

    protected String            m_name;

    protected String            m_value;

    protected int               m_versionId;

    protected int               m_nextVersionId;

}
