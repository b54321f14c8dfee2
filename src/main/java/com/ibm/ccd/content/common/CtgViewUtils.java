package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgAccessPrv;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Checks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

/** Utility functions used across catalogs and category trees
 */
public class CtgViewUtils 
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	/** This is a convenience function for the one below, considering both primary and secondary attributes
	 */
	public static ArrayList getListOfAllAttribs(final AustinContext ctx, final IContainer ctr, final boolean onlyPermitted) throws AustinException {
		return getListOfAllAttribs(ctx, ctr, 3, onlyPermitted);
	}

	/** Gives a combined list of primary and secondary attributes for the container
	 *
	 *@param ctx context
	 *@param ctr container (catalog or category tree)
	 *@param iType bit mask of attribute types: 1 for primary, 2 for secondary
	 *@param onlyPermitted if set to true, only the attributes for which the user has READ
	 *or READ/EDIT permission will be considered
	 *@see com.ibm.ccd.content.common.ViewNodeHolder
	 */
	public static ArrayList getListOfAllAttribs(final AustinContext ctx, final IContainer ctr, int iType, final boolean onlyPermitted) throws AustinException {
		ArrayList alAttribs = new ArrayList();
		ICtgAccessPrv capView = ctx.getCtgViewMgr().getCAPByCtgUser(ctr);
		// Bit 1 selects primary attributes, bit 2 secondary; 3 selects both, with primaries first.
		// Hidden nodes are always dropped.
		if ((iType & 1) == 1) {
			ArrayList al = ctr.getOrderedPrimaryAttributeNodes();
			INode node;
			ViewNodeHolder vh;
			for (int i=0; i<al.size(); i++) {
				node = (INode)al.get(i);
				if (node.isHidden())
					continue;
				if (onlyPermitted && !capView.isPermissionAvailable(node))
					continue;
				vh = new ViewNodeHolder(node);
				alAttribs.add(vh);
			}
		}
		if ((iType & 2) == 2) {
			ArrayList alSecondary = ctr.getSecondaryAttributeNodes();
			Iterator it = alSecondary.iterator();
			INode node;
			ViewNodeHolder vh;
			while (it.hasNext()) {
				node = (INode)(it.next());
				if (node.isHidden())
					continue;
				// The permission check takes the node id here but the node itself for primaries.
				if (onlyPermitted && !capView.isPermissionAvailable(node.getId()))
					continue;
				vh = new ViewNodeHolder(node);
				// Marks the holder as secondary so callers can tell the two kinds apart.
				vh.setType(2);
				alAttribs.add(vh);						
			}
		}
		return alAttribs;
	}

	/** Utility function for setting the textvalue valuearrays for a select list
	 *@param ctx - context
	 *@param con - the container
	 *@param onlyPermitted - if set to true, only those attributes for which the user has
	 *VIEW permission are passed back.
	 *@param showPerm - if set to true, text (V), or (V+E) is appended to the nodes that the user
	 *has view and view/edit permissions on
	 *@param showFullPath - set to true if the full path for each node is to be displayed
	 *@see com.ibm.ccd.content.common.ViewNodeHolder
	 */
	public static String[][] getSelectOptionsTextValues (final AustinContext ctx, final IContainer con, 
	final boolean onlyPermitted, final boolean showPerm, final boolean showFullPath)
	throws AustinException {
		return getSelectOptionsTextValues (ctx, con, onlyPermitted, showPerm, showFullPath, true, null);
	}

	public static String[][] getSelectOptionsTextValues (final AustinContext ctx, final IContainer con, 
	final boolean onlyPermitted, final boolean showPerm, final boolean showFullPath, final boolean checkLocales)
	throws AustinException {
		return getSelectOptionsTextValues (ctx, con, onlyPermitted, showPerm, showFullPath, checkLocales, null);
	}

	public static String[][] getSelectOptionsTextValues (final AustinContext ctx, final IContainer con, 
	final boolean onlyPermitted, final boolean showPerm, final boolean showFullPath, final Set valid)
	throws AustinException {
		return getSelectOptionsTextValues (ctx, con, onlyPermitted, showPerm, showFullPath, true, valid);
	}

	/**
	 * Returns two parallel arrays: [0] holds display labels, [1] holds values. Index 0 is the
	 * primary header; the secondary header sits at primary count + 1. Example: 3 primary, 2
	 * secondary gives size 3+2+1+1 = 7, header at 4, secondaries at 5 and 6.
	 */
	public static String[][] getSelectOptionsTextValues (final AustinContext ctx, final IContainer con, 
	final boolean onlyPermitted, final boolean showPerm, final boolean showFullPath, final boolean checkLocales, final Set valid)
	throws AustinException {
		/* Get the valid locale set for the container */
		Set setValid = null;
		if (con instanceof ICatalog)
			setValid = ctx.getSecurityContext().getValidLocalesForUserForCatalog(con.getId());
		else
			setValid = ctx.getSecurityContext().getValidLocalesForUserForCategoryTree(con.getId());
		String[][] soa = new String[2][];
		String[] label, value;
		ArrayList alPrimary = getListOfAllAttribs(ctx, con, 1, onlyPermitted);
		ArrayList alSecondary = getListOfAllAttribs(ctx, con, 2, onlyPermitted);
		boolean bSecondary = alSecondary.size()>0;
		ICtgAccessPrv capView = ctx.getCtgViewMgr().getCAPByCtgUser(con);
		// One slot per attribute plus the primary header; a second header slot is added only when
		// secondary attributes exist.
		int iSize = alPrimary.size()+alSecondary.size()+1;
		  /* extra one for the label for the primary ones */
		if (bSecondary)
			iSize++; /* and another one for the label for the secondary ones */
		label = new String[iSize];
		value = new String[iSize];
		int iSecIdx = alPrimary.size()+1; 
		  /* index of the label for the secondary attributes */
		ViewNodeHolder vh;
		INode node;
		String sLbl;

		// special entry for primary attribs of catalogs or category trees
		value[0] = "-1";
		if (con instanceof ICatalog)
			label[0] = ctx.getMessage (ResourceList.CATEGORY_INFO_CATALOGATTRIBUTES).toString();
		if (con instanceof ICategoryTree)
			label[0] = ctx.getMessage (ResourceList.CATEGORY_INFO_CATEGORY_TREE_ATTRIBUTES).toString();
	
		// Locale nodes outside the user's valid locales, or outside the optional valid set, are
		// skipped but still keep their slot, so those label and value entries stay null.
		for (int i=1; i<=alPrimary.size(); i++) {
			vh = (ViewNodeHolder)(alPrimary.get(i-1));
			node = vh.getNode(ctx);
			// With checkLocales false every node is listed; a null valid set applies no extra
			// filter.
			if (!node.isLocaleNode() 
			|| (!checkLocales 
				|| (setValid.contains(node.getLocale()) 
					&& (valid==null || valid.contains(node.getLocale())))
			)) {
				sLbl = (showFullPath)?node.getFullLocalizedPath(con, ctx):node.getLocalizedPath(ctx);
				if (onlyPermitted && showPerm) {
					if (capView.isEditable(vh.getNodeId()))
						sLbl = sLbl + "(V+E)";
					else
						sLbl = sLbl + "(V)";
				}
				label[i] = sLbl;
				value[i] = vh.flatten();
			}
		}
	
		// special entry for any dependent attributes
		if (bSecondary) {
			// "-1" marks a header row rather than a selectable attribute.
			value[iSecIdx] = "-1";
			if (con instanceof ICatalog)
				label[iSecIdx] = ctx.getMessage (ResourceList.CATEGORY_INFO_ITEM_SECONDARY_ATTRIBUTES).toString();
			if (con instanceof ICategoryTree)
				label[iSecIdx] = ctx.getMessage (ResourceList.CATEGORY_INFO_CATEGORY_SECONDARY_ATTRIBUTES).toString();
		}

		// Offsets are relative to iSecIdx, so the first secondary attribute lands one slot after
		// its header.
		for (int i=1; i<=alSecondary.size(); i++) {
			vh = (ViewNodeHolder)(alSecondary.get(i-1));
			node = vh.getNode(ctx);
			// The label is built before the locale filter, but it is only stored when the node
			// passes.
			sLbl = (showFullPath)?node.getFullLocalizedPath(con, ctx):node.getLocalizedPath(ctx);
			if (onlyPermitted && showPerm) {
				if (capView.isEditable(vh.getNodeId()))
					sLbl = sLbl + "(V+E)";
				else
					sLbl = sLbl + "(V)";
			}
			if (!node.isLocaleNode() ||
			(!checkLocales
				|| (setValid.contains(node.getLocale()) 
					&& (valid==null || valid.contains(node.getLocale()))))) {
				label[iSecIdx + i] = sLbl;
				value[iSecIdx + i] = vh.flatten();
			}
		}

		soa[0] = label;
		soa[1] = value;
		return soa;
	}

	/** This function returns the ids of the top-level primary attributes of the catalog/cattree
	 *that are parents of the <code>nodes</code>.
	 *@param ctx context
	 *@param context - an entry that belongs to the catalog/category tree which owns the nodes in
	 *<code>nodes</code>
	 *@param nodes a list of node ids whose top-level primary attribute parents has to be returned.
	 */
	public static ArrayList collapseToTopLevel(final AustinContext ctx, final IEntry context, final ArrayList nodes) throws AustinException {
		return collapseToTopLevel(ctx, context, nodes, true);
	}

	/**
	 * Returns distinct top-level ids as strings in first-seen order. Duplicates are found by
	 * string comparison, hence the "" + id.
	 */
	public static ArrayList collapseToTopLevel(final AustinContext ctx, final IEntry context, final ArrayList nodes, boolean checkLocale) throws AustinException {
		ArrayList alNewNodes = new ArrayList(nodes.size());
		INode topNode, node;
		for (int i=0; i<nodes.size(); i++) {
			node = context.getNode(Checks.checkNodeId((String)(nodes.get(i))));
			// With checkLocale set, nodes not shown for the entry's valid locales add nothing.
			if (checkLocale)
				if (!(node.bDisplayNodeForLocale(ctx, context.getValidLocaleSet()))) continue;
			topNode = getTopLevelParent(node);
			if (alNewNodes.contains("" + topNode.getId()))
				continue;
			alNewNodes.add("" + topNode.getId());
		}
		return alNewNodes;
	}

	/** Returns the top-level (of catalog/cattree) primary attribute table node that is a parent of 
	 *the input <code>node</code>  
	 *@param node - the node whose top-level primary attribute parent has to be calculated
	 */
	public static INode getTopLevelParent(final INode node) throws AustinException {
		// A locale node two levels under the root is already treated as top level.
		if (null != node && node.isLocaleNode() && node.getParent().getParent().isRoot())
			return node;
		INode nodeRoot = node.getSpec().getRootNode();
		INode nodeTemp = node;
		INode nodeParent;
		// Climbs until the parent is the spec root. The comparison is by reference, so the node
		// must belong to the same spec as that root.
		while ((nodeParent = nodeTemp.getParent()) != nodeRoot) {
			nodeTemp = nodeParent;
		}
		return nodeTemp;
	}
	
	/**
	 * Returns nodes ordered from the root down to the given node, with both ends included.
	 */
	public static LinkedList getFullPath(INode node) {
		LinkedList llPath = new LinkedList();
		INode tmp = node;
		while (!(tmp.isRoot())) {
			llPath.addFirst(tmp);
			tmp = tmp.getParent();
		}
		llPath.addFirst(tmp);  		
		return llPath;
	}
	
	/**
	 *  Given a list of INodes this functions returns a 
	 *  list of all INodes on the full paths from the root
	 *  to the input INodes, without duplicates
	 */
	public static ArrayList splitNodes(ArrayList input) {
		// contains() makes this quadratic in the output size; the order follows the first path
		// that reaches each node.
		ArrayList masterList = new ArrayList();
		for (int i=0; i<input.size(); i++) {
			LinkedList llNodeList = CtgViewUtils.getFullPath((INode)input.get(i));
			Iterator itr = llNodeList.iterator();
			while (itr.hasNext()) {
				INode nd = (INode)(itr.next());
				if (!(masterList.contains(nd)))
					masterList.add(nd);
			}
		}
		return masterList;
	}
	
	/**
	 * Orders nodes either by spec order or by their position in orderList, comparing at the first
	 * point where the two root paths differ.
	 */
	public static class NodeComparator implements Comparator {
		HashMap m_hmOrder;	
		HashMap m_hmFullPath;
		boolean m_bOrderAsInSpec = false;
		int m_iContainerSpecId = -1;		
		public NodeComparator(ArrayList orderList, boolean bOrderAsInSpec) throws AustinException {
			this(orderList, bOrderAsInSpec, -1);
		}
		public NodeComparator(ArrayList orderList, boolean bOrderAsInSpec, int iContainerSpecId) throws AustinException {
			m_hmOrder = new HashMap(orderList.size()*2);
			m_hmFullPath = new HashMap(orderList.size()*2);
			m_bOrderAsInSpec = bOrderAsInSpec;
			m_iContainerSpecId = iContainerSpecId;
			for (int i=0; i<orderList.size(); i++) {
				INode nd = (INode)(orderList.get(i));
				LinkedList llFullPath = CtgViewUtils.getFullPath(nd);
				m_hmFullPath.put(nd, llFullPath);
				m_hmOrder.put(nd, new Integer(i));
			}
		}

		public int compare(Object o1, Object o2) {
			INode n1 = (INode)o1;
			INode n2 = (INode)o2;

			// Within one spec the node order decides. Otherwise the container spec comes first,
			// then ascending spec id.
			if (m_bOrderAsInSpec) {
				if (n1.getSpec().getId() == n2.getSpec().getId())
					return n1.getOrder() - n2.getOrder();
				if (n1.getSpec().getId() == m_iContainerSpecId)
					return -1;
				if (n2.getSpec().getId() == m_iContainerSpecId)
					return 1;
				return n1.getSpec().getId()-n2.getSpec().getId();
			}

			LinkedList llFullPath1 = (LinkedList)m_hmFullPath.get(n1);
			LinkedList llFullPath2 = (LinkedList)m_hmFullPath.get(n2);
			Iterator it1 = llFullPath1.iterator();
			Iterator it2 = llFullPath2.iterator();
			INode ndCompare1 = null;
			INode ndCompare2 = null;
			while (it1.hasNext() && it2.hasNext() && (ndCompare1=(INode)it1.next())==(ndCompare2=(INode)it2.next()));
			if (ndCompare1 == ndCompare2)
				return llFullPath1.size() - llFullPath2.size();
			// Every node on both paths must be a key in orderList, or the lookup returns null.
			int i = ((Integer)m_hmOrder.get(ndCompare1)).compareTo(((Integer)m_hmOrder.get(ndCompare2)));
			return i;
		}
	}

}
