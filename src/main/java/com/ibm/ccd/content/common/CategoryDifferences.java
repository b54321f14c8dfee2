package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryDifferences;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;

import common.context.AustinContext;
import common.enum_.gen.DiffTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.logger.Logger;
import common.util.ArraySet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Obtain the status of the category attributes as compared to another version.
 *
 */
public class CategoryDifferences implements ICategoryDifferences 
{
    public static final String copyright =      "Licensed Material - Property of IBM , 5724-I68." +
                                                 " (C) Copyright IBM Corp. 2000, 2004 - All Rights" +
                                                 " Reserved. US Government Users Restricted Rights" +
                                                 " - Use, duplication or disclosure restricted by" +
                                                 " GSA ADP Schedule Contract with IBM Corp.";

	private AustinContext m_ctx;
	private ICategory  m_newCategory;
	private ICategory  m_oldCategory;
	private GenCtgVerVersion  m_startVersion;
	private GenCtgVerVersion  m_endVersion;

	private ArrayList m_addedAttributes;
	private ArrayList m_deletedAttributes;
	private ArrayList m_modifiedAttributes;
	private ArrayList m_unchangedAttributes;

	private HashMap m_attributeStatus;

    private static Logger logger = Logger.getLogger(CategoryDifferences.class.getName());

	/**
	 * Constructor
	 * @param ctx AustinContext
	 * @param newCategory ICategory - new version of the category
	 * @param startVersion GenCtgVerVersion  start version
	 * @param endVersion GenCtgVerVersion  version from which the category to compare against is loaded
	 */
	public CategoryDifferences(AustinContext ctx, ICategory newCategory, GenCtgVerVersion startVersion, GenCtgVerVersion endVersion) 
		throws AustinException
	{
		m_ctx = ctx;
		m_newCategory = newCategory;
		m_startVersion = startVersion;
		m_endVersion = endVersion;
		
		// The old category is loaded from the tree at endVersion. If getCategory returns null
		// there, the category is treated as added.
		m_oldCategory = m_ctx.getCatalogMgr().getCategoryTreeByIdVersion(
										newCategory.getCategoryTreeId(), 
										endVersion.getId()).getCategory(newCategory.getId());
		
		m_addedAttributes      = new ArrayList();
		m_deletedAttributes    = new ArrayList();
		m_modifiedAttributes   = new ArrayList();
		m_unchangedAttributes  = new ArrayList();
		m_attributeStatus      = new HashMap();
	}
	
	/**
	 * Calculates the Difference in categories
	 * @throws AustinException
	 */
	private void calculateDifferences()
		throws AustinException
	{
		ArraySet unionAttributes;
		EntryNode tempEntryNode;
		AttrValue oldAttrValue, newAttrValue;
		//newCategory || oldCategory cannot be null at the same time
		if (null == m_newCategory && null == m_oldCategory)
		{
			logger.error("both versions of the category are null...something is wrong");
			return;//something is wrong
		}

		//oldcategory not present
		if (null == m_oldCategory)  //new category added
		{
			setAllStatus(m_newCategory,DiffTypeEnum.ADDED_ENUM);
			return;
		}

		//newcategory not present
		if (null == m_newCategory)//category deleted
		{
			setAllStatus(m_oldCategory,DiffTypeEnum.DELETED_ENUM);
			return;
		}
		
		//If the start version is same as endVersion then every 
                //attribute is unchanged
		if(m_startVersion.getId() == m_endVersion.getId())
		{
			setAllStatus(m_newCategory,DiffTypeEnum.UNCHANGED_ENUM);
			return;
		}
		
		//calculate actual Difference
		unionAttributes = m_newCategory.getUnionOfAttributes(m_oldCategory);
		
		Iterator itor = unionAttributes.iterator();
		while(itor.hasNext())
		{
		    tempEntryNode = (EntryNode)itor.next();
			newAttrValue = m_newCategory.getAttributeValueUsingPath(tempEntryNode.getPath());
			oldAttrValue = m_oldCategory.getAttributeValueUsingPath(tempEntryNode.getPath());
			// A node that is in the union but has no value in either version is logged and left
			// out of the result map.
			if(null == newAttrValue && null == oldAttrValue) {
				logger.error("node not found in both versions of the category...something is wrong");
			}
			else if(null == oldAttrValue)
			{
				m_attributeStatus.put(tempEntryNode.getPath(), DiffTypeEnum.ADDED_ENUM.db);//attribute added
			}
			else if(null == newAttrValue)
			{
				m_attributeStatus.put(tempEntryNode.getPath(), DiffTypeEnum.DELETED_ENUM.db);//attribute deleted
			}

			else if(!newAttrValue.equals(oldAttrValue))
			{
				m_attributeStatus.put(tempEntryNode.getPath(), DiffTypeEnum.MODIFIED_ENUM.db);//attribute modified
			}
			else
			{
				m_attributeStatus.put(tempEntryNode.getPath(), DiffTypeEnum.UNCHANGED_ENUM.db);//attribute unchanged
			}
		}

	}

	/**
 	 * Sets status for the attribute to the enum passed
	 * @param category ICategory
	 * @param status DiffTypeEnum
 	 * @throws AustinException
	 */
	private void setAllStatus(ICategory category, DiffTypeEnum status)
		throws AustinException
	{
		TreeSet setOfAttributes = category.getAttributeSet();
		EntryNode tempEntryNode;
		// The HashSet removes duplicate nodes by equals, so each path is written once per node.
		HashSet setOfUniqueAttributes = new HashSet(setOfAttributes);
		Iterator itor = setOfUniqueAttributes.iterator();
		
		while(itor.hasNext()) 
		{
			tempEntryNode = (EntryNode)itor.next();
			m_attributeStatus.put(tempEntryNode.getPath(), status.db);
			
			// The switch maps status.num back to an enum, overwriting the put just above. It
			// assumes 0, 1 and 2 are ADDED, DELETED and MODIFIED, and any other number becomes
			// UNCHANGED.
			switch(status.num)
			{
				case 0:
					m_attributeStatus.put(tempEntryNode.getPath(), DiffTypeEnum.ADDED_ENUM.db);
					break;
					
				case 1:	
					m_attributeStatus.put(tempEntryNode.getPath(), DiffTypeEnum.DELETED_ENUM.db);
					break;
					
				case 2:
					m_attributeStatus.put(tempEntryNode.getPath(), DiffTypeEnum.MODIFIED_ENUM.db);
					break;
					
				default:
					m_attributeStatus.put(tempEntryNode.getPath(), DiffTypeEnum.UNCHANGED_ENUM.db);
				
			}
		}
		
		return;
	}

	/**
	 * Returns a HashMap of all the Differences of the attributes in this category
	 * @return HashMap
   	 * @throws AustinException
	 */
	public HashMap getDifferences()
		throws AustinException
	{
		// The differences are recomputed on every call into the same map. Entries from earlier
		// calls stay in it and are never cleared.
		calculateDifferences();
		return m_attributeStatus;
	}

}
