/*
 * Sets up an attribute search form over a category tree, building on the shared entry search view.
 * The full constructor stores the context, form, request and lookup flag, then calls init. Only if
 * that leaves no search rows does it seed rows from a default search parameters bean: from the
 * bean's own parameters, or from every spec attribute of the tree if the bean has none. The tree's
 * attributes are built once and cached in my_container_attribs.
 */
package com.ibm.ccd.content.view;

import com.ibm.ccd.content.interfaces.ICategoryTree;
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
import java.util.List;

import javax.servlet.ServletRequest;

public class CategorySearchView extends AbstractEntrySearchView implements IEntrySearchView {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Attribute search over the attributes of a category tree.
     *
     * @param ctx the context
     * @param containerObj the category tree to be searched
     */
    public CategorySearchView(AustinContext ctx, ICategoryTree containerObj, String formName, Form _form) throws AustinException {
        // Because the request and default bean are null, no rows are seeded from defaults; the
        // lookup flag is passed as true.
        this(ctx, containerObj, formName, _form, null, null, true);
    }

    public CategorySearchView(AustinContext ctx, ICategoryTree containerObj, String formName, Form _form, ServletRequest request, SearchParametersBean defaultSPB, boolean _lkpAdded) throws AustinException {
        // The same iteration name goes to beginIteration and endIteration so the performance log
        // can pair the two calls.
        final String iterName = "EntrySearchView::EntrySearchView";
        ctx.getPerfLog().beginIteration(iterName);
        m_container = containerObj;
        m_ctx = ctx;
        this.formName = formName;
        this._form = _form;
        _request = request;
        this._lkpAdded = _lkpAdded;
        _checkboxValidator = new RequiredCheckboxValidator(m_ctx.getMessage(ResourceList.CONTENT_INFO_NO_CHECKBOXES_SELECTED).toString());
        
        _searchRows = new ArrayList();

        init();
        // Defaults are used only when a bean is supplied and init produced no rows, so rows that
        // init already built are never replaced.
        if(null != defaultSPB && _searchRows.size() == 0) {

          if(defaultSPB.getNumberOfSearchParameters() > 0) {

            CategorySpecAttrib[] searchableAttribs = buildCategorySpecAttribsFromSearchParametersBean(defaultSPB);
            
            buildSearchInputRowsFromCategorySpecAttribs(searchableAttribs);
          } else {
            // we have no parameters in the search parameters bean, so create blank rows for all categorySpecAttribs
            List allEntrySpecAttribs = CategorySpecAttrib.getSpecAttribs(m_ctx, ((ICategoryTree)m_container).getSpec(), (ICategoryTree)m_container, _lkpAdded, false, null);

            // EMPTY_ARRAY only sets the element type of the array that toArray returns.
            buildSearchInputRowsFromCategorySpecAttribs((CategorySpecAttrib[])allEntrySpecAttribs.toArray(CategorySpecAttrib.EMPTY_ARRAY));

          }//endif
        }//endif
        ctx.getPerfLog().endIteration(iterName);
    }

    public ArrayList getMyContainerAttribs() throws AustinException {
        return getMyCtrAttribs();
    }

    public ArrayList getMyAttribsExclContainer() throws AustinException {
        return getMyAttribsExclCategoryTree();
    }

    public ArrayList getMyCtrAttribs() throws AustinException {
      // Later calls return the cached list itself, not a copy; with no container, whatever is
      // cached is returned, which may be null.
      if (m_container == null || my_container_attribs != null)
        return my_container_attribs;

      my_container_attribs = CategorySpecAttrib.getSpecAttribs(m_ctx, ((ICategoryTree)m_container).getSpec(), (ICategoryTree)m_container, _lkpAdded, false, null);
      // The tree's own system attributes go after the spec attributes, in the same cached list
      // that callers share.
      my_container_attribs.addAll(CategorySpecAttrib.getCtrSpecificSystemAttrs(m_ctx, (ICategoryTree)m_container));
      return my_container_attribs;
    }

    protected ArrayList getMyAttribsExclCategoryTree() throws AustinException {
        // A new empty list on each call, so no category attribute counts as lying outside the
        // tree.
        return new ArrayList();
    }
    
    public CategorySpecAttrib[] getAllMyAttribs() throws AustinException {
        return getMyAttribs();
    }

}
