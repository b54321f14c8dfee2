/*
 * Holds the storage directory, stored file name, display name and content type of an uploaded
 * file, and rebuilds its File from the first two.
 */
package common.util;

import java.io.File;

class UploadedFile
{
    private String dir;
    private String fileSystemFileName;
    private String displayFileName;
    private String type;

    UploadedFile(String _dir, String _fileSystemFileName, String _displayFileName, String _type)
    {
        dir = _dir;
        fileSystemFileName = _fileSystemFileName;
        displayFileName = _displayFileName;
        type = _type;
    }

    public String getContentType()
    {
        return type;
    }

    public String getFilesystemName()
    {
        return fileSystemFileName;
    }

    public String getDisplayFileName()
    {
        return displayFileName;
    }

    public File getFile()
    {
        // If either part is missing, the result is null. Otherwise the two are joined with "/", so
        // "/tmp/up" and "a.bin" give "/tmp/up/a.bin".
        if ((dir == null) || (fileSystemFileName == null))
        {
            return null;
        }

        return new File(dir + "/" + fileSystemFileName);
    }
}
