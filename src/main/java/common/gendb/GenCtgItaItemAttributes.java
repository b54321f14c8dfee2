/*
 * Holds one item-attribute value as a mutable bean. It keeps ids, a value that may be numeric,
 * string or date, version bounds, ordering fields and modification data. Fields start at -1, "" or
 * null, and the full constructor sets every field except valueStringSearch, rowOrder, modUserId
 * and modDate. toString lists every field, and clone makes a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenCtgItaItemAttributes implements Cloneable
{
	/**
	 * A shared zero-length array, so callers can return an empty result without allocating a new
	 * array.
	 */
	public final static GenCtgItaItemAttributes[] EMPTY_ARRAY = new GenCtgItaItemAttributes[0];
	//
	// Member fields
	//
	protected int m_companyId = -1;

	protected int m_catalogId = -1;

	protected int m_itemId = -1;

	protected int m_nodeId = -1;

	/**
	 * Double.MIN_VALUE is the smallest positive double, about 4.9e-324, not a negative number. A
	 * value that was never set is therefore greater than zero.
	 */
	protected double m_valueNumeric = Double.MIN_VALUE;

	protected String m_valueString = "";

	protected String m_valueStringSearch = "";

	protected Date m_valueDate;

	protected int m_versionId = -1;

	protected int m_nextVersionId = -1;

	protected int m_order = -1;
	
	protected int m_parentOrder = -1;

	protected int m_rowOrder = -1;

	protected int m_modUserId = -1;

	protected Date m_modDate;

	/**
	* Default constructor for GenCtgItaItemAttributes.
	*/
	public GenCtgItaItemAttributes()
	{}

	/**
	 * Fields not set here keep their declared defaults: valueStringSearch "", rowOrder and
	 * modUserId -1, and modDate null.
	 */
	public GenCtgItaItemAttributes(
	    int thisValCompanyId, 
		int thisValCatalogId, 
		int thisValItemId, 
		int thisValNodeId, 
		double thisValNumeric, 
		String thisValString, 
		Date thisValDate, 
		int thisValVersionId, 
		int thisValNextVersionId, 
		int thisOrder, 
		int thisParentOrder 
	)
	{
		m_companyId = thisValCompanyId;
		m_catalogId = thisValCatalogId;
		m_itemId = thisValItemId;
		m_nodeId = thisValNodeId;
		m_valueNumeric = thisValNumeric;
		// Only the constructor passes the value through StringUtils.checkString. setValueString
		// stores its argument as given.
		m_valueString = StringUtils.checkString( thisValString, "" );
		m_valueDate = thisValDate;
		m_versionId = thisValVersionId;
		m_nextVersionId = thisValNextVersionId;
		m_order = thisOrder;
		m_parentOrder = thisParentOrder;
	}
	//
	// getters and setters for all attributes
	//

	public int getCompanyId()
	{
		return m_companyId;
	}

	public void setCompanyId( int newVal )
	{
		m_companyId = newVal;
	}
	public int getCatalogId()
	{
		return m_catalogId;
	}

	public void setCatalogId( int newVal )
	{
		m_catalogId = newVal;
	}
	public int getItemId()
	{
		return m_itemId;
	}

	public void setItemId( int newVal )
	{
		m_itemId = newVal;
	}
	public int getNodeId()
	{
		return m_nodeId;
	}

	public void setNodeId( int newVal )
	{
		m_nodeId = newVal;
	}
	public double getValueNumeric()
	{
		return m_valueNumeric;
	}

	public void setValueNumeric( double newVal )
	{
		m_valueNumeric = newVal;
	}
	public String getValueString()
	{
		return m_valueString;
	}

	public void setValueString( String newVal )
	{
		m_valueString = newVal;
	}
	public String getValueStringSearch()
	{
		return m_valueStringSearch;
	}

	public void setValueStringSearch( String newVal )
	{
		// Unlike the other setters, this one passes the value through
		// StringUtils.checkStringLength with the limit 750 before storing it.
		this.m_valueStringSearch = StringUtils.checkStringLength(newVal, 750 );
	}
	public Date getValueDate()
	{
		return m_valueDate;
	}

	public void setValueDate( Date newVal )
	{
		m_valueDate = newVal;
	}
	public int getVersionId()
	{
		return m_versionId;
	}

	public void setVersionId( int newVal )
	{
		m_versionId = newVal;
	}
	public int getNextVersionId()
	{
		return m_nextVersionId;
	}

	public void setNextVersionId( int newVal )
	{
		m_nextVersionId = newVal;
	}
	public int getOrder()
	{
		return m_order;
	}

	public void setOrder( int newVal )
	{
		m_order = newVal;
	}
	public int getParentOrder()
	{
		return m_parentOrder;
	}

	public void setParentOrder( int newVal )
	{
		m_parentOrder = newVal;
	}
	public int getRowOrder()
	{
		return m_rowOrder;
	}

	public void setRowOrder( int newVal )
	{
		m_rowOrder = newVal;
	}
	public int getModUserId()
	{
		return m_modUserId;
	}

	public void setModUserId( int newVal )
	{
		m_modUserId = newVal;
	}
	public Date getModDate()
	{
		return m_modDate;
	}

	public void setModDate( Date newVal )
	{
		m_modDate = newVal;
	}
	/**
	 * StringBuffer.append writes a null Date as the text "null", so this method does not fail on
	 * objects with unset dates.
	 */
	public String toString()
	{
		return
			new StringBuffer()
				.append( "<== object 'GenCtgItaItemAttributes'\n" )
				
				.append( "    m_companyId = '" )
				.append( m_companyId )
				.append( "'\n" )

				.append( "    m_catalogId = '" )
				.append( m_catalogId )
				.append( "'\n" )

				.append( "    m_itemId = '" )
				.append( m_itemId )
				.append( "'\n" )

				.append( "    m_nodeId = '" )
				.append( m_nodeId )
				.append( "'\n" )

				.append( "    m_valueNumeric = '" )
				.append( m_valueNumeric )
				.append( "'\n" )

				.append( "    m_valueString = '" )
				.append( m_valueString )
				.append( "'\n" )

				.append( "    m_valueStringSearch = '" )
				.append( m_valueStringSearch )
				.append( "'\n" )

				.append( "    m_valueDate = '" )
				.append( m_valueDate )
				.append( "'\n" )

				.append( "    m_versionId = '" )
				.append( m_versionId )
				.append( "'\n" )

				.append( "    m_nextVersionId = '" )
				.append( m_nextVersionId )
				.append( "'\n" )

				.append( "    m_order = '" )
				.append( m_order )
				.append( "'\n" )

				.append( "    m_parentOrder = '" )
				.append( m_parentOrder )
				.append( "'\n" )

				.append( "    m_rowOrder = '" )
				.append( m_rowOrder )
				.append( "'\n" )

				.append( "    m_modUserId = '" )
				.append( m_modUserId )
				.append( "'\n" )

				.append( "    m_modDate = '" )
				.append( m_modDate )
				.append( "'\n" )

				.append( "==>\n" )
				.toString();
	}
	//
	// Clone method
	//
	public Object clone() throws CloneNotSupportedException
	{
		// Object.clone makes a shallow copy, so the clone shares the same mutable Date instances
		// for valueDate and modDate.
		return super.clone();
	}
}
