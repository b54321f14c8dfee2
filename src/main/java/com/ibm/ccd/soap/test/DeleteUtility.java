/*
 * Undeploys every service listed by a remote Axis admin endpoint except AdminService and Version,
 * but only after the operator confirms on standard input. The server base URL comes from the first
 * command-line argument or, failing that, from SOAPWebService.getSoapBaseUrl(). An empty result
 * stops the run before anything is contacted. The service list is fetched with AdminClient.list
 * and parsed into a DOM. Each service element's name is then put into a small WSDD undeployment
 * document, which is sent back through the same client and options.
 */
package com.ibm.ccd.soap.test;

import com.ibm.ccd.soap.common.SOAPWebService;

import common.error.AustinException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/** This utility will delete (undeploy) all user-defined Web Services from the server
  * given as the first argument, or else from the configured SOAP base URL.
  */
public class DeleteUtility {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  public static void main(String [] args) throws Exception {
    DOMParser parser                = null;
    String[]  commandWithParameters = null;
    String    urlString             = null;

    // An explicit argument takes precedence over the configured base URL.
    if( args.length > 0 ) {
      urlString = args[0];
    }else{
      urlString = SOAPWebService.getSoapBaseUrl();
    }
    
    // Both null and the empty string count as unset, so no server is contacted without a target.
    if( (urlString == null) || 
        (urlString.length() == 0) ){
      throw new AustinException( "The system property 'trigo_url' is not set." );
    }

    System.out.println( "This utility will delete all the user-defined Web Services from " + 
               urlString + ".  DO NOT use this utility unless it is impossible to " +
               "delete these services from the Example Web Services Console.  " +
               "Are you sure you want to continue? (y/N)" );

    BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
    String answer = in.readLine();

    // Only the single letter y continues, in either case and with surrounding spaces allowed. An
    // empty line or any other reply exits, so "no" is the default, as the (y/N) prompt shows.
    if( !"y".equals( answer.trim().toLowerCase() ) ){
      System.out.println( "Exiting." );
      System.exit(0); // exit anyway
    }


    // Axis option parsing takes -l as the target URL, and the admin service path is appended to
    // the base, so a base ending in /app gives /app/AdminServices.
    commandWithParameters = new String[]{ "-l", urlString + "/AdminServices" };

    org.apache.axis.client.AdminClient client = 
      new org.apache.axis.client.AdminClient();

    // The same Options object is reused for the list call and for every undeploy call, so all of
    // them go to the same endpoint.
    org.apache.axis.utils.Options options = new org.apache.axis.utils.Options( commandWithParameters );

    String list = client.list( options );
    parser = new DOMParser();
    // the service list comes from a remote server; refuse DTDs and external entities
    parser.setFeature( "http://apache.org/xml/features/disallow-doctype-decl", true );
    parser.parse( new InputSource( new StringReader( list ) ) );
    Document doc = parser.getDocument();
    Element root = doc.getDocumentElement();

    // find all the services
    NodeList allChildren = root.getChildNodes();
    // Only direct children of the root element are examined; service elements nested deeper are
    // not visited.
    for( int i = 0; i < allChildren.getLength(); i++ ){
      Node servicesNode = allChildren.item(i);
      if( servicesNode.getNodeType() == Node.ELEMENT_NODE ){
        Element serviceElement = (Element)servicesNode;
        if( "service".equals( serviceElement.getTagName() ) ){
          Node nameNode = serviceElement.getAttributes().getNamedItem("name");
          String serviceName = nameNode.getNodeValue();
          System.out.print( "Found service called '" + serviceName + "'.  " );

          // These two names are skipped so that the admin service this loop depends on, and the
          // version service, stay deployed.
          if( "AdminService".equals( serviceName ) || 
              "Version".equals( serviceName ) ){
            System.out.println( "Not a user-defined service." );
          }else{
            // undeploy the service
            String undeployDoc = new StringBuffer().append( "<undeployment xmlns='http://xml.apache.org/axis/wsdd/'>" ).
                                                    append( "  <service name='" ).append( serviceName ).append( "'/>" ).
                                                    append( "</undeployment>" ).toString();

            // The WSDD text built above holds one service entry; for a service called Foo it
            // contains <service name='Foo'/> inside an undeployment element. It is turned into a
            // stream because AdminClient.process reads its request from an InputStream.
            InputStream undeployment = new ByteArrayInputStream( undeployDoc.getBytes() );

            // Each undeployment is sent as soon as its service is found. If one fails, the
            // exception leaves main, so services already removed stay removed and later ones are
            // untouched.
            client.process( options, undeployment );
            System.out.println( "Deleted." );
          }
        } // "service"
      } // ELEMENT_NODE
    } // for     
  }
}
