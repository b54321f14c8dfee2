/*
 * Mutable holder of three strings, a type, a name and a value, which meets INamed through getType
 * and getName. No argument is checked, so nulls are stored and returned as given.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
 * A name and a value under a type.
 */
public class NameValuePairBean implements INamed
{
    public final static String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software";

    /**
     * The fields are package-private, so other classes in common.austinBeans can read and write
     * them directly without the setters.
     */
    String type;
    String name;
    String value;

    public NameValuePairBean(String type, String name, String value)
    {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
