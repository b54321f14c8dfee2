/*
 * Script operation that takes a container and a primary key, looks up the collaboration info
 * stored for that entry in the container, turns it into collaboration area names and returns them
 * as a map. _init stores the two argument operations once, and each _invoke evaluates them against
 * the script namespace, so values are read at call time.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AbstractContainer;
import com.ibm.ccd.element.common.AbstractEntry;
import com.ibm.ccd.element.interfaces.IContainer;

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
public class GenGetCheckedOutEntryColAreasByPrimaryKeyOperation extends COperation {

    protected IOperation m_iopContainer = null;

    protected IOperation m_iopSPrimaryKey = null;

    protected void _init(ArrayList alArgs) throws AustinException {

        // Arguments are positional: index 0 is the container expression and index 1 the primary
        // key expression; a list with fewer than two elements makes get throw
        // IndexOutOfBoundsException.
        m_iopContainer = (IOperation)alArgs.get(0);

        m_iopSPrimaryKey = (IOperation)alArgs.get(1);

    }

    /* @return Collaboration Area names HashMap */
    protected Object _invoke(HashMap hmNS) throws AustinException {

        // Get the db context
        AustinContext ctx = (AustinContext)COperation.getVariable( hmNS,
                                             ScriptContextEnum.CTX_ENUM.db );

        IContainer iContainer =
            m_iopContainer != null ? (IContainer)m_iopContainer.invoke(hmNS) : null;

        String primaryKey =
            m_iopSPrimaryKey != null ? (String)m_iopSPrimaryKey.invoke(hmNS) : null;

        String [] areaNames = null;

        // areaNames stays null unless there is a container and a non-empty key; for example a key
        // of "" skips the lookup entirely.
        if (null != iContainer &&
            null != primaryKey &&
            ! "".equals( primaryKey ) ) {

          // The cast means only AbstractContainer implementations work here; any other IContainer
          // type fails with ClassCastException.
          String collabInfo = ((AbstractContainer)iContainer).getEntryCollabInfoByPrimaryKey((String)primaryKey);

          // A null or empty info string leaves areaNames null, so no area names are resolved.
          if (collabInfo != null && !"".equals(collabInfo)) {
            areaNames = AbstractEntry.getColAreasForCollabInfo(ctx, collabInfo);
          }

        }

        // Every skipped case above reaches this line with a null array.
        return (ScriptUtils.buildHashMapFromArray( areaNames ));

    }

}
