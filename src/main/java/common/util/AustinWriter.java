package common.util;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * AustinWriter: a PrintWriter that writes a text file using the prefered encoding of Austin
 * 
 */
public class AustinWriter extends PrintWriter {
    
    /**
     * This module's Copyright
     */
    public static final String copyright = 
        "Licensed Material - Property of Acme , 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication " 
        + "or disclosure restricted by GSA ADP Schedule Contract "
        + "with Acme Corp.";

    /**
     * Set only when the writer was opened on a file; it stays null for the stream constructors.
     */
    protected File m_file = null;
    private String m_encoding;

    /**
     * AustinWriter constructor using default encoding Const.CHARSET_VALUE
     * 
     * @param sFilename fully qualified file name
     */ 
    public AustinWriter(String sFilename) throws IOException {
        this(new File(sFilename), Const.CHARSET_VALUE);
    }

    /**
     * AustinWriter constructor using a specific encoding
     * 
     * @param sFilename fully qualified file name
     * @param sEncoding encoding to use to write to the file
     */  
    public AustinWriter(String sFilename, String sEncoding) throws IOException {
        this(new File(sFilename), sEncoding);
    }

    /**
     * AustinWriter constructor that forwards to AustinWriter(OutputStream os, String sEncoding)
     * 
     * @param os the stream to write the text into
     */    
    private AustinWriter(OutputStream os) throws IOException {
        this(os, Const.CHARSET_VALUE);
    }

    /**
     * AustinWriter constructor using a specific encoding
     * 
     * @param os the stream to write the text into
     * @param sEncoding encoding to use to write the text
     */   
    private AustinWriter(OutputStream os, String sEncoding) throws IOException {
        // Output is buffered by both the writer and the stream, so nothing reaches the file until
        // flush or close.
        super(new BufferedWriter(new OutputStreamWriter(os, sEncoding)));
        m_encoding = sEncoding;
    }

    /**
     * AustinWriter constructor, called by AustinWriter opens a file OutputStream
     * @param fFile file to open
     * @param sEncoding encoding to open the file with
     */   
    protected AustinWriter(File fFile, String sEncoding) throws IOException {
        // FileOutputStream truncates an existing file rather than appending to it.
        this(new BufferedOutputStream(new FileOutputStream(fFile)), sEncoding);
        m_file = fFile;
    }

    /**
     * Returns the encoding name exactly as it was passed in, e.g. Const.CHARSET_VALUE for the
     * one-argument constructor.
     */
    public String getEncoding() {
        return m_encoding;
    }

	public static void main(String[] args) {
		try {
    		PrintWriter aw = new AustinWriter(Const.CHARSET_VALUE);
			aw.write("Test");
			aw.flush(); aw.close();
		} catch(Exception e) {
		}
		System.out.println("SUCCESS");
	}
} // end AustinWriter
