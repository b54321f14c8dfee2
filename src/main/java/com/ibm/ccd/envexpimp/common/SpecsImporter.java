/*
 * Imports exported spec XML files into the database through DatabaseUploader, with one transaction
 * per file. importEnv makes two passes: files whose names begin with the sub-spec export type go
 * first, then all the others. A file that throws is parked in the EnvObjectContainer under the
 * current type as a PendingImportObjInfo. Calling importEnv again with no files runs
 * importPendingObjects, which retries the parked files. From then on m_alPendingObj is non-null,
 * which stops failures from being parked again and removes each retried file from the container.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.impexp.DatabaseUploader;
import com.ibm.ccd.envexpimp.interfaces.IEnvImporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SpecsImporter implements IEnvImporter
{
	public static final String copyright =
	    "Licensed Material - Property of Example Corp " +
	    ", 5724-I68. (C) Copyright Example Corp. 2000, 2004 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with Example Corp.";
	
  private static final Logger logger = Logger.getLogger(
		                                     SpecsImporter.class.getName() );

  private static final String type = "SPEC";
  private ExportImportLogger expimpLogger;

  /**
   * Null until a retry starts; importObjects checks it to choose between parking failures and
   * removing processed entries.
   */
  private ArrayList m_alPendingObj = null;

  public void importEnv( AustinContext context,
                         ArrayList alSourceFiles,
                         EnvObjectContainer objContainer,
                         ExportImportLogger expimpLog )
    throws AustinException {
    this.expimpLogger = expimpLog;
    AustinContext impctx = null;

    String sFileName = null;

    // A null or empty file list means a retry of earlier failures rather than a fresh import.
    if( ( alSourceFiles == null ) || ( alSourceFiles.size() == 0 ) )
    {
      importPendingObjects( context, objContainer );
      return;
    }

    expimpLogger.logStartAction( context, "import of " + type );

    // nNumObj moves only on success, so it is the 1-based number of the next success. The total is
    // the full file count, so 5 files with 1 failure end at 4 of 5.
    int nNumObj = 1, nRank = 0, nDepRank = 0;
    String sToImport = ExportTypeEnum.SUBSPEC_ENUM.db;
    Iterator itSrcFile = alSourceFiles.iterator();

    // sub specs are imported first
    while( itSrcFile.hasNext()) {
      sFileName = (String)itSrcFile.next();

      // indexOf(...) == 0 tests that the file name starts with the sub-spec type's db string,
      // which is the prefix getFileName gives those files.
      if( StringUtils.getNameFromPath( sFileName ).indexOf( sToImport ) == 0 )
      {
        if( importObjects(
            context, sFileName, objContainer, nNumObj, alSourceFiles.size() ))     {
          nNumObj++;
        }
      }
    }

    itSrcFile = alSourceFiles.iterator();
    while( itSrcFile.hasNext()) {
      sFileName = (String)itSrcFile.next();

      // Sub-spec files were handled in the first pass, so each file is attempted once per call.
      if ( StringUtils.getNameFromPath( sFileName ).indexOf( sToImport ) == 0 )
      {
        continue;
      }
      if( importObjects(
              context, sFileName, objContainer, nNumObj, alSourceFiles.size() ) )
      {
        nNumObj++;
      }

    }

    // Logged as a success even when files failed; failures are only logged per file and parked.
    expimpLogger.logSuccessEndAction( context, "import of " + type );

    return;
  }

  /**
   * Returns true only when the uploader reports no error message and the commit has run. Only
   * AustinException is caught; any other exception goes to the caller.
   */
  private boolean importObjects( AustinContext context,
                                 String sFilePath,
                                 EnvObjectContainer objectContainer,
                                 int nCurrNumber,
                                 int nTotNumber ) {
    AustinContext impctx = null;
    String specName = null;
    boolean success = false;
    try
    {
      specName = StringUtils.getNameFromPath( sFilePath );
      int firstUnderscoreIndex = specName.indexOf( "_" );
      int secondUnderscoreIndex = specName.indexOf( specName, firstUnderscoreIndex + 1 );
      // The last underscore starts the "_SPEC.xml" suffix that getFileName appends, so the
      // substring ends before it.
      int lastUnderscoreIndex = specName.lastIndexOf( "_" );
      specName = specName.substring( secondUnderscoreIndex + 1, lastUnderscoreIndex );
      // The resulting name is used only in log text and in the pending entry.
      specName = StringUtils.replaceString( specName, "_", " " );

      context.getPerfLog().beginIteration( objectContainer.getCurrentType() + " Import: [" + specName + "]" );
      // A transaction is opened per file and committed only after a clean upload.
      context.getDBContext().useTransaction();

      // The uploader's own error logging is turned off; its message is read back with
      // getErrorMessage and logged here instead.
      DatabaseUploader.logErrors( false );

      boolean createIfNotPresent = true;
      DatabaseUploader.toDB( context, sFilePath, success, null, createIfNotPresent, true );

      String sToLog = DatabaseUploader.getErrorMessage();

      // A non-blank message leaves success false and skips the commit. Such a file is not parked,
      // because parking happens only in the catch below.
      if( sToLog != null && !sToLog.trim().equals( "" ) )
      {
        expimpLogger.logError(context, "importing " + type + " [" + specName + "]. " + sToLog );
      }
      else
      {
        expimpLogger.logMessage(
          context, "imported [" + specName + "]", nCurrNumber, nTotNumber );
        context.getDBContext().commit();
        success = true;
      }

      // In retry mode, each processed file is removed from the container whether or not it
      // succeeded.
      if( m_alPendingObj != null )
      {
        objectContainer.removeObjectFromList(
           objectContainer.getCurrentType(), new PendingImportObjInfo( sFilePath, specName ));
      }

      context.getPerfLog().endIteration( objectContainer.getCurrentType() + " Import: [" + specName + "]" );

    }
    catch( AustinException e )
    {
      success = false;
      expimpLogger.logError( context,"import of spec  ["
              + specName + "] failed : " + e.getMessage());

      logger.error(
        "Import of spec file [" + sFilePath +"] failed", e );

      // Rolls back this file's transaction, then parks the file only on a first pass.
      context.getDBContext().rollback();

      if ( m_alPendingObj == null )
        objectContainer.addObject( objectContainer.getCurrentType(), new PendingImportObjInfo( sFilePath, specName ));
    }
    return success;
  }

  /**
   * Retries every entry listed under the current type. m_alPendingObj is set first so that
   * importObjects does not park failures again. If the container has no list, the method returns
   * with m_alPendingObj still null. It logs through the field that importEnv sets, so importEnv
   * must run first.
   */
  public void importPendingObjects( AustinContext context,
                                    EnvObjectContainer objectContainer )
    throws AustinException
  {
    ArrayList  alPendingSpecs = (ArrayList)objectContainer.getObjList(
      objectContainer.getCurrentType());

    if (alPendingSpecs == null)
      return;
    m_alPendingObj = new ArrayList();
    expimpLogger.logStartAction( context,"Import of pending "+ objectContainer.getCurrentType()   );
    int nNumObj = 1;
    boolean b;
    for ( int i=0; i<alPendingSpecs.size(); i++ )
    {
      PendingImportObjInfo pendObjInfo = (PendingImportObjInfo) alPendingSpecs.get(i);
      b = importObjects(
              context, pendObjInfo.sFilePath, objectContainer, nNumObj, alPendingSpecs.size() );
      m_alPendingObj.add(pendObjInfo.sObjName);
      if ( b )
        nNumObj++;
    }
    expimpLogger.logSuccessEndAction( context,"Import of pending "+ objectContainer.getCurrentType() );
  }
}
