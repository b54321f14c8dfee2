/*
 * Holds one row of tsec_cvd_ctg_view_detail as six primitive fields. The int fields start at -1
 * and the char at 0. These are the same values GenSecCvdCtgViewDetailTable substitutes for SQL
 * NULL, so an unset field and a NULL column look the same. Accessors read and write the fields
 * with no checks, and clone returns a field-by-field copy.
 */
package common.gendb;

/**
 * The aim of this class is to hold data related to records of the table
 * 'tsec_cvd_ctg_view_detail'.
 * 
 * Table Description: CVD_CTG_VIEW_DETAIL table handling
 * 
 */
public class GenSecCvdCtgViewDetail implements Cloneable
{
	// -------------------------------------------
	// ! Array reference
	// -------------------------------------------
	public static final GenSecCvdCtgViewDetail[] EMPTY_ARRAY = new GenSecCvdCtgViewDetail[0];

	// -------------------------------------------
	// ! Attributes
	// -------------------------------------------
	protected int m_companyId = -1;
	protected int m_viewId = -1;
	protected int m_attrGroupId = -1;
	protected int m_subView = -1;
	/**
	 * Holds a single character; the table reader stores the first character of the column's string
	 * value, and insert sends it back as a one-character string.
	 */
	protected char m_viewable = 0;
	protected int m_order = -1;

	// -------------------------------------------
	// ! Constructor
	// -------------------------------------------

	/**
	 * Empty constructor (does nothing).
	 */
	public GenSecCvdCtgViewDetail() {}

	/**
	 * Constructor that copies parameters to attributes.
	 */
	public GenSecCvdCtgViewDetail(int companyId, int viewId, int attrGroupId,
			int subView, char viewable, int order)
	{
		// Arguments are copied without validation, so -1 or any other int is accepted;
		// processRecord calls this with the six result-set columns in this parameter order.
		m_companyId = companyId;
		m_viewId = viewId;

		m_attrGroupId = attrGroupId;

		m_subView = subView;

		m_viewable = viewable;

		m_order = order;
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

	public int getViewId()
	{
		return m_viewId;
	}

	public void setViewId(int inValue)
	{
		m_viewId = inValue;
	}

	public int getAttrGroupId()
	{
		return m_attrGroupId;
	}

	public void setAttrGroupId(int inValue)
	{
		m_attrGroupId = inValue;
	}

	public int getSubView()
	{
		return m_subView;
	}

	public void setSubView(int inValue)
	{
		m_subView = inValue;
	}

	public char getViewable()
	{
		return m_viewable;
	}

	public void setViewable(char inValue)
	{
		m_viewable = inValue;
	}

	public int getOrder()
	{
		return m_order;
	}

	public void setOrder(int inValue)
	{
		m_order = inValue;
	}

	// -------------------------------------------
	// ! toString
	// -------------------------------------------
	public String toString()
	{
		// Produces a multi-line dump with each value quoted; a viewable of 0 is appended as the
		// NUL character, not as the digit.
		StringBuffer strbuff = new StringBuffer();
		strbuff.append("<== object 'GenSecCvdCtgViewDetail'\n");

		strbuff.append("    m_companyId = '").append(m_companyId).append(
				"'\n");
		strbuff.append("    m_viewId = '").append(m_viewId).append("'\n");
		strbuff.append("    m_attrGroupId = '").append(m_attrGroupId).append(
				"'\n");
		strbuff.append("    m_subView = '").append(m_subView).append(
				"'\n");
		strbuff.append("    m_viewable = '").append(m_viewable).append(
				"'\n");
		strbuff.append("    m_order = '").append(m_order).append(
				"'\n");
		strbuff.append("==>\n");
		return strbuff.toString();
	}

	// ! ****************************************************
	// !        CLONE
	// ! ****************************************************
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone is allowed because the class implements Cloneable; every field is a
		// primitive, so the copy shares nothing with the original.
		return super.clone();
	}
}
