package common.generate;

import common.error.AustinException;
import common.util.AustinNode;
import common.util.Configuration;
import common.util.Const;
import common.util.XMLUtils;

import java.io.FileReader;
import java.io.FileWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *  This class generates the java interface to the stored procedures
 */

public class GenProc
{
    public static final String copyright = 
            "Licensed Material - Property of Example Vendor , 5724-I68. " +
            "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";    
                       
    
    private static final String newline = System.getProperty( "line.separator" );
    private static final String TAB = "  ";
    
    // final or not?
    private static String sFinalOrNot = "true".equals( Configuration.getValue( "production_code" ) ) ? "final " : ""; 
    
    private final StringBuffer content = 
        new StringBuffer( 32*1024 ); // size of output string.
    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    //  address gen
    ///////////////////////////////////////////////////////////////////////////////////////////////
    
    private final void gen( Node docRoot )
        throws AustinException
    {
        // string to build name for index
        
        StringBuffer nameIndex = new StringBuffer( 1024 ); 
        
        // the call stubs
        
        StringBuffer stubs = new StringBuffer( 1024 );  
        
        // the semantics
        
        StringBuffer semantics = new StringBuffer( 1024 );          
        
        // get all nodes that are procedures
        
        List procNodes = new LinkedList();
        int i, endI=0;
        
        Iterator iterator = XMLUtils.findNodes( docRoot, "package" ).iterator();
        
        while ( iterator.hasNext() )
        {
            procNodes.addAll( XMLUtils.findNodes( (Node) iterator.next(), "procedure" ) );
        }
       
        // now make a chunk of code for each one
            
        endI = procNodes.size();
        
        content.append( TAB + "static " )
               .append( sFinalOrNot + "String[] callStubs = new String[" );
        content.append( endI )
               .append( "];" + newline );
        
        content.append( TAB + "static " ) 
               .append( sFinalOrNot + " int[][] callSemantics = new int["); 
        content.append( endI ) 
               .append( "][];" + newline + newline );
        
        
        for ( i=0; i < endI; i++  )
        {
            Node procNode = (Node) procNodes.get(i);
            
            String procName = XMLUtils.getAttribute( procNode, "name" );
            
            nameIndex.append( makeNameIndex( procName, i ) );
            
            // now make a statement setting each stub
            
            stubs.append( makeProcCallStub( procNode, procName ) );
            
            semantics.append( makeProcCallSemantics( procNode, procName ) );
        }
        
        // now return
        
        // first do name indexes
        
        content.append( nameIndex );
        
        content.append( TAB + "static " ).append( sFinalOrNot + "int LAST = " );
        content.append( endI ).append( ";" + newline + newline );

        // now gen stubs block
        
        content.append( TAB + "static {" + newline );
        content.append( stubs );        
        content.append( "" + newline );
        
        // now gen semantics
        
        content.append( semantics );
        
        content.append( TAB + "};" + newline );
        
    }

    private final String makeNameIndex( String name, int index )
    {
        StringBuffer sb = new StringBuffer( 1024 );
        sb.append( TAB + "static " )
          .append( sFinalOrNot )
          .append( "int " )
          .append( name )
          .append( "=" )
          .append( index )
          .append( ";" )
          .append( newline );
        return sb.toString();
    }
    
    private final String makeProcCallStub( Node procNode, String procName ) 
        throws AustinException
    {
        StringBuffer sb = new StringBuffer( 1024 );
        
        // get number of parameters
        
        AustinNode n = new AustinNode( procNode );
        
        AustinNode [] params = n.getNodes( "params/param" );
        
        // one placeholder per parameter
        
        String pString = "";
        
        int numParams = params.length;
        
        for( int j=0; j < numParams; j++ )
        {
            if (j == 0)         
                pString += "?";
            else 
                pString += ",?";
        }
          
        // now make the statement
        
        sb.append( TAB + TAB + "callStubs[" )
          .append( procName )
          .append( "] = \"" )
          .append( "{call " )
          .append( procName )
          .append( "(" )
          .append( pString )
          .append( ")}\";" )
          .append( newline ).append ( newline );
        
        return sb.toString();
    }
    
    
    private final String makeProcCallSemantics( Node procNode, String procName ) 
        throws AustinException
    {
        StringBuffer sb = new StringBuffer();
        
        // get number of parameters
        
        AustinNode n = new AustinNode( procNode );
        
        AustinNode [] params = n.getNodes( "params/param" );
        
        int numParams = params.length;
        
        // now make the statement
        
        sb.append( TAB + TAB + "callSemantics[" )
          .append( procName )
          .append( "]  = new int[]{" );
        
        for( int j=0; j < numParams; j++ )
        {
            String semanticVal = params[j].getValue( "@semantics" );
            
            if (j != 0 ) sb.append( ", " );
            
            if ( semanticVal.equals( "out" ) )
            {
                sb.append( 1 );
            }
            else if ( semanticVal.equals( "in" ) )
            {
                sb.append( 0 );
            }
        }
        
        sb.append( "};" )
          .append( newline ).append ( newline );
    
        return sb.toString();
    }
    
    
   ///////////////////////////////////////////////////////////////////////////////////////////////
   //  main gen sequence
   ///////////////////////////////////////////////////////////////////////////////////////////////
   
    private final void start() throws Exception
    {
        // get xml file
       
        String fileName = Const.TOP + "/build/tmp/proc.xml";

        Document refDoc = XMLUtils.read( new FileReader( fileName ), false );

        refDoc.getDocumentElement().normalize();

        Element refRoot = refDoc.getDocumentElement();

        // add header comments
        
        String header =
            "//This file is generated by GenProc!! DO NOT EDIT!!!" + newline +
            "//This file is generated by GenProc!! DO NOT EDIT!!!" + newline +
            "package common.db;" + newline + newline + 
            "/** " + newline + 
            "*  This file is auto-generated by GenProc. DO NOT EDIT!!!" + newline + 
            "*  " + newline + 
            "*  generated by GenProc from file: " + fileName + "" + newline + 
            "*  at " + new Date() + "" + newline + 
            "*/" + newline + 
            newline;

        content.append( header + "class ProcXML {" + newline );
         
        gen( refRoot );

        content.append( "}" + newline );
        
        // plop file

        FileWriter outWriter = 
            new FileWriter( Const.TOP + "/src/java/common/db/ProcXML.java" );

        outWriter.write( content.toString() );

        outWriter.flush();
        outWriter.close();
    }


   ///////////////////////////////////////////////////////////////////////////////////////////////
   //  main
   ///////////////////////////////////////////////////////////////////////////////////////////////
    
    private static final String usage = 
         "Usage: GenProc < INFILE  > OUTFILE" + newline + 
         "INFILE: an input XML file conforming to storedProcs.dtd" + newline + 
         "OUTFILE: a .java file that will interface the stored procedures." + newline;
    
    private static void usage() { System.out.println( usage ); }

    public static void main(String[] args)
    {
        if ( args.length != 0 ) 
        {
            usage();
            System.exit( 1 );
        }
        
        GenProc  generator = new GenProc();
        
        try
        {
            generator.start();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            System.exit(1);
        }
        
        System.exit(0);
    }
}
