/*
 * Builds a new catalog item from up to three optional script operands: a catalog reference and two
 * Boolean flags that are passed to the catalog's newItem call. _init keeps whichever operand
 * sub-operations are present. _invoke evaluates each one against the scope, resolves the catalog,
 * creates the entry and enables all of its attributes before returning it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewCtgItemOperation extends COperation
{
   //Attributes
protected IOperation m_iopObj = null; 
protected IOperation m_iopBRunEntryBuildScript = null; 
protected IOperation m_iopBBuildNonPersisted = null; 

   /**
    * Every operand is optional, and a position past the end of the list leaves its field null,
    * which _invoke treats as a default.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      if ( operands.size() > 0 )
         m_iopObj = (IOperation)operands.get(0);
      if ( operands.size() > 1 )
         m_iopBRunEntryBuildScript = (IOperation)operands.get(1);
      if ( operands.size() > 2 )
         m_iopBBuildNonPersisted = (IOperation)operands.get(2);
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);

       
        Object obj = m_iopObj == null ? null : m_iopObj.invoke(scope);

        Boolean bRunEntryBuildScript = m_iopBRunEntryBuildScript == null ? null :  (Boolean)m_iopBRunEntryBuildScript.invoke(scope);
        Boolean bBuildNonPersisted = m_iopBBuildNonPersisted == null ? null :  (Boolean)m_iopBBuildNonPersisted.invoke(scope);

        
        ICatalog ctg = null;
        
        // A null first operand falls back to the catalog held in the scope, an ICatalog is used as
        // is, and a String is looked up by name through the context's catalog manager.
        if ( obj == null )
           ctg =  (ICatalog)COperation.getVariable(scope, ScriptContextEnum.CTG_ENUM.db);
        else if ( obj instanceof ICatalog )
           ctg = (ICatalog)obj;
        else if (obj instanceof String)
         ctg= ctx.getCatalogMgr().getCatalogByName( (String) obj );
     
        // missing flags default to true
        IEntry item =ctg.newItem(  null == bRunEntryBuildScript ? true : bRunEntryBuildScript.booleanValue(), null == bBuildNonPersisted ? true : bBuildNonPersisted.booleanValue());
        item.setEnabledForAllAttributes( true );
        return item;
  
        
    }



}
