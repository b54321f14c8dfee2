/*
 * Mutable pair of a caller-chosen type and a name, both exposed through INamed. Unlike
 * NameValuePairBean it has no value, and unlike ObjectBean its type is not fixed.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
 * A string value under a type.
 */
public class StringBean implements INamed
{
    public final static String copyright = "Licensed Material - Property of Example Software , 5724-I68. (C) Copyright Example Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software";

    String type;
    String name;

    public StringBean(String type, String name)
    {
        this.type = type;
        this.name = name;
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
}
