/*
 * Script operation that finds the collaboration area names for an entry and returns them as a map.
 * It reads the collaboration info from the entry object itself instead of looking it up by
 * container and key.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AbstractEntry;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Function to get the collaboration areas of an entry that is checked out
 */
public class GenGetCheckedOutEntryColAreasOperation extends COperation {

    protected IOperation m_iopEntry = null;


    protected void _init(ArrayList alArgs) throws AustinException {

        // The only argument, at index 0, is an expression that yields the entry.
        m_iopEntry = (IOperation)alArgs.get(0);
    }

    protected Object _invoke(HashMap hmNS) throws AustinException {

        // Get the db context
        AustinContext ctx = (AustinContext)COperation.getVariable( hmNS,
                                             ScriptContextEnum.CTX_ENUM.db );

        IEntry iEntry =
            m_iopEntry != null ? (IEntry)m_iopEntry.invoke(hmNS) : null;

        String [] areaNames = null;

        // A null entry, or an entry operation that was never set, leaves areaNames null and skips
        // the query.
        if (null != iEntry) {

          // Unlike the by-primary-key variant, the info groups go straight to the lookup with no
          // empty-string check.
          areaNames = AbstractEntry.getColAreasForCollabInfo(ctx, iEntry.getColAreaInfoGroups());

        }

        return (ScriptUtils.buildHashMapFromArray( areaNames ));

    }
}
