// Stand-in for the FTP client library (not available here), on commons-net: results are FTP reply
// codes, -1 when the server cannot be reached; the local side is a current directory on this machine.
package com.ibm.network.ftp.protocol;

import com.ibm.network.ftp.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class FTPProtocol
{
    private final FTPClient client = new FTPClient();
    private File localDir = new File(System.getProperty("user.dir")).getAbsoluteFile();
    private Vector localFiles = new Vector();
    private Vector remoteFiles = new Vector();

    public int connect(String host, String port)
    {
        try
        {
            client.connect(host, Integer.parseInt(port.trim()));
            return client.getReplyCode();
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    public int login(String user, String password)
    {
        try
        {
            client.login(user, password);
            client.enterLocalPassiveMode();
            return client.getReplyCode();
        }
        catch (IOException e)
        {
            return -1;
        }
    }

    public void setType(String type)
    {
        try
        {
            client.setFileType("ASCII".equalsIgnoreCase(type) ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
        }
        catch (IOException e)
        {
            // reported by the next transfer
        }
    }

    public int changeDir(String dir, boolean remote)
    {
        if (!remote)
        {
            File f = new File(dir);
            if (!f.isAbsolute())
            {
                f = new File(localDir, dir);
            }
            if (!f.isDirectory())
            {
                return 550;
            }
            try
            {
                localDir = f.getCanonicalFile();
            }
            catch (IOException e)
            {
                localDir = f.getAbsoluteFile();
            }
            return 250;
        }
        try
        {
            client.changeWorkingDirectory(dir);
            return client.getReplyCode();
        }
        catch (IOException e)
        {
            return -1;
        }
    }

    public String getLocalDir()
    {
        return localDir.getPath();
    }

    public String getRemoteDir()
    {
        try
        {
            String dir = client.printWorkingDirectory();
            return dir == null ? "" : dir;
        }
        catch (IOException e)
        {
            return "";
        }
    }

    public void fileList(boolean remote)
    {
        Vector list = new Vector();
        if (remote)
        {
            try
            {
                FTPFile[] files = client.listFiles();
                for (int i = 0; i < files.length; i++)
                {
                    if (files[i] != null)
                    {
                        list.add(new FileInfo(files[i].getName(), files[i].getSize()));
                    }
                }
            }
            catch (IOException e)
            {
                // an unreadable listing is empty
            }
            remoteFiles = list;
        }
        else
        {
            File[] files = localDir.listFiles();
            for (int i = 0; files != null && i < files.length; i++)
            {
                list.add(new FileInfo(files[i].getName(), files[i].length()));
            }
            localFiles = list;
        }
    }

    public Vector getLocalFileList()
    {
        return localFiles;
    }

    public Vector getRemoteFileList()
    {
        return remoteFiles;
    }

    public int getFile(String name)
    {
        File local = new File(localDir, name);
        boolean ok = false;
        try
        {
            OutputStream out = new FileOutputStream(local);
            try
            {
                ok = client.retrieveFile(name, out);
            }
            finally
            {
                out.close();
            }
            return client.getReplyCode();
        }
        catch (IOException e)
        {
            return -1;
        }
        finally
        {
            if (!ok)
            {
                local.delete();
            }
        }
    }

    public int putFile(String name)
    {
        try
        {
            InputStream in = new FileInputStream(new File(localDir, name));
            try
            {
                client.storeFile(name, in);
                return client.getReplyCode();
            }
            finally
            {
                in.close();
            }
        }
        catch (java.io.FileNotFoundException e)
        {
            return 550;
        }
        catch (IOException e)
        {
            return -1;
        }
    }

    public int deleteFile(String name, boolean remote)
    {
        if (!remote)
        {
            return new File(localDir, name).delete() ? 250 : 550;
        }
        try
        {
            client.deleteFile(name);
            return client.getReplyCode();
        }
        catch (IOException e)
        {
            return -1;
        }
    }

    public void disconnect()
    {
        try
        {
            if (client.isConnected())
            {
                client.logout();
                client.disconnect();
            }
        }
        catch (IOException e)
        {
            // already gone
        }
    }
}
