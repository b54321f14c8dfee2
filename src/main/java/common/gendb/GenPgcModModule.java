/*
 * Holds one module row as a mutable bean with two int ids and four strings. It is filled either
 * field by field through setters or all at once by the six-argument constructor; clone gives a
 * field-by-field copy and toString gives a multi-line dump.
 */
package common.gendb;

import common.util.StringUtils;

/**
 * Bean class for storing module rows.
 */
public class GenPgcModModule
	implements Cloneable
{

	/**
	 * An empty array constant. Makes the 'newList.toArray(_arrayTypeObj)'
	 * cleaner.
	 */

	public static final GenPgcModModule[] EMPTY_ARRAY = new GenPgcModModule[0];

	//
	// Member fields.
	//

	protected int m_companyId = -1;
	/**
	 * Ints start at -1 and strings start empty, so a bean made by the no-argument constructor
	 * holds these values until its setters are called.
	 */
	protected int m_moduleId = -1;
	protected String m_moduleName = "";
	protected String m_width = "";
	protected String m_customizable = "";
	protected String m_className = "";

	//
	// Constructors.
	//

	/**
	 * Public constructor.
	 */
	public GenPgcModModule()
	{
	}

	/**
	 * Public constructor.
	 *
	 * @param inCompanyId
	 * @param inModuleId
	 * @param inModuleName
	 * @param inWidth
	 * @param inCustomizable
	 * @param inClassName
	 */
	public GenPgcModModule(int inCompanyId, int inModuleId, String inModuleName,
				String inWidth, String inCustomizable, String inClassName)
	{
		m_companyId = inCompanyId;
		m_moduleId = inModuleId;
		// Each string argument first goes through checkString with an empty-string fallback, then
		// through checkStringLength with its column limit: 100 for module name and class name, 1
		// for width and customizable.
		m_moduleName = StringUtils.checkStringLength(StringUtils.checkString(inModuleName, ""), 100);
		m_width = StringUtils.checkStringLength(StringUtils.checkString(inWidth, ""), 1);
		m_customizable = StringUtils.checkStringLength(StringUtils.checkString(inCustomizable, ""), 1);
		m_className = StringUtils.checkStringLength(StringUtils.checkString(inClassName, ""), 100);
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

	public int getModuleId()
	{
		return m_moduleId;
	}

	public void setModuleId(int inNewValue)
	{
		m_moduleId = inNewValue;
	}

	public String getModuleName()
	{
		return m_moduleName;
	}

	public void setModuleName(String inNewValue)
	{
		// Unlike the constructor, the setters call only checkStringLength, with the same limit per
		// field, and skip the checkString fallback step.
		m_moduleName = StringUtils.checkStringLength(inNewValue, 100);
	}

	public String getWidth()
	{
		return m_width;
	}

	public void setWidth(String inNewValue)
	{
		m_width = StringUtils.checkStringLength(inNewValue, 1);
	}

	public String getCustomizable()
	{
		return m_customizable;
	}

	public void setCustomizable(String inNewValue)
	{
		m_customizable = StringUtils.checkStringLength(inNewValue, 1);
	}

	public String getClassName()
	{
		return m_className;
	}

	public void setClassName(String inNewValue)
	{
		m_className = StringUtils.checkStringLength(inNewValue, 100);
	}

                                               		
	/**
	 * Override for the toString method.
	 *
	 * @return A string representation of this ojbect.
	 */
	public String toString()
	{
		// Each field is written on its own indented line with its value in single quotes, between
		// the opening '<==' and closing '==>' markers.
		return new StringBuffer().append("<== object 'GenPgcModModule'")
			.append("\n    m_companyId = '").append(m_companyId).append("'")
			.append("\n    m_moduleId = '").append(m_moduleId).append("'")
			.append("\n    m_moduleName = '").append(m_moduleName).append("'")
			.append("\n    m_width = '").append(m_width).append("'")
			.append("\n    m_customizable = '").append(m_customizable).append("'")
			.append("\n    m_className = '").append(m_className).append("'")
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
		// Object.clone copies each field; the String fields are immutable, so the copy and the
		// original share nothing that can change.
		return super.clone();
	}
}
