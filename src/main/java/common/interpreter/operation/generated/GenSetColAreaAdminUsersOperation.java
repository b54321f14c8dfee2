/*
 * Assigns a set of users as the admin performers of a collaboration area. _init stores two
 * operands: a collaboration area, then a map of user names. _invoke evaluates both against the
 * variable bindings in hVB. It looks up each name as a user of the context's company and wraps
 * each user id in a user-type WorkflowPerformer. It then hands the whole list to the area in one
 * call.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GenSetColAreaAdminUsersOperation extends COperation
{
	protected IOperation m_iopColArea = null;
	protected IOperation m_iopUsers = null;

	/**
	 * Operands are positional: index 0 yields the collaboration area and index 1 the user map, so
	 * iops needs at least two entries or ArrayList.get throws.
	 */
	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopColArea = (IOperation)iops.get(0);
		m_iopUsers = (IOperation)iops.get(1);
	}

	protected Object _invoke(HashMap hVB) throws AustinException
	{
		Object retVal = null;
		/////////////////////////////////////////////
		// INPUT AND OUTPUT PROPERTIES
		/////////////////////////////////////////////
		//Input Variables.
		AustinContext ctxAustin = (AustinContext)COperation.getVariable(hVB, ScriptContextEnum.CTX_ENUM.db); //generated

		// Collaboration Area to set the admin performers on
		ICollaborationArea colArea = null; //generated
		if (m_iopColArea!=null)
		{
		 colArea = (ICollaborationArea)m_iopColArea.invoke(hVB);
		};

		// Users to set as admin performers
		HashMap users = null; //generated
		if (m_iopUsers!=null)
		{
		 users = (HashMap)m_iopUsers.invoke(hVB);
		};
		//Temp Variables
		ArrayList performers = new ArrayList(users.size());

		//OPERATION BODY
		Map.Entry entry;
		String user_name = null; //generated
		GenSecScuUser sysuser = null; //generated
		int user_id; //generated

		// Only the map values are read, each as a user name; the keys are ignored.
		for (Iterator itr = users.entrySet().iterator(); itr.hasNext(); ) {
			entry = (Map.Entry) itr.next();
			user_name = (String) entry.getValue();
			// The lookup is scoped to the company id held by the context, so a name that exists
			// only under another company counts as not found.
			sysuser = GenSecScuUserTable.getByUserCompany(ctxAustin, user_name,
					ctxAustin.getCompanyId());
			// An unknown name aborts the whole operation before setAdminPerformers runs, so the
			// area keeps its previous admins.
			if ( null == sysuser ){
				throw new AustinException("User :[" + user_name + "] not found");
			}
			user_id = sysuser.getUserId();
			performers.add(new WorkflowPerformer(ctxAustin, user_id,
					WorkflowPerformerTypeEnum.USER_ENUM));
		}
		// The list replaces the admin performers in a single call, once every name has resolved.
		colArea.setAdminPerformers(performers, WorkflowPerformerTypeEnum.USER_ENUM);

		// retVal is never assigned, so the operation always yields null.
		return retVal;
	}
}
