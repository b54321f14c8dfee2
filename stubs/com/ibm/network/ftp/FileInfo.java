// Stand-in for the FTP client library (not available here): one entry of a directory listing.
package com.ibm.network.ftp;

public class FileInfo
{
    private final String name;
    private final long size;

    public FileInfo(String name, long size)
    {
        this.name = name;
        this.size = size;
    }

    public String getName()
    {
        return name;
    }

    public String getSize()
    {
        return String.valueOf(size);
    }
}
