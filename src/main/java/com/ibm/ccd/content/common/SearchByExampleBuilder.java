/*
 * Collects attribute search constraints for one catalog or category tree and turns them into a
 * selection. Each added constraint is bound to the builder's container. Both build methods run a
 * new Search over the whole constraint list to get translated rule SQL, then name the result with
 * the localized search-by-example message. buildSelection asks the catalog manager for a dynamic
 * selection, while buildEntrySelection creates a dynamic item or category selection chosen by
 * container type. Constraints only accumulate, so each build uses every constraint added so far.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntrySelection;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.screen.AttributeSearchParameters;
import common.screen.Search;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a DynamicSelection by using search constraints 
 */
public class SearchByExampleBuilder {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = Logger.getLogger(SearchByExampleBuilder.class.getName());

    /** List of AttributeSearchParameters */
    private List _constraints = new ArrayList();

    /** Catalog or Category Tree that will be searched */
    private IContainer _container;

    /** AustinContext */
    private AustinContext _ctx;

    /**
     * Used to count the number of constraints that are added
     * to this dynamic selection
     * @return The number of constraints currently added to
     *         this selection builder
     */
    public int countConstraints() {
        return _constraints.size();
    }

    /** 
     * Constructor
     */
    public SearchByExampleBuilder(AustinContext ctx, IContainer container) {
        _ctx = ctx;
        _container = container;
    }

    /**
     * Add search constraint
     */
    public void addSearchConstraint(AttributeSearchParameters param) {
        // Sets the container on the caller's own parameter object before storing it, so every
        // constraint searches this builder's container whatever it held before.
        param.getCsa().setContainer(_container);
        _constraints.add(param);
    }

    /**
     * Build DynamicSelection object using constraints and SearchByExampleBuilder
     */
    public ISelection buildSelection() throws AustinException {
        ISelection selection = null;

        Search search = new Search();
        // The query is built from all constraints so far, and the translated rule is read only
        // afterwards, so buildSelectQuery must run first.
        search.buildSelectQuery(_ctx, _constraints);
        String ruleSql = search.getTranslatedRule();
        System.err.println(ruleSql);

        // The container is cast to ICatalog, so this method needs a catalog. With a category tree
        // the cast throws ClassCastException; buildEntrySelection handles both kinds.
        selection =
            _ctx
                .getCatalogMgr()
                .buildDynamicSelection(
                    _ctx,
                    (ICatalog) _container,
                    _ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_BY_EXAMPLE).toString(),
                    ruleSql);
        return selection;
    }

    /**
     * Build DynamicEntrySelection object using constraints and SearchByExampleBuilder
     */
    public IEntrySelection buildEntrySelection() throws AustinException {
        IEntrySelection selection = null;

        Search search = new Search();
        search.buildSelectQuery(_ctx, _constraints);
        String ruleSql = search.getTranslatedRule();
        System.err.println(ruleSql);

        // A catalog yields a DynamicItemSelection. Any other container is cast to ICategoryTree
        // for a DynamicCategorySelection; both receive the same name and rule SQL.
        if (_container instanceof ICatalog) {
            selection =
                new DynamicItemSelection(
                    _ctx,
                    (ICatalog) _container,
                    _ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_BY_EXAMPLE).toString(),
                    ruleSql);
        } else {
            selection =
                new DynamicCategorySelection(
                    _ctx,
                    (ICategoryTree) _container,
                    _ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_BY_EXAMPLE).toString(),
                    ruleSql);
        }
        return selection;
    }
}
