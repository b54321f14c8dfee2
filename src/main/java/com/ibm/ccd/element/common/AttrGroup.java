package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.context.interfaces.IDBContext;
import common.db.AbstractRsProcessor;
import common.db.IQuery;
import common.db.Int1DProcessor;
import common.db.Int2DProcessor;
import common.db.Query;
import common.db.QueryExec;
import common.db.QueryXML;
import common.db.String2DProcessor;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgAgdAttrGroupDynNode;
import common.gendb.GenCtgAgdAttrGroupDynNodeTable;
import common.gendb.GenCtgAglAttrGroupLocale;
import common.gendb.GenCtgAglAttrGroupLocaleTable;
import common.gendb.GenCtgAgnAttrGroupNode;
import common.gendb.GenCtgAgnAttrGroupNodeTable;
import common.gendb.GenCtgAtgAttrGroup;
import common.gendb.GenCtgAtgAttrGroupTable;
import common.logger.Logger;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.IdName;
import common.util.LocaleUtils;
import common.util.SQLConstJava;
import common.util.StringUtils;
import common.util.TestUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AttrGroup implements IAttrGroup 
{
	public static final String	copyright	= "Licensed Material - Property of Example Vendor."
													+ " - All Rights Reserved.";

    private static final String DELIMITER = "::";
	
	// Top level attribute group record
	private GenCtgAtgAttrGroup m_genAtg = null;
	// Dependent language specific attr group summary records
	private GenCtgAglAttrGroupLocale[] m_genAgl = null;
	private Set m_locales = null;
	
	// The version id at which this AttrGroup information was retrieved
	// 999999999 is the value used for retrievals of the latest version
	private int m_versionId = 999999999;
	
	private static Logger logger = Logger.getLogger(AttrGroup.class.getName());

    /**
     * Single-character codes for agn_included, stored with charAt(0): root, grouping, leaf and
     * none rows.
     */
    public static final String AGN_INCLUDED_ROOT = "R";
    public static final String AGN_INCLUDED_GROUPING = "G";
    public static final String AGN_INCLUDED_LEAF = "L";
    public static final String AGN_INCLUDED_NONE = "N";
	
	/**
	 * Constructs a new instance of an AttrGroup.
	 * 
	 * @param companyId
	 * @param attrGroupName
	 * @param type
	 * @param attrGroupDescription
	 */
	public AttrGroup(int companyId, String attrGroupName, AttributeGroupTypeEnum type,
					 String attrGroupDescription) 
	{
		// Uses the default id, so save() later treats the group as new and inserts it.
		this(companyId, Checks.ATTR_GROUP_ID_DEFAULT_VALUE, attrGroupName,
			 type, attrGroupDescription);
	}

    /**
     * Constructs a new instance of an AttrGroup.
     * 
     * @param companyId
     * @param attrGroupId
     * @param attrGroupName
     * @param attrGroupDescription
     */
    public AttrGroup(int companyId, int attrGroupId, String attrGroupName, AttributeGroupTypeEnum type,
                     String attrGroupDescription) 
    {
        this(new GenCtgAtgAttrGroup(attrGroupId, companyId, attrGroupName, 
                                    type.db, attrGroupDescription));
    }
    
	/**
	 * Constructs an instance of an AttrGroup from data retrieved from an
	 * backend data source.
	 * 
	 * @param genAtg GenAttrGroup top level database record
	 */
	public AttrGroup(GenCtgAtgAttrGroup genAtg) 
	{
		m_genAtg = genAtg;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ccd.element.IAttrGroup#getType()
	 */
    public AttributeGroupTypeEnum getType()
    {
        // Converts the stored database code back into the enum.
        return AttributeGroupTypeEnum.getEnumFromDbName(m_genAtg.getType());
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.ccd.element.IAttrGroup#getLocales()
	 */
	public Set getLocales() 
	{
		// The locales are initialized lazily
		if (m_locales == null)
		{
			// m_genAgl is never assigned anywhere in this class, so the lazy init always starts
			// with an empty set unless setLocales ran first.
			lazyInitLocales();
		}
		
		// The view is read-only, so callers must go through setLocales, addLocales or
		// removeLocales to make changes.
		return Collections.unmodifiableSet(m_locales);
	}
	
	/**
	 * Gets the set of supported locales for a particular version of an attribute
	 * group.
	 *
	 * @param context AustinContext in which this object is retrieved
	 * @param attrGroupId The id of the attribute group to get locales for
	 * @param forVersionId The version id for which the locales are desired
	 * @return Set of java.util.Locales for which the attribute group supports
	 */
	public static Set getLocalesFromDb(AustinContext context, int attrGroupId, 
		int forVersionId)
	{
		// The same version is passed as both bounds, picking the locale rows valid at exactly
		// forVersionId.
		GenCtgAglAttrGroupLocale[] aglList = 
			GenCtgAglAttrGroupLocaleTable.getByAttrGroupVersion(
				context, attrGroupId, forVersionId, forVersionId);

		Set locales = new HashSet();
			
		if (aglList != null)
		{
			for (int idx=0; idx<aglList.length; idx++)
			{
				locales.add(LocaleUtils.getLocaleFromLocaleString(
					aglList[idx].getLocale()));
			}
		
			return locales;
		}
		else // aglList == null
		{
			return locales;
		}		
	}
	
	
	/**
	 * This will return the locales associated with a set of ids.
	 * @param context
	 * @param ids
	 * @return a Map whose key is an attr group id (as a String) and whose value is the set of locales
	 */
	public static Map bulkGetLocalesByIds(AustinContext context, int[] ids)
	{
		if (ids != null && ids.length > 0)
		{
			return bulkGetLocalesByIds(context, StringUtils.getCommaSeperatedEntryIds(ids));
		}
		else return new HashMap();
	}
	
	
	/**
	 *Loads and returns a set of locale associated with a set of attr group ids.
	 * 
	 * @param context
	 * @param ids SQL style list of attribute group ids, suitable for consumption in "IN ()" clause.
	 * 
	 * @return a Map whose key is an attr group id (as a String) and whose value is
	 * the set of locales
	 */
	public static Map bulkGetLocalesByIds(AustinContext context, String ids)
	{
        // An empty id list would produce an empty IN clause, so it returns an empty map before any
        // SQL is built.
        if (ids.length() <= 0) {
            return new HashMap();
        }
        
		context.getPerfLog().beginIteration("AttrGroup::bulkGetByIds");
        // Only locale rows still open at the latest version qualify: version_id at or below
        // 999999999 and next_version_id at or above it.
        String sql = "\n SELECT * \n   FROM tctg_agl_attr_group_locale \n  WHERE " +
                DelimitedStringTools.fixInStatementMaxExpression("agl_attr_group_id in", ids, false) + "\n" +
                "    AND agl_version_id <= " + 999999999 + "\n" +
                "    AND agl_next_version_id >= " + 999999999; 
        
        GenCtgAglAttrGroupLocale[] locales = null;
        
        try {
            IQuery query = new Query(context, sql, null);
            locales = (GenCtgAglAttrGroupLocale[]) query.execute(GenCtgAglAttrGroupLocaleTable.inst());
            
        } catch (AustinException ae) {
            // A failed query is logged and yields an empty map, so callers cannot tell a failure
            // from a group that has no locales.
            logger.error(ae);
            return new HashMap();
        }
        
        HashMap map = new HashMap();
        
        // Rows are grouped by attribute group id turned into a String, so callers must look up
        // with String keys such as "42", not Integer.
        for (int i = 0; i < locales.length; i++) {
            Set localeSet = (Set)map.get(locales[i].getAttrGroupId() + "");
            if (localeSet == null) {
                localeSet = new HashSet();
                map.put(locales[i].getAttrGroupId() + "", localeSet);
            }
            
            localeSet.add(LocaleUtils.getLocaleFromLocaleString(locales[i].getLocale()));
        }

        return map;
	}
	
	/**
	 * Sets the locales supported by this attribute group. The version of the
	 * locales will be set to the current catalog version when the attribute
	 * group is saved.
     *
	 * @param locales
	 */
	public void setLocales(Set locales) 
	{
		// Clear out the existing locales
		m_locales = new HashSet();
		
		// Add new ones to instance
		m_locales.addAll(locales);
	}

	/**
	 * Removes the given set of locales from the supported set of locales for
	 * this attribute group.
	 * 
	 * @param context AustinContext to use for retrieving/saving attr gruop data
	 * @param localesToRemove Locales to be removed from the supported set of
	 * this attribute group.  This set will typically be a subset of the
     * set of locales returned by getLocales()
	 */
	public void removeLocales(AustinContext context, Set localesToRemove)
	{
		if (m_locales == null)
		{
			lazyInitLocales();
		}
		
		// Changes stay in memory until save(); only the view cache is cleared now.
		m_locales.removeAll(localesToRemove);
		
		context.getCtgViewMgr().cleanCacheForAttrGroup(getId());
	}
	
	/**
	 * Adds the given set of locales to the supported sets of locales for this
	 * attribute group.
	 * 
	 * @param context AustinContext to use for retrieving/saving attr gruop data
	 * @param localesToAdd Locales to be added to the supported set of this
	 * attribute group.  This set will typically be a subset of the
     * set of locales returned by getLocales()
	 */
	public void addLocales(AustinContext context, Set localesToAdd)
	{
		if (m_locales == null)
		{
			lazyInitLocales();
		}
		
		m_locales.addAll(localesToAdd);
		
		context.getCtgViewMgr().cleanCacheForAttrGroup(getId());
	}
	
	/**
	 * Initializes the set of locales for this attribute group.
	 */
	private void lazyInitLocales()
	{
		m_locales = new HashSet();
		
		if (m_genAgl != null)
		{
			for (int idx=0; idx<m_genAgl.length; idx++)
			{
				m_locales.add(LocaleUtils.getLocaleFromLocaleString(
					m_genAgl[idx].getLocale()));
			}
		}
		else
		{
			// No records present for this attribute group.  m_locales will be
			// set by the user externally if they desire.
		}
	}
	
	
	/**
	 * Check if an attribute group exists
	 * 
	 * @param context austin context
	 * @param attrGroupName name to check for
	 * @return true if an attr group with the specified name exists in the 
     * catalog
	 * @throws AustinException
	 */
	public static boolean exists(AustinContext context, String attrGroupName) throws AustinException
	{
        GenCtgAtgAttrGroup genAttrGroup = GenCtgAtgAttrGroupTable.getByName(context, context.getCompanyId(), attrGroupName);
        return (genAttrGroup != null);
	}

	
	/**
	 * This will return a set of attr groups associated with a set of ids.
	 * 
	 * @param context
	 * @param ids
	 * @return a set of attr groups associated with a set of ids.
	 */
	public static Set bulkGetByIds(AustinContext context, int[] ids)
	{
		if (ids != null && ids.length > 0)
		{
			return bulkGetByIds(context, StringUtils.getCommaSeperatedEntryIds(ids));
		}
		else return new HashSet();
	}
	

	/**
	 * Loads and returns a set of attr groups associated with a set of ids.
	 * 
	 * @param context
	 * @param ids
	 * @return a set of attr groups associated with a set of ids.
	 */
	public static Set bulkGetByIds(AustinContext context, ArrayList ids)
	{
		if (ids != null && ids.size() > 0)
		{
			return bulkGetByIds(context, StringUtils.getCommaSeperatedEntryIds(ids));
		}
		else return new HashSet();
	}
	
	
	/**
	 * Loads and returns a set of attr groups associated with a set of ids.
	 * 
	 * @param context
	 * @param ids SQL style list of attribute group ids, suitable for consumption in "IN ()" clause.
	 * 
	 * @return a set of attr groups associated with a set of ids.
	 */
	public static Set bulkGetByIds(AustinContext context, String ids)
	{
        // An empty id string returns at once, before the perf iteration begins, so begin and end
        // calls stay paired.
        if (ids.length() <= 0) {
            return new HashSet();
        }
        
		String perfName = "AttrGroup::bulkGetByIds";
		context.getPerfLog().beginIteration(perfName);
        String sql = "\n SELECT * \n   FROM tctg_atg_attr_group \n  WHERE " +
                DelimitedStringTools.fixInStatementMaxExpression("atg_id in", ids, false);
        
        GenCtgAtgAttrGroup[] attrGroups = null;
        
        try {
            IQuery query = new Query(context, sql, null);
            attrGroups = (GenCtgAtgAttrGroup[]) query.execute(GenCtgAtgAttrGroupTable.inst());
            
        } catch (AustinException ae) {
            logger.error(ae);
        }
        
        // If the query threw, attrGroups is still null here and this line throws a
        // NullPointerException after the error has been logged.
        Set set = new HashSet(attrGroups.length);

        for (int i = 0; i < attrGroups.length; i++) {
            set.add(new AttrGroup(attrGroups[i]));
        }

        context.getPerfLog().endIteration(perfName);
        return set;
	}


	/**
	 * Retrieves an AttrGroup from the database based on the given id.
	 * 
	 * @param context AustinContext to use for retrieval of the AttrGroup
	 * @param attrGroupId The id of the AttrGroup to retrieve 
	 * @return AttrGroup that was retrieved from the database, or null
	 */
	public static IAttrGroup getById(AustinContext context, int attrGroupId)
	{
		try 
		{
			GenCtgAtgAttrGroup genAttrGroup = 
				GenCtgAtgAttrGroupTable.getById(context, attrGroupId);
				
			return (genAttrGroup == null) ? null : new AttrGroup(genAttrGroup);
		}
		catch (AustinException ae)
		{ 
			logger.error("Error retrieving AttrGroup", ae);
			return null;
		}
	}

	/**
	 * Retrieves an attribute group from the database based on the give name.
	 *  
	 * @param context AustinContext to use for retrieval of the Attribute Group
	 * @param name Name of the attribute group to retrieve
	 * @return AttrGroup retrieved from the database, or null
	 */
	public static IAttrGroup getByName(AustinContext context, String name) 
	{
		try 
		{
            GenCtgAtgAttrGroup genAttrGroup = 
				GenCtgAtgAttrGroupTable.getByName(context, context.getCompanyId(), name);
				
			return (genAttrGroup == null) ? null : new AttrGroup(genAttrGroup);
		}
		catch (AustinException ae)
		{ 
			logger.error("Error retrieving AttrGroup", ae);
			return null;
		}
	}

	/**
	 * Saves the attribute group to the database.
	 * 
	 * @param context
	 * @throws AustinException
	 */
	public void save(AustinContext context) throws AustinException 
	{
		// An id still equal to the default value marks an object that has never been saved, so it
		// is inserted. Any other id is updated in place.
		if (getId() == Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
		{ 
			insert(context);
		}
		else
		{
			update(context);
		}
	}

	/**
	 * Updates an attribute group in the database.
	 * 
	 * @param context
	 * @throws AustinException
	 */
	private void update(AustinContext context) throws AustinException
	{
		GenCtgAtgAttrGroupTable.update(context, m_genAtg);
		
		int version = context.getCatalogMgr().getCurrentVersion();
		if (m_locales == null)
		{
			// The locales were neither loaded nor changed, so their rows stay as they are.
			return;
		}
		Set curLocales = getLocales();
		
		int companyId = context.getCompanyId();
		int attrGroupId = getId();
		
        IDBContext dbc = context.getDBContext();
		
		// Close off the versions of the locales currently in the 
		// database which are current.
		String aglUpdateSql = "update tctg_agl_attr_group_locale set " + 
			"agl_next_version_id = " + (version-1) + " where " + 
			"agl_company_id = " + companyId + " and " + 
			"agl_attr_group_id = " + attrGroupId + " and " +
			"agl_next_version_id = " + 999999999 + 
			" and agl_version_id < " + 999999999;
		dbc.executeUpdate(aglUpdateSql);
		
		// Now add in records for all of the locales currently in the set
		for (Iterator it=curLocales.iterator(); it.hasNext(); )
		{
			// The locale String form comes from Locale.toString(), for example "en_US", and
			// matches what getLocaleFromLocaleString reads back.
			String locale = ((Locale)it.next()) + "";
			
			// Positional insert: the column order is assumed to be group id, company id, locale,
			// version id, next version id.
			String aglInsertSql = "insert into tctg_agl_attr_group_locale " +
				"values(" + attrGroupId + "," + 
				companyId + ", '" + StringUtils.escapeSqlExact(locale) + "', " +
				version + ", " + 999999999 + ")";

			dbc.executeUpdate(aglInsertSql);
		}
	}

	/**
	 * Returns the Attribute Group id for a given name.
	 * 
	 * @param context AustinContext in which to perform the retrieval
	 * @param attrGroupName Name of the attribute group to retrieve
	 * @return Id of the attribute group for the given name or 
	 * Checks.ATTR_GROUP_ID_DEFAULT_VALUE if none is found
	 */
	public static int getIdByName(AustinContext context, String attrGroupName)
	{
		IAttrGroup attrGroup = getByName(context, attrGroupName);
		
		if (attrGroup == null)
		{
			return Checks.ATTR_GROUP_ID_DEFAULT_VALUE;
		}
		else
		{
			return attrGroup.getId();
		}
	}
	
	/**
	 * Returns the Attribute Group Name for a given ID.
	 * 
	 * @param context AustinContext in which to perform the retrieval
	 * @param attrGroupId ID of the attribute group to retrieve
	 * @return Name of the attribute group for the given id or 
	 * null if none is found
	 */
	public static String getNameById(AustinContext context, int attrGroupId)
	{
		IAttrGroup attrGroup = getById(context, attrGroupId);
		
		if (attrGroup == null)
		{
			return null;
		}
		else
		{
			return attrGroup.getName();
		}
	}

	/**
	 * Returns the Attribute Group names for the given ids wrapped in Id Name objects
	 * 
	 * @param austinContext
	 * @param attrGroupIds
	 * @return ArrayList containing IdName objects
	 */
	public static ArrayList getNamesByIds(AustinContext austinContext, ArrayList attrGroupIds)
	{
		return AttrGroup.getNamesByIds(austinContext, StringUtils.getCommaSeperatedEntryIds(attrGroupIds));
	}
	
	
	/**
	 * Returns the Attribute Group names for the given ids wrapped in Id Name objects
	 * 
	 * @param austinContext
	 * @param attrGroupIds
	 * @return ArrayList containing IdName objects
	 */
	public static ArrayList getNamesByIds(AustinContext austinContext, int[] attrGroupIds)
	{
		return AttrGroup.getNamesByIds(austinContext, StringUtils.getCommaSeperatedEntryIds(attrGroupIds));
	}
	
		
	/**
	 * A method to get Attr group names from a comma separated string of ids.
	 * 
	 * @param austinContext
	 * @param ids SQL style list of attribute group ids, suitable for consumption in "IN ()" clause.
	 * @return ArrayList containing IdName objects
	 */
	public static ArrayList getNamesByIds(AustinContext austinContext, String ids)
	{
		ArrayList attrGroups = new ArrayList();

		if (ids.length() <= 0) {
            return attrGroups;
        }

        String sql = "\n SELECT atg_id, atg_name \n   FROM tctg_atg_attr_group \n  WHERE " + 
                DelimitedStringTools.fixInStatementMaxExpression("atg_id in", ids, false);
        
        String[][] results = null;
        
        try {
            IQuery query = new Query(austinContext, sql, null);
            results = (String[][]) query.execute(String2DProcessor.inst());
            
        } catch (AustinException ae) {
            // On failure results stays null and an empty list is returned.
            logger.error("Failed to execute query: " + sql, ae);
        }
        
		if (results == null)
		{		
			return attrGroups;
		}
		else
		{

			for (int i = 0 ; i < results.length ; i++)
			{
				// Column 0 is the id, checked and converted; column 1 is the name.
				int id = Checks.checkAttrGroupId(results[i][0]);
				attrGroups.add(new IdName(id , results[i][1]));
			}
		}
		return attrGroups;
	}

	/**
	 * Inserts an attr group into the database.
	 * 
	 * @param context AustinContext in which to perform the retrieval
	 * @throws AustinException
	 */
	private void insert(AustinContext context) throws AustinException 
	{
        // Check that name does not exist
        if (getIdByName(context, getName()) != Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
        {
            throw new AustinException("Attr group with name: [" + getName() + "]" + " " +
                                      "already exists in the db");
        }
        
        // Set the ID
		setId(GenCtgAtgAttrGroupTable.getSequence(context));

		// Insert the top level record
		GenCtgAtgAttrGroupTable.insertAll(context, m_genAtg);
		// Now add in records for the locales currently in the set
		int id = getId();
		int version = context.getCatalogMgr().getCurrentVersion();
		int companyId = context.getCompanyId();
		for (Iterator it=getLocales().iterator(); it.hasNext(); )
		{
			String locale = it.next().toString();
			
			// Inserted locale rows run from version to 999999999, open-ended like the rows that
			// update() writes.
			GenCtgAglAttrGroupLocale genAgl = new GenCtgAglAttrGroupLocale(
				id, companyId, locale, version, 999999999);
			
			GenCtgAglAttrGroupLocaleTable.insert(context, genAgl);
		}
	} 
	
	/**
	 * This method returns a set of SpecNodeId objects representing all the specs/nodes in the attribute group.
	 * @param context
	 * @param attrGroupId
	 * @param versionId
	 * @return
	 */
	public static Set getSpecNodeIdSet(AustinContext context, int attrGroupId,int versionId)
	{
		return getSpecNodeIdSetForIds(context, attrGroupId + "", versionId);
	}
	
	
	public static Set getSpecNodeIdSetForIds(AustinContext context, ArrayList attrGroupIds,int versionId)
	{
		return getSpecNodeIdSetForIds(context, StringUtils.getCommaSeperatedEntryIds(attrGroupIds), versionId);
	}
	
	
	public static Set getSpecNodeIdSetForIds(AustinContext context, int[] attrGroupIds, int versionId)
	{
		return getSpecNodeIdSetForIds(context, StringUtils.getCommaSeperatedEntryIds(attrGroupIds), versionId);	
	}
		
	/**
	 * @param context
	 * @param ids SQL style list of attribute group ids, suitable for consumption in "IN ()" clause.
	 * @param versionId
	 * @return
	 */
	public static Set getSpecNodeIdSetForIds(AustinContext context, String ids, int versionId)
	{
		if (ids == null || ids.length() <= 0)
		{
			return new HashSet();
		}
		
		// A version id of 999999999 means the latest version; those lookups are served from
		// AttrGroupCache and this SQL path is skipped.
		if (versionId == 999999999){
            // Use cache to retrieve only the latest spec node ids for ALL the attr groups whose ids are in ids
            return AttrGroupCache.getInstance().getSpecNodeIdSet(context, ids);
        }
        
        String perfName = "AttrGroup::getSpecNodeIdSetForIds";
		context.getPerfLog().beginIteration(perfName);
		String sql = "\n SELECT agn_spec_id, agn_node_id \n   FROM tctg_agn_attr_group_node \n  WHERE " +
								DelimitedStringTools.fixInStatementMaxExpression("agn_attr_group_id in", ids, false) + "\n" +
								"    AND agn_version_id <= " + versionId + "\n" +
								"    AND agn_next_version_id >= " + versionId;
		
		IQuery query = new Query(context, sql, null);
		query.setErrMsg("Failed to execute AGN query: " + sql);
		final HashSet specNodeIdList = new HashSet();
		
		try
		{
			query.execute(new AbstractRsProcessor()
			{
				public Object processRecord(AustinContext context,
											ResultSet rs)
					throws AustinException, SQLException
				{
					int specId = rs.getInt(1);
					int nodeId = rs.getInt(2);
					
					SpecNodeId specNodeId = new SpecNodeId(specId, nodeId);
	
					specNodeIdList.add(specNodeId);
							
					return null;
				}
			});
		}
		catch(Exception e){logger.error(e);}
		context.getPerfLog().endIteration(perfName);
		return specNodeIdList;
	}
	
	
	/**
	 * Returns a List of SpecNodeIds (Order By nod_name)
	 * 
	 * @param context
	 * @param ids SQL style list of attribute group ids, suitable for consumption in "IN ()" clause.
	 * @param versionId
	 * @return  List of SpecNodeIds (Order By nod_name)
	 */
	public static List getOrderedSpecNodeIdListForIds(AustinContext context, String ids, int versionId)
	{
		if (ids == null || ids.length() <= 0)
		{
			return new ArrayList();
		}
		
		if (versionId == 999999999){
            // Use cache to retrieve only the latest spec node ids for ALL the attr groups whose ids are in ids
            return AttrGroupCache.getInstance().getOrderedSpecNodeIdList(context, ids);
        }
        
        String perfName = "AttrGroup::getOrderedSpecNodeIdListForIds";
		context.getPerfLog().beginIteration(perfName);
		String sql = "\n SELECT agn_spec_id, agn_node_id, nod_name \n   FROM tctg_agn_attr_group_node, tctg_nod_node" +
                " \n  WHERE " +
				DelimitedStringTools.fixInStatementMaxExpression("agn_attr_group_id in", ids, false) + "\n" +
		        "    AND agn_spec_id = nod_spec_id " + "\n" +
				"    AND agn_node_id = nod_id "+ "\n" +
				"    AND agn_version_id <= " + versionId + "\n" +
				"    AND agn_next_version_id >= " + versionId + "\n" +
                "    AND nod_version_id <= " + versionId + "\n" +
				"    AND nod_next_version_id >= " + versionId + "\n";
		String orderBy = " ORDER BY nod_name ";
		
		IQuery query = new Query(context, sql+orderBy, null);
		query.setErrMsg("Failed to execute AGN query: " + sql + orderBy);
		final ArrayList specNodeIdList = new ArrayList();
		
		try
		{
			query.execute(new AbstractRsProcessor()
			{
				public Object processRecord(AustinContext context,
											ResultSet rs)
					throws AustinException, SQLException
				{
					int specId = rs.getInt(1);
					int nodeId = rs.getInt(2);
					
					SpecNodeId specNodeId = new SpecNodeId(specId, nodeId);
	
					specNodeIdList.add(specNodeId);
							
					return null;
				}
			});
		}
		catch(Exception e){logger.error(e);}
		context.getPerfLog().endIteration(perfName);
		return specNodeIdList;
	}
	
	
	/**
	 * @param context
	 * @param ids SQL style list of attribute group ids, suitable for consumption in "IN ()" clause.
	 * @param versionId
	 * @return
	 */
	public static Map getSpecNodeIdHashMapForIds(AustinContext context, String ids, int versionId)
	{
		if (ids == null || ids.length() <= 0)
		{
			return new HashMap();
		}
		
		if (versionId == 999999999){
            
            // Use cache to retrieve only the latest spec node ids for ALL the attr groups whose ids are in ids
            return AttrGroupCache.getInstance().getSpecNodeIdHashMap(context, ids);
        }	
        
        String perfName = "AttrGroup::getSpecNodeIdHashMapForIds";
		context.getPerfLog().beginIteration(perfName);
		String sql = "\n SELECT agn_attr_group_id, agn_spec_id, agn_node_id \n   FROM tctg_agn_attr_group_node \n  WHERE " +
								DelimitedStringTools.fixInStatementMaxExpression("agn_attr_group_id in", ids, false) + "\n" +
								"    AND agn_version_id <= " + versionId + "\n" +
								"    AND agn_next_version_id >= " + versionId;
		
		IQuery query = new Query(context, sql, null);
		query.setErrMsg("Failed to execute getSpecNodeIdHashMapForIds query: " + sql);
		final HashMap hmAttrGroupIdSpecNodeSet = new HashMap();
		
		try
		{
			query.execute(new AbstractRsProcessor()
			{
				public Object processRecord(AustinContext context,
											ResultSet rs)
					throws AustinException, SQLException
				{
					int attrGroupId = rs.getInt(1);					
					int specId = rs.getInt(2);
					int nodeId = rs.getInt(3);
					
					Set specNodeSet = (Set)hmAttrGroupIdSpecNodeSet.get(attrGroupId + "");
					if(specNodeSet == null)
					{
						specNodeSet = new HashSet();
						hmAttrGroupIdSpecNodeSet.put((attrGroupId + ""),specNodeSet);
					}
					
					specNodeSet.add(new SpecNodeId(specId , nodeId));
							
					return null;
				}
			});
		}
		catch(Exception e){logger.error(e);}
		context.getPerfLog().endIteration(perfName);
		return hmAttrGroupIdSpecNodeSet;
	}
	
	
	/**
	 * Sets the attribute group's id.
	 * 
	 * @param id
	 */
	private void setId(int id) 
	{
		m_genAtg.setId(id);
	}
	
	/**
	 * Returns the attribute group's id.
	 * 
	 * @return
	 */
	public int getId() 
	{
		return m_genAtg.getId();
	}
	
	/**
	 * Returns the attribute group's name.
	 * 
	 * @return
	 */
	public String getName() 
	{
		return m_genAtg.getName();
	}
	
	/**
	 * Returns the attribute group's description.
	 * 
	 * @return
	 */
	public String getDescription() 
	{
		return m_genAtg.getDescription();
	}
	
	/**
	 * Sets the attribute group's description.
	 * 
	 * @param description
	 */
	public void setDescription(String description) 
	{ 
		m_genAtg.setDescription(description);
	}

	/**
	 * Returns the version that was used to construct this attribute group.
     *
	 * @return The id of the version used to construct this attr group
	 */
	public int getVersionId()
	{
		return m_versionId;
	}
	
	/**
	 * Returns a string representation of the attribute group.
	 * 
	 * @return
	 */
	public String toString() 
	{	
		StringBuffer returnString = new StringBuffer();
	
		returnString.append("AttrGroup Id: [" + getId() + "]" + 
							" Name: [" + getName() + "]" + "\n");

		return returnString.toString();
	}
	
	/**
	 * Get a set of IdName objects for all attr groups of the company
	 * @param context
	 * @return a set of id Name objects
	 * @throws AustinException
	 */
	public static Set getAllAttrGroupIdName(AustinContext context)
		throws AustinException
	{
		String aall[][] = QueryExec.getAllAttrGroups(context, context.getCompanyId());
		Set s = new HashSet(aall.length);
		for (int i = 0 ; i < aall.length ; i++)
		{
			int id = Checks.checkAttrGroupId(aall[i][0]);
			s.add(new IdName(id, aall[i][1]));
		}
		
		return s;
	}
	
    /**
     * Get a set of IdName objects for all attr groups of the company
     * with the given type
     * @param context AustinContext
     * @return a set of id Name objects
     * @throws AustinException
     */
    public static Set getAllAttrGroupIdNameByType(AustinContext context, AttributeGroupTypeEnum type)
        throws AustinException
    {
        String aall[][] = 
            QueryExec.getAllAttrGroupsOfType(context, 
                                             context.getCompanyId(), 
                                             type.db);
        Set s = new HashSet(aall.length);
        for (int i = 0 ; i < aall.length ; i++)
        {
            int id = Checks.checkAttrGroupId(aall[i][0]);
            s.add(new IdName(id, aall[i][1]));
        }
        
        return s;
    }
	
    /**
     * Makes a comma separated string of the names of the given IdName's
     * @param set of IdName
     * @return
     */
    public static String getCSVStringForIdName(Set IdNames){
        // Loops by size and not hasNext, so names are joined with commas in the set's iteration
        // order, for example "a,b".
        int size = IdNames.size();
        Iterator it = IdNames.iterator();
        StringBuffer ssv = new StringBuffer();
        for (int i = 0; i < size; i++) {
            IdName id = (IdName) it.next();
            ssv.append((i==0?"":",") + id.getName());
        }
        return ssv.toString();
    }
    
	/**
	 * Adds the given set of SpecNodeIDs to the attr group node table.
	 * @param context
	 * @param attrGroupId
	 * @param attrSel
	 * @throws Exception
	 */
	public static void add(AustinContext context, int attrGroupId, StaticAttributeSelection attrSel) throws Exception
	{
		List list = attrSel.getAttributes();
		
		
        // add the existing node itself and the ancestors as well.
        Iterator i = list.iterator();
        
        while (i.hasNext())
		{
			SpecNodeId specId = (SpecNodeId)i.next();
            add(context, attrGroupId, specId, false);
        }
        
        
        SpecNodeId[] localizedNodes = attrSel.getLocalized();
        for (int idx=0; idx<localizedNodes.length; idx++)
        {
            SpecNodeId curNode = localizedNodes[idx];
            addDynamicGroupingNode(context, attrGroupId, curNode.getSpecId(),
                                   curNode.getNodeId(), false);
        }
        
        // Now add dynamic specs if present
        List dynamicSpecIds = attrSel.getSpecIds();
        addDynamicSpecs(context, attrGroupId, dynamicSpecIds);
        
        context.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
	}

    /**
     * Helper method for deleting a specific row from agn and then versioning up
     * the remaining table elements appropriately.
     * 
     * @param context
     * @param attrGroupId
     * @param specId
     * @param nodeId
     */
    private static void versionDeleteFromAgn(AustinContext context, int attrGroupId, int specId, int nodeId) 
    {
        try {
            int currentVersionId = 
                context.getCatalogMgr().getCurrentVersion();
            // This appears to remove rows created in the current version, which can simply be
            // dropped instead of versioned.
            int nrowsDeleted = 
                GenCtgAgnAttrGroupNodeTable.delByAttrGroupSpecNodeId(
                    context, attrGroupId, specId, nodeId, 
                    currentVersionId, 999999999);
            
            // When no row was deleted outright, the matching rows are closed at currentVersionId -
            // 1 so they stop being current. That is the versioned form of a delete.
            if (nrowsDeleted < 1) {
                // fixup the remaining rows
                QueryExec.updateAgnNextVersion(
                    context, currentVersionId - 1, attrGroupId, specId, nodeId, currentVersionId);
            }            
        } catch (AustinException e) {
            logger.error(e);
        }
    }
    
    /**
     * Helper method for deleting a specific row from agd and then versioning up
     * the remaining table elements appropriately.
     * 
     * @param context
     * @param attrGroupId
     * @param specId
     * @param nodeId
     */
    private static void versionDeleteFromAgd(AustinContext context, int attrGroupId, int specId, int nodeId)
    {
        try {
            int currentVersionId = 
                context.getCatalogMgr().getCurrentVersion();
            int nrowsDeleted = 
            GenCtgAgdAttrGroupDynNodeTable.delByAttrGroupSpecNodeId(
                context, attrGroupId, specId, nodeId, 
                currentVersionId, 999999999);
            
            if (nrowsDeleted < 1) {
                // fixup the remaining rows
                QueryExec.updateAgdNextVersion(
                    context, currentVersionId - 1, attrGroupId, specId, nodeId, currentVersionId);
            }      
        } catch (AustinException e) {
            logger.error(e);
        }
    }
    
    /**
     * Purges included.none rows with the specified spec ids from the AGN table.
     * 
     * NULL/EMPTY spec ids deletes all included.none rows for the specified attr group.
     * 
     * @param context
     * @param attrGroupId
     * @param specIds
     * @throws AustinException 
     */
    private static void purgeAgn(AustinContext context, int attrGroupId, Collection specIds) throws AustinException {
        // Included.none rows are purged outright, not versioned; with no spec ids, every none row
        // of the group goes.
        String sql = "delete from agn where " +
        "agn_attr_group_id = " + attrGroupId +
        " and agn_included = '" + AGN_INCLUDED_NONE + "'";
        
        if ((specIds!=null)&&(specIds.size()>0)) {
            sql += " and " + 
                   DelimitedStringTools.
                       fixInStatementMaxExpression("agn_spec_id in", 
                                                   specIds, 
                                                   false);
        }
        
        context.getDBContext().executeUpdate(sql);
    }
	
    /**
     * Helper method to populate agn with all the include.none records
     * for the specified attr group at the specified version.
     * 
     * @param context
     * @param attrGroupId
     * @param versionId
     * @throws AustinException 
     */
    private static void populateAgn(AustinContext context, int attrGroupId, int versionId) throws AustinException {
        // Rebuilds the none rows for the group at versionId as open-ended rows.
        SQLConstJava.attrGroupPopulateAgn(
            context, attrGroupId, AGN_INCLUDED_NONE, 
            999999999, versionId);
    }
    
	/**
	 * Removes the given set of SpecNodeIDs from the attr group node table.
	 * @see SpecNodeId
	 * @param context
	 * @param attrGroupId
	 * @param attrSel
	 * @throws Exception
	 */
	public static void remove(AustinContext context, 
                              int attrGroupId, 
                              StaticAttributeSelection attrSel) 
        throws Exception
	{		
        // purge any/all included.none records
        purgeAgn(context, attrGroupId, attrSel.getAllSpecIds());
        
        // now, we simply need to delete all included.leaf records
        List list = attrSel.getAttributes();
        
        Iterator i = list.iterator();
        
        // mark items for deletion
        while (i.hasNext())
		{
			SpecNodeId specId = (SpecNodeId)i.next();
            versionDeleteFromAgn(context, attrGroupId, specId.getSpecId(), specId.getNodeId());

        }
    
        // Purge included grouping nodes also
        SpecNodeId[] localizedNodes = attrSel.getLocalized();
        for (int idx=0; idx<localizedNodes.length; idx++) 
        {
            SpecNodeId curNode = localizedNodes[idx];
            
            versionDeleteFromAgn(
                context, attrGroupId, curNode.getSpecId(), curNode.getNodeId());
            
            versionDeleteFromAgd(
                context, attrGroupId, curNode.getSpecId(), curNode.getNodeId());
        }
                
        int curVersion = context.getCatalogMgr().getCurrentVersion();
        
        // Delete dynamic specs if present
        List dynamicSpecIds = attrSel.getSpecIds();
        if (dynamicSpecIds !=null) {
            for (Iterator it=dynamicSpecIds.iterator(); it.hasNext(); ) {
                deleteDynamicSpec(context, attrGroupId, ((Integer)it.next()).intValue(), curVersion);
            }
        }
                
        // populate all the include.none records
        populateAgn(context, attrGroupId, curVersion);
        
        context.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
	}
	
	/**
	 * Removes all of the items from the attr group node table for the given attr group id.
	 * @param austinContext
	 * @param attrGroupId
	 * @throws AustinException
	 */
	public static void removeAll(AustinContext austinContext, int attrGroupId)
		throws AustinException
	{
        int llim = austinContext.getCatalogMgr().getCurrentVersion();
        
        // Close off current agn records
        GenCtgAgnAttrGroupNodeTable.delByAttrGroupIdVerId(
            austinContext, 
            attrGroupId, 
            llim, 
            999999999);
        
        // Only agn rows of the group still open at 999999999 are closed at llim-1. Rows already
        // closed earlier keep their next version.
        String updateSql = "update agn set " +
        "agn_next_version_id = " + (llim-1) +
        " where " +
        "agn_attr_group_id = " + attrGroupId +
        " and agn_next_version_id = " + 999999999;
        
        austinContext.getDBContext().executeUpdate(updateSql);
        
        GenCtgAgdAttrGroupDynNodeTable.delByAttrGroupIdVerId(
            austinContext, 
            attrGroupId, 
            llim, 
            999999999);
        
        updateSql = "update agd set " +
        "agd_next_version_id = " + (llim-1) +
        " where " +
        "agd_attr_group_id = " + attrGroupId +
        " and agd_next_version_id = " + 999999999;
        
        austinContext.getDBContext().executeUpdate(updateSql);
        
        austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
    }
	
	
	/**
	 * Adds the selected attributes from the given AttributeSelection to the 
	 * Attribute Group specified.
	 * 
	 * @param austinContext AustinContext to use for retrieval/modification
	 * @param attrGroupId Id of the Attribute Group to modify
	 * @param aSel AttributeSelection representing the selected items
	 * @return Spec and Node Id of the first item added (in spec, order by name) 
	 * @throws Exception
	 */
	public static int[] add(AustinContext austinContext, int attrGroupId, AttributeSelection aSel) 
		throws Exception
	{
		int firstNodeId = -1, firstSpecId = -1;
        
        // The AttributeSelection can itself return the query appropriate
        // for the exclusion list we have just loaded.
        String selectColIds = "spc_id, nod_id, upper(spc_name), noh_order";
        String fullNodeQs = aSel.getNodesQueryStr("spc_id, nod_id, spc_name, noh_order", false);
        String fixedFullNodeQs = SQLConstJava.attrGroupAddNoDupsQuery(
                                selectColIds, fullNodeQs, attrGroupId);
        
        // modify the query to figure out the first node.
        IDBContext dbCont = austinContext.getDBContext();
        IQuery query = 
            dbCont.newQuery(fixedFullNodeQs);
        
        // Only the first row is fetched, so the ordered query costs a single row.
        String[][] idBuf = 
            (String[][])query.getOrderByQuery(
                    new int[] { 2, 3 },
                    true).getRangeQuery(0, 1).execute(String2DProcessor.inst());
        if (idBuf != null && idBuf.length > 0)
        // ok. only first id needs to be understood for future
        {
            firstSpecId = Integer.parseInt(idBuf[0][0]);
            firstNodeId = Integer.parseInt(idBuf[0][1]);
        }  
        
		int companyId = austinContext.getCompanyId();
		int version = austinContext.getCatalogMgr().getCurrentVersion();

        String leafChoice = AGN_INCLUDED_LEAF;
        // A select list of constants plus spc_id and nod_id, so the insert below writes leaf rows
        // that are open from the current version to 999999999.
        selectColIds = attrGroupId + ", " + companyId + ", spc_id, nod_id, '" + 
                       leafChoice + "', " + version + ", " + 
                       999999999;
        fullNodeQs = aSel.getNodesQueryStr(
                        "spc_id, nod_id", false);
        
        // attrGroupAddNoDupsQuery is applied so nodes already in the group are not inserted again.
        fixedFullNodeQs = SQLConstJava.attrGroupAddNoDupsQuery(
                selectColIds, fullNodeQs, attrGroupId);

        String sql = 
			" insert into tctg_agn_attr_group_node (" +
            fixedFullNodeQs + ") ";
		
        dbCont.executeUpdate(sql);
        
        // update all the included.none rows.
        populateAgn(austinContext, attrGroupId, version);
        austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
		
        // Returns {-1, -1} when the selection matched no new node.
        return new int[] {firstSpecId,firstNodeId};
	}
	
    /**
     * Adds the child nodes of the given node to the attribute group.
     * 
     * @param austinContext
     * @param attrGroupId
     * @param specId
     * @param nodeId
     * @param versionId
     * @throws AustinException
     */
    private static void addChildNodes(AustinContext austinContext,
			                          int attrGroupId,
                                      int specId,
				                      int nodeId,
				                      int versionId)
        throws AustinException
    {
		String perfStr = "AttrGroup::addChildNodes";
		austinContext.getPerfLog().beginIteration(perfStr);

        IDBContext dbCont = austinContext.getDBContext();
        String query = 
            SQLConstJava.attrGroupAddChildNodesSql(
                    attrGroupId, 
				    austinContext.getCompanyId(), 
				    specId, versionId, 999999999, nodeId);
        
		dbCont.executeUpdate(query);	
		
		austinContext.getPerfLog().endIteration(perfStr);
    }
    
    /**
     * Deletes the child nodes of the given node from the attribute group.
     * 
     * @param austinContext
     * @param attrGroupId
     * @param specId
     * @param nodeId
     * @param versionId
     * @throws AustinException
     */
    private static void deleteChildNodes(AustinContext austinContext,
            int attrGroupId,
            int specId,
            int nodeId,
            int versionId)
    throws AustinException
    {
        String perfStr = "AttrGroup::deleteChildNodes";
        austinContext.getPerfLog().beginIteration(perfStr);
        
        SQLConstJava.attrGroupDeleteChildNodes(
                austinContext, attrGroupId, 
                austinContext.getCompanyId(), specId,
                versionId, 999999999, nodeId);
        
        austinContext.getPerfLog().endIteration(perfStr);
    }
    
    
    /**
     * Adds the parent nodes of the given node to the attribute group.
     * 
     * @param austinContext
     * @param attrGroupId
     * @param specId
     * @param nodeId
     * @param versionId
     * @throws AustinException
     */
    private static void addParentNodes(AustinContext austinContext,
            int attrGroupId,
            int specId,
            int nodeId,
            int versionId)
    throws AustinException
    {
        String perfStr = "AttrGroup::addParentNodes";
        austinContext.getPerfLog().beginIteration(perfStr);
        
        IDBContext dbCont = austinContext.getDBContext();
        String query = 
            SQLConstJava.attrGroupAddParentNodesSql(
                    	attrGroupId, austinContext.getCompanyId(), 
                        specId, nodeId, versionId, 999999999);
                
        dbCont.executeUpdate(query);	
        
        austinContext.getPerfLog().endIteration(perfStr);
    }
	
	
	
	/**
	 * This will add a spec/node combination to the given attribute group along with all of its ancestor nodes.
	 * @param austinContext
	 * @param attrGroupId
	 * @param specNodeId
	 * @param doCleanup
	 * @throws AustinException
	 */
	public static void add(AustinContext austinContext, int attrGroupId, SpecNodeId specNodeId, boolean doCleanup)
	throws AustinException
	{
		int companyId = austinContext.getCompanyId();
		int version = austinContext.getCatalogMgr().getCurrentVersion();

		int specId = specNodeId.getSpecId();
		int nodeId = specNodeId.getNodeId();
        
        // The leaf insert and its ancestor inserts share one try block, so a duplicate insert also
        // skips addParentNodes for that node.
        try {
        	// create the new child and insert
        	GenCtgAgnAttrGroupNode agn = new GenCtgAgnAttrGroupNode(attrGroupId, companyId, specId, nodeId, 
        															AGN_INCLUDED_LEAF.charAt(0), version, 
        															999999999);
            GenCtgAgnAttrGroupNodeTable.insert(austinContext, agn);
            
    		addParentNodes(austinContext, 
                               	attrGroupId, specId, nodeId, version);
        }
        // It is ok if it is already present.
        catch (AustinException e) {
            // Every AustinException is logged as an already-present node, whatever its real cause.
            logger.error("AttrGroup::add() <<Insert Failed>> NodeId:[" + nodeId + "]" + 
            			 " SpecId:[" + specId + "]" +
            			 " already exists in AttrGroupId:[" + attrGroupId + "]");
        }
        
        // Batch callers pass false and clear the cache once at the end.
        if (doCleanup) {
			austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
		}
	}


	public static void addAll(AustinContext ac, int attrGroupId, List itemList)
		throws AustinException
	{
		if (null!=itemList && itemList.size()>0)
        {
			for(Iterator it=itemList.iterator();it.hasNext();)
            {
				Object o = it.next();
                if (null!=o)
                {
					SpecNodeId specNodeId=null;
					// An item that is neither an INode nor a SpecNodeId is skipped without any
					// message.
					if(o instanceof INode)
					{
						specNodeId = new SpecNodeId((INode)o);
					}
					if(o instanceof SpecNodeId)
					{
						specNodeId = (SpecNodeId)o;
					}
					if(null!=specNodeId) 
					{
                        // don't do cleanup
						add(ac, attrGroupId, specNodeId,false);
					}
                }    
            }
        }
		
		ac.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
	}
    
	
	/**
     * Removes the selected attributes of the given AttributeSelection from
     * the attribute group.
     * 
	 * @param ac AustinContext to use for modifying attribute group
	 * @param attrGroupId
	 * @param aSel
	 * @throws Exception
	 */
	public static void remove(AustinContext ac, int attrGroupId, AttributeSelection aSel) 
		throws Exception
	{
        if (aSel.isAllSpecs()) {
            removeAll(ac, attrGroupId);
		} else {
            int llim = ac.getCatalogMgr().getCurrentVersion();
	        SQLConstJava.deleteAgnAttrGroupName(
                ac, 
	            attrGroupId, 
				aSel.getNodesQueryStr("spc_id, nod_id"),
	            llim, 999999999);
	        ac.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
		}
	}
	

	/**
	 * This will remove a spec/node combination from an attribute group. Note that it will not check for any
	 * parents that the node may have and remove those too. That is to be done by the caller.
	 * @param austinContext
	 * @param attrGroupId
	 * @param specNodeId
	 * @param cleanCache
	 * @throws AustinException
	 */
	public static void remove(AustinContext austinContext, int attrGroupId, SpecNodeId specNodeId, boolean cleanCache)
		throws AustinException
	{	
		int specId = specNodeId.getSpecId();
		int nodeId = specNodeId.getNodeId();
        
        versionDeleteFromAgn(austinContext, attrGroupId, specId, nodeId);
        versionDeleteFromAgd(austinContext, attrGroupId, specId, nodeId);
        
        if (cleanCache) {
            austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
        }
	}	
	
	/**
	 * @param austinContext
	 * @param attrGroupId
	 * @param itemList
	 * @throws AustinException
	 */
	public static void removeAll(AustinContext austinContext, int attrGroupId, Set itemList)
		throws AustinException
	{	
		// Unlike addAll, an empty or null set returns without clearing the cache.
		if (null!=itemList && itemList.size()>0)
		{
			for(Iterator it=itemList.iterator();it.hasNext();)
			{	
				Object o = it.next();
				
				if(null!=o)
				{
					SpecNodeId specNodeId=null;
					
					if(o instanceof INode)
					{
						specNodeId = new SpecNodeId((INode)o);
					}
					if(o instanceof SpecNodeId)
					{
						specNodeId = (SpecNodeId)o;
					}
					if(null!=specNodeId)
					{
                        // don't do cleanup
                        remove(austinContext, attrGroupId, specNodeId,false);						
					}
				}
			}
			austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
		}
	}
	
	/**
	 * This will remove all elements from an attribute group
	 * @param austinContext
	 * @param agId
	 * @throws AustinException
	 */
	public static void clear(AustinContext austinContext, int agId)
		throws AustinException
	{
		// Removes only what is current at the latest version, as read through the cache path.
		AttrGroup.removeAll(austinContext,
							agId, getSpecNodeIdSet(austinContext, agId, 999999999));
	}
    
    /**
     * This will remove a spec/node from all attribute groups.
     * @param ac
     * @param specNodeId
     */
    public static void removeAttributeFromAllAttrGroups(AustinContext ac, SpecNodeId specNodeId)
    throws AustinException
    {
        // Dynamic rows are deleted in every company attribute group and at every version, before
        // the agn lookup.
        String sql = "\n DELETE FROM tctg_agd_attr_group_dyn_node \n       WHERE agd_spec_id = " + specNodeId.getSpecId() + "\n" + 
        			 "         AND agd_node_id = " + specNodeId.getNodeId() + "\n" +
        			 "         AND agd_company_id = " + ac.getCompanyId();
        ac.getDBContext().executeUpdate(sql);
        
        int specId = specNodeId.getSpecId();
        int nodeId = specNodeId.getNodeId();
        
        // Get the attribute group ids for the spec node id
        int[] attrGroupIds = AttrGroup.
            getAttributeGroupIdsForSpecNode(ac, specId, nodeId);
        
        if (attrGroupIds != null && attrGroupIds.length > 0) {
            // Child rows come out for each group first; the agn rows of the node itself go in a
            // single delete afterwards.
            for (int idx=0; idx<attrGroupIds.length; idx++) {
                int curAttrGroupId = attrGroupIds[idx];
                
                // delete children
                deleteChildNodes(ac, curAttrGroupId, specId, nodeId, 999999999);
            } 
            
            // Runs only when some group holds the node; if none does, no agn rows are deleted.
            sql = "\n DELETE FROM tctg_agn_attr_group_node \n       WHERE agn_spec_id = " + specId + "\n" + 
            "         AND agn_node_id = " + nodeId + "\n" +
            "         AND agn_company_id = " + ac.getCompanyId();
            ac.getDBContext().executeUpdate(sql);
        }
        
    }
    
    /**
     * Adds the specs selected in the given AttributeSelection to the
     * attribute group as dynamic specs.
     * 
     * @param austinContext
     * @param attrGroupId
     * @param aSel
     * @return the first spec id added, or -1 if there is none
     * @throws AustinException
     */
    public static int addDynamicSpecs(AustinContext austinContext, 
            int attrGroupId, AttributeSelection aSel) 
        throws AustinException
    {
        int firstSpecId = -1;
        
        IQuery query = 
            austinContext.getDBContext().newQuery(
                    aSel.getSpecsQueryStr());

		String[][] specs = (String[][])query.execute(String2DProcessor.inst());
        if (specs!=null && specs.length>0) {
            List specIds = new ArrayList(specs.length);
            
            for (int idx=0; idx<specs.length; idx++) {
                // The spec id is read from the second column of the spec query.
                Integer specId = new Integer(specs[idx][1]);
                specIds.add(specId);
                
                // firstSpecId keeps the first row's id and stays -1 when nothing matched.
                if (firstSpecId==-1) {
                    firstSpecId = specId.intValue();
                }
            }
            
            addDynamicSpecs(austinContext, attrGroupId, specIds);
            austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
        }
        
        return firstSpecId;
    }
    
    /**
     * Add multiple dynamic spec ids to an attribute group
     * 
     * @param austinContext
     * @param attrGroupId
     * @param specIds
     * @throws AustinException
     */
    public static void addDynamicSpecs(AustinContext austinContext, int attrGroupId, List specIds) 
        throws AustinException
    {
        for (Iterator it=specIds.iterator(); it.hasNext(); ) {
            Integer curSpecId = (Integer)it.next();
            addDynamicSpec(
                austinContext, 
                attrGroupId, 
                curSpecId.intValue(), 
                false);
        }
    }
    
    /**
     * Adds a dynamic spec to an attribute group.
     * 
     * @param austinContext
     * @param attrGroupId
     * @param specId
     * @param doCleanup
     * @throws AustinException
     */
    public static void addDynamicSpec(AustinContext austinContext, 
                                      int attrGroupId, 
                                      int specId,
                                      boolean doCleanup) 
        throws AustinException
    {
        int companyId = austinContext.getCompanyId();
        int version = austinContext.getCatalogMgr().getCurrentVersion();
        
        // Get the root node id
        int rootNodeId = 
            getRootNodeIdForSpec(austinContext, specId, version);
        
        // Insert spec/node combo
        // Check to see if it already there
        GenCtgAgdAttrGroupDynNode genAgdAgain =
            GenCtgAgdAttrGroupDynNodeTable.
                getByAttrGroupSpecNodeVersion(
                    austinContext, attrGroupId, specId, rootNodeId, version, 
                    999999999);
        
        // A dynamic row already current for this version and root node makes the call a no-op, so
        // repeated adds are harmless.
        if (genAgdAgain!=null) {
            // it is already there. leave.
            return;
        }
        
        // Clears or closes earlier rows for this spec before inserting, so only one open set stays
        // per spec.
        deleteDynamicSpec(austinContext, attrGroupId, specId, version);
        
        GenCtgAgdAttrGroupDynNode genAgd = 
            new GenCtgAgdAttrGroupDynNode(
                attrGroupId, companyId, specId, rootNodeId, 
                version, 999999999);
        
        GenCtgAgdAttrGroupDynNodeTable.insert(austinContext, genAgd);
        
        // Also add the root node record to the agn table.
        GenCtgAgnAttrGroupNode agn = new GenCtgAgnAttrGroupNode(attrGroupId, companyId, 
                                                                specId, rootNodeId, 
                                                                AGN_INCLUDED_ROOT.charAt(0), 
                                                                version, 999999999);
        
        GenCtgAgnAttrGroupNodeTable.insert(austinContext, agn);
        
        // The root row is written first, then its children are expanded from the current version.
        addChildNodes(austinContext, attrGroupId, specId, rootNodeId, version);
        
        if (doCleanup) {
            austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
        }
    }
    
    /**
     * 
     * @param austinContext
     * @param specId
     * @param versionId
     * @return
     * @throws AustinException
     */
    private static int getRootNodeIdForSpec(AustinContext austinContext,
											int specId,
											int versionId)
        throws AustinException
    {
        int rootNodeId;
        
        int companyId = austinContext.getCompanyId();
        
        // Now get the root node id given the spec and the version
        int[] params = new int[] { companyId, specId, versionId, versionId };
        String[] stringVals = new String[] { NodeTypeEnum.ROOTNODE_ENUM.db };
        IQuery query = austinContext.getDBContext().newQuery(
                QueryXML.GET_ROOTNODE_ID_FOR_SPEC_ID, params, stringVals);
        query.setErrMsg("Failed to get root node id for spec");
        
        int rootNodeIds[] = (int[])query.execute(Int1DProcessor.inst());
        
        // Exactly one root node must exist; none or several both throw.
        if (rootNodeIds != null && rootNodeIds.length == 1) {
            rootNodeId = rootNodeIds[0];
        } else {
            // Else, we have a problem. Dynamic spec has no 
            // root node.
            throw new AustinException(
                    "Root node not found for spec: " + specId);
        }
        
        return rootNodeId;
    }
    
    /**
     * The method replaces all attr group node records for a given
     * spec within an attribute group with included.none records for
     * all nodes of the spec.
     * 
     * @param ac
     * @param attrGroupId
     * @param specId
     * @param versionId
     * @throws AustinException
     */
    public static void updateAttrGroupForDynamicSpec(AustinContext ac,
                                                     int attrGroupId,
														int specId,
														int versionId)
		throws AustinException
    {
    	int companyId = ac.getCompanyId();
    	
    	// Wipe out the existing attr group records
    	GenCtgAgnAttrGroupNodeTable.delByAttrGroupSpecId(
    		ac, 
			attrGroupId, 
			specId, 
			999999999);    		    	
    	String colValues = 
    		attrGroupId + ", " + 
    		companyId + ", " + 
    		specId + ", " +
    		" nod_id " + ", " +
    		" 'N' " + ", " +
    		versionId + ", " + 
    		999999999;
    	
    	String sql = "\n INSERT INTO tctg_agn_attr_group_node \n" +
    				 "      SELECT " + colValues + "\n" +
    				 "        FROM tctg_nod_node " + "\n" + 
    				 "       WHERE nod_company_id = " + companyId + "\n" +
    				 "         AND nod_spec_id = " + specId + "\n" + 
    				 "         AND nod_version_id <= " + 999999999 + "\n" +
    				 "         AND nod_next_version_id >= " + 999999999;
		
		ac.getDBContext().executeUpdate(sql);    		
    }
    
   
    /**
     * Use cautiously. The caller needs to make sure that the records
     * are deleted in the calling transaction.
     * 
     * @param austinContext 
     * @param attrGroupId 
     * @param specId 
     * @throws AustinException 
     */
    public static void removeDynamicSpec(AustinContext austinContext, 
                                         int attrGroupId, 
                                         int specId) 
        throws AustinException
    {
        int versionId = austinContext.getCatalogMgr().getCurrentVersion();
        // The root node is looked up at the current version before the agd row is removed
        // versionally; agn rows of the spec are then deleted outright.
        versionDeleteFromAgd(
            austinContext, attrGroupId, specId, 
            getRootNodeIdForSpec(
                austinContext, specId, versionId));
        // remove it from agn table
        GenCtgAgnAttrGroupNodeTable.delByAttrGroupSpecId(
            austinContext, attrGroupId, specId, 999999999);
        
        austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
    }
    

    /**
     * Use cautiously. These simply deletes records in
     * attr group tables
     * @param ac
     * @param attrGroupId
     * @param specId
     * @param nodeId
     * @throws AustinException
     */
    public static void deleteDynamicGroupingNode(AustinContext ac, int attrGroupId, int specId, int nodeId)
        throws AustinException
    {
        int currentVersionId = ac.getCatalogMgr().getCurrentVersion();
        
        // AGN first
        GenCtgAgnAttrGroupNodeTable.delByAttrGroupSpecNodeId(ac, attrGroupId, 
                specId, nodeId, currentVersionId, 999999999);
        
        SQLConstJava.
            attrGroupDeleteDynamicGroupingNodeSql(ac, attrGroupId, 
                ac.getCompanyId(), specId, nodeId, currentVersionId, 999999999);
        
        // AGD Now
        
        GenCtgAgdAttrGroupDynNodeTable.delByAttrGroupSpecNodeId(
            ac, attrGroupId, specId, nodeId, currentVersionId, 
            999999999);
    }
    
    /**
     * This method deletes all records from AGN and AGD tables
     * associated with the specId passed in.
     * 
     * Use 'cautiously'. The caller needs to make sure that
     * the records are deleted in the same transaction as
     * the static spec.
     * 
     * @param ac
     * @param attrGroupId
     * @param specId
     * @param version
     * @throws AustinException
     */
    private static void deleteDynamicSpec(AustinContext ac, 
                                          int attrGroupId, 
                                          int specId,
                                          int version) 
        throws AustinException
    {
        // delete from the AGN table.
        String sql = "delete from agn where " + 
                     "agn_attr_group_id = " + attrGroupId + " and " +
                     "agn_spec_id = " + specId + " and " +
                     "agn_next_version_id = " + 999999999 +
                     " and agn_version_id = " + version;
                     
        ac.getDBContext().executeUpdate(sql);
        
        // close the agn record
        sql = "update agn set " +
              "agn_next_version_id = " + (version-1) + " where " +
              "agn_attr_group_id = " + attrGroupId + " and " +
              "agn_spec_id = " + specId + " and " +
              "agn_next_version_id = " + 999999999; 
        
        ac.getDBContext().executeUpdate(sql);
        // delete the agd record
        sql = "delete from agd where " + 
              "agd_attr_group_id = " + attrGroupId + " and " +
              "agd_spec_id = " + specId + " and " +
              "agd_next_version_id = " + 999999999 + 
              " and agd_version_id = " + version;
        ac.getDBContext().executeUpdate(sql);
        
        // close the agd record
        sql = "update agd set " + 
              "agd_next_version_id = " + (version-1) + " where " + 
              "agd_attr_group_id = " + attrGroupId + " and " + 
              "agd_spec_id = " + specId + " and " + 
              "agd_next_version_id = " + 999999999;
        
        ac.getDBContext().executeUpdate(sql);
    }
    
    /**
     * Adds a dynamic grouping node to an attribute group.
     * 
     * @param austinContext
     * @param attrGroupId
     * @param groupingSpecId
     * @param groupingNodeId
     * @param doCleanup
     * @throws AustinException
     */
    public static void addDynamicGroupingNode(AustinContext austinContext, 
                                              int attrGroupId, 
                                              int groupingSpecId, 
                                              int groupingNodeId,
                                              boolean doCleanup) 
        throws AustinException
    {
        int companyId = austinContext.getCompanyId();
        int version = austinContext.getCatalogMgr().getCurrentVersion();
        
        // 1) check if the node itself exists....
        // Insert grouping node combo
        // Check to see if it already there
        GenCtgAgdAttrGroupDynNode genAgdAgain =
            GenCtgAgdAttrGroupDynNodeTable.
                getByAttrGroupSpecNodeVersion(
                    austinContext, attrGroupId, 
                    groupingSpecId, groupingNodeId, version, 
                    999999999);
        
        // A grouping node that is already present, or whose spec root is already dynamic, needs no
        // further row.
        if (genAgdAgain!=null) { // no need to re-insert
            return;
        }        
        
        // 2) check if the root node for the spec is already there
        genAgdAgain =
            GenCtgAgdAttrGroupDynNodeTable.
            	getByAttrGroupSpecNodeVersion(
                    austinContext, 
                    attrGroupId, 
                    groupingSpecId, 
                    austinContext.getCatalogMgr().getSpecById(groupingSpecId).getRootNode().getId(), 
                    version, 999999999);
        
        if (genAgdAgain!=null) {
            return; // it is already present
        }

        deleteDynamicGroupingNode(
            austinContext, attrGroupId, groupingSpecId, groupingNodeId);
        
        GenCtgAgdAttrGroupDynNode genAgd = 
            new GenCtgAgdAttrGroupDynNode(
                        attrGroupId, companyId, 
                        groupingSpecId, groupingNodeId, 
                        version, 999999999);
        
        GenCtgAgdAttrGroupDynNodeTable.insert(austinContext, genAgd);
        
        // Also add the grouping node record to the agn table.
        GenCtgAgnAttrGroupNode agn = 
            new GenCtgAgnAttrGroupNode(attrGroupId, companyId, 
                                       groupingSpecId, groupingNodeId, 
                                       AGN_INCLUDED_GROUPING.charAt(0), 
                                       version, 999999999);
        
        GenCtgAgnAttrGroupNodeTable.insert(austinContext, agn);
        // add children nodes
        addChildNodes(austinContext, attrGroupId, groupingSpecId, groupingNodeId, version);
        // Ancestors are added as well, so the grouping node stays reachable from its root.
        addParentNodes(austinContext, attrGroupId, groupingSpecId, groupingNodeId, version);
        
        if (doCleanup) {
            austinContext.getCtgViewMgr().cleanCacheForAttrGroup(attrGroupId);
        }
    }
    
    /**
     * This will delete an attribute group from the database based on the given attribute group id,
     * together with its locale, agd and agn records.
     * @param austinContext
     * @param attrGroupId
     * @return true for successfully deleted records. False, if records could not be deleted as
	 * one or more views point to the attribute group or a cap uses the attribute group
	 *  or one or more inheritance rules point to the attribute group.
     * @throws AustinException
     */
    public static boolean delete(AustinContext austinContext, int attrGroupId)
        throws AustinException
    {    	
    	int companyId = austinContext.getCompanyId();
        int[] attrGroupIds = null;
        int[] params = null;

        params = new int[] { companyId, attrGroupId };
        IQuery iquery = 
        	austinContext.getDBContext().newQuery(
        		QueryXML.GET_VIEWS_USING_ATTR_GROUP, params, null);
        iquery.setErrMsg("Failed to get views for attr group: " + attrGroupId);
        attrGroupIds = (int[])iquery.execute(Int1DProcessor.inst());
        // Deletion is refused while any view, cap or inheritance rule refers to the group; false
        // is returned and nothing is changed.
        if (attrGroupIds != null && attrGroupIds.length > 0) {
        	// We do NOT delete it.
            return false;
        }
       
        iquery = 
            austinContext.getDBContext().newQuery(
            QueryXML.GET_CAPS_USING_ATTR_GROUP, params, null);
            
        iquery.setErrMsg("Failed to get caps for attr group: " + attrGroupId);
        attrGroupIds = (int[])iquery.execute(Int1DProcessor.inst());     
        if (attrGroupIds != null && attrGroupIds.length > 0)
        {
            return false;
        }
        
        // Inheritance rules are checked only at the latest version (999999999 for both bounds).
        params = new int[] { companyId, attrGroupId,
                             999999999, 999999999 };
        iquery = 
            austinContext.getDBContext().newQuery(
                QueryXML.GET_INHERITANCE_RULES_USING_ATTR_GROUP, params, null);
        iquery.setErrMsg("Failed to get inheritance rules for attr group: " + attrGroupId);
        attrGroupIds = (int[])iquery.execute(Int1DProcessor.inst());
        if (attrGroupIds != null && attrGroupIds.length > 0) {
            return false;
        }

        // delete all supported locales
        GenCtgAglAttrGroupLocaleTable.delByAttrGroupId(
            austinContext, attrGroupId);
        
        // delete all dynamic specs
        GenCtgAgdAttrGroupDynNodeTable.delByAttrGroupId(austinContext, 
                                                        attrGroupId);
        
        // delete agn records
        GenCtgAgnAttrGroupNodeTable.delByAttrGroupId(austinContext, attrGroupId);
        
        // Then delete the top level attr group element
        GenCtgAtgAttrGroupTable.delById(austinContext, attrGroupId);
        
        return true;
    }
    
    /**
     * This will get the set of attribute group ids for a given spec.
     * @param austinContext
     * @param specId
     * @return
     * @throws AustinException
     */
    public static int[] getAttributeGroupIdsForSpec(AustinContext austinContext, int specId)
        throws AustinException
    {
        int[] attrGroupIds = null;
        
        
        int[] params = new int[] { austinContext.getCompanyId(), specId };
        IQuery iquery = 
            austinContext.getDBContext().newQuery(QueryXML.GET_ATTR_GROUP_IDS_FOR_SPEC, params, null);
        iquery.setErrMsg("Failed to get attr group ids for spec");
        
        attrGroupIds = (int[])iquery.execute(Int1DProcessor.inst());
        
        return attrGroupIds;
    }
    
    /**
     * This will get the set of attribute group ids for a given spec and node.
     * @param austinContext
     * @param specId
     * @param nodeId
     * @return
     * @throws AustinException
     */
    public static int[] getAttributeGroupIdsForSpecNode(AustinContext austinContext, 
    													int specId, 
    													int nodeId)
        throws AustinException
    {
        int[] attrGroupIds = null;
        
        int[] params = new int[] { austinContext.getCompanyId(), specId, nodeId };
        IQuery iquery = 
            austinContext.getDBContext().newQuery(QueryXML.GET_ATTR_GROUP_IDS_FOR_SPEC_NODE, params, null);
        iquery.setErrMsg("Failed to get attr group ids for spec node");
        
        attrGroupIds = (int[])iquery.execute(Int1DProcessor.inst());
        
        return attrGroupIds;
    }

    /**
     * For a spec, get the corresponding attribute group ids.
     * @param austinContext
     * @param specId
     * @return attr group ids corresponding to the spec
     */
    public static int[] getAttributeGroupIdsForDynamicSpec(AustinContext austinContext, int specId)
        throws AustinException
    {
        int attrGroupIds[] = null;
        
        // Resolved at the latest version, so a spec with no current root node throws.
        int rootNodeId = 
            getRootNodeIdForSpec(austinContext, 
                                 specId, 
                                 999999999);
        
        attrGroupIds = 
            getAttributeGroupIdsForDynamicSpecNode(
                    austinContext, specId, rootNodeId);
        
        return attrGroupIds;    
    }
    
    /**
     * This will get the set of attribute group ids for a given dynamic spec and node.
     * @param austinContext
     * @param specId
     * @param nodeId
     * @return
     * @throws AustinException
     */
    public static int[] getAttributeGroupIdsForDynamicSpecNode(AustinContext austinContext, 
                                                               int specId, 
                                                               int nodeId)
        throws AustinException
    {
        int[] attrGroupIds = null;
        
        int[] params = new int[] { austinContext.getCompanyId(), specId, nodeId };
        IQuery iquery = 
            austinContext.getDBContext().newQuery(QueryXML.GET_ATTR_GROUP_IDS_FOR_DYNAMIC_SPEC_NODE, params, null);
        iquery.setErrMsg("Failed to get attr group ids for dynamic spec node");
        
        attrGroupIds = (int[])iquery.execute(Int1DProcessor.inst());
        
        return attrGroupIds;
    }
    
    /**
     * Update all the attribute groups for a given versioned dynamic spec
     * 
     * @param ac
     * @param specId
     * @param currentVersionId
     * @throws AustinException
     */
    public static void updateAllAttrGroupsForDynamicSpecNodes(AustinContext ac, int specId, int currentVersionId)
        throws AustinException
    {
        // All dynamic nodes of this spec
        GenCtgAgdAttrGroupDynNode[] attrGroupDynNodes = 
            GenCtgAgdAttrGroupDynNodeTable.getBySpecVersion(ac, specId, 
                                                            currentVersionId, 
                                                            currentVersionId);
        if (attrGroupDynNodes != null && attrGroupDynNodes.length > 0) {

            for (int idx=0; idx<attrGroupDynNodes.length; idx++) {
                // delete children for all dynamic specs for the 
                // attr group
                deleteChildNodes(ac, 
                            attrGroupDynNodes[idx].getAttrGroupId(),
                            attrGroupDynNodes[idx].getSpecId(), 
                            attrGroupDynNodes[idx].getNodeId(),
                            currentVersionId);
                
                // add children for all dynamic specs/nodes for version
                addChildNodes(
                        ac, 
                        attrGroupDynNodes[idx].getAttrGroupId(),
                        attrGroupDynNodes[idx].getSpecId(), 
                        attrGroupDynNodes[idx].getNodeId(),
                        currentVersionId);
            }
        }
    }
    
    /**
     * Updates all attribute groups that include the given spec
     * as a dynamic spec.
     * 
     * @param austinContext
     * @param specId
     * @param currentVersion
     * @throws AustinException
     */
    public static void updateAllAttrGroupsForDynamicSpec(AustinContext austinContext,
            												 int specId,
            												 int currentVersion)
        throws AustinException
    {
        int attrGroupIds[] = null;
        
        attrGroupIds = 
            getAttributeGroupIdsForDynamicSpec(austinContext, specId);
        
        if (attrGroupIds != null && attrGroupIds.length > 0) {
            for (int idx=0; idx<attrGroupIds.length; idx++) {
                int curAttrGroupId = attrGroupIds[idx];

                updateAttrGroupForDynamicSpec(
                        austinContext, 
                        curAttrGroupId, 
                        specId, 
                        currentVersion);
            }
        }
    }
    
    /**
     * Returns a set of spec ids corresponding to the dynamic specs
     * associated with the given attribute group id.
     * 
     * @param austinContext
     * @param attrGroupId
     * @param versionId
     * @return
     * @throws AustinException
     */
    public static int[] getDynamicSpecIdsForVersion(AustinContext austinContext, int attrGroupId, int versionId)
        throws AustinException
    {
        int dynamicSpecIds[] = null;
        
        int[] params = new int[] { attrGroupId, versionId, 
        						   versionId, austinContext.getCompanyId() };
        
        IQuery iquery = 
            austinContext.getDBContext().newQuery(
                QueryXML.GET_DYNAMIC_SPEC_IDS_FOR_ATTR_GROUP, params, null);
        
        iquery.setErrMsg("Failed to get dynamic spec ids for attr group: " + 
                		 attrGroupId);
        
        dynamicSpecIds = (int[])iquery.execute(Int1DProcessor.inst());
        
        return dynamicSpecIds;
    }
    
    /**
     * This will get all of the spec node ids that have an association in a given attribute group
     * @param austinContext
     * @param attrGroupId
     * @param versionId
     * @return a Collection of SpecNodeId objects
     * @throws AustinException
     */
    public static Collection getIncludedSpecNodeIds(AustinContext austinContext, 
    												int attrGroupId,
    												int versionId)
    	throws AustinException
    {
        int[] params = new int[] { attrGroupId, versionId, 
        						   versionId, austinContext.getCompanyId() };
        
        IQuery iquery = 
            austinContext.getDBContext().newQuery(
                QueryXML.GET_INCLUDED_SPEC_NODE_IDS_FOR_ATTR_GROUP, params, null);
        
        iquery.setErrMsg("Failed to get included spec node ids for attr group: " + 
                attrGroupId);

        int specNodeIds[][] = (int[][])iquery.execute(Int2DProcessor.inst());
        
        Collection specNodeIdList = new ArrayList();
        // An empty list is returned when there are no rows, never null.
        if ((specNodeIds != null) && (specNodeIds.length > 0))
        {
        	for (int idx=0; idx<specNodeIds.length; idx++)
        	{
        		specNodeIdList.add(new SpecNodeId(specNodeIds[idx][0], specNodeIds[idx][1]));
        	}
        	
        	return specNodeIdList;
        }
        else
        {
        	return specNodeIdList;
        }
    }
    
    /**
     * This will test functionality of the class
     * @param args
     */
	public static void main(String[] args)
	{
		AustinContext austinContext = null;

		try
		{
			austinContext =
				AustinContext.getInitializedContext("democompany", "Admin");
		}
		catch (Exception main_e)
		{
			System.out.println("getInitializedContext failed: " + main_e);
			
			System.exit(0);
		}
		
		HashMap parameterMap = TestUtils.parseInputParameters(args);

		try
		{
            String agName = (String)parameterMap.get("name");
			
			// Needs name and company_id parameters; parseInt throws if company_id is missing.
			int companyId = Integer.parseInt((String)parameterMap.get("company_id"));
			austinContext.getSecurityContext().setEffCmpId(companyId);
			IAttrGroup ag = AttrGroup.getByName(austinContext, agName);
			System.out.println("ag:[" + ag + "]");
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

		System.exit(0);
	}

}
