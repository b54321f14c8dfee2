/*
 * Describes a node view built on HierarchalNodeView that always reports a primary key and offers
 * fixed lists of allowed attribute types and schema facets. Compared with LookupNodeView, the type
 * list leaves out the lookup-table and sequence types. The facet list leaves out category
 * delimiter, lookup table, validation rule and value rule. Each getter returns a fresh array that
 * does not depend on the node.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;

import java.util.ArrayList;

public class OrganizationNodeView extends HierarchalNodeView {

	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. " +
			"(C) Copyright Acme Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; 

	
    /**
     * Adds no state of its own; all context and node handling lives in HierarchalNodeView.
     */
    public OrganizationNodeView(AustinContext ctx, IMutableNode node, boolean viewProtected) {
        super(ctx, node, viewProtected);
    }
    
    /*
     * Returns an array representing the valid node types that an element of this type
     * can be.
     */
    public BasicTypeEnum[] getValidNodeAttrType() {
       
        // Sixteen types, returned in the order they are added.
        ArrayList valid = new ArrayList();
        
        valid.add(BasicTypeEnum.BINARY_ENUM);  
        valid.add(BasicTypeEnum.CURRENCY_ENUM);  
        valid.add(BasicTypeEnum.DATE_ENUM);
        valid.add(BasicTypeEnum.TIMEZONE_ENUM);
        valid.add(BasicTypeEnum.FLAG_ENUM);
        valid.add(BasicTypeEnum.IMAGE_ENUM);
        valid.add(BasicTypeEnum.IMAGE_URL_ENUM);
        valid.add(BasicTypeEnum.INTEGER_ENUM); 
        valid.add(BasicTypeEnum.NUMBER_ENUM); 
        valid.add(BasicTypeEnum.NUMBER_ENUMERATION_ENUM);     
        valid.add(BasicTypeEnum.PASSWORD_ENUM);
        valid.add(BasicTypeEnum.STRING_ENUM); 
        valid.add(BasicTypeEnum.STRING_ENUMERATION_ENUM);
        valid.add(BasicTypeEnum.THUMBNAIL_IMAGE_ENUM);
        valid.add(BasicTypeEnum.THUMBNAIL_IMAGE_URL_ENUM);
        valid.add(BasicTypeEnum.URL_ENUM);
        
        // The typed zero-length array lets toArray produce a BasicTypeEnum array, so the cast
        // holds.
        return (BasicTypeEnum[])valid.toArray(new BasicTypeEnum[0]);
    }
    
    /*
     * Returns an array representing the facets that are valid for an element
     * of this type.
     */
    public SchemaFacetEnum[] getValidNodeAttr() {
        
        // Twelve facets in a new array per call, so changes a caller makes do not leak into later
        // results.
        SchemaFacetEnum[] valid = {
        		SchemaFacetEnum.DEFAULT_VALUE_ENUM,
        		SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM,
				SchemaFacetEnum.MINLENGTH_ENUM,
				SchemaFacetEnum.NUMBER_ENUMERATION_ENUM,
				SchemaFacetEnum.PATTERN_ENUM,
				SchemaFacetEnum.SEQUENCE_INCREMENT_ENUM,
				SchemaFacetEnum.SEQUENCE_START_ENUM,
				SchemaFacetEnum.STRING_ENUMERATION_ENUM,
				SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM,
				SchemaFacetEnum.HELP_URL_ENUM,
				SchemaFacetEnum.CURRENCY_ENUM,
                 SchemaFacetEnum.PRECISION_ENUM
        		};
        
        return valid;
    }

	/**
	 * Returns true regardless of the node, as LookupNodeView and PrimaryKeyNodeView also do.
	 */
	public boolean hasPrimaryKey() {
		return true;
	}

}
