/*
 * Works out which spec attribute nodes can take part in inheritance, and which shared sub-specs a
 * catalog or category tree uses. The two node tests feed an ordered walk of a spec's nodes that
 * builds the map of nodes to show. The multi-value lookup caches a per-node answer in a session
 * map. Each getSharedSpecs method gathers a comma list of spec ids that starts with -1 and passes
 * it to a private query helper. The helper returns a map of sub-spec id to name and adds node ids
 * to the exclusion collection, which the node walk can then read when given the same collection.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.enum_.gen.CategoryAttributeEnum;
import common.error.AustinException;
import common.util.DelimitedStringTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class InheritanceAttributes {
	public static final String copyright = "Licensed Material - Property of Example Vendor , "
												+ "5724-I68. (C) Copyright Example Vendor 2000, 2004 - All "
												+ "Rights Reserved. US Government Users Restricted Rights - "
												+ "Use, duplication or disclosure restricted by GSA ADP Schedule "
												+ "Contract with Example Vendor.";

	/**
	 * Returns false for a null, non-persisted or root node, and for a non-grouping node whose max
	 * occurrence is above 1. A non-grouping attribute with max occurrence 3 gives false, while a
	 * grouping with max occurrence 3 gives true.
	 */
	public static boolean doesNodeAllowInheritance(INode node) throws AustinException {
		if (node == null) {
			return false;
		}
		if (node.isNonPersisted()) {
			return false;
		}
		if (node.isRoot()) {
			return false;
		}
		if ( !node.isGrouping() && node.getMaxOccurrence() > 1) {
			return false;
		}
		return true;
	}
	
	/**
	 * Only a repeating grouping qualifies: a grouping with max occurrence 1, or any non-grouping
	 * node, gives false.
	 */
	public static boolean doesNodeAllowMultiValueInheritance(INode node) throws AustinException {
		
		if (node.isGrouping() && node.getMaxOccurrence() > 1) {
			return true;
		}
		return false;
		
	}
	
	/**
	 * Tells whether the node, or any ancestor below the root, is a repeating grouping. The cache
	 * is keyed only by the node id string, so the container is consulted only on the first lookup
	 * of an id in the session.
	 */
	public static boolean hasMultiValueInheritance(AustinContext _austinContext, IContainer container, int nid) throws AustinException {
		String MULTI_VALUE_INHERITANCE_KEY = "MULTI_VALUE_INHERITANCE";
		Map mviRes = (Map)_austinContext.getSessionContext().getFromSession(MULTI_VALUE_INHERITANCE_KEY);
		
		// A map with initial capacity 128 is created once and saved, so later calls in the same
		// session share it.
		if (mviRes == null) {
			mviRes = new HashMap(128);
			_austinContext.getSessionContext().saveIntoSession(MULTI_VALUE_INHERITANCE_KEY, mviRes);
		}
		
		Boolean result = (Boolean)mviRes.get(nid+"");
		// On a cache miss, a null node from the container yields false, and that false is cached
		// like any other answer.
		if (result == null) { 
			INode node = container.getCachedNodeById(nid);
			
			result = new Boolean(_hasMultiValueInheritanceRec(node));
			
			mviRes.put(""+nid, result);
		}

		return result.booleanValue();
	}
	
	/**
	 * Climbs the parent chain until it meets a repeating grouping, a root or a null parent; the
	 * root itself never counts.
	 */
	private static boolean _hasMultiValueInheritanceRec(INode node) throws AustinException {
		if (node == null) {
			return false;
		}
		if (node.isRoot()) {
			return false;
		}
		
		if (doesNodeAllowMultiValueInheritance(node) == true) {
			return true;
		}
		
		if (node.getParent() != null) {
			return _hasMultiValueInheritanceRec(node.getParent());
		}
		
		return false;
	}
	
	/**
	 * Returns the nodes that allow inheritance, keyed by id string in list order, and leaves out
	 * the descendants of any repeating grouping already accepted. As a result, a repeating
	 * grouping appears itself but its children do not.
	 */
	public static LinkedMap getSharedNodesToShowForInheritanceForSpec(ISpec specification, Collection idsToExclude) throws AustinException {
		LinkedMap map = new LinkedMap();
		
		HashSet multiInheritLineages = new HashSet();
		
		
		// iterate thru all the nodes.
		List nodes = specification.getOrderedAttributeNodeList(true);
		for (Iterator it = nodes.iterator(); it.hasNext();) {
			INode node = (INode) it.next();
			
			// Exclusions are matched against the node id as a string, the same form the helper
			// adds them in.
			if (idsToExclude != null && idsToExclude.contains(node.getId()+"")) {
				continue;
			}
			
			/*
				determine if this node is an child of any nodes which allowed
				multi inheritance
			 */
			boolean isChildOfMultiInheritLineage = false;
			// A descendant is suppressed only if its grouping was accepted earlier in the walk.
			for (Iterator iter = multiInheritLineages.iterator(); iter.hasNext();) {
				INode mNode = (INode) iter.next();

				if (node.isAncestor(mNode) == true) {
					isChildOfMultiInheritLineage = true;
					break;
				}
			}
			
			// A node that fails doesNodeAllowInheritance is skipped and starts no lineage, so each
			// of its children is judged on its own.
			if (doesNodeAllowInheritance(node) && !isChildOfMultiInheritLineage) {
				if (doesNodeAllowMultiValueInheritance(node) == true) {
					multiInheritLineages.add(node);
					
				}
				
				map.put(node.getId()+"", node);
			}
		}

		return map;
	}
	
	/**
	 * Runs two queries at one version. A row counts as valid when its version id is at most
	 * versionId and its next version id is at least versionId.
	 */
	private static HashMap getSubSpecsForSpecIdsUPdateExcluded(AustinContext _austinContext, String specIds, int versionId, Collection idsToExclude) throws AustinException {
		HashMap map = new HashMap();
		// With no ids it returns an empty map and leaves idsToExclude untouched.
		if (specIds == null || "".equals(specIds)) {
			return map;
		}
		// Seeding with -1 keeps the later IN list non-empty even when no sub-spec is found.
		String sharedNodeSpecIds = "-1";
		
		StringBuffer nodesUsedInSpecs = new StringBuffer();

		nodesUsedInSpecs.append("\n");
		// Selects specs of type SUB_SPEC that own nodes linked as children under any of the given
		// specs.
		nodesUsedInSpecs.append("select spc_id, spc_name \n");
		nodesUsedInSpecs.append("  from spc, spa where spc_id \n");
		nodesUsedInSpecs.append("       in (select nod_spec_id from nod, noh \n");
		nodesUsedInSpecs.append("            where nod_id = noh_child_node_id \n");
		nodesUsedInSpecs.append("              and nod_version_id <= " + versionId + "\n");
		nodesUsedInSpecs.append("              and nod_next_version_id >= " + versionId + "\n");
		nodesUsedInSpecs.append("              and noh_version_id <= " + versionId + "\n");
		nodesUsedInSpecs.append("              and noh_next_version_id >= " + versionId + "\n");
		nodesUsedInSpecs.append("              and ");
		nodesUsedInSpecs.append(DelimitedStringTools.fixInStatementMaxExpression("noh_spec_id in", specIds, false));
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append(") ");
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("        and spa_spec_id = spc_id ");
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("        and spa_value = 'SUB_SPEC' ");
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("        and spa_name = 'TYPE' ");
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("        and spa_version_id <= " + versionId);
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("        and spa_next_version_id >= " + versionId);
		
		// Each row is spec id then name; if the join repeats a spec, the put simply overwrites the
		// same entry.
		String[][] subSpecs = (String[][]) _austinContext.getDBContext().newQuery(nodesUsedInSpecs.toString()).execute();
		
		for (int i = 0; i < subSpecs.length; i++) {
			map.put(subSpecs[i][0]+"", subSpecs[i][1]+"");
			sharedNodeSpecIds += ", "+subSpecs[i][0];
		}

		
		// Finds nodes of those sub-specs that have no link under any given spec at this version,
		// so they can be excluded.
		nodesUsedInSpecs = new StringBuffer();
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("select nod_id from nod \n");
		nodesUsedInSpecs.append(" where not exists (select 1 \n");
		nodesUsedInSpecs.append("                     from noh \n");
		nodesUsedInSpecs.append("                    where noh_child_node_id = nod_id \n");
		nodesUsedInSpecs.append("   and " );
		nodesUsedInSpecs.append(DelimitedStringTools.fixInStatementMaxExpression("noh_spec_id in", specIds, false));
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("                      and noh_version_id <=  " + versionId);
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("                      and noh_next_version_id >=  " + versionId);
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("                   ) ");
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("   and nod_version_id <=  " + versionId);
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("   and nod_next_version_id >=  " + versionId);
		nodesUsedInSpecs.append("\n");
		nodesUsedInSpecs.append("   and " );
		nodesUsedInSpecs.append(DelimitedStringTools.fixInStatementMaxExpression("nod_spec_id in", sharedNodeSpecIds, false));
		
		int[] result = (int[])_austinContext.getDBContext().newQuery(nodesUsedInSpecs.toString()).execute(Int1DProcessor.inst());
		
		// Ids are added as strings, so idsToExclude must be non-null and mutable whenever specIds
		// is non-empty.
		for(int i=0; i<result.length; i++) {
			idsToExclude.add(result[i]+"");
		}
		
		return map;
	}
	
	/**
	 * Collects the catalog's own spec plus the specs mapped to its category trees, then resolves
	 * their sub-specs. With catalog spec 10 and trees mapping specs 20 and 21, specIds becomes
	 * "-1, 10, 20, 21".
	 */
	public static HashMap getSharedSpecsNameIdForCatalog(AustinContext _austinContext, ICatalog catalog, Collection idsToExclude) {
		HashMap map = new HashMap();
		try {
			String specIds = "-1";
			int versionId = catalog.getVersionId();
			
			if (catalog.getSpec() != null) {
				specIds += ", "+catalog.getSpec().getId();
			}

			
			//get the category specs.
			ArrayList categoryTreeListIds = catalog.getCategoryTreeListIds();
			// Starting at -1 keeps the tree IN list valid when the catalog has no category trees.
			String categoryTreeIds = "-1";
			for (int i=0; i<categoryTreeListIds.size(); i++) {
				categoryTreeIds += ", "+(String) categoryTreeListIds.get(i);
			}
			// query the specs mapped to the category trees.
			StringBuffer  categoriesInTree = new StringBuffer();

			categoriesInTree.append("\nselect distinct csm_spec_id \n");
			categoriesInTree.append("from tctg_csm_category_spec_map\n");
			categoriesInTree.append("where ");
			categoriesInTree.append(DelimitedStringTools.fixInStatementMaxExpression("csm_cat_tree_id in", categoryTreeIds, false));
			categoriesInTree.append("\n");
			categoriesInTree.append("  and csm_version_id <= " +versionId + "\n");
			categoriesInTree.append("  and csm_next_version_id >= " + versionId + "\n");
			// Mapping rows are limited to those whose filter catalog is this catalog or -3.
			categoriesInTree.append("  and csm_filter_catalog_id in ( " + catalog.getId());
			categoriesInTree.append(", ").append("-3");
			categoriesInTree.append(" ) ");

			int[] results = (int[]) _austinContext.getDBContext().newQuery(categoriesInTree.toString()).execute(Int1DProcessor.inst());
			if (results != null) {
				for (int i = 0; i < results.length; i++) {
					specIds +=  ", "+results[i];
				}
			}
			return InheritanceAttributes.getSubSpecsForSpecIdsUPdateExcluded(_austinContext, specIds, versionId, idsToExclude);
		} catch(Exception e) {
			e.printStackTrace();
		} 
		return map;
	}


	/**
	 * Same flow as the catalog version, but here the category specs come from csa values named by
	 * CATEGORY_SPEC_ID_ENUM for this tree. Those values are kept only if they match a spc_id in
	 * tctg_spc_specification.
	 */
	public static HashMap getSharedSpecsNameIdForCategoryTree(AustinContext _austinContext, IContainer catTree,  Collection idsToExclude) {
		HashMap map = new HashMap();

		try {
			String specIds = "-1";
			int versionId = catTree.getVersionId();
			
			if (catTree.getSpec() != null) {
				specIds += ", "+catTree.getSpec().getId();
			}
			
			//get the category specs.
			StringBuffer  categoriesInTree = new StringBuffer();

			categoriesInTree.append("\n");
			categoriesInTree.append("select spc_id from tctg_spc_specification \n");
			categoriesInTree.append("where spc_id in (\n");
			categoriesInTree.append("                  select distinct csa_value \n");
			categoriesInTree.append("                  from csa \n");
			categoriesInTree.append("                  where csa_cat_tree_id = " + catTree.getId());
			categoriesInTree.append("\n");
			categoriesInTree.append("                    and csa_version_id <= " + versionId);
			categoriesInTree.append("\n");
			categoriesInTree.append("                    and csa_next_version_id >= " + versionId);
			categoriesInTree.append("\n");
			categoriesInTree.append("                    and csa_name = '" + CategoryAttributeEnum.CATEGORY_SPEC_ID_ENUM.db + "' ");
			categoriesInTree.append("\n");
			categoriesInTree.append("                )");

			int[] results = (int[]) _austinContext.getDBContext().newQuery(categoriesInTree.toString()).execute(Int1DProcessor.inst());
			if (results != null) {
				for (int i = 0; i < results.length; i++) {
					specIds += ", "+results[i];
				}
			}
		
			// The helper's map replaces the empty one only when no exception occurs first, so on
			// failure callers get an empty map.
			map = getSubSpecsForSpecIdsUPdateExcluded(_austinContext, specIds, versionId, idsToExclude);
		} catch(Exception e) {
			e.printStackTrace();
		}

		return map;
	}
}
