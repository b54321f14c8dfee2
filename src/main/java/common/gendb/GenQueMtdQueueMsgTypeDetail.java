package common.gendb;

import common.util.StringUtils;

/**
 * This class is used as a data table object for the 'tque_mtd_queue_msg_type_detail' table. It represents an individual row within that table.
 */

public class GenQueMtdQueueMsgTypeDetail implements Cloneable
{
    // / An empty array of GenQueMtdQueueMsgTypeDetail objects
    public static final GenQueMtdQueueMsgTypeDetail[] EMPTY_ARRAY = new GenQueMtdQueueMsgTypeDetail[0];

    // type_id
    protected int m_typeId = -1;

    // cmp_id
    protected int m_cmpId = -1;

    // attr_name
    protected String m_attrName = "";

    // value
    protected String m_value = "";

    // method ::: GenQueMtdQueueMsgTypeDetail::GenQueMtdQueueMsgTypeDetail()
    /**
     * Initializes the object to the default values.
     */
    public GenQueMtdQueueMsgTypeDetail()
    {
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::GenQueMtdQueueMsgTypeDetail(m_typeId,m_cmpId,m_attrName,m_value)
    /**
     * Sets all columns to the given values.
     *
     * @param typeId
     *            The value for type_id.
     * @param cmpId
     *            The value for cmp_id.
     * @param attrName
     *            The value for attr_name.
     * @param value
     *            The value for value.
     */
    public GenQueMtdQueueMsgTypeDetail(int typeId, int cmpId, String attrName, String value)
    {
        m_typeId = typeId;
        m_cmpId = cmpId;
        // A null argument becomes an empty string, and the value is then limited to 256
        // characters; value is limited to 3000.
        m_attrName = StringUtils.checkStringLength(StringUtils.checkString(attrName, ""), 256);
        m_value = StringUtils.checkStringLength(StringUtils.checkString(value, ""), 3000);
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::getTypeId()
    /**
     * Returns the type_id.
     *
     * @return The type_id.
     */
    public int getTypeId()
    {
        return m_typeId;
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::setTypeId(value)
    /**
     * Sets the type_id to the given value.
     *
     * @param value
     *            The new value for type_id.
     */
    public void setTypeId(int value)
    {
        m_typeId = value;
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::getCmpId()
    /**
     * Returns the cmp_id.
     *
     * @return The cmp_id.
     */
    public int getCmpId()
    {
        return m_cmpId;
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::setCmpId(value)
    /**
     * Sets the cmp_id to the given value.
     *
     * @param value
     *            The new value for cmp_id.
     */
    public void setCmpId(int value)
    {
        m_cmpId = value;
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::getAttrName()
    /**
     * Returns the attr_name.
     *
     * @return The attr_name.
     */
    public String getAttrName()
    {
        return m_attrName;
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::setAttrName(value)
    /**
     * Sets the attr_name to the given value.
     *
     * @param value
     *            The new value for attr_name.
     */
    public void setAttrName(String value)
    {
        // Unlike the constructor, no null-to-empty substitution is done before the length check
        // here.
        m_attrName = StringUtils.checkStringLength(value, 256);
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::getValue()
    /**
     * Returns the value.
     *
     * @return The value.
     */
    public String getValue()
    {
        return m_value;
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::setValue(value)
    /**
     * Sets the value to the given value.
     *
     * @param value
     *            The new value for value.
     */
    public void setValue(String value)
    {
        // Unlike the constructor, no null-to-empty substitution is done before the length check
        // here.
        m_value = StringUtils.checkStringLength(value, 3000);
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::toString()
    /**
     * Output the object as a string.
     *
     * @return The string that represents the object.
     */
    public String toString()
    {
        return "<==" + " object 'GenQueMtdQueueMsgTypeDetail'" + "\n" + "    m_typeId = '" + m_typeId + "'\n" + "    m_cmpId = '" + m_cmpId + "'\n" + "    m_attrName = '" + m_attrName + "'\n" + "    m_value = '" + m_value + "'\n" + "==>\n";
    }

    // method ::: GenQueMtdQueueMsgTypeDetail::clone()
    /**
     * This method clones the object just like a copy constructor would do.
     *
     * @return A copy of the object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // A shallow copy is enough because the fields are ints and immutable Strings.
        return super.clone();
    }
}
