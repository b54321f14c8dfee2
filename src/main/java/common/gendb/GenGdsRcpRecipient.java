package common.gendb;

import common.util.StringUtils;

/**
 * This class is a value object that represents the fields returned by the
 * <i>(... dynamic query...)</i> query.
 *
 */

public class GenGdsRcpRecipient implements java.lang.Cloneable
{
    /**
     * Default constructor
     */
    public GenGdsRcpRecipient()
    {
    }

    /**
     * Constructor
     */
    public GenGdsRcpRecipient(int companyId, int ntfId, int rcpId, String rcpType, String ntfStatus)
    {
        m_companyId = companyId;
        m_ntfId = ntfId;
        m_rcpId = rcpId;
        // Null input becomes "" and the text is passed through checkStringLength with a limit of
        // 100, the length of the matching column.
        m_rcpType = StringUtils.checkStringLength(StringUtils.checkString(rcpType, ""), 100);
        m_ntfStatus = StringUtils.checkStringLength(StringUtils.checkString(ntfStatus, ""), 100);
    }

    /**
     * Shared empty array of this type.
     */
    public static final GenGdsRcpRecipient[] EMPTY_ARRAY = new GenGdsRcpRecipient[0];

    /**
     * Field defaults mirror the table defaults: -1 for missing numbers and "" for missing strings.
     */
    protected int m_companyId = -1;
    protected int m_ntfId = -1;
    protected int m_rcpId = -1;
    protected String m_rcpType = "";
    protected String m_ntfStatus = "";

    public int getCompanyId() { return m_companyId; }
    public void setCompanyId(int val) { m_companyId = val; }

    public int getNtfId() { return m_ntfId; }
    public void setNtfId(int val) { m_ntfId = val; }

    public int getRcpId() { return m_rcpId; }
    public void setRcpId(int val) { m_rcpId = val; }

    public String getRcpType() { return m_rcpType; }
    /**
     * The setter passes the value only through checkStringLength, without the null-to-"" step used
     * in the constructor.
     */
    public void setRcpType(String val) { m_rcpType = StringUtils.checkStringLength(val, 100); }

    public String getNtfStatus() { return m_ntfStatus; }
    public void setNtfStatus(String val) { m_ntfStatus = StringUtils.checkStringLength(val, 100); }

    /**
     * Converts all of the fields of this object to a String.
     *
     * @return string representation of all fields within this object
     */
    public String toString()
    {
        return "<== object 'GenGdsRcpRecipient'\n" +
            "    m_companyId = '" + m_companyId + "'\n" +
            "    m_ntfId = '" + m_ntfId + "'\n" +
            "    m_rcpId = '" + m_rcpId + "'\n" +
            "    m_rcpType = '" + m_rcpType + "'\n" +
            "    m_ntfStatus = '" + m_ntfStatus + "'\n" +
            "==>\n";
    }

    /**
     * Creates a copy of this object.
     *
     * @return a clone of this instance.
     * @exception CloneNotSupportedException if the object's class does not support the <code>Cloneable</code> interface.
     * Subclasses that override the <code>clone</code> method can also throw this exception to indicate that an instance cannot be cloned.
     */
    public Object clone() throws java.lang.CloneNotSupportedException
    {
        // A shallow copy is enough because every field is a primitive or an immutable String.
        return super.clone();
    }
}
