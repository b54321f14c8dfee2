/*
 * Creates and persists an attribute group for scripts. A name, a type string and an optional
 * description are evaluated from argument operations. The type is mapped to an enum and the group
 * is built under the context's company id. It is saved before being returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;

import common.enum_.gen.AttributeGroupTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewAttrGroupOperation extends COperation
{
	protected IOperation m_iopName = null;
	protected IOperation m_iopType = null;
	protected IOperation m_iopDesc = null;

	protected void _init(ArrayList args) throws AustinException
	{
		m_iopName = (IOperation) args.get(0);
		m_iopType = (IOperation) args.get(1);
		// The description is optional: with only two arguments, m_iopDesc stays null and evaluates
		// to a null desc.
		if(args.size()>2)
			m_iopDesc = (IOperation) args.get(2);
	}

	protected Object _invoke(HashMap inputs) throws AustinException
	{
		common.context.AustinContext ctx = (common.context.AustinContext)getVariable(inputs,common.enum_.gen.ScriptContextEnum.CTX_ENUM.db);
		java.lang.String name=(m_iopName==null? (null) : (java.lang.String) m_iopName.invoke(inputs));
		java.lang.String type=(m_iopType==null? (null) : (java.lang.String) m_iopType.invoke(inputs));
		java.lang.String desc=(m_iopDesc==null? (null) : (java.lang.String) m_iopDesc.invoke(inputs));
		// Only "INHERITANCE", in any case, selects the inheritance type. "inheritance" gives
		// INHERITANCE_ENUM, while "Global" or null falls back to GENERAL_ENUM.
		AttributeGroupTypeEnum enm_type = AttributeGroupTypeEnum.GENERAL_ENUM;
        if((type != null) && type.equalsIgnoreCase("INHERITANCE")) {
            enm_type = AttributeGroupTypeEnum.INHERITANCE_ENUM;
        }
        // A missing description is stored as an empty string, so the constructor never receives
        // null for it.
        if(desc == null){
            desc = "";
        }
		AttrGroup aGr = new AttrGroup(ctx.getCompanyId(), name, enm_type, desc);
		// Saving happens before the return, so the script gets a group already written through
		// ctx.
		aGr.save(ctx);
		return aGr;
	}
}
