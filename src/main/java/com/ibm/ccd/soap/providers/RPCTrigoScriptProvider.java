package com.ibm.ccd.soap.providers;

import com.ibm.ccd.connectivity.common.WebService;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenWbsWtrTransaction;
import common.gendb.GenWbsWtrTransactionTable;
import common.interpreter.engine.Script;
import common.logger.Logger;
import common.util.Configuration;
import common.util.StringUtils;

import java.io.Reader;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.handlers.BasicHandler;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.message.RPCElement;
import org.apache.axis.message.RPCHeaderParam;
import org.apache.axis.message.RPCParam;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.providers.BasicProvider;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;
import org.apache.axis.utils.Messages;
import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;

/**
 * This is the Provider for services that handle a SOAP RPC request by
 * invoking a Trigo script.
 */

public class RPCTrigoScriptProvider extends BasicProvider
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static String PATH_TO_STORE_INCOMING = "/scripts/soap/messages/incoming/";
    public static String PATH_TO_STORE_OUTGOING = "/scripts/soap/messages/outgoing/";
    
    private static Logger logger = Logger.getLogger(RPCTrigoScriptProvider.class.getName());
    // The context that contains the company and user information for all SOAP Requests
    private static AustinContext _storedContext = null;
    
    /**
     * No-op implementation of the initServiceDesc method since we have no global options
     * to process at this time.
     */
    public void initServiceDesc(SOAPService service, MessageContext msgContext)
            throws AxisFault {
        log.debug("initServiceDesc()");
    }



    /**
     * Load the WSDL from the location specified in the web service object, and return
     * the WSDL in the WSDL property.
     */
    public void generateWSDL(MessageContext msgContext)  throws AxisFault
    {
        // The context is created once per class and shared by every request, so all services run
        // as the configured company and user.
        AustinContext context = _getContextForSOAP();
        WebService service = WebService.getWebServiceByName(context, msgContext.getService().getName());
        try
        {
            String wsdlDocName = service.getWsdlDocPath();
            // A missing document surfaces as an exception here and is rethrown below as an
            // AxisFault.
            Reader wsdlReader = context.getDocStoreMgr().get(wsdlDocName).getContentReader();
            // External entities and DTD loading are switched off before parsing, so the WSDL is
            // read only from its own content.
            DOMParser parser = new DOMParser();
            // Do not resolve external entities or DTDs while parsing the WSDL
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            InputSource is = new InputSource(wsdlReader);
            parser.parse(is);
            org.w3c.dom.Document doc = ((AbstractDOMParser)parser).getDocument();
            msgContext.setProperty("WSDL", doc);
        }
        catch(Exception e)
        {
            entLog.info(Messages.getMessage("toAxisFault00"), e);
            throw AxisFault.makeFault(e);
        }
    }

    /**
     * Call the Trigo Script corresponding to the service name, with the parameters specified
     */
    public void invoke(MessageContext msgContext) throws AxisFault {

        try {
            log.debug("Entering 'invoke' method");

            BasicHandler serviceHandler = msgContext.getService();
            
            // Get the OperationDesc and convert it into an RPCElement.
            OperationDesc operation = msgContext.getOperation();
            if (operation == null) {
                operation = new OperationDesc();
            }
            RPCElement body = null;

            Message reqMsg = msgContext.getRequestMessage();
            Vector bodies = reqMsg.getSOAPEnvelope().getBodyElements();

            for (int i = 0; i < bodies.size(); i++) {
                Object bodyElement = bodies.get(i);
                if (bodyElement instanceof RPCElement) {
                    body = (RPCElement) bodyElement;
                    break;
                } else {
                    SOAPBodyElement be = (SOAPBodyElement)bodyElement;
                    // if this is the root element and NOT an href
                    if (be.isRoot() && be.getID() == null) {
                        // The body element's position doubles as the parameter index; with no
                        // matching parameter description the element is skipped.
                        ParameterDesc param = operation.getParameter(i);
                        // this could be an "Object" parameter type, so don't
                        // generate the QNames
                        if (param != null) {
                            Object val = be.getValueAsType(param.getTypeQName());
                            body =
                                new RPCElement("", operation.getName(),
                                                        new Object[] {val});
                            break;
                        }
                    }
                }
            }
            
            // If no body element qualified, body is still null here and the resulting exception is
            // turned into an AxisFault below.
            String methodName = body.getMethodName ();
            Vector bodyParams = body.getParams ();
            int bodyParamsNum = bodyParams.size ();
            HashMap scriptParams = new HashMap ();
            log.debug ("Found " + bodyParamsNum + " parameters");

            for (int j = 0; j < bodyParamsNum; j++) {
                RPCParam rpcParam = (RPCParam) bodyParams.get (j);
                String paramName = rpcParam.getName ();
                log.debug ("Name of this parameter is " + paramName);
    
                Object paramValue = rpcParam.getValue ();

                // Do JAVA type conversion if required.
                ParameterDesc paramDesc = rpcParam.getParamDesc();
                if (paramDesc != null && paramDesc.getJavaType() != null) {
                    paramValue = JavaUtils.convert(paramValue,
                                                   paramDesc.getJavaType());

                    // Reset this paramValue back into the RPCParam so it
                    // gets serialized correctly.
                    rpcParam.setValue(paramValue);
                }
                log.debug ("Parameter " + (j + 1) + " is '" +
                           paramValue + "'");

                // Parameters are keyed by zero-based position as strings, e.g. "0", "1", so the
                // script sees them by order, not by name.
                scriptParams.put (j + "", paramValue);
            }
            
            RPCElement resBody = new RPCElement(methodName + "Response");
            resBody.setPrefix(body.getPrefix());

            String namespace = body.getNamespaceURI();
            resBody.setNamespaceURI(namespace);
            resBody.setEncodingStyle(msgContext.getEncodingStyle());

            // Call the trigo script
            Object result = _callTrigoScript(serviceHandler.getName(), 
                                                  methodName, 
                                                  scriptParams, 
                                                  namespace);
    
            // Construct the return
            Message resMsg = msgContext.getResponseMessage();
            SOAPEnvelope resEnv;
            if (resMsg == null) {
                resEnv = new SOAPEnvelope(msgContext.getSOAPConstants());
                resMsg = new Message(resEnv);
                msgContext.setResponseMessage(resMsg);
            } else {
                resEnv = resMsg.getSOAPEnvelope ();
            }

            // The operation was replaced by an empty description above when missing, so it is
            // never null at this point.
            QName returnQName = (operation != null) 
                    ? operation.getReturnQName() 
                    : null;

            if (returnQName == null) {
                returnQName = new QName("", methodName + "Return");
            }
            
            // Under SOAP 1.2 the result element always takes the standard RPC result name,
            // whatever the operation declares.
            if (msgContext.getSOAPConstants() == SOAPConstants.SOAP12_CONSTANTS) {
                returnQName = Constants.QNAME_RPC_RESULT;
            }
            
            RPCParam returnValue = new RPCParam(returnQName, result);
            if (operation != null) {
                returnValue.setParamDesc(operation.getReturnParamDesc());
            }
            // A return marked as a header goes into the envelope header; otherwise it becomes the
            // single parameter of the response body.
            if (operation == null ||
                operation.isReturnHeader()) {
                resEnv.addHeader(new RPCHeaderParam(returnValue));
            } else {
                resBody.addParam(returnValue);
            }

            resEnv.addBodyElement(resBody);       
        }
        catch (Exception e)
        {
            entLog.debug(Messages.getMessage ("toAxisFault00"), e);
            // The stack trace goes to standard error in addition to the debug log.
            e.printStackTrace ();
            throw AxisFault.makeFault(e);
        }
    }
    
    /**
     * Protected implementation method for calling the trigo script for a SOAP RPC.
     */
    protected Object _callTrigoScript(
                                 String serviceName,
                                 String methodName, 
                                 HashMap scriptParams, 
                                 String namespace)
                                 throws Exception {
        // Load the context
        AustinContext context = _getContextForSOAP();
        // Use this timestamp in case the message gets stored to file
        long messageTimestamp = System.currentTimeMillis();

        // Load the service given the service name
        WebService service = WebService.getWebServiceByName(context, serviceName);  
        if (service == null) {
            // Unknown service names fail before any script runs or anything is committed.
            throw new AxisFault("No Trigo Web Service defined with name "+serviceName);            
        }
                
        // Run the trigo script with the specified parameters
        Script script = service.getImplScript();
        
        // This hashmap will be passed to the trigo script's run method
        HashMap map = new HashMap();
        map.put(ScriptContextEnum.SOAP_PARAMS_ENUM.db, scriptParams);

        StringWriter out = new StringWriter();
        StringWriter excCode = new StringWriter();
        StringWriter excMsg = new StringWriter();
        map.put(ScriptContextEnum.OUT_ENUM.db, out);        
        map.put(ScriptContextEnum.SOAP_FAULT_CODE_ENUM.db, excCode);
        map.put(ScriptContextEnum.SOAP_FAULT_MSG_ENUM.db, excMsg);
        
        // Now call the trigo script
        context.getDBContext().useTransaction();
        // The script's database work is committed before the fault streams are checked, so a
        // script that reports a fault still keeps its changes.
        try {
            script.run(context, "soap invoked script", map);
        } catch (Exception e) {
            context.getDBContext().rollback();
            throw e;
        }
        context.getDBContext().commit();
        
        // See if we have a fault.  Any data written to these streams means that  
        // the trigo script containing the implementation threw an exception.  
        
        String excCodeString = StringUtils.removeTrailingReturns (excCode.toString ());
        String excMsgString = StringUtils.removeTrailingReturns (excMsg.toString ());
        // Trailing line breaks are stripped so a script that only prints a newline to a fault
        // stream is not taken as a fault.
        String outString = StringUtils.removeTrailingReturns (out.toString ());
        
        // For each incoming and outgoing messages for which we are storing the contents into
        // the file system, create a Document in the DocStore that represents this message.
        IDoc incomingDoc = null;
        String incomingPath = null;
        String outgoingPath = null;
        if (service.getStoreIncoming()) {
            // Both stored paths share one timestamp, so an incoming and outgoing message pair ends
            // with the same number; two requests in the same millisecond collide.
            incomingPath = PATH_TO_STORE_INCOMING + messageTimestamp; 
            
            // We need to append the message body to the map
            String msgBody = "";
            // Reads parameters back by the same "0", "1" keys, printing them one-based, e.g.
            // "Parameter 1 = 'x'".
            for (int i = 0; i < scriptParams.size (); i++) {
                msgBody += "Parameter " + (i + 1) + " = '" + 
                           scriptParams.get (i + "") + "'\n";
            }
            _storeMessage(msgBody, incomingPath, context);
        }
        if (service.getStoreOutgoing()) {
            outgoingPath = PATH_TO_STORE_OUTGOING + messageTimestamp;
            log.debug("Storing outgoing msg in "+ outgoingPath);
            // We will store the outgoing message later
        }
        
        // Create a transaction so that we keep track of all SOAP invoked transactions.
        log.debug ("Trying to store the transaction");
        // The -1 id and both paths, null when storing is off, are recorded on every call,
        // including ones that end in a fault.
        GenWbsWtrTransaction wmtTrans = new GenWbsWtrTransaction (-1,
                service.getId(), context.getCompanyId (),
                incomingPath, outgoingPath,
                new Date ());
        context.getDBContext ().useTransaction ();
        log.debug ("Trying to insert " + wmtTrans);
        GenWbsWtrTransactionTable.insert (context, wmtTrans);
        context.getDBContext ().commit ();

        // Return the result
        if ("".equals(excCodeString) && "".equals(excMsgString)) {
            if (service.getStoreOutgoing()) {
                _storeMessage(outString, outgoingPath, context);
            }
            
            return outString;
        } else {
        
            // If we have a thrown exception in the trigo script, then we have to create a new AxisFault
            AxisFault fault = new AxisFault(new QName(namespace, excCodeString), excMsgString, null, null);
            if (service.getStoreOutgoing()) {
                _storeMessage(fault.toString(), outgoingPath, context);
            }
            throw fault;
        }
    }
    
    /**
     * Given a string to store and a path where to store to, store the message content in this Document
     */
    private void _storeMessage(String content, String path, AustinContext ac) {
        IDoc doc = null;
        try {
            doc = ac.getDocStoreMgr().create(path);
        } catch (AustinException ex) {
            // Any failure to create the document is treated as an existing one and the message is
            // dropped with only a warning.
            log.warn("Doc already exists -- cannot store at location "+ path);
            return;      
        }
        doc.setContent(content);
    }
    
    
    private AustinContext _getContextForSOAP() throws AxisFault
    {
        // The lazy check is not synchronized, so concurrent first requests may each build a
        // context and the last one assigned is kept.
        if (_storedContext == null)
        {
            try
            {
                _storedContext = AustinContext.getInitializedContext(
                    Configuration.getValue("soap_company"), Configuration.getValue("soap_user"));
            }
            catch (common.error.AustinException ex)
            {
                logger.error("soap_user and soap_company are not specified correctly in austin.properties", ex);
                // A failed lookup leaves the stored context null, so the next request tries the
                // configuration again.
                throw new AxisFault("Trigo SOAP needs to be configured with a valid company and username");
            }
        }
        return _storedContext;
    }
}
