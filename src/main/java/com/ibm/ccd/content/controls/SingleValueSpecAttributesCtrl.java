/*
 * Fills a drop-down with the single-value string attributes of a spec, one option per attribute
 * pairing its path with its id. All options are built once, inside the constructor.
 */
package com.ibm.ccd.content.controls;

import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.error.AustinException;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Drop-down list of the single-value string attributes of a spec
 */
public class SingleValueSpecAttributesCtrl extends SelectInputCtrl{

    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    private ISpec m_spec;
	private boolean m_includeLocalizedAttributes;
	
    public SingleValueSpecAttributesCtrl(AustinContext ctx, ISpec spec, String id, boolean includeLocalizedAttributes){
        super(ctx,id);
		
        // A failure while building options is printed and swallowed, so construction does not
        // throw, and setOptions is skipped if the failure comes before it.
        try {
			m_includeLocalizedAttributes = includeLocalizedAttributes;
			m_spec = spec;
			setName(id);
			buildWidget();
        } catch (AustinException ex) {
            ex.printStackTrace();
        }
        
    }
    
    private void buildWidget() throws AustinException{
        String paths[];
        String ids[];
        int idx = 0;
        
        // The flag decides whether localized attributes are included; the list's order becomes the
        // option order.
        ArrayList attrList = m_spec.getOrderedSingleValueStringAttributeList(m_includeLocalizedAttributes);
        paths = new String[attrList.size()];
        ids = new String[attrList.size()];
        // Fills two parallel arrays so that paths[i] and ids[i] describe the same attribute; for
        // example, a node with id 12 gives ids[i] = "12".
        for (Iterator iter = attrList.iterator(); iter.hasNext();) {
            INode element = (INode) iter.next();
            String path = element.getPath();
            String id = element.getId() + "";
            paths[idx] = path; 
            ids[idx] = id;
            idx++;
        }
        
        
        setOptions(paths, ids);

    }

}
