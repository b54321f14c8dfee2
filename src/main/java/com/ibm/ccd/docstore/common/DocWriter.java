package com.ibm.ccd.docstore.common;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Const;
import common.util.StringUtils;
import common.util.TmpFileWriter;

import java.io.IOException;

/**
 * write into a doc. Writes to a temporary file then when closed, transfer the 
 * file to document store. You must call close() for the temp file transfer to take place. 
 */
class DocWriter extends TmpFileWriter {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = 
            Logger.getLogger( DocWriter.class.getName() );
        
	private IDoc _doc;
	private AustinContext _ctx;
	private boolean _errorOccured = false;
	private boolean _closed = false;
	
	DocWriter( AustinContext ctx, IDoc doc ) throws AustinException, IOException
	{
		super(StringUtils.checkString(doc.getAttribute(DocAttrsEnum.CHARSET_ENUM.db), Const.CHARSET_VALUE));
		_ctx = ctx;
		_doc = doc;
	}

	public boolean checkError()
	{
		// Also reports a failed transfer to the store, not only stream errors.
		return _errorOccured || super.checkError();
	}
	
	/** 
     * Remember that nothing gets through until you call this method.
     * Close the stream for writing;
     * then, transfer content to the real doc;
     * then, delete the tmp file;
     */
    public void close()
    {
        // The temp file must be flushed and closed before upload reads it from its path.
        super.close();
        
        // reflect the temp file into the doc store
        try {
            // Upload creates the doc with overwrite off and the default group. A failure is only
            // logged and flagged, so callers must check checkError() after close() to find out.
            _ctx.getDocStoreMgr().upload(super.getPath(), _doc.getPath());
        } catch (AustinException ex) {
            logger.error( "error tmp file to doc store", ex );
            _errorOccured = true;
        }
        
        // The temp file is deleted whether the upload worked or not, so a failed upload cannot be
        // retried from it.
        m_file.delete();
        _closed = true;
    }                
}
