/*
 * Describes a hierarchal node view that reports a primary key, lists allowed attribute types and
 * schema facets, and renders the catalogs tied to the node's spec. Of the lists here, only the
 * type list depends on the node: PERIOD_ENUM is offered only when the node is not localized.
 * _getSpecDetails queries the database through the context for catalog names and lays them out in
 * a nested table. It then appends that table as one labelled row of the caller's table bean.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.context.AustinContext;
import common.db.String1DProcessor;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.util.SQLConstJava;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class PrimaryKeyNodeView extends HierarchalNodeView {

	public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. " +
			"(C) Copyright Acme Software Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd."; 
			   

	private static final String cvsHeader =
		   "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/view/PrimaryKeyNodeView.java#1 $";
	private static final String cvsTagName = "$" + "Name: " + " $";

	
    public PrimaryKeyNodeView(AustinContext ctx, IMutableNode node, boolean viewProtected) {
        super(ctx, node, viewProtected);
    }
    
    
    /*
     * Returns an array representing the valid node types that an element of this type
     * can be.
     */
    public BasicTypeEnum[] getValidNodeAttrType() {
       
        // Up to 20 types in insertion order; RELATIONSHIP_ENUM is offered here but not by
        // LookupNodeView or OrganizationNodeView.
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
        // Keeps the PERIOD type out for localized nodes: a localized node gets 19 types, any other
        // node gets 20.
        if (!this.getINode().isLocalized()) {
            valid.add(BasicTypeEnum.PERIOD_ENUM);  
        }
        valid.add(BasicTypeEnum.RELATIONSHIP_ENUM);
        valid.add(BasicTypeEnum.SEQUENCE_ENUM);
        valid.add(BasicTypeEnum.STRING_ENUM); 
        valid.add(BasicTypeEnum.STRING_ENUMERATION_ENUM);
        valid.add(BasicTypeEnum.THUMBNAIL_IMAGE_ENUM);
        valid.add(BasicTypeEnum.THUMBNAIL_IMAGE_URL_ENUM);
        valid.add(BasicTypeEnum.URL_ENUM);
        
        return (BasicTypeEnum[])valid.toArray(new BasicTypeEnum[0]);
    }
    
    /*
     * Returns an array representing the facets that are valid for an element
     * of this type.
     */
    public SchemaFacetEnum[] getValidNodeAttr() {
        
        // Sixteen facets in a fresh array; OCCURRENCES_TO_DISPLAY_ENUM is in this list but not in
        // LookupNodeView's or OrganizationNodeView's.
        SchemaFacetEnum[] valid = {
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
				SchemaFacetEnum.OCCURRENCES_TO_DISPLAY_ENUM,
				SchemaFacetEnum.CURRENCY_ENUM,
                SchemaFacetEnum.PRECISION_ENUM
        		};
        
        return valid;
    }

	public boolean hasPrimaryKey() {
		return true;
	}

    /**
     * Gets the display of spec details including catalog names
     * 
     * @param uberBean
     *            the uber table bean that is used to display the collection
     *            of standard spec information
     * @param request
     *            the current servlet request
     * 
     */
    public void _getSpecDetails(TableBean uberBean, HttpServletRequest request) {
        
        try {
            // Inner table for the catalog names; subMenu and m_ctx are inherited from the
            // superclass.
            TableBean catalogBean = new TableBean(request, m_ctx, subMenu, "", 0, null,null);
            catalogBean.setType(1);
            // The empty message is set first, so a spec used by no catalog still renders a table
            // with a notice instead of blank content.
            catalogBean.setMsgIfEmpty(
                m_ctx.getMessage(
                    ResourceList.SPEC_INFO_NO_OBJECTS_ASSOCIATED).toString());

            
			String name  =  m_ctx.getMessage(ResourceList.SPEC_INFO_ASSOCIATED_CATALOGS).toString();

			// catalogs whose current version uses this node's spec
			String distCatCountQuery =  new StringBuffer(200).
			append(" \n select distinct ctg_name from tctg_ctg_catalog, tctg_caa_catalog_attributes").
			append(" \n  where ctg_id = caa_catalog_id").
			append(" \n    and caa_name = '").append(ContainerAttributeEnum.SPEC_ID_ENUM.db).append("'\n").
			append("    and ").append(SQLConstJava.formatIntegerCast("CAA_VALUE")).append(" = ").append(getINode().getSpec().getId()).append("\n").
			append("    and caa_next_version_id = ").append(999999999).toString();
			
			// String1DProcessor turns the result into a String array with one entry per catalog
			// name, and DISTINCT makes each name appear once.
			String [] catNames =
				(String [])m_ctx.getDBContext().newQuery(distCatCountQuery).execute(String1DProcessor.inst());
			
			// One cell per row: the same array is refilled with each name before it is passed to
			// addRow.
			String [] rowData = new String[1];
			
			for(int i=0;i<catNames.length;i++) 
			{
			    rowData[0] = catNames[i];
			    catalogBean.addRow(rowData); 
			}
			
            // Label in the first column and the inner table's rendered output in the second; this
            // row is added only if nothing above threw.
            uberBean.addRow(
                new String[] {
                    name,
                    catalogBean.displayTable()});               

        } catch (AustinException e) {
            // A failed query or table build is only printed, so uberBean simply lacks the catalog
            // row and the caller gets no signal.
            e.printStackTrace();
        }
    }
	
}
