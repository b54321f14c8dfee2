package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.fastcollections.FastIntIntHashMap;
import common.fastcollections.FastIntIntProcedure;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * Read-only view of a lookup-table catalog: each item becomes a row keyed by its primary key, and
 * each non-key attribute node becomes a column.
 */
public class LookupTable implements ILookupTable {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	private static Logger logger = Logger.getLogger(LookupTable.class.getName());

	/////////////////////////////////////////////////////////////////////
	// Members

	/** Maps the primary key of each Item in the Lookup Table to the
	 * LkpValues holding that Item's node values.
	 * 
	 * The Keys are ordered using default sort order
	 * for the object type of the keys.
	 */
	protected TreeMap _map;

	protected ISpec m_spec = null;
	protected int m_ctgId = Checks.CATALOG_ID_DEFAULT_VALUE;
	protected int m_versionId ;
	protected String m_name = null;
	protected FastIntIntHashMap m_colToNodeMap;

	/////////////////////////////////////////////////////////////////////
	// Constructors

	public LookupTable(AustinContext ctx, ICatalog ctg)
		throws AustinException {
		m_ctgId = ctg.getId();
		m_versionId = ctg.getVersionId();
		m_name = ctg.getName();
		try {
			m_spec = ctg.getSpec();

			// Columns are numbered from 0 in the spec's attribute order, with the primary key left
			// out; with nodes key, A, B, A is column 0 and B is column 1.
			m_colToNodeMap = new FastIntIntHashMap();
			List ent = m_spec.getOrderedAttributeNodeList();
			int index = 0;
			// the primary key node is not a column
			ent.remove(ent.indexOf(m_spec.getPrimaryKeyNode()));
			for (Iterator iter = ent.iterator(); iter.hasNext();) {
				INode iNode = (INode)iter.next();
				m_colToNodeMap.put(index++, iNode.getId()); // node id
			}
		} catch (AustinException e) {
			logger.fatal("HOW CAN WE NOT HAVE A FREAKING SPEC HERE");
		}

		_map = new TreeMap();

		readFromCtg(ctg);
		// 999999999 denotes the latest version
		if (m_versionId == 999999999)
			updateTimestamp = MutableLookupTable.getLkpTimestamp(ctx, m_ctgId);
	}

	/////////////////////////////////////////////////////////////////////
	// Implementation of ILookupTable

	//A long which represents last time db table was updated
	private long updateTimestamp = -1;
	/**
	 * @return time stamp for when this lookup table was last updated.
	 */
	public long getLastUpdate() {
		return updateTimestamp;
	}
	public int getId() {
		return m_ctgId;
	}
	public String getName() {
		return m_name;
	}


	public int getSpecId() throws AustinException {
		return this.m_spec.getId();
	}

	public ISpec getSpec() throws AustinException {
		return m_spec;
	}

	public int getVersionId() {
		return this.m_versionId;
	}

	public int getCurrentVersion() {
		return this.m_versionId;
	}
	
	public boolean isLatest() {
		return m_versionId == 999999999;
	}

	public ScriptContextEnum getScriptContextType() {
		return ScriptContextEnum.CURRENT_CATALOG_ENUM;
	}

	public String getType() {
		return CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db;
	}

	/**
	 * @return a String[] with node.getName() for each node id for each
	 * column in the lookup table. This array is built using the column to
	 * nodeId mapping info created by this constructor and the Spec for this
	 * lookup table.
	 * @throws AustinException
	 */
	public String[] getColumnNames() throws AustinException {
		String[] ret = new String[this.getColumnCount()];
		for (int i = 0; i < ret.length; ++i) {
			int nodeId = m_colToNodeMap.get(i);
			ret[i] = m_spec.getINode(nodeId).getName(); // node name
		}
		return ret;
	}


	public int getColumnCount() {
		return this.m_colToNodeMap.size();
	}

	/**
	 * Returns -1 when no column maps to the node id.
	 */
	public int getColumnForNodeId(final int nodeId) {
		final int[] res = new int[1];
		res[0] = -1;
		m_colToNodeMap.forEachEntry(new FastIntIntProcedure() {
			public boolean execute(int col, int nId) {
				if(nId == nodeId){
					res[0] = col;
					return false;
				}
				else
					return true;
			}
		});
		return res[0];
	}

	public int getNodeIdForColumn(int col) {
		return m_colToNodeMap.get(col);
	}
	
	public String getNodeIdColumnName(){
		return "ita_node_id";
	}


	/**
	 * Adds every Item of the given catalog as a row of this lookup table.
	 * @param ctg Lookup Table to convert Items to rows.
	 * @throws AustinException
	 */
	private void readFromCtg(ICatalog ctg) throws AustinException {

		Iterator iter = ctg.getItemSet(true).getIterator();
		while (iter.hasNext()) {
			Item item = (Item) iter.next();
			addItemToMap(item);
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		sb.append("[Name=" + getName() + "]");
		sb.append("[Values=");
		sb.append("" + _map);
		sb.append("]]");
		return sb.toString();
	}

	/**
	 * The keys possible for any lookup operation of this Lookup Table. They
	 * are the Items that contain the Entries with the values to be returned
	 * when lookup(<key>) is called. The order is defined by the default 
	 * comparator for objects of the key type.
	 */
	public String[] getKeys() {
		return (String[])_map.keySet().toArray(new String[0]);
	}

	public ILookupTable.LkpValues[] getValues() {
		return (ILookupTable.LkpValues[])_map.values().toArray(new ILookupTable.LkpValues[0]);
	}

	public ILookupTable.LkpValues getValuesForKey(String key) throws AustinException {
		return ((ILookupTable.LkpValues)_map.get(key));
	}



	/**
	 * Returns the values of the row whose primary key is the given key.
	 * @param key primary key of the row
	 * @return the row's values, or an empty array if there is no such row
	 * @throws AustinException
	 */
	public String[] lookup(String key)
		throws AustinException {

		ILookupTable.LkpValues val = getValuesForKey(key);
		if(val == null) return new String[0];

		return val.getStringArray();
	}

	/**
	 * Returns the keys of rows that match every pattern entry; an empty or null pattern returns
	 * null rather than all keys.
	 */
	public HashMap getKeysUsingValues(HashMap lkpPattern)	throws AustinException{
		if(null==lkpPattern || 0==lkpPattern.size())
			return null;
		
		//loop thru the lkptable keys and values.
		String[] lkpKeys = getKeys();
		ILookupTable.LkpValues[] lkpValues = getValues();
		
		ArrayList keys = new ArrayList();
		boolean isMatch = false;
		ILookupTable.LkpValues lkpValue=null;
		
		for ( int i = 0; i <lkpValues.length;i++ ) {
			lkpValue = lkpValues[i];
			isMatch = true;
			String val;
			
			//Loop thru the Pattern map, each entry is considered as 'AND'
			for ( Iterator itr = lkpPattern.keySet().iterator();isMatch && itr.hasNext();){
				String key = (String)itr.next();
				int nodeId;
				
				// A key without "/" is a column number; a key that is not a number is skipped, not
				// treated as a mismatch.
				if(key.indexOf("/")==-1){ //column relative
					int colNum;
					try{
						colNum = Integer.parseInt(key);
						nodeId = m_colToNodeMap.get(colNum);;
					}catch(NumberFormatException e){
						nodeId=-1;
					}
				} else { //full path to the node
					nodeId = m_spec.getNodeIdFromPath(key);
				}
				if(nodeId==-1) {
					//no node found for this key; skip it
					continue;
				}
				val = lkpValue.getValueForNodeId(nodeId);
				
				// A row with no value for the node still matches that entry.
				if(null!=val && !val.equals(lkpPattern.get(key))){
					isMatch = false;
				}
			}//for
			// Keys and values come from the same sorted map, so index i refers to the same row in
			// both arrays.
			if(isMatch)
				keys.add(lkpKeys[i]);
		}

		return ScriptUtils.buildHashMapFromArray(keys);
	}

	/////////////////////////////////////////////////////////////////////
	// Protected/Private Methods

	/**
	 * @param item Item to convert into a Row in the Lookup Table
	 * @return int Number of Non-Null Columns.
	 */
	protected int addItemToMap(IItem item) throws AustinException {
		int nonNullCols = 0;
		// Each row keeps the shared column-to-node map and the item's id and primary key.
		ILookupTable.LkpValues vals = new ILookupTable.LkpValues(m_colToNodeMap,item.getId(),item.getPrimaryKey());;
		ArrayList orderedEntryNodeList =
			item.getOrderedFlatPrimaryEntryNodes();
		INode node = null;
		EntryNode entryNode = null;
		for (Iterator iter = orderedEntryNodeList.iterator();
			iter.hasNext();
			) {
			entryNode = (EntryNode) iter.next();
			node = entryNode.getNode();
			
			//dont map the root node
			if (entryNode.getNode().isRoot()) {
				continue;
			}
			int iNodeId = node.getId();
			
			String nodevalue = entryNode.getValue().toString();
			
			if(nodevalue != null) {
				vals.addValue(iNodeId, nodevalue);
				++nonNullCols;
			}
		}
		// An item with an already seen primary key replaces the earlier row, so the last one read
		// wins.
		this._map.remove(item.getPrimaryKey());
		_map.put(item.getPrimaryKey(), vals);
		return nonNullCols;
	}

}
