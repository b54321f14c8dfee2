/*
 * Declares the editing view of a single spec node: it exposes the node in mutable form, its
 * expanded and read-only state and its script snippets, and turns an HTTP request into a string
 * result within the owning spec view.
 */
package com.ibm.ccd.element.interfaces;

import common.enum_.gen.BasicTypeEnum;
import common.error.AustinException;

import javax.servlet.http.HttpServletRequest;

/**
 * The editing view of one node of a spec.
 */
public interface INodeView {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public String extraString();
    public String getCollapsedJS();
    public String getExpandedJS();
    public String getImage();
    public String getPath();
    /**
     * Returns the node typed as IMutableNode rather than INode.
     */
    public IMutableNode getINode();
    /**
     * The attribute types this node may be set to, given as an array.
     */
    public BasicTypeEnum[] getValidNodeAttrType();
    public boolean hasPrimaryKey();
    public boolean isExpanded();
    public boolean isPrimary();
    public boolean isReadOnly();
    public boolean isSharedNode();
    public String getName();
    public int getId();
    public boolean isRoot();
    public void setExpanded(boolean expanded);
    /**
     * Takes the owning ISpecView as well as the request and declares no checked exception.
     */
    public String processRequest(ISpecView view, HttpServletRequest request);
    public String getFormJS(HttpServletRequest request,int menu, String baseUrl);
    /**
     * The only method of this view that declares AustinException.
     */
    public String getNodeDetail(HttpServletRequest request, boolean getParent) throws AustinException;
}
