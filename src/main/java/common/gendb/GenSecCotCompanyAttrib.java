/*
 * Holds one company attribute row, made of a company id, an attribute name and its value, with the
 * two strings checked against the 100 and 3000 widths of the table's columns.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecCotCompanyAttrib implements Cloneable
{
    public static final GenSecCotCompanyAttrib[] EMPTY_ARRAY = new GenSecCotCompanyAttrib[0];

    protected long m_companyId = -1;
    protected String m_attribName = "";
    protected String m_attribValue = "";

    /** c'tor */
    public GenSecCotCompanyAttrib()
    {
    }

    /**
     * A null name or value becomes "" through checkString before the length check; the no-argument
     * constructor instead leaves the id at -1 and both strings empty.
     */
    public GenSecCotCompanyAttrib(long companyId, String attribName, String attribValue)
    {
        m_companyId = companyId;
        m_attribName = StringUtils.checkStringLength(StringUtils.checkString(attribName, ""), 100);
        m_attribValue = StringUtils.checkStringLength(StringUtils.checkString(attribValue, ""), 3000);
    }

    public long getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(long companyId)
    {
        m_companyId = companyId;
    }

    public String getAttribName()
    {
        return m_attribName;
    }

    /**
     * Unlike the constructor, the setters skip checkString, so a null argument goes straight to
     * checkStringLength.
     */
    public void setAttribName(String attribName)
    {
        m_attribName = StringUtils.checkStringLength(attribName, 100);
    }

    public String getAttribValue()
    {
        return m_attribValue;
    }

    public void setAttribValue(String attribValue)
    {
        m_attribValue = StringUtils.checkStringLength(attribValue, 3000);
    }

    public String toString()
    {
        StringBuffer str = new StringBuffer();
        str.append("<== object 'GenSecCotCompanyAttrib'\n").append("    m_companyId = '").append(m_companyId).append("'\n").append("    m_attribName = '").append(m_attribName).append("'\n").append("    m_attribValue = '").append(m_attribValue).append("'\n").append("==>\n");
        return str.toString();

    } // end of toString

    /**
     * Makes a field-by-field copy through Object.clone. The fields are a long and two immutable
     * Strings, so the copy shares nothing that can change.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

}
