/*
 * Holds one name/value attribute row tied to a company and a container, with a version id and a
 * next version id; GenCntCnaContainerAttributesTable builds these from result set rows and reads
 * their getters for inserts. Every int field starts at -1 and both strings at "", the same values
 * the table class substitutes for SQL NULL. String inputs go through StringUtils with limits 100
 * and 800, matching the varchar2 widths of cna_name and cna_value.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCntCnaContainerAttributes
	implements Cloneable
	{

	/**
	 * Shared zero-length array; the table class hands it to toArray as the type token for its
	 * result arrays.
	 */
	public static final GenCntCnaContainerAttributes[] EMPTY_ARRAY = new GenCntCnaContainerAttributes[0];


	protected int m_companyId = -1;
	protected int m_containerId = -1;
	protected String m_name = "";
	protected String m_value = "";
	protected int m_versionId = -1;
	protected int m_nextVersionId = -1;


	public GenCntCnaContainerAttributes(){
	}

	public GenCntCnaContainerAttributes(int p_companyId, int p_containerId, String p_name, String p_value, int p_versionId, int p_nextVersionId){
		m_companyId = p_companyId;
		m_containerId = p_containerId;
		// checkString gets "" as its fallback and its result then goes to checkStringLength with
		// 100, the cna_name column width.
		m_name = StringUtils.checkStringLength( StringUtils.checkString( p_name, "" ), 100 );
		m_value = StringUtils.checkStringLength( StringUtils.checkString( p_value, "" ), 800 );
		m_versionId = p_versionId;
		m_nextVersionId = p_nextVersionId;
	}

	public int getCompanyId(){
		return m_companyId;
	}

	public void setCompanyId(int p_companyId){
		m_companyId = p_companyId;
	}

	public int getContainerId(){
		return m_containerId;
	}

	public void setContainerId(int p_containerId){
		m_containerId = p_containerId;
	}

	public String getName(){
		return m_name;
	}

	public void setName(String p_name){
		// The setter calls only checkStringLength, without the checkString fallback the
		// constructor applies.
		m_name = StringUtils.checkStringLength( p_name, 100 );
	}

	public String getValue(){
		return m_value;
	}

	public void setValue(String p_value){
		m_value = StringUtils.checkStringLength( p_value, 800 );
	}

	public int getVersionId(){
		return m_versionId;
	}

	public void setVersionId(int p_versionId){
		m_versionId = p_versionId;
	}

	public int getNextVersionId(){
		return m_nextVersionId;
	}

	public void setNextVersionId(int p_nextVersionId){
		m_nextVersionId = p_nextVersionId;
	}


	public String toString(){
		StringBuffer result = new StringBuffer();
		result.append( "<== object 'GenCntCnaContainerAttributes'\n" );
		result.append( "    m_companyId = '" );
		result.append( m_companyId );
		result.append( "'\n" );
		result.append( "    m_containerId = '" );
		result.append( m_containerId );
		result.append( "'\n" );
		result.append( "    m_name = '" );
		result.append( m_name );
		result.append( "'\n" );
		result.append( "    m_value = '" );
		result.append( m_value );
		result.append( "'\n" );
		result.append( "    m_versionId = '" );
		result.append( m_versionId );
		result.append( "'\n" );
		result.append( "    m_nextVersionId = '" );
		result.append( m_nextVersionId );
		result.append( "'\n" );
		result.append( "==>\n" );
		return( result.toString() );
	}

	/**
	 * Object.clone copies the fields one by one; the ints are copied and Strings are immutable, so
	 * the copy shares nothing changeable with the original.
	 */
	public Object clone()
		throws CloneNotSupportedException{
		return( super.clone() );
	}

}
