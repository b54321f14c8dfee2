/*
 * Holds one user-defined-log record of eight fields: three integers that default to -1 and five
 * strings that default to empty. The full constructor passes each string through
 * StringUtils.checkString with an empty fallback and then through checkStringLength with a
 * per-field limit. The setters apply only the length check and skip the checkString step.
 * EMPTY_ARRAY offers a shared zero-length array of this type.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgUdlUserDefinedLogs implements Cloneable
{
    protected int m_companyId = -1;
    protected int m_id = -1;
    protected String m_name = "";
    protected int m_containerId = -1;
    protected String m_containerType = "";
    protected String m_description = "";
    protected String m_runningLog = "";
    protected String m_tableName = "";

    public GenCtgUdlUserDefinedLogs()
    {
    }

    public GenCtgUdlUserDefinedLogs(int companyId, int id, String name, int containerId, String containerType, String description, String runningLog, String tableName)
    {
        m_companyId = companyId;
        m_id = id;
        // Limits are 3000 for name and description, 128 for container type and table name, and 1
        // for the running log.
        m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 3000);
        m_containerId = containerId;
        m_containerType = StringUtils.checkStringLength(StringUtils.checkString(containerType, ""), 128);
        m_description = StringUtils.checkStringLength(StringUtils.checkString(description, ""), 3000);
        m_runningLog = StringUtils.checkStringLength(StringUtils.checkString(runningLog, ""), 1);
        m_tableName = StringUtils.checkStringLength(StringUtils.checkString(tableName, ""), 128);
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int cpmpanyId)
    {
        m_companyId = cpmpanyId;
    }

    public int getId()
    {
        return m_id;
    }

    public void setId(int id)
    {
        m_id = id;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * Unlike the constructor, no checkString step runs before the length check; the other string
     * setters follow the same pattern.
     */
    public void setName(String name)
    {
        m_name = StringUtils.checkStringLength(name, 3000);
    }

    public int getContainerId()
    {
        return m_containerId;
    }

    public void setContainerId(int containerId)
    {
        m_containerId = containerId;
    }

    public String getContainerType()
    {
        return m_containerType;
    }

    public void setContainerType(String containerType)
    {
        m_containerType = StringUtils.checkStringLength(containerType, 128);
    }

    public String getDescription()
    {
        return m_description;
    }

    public void setDescription(String description)
    {
        m_description = StringUtils.checkStringLength(description, 3000);
    }

    public String getRunningLog()
    {
        return m_runningLog;
    }

    public void setRunningLog(String runningLog)
    {
        m_runningLog = StringUtils.checkStringLength(runningLog, 1);
    }

    public String getTableName()
    {
        return m_tableName;
    }

    public void setTableName(String tableName)
    {
        m_tableName = StringUtils.checkStringLength(tableName, 128);
    }

    /**
     * Multi-line dump of every field, each value wrapped in single quotes.
     */
    public String toString()
    {
        return ("<== object 'GenCtgUdlUserDefinedLogs'\n" +
                "    m_companyId = '" + m_companyId + "'\n" +
                "    m_id = '" + m_id + "'\n" +
                "    m_name = '" + m_name + "'\n" +
                "    m_containerId = '" + m_containerId + "'\n" +
                "    m_containerType = '" + m_containerType + "'\n" +
                "    m_description = '" + m_description + "'\n" +
                "    m_runningLog = '" + m_runningLog + "'\n" +
                "    m_tableName = '" + m_tableName + "'\n" +
                "==>\n"
        );
    }

    /**
     * Object.clone copies fields shallowly; the String fields are immutable, so setters called on
     * the copy replace references and leave the original unchanged.
     */
    public Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    /**
     * Shared zero-length array, usable as the type template for toArray.
     */
    public static final GenCtgUdlUserDefinedLogs[] EMPTY_ARRAY = new GenCtgUdlUserDefinedLogs[0];
}
