/*
 * Script operation that reads one attribute out of a map-shaped object. The object child may be a
 * GetOperation, whose variable name is then looked up in the scheduled variables to find the map,
 * or a HashMap that is used directly. Any other type gives null.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAttrOperation extends COperation
//=============================================================
{
	public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetAttrOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

    IOperation m_iopObj;
    IOperation m_iopAttr;

    /**
     * Built directly from two child operations rather than through _init, so it fills m_alChildren
     * itself in object-then-attribute order and keeps both for _invoke and the getters.
     */
    public GetAttrOperation(IOperation iopObj, IOperation iopAttr)
        throws AustinException
    //---------------------------------------------------------------
    {
        m_alChildren = new ArrayList();
        m_alChildren.add(iopObj);
        m_alChildren.add(iopAttr);

        m_iopObj = iopObj;
        m_iopAttr = iopAttr;
    }

    public IOperation getObj()
    //-----------------------
    {
        return m_iopObj;
    }

    public IOperation getAttr()
    //-----------------------
    {
        return m_iopAttr;
    }

    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    //-----------------------------------------------
    {
        Object object = m_iopObj.invoke(scheduledVariables);
        // Concatenating with an empty string turns any result into a key string: a numeric 3 looks
        // up the key "3", and a null result looks up the key "null".
        String sAttribute = "" + m_iopAttr.invoke(scheduledVariables);

        // get related GetOperation
        HashMap hmObject = null;
        if (object instanceof GetOperation)
        {
            // get objName from GetOperation
            String objName = ((GetOperation) object).getObjName();
            hmObject = (HashMap) COperation.getVariable(scheduledVariables, objName);
        }
        else if (object instanceof HashMap)
        {
            hmObject = (HashMap) object;
        }

        // get attribute value
        if ((null != hmObject) && (null != sAttribute))
        {
            return hmObject.get(sAttribute);
        }

        return null;
    } // _invoke

} // class GetAttrOperation
