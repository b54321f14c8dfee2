/*
 * Reads the variable named at construction from the parameter map through getVariable on each
 * invocation, and returns it unchanged.
 */
package common.interpreter.operation;

import common.error.AustinException;

import java.util.HashMap;

public class GetOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * This name is fixed at construction and has no setter.
     */
    String m_sObjName;

    public GetOperation(String p_sObjName)
    {
        m_sObjName = p_sObjName;
    }

    public String getObjName()
    {
        return m_sObjName;
    }

    protected Object _invoke(HashMap p_hmParms) throws AustinException
    {
        return (getVariable(p_hmParms, m_sObjName));
    }
}
