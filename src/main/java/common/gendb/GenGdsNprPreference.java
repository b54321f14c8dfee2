/*
 * Holds one tgds_npr_preference row: a company id, an rcp id, an ntfMode string kept within 20
 * characters and a one-character alert flag. It has accessors, a field dump for debugging and a
 * field-for-field clone.
 */
package common.gendb;

import common.util.StringUtils;

/**
 * Class that represents attributes of objects 'tgds_npr_preference' from DB context.
 */
public class GenGdsNprPreference implements Cloneable
{
  public static final GenGdsNprPreference[] EMPTY_ARRAY = new GenGdsNprPreference[0];


  /**
   * These defaults match the NULL substitutes in GenGdsNprPreferenceTable: -1 for the ids, an
   * empty string and the NUL character.
   */
  protected              int                        m_companyId = -1;
  protected              int                        m_rcpId = -1;
  protected              String                     m_ntfMode = "";
  protected              char                       m_alertRequired = '\0';



  public GenGdsNprPreference()
  {
  }


  public GenGdsNprPreference(int companyId, int rcpId, String ntfMode, char alertRequired)
  {
    m_companyId = companyId;
    m_rcpId = rcpId;
    // ntfMode passes through checkString with a "" fallback, then through checkStringLength with
    // 20, the varchar2(20) size of npr_ntf_mode. setNtfMode applies only the length check.
    m_ntfMode = StringUtils.checkStringLength(StringUtils.checkString(ntfMode,""),20);
    m_alertRequired = alertRequired;
  }

  public int getCompanyId()
  {
    return m_companyId;
  }
  public void setCompanyId( int companyId)
  {
    m_companyId = companyId;
  }
  public int getRcpId()
  {
    return m_rcpId;
  }
  public void setRcpId( int rcpId)
  {
    m_rcpId = rcpId;
  }
  public String getNtfMode()
  {
    return m_ntfMode;
  }
  public void setNtfMode( String ntfMode)
  {
    m_ntfMode = StringUtils.checkStringLength(ntfMode,20);
  }
  public char getAlertRequired()
  {
    return m_alertRequired;
  }
  public void setAlertRequired( char alertRequired)
  {
    m_alertRequired = alertRequired;
  }



  public String toString()
  {

    return "<== object 'GenGdsNprPreference'\n"
           + "    m_companyId = '" + m_companyId + "'\n"
           + "    m_rcpId = '" + m_rcpId + "'\n"
           + "    m_ntfMode = '" + m_ntfMode + "'\n"
           + "    m_alertRequired = '" + m_alertRequired + "'\n"
           + "==>\n";
  }

  /**
   * super.clone copies the fields one to one. With only primitives and a String, the copy shares
   * nothing that can be changed.
   */
  public Object clone()

               throws CloneNotSupportedException
  {
    return super.clone();
  }

}
