/*
 * Deletes the category that the parameter evaluates to, then calls toDB on that category's tree
 * with the script-save event type. It always returns null.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class DeleteCategoryOperation extends COperation 
{

	public static final String copyright =
			"Licensed Material"
				+ " - Property of IBM "
				+ ", "
				+ "5724-I68."
				+ " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use, duplication or disclosure" 
				+ " restricted by GSA ADP Schedule Contract with IBM Corp.";
				
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/DeleteCategoryOperation.java#1 $";
    private static final String cvsTagName = "$Name$";
	
	
	IOperation m_iopCat = null; 

	protected void _init(ArrayList alParams) throws AustinException 
	{
		m_iopCat = (IOperation)alParams.get(0);
	}

	protected Object _invoke(HashMap varstack) throws AustinException 
	{
		AustinContext ctx = (AustinContext)getVariable(varstack, ScriptContextEnum.CTX_ENUM.db );

		ICategory cat = (ICategory)m_iopCat.invoke(varstack);

		cat.delete();

		// delete() runs before toDB, and the tree is reached through the category. The other
		// arguments are a fixed 2 and a new empty list.
		cat.getCategoryTree().toDB(2, 
									new ArrayList(), 
									SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM );
		return null;
	}
}
