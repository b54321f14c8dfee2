package common.util;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Read properties from a property file
 *
 */
public class PropertyReader
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    Properties props = null;

    /**
     * Create an instance of PropertyReader and store properties from the passed file
     *
     */
    public PropertyReader(String sFilename)
    {
        // Created before loading, so if loading fails the reader keeps an empty Properties object
        // rather than null.
        props = new Properties();
        FileInputStream in = null;
        try
        {
            in = new FileInputStream(sFilename);
            props.load(in);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Create an instance of PropertyReader and store properties
     * from the file form resource bundle
     */
    public PropertyReader(String sFilename,boolean bIsBundle)
    {
        if(bIsBundle)
        {
            // getBundle expects a base name without the extension, so "messages.properties"
            // becomes "messages".
            if(sFilename.endsWith(".properties"))
                sFilename = sFilename.substring(0,sFilename.indexOf(".properties"));
            props = new Properties();
            // Looked up on the class path for the default locale. Throws MissingResourceException
            // if no bundle is found.
            ResourceBundle RB = ResourceBundle.getBundle(sFilename);
            Enumeration nameSet = RB.getKeys();
            String key,value;
            while(nameSet.hasMoreElements())
            {
                key=(String)nameSet.nextElement();
                value=RB.getString(key);
                // getKeys also returns keys from parent bundles, so values inherited through
                // locale fallback are copied in too.
                props.put(key,value);
            }
        }
        else
        {
            // Without the bundle flag, the name is read as a file path.
            props = new PropertyReader(sFilename).getProperties();
        }
    }

    /**
     * Returns properties object
     *
     */
    public Properties getProperties() { return props; }

    /**
     * Returns the value of the property
     *
     */
    public String getProperty(String sPropName) { return props.getProperty(sPropName); }

    /**
     * Walks through all properties; nothing is written out
     */
    public void printProperties()
    {
        String propName,propValue;
        Enumeration propNames=props.propertyNames();
        propName = propValue = "";
        while(propNames.hasMoreElements())
        {
            propName = (String)propNames.nextElement();
            propValue = props.getProperty(propName);
        }
    }

    public static void main(String[] args)
    {
        PropertyReader propreader = new PropertyReader("messages.properties",true);
        propreader.printProperties();
    }
}
