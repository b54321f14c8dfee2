/*
 * Mutable value object with thirteen int fields, each -1 until it is set by the full constructor
 * or a setter. toString dumps every field on its own line, and clone copies the object through
 * Object.clone.
 */
package common.gendb;

public class GenCtgFltInhFlatTargets
	implements Cloneable
{
	/**
	 * A single zero-length instance can be shared, since it has no elements to change.
	 */
	public static final GenCtgFltInhFlatTargets[] EMPTY_ARRAY = new GenCtgFltInhFlatTargets[0];

	/**
	 * -1 is the value for a field never assigned, matching the defaults a no-arg construction
	 * leaves.
	 */
	protected int		m_companyId    = -1;
	protected int		m_ruleId    = -1;
	protected int		m_srcCtgId    = -1;
	protected int		m_srcCtrId    = -1;
	protected int		m_attrGroupId    = -1;
	protected int		m_dstCtgId    = -1;
	protected int		m_dstCtrId    = -1;
	protected int		m_dstCtrCtgId    = -1;
	protected int		m_order    = -1;
	protected int		m_depth    = -1;
	protected int		m_parentOrder    = -1;
	protected int		m_versionId    = -1;
	protected int		m_nextVersionId    = -1;

	public GenCtgFltInhFlatTargets ()
	{
	}

	/**
	 * The arguments are assigned one-to-one in declaration order, so swapping two int arguments
	 * compiles silently and stores wrong values.
	 */
	public GenCtgFltInhFlatTargets
	(
			int companyId,
			int ruleId,
			int srcCtgId,
			int srcCtrId,
			int attrGroupId,
			int dstCtgId,
			int dstCtrId,
			int dstCtrCtgId,
			int order,
			int depth,
			int parentOrder,
			int versionId,
			int nextVersionId
	)
	{
		m_companyId    = companyId;
		m_ruleId    = ruleId;
		m_srcCtgId    = srcCtgId;
		m_srcCtrId    = srcCtrId;
		m_attrGroupId    = attrGroupId;
		m_dstCtgId    = dstCtgId;
		m_dstCtrId    = dstCtrId;
		m_dstCtrCtgId    = dstCtrCtgId;
		m_order    = order;
		m_depth    = depth;
		m_parentOrder    = parentOrder;
		m_versionId    = versionId;
		m_nextVersionId    = nextVersionId;
	}

	///////////////////////////////////////////////////
	// Accessors

	public int getCompanyId( ) { return m_companyId; }
	public void setCompanyId (int value) { m_companyId = value; }

	public int getRuleId( ) { return m_ruleId; }
	public void setRuleId (int value) { m_ruleId = value; }

	public int getSrcCtgId( ) { return m_srcCtgId; }
	public void setSrcCtgId (int value) { m_srcCtgId = value; }

	public int getSrcCtrId( ) { return m_srcCtrId; }
	public void setSrcCtrId (int value) { m_srcCtrId = value; }

	public int getAttrGroupId( ) { return m_attrGroupId; }
	public void setAttrGroupId (int value) { m_attrGroupId = value; }

	public int getDstCtgId( ) { return m_dstCtgId; }
	public void setDstCtgId (int value) { m_dstCtgId = value; }

	public int getDstCtrId( ) { return m_dstCtrId; }
	public void setDstCtrId (int value) { m_dstCtrId = value; }

	public int getDstCtrCtgId( ) { return m_dstCtrCtgId; }
	public void setDstCtrCtgId (int value) { m_dstCtrCtgId = value; }

	public int getOrder( ) { return m_order; }
	public void setOrder (int value) { m_order = value; }

	public int getDepth( ) { return m_depth; }
	public void setDepth (int value) { m_depth = value; }

	public int getParentOrder( ) { return m_parentOrder; }
	public void setParentOrder (int value) { m_parentOrder = value; }

	public int getVersionId( ) { return m_versionId; }
	public void setVersionId (int value) { m_versionId = value; }

	public int getNextVersionId( ) { return m_nextVersionId; }
	public void setNextVersionId (int value) { m_nextVersionId = value; }

	/**
	 * Return text information about this object.
	 * @return String.
	 */
	public String toString ()
	{
		// Output starts with a "<== object" header line, lists each field as name = 'value', and
		// ends with "==>".
		return new StringBuffer()
		.append( "<== object 'GenCtgFltInhFlatTargets'\n" )
		.append( "    m_companyId = '" + m_companyId + "'\n" )
		.append( "    m_ruleId = '" + m_ruleId + "'\n" )
		.append( "    m_srcCtgId = '" + m_srcCtgId + "'\n" )
		.append( "    m_srcCtrId = '" + m_srcCtrId + "'\n" )
		.append( "    m_attrGroupId = '" + m_attrGroupId + "'\n" )
		.append( "    m_dstCtgId = '" + m_dstCtgId + "'\n" )
		.append( "    m_dstCtrId = '" + m_dstCtrId + "'\n" )
		.append( "    m_dstCtrCtgId = '" + m_dstCtrCtgId + "'\n" )
		.append( "    m_order = '" + m_order + "'\n" )
		.append( "    m_depth = '" + m_depth + "'\n" )
		.append( "    m_parentOrder = '" + m_parentOrder + "'\n" )
		.append( "    m_versionId = '" + m_versionId + "'\n" )
		.append( "    m_nextVersionId = '" + m_nextVersionId + "'\n" )
		.append( "==>\n" )
		.toString();
	}

	/**
	 * Every field is a primitive int, so the shallow copy from super.clone shares no state with
	 * the original. Because the class implements Cloneable, Object.clone does not throw
	 * CloneNotSupportedException here.
	 */
	public Object clone ()
		throws CloneNotSupportedException
	{
		GenCtgFltInhFlatTargets obj = (GenCtgFltInhFlatTargets)super.clone();
		return obj;
	}
}
