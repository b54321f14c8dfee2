/*
 * Creates a data import by constructing a FeedCreator from nine positional string arguments and an
 * optional map of extra settings. The map can mark the import as targeting a collaboration area
 * and give a workflow step path. When it does both, that path is first resolved against the area's
 * workflow and replaced by the path the StepAtPath reports. When no script name is given, a
 * default import script is generated from the named file spec. Success returns "Done"; failures
 * inside the try block are printed and returned as an "Error :" string.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.common.steps.StepAtPath;

import common.context.AustinContext;
import common.enum_.gen.FeedTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenWflCoaCollaborationAreaTable;
import common.interpreter.generation.GenerateImportScript;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.setup.FeedCreator;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * This operation creates an import based on sImportType.
 * The Follow list of parameters need to be declared:
 * - String sImportName
 * - String sImportType		  
 * - String sSourceName -> the name chosen for the datasource  
 * - String sFileSpecName -> the name chosen for the import filespec.  
 * - String sCatalogName
 * - String sSpecMapName
 * - String sCategoryTreeName 
 * - String sScriptName -> generated from the file spec when null
 * - String sACGName -> the name of the Object Group to be applied.  
 * - HashMap of optional args: sCharsetName, bIsCollaborationArea,
 *   sWflStepPath, sParamsDocPath, sImportSemantic, sApproverUserName
 *
 **********************************************************************/
public class GenCreateImportOperation extends COperation {
  /**
   * Fields hold the argument operations in _init order, positions 0 to 9.
   */
  protected IOperation m_iopSImportName = null;
  protected IOperation m_iopSImportType = null;
  protected IOperation m_iopSSourceName = null;
  protected IOperation m_iopSFileSpecName = null;
  protected IOperation m_iopSCatalogName = null;
  protected IOperation m_iopSSpecMapName = null;
  protected IOperation m_iopSCategoryTreeName = null;
  protected IOperation m_iopSScriptName = null;
  protected IOperation m_iopSACGName = null;
  protected IOperation m_iopOptionalArgs = null;

  /**
   * Positions 0 to 8 are required; only the optional map at position 9 may be missing.
   */
  protected void _init(ArrayList a) throws AustinException {
    m_iopSImportName = (IOperation)a.get(0);
    m_iopSImportType = (IOperation)a.get(1);
    m_iopSSourceName = (IOperation)a.get(2);
    m_iopSFileSpecName = (IOperation)a.get(3);
    m_iopSCatalogName = (IOperation)a.get(4);
    m_iopSSpecMapName = (IOperation)a.get(5);
    m_iopSCategoryTreeName = (IOperation)a.get(6);
    m_iopSScriptName = (IOperation)a.get(7);
    m_iopSACGName = (IOperation)a.get(8);
    if (a.size() > 9) {
      m_iopOptionalArgs = (IOperation)a.get(9);
    }
  }

  protected Object _invoke(HashMap h) throws AustinException {
    AustinContext db =
        (AustinContext)COperation.getVariable(h, ScriptContextEnum.CTX_ENUM.db);
    //
    // Args
    //
    String sImportName = null;
    if ( m_iopSImportName != null) {
      sImportName = (String)m_iopSImportName.invoke(h);
    }
    String sImportType = null;
    if ( m_iopSImportType != null) {
      sImportType = (String)m_iopSImportType.invoke(h);
    }
    String sSourceName = null;
    if ( m_iopSSourceName != null) {
      sSourceName = (String)m_iopSSourceName.invoke(h);
    }
    String sFileSpecName = null;
    if ( m_iopSFileSpecName != null) {
      sFileSpecName = (String)m_iopSFileSpecName.invoke(h);
    }
    String sCatalogName = null;
    if ( m_iopSCatalogName != null) {
      sCatalogName = (String)m_iopSCatalogName.invoke(h);
    }
    String sSpecMapName = null;
    if ( m_iopSSpecMapName != null) {
      sSpecMapName = (String)m_iopSSpecMapName.invoke(h);
    }
    String sCategoryTreeName = null;
    if ( m_iopSCategoryTreeName != null) {
      sCategoryTreeName = (String)m_iopSCategoryTreeName.invoke(h);
    }
    String sScriptName = null;
    if ( m_iopSScriptName != null) {
      sScriptName = (String)m_iopSScriptName.invoke(h);
    }
    String sACGName = null;
    if ( m_iopSACGName != null) {
      sACGName = (String)m_iopSACGName.invoke(h);
    }
    HashMap hmOptionalArgs = null;
    if ( m_iopOptionalArgs != null) {
      hmOptionalArgs = (HashMap)m_iopOptionalArgs.invoke(h);
    }
    String sCharsetName = null;
    Boolean bIsCollaborationArea = Boolean.FALSE;
    String sWflStepPath = null;
    String sParamsDocPath = null;
    String sImportSemantic = null;
    String sApproverUserName = null;
    
    // Map keys carry the same type prefixes as the local variables, such as "bIsCollaborationArea"
    // and "sWflStepPath". A map without the collaboration flag sets it to null, which the check
    // below treats as false.
    if (hmOptionalArgs != null) {
      sCharsetName = (String) hmOptionalArgs.get("sCharsetName");
      bIsCollaborationArea = (Boolean) hmOptionalArgs.get("bIsCollaborationArea");
      sWflStepPath = (String) hmOptionalArgs.get("sWflStepPath");
      sParamsDocPath = (String) hmOptionalArgs.get("sParamsDocPath");
      sImportSemantic = (String) hmOptionalArgs.get("sImportSemantic");
      sApproverUserName = (String) hmOptionalArgs.get("sApproverUserName");
    }
    boolean bTemp = false; // default
    if (null != bIsCollaborationArea) {
      bTemp = bIsCollaborationArea.booleanValue();
    }
    // Step resolution needs both the collaboration flag and a step path. With either missing,
    // sWflStepPath is passed on unchanged, possibly as null.
    if (bTemp && null != sWflStepPath) {
      // The area name comes from the catalog for an item feed and from the category tree for a
      // category tree feed. Any other import type leaves the empty string as the name. sImportType
      // must be non-null here, since equals is called on it.
      String sColAreaName = "";
      if (sImportType.equals(FeedTypeEnum.ITEM_FEED_ENUM.db)) {
        sColAreaName = sCatalogName;
      }
      else if (sImportType.equals(FeedTypeEnum.CATEGORY_TREE_FEED_ENUM.db)) {
        sColAreaName = sCategoryTreeName;
      }
      // The area is looked up by name within the current company, and its workflow id anchors the
      // step path. This block sits before the try, so exceptions here propagate to the caller
      // rather than becoming an error string.
      common.gendb.GenWflCoaCollaborationArea coaTable =
        GenWflCoaCollaborationAreaTable.getByName(db, db.getCompanyId(), sColAreaName);
  
  
      int iWflId = coaTable.getWflId();
      StepAtPath startPath = new StepAtPath(db, sWflStepPath, iWflId);
      sWflStepPath = startPath.getPath();
    }
    try
    {
      // A null script name triggers generation. The file spec is fetched by name for the company,
      // and GenerateImportScript.generateDefault() supplies the script name passed on below.
      if (sScriptName == null)
      {
        ISpec fileSpec = db.getCatalogMgr().getSpecByName(sFileSpecName, db.getCompanyId());
        GenerateImportScript genScript = new GenerateImportScript(db, fileSpec);
        sScriptName = genScript.generateDefault();
      }
      // The creator is constructed for its effect and not kept. The argument order here differs
      // from this operation's parameter order; for example, the import semantic from the map comes
      // right after the type.
      FeedCreator dataCreator = new FeedCreator(db,
        sImportName, 
        sImportType, 
        sImportSemantic, 
        sSourceName, 
        sFileSpecName, 
        sCatalogName, 
        sSpecMapName, 
        sCategoryTreeName,
        sScriptName, 
        sApproverUserName,
        sCharsetName, 
        sParamsDocPath,
        sACGName,
        sWflStepPath);
      System.err.println("The dataImport <" + sImportName + "> was created successfully");
      return "Done";
    }
    catch (Exception e)
    {
      // Failures are reported as the returned string "Error :" plus the exception text, not
      // thrown.
      e.printStackTrace(System.err);
      return "Error :" + e;
    }
  }
}
