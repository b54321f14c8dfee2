/*
 * Holds one object map detail row as eight int fields, each starting at -1, with plain getters and
 * setters, a multi-line toString and a public clone.
 */
package common.gendb;

public class GenCtgOmdObjectMapDetail implements Cloneable
{
	/**
	 * One shared zero-length array. With no elements there is nothing to change, so one instance
	 * can serve as every empty result or toArray template.
	 */
	public static final GenCtgOmdObjectMapDetail[] EMPTY_ARRAY = new GenCtgOmdObjectMapDetail[0];

	/**
	 * Every field starts at -1, so a field that is never set reads -1 rather than Java's default
	 * 0.
	 */
	protected int m_companyId = -1;
	protected int m_objectMapId = -1;
	protected int m_srcObjectId = -1;
	protected int m_srcNodeId = -1;
	protected int m_dstObjectId = -1;
	protected int m_dstNodeId = -1;
	protected int m_versionId = -1;
	protected int m_nextVersionId = -1;

	/**
	* Creates a GenCtgOmdObjectMapDetail object with all fields set to -1.
	*/
	public GenCtgOmdObjectMapDetail()
	{
	}

	/**
	* Convenience ctor for creating a GenCtgOmdObjectMapDetail object
	*/
	public GenCtgOmdObjectMapDetail(int v_companyId, int v_objectMapId, int v_srcObjectId, int v_srcNodeId, int v_dstObjectId, int v_dstNodeId, int v_versionId, int v_nextVersionId)
	{
		// Assigns each argument to its field in declaration order without checks, so swapped
		// source and destination ids are stored as given.
		m_companyId = v_companyId;
		m_objectMapId = v_objectMapId;
		m_srcObjectId = v_srcObjectId;
		m_srcNodeId = v_srcNodeId;
		m_dstObjectId = v_dstObjectId;
		m_dstNodeId = v_dstNodeId;
		m_versionId = v_versionId;
		m_nextVersionId = v_nextVersionId;
	}

	public int getCompanyId()
	{
		return m_companyId;
	}
	public void setCompanyId(int v_companyId)
	{
		m_companyId = v_companyId;
	}

	public int getObjectMapId()
	{
		return m_objectMapId;
	}
	public void setObjectMapId(int v_objectMapId)
	{
		m_objectMapId = v_objectMapId;
	}

	public int getSrcObjectId()
	{
		return m_srcObjectId;
	}
	public void setSrcObjectId(int v_srcObjectId)
	{
		m_srcObjectId = v_srcObjectId;
	}

	public int getSrcNodeId()
	{
		return m_srcNodeId;
	}
	public void setSrcNodeId(int v_srcNodeId)
	{
		m_srcNodeId = v_srcNodeId;
	}

	public int getDstObjectId()
	{
		return m_dstObjectId;
	}
	public void setDstObjectId(int v_dstObjectId)
	{
		m_dstObjectId = v_dstObjectId;
	}

	public int getDstNodeId()
	{
		return m_dstNodeId;
	}
	public void setDstNodeId(int v_dstNodeId)
	{
		m_dstNodeId = v_dstNodeId;
	}

	public int getVersionId()
	{
		return m_versionId;
	}
	public void setVersionId(int v_versionId)
	{
		m_versionId = v_versionId;
	}

	public int getNextVersionId()
	{
		return m_nextVersionId;
	}
	public void setNextVersionId(int v_nextVersionId)
	{
		m_nextVersionId = v_nextVersionId;
	}

	public String toString()
	{
		// Puts each field on its own line between "<==" and "==>" markers with the value in single
		// quotes, for example m_companyId = '-1'.
		StringBuffer sb = new StringBuffer();
		sb.append("<== object 'GenCtgOmdObjectMapDetail'\n");
		sb.append("    m_companyId = '").append(m_companyId).append("'\n");
		sb.append("    m_objectMapId = '").append(m_objectMapId).append("'\n");
		sb.append("    m_srcObjectId = '").append(m_srcObjectId).append("'\n");
		sb.append("    m_srcNodeId = '").append(m_srcNodeId).append("'\n");
		sb.append("    m_dstObjectId = '").append(m_dstObjectId).append("'\n");
		sb.append("    m_dstNodeId = '").append(m_dstNodeId).append("'\n");
		sb.append("    m_versionId = '").append(m_versionId).append("'\n");
		sb.append("    m_nextVersionId = '").append(m_nextVersionId).append("'\n");
		sb.append("==>\n");
		return sb.toString();
	}

	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone copies the fields. All of them are ints, so the copy shares no state with
		// the original, and a setter on one leaves the other unchanged.
		return super.clone();
	}
}
