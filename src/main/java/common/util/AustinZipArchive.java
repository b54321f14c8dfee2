/*
 * Builds a zip archive at a given path. The constructor opens the output stream at once. Each
 * addFileToZipArchive call copies one source file into a new entry, and closeArchive finishes the
 * file. The shared stream out must therefore be used in the order construct, add any number of
 * files, then close. IO failures are wrapped in AustinException, with the generic IO message taken
 * from the caller's context.
 */
package common.util;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class AustinZipArchive
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/AustinZipArchive.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * Used only by the getters. Its path is the one the stream writes to.
     */
    protected File m_archiveFile = null;
    protected ZipOutputStream out  = null;
    
    public AustinZipArchive(AustinContext context, String finalArchiveFilePath)
    throws
        AustinException
    {
        m_archiveFile = new File(finalArchiveFilePath);
        try
        {
            // FileOutputStream creates or truncates the file here. An existing file at this path
            // is emptied even if no entry is ever added.
            out = new ZipOutputStream(new FileOutputStream(finalArchiveFilePath));
        }
        catch(IOException e)
        {
            throw new AustinException(context.getMessage(ResourceList.SYSTEM_ERROR_GENERIC_IO_ERROR, null),e);
        }       
    }

    public File getArchiveFile()
    {
        return m_archiveFile;
    }
    public String getArchiveFilePath()
    {
        return m_archiveFile.getAbsolutePath();
    }
    public String getArchiveFileName()
    {
        return m_archiveFile.getName();
    }
    
    /**
    * Returns true if sucessful otherwise if file does not exsist returns false.
    */
    public boolean addFileToZipArchive(AustinContext context, String sourceFilePath,  boolean makeEntryUpper)
    throws
        AustinException
    {
        File srcFile = new File(sourceFilePath);
        String fileDir   = srcFile.getParent();
        String fileName = srcFile.getName();
        String entryName = sourceFilePath;
        if (makeEntryUpper) {
            fileName = fileName.toUpperCase();
            // Example: "/tmp/a/report.txt" with makeEntryUpper set gives the entry
            // "/tmp/a/REPORT.TXT". Only the last path element changes case.
            entryName = (fileDir == null) ? fileName : new File(fileDir, fileName).getPath();
        }
        // A missing source file adds nothing to the archive and is reported by the false result,
        // not by an exception.
        if (!srcFile.exists()) {
            return false;
        }
        //Create a buffer for reading the files
        byte[] buf = new byte[1024];
        FileInputStream in = null;
        try {
            in = new FileInputStream(sourceFilePath);
            if (out == null) {
                throw new AustinException("out is null");
            }
            // The entry name is the source path as given, with the file name upper-cased when
            // makeEntryUpper is set, so its directory part is kept inside the archive.
            out.putNextEntry(new ZipEntry(entryName));
            int len;
            // Copies in chunks of at most 1024 bytes until read returns -1. For example, a
            // 2500-byte file is copied as 1024, 1024 and 452 bytes.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.closeEntry();
            in.close();
            return true;
        }
        catch(IOException e)
        {
            // This includes the ZipException that putNextEntry throws when the same entry name is
            // added twice.
            throw new AustinException(context.getMessage(ResourceList.SYSTEM_ERROR_GENERIC_IO_ERROR, null),e);
        }       

    }
    public void closeArchive(AustinContext context)
    throws
        AustinException
    {
        try {
            // Closing writes the zip central directory. Without this call the file is not a
            // readable archive.
            out.close();
        }
        catch(Exception e)
        {
            throw new AustinException(context.getMessage(ResourceList.SYSTEM_ERROR_GENERIC_IO_ERROR, null),e);
        }       
    }
    /**
     * Demonstrates the call order: open, add one file, close.
     */
    public static void main(String[] args)
    {
        AustinContext context = new AustinContext();
        AustinZipArchive aza = new AustinZipArchive(context, "/tmp/someuser/myZip.zip");
        aza.addFileToZipArchive(context, "/tmp/fstab", false);
        aza.closeArchive(context);
    }
}
