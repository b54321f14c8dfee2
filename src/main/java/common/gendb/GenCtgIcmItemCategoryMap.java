/*
 * Holds one item-to-category mapping as seven integer ids, all readable and writable through
 * paired getters and setters. An object can be built empty and filled through setters, or built in
 * one step with every value. It can also print itself as a text dump and make a copy of itself.
 */
package common.gendb;

/**
 * Bean holding one item-to-category mapping.
 */

public class GenCtgIcmItemCategoryMap implements Cloneable {
  //default constructor
  public GenCtgIcmItemCategoryMap() {
  }

  // a constructor with all values
  public GenCtgIcmItemCategoryMap(int companyId,
                           int catalogId,
                           int itemId,
                           int catTreeId,
                           int categoryId,
                           int versionId,
                           int nextVersionId) {

    // Each argument is stored in the field of the same name without any range check, so callers
    // must pass the ids in parameter order.
    m_companyId = companyId;
    m_catalogId = catalogId;
    m_itemId = itemId;
    m_catTreeId = catTreeId;
    m_categoryId = categoryId;
    m_versionId = versionId;
    m_nextVersionId = nextVersionId;

  }

  // fields
  protected int    m_companyId = -1;
  /**
   * Like m_companyId, every field starts at -1, so an object made by the no-argument constructor
   * reports -1 for all seven ids until a setter runs.
   */
  protected int    m_catalogId = -1;
  protected int    m_itemId = -1;
  protected int    m_catTreeId = -1;
  protected int    m_categoryId = -1;
  protected int    m_versionId = -1;
  protected int    m_nextVersionId = -1;

  public int getCompanyId() {
    return m_companyId;
  }
  public void setCompanyId(int companyId) {
    m_companyId = companyId;
  }
  public int getCatalogId() {
    return m_catalogId;
  }
  public void setCatalogId(int catalogId) {
    m_catalogId = catalogId;
  }
  public int getItemId() {
    return m_itemId;
  }
  public void setItemId(int itemId) {
    m_itemId = itemId;
  }
  public int getCatTreeId() {
    return m_catTreeId;
  }
  public void setCatTreeId(int catTreeId) {
    m_catTreeId = catTreeId;
  }
  public int getCategoryId() {
    return m_categoryId;
  }
  public void setCategoryId(int categoryId) {
    m_categoryId = categoryId;
  }
  public int getVersionId() {
    return m_versionId;
  }
  public void setVersionId(int versionId) {
    m_versionId = versionId;
  }
  public int getNextVersionId() {
    return m_nextVersionId;
  }
  public void setNextVersionId(int nextVersionId) {
    m_nextVersionId = nextVersionId;
  }
  //toString
  public String toString() {
    // Prints one field per line as name = 'value', between a "<== object" header and a "==>"
    // footer; for example, companyId 5 prints the line "    m_companyId = '5'".
    return new StringBuffer()
      .append("<== object 'GenCtgIcmItemCategoryMap'")
      .append("\n")
      .append("    m_companyId = '")
      .append(m_companyId)
      .append("'")
      .append("\n")
      .append("    m_catalogId = '")
      .append(m_catalogId)
      .append("'")
      .append("\n")
      .append("    m_itemId = '")
      .append(m_itemId)
      .append("'")
      .append("\n")
      .append("    m_catTreeId = '")
      .append(m_catTreeId)
      .append("'")
      .append("\n")
      .append("    m_categoryId = '")
      .append(m_categoryId)
      .append("'")
      .append("\n")
      .append("    m_versionId = '")
      .append(m_versionId)
      .append("'")
      .append("\n")
      .append("    m_nextVersionId = '")
      .append(m_nextVersionId)
      .append("'")
      .append("\n")
      .append("==>")
      .append("\n")
      .toString();
  }
  //clone
  public Object clone()
      throws CloneNotSupportedException {
  // Because the class implements Cloneable, Object.clone copies every field instead of throwing,
  // and since all fields are ints the copy shares no state with the original.
  return super.clone();
  }

  // Shared empty array instance
  public static final GenCtgIcmItemCategoryMap[] EMPTY_ARRAY = new GenCtgIcmItemCategoryMap[0];

}//GenCtgIcmItemCategoryMap
