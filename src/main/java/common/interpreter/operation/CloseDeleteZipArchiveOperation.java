package common.interpreter.operation;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;
import common.util.AustinZipArchive;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * CATEGORY: Austin
 * 
 * In-line function which wraps the self-knowledge of closing a zip archive. 
 * 
 * Parameters: AustinZipArchive
 * <BR><ul><li> Boolean AUTO DELETE
 * <BR></ul><p>
 * Returns: Nothing
 */
public class CloseDeleteZipArchiveOperation extends COperation {

    public static final String copyright =
        "Licensed Material - Property of IBM" +
        " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
        
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/CloseDeleteZipArchiveOperation.java#1 $";
    private static final String cvsTagName = "$Name:  $";
	
	private static Logger logger =
	    Logger.getLogger(CloseDeleteZipArchiveOperation.class.getName());

    protected IOperation m_iopZipArchive = null;
    protected IOperation m_iopDeleteAfterSend = null;


    /**
    * Initialize the operation from its parameters
    */
    protected void _init(ArrayList alParams) throws AustinException {
        m_iopZipArchive = (IOperation) alParams.get(0);
        // The auto-delete flag is read only when there are exactly two parameters.
        if (alParams.size() == 2) {
        	m_iopDeleteAfterSend = (IOperation) alParams.get(1);
        }
    }

    /**
    * invoke the child operation
    */
    protected Object _invoke(HashMap map)
        throws AustinException {
        AustinZipArchive iZipArchive = 
            (AustinZipArchive) m_iopZipArchive.invoke(map);            
        // close the archive
        AustinContext ctx =
            (AustinContext) getVariable(map, ScriptContextEnum.CTX_ENUM.db);
            
        // The archive is closed before the doc is created so the stored file is complete under its
        // final name.
        iZipArchive.closeArchive(ctx);
        
        // if auto-delete, set doc attr. on zip archive entry
        boolean bAutoDelete = true;
        // When the flag is omitted, auto-delete defaults to true. A null result from the flag
        // operation throws.
        if (null==m_iopDeleteAfterSend) {
        	bAutoDelete = true;
        } else {
        	bAutoDelete = ((Boolean)m_iopDeleteAfterSend.invoke(map)).booleanValue();	
        }
        // save archive to doc store
        IDoc idoc = 
            ctx.getDocStoreMgr().create("/public_html/tmp_files/"+iZipArchive.getArchiveFileName(), false);
        idoc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, "bin");
        if (bAutoDelete) {
            idoc.setAttribute(DocAttrsEnum.DELETE_AFTER_DISTRIBUTION_ENUM.db, "TRUE");
        }
        // push the doc onto the set of things to return from the script
        ArrayList alSpecialOutputs =
            (ArrayList)getVariable(map, ScriptContextEnum.SPECIAL_OUTS_ENUM.db);
        // The first archive in a script creates the special-outputs list. Later calls append to
        // that same list, so every archive is returned.
        if (alSpecialOutputs == null) {
            alSpecialOutputs = new ArrayList();
            createVariable(map,
                ScriptContextEnum.SPECIAL_OUTS_ENUM.db, 
                alSpecialOutputs);
        }
        alSpecialOutputs.add(idoc);
        setVariable(map, ScriptContextEnum.SPECIAL_OUTS_ENUM.db, alSpecialOutputs);                    
        return null;
    }    
}
