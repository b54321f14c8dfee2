/*
 * Describes how catalog spec nodes look and behave in the spec editor, building on
 * HierarchalNodeView. Two lookups give the attribute types and schema facets a node may use; the
 * attribute types depend on whether the node is localized. _getSpecDetails queries the database
 * for the catalogs whose SPEC_ID container attribute points at this node's spec. It renders their
 * names as a nested table and appends that table as a single labelled row to the caller's
 * TableBean.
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

public class CatalogNodeView extends  HierarchalNodeView {
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";
    /**
     * Catalog nodes always report a primary key, unlike CategorySpecNodeView, which returns false.
     */
    public boolean hasPrimaryKey() { return true; }

    public CatalogNodeView(AustinContext ctx, IMutableNode inode, boolean readOnly) {
        super(ctx, inode, readOnly);
    }

    /**
     * Builds a fresh array on each call, in a fixed order. PERIOD is added between PASSWORD and
     * RELATIONSHIP only when the node is not localized. A localized node therefore gets 19 types
     * and any other node gets 20.
     */
    public BasicTypeEnum[] getValidNodeAttrType() { 
        ArrayList validTypes = new ArrayList();
        validTypes.add(BasicTypeEnum.BINARY_ENUM);
        validTypes.add(BasicTypeEnum.CURRENCY_ENUM);
        validTypes.add(BasicTypeEnum.DATE_ENUM);
        validTypes.add(BasicTypeEnum.TIMEZONE_ENUM);
        validTypes.add(BasicTypeEnum.FLAG_ENUM);
        validTypes.add(BasicTypeEnum.IMAGE_ENUM);
        validTypes.add(BasicTypeEnum.IMAGE_URL_ENUM);
        validTypes.add(BasicTypeEnum.INTEGER_ENUM);
        validTypes.add(BasicTypeEnum.LOOKUP_TABLE_ENUM);
        validTypes.add(BasicTypeEnum.NUMBER_ENUM);
        validTypes.add(BasicTypeEnum.NUMBER_ENUMERATION_ENUM);
        validTypes.add(BasicTypeEnum.PASSWORD_ENUM);
        if(!getINode().isLocalized())
            validTypes.add(BasicTypeEnum.PERIOD_ENUM);
        validTypes.add(BasicTypeEnum.RELATIONSHIP_ENUM);
        validTypes.add(BasicTypeEnum.SEQUENCE_ENUM);
        validTypes.add(BasicTypeEnum.STRING_ENUM);
        validTypes.add(BasicTypeEnum.STRING_ENUMERATION_ENUM);
        validTypes.add(BasicTypeEnum.THUMBNAIL_IMAGE_ENUM);
        validTypes.add(BasicTypeEnum.THUMBNAIL_IMAGE_URL_ENUM);
        validTypes.add(BasicTypeEnum.URL_ENUM); 
        return (BasicTypeEnum[]) validTypes.toArray(new BasicTypeEnum[0]);
    }

    /**
     * Returns a new array of 17 facets on every call, so a caller may change its copy without
     * affecting later calls.
     */
    public SchemaFacetEnum[] getValidNodeAttr(){ 
        return new SchemaFacetEnum[] {
                SchemaFacetEnum.CATEGORY_DELIMITER_ENUM,
                SchemaFacetEnum.DEFAULT_VALUE_ENUM, 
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
                SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM,
                SchemaFacetEnum.CURRENCY_ENUM,
                SchemaFacetEnum.PRECISION_ENUM
        };
    }

    /**
     * Adds one row to tb: a localized label plus a rendered inner table of catalog names. When the
     * query finds nothing, the inner table shows the "no objects associated" message instead.
     */
    public void _getSpecDetails(TableBean tb, HttpServletRequest req) {
        try {
            TableBean catTb = new TableBean(req, m_ctx, subMenu, "", 0, null, null);
            catTb.setType(1);
            catTb.setMsgIfEmpty(m_ctx.getMessage(ResourceList.SPEC_INFO_NO_OBJECTS_ASSOCIATED).toString());
            String tableDesc = m_ctx.getMessage(ResourceList.SPEC_INFO_ASSOCIATED_CATALOGS).toString();
            
            // The query selects distinct catalog names joined to their attributes. It keeps
            // attributes named by SPEC_ID_ENUM.db whose value, cast via formatIntegerCast, equals
            // this node's spec id. It also requires caa_next_version_id to equal the literal
            // 999999999.
            final String query = new StringBuffer()
                .append(" \n select distinct ctg_name from tctg_ctg_catalog, tctg_caa_catalog_attributes \n")
                .append("  where ctg_id = caa_catalog_id \n")
                .append("    and caa_name = '").append(ContainerAttributeEnum.SPEC_ID_ENUM.db).append("'").append("\n")
                .append("    and ").append(SQLConstJava.formatIntegerCast("CAA_VALUE")).append(" = ")
                .append(this.getINode().getSpec().getId()).append("\n")
                .append("    and caa_next_version_id = ").append(999999999)
                .toString();
            
            // String1DProcessor turns the single result column into a String array, one entry per
            // distinct catalog name.
            String[] catName = (String[])m_ctx.getDBContext().newQuery(query).execute(String1DProcessor.inst());
            String str[] = new String[1];
            for (int i = 0; i < catName.length; i++) {
                str[0] = catName[i];
                catTb.addRow(str);
            }
            str = new String[2];
            str[0] = tableDesc;
            str[1] = catTb.displayTable();
            tb.addRow(str);
        } catch (AustinException ae) {
            ae.printStackTrace();
        }
    }

}
