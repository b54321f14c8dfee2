/*
 * Holds one module record with an int id and four strings, kept in protected fields behind get/set
 * pairs. The full constructor runs each string through StringUtils.checkString with "" and then
 * checkStringLength with a limit of 100 or 1, while the setters apply only the length check.
 * toString prints every field on its own line, and clone gives a shallow Object.clone copy, which
 * Cloneable allows without a CloneNotSupportedException.
 */
package common.gendb;

import common.util.StringUtils;

public class GenPerMdlModules implements Cloneable
{
  /**
   * A zero-length array has no elements to change, so one shared instance can serve as the typed
   * empty value.
   */
  public static final GenPerMdlModules EMPTY_ARRAY[] = new GenPerMdlModules[0];

  public GenPerMdlModules()
  {;}
  public GenPerMdlModules(int moduleId, String moduleName, String width, String customizable, String className)
  {
    m_moduleId = moduleId;
    m_moduleName = StringUtils.checkStringLength(StringUtils.checkString(moduleName, ""), 100);
    m_width = StringUtils.checkStringLength(StringUtils.checkString(width, ""), 1);
    m_customizable = StringUtils.checkStringLength(StringUtils.checkString(customizable, ""), 1);
    m_className = StringUtils.checkStringLength(StringUtils.checkString(className, ""), 100);
  }

  public int getModuleId()
  {
    return this.m_moduleId;
  }

  public void setModuleId(int moduleId)
  {
    this.m_moduleId = moduleId;
  }

  public String getModuleName()
  {
    return this.m_moduleName;
  }

  public void setModuleName(String moduleName)
  {
    this.m_moduleName = StringUtils.checkStringLength(moduleName, 100);
  }

  public String getWidth()
  {
    return this.m_width;
  }

  public void setWidth(String width)
  {
    this.m_width = StringUtils.checkStringLength(width, 1);
  }

  public String getCustomizable()
  {
    return this.m_customizable;
  }

  public void setCustomizable(String customizable)
  {
    this.m_customizable = StringUtils.checkStringLength(customizable, 1);
  }

  public String getClassName()
  {
    return this.m_className;
  }

  public void setClassName(String className)
  {
    this.m_className = StringUtils.checkStringLength(className, 100);
  }

  public String toString()
  {
    StringBuffer dataBuff = new StringBuffer();
    dataBuff.append("<== object 'GenPerMdlModules'\n");
    dataBuff.append("    m_moduleId = '").append(this.m_moduleId).append("'\n");
    dataBuff.append("    m_moduleName = '").append(this.m_moduleName).append("'\n");
    dataBuff.append("    m_width = '").append(this.m_width).append("'\n");
    dataBuff.append("    m_customizable = '").append(this.m_customizable).append("'\n");
    dataBuff.append("    m_className = '").append(this.m_className).append("'\n");
    dataBuff.append("==>\n");
    return dataBuff.toString();
  }

  public Object clone()
    throws CloneNotSupportedException
  {
    return super.clone();
  }

  /**
   * These defaults, -1 and "", are what the no-argument constructor leaves in place.
   */
  protected int m_moduleId = -1;
  protected String m_moduleName = "";
  protected String m_width = "";
  protected String m_customizable = "";
  protected String m_className = "";
}
