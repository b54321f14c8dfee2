/*
 * Holds one tab row as a spec id, a node id and a flag for tabular display, with plain getters,
 * setters and a debug string.
 */
package com.ibm.ccd.content.common;

/**
 * Object representing a single row of a tab: a spec id, a node id and
 * whether the row is displayed tabular.
 */
public class CtgTabRow {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private int _specId;
    private int _nodeId;
    private boolean _displayTabular;

    /**
     * No value is checked here; CtgTab passes true for displayTabular on rows loaded from the
     * database or built from attr groups.
     */
    public CtgTabRow(int specId, int nodeId, boolean displayTabular) {
        _specId = specId;
        _nodeId = nodeId;
        _displayTabular = displayTabular;
    }

    public int getSpecId() {
        return _specId;
    }

    public void setSpecId(int i) { _specId = i;}
    public int getNodeId() {
        return _nodeId;
    }

    public void setNodeId(int i) { _nodeId = i;}
    
    public boolean getDisplayTabular() {
        return _displayTabular;
    }

    public void setDisplayTabular(boolean displayTabular) {
        _displayTabular = displayTabular;
    }

    /**
     * The tabular flag is left out, and the two parts have no separator: spec 5 and node 7 give
     * "TABROW::spcId[5]nodId[7]".
     */
    public String toString() {
        return new StringBuffer().append("TABROW::spcId[").append(getSpecId()).append("]").append("nodId["+getNodeId()+"]").toString();
    }
}
