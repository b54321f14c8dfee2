/*
 * Holds one report instance record made of company, report instance, destination and job ids plus
 * a type and a name. The full constructor first replaces null strings through
 * StringUtils.checkString and then passes both strings through StringUtils.checkStringLength with
 * a limit of 80. The setters apply only the length check. With the no-argument constructor, ids
 * stay at -1 and strings at "".
 */
package common.gendb;

import common.util.StringUtils;

public class GenRptRpiReportInstance
    implements Cloneable
{
    public GenRptRpiReportInstance()
    {
    }

    public GenRptRpiReportInstance(int companyId, int reportInstanceId, String type, String name, int destinationId, int jobId)
    {
        m_companyId = companyId;
        m_reportInstanceId = reportInstanceId;
        // This normalization runs before the length check; setType and setName skip this step.
        type = StringUtils.checkString(type, "");
        name = StringUtils.checkString(name, "");
        m_type = StringUtils.checkStringLength(type, 80);
        m_name = StringUtils.checkStringLength(name, 80);
        m_destinationId = destinationId;
        m_jobId = jobId;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int argCompanyId)
    {
        m_companyId = argCompanyId;
    }

    public int getReportInstanceId()
    {
        return m_reportInstanceId;
    }

    public void setReportInstanceId(int argReportInstanceId)
    {
        m_reportInstanceId = argReportInstanceId;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String argType)
    {
        argType = StringUtils.checkStringLength(argType, 80);
        m_type = argType;
    }

    public String getName()
    {
        return m_name;
    }

    public void setName(String argName)
    {
        argName = StringUtils.checkStringLength(argName, 80);
        m_name = argName;
    }

    public int getDestinationId()
    {
        return m_destinationId;
    }

    public void setDestinationId(int argDestinationId)
    {
        m_destinationId = argDestinationId;
    }

    public int getJobId()
    {
        return m_jobId;
    }

    public void setJobId(int argJobId)
    {
        m_jobId = argJobId;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenRptRpiReportInstance'\n");
        sb.append("    m_companyId = '").append(m_companyId).append("'\n");
        sb.append("    m_reportInstanceId = '").append(m_reportInstanceId).append("'\n");
        sb.append("    m_type = '").append(m_type).append("'\n");
        sb.append("    m_name = '").append(m_name).append("'\n");
        sb.append("    m_destinationId = '").append(m_destinationId).append("'\n");
        sb.append("    m_jobId = '").append(m_jobId).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    /**
     * Because the class implements Cloneable, super.clone copies each field, and every field is an
     * int or a String.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * A shared zero-length array, usable as the typed argument to toArray when building arrays of
     * this class.
     */
    public static final GenRptRpiReportInstance EMPTY_ARRAY[] = new GenRptRpiReportInstance[0];
    /**
     * Ids default to -1 and the strings to "" until a constructor or setter assigns them.
     */
    protected int m_companyId = -1;
    protected int m_reportInstanceId = -1;
    protected String m_type = "";
    protected String m_name = "";
    protected int m_destinationId = -1;
    protected int m_jobId = -1;
}
