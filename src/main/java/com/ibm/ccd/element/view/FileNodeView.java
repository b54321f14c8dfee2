/*
 * Describes the nodes of file specs in the spec editor. The view offers its own set of facets
 * (formats, locale, bidi) and its own attribute types. It hides attribute names that are not
 * schema facets, as well as the occurrence limits. _getSpecDetails renders two spec-level controls
 * into the caller's TableBean: a file type drop-down and an ignore_header integer field. The file
 * type row appears only when the spec has a file type, and both controls are disabled when the
 * view is read-only.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.web.webobjects.WebWidgetRenderer;
import common.web.webobjects.controls.SelectInputCtrl;
import common.web.webobjects.controls.TextInputCtrl;
import common.web.webobjects.validators.TypeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class FileNodeView extends HierarchalNodeView {    
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";
    
    /** The CVS/RCS space-tab delimited header for the file. */
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/view/FileNodeView.java#1 $";
    /** Placeholder for multi-word CVS tag. */
    private static final String cvsTagName = "$Name:  $";
    
    public FileNodeView(AustinContext ctx, IMutableNode inode, boolean readOnly) {
        super(ctx, inode, readOnly);
    }

    /**
     * Returns a new array of 14 facets on each call. Unlike the catalog view, it includes date,
     * number, locale and bidi formatting facets, but no sequence, rule or default value facets.
     */
    public SchemaFacetEnum[] getValidNodeAttr(){
        return new SchemaFacetEnum[] {
                SchemaFacetEnum.CATEGORY_DELIMITER_ENUM,
                SchemaFacetEnum.DATE_FORMAT_ENUM,
                SchemaFacetEnum.NUMBER_FORMAT_ENUM,
                SchemaFacetEnum.LOCALE_ENUM,
                SchemaFacetEnum.BIDI_NUMSHAPES_ENUM,
                SchemaFacetEnum.BIDI_ORIENTATION_ENUM,
                SchemaFacetEnum.BIDI_SWAP_ENUM,
                SchemaFacetEnum.BIDI_TEXTSHAPES_ENUM,
                SchemaFacetEnum.BIDI_TYPEOFTEXT_ENUM,
                SchemaFacetEnum.MINLENGTH_ENUM,
                SchemaFacetEnum.NUMBER_ENUMERATION_ENUM,
                SchemaFacetEnum.PATTERN_ENUM,
                SchemaFacetEnum.STRING_ENUMERATION_ENUM,
                SchemaFacetEnum.PRECISION_ENUM

        };
    }
    
    /**
     * Returns 19 types. CATEGORY and PERIOD are always included whether or not the node is
     * localized, while RELATIONSHIP and SEQUENCE are never offered.
     */
    public BasicTypeEnum[] getValidNodeAttrType() { 
        ArrayList validTypes = new ArrayList();
        validTypes.add(BasicTypeEnum.BINARY_ENUM);
        validTypes.add(BasicTypeEnum.CATEGORY_ENUM);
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
        validTypes.add(BasicTypeEnum.PERIOD_ENUM);
        validTypes.add(BasicTypeEnum.STRING_ENUM);
        validTypes.add(BasicTypeEnum.STRING_ENUMERATION_ENUM);
        validTypes.add(BasicTypeEnum.THUMBNAIL_IMAGE_ENUM);
        validTypes.add(BasicTypeEnum.THUMBNAIL_IMAGE_URL_ENUM);
        validTypes.add(BasicTypeEnum.URL_ENUM);
        return (BasicTypeEnum[])validTypes.toArray(new BasicTypeEnum[0]);
    }
    
    /**
     * Returns false for names that do not resolve to a SchemaFacetEnum and for the min and max
     * occurrence facets; every other facet is left to the superclass. For example, a name mapping
     * to MAX_OCCURRENCE_ENUM is hidden here even if the superclass would show it.
     */
    public boolean isAttributeVisible(String attr) {
        SchemaFacetEnum sch = SchemaFacetEnum.getEnumFromDbName(attr);
        if (sch == null || sch == SchemaFacetEnum.MAX_OCCURRENCE_ENUM || sch == SchemaFacetEnum.MIN_OCCURRENCE_ENUM)
            return false;
        else {
            return super.isAttributeVisible(attr);
        }
    }
    
    /**
     * Adds up to two rows to tb, one for the file type and one for ignore_header, reusing the same
     * two-element array for both.
     */
    public void _getSpecDetails(TableBean tb, HttpServletRequest req) {
        try {
            String[] str = new String[2];

            final String ignoreTag = SpecAttributeEnum.IGNORE_HEADER_ENUM.db;
            final String type = SpecAttributeEnum.FILE_TYPE_ENUM.db;

            /* file type options */
            final String ftypeValue = this.getINode().getSpec().getAttributeValue(type);
            // When the spec has no file type value, the whole drop-down row is skipped and only
            // the ignore_header row is added.
            if (ftypeValue != null) {
                common.enum_.Enum ftypeEnum = SpecFileTypeEnum.getEnumFromDbName(ftypeValue);
                SpecFileTypeEnum[] fileTypes = SpecFileTypeEnum.getEnums();
                List<SpecFileTypeEnum> sList = new ArrayList<SpecFileTypeEnum>(fileTypes.length-1);
                for (int i = 0; i < fileTypes.length; ++i) {
                    // file type number 5 is left out of the drop-down
                    if (fileTypes[i].num != 5)
                        sList.add(fileTypes[i]);

                }
                // The drop-down lists the filtered file types and preselects the db name of the
                // enum that matches the stored value.
                SelectInputCtrl ftypeSelect = common.enum_.Enum.newEnumDropDown(m_ctx, "file_type", 
                        sList.toArray(new SpecFileTypeEnum[0]), ftypeEnum.db );
                if (null != ftypeSelect)
                    ftypeSelect.setDisabled(isReadOnly());

                str[0] = m_ctx.getMessage(ResourceList.SPEC_INFO_FILE_TYPE).toString();
                // If no control was created, the row still appears, with an empty cell next to its
                // label.
                str[1] = (ftypeSelect != null) ? ftypeSelect.toString() : "";
                tb.addRow(str);
            }
            // ignore_header
            final String ighValue = this.getINode().getSpec().getAttributeValue(ignoreTag);
            // The stored header count is formatted as an integer for display. The validator
            // rejects non-integer input with a message naming the field.
            TextInputCtrl ighText = new TextInputCtrl(m_ctx,"ignore_header",WebWidgetRenderer.formatAsInteger(ighValue), 5);
            String fmt = m_ctx.getMessage(ResourceList.SPEC_INFO_IGNORE_HEADER).toString();
            ighText.addValidator(new TypeValidator(ighText, BasicTypeEnum.INTEGER_ENUM,
                    m_ctx.getMessage(ResourceList.CATALOG_ERROR_INVALID_FIELD_DATA,new Object[]{fmt})));
            if (null != ighText)
                ighText.setDisabled(isReadOnly());
            str[0] = m_ctx.getMessage(ResourceList.SPEC_INFO_IGNORE_HEADER).toString();
            str[1] = ighText.toString();
            tb.addRow(str);
        } catch (AustinException ae) {
            ae.printStackTrace();
        }

    }   
}
