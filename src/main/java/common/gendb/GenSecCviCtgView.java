/*
 * Holds one row of tsec_cvi_ctg_view as two ints, two strings and a view id. The constructor
 * passes each string through StringUtils.checkString with a "" fallback and then through
 * checkStringLength with 100, the documented maximum. The setters use checkStringLength alone.
 * Fields default to -1 and "", and clone gives a shallow copy.
 */
package common.gendb;

import common.util.StringUtils;

/**
 * The aim of this class is to hold data related to records of the table
 * 'tsec_cvi_ctg_view'.
 * 
 * Table Description: CVI_CTG_VIEW table handling
 * 
 */
public class GenSecCviCtgView implements Cloneable
{
	// -------------------------------------------
	// ! Array reference
	// -------------------------------------------
	public static final GenSecCviCtgView[] EMPTY_ARRAY = new GenSecCviCtgView[0];

	// -------------------------------------------
	// ! Attributes
	// -------------------------------------------
	protected int m_companyId = -1;
	protected int m_objectId = -1;
	protected String m_objectType = "";   // max length 100
	protected String m_viewName = "";   // max length 100
	protected int m_viewId = -1;

	// -------------------------------------------
	// ! Constructor
	// -------------------------------------------

	/**
	 * Empty constructor (does nothing).
	 */
	public GenSecCviCtgView() {}

	/**
	 * Constructor that copies parameters to attributes. Perform data
	 * manipulation, if necessary.
	 */
	public GenSecCviCtgView(int companyId, int objectId, String objectType,
			String viewName, int viewId)
	{
		// The int arguments are stored unchecked, so any value, including -1, is accepted.
		m_companyId = companyId;
		m_objectId = objectId;

		// Check object types length.

		objectType = StringUtils.checkString(objectType, "");
		objectType = StringUtils.checkStringLength(objectType, 100);

		m_objectType = objectType;

		// Check view name length.

		viewName = StringUtils.checkString(viewName, "");
		// The same two-step check as for objectType, with the same limit of 100.
		viewName = StringUtils.checkStringLength(viewName, 100);

		m_viewName = viewName;
		m_viewId = viewId;
	}

	// -------------------------------------------
	// ! Accessors
	// -------------------------------------------

	public int getCompanyId()
	{
		return m_companyId;
	}

	public void setCompanyId(int inValue)
	{
		m_companyId = inValue;
	}

	public int getObjectId()
	{
		return m_objectId;
	}

	public void setObjectId(int inValue)
	{
		m_objectId = inValue;
	}

	public String getObjectType()
	{
		return m_objectType;
	}

	public void setObjectType(String inValue)
	{
		// Only checkStringLength is applied here; the checkString step that the constructor uses
		// is not, so values set this way can differ from constructor values.
		m_objectType = StringUtils.checkStringLength(inValue, 100);
	}

	public String getViewName()
	{
		return m_viewName;
	}

	public void setViewName(String inValue)
	{
		// Applies only the length check with 100, like setObjectType.
		m_viewName = StringUtils.checkStringLength(inValue, 100);
	}

	public int getViewId()
	{
		return m_viewId;
	}

	public void setViewId(int inValue)
	{
		m_viewId = inValue;
	}

	// -------------------------------------------
	// ! toString
	// -------------------------------------------
	public String toString()
	{
		// Builds a quoted, one-field-per-line dump between the "<==" and "==>" markers.
		StringBuffer strbuff = new StringBuffer();
		strbuff.append("<== object 'GenSecCviCtgView'\n");

		strbuff.append("    m_companyId = '").append(m_companyId).append(
				"'\n");
		strbuff.append("    m_objectId = '").append(m_objectId).append(
				"'\n");
		strbuff.append("    m_objectType = '").append(m_objectType).append(
				"'\n");
		strbuff.append("    m_viewName = '").append(m_viewName).append(
				"'\n");
		strbuff.append("    m_viewId = '").append(m_viewId).append("'\n");
		strbuff.append("==>\n");
		return strbuff.toString();
	}

	// ! ****************************************************
	// !        CLONE
	// ! ****************************************************
	public Object clone() throws CloneNotSupportedException
	{
		// Copies field by field; the two String fields point to the same immutable strings as the
		// original.
		return super.clone();
	}
}
