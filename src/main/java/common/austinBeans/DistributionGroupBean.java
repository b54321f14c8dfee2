package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

/**
 * This is the Bean used by JSPs to access information about the entire set of Distribution Sets.
 */
public class DistributionGroupBean implements INamed {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
            "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/DistributionGroupBean.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    /**
     * Both strings stay null until updateData is called, so the getters can return null on a fresh
     * bean.
     */
    private String distGrpAll = null;

    private String distAll = null;

    /**
     * Independent of updateData; only setNames changes it.
     */
    private String _names;


    /**
     * Returns the name of the type of bean this is (i.e. "DataLocation", "DistributionGroup",
     * etc.).
     * <p>Required by INamed interface
     *
     * @return String the noun describing the type of bean this is
     */
    public String getType() {
        return "distribution group";
    }

    /**
     * Returns the fixed name of this bean.
     * <p>Required by INamed interface
     *
     * @return String the name of this bean
     */
    public String getName() {
        // The name is fixed for every instance and does not depend on the data held.
        return "Distribution";
    }

    public String getDistGrpsString() {
        return distGrpAll;
    }

    public String getDistsString() {
        return distAll;
    }

    /**
     * Replaces both strings together; passing null clears the matching getter's result.
     */
    public void updateData(String dists, String distgroups) {
        distAll = dists;
        distGrpAll = distgroups;
    }

    public String getNames() {
        return _names;
    }

    public void setNames(String newNames) {
        _names = newNames;
    }
}
