/*
 * Lists the roles of the company with a given code and returns them as a map built by
 * ScriptUtils.buildHashMapFromArray. The code comes from the single argument operation. The
 * company record is found with GenSecCmpCompanyTable.getByCode, and its id drives
 * GenSecRolRoleTable.getByCompany.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecRolRoleTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetRolesForCompanyOperation extends COperation {

	protected IOperation m_iopCompany_code = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopCompany_code = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		String companyCode = (String)	((null != m_iopCompany_code) ? (String)
		(m_iopCompany_code.invoke(hm)) : null);
		GenSecCmpCompany company = GenSecCmpCompanyTable.getByCode(ctx, companyCode);
		// The company is chosen by the script argument here, not by the effective company of the
		// security context that the roles operation uses.
		return ScriptUtils.buildHashMapFromArray(GenSecRolRoleTable.getByCompany(ctx, company.getCompanyId()));		
	}

}
