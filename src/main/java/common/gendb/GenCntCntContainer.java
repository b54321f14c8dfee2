/*
 * Holds one container row: company id, id, name, type, object group id and container type, with
 * ints defaulting to -1 and strings to "". String inputs pass through StringUtils with limits 100,
 * 100 and 128; the setters apply only the length check, not the checkString fallback the
 * constructor uses.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCntCntContainer
	implements Cloneable
	{

	/**
	 * Shared zero-length array, usable wherever an empty result of this type is needed.
	 */
	public static final GenCntCntContainer[] EMPTY_ARRAY = new GenCntCntContainer[0];


	protected int m_companyId = -1;
	protected int m_id = -1;
	protected String m_name = "";
	protected String m_type = "";
	protected int m_objectGroupId = -1;
	protected String m_containerType = "";


	public GenCntCntContainer(){
	}

	public GenCntCntContainer(int p_companyId, int p_id, String p_name, String p_type, int p_objectGroupId, String p_containerType){
		m_companyId = p_companyId;
		m_id = p_id;
		m_name = StringUtils.checkStringLength( StringUtils.checkString( p_name, "" ), 100 );
		m_type = StringUtils.checkStringLength( StringUtils.checkString( p_type, "" ), 100 );
		m_objectGroupId = p_objectGroupId;
		// The container type allows 128 characters, more than the 100 allowed for name and type.
		m_containerType = StringUtils.checkStringLength( StringUtils.checkString( p_containerType, "" ), 128 );
	}

	public int getCompanyId(){
		return m_companyId;
	}

	public void setCompanyId(int p_companyId){
		m_companyId = p_companyId;
	}

	public int getId(){
		return m_id;
	}

	public void setId(int p_id){
		m_id = p_id;
	}

	public String getName(){
		return m_name;
	}

	public void setName(String p_name){
		m_name = StringUtils.checkStringLength( p_name, 100 );
	}

	public String getType(){
		return m_type;
	}

	public void setType(String p_type){
		m_type = StringUtils.checkStringLength( p_type, 100 );
	}

	public int getObjectGroupId(){
		return m_objectGroupId;
	}

	public void setObjectGroupId(int p_objectGroupId){
		m_objectGroupId = p_objectGroupId;
	}

	public String getContainerType(){
		return m_containerType;
	}

	public void setContainerType(String p_containerType){
		m_containerType = StringUtils.checkStringLength( p_containerType, 128 );
	}


	public String toString(){
		StringBuffer result = new StringBuffer();
		result.append( "<== object 'GenCntCntContainer'\n" );
		result.append( "    m_companyId = '" );
		result.append( m_companyId );
		result.append( "'\n" );
		result.append( "    m_id = '" );
		result.append( m_id );
		result.append( "'\n" );
		result.append( "    m_name = '" );
		result.append( m_name );
		result.append( "'\n" );
		result.append( "    m_type = '" );
		result.append( m_type );
		result.append( "'\n" );
		result.append( "    m_objectGroupId = '" );
		result.append( m_objectGroupId );
		result.append( "'\n" );
		result.append( "    m_containerType = '" );
		result.append( m_containerType );
		result.append( "'\n" );
		result.append( "==>\n" );
		return( result.toString() );
	}

	/**
	 * Object.clone copies each field; with only ints and immutable Strings, the copy shares
	 * nothing changeable with the original.
	 */
	public Object clone()
		throws CloneNotSupportedException{
		return( super.clone() );
	}

}
