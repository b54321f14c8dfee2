/*
 * Reads one line from a script-supplied BufferedReader and returns it, keeping two script
 * variables current: the running count of characters read and the file row number.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.StringUtils;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;

public class NextLineOperation extends COperation {

	
	// Development/Debug information
	public static final String copyright = "Licensed Material - Property of Acme " + //Austin-Ignore
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + //Austin-Ignore
	"Reserved. US Government Users Restricted Rights - Use, duplication" + //Austin-Ignore
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + //Austin-Ignore
	" Corp."; //$NON-NLS-1$
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/NextLineOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	// Development/Debug information

	protected IOperation m_iopIn = null;
	
	protected void _init(ArrayList alParams) throws AustinException {
		
		m_iopIn = (IOperation) alParams.get(0);
	}
	
	protected Object _invoke(HashMap hMap) throws AustinException {
		
		BufferedReader in = (BufferedReader) m_iopIn.invoke(hMap);

		Long inRead = (Long) COperation.getVariable(hMap, ScriptContextEnum.IN_READ_ENUM.db);
		// A missing counter starts at zero, so the first call after setup begins counting from
		// nothing.
		long currentRead =  ((null != inRead) ? inRead.longValue() : 0);
		
		String s = null;
		AustinContext ctx = (AustinContext) getVariable(hMap, ScriptContextEnum.CTX_ENUM.db);
		
		try {
			s = in.readLine();
			
			// readLine drops the line terminator, so only the line's own characters count; a
			// counter of 10 and the line "abc" store 13. At end of input the line is null and adds
			// 0, though the row number is still incremented below.
			long numRead = ((null != s) ? s.length() : 0);
			
			// Track the number of characters read
			COperation.setVariable(hMap, ScriptContextEnum.IN_READ_ENUM.db, new Long(currentRead + numRead));
			
			// Force increment the row number
			StringUtils.forceIncrementInHm(hMap, ScriptContextEnum.FILE_ROW_NUMBER_ENUM.db, 1);		

		} catch (Exception e) {
			e.printStackTrace();
			// I/O and other failures are wrapped in AustinException for the interpreter.
			throw new AustinException(e);
		}

		return (s);
	}
}
