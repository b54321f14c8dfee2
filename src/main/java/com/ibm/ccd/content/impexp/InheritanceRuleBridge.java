/*
 * Depending on which constructor runs, the object holds either an XML root node with a flatten
 * flag or an array of inheritance rules. toXML works from the rule array and returns either null
 * or a fresh document named TrigoXML, while toDB always returns null.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.element.common.InheritanceRule;
import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.AustinNode;
import common.util.Debug;
import common.util.XMLUtils;

import java.util.HashMap;

import org.w3c.dom.Document;

/**
 * Bridge for inheritance rules between the database and XML.
 * Not yet implemented.
 **/

public class InheritanceRuleBridge implements IBridge {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader =
        "$Header $";
    private static final String cvsTagName =
        "$Name $";
	    
	//ivars
	private AustinNode m_anRoot;
	private InheritanceRule[] m_inheritanceRules;
	private AustinContext m_ctx;
	private boolean m_flatten;
	

	//----
	//  C o n s t r u c t o r s 
	//----

	public InheritanceRuleBridge(AustinContext ctx, AustinNode anRoot, HashMap params) {
		m_ctx = ctx;
		m_anRoot = anRoot;
		// Flattening is on by default: only a params map whose "flatten" value equals exactly "n"
		// turns it off, so null params, a missing key or "N" all leave it on.
		if(params != null && "n".equals(params.get("flatten"))) {
			m_flatten = false;
		}
		else {
			m_flatten = true;
		}


		System.out.println(
			" 102 [InheritanceRuleBridge.java]"
			+ " m_flatten -> " + Debug.toStr(m_flatten));
	}

	public InheritanceRuleBridge(AustinContext ctx, InheritanceRule[] inheritanceRule) {		
		m_ctx = ctx;
		m_inheritanceRules = inheritanceRule;
	}

	//----
	//  D B  -  >  X M L  
	//----

	public INamed toDB() throws AustinException {
		return null;
	}

	public Document toXML() throws AustinException {
		// An empty rule array yields no document, while even one rule gets the TrigoXML document.
		if (m_inheritanceRules.length < 1) { return null; }

		Document d = XMLUtils.createDocument("TrigoXML");
		return d;
	}

	public static void main(String[] args)	 throws AustinException{
		// Only builds a context and sets company id -2; nothing is converted.
		AustinContext ctx = new AustinContext();
		ctx.getSecurityContext().setCompanyId(-2);
	}
}
