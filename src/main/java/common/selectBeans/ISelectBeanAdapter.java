package common.selectBeans;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.Checks;

import javax.servlet.http.HttpServletRequest;

/** ISelectBeanAdapter--- abstract class from ISelectBean (initializations only)
 */

public abstract class ISelectBeanAdapter implements ISelectBean{
   public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/ISelectBeanAdapter.java#1 $";
   private static final String cvsTagName="$Name:  $";

    // setters and getters
    protected AustinContext ctx = null;
    /**
     * Default only; setAustinContext replaces both ids with the context's values.
     */
    protected int eff_comp_id = Checks.checkUserId (null);
    protected int user_id = Checks.checkUserId (null);
    protected String url = null;
    /**
     * Until they are set, both chains are empty, so getIntoForm writes an empty sBackLink field.
     */
    protected BackLink currentBackLinks = new BackLink ("");
    protected BackLink newBackLinks = new BackLink ("");
    /**
     * With the empty prefix, getSelectBeanString gives "sel_" and the form names start with "_".
     */
    protected String prefix = "";
    protected boolean noSelect = false;
    /**
     * -1 means not sequenced; FormMapping writes no sequence field for -1.
     */
    protected int sequence = -1;
    protected int nextSequence = -1; // next selectBean called from this one
    protected HttpServletRequest request = null;
    protected String m_handle = null;

    // abstract for this package
    public abstract StringBuffer getCurrent (HttpServletRequest request)
	throws AustinException;
    public abstract StringBuffer getBefore ();
    public abstract StringBuffer getAfter ();

    /**
     * Any increment must be done in SubClasses
     */
    public String getSelectBeanString () {
	return "sel_" + prefix;
    } // public String getSelectBeanString

    public void doSelect (HttpServletRequest request)
    	throws AustinException {
    	// The base class only stores the request; overriding methods should still set it.
    	setRequest (request);
    } // void doSelect ()

    /**
     * set request
     */
    public void setRequest (HttpServletRequest request) {
    	this.request = request;
    } // public void setRequest

    /**
     * set the Austin context, company id and user id
     */
    public void setAustinContext (AustinContext ctx) {
    	this.ctx = ctx;
		// ctx must not be null and must have a security context.
		this.eff_comp_id = ctx.getCompanyId();
		this.user_id = ctx.getSecurityContext().getUserId();

    } // public void setAustinContext

    /**
     * setURL
     */
    public void setURL (String url) {
    	this.url = url;
    } // public void setUrl

    /**
     * setCurrentBackLinks
     */
    public void setCurrentBackLinks (BackLink b) {
    	currentBackLinks = b;
    } // public void setCurrentBackLinks

    /**
     * setNewBackLinks
     */
    public void setNewBackLinks (BackLink b) {
    	newBackLinks = b;
    } // public void setNewBackLinks

    /**
     * setNoSelect
     */
    public boolean setNoSelect (boolean b) {
		noSelect = b;
		// The flag is always set. The result is false only when noSelect is turned on for a bean
		// that has to be sequenced.
		return !(b && hasToBeSequenced());
    }

    /**
     * setNextSequence
     */
    // the current sequence is derived from the next one
    public void setNextSequence (int i) {
    	nextSequence = i;
    	// Example: setNextSequence(3) gives sequence 2.
    	sequence = nextSequence - 1;
    } // public void setNextSequence

    /**
     * hasToBeSequenced
     */
    public boolean hasToBeSequenced () {
    	// By default not sequenced, so setNoSelect here always returns true.
    	return false;
    } // public boolean hasToBeSequenced

} // public abstract class ISelectBeanAdapter
