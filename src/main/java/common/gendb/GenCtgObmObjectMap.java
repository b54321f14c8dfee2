/*
 * Holds one object-map record: company, id, name, type, source and destination object ids, and a
 * version pair. Every int field starts at -1 and every String at "", so the no-arg constructor
 * yields that default record. The full constructor passes name and type through
 * StringUtils.checkString with "" and then checkStringLength, with limits of 256 and 100. The
 * setters for those two apply only the length check. toString lists every field, and clone makes a
 * field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgObmObjectMap implements Cloneable {
    public static final GenCtgObmObjectMap[] EMPTY_ARRAY = new GenCtgObmObjectMap[0];

    protected int m_companyId = -1;
    protected int m_id = -1;
    protected String m_name = "";
    protected String m_type = "";
    protected int m_srcObjectId = -1;
    protected int m_dstObjectId = -1;
    protected int m_versionId = -1;
    protected int m_nextVersionId = -1;

    public GenCtgObmObjectMap() {}

    public GenCtgObmObjectMap(int companyId,
                              int id,
                              String name,
                              String type,
                              int srcObjectId,
                              int dstObjectId,
                              int versionId,
                              int nextVersionId) {
        m_companyId = companyId;
        m_id = id;
        // Name is limited to 256 and type to 100; setName and setType use the same limits but skip
        // the checkString step.
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 256);
        m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
        m_srcObjectId = srcObjectId;
        m_dstObjectId = dstObjectId;
        m_versionId = versionId;
        m_nextVersionId = nextVersionId;
    }

    public int getCompanyId() { return m_companyId; }

    public void setCompanyId(int companyId) { m_companyId = companyId; }

    public int getId() { return m_id; }

    public void setId(int id) { m_id = id; }

    public String getName() { return m_name; }

    /**
     * Unlike the constructor, the value goes straight to checkStringLength without the checkString
     * call.
     */
    public void setName(String name) { m_name = StringUtils.checkStringLength(name, 256); }

    public String getType() { return m_type; }

    public void setType(String type) { m_type = StringUtils.checkStringLength(type, 100); }

    public int getSrcObjectId() { return m_srcObjectId; }

    public void setSrcObjectId(int srcObjectId) { m_srcObjectId = srcObjectId; }

    public int getDstObjectId() { return m_dstObjectId; }

    public void setDstObjectId(int dstObjectId) { m_dstObjectId = dstObjectId; }

    public int getVersionId() { return m_versionId; }

    public void setVersionId(int versionId) { m_versionId = versionId; }

    public int getNextVersionId() { return m_nextVersionId; }

    public void setNextVersionId(int nextVersionId) { m_nextVersionId = nextVersionId; }

    public String toString()
    {
        return new StringBuffer()
            .append("<== object 'GenCtgObmObjectMap'\n")
                        .append("    m_companyId = '")
                        .append(m_companyId)
                        .append("'\n")
                        .append("    m_id = '")
                        .append(m_id)
                        .append("'\n")
                        .append("    m_name = '")
                        .append(m_name)
                        .append("'\n")
                        .append("    m_type = '")
                        .append(m_type)
                        .append("'\n")
                        .append("    m_srcObjectId = '")
                        .append(m_srcObjectId)
                        .append("'\n")
                        .append("    m_dstObjectId = '")
                        .append(m_dstObjectId)
                        .append("'\n")
                        .append("    m_versionId = '")
                        .append(m_versionId)
                        .append("'\n")
                        .append("    m_nextVersionId = '")
                        .append(m_nextVersionId)
                        .append("'\n")
            .append("==>\n")
            .toString();
    }

    /**
     * Object.clone copies every field. The copied Strings are immutable, so changes to the clone
     * through its setters never affect the original; because the class implements Cloneable, the
     * declared exception is not thrown here.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
