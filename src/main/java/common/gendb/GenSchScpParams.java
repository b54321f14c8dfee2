/*
 * Holds one parameter row of a scheduled job: job id, company id, and a name/value pair.
 * GenSchScpParamsTable builds these from result sets and reads them back to bind insert and update
 * arguments.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSchScpParams implements Cloneable
{
           public static final GenSchScpParams[] EMPTY_ARRAY = new GenSchScpParams[0];

           /**
            * The defaults of -1 and empty string match what GenSchScpParamsTable.processRecord
            * substitutes for SQL NULL, so a no-arg instance matches a row of all NULLs.
            */
           protected int m_jobId = -1;
           protected int m_companyId = -1;
           protected String m_paramName = "";
           protected String m_paramValue = "";

    
  public GenSchScpParams() { }

  public GenSchScpParams(
                       int jobId
                    , int companyId
                    , String paramName
                    , String paramValue)
  {
     m_jobId = jobId;
     m_companyId = companyId;
                       // Each string goes through checkString with an empty fallback, then
                       // checkStringLength at 100 or 1000, the varchar2 widths of scp_param_name
                       // and scp_param_value.
                       m_paramName = StringUtils.checkString(paramName, "") ;
        m_paramName = StringUtils.checkStringLength(m_paramName, 100);
       
                          m_paramValue = StringUtils.checkString(paramValue, "") ;
        m_paramValue = StringUtils.checkStringLength(m_paramValue, 1000);
       
                       
  }

  public int getJobId(){ return m_jobId; }
  public void setJobId(int iJobId){ m_jobId = iJobId; }
    public int getCompanyId(){ return m_companyId; }
  public void setCompanyId(int iCompanyId){ m_companyId = iCompanyId; }
    public String getParamName(){ return m_paramName; }
   public void setParamName(String newParamName) 
   {
   		// The setters apply only the length check, without the checkString step the constructor
   		// uses first.
   		m_paramName = StringUtils.checkStringLength(newParamName, 100);
   }
    public String getParamValue(){ return m_paramValue; }
   public void setParamValue(String newParamValue) 
   {
   		m_paramValue = StringUtils.checkStringLength(newParamValue, 1000);
   }
      
   public String toString()
  {
    StringBuffer buf = new StringBuffer();
    buf.append("<== object 'GenSchScpParams'\n");
          buf.append("    m_jobId = '").append(m_jobId).append("'\n");
        buf.append("    m_companyId = '").append(m_companyId).append("'\n");
        buf.append("    m_paramName = '").append(m_paramName).append("'\n");
        buf.append("    m_paramValue = '").append(m_paramValue).append("'\n");
      buf.append("==>\n");
    return buf.toString();
  }
  /**
   * Object.clone copies each field; the two String fields end up referring to the same String
   * objects.
   */
  public Object clone() throws CloneNotSupportedException { return super.clone(); }
    }
