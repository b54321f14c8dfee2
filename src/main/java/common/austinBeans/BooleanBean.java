/*
 * Exposes a boolean value through INamed, with a type label that can carry an optional qualifier.
 * getName renders the value as "true" or "false", and setName parses it back, so the two
 * round-trip.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.util.StringUtils;

public class BooleanBean implements INamed
{
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/BooleanBean.java#1 $";
    private static final String cvsTagName = "$Name$";
    /**
     * <code>String</code> type
     */
    String type;
    /**
     * <code>boolean</code> value
     */
    boolean bName;

    /**
     * Optional qualifier; null means none. getType appends it after a space and getWhichString
     * after an underscore, so with type "boolean" and qualifier "x" they return "boolean x" and
     * "_x".
     */
    String whichBean = null;

    /**
     * Unlike the no-argument constructor, this one does not call init, and it leaves the qualifier
     * null.
     */
    public BooleanBean(String type, boolean bName)
    {
            this.type = type;
            this.bName = bName;
    }
    public BooleanBean()
    {
        init();
    }

    public void init()
    {
            this.type = "boolean";
            this.bName = false;
    }

    public String getType()
    {
        if (whichBean != null)
            return (type+" "+whichBean);
        else
            return (type);
    }
    public void setType(String type)
    {
            this.type=type;
    }

    public String getName()
    {
        return ("" + bName);
    }
    public boolean getBooleanName()
    {
            return (bName);
    }

    public void setName(String bName)
    {
            // Boolean.valueOf gives true only for "true" in any letter case; any other text,
            // including null, gives false.
            this.bName = Boolean.valueOf(bName);
    }
    public void setBooleanName(boolean bName)
    {
            this.bName = bName;
    }

    public void setWhichString(String s)
    {
        // A value that checkString turns into the empty string is ignored, so this can set or
        // replace the qualifier but never clear it.
        if (!StringUtils.checkString(s, "").equals(""))
            whichBean = s;
    }

    public String getWhichString()
    {
        if (whichBean != null)
            return ("_"+whichBean);
        else
            return ("");
    }
}
