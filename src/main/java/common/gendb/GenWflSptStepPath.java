/*
 * Holds a record of one path through workflow steps: the ids of a root workflow, of the workflow
 * and step at the leaf and of the leaf's parent step, plus an id form and a text form of the path
 * from root to leaf. An object is either built empty and filled through setters, or filled at once
 * through the full constructor. Both path strings go through StringUtils.checkStringLength with
 * 400 for the id path and 1000 for the text path, in the constructor and in the setters. toString
 * prints every field and clone gives a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenWflSptStepPath implements Cloneable
{
  /**
   * A zero-length array has no elements to change, so this single instance can be shared by every
   * caller that needs an empty result.
   */
  public static final GenWflSptStepPath[] EMPTY_ARRAY = new GenWflSptStepPath[0];


  // ***************************
  // ***** Member variables *****

  protected      int    m_cmpId;              // CMP ID
  protected      int    m_id;                 // Id of this path
  protected      int    m_rootWflId;          // Id of the root workflow
  protected      int    m_leafParentStepId;   // Id of the leaf's parent step
  protected      int    m_leafWflId;          // Id of the workflow with leaf
  protected      int    m_leafStepId;         // Leaf GenWflSptStep ID
  protected      String m_leafStepPath;       // path to leaf from root workflow (steps ID list) (length = 400)
  protected      String m_leafStepTextPath;   // path to leaf from root workflow (steps name list) (length = 1000)


  // *******************************
  // ***** Costructor & inition *****

  public GenWflSptStepPath()
  {
    // A fresh object from this constructor has -1 in each id and an empty string in both paths, so
    // neither path starts out null.
    m_cmpId            =  -1;
    m_id               =  -1;
    m_rootWflId        =  -1;
    m_leafParentStepId =  -1;
    m_leafWflId        =  -1;
    m_leafStepId       =  -1;
    m_leafStepPath     =  "";
    m_leafStepTextPath =  "";
  }

  public GenWflSptStepPath(int    t_cmpId,
                           int    t_id,
                           int    t_rootWflId,
                           int    t_leafParentStepId,
                           int    t_leafWflId,
                           int    t_leafStepId,
                           String t_leafStepPath,
                           String t_leafStepTextPath)
  {
    m_cmpId            =  t_cmpId;
    m_id               =  t_id;
    m_rootWflId        =  t_rootWflId;
    m_leafParentStepId =  t_leafParentStepId;
    m_leafWflId        =  t_leafWflId;
    m_leafStepId       =  t_leafStepId;
    // Here the value first goes through checkString with an empty-string fallback and then through
    // checkStringLength; the setters below call only checkStringLength.
    m_leafStepPath     =  StringUtils.checkStringLength(StringUtils.checkString(t_leafStepPath,     ""), 400);
    m_leafStepTextPath =  StringUtils.checkStringLength(StringUtils.checkString(t_leafStepTextPath, ""), 1000);
  }


  // **********************************
  // ***** Getters and setters *****

  public int getCmpId()
  {
    return m_cmpId;
  }

  public void setCmpId(int t_cmpId)
  {
    m_cmpId = t_cmpId;
  }

  public int getId()
  {
    return m_id;
  }

  public void setId(int t_id)
  {
    m_id = t_id;
  }

  public int getRootWflId()
  {
    return m_rootWflId;
  }

  public void setRootWflId(int t_rootWflId)
  {
    m_rootWflId = t_rootWflId;
  }

  public int getLeafParentStepId()
  {
    return m_leafParentStepId;
  }

  public void setLeafParentStepId(int t_leafParentStepId)
  {
    m_leafParentStepId = t_leafParentStepId;
  }

  public int getLeafWflId()
  {
    return m_leafWflId;
  }

  public void setLeafWflId(int t_leafWflId)
  {
    m_leafWflId = t_leafWflId;
  }

  public int getLeafStepId()
  {
    return m_leafStepId;
  }

  public void setLeafStepId(int t_leafStepId)
  {
    m_leafStepId = t_leafStepId;
  }

  public String getLeafStepPath()
  {
    return m_leafStepPath;
  }

  public void setLeafStepPath(String t_leafStepPath)
  {
    // Uses the same limit of 400 as the constructor, so a path set later goes through the same
    // length check as one given at construction.
    m_leafStepPath = StringUtils.checkStringLength(t_leafStepPath, 400);
  }

  public String getLeafStepTextPath()
  {
    return m_leafStepTextPath;
  }

  public void setLeafStepTextPath(String t_leafStepTextPath)
  {
    // Same limit of 1000 as the constructor applies to the text path.
    m_leafStepTextPath = StringUtils.checkStringLength(t_leafStepTextPath, 1000);
  }


  // ***********************
  // ***** Diagnostic *****

  public String toString()
  {
    // Prints one line per field with the value in single quotes between the opening and closing
    // markers, so a default object shows, for example, m_id = '-1'.
    return (new StringBuffer())
      .append("<== object 'GenWflSptStepPath'\n")
      .append("    m_cmpId = '")           .append(m_cmpId)           .append("'\n")
      .append("    m_id = '")              .append(m_id)              .append("'\n")
      .append("    m_rootWflId = '")       .append(m_rootWflId)       .append("'\n")
      .append("    m_leafParentStepId = '").append(m_leafParentStepId).append("'\n")
      .append("    m_leafWflId = '")       .append(m_leafWflId)       .append("'\n")
      .append("    m_leafStepId = '")      .append(m_leafStepId)      .append("'\n")
      .append("    m_leafStepPath = '")    .append(m_leafStepPath)    .append("'\n")
      .append("    m_leafStepTextPath = '").append(m_leafStepTextPath).append("'\n")
      .append("==>\n")
      .toString();
  }


  // *******************
  // ***** Cloning *****

  public Object clone()
       throws CloneNotSupportedException
  {
    // super.clone copies each field; the two String references are shared, and since String is
    // immutable a later setter call on either object leaves the other unchanged.
    return super.clone();
  }
}
