/*
 * Writes a value into an entry's attribute at a given path and returns the value as a string.
 * Three child operations give the entry, the path and the value. An optional fourth operation
 * gives a Boolean that is passed to the setter as its checks flag; the flag defaults to false.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetEntryAttribOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopEntry = (IOperation)operations.get(0);
		m_iopSEntryAttribPath = (IOperation)operations.get(1);
		m_iopValue = (IOperation)operations.get(2);
		// The fourth operand is optional, so scripts may call this with three or four arguments.
		if(operations.size() > 3){
			m_iopBDoChecks = (IOperation)operations.get(3);
		}
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);
		IEntry entry = null;
		if (m_iopEntry != null) {
			entry = (IEntry)m_iopEntry.invoke(ctx);
		}
		String sEntryAttribPath = null;
		if (m_iopSEntryAttribPath != null) {
			sEntryAttribPath = (String)m_iopSEntryAttribPath.invoke(ctx);
		}
		Object value = null;
		if (m_iopValue != null) {
			value = m_iopValue.invoke(ctx);
		}
		Boolean bDoChecks = null;
		if (m_iopBDoChecks != null) { bDoChecks = (Boolean)m_iopBDoChecks.invoke(ctx); }
		boolean doChecks = false;
		// A null or absent flag leaves checks disabled.
		if(bDoChecks != null){doChecks = bDoChecks.booleanValue();}
		
		// Any value is stored through toString, so Integer 7 becomes "7"; a null value becomes the
		// empty string.
		String sValue = (value != null ? value.toString() : "");
		// An empty string is not written as text. Instead, the AttrValue that
		// AttrValue.getAttrValue builds for the attribute type of the node at that path is stored,
		// so the path must already resolve to a node. The returned string is still "".
		if(sValue.equals(""))
			entry.setAttributeValueUsingPath(sEntryAttribPath, AttrValue.getAttrValue(entry.getNode(sEntryAttribPath).getAttrType(), true), false, doChecks);
		else
			entry.setAttributeValueUsingPath(sEntryAttribPath, sValue, false, doChecks);
		return sValue;
	}

	protected IOperation m_iopEntry = null;
	protected IOperation m_iopSEntryAttribPath = null;
	protected IOperation m_iopValue = null;
	protected IOperation m_iopBDoChecks = null;
}
