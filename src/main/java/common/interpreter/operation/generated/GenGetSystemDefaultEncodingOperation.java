/*
 * Script operation with no arguments that reports the JVM's default character encoding. It builds
 * a reader without naming a charset and asks the reader which encoding it picked.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generated Operation class. <br>
 * <br>
 * Gets the system's default encoding.
 */
public class GenGetSystemDefaultEncodingOperation extends COperation
{
	/* (non-Javadoc)
	 * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
	 */
	protected void _init(ArrayList arlTs) throws AustinException {
	}

	/* (non-Javadoc)
	 * @see common.interpreter.interfaces.IOperation#invoke(java.util.HashMap)
	 */
	protected Object _invoke(HashMap hmCdfInst) throws AustinException {
		// An empty byte array is enough, because only the reader's chosen encoding is wanted and
		// nothing is ever read.
		ByteArrayInputStream bais = new ByteArrayInputStream(new byte[0]);
		InputStreamReader reader = new InputStreamReader(bais);
		// getEncoding gives the encoding's historical name, which can differ from the canonical
		// Charset name of the same charset.
		return reader.getEncoding();
	}


}
