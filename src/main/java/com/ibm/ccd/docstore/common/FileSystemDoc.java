/*
 * Implements a document-store document whose content lives in one file on disk at m_sRealPath,
 * while identity, revision and attributes are handled by the Doc base class. Reads go through a
 * charset-decoding Reader or through a raw byte copy into a caller's stream. Writes replace the
 * file's bytes, creating the file and its parent directories when needed. Reads are audited on
 * request; each successful content write is audited and then stamps the last-modified time and
 * user. Each instance raises a memory-monitor counter on construction and lowers it in finalize.
 */
package com.ibm.ccd.docstore.common;

import com.ibm.ccd.perf.common.MemoryMonitor;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.DocAuditTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Const;
import common.util.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

class FileSystemDoc extends Doc {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/docstore/common/FileSystemDoc.java#1 $";
    private static final String cvsTagName = "$Name:  $";

     /**
      * Filesystem path of the backing file; the read, write, size and delete methods each build a
      * File from it.
      */
     String m_sRealPath = null;

    protected FileSystemDoc( AustinContext context, int connectorId, String id, String sRealPath, int nRevision, boolean isBeingCreated ){
        super(context, connectorId, id, nRevision, isBeingCreated);
        m_sRealPath = sRealPath;
        // Paired with the decrement in finalize, so the counter reflects instances that have not
        // yet been collected.
        MemoryMonitor.getAustinCounter().increment(FileSystemDoc.class.getName());
    }

    public void finalize(){
        MemoryMonitor.getAustinCounter().decrement(FileSystemDoc.class.getName());
    }


    protected void delete() throws AustinException {
        // The base-class removal runs first; the file is removed afterwards only if it exists, so
        // a document without a file skips the file step.
        super.delete();
        File f = new File(m_sRealPath);
        if ( f.exists() ){
            f.delete();
        }
    }

    public long getContentSize() throws AustinException
    {
        File f = new File(m_sRealPath);
        // A missing file reports 0, the same as an empty one.
        if(f.exists())
        {
            return f.length();
        }
        else
        {
            return 0;
        }
    }
    /*
        Gives direct access to the file backing this document.
        Handle with care.
     */
    public File getTmpFile() throws AustinException    {
        return new File(m_sRealPath);
    }

    /**
     * FileSystemDoc implemented specific
     *
     * @param bAudit boolean
     * @throws AustinException
     * @return Reader
     */
    public java.io.Reader getContentReader(boolean bAudit ) throws AustinException {
        // The charset comes from the document's CHARSET attribute, checked through
        // StringUtils.checkString against Const.CHARSET_VALUE; FetchDocStore sets this attribute
        // from the feed.
        String sDefaultCharSet = StringUtils.checkString( getAttribute(DocAttrsEnum.CHARSET_ENUM.db), Const.CHARSET_VALUE );
        return getContentReader( bAudit, sDefaultCharSet);
    }
    /**
     * FileSystemDoc implemented specific
     *
     * @param bAudit boolean
     * @param sDefaultCharSet String
     * @throws AustinException
     * @return Reader
     */
    public java.io.Reader getContentReader(boolean bAudit, String sDefaultCharSet ) throws AustinException {
        // The returned Reader holds the open file stream, so the caller must close it.
        try {
            if(bAudit == true)
            {
                // The read is audited before the file is opened, so it is logged even when opening
                // then fails.
                m_ctx.getDocStoreMgr().auditEvent( this, DocAuditTypeEnum.READ_ENUM);
            }
            java.io.FileInputStream fin = new java.io.FileInputStream(m_sRealPath);
            return new java.io.InputStreamReader(fin, sDefaultCharSet);
        }
        catch (java.io.FileNotFoundException ex)
        {
            // FileNotFoundException has to be caught before its superclass IOException; an unknown
            // charset name raises UnsupportedEncodingException and lands in the generic error
            // below.
            throw new AustinException(m_ctx.getMessage(ResourceList.DOCSTORE_ERROR_PATH_NOT_FOUND, new Object[]{m_sRealPath}),ex);
        }
        catch (java.io.IOException ex)
        {
            throw new AustinException(m_ctx.getMessage(ResourceList.DOCSTORE_ERROR_GENERIC_ERROR, null),ex);
        }
    }

    /**
     * FileSystemDoc implemented specific
     *
     * @param out OutputStream
     * @param bAudit boolean
     * @throws AustinException
     */
    public void getContent(OutputStream out, boolean bAudit) throws AustinException
    {
        try
        {
            // Copies in 1024-byte chunks; the caller's stream is written to but left open.
            byte[] feedData = new byte[1024];
            int read = -1;
            InputStream in = new FileInputStream(m_sRealPath);
            while ( (read = in.read(feedData)) != -1 ) {
                out.write(feedData, 0, read);
            }
            in.close();
            // Unlike the Reader variant, the audit happens only after all bytes have been copied.
            if(bAudit == true )
            {
                m_ctx.getDocStoreMgr().auditEvent( this, DocAuditTypeEnum.READ_ENUM);
            }
        }
        catch( Exception e )
        {
            // Every failure, including a missing file, is wrapped without a path-specific message.
            throw new AustinException( e );
        }
    }

    /**
     * FileSystemDoc implemented specific
     *
     * @param in InputStream
     * @throws AustinException
     */
    public void setContent(InputStream in) throws AustinException
    {
        try
        {
            byte[] feedData = new byte[1024];
            int read = -1;
            File f = new File(m_sRealPath);
            // A missing file is created, together with any missing parent directories, before
            // writing.
            if (!f.exists()){
                File p = f.getParentFile();
                p.mkdirs();
                try{
                    f.createNewFile();
                } catch (Exception e) {
                    throw new AustinException(e);
                }
            }
            // FileOutputStream truncates an existing file, so the new content fully replaces the
            // old.
            OutputStream out = new FileOutputStream(m_sRealPath);
            // The input stream is read to its end but not closed here; the caller owns it.
            while ( (read = in.read(feedData)) != -1 )
            {
                out.write(feedData, 0, read);
            }
            out.close();
            // Audit and the last-modified stamp run only after the file has been written and
            // closed.
            m_ctx.getDocStoreMgr().auditEvent(this, DocAuditTypeEnum.WRITE_ENUM);
            writeLastModifiedTimeStampAndUser();
        }
        catch( Exception e )
        {
            e.printStackTrace();
            throw new AustinException(e);
        }
    }

    public void setContent(String sContent) throws AustinException {
        // Encodes with the same charset rule the Reader uses, so text written here reads back the
        // same way; e.g. with UTF-8 the character é becomes two bytes.
        String charset = StringUtils.checkString( getAttribute(DocAttrsEnum.CHARSET_ENUM.db), Const.CHARSET_VALUE );
        InputStream in;
        byte data[] = null;
        try
        {
            data = sContent.getBytes(charset);
        }
        catch (UnsupportedEncodingException e1)
        {
            throw new AustinException(e1);
        }
        in = new ByteArrayInputStream(data);
        setContent(in);
        // Closing a byte-array stream releases nothing, so any error here is ignored.
        try{in.close(); } catch(Exception e1){}
    }

}
