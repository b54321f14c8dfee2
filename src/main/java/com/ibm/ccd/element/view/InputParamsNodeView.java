/*
 * Describes input parameter nodes: a HierarchalNodeView with a smaller set of attribute types and
 * facets. The types leave out binary, image and thumbnail image data, as well as period, category,
 * relationship and sequence. Tree behavior and the canAdd rule come unchanged from
 * HierarchalNodeView.
 */
package com.ibm.ccd.element.view;

import com.ibm.ccd.element.interfaces.IMutableNode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;

import java.util.ArrayList;

public class InputParamsNodeView extends HierarchalNodeView {  
    public static final String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software.";

    /** The CVS/RCS space-tab delimited header for the file. */
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/view/InputParamsNodeView.java#1 $";
    /** Placeholder for multi-word CVS tag. */
    private static final String cvsTagName = "$Name$";

    public InputParamsNodeView(AustinContext ctx, IMutableNode inode, boolean readOnly) {
        super(ctx, inode, readOnly);
    }

    /**
     * Returns 14 types in a new array on each call. Only the URL forms of images and thumbnails
     * are offered. Localization does not affect the list, unlike the catalog view, and PERIOD is
     * never included.
     */
    public BasicTypeEnum[] getValidNodeAttrType() {
        ArrayList validTypes = new ArrayList();
        validTypes.add(BasicTypeEnum.CURRENCY_ENUM);
        validTypes.add(BasicTypeEnum.DATE_ENUM);
        validTypes.add(BasicTypeEnum.TIMEZONE_ENUM);
        validTypes.add(BasicTypeEnum.FLAG_ENUM);
        validTypes.add(BasicTypeEnum.IMAGE_URL_ENUM);
        validTypes.add(BasicTypeEnum.INTEGER_ENUM);
        validTypes.add(BasicTypeEnum.LOOKUP_TABLE_ENUM);
        validTypes.add(BasicTypeEnum.NUMBER_ENUM);
        validTypes.add(BasicTypeEnum.NUMBER_ENUMERATION_ENUM);
        validTypes.add(BasicTypeEnum.PASSWORD_ENUM);
        validTypes.add(BasicTypeEnum.STRING_ENUM);
        validTypes.add(BasicTypeEnum.STRING_ENUMERATION_ENUM);
        validTypes.add(BasicTypeEnum.THUMBNAIL_IMAGE_URL_ENUM);
        validTypes.add(BasicTypeEnum.URL_ENUM);
        return (BasicTypeEnum[]) validTypes.toArray(new BasicTypeEnum[0]);
    }

    /**
     * Returns 12 facets, including date format and timezone default for date inputs. There are no
     * sequence, validation rule, value rule, category delimiter or occurrence facets.
     */
    public SchemaFacetEnum[] getValidNodeAttr() {
        return new SchemaFacetEnum[] { SchemaFacetEnum.DEFAULT_VALUE_ENUM, SchemaFacetEnum.DATE_FORMAT_ENUM,
                SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM, SchemaFacetEnum.LOOKUP_TABLE_ENUM,
                SchemaFacetEnum.MINLENGTH_ENUM, SchemaFacetEnum.NUMBER_ENUMERATION_ENUM,
                SchemaFacetEnum.PATTERN_ENUM, SchemaFacetEnum.STRING_ENUMERATION_ENUM,
                SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM,
                SchemaFacetEnum.HELP_URL_ENUM,
                SchemaFacetEnum.CURRENCY_ENUM, 
                SchemaFacetEnum.PRECISION_ENUM
        };
    }
}
