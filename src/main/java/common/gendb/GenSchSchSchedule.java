/*
 * Holds one schedule row as mutable fields with plain getters and setters. The full constructor
 * sends the two string fields through StringUtils checks with limits of 1000 for description and 1
 * for type. The setters apply only the length check. clone gives a shallow field copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/** 
* <p> Data object for table "Schedule".</p> 
*/ 
public class GenSchSchSchedule implements Cloneable { 
   /**
    * A shared zero-length array that can be passed to toArray to get a typed result without making
    * a new one.
    */
   public static final GenSchSchSchedule[] EMPTY_ARRAY = new GenSchSchSchedule[0]; 
   /**
    * Until set, ids are -1, strings are "", enabled is '\0', and both dates are null.
    */
   protected  int        m_scheduleId = -1; 
   protected  Date        m_nextRunningTime; 
   protected String        m_description = ""; 
   protected String        m_schType = ""; 
   protected  int        m_jobId = -1; 
   protected  Date        m_timeInfo; 
   protected  int        m_companyId = -1; 
   protected  int        m_userId = -1; 
   protected  char     m_enabled = '\0'; 
  public GenSchSchSchedule() { 
 } 
  public GenSchSchSchedule 
 ( int scheduleId 
 ,Date nextRunningTime 
 ,String description 
 ,String schType 
 ,int jobId 
 ,Date timeInfo 
 ,int companyId 
 ,int userId 
 ,char enabled) 
 { 
    this.m_scheduleId = scheduleId; 
    this.m_nextRunningTime = nextRunningTime; 
      // The value first goes through checkString with "" as the default, then through the length
      // check with a limit of 1000.
      this.m_description = StringUtils.checkStringLength(StringUtils.checkString(description, ""), 1000); 
      // Type gets the same two steps, with a length limit of 1.
      this.m_schType = StringUtils.checkStringLength(StringUtils.checkString(schType, ""), 1); 
    this.m_jobId = jobId; 
    this.m_timeInfo = timeInfo; 
    this.m_companyId = companyId; 
    this.m_userId = userId; 
    this.m_enabled = enabled; 
 } 
 public int getScheduleId() { 
   return this.m_scheduleId; 
 } 
 public void setScheduleId(int data) { 
   this.m_scheduleId = data; 
 } 
 public Date getNextRunningTime() { 
   return this.m_nextRunningTime; 
 } 
 public void setNextRunningTime(Date data) { 
   this.m_nextRunningTime = data; 
 } 
 public String getDescription() { 
   return this.m_description; 
 } 
 public void setDescription(String data) { 
      // Unlike the constructor, this skips checkString and passes data straight to the length
      // check.
      this.m_description = StringUtils.checkStringLength(data, 1000); 
 } 
 public String getSchType() { 
   return this.m_schType; 
 } 
 public void setSchType(String data) { 
      this.m_schType = StringUtils.checkStringLength(data, 1); 
 } 
 public int getJobId() { 
   return this.m_jobId; 
 } 
 public void setJobId(int data) { 
   this.m_jobId = data; 
 } 
 public Date getTimeInfo() { 
   return this.m_timeInfo; 
 } 
 public void setTimeInfo(Date data) { 
   this.m_timeInfo = data; 
 } 
 public int getCompanyId() { 
   return this.m_companyId; 
 } 
 public void setCompanyId(int data) { 
   this.m_companyId = data; 
 } 
 public int getUserId() { 
   return this.m_userId; 
 } 
 public void setUserId(int data) { 
   this.m_userId = data; 
 } 
 public char getEnabled() { 
   return this.m_enabled; 
 } 
 public void setEnabled(char data) { 
   this.m_enabled = data; 
 } 
 /**
  * Writes each field on its own line with its value in quotes, between opening and closing marker
  * lines.
  */
 public String toString() { 
 StringBuffer __retVal = new StringBuffer(); 
     __retVal.append("<== object 'GenSchSchSchedule'\n"); 
     __retVal.append("    m_scheduleId = '" + m_scheduleId + "'\n"); 
     __retVal.append("    m_nextRunningTime = '" + m_nextRunningTime + "'\n"); 
     __retVal.append("    m_description = '" + m_description + "'\n"); 
     __retVal.append("    m_schType = '" + m_schType + "'\n"); 
     __retVal.append("    m_jobId = '" + m_jobId + "'\n"); 
     __retVal.append("    m_timeInfo = '" + m_timeInfo + "'\n"); 
     __retVal.append("    m_companyId = '" + m_companyId + "'\n"); 
     __retVal.append("    m_userId = '" + m_userId + "'\n"); 
     __retVal.append("    m_enabled = '" + m_enabled + "'\n"); 
     __retVal.append("==>\n"); 
 return __retVal.toString(); 
 } 
 public Object clone() throws CloneNotSupportedException { 
 // Object.clone copies field values only, so the clone and the original share the same Date
 // objects; calling setTime on one changes the other.
 return super.clone(); 
 } 
}
