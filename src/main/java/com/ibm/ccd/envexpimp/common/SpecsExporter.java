/*
 * Exports catalog specs as XML, one file per spec, under a SPECS directory below the export path.
 * exportEnv resolves the requested names to spec ids through getSpecIdsFromName, where "*" means
 * every spec of the requested type, or of every mapped type. It then calls exportSpec once per id.
 * exportSpec skips generated specs and the default hierarchy spec, opens a UTF-8 file in a
 * per-type subdirectory, and has writeSpectoXML write the header, the spec attributes and the
 * nodes sorted by order. exportEnv stores the logger that all helpers use, so it must run before
 * them.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.envexpimp.interfaces.IEnvExporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.context.common.LocaleContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgSpcSpecification;
import common.gendb.GenCtgSpcSpecificationTable;
import common.logger.Logger;
import common.util.Checks;
import common.util.Companies;
import common.util.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SpecsExporter implements IEnvExporter
{
  public static final String copyright =
    "Licensed Material - Property of Example Corp " +
    ", 5724-I68. (C) Copyright Example Corp. 2000, 2004 - " +
    "All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Corp.";

  private static final String XML_SPECS = "TrigoXML";
  private static final String XML_HEADER = "Header";
  private static final String XML_ACTION = "Action";
  private static final String XML_COMPANY = "CompanyName";
  private static final String XML_SPEC_NAME = "SpecName";
  private static final String XML_ATTRIBS = "Attribs";
  private static final String XML_ATTRIB = "Attrib";
  private static final String XML_NODES = "Nodes";
  private static final String XML_NODE = "Node";
  private static final String XML_SHARED_NODE = "SharedNodeSpec";
  private static final String XML_NAME = "Name";
  private static final String XML_TYPE = "Type";
  private static final String XML_VALUE = "Value";

  private static Logger logger = Logger.getLogger( SpecsExporter.class.getName() );

  private ExportImportLogger expimpLogger;
  private String companyCode;

  /**
   * Maps each export type's db string to its spec type enum. It is filled once in the static block
   * and read only when "*" is requested; as a HashMap, its key order is unspecified.
   */
  private static HashMap specTypeEnumMap = new HashMap();

  static
  {
    specTypeEnumMap.put( ExportTypeEnum.SUBSPEC_ENUM.db, SpecTypeEnum.SUB_SPEC_ENUM );
    specTypeEnumMap.put( ExportTypeEnum.SECONDARYSPEC_ENUM.db, SpecTypeEnum.SECONDARY_SPEC_ENUM );
    specTypeEnumMap.put( ExportTypeEnum.FILESPEC_ENUM.db, SpecTypeEnum.FILE_SPEC_ENUM );
    specTypeEnumMap.put( ExportTypeEnum.PRIMARYSPEC_ENUM.db, SpecTypeEnum.PRIMARY_SPEC_ENUM );
    specTypeEnumMap.put( ExportTypeEnum.LOOKUPTBLSPEC_ENUM.db, SpecTypeEnum.LKP_SPEC_ENUM );
    specTypeEnumMap.put( ExportTypeEnum.DESTINATIONSPEC_ENUM.db, SpecTypeEnum.MKT_SPEC_ENUM );
    specTypeEnumMap.put( ExportTypeEnum.SCRIPTINPUTSPEC_ENUM.db, SpecTypeEnum.SCRIPT_INPUT_SPEC_ENUM );
  }

  /**
   * Total number of resolved spec ids for the running export. exportEnv sets it and exportSpec
   * passes it to logMessage as the total in each progress message.
   */
  private int m_nNumOfSpecs;

  public SpecsExporter()
  {
    super();
    m_nNumOfSpecs = 0;
  }

  /**
   * Builds "<type db>_<spec name>_SPEC.xml" and passes it through StringUtils.removeSpaces. It
   * uses the type's db value, while exportSpec names the folder after the localized type string.
   */
  private static String getFileName( IMutableSpec spec )
  {
    return ( StringUtils.removeSpaces( spec.getSpecType().db + "_" +
      spec.getName() + "_SPEC.xml" ) );
  }

  /**
   * With explicit names, each name is looked up on its own; a failed lookup is logged and skipped,
   * so the result can be shorter than the input or empty. If "*" appears anywhere, the other names
   * are ignored and every id of the requested type is fetched instead. A specType absent from
   * specTypeEnumMap adds null to the type list.
   */
  private List getSpecIdsFromName( ArrayList specNames, String specType, AustinContext context ) {
    ArrayList results = new ArrayList();
    
    if( !specNames.contains( "*" ) ) {
      Iterator iter = specNames.iterator();
      String currName = null;

      while( iter.hasNext() ) {
        currName = (String)iter.next();

        try {
          // Ids are boxed into the list; exportEnv later turns each back into a string with
          // toString and parses it again.
          results.add( new Integer( context.getCatalogMgr().getSpecIdByName( currName ) ) );
        } catch ( Exception e ) {
          // Specs don't have to exist in the database; log and go on with the rest
          expimpLogger.logError( context, "Invalid "+specType+" name ["+currName+"]" );
        }
      }
    } else {
      ArrayList specTypes = new ArrayList();
      // Only the SPEC_ENUM db value widens the "*" query to every type in specTypeEnumMap; any
      // other value selects just its own mapped type.
      if( specType.equals( ExportTypeEnum.SPEC_ENUM.db ) ) {
        Set keys = specTypeEnumMap.keySet();
        Iterator iter = keys.iterator();
        String currStrKey = null;

        while( iter.hasNext() ) {
          currStrKey = (String)iter.next();
          specTypes.add( specTypeEnumMap.get( currStrKey ) );
        }
      } else {
        specTypes.add( specTypeEnumMap.get( specType ) );
      }

      results.addAll( context.getCatalogMgr().getSpecIdsByType( specTypes, false ) );
    }

    return( results );
  }

  /**
   * Returns the paths of the files written, or null when no id resolves or when no file gets
   * written. If an exception is caught, it is logged and whatever list exists at that point is
   * returned instead of thrown: null if the failure came before the list was created, otherwise
   * the files written so far.
   */
  public List exportEnv( AustinContext context,
                         EnvObjectContainer objContainer,
                         String exportPath,
                         ExportImportLogger expimpLog )
    throws AustinException
  {
    ArrayList alExportedFiles = null;
    // Kept in a field because getSpecIdsFromName, exportSpec and the XML writers all log through
    // it.
    expimpLogger = expimpLog;

    try
    {
        this.companyCode = String.valueOf(context.getCompanyId()) ;
      // The export path is concatenated as is, so it must end with a separator; for example
      // "/out/" gives "/out/SPECS/".
      String specsExportPath = exportPath + "SPECS/";

      if( !StringUtils.isEmpty(specsExportPath) )
      (new File(specsExportPath)).mkdirs();

      int nFileCount = 0;

      expimpLogger.logStartAction( context,"export of Specs" );

      // The container's current type selects both the list of requested names and the type filter
      // used for "*".
      String specType = objContainer.getCurrentType();
      List rawSpecNames = objContainer.getObjList(specType);

      // Have to translate the spec names into explicit spec ids first
      ArrayList specNames = new ArrayList();
      Iterator iter = rawSpecNames.iterator();
      String currName = null;

      while( iter.hasNext() ) {
        currName = (String)iter.next();
        specNames.add( currName );
      }

      List specIds = getSpecIdsFromName( specNames, specType, context );

      // A null or empty id list ends the action as failed and returns null. The SPECS directory
      // has already been created by then.
      if ( ( specIds!=null && specIds.size() == 0 ) || specIds == null )
      {
        expimpLogger.logInfo( context,"No " + specType + " defined" );
        expimpLogger.logFailedEndAction( context,"export of Specs" );
        return null;
      }

      // Specs stored under company id -2 are loaded once, here; they are used only to log skip
      // messages below.
      GenCtgSpcSpecification[] aspecs =
              GenCtgSpcSpecificationTable.getByCompany( context, -2 );
      HashMap htRootNodes = new HashMap();

      alExportedFiles = new ArrayList();
      String sSpecFile;
      Iterator itSpecArray = specIds.iterator();

      // Starts empty so the first spec always triggers the skip report. The report runs again each
      // time the type changes between consecutive ids, so non-adjacent ids of one type repeat the
      // same messages.
      String currentSpecType = "";
      String specIdAsString = null;

      m_nNumOfSpecs = specIds.size();

      while( itSpecArray.hasNext() )
      {
        specIdAsString = itSpecArray.next().toString();

        if( null != specIdAsString )
        {
          ISpec spec = context.getCatalogMgr().getSpecById( Integer.parseInt( specIdAsString ));

          if( !spec.getType().equals( currentSpecType ) )
          {
            currentSpecType = spec.getType();

            // Report the specs of this type that belong to company -2 as skipped
            for( int i=0; i<aspecs.length; i++ )
            {
              // Each company -2 entry is loaded in full for every type change, which costs one
              // getSpecById call per entry per change.
              ISpec companySpecInDb = context.getCatalogMgr().getSpecById(aspecs[i].getId());

              if( currentSpecType.equals( companySpecInDb.getType() ) )
              {
                // The label uses the type string of the current spec together with the name of the
                // skipped spec.
                expimpLogger.logInfo( context,"skipping export of ["+spec.getSpecType().toString( context )+":" + companySpecInDb.getName() +"]" );
              }
            }
          }

          // nFileCount+1 is the 1-based position shown in the progress message. Only written files
          // advance it: after 3 written and 1 skipped, the next spec is reported as 4 of
          // m_nNumOfSpecs.
          sSpecFile = exportSpec( context, specIdAsString, specsExportPath, nFileCount+1 );

          if( sSpecFile != null )
          {
            nFileCount += 1;
            alExportedFiles.add( sSpecFile ); // add the file to the list of exported files
          }
        }
      }

      // One written file is enough for the action to be logged as a success.
      if ( nFileCount > 0 )
      {
        expimpLogger.logSuccessEndAction( context, "export of Specs" );
      }
      else
      {
        expimpLogger.logFailedEndAction( context, "export of Specs" );
        alExportedFiles = null;
      }

    } catch ( Exception e )
     {
      e.printStackTrace();
      expimpLogger.logFailedEndAction( context,"export of Specs" );
      logger.error( "FAILED export of Specs" , e);
    }
    return alExportedFiles;
  }

  /**
   * Returns the written path, or null when the spec can't be loaded, is skipped, or can't be
   * written; exportEnv counts only non-null results. A non-numeric id string is parsed with
   * Checks.SPEC_ID_DEFAULT_VALUE as checkInt's fallback argument.
   */
  private String exportSpec( AustinContext context, String sSpecId, String sBasePath, int nCurrNumber )
    throws AustinException
  {
    int specId = StringUtils.checkInt( sSpecId, Checks.SPEC_ID_DEFAULT_VALUE );
    String sFilePath = null;
    String specTypeStr = null;
    String sSpecName = null;
    Writer writer = null;
    boolean isSuccess = false;
    IMutableSpec spec = null;
    
    try {
      spec = context.getCatalogMgr().getMutableSpecById( specId );
    } catch( Exception e ) {
      e.printStackTrace();
      System.err.println( "FAILED to find spec with id ["+sSpecId+"]" );
    }
    
    // Reached both when the lookup throws and when it returns null.
    if( null == spec ) {
      System.err.println( "FAILED to find spec with id ["+sSpecId+"]" );
      return( null );
    }
    
    try
    {
      specTypeStr = spec.getSpecType().toString( context );
      sSpecName = spec.getName();

      // Generated specs and the default hierarchy spec are not exported.  A renamed
      // hierarchy spec is not caught by the name check.

      String currHierarchyName = context.getMessageByNameAndLocale( "CREATE_COMPANY_INFO_DEFAULT_HIERARCHY_SPEC_NAME", LocaleContext.getDefaultLocale() );

      // The default hierarchy name comes from the message catalog in the default locale, not in
      // the context's locale.
      if( spec.isGenerated() || spec.getName().equals( currHierarchyName ) )
      {
        expimpLogger.logInfo( context,"skipping export of ["+specTypeStr+":" + sSpecName +"]" );
        return( null );
      }

      String sRemoveSpaceType = StringUtils.removeSpaces(specTypeStr).toUpperCase();
      // The subdirectory is named after the localized type string with spaces removed, so it can
      // differ from the db prefix in the file name.
      String sSpecPath = sBasePath + StringUtils.removeSpaces(specTypeStr) + "/";

      if( !StringUtils.isEmpty(sSpecPath) )
      (new File(sSpecPath)).mkdirs();

      // write each spec to its own file (<basepath>/<spectypename>/<type>_<spec>_SPEC.xml)

      sFilePath = sSpecPath + getFileName( spec );

      // If an exception is thrown before close, the writer is left open, because there is no
      // finally block.
      // The header declares UTF-8, so the file is written in UTF-8 whatever the default charset.
      writer = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( sFilePath ), "UTF-8" ));

      // If this returns false, the partly written file is still flushed and closed, but the method
      // reports null for it.
      isSuccess = writeSpectoXML( writer, context, spec );

      writer.flush();
      writer.close();
      writer = null;
    }
    catch( Exception e )
    {
      e.printStackTrace();
      isSuccess = false;
    }
    if ( isSuccess )
    {
        // Progress reads as nCurrNumber of m_nNumOfSpecs, with the total including specs that end
        // up skipped.
        expimpLogger.logMessage(
                context, "exported [" + specTypeStr + ":" + sSpecName + "]", nCurrNumber, m_nNumOfSpecs );
    }
    else
    {
      expimpLogger.logError( context,"exporting ["+specTypeStr+":" + sSpecName +"]" );
      sFilePath = null;
    }
    return sFilePath;
  }

  /**
   * Writes, in a fixed order, the XML declaration and root element, then a Header group with type,
   * action, company, spec name and spec attributes, then a Nodes group. An IOException or a failed
   * attribute write returns false at once, and the closing tags are then left unwritten.
   */
  private boolean writeSpectoXML( Writer writer, AustinContext context, ISpec spec )
    throws AustinException
  {
    try
    {
      writeHeader( writer );

      // write the XML header
      writeGroupHeader( writer, XML_HEADER );
      writeEntityAttribute( writer, XML_TYPE, "Spec" );
      writeEntityAttribute( writer, XML_ACTION, "Create" );
      // write the company name
      String sCompanyName = Companies.getCmpNameFromId( context, spec.getCompanyId() );
      writeEntityAttribute( writer, XML_COMPANY, sCompanyName );

      writeEntityAttribute( writer, XML_SPEC_NAME, spec.getName() );
      if( !setSpecAttribsToXML( writer, context, spec ) )
        return false;
      writeGroupFooter( writer, XML_HEADER );

      // Add all the nodes in the correct order
      HashMap htNodes = spec.getPathMap();
      // Sized to every map entry; null values leave trailing empty slots, which the write loop
      // below skips.
      IMutableNode[] aNodes = new IMutableNode[htNodes.size()];
      int index = 0;
      Set keys = htNodes.keySet();
      Iterator iter = keys.iterator();
      String currKey = null;
      IMutableNode currNode = null;

      while( iter.hasNext() ) {
        currKey = (String)iter.next();
        currNode = (IMutableNode)htNodes.get( currKey );

        if( null != currNode )
        {
          aNodes[index++] = currNode;
        }
      }

      // Sorting by subtraction assumes the order values are small enough that the difference does
      // not overflow. Only the filled slots are sorted, so the null slots stay at the end.
      Arrays.sort( aNodes, 0, index, new Comparator() {
        public int compare( Object o1, Object o2 ) {
          return ( ( (INode)o1 ).getOrder() - ( (INode)o2 ).getOrder() );
        }

        public boolean equals( Object obj1, Object obj2 ) {
          return ( compare( obj1, obj2 ) == 0 );
        }
      } );

      writeGroupHeader( writer, XML_NODES );

      // write the nodes
      for( int i=0; i<aNodes.length; i++ )
      {
          IMutableNode sNode = aNodes[i];
          if( null != sNode )
          {
            String path = sNode.getRelativePath();

            // The root node is never written as a Node element; the other nodes carry paths
            // relative to it.
            if( !sNode.isRoot() )
            {
              writeGroupHeader( writer, XML_NODE );
              // Backslashes become forward slashes, so "a\b" is written as "a/b".
              writeEntityAttribute( writer, XML_NAME, StringUtils.replaceString( path,"\\","/" ));

              writeEntityAttribute( writer, XML_TYPE, sNode.getNodeType().db );

              // A shared node is written only with its owning spec's name, with no Attribs group.
              if( sNode.isSharedNode() )
              {
                  int owningSpecId = sNode.getOwningSpecId();

                  writeEntityAttribute( writer, XML_SHARED_NODE, context.getCatalogMgr().getSpecNameById( owningSpecId ));
              }
              else
              {
                  // write the attributes
                  // Look up the lkp table id that this node refs
                  HashMap htAttribAndValues = sNode.getAttributes();
                  // The lookup table attribute is parsed as an int; -1 marks that there is none or
                  // that it is not numeric.
                  int nLkpId = StringUtils.checkInt( sNode.getAttributeValue( BasicTypeEnum.LOOKUP_TABLE_ENUM.db ),-1 );

                  if( -1 != nLkpId )
                  {
                    // Look up name
                    ILookupTable lkp = context.getLkpMgr().getById( nLkpId, 999999999 );

                    if( null != lkp )
                    {
                      // The table's name is added under the lookup table facet before the
                      // attributes are written. After the Attribs group is closed, the numeric id
                      // is added back under the same key.
                      sNode.addToAttributeValues( SchemaFacetEnum.LOOKUP_TABLE_ENUM.db, lkp.getName() );
                    }
                  }

                  writeGroupHeader( writer, XML_ATTRIBS );

                  keys = htAttribAndValues.keySet();
                  iter = keys.iterator();
                  String attrName = null;
                  Collection values = null;

                  while( iter.hasNext() ) {
                    attrName = (String)iter.next();
                    values = null;

                    // Lookup table values are held in an ArrayList and all other values in a Set;
                    // both are only iterated as a Collection.
                    if( attrName.equals( BasicTypeEnum.LOOKUP_TABLE_ENUM.db ) ) {
                      values = (ArrayList)htAttribAndValues.get( attrName );
                    } else {
                      values = (Set)htAttribAndValues.get( attrName );
                    }

                    // One Attrib element per attribute, with a Name and Value pair for each value:
                    // values v1 and v2 give Name, Value, Name, Value. Spec-level attributes
                    // instead get one Attrib element per value.
                    writeGroupHeader( writer, XML_ATTRIB );
                    try {
                      String attrValue = null;
                      Iterator valueIter = values.iterator();

                      while( valueIter.hasNext() ) {
                        writeEntityAttribute( writer, XML_NAME, attrName );

                        // Markup characters in the value are escaped by writeEntityAttribute.
                        attrValue = (String)valueIter.next();
                        expimpLogger.logMessage(context, " sAttrValue - " + attrName);
                        writeEntityAttribute( writer, XML_VALUE, attrValue );
                    }
                    } catch ( Exception e ) {
                      // A failure while writing one attribute's values is logged and the loop goes
                      // on; the Attrib element is still closed and the next attribute is written.
                      expimpLogger.logError( context, "Error exporting [" +
                              spec.getName() + "]" );
                      logger.error( "ERROR exporting ["
                              + spec.getName() + "]", e );
                    }
                    writeGroupFooter( writer, XML_ATTRIB );
                  }

                  writeGroupFooter( writer, XML_ATTRIBS );

                  if( -1 != nLkpId )
                  {
                    sNode.addToAttributeValues( SchemaFacetEnum.LOOKUP_TABLE_ENUM.db, nLkpId+"" );
                  }
              }
              writeGroupFooter( writer, XML_NODE );
            }
          }
        }

      writeGroupFooter( writer, XML_NODES );
      writeFooter( writer );
    }
    catch (IOException exception)
    {
      expimpLogger.logError( context,"exporting [" + spec.getName() + "]" );
      logger.error("ERROR exporting ["
              + spec.getName() + "]", exception);

      return false;
    }

    return true;
  }

  /**
   * Writes the spec-level Attribs group, with one Attrib element per value. A primary key value is
   * a node reference and is written as that node's path. Returns false only on an IOException.
   */
  private boolean setSpecAttribsToXML( Writer writer, AustinContext context, ISpec spec )
    throws AustinException
  {
    try
    {
      writeGroupHeader( writer, XML_ATTRIBS );

      String[] asAttribs = spec.getAttributeNames();

      for( int i = 0; i < asAttribs.length; i++ )
      {
        String sAttrib = asAttribs[i];
        ArrayList alAttribValues = spec.getAttributeValues( sAttrib );

        for( int nVals = 0; nVals < alAttribValues.size(); nVals++ )
        {
          writeGroupHeader( writer, XML_ATTRIB );
          writeEntityAttribute( writer, XML_NAME, sAttrib );

          String sAttrValue = (String)alAttribValues.get( nVals );

          // the primary key is written as the path of its node
          if( SpecAttributeEnum.PRIMARY_KEY_ENUM.db.equals( sAttrib ))
          {
            // The stored key value is resolved to its node so that the file holds a path.
            INode nInnerNode = spec.getINode( sAttrValue );
            sAttrValue = nInnerNode.getPath();
          }

          writeEntityAttribute( writer, XML_VALUE, sAttrValue );
          writeGroupFooter( writer, XML_ATTRIB );
        }
      }
      writeGroupFooter( writer, XML_ATTRIBS );
    }
    catch (IOException exception)
    {
      expimpLogger.logError( context,"exporting [" + spec.getName() + "]" );
      logger.error("ERROR exporting ["
              + spec.getName() + "]", exception);

      return false;
    }

    return true;
  }

  /**
   * Opens the document with the UTF-8 declaration and the root element, whose version attribute
   * comes from a trimmed literal.
   */
  protected void writeHeader( Writer out )
     throws IOException
   {
     out.write( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" );

     String version = "5.1.0.5 ".trim();

     out.write( "<" + XML_SPECS + " version=\"" + version + "\">\n" );
   }

   protected void writeFooter( Writer out )
     throws IOException
   {
     out.write( "</" + XML_SPECS + ">\n" );
   }

   /**
    * Tag names are written without escaping; every caller passes one of the class's constants.
    */
   protected void writeGroupHeader( Writer out, String sTag )
     throws IOException
   {
     out.write( "<" + sTag + ">\n" );
   }

   protected void writeGroupFooter( Writer out, String sTag )
     throws IOException
   {
     out.write( "</" + sTag + ">\n" );
   }

   /**
    * Writes the value with its markup characters escaped, so the importer reads it back as is.
    */
   protected void writeEntityAttribute( Writer out,
                                        String sEntityAttr,
                                        String sValue )
     throws IOException
   {
     // Only the value is escaped; the element name is written as given, and each element ends with
     // a newline.
     out.write( "<" + sEntityAttr +
                ">" + AbstractExporterImporter.escapeXml( sValue ) +
                "</" + sEntityAttr +
                ">\n" );
   }
}
