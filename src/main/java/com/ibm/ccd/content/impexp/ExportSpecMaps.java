/*
 * Command-line export that writes each spec map of a company to its own XML file under an output
 * directory, and lists every written file path in spec_maps.txt there. main switches to the
 * company, creates the directory and opens the list writer. It then queries five map types in a
 * fixed order and hands each result to exportSpecMaps, which loads each map by id, converts it
 * with SpecMapBridge and records the file. The static m_dir and m_outfile are shared with
 * exportSpecMaps, so both must be set before it runs; setDir and setControlFilePath set them when
 * main is not used.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.content.interfaces.ISpecMap;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.SpecMapType;
import common.error.AustinException;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.HashMap;

import org.w3c.dom.Document;

/**
 * Exports SpecMaps into XML files using the SpecMapBridge.
 */
public class ExportSpecMaps
{
  public static final String copyright = 
  	"Licensed Material - Property of IBM , 5724-I68. " + 
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " + 
    "US Government Users Restricted Rights - Use, duplication " + 
    "or disclosure restricted by GSA ADP Schedule " + 
    "Contract with IBM Corp.";

  /**
   * Output directory and list writer, shared by main, the instance setters and exportSpecMaps.
   */
  static String m_dir;
  static AustinWriter m_outfile;

  public static void printUsage()
  {
    System.out.println("Usage: $JAVA_RT com.ibm.ccd.content.impexp.ExportSpecMaps " +
      "\n--company_code=xxx" +
      "\n--output_directory=zzz" +
      "\n--help");
  }
    
  public static void main(String[] args) throws AustinException
  {
    HashMap params = TestUtils.parseInputParameters(args);
    String companyCode = StringUtils.checkString((String) params.get("company_code"), "");
    if (null == companyCode)
    {
      System.err.println("FAILED company code not specified");
      printUsage();
      System.exit(0);
    }

    AustinContext context = AustinContext.getInitializedContext("trigo", "trigo_root");
    
    // Switch to the specified company
    if (!context.getSecurityContext().setEffCmpUsingCode(companyCode))
    {
      System.err.println("FAILED Unknown company code <" + companyCode + ">");
      printUsage();
      System.exit(0);
    }
    
    // Read without a default, so a missing option is null and ends the run.
    m_dir = (String) params.get("output_directory");
    if (null == m_dir)
    {
      System.err.println("FAILED Output directory not specified");
      printUsage();
      System.exit(0);
    }
    if(!StringUtils.isEmpty(m_dir))
    {
      new File(m_dir).mkdirs();
    }
    String[][] specMap;
    // Becomes the exit status: it stays 1 unless an exception escapes the query sequence, which
    // sets it to 0.
    int ok = 1;
    try
    {
      //open the Master List file
    	String filePath = m_dir + "/" + "spec_maps.txt";
    
      m_outfile = new AustinWriter(filePath);
      int company = context.getCompanyId();
      
      // Each query returns rows whose first column holds the map id; the types are exported in
      // this order, so their files appear in the list in this order.
      specMap = QueryExec.getSpecMapListByType(
              context, company, SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM.db, 999999999, 999999999);
      exportSpecMaps(context, SpecMapType.FILE_SPEC_CATALOG_SPEC_MAP_ENUM, specMap);
      specMap = QueryExec.getSpecMapListByType(
              context, company, SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM.db, 999999999, 999999999);
      exportSpecMaps(context, SpecMapType.CATALOG_SPEC_MARKET_SPEC_MAP_ENUM, specMap);
      specMap = QueryExec.getSpecMapListByType(
              context, company, SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM.db, 999999999, 999999999);
      exportSpecMaps(context, SpecMapType.FILE_SPEC_CATALOG_MAP_ENUM, specMap);
      specMap = QueryExec.getSpecMapListByType(
              context, company, SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM.db, 999999999, 999999999);
      exportSpecMaps(context, SpecMapType.CATALOG_MARKET_SPEC_MAP_ENUM, specMap);
      specMap = QueryExec.getSpecMapListByType(
              context, company, SpecMapType.CATALOG_CATALOG_MAP_ENUM.db, 999999999, 999999999);
      exportSpecMaps(context, SpecMapType.CATALOG_CATALOG_MAP_ENUM, specMap);

    }
    catch (Exception ex)
    {
      // An exception here skips the remaining types; per-map failures are caught inside
      // exportSpecMaps and never reach this block.
      ok = 0;
      ex.printStackTrace();
    }
    finally
    {
      // The writer may never have been opened if its construction failed, hence the null check.
      if (m_outfile != null)
        m_outfile.close();
    }
    System.out.println("Exporting of SpecMaps completed");
    System.exit(ok);
  }

  public void setDir(String dir) { m_dir = dir; }

  /**
   * Sets the control file path
   */
  public void setControlFilePath(String path)
  { 
    try
    {    
      // On failure the error is only printed, and m_outfile keeps its previous value.
      m_outfile = new AustinWriter(path);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Closes the AustinWriter
   */
  public void flushcontrol()
  {
    // Closes only the list file; each map file is closed in exportSpecMaps as soon as it is
    // written.
    if (m_outfile != null)
    {
      m_outfile.close(); 
    }
  }

  public static void exportSpecMaps(AustinContext context, SpecMapType type, String[][] specMap)
  {
    for (int z = 0; z < specMap.length; z++) 
    {
      try
      {
        // Construct SpecMap
        ISpecMap map = context.getCatalogMgr().getSpecMapById(Integer.parseInt(specMap[z][0]));//[id]
        if(map.getSrcObject().getName().indexOf(" (generated during feed)") == -1 &&
           map.getSrcObject().getName().indexOf(" (generated during feed)") == -1)
        {
          // Convert to XML
          SpecMapBridge specMapBridge = new SpecMapBridge(context, map);
          Document doc = specMapBridge.toXML();
  
          // Built FilePath
          String filename = type.db + "_" + map.getId() + "_SPEC_MAP.xml";
          String filePath = m_dir + "/" + filename;
          // The directory is created again here because exportSpecMaps can be called without main
          // having made it.
          if(!StringUtils.isEmpty(m_dir))
          {
            new File(m_dir).mkdirs();
          }
          PrintWriter pw = new AustinWriter(filePath);
  
          // Write out to file
          XMLUtils.write(doc,pw);
          // Each map file is closed before its path is recorded in the list.
          pw.close();
  
          // record the file in the master list
          m_outfile.write(filePath + "\n");
          System.out.println("XML for [" + map.getName() + "] SpecMap written to: "  + filePath);
        }
        else
        {
          System.out.println("[" + map.getName() + "] generated for a feed ... skipping ...");
        }
      }
      catch (Exception e)
      {
        // The error is logged per map and the loop continues with the next row.
        e.printStackTrace();
        System.err.println("Error exporting spec of type " + type.toString(context) + 
        "  for Src Spec Id(" + specMap[z][0] + ") and Dst Spec Id (" + specMap[z][0] + ") " );
      }
    }
  }

}
