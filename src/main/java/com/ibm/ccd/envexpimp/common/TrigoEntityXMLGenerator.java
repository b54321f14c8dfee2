/*
 * Builds a DOM document of entities. The constructor creates a TrigoEntityList root carrying
 * version and type attributes. Each addTrigoEntity call appends a TrigoEntity element with one
 * Attrib child per map entry, and getXMLDocument returns the accumulated document. All calls on an
 * instance share that one document.
 */
package com.ibm.ccd.envexpimp.common;

import common.util.StringUtils;
import common.util.XMLUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TrigoEntityXMLGenerator
{
	// Copyright info
	public static final String copyright = "Licensed Material - Property of IBM " +
			", 5724-I68. " +
			"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or " +
			"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// XML Members
	private Document m_docEntity;
	private Element m_anRoot;
    private final String VERSION = "version";
    private final String TYPE = "type";
    private final String ROOT = "TrigoEntityList";
    private final String NODE = "TrigoEntity";
    private final String ELEMENT = "Attrib";
    /**
     * This single attribute name is reused for every Attrib child, paired with a fresh one-value
     * array holding the map key.
     */
    private final String [] ATTRNAME = { "name" };
    
    // constructor
    public TrigoEntityXMLGenerator(String sEntityName) 
    {
        // Create document
        String sAppVersion = "5.1.0.5 ";
        m_docEntity = XMLUtils.createDocument(ROOT);
        // Create root node
        m_anRoot = m_docEntity.getDocumentElement();
        m_anRoot.setAttribute(VERSION, StringUtils.getRidOfLessThan(sAppVersion));
        m_anRoot.setAttribute(TYPE, StringUtils.getRidOfLessThan(sEntityName));
    }
    
	// Add a trigovalue to root
	public void addTrigoEntity(String sTrigoObjName, boolean isForceFeed, HashMap hmTrigoAttrs)
	{
		String [] attrNames = { "name", "useInheritance" };
		// The flag is written as the text true or false under the useInheritance attribute.
		String [] attrVals = { sTrigoObjName, String.valueOf(isForceFeed) };
		
		// shared by every addElement call below
		boolean [] isNewCreated = { true };
        
        // Add a trigo entity
        Node anTrigoEntityEle = XMLUtils.addElement(m_anRoot, NODE, null,
                                     attrNames, attrVals, isNewCreated);
        // Add all its children - Attributes  
        for (Iterator iter = hmTrigoAttrs.keySet().iterator(); iter.hasNext();) {
            String sAttrName = (String)iter.next();
            attrVals = new String[] { sAttrName };
            // Null keys are skipped. Each remaining key's map value becomes the Attrib value, in
            // HashMap iteration order rather than insertion order.
            if (sAttrName != null) {
				XMLUtils.addElement(anTrigoEntityEle, ELEMENT,
                     (String)(hmTrigoAttrs.get(sAttrName)), ATTRNAME,
                     attrVals, isNewCreated);
            }
        }        
	}
	
	// get the XML document
	public Document getXMLDocument()
	{
		// The live document is returned, so entities added afterward also appear in it.
		return m_docEntity;
	}
}
