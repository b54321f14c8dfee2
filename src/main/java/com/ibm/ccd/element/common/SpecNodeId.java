package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.INode;

import common.util.Checks;

/**
 * <P>
 * This is a helper class used for navigating through the qualify tree
 * API.  It takes a spec id and node id to identify a specific node within
 * a specific spec.
 *
 */
public class SpecNodeId {

  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  int m_specId = -1;
  int m_nodeId = -1;

  /**
   * Constructor for SpecNodeId.
   *
   * @param specId int
   * @param nodeId int
   */
  public SpecNodeId(int specId, int nodeId) {
    this.m_specId = specId;
    this.m_nodeId = nodeId;
  }

  /**
   * Constructor for SpecNodeId.
   *
   * @param ce Node
   */
  public SpecNodeId(INode ce) {
    // A null node falls back to the spec and node default values from Checks, rather than failing.
    this( (null!=ce?ce.getSpec().getId():Checks.SPEC_ID_DEFAULT_VALUE), (null!=ce?ce.getId():Checks.NODE_ID_DEFAULT_VALUE) );
  }

  /**
   * Method getSpecId.
   * @return int
   */
  public int getSpecId() {
    return m_specId;
  }

  /**
   * Method getNodeId.
   * @return int
   */
  public int getNodeId() {
    return m_nodeId;
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString() {
    // Formats as specId::nodeId, so spec 3 and node 17 give "3::17".
    return "" + m_specId + "::" + m_nodeId;
  }

  /**
   * @see java.lang.Object#equals(Object)
   */
  @Override
  public boolean equals(Object obj) {
    // Equal only when both spec id and node id match; hashCode is not overridden, so hash-based
    // collections will not treat equal instances as the same key.
    if(obj == null) {
        return false;
    }
    if(!(obj instanceof SpecNodeId)) {
        return false;
    }
    SpecNodeId sni = (SpecNodeId) obj;
    if((sni.getSpecId() == getSpecId()) && (sni.getNodeId() == getNodeId())) {
        return true;
    }
    return false;
  }
}
