/*
 * Script operation that takes no arguments and returns the effective company code from the
 * security context of the db context.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCompanyCodeOperation extends COperation {

    /**
     * No arguments are read; the value depends only on the context in the namespace.
     */
    protected void _init(ArrayList alArgs) throws AustinException {

    }
/* @return Company code from security context */
    protected Object _invoke(HashMap hmNS) throws AustinException {
      // Get the db context

      AustinContext ctx =
              (AustinContext) COperation.getVariable(hmNS,
                                               ScriptContextEnum.CTX_ENUM.
                                               db);

      // The effective company code is read fresh on each call, so it follows any change to the
      // security context.
      return (ctx.getSecurityContext().getEffCmpCode());

    }
}
