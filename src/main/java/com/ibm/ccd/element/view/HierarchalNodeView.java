/*
 * Adds tree behavior to NodeView: click handlers that expand or collapse a node by its path, and a
 * rule for whether a child may be added. Adding is refused for read-only, shared, localized,
 * locale and primary nodes. It is also refused under any non-root PERIOD-typed node or non-root
 * PERIOD-typed parent.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.error.AustinException;

public class HierarchalNodeView extends NodeView { 
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";

    /** The CVS/RCS space-tab delimited header for the file. */
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/view/HierarchalNodeView.java#1 $";
    /** Placeholder for multi-word CVS tag. */
    private static final String cvsTagName = "$Name$";

    public HierarchalNodeView(AustinContext ctx, IMutableNode inode, boolean readOnly) {
        super(ctx, inode, readOnly);
    }
    
    /**
     * An expanded node's handler asks perform_node_action to collapse the node at this path, and
     * returns false to cancel the default click action.
     */
    public String getExpandedJS() {
    		return "onclick='perform_node_action(\"collapse\", \"" + getPath() + "\"); return false'";
    }
    
    /**
     * A collapsed node's handler requests "expand" for the same path, so the two handlers
     * alternate as the node toggles.
     */
    public String getCollapsedJS() {
    		return "onclick='perform_node_action(\"expand\", \"" + getPath() + "\"); return false'";
    }
      
    public boolean canAdd() { //add is not allowed to period type
        try {
            if (isReadOnly() || isSharedNode() || getINode().isLocalized() || getINode().isLocaleNode()) {
                return false;
            } else {
                // Failures in the PERIOD checks are ignored, so evaluation falls through to the
                // isPrimary test. For example, a child of a PERIOD-typed, non-root parent returns
                // false here.
                try {
                    if (!isRoot()) {
                        if (BasicTypeEnum.PERIOD_ENUM == getINode().getAttrType())
                            return false;
                        INode parent = getINode().getParent();
                        if (!parent.isRoot()) {
                            if (BasicTypeEnum.PERIOD_ENUM == parent.getAttrType())
                                return false;
                        }
                    }
                } catch (AustinException ae) {
                }
                
                if (isPrimary()) {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return true;

    }
}
