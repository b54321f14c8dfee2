/*
 * Read side of a spec-driven, versioned, cacheable lookup table whose rows are keyed by string.
 * Each row is exposed as LkpValues, and column positions are tied to spec node ids. LkpValues
 * stores one row's values by node id and uses a column-position-to-node-id map to return them in
 * column order.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.ICacheable;
import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.element.interfaces.IVersioned;

import common.error.AustinException;
import common.fastcollections.FastIntIntHashMap;
import common.fastcollections.FastIntObjectHashMap;
import common.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;

public interface ILookupTable extends ISpecDriven, IVersioned, ICacheable, IUnique {
  
  
  public String getName();
  
  public String[] getKeys();

  public LkpValues[] getValues();
  
  public LkpValues getValuesForKey(String string) throws AustinException;
  
  public String[] lookup(String string) throws AustinException;
  
  public int getColumnCount();
  
  public String[] getColumnNames()throws AustinException;

  /**
   * getColumnForNodeId and getNodeIdForColumn convert between column positions and spec node ids
   * in opposite directions.
   */
  public int getColumnForNodeId(int idx);

  public int getNodeIdForColumn(int idx);

  public HashMap getKeysUsingValues(HashMap map) throws AustinException;

  public long getLastUpdate();

  public static final String copyright =
      "Licensed Material - Property of Sample Vendor , 5724-I68. "
      + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or "
      + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
  
  /**
   * A single row: the row key, the item id, and a value for each node id.
   */
  public static class LkpValues {
    
    /**
     * Column position to node id. The constructor assigns the passed map directly, so rows built
     * with the same map share it.
     */
    private FastIntIntHashMap _colPosToNodeIdMap;
    /**
     * Node id to value. It starts empty for each row and is filled only through addValue.
     */
    private FastIntObjectHashMap _nodIdToValueMap;
    private int _itm_id;
    private String _key;
    
    public LkpValues(FastIntIntHashMap map, int itemId, String key) {
      this._colPosToNodeIdMap = map;
      this._nodIdToValueMap = new FastIntObjectHashMap();
      this._itm_id = itemId;
      this._key = key;
    }

    public int getItemId(){
      return this._itm_id;
    }
    
    public String getKey(){
      return this._key;
    }
    /**
     * Debug text: the key followed by the row's values in column order.
     */
    public String toString(){
      StringBuffer sb = new StringBuffer();
      sb.append("LKPVALUES for ");
      sb.append(this._key);
      sb.append(" \n");
      sb.append(Debug.toStr(this.getStringArray()));
      sb.append("\n");
      return sb.toString();
    }
    /**
     * Reads positions 0 through size minus 1 of the column map and fetches each node's value,
     * concatenating it with an empty string. A null value therefore becomes the text "null" rather
     * than a null element. Example: with map {0→12, 1→15} and only node 12 set to "A", the result
     * is ["A", "null"]. If either map is null, the result is an empty array.
     */
    public String[] getStringArray(){
      if((this._nodIdToValueMap)!=null && (this._colPosToNodeIdMap)!=null){
        ArrayList list = new ArrayList();
        for(int i=0;i<this._colPosToNodeIdMap.size();i++){
          int ndoid = this._colPosToNodeIdMap.get(i);
          list.add("" + this._nodIdToValueMap.get(ndoid));
        }
        return (String[])list.toArray(new String[0]);
      }
      else return new String[0];
    }
    /**
     * Puts the value under the node id, so adding a second value for the same node id overwrites
     * the first.
     */
    public void addValue(int nodeid, String value){
      this._nodIdToValueMap.put(nodeid,value);
    }
    public String getValueForNodeId(int nodeId){
      return (String)this._nodIdToValueMap.get(nodeId);
    }
    /**
     * Translates the position to a node id through the column map first, then returns the value
     * stored for that node.
     */
    public String getValueForColPos(int colPos){
      int nodeId = this._colPosToNodeIdMap.get(colPos);
      return (String)this._nodIdToValueMap.get(nodeId);
    }
  }
}
