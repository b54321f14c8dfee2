package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
 * Contains information about a script type.
 * 
 * @see common.enum_.gen.ScriptTypeEnum
 */
public class ScriptTypeBean implements INamed {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/" +
        "ScriptTypeBean.java#1 $";

    private static final String cvsTagName = "$Name:  $";

    /**
     * Public field, so callers may set the type without going through setType.
     */
    public String _type;

    /**
     * Get type.
     * 
     * @return holds the bean type
     */

    public String getType() {
        return _type;
    }

    /**
     * Set type.
     * 
     * @param type INPUT: holds the script type bean type
     */
    public void setType(String type) {
        _type = type;
    }

    /**
     * Get name. Always empty.
     * 
     * @see com.ibm.ccd.element.interfaces.INamed#getName
     */
    public String getName() {
        return ("");
    }

    /**
     * Set name. Does nothing.
     * 
     * @see com.ibm.ccd.element.interfaces.INamed#setName
     */
    public void setName(String name) {
    }

}
