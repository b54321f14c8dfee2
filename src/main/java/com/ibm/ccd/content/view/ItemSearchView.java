/*
 * Builds the search form view for a catalog, and caches the attribute lists that the form's search
 * rows are drawn from. The full constructor stores the context, catalog, form and request, creates
 * a required-checkbox validator, and then calls init(). If init() leaves no search rows and a
 * search parameters bean was given, the rows are built from that bean's parameters, or from every
 * catalog spec attribute when the bean has no parameters. Each attribute getter fills its cached
 * list on first call and returns that same list afterwards. getAllMyAttribs joins the three lists
 * into one array.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.IEntrySearchView;
import com.ibm.ccd.element.view.AbstractEntrySearchView;

import common.austinBeans.SearchParametersBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.Form;
import common.web.webobjects.validators.RequiredCheckboxValidator;

import java.util.ArrayList;

import javax.servlet.ServletRequest;

/**
 * The web view implementation for EntrySearch object.
 */
public class ItemSearchView
        extends AbstractEntrySearchView
        implements IEntrySearchView
{

    /**
     * Delegates with no request and no search parameters bean, and with lkpadded set to true, so
     * the constructor never builds search rows from a bean.
     */
    public ItemSearchView(AustinContext ctx,
            ICatalog container,
            String formName,
            Form form) throws AustinException
    {
        this(ctx, container, formName, form, null, null, true);
    }

    public ItemSearchView(AustinContext ctx,
            ICatalog container,
            String formName,
            Form form,
            ServletRequest request,
            SearchParametersBean searchParamBean,
            boolean lkpadded) throws AustinException
    {
        // The same key opens and closes the performance-log iteration, so the whole constructor is
        // timed as "EntrySearchView::EntrySearchView".
        StringBuffer sbPerfKey = new StringBuffer("EntrySearchView").append("::")
                .append("EntrySearchView");
        ctx.getPerfLog().beginIteration(sbPerfKey.toString());

        m_container = container;
        m_ctx = ctx;
        this.formName = formName;
        _form = form;
        _request = request;
        _lkpAdded = lkpadded;
        // The validator's error text is the localized message taken from the resource list for the
        // current context.
        _checkboxValidator = new RequiredCheckboxValidator(
                ctx.getMessage(ResourceList.ITEM_ERROR_ONE_ATTR_SPECIFIED_IN_SEARCH).toString());

        // The list must exist before init() runs, because the check below reads its size to decide
        // whether rows still need building.
        _searchRows = new ArrayList();

        init();

        // Rows are built here only when a bean was supplied and nothing is in the list yet. A bean
        // with at least one parameter yields rows for just those attributes; a bean with zero
        // parameters yields one row per catalog spec attribute.
        if (null != searchParamBean && _searchRows.size() == 0)
        {
            if (searchParamBean.getNumberOfSearchParameters() > 0)
            {
                buildSearchInputRowsFromCategorySpecAttribs(buildCategorySpecAttribsFromSearchParametersBean(
                        searchParamBean));
            }
            else
            {
                CategorySpecAttrib[] cta = (CategorySpecAttrib[]) CategorySpecAttrib.getCtgSpecAttribs(m_ctx,
                        (ICatalog) m_container).toArray(CategorySpecAttrib.EMPTY_ARRAY);
                buildSearchInputRowsFromCategorySpecAttribs(cta);
            }
        }
        ctx.getPerfLog().endIteration(sbPerfKey.toString());
    }

    public java.util.ArrayList getMyContainerAttribs() throws AustinException
    {
        return getMyCtgAttribs();
    }

    public java.util.ArrayList getMyAttribsExclContainer() throws AustinException
    {
        return getMyAttribsExclCatalog();
    }

    /**
     * Loads the list on the first call with a non-null container and returns the same cached
     * instance on later calls. With a null container it returns the field unchanged.
     */
    public java.util.ArrayList getMyCtgAttribs() throws AustinException
    {
        if (m_container != null && null == my_container_attribs)
        {
            my_container_attribs = CategorySpecAttrib.getCtgSpecAttribs(m_ctx, (ICatalog) m_container,
                    _lkpAdded, false);
        }
        return my_container_attribs;
    }

    protected java.util.ArrayList getMyAttribsExclCatalog() throws AustinException
    {
        if (m_container != null && null == my_attribs_excl_container)
        {
            // The category spec list is extended in place with the category tree attributes, so
            // the cache holds both kinds in that order.
            my_attribs_excl_container = CategorySpecAttrib.getCategorySpecAttribs(m_ctx, (ICatalog) m_container,
                    _lkpAdded, false);
            my_attribs_excl_container.addAll(CategorySpecAttrib.getCategoryTreeSpecAttribs(m_ctx, (ICatalog) m_container,
                    _lkpAdded, false));
        }
        return my_attribs_excl_container;
    }

    protected java.util.ArrayList getLinkedCtgAttribs() throws AustinException
    {
        if (m_container != null && null == linked_attribs)
        {
            // Collects the linked catalog spec attributes, then the linked category attributes,
            // then the linked category tree attributes, all into one cached list.
            linked_attribs = CategorySpecAttrib.getLinkCtgSpecAttribs(m_ctx, (ICatalog) m_container,
                    _lkpAdded, false);
            linked_attribs.addAll(CategorySpecAttrib.getLinkCategorySpecAttribs(m_ctx, (ICatalog) m_container,
                    _lkpAdded, false));
            linked_attribs.addAll(CategorySpecAttrib.getLinkCategoryTreeSpecAttribs(m_ctx, (ICatalog) m_container,
                    _lkpAdded, false));
        }
        return linked_attribs;
    }

    public CategorySpecAttrib[] getLinkedAttribs() throws AustinException
    {
        // Typing the array from EMPTY_ARRAY makes toArray return CategorySpecAttrib[], so the cast
        // holds; an empty list gives a zero-length array.
        return (CategorySpecAttrib[]) getLinkedCtgAttribs().toArray(CategorySpecAttrib.EMPTY_ARRAY);
    }

    /**
     * The lists returned by the getters are the cached instances, so they are appended to a copy of
     * the catalog attribute list; a null container makes the getters return null and this throws.
     */
    public CategorySpecAttrib[] getAllMyAttribs() throws AustinException
    {
        ArrayList al = new ArrayList(getMyCtgAttribs());
        al.addAll(getMyAttribsExclCatalog());
        al.addAll(getLinkedCtgAttribs());
        // Elements come out in this order: catalog attributes, then category and category tree
        // attributes, then linked attributes.
        return (CategorySpecAttrib[]) al.toArray(CategorySpecAttrib.EMPTY_ARRAY);
    }

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
