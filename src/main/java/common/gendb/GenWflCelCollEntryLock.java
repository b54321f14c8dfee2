/*
 * Value holder for one entry-lock record, with integer ids that default to -1, two nullable
 * timestamps and a container type that defaults to "". It provides getters and setters, a
 * multi-line toString dump and a shallow clone.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenWflCelCollEntryLock implements Cloneable
{
  /**
   * Shared zero-length array, for use with toArray to get a typed array.
   */
  public static final GenWflCelCollEntryLock[] EMPTY_ARRAY = new GenWflCelCollEntryLock[0];
  /**
   * A value of -1 is what the no-argument constructor leaves in each id field.
   */
  protected int  m_cmpId = -1;
  protected int  m_id = -1;
  protected int  m_userId = -1;
  protected Date m_timeAcquired;
  protected Date m_timeOfExpiry;
  protected int m_containerId = -1;
  protected String m_containerType = "";
  protected int  m_entryId = -1;
  protected int  m_stepPathId = -1;
  public GenWflCelCollEntryLock(){}
  public GenWflCelCollEntryLock(int t_cmpId, int t_id, int t_userId, Date t_timeAcquired, Date t_timeOfExpiry,
    int t_containerId, String t_containerType, int t_entryId, int t_stepPathId)
  {
  	m_cmpId = t_cmpId;
  	m_id = t_id;
  	m_userId = t_userId;
  	m_timeAcquired = t_timeAcquired;
  	m_timeOfExpiry = t_timeOfExpiry;
  	m_containerId = t_containerId;
  	// A null container type becomes "" through checkString before the 200-length check is applied.
  	m_containerType = StringUtils.checkStringLength(StringUtils.checkString(t_containerType,""),200);
  	m_entryId = t_entryId;
  	m_stepPathId = t_stepPathId;
  }
  public int getCmpId(){return m_cmpId;}
  public void setCmpId(int t_cmpId){m_cmpId = t_cmpId;}
  public int getId(){return m_id;}
  public void setId(int t_id){m_id = t_id;}
  public int getUserId(){return m_userId;}
  public void setUserId(int t_userId){m_userId = t_userId;}
  public Date getTimeAcquired(){return m_timeAcquired;}
  public void setTimeAcquired(Date t_timeAcquired){m_timeAcquired = t_timeAcquired;}
  public Date getTimeOfExpiry(){return m_timeOfExpiry;}
  public void setTimeOfExpiry(Date t_timeOfExpiry){m_timeOfExpiry = t_timeOfExpiry;}
  public int getContainerId(){return m_containerId;}
  public void setContainerId(int t_containerId){m_containerId = t_containerId;}
  public String getContainerType(){return m_containerType;}
  /**
   * Unlike the constructor, this setter does not apply checkString first.
   */
  public void setContainerType(String t_containerType){m_containerType = StringUtils.checkStringLength(t_containerType,200);}
  public int getEntryId(){return m_entryId;}
  public void setEntryId(int t_entryId){m_entryId = t_entryId;}
  public int getStepPathId(){return m_stepPathId;}
  public void setStepPathId(int t_stepPathId){m_stepPathId = t_stepPathId;}
  public String toString() {
    StringBuffer sb = new StringBuffer();
    // Null dates print as "null", and every value is wrapped in single quotes, one field per line.
    sb.append("<== object 'GenWflCelCollEntryLock'\n")
      .append("    m_cmpId = '").append(m_cmpId).append("'\n")
      .append("    m_id = '").append(m_id).append("'\n")
      .append("    m_userId = '").append(m_userId).append("'\n")
      .append("    m_timeAcquired = '").append(m_timeAcquired).append("'\n")
      .append("    m_timeOfExpiry = '").append(m_timeOfExpiry).append("'\n")
      .append("    m_containerId = '").append(m_containerId).append("'\n")
      .append("    m_containerType = '").append(m_containerType).append("'\n")
      .append("    m_entryId = '").append(m_entryId).append("'\n")
      .append("    m_stepPathId = '").append(m_stepPathId).append("'\n")
      .append("==>\n");
    return sb.toString();
  }

  public Object clone() throws CloneNotSupportedException
  {
    // Object.clone copies the fields only, so the clone shares the same Date instances; changing a
    // Date obtained from one copy changes it in the other.
    Object cloned = super.clone();
    return cloned;
  }
}
