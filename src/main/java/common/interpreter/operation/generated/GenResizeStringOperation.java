/*
 * Script operation that pads a string to a requested length with a pad character, on the side
 * chosen by the fourth operand, and hands the work to StringUtils.padString. _init reads all four
 * operands by position.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class is generated. Please don't edit this file directly.
 */

public class GenResizeStringOperation extends COperation {



    protected IOperation m_iopSOrig = null;

    protected IOperation m_iopNFinalLength = null;

    protected IOperation m_iopSPadChar = null;

    protected IOperation m_iopBPadRight = null;




    protected void _init (ArrayList iopList) throws common.error.AustinException {
    m_iopSOrig =((IOperation)iopList.get(0));
    m_iopNFinalLength =((IOperation)iopList.get(1));
    m_iopSPadChar =((IOperation)iopList.get(2));
    m_iopBPadRight =((IOperation)iopList.get(3));

    }


    protected Object _invoke(HashMap hmScriptVars) throws common.error.AustinException {
    Object oResult = null;
    String sOrig = ((String)((m_iopSOrig == null) ? null : m_iopSOrig.invoke(hmScriptVars)));
    Integer iFinalLength = ((Integer)((m_iopNFinalLength == null) ? null : m_iopNFinalLength.invoke(hmScriptVars)));
    String sPadChar = ((String)((m_iopSPadChar == null) ? null : m_iopSPadChar.invoke(hmScriptVars)));
    Boolean bPadRight = ((Boolean)((m_iopBPadRight == null) ? null : m_iopBPadRight.invoke(hmScriptVars)));

    // Only the first character of the pad string is used, so a pad operand of "*-" pads with '*';
    // an empty pad string makes charAt throw StringIndexOutOfBoundsException.
    char cPadChar = sPadChar.charAt(0);
    // The padded string returned by padString becomes the operation's result, with the length and
    // side passed through exactly as the operands evaluated.
    oResult = common.util.StringUtils.padString(sOrig, iFinalLength, cPadChar, bPadRight);


    return oResult;
    }

}
