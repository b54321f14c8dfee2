package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroupTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.security.ObjectActionInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * This operation creates an Access Control Group.  
 * 
 * It takes in a String sACGName and creates a Access Control Group    
 * Based on the current company.
 *
 **********************************************************************/
public class GenCreateAccessControlGroupOperation extends COperation {
  protected IOperation m_iopSACGName = null;
  protected IOperation m_iopSACGDesc = null;

  protected void _init(ArrayList a) throws AustinException {
    m_iopSACGName = (IOperation)a.get(0);
    if (a.size() > 1) {
      m_iopSACGDesc = (IOperation)a.get(1);
    }
  }

  /**
   * Returns the new group record, or null when the name is empty or the user lacks access.
   */
  protected Object _invoke(HashMap h) throws AustinException {
    AustinContext db =
        (AustinContext)COperation.getVariable(h, ScriptContextEnum.CTX_ENUM.db);
    //
    // Args
    //
    String sACGName = null;
    if ( m_iopSACGName != null) {
      sACGName = (String)m_iopSACGName.invoke(h);
    }
    String sACGDesc = null;
    if ( m_iopSACGDesc != null) {
      sACGDesc = (String)m_iopSACGDesc.invoke(h);
    }
    // An empty or null name quietly returns null rather than raising an error.
    if (sACGName == null || sACGName.equals("")) {
      // not allowed to be null
      return null;
    }
    //
    // Get the current company
    //
    int iCompanyId = db.getSecurityContext().getEffCmpId();
    // make sure that the user can create a new ACG
    boolean bHasAccess = db.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access);
    // The permission check happens before any insert, so a denied caller changes nothing.
    if (!bHasAccess) {
      // There is no access to create the ACG
      return null;
    }
    // makes sure we have a description
    if (sACGDesc == null || sACGDesc.equals("")) {
      // An empty description falls back to the name, so a group named "Buyers" gets the
      // description "Buyers".
      sACGDesc = sACGName;
    }
    //
    // Insert the new group and look up its record by id:
    // 
    common.gendb.GenSecObgObjectGroup secobgobjectgroup = GenSecObgObjectGroupTable.getById(db,
        db.getSecurityContext().insertObjectGroup(sACGName, sACGDesc, iCompanyId));
    return secobgobjectgroup;
  }
};
