package com.ibm.ccd.content.impexp;

import com.ibm.ccd.element.interfaces.INamed;

import common.error.AustinException;

import org.w3c.dom.Document;

/**
 * Moves an object between its stored form and an XML document; the action constants name what an
 * import does with each object.
 */
public interface IBridge{

	String copyright = "Licensed Material - (C) Copyright Example Vendor. All Rights Reserved.";
	final static String ACTION_CREATE = "Create";
	final static String ACTION_REPLACE = "Replace";
	final static String ACTION_UPDATE = "Update";
	final static String ACTION_DELETE = "Delete";
	final static String ACTION_TRANSLATE = "Translate";

    /**
     * Build Austin Renderable Object using external object, e.g. XML object..
     *
     */
    public INamed toDB()
    	throws AustinException;

    /**
     * Build External Object, e.g. XML, here...
     *
     */
    public Document toXML()
    	throws AustinException;

}
