/*
 * Creates a spec map of a named type between a source and a destination spec-driven object. The
 * type string is first validated through SpecMapType. The catalog manager then builds the map, and
 * the map is named. If a map with that name already exists, the new object is given that map's id
 * so it stands in for the existing one.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewSpecMapOperation extends COperation
{
   //Attributes
protected IOperation m_iopSMapName = null; 
protected IOperation m_iopSMapType = null; 
protected IOperation m_iopSrc= null; 
protected IOperation m_iopDst= null; 

   /**
    * Requires four operands in order: name, type, source, destination.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopSMapName = (IOperation)operands.get(0);
      m_iopSMapType = (IOperation)operands.get(1);
      m_iopSrc = (IOperation)operands.get(2);
      m_iopDst = (IOperation)operands.get(3);
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);
        String mapName = m_iopSMapName == null ? null : (String)m_iopSMapName.invoke(scope);
        String mapType = m_iopSMapType == null ? null : (String)m_iopSMapType.invoke(scope);
        ISpecDriven src= m_iopSrc     == null ? null : (ISpecDriven)m_iopSrc.invoke(scope);
        ISpecDriven dst= m_iopDst     == null ? null : (ISpecDriven)m_iopDst.invoke(scope);

        // A type name with no matching SpecMapType produces null here and is rejected with the
        // type shown in the message.
        SpecMapType smt = SpecMapType.getEnumFromDbName(mapType);
        if ( null == smt )
            throw new AustinException("Spec Map Type :[" + mapType + "] is Invalid.");
            
        // reuse the id of an existing map with the same name
        IUnique map = ctx.getCatalogMgr().getSpecMapByName(mapName);
        // newSpecMap receives the raw type string rather than the SpecMapType found above, which
        // serves only to validate it.
        ISpecMap rtn = ctx.getCatalogMgr().newSpecMap(mapType, src, dst);
        rtn.setName(mapName);
        if ( null != map )
            rtn.setId(map.getId());
        
        return rtn;
        
    }



}
