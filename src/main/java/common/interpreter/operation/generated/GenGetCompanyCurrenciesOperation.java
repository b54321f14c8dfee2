/*
 * Script operation that takes no arguments, fetches the currency codes configured for the current
 * company through LocaleUtils, and returns them to the script as a map.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCompanyCurrenciesOperation extends COperation {

    /**
     * Nothing is read at init; the company comes entirely from the db context at call time.
     */
    protected void _init(ArrayList alArgs) throws AustinException {

    }
/* @return Company Currency HashMap */
    protected Object _invoke(HashMap hmNS) throws AustinException {
      // Get the db context

      AustinContext ctx =
              (AustinContext) COperation.getVariable(hmNS,
                                               ScriptContextEnum.CTX_ENUM.
                                               db);

      // Fetch the company currencies
      String [] iso_cds = LocaleUtils.getCompanyDbCurrencies(ctx);

      // The currency codes are turned into a map by the same helper used for the name lists in the
      // other operations, so scripts handle them the same way.
      return (ScriptUtils.buildHashMapFromArray(iso_cds));

    }
}
