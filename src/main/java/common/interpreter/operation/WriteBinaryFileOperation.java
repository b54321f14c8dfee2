/*
 * Copies an existing stored document to a new name in the original-document folder. The copy is
 * marked as binary and to be deleted after distribution, then appended to the script's list of
 * special outputs, which is created if it is absent. It returns null and wraps any failure in an
 * AustinException.
 */
package common.interpreter.operation;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class WriteBinaryFileOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/WriteBinaryFileOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	protected IOperation m_iopDestFileName = null;
	protected IOperation m_iopOrigFilePath = null;

	public WriteBinaryFileOperation()
	{
		super();
	}


	protected void _init(ArrayList alParms) throws AustinException
	{
		// The first parameter evaluates to the destination file name, joined to the folder read
		// from the script variables.
		m_iopDestFileName = (IOperation) alParms.get(0); // destination file name
		// The second parameter evaluates to the document-store path of the document to copy.
		m_iopOrigFilePath = (IOperation) alParms.get(1); // path of the original file
	}


	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		String strDestFileName = (String) m_iopDestFileName.invoke(hmVars);
		String strOrigFilePath = (String) m_iopOrigFilePath.invoke(hmVars);

		AustinContext ctx = (AustinContext) getVariable(hmVars, ScriptContextEnum.CTX_ENUM.db);
		String strOriginalDocFolder = (String) getVariable(hmVars, ScriptContextEnum.ORIGINAL_DOC_FOLDER_ENUM.db);

		try
		{
			IDoc   origDoc 			= ctx.getDocStoreMgr().get(strOrigFilePath);
			// The destination path is plain concatenation, so the folder value has to end with its
			// own separator; for example, folder "out/" and name "a.bin" give "out/a.bin".
			IDoc   destDoc	 		= ctx.getDocStoreMgr().copy(origDoc, strOriginalDocFolder+strDestFileName);
			
			destDoc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, "bin");
			destDoc.setAttribute(DocAttrsEnum.DELETE_AFTER_DISTRIBUTION_ENUM.db, "TRUE");

			ArrayList alSpecialOuts = (ArrayList) getVariable(hmVars, ScriptContextEnum.SPECIAL_OUTS_ENUM.db);
			// A new list is placed straight into the variable map and then set again below, so
			// later operations see the same list.
			if (alSpecialOuts == null)
				hmVars.put(ScriptContextEnum.SPECIAL_OUTS_ENUM.db, 
					alSpecialOuts = new ArrayList());
			
			alSpecialOuts.add(destDoc);
			setVariable(hmVars, ScriptContextEnum.SPECIAL_OUTS_ENUM.db, alSpecialOuts);
		}
		catch (Exception e)
		{
			throw new AustinException(e);
		}

		return null;
	}
} // WriteBinaryFileOperation
