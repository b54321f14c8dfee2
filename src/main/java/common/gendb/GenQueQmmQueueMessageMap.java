/*
 * Value object for one row pairing a queue id with a message type id; the no-argument constructor
 * leaves both at -1.
 */
package common.gendb;

import common.util.StringUtils;


public class GenQueQmmQueueMessageMap implements Cloneable
{
    /**
     * Shared zero-length array used as the element-type template when result lists are turned into
     * arrays.
     */
    public static final GenQueQmmQueueMessageMap[] EMPTY_ARRAY = new GenQueQmmQueueMessageMap[0];

    protected int m_queueId = -1;

    protected int m_msgTypeId = -1;

    public GenQueQmmQueueMessageMap()
    {
    }

    public GenQueQmmQueueMessageMap(int queueId, int msgTypeId)
    {
        m_queueId = queueId;
        m_msgTypeId = msgTypeId;
    }

    public int getQueueId()
    {
        return m_queueId;
    }

    public void setQueueId(int value)
    {
        m_queueId = value;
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
        return "<==" + " object 'GenQueQmmQueueMessageMap'" + "\n" + "    m_queueId = '" + m_queueId + "'\n" + "    m_msgTypeId = '" + m_msgTypeId + "'\n" + "==>\n";
    }

    /**
     * The shallow copy from Object.clone is fully independent here because both fields are
     * primitive ints.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
