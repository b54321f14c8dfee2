/*
 * Holds one inheritance-rule record: seven int fields that default to -1 and a name that defaults
 * to the empty string. Both the setter and the full constructor pass the name through
 * StringUtils.checkStringLength with a limit of 900. The constructor also passes it through
 * checkString first, with "" as the fallback, while setName does not. toString prints every field
 * on its own line between markers, and clone relies on the field-by-field copy of Object.clone.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgRulInheritanceRule implements Cloneable {
   public static final GenCtgRulInheritanceRule[] EMPTY_ARRAY = new GenCtgRulInheritanceRule[0];
   protected int m_companyId = -1;
   protected int m_id = -1;
   protected String m_name = "";
   protected int m_srcCtgId = -1;
   protected int m_srcCtrId = -1;
   protected int m_collabId = -1;
   protected int m_versionId = -1;
   protected int m_nextVersionId = -1;

   public int getCompanyId() {
      return this.m_companyId;
   }

   public void setCompanyId(int companyId) {
      this.m_companyId = companyId;
   }

   public int getId() {
      return this.m_id;
   }

   public void setId(int id) {
      this.m_id = id;
   }

   public String getName() {
      return this.m_name;
   }

   public void setName(String name) {
      // Unlike the full constructor, this setter does not apply checkString before the length
      // check.
      this.m_name = StringUtils.checkStringLength(name, 900);
   }

   public int getSrcCtgId() {
      return this.m_srcCtgId;
   }

   public void setSrcCtgId(int srcCtgId) {
      this.m_srcCtgId = srcCtgId;
   }

   public int getSrcCtrId() {
      return this.m_srcCtrId;
   }

   public void setSrcCtrId(int srcCtrId) {
      this.m_srcCtrId = srcCtrId;
   }

   public int getCollabId() {
      return this.m_collabId;
   }

   public void setCollabId(int collabId) {
      this.m_collabId = collabId;
   }

   public int getVersionId() {
      return this.m_versionId;
   }

   public void setVersionId(int versionId) {
      this.m_versionId = versionId;
   }

   public int getNextVersionId() {
      return this.m_nextVersionId;
   }

   public void setNextVersionId(int nextVersionId) {
      this.m_nextVersionId = nextVersionId;
   }

   public GenCtgRulInheritanceRule() {
   }

   public GenCtgRulInheritanceRule(int companyId, int id, String name, int srcCtgId, int srcCtrId, int collabId, int versionId, int nextVersionId) {
      this.m_companyId = companyId;
      this.m_id = id;
      // checkString supplies "" as the fallback before the 900 length limit is applied.
      this.m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 900);
      this.m_srcCtgId = srcCtgId;
      this.m_srcCtrId = srcCtrId;
      this.m_collabId = collabId;
      this.m_versionId = versionId;
      this.m_nextVersionId = nextVersionId;
   }

   public String toString() {
      return (new StringBuffer()).append("<== object 'GenCtgRulInheritanceRule'\n").append("    m_companyId = '").append(this.m_companyId).append("'\n").append("    m_id = '").append(this.m_id).append("'\n").append("    m_name = '").append(this.m_name).append("'\n").append("    m_srcCtgId = '").append(this.m_srcCtgId).append("'\n").append("    m_srcCtrId = '").append(this.m_srcCtrId).append("'\n").append("    m_collabId = '").append(this.m_collabId).append("'\n").append("    m_versionId = '").append(this.m_versionId).append("'\n").append("    m_nextVersionId = '").append(this.m_nextVersionId).append("'\n").append("==>\n").toString();
   }

   /**
    * All fields are ints or an immutable String, so the field-by-field copy from Object.clone
    * leaves the copy with no mutable state shared with the original.
    */
   public Object clone() throws CloneNotSupportedException {
      return super.clone();
   }
}
