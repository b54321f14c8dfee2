/*
 * Script operation that looks up the exit value recorded for an entry. It evaluates its argument
 * to an entry, then reads the map stored in the script context under the exit-values key, using
 * the entry's int id as the key. That map must be in the context before this operation runs.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique.
 * 
 * Signature :
 *  String fnmGetExitValue(IEntry formalParameter0)
 */
public class GenGetExitValueOperation extends COperation {

    /*
     * Impl
     */
    protected IOperation m_iopEntry = null;

    protected void _init(ArrayList alParams) throws AustinException {
        m_iopEntry = (IOperation)alParams.get(0);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException { 
        IEntry e = m_iopEntry != null ? (IEntry)m_iopEntry.invoke(hmContext) : null;
        FastIntObjectHashMap exitValuesMap = (FastIntObjectHashMap) hmContext.get(ScriptContextEnum.EXIT_VALUES_ENUM.db);
        // The entry id is the int key of the map; a null entry or a context without the map ends
        // in a NullPointerException.
        return exitValuesMap.get(e.getId());
    }

}
