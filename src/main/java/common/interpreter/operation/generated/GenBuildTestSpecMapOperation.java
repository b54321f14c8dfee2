package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Build a SpecMap from src to dst spec names BuildTestSpecMap
 * The return value is an ISpecMap.
 */
public class GenBuildTestSpecMapOperation extends COperation 
{
   protected IOperation m_iopSMapName = null;
   protected IOperation m_iopSMapType = null;
   protected IOperation m_iopSpecSrc = null;
   protected IOperation m_iopSpecDst = null;

   /**
    * Used by COperation only.
    */
   public GenBuildTestSpecMapOperation()
   {
      super();
   }

   /**
    * Called once by the parser to initialize the operation.
    * @param iops the arguments for this operation
    * @throws AustinException if not properly initialized
    */
   protected void _init(ArrayList iops) throws AustinException
   {
      m_iopSMapName = (IOperation)iops.get(0);
      m_iopSMapType = (IOperation)iops.get(1);
      m_iopSpecSrc = (IOperation)iops.get(2);
      m_iopSpecDst = (IOperation)iops.get(3);
   }

   /**
    * Makes the correct call on the underlying CCD object.
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      AustinContext oCtx = (AustinContext)COperation.getVariable(context, ScriptContextEnum.CTX_ENUM.db);
      String sSpecMapName = (m_iopSMapName !=  null ? (String)m_iopSMapName.invoke(context) : null);
      String sSpecMapType = (m_iopSMapType !=  null ? (String)m_iopSMapType.invoke(context) : null);
      ISpec specSrc = (m_iopSpecSrc !=  null ?  (IMutableSpec)m_iopSpecSrc.invoke(context) : null);
      ISpec specDst = (m_iopSpecDst !=  null ?  (IMutableSpec)m_iopSpecDst.invoke(context) : null);

      // First re-build the SpecMap.
      //---------------------------
      oCtx.getPerfLog().begin("Script::run::buildTestSpecMap");
      // An existing map with this name is passed to toDB(1) before the new one is created. If the
      // name is not found the lookup returns null and the step is skipped.
      ISpecMap specMap = oCtx.getCatalogMgr().getSpecMapByName(sSpecMapName);
      if (specMap != null)
      {
         specMap.toDB(1);
      }
      
      specMap = oCtx.getCatalogMgr().newSpecMap(sSpecMapType, specSrc, specDst);
      // The new map takes the same name that was just looked up.
      specMap.setName(sSpecMapName);

      ArrayList srcAttrs = specSrc.getOrderedAttributePathList();
      ArrayList dstAttrs = specDst.getOrderedAttributePathList();

      // Attributes are paired by position, not by name, and pairing stops at the shorter list. For
      // example, five source and three destination attributes give three mappings, and the last
      // two source attributes stay unmapped.
      for (int indexMap=0; indexMap<srcAttrs.size() && indexMap<dstAttrs.size(); ++indexMap)
      {
         // Spec ids are turned into strings by concatenating them with "".
         specMap.addMapping(specSrc.getId() + "",
                            (String)srcAttrs.get(indexMap),
                            specDst.getId() + "",
                            (String)dstAttrs.get(indexMap));
      }

      // Sets the mapping to null.
      specMap.setMap(null);

      // toDB(0) runs only after every mapping has been added, so the stored map holds them all.
      specMap.toDB(0);
      oCtx.getPerfLog().end("Script::run::buildTestSpecMap");

      return specMap;
   }
}
