/*
 * Names an attribute collection by its name and numeric id so it can be handled through INamed,
 * whose getType and getName it supplies.
 */
package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

public class AttrGroupBean implements INamed
{
    public final static String  copyright = 
         "Licensed Material - Property of Example Software , 5724-I68. " +
         "(C) Copyright Example Software 2000, 2004 - All Rights Reserved. " +
         "US Government Users Restricted Rights - Use, duplication or " +
         "disclosure restricted by GSA ADP Schedule Contract with Example Software";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/AttrGroupBean.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Default Constructor
     */
    public AttrGroupBean()
    {
    }

    /**
     * Gets the type of this class.
     */
    public String getType()
    {
        // A fixed, unlocalized label shared by every instance.
        return "Attribute Collection";
    }

    /**
     * Gets the name of this class.
     */
    public String getName()
    {
        // Returns the same value as getAttrGroupName; the INamed name is the group name.
        return m_sAttrGroupName;
    }

    public String getAttrGroupName()
    {
        return m_sAttrGroupName;
    }

    public void setAttrGroupName(String attrGroup)
    {
        m_sAttrGroupName = attrGroup;
    }

    public int getAttrGroupId()
    {
        return m_iAttrGroupId;
    }

    public void setAttrGroupId(int id)
    {
        m_iAttrGroupId = id;
    }

    /**
     * Until the setters run, the name is the empty string and the id is -1, so a bean read before
     * setAttrGroupId reports id -1.
     */
    private String m_sAttrGroupName = "";
    private int m_iAttrGroupId      = -1;
}
