package common.gendb;

import common.util.StringUtils;

/**
 * This class represents the DB row for table tctg_odd_ord_detail.
 */ 
public class GenCtgOddOrdDetail implements Cloneable
{
    /**
     * Shared zero-length array, used as the type hint for toArray and as an empty result.
     */
    public static final GenCtgOddOrdDetail[] EMPTY_ARRAY = new GenCtgOddOrdDetail[0];

    /**
     * Fields start at -1, or "" for type, the same defaults the table processor uses for NULL
     * columns.
     */
    protected int m_companyId = -1;

    protected int m_ordId = -1;

    protected int m_catalogId = -1;

    protected int m_catTreeId = -1;

    protected int m_parentId = -1;

    protected int m_childId = -1;

    protected String m_type = "";

    protected int m_order = -1;

    protected int m_versionId = -1;

    protected int m_nextVersionId = -1;

    /** Default constructor.
     */
    public GenCtgOddOrdDetail()
    {
    }

    /** Many arg constructor.
     */
    public GenCtgOddOrdDetail(int _companyId,
                           int _ordId,
                           int _catalogId,
                           int _catTreeId,
                           int _parentId,
                           int _childId,
                           String _type,
                           int _order,
                           int _versionId,
                           int _nextVersionId)
    {
        m_companyId = _companyId;
        m_ordId = _ordId;
        m_catalogId = _catalogId;
        m_catTreeId = _catTreeId;
        m_parentId = _parentId;
        m_childId = _childId;
        // A null type is stored as "", and the value is then passed through the length check with
        // a limit of 100, matching the varchar2(100) column.
        m_type = StringUtils.checkStringLength(StringUtils.checkString(_type,""),100);
        m_order = _order;
        m_versionId = _versionId;
        m_nextVersionId = _nextVersionId;
    }

    /** Get method for field m_companyId 
     * <p>
     * @return  the value of field m_companyId
     */
    public int getCompanyId()
    {
        return m_companyId;
    }

    /** Set method for field m_companyId.
     * <p>
     * @param _companyId
     */
    public void setCompanyId(int _companyId)
    {
        m_companyId = _companyId;
    }

    /** Get method for field m_ordId 
     * <p>
     * @return  the value of field m_ordId
     */
    public int getOrdId()
    {
        return m_ordId;
    }

    /** Set method for field m_ordId.
     * <p>
     * @param _ordId
     */
    public void setOrdId(int _ordId)
    {
        m_ordId = _ordId;
    }

    /** Get method for field m_catalogId 
     * <p>
     * @return  the value of field m_catalogId
     */
    public int getCatalogId()
    {
        return m_catalogId;
    }

    /** Set method for field m_catalogId.
     * <p>
     * @param _catalogId
     */
    public void setCatalogId(int _catalogId)
    {
        m_catalogId = _catalogId;
    }

    /** Get method for field m_catTreeId 
     * <p>
     * @return  the value of field m_catTreeId
     */
    public int getCatTreeId()
    {
        return m_catTreeId;
    }

    /** Set method for field m_catTreeId.
     * <p>
     * @param _catTreeId
     */
    public void setCatTreeId(int _catTreeId)
    {
        m_catTreeId = _catTreeId;
    }

    /** Get method for field m_parentId 
     * <p>
     * @return  the value of field m_parentId
     */
    public int getParentId()
    {
        return m_parentId;
    }

    /** Set method for field m_parentId.
     * <p>
     * @param _parentId
     */
    public void setParentId(int _parentId)
    {
        m_parentId = _parentId;
    }

    /** Get method for field m_childId 
     * <p>
     * @return  the value of field m_childId
     */
    public int getChildId()
    {
        return m_childId;
    }

    /** Set method for field m_childId.
     * <p>
     * @param _childId
     */
    public void setChildId(int _childId)
    {
        m_childId = _childId;
    }

    /** Get method for field m_type 
     * <p>
     * @return  the value of field m_type
     */
    public String getType()
    {
        return m_type;
    }

    /** Set method for field m_type.
     * <p>
     * @param _type
     */
    public void setType(String _type)
    {
        // Unlike the constructor, a null type is not replaced with "" here before the length
        // check.
        m_type = StringUtils.checkStringLength(_type,100);
    }

    /** Get method for field m_order 
     * <p>
     * @return  the value of field m_order
     */
    public int getOrder()
    {
        return m_order;
    }

    /** Set method for field m_order.
     * <p>
     * @param _order
     */
    public void setOrder(int _order)
    {
        m_order = _order;
    }

    /** Get method for field m_versionId 
     * <p>
     * @return  the value of field m_versionId
     */
    public int getVersionId()
    {
        return m_versionId;
    }

    /** Set method for field m_versionId.
     * <p>
     * @param _versionId
     */
    public void setVersionId(int _versionId)
    {
        m_versionId = _versionId;
    }

    /** Get method for field m_nextVersionId 
     * <p>
     * @return  the value of field m_nextVersionId
     */
    public int getNextVersionId()
    {
        return m_nextVersionId;
    }

    /** Set method for field m_nextVersionId.
     * <p>
     * @param _nextVersionId
     */
    public void setNextVersionId(int _nextVersionId)
    {
        m_nextVersionId = _nextVersionId;
    }

    /**
     * Multi-line dump of every field, with each value in single quotes, for logging.
     */
    public String toString()
    {
        return new StringBuffer()
                   .append("<== object 'GenCtgOddOrdDetail'\n")
                   .append("    m_companyId = '")
                   .append(m_companyId)
                   .append("'\n")
                   .append("    m_ordId = '")
                   .append(m_ordId)
                   .append("'\n")
                   .append("    m_catalogId = '")
                   .append(m_catalogId)
                   .append("'\n")
                   .append("    m_catTreeId = '")
                   .append(m_catTreeId)
                   .append("'\n")
                   .append("    m_parentId = '")
                   .append(m_parentId)
                   .append("'\n")
                   .append("    m_childId = '")
                   .append(m_childId)
                   .append("'\n")
                   .append("    m_type = '")
                   .append(m_type)
                   .append("'\n")
                   .append("    m_order = '")
                   .append(m_order)
                   .append("'\n")
                   .append("    m_versionId = '")
                   .append(m_versionId)
                   .append("'\n")
                   .append("    m_nextVersionId = '")
                   .append(m_nextVersionId)
                   .append("'\n")
                   .append("==>\n")
                   .toString();
    }

    /**
     * A shallow field copy. Every field is an int or an immutable String, so the copy shares no
     * mutable state.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();

    }

}
