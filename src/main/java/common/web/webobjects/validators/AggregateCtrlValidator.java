package common.web.webobjects.validators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The aggregate validator accepts all non-control oriented checks
 *
 *
 */
public class AggregateCtrlValidator
    implements IInputValidator
{
    public final static String copyright =
        "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    private final static String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/validators/AggregateCtrlValidator.java#1 $";
    private final static String cvsTagName =
        "$Name:  $";

    /**Collection of IInputValidator
     */
    private List _validators;

    /*
     * Constructor for the AggregateCtrlValidator object
     */
    public AggregateCtrlValidator()
    {
        _validators = new ArrayList();
    }

    /**
     * Adds a validator to the AggregateCtrlValidator object
     *
     *@param validator  The validator to be added
     */
    public void addValidator(IInputValidator validator)
    {
        // No null check is made here; a null entry fails only later, when render reaches it.
        _validators.add(validator);
    }

    /**
     * Write the validate function and error message into the JS string buffer
     *
     * @param buffer the JS string buffer
     */
    public void render(StringBuffer buffer)
    {
        Iterator iter = _validators.iterator();
        boolean first = true;
        // Joins the parts with " + "" + ", so the rendered results become one JS string
        // concatenation. An empty list writes nothing at all, which the caller must be able to
        // accept.
        while (iter.hasNext())
        {
            if (first)
                first = false;
            else
                buffer.append(" + \"\" + ");
            IInputValidator val = (IInputValidator) iter.next();
            val.render(buffer);
        }
    }
}
