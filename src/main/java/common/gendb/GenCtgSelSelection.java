/*
 * Holds one row with nine fields: ids as int and name, type and flag as String. -1 and the empty
 * string serve as the unset defaults. The constructor passes each string through
 * StringUtils.checkString with an empty fallback and then through checkStringLength. The setters
 * apply only the length check. toString gives a multi-line dump of every field, and clone makes a
 * field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgSelSelection implements Cloneable
{
	/**
	 * A shared zero-length array, usable as a typed argument to toArray or as an empty result.
	 */
	public static final GenCtgSelSelection EMPTY_ARRAY[] = new GenCtgSelSelection[0];
	/**
	 * With the no-argument constructor, these initial values are what the object holds until
	 * setters are called.
	 */
	protected int m_companyId = -1;
	protected int m_catalogId = -1;
	protected int m_versionId = -1;
	protected String m_selectionName = "";
	protected int m_selectionId = -1;
	protected String m_selectionType = "";
	protected int m_catTreeId = -1;
	protected String m_hiddenFlag = "";
	protected int m_objectGroupId = -1;

	/**
	 *  =============================================== Default Constructor
	 */
	public GenCtgSelSelection()
	{
	}

	public GenCtgSelSelection(int companyId, int catalogId, int versionId, String selectionName, int selectionId, String selectionType, int catTreeId, String hiddenFlag, int objectGroupId)
	{
		m_companyId = companyId;
		m_catalogId = catalogId;
		m_versionId = versionId;
		// Each string field gets checkString with an empty default and then checkStringLength. The
		// limits are 100 for the name and 1 for the type and the hidden flag.
		m_selectionName = StringUtils.checkString(selectionName, "");
		m_selectionName = StringUtils.checkStringLength(m_selectionName, 100);
		m_selectionId = selectionId;
		m_selectionType = StringUtils.checkString(selectionType, "");
		m_selectionType = StringUtils.checkStringLength(m_selectionType, 1);
		m_catTreeId = catTreeId;
		m_hiddenFlag = StringUtils.checkString(hiddenFlag, "");
		m_hiddenFlag = StringUtils.checkStringLength(m_hiddenFlag, 1);
		m_objectGroupId = objectGroupId;
	}


	/**
	 *  =============================================== Getters for all columns
	 *
	 *@return    The companyId value
	 */
	public int getCompanyId()
	{
		return m_companyId;
	}

	public void setCompanyId(int companyId)
	{
		this.m_companyId = companyId;
	}

	public int getCatalogId()
	{
		return m_catalogId;
	}

	public void setCatalogId(int catalogId)
	{
		this.m_catalogId = catalogId;
	}

	public int getVersionId()
	{
		return m_versionId;
	}

	public void setVersionId(int versionId)
	{
		this.m_versionId = versionId;
	}

	public String getSelectionName()
	{
		return m_selectionName;
	}

	public void setSelectionName(String selectionName)
	{
		// Unlike the constructor, the setters skip checkString and pass the argument straight to
		// checkStringLength with the same limit.
		this.m_selectionName = StringUtils.checkStringLength(selectionName, 100);
	}

	public int getSelectionId()
	{
		return m_selectionId;
	}

	public void setSelectionId(int selectionId)
	{
		this.m_selectionId = selectionId;
	}

	public String getSelectionType()
	{
		return m_selectionType;
	}

	public void setSelectionType(String selectionType)
	{
		this.m_selectionType = StringUtils.checkStringLength(selectionType, 1);
	}

	public int getCatTreeId()
	{
		return m_catTreeId;
	}

	public void setCatTreeId(int catTreeId)
	{
		this.m_catTreeId = catTreeId;
	}

	public String getHiddenFlag()
	{
		return m_hiddenFlag;
	}

	public void setHiddenFlag(String hiddenFlag)
	{
		this.m_hiddenFlag = StringUtils.checkStringLength(hiddenFlag, 1);
	}

	public int getObjectGroupId()
	{
		return m_objectGroupId;
	}

	public void setObjectGroupId(int objectGroupId)
	{
		this.m_objectGroupId = objectGroupId;
	}

	/**
	 *  =============================================== toString method for
	 *  this object
	 *
	 *@return    String containing state of this object
	 */
	public String toString()
	{
		// Each field appears on its own line with its value in single quotes, framed by opening
		// and closing marker lines.
		StringBuffer buf = new StringBuffer();
		buf.append("<== object 'GenCtgSelSelection'\n");
		buf.append("    m_companyId = '" + m_companyId + "'\n");
		buf.append("    m_catalogId = '" + m_catalogId + "'\n");
		buf.append("    m_versionId = '" + m_versionId + "'\n");
		buf.append("    m_selectionName = '" + m_selectionName + "'\n");
		buf.append("    m_selectionId = '" + m_selectionId + "'\n");
		buf.append("    m_selectionType = '" + m_selectionType + "'\n");
		buf.append("    m_catTreeId = '" + m_catTreeId + "'\n");
		buf.append("    m_hiddenFlag = '" + m_hiddenFlag + "'\n");
		buf.append("    m_objectGroupId = '" + m_objectGroupId + "'\n");
		buf.append("==>\n");
		return buf.toString();
	}

	/**
	 * Object.clone copies each field into a new instance, and implementing Cloneable keeps it from
	 * throwing. The String fields are shared by reference, which is harmless because strings
	 * cannot change.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}
}
