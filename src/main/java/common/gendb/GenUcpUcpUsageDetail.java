/*
 * Plain value holder for one usage-detail row (company id, usage name, usage time and count), with
 * accessors, a field dump and a shallow clone.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenUcpUcpUsageDetail implements Cloneable
{
    /**
     * Shared zero-length array used as the typed toArray template when rows are collected.
     */
    public static final GenUcpUcpUsageDetail[] EMPTY_ARRAY = new GenUcpUcpUsageDetail[0];

    /**
     * These defaults of -1, empty string and null match what the table class substitutes for SQL
     * NULL columns.
     */
    protected int m_companyId = -1;
    protected String m_usageName = "";
    protected Date m_usageTime = null;
    protected int m_usageCount = -1;

    public GenUcpUcpUsageDetail()
    {
    }

    /**
     * The name goes through checkString with an empty default, then checkStringLength with 100;
     * the setter applies only the length check.
     */
    public GenUcpUcpUsageDetail(int companyId, String usageName, Date usageTime, int usageCount)
    {
        m_companyId = companyId;

        m_usageName = StringUtils.checkString(usageName, "");
        m_usageName = StringUtils.checkStringLength(m_usageName, 100);

        m_usageTime = usageTime;
        m_usageCount = usageCount;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }

    public String getUsageName()
    {
        return m_usageName;
    }

    public void setUsageName(String usageName)
    {
        m_usageName = StringUtils.checkStringLength(usageName, 100);
    }

    public Date getUsageTime()
    {
        return m_usageTime;
    }

    public void setUsageTime(Date usageTime)
    {
        m_usageTime = usageTime;
    }

    public int getUsageCount()
    {
        return m_usageCount;
    }

    public void setUsageCount(int usageCount)
    {
        m_usageCount = usageCount;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("<== object 'GenUcpUcpUsageDetail'\n");
        buf.append("    m_companyId = '").append(m_companyId).append("'\n");
        buf.append("    m_usageName = '").append(m_usageName).append("'\n");
        buf.append("    m_usageTime = '").append(m_usageTime).append("'\n");
        buf.append("    m_usageCount = '").append(m_usageCount).append("'\n");
        buf.append("==>\n");
        return buf.toString();
    }

    /**
     * Object.clone copies fields shallowly, so a clone shares the same mutable Date with the
     * original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
