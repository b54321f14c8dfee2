/*
 * Script operation that takes no arguments and lists the names of all collaboration areas for the
 * effective company in the security context, returned as a map.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenWflCoaCollaborationArea;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetColAreaNamesOperation extends COperation {

    /**
     * No arguments are read, so any that are supplied are ignored.
     */
    protected void _init(ArrayList alArgs) throws AustinException {

    }
/* @return Collaboration Area names HashMap */
    protected Object _invoke(HashMap hmNS) throws AustinException {
      // Get the db context

      AustinContext ctx =
              (AustinContext) COperation.getVariable(hmNS,
                                               ScriptContextEnum.CTX_ENUM.
                                               db);

      // Only areas of the effective company id are fetched, so the result depends on the caller's
      // security context.
      GenWflCoaCollaborationArea [] areas =
         GenWflCoaCollaborationAreaTable.getByCmp(ctx, ctx.getSecurityContext().getEffCmpId());

      // Names keep the order returned by the table, so areas[i] becomes names[i]; zero areas give
      // a zero-length array.
      String names [] = new String[areas.length];

      for (int i=0; i< areas.length; i++) {
        names[i] = areas[i].getName();
      }

      return (ScriptUtils.buildHashMapFromArray(names));

    }
}
