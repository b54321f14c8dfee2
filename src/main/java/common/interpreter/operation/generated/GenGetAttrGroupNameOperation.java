/*
 * Script operation that returns the name of the attribute group given as its single argument.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IAttrGroup;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAttrGroupNameOperation
    extends common.interpreter.operation.COperation
{

    /**
     * No-arg constructor.
     */
    public GenGetAttrGroupNameOperation()
    {
        super();
    }



    protected IOperation m_iopAttrGroup   = null;

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopAttrGroup = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        // The argument must already evaluate to an IAttrGroup, for example the result of a lookup
        // by name; no database context is needed.
        IAttrGroup attrGroup = (m_iopAttrGroup != null ? (IAttrGroup) m_iopAttrGroup.invoke(mpVariables) : null);

        return attrGroup.getName();
    }

}
