/*
 * Carries the settings for moving items and categories from one catalog to another: source and
 * destination ids for catalog, category and category tree, plus four flags. The constructor runs
 * clear, which puts every field back to its starting value; clear can be called again to reuse the
 * bean. getType and getName return the same fixed label unless the setters change them.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
 * CrossCatalogMoveBean: fields needed to set up a cross catalog item & category move.
 */
public class CrossCatalogMoveBean implements INamed 
{
    public final static String  copyright =
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/CrossCatalogMoveBean.java#1 $";
    private static final String cvsTagName = "$Name$";

	public CrossCatalogMoveBean()
	{
		clear();
	}

	public void clear()
	{
		// clear also resets any type or name set through setType or setName.
		m_type                          = "Cross Catalog Move Bean";
		m_name                          = "Cross Catalog Move Bean";
		// Every id starts at -1 and stays there until its setter runs.
		m_srcCatalogId                  = -1;
		m_srcCategoryId                 = -1;
		m_srcCategoryTreeId             = -1;

		m_dstCatalogId                  = -1;
		m_dstCategoryId                 = -1;
		m_dstCategoryTreeId             = -1;

		// All four flags start false after each clear.
		m_deleteItemsFromSrc            = false;
		m_deleteCategoriesFromSrc       = false;
		m_unassignItemsFromOtherCatalogs= false;
		m_moveCategorySpecs             = false;
	}

	public String getType()							{ return m_type; }
	public void   setType(String type)				{ m_type = type; }

	public String getName()							{ return m_name; }
	public void   setName(String name)				{ m_name = name; }

	public int getSrcCatalogId()					{ return m_srcCatalogId; }
	public void setSrcCatalogId(int srcCatalogId)	{ m_srcCatalogId = srcCatalogId; }

	public int getSrcCategoryId()					{ return m_srcCategoryId; }
	public void setSrcCategoryId(int srcCategoryId)	{ m_srcCategoryId = srcCategoryId; }

	public int getSrcCategoryTreeId()									{ return m_srcCategoryTreeId; }
	public void setSrcCategoryTreeId(int srcCategoryTreeId)	{ m_srcCategoryTreeId = srcCategoryTreeId; }

	public int getDstCatalogId()							{ return m_dstCatalogId; }
	public void setDstCatalogId(int dstCatalogId)	{ m_dstCatalogId = dstCatalogId; }

	public int getDstCategoryId()							{ return m_dstCategoryId; }
	public void setDstCategoryId(int dstCategoryId)	{ m_dstCategoryId = dstCategoryId; }

	public int getDstCategoryTreeId()							{ return m_dstCategoryTreeId; }
	public void setDstCategoryTreeId(int catTreeId)	{ m_dstCategoryTreeId = catTreeId; }

	public boolean getDeleteItemsFromSrc()						{ return m_deleteItemsFromSrc; }
	public void setDeleteItemsFromSrc(boolean deleteFlag)	{ m_deleteItemsFromSrc = deleteFlag; }

	public boolean getDeleteCategoriesFromSrc()						{ return m_deleteCategoriesFromSrc; }
	public void setDeleteCategoriesFromSrc(boolean flag)	{ m_deleteCategoriesFromSrc = flag; }

	public boolean getUnassignItemsFromOtherCatalogs()								{ return m_unassignItemsFromOtherCatalogs; }
	public void setUnassignItemsFromOtherCatalogs(boolean unassignItemsFromOtherCatalogs)	{ m_unassignItemsFromOtherCatalogs = unassignItemsFromOtherCatalogs; }

	public boolean getMoveCategorySpecs()							{ return m_moveCategorySpecs; }
	public void setMoveCategorySpecs(boolean moveCategorySpecs)	{ m_moveCategorySpecs = moveCategorySpecs; }
	
	/**
	* the base type of this class
	*/
	private String  m_type;         

	/**
	* the base name  of this class
	*/
	private String  m_name;          

	/**
	 * Source side of the move: the catalog, category and category tree ids, each -1 after clear.
	 */
	private int     m_srcCatalogId;
	private int     m_srcCategoryId;
	private int     m_srcCategoryTreeId;

	/**
	 * Destination side, laid out the same way as the source ids.
	 */
	private int     m_dstCatalogId;
	private int     m_dstCategoryId;
	private int     m_dstCategoryTreeId;

	/**
	 * The bean only stores these options and applies none of them itself.
	 */
	private boolean m_deleteItemsFromSrc;
	private boolean m_deleteCategoriesFromSrc;
	private boolean m_unassignItemsFromOtherCatalogs;
	private boolean m_moveCategorySpecs;
}
