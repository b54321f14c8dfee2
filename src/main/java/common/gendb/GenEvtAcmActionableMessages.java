/*
 * Holds one actionable-message record: four integer ids, several text fields, a timestamp and a
 * comment, with getters, setters, a field dump and a shallow clone. Text given to the full
 * constructor or to a setter goes through StringUtils.checkStringLength. The limit is 100 for the
 * short text fields and 3000 for the comment.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenEvtAcmActionableMessages
  implements Cloneable
{
  /**
   * A shared zero-length array that can be passed to toArray so the results come back typed as
   * this class.
   */
  public static final GenEvtAcmActionableMessages[] EMPTY_ARRAY = new GenEvtAcmActionableMessages[0];
  /**
   * With the no-argument constructor, the ints start at -1, the text fields at the empty string
   * and the timestamp at null.
   */
  protected int m_id = -1;
  protected int m_cmpId = -1;
  protected int m_queueId = -1;
  protected int m_msgId = -1;
  protected String m_action = "";
  protected String m_state = "";
  protected String m_type = "";
  protected String m_recipientType = "";
  protected String m_status = "";
  protected Date m_timeStamp;
  protected String m_comment = "";
  
  public GenEvtAcmActionableMessages() {}
  
  /**
   * Each text argument first goes through StringUtils.checkString with "" as its second argument,
   * then through checkStringLength. The ids and the timestamp are stored as given.
   */
  public GenEvtAcmActionableMessages(int id, int cmpId, int queueId, int msgId, String action, String state, String type, String recipientType, String status, Date timeStamp, String comment)
  {
    this.m_id = id;
    this.m_cmpId = cmpId;
    this.m_queueId = queueId;
    this.m_msgId = msgId;
    this.m_action = StringUtils.checkStringLength(StringUtils.checkString(action, ""), 100);
    this.m_state = StringUtils.checkStringLength(StringUtils.checkString(state, ""), 100);
    this.m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
    this.m_recipientType = StringUtils.checkStringLength(StringUtils.checkString(recipientType, ""), 100);
    this.m_status = StringUtils.checkStringLength(StringUtils.checkString(status, ""), 100);
    this.m_timeStamp = timeStamp;
    this.m_comment = StringUtils.checkStringLength(StringUtils.checkString(comment, ""), 3000);
  }
  
  public int getId()
  {
    return this.m_id;
  }
  
  public void setId(int id)
  {
    this.m_id = id;
  }
  
  public int getCmpId()
  {
    return this.m_cmpId;
  }
  
  public void setCmpId(int cmpId)
  {
    this.m_cmpId = cmpId;
  }
  
  public int getQueueId()
  {
    return this.m_queueId;
  }
  
  public void setQueueId(int queueId)
  {
    this.m_queueId = queueId;
  }
  
  public int getMsgId()
  {
    return this.m_msgId;
  }
  
  public void setMsgId(int msgId)
  {
    this.m_msgId = msgId;
  }
  
  public String getAction()
  {
    return this.m_action;
  }
  
  /**
   * Unlike the constructor, the setters call only checkStringLength, without the checkString step.
   */
  public void setAction(String action)
  {
    this.m_action = StringUtils.checkStringLength(action, 100);
  }
  
  public String getState()
  {
    return this.m_state;
  }
  
  public void setState(String state)
  {
    this.m_state = StringUtils.checkStringLength(state, 100);
  }
  
  public String getType()
  {
    return this.m_type;
  }
  
  public void setType(String type)
  {
    this.m_type = StringUtils.checkStringLength(type, 100);
  }
  
  public String getRecipientType()
  {
    return this.m_recipientType;
  }
  
  public void setRecipientType(String recipientType)
  {
    this.m_recipientType = StringUtils.checkStringLength(recipientType, 100);
  }
  
  public String getStatus()
  {
    return this.m_status;
  }
  
  public void setStatus(String status)
  {
    this.m_status = StringUtils.checkStringLength(status, 100);
  }
  
  public Date getTimeStamp()
  {
    return this.m_timeStamp;
  }
  
  public void setTimeStamp(Date timeStamp)
  {
    // The Date is stored by reference, so later changes to the caller's Date object show up in
    // this record.
    this.m_timeStamp = timeStamp;
  }
  
  public String getComment()
  {
    return this.m_comment;
  }
  
  public void setComment(String comment)
  {
    // The comment limit is 3000, against 100 for the other text setters.
    this.m_comment = StringUtils.checkStringLength(comment, 3000);
  }
  
  /**
   * Prints each field name and value on its own line between <== and ==> markers; a null timestamp
   * prints as null.
   */
  public String toString()
  {
    StringBuffer stringBuf = new StringBuffer();
    stringBuf.append("<== object 'GenEvtAcmActionableMessages'\n");
    stringBuf.append("    m_id = '").append(this.m_id).append("'\n");
    stringBuf.append("    m_cmpId = '").append(this.m_cmpId).append("'\n");
    stringBuf.append("    m_queueId = '").append(this.m_queueId).append("'\n");
    stringBuf.append("    m_msgId = '").append(this.m_msgId).append("'\n");
    stringBuf.append("    m_action = '").append(this.m_action).append("'\n");
    stringBuf.append("    m_state = '").append(this.m_state).append("'\n");
    stringBuf.append("    m_type = '").append(this.m_type).append("'\n");
    stringBuf.append("    m_recipientType = '").append(this.m_recipientType).append("'\n");
    stringBuf.append("    m_status = '").append(this.m_status).append("'\n");
    stringBuf.append("    m_timeStamp = '").append(this.m_timeStamp).append("'\n");
    stringBuf.append("    m_comment = '").append(this.m_comment).append("'\n");
    stringBuf.append("==>\n");
    return stringBuf.toString();
  }
  
  /**
   * Object.clone copies the fields shallowly, so the clone shares the same Date instance as the
   * original.
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }
}
