/*
 * Describes a reusable search screen over entries. It lists the attributes a user can search on,
 * both split into container and non-container attributes and as one array. It backs the screen
 * with a Form and a tabular data source, and copies the user's choices into a
 * SearchParametersBean.
 */
package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.element.common.CategorySpecAttrib;

import common.austinBeans.SearchParametersBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.web.webobjects.Form;
import common.web.webobjects.ITabularDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Resuable Search View
 */
public interface IEntrySearchView {

    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * These field and option names must be shared by implementations and by the code that reads
     * submitted search forms. Changing any of the values breaks that agreement.
     */
    public final static String SEARCH_ATTRIBUTE_FORM_FIELD_NAME = "search_attributes";
    public final static String INCLUDE =  "include";
    public final static String NEGATE =  "negate";
    public final static String PREDICATE = "op";
    public final static String SEARCH_STRING = "searchString";
    /**
     * Fixed width that implementations can use for each search text input.
     */
    public final static int SEARCH_INPUT_BOX_LENGTH = 20;
    
    public ArrayList getMyContainerAttribs() throws AustinException;

    public ArrayList getMyAttribsExclContainer() throws AustinException;

    /**
     * Returns an array of every attribute, whereas the two split getters above return lists.
     */
    public CategorySpecAttrib[] getAllMyAttribs() throws AustinException;

    public ITabularDataSource getDataSource() throws AustinException;

    public Form getForm() ;

    /**
     ** val = attr_id that was checked
     **/
    public List getCheckedAttributes() throws AustinException;

    /**
     * Has no return value, so any result reaches the caller only through the bean passed in.
     */
    public void populateSearchParameters(
        final SearchParametersBean searchParameters) 
        throws AustinException;

    /**
     * returns a hidden form for the preselected search attributes
     */
    public String getPreselectedAttribsHiddenForm(
      final AustinContext p_context,
      final String formName);
}
