/*
 * A value object pairing a queue type string with a message type id. The no-argument constructor
 * keeps the defaults, an empty queue type and id -1. The two-argument constructor turns a null
 * queue type into "" through checkString and then applies checkStringLength with 256. setQueueType
 * applies only the length check.
 */
package common.gendb;

import common.util.StringUtils;


public class GenQueQtmQueTypeMessageMap implements Cloneable
{
    public static final GenQueQtmQueTypeMessageMap[] EMPTY_ARRAY = new GenQueQtmQueTypeMessageMap[0];

    protected String m_queueType = "";

    /**
     * Stays -1 until a constructor argument or setMsgTypeId replaces it.
     */
    protected int m_msgTypeId = -1;

    public GenQueQtmQueTypeMessageMap()
    {
    }

    public GenQueQtmQueTypeMessageMap(String queueType, int msgTypeId)
    {
        m_queueType = StringUtils.checkStringLength(StringUtils.checkString(queueType, ""), 256);
        m_msgTypeId = msgTypeId;
    }

    public String getQueueType()
    {
        return m_queueType;
    }

    public void setQueueType(String value)
    {
        m_queueType = StringUtils.checkStringLength(value, 256);
    }

    public int getMsgTypeId()
    {
        return m_msgTypeId;
    }

    public void setMsgTypeId(int value)
    {
        m_msgTypeId = value;
    }

    public String toString()
    {
        return "<==" + " object 'GenQueQtmQueTypeMessageMap'" + "\n" + "    m_queueType = '" + m_queueType + "'\n" + "    m_msgTypeId = '" + m_msgTypeId + "'\n" + "==>\n";
    }

    /**
     * Object.clone copies both fields as they are: the String is immutable and the int is a value,
     * so the copy shares no mutable state with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
