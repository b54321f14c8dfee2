/*
 * Inserts a new data source record for the current company. It evaluates a name, a type and an
 * optional map of further attributes, fills a DataSourceBean with them, inserts it and returns the
 * string "Done".
 */
package common.interpreter.operation.generated;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenCreateDataSourceOperation extends COperation {
  protected IOperation m_iopName = null;
  protected IOperation m_iopType = null;
  protected IOperation m_iopExtraAttribs = null;

  protected void _init(ArrayList a) throws AustinException {
    m_iopName = (IOperation)a.get(0);
    m_iopType = (IOperation)a.get(1);
    if (a.size() > 2) {
      m_iopExtraAttribs = (IOperation)a.get(2);
    }
  }

  protected Object _invoke(HashMap h) throws AustinException {
    AustinContext db = 
        (AustinContext)COperation.getVariable(h, ScriptContextEnum.CTX_ENUM.db);
    String dsName = null;
    if ( m_iopName != null) {
      dsName = (String)m_iopName.invoke(h);
    }
    String dsType = null;
    if ( m_iopType != null) {
      dsType = (String)m_iopType.invoke(h);
    }
    HashMap extraAtribs = null;
    if ( m_iopExtraAttribs != null) {
      extraAtribs = (HashMap)m_iopExtraAttribs.invoke(h);
    }
    try {
      // Any exception from building, filling or inserting the bean is rewrapped as a new
      // AustinException whose message is "Error" followed by the cause's text. This includes an
      // AustinException.
      DataSourceBean newDS = new DataSourceBean(db, db.getCompanyId());
      newDS.set(DataSourceEnum.SOURCE_NAME_ENUM.db, dsName);
      newDS.set(DataSourceEnum.SOURCE_TYPE_ENUM.db, dsType);
      // The extra attributes are applied only when the optional third argument was supplied, and
      // only after the name and type are set.
      if (null != extraAtribs) {
        newDS.setAll(extraAtribs);
      }
      newDS.insert();
      return "Done";
    }
    catch (Exception e) {
      throw new AustinException("Error" + e, e);
    }
  }
};
