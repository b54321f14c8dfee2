/*
 * Builds import and export bridges (IBridge) from an XML or XSD file, or from a spec item, and
 * converts attribute lists between XML nodes and maps. Every file-path overload fills in defaults
 * and ends in the fourteen-argument getBridge. That method either hands XSD input straight to
 * SpecXSDBridge, or detects the file's encoding with getXMLFileEncoding, parses the document,
 * optionally marks it for translation, and picks a bridge class from Header/Type when the root
 * element is TrigoXML. The attribute helpers read Attrib children into maps of name to a value
 * collection and write such maps back as Attribs/Attrib entries.
 */
package com.ibm.ccd.content.impexp;

import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BridgeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.enum_.gen.TimezoneEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.AustinTokenizer;
import common.util.Const;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.w3c.dom.Document;

public class XMLDBBridgeFactory
{
    public static final String copyright =
        "Licensed Material - Property of Acme , 5724-I68. " +
        "(C) Copyright Acme Inc. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with Acme Inc.";



    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/impexp/XMLDBBridgeFactory.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public static final String SIMPLE_FILE = "SimpleFile";
    /**
     * Node name the parsed document's first child must have before any bridge is built from an XML
     * file.
     */
    public static final String TRIGO_XML = "TrigoXML";
    
    /**
     * Resolved through classForName only while cachedClass is still null, so the class lookup runs
     * once and its result is kept in cachedClass.
     */
    private static Logger logger =
        Logger.getLogger(
            (XMLDBBridgeFactory.cachedClass
                == null
                ? (XMLDBBridgeFactory.cachedClass =
                    classForName("com.ibm.ccd.content.impexp.XMLDBBridgeFactory"))
                : XMLDBBridgeFactory.cachedClass
            ).getName()
        );

    /**
     *  Create an IBridge from an XML file path.
     */
    public static IBridge getBridge(AustinContext context, String xmlFilePath)
    {
    	//input expected to be an Austin XML!!
        return getBridge(context, xmlFilePath, false, null, false, null, null, null, null, null, null, null);      
    }

    /**
     * Derives the XSD flag from format and attribsFile; translation is off and no predefined spec
     * elements are passed.
     */
    public static IBridge getBridge(AustinContext context,
    							    String xmlFilePath,
    							    String format,
    							    String externalSchemaNamespace,
    							    String mainTableName,
    							    String baseTableName,
    							    String databaseConnectionName,
    							    String planName,
    							    String genPostfix,
    							    String attribsFile)
    {
     // && binds tighter than ||, so the flag is true for a non-empty attribsFile, for format
     // "xsd", or for format "autodetect" with a path ending in ".xsd". For example, "autodetect"
     // with "specs.xml" and no attribsFile gives false, so the file is parsed as XML. With
     // "autodetect" the path must not be null.
     return getBridge(context, xmlFilePath, false, null,
                    attribsFile != null && attribsFile.length()>0
                   ||
                    "xsd".equals(format) //if format for xsd input OR if input is a file with attribs
                   ||
                    "autodetect".equals(format) && xmlFilePath.endsWith(".xsd"),
                    externalSchemaNamespace,
                    mainTableName,
                    baseTableName,
                    databaseConnectionName,
                    planName,
                    genPostfix,
                    attribsFile);  
    }
    
    /**
     * 	Create an IBridge from an XML file path. If <code>translate</code> is set to true, then the XML's Action
	 *  will be set to Translate before a bridge is returned.
	 */
	public static IBridge getBridge(AustinContext context, String xmlFilePath, boolean translate)
    {
        // Only translate is taken from the caller; licensed and twoStageImport end up false.
        return getBridge(context, xmlFilePath, translate, null, false, null, null, null, null, null, null, null);
	}
    
    public static IBridge getBridge(AustinContext context,
    								String xmlFilePath,
                                    boolean translate,
                                    HashMap predefinedSpecElements,
                                    boolean isXSD,
                                    String externalSchemaNamespace,
                                    String mainTableName,
                                    String baseTableName,
                                    String databaseConnectionName,
                                    String planName,
                                    String genPostfix,
                                    String attribsFile)
    {
        // licensed and twoStageImport default to false here.
        return getBridge(context, xmlFilePath, translate, predefinedSpecElements, 
                isXSD, externalSchemaNamespace, mainTableName, baseTableName, 
                databaseConnectionName, planName, genPostfix, attribsFile, false, false);
    }
    /**
     * 	Create an IBridge from an XML file path. If <code>translate</code> is set to true, then the XML's Action
     *  will be set to Translate before a bridge is returned.
     */
    public static IBridge getBridge(AustinContext context,
    								String xmlFilePath,
                                    boolean translate,
                                    HashMap predefinedSpecElements,
                                    boolean isXSD,
                                    String externalSchemaNamespace,
                                    String mainTableName,
                                    String baseTableName,
                                    String databaseConnectionName,
                                    String planName,
                                    String genPostfix,
                                    String attribsFile, boolean licensed, boolean twoStageImport)
	{
    	String encoding;
    	Document doc;
        try
        {
        	// XSD input skips encoding detection and parsing; SpecXSDBridge receives the raw path
        	// and the XML spec file type.
        	if (isXSD)
        	{
        		return new SpecXSDBridge(context, xmlFilePath, externalSchemaNamespace, mainTableName,
        								 baseTableName, databaseConnectionName, planName, genPostfix,
                                         attribsFile, SpecFileTypeEnum.XML_ENUM.db);
        	}
            // read XML, detect xml encoding
            encoding = StringUtils.checkString(getXMLFileEncoding( xmlFilePath), Const.CHARSET_VALUE);

            doc = XMLUtils.read(new AustinReader(xmlFilePath, encoding), false);

        }
        catch(Exception e)
        {
            // Any failure inside the try, including SpecXSDBridge construction, is printed and
            // rethrown as an AustinException naming the file and carrying the original cause.
            e.printStackTrace();
            throw new AustinException(context.getMessage(ResourceList.IMPEXP_ERROR_PARSING_FILE, new Object[] {xmlFilePath}),e);
        }

        AustinNode root = new AustinNode(doc);
        // By the DOM standard this is the first node, so a comment or processing instruction ahead
        // of the root gives a name such as "#comment" and the method returns null.
        String xmlType = doc.getFirstChild().getNodeName();
        String importType = root.getValue("Header/Type");

        if (translate)
        {
        	// Set on the parsed tree before any bridge is constructed, so the bridge sees the
        	// Translate action.
        	root.setValue("Header/Action", "Translate");
        }

        // the import XML is a TrigoXML file
     	if ( TRIGO_XML.equals(xmlType))
     	{
            // The type text is upper-cased before lookup, so its case in the file does not matter.
            common.enum_.Enum eImportType = BridgeTypeEnum.getEnumFromDbName(importType.toUpperCase());

            if ( eImportType == null )
            {
            	throw new AustinException(context.getMessage(ResourceList.IMPEXP_ERROR_UNSUPPORTED_IMPORT_TYPE, new Object[]{importType}));
            }

            // Enum num 0 gives a SpecBridge, 1 to 5 a SpecMapBridge, and 9 an
            // InheritanceRuleBridge, the only one given predefinedSpecElements. Any other num,
            // such as 6, leaves the switch and reaches the null return.
            switch ( eImportType.num )
            {
                case 0 :
                    return new SpecBridge(context, root, twoStageImport, licensed);

                case 1 :
                case 2 :
                case 3 :
                case 4 :
                case 5 :
                    return new SpecMapBridge(context, root, false, twoStageImport, licensed);
 
                
                case 9 :
	                return new InheritanceRuleBridge(context, root, predefinedSpecElements);
            }



      	}      		

        // Reached for a non-TrigoXML root or an unhandled type number, so callers must allow for
        // null.
        return null;

	}


    /**
     *  Return an IBridge for the given item. Only specs are supported; any other
     *  item type causes an AustinException.
     */
    public static IBridge getBridge(AustinContext context, INamed item)
    {
        if ( item instanceof ISpec )
        {
            // The spec is cast to IMutableSpec, so any ISpec passed here must also implement that
            // interface.
            return new SpecBridge( context, (IMutableSpec)item);
        }
        else
        {
            throw new AustinException(context.getMessage(ResourceList.IMPEXP_ERROR_UNSUPPORTED_IMPORT_TYPE, new Object[]{item.getType()}));
        }

    }
    
    /**
     * Looks only at the first non-blank line and returns the text between the first pair of double
     * quotes after "encoding". For <?xml version="1.0" encoding="UTF-8"?>, the text after the
     * keyword, ="UTF-8"?>, splits on quotes into "=", "UTF-8" and "?>", and the second piece is
     * returned.
     */
    public static String getXMLFileEncoding(String filePath ) throws Exception
    {
    	// Returned unchanged whenever no encoding can be read from the file.
    	String result = Const.CHARSET_VALUE;
    	BufferedReader br = new AustinReader( filePath );
    	try {
    	String startLine = br.readLine( );
    	// Leading blank or whitespace-only lines are skipped, so the declaration need not be on
    	// the first line.
    	while ( null != startLine && startLine.trim().equals( "" ) )
    	{
    		startLine = br.readLine( );
    	}
    	
    	// no non-blank line: keep the default encoding
    	if ( null == startLine )
    	{
    		return result;
    	}
    	
    	int index = startLine.indexOf( "encoding" );
    	// A match at column 0 is ignored and the default is kept.
    	if ( index > 0 )
    	{
    		String xmlHeaderStr = startLine.substring( index + "encoding".length(), startLine.length() );
    		AustinTokenizer token = new AustinTokenizer( xmlHeaderStr, "\"" );
    		// Fewer than three pieces keeps the default, as with a single-quoted value such as
    		// encoding='UTF-8', which contains no double quote.
    		if ( token.countTokens() >= 3 )
    		{
    			token.nextToken( );
    			result = token.nextToken();
    			token.nextToken( );
    		}
    	}
    	} finally {
    		// Runs on the early return for an all-blank file as well as on normal exit.
    		br.close();
    	}
    	
    	return result;
    	
    }

    /**
	 *  Create an IBridge from an XML file path. If <code>translate</code> is set to true, then the XML's Action
	 *  will be set to Translate before a bridge is returned.
	 */
	public static IBridge getBridge( AustinContext context, String xmlFilePath, boolean translate, HashMap cachedSpecElements)
	{
		// The cached elements reach only InheritanceRuleBridge in the shown code.
		return getBridge(context, xmlFilePath, translate, cachedSpecElements, false, null, null, null, null, null, null, null);
	}
    
    /**
     * 	Create an IBridge from an XML file path. If <code>translate</code> is set to true, then the XML's Action
     *  will be set to Translate before a bridge is returned.
     */
    public static IBridge getBridge(AustinContext context, String xmlFilePath, boolean translate, HashMap cachedSpecElements, boolean licensed, boolean twoStageImport)
    {
    	// Never treats the file as XSD; licensed and twoStageImport are passed through.
    	return getBridge(context, xmlFilePath, translate, cachedSpecElements, false, null, null, null, null, null, null, null, licensed, twoStageImport);
    }

    
    /**
     * Collects Attrib children into a map of Name to an ArrayList of Value strings in document
     * order, keeping duplicates. Two Attribs named color, both with value red, give {color=[red,
     * red]}.
     */
    public static HashMap getAttribsFromXML(AustinNode attLeaf)
    {
     if ( null == attLeaf )
     {
      return null;
     }
     HashMap attribs = new HashMap();
     AustinNode[] nodes = attLeaf.getNodes("Attrib", false);
     if ( null == nodes || 0 == nodes.length)
     {
       // Returns null rather than an empty map, as does a null node, so callers must check for
       // null.
       return null;//no attributes
     }
     for ( int j = 0; j < nodes.length; j++)
     {
      AustinNode node = nodes[j];
      String name = node.getValue("Name");
      String value = node.getValue("Value");
      ArrayList values = (ArrayList) attribs.get(name);
      if ( null == values )
      {
       values = new ArrayList();
       attribs.put(name, values);
      }
      values.add(value);
     }
     return attribs;
    }
    /**
     * Same as getAttribsFromXML but collects values in a HashSet, so the color example gives
     * {color=[red]} and document order is lost.
     */
    public static HashMap getSetAttribsFromXML(AustinNode attLeaf)
    {
     if ( null == attLeaf )
     {
      return null;
     }
     HashMap attribs = new HashMap();
     AustinNode[] nodes = attLeaf.getNodes("Attrib", false);
     if ( null == nodes || 0 == nodes.length)
     {
       return null;
     }
     for ( int j = 0; j < nodes.length; j++)
     {
      AustinNode node = nodes[j];
      String name = node.getValue("Name");
      String value = node.getValue("Value");

      HashSet values = (HashSet) attribs.get(name);
      if ( null == values )
      {
       values = new HashSet();
       attribs.put(name, values);
      }
     values.add(value);
    
    }
     return attribs;
    }
    /**
     * Accepts maps from either reader, since only Collection is assumed. Each value of each name
     * gets its own Attribs/Attrib node with a Name child, so {color=[red, blue]} yields two Attrib
     * entries. A null map writes nothing.
     */
    public static void setAttribsToXML(AustinNode xmlLeaf, HashMap attribs)
    {
     if ( null == attribs )
     {
      return;
     }
     for ( Iterator names = attribs.keySet().iterator(); names.hasNext(); )
     {
      String name = (String) names.next();
      for ( Iterator values = ((Collection)attribs.get(name)).iterator(); values.hasNext(); )
      {
       // The "#+" path is requested once per value so that each value gets its own Attrib entry.
       AustinNode node = xmlLeaf.setValue("Attribs/Attrib#+");

       node.setValue("Name", name);
       Object obj = values.next();


       // For the default-timezone facet the stored value is a TimezoneEnum database name, and its
       // offset is written instead of the name.
       if (SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM.db.equals(name))
       {
        // a null default timezone gets no Value
        if (obj != null)
        {
         node.setValue("Value", TimezoneEnum.getEnumFromDbName((String)obj).getOffset(), true);
        }
       }
       else
       {
        // Every other value must be a String, or this cast fails.
        node.setValue("Value", (String)obj, true);
       }
      }
     }
    }


    // Loads a class by name; used for the logger's class lookup
    static Class classForName(String cname)
    {
        // Used by the logger's static initializer to look up this class.
        try
        {
            // A ClassNotFoundException becomes a NoClassDefFoundError, an Error, so it escapes the
            // static initializer and initialization of this class fails.
            return Class.forName(cname);
        }
        catch (ClassNotFoundException e)
        {
            // make this a fatal error
            throw new NoClassDefFoundError(e.getMessage());
        }

    }

    /**
     * Null until the logger initializer stores the looked-up class here.
     */
    static Class cachedClass;
}
