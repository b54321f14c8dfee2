package common.gendb;

import common.util.StringUtils;

// ----------------------------------------------------------------------------
/**
 *  Structure of a single object of type 'GenPerUcsUserConsoleSetting'.
 *
 */
public class GenPerUcsUserConsoleSetting
    implements    Cloneable
{

// --------------------------------------------------------------------------
/** Empty array definition. */
public static final GenPerUcsUserConsoleSetting EMPTY_ARRAY[] = new GenPerUcsUserConsoleSetting[]{};



    // Member fields. -- _FIELDS -- automatic code generation, do not edit!
    protected int m_companyId = -1;
    protected int m_userId = -1;
    protected String m_consoleId = "";
    protected int m_pageSize = -1;
    protected String m_sortData = "";
    protected String m_searchData = "";
    protected String m_hideColumns = "";

// --------------------------------------------------------------------------
/**  Default constructor; members keep their field defaults.  */
    public GenPerUcsUserConsoleSetting()
    {
// _DEFAULTS -- automatic code generation, do not edit!
    }
// --------------------------------------------------------------------------
/**  Constructor assigning all members to given values.  */
    public GenPerUcsUserConsoleSetting(int p_companyId,
                                     int p_userId,
                                     String p_consoleId,
                                     int p_pageSize,
                                     String p_sortData,
                                     String p_searchData,
                                     String p_hideColumns)
    {
        // _ASSIGN -- automatic code generation, do not edit!
        m_companyId = p_companyId;
        m_userId = p_userId;
        m_consoleId = StringUtils.checkStringLength(StringUtils.checkString(p_consoleId, ""), 100);
        m_pageSize = p_pageSize;
        m_sortData = StringUtils.checkStringLength(StringUtils.checkString(p_sortData, ""), 1000);
        m_searchData = StringUtils.checkStringLength(StringUtils.checkString(p_searchData, ""), 1000);
        m_hideColumns = StringUtils.checkStringLength(StringUtils.checkString(p_hideColumns, ""), 1000);
    }

    // Setter and getter functions. -- AUTOMATIC CODE GENERATION, do not edit!

// _GETSET

    // Do not modify or remove lines below this point.
    /**  Getter function for the property 'companyId'. */
    public int getCompanyId()
    {
        return m_companyId;
    }

    /**  Setter function for the property 'companyId'. */
    public void setCompanyId(int aCompanyId)
    {
        m_companyId = aCompanyId;
    }

    /**  Getter function for the property 'userId'. */
    public int getUserId()
    {
        return m_userId;
    }

    /**  Setter function for the property 'userId'. */
    public void setUserId(int aUserId)
    {
        m_userId = aUserId;
    }

    /**  Getter function for the property 'consoleId'. */
    public String getConsoleId()
    {
        return m_consoleId;
    }

    /**  Setter function for the property 'consoleId'. */
    public void setConsoleId(String aConsoleId)
    {
        m_consoleId = StringUtils.checkStringLength(aConsoleId, 100);
    }

    /**  Getter function for the property 'pageSize'. */
    public int getPageSize()
    {
        return m_pageSize;
    }

    /**  Setter function for the property 'pageSize'. */
    public void setPageSize(int aPageSize)
    {
        m_pageSize = aPageSize;
    }

    /**  Getter function for the property 'sortData'. */
    public String getSortData()
    {
        return m_sortData;
    }

    /**  Setter function for the property 'sortData'. */
    public void setSortData(String aSortData)
    {
        m_sortData = StringUtils.checkStringLength(aSortData, 1000);
    }

    /**  Getter function for the property 'searchData'. */
    public String getSearchData()
    {
        return m_searchData;
    }

    /**  Setter function for the property 'searchData'. */
    public void setSearchData(String aSearchData)
    {
        m_searchData = StringUtils.checkStringLength(aSearchData, 1000);
    }

    /**  Getter function for the property 'hideColumns'. */
    public String getHideColumns()
    {
        return m_hideColumns;
    }

    /**  Setter function for the property 'hideColumns'. */
    public void setHideColumns(String aHideColumns)
    {
        m_hideColumns = StringUtils.checkStringLength(aHideColumns, 1000);
    }

    // -----------------------------------------------------------------------
    /** Prints the values of the member variables into a String object.
     *  Used as string converter method.
     */
    public String toString()
    {
        return new StringBuffer().append("<== object 'GenPerUcsUserConsoleSetting'\n")
// _TOSTR -- automatic code generation, do not edit!
                .append("    m_companyId = '").append(m_companyId).append("'\n")
                .append("    m_userId = '").append(m_userId).append("'\n")
                .append("    m_consoleId = '").append(m_consoleId).append("'\n")
                .append("    m_pageSize = '").append(m_pageSize).append("'\n")
                .append("    m_sortData = '").append(m_sortData).append("'\n")
                .append("    m_searchData = '").append(m_searchData).append("'\n")
                .append("    m_hideColumns = '").append(m_hideColumns).append("'\n")
                .append("==>\n").toString();
    }

    // -----------------------------------------------------------------------
    /** Clones the current instance of <code>GenPerUcsUserConsoleSetting</code>.
     *
     * @return Copy of the instance, not <CODE>null</CODE>
     *
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

//==============================================================================
} // GenPerUcsUserConsoleSetting class

//==============================================================================
// end of file
