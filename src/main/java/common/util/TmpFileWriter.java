/*
 * Writes to a fresh temporary file under the configured "tmp_dir" directory. The file is removed
 * when delete is called, when the writer is garbage collected, or when the JVM exits, whichever
 * comes first.
 */
package common.util;

import java.io.File;
import java.io.IOException;

/**
 * This class creates a temporary file and allows the containing
 * component to easily delete this file if it is no longer needed.
 */

public class TmpFileWriter extends AustinWriter {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    public TmpFileWriter( String encoding ) throws IOException {
        // File.createTempFile gives a unique name that starts with "tmpfw" and ends in the default
        // ".tmp" suffix. It throws IOException if the file cannot be created in that directory.
        super( File.createTempFile( "tmpfw", null, new File( Configuration.getValue("tmp_dir") ) ), encoding );
        m_file.deleteOnExit();
    }

    public void delete() {
        // The writer is flushed and closed before the file is deleted, so no open handle still
        // holds the file.
        flush();
        close();
        m_file.delete();
    }
    
    public String getPath() {
        return m_file.getAbsolutePath();
    }

    public String getName() {
        return m_file.getName();
    }

    protected void finalize() {
        try {
            if( (m_file != null) && m_file.exists() ) {
                m_file.delete();
            }
        } catch ( Exception e ) {
            // ignored
        }
    }    

    public static void main( String[] _args ) {
        try {
            TmpFileWriter tmpFW = new TmpFileWriter( Const.CHARSET_VALUE );
            tmpFW.write( "Test" );
            tmpFW.flush();
            tmpFW.close();
            tmpFW.delete();
        } catch( Exception e ) {
            // ignored
        }
        // SUCCESS is printed even when an exception was caught and ignored.
        System.out.println( "SUCCESS" );
    }
}
