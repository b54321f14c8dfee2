package common.gendb;

import java.util.Date;

/**
 * <p>Title: GenSecLogUseractivity.java</p>
 * <p>Description: Bussiness class for tsec_log_useractivity table</p>
 *
 */

public class GenSecLogUseractivity implements Cloneable
{

	/**
	 * A shared zero-length array that the table processor uses as the toArray type.
	 */
	public static final GenSecLogUseractivity[] EMPTY_ARRAY = new GenSecLogUseractivity[ 0 ];

	/**
	 * The ids default to -1, the same value the table processor uses for NULL columns.
	 */
	protected int m_userId = -1;
	
	protected int m_companyId = -1;

	protected int m_pageId = -1;

	/**
	 * Null until set; a NULL date column also leaves it null.
	 */
	protected Date m_date;

	/**
	 * <p>Method: GenSecLogUseractivity()</p>
	 * <p>Description: Default empty constructor for this class </p>
	 */
	
	public GenSecLogUseractivity(){}

	/**
	 * <p>Method: GenSecLogUseractivity(int, int, int, Date )</p>
	 * <p>Description: Constructor with parameters for this class </p>
	 * @param userId  An <code>int</code> valid value
	 * @param companyId  An <code>int</code> valid value
	 * @param pageId  An <code>int</code> valid value
	 * @param date  An <code>Date</code> valid value
	 */
	
	public GenSecLogUseractivity( int userId,
								  int companyId,
								  int pageId, 
								  Date date )
	{
		m_userId = userId;
		m_companyId = companyId;
		m_pageId = pageId;
		// The Date is kept by reference, so changes the caller makes later show through.
		m_date = date;
	}

	/*
		Gets
	*/
	
	/**
	 * <p>Method: getUserId()</p>
	 * <p>Description: get method for attribute GenSecLogUseractivity.m_userId </p>
	 * @return <code>int</code> GenSecLogUseractivity.m_userId  valid value
	 */
	
	public int getUserId()
	{
		return m_userId;
	}

		
	/**
	 * <p>Method: getCompanyId()</p>
	 * <p>Description: get method for attribute GenSecLogUseractivity.m_companyId</p>
	 * @return <code>int</code> GenSecLogUseractivity.m_companyId valid value
	 */
		
	public int getCompanyId()
	{
		return m_companyId;
	}

	/**
	 * <p>Method: getPageId()</p>
	 * <p>Description: get method for attribute GenSecLogUseractivity.m_pageId</p>
	 * @return <code>int</code> GenSecLogUseractivity.m_pageId valid value
	 */
	
	public int getPageId()
	{
		return m_pageId;
	}

	/**
	 * <p>Method: getDate()</p>
	 * <p>Description: get method for attribute GenSecLogUseractivity.m_date</p>
	 * @return <code>Date</code> GenSecLogUseractivity.m_date valid value
	 */
	
	public Date getDate()
	{
		return m_date;
	}

	/*
		Sets
	*/

	/**
	 * <p>Method: setUserId(int)</p>
	 * <p>Description: set method for attribute GenSecLogUseractivity.m_userId</p>
	 * @param userId value for GenSecLogUseractivity.m_userId
	 */
	
	public void setUserId( int userId )
	{
		m_userId = userId;
	}
	
	/**
	 * <p>Method: setCompanyId(int)</p>
	 * <p>Description: set method for attribute GenSecLogUseractivity.m_companyId</p>
	 * @param companyId value for GenSecLogUseractivity.m_companyId
	 */

	public void setCompanyId( int companyId )
	{
		m_companyId = companyId;
	}

	/**
	 * <p>Method: setPageId(int)</p>
	 * <p>Description: set method for attribute GenSecLogUseractivity.m_pageId</p>
	 * @param pageId value for GenSecLogUseractivity.m_pageId
	 */

	public void setPageId( int pageId )
	{
		m_pageId = pageId;
	}

	/**
	 * <p>Method: setDate(Date)</p>
	 * <p>Description: set method for attribute GenSecLogUseractivity.m_date</p>
	 * @param date value for GenSecLogUseractivity.m_date
	 */
	
	public void setDate( Date date )
	{
		m_date = date;
	}

	/*
		toString
	*/
	
	/**
	 * <p>Method: toString()</p>
	 * <p>Description: Returns the representation of this bussines object as string</p>
	 * @return <code>String</code>
	 */
	
	public String toString()
	{
		StringBuffer builder = new StringBuffer();
		builder.append( "<== object 'GenSecLogUseractivity'\n" );
		builder.append( "    m_userId = '" ).append( m_userId ).append( "'\n" );
		builder.append( "    m_companyId = '" ).append( m_companyId ).append( "'\n" );
		builder.append( "    m_pageId = '" ).append( m_pageId ).append( "'\n" );
		builder.append( "    m_date = '" ).append( m_date ).append( "'\n" );
		builder.append( "==>\n" );
		return builder.toString();
	}
	
	
	/**
	 * <p>Method: Object clone()</p>
	 * <p>Description: Makes a copy of the GenSecLogUseractivity object </p>
	 * @return <code>Object</code> valid copy of the bussines object
	 * @throws    java.lang.CloneNotSupportedException
	 */
	
	public Object clone() throws CloneNotSupportedException
	{
		// Does not throw in practice, because the class implements Cloneable.
		return super.clone();
	}


}
