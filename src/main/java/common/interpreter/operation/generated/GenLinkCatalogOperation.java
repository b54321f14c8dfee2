/*
 * Links a source catalog to a destination catalog on chosen attribute nodes and then persists the
 * source catalog. It evaluates two catalogs and up to two attribute nodes. A missing attribute
 * falls back to the primary key node of that catalog's spec. The link is registered on the source
 * catalog with the destination catalog id and both node ids, the source catalog is written back,
 * and null is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenLinkCatalogOperation extends COperation {

	protected IOperation m_iopSrcCatalog = null;
	protected IOperation m_iopDstCatalog = null;
	protected IOperation m_iopSrcAttribute = null;
	protected IOperation m_iopDstAttribute = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopSrcCatalog = (IOperation) args.get(0);
		m_iopDstCatalog = (IOperation) args.get(1);
		// The attribute arguments are optional; when they are absent their fields stay null and
		// the primary-key fallback below applies.
		if (args.size() > 2) {
			m_iopSrcAttribute = (IOperation) args.get(2);
		}
		if (args.size() > 3) {
			m_iopDstAttribute = (IOperation) args.get(3);
		}
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		AustinContext context = (AustinContext) getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);
		ICatalog scat = null;
		if (null != m_iopSrcCatalog) {
			scat = (ICatalog) m_iopSrcCatalog.invoke(ctx);
		}
		ICatalog dcat = null;
		if (null != m_iopDstCatalog) {
			dcat = (ICatalog) m_iopDstCatalog.invoke(ctx);
		}
		INode src = null;
		if (null != m_iopSrcAttribute) {
			src = (INode) m_iopSrcAttribute.invoke(ctx);
		}
		INode dst = null;
		if (null != m_iopDstAttribute) {
			dst = (INode) m_iopDstAttribute.invoke(ctx);
		}
		if (null == dst) {
			dst = dcat.getSpec().getPrimaryKeyNode();
		}
		if (null == src) {
			src = scat.getSpec().getPrimaryKeyNode();
		}
		scat.addLinkedCatalog(dcat.getId(),src.getId(),dst.getId());
		scat.toDB(2);
		return null;
	}
}
