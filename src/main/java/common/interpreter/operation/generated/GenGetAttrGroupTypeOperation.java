/*
 * Script operation that returns the db value of an attribute group's type.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IAttrGroup;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAttrGroupTypeOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetAttrGroupTypeOperation()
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
        // The argument must evaluate to an IAttrGroup, or the cast throws ClassCastException.
        IAttrGroup attrGroup = (m_iopAttrGroup != null ? (IAttrGroup) m_iopAttrGroup.invoke(mpVariables) : null);

        // The script receives the type's db field, not the type object itself.
        return attrGroup.getType().db;
    }

}
