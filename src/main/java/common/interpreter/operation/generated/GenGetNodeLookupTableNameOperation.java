package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Returns lookup table name for this node. Returns null if node is not based upon a lookup table
 */
public class GenGetNodeLookupTableNameOperation extends COperation {

	protected IOperation m_iopNode = null;

	protected void _init(ArrayList formalParameterList) throws AustinException {
		m_iopNode = (IOperation) formalParameterList.get(0);
	}

	/**
	 * Only nodes of lookup-table type are resolved. Every other type returns null. A node argument
	 * that evaluates to null fails at getAttrType.
	 */
	protected Object _invoke(HashMap daMapCtxt) throws AustinException {

		AustinContext db = (AustinContext) COperation.getVariable(daMapCtxt, ScriptContextEnum.CTX_ENUM.db);

		INode node = null;
		if (m_iopNode != null) {
			node = (INode) m_iopNode.invoke(daMapCtxt);
		}

		String lkpName = null;

		// Get node attribute type. Only continue processing if node is based upon a lookup table
		BasicTypeEnum cType = node.getAttrType();
		if (BasicTypeEnum.LOOKUP_TABLE_ENUM == cType) {
			// if this lookup table attribute
			String strId = node.getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db);
			// A stored id that cannot be parsed becomes -1 and is passed to the manager as is.
			// Name resolution then depends on what getById returns for that id, and null leaves
			// the name null.
			int nId = StringUtils.checkInt(strId, -1);
			ILookupTable lkp = db.getLkpMgr().getById(nId, 999999999);
			if( lkp!=null ) {
				lkpName = lkp.getName();				
			}
		}

		return lkpName;
	}
}
