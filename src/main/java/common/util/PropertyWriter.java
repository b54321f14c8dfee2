package common.util;

import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Write properties to a property file
 */
public class PropertyWriter
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    Properties props = null;
    String filename = null;

    /**
     * Create an instance of PropertyWriter and load properties from the passed file
     */
    public PropertyWriter(String sFilename)
    {
        filename = sFilename;
        props = new PropertyReader(sFilename).getProperties();
        // The backup is written on construction from the current contents, before any setProperty
        // call rewrites the file.
        backupProperties(props);// backup the properties file
    }

    /**
     * Create an instance of PropertyWriter with properties paased in
     *
     */
    public PropertyWriter(String sFilename,Properties properties)
    {
        filename = sFilename;
        props = properties;
        // Here the backup holds the properties that were passed in, which may differ from what is
        // on disk.
        backupProperties(props);// backup the properties file
    }

    /**
     * Replace if any name/value pair exist, if not add it
     *
     */
    public void setProperty(String name,String value)
    {
        props.put(name,value);
        // Each call rewrites the whole file, so setting n values causes n full writes.
        saveProperties(props);
    }

    /**
     * Save the properties object to a file
     *
     */
    public void saveProperties(Properties properties)
    {
        try
        {
            FileOutputStream fos = new FileOutputStream(filename);
            // store writes the comment line and a timestamp line first. Key order in the file is
            // not preserved.
            properties.store(fos, "Test comments");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * backup the properties Object to a file
     *
     */
    private void backupProperties(Properties properties)
    {
        // For example, "common.conf" is backed up to "common.conf.bak", which is overwritten each
        // time a writer is constructed.
        String backupFileName = filename+".bak";
        try
        {
            FileOutputStream fos = new FileOutputStream(backupFileName);
            properties.store(fos, "Test comments");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


     public static void main(String[] args)
    {
        PropertyWriter propWriter = new PropertyWriter("common.conf");
        propWriter.setProperty("a","a1");
    }
}
