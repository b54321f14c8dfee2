/*
 * Script operation that assigns locales to a security role from a comma-separated string. _invoke
 * reads the context from the script variables and evaluates the role and string argument
 * operations. When both are non-null, it passes the context, the role id and the string to the
 * locale utility, and it returns null in every case.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetLocalesForRoleOperation extends COperation{
     
    protected IOperation m_iopRole = null;
    protected IOperation m_iopLocalesCSVString = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopRole = ((IOperation)alArgs.get(counter++));
    	m_iopLocalesCSVString = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     AustinContext ctxDOMINANTGEN948a = ((AustinContext)getVariable(hmVariables,ScriptContextEnum.CTX_ENUM.db));
     
     GenSecRolRole roleGEN948c = (m_iopRole != null) ? (GenSecRolRole)m_iopRole.invoke(hmVariables) : null;
     
     String localeCSVStringGEN948d = (m_iopLocalesCSVString != null) ? (String)m_iopLocalesCSVString.invoke(hmVariables) : null;
     
     // If either the role or the locale string is null, nothing is written and no error is raised.
     if(null != roleGEN948c && null != localeCSVStringGEN948d){
       LocaleUtils.setRoleLocales(ctxDOMINANTGEN948a, roleGEN948c.getRoleId(), localeCSVStringGEN948d);
     
     }
     
     obj_invoke = null;
     return obj_invoke;
    }

    
   
}
