package common.generate;

import common.error.AustinException;
import common.util.AustinNode;
import common.util.XMLUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *  This class generates the schema stored procedure file
 *  according to the values of storedProcs.xml
 */

public class GenProcSchema
{
    public static final String copyright = 
            "Licensed Material - Property of Example Vendor , 5724-I68. " +
            "(C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";            
    
             
    
    private static final String newline = System.getProperty( "line.separator" );
    
        
    private final Map queryMap = new HashMap();
    private final StringBuffer content = 
        new StringBuffer( 32*1024 ); // size of output string.

    
    ///////////////////////////////////////////////////////////////////////////////////////////////
    //  address gen
    ///////////////////////////////////////////////////////////////////////////////////////////////
    
    private final void gen( Node docRoot )
        throws AustinException
    {
        // put all procs in a list by searching for them
        
        List procNodes = null;
        
        Node procNode = null;
        
        int i, endI = 0;
        
        // get all nodes that are procedures
        
        procNodes = XMLUtils.findNodes( docRoot, "procedure" );
            
        // now make a chunk of code for each one
            
        endI = procNodes.size();
        
        for ( i=0; i < endI; i++  )
        {
            procNode = (Node) procNodes.get(i);
    
            String procName = XMLUtils.getAttribute( procNode, "name" );
   
            makeProcDef( procNode, procName );
        }
    }

    
    private final void makeProcDef( Node procNode, String procName )
        throws AustinException
    {
        // first do header
        
        content.append( "create or replace procedure " ).append( procName ).append( "(" );
        
        // get number of parameters
        
        AustinNode n = new AustinNode( procNode );
        
        AustinNode [] params = n.getNodes( "params/param" );
        
        int numParams = params.length;

        for ( int i=0; i < numParams; i++ )
        {
            AustinNode p = params[i];

            if ( i != 0 ) content.append( ", " );
            content.append( p.getValue( "" ) );
            content.append( " " );

            // parameter direction (in/out)

            content.append( p.getValue("@semantics") );

            // add data type

            content.append( " " );
            content.append( p.getValue( "@type" ) );
        }
        content.append( ") as " ).append( newline );
        
        // make the proc body
        
        NodeList nl = procNode.getChildNodes();
        
        int nodeLen = nl.getLength();
        
        for ( int i=0; i < nodeLen; i++ )
        {
            Node child = nl.item(i);

            if ( child.getNodeName().equals( "query" ) )
            {
                content.append( resolveQuery( child ) );
            }
            else if( child instanceof CharacterData )
            {
                content.append( ((CharacterData)child).getData() );
            }
        }
        
        // finish proc sql
        
        content.append( ";" ).append( newline ).append( "/" ).append( newline );
    }

    
    private final String resolveQuery( Node queryNode )
        throws AustinException
    {
        AustinNode q = new AustinNode( queryNode );
        
        AustinNode [] params = q.getNodes( "queryparam" );
        
        String ref = q.getValue( "@ref" );
        
        // get the referenced query
        
        String queryMarkup = 
            ( String ) queryMap.get( ref );
        
        if ( queryMarkup == null )
        {
            System.err.println( "Couldn't resolve query referenced in input file: " + ref );
            System.exit(1);
        }
        
        Object nf = null;
        
        // add parameters
        
        char [] chars = queryMarkup.toCharArray();
        
        StringBuffer sb = new StringBuffer( 64 );
        
        // iterate through the string and substitute with passed parameter values.
        int j=0, lLen = chars.length; // memory: instantiate outside loop.
        char cchar;
        int paramId = 0;
        while ( j < lLen )
        {
            cchar = chars[j];

            if ( cchar != '?' )
            {
                sb.append( cchar );
            }
            else // == '?'
            {
                // get linked sql parameter.
                sb.append( params[ paramId++ ].getValue() );
            } // == '?'

            j++;
        }

        if ( paramId != params.length )
        {
            throw new RuntimeException();
        }

        return sb.toString() + ";" + newline;
    }
    
    
    private final void hashQueries() 
        throws AustinException, FileNotFoundException
    {
        AustinNode q = new AustinNode( GenQuery.buildQueryTree() );
        
        AustinNode [] qs = q.getNodes( "query" );
        
        for ( int m=0; m < qs.length; m++ )
        {
            AustinNode a = qs[m];
            
            queryMap.put( a.getValue("@name"), a.getValue() );
        }
    }
    
   ///////////////////////////////////////////////////////////////////////////////////////////////
   //  main gen sequence
   ///////////////////////////////////////////////////////////////////////////////////////////////
   
    private final void start( String inputFileName, String outputFileName ) throws Exception
    {
        // get xml file
       
        Document refDoc = XMLUtils.read( new FileReader( inputFileName ), false );

        refDoc.getDocumentElement().normalize();

        Element refRoot = refDoc.getDocumentElement();

        // add header comments
        
        String header =
            "-- This file is generated by GenProcSchema!! DO NOT EDIT!!!" + newline +
            "-- This file is generated by GenProcSchema!! DO NOT EDIT!!!" + newline +
            "-- (generated " + new Date() + " from " + inputFileName + ")" + newline + newline;

        content.append( header );
         
        gen( refRoot );

        // plop file

        PrintWriter outWriter = new PrintWriter( new FileOutputStream( outputFileName ), true );
        
        outWriter.println( content );
    }

   ///////////////////////////////////////////////////////////////////////////////////////////////
   //  main
   ///////////////////////////////////////////////////////////////////////////////////////////////
    
    private final static void usage() 
    { 
        System.err.println( 
         "Usage: GenProcSchema INPUTFILE OUTPUTFILE" + newline +
         "   INPUTFILE:  the name of an xml file conforming to storedProcs.dtd" + newline + 
         "   OUTFILE:    the name of the .sql file to be generated" + newline );
        
        System.exit(1);
    }

    public static void main(String[] args)
    {
        if ( args.length != 2 ) 
        {
            usage();
        }
        
        GenProcSchema  generator = new GenProcSchema();
        
        try
        {
            generator.hashQueries();
            
            generator.start( args[0], args[1] );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            System.exit(1);
        }
        
        System.exit(0);
    }
}
