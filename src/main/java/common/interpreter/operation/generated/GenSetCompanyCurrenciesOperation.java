/*
 * Adds currency codes to the current company's currency setting. _init stores one operand that
 * yields a map of codes. _invoke checks each code against LocaleUtils.getAllCurrencyCode() and
 * appends it to the company's COMPANY_CURRENCY attribute unless it is already present. It saves
 * the merged comma-separated string once, at the end.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Companies;
import common.util.LocaleUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public  class GenSetCompanyCurrenciesOperation extends COperation
{
	protected IOperation m_iopListOfCodes = null;

	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopListOfCodes = (IOperation)iops.get(0);
	}

	protected Object _invoke(HashMap hVB) throws AustinException
	{
		Object retVal = null;
		/////////////////////////////////////////////
		// INPUT AND OUTPUT PROPERTIES
		/////////////////////////////////////////////
		//Input Variables.
		AustinContext ctxAustin = (AustinContext)COperation.getVariable(hVB, ScriptContextEnum.CTX_ENUM.db); //generated

		// Currency codes to set for the company
		HashMap listOfCodes = null; //generated
		if (m_iopListOfCodes!=null)
		{
		 listOfCodes = (HashMap)m_iopListOfCodes.invoke(hVB);
		};

		//OPERATION BODY
		try {
			String _companyCurrency = Companies.getCompanyAttribute(ctxAustin,
					"COMPANY_CURRENCY");
			String allCurrencyCode = LocaleUtils.getAllCurrencyCode();
			String currencyCodes = "";
			Map.Entry entry;
			for (Iterator itr = listOfCodes.entrySet().iterator(); itr.hasNext();) {
				entry = (Map.Entry) itr.next();
				// Validation is a substring search, so a code passes if its text occurs anywhere
				// in the returned string.
				if (allCurrencyCode.indexOf((String) entry.getValue()) != -1){
					// With an existing setting of "USD" and input "EUR", currencyCodes becomes
					// "USD,EUR"; with no setting it is just the input codes joined, e.g.
					// "EUR,GBP".
					if (_companyCurrency != null){
						if (_companyCurrency.indexOf((String) entry.getValue()) == -1) {
							// An existing but empty setting gets no leading comma, so the first
							// added code stands alone.
							_companyCurrency += ((StringUtils.isEmpty(_companyCurrency)) ? ""
									: ",")
									+ (String) entry.getValue();
							currencyCodes = _companyCurrency;
						}
					} else {
						currencyCodes += ((StringUtils.isEmpty(currencyCodes)) ? ""
								: ",")
								+ (String) entry.getValue();
					}
				} else {
					throw new AustinException("please input valid currency code!");
				}
			}

			// If every code was already present, currencyCodes stays empty and nothing is saved.
			if ( currencyCodes != null && !("".equals(currencyCodes))){
				LocaleUtils.saveCompanyCurrency(ctxAustin, currencyCodes);
			}
		} catch (Exception e) {
			// Every failure, including the attribute lookup and the save, is reported with this
			// same message, and the original exception is not attached.
			throw new AustinException("please input valid currency code!");
		}

		return retVal;
	}
}
