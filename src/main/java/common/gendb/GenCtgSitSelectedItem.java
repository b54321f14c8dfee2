/*
 * Holds one row of tctg_sit_selected_item as five int fields with getters and setters;
 * GenCtgSitSelectedItemTable builds these from result sets and reads them for insert.
 */
package common.gendb;

public class GenCtgSitSelectedItem implements Cloneable 
{
	protected int m_companyId;
	public void setCompanyId(int arg)
	{
		m_companyId = arg;
	}
	public int getCompanyId()
	{
		return m_companyId;
	}

	protected int m_selectionId;
	public void setSelectionId(int arg)
	{
		m_selectionId = arg;
	}
	public int getSelectionId()
	{
		return m_selectionId;
	}

	protected int m_catTreeId;
	public void setCatTreeId(int arg)
	{
		m_catTreeId = arg;
	}
	public int getCatTreeId()
	{
		return m_catTreeId;
	}

	protected int m_catalogId;
	public void setCatalogId(int arg)
	{
		m_catalogId = arg;
	}
	public int getCatalogId()
	{
		return m_catalogId;
	}

	protected int m_itemId;
	public void setItemId(int arg)
	{
		m_itemId = arg;
	}
	public int getItemId()
	{
		return m_itemId;
	}


	/**
	 * Every field starts at -1, the same value the table class substitutes for SQL NULL columns.
	 */
	public GenCtgSitSelectedItem()
	{
		m_companyId = -1;
		m_selectionId = -1;
		m_catTreeId = -1;
		m_catalogId = -1;
		m_itemId = -1;
	}

	public GenCtgSitSelectedItem(int companyId, int selectionId, int catTreeId, int catalogId, int itemId)
	{
		m_companyId = companyId;
		m_selectionId = selectionId;
		m_catTreeId = catTreeId;
		m_catalogId = catalogId;
		m_itemId = itemId;
	}


	/**
	 * Produces a multi-line dump with each field value in single quotes, framed by <== and ==>
	 * lines.
	 */
	public String toString()
	{
	    return new StringBuffer()
			.append("<== object 'GenCtgSitSelectedItem'\n")
			.append("    m_companyId = '").append(m_companyId).append("'\n")
			.append("    m_selectionId = '").append(m_selectionId).append("'\n")
			.append("    m_catTreeId = '").append(m_catTreeId).append("'\n")
			.append("    m_catalogId = '").append(m_catalogId).append("'\n")
			.append("    m_itemId = '").append(m_itemId).append("'\n")
		.append("==>\n").toString();
	}


	/**
	 * super.clone copies field by field; since every field is an int, the copy shares nothing with
	 * the original.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}


	/**
	 * Zero-length toArray template for GenCtgSitSelectedItemTable.process, which hands this same
	 * instance back when no rows are read.
	 */
	public final static GenCtgSitSelectedItem[] EMPTY_ARRAY = new GenCtgSitSelectedItem[0];
}
