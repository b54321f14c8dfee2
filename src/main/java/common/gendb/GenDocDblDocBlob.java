/*
 * Holds one row of the document blob table: company id, document id, the JDBC Blob as read, and an
 * optional byte buffer of replacement content. getBlob streams the stored Blob out, gunzipping it
 * when asked. setBlob reads new content into the buffer, gzipping it when asked, and getBlobvalue
 * hands those bytes out; the Blob itself is never written here.
 */
package common.gendb;

import common.error.AustinException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Row object for tdoc_dbl_doc_blob. The BLOB is read through the JDBC Blob; new content is kept as
 * bytes for GenDocDblDocBlobTable.blobUpdate.
 */
public class GenDocDblDocBlob implements Cloneable {

    public static final GenDocDblDocBlob[] EMPTY_ARRAY = new GenDocDblDocBlob[0];

    protected int m_cmpId;

    protected int m_docId;

    protected Blob m_blob;

    /**
     * Null until setBlob runs; each setBlob call replaces it with a fresh buffer.
     */
    protected ByteArrayOutputStream m_bytes;

    public GenDocDblDocBlob() {

        // -1 marks an unset id, the same value the table class substitutes for NULL ids.
        m_cmpId               = -1;
        m_docId               = -1;
        m_blob                = null;
    }

    public GenDocDblDocBlob(int cmpId,
                            int docId,
                            Blob blob) {

        m_cmpId               = cmpId;
        m_docId               = docId;
        m_blob                = blob;
    }

    public int getCmpId() {

        return m_cmpId;
    }

    public void setCmpId(int cmpId) {

        m_cmpId = cmpId;
    }

    public int getDocId() {

        return m_docId;
    }

    public void setDocId(int docId) {

        m_docId = docId;
    }

    public byte[] getBlobvalue() {

        // Returns a new copy of the buffered bytes, or null if setBlob has not run.
        return null == m_bytes ? null : m_bytes.toByteArray();
    }

    public void getBlob(OutputStream out, boolean gzip) throws AustinException {

        if (this.m_blob == null) {
            throw new AustinException("Tried to get/set a stream from an empty blob.");
        }

        try {
            // Copies in 1024-byte chunks until read returns -1. The output stream is written but
            // not closed, so the caller still owns it.
            byte[] buffer = new byte[1024];
            int bytes_read = -1;
            InputStream in = null;

            if (gzip) {
                in = new GZIPInputStream(m_blob.getBinaryStream());
            } else {
                in = m_blob.getBinaryStream();
            }
            while ((bytes_read = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytes_read);
            }
            in.close();
        } catch (Exception ex) {
            throw new AustinException("Failed trying to retrieve a blob", ex);
        }
    }

    /**
     * Requires a non-null blob. With gzip
     * set, the data is compressed on the way in.
     */
    public void setBlob(InputStream in, boolean gzip) throws AustinException {

        if (this.m_blob == null) {
            throw new AustinException("Tried to get/set a stream from an empty blob.");
        }

        try {
            byte[] buffer = new byte[1024];
            int bytes_read = -1;
            OutputStream out = null;

            if (gzip) {
                // m_bytes is assigned inside the constructor call, so it collects the compressed
                // bytes rather than the raw input.
                out = new GZIPOutputStream(m_bytes = new ByteArrayOutputStream());
            } else {
                out = m_bytes = new ByteArrayOutputStream();
            }
            while ((bytes_read = in.read(buffer)) != -1) {
                out.write(buffer, 0, bytes_read);
            }
            // Closing matters for gzip: it writes the remaining compressed data and the trailer
            // into m_bytes. The input stream is left open.
            out.close();
        } catch (Exception ex) {
            throw new AustinException("Failed trying to update a blob", ex);
        }
    }

    public String toString() {

        // Prints the buffered replacement bytes decoded with the platform charset, not the stored
        // Blob, and "null" when nothing was set.
        return "<== object 'GenDocDblDocBlob'\n    m_cmpId = '"
            + this.m_cmpId
            + "'\n"
            + "    m_docId = '"
            + this.m_docId
            + "'\n"
            + "    m_blob = '"
            + (null == m_bytes ? "null" : new String(getBlobvalue()))
            + "'\n"
            + "==>\n";
    }

    public Object clone() throws CloneNotSupportedException {

        // A shallow copy: the clone shares the same Blob and byte buffer objects.
        return super.clone();
    }
}
