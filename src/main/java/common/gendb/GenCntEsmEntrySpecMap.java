package common.gendb;

/**
 * Plain record for one entry-spec-map row. All fields start at -1, so a default-constructed object
 * reads as all ids unset.
 */
public class GenCntEsmEntrySpecMap 
  implements Cloneable
{
  /**
   * Shared zero-length array, usable as a typed toArray argument or an empty return value without
   * allocating.
   */
  public static final GenCntEsmEntrySpecMap [] EMPTY_ARRAY = new GenCntEsmEntrySpecMap[0];
  
  /** 
    *  Creates object GenCntEsmEntrySpecMap with default values   
    */
   public GenCntEsmEntrySpecMap()
   { // data members already contain default values
   }

  /**
    * Creates object GenCntEsmEntrySpecMap specifying all fields values 
    */
  public GenCntEsmEntrySpecMap(int companyId, int catTreeId, int categoryId, int specId, 
    int filterContainerId, int versionId, int nextVersionId)
  {
    m_companyId = companyId;
    m_catTreeId = catTreeId;
    m_categoryId = categoryId;
    m_specId = specId;
    m_filterContainerId = filterContainerId;
    m_versionId = versionId;
    m_nextVersionId = nextVersionId;
  }

   /**
     *  Load m_companyId value from the object
     */
   public int getCompanyId()
   {
    return m_companyId;
   }

  /** Sets m_companyId value to the object.
    */
   public void setCompanyId(int newVal)
   {
    m_companyId = newVal;
   }

   /**
     *  Load m_catTreeId value from the object
     */
   public int getCatTreeId()
   {
    return m_catTreeId;
   }

  /** Sets m_catTreeId value to the object.
    */
   public void setCatTreeId(int newVal)
   {
    m_catTreeId = newVal;
   }

   /**
     *  Load m_categoryId value from the object
     */
   public int getCategoryId()
   {
    return m_categoryId;
   }

  /** Sets m_categoryId value to the object.
    */
   public void setCategoryId(int newVal)
   {
    m_categoryId = newVal;
   }

   /**
     *  Load m_specId value from the object
     */
   public int getSpecId()
   {
    return m_specId;
   }

  /** Sets m_specId value to the object.
    */
   public void setSpecId(int newVal)
   {
    m_specId = newVal;
   }

   /**
     *  Load m_filterContainerId value from the object
     */
   public int getFilterContainerId()
   {
    return m_filterContainerId;
   }

  /** Sets m_filterContainerId value to the object.
    */
   public void setFilterContainerId(int newVal)
   {
    m_filterContainerId = newVal;
   }

   /**
     *  Load m_versionId value from the object
     */
   public int getVersionId()
   {
    return m_versionId;
   }

  /** Sets m_versionId value to the object.
    */
   public void setVersionId(int newVal)
   {
    m_versionId = newVal;
   }

   /**
     *  Load m_nextVersionId value from the object
     */
   public int getNextVersionId()
   {
    return m_nextVersionId;
   }

  /** Sets m_nextVersionId value to the object.
    */
   public void setNextVersionId(int newVal)
   {
    m_nextVersionId = newVal;
   }

  /**
    * Prints (in a human readable form) this instance info 
    * 
    * @return string that represents this instance
    */
   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("<== object 'GenCntEsmEntrySpecMap'\n");
      sb.append("    m_companyId = '").append(m_companyId).append("'\n");
      sb.append("    m_catTreeId = '").append(m_catTreeId).append("'\n");
      sb.append("    m_categoryId = '").append(m_categoryId).append("'\n");
      sb.append("    m_specId = '").append(m_specId).append("'\n");
      sb.append("    m_filterContainerId = '").append(m_filterContainerId).append("'\n");
      sb.append("    m_versionId = '").append(m_versionId).append("'\n");
      sb.append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n");
      sb.append("==>\n");
      return sb.toString();
   }
   
   /**
    * The fields are all ints, so the shallow copy from super.clone is a full independent copy.
    */
   public Object clone()
      throws CloneNotSupportedException
   {
      return super.clone();
   }
   
   //----- Fields -----------------------------------------------------------
   protected int m_companyId = -1;
   /**
    * Every field defaults to -1, the same marker used elsewhere for a NULL or unset id; 0 is
    * treated as a real value.
    */
   protected int m_catTreeId = -1;
   protected int m_categoryId = -1;
   protected int m_specId = -1;
   protected int m_filterContainerId = -1;
   protected int m_versionId = -1;
   protected int m_nextVersionId = -1;
}
