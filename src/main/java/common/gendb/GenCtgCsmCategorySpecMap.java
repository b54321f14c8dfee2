package common.gendb;

/**
 * A mutable holder of one row with seven int fields. Every field starts at -1 when the default
 * constructor is used.
 */
public class GenCtgCsmCategorySpecMap implements Cloneable
{
  /**
   * A statically defined reuseable instance of an empty array of 'GenCtgCsmCategorySpecMap'.
   */
  public static final GenCtgCsmCategorySpecMap[] EMPTY_ARRAY = new GenCtgCsmCategorySpecMap[0];

  /***************************************************************************
   * The default constructor.
   */
  public GenCtgCsmCategorySpecMap() {}

  /***************************************************************************
   * Creates an instance of 'GenCtgCsmCategorySpecMap'.
   *
   * @param companyId - the 'companyId'
   * @param catTreeId - the 'catTreeId'
   * @param categoryId - the 'categoryId'
   * @param specId - the 'specId'
   * @param filterCatalogId - the 'filterCatalogId'
   * @param versionId - the 'versionId'
   * @param nextVersionId - the 'nextVersionId'
   */
  public GenCtgCsmCategorySpecMap( final int companyId, final int catTreeId, final int categoryId, final int specId, final int filterCatalogId, final int versionId, final int nextVersionId ) {
    // The values are stored as given. No range check is made, so the -1 defaults are only a
    // convention.
    m_companyId = companyId;
    m_catTreeId = catTreeId;
    m_categoryId = categoryId;
    m_specId = specId;
    m_filterCatalogId = filterCatalogId;
    m_versionId = versionId;
    m_nextVersionId = nextVersionId;
}


  
  /***************************************************************************
   * Accessors
   */
  public int getCompanyId() { return m_companyId; }
  public void setCompanyId(int val) { m_companyId = val; }
  public int getCatTreeId() { return m_catTreeId; }
  public void setCatTreeId(int val) { m_catTreeId = val; }
  public int getCategoryId() { return m_categoryId; }
  public void setCategoryId(int val) { m_categoryId = val; }
  public int getSpecId() { return m_specId; }
  public void setSpecId(int val) { m_specId = val; }
  public int getFilterCatalogId() { return m_filterCatalogId; }
  public void setFilterCatalogId(int val) { m_filterCatalogId = val; }
  public int getVersionId() { return m_versionId; }
  public void setVersionId(int val) { m_versionId = val; }
  public int getNextVersionId() { return m_nextVersionId; }
  public void setNextVersionId(int val) { m_nextVersionId = val; }



  /***************************************************************************
   * Returns a string representation of the current 'GenCtgCsmCategorySpecMap' object.
   */
  public String toString() {
    return (new StringBuffer())
       .append("<== object 'GenCtgCsmCategorySpecMap'")
       .append("\n    m_companyId = '").append(m_companyId).append("'")
       .append("\n    m_catTreeId = '").append(m_catTreeId).append("'")
       .append("\n    m_categoryId = '").append(m_categoryId).append("'")
       .append("\n    m_specId = '").append(m_specId).append("'")
       .append("\n    m_filterCatalogId = '").append(m_filterCatalogId).append("'")
       .append("\n    m_versionId = '").append(m_versionId).append("'")
       .append("\n    m_nextVersionId = '").append(m_nextVersionId).append("'")
       .append("\n==>\n")
       .toString();
  }

  /***************************************************************************
   * Creates a shallow clone of the current instance.
   */
  public Object clone() throws CloneNotSupportedException {
    // All fields are primitive ints, so the shallow copy is fully independent of the original.
    return super.clone();
  }

  /***************************************************************************
   * Member variables
   */
  protected int m_companyId = -1;
  protected int m_catTreeId = -1;
  protected int m_categoryId = -1;
  protected int m_specId = -1;
  protected int m_filterCatalogId = -1;
  protected int m_versionId = -1;
  protected int m_nextVersionId = -1;
}
