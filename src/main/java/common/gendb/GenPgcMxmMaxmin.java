/*
 * Value holder for one row of the TPGC_MXM_MAXMIN table: company, user and instance ids plus a
 * maximized value, all ints. GenPgcMxmMaxminTable builds these objects from result set rows and
 * reads them back through the getters when inserting or updating.
 */
package common.gendb;

/**
 *
 * POC object for TPGC_MXM_MAXMIN
 */
public class GenPgcMxmMaxmin implements Cloneable {

   /**
    * Passed to ArrayList.toArray by the table processor so that the result is a GenPgcMxmMaxmin[]
    * that callers can cast.
    */
   public static final GenPgcMxmMaxmin[] EMPTY_ARRAY = new GenPgcMxmMaxmin[0];
   
   /**
    * -1 marks an unset value, the same value the table processor substitutes when a column is
    * NULL.
    */
   protected int m_companyId = -1;
   protected int m_userId = -1;
   protected int m_instanceId = -1;
   protected int m_maximized = -1;
   
   public GenPgcMxmMaxmin() {
      super();
   }

   /**
    * Argument order matches result set columns 1 to 4 as read in processRecord.
    */
   public GenPgcMxmMaxmin(int companyId, int userId, int instanceId, int maximized) {
      this.m_companyId = companyId;
      this.m_userId = userId;
      this.m_instanceId = instanceId;
      this.m_maximized = maximized;
   }
  
   public int getCompanyId() {
      return this.m_companyId;
   }
   
  
   public void setCompanyId(int companyId) {
      this.m_companyId = companyId;
   }
   
   public int getUserId() {
      return this.m_userId;
   }
   
  
   public void setUserId(int userId) {
      this.m_userId = userId;
   }
   
   public int getInstanceId() {
      return this.m_instanceId;
   }
   
  
   public void setInstanceId(int instanceId) {
      this.m_instanceId = instanceId;
   }
   
   public int getMaximized() {
      return this.m_maximized;
   }
   
  
   public void setMaximized(int maximized) {
      this.m_maximized = maximized;
   }
   
   
   public String toString() {
      return
         "<== object \'GenPgcMxmMaxmin\'\n"
         + "    m_companyId = \'" + m_companyId + "\'\n"
         + "    m_userId = \'" + m_userId + "\'\n"
         + "    m_instanceId = \'" + m_instanceId + "\'\n"
         + "    m_maximized = \'" + m_maximized + "\'\n"
         + "==>\n";
   }
   
   
   /**
    * The declared exception is never raised, because this class implements Cloneable.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      // shallow copy; all fields are primitives
      return super.clone();
   }

}
