package common.selectBeans;

import common.context.AustinContext;
import common.error.AustinException;

import javax.servlet.http.HttpServletRequest;

/**
 * Contract for the beans that render a selection: getCurrent returns the script followed by the
 * table HTML, and the set methods configure the bean before rendering.
 */
public interface ISelectBean {
   public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /*
     * getCurrent () is the heart of this package.
     * this method return the JS and HTML needed to select, create and edit
     * the suit item. In top, the JS part is displayed, as the HTML is embeeded
     * in a table, as a tabular format. This is because it is easier to deal with
     * the sequencing system, wich allows every selectBeans to be refresh and change
     * using JS functions. 
     * Selected value is not sent in the request, only returned into the JS
     * mapping variables
     * @param request request
     * returns the JS and the HTML code to render the HTML
     */
    public StringBuffer getCurrent (HttpServletRequest request)
	throws AustinException;
    	
    /**
     *  External data need to be loaded before the select
     */
    public StringBuffer getBefore ();
    
    /**
     *  Must always be called to accept form value. If not handled, select non-null
     */
    public StringBuffer getAfter ();
    
    /** 
     * get select bean string
     */
    public String getSelectBeanString ();
    
    /**
     * Load the actual selected data
     * @param request request
     */
    public void doSelect (HttpServletRequest request)
    	throws AustinException;
    	
    /**
     * set request method
     * @param request HttpServletRequest
     */
    public void setRequest (HttpServletRequest request);
    
    /**
     * set the Austin context
     */
    public void setAustinContext (AustinContext ctx);
    
    /**
     * setURL
     */
    public void setURL (String url);
    
    /**
     * setCurrentBackLinks
     */
    public void setCurrentBackLinks (BackLink b);
    
    /**
     * setNewBackLinks
     */
    public void setNewBackLinks (BackLink b);
    
    /**
     * setNoSelect
     */
    public boolean setNoSelect (boolean b);
    
    /**
     * setNextSequence
     */
    public void setNextSequence (int i);
    
    /**
     * In ISelectBeanAdapter a true value makes setNoSelect(true) return false.
     */
    public boolean hasToBeSequenced ();
	
} // public interface ISelectBean
