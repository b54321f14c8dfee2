/*
 * Appends each evaluated element to a table stored as a HashMap keyed by position strings,
 * starting at the table's current size. The table is changed in place and the operation returns
 * null.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <B>Overview:</B>
 * This operation extends a table by adding elements after its last position.
 */
public class AddOperation extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68."
            + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/AddOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    IOperation m_ListObj = null;
    IOperation m_elements[];

    /**
     * The first argument yields the table and every later argument is an element, so a single
     * argument means nothing is appended.
     */
    protected void _init(ArrayList alArgs)
        throws AustinException
    {

        m_ListObj = (IOperation) alArgs.get(0);
        m_elements = new IOperation[alArgs.size() -1];
        for (int i = 1;  i < alArgs.size() ; i++)
        {
          m_elements[i - 1] = (IOperation) alArgs.get(i);
        }
    }

    protected Object _invoke(HashMap hmParameters)
        throws AustinException
    {

        AustinContext ctx =
                (AustinContext)COperation.getVariable(hmParameters,
                                                      ScriptContextEnum.CTX_ENUM.db);
        HashMap hmList = (HashMap) m_ListObj.invoke(hmParameters);
        // New keys continue from the entry count, which assumes the existing keys are "0" to
        // size-1; otherwise a new key can replace an existing entry. Example: a table with 2
        // entries receiving x and y stores them under "2" and "3".
        int m_size = hmList.size();
        Object element;
        for (int i =0  ; i < m_elements.length ; i++)
        {
          element = m_elements[i].invoke(hmParameters);
          hmList.put(m_size + "", element);
          m_size++;
        }

        return null;

    }

}
