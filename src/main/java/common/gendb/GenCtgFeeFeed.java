/*
 * Holds one feed record as mutable fields, which start at -1 for numbers and "" for text. The full
 * constructor passes each text value through StringUtils.checkString and then checkStringLength,
 * with a fixed limit per field. The setters apply only the length check. toString lists every
 * field, and clone copies the object field by field through Object.clone.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgFeeFeed implements Cloneable 
{

	    /**
	     * A shared zero-length array; passing it to a List's toArray yields a GenCtgFeeFeed[]
	     * sized to the list, and it can be returned where a query has no results.
	     */
	    public static final GenCtgFeeFeed[] EMPTY_ARRAY = {}; 
	    /**
	     * Every field has a default, so the no-argument constructor leaves ids at -1 and text
	     * fields at "", the same placeholders the constructor's checkString calls pass as the
	     * fallback.
	     */
	    protected int m_companyId = -1; 
	    protected int m_feedId = -1;
	    protected String m_name = ""; 
	    protected String m_feedType = ""; 
	    protected String m_feedSemantics = "";
	    protected int m_dataSourceId = -1;
	    protected int m_fileSpecId = -1;
	    protected String m_scriptPath = ""; 
		protected int m_ctgId = -1;
		protected int m_specMapId = -1;
		protected int m_ctrId =  -1 ;
		protected String m_docStorePath = ""; 
		protected int m_fetchJobId = -1;
	 	protected int m_loadJobId = -1;
	 	protected int m_requestId = -1; 
	 	protected String m_charsetName = ""; 
	 	protected String m_extraAttribs = "";
	 	protected int m_objectGroupId = -1;

	/**
	 * Leaves all fields at their declared defaults; callers fill them in through the setters.
	 */
	public GenCtgFeeFeed() 
	{
		super();
	}
	/**
	 * String arguments are null-checked and truncated to their column lengths.
	 */
	public GenCtgFeeFeed(
		int companyId,
		int feedId,
		String name,
		String feedType, 
		String feedSemantics,
		int dataSourceId,
		int fileSpecId,
		String scriptPath,
		int ctgId,
		int specMapId,
		int ctrId,
		String docStorePath,
		int fetchJobId,
		int loadJobId,
		int requestId,
		String charsetName,
		String extraAttribs,
		int objectGroupId
		) 
	{
		super();
		m_companyId = companyId;
		m_feedId = feedId;
		// Each text field goes through checkString with "" as the fallback, and its result feeds
		// checkStringLength. The limits are 100 for name, 30 for feedType and feedSemantics, 256
		// for scriptPath, 200 for docStorePath and charsetName, and 4000 for extraAttribs. For
		// example, a 150-character name is truncated to the 100 limit.
		m_name = StringUtils.checkStringLength( StringUtils.checkString( name, "" ), 100);
		m_feedType = StringUtils.checkStringLength( StringUtils.checkString( feedType, "" ), 30);
		m_feedSemantics = StringUtils.checkStringLength( StringUtils.checkString(feedSemantics, "" ), 30);
		// Integer arguments are stored as given, with no range check, so a caller passing -1
		// reproduces the default.
		m_dataSourceId = dataSourceId;
		m_fileSpecId = fileSpecId;
		m_scriptPath = StringUtils.checkStringLength( StringUtils.checkString( scriptPath, "" ), 256);
		m_ctgId = ctgId;
		m_specMapId = specMapId;
		m_ctrId = ctrId;
		m_docStorePath = StringUtils.checkStringLength( StringUtils.checkString( docStorePath, "" ), 200);
		m_fetchJobId = fetchJobId;
		m_loadJobId = loadJobId;
		m_requestId = requestId;
		m_charsetName = StringUtils.checkStringLength( StringUtils.checkString( charsetName, "" ), 200);
		m_extraAttribs = StringUtils.checkStringLength( StringUtils.checkString( extraAttribs, "" ), 4000);
		m_objectGroupId = objectGroupId;

	}
	public int getCompanyId() 
	{
		return m_companyId;
	}
	public void setCompanyId(int companyId) 
	{
		m_companyId = companyId;
	}
	public int getFeedId() 
	{
		return m_feedId;
	}
	public void setFeedId(int feedId) 
	{
		m_feedId = feedId;
	}
	public String getName() 
	{
		return m_name;
	}
	/**
	 * Unlike the constructor, the setters skip checkString, so what a null argument turns into
	 * depends only on checkStringLength. The limit here matches the constructor's limit for the
	 * same field, and the other text setters follow the same pattern.
	 */
	public void setName( String name) 
	{
		m_name = StringUtils.checkStringLength( name, 100 );
	}
	public String getFeedType() 
	{
		return m_feedType;
	}
	public void setFeedType( String feedType) 
	{
		m_feedType = StringUtils.checkStringLength( feedType, 30 );
	}
	public String getFeedSemantics() 
	{
		return m_feedSemantics;
	}
	public void setFeedSemantics( String feedSemantics) 
	{
		m_feedSemantics = StringUtils.checkStringLength( feedSemantics, 30 );
	}
	public int getDataSourceId() 
	{
		return m_dataSourceId;
	}
	public void setDataSourceId(int dataSourceId) 
	{
		m_dataSourceId = dataSourceId;
	}
	public int getFileSpecId() 
	{
		return m_fileSpecId;
	}
	public void setFileSpecId(int fileSpecId) 
	{
		m_fileSpecId = fileSpecId;
	}
	public String getScriptPath() 
	{
		return m_scriptPath;
	}
	public void setScriptPath( String scriptPath) 
	{
		m_scriptPath = StringUtils.checkStringLength( scriptPath, 256 );
	}
	public int getCtgId() 
	{
		return m_ctgId;
	}
	public void setCtgId(int ctgId) 
	{
		m_ctgId = ctgId;
	}
	public int getSpecMapId() 
	{
		return m_specMapId;
	}
	public void setSpecMapId(int specMapId) 
	{
		m_specMapId = specMapId;
	}
	public int getCtrId() 
	{
		return m_ctrId;
	}
	public void setCtrId(int ctrId) 
	{
		m_ctrId = ctrId;
	}
	public String getDocStorePath() 
	{
		return m_docStorePath;
	}
	public void setDocStorePath( String docStorePath) 
	{
		m_docStorePath = StringUtils.checkStringLength( docStorePath, 200 );
	}
	public int getFetchJobId() 
	{
		return m_fetchJobId;
	}
	public void setFetchJobId(int fetchJobId) 
	{
		m_fetchJobId = fetchJobId;
	}
	public int getLoadJobId() 
	{
		return m_loadJobId;
	}
	public void setLoadJobId( int loadJobId) 
	{
		m_loadJobId = loadJobId;
	}
	public int getRequestId() 
	{
		return m_requestId;
	}
	public void setRequestId( int requestId) 
	{
		m_requestId = requestId;
	}
	public String getCharsetName() 
	{
		return m_charsetName;
	}
	public void setCharsetName( String charsetName) 
	{
		m_charsetName = StringUtils.checkStringLength( charsetName, 200 );
	}
	public String getExtraAttribs() 
	{
		return m_extraAttribs;
	}
	public void setExtraAttribs( String extraAttribs) 
	{
		m_extraAttribs = StringUtils.checkStringLength( extraAttribs, 4000 );
	}
	public int getObjectGroupId() 
	{
		return m_objectGroupId;
	}
	public void setObjectGroupId(int objectGroupId) 
	{
		m_objectGroupId = objectGroupId;
	}
	/**
	 * Writes one line per field in declaration order, each value in single quotes, between an
	 * opening and a closing marker line. Unlike the constructor, it does not trim text values, so
	 * a stored value is shown exactly as held.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		buf.append( "<== object 'GenCtgFeeFeed'\n" );
		buf.append( "    m_companyId = '" ).append(m_companyId).append("'\n");
		buf.append( "    m_feedId = '" ).append(m_feedId).append("'\n");
		buf.append( "    m_name = '" ).append(m_name).append("'\n");
		buf.append( "    m_feedType = '" ).append(m_feedType).append("'\n");
		buf.append( "    m_feedSemantics = '" ).append(m_feedSemantics).append("'\n");
		buf.append( "    m_dataSourceId = '" ).append(m_dataSourceId).append("'\n");
		buf.append( "    m_fileSpecId = '" ).append(m_fileSpecId).append("'\n");
		buf.append( "    m_scriptPath = '" ).append(m_scriptPath).append("'\n");
		buf.append( "    m_ctgId = '" ).append(m_ctgId).append("'\n");
		buf.append( "    m_specMapId = '" ).append(m_specMapId).append("'\n");
		buf.append( "    m_ctrId = '" ).append(m_ctrId).append("'\n");
		buf.append( "    m_docStorePath = '" ).append(m_docStorePath).append("'\n");
		buf.append( "    m_fetchJobId = '" ).append(m_fetchJobId).append("'\n");
		buf.append( "    m_loadJobId = '" ).append(m_loadJobId).append("'\n");
		buf.append( "    m_requestId = '" ).append(m_requestId).append("'\n");
		buf.append( "    m_charsetName = '" ).append(m_charsetName).append("'\n");
		buf.append( "    m_extraAttribs = '" ).append(m_extraAttribs).append("'\n");
		buf.append( "    m_objectGroupId = '" ).append(m_objectGroupId).append("'\n");
		buf.append( "==>\n" );

		return buf.toString();
	}
	/**
	 * The class implements Cloneable, so Object.clone copies every field without throwing. The
	 * fields are all int or String, and String is immutable, so the copy shares no mutable state
	 * with the original. Callers still have to cast the returned Object back to GenCtgFeeFeed.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

}
