package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptFileTools;
import common.util.TmpFileWriter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class which handles Writer operations
 * 
 * CATEGORY: File
 * 
 * Parameters:  Writer writer,
 * <BR><ul><li> String docStorePath (optional, doc storage)
 * <BR></ul><p>
 * Returns: the stored document when saved to the doc store, otherwise null
 */
public class CloseDeleteWriterOperation extends COperation {
	public static final String copyright =
	    "Licensed Material - Property of IBM" +
	    " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004" +
	    " - All Rights Reserved." +
	    " US Government Users Restricted Rights - Use, duplication or "
	    +
	    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."
	    ;

	private static final String cvsHeader =
	    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/CloseDeleteWriterOperation.java#1 $";
	private static final String cvsTagName = "$Name$";

	protected IOperation m_iopOut = null;
	protected IOperation m_iopDocStorePath = null;
	
	/**
     * Initialize the operation from its parameters
     */
    protected void _init(ArrayList alParams) throws AustinException {
    	m_iopOut = (IOperation) alParams.get(0);
    	if(alParams.size() > 1) {
    		m_iopDocStorePath = (IOperation)alParams.get(1);
    	}
    }

    /**
     * invoke the child operation
     */
    protected Object _invoke(HashMap map) throws AustinException {
        // get the TmpFileWriter object
        TmpFileWriter writer = (TmpFileWriter) m_iopOut.invoke(map);
        
        // Supplying the second parameter is what selects saving to the doc store over deleting the
        // file.
        boolean saveToDocStore = (m_iopDocStorePath != null);
        // get the AustinContext object
    	AustinContext ctx = (AustinContext) getVariable(map, ScriptContextEnum.CTX_ENUM.db);
        // get the parameters associated with the Writer
    	HashMap outputs = (HashMap)getVariable(map, ScriptContextEnum.OUTS_ENUM.db);
        // The writer's parameters are looked up using the writer object itself as the key in the
        // script outputs map. With no entry there is no filename, so the file is deleted even if a
        // doc store path was given.
        HashMap hmWriterParams = (HashMap)outputs.get(writer);

        String filename = (null != hmWriterParams ) ?  (String)hmWriterParams.get("$name") : null;
        try {
        	// The doc store path operation is invoked only on this branch, so its side effects do
        	// not happen when the file is deleted instead.
        	if(saveToDocStore && filename != null) {
        		return ScriptFileTools.saveFileToDocStore(ctx, map, (String)m_iopDocStorePath.invoke(map), writer, filename, hmWriterParams);
        	}
        	else {
	            ScriptFileTools.deleteScriptFile(map, writer);
	            return null;
        	}
        } catch (Exception e) {
            // Any failure from saving or deleting is wrapped, so callers see only AustinException.
            throw new AustinException(e);
        }
        
    }
	
	
	
}
