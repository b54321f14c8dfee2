/*
 * Builds a fixed width parser for a script: the first child yields the BufferedReader and every
 * further child yields one field width, read as an Integer at each _invoke and packed in order
 * into the int array handed to FixedWidthParser.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.parsing.FixedWidthParser;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * CLASS: NewFixedWidthParserOperation<br>
 * <br>
 * This class implements the new fixed width parser operation
 * <br>
 * See {@link common.parsing.FixedWidthParser} for details
 */
public class NewFixedWidthParserOperation extends COperation {

	public static final String copyright = "Licensed Material - Property of Acme " + 
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + 
	"Reserved. US Government Users Restricted Rights - Use, duplication" + 
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + 
	" Corp.";
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/NewFixedWidthParserOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	
	protected IOperation m_iopIn = null;
	protected IOperation m_iopSizes = null;
	
	protected void _init(ArrayList alParams) throws AustinException {
		
		m_iopIn = (IOperation) alParams.get(0);
	}
	
	protected Object _invoke(HashMap hMap) throws AustinException {
		
		BufferedReader in = (BufferedReader) m_iopIn.invoke(hMap);
	
		// Every child after the reader gives one field width
		int[] sizes = new int[m_alChildren.size() - 1];
		
		// Children are counted from index 1 so the reader slot is skipped; for children reader, 3,
		// 5 the widths become {3, 5}, and with only the reader the array is empty.
		for (int i = 0; i < m_alChildren.size() - 1; ++i) {

			Object size = ((IOperation) m_alChildren.get(i+1)).invoke(hMap);
			// A width child returning anything but an Integer fails on this cast.
			sizes[i] = ((Integer) size).intValue();
			
		}
		
		return new FixedWidthParser(in, sizes);
	}


}
