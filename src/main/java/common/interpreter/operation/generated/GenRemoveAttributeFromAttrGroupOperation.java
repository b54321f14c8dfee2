/*
 * Script operation that removes one attribute from an attribute group, identifying the attribute
 * by a spec node path. _invoke derives a spec name from the path, loads that spec for the current
 * company, and resolves the node within it. It then removes the resulting spec-node pair from the
 * group, and throws instead of returning if either lookup fails.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removeAttributeFromAttrGroup'(pAttrGroup, sTextPath):
   removes a single attribute, given by its node path, from the given group.
   Throws AustinException if the path does not resolve to a spec node. */
public class GenRemoveAttributeFromAttrGroupOperation extends COperation {
	protected IOperation m_iopAttrGroup = null;
	protected IOperation m_iopAttrPath = null;
	public GenRemoveAttributeFromAttrGroupOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopAttrGroup = (IOperation) args.get(0);
		m_iopAttrPath = (IOperation) args.get(1);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		AustinContext ctx = (common.context.AustinContext)COperation.getVariable(ht, common.enum_.gen.ScriptContextEnum.CTX_ENUM.getName());
		IAttrGroup I_AttrGroup = (m_iopAttrGroup != null) ? (IAttrGroup)m_iopAttrGroup.invoke(ht) : null;
		String S_attrPath = (m_iopAttrPath != null) ? (String)m_iopAttrPath.invoke(ht) : null;
		
		boolean result =  false;
		String S_schema;
		// The spec name is taken from the path using "/" as separator; if that comes back empty,
		// the whole path is used as the spec name.
		S_schema = StringUtils.getRootNameFromPath(S_attrPath,"/");
		if (StringUtils.isEmpty(S_schema)){
			S_schema = S_attrPath;
		}
		
		// The spec is searched within the company id of the current context, so specs of other
		// companies are not found.
		ISpec spec = ctx.getCatalogMgr().getSpecByName(S_schema, ctx.getCompanyId());
		if (null != spec) {
			// The full path, not just the part after the root, is passed to getINode.
			INode node = spec.getINode(S_attrPath);
			if (null != node) {
				int specId = spec.getId();
	        	int nodeId = node .getId();
	        	// The group removal works on a pair of spec id and node id rather than on the node
	        	// object.
	        	SpecNodeId sni = new SpecNodeId(specId,nodeId);
	        	AttrGroup.remove(ctx, I_AttrGroup.getId(), sni, true);
	        	result = true;
				
			}
		}
		// A missing spec and a missing node both leave result false and end in the same Invalid
		// path exception.
		if (result ==  false){
			throw new AustinException("Invalid path: " + S_attrPath);
		} else {
			return  null;
		}
	}
	
}
