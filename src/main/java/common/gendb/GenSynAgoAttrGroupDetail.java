/*
 * Holds one row of the tsyn_ago_attr_group_detail table as four int ids, with getters, setters, a
 * readable dump and a clone.
 */
package common.gendb;

public class GenSynAgoAttrGroupDetail implements Cloneable
{
	/**
	 * Shared zero-length array that GenSynAgoAttrGroupDetailTable passes to toArray to get a typed
	 * result array.
	 */
	public static final GenSynAgoAttrGroupDetail [] EMPTY_ARRAY = new GenSynAgoAttrGroupDetail[0];

// ********** Data Members
	protected int m_attrGroupId;
	protected int m_cmpId;
	protected int m_specId;
	protected int m_nodeId;

// ********** Constructors
	public GenSynAgoAttrGroupDetail()
	{
		// -1 marks an unset id, the same value the table class uses for SQL NULL columns.
		m_attrGroupId = -1;
		m_cmpId = -1;
		m_specId = -1;
		m_nodeId = -1;
	}

	public GenSynAgoAttrGroupDetail(int attrGroupId, int cmpId, int specId, int nodeId)
	{
		m_attrGroupId = attrGroupId;
		m_cmpId = cmpId;
		m_specId = specId;
		m_nodeId = nodeId;
	}

// ********** Column Accessor Methods

	// accessor for m_attrGroupId
	public int getAttrGroupId() { return m_attrGroupId; }
	public void setAttrGroupId(int val) { m_attrGroupId = val; }

	// accessor for m_cmpId
	public int getCmpId() { return m_cmpId; }
	public void setCmpId(int val) { m_cmpId = val; }

	// accessor for m_specId
	public int getSpecId() { return m_specId; }
	public void setSpecId(int val) { m_specId = val; }

	// accessor for m_nodeId
	public int getNodeId() { return m_nodeId; }
	public void setNodeId(int val) { m_nodeId = val; }

// ********** Object method overrides
	public String toString()
	{
		// Writes each field name with its value in quotes, one per line, between <== and ==>
		// marker lines.
		StringBuffer sb = new StringBuffer();
		sb.append("<== object 'GenSynAgoAttrGroupDetail'\n");
			sb.append("    m_attrGroupId = '").append(m_attrGroupId).append("'\n");
			sb.append("    m_cmpId = '").append(m_cmpId).append("'\n");
			sb.append("    m_specId = '").append(m_specId).append("'\n");
			sb.append("    m_nodeId = '").append(m_nodeId).append("'\n");
		sb.append("==>\n");
		return sb.toString();
	}

	/**
	 * All fields are ints, so the field copy made by Object.clone gives an independent object;
	 * implementing Cloneable is what keeps super.clone from throwing.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
