/*
 * Sets a named string attribute on a document-store document. The document, the attribute name and
 * the value come from three child operations, evaluated in that order against the script context
 * map. The operation returns null, so scripts use it only for its effect on the document.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetDocAttributeOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopDoc = (IOperation)operations.get(0);
		m_iopSAttributeName = (IOperation)operations.get(1);
		m_iopSAttributeValue = (IOperation)operations.get(2);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		IDoc doc = null;
		if (m_iopDoc != null) { doc = (IDoc)m_iopDoc.invoke(ctx); }
		String sAttributeName = null;
		if (m_iopSAttributeName != null) { sAttributeName = (String)m_iopSAttributeName.invoke(ctx); }
		String sAttributeValue = null;
		if (m_iopSAttributeValue != null) { sAttributeValue = (String)m_iopSAttributeValue.invoke(ctx); }

		// The name and value are forwarded untouched; a missing value child yields null rather
		// than an empty string.
		doc.setAttribute(sAttributeName, sAttributeValue);
		return null;
	}

	protected IOperation m_iopDoc = null;
	protected IOperation m_iopSAttributeName = null;
	protected IOperation m_iopSAttributeValue = null;
}
