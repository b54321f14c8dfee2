/*
 * Returns the catalog view names defined for a catalog. Position 0 always holds the localized
 * system-default label, and the catalog's own views follow. The views are read from the
 * GenSecCviCtgViewTable rows for the context's company and the catalog id under the catalog
 * session enum.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.locale.ResourceList;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetListOfCtgViewNamesOperation extends COperation {
    protected IOperation m_iopCtg = null;
    protected void _init(ArrayList iopList) throws AustinException {
        this.m_iopCtg = (IOperation)iopList.get(0);
    }
    protected Object _invoke(HashMap map) throws AustinException {
        AustinContext context = (AustinContext)getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        ICatalog catalog = null;
        if (m_iopCtg != null) catalog = (ICatalog)m_iopCtg.invoke(map);
        // The catalog argument must evaluate to a catalog, since its id is used directly in the
        // table query.
        GenSecCviCtgView[] genArr = GenSecCviCtgViewTable.getByCmpObject(context, context.getCompanyId(), catalog.getId(), SessionBeanEnum.CTG_ENUM.db);
        java.util.HashMap viewNamesHashMap = new java.util.HashMap();
        // The default label is put in first, so even a catalog with no stored views returns a
        // one-entry map.
        viewNamesHashMap.put("0", context.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString());
        // A null or empty result from the table gives just the default entry.
        if (null == genArr || 0 == genArr.length) {
            return viewNamesHashMap;
        }
        for (int i = 0; i < genArr.length; i++) {
            GenSecCviCtgView ctgViewPermission = genArr[i];
            // Views are shifted by one to leave "0" to the default. With two rows, the map becomes
            // "0" default, "1" first view name, "2" second view name.
            viewNamesHashMap.put("" + (i + 1),  ctgViewPermission.getViewName());
        }
        return viewNamesHashMap;
    }
}
