/*
 * Holds one selected-category row as five int ids with plain getters and setters; each id is -1
 * until it is set.
 */
package common.gendb;

public class GenCtgScaSelectedCategory implements Cloneable
{
    protected int m_companyId = -1;
    protected int m_selectionId = -1;
    protected int m_catalogId = -1;
    protected int m_catTreeId = -1;
    protected int m_categoryId = -1;

    /**
     * A shared zero-length array, usable as a toArray type argument or as an empty result; having
     * no elements, it cannot be changed.
     */
    final public static GenCtgScaSelectedCategory[] EMPTY_ARRAY = new GenCtgScaSelectedCategory[ 0 ]; // immutable

    public GenCtgScaSelectedCategory()
    {
    }

    /**
     * Stores the ids in field order without checks, so any int, including -1, is accepted.
     */
    public GenCtgScaSelectedCategory(int companyId,
            int selectionId,
            int catalogId,
            int catTreeId,
            int categoryId)
    {
        m_companyId = companyId;
        m_selectionId = selectionId;
        m_catalogId = catalogId;
        m_catTreeId = catTreeId;
        m_categoryId = categoryId;
    }
    
    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }

    public int getSelectionId()
    {
        return m_selectionId;
    }

    public void setSelectionId(int selectionId)
    {
        m_selectionId = selectionId;
    }

    public int getCatalogId()
    {
        return m_catalogId;
    }

    public void setCatalogId(int catalogId)
    {
        m_catalogId = catalogId;
    }

    public int getCatTreeId()
    {
        return m_catTreeId;
    }

    public void setCatTreeId(int catTreeId)
    {
        m_catTreeId = catTreeId;
    }

    public int getCategoryId()
    {
        return m_categoryId;
    }

    public void setCategoryId(int categoryId)
    {
        m_categoryId = categoryId;
    }

    /**
      * dump the state of this Entity to a string (useful for debugging).
      */
    public String toString() {
        return
        "<== object 'GenCtgScaSelectedCategory'\n" +
        "    m_companyId = '" + this.m_companyId + "'\n" +
        "    m_selectionId = '" + this.m_selectionId + "'\n" +
        "    m_catalogId = '" + this.m_catalogId + "'\n" +
        "    m_catTreeId = '" + this.m_catTreeId + "'\n" +
        "    m_categoryId = '" + this.m_categoryId + "'\n" +
        "==>\n";
    }

    /**
     * super.clone() copies each field, and because all five are ints the copy shares no state with
     * the original. Implementing Cloneable keeps this call from throwing.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
