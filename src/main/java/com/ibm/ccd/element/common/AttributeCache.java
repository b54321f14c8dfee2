package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.DelimitedStringTools;
import common.util.LocaleUtils;
import common.util.StringUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Caches attribute groups by id with their spec/node id sets, and keeps reverse maps from
 * attribute id to group ids and from spec ids; an optional nested cache acts as a filter that most
 * getters delegate to.
 */
public class AttributeCache { 

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    //groups per attribute group id
    HashMap m_hmAttributeGroups = null;
    HashMap m_hmAttrGroupSpecNodeIdCache = null;
    //string representation of ids
    String m_strAttributeGroupIds = null;
    //spec ids of the cached attributes
    Set   m_sSpecIds = null;
    //attribute group ids per attribute id
    HashMap m_hmAttributeIdToAttrGroupIds = null;
    //string representation of attribute ids
    String m_strAttributeIds = null;

    //if filter exists
    AttributeCache m_filter = null;

    public AttributeCache()
    {
        m_hmAttributeGroups = new HashMap();
        m_sSpecIds = new HashSet();
        m_hmAttributeIdToAttrGroupIds = new HashMap();
        m_hmAttrGroupSpecNodeIdCache = new HashMap();
    }

    /**
     * Records each spec/node id under the group's id: attribute id maps to the set of group ids,
     * and the spec id joins the spec set. A null set is ignored, and null entries are skipped. Ids
     * are stored as strings, so lookups must build keys the same way ("" + id).
     */
    private void populateStructures(IAttrGroup attrGroup, Set specNodeIdSet) 
    { 
        if(specNodeIdSet == null) return; 
        String attrGroupId = "" + attrGroup.getId(); 
        Iterator iterator = specNodeIdSet.iterator(); 

        while(iterator.hasNext()) 
        { 
        	SpecNodeId specNodeId = (SpecNodeId)iterator.next();
        	if (null != specNodeId) {
	        	String specId = "" + specNodeId.getSpecId();
	            String attrId = "" + specNodeId.getNodeId();
	            Set groupIds = (Set)m_hmAttributeIdToAttrGroupIds.get(attrId);
	            if(null == groupIds)
	            {
	                groupIds = new HashSet();
	                m_hmAttributeIdToAttrGroupIds.put(attrId, groupIds);
	            }
	            groupIds.add(attrGroupId);
	            m_sSpecIds.add(specId);
        	} 
        }
    }

    /**
     * Adds a group only once; a group id already cached returns without recomputing its attribute
     * set, even when the publish state or filter flag differs.
     */
    public void addAttributeGroupToCache(AustinContext ctx, IAttrGroup attrGroup, int intSpecPublishState, boolean bFilterIrrelevant)
    	throws AustinException
    {
        if(null == attrGroup) return;
        String attributeGroupId = "" + attrGroup.getId();
        if(m_hmAttributeGroups.get(attributeGroupId) == null)
        {
	        // New group makes both cached comma strings stale, so they are cleared and rebuilt
	        // lazily on next read.
	        m_strAttributeGroupIds = m_strAttributeIds = null;
            m_hmAttributeGroups.put(attributeGroupId, attrGroup);
            
            //pull back the attribute set of the group for the given publish state
            Set attrNodeIdSet       = new HashSet(AttrGroup.getSpecNodeIdSet(ctx, 
						            		attrGroup.getId(),
						           			intSpecPublishState));
            
            Set groupLocales = attrGroup.getLocales();
            Set filteredAttr = new HashSet();
            	
            // With filtering on and no group locales, the company locales stand in, so localized
            // attributes are checked against them.
            if(bFilterIrrelevant && (groupLocales == null || groupLocales.size() == 0)) {
            	groupLocales = LocaleUtils.getCompanyLocales(ctx);
            }
            
            // No locales at all means no locale filtering: every attribute of the group is kept.
            if(groupLocales == null || groupLocales.size() == 0)
            {
            	filteredAttr = attrNodeIdSet;
            }
            else
            {
	            Iterator e = attrNodeIdSet.iterator();
	            while(e.hasNext())
	            {
	            	SpecNodeId specNodeId = (SpecNodeId)e.next();
	            	int specId  = specNodeId.getSpecId();
	            	int nodeId = specNodeId.getNodeId();
	            	ISpec spec = ctx.getCatalogMgr().getSpecById(specId);
	            	INode node  = null;
	            	if(spec != null) node = spec.getINode(nodeId);
	            	// Attributes whose spec or node cannot be resolved are dropped from the
	            	// filtered set.
	            	if(node != null)
	            	{
	            		//check for multilingual attribute
	            		Locale nodeLocale = node.getLocale();
	            		//no locale here means non multilingual attribute
	            		if(nodeLocale == null || nodeLocale.toString().equals(""))
	            		{
	            			// Non-multilingual attributes are always kept, whatever the group
	            			// locales.
	            			filteredAttr.add(specNodeId);
	            			continue;
	            		}
	            		if(nodeLocale != null && groupLocales.contains(nodeLocale))
	            		{
	            			// A localized attribute is kept only when its locale is one of the
	            			// group locales, and, with filtering on, only when the node says it
	            			// displays for those locales.
	            			if((bFilterIrrelevant && node.bDisplayNodeForLocale(ctx, groupLocales))
	            					|| !bFilterIrrelevant)
	            				filteredAttr.add(specNodeId);
	            		}
	            	}
	            }
            }
            
            // The filtered set is stored per group so a later filter can reuse it without
            // recomputing.
            m_hmAttrGroupSpecNodeIdCache.put(attributeGroupId, filteredAttr);
            
            populateStructures(attrGroup, filteredAttr);
        }
    }

    /**
     * Fetches the spec/node id data for all groups in one call before adding them one by one; the
     * result is discarded here, so the gain depends on that call filling something the per-group
     * lookup reads. A null collection does nothing.
     */
    public void bulkAddAttributeGroupsToCache(AustinContext ctx, Collection attrGroupsCol, 
    		int intSpecPublishState, boolean bFilterIrrelevant) throws AustinException {
    	if(attrGroupsCol == null) return;
    	
    	Set attrGroupIds = new HashSet(attrGroupsCol.size());
    	Iterator e = attrGroupsCol.iterator();
    	while(e.hasNext())
    	{
    		IAttrGroup attrGroup  = (IAttrGroup)e.next();
    		
    		//collect the ids to populate the spec and node id map
    		//for all attribute groups at once
    		attrGroupIds.add(attrGroup.getId()+"");
    	}
    	
    	AttrGroup.getSpecNodeIdHashMapForIds(ctx, StringUtils.getCommaSeperatedEntryIds(attrGroupIds),
    			intSpecPublishState);
    	
    	e = attrGroupsCol.iterator();
    	while(e.hasNext())
    	{
    		IAttrGroup attrGroup  = (IAttrGroup)e.next();
    		addAttributeGroupToCache(ctx,attrGroup, intSpecPublishState, bFilterIrrelevant);
    	}
    } 
    
    /**
     * Tell the cache that the user wants to filter the cache by this
     * attribute group.
     * @param attrGroup
     */
    public void addAttributeGroupToCacheFilter(IAttrGroup attrGroup)
    {
        //only groups already in the cache can be filtered
        if(null == attrGroup || !isAttributeGroupInCache(attrGroup)) return;

        // Groups are copied into a nested cache that acts as the filter; the first call creates it
        // and later calls add to it.
        String attributeGroupId = "" + attrGroup.getId();
        if(!filterExists())
            m_filter = new AttributeCache();

        m_filter.m_strAttributeGroupIds = m_filter.m_strAttributeIds = null;
        m_filter.m_hmAttributeGroups.put(attributeGroupId, attrGroup);
        
        // The filter reuses the same set instance held by this cache, not a copy.
        Set specNodeIdSet = (Set)m_hmAttrGroupSpecNodeIdCache.get(attributeGroupId);
        m_filter.m_hmAttrGroupSpecNodeIdCache.put(attributeGroupId, specNodeIdSet);
        
        m_filter.populateStructures(attrGroup, specNodeIdSet);
    }

    /**
     * Tell this that we no longer wish to filter.
     */
    public void removeFilter()
    {
        m_filter = null;
    }

    /**
     * Set a filter for this cache.
     * @param attributeGroups
     */
    public void setAttributeGroupFilter(Collection attributeGroups)
    {
        // Nothing is filtered while this cache is empty, since only cached groups may be added to
        // the filter.
        if(null == attributeGroups || !isAttributeCachePopulated()) return;
        
        Iterator it = attributeGroups.iterator();
        while(it.hasNext())
        	addAttributeGroupToCacheFilter((IAttrGroup)it.next());
    }

    /**
     * Check if the passed attribute group is a part of this cache.
     * @param attrGroup is the attribute group to check for.
     * @return true if it is in the cache, false otherwise.
     */
    public boolean isAttributeGroupInCache(IAttrGroup attrGroup)
    {
        if (null != attrGroup) return isAttributeGroupIdInCache(attrGroup.getId());
        return false;
    }

    /**
     * Check if the passed attribute group is a part of this cache presuming that
     * there is a filter set for this cache.
     * @param attrGroup is the attribute group to check for.
     * @return true if it is in the cache, false otherwise.
     */
    public boolean isAttributeGroupInCacheFilter(IAttrGroup attrGroup)
    {
        if (null == attrGroup || !filterExists()) return false;
        return m_filter.isAttributeGroupIdInCache(attrGroup.getId());
    }

    /**
     * Check if the passed attribute group id exists in this cache.
     * @param intAttributeGroupId is the attribute group id to check for.
     * @return true if it is in the cache, false otherwise.
     */
    public boolean isAttributeGroupIdInCache(int intAttributeGroupId)
    {
        // Ids are looked up as strings, matching how they were stored.
        return (isAttributeCachePopulated()) ? (null != m_hmAttributeGroups.get("" + intAttributeGroupId)) : false;
    }

    public Collection getAttributeGroups()
    {
        // While a filter exists, getters answer from the filter instead of the full cache.
        if(filterExists()) return m_filter.getAttributeGroups();
        return (isAttributeCachePopulated()) ? m_hmAttributeGroups.values() : null;
    }

    public Set getAttributeGroupIds()
    {
        if(filterExists()) return m_filter.getAttributeGroupIds();
        return (isAttributeCachePopulated()) ? m_hmAttributeGroups.keySet() : null;
    }

    public String getAttributeGroupIdsAsString()
    {
        if(filterExists()) return m_filter.getAttributeGroupIdsAsString();
        // Built once and reused until a new group clears it; stays null when no groups are cached.
        if(null == m_strAttributeGroupIds)
        {
            Set attributeGroupIds = getAttributeGroupIds();
            if(null != attributeGroupIds) m_strAttributeGroupIds = DelimitedStringTools.arrayListToDelim(attributeGroupIds, ",");
        }
        return m_strAttributeGroupIds;
    }

    public Set getSpecIds() {
    	if(filterExists()) return m_filter.getSpecIds();
    	return m_sSpecIds;
    }
 
    public Set getAttributeIds()
    {
        if(filterExists()) return m_filter.getAttributeIds();
        return (areAttributesPopulated()) ? m_hmAttributeIdToAttrGroupIds.keySet() : null;
    }

    public String getAttributeIdsAsString()
    {
        if(filterExists()) return m_filter.getAttributeIdsAsString();
        // Stays null until groups are cached; then built once from the attribute id keys.
        if(null == m_strAttributeIds && areAttributesPopulated())
        {
            m_strAttributeIds = DelimitedStringTools.arrayListToDelim(getAttributeIds(), ",");
        }
        return m_strAttributeIds;
    }

    /**
     * 
     * @param attrId
     * @return a Set of AttributeGroupIds
     */
    public Set getAttributeGroupIdSetForAttributeId(int attrId)
    {
        if(filterExists()) return m_filter.getAttributeGroupIdSetForAttributeId(attrId);
        return (areAttributesPopulated()) ? (Set)m_hmAttributeIdToAttrGroupIds.get("" + attrId) : null;
    }
    
    //returns a set of specId nodeId
    public Set getSpecNodeIdSet()
    {
    	if(filterExists()) return m_filter.getSpecNodeIdSet();
    	// Returns the union of every group's filtered set in a fresh set, so callers can change it
    	// without touching the cache.
    	if(m_hmAttrGroupSpecNodeIdCache == null) return new HashSet();
    	
    	HashSet ret = new HashSet();
    	Iterator it = m_hmAttrGroupSpecNodeIdCache.entrySet().iterator();
    	while(it.hasNext())
    	{
    		Map.Entry me = (Map.Entry)it.next();
    		Set idSet = (Set)me.getValue();	
    		ret.addAll(idSet);
    	}
    	return ret;
    	
    }

    private boolean filterExists()
    {
        return (null != m_filter);
    }

    private boolean isAttributeCachePopulated()
    {
        return (null != m_hmAttributeGroups && m_hmAttributeGroups.size() > 0);
    }

    private boolean areAttributesPopulated()
    {
        // Checks the group map's size, not the attribute map's, so this is true once any group is
        // cached, even one with no attributes.
        return (null != m_hmAttributeIdToAttrGroupIds && m_hmAttributeGroups.size() > 0);
    }
}
