package common.austinBeans;

import com.ibm.ccd.connectivity.common.Distribution;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;

/**
 * This bean class is used to identify which specification is used for a particular Distribution.
 * It is used on the screen used to specify which Distribution a particular Spec is used for in
 * a Distribution Set.
 * <p/>
 * It is a simple data container. It is used as an Austin Bean but does not extend INamed. </p>
 */
public class DistributionSpecBean {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
            "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users " +
            "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
            "Schedule Contract with Example Corp.";

    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/DistributionSpecBean.java#1 $";
    private final static String cvsTagName = "$Name:  $";

    /**
     * Set only by init and never cleared.
     */
    private boolean isValid = false;
    private Distribution thisDist;

    /**
     * Default Constructor -- just creates this object, it does not initialize the object
     * so it is safe and fast to use repeatedly.
     */
    public DistributionSpecBean() {
    }

    /**
     * Initializes this object. It sets up a Distribution with IDs and types so, if that Distribution
     * is identified, it can be sent into the proper Distribution Set. </p> <p>This MUST be called
     * before any other Method (except Constructor, so it can, safely, generally, be called multiple
     * times) is called in order for the object to be valid.
     *
     * @param srcDS         ID of the Distribution Set that contains this Distribution
     * @param targetSpec    ID of the Specification that will be used in this Distribution
     * @param specGenerator ID of the Specification Generator that makes this Spec
     */
    public void init(final int srcDS, final String targetSpec, final String specGenerator) {
        // A new Distribution is built on every call, so calling init again discards the earlier
        // one rather than editing it.
        thisDist = new Distribution();
        // The Distribution Set ID is stored through the company ID field.
        thisDist.setCompanyId(srcDS);
        thisDist.setName(targetSpec);
        thisDist.setType(specGenerator);
        isValid = true;
    }

    /**
     * Gets data on Distributions from the underlying Austin Data model using the API. </p>
     * <p>It returns this data in a specific form convenient for building a dropdown in a web page.
     *
     * @param ctx        Context to get at data necessary to make this work (the API
     *                   requires it).
     * @param companyId  ID of the Distribution Set that contains the Distributions that we want
     *                   to pull a list of.
     * @return A 2D array of Strings, arranged like this: id1, id2, ... , idN] <- 1st element
     *         desc1, desc2, ... , descN]  <- 2nd element
     * @throws AustinException if anything goes irrecoverably wrong pulling the Data out of the
     *                         model.
     */
    private String[][] getList(final AustinContext ctx, int companyId) throws AustinException {
        // The two arrays below have the same length and index order as this result, so ids[i] and
        // descs[i] describe the same Distribution. An empty result gives two empty arrays.
        Distribution[] distsSubSet = Distribution.getByCompany(ctx, companyId);
        String[] descs = new String[distsSubSet.length];
        String[] ids = new String[distsSubSet.length];

        for (int i = 0; i < distsSubSet.length; i++) {
            // new String copies the name, so getName must not return null here.
            descs[i] = new String(distsSubSet[i].getName());
            ids[i] = Integer.toString(distsSubSet[i].getDistributionId());
        }
        // Row 0 holds the IDs and row 1 the names; getDistDropDown relies on this order.
        return new String[][]{ids, descs};
    }

    /**
     * Builds a select dropdown for all the Distributions in the system.
     *
     * @param ctx         Context to get at data necessary to make this work (the API
     *                    requires it).
     * @param companyId   ID of the Distribution Set that contains the Distributions that we want
     *                    to pull a list of.
     * @param name        The name used for this dropdown on HTML we create
     * @param selectedId  ID of the Distribution selected in the dropdown.
     * @return A html.TAG_SELECT, as an HTML String, of all the Distributions
     * @throws AustinException if anything goes irrecoverably wrong working dealing with the
     *                         Data in the model.
     */
    public String getDistDropDown(final AustinContext ctx, int companyId, final String name, final String selectedId)
            throws AustinException {
        // Reads from the model on every call; this does not depend on init or isValid.
        String[][] items = getList(ctx, companyId);

        return UtilBean.dropDown(ctx, name, items[0], items[1], selectedId, null);

    }
}
