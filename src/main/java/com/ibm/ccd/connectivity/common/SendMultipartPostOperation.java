/*
 * Sends an HTTP request whose URL, request properties, form parameters and method come from script
 * operand operations, and for POST writes a multipart/form-data body made of document-store files
 * followed by the form parameters. _init stores five operands by position, and _invoke evaluates
 * them against the script variable map. _invoke builds a boundary string into a field that it and
 * sendDoc both use when writing delimiters, so the boundary must be set before any part is
 * written. Each file part is downloaded to a temporary file, streamed into the body, and the
 * temporary file is then deleted. The result is a map holding an open reader on the response body
 * and a map of the response header fields.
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
import common.util.BitMapUtils;
import common.util.FileUtils;
import common.util.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class SendMultipartPostOperation extends COperation
{
	public static final String copyright = 				

		"Licensed Material - Property of Acme Widgets , 5724-I68. " +
		"(C) Copyright Acme Widgets Ltd. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";
		
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/SendMultipartPostOperation.java#1 $";

	private static final String cvsTagName = "$Name$";

	private static Logger logger = Logger.getLogger(SendMultipartPostOperation.class.getName());
	protected IOperation m_iopSUrl = null;
	protected IOperation m_iopHmRequestProperties = null;
	protected IOperation m_iopHmParameters = null;
	protected IOperation m_iopSRequestMethod = null;
	protected IOperation m_iopUseMultipart = null;
	protected IOperation m_iopPostIDocs = null;
	/**
	 * Multipart delimiter, rebuilt at the start of every _invoke; sendDoc reads it to write the
	 * delimiter that follows each file part.
	 */
	protected String boundary = null;

	/**
	 * Expects at least five operands in this order: URL, request-property map, parameter map,
	 * request method, document map; with fewer, al.get throws IndexOutOfBoundsException.
	 */
	protected void _init(ArrayList al) throws common.error.AustinException
	{
		//..get the url
		m_iopSUrl = (IOperation) al.get(0);
		//..get the requestProperties (hashed valued)
		m_iopHmRequestProperties = (IOperation)al.get(1);
		//..get parameters (usually a hashmap)
		m_iopHmParameters = (IOperation)al.get(2);
		//..get the request method ("GET", "POST" ...)
		m_iopSRequestMethod = (IOperation) al.get(3);
		// The fifth operand must yield a map from document-store keys to content types.
		m_iopPostIDocs = (IOperation)al.get(4);
	}

	protected Object _invoke(HashMap hmIn) throws common.error.AustinException
	{
		String sUrl  = (String)m_iopSUrl.invoke(hmIn);
		HashMap requestProperties = (HashMap)m_iopHmRequestProperties.invoke(hmIn);
		HashMap parameters = (HashMap)  m_iopHmParameters.invoke(hmIn);
		String sMethod = (String) m_iopSRequestMethod.invoke(hmIn);
		// The context supplies the invoking user, the document store and the temporary directory.
		AustinContext context = (AustinContext)getVariable(hmIn, ScriptContextEnum.CTX_ENUM.db);
		//... build the multipart boundary from a fixed prefix, a hex string and a hash based value
		StringBuffer sbuffer = new StringBuffer("----------------"); 		  // 16 characters in length
		sbuffer.append(BitMapUtils.convertStringToHexString(context,"THIS_STRING_SEPARATES"));
		// The suffix is this object's hash plus the first nextInt of a Random seeded with that
		// same hash; toHexString renders a negative sum as unsigned hex, so the suffix holds only
		// hex digits.
		sbuffer.append(Integer.toHexString(hashCode()+(new Random(hashCode()).nextInt())));    //random string
		boundary = sbuffer.toString();				      
		HashMap hmHeaders = new HashMap();
		BufferedReader ret = null;
		try
		{
			//..set parameters (must have at least the invoking user)
			if(null == parameters)
			{
				parameters = new HashMap();
			}
			// Added on every call, replacing any caller-supplied invoking_user, in the form
			// username/companyCode, e.g. "user1/C01"; put changes the map that the parameter
			// operand returned.
			parameters.put("invoking_user", context.getSecurityContext().getUsername()+"/"+context.getSecurityContext().getCompanyCode());
			//..set the url
			URL url = new URL(sUrl);
			// A URL that does not open an HTTP connection fails this cast, and the catch below
			// wraps the error in AustinException.
			HttpURLConnection urlconnection = (HttpURLConnection) url.openConnection();
			//..we always want an output connection
			urlconnection.setDoOutput(true);
			//..set the request method.
			urlconnection.setRequestMethod(sMethod);
			//..set the request properties
			for(Iterator i = requestProperties.keySet().iterator();i.hasNext();)
			{
				// Keys and values are turned into text by concatenation, so a null value is sent
				// as "null"; a null property map throws NullPointerException, which is wrapped
				// below.
				String key = i.next() + "";
				urlconnection.setRequestProperty(key, requestProperties.get(key)+"");
			}
			//...now finally write out the files or whatever
			if(sMethod.equals("POST")){
				// Set before getOutputStream, because request properties cannot be changed once
				// the connection is made.
				urlconnection.setRequestProperty("content-type", "multipart/form-data; boundary=" + boundary);
				DataOutputStream myoutputstream = new DataOutputStream(urlconnection.getOutputStream());
				// The opening delimiter is written once here; each file part then ends with its
				// own delimiter, and the parameter loop puts delimiters between parameters and a
				// closing one after the last.
				myoutputstream.writeBytes("--"+boundary+"\r\n");
				if(null != m_iopPostIDocs){
					HashMap hmDocs = (HashMap)m_iopPostIDocs.invoke(hmIn);
					// Part names run file1, file2 and so on; the counter only advances when a
					// document is found, so the names stay consecutive.
					int i = 1;
					for(Iterator it = hmDocs.keySet().iterator();it.hasNext();)
					{
						String key = (String)it.next();
						String contentType = (String)hmDocs.get(key);
						// A key with no stored document is skipped without writing a part.
						IDoc sdoc = context.getDocStoreMgr().get(key);
						if(null == contentType || contentType.trim().equals(""))
						{
							contentType = "text/plain";
						}
						if(null != sdoc){
							sendDoc(context, myoutputstream, contentType, sdoc, "file" + (i++));
						}
					}
				}
				// After the invoking_user entry above this test always passes, so every POST body
				// gets the closing delimiter.
				if(null != parameters && parameters.size() > 0){
					Iterator it = parameters.keySet().iterator();
					while(it.hasNext())
					{
						String key = (String)it.next();
						// Values must be Strings, or the cast throws ClassCastException.
						sendParam(context, myoutputstream, key, (String)(parameters.get(key)));
						// With parameters a and b the body ends "a-part --B\r\n b-part --B--\r\n",
						// where B is the boundary.
						if(it.hasNext())
						{
							myoutputstream.writeBytes("--"+boundary+"\r\n");
						}
					}
					myoutputstream.writeBytes("--"+boundary+"--"+"\r\n");
				}
				myoutputstream.flush();
				myoutputstream.close();
			}
			String enc_desired = StringUtils.checkString("UTF-8","");
			// For non-POST methods this call sends the request; a status of 400 or above makes
			// getInputStream throw, and the exception ends up as AustinException.
			ret = new BufferedReader (new InputStreamReader (urlconnection.getInputStream(), enc_desired));
			int i = 0;
			boolean bcontinue = true;
			do
			{
				// In the JDK HTTP implementation index 0 is the status line with a null key; the
				// loop stops at the first index that has no header value.
				String responseField = urlconnection.getHeaderField(i);
				if (responseField == null)
				{
					bcontinue = false;
				}
				if (bcontinue)
				{
					// A header name that occurs more than once keeps only its last value.
					hmHeaders.put(urlconnection.getHeaderFieldKey(i), responseField);
				}
				i++;
			}while(bcontinue);
		}catch(Throwable e)
		{
			throw new AustinException(e);
		}
		HashMap retValue = new HashMap();
		// The reader is returned still open, so the caller must read it and close it.
		retValue.put("RESPONSE_READER", ret);
		retValue.put("RESPONSE_HEADER_FIELDS", hmHeaders);

		return retValue;
	}

	/**
	 * Writes a part header, a blank line and the value with CRLF; a null value is written as the
	 * text "null".
	 */
	private void sendParam(AustinContext ctx, DataOutputStream outstream, String key,
			String value) throws AustinException{
		if(null != key)
		{
			try
			{
				// Encoded as UTF-8 bytes so that non-ASCII names and values keep all their bits.
				outstream.write(("content-disposition: form-data; name=\""+key+"\"\r\n").getBytes("UTF-8"));
				outstream.writeBytes("\r\n");
				outstream.write((value+"\r\n").getBytes("UTF-8"));
			} catch (Exception e)
			{
				logger.error("Error sending file to outstream", e);
				throw new AustinException(e);
			}
		}
	}

	/**
	 * A document with a null path writes nothing and returns without error.
	 */
	private void sendDoc(AustinContext ctx, DataOutputStream outstream, String contentType,
			IDoc sdoc, String docname) throws AustinException
	{

		if(null != sdoc.getPath()){

			try {
				String tmpdir = FileUtils.getDirOffSupplierBase(ctx, ctx.getCompanyId(),
						DirectoriesEnum.TMP_DIR_ENUM.str);

				String filename = StringUtils.getNameFromPath(sdoc.getPath());
				// The temporary name is the file name plus a random 0 to 9999 suffix, e.g.
				// "report.csv4821".
				String path = tmpdir + filename + ((int)(Math.random() * 10000));

				//..download the file from the document store to the temporary
				//..directory
				ctx.getDocStoreMgr().download(sdoc, path);

				byte[] b = new byte[1024];
				int bytesRead = -1;
				FileInputStream filein = new FileInputStream(path);
				// writeBytes keeps only the low eight bits of each char in these header lines.
				outstream.writeBytes("content-disposition: form-data; name=\""+docname+"\"; filename=\""+filename+"\";"+"\r\n");
				outstream.writeBytes("content-type: "+contentType+"\r\n");
				outstream.writeBytes("\r\n");
				while ((bytesRead = filein.read(b)) !=-1) {
					outstream.write(b, 0, bytesRead);
				}
				outstream.writeBytes("\r\n");
				// The trailing delimiter lets the next part, whether file or parameter, start
				// directly.
				outstream.writeBytes("--"+boundary+"\r\n");
				outstream.flush();
				filein.close();

				File file = new File(path);
				// A failed delete is only logged; the post still goes ahead.
				if (!file.delete())
				{
					logger.error("Unable to delete file : " + file.getName());
				}
			} catch (Exception e)
			{
				logger.error("Error sending file to outstream", e);
				throw new AustinException(e);
			}
		}

	}

}
