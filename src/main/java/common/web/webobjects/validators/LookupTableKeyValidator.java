/*
 * Stores two input controls that bound a key range, together with the lookup table type they
 * belong to. It is a form-level validator rather than a per-control one.
 */
package common.web.webobjects.validators;

import common.enum_.gen.LookupTableEnum;
import common.web.webobjects.IFormValidator;
import common.web.webobjects.controls.InputCtrl;

/**
 * Holds a start / end range of lookup table keys.
 * Renders no JavaScript.
 */
public class LookupTableKeyValidator
    implements IFormValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/LookupTableKeyValidator.java#1 $";
    private final static String cvsTagName =
        "$Name$";

    private LookupTableEnum _type;
    private InputCtrl _start;
    private InputCtrl _end;

    /**
     * Only stores its arguments; nothing checks that start and end are non-null or distinct.
     */
    public LookupTableKeyValidator(InputCtrl start, InputCtrl end, LookupTableEnum type)
    {
        _start = start;
        _end = end;
        _type = type;
    }

    /**
     * Leaves the buffer untouched, so output joined from several validators gets no term from this
     * one.
     */
    public void render(StringBuffer buffer)
    {
    }

}
