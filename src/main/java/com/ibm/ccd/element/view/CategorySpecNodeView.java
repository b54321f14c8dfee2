/*
 * Describes category spec nodes by taking every behavior from PrimaryKeyNodeView except two flags,
 * which it turns off: primary key and link.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.context.AustinContext;

public class CategorySpecNodeView extends PrimaryKeyNodeView {
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";
    /**
     * Overrides the answer that PrimaryKeyNodeView would give, so category spec nodes never report
     * a primary key.
     */
    public boolean hasPrimaryKey() { return false; }
    protected boolean isLink() { return false; }
    
    public CategorySpecNodeView(AustinContext ctx, IMutableNode inode, boolean readOnly) {
        super(ctx, inode, readOnly);     
    }
    

}
