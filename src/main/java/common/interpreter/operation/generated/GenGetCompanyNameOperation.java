/*
 * Script operation that takes no arguments and returns the effective company name from the
 * security context of the db context.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCompanyNameOperation extends COperation {

    /**
     * No arguments are read; the value depends only on the context in the namespace.
     */
    protected void _init(ArrayList alArgs) throws AustinException {

    }
/* @return Company Name from security context */
    protected Object _invoke(HashMap hmNS) throws AustinException {
      // Get the db context

      AustinContext ctx =
              (AustinContext) COperation.getVariable(hmNS,
                                               ScriptContextEnum.CTX_ENUM.
                                               db);

      // The name is read on each call, not cached, so it follows the current effective company.
      return (ctx.getSecurityContext().getEffCmpName());

    }
}
