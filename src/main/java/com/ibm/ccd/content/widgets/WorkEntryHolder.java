package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.view.EntryNodeView;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.EntryPopulator;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.workflow.common.steps.AbstractStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.CategoryCommonAttrsEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.TimezoneEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.gendb.GenWflCelCollEntryLock;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.DateUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Widget holding the work entry and the entry that is currently being
 * viewed or edited.
 */
public class WorkEntryHolder extends AbstractWidget {

    private static Logger logger = Logger.getLogger(WorkEntryHolder.class.getName());

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** The WorkListHolder this work entry belongs to. */
    public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");

    public static final IPropertyName PROPERTY_WORKENTRY = new PropertyName("workEntry");

    public static final IPropertyName PROPERTY_WORKENTRY_STATE = new PropertyName("workEntryState");

    public static final IPropertyName PROPERTY_WORKENTRY_MARKED = new PropertyName("workEntryMarked");

    /** The IEntry of m_workEntry. */
    public static final IPropertyName PROPERTY_ENTRY = new PropertyName("entry");

    /** Int, counter of entry node changes. */
    public static final IPropertyName PROPERTY_ENTRYNODE_CHANGED = new PropertyName("entryNodeChanged");

    /** Assume -1. */
    public static final IPropertyName PROPERTY_RELATIVE_INDEX = new PropertyName("relativeIndex");

    /** Assume -1. */
    public static final IPropertyName PROPERTY_ABSOLUTE_INDEX = new PropertyName("absoluteIndex");

    public static final IPropertyName PROPERTY_SINGLE_VIEW = new PropertyName("singleView");

    public static final IPropertyName PROPERTY_MULTI_VIEW = new PropertyName("multiView");

    public static final IPropertyName PROPERTY_SEARCH_VIEW = new PropertyName("searchView");

    public static final IPropertyName PROPERTY_SEARCH_MODE = new PropertyName("bSearchMode");

    /**
     * The entry node to highlight.
     */
    public static final IPropertyName PROPERTY_HIGHLIGHTED_ENTRYNODE = new PropertyName("highlight_entrynode");

    private WorkListHolder m_wWorkListHolder = null;

    private int m_nEntryNodeChanged = 0;

    private IWorkEntry m_workEntry = null;

    private IEntry m_entry = null;

    // lock/read-only info...
    private boolean m_isEntryReserved = false;

    private boolean m_isEntryReservedByAnotherUser = false;

    private List m_entryLockingErrs = null;

    private boolean m_isEntryLocked = false;

    /**
     * This map is static, so every holder shares it. Each locale registers one "Display Name
     * <locale>" key that maps back to the locale, and keys are never removed.
     */
    private static HashMap m_hmLocFakeAttribPath = new HashMap();

    private HashMap m_hmEntryNodeUIDs = new HashMap(); // EntryNode hash code to UID

    private boolean multiEdit = false;

    public boolean isMultiEdit() {
        return multiEdit;
    }

    public void setMultiEdit(boolean multiEdit) {
        this.multiEdit = multiEdit;
    }

    /**
     * Used by the widget to build its DOM IDs, this call gives a short UID
     * for the entry node instead of the EntryNode's hash code.
     *
     * @param node   the entry node to get the UID for, if none has been assigned yet for this entry
     *                 node, create one
     * @return  The UID
     */
    public String getUID(EntryNode node) {
        // The UIDs are keyed by hash code, so two nodes with the same hash share one id. The ids
        // are small counters, starting at 0 and given out in the order they are first asked for.
        Integer hashIntObj = new Integer(node.hashCode());
        Integer uid = (Integer) m_hmEntryNodeUIDs.get(hashIntObj);
        if (uid == null) {
            // does not already have a UID, create and store new UID, return it.
            uid = new Integer(m_hmEntryNodeUIDs.size());
            m_hmEntryNodeUIDs.put(hashIntObj, uid);
        }
        return "" + uid;
    }

    /**
     * Returns true if the attrib path is a "fake" path registered for a
     * localized display name.
     * @param s  The attrib's backend name
     */
    public static boolean isCategoryLocalizedDisplayName(String s) {
        return (m_hmLocFakeAttribPath.get(s) != null);

    }

    /**
     * Return true if the dbname passed in is a category common attribute, 
     * like Level.
     */
    public static boolean isCategoryCommonAttribute(String dbName) {
        return null != CategoryCommonAttrsEnum.getEnumFromDbName(dbName);
    }

    /**
     * Returns the "fake" path of the display name for the locale and registers it.
     * @param locale the locale of the "fake" name
     */
    public static String getFakeAttribPathForLocale(Locale locale) {
        // The registration must happen before any isCategoryLocalizedDisplayName or
        // getLocaleFromFakeAttribPath lookup for that locale, or the path is treated as a regular
        // attribute.
        String retVal = "Display Name " + locale.toString();
        m_hmLocFakeAttribPath.put(retVal, locale);
        return retVal;
    }

    /** Gets the locale from a "fake" attrib name.
     */
    public static Locale getLocaleFromFakeAttribPath(String fakeAttribPath) {
        return (Locale) m_hmLocFakeAttribPath.get(fakeAttribPath);
    }

    /**
     * gets the EntryNode from the path and calls the other setEntryNode method.
     * @return true if the EntryNode value was changed
     */
    public boolean setEntryNodeValue(String path, String newValue) throws AustinException {
        return setEntryNodeValue(m_ctx, m_entry, path, newValue, this, m_workEntry);
    }

    /**
     * gets the EntryNode from the path and calls the other setEntryNode method.
     * @return true if the EntryNode value was changed
     */
    public static boolean setEntryNodeValue(AustinContext m_ctx, IEntry entry, String path, String newValue,
            WorkEntryHolder striper, IWorkEntry workEntry) throws AustinException {
        boolean isChanged = false;
        // Resolves the node before the value is set and looks it up again afterwards, so the
        // change notification carries the node as it stands after the write. A null node is passed
        // through, and the static overload then returns false without touching the entry.
        entry.getMasterNode();
        EntryNode bNode = entry.getMasterNode().getEntryNode(path);
        isChanged = setEntryNodeValue(m_ctx, entry, bNode, newValue, striper, workEntry);
        EntryNode changedNode = entry.getMasterNode().getEntryNode(path);
        if (isChanged) {
            // When a holder is given, it marks the entry dirty and fires the change property; with
            // no holder, only the work entry is marked. The overload it calls has already done
            // this on a real change, so a change here is signalled twice.
            if (striper != null) {
                striper.markDirty();
                striper.notifyEntryChanged(changedNode);
            } else if (workEntry != null) {
                workEntry.markEntryDirty();
            }
        }
        return isChanged;
    }

    public boolean setEntryNodeValue(EntryNode node, String newValue) throws AustinException {
        return setEntryNodeValue(m_ctx, m_entry, node, newValue, this, m_workEntry);
    }

    /**
     * @param entry            The entry to set the attribute for
     * @param node             the EntryNode on the entry to change
     * @param newValue         the new value the user entered for the EntryNode
     * @param workEntryHolder  the restriper, can be null
     * @return boolean - true if node is changed
     */
    public static boolean setEntryNodeValue(AustinContext ctx, IEntry entry, EntryNode node, String newValue,
            WorkEntryHolder workEntryHolder, IWorkEntry workEntry) throws AustinException {
        AttrValue curValueAttrVal = null;
        AttrValue newAttrVal = null;
        // A path with no entry node is treated as "no change", not as an error.
        if (node == null)
            return false;
        INode n = node.getNode();
        curValueAttrVal = node.getValue();

        try {
            {
                // Each case only rewrites the string into the form AttrValue expects. Date/time
                // (3) is the one case that builds newAttrVal directly, which is why line 310 skips
                // type 3.
                switch (n.getAttrType().num) {
                case 2: // numeric values with precision
                case 11:
                {

                    newValue = ctx.getLocaleContext().getLocalizedValue(newValue, n.getPrecision());
                }
                    break;

                case 3: //  Date/Time
                {
                    // In multi-edit, a non-empty date is parsed with the multi-edit date format.
                    // Otherwise the string is converted by AttrValue with the attribute's own
                    // type.
                    if ((workEntryHolder != null) && (workEntryHolder.isMultiEdit()) && StringUtils.checkString(newValue, null) != null) {
                        newAttrVal = new AttrValue(DateUtils.parseMultiEditDate(newValue));
                        break;
                    }
                    newAttrVal = new AttrValue(newValue, n.getAttrType(), false);
                }
                    break;

                case 4: //  Timezone
                {
                    try {
                        // An unknown timezone keeps the string as the user typed it, so a bad
                        // value reaches AttrValue and can end up as a failed conversion rather
                        // than an exception here.
                        newValue = TimezoneEnum.getEnumFromStrValue(ctx, newValue).db;
                    } catch (AustinException e) {
                        // keep the value as entered
                    }
                    break;
                }

                case 9: //       Integer
                {
                    newValue = ctx.getLocaleContext().getIntFromLocaizedValue(newValue);
                    break;
                }
                case 10: //    Lookup Table
                {
                    // get the lookup table and its primary key node; if the lookup
                    // can't be loaded the value is left as entered
                    int dbVal = StringUtils.checkInt(n.getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db), -1);

                    ISpecDriven lkpEntry = null;
                    try {
                        lkpEntry = ctx.getLkpMgr().getById(dbVal, 999999999);
                    } catch (AustinException e) {
                        lkpEntry = null;
                    }
                    INode pk = null;
                    if ((lkpEntry) != null) {
                        pk = lkpEntry.getSpec().getPrimaryKeyNode();

                        // based on the above data type, check the data
                        if ((pk.getAttrType().num == 11) ||
                                (pk.getAttrType().num == 2)) {
                            newValue = ctx.getLocaleContext().getLocalizedValue(newValue, pk.getPrecision());
                            if (!StringUtils.isEmpty(newValue)) {
                                try {
                                    newValue = Double.toString(Double.parseDouble(newValue));
                                } catch (NumberFormatException nfe) {
                                    throw new AustinException("Invalid Number: [" + newValue.toString() + "]");
                                }
                            }
                        }
                    }
                }
                    break;

                case 12:
                {
                    // Type 12 values are only delocalized in multi-edit mode.
                    if ((workEntryHolder != null) && (workEntryHolder.isMultiEdit())) {
                        newValue = ctx.getLocaleContext().getLocalizedValue(newValue, n.getPrecision());
                    }
                }
                    break;

                case 15: //   relationship
                {
                    // For relationships, the delocalizing depends on the relation's target type
                    // (11 or 2), not on the node's own type.
                    if ((entry.getRelationType() == 11 || entry.getRelationType() == 2)) {
                        newValue = ctx.getLocaleContext().getLocalizedValue(newValue, entry.getRelationPrecsion());
                    }
                }
                    break;

                default:
                    break;
                }
            }

            if (n.getAttrType().num != 3)
                newAttrVal = new AttrValue(newValue,
                        n.getAttrType(), false);

        } catch (Exception e) {
            // Any exception above, including the "Invalid Number" thrown for lookups, is
            // swallowed. The value is then stored through the conversion-flag constructor with the
            // raw string, and the comparison at line 330 treats it as a change.
            newAttrVal = new AttrValue(newValue, true, n.getAttrType());

        }
        // always set multi edit to false since we need to set this to default
        if (null != workEntryHolder)
            workEntryHolder.setMultiEdit(false);

        // if this is a boolean flag, set it to FALSE if we had "" as the actual value
        if ((n.getAttrType().num == 5) &&
                (curValueAttrVal.getValueString().equals("")) &&
                (newAttrVal.getValueString().equals("FALSE"))) {
            curValueAttrVal = new AttrValue("FALSE",
                    n.getAttrType(), false);
        }

        // Values count as equal only when both converted cleanly. If either conversion failed, the
        // value is always written and reported as changed.
        if (!newAttrVal.didTypeConversionFail() && !curValueAttrVal.didTypeConversionFail() && newAttrVal.equals(curValueAttrVal)) {
            // No Change!
            return (false);
        }
        entry.setAttributeValueUsingPath(node.getExactPath(), newAttrVal);
        if (workEntryHolder != null) {
            workEntryHolder.markDirty();
            workEntryHolder.notifyEntryChanged(node);
        } else if (workEntry != null) {
            workEntry.markEntryDirty();
        }
        return (true);
    }

    public List getLockingErrs() {
        return m_entryLockingErrs;
    }

    /**
     * Get the current lock, if any for this Work Entry, and update the reservation flags.
     */
    public GenWflCelCollEntryLock getActiveLockingInfo() throws AustinException {
        IWorkEntry workEntry = getWorkEntry();
        // An id of 0 is only a placeholder; it is never used, because everything below requires a
        // work entry.
        int entryId = workEntry != null ? workEntry.getId() : 0;
        if (workEntry != null) {

            if (m_wWorkListHolder instanceof WorkflowWorkListHolder) {
                WorkflowWorkListHolder workflowChunk = (WorkflowWorkListHolder) m_wWorkListHolder;
                ICollaborationArea collabArea = (ICollaborationArea) workflowChunk.getProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA);
                if (collabArea != null) {
                    IStepAtPath step = workflowChunk.getWorkflowStep();
                    // The reservation flags are refreshed only on the workflow path with a
                    // collaboration area. In every other case they keep their earlier values, even
                    // though null is returned.
                    m_isEntryReserved = collabArea.isEntryReserved(entryId, step);
                    m_isEntryReservedByAnotherUser = collabArea.isEntryReservedByAnotherUser(entryId, step,
                            m_ctx.getSecurityContext().getUserId());
                    return collabArea.getEntryLockInfo(entryId, step);
                }
            }
        }
        return null;
    }

    /** @return True if the work entry for this view/edit form is reserved,
     *       false if it isn't reserved or we're not in a workflow process.
     */
    public boolean isEntryReserved() {
        return m_isEntryReserved;
    }

    /** @return <code>true</code>if the entry is reserved by another user.
     * NOTE: m_isEntryReserved will be true if this entry is reserved by anyone.
     * If the reserver is this user or not depends on this field.
     */
    public boolean isEntryReservedByAnotherUser() {
        return m_isEntryReservedByAnotherUser;
    }

    /**
     * @return true if locking errors were found for inserting or updating the
     * entry of the work entry. It is false if no work entry is specified.
     */
    public boolean isEntryLocked() {
        return m_isEntryLocked;
    }

    /**
     * Uses WorkEntryHolder to determine if an attrib is editable.
     * The primary factors:<br>
     * 1) If the attrib is a read-only category attribute<br>
     * 2) If the WorkEntry is in "processing" state, locked or reserved<br>
     * 3) The attribute itself is not editable<br>
     * 4) The security does not allow editing of the container or item<br>
     * @return true if the attribute at the path can't be edited
     */
    public boolean isReadOnly(String path) throws AustinException {
        boolean isNewEntry = false;

        if (m_workEntry != null) {
            isNewEntry = m_workEntry.isMarkedNew();
        }

        return isReadOnly(m_ctx, m_entry, getPropertyAsString(PROPERTY_WORKENTRY_STATE), m_wWorkListHolder,
                isNewEntry, m_isEntryLocked, path);
    }

    /**
     * Determines the view, collaboration area and reservation state from the
     * work list holder and checks if the attribute is read-only.
     */
    private static boolean isReadOnly(AustinContext ctx, IEntry entry, String state, WorkListHolder wlh, boolean isNewEntry, boolean isLockedForActionOnTree, String path) throws AustinException {
        ICtgView view = null;
        if (wlh != null) {
            // Pane 2 means the multi view is active; any other value selects the single view.
            if (wlh.getPropertyAsInt(WorkListHolder.PROPERTY_ACTIVE_PANE) == WorkListHolder.MULTI_EDIT_PANE)
                view = wlh.getMultiView();
            else
                view = wlh.getSingleView();
        }
        ICollaborationArea wflCollabArea = null;
        if (wlh != null) {
            wflCollabArea = (ICollaborationArea) wlh.getProperty(WorkListHolder.PROPERTY_COLLABORATION_AREA);
        }
        boolean isEntryReservedByAnotherUser = false;
        if (wlh != null && wlh instanceof WorkflowWorkListHolder) {
            int entryId = entry.getId();
            WorkflowWorkListHolder wfbcn = (WorkflowWorkListHolder) wlh;
            if (wflCollabArea != null) {
                IStepAtPath step = wfbcn.getWorkflowStep();
                isEntryReservedByAnotherUser = wflCollabArea.isEntryReservedByAnotherUser(entryId, step,
                        ctx.getSecurityContext().getUserId());
                // a step that reserves entries needs the entry reserved before it can be edited
                boolean isEntryReserved = wflCollabArea.isEntryReserved(entryId, step);
                AbstractStep activeStep = (AbstractStep) step.getStep();
                if (null != activeStep) {
                    // In a step that reserves entries, an existing entry that isn't reserved is
                    // read-only before any other check. New entries are exempt.
                    if (activeStep.getReserveEntriesFlag() && !isEntryReserved && !isNewEntry) {
                        return true;
                    } else if (!activeStep.getReserveEntriesFlag()) {
                        // Without the reserve flag, a reservation by another user does not block
                        // editing.
                        isEntryReservedByAnotherUser = false;
                    }
                }
            }
        }
        return isReadOnly(ctx,
                entry,
                state,
                wlh,
                view,
                wflCollabArea,
                isNewEntry,
                isLockedForActionOnTree,
                isEntryReservedByAnotherUser,
                path);
    }

    /**
     * Checks if the attribute is read-only, with the entry not reserved by another user.
     */
    public static boolean isReadOnly(AustinContext ctx, IEntry entry, String state, WorkListHolder wlh, ICtgView view, ICollaborationArea wflCollabArea, boolean isNewEntry, boolean isLockedForActionOnTree, String path) throws AustinException {
        return isReadOnly(ctx,
                entry,
                state,
                wlh,
                view,
                wflCollabArea,
                isNewEntry,
                isLockedForActionOnTree,
                false,
                path);
    }

    /**
     * This method has the final word on the editing of an item.
     */
    public static boolean isReadOnly(AustinContext ctx, IEntry entry, String state, WorkListHolder wlh, ICtgView view, ICollaborationArea wflCollabArea, boolean isNewEntry, boolean isLockedForActionOnTree, boolean isEntryReservedByAnotherUser, String path) throws AustinException {
        if (entry == null) {
            return (true);
        }

        // container stuff...
        IContainer container = entry.getContainer();
        boolean containerIsLatest = container.isLatest();
        // A container id of -1 marks an entry not yet in a real container. Such entries start with
        // container access, and the permission checks below are skipped.
        boolean entryOnWfScs = container.getId() == -1;
        // Check permissions on the container and at Selection Member level.
        boolean hasAccessInContainer = entryOnWfScs;
        boolean hasAccessInHier = true;
        ICategory selectedBranch = null != wlh ? wlh.getCategoryForAdd() : null;

        if (!entryOnWfScs) {
            // Container type 0 is checked against catalog item modify rights, and type 1 against
            // hierarchy node attribute rights. Either one can fall back to selection-member access
            // on the entry. A new entry can also use the branch chosen for adding.
            if (container.getContainerType().num == 0) {
                hasAccessInContainer = ctx.getSecurityContext().hasAccess(
                        ObjectActionInfo.Catalog__modify_items,
                        container.getObjectGroupId())
                        || CtgView.doesEntryHaveAccess(ctx, entry, ObjectActionInfo.SelectionMembers__modify_items);

                if (isNewEntry && !hasAccessInContainer && (null != selectedBranch))
                    hasAccessInContainer = CtgView.doesEntryHaveAccess(ctx, selectedBranch, ObjectActionInfo.SelectionMembers__modify_items);

            } else if (container.getContainerType().num == 1) {
                int hierId = container.getObjectGroupId();
                hasAccessInHier = ctx.getSecurityContext().hasAccess(
                        ObjectActionInfo.Hierarchy__modify_hierarchy_node_attributes,
                        hierId)
                        || CtgView.doesEntryHaveAccess(ctx, entry, ObjectActionInfo.SelectionMembers__modify_hierarchy_node_attributes);

                if (isNewEntry && !hasAccessInHier && (null != selectedBranch))
                    hasAccessInHier = CtgView.doesEntryHaveAccess(ctx, selectedBranch, ObjectActionInfo.SelectionMembers__modify_hierarchy_node_attributes);

                // For type 1 containers, hierarchy access also stands in for container access, so
                // both flags agree.
                hasAccessInContainer = hasAccessInHier;
            } else // other container types allow all access
            {
                hasAccessInContainer = true;
            }
        }

        boolean isCollabArea = false;
        isCollabArea = entry.getContainer().isCollaborationArea();
        // Inside a collaboration area, missing container access never makes an attribute
        // read-only.
        if (!hasAccessInContainer && isCollabArea)
            hasAccessInContainer = true;

        // workflow stuff
        boolean isRunningWorkflow = (state != null && state.equals(WorkEntryStateEnum.PROCESSING_ENUM.db));

        // now compose our result and return it...
        boolean retVal = false;
        // categories
        if (entry instanceof ICategory && isCategoryCommonAttribute(path)) {
            // read-only common attribute like Level
            retVal = true;
        } else if (entry instanceof ICategory && isCategoryLocalizedDisplayName(path)) {
            // display names
            retVal = (isRunningWorkflow ||
                    isLockedForActionOnTree ||
                    isEntryReservedByAnotherUser ||
                    !containerIsLatest ||
                    !hasAccessInContainer);
            // New categories can always set their localized display names, even while in
            // processing, locked, or without access.
            if (retVal && isNewEntry) {
                // unless we're a new entry... then we can set some names
                retVal = false;
            }
        } else { // regular attributes
            EntryNode curNode = entry.getMasterNode().getEntryNode(path);
            INode node = (curNode != null) ? curNode.getNode() : null;
            retVal = (isRunningWorkflow ||
                    isLockedForActionOnTree ||
                    isEntryReservedByAnotherUser ||
                    !containerIsLatest ||
                    !hasAccessInContainer ||
                    !hasAccessInHier ||
                    (node == null) ||
                    !(node.isEditable()) ||
                    (node.isCalculated()) ||
                    ((view != null) && (!view.isEditable(node, entry))));
        }
        return retVal;
    }

    /**
     * Wrapper for getEntryAttrValue for the Entry the WorkEntryHolder
     * is holding.
     */
    public AttrValue getEntryAttrValue(String path) throws AustinException {
        return getEntryAttrValue(m_ctx, m_entry, path);
    }

    /**
     * Returns the attribute value for the path, handling category common
     * attributes and localized display names.
     * @param path  The attributes dbpath.
     * @return the AttrValue of the attribute, or null for an unknown category common attribute
     */
    public static AttrValue getEntryAttrValue(AustinContext ctx, IEntry entry, String path) throws AustinException {
        AttrValue retVal = null;

        if (entry instanceof ICategory && isCategoryCommonAttribute(path)) {
            // common  attrib...
            common.enum_.Enum attrEnum = CategoryCommonAttrsEnum.getEnumFromDbName(path);
            ICategory cat = (ICategory) entry;
            // Get all the full paths for the category, sorted, and use the first one.
            ArrayList fullPaths = cat.getFullPaths("\uf8ff", true);
            Collections.sort(fullPaths);
            String fullPath = fullPaths.size() > 0 ? (String) fullPaths.get(0) : "";

            // Get parent full path
            String parentPath = StringUtils.getParentFromDelimitedPath(fullPath, "\uf8ff");

            cat.getName();
            String level = ctx.getMessage(ResourceList.WIDGETS_INFO_LEVEL).toString() + " " + StringUtils.countOccurences(fullPath, "\uf8ff");

            // Enum 0 returns the parent path and enum 1 the level. Any other common attribute
            // falls through and returns null.
            switch (attrEnum.num) {
            case 0:

                return new AttrValue(parentPath);

            case 1:

                return new AttrValue(level);

            }

        } else if (entry instanceof ICategory && isCategoryLocalizedDisplayName(path)) {
            Locale enteredLocale = getLocaleFromFakeAttribPath(path);
            retVal = new AttrValue(((ICategory) entry).getDisplayValueForLocale(enteredLocale));
        } else {
            EntryNode bNode = entry.getMasterNode().getEntryNode(path);
            // This throws a NullPointerException when the path has no entry node, unlike
            // setEntryNodeValue, which returns false.
            retVal = bNode.getValue();
        }

        return retVal;
    }

    public IWorkEntry getWorkEntry() {
        return m_workEntry;
    }

    public IEntry getEntry() {
        return m_entry;
    }

    public ICtgView getSingleView() {
        return (ICtgView) getProperty(PROPERTY_SINGLE_VIEW);
    }

    public ICtgView getMultiView() {
        return (ICtgView) getProperty(PROPERTY_MULTI_VIEW);
    }

    public ICtgView getSearchView() {
        return (ICtgView) getProperty(PROPERTY_SEARCH_VIEW);
    }

    /**
     * @return  The property to listen to if an EntryNode changes.
     */
    public IPropertyName getPropertyForEntryNode(EntryNode entryNode) {
        return new PropertyName(PROPERTY_ENTRYNODE_CHANGED, entryNode.getPath());
    }

    public void setMarked(boolean isMarked) {
        // This needs a work entry set; it fails with a null work entry.
        m_workEntry.setMarked(isMarked);
        setProperty(PROPERTY_WORKENTRY_MARKED, m_workEntry.isMarked());
    }

    public void delEntryNode(EntryNode nodeToDel) throws AustinException {
        // map to the actual IDs, then delete them.
        EntryNodeView.delEntryNode(nodeToDel, nodeToDel.getNode().getId(), nodeToDel.getOrder());
        // Ordering is rebuilt after the delete so that the positions of the remaining nodes stay
        // contiguous.
        m_entry.rebuildOrdering();
        markDirty();
        notifyEntryChanged(nodeToDel);
    }

    public void setUseOverriden(EntryNode nodeToSet, boolean isUseOverriden) throws AustinException {
        // set the use overriden flag...
        nodeToSet.getEntry().setUseOverridenFlag(nodeToSet, isUseOverriden);

        // clear the value if it's on to FLAGs
        if (isUseOverriden && (nodeToSet.getNode().getAttrType() == BasicTypeEnum.FLAG_ENUM)) {
            AttrValue value = nodeToSet.getLocalizedValue();
            if ((value != null) && value.getValueString().equals("")) {

                // The value is first forced to "TRUE", so that setting "FALSE" afterwards is seen
                // as a real change instead of being taken as equal to an empty flag.
                nodeToSet.getEntry().setAttributeValueUsingPath(nodeToSet.getExactPath(), "TRUE");
                setEntryNodeValue(nodeToSet, "FALSE");
            }
        }
        markDirty();
        notifyEntryChanged(nodeToSet);
    }

    public EntryNode addEntryNode(EntryNode existingMasterENode, INode attrToAdd) throws AustinException {
        EntryNode newNode = m_entry.addEntryNode(existingMasterENode, attrToAdd, true);
        // The new node is filled in by the populator before ordering and notification, so
        // listeners see a complete node.
        new EntryPopulator(m_ctx, false, false, false, false, true).populateEntryNode(newNode);
        m_entry.rebuildOrdering();
        markDirty();
        // The notification goes to the existing master node's property, not the new node's.
        notifyEntryChanged(existingMasterENode);
        return newNode;
    }

    public WorkListHolder getWorkListHolder() {
        return m_wWorkListHolder;
    }

    public void refreshIfStateChanged() {
        if (m_workEntry != null) {
            // PROPERTY_WORKENTRY is re-set with FORCE, so the state, marked flag, entry and lock
            // status are all reloaded even though the object is the same.
            if (!m_workEntry.getState().db.equals(getPropertyAsString(PROPERTY_WORKENTRY_STATE))) {
                setProperty(PROPERTY_WORKENTRY, m_workEntry, FORCE);
            }
        }
    }

    protected void _init() throws Exception {
        setProperty(PROPERTY_WORKLIST_HOLDER, null);
        setProperty(PROPERTY_RELATIVE_INDEX, "-1");
        setProperty(PROPERTY_ABSOLUTE_INDEX, "-1");
        setProperty(PROPERTY_WORKENTRY, null);
        setProperty(PROPERTY_WORKENTRY_STATE, "");
        setProperty(PROPERTY_WORKENTRY_MARKED, false);
        setProperty(PROPERTY_ENTRY, null);
        // CANCEL is passed for the counter's initial value; notifyEntryChanged later sets per-path
        // properties derived from this name.
        setProperty(PROPERTY_ENTRYNODE_CHANGED,
                m_nEntryNodeChanged,
                CANCEL);
        setProperty(PROPERTY_SINGLE_VIEW, null);
        setProperty(PROPERTY_MULTI_VIEW, null);
        setProperty(PROPERTY_SEARCH_VIEW, null);
        setProperty(PROPERTY_SEARCH_MODE, false);
        // The views follow the work list holder's own view properties, so they change whenever the
        // holder is replaced.
        pullPropertyFromWidget(PROPERTY_SINGLE_VIEW, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_SINGLE_VIEW);
        pullPropertyFromWidget(PROPERTY_SEARCH_VIEW, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_SEARCH_VIEW);
        pullPropertyFromWidget(PROPERTY_MULTI_VIEW, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_MULTI_VIEW);
    }

    /**
     * Widget-watches the following binded properties:<br>
     * <ul>
     *   <li> PROPERTY_WORKLIST_HOLDER - ** Of the WorkListHolder type
     *   <li> PROPERTY_WORKENTRY - ** Of the IWorkEntry type
     *   <li> PROPERTY_ENTRY - ** Of the IEntry type
     * </ul>
     */
    protected void _setProperty(IPropertyName name, Object oValueNew, ISetPropertyFlag cmd) throws Exception {
        if (name.equals(PROPERTY_WORKENTRY)) {
            m_workEntry = (IWorkEntry) oValueNew;
            if (m_workEntry != null) {
                // The highlight is cleared and the entry is set before the lock check, because
                // initEntryLockStatus reads from the work entry.
                setProperty(PROPERTY_HIGHLIGHTED_ENTRYNODE, null);
                setProperty(PROPERTY_ENTRY, m_workEntry.getEntry(), cmd);

                // refresh the lock status for the new work entry
                this.initEntryLockStatus();
                setProperty(PROPERTY_WORKENTRY_MARKED, m_workEntry.isMarked(), cmd);
                if (m_workEntry.getState() != null)
                    setProperty(PROPERTY_WORKENTRY_STATE, m_workEntry.getState().db, cmd);
            }
        } else if (name.equals(PROPERTY_ENTRY)) {
            m_entry = (IEntry) oValueNew;
        } else if (name.equals(PROPERTY_WORKLIST_HOLDER)) {
            m_wWorkListHolder = (WorkListHolder) oValueNew;
        }
    }

    public void initEntryLockStatus() throws AustinException {
        IEntry entry = m_workEntry.getEntry();
        if (null != entry) {
            // Locks are checked for insert on new entries and for update on existing ones, without
            // acquiring any. Any error at all counts as locked.
            m_entryLockingErrs = entry.checkLocksForWithoutObtainingAnyLocks(m_workEntry.isMarkedNew() ? DatabaseActionEnum.INSERT_ENUM
                    : DatabaseActionEnum.UPDATE_ENUM);
            m_isEntryLocked = (m_entryLockingErrs.size() > 0);
            m_workEntry.onEntryIsLocked(m_isEntryLocked);
        }
    }

    protected void markDirty() {
        // States 6, 5 and 0 are never marked dirty here, so edits in those states leave the marked
        // flag and the state unchanged.
        if ((m_workEntry.getState().num != 6) && (m_workEntry.getState().num != 5) && (m_workEntry.getState().num != 0)) {
            setMarked(true);
            m_workEntry.markEntryDirty();

            setProperty(PROPERTY_WORKENTRY_STATE, m_workEntry.getState().db);
        }
    }

    protected void notifyEntryChanged(EntryNode entryNode) {
        // The counter is pre-incremented, so every change gives a new value and listeners on that
        // node's path fire even when the same node changes again.
        setProperty(getPropertyForEntryNode(entryNode), ++m_nEntryNodeChanged);
    }
}
