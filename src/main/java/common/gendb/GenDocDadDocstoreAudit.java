/*
 * Holds one audit record made of a company id, a user id, a document path, a type and a date; the
 * no-argument constructor leaves the ids at -1 and the text fields as empty strings. The
 * five-argument constructor passes docPath and type through StringUtils.checkString with an
 * empty-string fallback and then checkStringLength with limits of 1000 and 128, while the setters
 * apply only the length check. toString lists every field, and clone returns a field-by-field
 * copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
  * GenDocDadDocstoreAudit data object class.
  **/
public class GenDocDadDocstoreAudit implements Cloneable
{
  // *****************************************************
  // Data members
  // *****************************************************

  protected int   m_cmpId     = -1;
  protected int   m_userId    = -1;
  protected String m_docPath   = "";
  protected String m_type      = "";
  /**
   * Left null by the no-argument constructor, so toString prints null for it until setDate is
   * called.
   */
  protected Date   m_date;


  // *****************************************************
  //  Constructors
  // *****************************************************
  
  public GenDocDadDocstoreAudit()
  {
  }
  
  public GenDocDadDocstoreAudit(int cmpId, int userId, String docPath, String type, Date date)
  {
    m_cmpId     = cmpId;
    m_userId    = userId;
    // Length limits: 1000 for docPath and 128 for type, the same limits the setters use.
    m_docPath   = StringUtils.checkStringLength(StringUtils.checkString(docPath, ""), 1000);
    m_type      = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 128);
    m_date      = date;
  }
  
  
  // *****************************************************
  // Getters and setters
  // *****************************************************
  
  public int getCmpId() { return m_cmpId; }
  public void setCmpId(int cmpId) { m_cmpId = cmpId; }
  
  public int getUserId() { return m_userId; }
  public void setUserId(int userId) { m_userId = userId; }
  
  public String getDocPath() { return m_docPath; }
  /**
   * Unlike the constructor, this setter applies no checkString fallback, so the value stored for a
   * null argument is whatever checkStringLength returns for it.
   */
  public void setDocPath(String docPath) { m_docPath = StringUtils.checkStringLength(docPath, 1000); }
  
  public String getType() { return m_type; }
  public void setType(String type) { m_type = StringUtils.checkStringLength(type, 128); }
  
  public Date getDate() { return m_date; }
  public void setDate(Date date) { m_date = date; }
  
  
  // *****************************************************
  // Constants
  // *****************************************************
  /**
    * GenDocDadDocstoreAudit empty array.
    **/
  public static final GenDocDadDocstoreAudit[] EMPTY_ARRAY = new GenDocDadDocstoreAudit[0];
  

  // *****************************************************
  // Overriden methods
  // *****************************************************

  public String toString()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<== object 'GenDocDadDocstoreAudit'\n");
    buffer.append("    m_cmpId = '").append(m_cmpId).append("'\n");
    buffer.append("    m_userId = '").append(m_userId).append("'\n");
    buffer.append("    m_docPath = '").append(m_docPath).append("'\n");
    buffer.append("    m_type = '").append(m_type).append("'\n");
    buffer.append("    m_date = '").append(m_date).append("'\n");
    buffer.append("==>\n");
    return buffer.toString();
  }
  
  /**
   * Object.clone makes a shallow copy: the ints and String references are copied and m_date is
   * shared, so changing the Date through one object changes it for the other.
   */
  public Object clone() throws CloneNotSupportedException
  {
    return super.clone();
  }
  
}
