/*
 * Creates an export by constructing a SyndicationCreator. Five positional string arguments name
 * the market spec, catalog, spec map, export script and the export itself; an optional sixth
 * argument is a map carrying further settings under fixed keys. Constructing the creator does the
 * work, and the object is not kept. Success prints a message to standard error and returns "Done";
 * any failure inside the try block is printed and returned as an "Error :" string instead of
 * thrown.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SyndicationTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.setup.SyndicationCreator;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenCreateExportOperation extends COperation {
  protected IOperation m_iopMarketSpecName = null;
  protected IOperation m_iopCatalogName = null;
  protected IOperation m_iopSpecMapName = null;
  protected IOperation m_iopExportScriptName = null;
  protected IOperation m_iopSyndicationName = null;
  protected IOperation m_iopOptionalArgs = null;

  /**
   * Positions 0 to 4 are read unconditionally, so the list needs at least five entries; the
   * optional-argument map is position 5.
   */
  protected void _init(ArrayList a) throws AustinException {
    m_iopMarketSpecName = (IOperation)a.get(0);
    m_iopCatalogName = (IOperation)a.get(1);
    m_iopSpecMapName = (IOperation)a.get(2);
    m_iopExportScriptName = (IOperation)a.get(3);
    m_iopSyndicationName = (IOperation)a.get(4);
    if (a.size() > 5) {
      m_iopOptionalArgs = (IOperation)a.get(5);
    }
  }

  protected Object _invoke(HashMap h) throws AustinException {
    AustinContext db = 
        (AustinContext)COperation.getVariable(h, ScriptContextEnum.CTX_ENUM.db);
    String mktSpecName = null;
    if ( m_iopMarketSpecName != null) {
      mktSpecName = (String)m_iopMarketSpecName.invoke(h);
    }
    String catalogName = null;
    if ( m_iopCatalogName != null) {
      catalogName = (String)m_iopCatalogName.invoke(h);
    }
    String specMapName = null;
    if ( m_iopSpecMapName != null) {
      specMapName = (String)m_iopSpecMapName.invoke(h);
    }
    String exportScriptName = null;
    if ( m_iopExportScriptName != null) {
      exportScriptName = (String)m_iopExportScriptName.invoke(h);
    }
    String syndName = null;
    if ( m_iopSyndicationName != null) {
      syndName = (String)m_iopSyndicationName.invoke(h);
    }
    HashMap optionalArgs = null;
    if ( m_iopOptionalArgs != null) {
      optionalArgs = (HashMap)m_iopOptionalArgs.invoke(h);
    }
    try
    {
      // Each setting stays null unless the optional map supplies it.
      String sApproverUserName = null;
      String sCharsetName = null;
      String sDistributionName = null;
      String sDistGroupName = null;
      String sSelectionName = null;
      String sSyndicationType = null;
      String sDiffType = null;
      String sParamsDocPath = null;
      if (optionalArgs != null) {
        // Keys are matched exactly. Most have no prefix, but the parameters document path is
        // looked up as "sParamsDocPath" and the syndication type as "synType". Each value is cast
        // to String, so a non-String value raises a ClassCastException, which the catch below
        // turns into the returned error string.
        sApproverUserName = (String) optionalArgs.get("approverUserName");
        sCharsetName = (String) optionalArgs.get("charsetName");
        sDistributionName = (String) optionalArgs.get("distributionName");
        sDistGroupName = (String) optionalArgs.get("distributionGroupName");
        sSelectionName = (String) optionalArgs.get("selectionName");
        sSyndicationType = (String) optionalArgs.get("synType");
        sDiffType = (String) optionalArgs.get("diffType");
        sParamsDocPath = (String) optionalArgs.get("sParamsDocPath");
      }
      // The synType string is given to StringUtils.checkString with CONTENT_ALL_ENUM's db name as
      // the alternative. The result is then mapped back to a SyndicationTypeEnum by its db name.
      SyndicationTypeEnum iSynType =
          (SyndicationTypeEnum)
          SyndicationTypeEnum.getEnumFromDbName(
              StringUtils.checkString(
                      sSyndicationType, SyndicationTypeEnum.CONTENT_ALL_ENUM.db));
      SyndicationCreator syndCreator = new SyndicationCreator(db, 
                            mktSpecName, 
                            catalogName,
                            specMapName, 
                            exportScriptName, 
                            sApproverUserName,
                            sCharsetName,
                            sParamsDocPath,
                            syndName,
                            sDistributionName,
                            sDistGroupName,
                            sSelectionName,
                            iSynType,
                            sDiffType
                            );
      System.err.println("The Export <" + syndName + "> was created successfully");
      return "Done";
    }
    catch (Exception e)
    {
      // The caller gets a string such as "Error :" followed by the exception text and must inspect
      // it to tell failure from "Done". Errors raised while evaluating arguments happen before the
      // try block and still propagate.
      e.printStackTrace(System.err);
      return "Error :" + e;
    }
  }
};
