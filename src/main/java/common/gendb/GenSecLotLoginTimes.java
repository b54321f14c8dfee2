package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * <p>Title: GenSecLotLoginTimes.java</p>
 * <p>Description: Bussiness class for tsec_lot_logintimes table</p>
 */

public class GenSecLotLoginTimes implements Cloneable
{

	/**
	 * A shared zero-length array that can be used as a toArray type.
	 */
	public static final GenSecLotLoginTimes[] EMPTY_ARRAY = new GenSecLotLoginTimes[ 0 ];

	protected int m_sessionId = -1;

	protected int m_userId = -1;

	protected int m_companyId = -1;

	protected Date m_loginTime;

	protected Date m_logoutTime;

	/**
	 * The strings default to "", but the setters can still store null, because they skip the
	 * checkString step.
	 */
	protected String m_logoutMethod = "";

	protected String m_serviceName = "";

	/**
	 * <p>Method: GenSecLotLoginTimes()</p>
	 * <p>Description: Default empty constructor for this class </p>
	 */
	
	public GenSecLotLoginTimes() {}

	/**
	 * <p>Method: GenSecLotLoginTimes(int, int, int, Date , Date, String, String )</p>
	 * <p>Description: Constructor with parameters for this class </p>
	 * @param sessionId  An <code>int</code> valid value
	 * @param userId  An <code>int</code> valid value
	 * @param companyId  An <code>int</code> valid value
	 * @param loginTime  An <code>Date</code> valid value
	 * @param logoutTime  An <code>Date</code> valid value
	 * @param logoutMethod  An <code>String</code> valid value
	 * @param serviceName  An <code>String</code> valid value
	 */
	
	public GenSecLotLoginTimes( int sessionId,
								int userId, 
								int companyId, 
								Date loginTime, 
								Date logoutTime, 
								String logoutMethod, 
								String serviceName )
	{
		m_sessionId = sessionId;
		m_userId = userId;
		m_companyId = companyId;
		m_loginTime = loginTime;
		m_logoutTime = logoutTime;
		// Null becomes "" first, then the value is passed to checkStringLength with a limit of 1.
		// The service name below gets a limit of 100.
		m_logoutMethod = StringUtils.checkStringLength( StringUtils.checkString( logoutMethod, "" ), 1 );
		m_serviceName = StringUtils.checkStringLength( StringUtils.checkString( serviceName, "" ), 100 );
	}

	/*
		Gets
	*/
	
	/**
	 * <p>Method: getSessionId()</p>
	 * <p>Description: get method for attribute GenSecLotLoginTimes.m_sessionId </p>
	 * @return <code>int</code> GenSecLotLoginTimes.m_sessionId  valid value
	 */
	
	public int getSessionId()
	{
		return m_sessionId;
	}

		
	/**
	 * <p>Method: getUserId()</p>
	 * <p>Description: get method for attribute GenSecLotLoginTimes.m_userId</p>
	 * @return <code>int</code> GenSecLotLoginTimes.m_userId valid value
	 */
		
	public int getUserId()
	{
		return m_userId;
	}

	/**
	 * <p>Method: getCompanyId()</p>
	 * <p>Description: get method for attribute GenSecLotLoginTimes.m_companyId</p>
	 * @return <code>int</code> GenSecLotLoginTimes.m_companyId valid value
	 */
	
	public int getCompanyId()
	{
		return m_companyId;
	}

	/**
	 * <p>Method: getLoginTime()</p>
	 * <p>Description: get method for attribute GenSecLotLoginTimes.m_loginTime</p>
	 * @return <code>Date</code> GenSecLotLoginTimes.m_loginTime valid value
	 */
	
	public Date getLoginTime()
	{
		return m_loginTime;
	}

	/**
	 * <p>Method: getLogoutTime()</p>
	 * <p>Description: get method for attribute GenSecLotLoginTimes.m_logoutTime</p>
	 * @return <code>Date</code> GenSecLotLoginTimes.m_logoutTime valid value
	 */
	
	public Date getLogoutTime()
	{
		return m_logoutTime;
	}

	/**
	 * <p>Method: getLogoutMethod()</p>
	 * <p>Description: get method for attribute GenSecLotLoginTimes.m_logoutMethod</p>
	 * @return <code>String</code> GenSecLotLoginTimes.m_logoutMethod valid value
	 */
	
	public String getLogoutMethod()
	{
		return m_logoutMethod;
	}

	/**
	 * <p>Method: getServiceName()</p>
	 * <p>Description: get method for attribute GenSecLotLoginTimes.m_serviceName</p>
	 * @return <code>String</code> GenSecLotLoginTimes.m_serviceName valid value
	 */
	
	public String getServiceName()
	{
		return m_serviceName;
	}

	/*
		Sets
	*/

	/**
	 * <p>Method: setSessionId(int)</p>
	 * <p>Description: set method for attribute GenSecLotLoginTimes.m_sessionId</p>
	 * @param sessionId value for GenSecLotLoginTimes.m_sessionId
	 */
	
	public void setSessionId( int sessionId )
	{
		m_sessionId = sessionId;
	}
	
	/**
	 * <p>Method: setUserId(int)</p>
	 * <p>Description: set method for attribute GenSecLotLoginTimes.m_userId</p>
	 * @param userId value for GenSecLotLoginTimes.m_userId
	 */
	
	public void setUserId( int userId )
	{
		m_userId = userId;
	}

	/**
	 * <p>Method: setCompanyId(int)</p>
	 * <p>Description: set method for attribute GenSecLotLoginTimes.m_companyId</p>
	 * @param companyId value for GenSecLotLoginTimes.m_companyId
	 */
	
	public void setCompanyId( int companyId )
	{
		m_companyId = companyId;
	}

	/**
	 * <p>Method: setLoginTime(Date)</p>
	 * <p>Description: set method for attribute GenSecLotLoginTimes.m_loginTime</p>
	 * @param loginTime value for GenSecLotLoginTimes.m_loginTime
	 */
	
	public void setLoginTime( Date loginTime )
	{
		m_loginTime = loginTime;
	}

	/**
	 * <p>Method: setLogoutTime(Date)</p>
	 * <p>Description: set method for attribute GenSecLotLoginTimes.m_logoutTime</p>
	 * @param logoutTime value for GenSecLotLoginTimes.m_logoutTime
	 */
	
	public void setLogoutTime( Date logoutTime )
	{
		m_logoutTime = logoutTime;
	}

	/**
	 * <p>Method: setLogoutMethod(String)</p>
	 * <p>Description: set method for attribute GenSecLotLoginTimes.m_logoutMethod</p>
	 * @param logoutMethod value for GenSecLotLoginTimes.m_logoutMethod
	 */
	
	public void setLogoutMethod( String logoutMethod )
	{
		// Unlike the constructor, there is no null-to-"" step, so what a null gives depends on
		// checkStringLength.
		m_logoutMethod = StringUtils.checkStringLength( logoutMethod, 1 );
	}

	/**
	 * <p>Method: setServiceName(String)</p>
	 * <p>Description: set method for attribute GenSecLotLoginTimes.m_serviceName</p>
	 * @param serviceName value for GenSecLotLoginTimes.m_serviceName
	 */
	
	public void setServiceName( String serviceName )
	{
		// No null-to-"" step here, unlike the constructor.
		m_serviceName = StringUtils.checkStringLength( serviceName, 100 );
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
		builder.append( "<== object 'GenSecLotLoginTimes'\n" );
		builder.append( "    m_sessionId = '" ).append( m_sessionId ).append( "'\n" );
		builder.append( "    m_userId = '" ).append( m_userId ).append( "'\n" );
		builder.append( "    m_companyId = '" ).append( m_companyId ).append( "'\n" );
		builder.append( "    m_loginTime = '" ).append( m_loginTime ).append( "'\n" );
		builder.append( "    m_logoutTime = '" ).append( m_logoutTime ).append( "'\n" );
		builder.append( "    m_logoutMethod = '" ).append( m_logoutMethod ).append( "'\n" );
		builder.append( "    m_serviceName = '" ).append( m_serviceName ).append( "'\n" );
		builder.append( "==>\n" );
		return builder.toString();
	}
	
	
	/**
	 * <p>Method: Object clone()</p>
	 * <p>Description: Makes a copy of the GenSecLotLoginTimes object </p>
	 * @return <code>Object</code> valid copy of the bussines object
	 * @throws    java.lang.CloneNotSupportedException
	 */
	
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	
}
// End GenSecLotLoginTimes.java
