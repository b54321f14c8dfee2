/*
 * Script operation that removes locales, given as one comma-separated string, from an attribute
 * group and then saves the group. Both calls take the AustinContext read from the variable map
 * under the CTX_ENUM name.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IAttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removeLocalesFromAttrGroup'(pAttrGroup, sLocaleCSV):
   removes the comma-separated locales from the given group and saves it. */
public class GenRemoveLocalesFromAttrGroupOperation extends COperation {
	protected IOperation m_iopAttrGroup = null;
	protected IOperation m_iopLocalesCSVString = null;
	public GenRemoveLocalesFromAttrGroupOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopAttrGroup = (IOperation) args.get(0);
		m_iopLocalesCSVString = (IOperation) args.get(1);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		AustinContext ctx = (common.context.AustinContext)COperation.getVariable(ht, common.enum_.gen.ScriptContextEnum.CTX_ENUM.getName());
		IAttrGroup S_AttrGroup = (m_iopAttrGroup != null) ? (IAttrGroup)m_iopAttrGroup.invoke(ht) : null;
		String S_LocalesCSVString = (m_iopLocalesCSVString != null) ? (String)m_iopLocalesCSVString.invoke(ht) : null;
		
		// LocaleUtils splits the CSV text into locales before removal, so a string naming two
		// locales removes both in one call.
		S_AttrGroup.removeLocales(ctx, LocaleUtils.getLocalesFromCSVLocaleString(S_LocalesCSVString));
		// save runs right after removal within the same invoke, so each call saves its own change.
		S_AttrGroup.save(ctx);
		return null;
	}
	
}
