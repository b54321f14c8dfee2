/*
 * Holds one row of the twbs_wtr_transaction table as a mutable value object: three integer ids,
 * two path strings and an arrival Date. GenWbsWtrTransactionTable builds instances from query rows
 * through the six-argument constructor, and reads them back through the getters when it binds
 * insert and update parameters.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenWbsWtrTransaction implements Cloneable {
  /**
   * Shared zero-length array whose element type lets ArrayList.toArray produce correctly typed
   * GenWbsWtrTransaction[] results; an empty query result comes back as this very instance.
   */
  public static final GenWbsWtrTransaction [] EMPTY_ARRAY = new GenWbsWtrTransaction[0];


  /**
   * The ids start at -1, the same value the table class puts in place of SQL NULL, so an unset
   * object and a NULL column look alike.
   */
  protected int m_id=-1;
  protected int m_wbsId=-1;
  protected int m_cmpId=-1;
  protected String m_incomingPath="";
  protected String m_outgoingPath="";
  protected Date m_arrivalTime;


  public GenWbsWtrTransaction() {
  }

  public GenWbsWtrTransaction(int id, int wbsId, int cmpId, String incomingPath, String outgoingPath, Date arrivalTime) {
    m_id = id;
    m_wbsId = wbsId;
    m_cmpId = cmpId;
    // Both paths are capped at 2000, the varchar2 size of the path columns; the setters below
    // apply only the length check, without the checkString fallback.
    m_incomingPath = StringUtils.checkStringLength( StringUtils.checkString(incomingPath,""), 2000);
    m_outgoingPath = StringUtils.checkStringLength( StringUtils.checkString(outgoingPath,""), 2000);
    m_arrivalTime = arrivalTime;
  }

  /**
   * Getter/Setter methods
   */
  public int getId() {
    return m_id;
  }
  
  public void setId(int id) {
    m_id = id;
  }


  public int getWbsId() {
    return m_wbsId;
  }

  public void setWbsId(int wbsId) {
    m_wbsId = wbsId;
  }

  public int getCmpId() {
    return m_cmpId;
  }

  public void setCmpId(int cmpId) {
    m_cmpId = cmpId;
  }



  public String getIncomingPath() {
    return m_incomingPath;
  }

  public void setIncomingPath(String incomingPath) {
    m_incomingPath = StringUtils.checkStringLength( incomingPath, 2000);
  }

  public String getOutgoingPath() {
    return m_outgoingPath;
  }

  public void setOutgoingPath(String outgoingPath) {
    m_outgoingPath = StringUtils.checkStringLength( outgoingPath, 2000);
  }



  public Date getArrivalTime() {
    return m_arrivalTime;
  }

  public void setArrivalTime(Date arrivalTime) {
    m_arrivalTime = arrivalTime;
  }



  public String toString() {
    StringBuffer msg = new StringBuffer();
    msg.append("<== object 'GenWbsWtrTransaction'\n");
    msg.append("    m_id = '").append(m_id).append("'\n");
    msg.append("    m_wbsId = '").append(m_wbsId).append("'\n");
    msg.append("    m_cmpId = '").append(m_cmpId).append("'\n");
    msg.append("    m_incomingPath = '").append(m_incomingPath).append("'\n");
    msg.append("    m_outgoingPath = '").append(m_outgoingPath).append("'\n");
    msg.append("    m_arrivalTime = '").append(m_arrivalTime).append("'\n");
    msg.append("==>\n");
    return msg.toString();
  }

  /**
   * Object.clone copies fields shallowly, so the clone shares the same Date instance for the
   * arrival time.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
