package common.gendb;

import common.util.StringUtils;

/**
 * Bean class for storing rows from table 'TPFM_PSI_PROFILE_SCHEDULE_INFO'.
 */
public class GenPfmPsiProfileScheduleInfo
	implements Cloneable
{

	/**
	 * An empty array constant. Makes the 'newList.toArray(_arrayTypeObj)'
	 * cleaner.
	 */

	public static final GenPfmPsiProfileScheduleInfo[] EMPTY_ARRAY = new GenPfmPsiProfileScheduleInfo[0];

	//
	// Member fields.
	//

	protected int m_companyId = -1;
	/**
	 * The -1 defaults match the *_DEFAULT_VALUE constants that processRecord uses when a column is
	 * SQL NULL.
	 */
	protected int m_profileId = -1;
	protected int m_scheduleIndex = -1;
	protected String m_debugLogPath = "";

	//
	// Constructors.
	//

	/**
	 * Public constructor.
	 */
	public GenPfmPsiProfileScheduleInfo()
	{
	}

	/**
	 * Public constructor.
	 *
	 * @param inCompanyId
	 * @param inProfileId
	 * @param inScheduleIndex
	 * @param inDebugLogPath
	 */
	public GenPfmPsiProfileScheduleInfo(int inCompanyId, int inProfileId, int inScheduleIndex, String 
				inDebugLogPath)
	{
		m_companyId = inCompanyId;
		m_profileId = inProfileId;
		m_scheduleIndex = inScheduleIndex;
		// Null becomes "" before the length check, so this constructor never stores null; the 256
		// limit matches the varchar2(256) column in the table class.
		m_debugLogPath = StringUtils.checkStringLength(StringUtils.checkString(inDebugLogPath, ""), 256);
	}

	// 
	// Accessor methods.
	// 

	public int getCompanyId()
	{
		return m_companyId;
	}

	public void setCompanyId(int inNewValue)
	{
		m_companyId = inNewValue;
	}

	public int getProfileId()
	{
		return m_profileId;
	}

	public void setProfileId(int inNewValue)
	{
		m_profileId = inNewValue;
	}

	public int getScheduleIndex()
	{
		return m_scheduleIndex;
	}

	public void setScheduleIndex(int inNewValue)
	{
		m_scheduleIndex = inNewValue;
	}

	public String getDebugLogPath()
	{
		return m_debugLogPath;
	}

	public void setDebugLogPath(String inNewValue)
	{
		// Unlike the constructor, the setter does not replace null with "", so the field can hold
		// whatever checkStringLength returns for null.
		m_debugLogPath = StringUtils.checkStringLength(inNewValue, 256);
	}

                                               		
	/**
	 * Override for the toString method.
	 *
	 * @return A string representation of this ojbect.
	 */
	public String toString()
	{
		return new StringBuffer().append("<== object 'GenPfmPsiProfileScheduleInfo'")
			.append("\n    m_companyId = '").append(m_companyId).append("'")
			.append("\n    m_profileId = '").append(m_profileId).append("'")
			.append("\n    m_scheduleIndex = '").append(m_scheduleIndex).append("'")
			.append("\n    m_debugLogPath = '").append(m_debugLogPath).append("'")
			.append("\n==>\n").toString();
	}

	/**
	 * Standard cloneable method implementation.
	 *
	 * @return 	A cloned object.
	 * @throws	CloneNotSupportedException - Standard
	 * 					clone exception.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// This is a shallow copy; the int fields are copied by value and the String field is
		// immutable, so a clone never shares mutable state with the original.
		return super.clone();
	}
}
