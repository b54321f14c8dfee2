package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategorySet;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.element.common.AbstractWorkEntryList;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.common.WorkEntry;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IWorkEntry;

import common.context.AustinContext;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * CategoryWorkEntryList
 * 
 * The WorkEntryList associated with Category management.
 *  
 */
public class CategoryWorkEntryList extends AbstractWorkEntryList {

    static final public String copyright =
        "Licensed Material - Property of Examplesoft , 5724-I68. "
            + "(C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Examplesoft";

    private static Logger logger = Logger
            .getLogger(CategoryWorkEntryList.class.getName());

    /**
     * @param ctx
     */
    public CategoryWorkEntryList(AustinContext ctx) {
        super(ctx);
    }

    /**
     * @param ctx
     * @param container
     */
    public CategoryWorkEntryList(AustinContext ctx, IContainer container) {
        super(ctx, container);

        // invariance
        ((ICategoryTree) container).enforceGetCategoryByIdInvariance();

    }

    /**
     * @param ctx
     * @param sel
     * @throws AustinException
     */
    public CategoryWorkEntryList(AustinContext ctx, IEntrySelection sel)
        throws AustinException {
        super(ctx, sel);

        // invariance
        ((ICategoryTree) sel.getContainer()).enforceGetCategoryByIdInvariance();
    }

    /**
     * @param ctx
     * @param container
     * @param idSource
     * @throws AustinException
     */
    public CategoryWorkEntryList(
        AustinContext ctx,
        IContainer container,
        IEntryIdSource idSource)
        throws AustinException {
        super(ctx, container, idSource);

        // invariance
        ((ICategoryTree) container).enforceGetCategoryByIdInvariance();

    }

    /**
     * Determine if the specified range of entries can be cloned. A range
     * containing a marked root category is not clonable.
     * 
     * @param startIndex Start index of clone range.
     * @param endIndex End index of clone range.
     * @return <CODE>true</CODE> if clonable, <CODE>false</CODE> otherwise.
     * @throws AustinException if error occurs.
     */
    public boolean areMarkedClonable(int startIndex, int endIndex)
        throws AustinException {

        // endIndex is exclusive. The cheap shallowGet check runs first, so only marked entries are
        // fetched with get.
        for (int i = startIndex; i < endIndex; i++)
            if (shallowGet(i).isMarked())
                if (((ICategory) get(i).getEntry()).isRoot())
                    return false;
        return true;
    }

    /**
     * Determine if the specified range of entries can be deleted. If they can
     * not be, this will return a message describing why not.
     * 
     * @return An error message if non-deletable; null otherwise.
     * @throws AustinException if error occurs.
     */
    public String areMarkedDeletable(int startIndex, int endIndex)
        throws AustinException {
        String result;
        // Returns the first refusal found scanning upward; later marked entries are not checked
        // once one fails.
        for (int i = startIndex; i < endIndex; i++)
            if (shallowGet(i).isMarked())
                if ((result = ((ICategory) get(i).getEntry()).checkCanDelete())
                    != null) {
                    return result;
                }
        return null;
    }

    /**
     * Delete currently marked entries from the db and wel. <strong>Note: This
     * does not save in one transaction.</strong>
     * 
     * @param startIndex Start index of delete range.
     * @param endIndex End index of delete range.
     * @param errors Errors encountered during delete.
     * @param abortOnError If <CODE>true</CODE>, stop at the first failed
     *            delete without saving the category tree.
     * @throws AustinException if error occurs.
     */
    public void deleteMarked(
        int startIndex,
        int endIndex,
        ArrayList errors,
        boolean abortOnError)
        throws AustinException {
        // deleted categories by id, handed to the category tree save
        HashMap txnSet = new HashMap();

        ICategory tmpCat;
        IWorkEntry wkEntry;
        // Walks the range from the end toward the start so that remove(i) does not shift the
        // indices of entries still to be visited. Example: with entries 0..4 marked, removing 4
        // first leaves 0..3 where they were.
        for (int i = endIndex - 1; i >= startIndex; i--) {
            wkEntry = shallowGet(i);
            if (wkEntry.isMarked()) {
                // Entries marked new were never persisted, so there is nothing to delete in the
                // db; they are only removed from the list below.
                if (!wkEntry.isMarkedNew()) {
                    try {
                        tmpCat = (ICategory) wkEntry.getEntry();
                        tmpCat.delete();
                        // Keyed by id, so a category that appears twice in the range is recorded
                        // once.
                        txnSet.put(new Integer(tmpCat.getId()), tmpCat);
                    } catch (AustinException ae) {
                        logger.error(ae);
                        errors.add(new ValidationError(m_ctx,
                                "Failure in delete: " + ae.getMessage()));
                        // When aborting, the tree save below is skipped, so categories already
                        // deleted in this loop are never passed to toDB, and the failed entry and
                        // all before it stay in the list.
                        if (abortOnError) {
                            return;
                        }
                    }
                }
                // Reached for every marked entry whose delete did not throw, and also for one that
                // failed when abortOnError is false, so a failed delete still drops the entry from
                // the list.
                remove(i);
            }
        }

        // Runs even when txnSet is empty, for example when every marked entry was new. Errors from
        // the deletes and from this save collect in the same list.
        getCategoryTree().toDB(
                2, errors,
                txnSet, false, SaveEventTypeEnum.DELETE_ENUM);
    }

    /**
     * Creates <code>count</code> number of new <code>IWorkEntries</code>. If
     * prtParentEntry is not null, it is assigned to be the parent of the new
     * <code>ICategories</code>. The <code>ICategories</code> are not
     * persisted by this method.
     * 
     * @param count The number of new entries to create.
     * @param prtParentEntry The parent of the new <code>ICategories</code>.
     */
    public void addNewEntries(int count, IEntry prtParentEntry)
        throws AustinException {
        ArrayList tmpParentList = new ArrayList();
        if (prtParentEntry != null)
            tmpParentList.add(prtParentEntry);
        // With a null parent the list is empty, so the new categories get no parent.
        addNewEntries(count, tmpParentList);
    }

    /**
     * Creates <code>count</code> number of new <code>IWorkEntries</code>. The
     * ICategories in the prtParentEntries are assigned to be the parents of the
     * new <code>ICategories</code>. The <code>ICategories</code> are not
     * persisted by this method.
     * 
     * @param count The number of new entries to create.
     * @param prtParentEntries The parents of the new <code>ICategories</code>.
     */
    public void addNewEntries(int count, ArrayList prtParentEntries)
        throws AustinException {
        // new entries are appended after the current ones
        int startIndex = this.size();

        // create new (non-persistent) categories
        for (int i = 0; i < count; i++) {

            // create all non-persistent categories
            ICategory newCat = getCategoryTree().newCategory("", "");

            // attach the new category to each parent
            for (int j = 0; j < prtParentEntries.size(); j++) {
                ((ICategory) prtParentEntries.get(j)).addChild(newCat);
            }

            // initialize child category
            new EntryPopulator(m_ctx, false, false, false, false, true)
                    .populateEntry(newCat, null);


            // populate all non-persisted items
            newCat.getMasterNode().populateAllNonPersisted();
            // Runs after populateAllNonPersisted so that the collab info it stores reflects the
            // populated category.
            newCat.setColAreaInfoString(newCat.getCollabInfo());

            // add the new entry to itemEntries
            add(startIndex + i, new WorkEntry(newCat, true, true));
        }
    }

    /**
     * <p>
     * Cut/copies the marked categories to the supplied categories.
     * 
     * <p>
     * When the target container is this container, the marked categories are
     * added as children of all cutCopyCats; a cutCopyCat that is the marked
     * category itself or one of its descendants is skipped and returned. When
     * the target is another container, mappings between the marked categories
     * and the cutCopyCats are added to the category tree map.
     * 
     * @param startIndex Start index of source range.
     * @param endIndex End index of source range.
     * @param cutCopyCtr Target category tree.
     * @param cutCopyCats Ids of categories to which source range should be
     *            cutCopied.
     * @param removeExisting If <code>true</code>, remove existing parents or
     *            mappings of the source categories that are not among the
     *            cutCopyCats. If <code>false</code>, simply add the cutCopyCats.
     * @return HashSet of cutCopyCats that could not be used as parents.
     */
    public HashSet cutCopyCategoriesForMarked(
        int startIndex,
        int endIndex,
        ICategoryTree cutCopyCtr,
        ArrayList cutCopyCats,
        boolean removeExisting)
        throws AustinException {
        HashSet ret = null;

        // Containers are compared by id, not by reference.
        if (cutCopyCtr.getId() != getContainer().getId()) {
            // source and target catctrs are different
            ret =
                cutCopyCategoriesInOtherCtr(
                    startIndex,
                    endIndex,
                    cutCopyCtr,
                    cutCopyCats,
                    removeExisting);
        } else {
            // source and target catctrs are the same
            ret =
                cutCopyCategoriesInSameCtr(
                    startIndex,
                    endIndex,
                    cutCopyCats,
                    removeExisting);
        }

        return ret;
    }

    /**
     * <p>
     * Adds a set of 'cutCopySpecIds' as secondary specs to each marked
     * category in the specified source range.
     * 
     * <p>
     * There is a boolean parameter whereby existing secondary specs on source
     * ICategories can be removed.
     * 
     * <p>
     * Saving these specs to the database is left to the calling client.
     * 
     */
    public void cutCopyStandAloneSpecsForMarked(
        int srcStartIndex,
        int srcEndIndex,
        ArrayList cutCopySpecIds,
        boolean removeExisting) throws AustinException {

        for (int i = srcStartIndex; i < srcEndIndex; i++) {
            if (shallowGet(i).isMarked()) {
                shallowGet(i).markEntryDirty();
                
                // Marked dirty before any change so that the entry is saved even if no spec is
                // added or removed.
                ICategory sourceCat = (ICategory) get(i).getEntry();
                ArrayList secIds =
                    sourceCat.getSecondarySpecsDefiningMyAttrs();

                // ids of the current secondary specs
                HashSet secondarySpecIds = new HashSet();
                // Holds the ids of specs to drop. Each id named in cutCopySpecIds is taken out
                // below, so with removeExisting only the secondary specs not named are removed.
                for (int j = 0; j < secIds.size(); j++) {
                    secondarySpecIds.add(new Integer(((ISpec) secIds.get(j))
                            .getId()));
                }

                // add each cutCopy spec defining this kind of attribute
                ISpec tmpSpec;
                int tmpSpecId;
                // Ids that fail to resolve to a spec are skipped without an error and do not
                // protect an existing spec from removal.
                for (int ii = 0; ii < cutCopySpecIds.size(); ii++) {
                    tmpSpecId =
                        Checks.checkSpecId((String) cutCopySpecIds.get(ii));
                    tmpSpec = m_ctx.getCatalogMgr().getSpecById(tmpSpecId);
                    if (tmpSpec == null)
                        continue;
                    else {
                        // if this spec is not on this category then add it
                        // and repopulate the category
                        if (!sourceCat
                            .getSecondarySpecIdsDefiningMyAttrs()
                            .contains(new Integer(tmpSpecId))) {
                            // cat is now attributed with spec
                            sourceCat.addSecondarySpecDefiningMyAttr(tmpSpec);
                            // Repopulates only when a spec was actually added, so the new
                            // attributes get values.
                            new EntryPopulator(m_ctx, false, false, false,
                                    false, true).populateEntry(sourceCat, null);
                        }
                        // flag this spec as contained in the categories existing
                        // secondary refs
                        secondarySpecIds.remove(new Integer(tmpSpecId));
                    }
                }
                // end iterating through cutCopySpecs
                // now remove any atts for existing secondary specs
                if (removeExisting) {
                    Iterator attIter = secondarySpecIds.iterator();
                    while (attIter.hasNext()) {
                        sourceCat.removeSecondarySpecDefiningMyAttrs(
                            m_ctx.getCatalogMgr().getSpecById(
                                ((Integer) attIter.next()).intValue()));
                    }
                }
                // end remove secondary attributes
            }
            // end only those source cats marked
        }
        // end iterate over all source rng WEs
    }

    /**
     * <p>
     * Adds a set of 'cutCopySpecIds' as item specs to each marked category in
     * the specified source range.
     * 
     * <p>
     * There is a boolean parameter whereby existing item specs on source
     * ICategories can be removed.
     * 
     * <p>
     * Saving these specs to the database is left to the calling client.
     * 
     */
    public void cutCopySubEntrySpecsForMarked(
        int srcStartIndex,
        int srcEndIndex,
        ArrayList cutCopySpecIds,
        boolean removeExisting,
        boolean pushToChildren,
        boolean pushToCousins,
        ArrayList cutCopyCtgIds)
        throws AustinException {

        for (int i = srcStartIndex; i < srcEndIndex; i++) {
            if (shallowGet(i).isMarked()) {
                
                // Marked dirty up front so that the entry is saved even if no spec changes.
                shallowGet(i).markEntryDirty();
                
                ICategory sourceCat = (ICategory) get(i).getEntry();
                ArrayList itemSpecs = sourceCat.getItemSpecs();

                // ids of the current item specs
                HashSet existingSpecs = new HashSet();
                for (int j = 0; j < itemSpecs.size(); j++) {
                    existingSpecs.add(new Integer(
                        ((ISpec) itemSpecs.get(j)).getId()));
                }

                // add new specs, and remove keeper from existing specs list
                ISpec tmpSpec;
                int tmpSpecId;
                for (int ii = 0; ii < cutCopySpecIds.size(); ii++) {
                    tmpSpecId =
                        Checks.checkSpecId((String) cutCopySpecIds.get(ii));
                    tmpSpec = m_ctx.getCatalogMgr().getSpecById(tmpSpecId);
                    if (tmpSpec == null)
                        continue;
                    else {
                        // keep track of entryIds to which the given spec
                        // ref'd item attribute is inheritable
                        ArrayList inheritableCatIds =
                            (ArrayList) cutCopyCtgIds.clone();

                        if (sourceCat.getItemSpecIds().contains(
                            new Integer(tmpSpecId))) {
                            // the old itemSpec on this category is replaced;
                            // if removeExisting is false, fold in the
                            // categories it is currently inherited from
                            if (removeExisting
                                || inheritableCatIds
                                    .contains("-3")) {
                                // revert to retain base inheritablity
                            } else {
                                /*
                                 * If we are not removing existing attributes,
                                 * preserve any inheritance that is in effect --
                                 * i.e., the inheritance sources (new & old)
                                 * are ORd and not stomped.
                                 */
                                ArrayList existingCtgIds = sourceCat
                                        .getCtgIdsForItemSpecId(tmpSpecId);
                                for (int k = 0; k < existingCtgIds.size(); k++) {
                                    if (!inheritableCatIds.contains(existingCtgIds
                                            .get(k))) {
                                        inheritableCatIds.add(existingCtgIds
                                                .get(k));
                                    }
                                }
                            }
                            // The existing spec is removed before it is added again so that the
                            // category holds it once, with the merged source list.
                            sourceCat.removeItemSpec(tmpSpec);
                        }

                        // add spec with its inheritance source categories
                        sourceCat.addItemSpec(tmpSpec, inheritableCatIds);

                        // we need to enforce any inheritance for these
                        // new attribute
                        if (pushToCousins)
                            sourceCat.onSavePushItemSpecToCousins(tmpSpec);
                        if (pushToChildren)
                            sourceCat.onSavePushItemSpecToChildren(tmpSpec);

                        // flag this spec as contained in the categories
                        // existing
                        // item specs
                        existingSpecs.remove(new Integer(tmpSpecId));
                    }
                }
                // end flow for each specId

                // remove any attributes corresponding to the specs
                // remaining in the existing spec set, if flagged
                if (removeExisting) {
                    Iterator attIter = existingSpecs.iterator();
                    while (attIter.hasNext()) {
                        sourceCat.removeItemSpec(m_ctx.getCatalogMgr()
                                .getSpecById(
                                    ((Integer) attIter.next()).intValue()));
                    }
                }
                // end remove old item spec attributes

            }
            // end only those source cats marked
        }
        // end iterate over all source rng WEs

    }

    // overridden methods
    /**
     * @see IWorkEntryList#newProcessingFormatter()
     */
    public IEntryProcessingFormatter newProcessingFormatter()
        throws AustinException {
        return new XmlCategoryProcessingFormatter(m_ctx,
                (ICategoryTree) getContainer());
    }

    // methods required for AbstractWorkEntryList implementation
    /**
     * @see AbstractWorkEntryList#getEntrySet(int[])
     */
    protected IEntrySet getEntrySet(int[] entryIds) throws AustinException {
        return m_ctx.getCatalogMgr().getCategorySet(getCategoryTree(), entryIds);
    }

    /**
     * @see AbstractWorkEntryList#buildEntrySet(ArrayList)
     */
    protected IEntrySet buildEntrySet(ArrayList newEntries) {
        ICategorySet catSet = null;
        try {
            // Any AustinException yields null, so callers get no error detail and must handle a
            // null set.
            catSet = m_ctx.getCatalogMgr().getCategorySet(getCategoryTree(),

            (ICategory[]) newEntries.toArray(new ICategory[0]));
        } catch (AustinException ae) {
            catSet = null;
        }
        return catSet;
    }

    /**
     * @see AbstractWorkEntryList#cloneEntry(int, boolean)
     */
    protected IEntry cloneEntry(int curs, boolean copyItems) {
        ICategory opCat = (ICategory) get(curs).getEntry();
        // The clone is always made with true; copyItems only decides whether items are copied from
        // the source on save.
        ICategory clonedCat = (ICategory) opCat.cloneEntry(true);
        if (copyItems)
            clonedCat.onSaveCopyItemsFrom(opCat);
        return clonedCat;
    }

    /**
     * Reverts the category in the tree and fetches it, reflecting the state
     * of the cat in the database.
     * 
     * @see AbstractWorkEntryList#getEntryFromDb(int)
     */
    protected IEntry getEntryFromDb(int entryId) throws AustinException {
        // Reverted first so that the category fetched next shows the persisted state, not unsaved
        // edits.
        getCategoryTree().revert(entryId);
        return getCategoryTree().getCategory(entryId);
    }

    // internal methods
    private ICategoryTree getCategoryTree() {
        // The constructors cast the container to ICategoryTree, so this cast holds for lists built
        // through them.
        return (ICategoryTree) m_container;
    }

    /*
     * Adds mappings between the marked categories and the cutCopyCats in the
     * category tree map to the other container.
     */
    private HashSet cutCopyCategoriesInOtherCtr(
        int startIndex,
        int endIndex,
        ICategoryTree cutCopyCtr,
        ArrayList cutCopyCats,
        boolean removeExisting)
        throws AustinException {

        ICategoryTreeMap cshm =
            ((ICategoryTree) getContainer()).getCategoryTreeMap(cutCopyCtr);

        ICategory srcCat, cutCopyCat;
        for (int i = startIndex; i < endIndex; i++) {
            if (shallowGet(i).isMarked()) {
                shallowGet(i).markEntryDirty();
                
                srcCat = (ICategory) get(i).getEntry();
                if (removeExisting) {
                    // With removeExisting, all mappings of the source are dropped first, including
                    // ones to the cutCopyCats, which are added again below.
                    cshm.removeMappings(srcCat);
                }
                // add mappings for each cutCopyCat
                for (int j = 0; j < cutCopyCats.size(); j++) {
                    cutCopyCat =
                        cutCopyCtr.getCategory(Checks
                            .checkCategoryId((String) cutCopyCats.get(j)));
                    // Ids with no category in the target tree are skipped without being reported;
                    // this path always returns an empty set.
                    if (cutCopyCat != null) {
                        cshm.addMapping(srcCat, cutCopyCat);
                    }
                }
            }
        }
        // return an empty hashset for no category issues
        return new HashSet();
    }

    /*
     * determine if adding a category to the cutCopyCats will result in
     * a loop in the tree (the cutCopyCat is the category itself or one
     * of its descendants); in such a case, the cutCopyCat is not added
     * and the set of such categories is returned as the value of the method
     */
    private HashSet cutCopyCategoriesInSameCtr(
        int startIndex,
        int endIndex,
        ArrayList cutCopyCats,
        boolean removeExisting)
        throws AustinException {

        // cutCopyCats that would create a loop
        HashSet dupCats = new HashSet();

        ICategoryTree ctr = (ICategoryTree) getContainer();
        ICategory srcCat, cutCopyCat;
        for (int i = startIndex; i < endIndex; i++) {
            if (shallowGet(i).isMarked()) {
                shallowGet(i).markEntryDirty();
                
                srcCat = (ICategory) get(i).getEntry();
                HashSet existParIds = new HashSet();
                // Copied so that removals below do not change the category's own parent id list.
                existParIds.addAll(srcCat.getParentIds());
                for (int j = 0; j < cutCopyCats.size(); j++) {
                    cutCopyCat =
                        ctr.getCategory(Checks
                            .checkCategoryId((String) cutCopyCats.get(j)));
                    if (cutCopyCat != null) {
                        int cutCopyCatId = cutCopyCat.getId();

                        // catch dups
                        if (!srcCat.hasDescendant(cutCopyCatId)
                            && cutCopyCatId != srcCat.getId()) {
                            cutCopyCat.addChild(srcCat);
                        } else {
                            dupCats.add(cutCopyCat);
                        }
                        // Removed even when the target was refused for a loop, so removeExisting
                        // never detaches the source from a parent that was named in cutCopyCats.
                        existParIds.remove(new Integer(cutCopyCatId));
                    }
                }
                // Detaches the source from every old parent not named. If all targets were refused
                // or unresolved, the source can lose all its parents.
                if (removeExisting) {
                    Iterator parIdsIter = existParIds.iterator();
                    ICategory nextTarCat;
                    while (parIdsIter.hasNext()) {
                        nextTarCat =
                            ctr.getCategory(((Integer) parIdsIter.next())
                                .intValue());
                        try {
                            // A failure to detach one parent is printed and skipped so that the
                            // other parents and entries are still processed.
                            nextTarCat.removeChild(srcCat);
                        } catch (AustinException ae) {
                            ae.printStackTrace();
                        }
                    }
                }
            }
        }
        return dupCats;
    }

}
