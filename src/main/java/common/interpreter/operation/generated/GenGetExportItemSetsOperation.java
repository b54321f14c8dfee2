package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItemSet;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique. Recupere les items etant exportes sous forme
 * d HashMap
 * 
 * Signature
 * HashMap fnmGetExportItemSets()
 */
public class GenGetExportItemSetsOperation extends COperation {

    /*
     * Impl
     */
    protected void _init(ArrayList alParams) throws AustinException {}

    protected Object _invoke(HashMap hmContext) throws AustinException {
        // Export items
        IItemSet [] exportItemSets = (IItemSet [])getVariable(hmContext, ScriptContextEnum.ITEMS_ENUM.db);
        // The item sets come from the script variable ITEMS_ENUM. They are handed back as a
        // HashMap built by ScriptUtils, so scripts can index them like any other collection.
        return ScriptUtils.buildHashMapFromArray(exportItemSets); 
    }

}
