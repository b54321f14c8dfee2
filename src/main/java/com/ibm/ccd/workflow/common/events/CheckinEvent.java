/*
 * Checks entries of a collaboration area back into its source container, either as items of a
 * catalog or as categories of a category tree. process wraps checkInEntries with performance
 * timing, a history record and error wrapping. checkInEntries copies each entry's data onto its
 * mapped source entry, or clones the entry into the source container when no mapping exists, and
 * sorts the entries into succeeded and failed lists. Failed entries are then sent to the
 * workflow's fixit step with an EnterStepsEvent, and succeeded ones are dropped into the success
 * step with a DropEvent.
 */
package com.ibm.ccd.workflow.common.events;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AbstractEntrySet;
import com.ibm.ccd.element.common.ProcessingOptions;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.gendb.GenWflCemCollEntryMapping;
import common.gendb.GenWflCemCollEntryMappingTable;
import common.locale.ResourceList;
import common.util.Checks;

import java.util.ArrayList;
import java.util.Iterator;

public class CheckinEvent extends AbstractWorkflowEvent
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/events/CheckinEvent.java#1 $";

    private static final String cvsTagName = "$" + "Name" + ":" + "  $";

    /**
     * Only stores the arguments and fixes the event type; all checkin work happens in process.
     */
    public CheckinEvent(ICollaborationArea ca, int[] entryIds, String comment, IStepAtPath sourceStepAtPath)
    {
        super(ca, entryIds, comment, sourceStepAtPath);
        setEventType(ColAreaEventTypeEnum.CHECKIN_ENUM);
    }

    public void process(AustinContext ctx)
        throws AustinException
    {
        // The local name logger labels the performance iteration and hides the inherited logger
        // field, which is why the error below names AbstractWorkflowEvent.logger explicitly.
        String logger = "CheckinEvent::process()";
        ctx.getPerfLog().beginIteration(logger);

        setContext(ctx);
        try
        {
            // History is logged before the checkin, so it is written even if the checkin then
            // throws. endIteration in finally keeps the performance log balanced either way.
            ColAreaHistory.logColAreaEntryEvent(this);
            checkInEntries();
        }
        catch (Throwable t)
        {
            AbstractWorkflowEvent.logger.error("Exception in CheckinEvent event handler=" + t);
            throw new AustinException(t);
        }
        finally
        {
            ctx.getPerfLog().endIteration(logger);
        }
    }

    // checks in all the source entries in the colAreaEntries, if possible. Move the entries
    // into the clean or error step depending on whether or not the checkin was successful.
    public int checkInEntries()
    {
        int[] entryIds = getEntryIds();
        ICollaborationArea cArea = getCollaborationArea();

        // Loads the entry objects for the given ids from the collaboration area's own container;
        // the source container is fetched separately below.
        ITrigoObjectSet colAreaEntries = AbstractEntrySet.getEntrySet(m_ctx, cArea.getContainer(), entryIds);
        try
        {
            IContainer emptyCtg = cArea.getSrcContainer();

            FastIntArrayList goodEntryIds = new FastIntArrayList();
            FastIntArrayList badEntryIds = new FastIntArrayList();

            int srcEntryId = 0;

            int srcContainerId = -1;

            ArrayList attribIds = cArea.getAttributeIds();

            // Removes collaboration-area lock validation from the source container's validate
            // options before any source entry is saved, so the saves below are not checked against
            // those locks.
            emptyCtg.setValidateOptions(emptyCtg.getValidateOptions().remove(ProcessingOptions.COL_AREA_LOCKS_VALIDATION));

            // Categorization is copied back only if some step of the workflow may recategorize;
            // otherwise source items keep their own categories.
            boolean recatAllowed = cArea.getWorkflow().canAnyStepRecategorize();
            // is the collaboration area a collaboration area on catalog
            boolean itemLevel = cArea.getContainer().getContainerType() == ContainerTypeEnum.CATALOG_ENUM;

            for (Iterator itr = colAreaEntries.getIterator(); itr.hasNext();)
            {
                // check in one entry
                Object caEntry = itr.next();
                boolean errorOnThisEntry = false;
                GenWflCemCollEntryMapping map = null;
                if (itemLevel)
                {
                    IItem caItem = (IItem) caEntry;

                    // The mapping row links the collaboration-area entry to its source entry. A
                    // source id equal to ITEM_ID_DEFAULT_VALUE means no source item exists, so the
                    // item is cloned instead.
                    map = GenWflCemCollEntryMappingTable.getByCaEntryId(m_ctx, cArea.getCompanyId(), cArea.getId(), caItem.getId());
                    srcEntryId = map.getSrcEntryId();
                    if (srcEntryId != Checks.ITEM_ID_DEFAULT_VALUE)
                    {
                        IItem cItem = ((ICatalog) emptyCtg).getItemById(srcEntryId);
                        // A mapped source item that cannot be found fails the entry. The continue
                        // skips the good/bad bookkeeping at the end of the iteration, so the id is
                        // not added twice.
                        if (cItem == null)
                        {
                            logger.error("Checkin failure: source item with id=" + map.getSrcEntryId() + " not found in source catalog id=" + emptyCtg.getId());
                            badEntryIds.add(caItem.getId());
                            continue;
                        }
                        else
                        {
                            try
                            {
                                if (recatAllowed)
                                {
                                    // copy the categorization from the col area entry to the source entry
                                    ArrayList catreeList = ((ICatalog) emptyCtg).getCategoryTreeList();
                                    // For every category tree of the source catalog, the source
                                    // item is set to exactly the categories the collaboration-area
                                    // item has in that tree.
                                    for (int i = 0; i < catreeList.size(); i++)
                                    {
                                        ICategoryTree catree = (ICategoryTree) catreeList.get(i);
                                        cItem.recategorizeToCategoriesWithinCtr(catree, caItem.getCategoriesForCategoryTreeId(catree.getId()));
                                    }
                                }
                                // Only the collaboration area's attribute ids are copied, so other
                                // attributes of the source item stay as they are.
                                cItem.copyAttributes(caItem, attribIds);
                                ArrayList al = new ArrayList();
                                // save on checkin requires a validation list
                                if (cItem.toDB(2, al, SaveEventTypeEnum.CA_WORKFLOW_ENUM) == -1)
                                {
                                    // toDB returning -1 counts as a failure only when validation
                                    // messages were collected; -1 with an empty list leaves the
                                    // entry good.
                                    logger.debug("Source item not modified.");
                                    // invalid entries get written to the history table
                                    if (al.size() > 0)
                                    {
                                        logger.debug("..because it has validation errors");
                                        cArea.logError(caItem, al);
                                        errorOnThisEntry = true;
                                    }
                                }
                            }
                            catch (AustinException austinException)
                            {
                                // An AustinException during the update fails only this entry.
                                // Other exceptions reach the outer catch and abort the whole batch
                                // before any event is posted.
                                errorOnThisEntry = true;
                                System.out.println(austinException);
                                austinException.printStackTrace();
                            }
                        }
                    }
                    else
                    {
                        logger.debug("INFO: source Entry for CA entry id=" + caItem.getId() + " not found, so cloning CA entry over to source ctg");
                        // The clone goes into the source catalog with its collaboration-area info
                        // string cleared. It is saved with mode 0 instead of the 2 used for
                        // updates, and is judged by the same rule of -1 plus messages.
                        IItem srcEntry = (IItem) caItem.cloneEntry(false, emptyCtg);
                        srcEntry.setColAreaInfoString("");

                        // invalid entries get written to the history table
                        ArrayList al = new ArrayList();
                        // save on checkin requires a validation list
                        if (srcEntry.toDB(0, al, SaveEventTypeEnum.CA_WORKFLOW_ENUM) == -1)
                        {
                            logger.debug("Cloned Item not added to the src ctg.");
                            if (al.size() > 0)
                            {
                                logger.debug("..because it has validation errors.");
                                cArea.logError(caItem, al);
                                errorOnThisEntry = true;
                            }
                        }
                    }
                    // Each entry that did not leave the loop early lands in exactly one of the two
                    // lists.
                    if (errorOnThisEntry == false)
                        goodEntryIds.add(caItem.getId());
                    else
                        badEntryIds.add(caItem.getId());
                }
                else
                {
                    ICategory caCategory = (ICategory) caEntry;

                    map = GenWflCemCollEntryMappingTable.getByCaEntryId(m_ctx, cArea.getCompanyId(), cArea.getId(), caCategory.getId());
                    srcEntryId = map.getSrcEntryId();
                    ArrayList al = new ArrayList();
                    // For categories the no-source marker is CATEGORY_ID_DEFAULT_VALUE; any other
                    // id names a source category in the tree.
                    if (srcEntryId != Checks.CATEGORY_ID_DEFAULT_VALUE)
                    {
                        ICategoryTree cTree = (ICategoryTree) emptyCtg;
                        ICategory srcCtg = cTree.getCategory(srcEntryId);
                        if (srcCtg == null)
                        {
                            logger.error("Checkin failure: source category with id=" + map.getSrcEntryId() + " not found in source category tree id=" + emptyCtg.getId());
                            badEntryIds.add(caCategory.getId());
                            continue;
                        }
                        else
                        {
                            srcCtg.copyAttributes(caCategory, attribIds);
                            srcCtg.markForAttribUpdate();
                            boolean localError = false;
                            try
                            {
                                // The whole category tree is saved, not just this category; an
                                // exception or collected validation messages fail the entry.
                                srcCtg.getCategoryTree().toDB(2, al, SaveEventTypeEnum.CA_WORKFLOW_ENUM);
                            }
                            catch (Exception e)
                            {
                                localError = true;
                            }
                            // Unlike the item path, any exception while saving fails the entry
                            // here, and validation messages fail it whatever toDB returned.
                            // Messages are logged to history only when there are some.
                            if (localError || al.size() > 0)
                            {
                                logger.debug("Source category not modified.");
                                errorOnThisEntry = true;
                                if (al.size() > 0)
                                {
                                    logger.debug("..because it has validation errors");
                                    cArea.logError(caCategory, al);
                                }
                            }
                        }
                    }
                    else
                    {
                        // clone the col area entry into the src ctg
                        logger.debug("INFO: source Entry for CA entry id=" + caCategory.getId() + " not found, so cloning CA entry over to source ctg");
                        ArrayList addedCategories = new ArrayList();
                        // cloneEntry fills addedCategories with the categories it created; a null
                        // clone fails the entry without saving.
                        ICategory srcCategory = (ICategory) caCategory.cloneEntry(false, emptyCtg, addedCategories);
                        if (srcCategory == null)
                        {
                            logger.error("Error: creating the source entry for the col area entry with primary key: " + caCategory.getPrimaryKey());
                            errorOnThisEntry = true;
                        }
                        else
                        {
                            srcCategory.getCategoryTree().toDB(2, al, SaveEventTypeEnum.CA_WORKFLOW_ENUM);
                            // invalid entries get written to the history table
                            if (al.size() > 0)
                            {
                                logger.debug("Cloned CA entry not saved in source category tree because has validation errors");
                                cArea.logError(caCategory, al);
                                errorOnThisEntry = true;
                            }
                            // The new categories are checked out only after a clean save. The list
                            // alternates a source category and then a collaboration-area category,
                            // and each pair is passed to targetedCheckout in that order. Example:
                            // a list of four categories yields two calls.
                            if (errorOnThisEntry == false && addedCategories != null && addedCategories.size() > 0)
                            {
                                // the added categories come in pairs
                                for (Iterator itrAddedCAs = addedCategories.iterator(); itrAddedCAs.hasNext();)
                                {
                                    ICategory sourceCategory = (ICategory) itrAddedCAs.next();
                                    ICategory colAreaCategory = (ICategory) itrAddedCAs.next();
                                    cArea.targetedCheckout(sourceCategory, colAreaCategory);
                                }

                            }
                        }
                    }
                    if (errorOnThisEntry == false)
                    {
                        goodEntryIds.add(caCategory.getId());
                    }
                    else
                    {
                        badEntryIds.add(caCategory.getId());
                    }
                }
            }
            // all bad entries go to fixit and all good entries go to end
            if (badEntryIds.size() > 0)
            {
                // All failed entries are posted in one event, as leaving the success step with
                // DONE and entering the single fixit step. This event is posted before the drop of
                // the good entries.
                IStepAtPath successStep = StepAtPath.getWorkflowSuccessStep(m_ctx, cArea.getWorkflow());
                int[] badIds = badEntryIds.toNativeArray();
                IStepAtPath[] fixitSteps = new IStepAtPath[1];
                fixitSteps[0] = StepAtPath.getWorkflowFixitStep(m_ctx, cArea.getWorkflow());
                EnterStepsEvent evt =
                    new EnterStepsEvent(cArea, badIds, "", successStep, fixitSteps, WorkflowStepExitValueEnum.DONE_ENUM.db);

                logger.debug("CollaborationArea failed checkin, evt=" + evt);
                m_ctx.getWorkflowMgr().postEvent(evt);
            }

            if (goodEntryIds.size() > 0)
            {
                int[] goodIds = goodEntryIds.toNativeArray();

                // Succeeded entries are dropped into the step found by the success step's text
                // path, with the localized checked-in message as the comment.
                IStepAtPath end = StepAtPath.getByTextPath(m_ctx, cArea.getWorkflow().getId(), Workflow.DEFAULT_SUCCESS_STEP_NAME);

                DropEvent drop =
                    new DropEvent(getCollaborationArea(), goodIds, m_ctx.getMessage(ResourceList.WORKFLOW_INFO_CHECKED_IN_ENTRIES).toString(), end);
                m_ctx.getWorkflowMgr().postEvent(drop);
            }
        }
        catch (Throwable t)
        {
            // Any throwable from loading, saving or posting is logged and rethrown wrapped; events
            // already posted are not undone.
            logger.error("Critical Exception caught in checkInEntries", t);
            throw new AustinException(t);
        }
        // Normal completion always returns -1. Callers learn of failures only through a thrown
        // exception and through the routing of each entry.
        return -1;
    }
}
