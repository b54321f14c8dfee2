/*
 * Script operation that adds up the sizes of every item set in the export item array held in the
 * script context and returns the sum as an Integer; it takes no arguments.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItemSet;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetExportItemsCountOperation extends COperation {

    protected void _init(ArrayList alParams) throws AustinException {}	

    protected Object _invoke(HashMap hmContext) throws AustinException {
        // export items
        IItemSet [] items = (IItemSet []) getVariable(hmContext, ScriptContextEnum.ITEMS_ENUM.db); 
        int counter = 0;
        // Example: sets of sizes 3, 0 and 5 give 8; an empty array gives 0.
        for (int i=0; i<items.length; i++) {
            IItemSet is = items[i];
            counter += is.getSize();
        }
        return new Integer(counter);
    }

}
