package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
 * The Bean describing the Sets of Conditions Contexts taken from the user.
 * <p/>
 * This class is a INamed.
 * </p>
 */
public class EventConditionsBean implements INamed {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
            "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/EventConditionsBean.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    /**
     * Public and unset by default, so getName returns null until getById or a direct assignment
     * sets it.
     */
    public String cond;

    /**
     * Returns the name of the type of bean this is (i.e. "DataLocation", "EventGroup",
     * etc.).
     * <p>Required by INamed interface
     *
     * @return String the noun describing the type of bean this is
     */
    public String getType() {
        return "event conditions";
    }

    /**
     * Returns the condition this bean has been set with, or null if none has been set.
     * <p>Required by INamed interface
     *
     * @return String the condition of this bean
     */
    public String getName() {
        return cond;
    }

    /**
     * Despite its name, this only stores the given ID as the condition; nothing is looked up.
     */
    public void getById(String condID) {
        this.cond = condID;
    }

}
