/*
 * Holds a port and a server name as a mutable bean for the tsch_srv_server table. The name passes
 * through StringUtils.checkStringLength with the limit 100, the width of the srv_server column.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSchSrvServer implements Cloneable
{
    public static final GenSchSrvServer[] EMPTY_ARRAY = new GenSchSrvServer[0];

    protected int m_port;
    protected String m_server;

    public GenSchSrvServer()
    {
        m_port = -1;
        m_server = "";
    }

    public GenSchSrvServer(int port, String server)
    {
        m_port = port;
        // checkString gets "" as the fallback before the length check against 100.
        m_server = StringUtils.checkStringLength(StringUtils.checkString(server, ""), 100);
    }

    public int getPort()
    {
        return m_port;
    }

    public void setPort(int _value)
    {
        m_port = _value;
    }

    public String getServer()
    {
        return m_server;
    }

    public void setServer(String _value)
    {
        m_server = StringUtils.checkStringLength(_value, 100);
    }

    public String toString()
    {
        return "<== object 'GenSchSrvServer'\n" +
            "    m_port = '" + m_port + "'\n" +
            "    m_server = '" + m_server + "'\n" +
            "==>\n";
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

}
