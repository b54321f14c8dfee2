package common.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * AustinReader: a BufferedReader that reads a text file using the prefered encoding of Austin
 * 
 */
public class AustinReader extends BufferedReader {
    
    /**
     * This module's Copyright
     */
    public static final String copyright = 
        "Licensed Material - Property of Acme , 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication " 
        + "or disclosure restricted by GSA ADP Schedule Contract "
        + "with Acme Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/AustinReader.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * AustinReader constructor using the default encoding (taken from Const.CHARSET_VALUE)
     * 
     * @param sFilename fully qualified file name
     */   
    public AustinReader(String sFilename) throws IOException {
        // Const.CHARSET_VALUE is the default encoding for files opened by name.
        this(sFilename, Const.CHARSET_VALUE);
    }

    /**
     * AustinReader constructor
     * 
     * @param sFilename fully qualified file name
     * @param sEncoding encoding to open the file with
     */   
    public AustinReader(String sFilename, String sEncoding) throws IOException {
        this(new File(sFilename), sEncoding);
    }

    /**
     * AustinReader constructor, called by AustinReader opens a file InputStream
     * @param fFile file to open
     * @param sEncoding encoding to open the file with
     */   
    protected AustinReader(File fFile, String sEncoding) throws IOException {
        // The FileInputStream is owned by this reader and is closed when the reader is closed.
        this(new FileInputStream(fFile), sEncoding);
    }

    /**
     * AustinReader constructor using an InputStream & the default encoding
     * @param is stream to read from
     */   
    public AustinReader(InputStream is) throws IOException {
        this(is, Const.CHARSET_VALUE);
    }

    /**
     * AustinReader constructor using an InputStream and specific encoding
     * @param is stream to read from
     * @param sEncoding encoding to open the file with
     */   
    public AustinReader(InputStream is, String sEncoding) throws IOException {
        // uses the InputStream constructor of InputStreamReader so that the encoding
        // can be specified
        super(new InputStreamReader(is, sEncoding));
    }

} // end AustinReader
