/*
 * Sets which locales a role may use on a container. _init stores three operands: container, role
 * and a CSV locale string. _invoke evaluates them and, when both the role and the container are
 * present, passes the role's id, the CSV string and the container to LocaleUtils.setRoleLocales.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

public  class GenSetContainerLocalesForRoleOperation extends COperation
{
	protected IOperation m_iopContainer = null;
	protected IOperation m_iopRole = null;
	protected IOperation m_iopLocalesCSVString = null;

	/**
	 * iops must hold at least three entries in the order container, role, locales.
	 */
	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopContainer = (IOperation)iops.get(0);
		m_iopRole = (IOperation)iops.get(1);
		m_iopLocalesCSVString = (IOperation)iops.get(2);
	}

	protected Object _invoke(HashMap hVB) throws AustinException
	{
		Object retVal = null;
		/////////////////////////////////////////////
		// INPUT AND OUTPUT PROPERTIES
		/////////////////////////////////////////////
		//Input Variables.
		AustinContext ctxAustin = (AustinContext)COperation.getVariable(hVB, ScriptContextEnum.CTX_ENUM.db); //generated

		// Container to set extended locales for.
		IContainer container = null; //generated
		if (m_iopContainer!=null)
		{
		 container = (IContainer)m_iopContainer.invoke(hVB);
		};

		// Role to set locales for.
		GenSecRolRole role = null; //generated
		if (m_iopRole!=null)
		{
		 role = (GenSecRolRole)m_iopRole.invoke(hVB);
		};

		// CSV list of locales.
		String localesCSVString = null; //generated
		if (m_iopLocalesCSVString!=null)
		{
		 // The CSV string is passed on as received, and stays null when this operand is absent.
		 localesCSVString = (String)m_iopLocalesCSVString.invoke(hVB);
		};

		//PRE-CONDITIONS

		if(null == role || null == container)
		{
			// A missing role or container skips the update silently instead of raising an error.
			return retVal;
		}

		//OPERATION BODY
		LocaleUtils.setRoleLocales(ctxAustin,role.getRoleId(),localesCSVString,container);

		// Always returns null.
		return retVal;
	}
}
