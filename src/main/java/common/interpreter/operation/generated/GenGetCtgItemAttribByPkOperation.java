package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.SpecLoader;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgItaItemAttributes;
import common.gendb.GenCtgItaItemAttributesTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgItemAttribByPk
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgItemAttribByPkOperation extends COperation
{
    protected IOperation    m_iopCtg  = null; 
    protected IOperation    m_iopPk   = null; 
    protected IOperation    m_iopSAttribPath  = null; 
    
    public GenGetCtgItemAttribByPkOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // All three params are required: catalog, primary key and attribute path.
        m_iopCtg                        = (IOperation)params.get(0);
        m_iopPk                         = (IOperation)params.get(1);
        m_iopSAttribPath                = (IOperation)params.get(2);
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
    	AustinContext context = (AustinContext)COperation.getVariable(varMap, ScriptContextEnum.CTX_ENUM.db);
                                
		ICatalog ctg = null;
		String pk = null;
		String sAttribPath = null;
		
		{
			
			
			//get input params
			if(m_iopCtg != null)  ctg = (ICatalog) m_iopCtg.invoke(varMap);
			if(m_iopPk != null)  pk = (String) m_iopPk.invoke(varMap);
			if(m_iopSAttribPath != null)  sAttribPath = (String) m_iopSAttribPath.invoke(varMap);
		}
        
		// The path must contain "/" before which the spec name sits; e.g. "Spec/Name" gives spec
		// "Spec". Without a slash, substring(0,-1) throws.
		int slashPos= sAttribPath.indexOf("/");
        String sSpecName = sAttribPath.substring(0,slashPos);
        // The result is not assigned, so the full path, spec prefix included, is used for the node
        // lookup below.
        sAttribPath.substring(slashPos+1);
        ISpec specLoader = SpecLoader.getByName(context, sSpecName, context.getCompanyId());
        INode node = specLoader.getINode(sAttribPath);
		int catId = ctg.getId();
        int nodeId = node.getId();
        int verId = ctg.getVersionId();
        // The query uses the catalog's current version id for all its version arguments.
        GenCtgItaItemAttributes[] gita = (GenCtgItaItemAttributes[])
        QueryExec.getItaForItemPkQ(context, nodeId, catId, verId, verId, pk, catId,verId,verId).execute(GenCtgItaItemAttributesTable.inst());
        // Zero or several attribute rows for the key give null rather than picking one.
        if (gita.length != 1) return null;
        
    	AttrValue av = new AttrValue(node.getAttrType(), gita[0]);
        return ((av == null)? null: av.getValue());

    }
}
