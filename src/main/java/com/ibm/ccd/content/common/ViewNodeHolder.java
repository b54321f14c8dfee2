/*
 * Wraps a spec node, entry node or category spec attribute as a small record of node id, spec id,
 * display name, type and level bits, keeping the source object when one was given. Identity rests
 * on the node id alone, through equals and hashCode. getNode fetches the real INode lazily by spec
 * id and node id and caches it. flatten and unflatten turn the five scalar fields into an
 * attribute string and back, without the order or the source object.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

/** holds onto a single view node; flattens to string
 */
public class ViewNodeHolder {

  public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

  private int m_iNodeId           ;
  private int m_iSpecId           ;
  private String m_sFullName      ;
  private int m_iType             ;
  /**
   * Bit set whose default is 4: bit 2 marks a leaf and bit 1 a node whose parent is the root, and
   * isLeaf and isTopLevel test those two bits.
   */
  private int m_iLevelType        = 4;
  /**
   * -1 means the order is not yet known; getImplicitOrder fills it on first use.
   */
  private int m_iOrderInSpec      = -1;
  private Object  m_originalObject      = null; //the EntryNode or INode this holder was created from
  private INode   m_node                = null;
  /** constructor for a node known only by its id
   * @param nodeid
   */
  public ViewNodeHolder(int nodeid) {
    // Only the id is set here; the spec id and type stay 0 and the name stays null.
    m_iNodeId = nodeid;
  }
  /** constructor "unwraps" for the node..
   * @param entryNode
   */
  public ViewNodeHolder(EntryNode entryNode) {
    // Delegates to the INode constructor for ids and level bits, then replaces the name with the
    // entry node's id and records the entry node as the original object.
    this(entryNode.getNode());
    m_originalObject = entryNode;
    m_node           = entryNode.getNode();
    m_sFullName      = "entrynode id: " + entryNode.getId();
  }
  /** constructor takes a node
   * @param node
   */
  public ViewNodeHolder(INode node) {
    // Node holders get type 1, and the leaf and top-level bits are ORed onto the default 4; for
    // example, a leaf directly under the root gives 4|2|1 = 7.
    this(node.getId(), node.getSpec().getId(), "nodeid: " + node.getId(), 1);
    m_originalObject = node;
    m_node           = node;
    if (node.isLeaf()) {
      m_iLevelType = m_iLevelType | 2;
    }
    if (null != node.getParent() && node.getParent().isRoot() ) {
      m_iLevelType = m_iLevelType | 1;
    }

  }
  /** constructor takes a CategorySpecAttrib
   * @param catAtt
   */
  public ViewNodeHolder(CategorySpecAttrib catAtt) {

    // Category spec attributes get type 2 and keep the default level 4, so neither isLeaf nor
    // isTopLevel is true for them.
    this(catAtt.getId(), catAtt.getSpecId(), catAtt.getDisplayAttributeName(), 2);
    
  }
  /** constructor using the default level type
   * @param nodeid
   * @param specid
   * @param fullname
   * @param nodetype
   */
  public ViewNodeHolder(int nodeid, int specid, String fullname, int nodetype) {
    this(nodeid, specid, fullname, nodetype, 4);
  }
  /** most explicit constructor !!!
   * @param nodeid
   * @param specid
   * @param fullname
   * @param nodetype
   * @param levelType
   */
  public ViewNodeHolder(int nodeid, int specid, String fullname, int nodetype, int levelType) {
    m_iNodeId = nodeid;
    m_iSpecId = specid;
    m_sFullName = fullname;
    m_iType   = nodetype;
    m_iLevelType = levelType;
  }
  
  public void setNodeId    (int i)        { this.m_iNodeId   = i;    }
  public void setSpecId    (int i)        { this.m_iSpecId   = i;    }
  public void setFullName  (String s)     { this.m_sFullName = s;    }
  public void setType      (int i)        { this.m_iType     = i;    }
  public void setLevelType (int i)        { this.m_iLevelType = i;   }
  public void setOrderInSpec (int i)      { this.m_iOrderInSpec = i; }
  public int  getNodeId    ()             { return (this.m_iNodeId);    }
  public int  getSpecId    ()             { return (this.m_iSpecId);    }
  public String getFullName()             { return (this.m_sFullName); }
  public int  getType      ()             { return (this.m_iType);     }
  public int  getLevelType ()             { return (this.m_iLevelType);}
  public int  getOrderInSpec ()           { return (this.m_iOrderInSpec); }

  public Object getOriginalObject()       { return m_originalObject; }
  
  public String toString() {
    return getFullName();
  }
  public int hashCode() {
    return getNodeId();
  }
  /**
   * Holders with the same node id are equal whatever their spec id or type, matching hashCode,
   * which returns the node id.
   */
  public boolean equals(Object o) {
    return(o instanceof ViewNodeHolder && ((ViewNodeHolder) o).getNodeId() == getNodeId() );
  }
  public boolean isLeaf() {
    return (2 == (m_iLevelType & 2));
  }

  public boolean isTopLevel() {
    return (1 == (m_iLevelType & 1));
  }

  /**
   * Falls back from the stored order to the node's order and then to the node id; for example, a
   * node id of 42 that cannot be resolved orders as 42. The result is stored, so later calls skip
   * the lookup.
   */
  public int getImplicitOrder( AustinContext mtc ) {
    if (getOrderInSpec() == -1)  {
      INode theNode = getNode( mtc );
      if (null != theNode) { setOrderInSpec(theNode.getOrder()); }
      if (getOrderInSpec() == -1 || getOrderInSpec() < 0) { setOrderInSpec(getNodeId()); }
    }
    return getOrderInSpec();
  }
  /**
   * Returns the cached node, or looks it up through the catalog manager by spec id and node id and
   * caches what it finds; it returns null when no spec or node is found or the lookup throws.
   */
  public INode getNode( AustinContext mtc ) {
    if (m_node != null) { return m_node; }
    try {
      ISpec snpsht = mtc.getCatalogMgr().getSpecById(getSpecId());
      if (null != snpsht) {  m_node = snpsht.getINode(getNodeId()); } 
    } catch (Exception e) {

    }
    return m_node;
  }
  /**
   * Writes only id, spec id, name, type and level; the order and the original object are not kept.
   */
  public String flatten() {
    IAttributes shallowAtts = new Attributes();
    shallowAtts.setValue("nodeId",getNodeId()+"");
    shallowAtts.setValue("specId",getSpecId()+"");
    shallowAtts.setValue("fullName",getFullName());
    shallowAtts.setValue("type",getType()+"");
    shallowAtts.setValue("level",getLevelType() + "");
    return shallowAtts.flatten();    
  }
  /**
   * Missing or unparsable values default to -1 for the ids, 3 for the type and 7 for the level,
   * which sets both the leaf and the top-level bits.
   */
  public static ViewNodeHolder unflatten(String entry) {
    IAttributes shallowAtts = Attributes.unflatten(entry);
    return new ViewNodeHolder(StringUtils.checkInt(shallowAtts.getValue("nodeId"),-1),
                              StringUtils.checkInt(shallowAtts.getValue("specId"),-1),
                              shallowAtts.getValue("fullName"),
                              StringUtils.checkInt(shallowAtts.getValue("type"),3),
                              StringUtils.checkInt(shallowAtts.getValue("level"),7)
                              );
  }
}
