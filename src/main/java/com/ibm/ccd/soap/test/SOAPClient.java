/*
 * Calls one remote SOAP operation through the Axis dynamic Call interface. From the command line,
 * it prints the call's inputs and then either the result or the fault details. The endpoint URL,
 * operation namespace and operation name select the operation, and any remaining arguments are
 * passed in order as its parameters. When parameter names are given, each parameter is declared
 * with the XML type the call's type mapping holds for its Java class, and the return type is fixed
 * to xsd:string. Without names, these declarations are left to Axis.
 */
package com.ibm.ccd.soap.test;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * This is a utility to access SOAP components such as Web Services
 * or the CCD SOAP services (api callable via SOAP).
 */
public class SOAPClient {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public SOAPClient() {
  }

  /**
   * Convenience overload that passes null names, so parameters are sent without explicit
   * declarations or a declared return type.
   */
  public static Object invokeSoap( String  Url, 
                                   String  OperationNS, 
                                   String  OperationName, 
                                   Object  [] Parameters ) throws Exception {
    return invokeSoap( Url, OperationNS, OperationName, Parameters, 
                       null /*parameter name strings*/ );
    
  }

  public static Object invokeSoap( String Url, 
                                   String OperationNS, 
                                   String OperationName, 
                                   Object [] Parameters, 
                                   Object [] ParameterNames ) throws Exception {

      // A new Service and Call are created for every invocation, so no call state is carried from
      // one invocation to the next.
      Service  service = new Service();
      Call     call    = (Call) service.createCall();

      // Set the endpoint address
      URL  url = new URL( Url );
      call.setTargetEndpointAddress( url );

      // Build the QNAME object describing the method to be called
      QName qname = new QName( OperationNS, OperationName );
      call.setOperationName( qname );

      // Add the parameters
      if( ParameterNames != null ){
        // Set up the parameters with QName descriptions and encoding modes
        for( int i = 0; i < Parameters.length; i++ ){
          // The XML type is looked up from each argument's runtime class. ParameterNames needs at
          // least as many entries as Parameters, and each entry must be a String because of the
          // cast below.
          QName qn = call.getTypeMapping().getTypeQName( Parameters[i].getClass() );
          call.addParameter( (String)ParameterNames[i],
                             qn, 
                             ParameterMode.IN );
        }
        // Only the named-parameter path declares a string return type.
        call.setReturnType( Constants.XSD_STRING );
      }
      return( call.invoke( Parameters ) );
     }
  
  public static void main(String [] args ){

    // At least three arguments are required; with fewer, these reads throw before anything is
    // printed.
    String Url = args[0];
    String OperationNS = args[1];
    String OperationName = args[2];

    // Everything after the first three arguments becomes a parameter, so the arguments url ns op a
    // b give Parameters {a, b}.
    Object [] Parameters = new Object[args.length - 3];
    System.arraycopy( args, 3, Parameters, 0, args.length - 3 );
    
    try{
      System.out.println( "Called SOAP service at URL    '" + Url + "'" );
      System.out.println( "Operation namespace was       '" + OperationNS + "'" );
      System.out.println( "Operation name was            '" + OperationName + "'" );
      for( int i = 0; i < Parameters.length; i++ ){
        System.out.println( "Parameter " + (i + 1) + 
                          " was               '" + Parameters[i] + "'" );
      }

      // Uses the unnamed overload with string parameters from the command line and casts the
      // result to String. A non-string result raises ClassCastException, which the last catch
      // reports as unexpected.
      String response = (String)invokeSoap( Url, OperationNS, OperationName, Parameters );

      System.out.println( "SOAP call was successful." );
      System.out.println( "Result was                    '" + response + "'" );
    }catch( AxisFault fault ){
      System.out.println( "SOAP call was UNSUCCESSFUL." );
      // A SOAP fault is reported field by field; the fault code and actor are printed only when
      // present.
      QName qn = fault.getFaultCode();
      if( qn != null ){
        System.out.println( "Fault code namespace was      '" + qn.getNamespaceURI() + "'" );
        System.out.println( "Fault code name was           '" + qn.getLocalPart() + "'" );
      }
      System.out.println( "Fault string was              '" + fault.getFaultString() + "'" );
      if( fault.getFaultActor() != null ) {
        System.out.println( "Fault actor is                '" + fault.getFaultActor() + "'" );
      }
    }catch( Exception exception ){
      System.out.print( "Unexpected exception: " );
      exception.printStackTrace();
    }
  }
}
