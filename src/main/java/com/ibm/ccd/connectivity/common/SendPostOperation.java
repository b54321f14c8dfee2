/*
 * Posts document-store files to a URL through Poster, or issues a GET when no document operand was
 * given. _init decides which operands are present from the list size, and _invoke appends the
 * invoking user as a query parameter before any request is sent. Each document is downloaded to a
 * temporary file, posted, and the file is deleted. The reader from the last request is returned,
 * or null if nothing was sent.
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
import common.util.Poster;
import common.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SendPostOperation extends COperation
{
		
	public static final String copyright = 				

		"Licensed Material - Property of Acme Widgets , 5724-I68. " +
		"(C) Copyright Acme Widgets Ltd. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Acme Widgets Ltd.";
		
	private static final String cvsHeader = 
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/SendPostOperation.java#1 $";

	private static final String cvsTagName = "$Name$";
	
	private static Logger logger = Logger.getLogger(SendPostOperation.class.getName());
	
	IOperation m_iopPostURL = null;
	IOperation m_iopPostContentType = null;
	IOperation m_iopPostIDocs = null;
	
	/**
	 * One operand means URL only, so a GET is sent; two add the documents; three add the content
	 * type; any other size leaves both optional fields null.
	 */
	protected void _init(ArrayList hm) throws AustinException
	{
		// Post File Input Operation
			m_iopPostURL = (IOperation)hm.get(0);
			if (hm.size() == 2)
			{
			m_iopPostIDocs = (IOperation)hm.get(1);
			}
			if(hm.size() == 3)
			{
				m_iopPostIDocs = (IOperation)hm.get(1);
				m_iopPostContentType = (IOperation)hm.get(2);
			}
			
	}

	protected Object _invoke(HashMap hmIn) throws AustinException
	{		
		BufferedReader ret = null;
		AustinContext context = (AustinContext)getVariable(hmIn,ScriptContextEnum.CTX_ENUM.db);
		String sPostURL = (String) m_iopPostURL.invoke(hmIn);
		String uname = context.getSecurityContext().getUsername();
		String separator = "?";
		if(sPostURL.indexOf("?") >= 0 )
		{
			separator = "&";
		}
		String url = sPostURL + separator + "invoking_user=" + context.getSecurityContext().getUsername()+"/"+context.getSecurityContext().getCompanyCode();
		if(null == m_iopPostIDocs)
		{
			 try
			 {
				ret = Poster.doGet(url);
			} catch (IOException e)
			{
				logger.error("Error posting file to [" + url + "]", e);
				throw new AustinException(e);
			}
		}
		else
		{
			Object docs = m_iopPostIDocs.invoke(hmIn);
			// text/plain is used only when there is no third operand; when there is one, its
			// result is used even if null.
			String contentType = "text/plain";
			if(null != m_iopPostContentType)
			{
				contentType = (String)m_iopPostContentType.invoke(hmIn);
			}
			
			if(docs instanceof HashMap)
			{
				HashMap hmDocs = (HashMap)docs;
				// The map must be keyed by the strings "0" to size-1, and other keys are never
				// read; each post replaces ret, so only the last response reader is returned.
				for(int i = 0; i< hmDocs.size(); i++)
				{
					IDoc sdoc = (IDoc)hmDocs.get(i+"");
					if(null != sdoc)
					{
						ret = sendPost(context, url, contentType, sdoc);
					}
				}
			}
			else if (docs instanceof IDoc)
			{
				ret = sendPost(context, url, contentType, (IDoc)docs);
			}
			else
			{
				// A documents result that is neither a map nor a single document is rejected.
				throw new AustinException("Argument " + docs + " is of wrong type:" + docs.getClass());	
			}
		}
		return ret;
	}
	
	private BufferedReader sendPost(AustinContext ctx, String sUrl, String contentType,
			IDoc sdoc) throws AustinException {
		BufferedReader ret;
		ret = null;
		// A document without a path yields null and nothing is sent.
		if(null != sdoc.getPath()){

			try {
				String tmpdir = FileUtils.getDirOffSupplierBase(ctx, ctx.getCompanyId(),
						DirectoriesEnum.TMP_DIR_ENUM.str);

				String filename = StringUtils.getNameFromPath(sdoc.getPath());
				// The temporary name is the file name plus a random 0 to 9999 suffix, e.g.
				// "data.xml73".
				String path = tmpdir + filename + ((int)(Math.random() * 10000));

				//..download the file from the document store to the temporary
				//..directory
				ctx.getDocStoreMgr().download(sdoc, path);
				//..send the file to the designated URL
				ret = Poster.sendFile(sUrl, path, contentType);
				//..get rid of the temporary file
				File file = new File(path);
				if (!file.delete())
				{
					logger.error("Unable to delete file : " + file.getName());
				}
			} catch (Exception e)
			{
				logger.error("Error posting file to [" + sUrl + "]", e);
				throw new AustinException(e);
			}
		}
		return ret;
	}

	/**
	 * Posts a string body with the given content type; any exception is logged and rethrown as
	 * AustinException.
	 */
	public static BufferedReader sendPostString(AustinContext ctx, String sUrl, String contentType,
			String content)		 
	{
		BufferedReader ret = null;
		try {
			//..send the string to the designated URL
			ret = Poster.sendString(sUrl, content, contentType);
		} catch (Exception e)
		{
			logger.error("Error posting string to [" + sUrl + "]", e);
			e.printStackTrace();
			throw new AustinException(e);
		}
		
		return ret;
	}
}
