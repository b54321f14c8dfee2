/*
 * Declares the editing view of a whole spec: it renders HTML and form script for a request,
 * processes a submitted request, and hands out node views by path or by id.
 */
package com.ibm.ccd.element.interfaces;

import common.error.AustinException;
import common.util.ButtonList;

import javax.servlet.http.HttpServletRequest;

/**
 * The editing view of a spec.
 */
public interface ISpecView {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public IMutableSpec getSpec();
    public String getHTML(HttpServletRequest request, ButtonList buttonList) throws AustinException;
    /**
     * Returns a String and may throw, unlike INodeView.processRequest, which declares no checked
     * exception.
     */
    public String processRequest(HttpServletRequest request) throws AustinException;
    public String getFormJS(HttpServletRequest request);
    public INodeView getNodeViewByPath(String nodePath) throws AustinException;
    public INodeView getNodeViewById(int nNodeId) throws AustinException;
    public int getId();
    public boolean isReadOnly();
    /**
     * Lets a caller check for an error after processing a request.
     */
    public boolean hasErrorOccurred();
    public void populateImages();
}
