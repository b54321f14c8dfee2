package common.gendb;

import common.util.StringUtils;

/**
 * Data object for one distribution attribute record.
 */
public class GenDisDsaDstAttributes
    implements Cloneable
{
    /**
     * Empty array of this object type.
     */
    public static final GenDisDsaDstAttributes[] EMPTY_ARRAY
        = new GenDisDsaDstAttributes[0];
    /**
     * Member variable.
     */
    protected int m_companyId = -1;
    /**
     * Member variable.
     */
    protected int m_distributionId = -1;
    /**
     * Member variable.
     */
    protected int m_nodeId = -1;
    /**
     * Member variable.
     */
    protected String m_value = "";
  
    /**
     * Ctor.
     */
    public GenDisDsaDstAttributes()
    {
    }
    
    /**
     * Ctor.
     *
     * @param companyId
     * @param distributionId
     * @param nodeId
     * @param value
     */
    public GenDisDsaDstAttributes(
            int companyId,
            int distributionId,
            int nodeId,
            String value)
    {
        // The -1 and "" field defaults apply only to objects built with the no-argument
        // constructor.
        m_companyId = companyId;
        m_distributionId = distributionId;
        m_nodeId = nodeId;
        // A null value becomes "" first, and the result is then passed through the length check
        // with a limit of 3000.
        m_value = StringUtils.checkString(value, "");
        m_value = StringUtils.checkStringLength(m_value, 3000);
    }
    
    /**
     * accessor
     */
    public int getCompanyId()
    {
        return m_companyId;
    }
    
    /**
     * accessor
     *
     * @param companyId
     */
    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }
    
    /**
     * accessor
     */
    public int getDistributionId()
    {
        return m_distributionId;
    }
    
    /**
     * accessor
     *
     * @param distributionId
     */
    public void setDistributionId(int distributionId)
    {
        m_distributionId = distributionId;
    }
    
    /**
     * accessor
     */
    public int getNodeId()
    {
        return m_nodeId;
    }
    
    /**
     * accessor
     *
     * @param nodeId
     */
    public void setNodeId(int nodeId)
    {
        m_nodeId = nodeId;
    }
    
    /**
     * accessor
     */
    public String getValue()
    {
        return m_value;
    }
    
    /**
     * accessor
     *
     * @param value
     */
    public void setValue(String value)
    {
        // Only the length check is applied here, not the null-to-"" step the constructor performs.
        m_value = StringUtils.checkStringLength(value, 3000);
    }
    
    
    /** 
     * Returns the description of this object as string.
     *
     * @return The description.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenDisDsaDstAttributes'\n");
        
        sb.append("    m_companyId = '")
          .append(m_companyId)
          .append("'\n");
        
        sb.append("    m_distributionId = '")
          .append(m_distributionId)
          .append("'\n");
        
        sb.append("    m_nodeId = '")
          .append(m_nodeId)
          .append("'\n");
        
        sb.append("    m_value = '")
          .append(m_value)
          .append("'\n");
        
        sb.append("==>\n");
        return sb.toString();
    }
    
    /**
     * Override inherited clone().
     *
     * @return Cloned object.
     *
     * @exception java.lang.CloneNotSupportedException
     */
    public Object clone()
        throws java.lang.CloneNotSupportedException
    {
        // The copy is shallow. All fields are ints or a String, so no mutable state ends up shared
        // between the copies.
        return super.clone();
    }

}
