/*
 * Describes a node view that always reports having a primary key and supplies two fixed lists: the
 * basic attribute types a node of this kind may take, and the schema facets it may carry.
 * Construction just hands the context, node and protection flag to NodeView. Neither list depends
 * on the node, so each call returns the same contents in a fresh array.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;

import java.util.ArrayList;

public class LookupNodeView extends NodeView {
    
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. " +
    		"(C) Copyright Acme Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
    		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; 
    
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/view/LookupNodeView.java#1 $";
    private static final String cvsTagName = "$Name$";
    
    /**
     * Protected and non-final, so one value is shared by all instances and can be reassigned by
     * subclasses or by code in the package.
     */
    protected static String _PRIMARY = "_primary";

    public LookupNodeView(AustinContext ctx, IMutableNode node, boolean viewProtected) {
        super(ctx, node, viewProtected);
    }

    /**
     * Unconditional: every node viewed through this class counts as keyed, whatever its state.
     */
    public boolean hasPrimaryKey() {
        return true;
    }
    
    
    /*
     * Returns an array representing the valid node types that an element of this type
     * can be.
     */
    public BasicTypeEnum[] getValidNodeAttrType() {
       
        // Entries keep insertion order, so the returned array lists these 18 types in the order
        // they are added below.
        ArrayList valid = new ArrayList();
        
        valid.add(BasicTypeEnum.BINARY_ENUM);  
        valid.add(BasicTypeEnum.CURRENCY_ENUM);
        valid.add(BasicTypeEnum.DATE_ENUM);
        valid.add(BasicTypeEnum.TIMEZONE_ENUM);
        valid.add(BasicTypeEnum.FLAG_ENUM);
        valid.add(BasicTypeEnum.IMAGE_ENUM);
        valid.add(BasicTypeEnum.IMAGE_URL_ENUM);
        valid.add(BasicTypeEnum.INTEGER_ENUM); 
        valid.add(BasicTypeEnum.LOOKUP_TABLE_ENUM);
        valid.add(BasicTypeEnum.NUMBER_ENUM); 
        valid.add(BasicTypeEnum.NUMBER_ENUMERATION_ENUM);     
        valid.add(BasicTypeEnum.PASSWORD_ENUM);
        valid.add(BasicTypeEnum.SEQUENCE_ENUM);
        valid.add(BasicTypeEnum.STRING_ENUM); 
        valid.add(BasicTypeEnum.STRING_ENUMERATION_ENUM);
        valid.add(BasicTypeEnum.THUMBNAIL_IMAGE_ENUM);
        valid.add(BasicTypeEnum.THUMBNAIL_IMAGE_URL_ENUM);
        valid.add(BasicTypeEnum.URL_ENUM);
        
        // Passing a typed empty array makes toArray allocate a BasicTypeEnum array, which is why
        // the cast cannot fail; each call yields a new array.
        return (BasicTypeEnum[])valid.toArray(new BasicTypeEnum[0]);
    }
    
    /*
     * Returns an array representing the facets that are valid for an element
     * of this type.
     */
    public SchemaFacetEnum[] getValidNodeAttr() {
        
        // Rebuilt on every call, so a caller may alter the 16 returned facets without affecting
        // later calls; CATEGORY_DELIMITER_ENUM appears here but not in the facet lists of
        // OrganizationNodeView or PrimaryKeyNodeView.
        SchemaFacetEnum[] valid = {
        		SchemaFacetEnum.CATEGORY_DELIMITER_ENUM,
        		SchemaFacetEnum.DEFAULT_VALUE_ENUM,
        		SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM,	
        		SchemaFacetEnum.LOOKUP_TABLE_ENUM, 
				SchemaFacetEnum.MINLENGTH_ENUM,
				SchemaFacetEnum.NUMBER_ENUMERATION_ENUM,
				SchemaFacetEnum.PATTERN_ENUM,
				SchemaFacetEnum.SEQUENCE_INCREMENT_ENUM,
				SchemaFacetEnum.SEQUENCE_START_ENUM,
				SchemaFacetEnum.STRING_ENUMERATION_ENUM,
				SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM,
				SchemaFacetEnum.VALIDATION_RULE_ENUM,
				SchemaFacetEnum.VALUE_RULE_ENUM,
				SchemaFacetEnum.HELP_URL_ENUM,
				SchemaFacetEnum.CURRENCY_ENUM,
                SchemaFacetEnum.PRECISION_ENUM 
        		};
        
        return valid;
    }

}
