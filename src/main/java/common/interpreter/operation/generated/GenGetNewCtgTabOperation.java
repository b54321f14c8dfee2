/*
 * Builds a new CtgTab script object from a view, a name and an optional map of attribute groups.
 * _init keeps the three operand operations by position. _invoke evaluates each operand against the
 * script context map, constructs the tab and, when rows are supplied, gives the tab its
 * attribute-group order by id. An exception thrown while building is printed, logged and turns
 * into a null result.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.AttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetNewCtgTabOperation extends COperation {
    protected IOperation m_iopCtgView = null;
    protected IOperation m_iopName = null;
    protected IOperation m_iopRows = null;

    protected void _init(ArrayList formalParameterList) throws AustinException {
        // Operands are positional: index 0 yields the view, 1 the name and 2 the map of attribute
        // groups.
        m_iopCtgView = (IOperation) formalParameterList.get(0);
        m_iopName = (IOperation) formalParameterList.get(1);
        m_iopRows = (IOperation) formalParameterList.get(2);
    }

    protected Object _invoke(HashMap daMapCtxt) throws AustinException {
        // get the database context
        AustinContext db = (AustinContext) COperation.getVariable(daMapCtxt, ScriptContextEnum.CTX_ENUM.db );

        String strName = null;
        ICtgView ctgView = null;
        HashMap map = null;
        CtgTab ctgtab = null;

        if(m_iopCtgView != null) {
            ctgView = (ICtgView) m_iopCtgView.invoke(daMapCtxt);
        }
        if(m_iopName != null) {
            strName = (String) m_iopName.invoke(daMapCtxt);
        }
        if(m_iopRows != null){
            map = (HashMap) m_iopRows.invoke(daMapCtxt);
        }
        try {
            // An empty name skips construction, so ctgtab is still null when it is returned below.
            if(!strName.equals("")) {
                ctgtab = new CtgTab(db, strName, ctgView);
                if(map!=null) {
                    // The rows map is read like a script array keyed "0", "1", ... up to size-1;
                    // for three groups, the ids found at "0", "1" and "2" are added in that order
                    // as strings.
                    ArrayList list = new ArrayList(map.size());
                    int size = map.size();
                    for(int x = 0; x < size; x++) {
                        AttrGroup ag = (AttrGroup) map.get("" + x);
                        list.add(ag.getId() + "");
                    }
                    ctgtab.setOrderedAttrGroupList(list);
                }    
                return ctgtab;
            }
            return ctgtab;
        }
        catch(Exception Exception1) {
            // After printing and logging, control falls through to return null.
            System.out.println("getnewctgtab Exception thrown->" + Exception1 + "");
            Logger.getLogger("GenGetNewCtgTab").error("Exception caught", Exception1);
        }
        return null;
    }
}
