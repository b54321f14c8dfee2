/*
 * Script operation that replaces the targets of a catalog inheritance rule with containers listed
 * in a map. _invoke reads the rule and the container map from operands 0 and 1 and refuses rules
 * whose source type is not a catalog. It then clears the existing targets and resolves each listed
 * container's name to a catalog or category tree id through the context's catalog manager, adding
 * each resolved id as a target. It returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.InheritanceRule;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting the targets for an inheritance rule upon the containers specified. </p> 
 *
 */
public class GenSetInheritanceTargetsOperation extends COperation {
	
	protected IOperation m_iopRule = null;
	protected IOperation m_iopContainers = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopRule = (IOperation)operands.get(0);
		m_iopContainers = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		
		// Operands - InheritanceRule, containers to set as targets
		AustinContext ctx = (AustinContext)(COperation.getVariable(mapParam,ScriptContextEnum.CTX_ENUM.db));
		InheritanceRule rule = (InheritanceRule) (m_iopRule != null ? m_iopRule.invoke(mapParam) : null);
		HashMap hmContainers = (HashMap) (m_iopContainers != null ? m_iopContainers.invoke(mapParam) : null);
		ContainerTypeEnum sourceType = rule.getSourceType();
		if(sourceType == ContainerTypeEnum.CATALOG_ENUM){
			if(rule!=null && hmContainers!=null){
				// Targets are cleared before the loop, so the rule ends up holding only containers
				// from this call rather than a merge with earlier targets.
				rule.resetTarget();
				// Each container is keyed by its index and holds its name under "0" and its type under "1"
				for (int index=0; index<hmContainers.size(); index++){
					HashMap hmCurrentContainer 	= (HashMap)hmContainers.get(index+"");
					String _name 				= (String) hmCurrentContainer.get("0");
					String _type 				= (String) hmCurrentContainer.get("1");
					int catOrCatTreeId			= -1;
					ContainerTypeEnum type 		= null;					

					// Any type string other than the catalog one, including null, is looked up as
					// a category tree.
					if (ContainerTypeEnum.CATALOG_ENUM.db.equals(_type)){
						catOrCatTreeId = ctx.getCatalogMgr().getCatalogIdByName(_name);
						type = ContainerTypeEnum.CATALOG_ENUM; 
					}else {
						catOrCatTreeId = ctx.getCatalogMgr().getCategoryTreeIdByName(_name);
						type = ContainerTypeEnum.CATEGORY_TREE_ENUM;
					}
					
					// A lookup result of -1 is skipped rather than added as a target.
					if(catOrCatTreeId!=-1 && type!=null){
						rule.addTarget(catOrCatTreeId, type);
					}
				}
			}
			else
				throw new AustinException("Rule / Container is null");
		}else
			throw new AustinException("Can only set targets on catalog rules");
		
		return null;
    }
}
