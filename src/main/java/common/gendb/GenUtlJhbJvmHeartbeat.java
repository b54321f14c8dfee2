/*
 * Holds one JVM id string and its heartbeat time as a mutable, cloneable value object.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenUtlJhbJvmHeartbeat
    implements Cloneable
{
	public static final GenUtlJhbJvmHeartbeat[] EMPTY_ARRAY =
		new GenUtlJhbJvmHeartbeat[0];

    protected String m_jvmId = "";
    protected Date m_heartbeat = null;

    public GenUtlJhbJvmHeartbeat()
    {
    }

    public GenUtlJhbJvmHeartbeat
    (
		String jvmId,
		Date heartbeat
    )
    {
        super();
        // jvmId goes through checkString with an empty default, then checkStringLength with 200;
        // setJvmId applies only the length step.
        m_jvmId = StringUtils.checkStringLength(StringUtils.checkString(jvmId, ""), 200);
        m_heartbeat = heartbeat;
    }

    public String getJvmId() 
	{ 
		return m_jvmId; 
	}

    public void setJvmId(String jvmId) 
	{ 
		m_jvmId = StringUtils.checkStringLength(jvmId, 200); 
	}

    public Date getHeartbeat() 
	{ 
		return m_heartbeat; 
	}

    public void setHeartbeat(Date heartbeat) 
	{ 
		m_heartbeat = heartbeat; 
	}


	public String toString()
	{
		return (
			"<== object 'GenUtlJhbJvmHeartbeat'\n"
			+ "    m_jvmId = '" + m_jvmId + "'\n"
			+ "    m_heartbeat = '" + m_heartbeat + "'\n"
			+ "==>\n");
	}

	/**
	 * Creates a shallow copy of this object.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Shallow: the copy shares the original's heartbeat Date instance.
		return super.clone();
	}
}
