/*
 * Sends an HTTP request built from script arguments and returns a map with the response header
 * fields and, when asked, a reader over the response body. _init maps argument positions to fields
 * according to the count; the 6- and 7-argument forms are settled in _invoke from the runtime
 * types of their values. _invoke builds the parameter string, sets the request properties, writes
 * a POST body (the parameters and optionally a document through sendDoc), can store the body in
 * the document store, and then collects the headers. Failures inside the request are wrapped in
 * AustinException.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.FileUtils;
import common.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/*********************************************************
 *
 * This class connects to the WebServer using the http protocol and returns 
 * both the Reader and all the response headers
 *
 *********************************************************/
public class GetFullHTTPResponseOperation extends COperation {
	
	public static final String copyright = "Licensed Material - Property of Acme Works , "
		+ "5724-I68. (C) Copyright Acme Works 2000, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Acme Works.";
	
	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/GetFullHTTPResponseOperation.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private static Logger logger = Logger.getLogger(GetFullHTTPResponseOperation.class.getName());
	
	/*
	 * Member variables
	 */
	/** Operation which is url to connect to  */
	protected IOperation m_iopSUrl = null;
	protected IOperation m_iopHmRequestProperties = null;
	protected IOperation m_iopHmParameters = null;
	protected IOperation m_iopSRequestMethod = null;
	protected IOperation m_iopEncoding = null;
	protected IOperation m_iopPostContentType = null;
	protected IOperation m_iopPostIDocs = null;
	protected IOperation m_iopGetResponseReader = null;
	protected IOperation m_iopPostUserInfo = null;
	protected IOperation m_iopSDocStorePath = null;
	/**
	 * Keeps the whole argument list from _init; for the 6- and 7-argument forms _invoke reads
	 * positions 4 to 6 from it.
	 */
	protected ArrayList alParams = new ArrayList();

	/**
	 * Positions 0 to 3 are always URL, request property map, parameter map and method. With 5
	 * arguments, position 4 is the encoding. With 8, the post document, content type,
	 * read-response flag and user-info flag follow. 9 puts the encoding before those four, and 10
	 * adds a doc store path at the end. Any other count leaves the optional fields null here.
	 */
	protected void _init (ArrayList alarguments) throws AustinException {

		m_iopSUrl = (IOperation)alarguments.get(0);
		m_iopHmRequestProperties = (IOperation)alarguments.get(1);
		m_iopHmParameters = (IOperation)alarguments.get(2);
		m_iopSRequestMethod = (IOperation)alarguments.get(3);

		if (alarguments.size() == 5){
			m_iopEncoding = (IOperation)alarguments.get(4);
		}
		
		if (alarguments.size() == 8){
			m_iopPostIDocs = (IOperation)alarguments.get(4);
			m_iopPostContentType = (IOperation)alarguments.get(5);
			m_iopGetResponseReader = (IOperation)alarguments.get(6);
			m_iopPostUserInfo = (IOperation)alarguments.get(7);
		}

		if (alarguments.size() == 9){
			m_iopEncoding = (IOperation)alarguments.get(4);
			m_iopPostIDocs = (IOperation)alarguments.get(5);
			m_iopPostContentType = (IOperation)alarguments.get(6);
			m_iopGetResponseReader = (IOperation)alarguments.get(7);
			m_iopPostUserInfo = (IOperation)alarguments.get(8);
		}
		
		if (alarguments.size() == 10){
			m_iopEncoding = (IOperation)alarguments.get(4);
			m_iopPostIDocs = (IOperation)alarguments.get(5);
			m_iopPostContentType = (IOperation)alarguments.get(6);
			m_iopGetResponseReader = (IOperation)alarguments.get(7);
			m_iopPostUserInfo = (IOperation)alarguments.get(8);	
			m_iopSDocStorePath = (IOperation)alarguments.get(9);
		}
	
		alParams  = alarguments;
	}
	
	protected Object _invoke (HashMap hmdata) throws AustinException {

		String sUrl, sRequestMethod, sEncoding = "UTF-8", sPostType, sDocStorePath=null;
		HashMap hmRequestProperties, hmParameters;
		Iterator it;
		boolean bReadResponse = true, bUserInfo = false;
		
		// Positions 4 and 5 start as the read-response and user-info flags. If at call time 4
		// yields an IDoc and 5 a String, they become the document to post and its content type.
		// The flag fields still point at them, but their values are not Boolean, so the checks
		// below keep bReadResponse true and bUserInfo false.
		if (alParams.size() == 6){
			m_iopGetResponseReader = (IOperation)alParams.get(4);
			m_iopPostUserInfo = (IOperation)alParams.get(5);
			
			//Two possible variants
			if (null != m_iopGetResponseReader 
				&& (m_iopGetResponseReader.invoke(hmdata) instanceof IDoc)){
				if ( null != m_iopPostUserInfo
						&& (m_iopPostUserInfo.invoke(hmdata) instanceof String)){
					m_iopPostIDocs = m_iopGetResponseReader;
					m_iopPostContentType = m_iopPostUserInfo;
				}
			}
		}
		
		// Same resolution as the 6-argument form, with an encoding at position 4 moving the pair
		// to positions 5 and 6.
		if (alParams.size() == 7){
			m_iopEncoding = (IOperation)alParams.get(4);
			m_iopGetResponseReader = (IOperation)alParams.get(5);
			m_iopPostUserInfo = (IOperation)alParams.get(6);
			
			//Two possible variants
			if (null != m_iopGetResponseReader 
				&& (m_iopGetResponseReader.invoke(hmdata) instanceof IDoc)){
				if ( null != m_iopPostUserInfo
						&& (m_iopPostUserInfo.invoke(hmdata) instanceof String)){
					m_iopPostIDocs = m_iopGetResponseReader;
					m_iopPostContentType = m_iopPostUserInfo;
				}
			}
		}

		// These are evaluated outside the try, so their failures, such as a cast error, propagate
		// as they are instead of being wrapped.
		sUrl = (String)m_iopSUrl.invoke(hmdata);
		hmRequestProperties = (HashMap)m_iopHmRequestProperties.invoke(hmdata);
		hmParameters = (HashMap)m_iopHmParameters.invoke(hmdata);
		sRequestMethod = (String)m_iopSRequestMethod.invoke(hmdata);
		AustinContext actx = (AustinContext) COperation.getVariable(hmdata, ScriptContextEnum.CTX_ENUM.db);
		
		// A flag counts only when its operation yields a Boolean; anything else keeps the defaults
		// of reading the response and not adding user info. Each check invokes the operation
		// again.
		if ((null != m_iopGetResponseReader) && (m_iopGetResponseReader.invoke(hmdata) instanceof Boolean)){
			bReadResponse = ((Boolean) m_iopGetResponseReader.invoke(hmdata)).booleanValue();
		}
		if ((null != m_iopPostUserInfo) && (m_iopPostUserInfo.invoke(hmdata) instanceof Boolean)){
			bUserInfo = ((Boolean) m_iopPostUserInfo.invoke(hmdata)).booleanValue();
		}
		sDocStorePath = m_iopSDocStorePath != null ? (String)m_iopSDocStorePath.invoke(hmdata) : null;
		
		HttpURLConnection conn;
		String sName;
		BufferedReader bufReader=null;
		HashMap hmResponseHeaderFields = new HashMap();
		
		try
		{
			String sParams="";

			//Builds the parameter string
			if ( null != hmParameters)
			{
				// Each key and value is URL-encoded with the platform default charset and followed
				// by "&". For example, {a=1, b=x y} gives "a=1&b=x+y&" in HashMap iteration order,
				// and the trailing ampersand is kept.
				it = hmParameters.keySet().iterator();

				while(it.hasNext())
				{
					String sKey = (String)it.next();
					sName = URLEncoder.encode(sKey);
					String sValue = "" + hmParameters.get(sKey);
					sValue = URLEncoder.encode(sValue);
					sParams += sName + "=" + sValue + "&";
				}

				// For GET the string is appended after "?", or after "&" if the URL already has a
				// query. For POST it is written as the body below, and other methods do not send
				// it. A null method throws NullPointerException, which the catch wraps.
				if (sRequestMethod.equals("GET")){
					sUrl += (sUrl.indexOf("?") >= 0 ? "&" : "?") + sParams;
				}
			}
			// The user name and company code are appended unencoded; for example, path?x=1 becomes
			// path?x=1&invoking_user=u/c.
			if (bUserInfo) {
				String sAmp = "?";
				if (sUrl.indexOf("?") >= 0) {
					sAmp = "&";
				}
				sUrl += sAmp + "invoking_user=" + actx.getSecurityContext().getUsername() + "/" + actx.getSecurityContext().getCompanyCode();
			}

			URL url = new URL(sUrl); //The URL
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod(sRequestMethod);

			//Sets the Request Properties
			it = hmRequestProperties.keySet().iterator();

			while(it.hasNext())
			{
				sName = "" + it.next();
				String str =  "" + hmRequestProperties.get(sName);
				conn.setRequestProperty(sName, str);
			}

			//Handles post parameters
			if (sRequestMethod.equals("POST"))
			{
				// The content type defaults to text/plain and is applied only when the request
				// properties did not already set content-type; the parameter string and the
				// document share one body.
				if (null == m_iopPostContentType){
					sPostType = "text/plain";
				} else {
					sPostType = (String)m_iopPostContentType.invoke(hmdata);
				}
				if (null == conn.getRequestProperty("content-type")){ 
					conn.setRequestProperty ("content-type", sPostType);
				}
			
				OutputStream ostream = new PrintStream(conn.getOutputStream());

				if (null != hmParameters){
					((PrintStream) ostream).print(sParams);
				}
				if (null != m_iopPostIDocs){
					IDoc doc = (IDoc) m_iopPostIDocs.invoke(hmdata);
					if (null != doc){
						sendDoc(actx, ostream, sPostType, doc);
					}
				}
				((PrintStream) ostream).close();
			}
			
			// The whole body is first saved into a new document, and the returned reader then
			// reads that document back in the chosen encoding, because the network stream has been
			// consumed and closed.
			if (null != sDocStorePath){
				IDoc doc = actx.getDocStoreMgr().create(sDocStorePath, false);
				InputStream iStream = conn.getInputStream();
				try
				{
					doc.setContent(iStream);
				}
				finally
				{
					if (null != iStream){
						iStream.close();
					}
				}
				
				if (bReadResponse){
					sEncoding = m_iopEncoding != null ? (String)m_iopEncoding.invoke(hmdata) : "UTF-8";
					bufReader = new BufferedReader(doc.getContentReader(false,sEncoding));
				}
			} else
			{
				// The reader wraps the live connection stream and is returned unclosed, so the
				// caller owns it.
				if (bReadResponse)
				{
					sEncoding = m_iopEncoding != null ? (String)m_iopEncoding.invoke(hmdata) : "UTF-8";
					bufReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), sEncoding));
				}
			}
			//Need to get the Field Map for each thing, can't assume we know the fields!
			int i = 0;
			boolean bFinished = false;
			String headerKey;
			//First element doesn't always follow the normal {line} : {value} format
			while(!bFinished) {
				// HttpURLConnection returns null past the last header, which ends the loop. For
				// HTTP, index 0 is the status line, whose key is null, so it is stored under the
				// map's null key.
				headerKey = conn.getHeaderField(i);

				if(headerKey == null)
				{
					bFinished = true;
				} else {
					hmResponseHeaderFields.put(conn.getHeaderFieldKey(i), headerKey);
				}
				i++;
			}

		}
		catch (Throwable th)
		{
			// Any Throwable, from URL parsing through header reading, is printed and rethrown as
			// AustinException.
			th.printStackTrace();
			throw new AustinException(th);
		}
		// RESPONSE_HEADER_FIELDS is always present; RESPONSE_READER only when response reading was
		// requested.
		HashMap hmReturn = new HashMap();
		hmReturn.put("RESPONSE_HEADER_FIELDS", hmResponseHeaderFields);
		
		if ( bReadResponse ) {
			hmReturn.put("RESPONSE_READER", bufReader);
		}
		return hmReturn;
	}
	
	/**
	 * Sends the document only if it has a path. The document is downloaded to a temporary file in
	 * the company tmp directory, named from the document name plus a random number from 0 to 9999
	 * (a.xml with 0.1234 gives a.xml1234). The file is copied to the body in 1024-byte chunks and
	 * then deleted, with a failed delete only logged. Errors are logged and rethrown as
	 * AustinException.
	 */
	private void sendDoc (AustinContext actx, OutputStream outstream, String type, IDoc idoc) throws AustinException {

		if (idoc.getPath() != null) {
			try {

				String sTempDir = FileUtils.getDirOffSupplierBase(actx, actx.getCompanyId(), DirectoriesEnum.TMP_DIR_ENUM.str);
				String sname = StringUtils.getNameFromPath(idoc.getPath());
				String stmpfile = sTempDir + sname + (int) (Math.random() * 10000);

				actx.getDocStoreMgr().download(idoc, stmpfile);

				byte[] buff = new byte[1024];
				int bytesread = -1;

				InputStream instream = new FileInputStream(stmpfile);

				while ((bytesread = instream.read(buff)) != -1)
				{
					outstream.write(buff, 0, bytesread);
				}
				
				instream.close();

				File file = new File(stmpfile);
				boolean isDeleted = file.delete();
				if (!isDeleted){
					logger.error("Unable to delete file : "+file.getName());
				}
			} catch (Exception ex) {
				logger.error("Error sending file to outstream", ex);
				throw new AustinException(ex);
			}
		}
	}
}
