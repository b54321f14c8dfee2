/*
 * Holds one role-to-script mapping, made of a company id, a role id and a script name, as a
 * cloneable value object whose script name is passed through StringUtils.checkStringLength with a
 * limit of 500.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecRsmRoleToScriptMap implements Cloneable {
    
    // Object Strings 
    private final static String MCAT    = "==>";
    private final static String NCAT    = "<==";

   public final static GenSecRsmRoleToScriptMap[] EMPTY_ARRAY = new GenSecRsmRoleToScriptMap[0];

   protected int m_companyId = -1;
   protected int m_roleId = -1;
   protected String m_scriptName = "";

   // Default Constructor
   public GenSecRsmRoleToScriptMap() {
   }

   /**
    * A null scriptName is replaced by an empty string before the length check.
    */
   public GenSecRsmRoleToScriptMap(int companyId, int roleId, String scriptName) {
      m_companyId = companyId;
      m_roleId = roleId;
      m_scriptName = StringUtils.checkString(scriptName,"");
      m_scriptName = StringUtils.checkStringLength(m_scriptName,500);
   }

   public int getCompanyId() { return m_companyId; }
   public void setCompanyId(int newCompanyId) { m_companyId = newCompanyId; }

   public int getRoleId() { return m_roleId; }
   public void setRoleId(int newRoleId) { m_roleId = newRoleId; }

   public String getScriptName() { return m_scriptName; }
   /**
    * Unlike the constructor, this does no null replacement before the length check.
    */
   public void setScriptName(String newScriptName) { 
      m_scriptName = newScriptName;
      m_scriptName = StringUtils.checkStringLength(m_scriptName,500);
   }

   // Dump members to a plain text string
   public String toString() {
    	StringBuffer sb = new StringBuffer();
      // Output opens with the NCAT marker and the class name, lists one member per line and closes
      // with the MCAT marker.
      sb.append(NCAT + " object '" + "GenSecRsmRoleToScriptMap" + "'\n");
      sb.append("    m_companyId = '" + m_companyId + "'\n");
      sb.append("    m_roleId = '" + m_roleId + "'\n");
      sb.append("    m_scriptName = '" + m_scriptName + "'\n");
      sb.append(MCAT + "\n");
      return sb.toString();
   }

   /**
    * Field-by-field copy from Object.clone; the copy shares the same String instance.
    */
   public Object clone() throws CloneNotSupportedException {
      return super.clone();
   }
}
