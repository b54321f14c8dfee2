/*
 * Holds one collection-area entry row as a mutable value object: six int fields including a lock
 * id, a deadline Date, a data string capped at 3000 characters and a single-character available
 * flag. Nothing here reads or writes a database; it only stores values, copies itself through
 * clone and prints them through toString.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenWflCaeCollAreaEntry implements Cloneable {
  /**
   * Shared zero-length array; being empty, it cannot be changed by whoever receives it.
   */
  public static final GenWflCaeCollAreaEntry [] EMPTY_ARRAY = new GenWflCaeCollAreaEntry[0];


  /**
   * Int fields start at -1 and the deadline at null until a constructor or setter assigns them.
   */
  protected int m_cmpId=-1;
  protected int m_caId=-1;
  protected int m_entryId=-1;
  protected int m_stepPathId=-1;
  protected int m_deadlineStepPathId=-1;
  protected Date m_deadline;
  protected String m_data="";
  /**
   * The flag starts as char 0, which is not printable, so toString shows nothing visible between
   * the quotes until it is set.
   */
  protected char m_available=0;
  protected int m_lockId=-1;


  public GenWflCaeCollAreaEntry() {
  }

  public GenWflCaeCollAreaEntry(int cmpId, int caId, int entryId, int stepPathId, int deadlineStepPathId, Date deadline, String data, char available, int lockId) {
    m_cmpId = cmpId;
    m_caId = caId;
    m_entryId = entryId;
    m_stepPathId = stepPathId;
    m_deadlineStepPathId = deadlineStepPathId;
    m_deadline = deadline;
    // The constructor applies the checkString fallback before capping data at 3000; setData
    // applies only the cap.
    m_data = StringUtils.checkStringLength( StringUtils.checkString(data,""), 3000);
    m_available = available;
    m_lockId = lockId;
  }

  public int getCmpId() {
    return m_cmpId;
  }

  public void setCmpId(int cmpId) {
    m_cmpId = cmpId;
  }

  public int getCaId() {
    return m_caId;
  }

  public void setCaId(int caId) {
    m_caId = caId;
  }

  public int getEntryId() {
    return m_entryId;
  }

  public void setEntryId(int entryId) {
    m_entryId = entryId;
  }

  public int getStepPathId() {
    return m_stepPathId;
  }

  public void setStepPathId(int stepPathId) {
    m_stepPathId = stepPathId;
  }

  public int getDeadlineStepPathId() {
    return m_deadlineStepPathId;
  }

  public void setDeadlineStepPathId(int deadlineStepPathId) {
    m_deadlineStepPathId = deadlineStepPathId;
  }

  public Date getDeadline() {
    return m_deadline;
  }

  public void setDeadline(Date deadline) {
    m_deadline = deadline;
  }

  public String getData() {
    return m_data;
  }

  public void setData(String data) {
    m_data = StringUtils.checkStringLength( data, 3000);
  }

  public char getAvailable() {
    return m_available;
  }

  public void setAvailable(char available) {
    m_available = available;
  }

  public int getLockId() {
    return m_lockId;
  }

  public void setLockId(int lockId) {
    m_lockId = lockId;
  }

  public String toString() {
    StringBuffer msg = new StringBuffer();
    msg.append("<== object 'GenWflCaeCollAreaEntry'\n");
    msg.append("    m_cmpId = '").append(m_cmpId).append("'\n");
    msg.append("    m_caId = '").append(m_caId).append("'\n");
    msg.append("    m_entryId = '").append(m_entryId).append("'\n");
    msg.append("    m_stepPathId = '").append(m_stepPathId).append("'\n");
    msg.append("    m_deadlineStepPathId = '").append(m_deadlineStepPathId).append("'\n");
    msg.append("    m_deadline = '").append(m_deadline).append("'\n");
    msg.append("    m_data = '").append(m_data).append("'\n");
    msg.append("    m_available = '").append(m_available).append("'\n");
    msg.append("    m_lockId = '").append(m_lockId).append("'\n");
    msg.append("==>\n");
    return msg.toString();
  }

  /**
   * Shallow copy: the clone shares the same Date object for the deadline, so changing that Date
   * through one entry affects both.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
