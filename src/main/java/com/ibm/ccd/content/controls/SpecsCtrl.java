package com.ibm.ccd.content.controls;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

/**
 * Select control listing the specs of a given type.
 */
public class SpecsCtrl extends SelectInputCtrl
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/controls/SpecsCtrl.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    public static final boolean USE_DEFAULT_SELECT_STR = true;

    /**
     * Constructs the control preloaded with the specs of the requested type.
     *
     * @param ctx AustinContext
     * @param formLabel the name of the control
     * @param eType the spec type
     * @param selStr the select string
     *
     * @exception AustinException
     */
    public SpecsCtrl(AustinContext ctx, String formLabel, SpecTypeEnum eType, String selStr)
        throws AustinException
    {
        super(ctx, formLabel);

        if (null == formLabel)
        {
            // Only the local variable changes; the superclass has already been given the original,
            // possibly null, label.
            formLabel = "specsList";
        }

        // The "none" option is included and submits "-1" as its value.
        setLegacyNoneValue("-1");
        setNoneOptionIncluded(true);

        // Load display and value options with all Specs (of the requested type) available to the caller
        String[][] specList = null;

        // Each returned row holds the spec id at index 0 and its display name at index 1.
        specList = QueryExec.getSpecsByCompanyAndType(ctx, ctx.getCompanyId(),
                -2,
                SpecAttributeEnum.TYPE_ENUM.db, eType.db);

        setSelectStr(selStr);

        String[] displayValues = new String[specList.length];
        String[] itemValues = new String[specList.length];

        for (int i = 0; i < specList.length; i++)
        {
            // Set the display and value for the option
            itemValues[i] = specList[i][0];
            displayValues[i] = specList[i][1];
        }

        setOptions(displayValues, itemValues);
    }

    public SpecsCtrl(AustinContext ctx, String formLabel, SpecTypeEnum eType)
        throws AustinException
    {
        // Uses the localized default prompt as the select string.
        this(ctx, formLabel, eType, getDefaultSelectString(ctx));
    }

    public SpecsCtrl(AustinContext ctx, String formLabel, String currentVal,
        SpecTypeEnum eType)
        throws AustinException
    {
        // The current value is applied after the options are loaded so it can match one of them.
        this(ctx, formLabel, eType, getDefaultSelectString(ctx));

        setValue(currentVal);
    }

    public SpecsCtrl(AustinContext ctx, String formLabel, SpecTypeEnum eType,
        boolean useDefaultSelectStr)
        throws AustinException
    {
        // Passing false leaves the select string null, so no default prompt is set.
        this(ctx, formLabel, eType,
            useDefaultSelectStr ? getDefaultSelectString(ctx) : null);
    }

    public SpecsCtrl(AustinContext ctx, String formLabel, String currentVal,
        SpecTypeEnum eType, boolean useDefaultSelectStr)
        throws AustinException
    {
        this(ctx, formLabel, eType,
            useDefaultSelectStr ? getDefaultSelectString(ctx) : null);

        setValue(currentVal);
    }

    private static String getDefaultSelectString(AustinContext ctx)
    {
        return ctx.getMessage(ResourceList.SYNDICATION_INFO_SELECT_SPECIFICATION,
            null);
    }
}
