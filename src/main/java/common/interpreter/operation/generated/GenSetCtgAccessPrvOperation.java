package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgAccessPrv;
import com.ibm.ccd.content.interfaces.ICtgAccessPrv;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Script operation that builds a new catalog access privilege from an existing one plus
 * attribute-group permissions.
 */
public  class GenSetCtgAccessPrvOperation extends COperation
{
	protected IOperation m_iopCap = null;
	protected IOperation m_iopAttrGroups = null;
	protected IOperation m_iopPermissions = null;

	/**
	 * Operands are positional: existing privilege, attribute group names, permission strings.
	 */
	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopCap = (IOperation)iops.get(0);
		m_iopAttrGroups = (IOperation)iops.get(1);
		m_iopPermissions = (IOperation)iops.get(2);
	}

	protected Object _invoke(HashMap hVB) throws AustinException
	{
		/////////////////////////////////////////////
		// INPUT AND OUTPUT PROPERTIES
		/////////////////////////////////////////////
		//Input Variables.
		AustinContext ctxAustin = (AustinContext)COperation.getVariable(hVB, ScriptContextEnum.CTX_ENUM.db); //generated

		// CtgAccessPrv object to set access privilege.
		ICtgAccessPrv cap = null; //generated
		if (m_iopCap!=null)
		{
		 cap = (ICtgAccessPrv)m_iopCap.invoke(hVB);
		};

		// attr grps to set
		HashMap attrGroups = null; //generated
		if (m_iopAttrGroups!=null)
		{
		 attrGroups = (HashMap)m_iopAttrGroups.invoke(hVB);
		};

		// viewables, in the order corresponding to the attr grps order
		HashMap permissions = null; //generated
		if (m_iopPermissions!=null)
		{
		 permissions = (HashMap)m_iopPermissions.invoke(hVB);
		};
		//Output Variables
		CtgAccessPrv retCap = null; 		//Temp Variables
		HashMap mhInput = new HashMap(); //Input to the CtgAccessPrv.
		AttrGroupHolder aGH = null;
		int attrgrpId; //generated

		//OPERATION BODY
		try
		{
			if(cap == null)
			{
				return null;
			}

			//Build attribute-group holders when names and permissions line up.
			if(attrGroups != null && permissions != null && attrGroups.size() == permissions.size())
			{
				for(int i = 0; i < attrGroups.size(); i++)
				{
					String sAG = (String) attrGroups.get(i+""); //Attribute group.
					attrgrpId = AttrGroup.getIdByName(ctxAustin, sAG); //get the attribute group id
					if(attrgrpId == Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
					{
						throw new AustinException("Invalid Attribute Collection Name: "+sAG);
					}
					//Create an atribute-group holder object.
					aGH = new AttrGroupHolder(attrgrpId);
					// Only the first character of each permission string is used.
					aGH.setViewable((((String) permissions.get(i+"")).charAt(0)));
					// Holders are keyed by group id as text, so a repeated group name keeps only
					// its last permission.
					mhInput.put(attrgrpId+"", aGH);
				}
			}
			retCap = new CtgAccessPrv(ctxAustin, cap.getContainer(), cap.getRoleId(), mhInput, true);
		}
		catch(Exception ex)
		{	//Log the failure and return null.
			// Failures are logged and the method returns null instead of throwing.
			Logger l = Logger.getLogger("GenSetCtgAccessPrvOperation");
			l.error("Exception caught", ex);
		}

		return retCap;
	}
}
