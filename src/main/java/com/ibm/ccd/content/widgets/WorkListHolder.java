/*
 * Holds a list of work entries for editing and shows a sliding window of it as child
 * WorkEntryHolder widgets, one per visible row. Most state changes go through setProperty:
 * _setProperty reacts to the work list, window, active index, container, view name and pane
 * changes, and keeps m_windowStart/m_windowEnd, m_activeIndex and the holder list in step.
 * updateWorkEntryHolders then rebinds each holder to the entry at its absolute index. Bulk actions
 * first call computeActionStartEnd to choose their range, delegate to the work list, then refresh
 * the holders and bump the list-changed counter. Save, checkout and macro runs execute inline or
 * through EntryProcessorEngine depending on a per-user count threshold.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CategorySaveEntryProcessor;
import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.common.ItemSaveEntryProcessor;
import com.ibm.ccd.content.common.ItemWorkEntryList;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItemSet;
import com.ibm.ccd.element.common.AbstractSaveEntryProcessor;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.CheckOutEntryProcessor;
import com.ibm.ccd.element.common.EntryProcessorEngine;
import com.ibm.ccd.element.common.MacroEntryProcessor;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryProcessor;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.TableRowsPerPageEnum;
import common.enum_.gen.UserSettingEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Subclasses can change behaviour through the protected hooks: buildMacroProcessor,
 * buildSaveProcessor, completePreviewHmContext, and the sortInPage, executeSynchronously and
 * saveEntries threshold checks.
 */
public class WorkListHolder extends AbstractWidget {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static Logger logger = Logger.getLogger(WorkListHolder.class.getName());

    //-- pane identifiers
    public static final int RICH_SEARCH_PANE = 0;
    /**
     * These ids are compared with PROPERTY_ACTIVE_PANE. _init sets that property to -1, which
     * matches none of them, so until a pane is chosen computeActionStartEnd covers the whole list
     * and computeVisibleChunk returns an empty chunk.
     */
    public static final int SINGLE_EDIT_PANE = 1;
    public static final int MULTI_EDIT_PANE = 2;

    // configure window states: must save changes before moving to new panel
    public static final boolean MUST_SAVE_BEFORE_SWITCHING =
        Boolean
            .valueOf(Configuration.getValue("must_save_before_switching_single_multi_edit", "false"))
            .booleanValue();
    /**
     * Like the switching flag, this is read once when the class loads. A missing key gives
     * "false", and Boolean.valueOf yields true only for "true" in any letter case.
     */
    public static final boolean MUST_SAVE_BEFORE_PAGING =
        Boolean.valueOf(Configuration.getValue("must_save_before_paging_entries", "false"))
            .booleanValue();

    //-- property names
    public static final IPropertyName PROPERTY_CONTAINER = new PropertyName("container");
    public static final IPropertyName PROPERTY_COLLABORATION_AREA =
        new PropertyName("collaborationArea");
    public static final IPropertyName PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION =
        new PropertyName("editOption");
    public static final IPropertyName PROPERTY_WORKLIST = new PropertyName("workList");
    public static final IPropertyName PROPERTY_WORKLIST_SIZE = new PropertyName("workListSize");
    public static final IPropertyName PROPERTY_WINDOW = new PropertyName("window");
    public static final IPropertyName PROPERTY_ACTIVE_INDEX = new PropertyName("activeIndex");
    public static final IPropertyName PROPERTY_WINDOW_HOLDERS = new PropertyName("windowHolders");
    public static final IPropertyName PROPERTY_ACTIVE_HOLDER = new PropertyName("activeHolder");
    public static final IPropertyName PROPERTY_LIST_CHANGED = new PropertyName("listChanged");
    public static final IPropertyName PROPERTY_REFRESH_CALLED = new PropertyName("refreshCalled");
    public static final IPropertyName PROPERTY_HTML_ELT_SINGLE_EDIT_STATE = new PropertyName("htmlEltSinglEditState");

    public static final IPropertyName PROPERTY_VIEWNAME = new PropertyName("viewName");

    public static final IPropertyName PROPERTY_SINGLE_VIEW = new PropertyName("singleView");
    public static final IPropertyName PROPERTY_MULTI_VIEW = new PropertyName("multiView");
    public static final IPropertyName PROPERTY_SEARCH_VIEW = new PropertyName("searchView");
    /**
     * Holds one of the pane ids above, or -1 as set by _init.
     */
    public static final IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName("activePane");
    public static final IPropertyName PROPERTY_CATEGORY_FOR_ADD =
        new PropertyName("categoryForAdd");
    public static final IPropertyName PROPERTY_DISABLE_STEP_BUTTONS =
        new PropertyName("disableStepButtons");

    //-- widget names
    public static final IWidgetName WIDGET_WWORKENTRYHOLDER =
        new WidgetName("wWorkEntryHolder", "WEH", "content/WorkEntryHolder");

    //-- member variables
    protected int m_nListChanged = 0;
    protected int m_nRefreshCalled = 0;
    protected int m_nBulkAddCalled = 0;
    protected IWorkEntryList m_workList = null;
    /**
     * Half-open range [m_windowStart, m_windowEnd) of work-list indices shown by the holders. It
     * is only updated after _setProperty accepts a PROPERTY_WINDOW value.
     */
    protected int m_windowStart = 0;
    protected int m_windowEnd = 0;
    /**
     * -1 means no active entry; _setProperty keeps it inside the window whenever the window is
     * non-empty.
     */
    protected int m_activeIndex = -1;
    /**
     * Written by computeActionStartEnd and read by every bulk operation, buildMacroProcessor and
     * completePreviewHmContext. Each of these must call computeActionStartEnd first so the range
     * matches the current pane.
     */
    protected int m_actionStart = 0;
    protected int m_actionEnd = 0;
    /**
     * The holder at position i displays the entry at absolute index m_windowStart + i.
     * updateWorkEntryHolders grows and shrinks this list to the window width.
     */
    protected ArrayList m_alWindowWorkEntryHolders = new ArrayList();

    protected ICtgView m_multiView = null;
    protected ICtgView m_singleView = null;
    protected ICtgView m_searchView = null;

    protected ICollaborationArea m_collaborationArea = null;
    /**
     * Only replaced when a String value is supplied; any other value leaves the previous option in
     * place.
     */
    protected String m_editOption = "";

    //--getter methods
    public static int getSettingMultiRows(AustinContext aCtx) throws AustinException {
        // Nested checkString calls consult the user's rows-per-page setting first, then the
        // configuration value, then the literal "10". Integer.parseInt throws
        // NumberFormatException if the chosen value is not numeric.
        return Integer.parseInt(
            StringUtils.checkString(
                StringUtils.checkString(
                    aCtx.getSecurityContext().getUserSettingValue(
                        UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db,
                        TableRowsPerPageEnum.MULTI_EDIT_ENUM.db),
                    Configuration.getValue(TableRowsPerPageEnum.MULTI_EDIT_ENUM.db)),
                        "10"));
    }
    public IContainer getContainer() {
        // Returns null when no work list has been set.
        return null == m_workList ? null : m_workList.getContainer();
    }
    public IWorkEntryList getWorkList() {
        return m_workList;
    }
    public int getWorkListSize() {
        // Reads the property rather than m_workList.size(). Mutating methods re-publish it after
        // changing the list, and its handler clamps the window.
        return getPropertyAsInt(PROPERTY_WORKLIST_SIZE);
    }
    public ICtgView getSingleView() {
        return m_singleView;
    }
    public ICtgView getMultiView() {
        return m_multiView;
    }
    public ICtgView getSearchView() {
        return m_searchView;
    }
    /**
     * Stores the bounds as strings under keys "0" and "1" in a new map, which triggers
     * _setProperty. That handler adopts the bounds or restores the last accepted ones. For
     * example, setWindow(10, 20) on a 15-entry list is rejected because 20 > 15.
     */
    public void setWindow(int nStart, int nEnd) {
        HashMap window = new HashMap();
        window.put("0", "" + nStart);
        window.put("1", "" + nEnd);
        setProperty(PROPERTY_WINDOW, window);
    }
    public int getActiveIndex() {
        return m_activeIndex;
    }
    /**
     * Reads the property map, not m_windowStart. The two agree once _setProperty has accepted or
     * restored a window.
     */
    public int getWindowStart() {
        HashMap h = (HashMap) getProperty(PROPERTY_WINDOW);
        return extractInt(h.get("0"));
    }
    public int getWindowEnd() {
        HashMap h = (HashMap) getProperty(PROPERTY_WINDOW);
        return extractInt(h.get("1"));
    }
    /**
     * Maps an absolute index to its holder. It returns null outside the window or when the holder
     * list has not yet grown that far. For example, with window [20, 30), index 25 gives holder 5
     * and index 30 gives null.
     */
    public WorkEntryHolder getWorkEntryHolder(int nIndex) {
        return nIndex < m_windowStart || nIndex >= m_windowEnd ? null :
                    nIndex - m_windowStart < m_alWindowWorkEntryHolders.size() ?
                        (WorkEntryHolder) m_alWindowWorkEntryHolders.get(nIndex - m_windowStart) :
                        null;
    }
    public WorkEntryHolder[] getWorkEntryHolders() {
        return (WorkEntryHolder[]) m_alWindowWorkEntryHolders.toArray(new WorkEntryHolder[0]);
    }
    /**
     * Same as computeActionStartEnd(true), so in the single-edit pane the active holder is also
     * marked.
     */
    public int[] computeActionStartEnd() {
        return computeActionStartEnd(true);
    }
    /**
     * In the single-edit pane the range is just the active entry; for example, active index 7
     * gives [7, 8). Marking its holder when bComputeActive is set lets marked-based operations act
     * on it. Any other pane value, including -1, covers the whole list. The result is stored in
     * m_actionStart/m_actionEnd and also returned.
     */
    public int[] computeActionStartEnd(boolean bComputeActive) {
        if (getPropertyAsInt(PROPERTY_ACTIVE_PANE) == SINGLE_EDIT_PANE) {
            m_actionStart = m_activeIndex;
            m_actionEnd = m_activeIndex + 1;
            WorkEntryHolder weh = getWorkEntryHolder(getActiveIndex());
            if (null != weh && bComputeActive) {
                weh.setMarked(true);
            }
        } else {
            m_actionStart = 0;
            m_actionEnd = m_workList.size();
        }
        return new int[] { m_actionStart, m_actionEnd };
    }
    /**
     * Single-edit returns the active entry, multi-edit returns the window. Any other pane returns
     * [size, -1), a chunk that contains no index.
     */
    public int[] computeVisibleChunk() {
        int[] chunk = new int[2];
        if (getPropertyAsInt(PROPERTY_ACTIVE_PANE) == SINGLE_EDIT_PANE) {
            chunk[0] = m_activeIndex;
            chunk[1] = m_activeIndex + 1;
        } else if (getPropertyAsInt(PROPERTY_ACTIVE_PANE) == MULTI_EDIT_PANE) {
            chunk[0] = getWindowStart();
            chunk[1] = getWindowEnd();
        } else {
            chunk[0] = m_workList.size();
            chunk[1] = -1;
        }
        return chunk;
    }
    /**
     * Builds a map from work entry state to Integer count, over all entries or only the marked
     * ones. Entries whose state is null are not counted. For example, three dirty entries and one
     * null-state entry give {DIRTY=3}. Returns null when there is no work list.
     */
    public HashMap getWorklistStateCounts(boolean bOnlyMarked) {
        IWorkEntryList worklist = getWorkList();
        HashMap stateCounts = new HashMap(WorkEntryStateEnum.getEnums().length);

        if (null == worklist) {
            return null;
        }

        for (int i = 0; i < worklist.size(); i++) {
            IWorkEntry we = worklist.shallowGet(i);
            if (!bOnlyMarked || we.isMarked()) {
                WorkEntryStateEnum state = we.getState();
                Integer oCount = (Integer) stateCounts.get(state);

                Integer iCount =
                    null == oCount ? new Integer(1) : new Integer(oCount.intValue() + 1);

                if (null != state) {
                  stateCounts.put(state, iCount);
                }
            }
        }

        return stateCounts;
    }
    //-- main methods
    public String statusMessage() {
        // Returns "new:dirty:failed:processing" counts, for example "2:1:0:3".
        // computeActionStartEnd is called with false so building a status message never marks the
        // active holder. Its bounds are only logged.
        IWorkEntryList worklist = getWorkList();

        if (null == worklist) {
          return null;
        }

        int nNew = 0;
        int nDirty = 0;
        int nFailed = 0;
        int nProcessing = 0;

        int[] actionBounds = computeActionStartEnd(false);
        int[] visibleBounds = computeVisibleChunk();

        int nActionStart = actionBounds[0];
        int nActionEnd = actionBounds[1];
        int nVisibleStart = visibleBounds[0];
        int nVisibleEnd = visibleBounds[1];

		logger.debug("nActionStart=" + nActionStart + ", nActionEnd="
				+ nActionEnd + ", nVisibleStart=" + nVisibleStart
				+ ", nVisibleEnd=" + nVisibleEnd);

        for (int i = 0; i < worklist.size(); i++) {
            IWorkEntry we = worklist.shallowGet(i);
            // Entries inside the visible chunk are excluded. With the search pane's chunk [size,
            // -1) nothing is excluded.
            if (i >= nVisibleStart && i < nVisibleEnd) {
              continue;
            }
            // A missing entry or state counts as processing.
            if (null == we || null == we.getState()) {
                nProcessing++;
                continue;
            }

            int nState = we.getState().num;
            // The marked-new check comes first, so a new entry counts only as new whatever its
            // state.
            if(we.isMarkedNew()) {
                nNew++;
            } else if (nState == WorkEntryStateEnum.DIRTY_ENUM.num) {
                nDirty++;
            } else if (   nState == WorkEntryStateEnum.VALIDATION_FAILED_ENUM.num
                       || nState == WorkEntryStateEnum.SAVE_FAILED_ENUM.num) {
                nFailed++;
            } else if (nState == WorkEntryStateEnum.PROCESSING_ENUM.num) {
                nProcessing++;
            }

        }
        return "" + nNew + ":" + nDirty + ":" + nFailed + ":" + nProcessing;
    }
    /**
     * The state string is either a state name passed straight to the enum lookup, "FAILED" (both
     * failure states, in two calls), or "SELECTED" (marked entries). Any other string reorders
     * nothing, but the window and active index are still reset.
     */
    public void moveToFront(String state) throws AustinException {
        if (state.equals("DB_SYNC") || state.equals("DIRTY") || state.equals("PROCESSING")
                || state.equals("NEW")) {
            m_workList.moveToFront(
                WorkEntryStateEnum.getEnumFromStrValue(state));
        } else if (state.equals("FAILED")) {
            m_workList.moveToFront(WorkEntryStateEnum.getEnumFromStrValue("SAVE_FAILED"));
            m_workList.moveToFront(WorkEntryStateEnum.getEnumFromStrValue("VALIDATION_FAILED"));
        } else if (state.equals("SELECTED")) {
            m_workList.moveMarkedToFront();
        }
        // Keeps the current window width but starts it at 0, capped at the list size. For example,
        // width 10 on a 4-entry list gives [0, 4).
        setWindow(0
                , Math.min(m_workList.size(), getWindowEnd() - getWindowStart()));
        setProperty(PROPERTY_ACTIVE_INDEX, 0);
        updateWorkEntryHolders();
        notifyListChanged();
    }
    public ICategory getCategoryForAdd() {
      return (ICategory) getProperty(PROPERTY_CATEGORY_FOR_ADD);
    }
    public void addNewEntries(int nTimes) throws AustinException {
        addNewEntries(nTimes, getCategoryForAdd());
    }
    /**
     * A null entry results in an empty list being passed on.
     */
    public void addNewEntries(int nTimes, IEntry entry) throws AustinException {
      ArrayList al = new ArrayList();
      if (null != entry)
    	  al.add(entry);
      addNewEntries(nTimes, al);
    }
    /**
     * Does nothing when nTimes is 0 or less. Otherwise the active index and window jump to the
     * first added entry. For example, with 12 entries, 3 added and 10 rows per page, the active
     * index becomes 12 and the window [12, 15).
     */
    public void addNewEntries(int nTimes, ArrayList entriesArray) throws AustinException {
        if (nTimes > 0) {
            int nOldSize = m_workList.size();
            m_workList.addNewEntries(nTimes, entriesArray);
            setProperty(PROPERTY_WORKLIST_SIZE, m_workList.size());
            setProperty(PROPERTY_ACTIVE_INDEX, nOldSize);
            setWindow(nOldSize,
                    Math.min(m_workList.size(), nOldSize + getSettingMultiRows(m_ctx)));
            notifyListChanged();
        }
    }
    /**
     * Counts only within the action range. In the single-edit pane computeActionStartEnd() marks
     * the active holder first, so the active entry is counted.
     */
    public int countMarked() {
        computeActionStartEnd();
        return null != m_workList ? m_workList.countMarked(m_actionStart, m_actionEnd) : 0;
    }
    /**
     * Properties are updated only if the list actually grew. The window then starts at the first
     * clone, as in addNewEntries.
     */
    public void cloneMarked(boolean bPreserveMarks) throws AustinException {
        int nOldSize = m_workList.size();
        computeActionStartEnd();
        m_workList.cloneMarked(m_actionStart, m_actionEnd, bPreserveMarks);
        if (nOldSize < m_workList.size()) {
            setProperty(PROPERTY_WORKLIST_SIZE, m_workList.size());
            setProperty(PROPERTY_ACTIVE_INDEX, nOldSize);
            setWindow(nOldSize,
                    Math.min(m_workList.size(), nOldSize + getSettingMultiRows(m_ctx)));
            notifyListChanged();
        }
    }
    /**
     * The size property, holders and list-changed counter are only updated when at least one entry
     * was removed.
     */
    public void dropMarked() throws AustinException {
        int nOldSize = m_workList.size();
        computeActionStartEnd();
        m_workList.dropMarked(m_actionStart, m_actionEnd);
        if (nOldSize > m_workList.size()) {
            setProperty(PROPERTY_WORKLIST_SIZE, m_workList.size());
            updateWorkEntryHolders();
            notifyListChanged();
        }
    }
    /**
     * Acts on the whole list regardless of pane, unlike the action-range methods.
     */
    public void dropMarkedNew() throws AustinException {
        int nOldSize = m_workList.size();
        m_workList.dropMarkedNew(0, nOldSize);
        if (nOldSize > m_workList.size()) {
          setProperty(PROPERTY_WORKLIST_SIZE, m_workList.size());
          updateWorkEntryHolders();
          notifyListChanged();
        }
    }
    /**
     * Covers the whole list and publishes no property changes; callers such as fetchViews flush
     * afterwards.
     */
    public void refreshMarkedNew() throws AustinException {
    	int nOldSize = m_workList.size();
    	m_workList.refreshMarkedNew(0, nOldSize);
    }
    /**
     * Checks only the entries in the current action range.
     */
    public boolean areMarkedClonable() throws AustinException {
        computeActionStartEnd();
        return m_workList.areMarkedClonable(m_actionStart, m_actionEnd);
    }
    /**
     * Returns the work list's message about the marked entries in the action range, as produced by
     * areMarkedDeletable.
     */
    public String getMarkedDeletableMessage() throws AustinException {
        computeActionStartEnd();
        return m_workList.areMarkedDeletable(m_actionStart, m_actionEnd);
    }
    /**
     * Commits only when the work list reported no failures. The finally block rolls back in every
     * other case, including a thrown AustinException, and always re-publishes the size, holders
     * and list-changed counter.
     */
    public void deleteMarked() throws AustinException {
        m_workList.size();
        computeActionStartEnd();
        boolean bSuccess = false;
        ArrayList failures = new ArrayList();
        boolean commit = true;
        
        try {
            m_workList.deleteMarked(
                m_actionStart
                , m_actionEnd
                , failures
                	, commit);
            if (failures.size() == 0) {
                m_ctx.getDBContext().commit();
                bSuccess = true;
            }
        } catch (AustinException ae) {
            logger.error("Error in delete", ae);
            throw ae;
        } finally {
            if (!bSuccess) {
                m_ctx.getDBContext().rollback();
                logger.warn("Rolling back delete category, invalid attributes = "
                        + failures);
            }
            setProperty(PROPERTY_WORKLIST_SIZE, m_workList.size());
            updateWorkEntryHolders();
            notifyListChanged();
        }
    }
    /**
     * Queues the marked entries in the action range and runs the macro only if at least one was
     * queued. Output goes to System.out and errors and warnings to Const.SYSTEM_ERR_PW. An error
     * message is returned only on the inline path; when EntryProcessorEngine runs the processor,
     * the result is null.
     */
    public String runMacroOnMarked(String macroText, HashMap hmInputs)
            throws AustinException {
        computeActionStartEnd();

        HashMap hmContext = new HashMap();
        hmContext.put(ScriptContextEnum.INPUTS_ENUM.db, hmInputs);
        hmContext.put(ScriptContextEnum.OUT_ENUM.db, new PrintWriter(System.out, true));
        hmContext.put(ScriptContextEnum.ERR_ENUM.db, Const.SYSTEM_ERR_PW);
        hmContext.put(ScriptContextEnum.WRN_ENUM.db, Const.SYSTEM_ERR_PW);

        String errmsg = null;
        int nCount = m_workList.queueMarkedEntries(m_actionStart, m_actionEnd);
        if (nCount > 0) {
            IEntryProcessor mep = buildMacroProcessor(macroText, hmContext);

            // With the default threshold of 1, a single queued entry runs inline and two or more
            // go to EntryProcessorEngine.
            if (executeSynchronously(nCount)) {
                mep.processEntries(null, null, true);
                errmsg = ((MacroEntryProcessor) mep).getLastError();
            } else {
                EntryProcessorEngine.run(mep);
            }

            updateWorkEntryHolders();
            notifyListChanged();
        }
        return errmsg;
    }
    //todo: find a more appropriate name for this method
    public String previewMarked(String scriptName, HashMap hmInputs)
            throws AustinException {
        // Runs the named script with a context holding the inputs, the work list, the active
        // index, the view name, the container and the marked entries of the action range. Script
        // output is captured in a StringWriter and returned as text. The active index is passed
        // even when the pane is not single-edit.
        computeActionStartEnd();

        Script script = ScriptUtils.getScript(m_ctx, scriptName);
        StringWriter sw = new StringWriter();
        HashMap hmContext = new HashMap();
        hmContext.put(ScriptContextEnum.INPUTS_ENUM.db, hmInputs);
        hmContext.put(ScriptContextEnum.OUT_ENUM.db, sw);
        hmContext.put(ScriptContextEnum.WORK_ENTRY_LIST_ENUM.db, m_workList);
        hmContext.put(ScriptContextEnum.WORK_ENTRY_INDEX_ENUM.db, new Integer(m_activeIndex));
        hmContext.put(ScriptContextEnum.CTG_VIEW_NAME_ENUM.db, getPropertyAsString(PROPERTY_VIEWNAME));
        hmContext.put(ScriptContextEnum.CURRENT_CONTAINER_ENUM.db,
        		m_workList.getContainer());
        hmContext.put(ScriptContextEnum.CURRENT_ENTRY_SET_ENUM.db,
                m_workList.getMarkedEntries(m_actionStart, m_actionEnd));

        completePreviewHmContext(hmContext);

        script.run(m_ctx, hmContext);
        return sw.toString();
    }
    /**
     * Delegates to the work list over the action range and rebinds the holders. Unlike most bulk
     * actions it does not bump the list-changed counter.
     */
    public void cutCopyStandAloneSpecsForMarked(ArrayList alAttrPathNodeIds, boolean bOpInverted)
            throws AustinException {
        computeActionStartEnd();
        m_workList.cutCopyStandAloneSpecsForMarked(
            m_actionStart, m_actionEnd, alAttrPathNodeIds, bOpInverted);
        updateWorkEntryHolders();
    }
    /** @param bAsSubEntries       whether to paste elements as sub-entries */
    public void cutCopySubEntrySpecsForMarked(
        ArrayList alOrphanSubEntryPaths, boolean bAsSubEntries, boolean bOpInverted
            , boolean bMainEntry, ArrayList alTrueSubEntryPaths) throws AustinException {
        // Same pattern as the stand-alone spec variant: the action range, a work-list call, then a
        // holder refresh.
        computeActionStartEnd();
        m_workList.cutCopySubEntrySpecsForMarked(
            m_actionStart, m_actionEnd
            , alOrphanSubEntryPaths, bAsSubEntries, bOpInverted
            , bMainEntry, alTrueSubEntryPaths);
        updateWorkEntryHolders();
    }
    /** @param bCut whether the op is a cut (remove from original entry) or a copy (default) */
    public HashSet cutCopyCategoriesForMarked(
        ICategoryTree ctTarget, ArrayList alChildIds, boolean bCut) throws AustinException {
        // Returns the ids of entries the work list reports as affected, so callers can act on just
        // those.
        computeActionStartEnd();
        HashSet affectedEntryIds = m_workList.cutCopyCategoriesForMarked(m_actionStart, m_actionEnd
            , ctTarget, alChildIds, bCut);
        updateWorkEntryHolders();
        return affectedEntryIds;
    }
    /**
     * buildSaveProcessor picks an item or category save processor from the work list's class. The
     * inline-or-engine choice uses the same threshold as runMacroOnMarked.
     */
    public void saveMarked() throws AustinException {
        computeActionStartEnd();
        int nCount = m_workList.queueMarkedEntries(m_actionStart, m_actionEnd);
        if (nCount > 0) {
            IEntryProcessor sep = buildSaveProcessor(m_workList, m_actionStart, m_actionEnd);
            if (executeSynchronously(nCount))
                sep.processEntries(null, null, true);
            else
                EntryProcessorEngine.run(sep);
            updateWorkEntryHolders();
            notifyListChanged();
        }
        return; 
    }
    /**
     * The count comes from the entry set built for processing, not from the queued count used by
     * saveMarked. The collaboration area set through PROPERTY_COLLABORATION_AREA is passed to the
     * processor.
     */
    public void checkout() throws AustinException {
        computeActionStartEnd();
        IEntrySet es = m_workList.getMarkedEntriesForProcessing(m_actionStart, m_actionEnd);
        int nProcess = es.getSize();
        if (nProcess > 0) {
            IEntryProcessor coep = new CheckOutEntryProcessor(m_ctx
                , m_workList, m_actionStart, m_actionEnd
                , es, m_collaborationArea);

            // run in-memory processing
            if (executeSynchronously(nProcess)) {
                coep.processEntries(null, null, true);
            } else {
                EntryProcessorEngine.run(coep);
            }

            // present the results
            updateWorkEntryHolders();
            notifyListChanged();
        }
    }

    // after checkin/checkout
    public void refreshWindow() throws AustinException {
        // Publishes an incremented refresh counter so listeners see each call as a new value.
        m_workList.refreshState();
        updateWorkEntryHolders();
        setProperty(PROPERTY_REFRESH_CALLED, ++m_nRefreshCalled);
    }
    /**
     * Does nothing unless something in the action range is marked.
     */
    public void revertMarked() throws AustinException {
        computeActionStartEnd();
        if (m_workList.countMarked(m_actionStart, m_actionEnd) > 0) {
            m_workList.revertMarked(m_actionStart, m_actionEnd);
            setProperty(PROPERTY_WORKLIST_SIZE, m_workList.size());
            updateWorkEntryHolders();
            notifyListChanged();
        }
    }
    /**
     * Sorts either the current window (when sortInPage is true) or the whole list, by the
     * attribute at path pIndex. Entries are copied out with get, sorted ascending, then written
     * back into the same index range.
     */
    public void sort(final String pIndex, final boolean bAscending) throws Exception {
		final String index = pIndex;
        final boolean ascending = bAscending;
      	final boolean inPage= sortInPage();
        final int start = inPage ? m_windowStart : 0 ;
        final int end = inPage ? m_windowEnd : m_workList.size();
        final int fixedSize = end - start;

	    // The fetch window is set to the range width before every entry in it is read with get.
	    m_workList.setFetchWindowSize(fixedSize);

	    IWorkEntry arrayToSort[] = new IWorkEntry[fixedSize];
	    for (int i=start; i<end; i++)
	    	arrayToSort[i-start] = m_workList.get(i);
		Arrays.sort(
			arrayToSort
			, new Comparator() {
			// Entries whose value is missing or unreadable sort before all others. Read errors are
			// swallowed so one bad entry cannot abort the sort.
			public int compare(Object o1, Object o2) {
				AttrValue av1 = null;
				AttrValue av2 = null;
				try {
					av1 = getAttrValue(o1);
				} catch (AustinException ignore) {};
				try {
					av2 = getAttrValue(o2);
				} catch (AustinException ignore) {};
				if (av1 == null && av2 == null) {
					return 0;
				} else if (av1 == null && av2 != null){
					return -1;
				} else if (av1 != null && av2 == null){
					return 1;
				} else
				return av1.compareTo(av2, true, m_ctx);
			 }
			public boolean equals(Object obj) {
				return obj.toString() == this.toString();
			}
			private AttrValue getAttrValue(Object obj) throws AustinException {
				IWorkEntry workEntry = (IWorkEntry)obj;
				return WorkEntryHolder.getEntryAttrValue(m_ctx, workEntry.getEntry(), index);
			}
		});

        boolean bListChanged = false;
        for (int i = 0; i < arrayToSort.length; i++) {
            // Descending order is produced by writing the ascending array back to front. For
            // example, with start 10 and end 13, element 0 goes to index 12 and element 2 to index
            // 10.
            int nIndex = ascending ? start + i : end - (i + 1);
            bListChanged = bListChanged || nIndex != i;
            m_workList.set(nIndex, arrayToSort[i]);
        }

	    updateWorkEntryHolders();
        if (bListChanged) {
            notifyListChanged();
        }
    }
    /**
     * Sets the attribute at path pIndex to pValue on every marked entry. Entries inside the window
     * go through their holder and are skipped when it reports the path read-only. Entries whose
     * value could not be set are unmarked, so the later count and save exclude them.
     */
    public void setColumn(String pIndex, String pValue) throws AustinException {
		String index = pIndex;
		String value = pValue;
		boolean setting = false;

        for (int i = 0; i < m_workList.size(); i++) {
            IWorkEntry we = m_workList.shallowGet(i);
            if (!we.isMarked()) {
              continue;
            }
            WorkEntryHolder weh = null;
            if (i >= m_windowStart && i < m_windowEnd) {
                weh = (WorkEntryHolder) m_alWindowWorkEntryHolders.get(i - m_windowStart);
                if (!weh.isReadOnly(index)) {
				    IEntry e = m_workList.get(i).getEntry();
				    setting = WorkEntryHolder.setEntryNodeValue(m_ctx, e, index, value, weh,
						    m_workList.get(i));
                }
            } else {
				IEntry e = m_workList.get(i).getEntry();
				setting = WorkEntryHolder.setEntryNodeValue(m_ctx, e, index, value, weh,
						m_workList.get(i));
			}
			if (!setting) { // wasn't able to set the node
				we.setMarked(false);
			}
		}

		// countMarked uses the action range. When that count exceeds the save threshold (default
		// 100) the entries are saved at once; for example, 150 marked entries trigger saveMarked,
		// while 50 only refresh the holders.
		int countMarked = countMarked();
        if (countMarked > 0) {
	        if (saveEntries(countMarked))
	        	saveMarked();
	        else { 
				updateWorkEntryHolders();
				notifyListChanged();
	        }
        }
    }

    // flush a work list in such a way that we do not miss anything
    public void flushWorkList() throws AustinException {
        m_workList.flush();
        while (!updateWorkEntryHolders()) {
            m_workList.flush();
  	        setProperty(PROPERTY_WORKLIST_SIZE, m_workList.size());
        }
        notifyListChanged();
    }
    /**
     * Leaves marks inside the window untouched.
     */
    public void unMarkOutsideWindow() {
        for (int i = 0; i < m_workList.size(); i++) {
            if (i < m_windowStart || i >= m_windowEnd) {
              m_workList.shallowGet(i).setMarked(false);
            }
        }
    }
    /**
     * inView true covers the whole list and false only the window. Entries whose state is null or
     * whose state number is 5 are skipped. Inside the window the mark goes through the holder so
     * its widget refreshes.
     */
    public void markAll(boolean bMarked, boolean inView) {
        boolean bListChanged = false;
        for (int i = inView ? 0 : m_windowStart; i < (inView ? m_workList.size() : m_windowEnd); i++) {
            if (null == m_workList.shallowGet(i).getState() || m_workList.shallowGet(i).getState().num == 5) {
                continue;
            }
            if (m_workList.shallowGet(i).isMarked() != bMarked) {
              bListChanged = true;
            }
            if (i < m_windowStart || i >= m_windowEnd) {
              m_workList.shallowGet(i).setMarked(bMarked);
            } else {
                WorkEntryHolder weh = (WorkEntryHolder) m_alWindowWorkEntryHolders.get(i - m_windowStart);
                weh.setMarked(bMarked);
                weh.refreshIfStateChanged();
            }
        }
        if (bListChanged) {
            notifyListChanged();
        }
    }
    /**
     * Item work lists get a one-element item set array and the catalog. Any other list gets the
     * container as the category tree. The cast assumes an item work list's marked entries form an
     * IItemSet.
     */
    protected void completePreviewHmContext(HashMap hmContext) {
        if (m_workList instanceof ItemWorkEntryList) {
            IEntrySet eset = m_workList.getMarkedEntries(m_actionStart, m_actionEnd);
            IItemSet[] iSets = new IItemSet[1];
            iSets[0] = (IItemSet) eset;
            hmContext.put(ScriptContextEnum.ITEMS_ENUM.db, iSets);
            hmContext.put(ScriptContextEnum.CURRENT_CATALOG_ENUM.db, m_workList.getContainer());
        } else 
            hmContext.put(ScriptContextEnum.CURRENT_CATEGORY_TREE_ENUM.db, m_workList.getContainer());
    }
    /** Template method in case client code wants to use a slightly different 
     *  MacroEntryProcessor */
    protected IEntryProcessor buildMacroProcessor(String macroText, HashMap hmContext) 
        throws AustinException {
        // Uses m_actionStart/m_actionEnd, so computeActionStartEnd must already have run.
        return new MacroEntryProcessor(m_ctx, m_workList, m_actionStart, m_actionEnd
        	, macroText, hmContext, null, null);
    }
    protected AbstractSaveEntryProcessor buildSaveProcessor(
        IWorkEntryList worklist, int startIndex, int endIndex) throws AustinException {

        // Item work lists get an item save processor and all others a category save processor.
        // Both use an aggregate update over [startIndex, endIndex).
        AbstractSaveEntryProcessor sep = 
        	worklist instanceof ItemWorkEntryList ?
			    (AbstractSaveEntryProcessor) new ItemSaveEntryProcessor(m_ctx
				    , worklist, startIndex, endIndex, DatabaseActionEnum.AGGREGATE_UPDATE_ENUM
				    , null, null, null)
		       : new CategorySaveEntryProcessor(m_ctx
				    , worklist, startIndex, endIndex, DatabaseActionEnum.AGGREGATE_UPDATE_ENUM
				    , null, null, null);
			return sep;
    }
    //-- overridden methods
    protected void _init() throws Exception {
        // Starts with an empty window, no work list, no active index and pane -1. The view name
        // begins as the localized system default until a container supplies its own.
        setWindow(0, 0);
        setProperty(PROPERTY_CONTAINER, null);
        setProperty(PROPERTY_WORKLIST, null);
        setProperty(PROPERTY_WORKLIST_SIZE, 0);
        setProperty(PROPERTY_ACTIVE_INDEX, -1);
        setProperty(
            PROPERTY_VIEWNAME, m_ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString());
        setProperty(PROPERTY_ACTIVE_PANE, -1);

        // set init values for single, multi, search panes
        setProperty(PROPERTY_SINGLE_VIEW, null);
        setProperty(PROPERTY_MULTI_VIEW, null);
        setProperty(PROPERTY_SEARCH_VIEW, null);

        setProperty(PROPERTY_WINDOW_HOLDERS, null);
        setProperty(PROPERTY_ACTIVE_HOLDER, null);
        setProperty(PROPERTY_CATEGORY_FOR_ADD, null);
        setProperty(PROPERTY_LIST_CHANGED, m_nListChanged, CANCEL);   // no bubble
        setProperty(PROPERTY_REFRESH_CALLED, m_nRefreshCalled, CANCEL); // no bubble
    }
    /**
     * Every setProperty call ends here. Several branches call setProperty again, so one change can
     * cascade; for example, a new window can move the active index, which can publish a new active
     * holder.
     */
    protected void _setProperty(IPropertyName pn, Object pv, ISetPropertyFlag spf)
            throws Exception {
        // Order matters here. The size is published first, new entries are dropped and the list
        // flushed before a window is chosen. Views are then fetched, and the container is set,
        // which can change the view name and refetch views. Holders are bound last.
        if (pn.equals(PROPERTY_WORKLIST)) {
			m_workList = (IWorkEntryList) pv;

            if (null != m_workList) {
                setProperty(PROPERTY_WORKLIST_SIZE, m_workList.size());
				dropMarkedNew();
				flushWorkList();

				// The first page runs from 0 to the rows-per-page setting, capped at the list
				// size.
				setWindow(0, Math.min(getSettingMultiRows(m_ctx), m_workList.size()));
                fetchViews(false);
                setProperty(PROPERTY_CONTAINER, m_workList.getContainer());
                updateWorkEntryHolders();
            }
        } else if (pn.equals(PROPERTY_WORKLIST_SIZE)) {
            // Keeps the window width but pulls the window back when the list shrank. For example,
            // window [20, 30) with 25 entries becomes [15, 25).
            if (null != m_workList) {
                int nWindowSize = getWindowEnd() - getWindowStart();
                int nNewEnd = Math.min(m_workList.size(), getWindowEnd());
                setWindow(Math.max(0, nNewEnd - nWindowSize), nNewEnd);
            }
        } else if (pn.equals(PROPERTY_WINDOW)) {
            int n0 = getWindowStart();
            int n1 = getWindowEnd();
            int nSize = null == m_workList ? 0 : m_workList.size();
            // Rejects a negative start, an inverted range or an end past the list size by
            // restoring the last accepted bounds. That re-entry passes validation, which ends the
            // recursion.
            if (n0 < 0 || n0 > n1 || n1 > nSize) {
                setWindow(m_windowStart, m_windowEnd);
            } else {
                m_windowStart = n0;
                m_windowEnd = n1;
                // Moves the active index to the window start when it falls outside the new window.
                if (m_activeIndex < m_windowStart || m_activeIndex >= m_windowEnd) {
                  setProperty(PROPERTY_ACTIVE_INDEX, m_windowStart);
                }
                if (null != m_workList) {
                  updateWorkEntryHolders();
                }
            }
        } else if (pn.equals(PROPERTY_ACTIVE_INDEX)) {
            m_activeIndex = extractInt(pv);
            int nWindowSize = m_windowEnd - m_windowStart;
            if (nWindowSize > 0 && (m_activeIndex < m_windowStart
                                    || m_activeIndex >= m_windowEnd)) {
                // Jumps to the page that contains the new active index. For example, window size
                // 10 and index 23 give [20, 30), capped at the list size. With an empty window no
                // paging happens and only the active holder is published.
                setWindow(m_activeIndex / nWindowSize * nWindowSize,
                          Math.min(m_workList.size(), (m_activeIndex / nWindowSize + 1) * nWindowSize));
            } else {
                setProperty(PROPERTY_ACTIVE_HOLDER, getWorkEntryHolder(m_activeIndex));
            }
        } else if (pn.equals(PROPERTY_VIEWNAME)) {
            fetchViews(true);
        } else if (pn.equals(PROPERTY_SINGLE_VIEW)) {
            m_singleView = (ICtgView) pv;
        } else if (pn.equals(PROPERTY_MULTI_VIEW)) {
            m_multiView = (ICtgView) pv;
        } else if (pn.equals(PROPERTY_SEARCH_VIEW)) {
            m_searchView = (ICtgView) pv;
        } else if (pn.equals(PROPERTY_CONTAINER)) {
            // Picks the container's default view name, which in turn refetches the views.
            setProperty(PROPERTY_VIEWNAME, getDefaultCtgViewName((IContainer) pv));
        } else if (pn.equals(PROPERTY_COLLABORATION_AREA)) {
            // A null value is ignored, keeping the previous collaboration area.
            if (null != pv) {
                m_collaborationArea = (ICollaborationArea) pv;
            }
        } else if (pn.equals(PROPERTY_WORKFLOW_STEP_ENTRIES_EDIT_OPTION)) {
            if (null != pv && pv instanceof String) {
                m_editOption = (String) pv;
            }
        } else if (pn.equals(PROPERTY_ACTIVE_PANE)) {
            // Without the must-save rule the visible holders just refresh. With it, the views are
            // refetched because only the active pane's attribute groups are loaded.
            if (!MUST_SAVE_BEFORE_SWITCHING) {
                for (int i = 0; i < m_alWindowWorkEntryHolders.size(); i++) {
                    WorkEntryHolder weh = (WorkEntryHolder) m_alWindowWorkEntryHolders.get(i);
                    weh.refreshIfStateChanged();
                }
            } else if (null != m_workList) {
                fetchViews(true);
            }
        }
    }
    /**
     * Any change under a path owned by one of this widget's holders counts as a list change.
     */
    protected void _onchange(String sPropertyPath) throws Exception {
        IWidget wHolder = m_rend.getWidgetsManager().getWidgetOwningPath(sPropertyPath);
        if (m_alWindowWorkEntryHolders.contains(wHolder)) {
          notifyListChanged();
        }
    }
    //-- helper methods
    protected void fetchViews(boolean isRebuild) throws AustinException {
        // Looks up the single, search and multi-edit views for the current view name. It registers
        // their attribute groups on the container, then publishes the views. It does nothing
        // before a work list is set.
        if (m_workList == null) {
          return;
        }
        final String perfIter = "WorkListHolder::fetchViews";
        m_ctx.getPerfLog().beginIteration(perfIter);
        IContainer container = m_workList.getContainer();
        String viewname = getPropertyAsString(PROPERTY_VIEWNAME);
		// Resets the container's attribute groups to just the two core groups before the view
		// groups are added.
		int[] attGroupIds = new int[2];
        attGroupIds[0] = container.getDefaultCoreAttributeGroupId();
        attGroupIds[1] = container.getUserDefinedCoreAttributeGroupId();
        container.setAttributeGroupsToProcess(attGroupIds);

        // compute the views just enough for edit and search panes
        ICtgView multiView, singleView, searchView;
        // Container type number 0 selects the item edit, search and bulk-edit views; any other
        // type selects the category ones.
        if (container.getContainerType().num == 0) {
            singleView = m_ctx.getCtgViewMgr().getByName(
                container, viewname, CatalogViewEnum.ITEM_EDIT_ENUM);

            searchView = m_ctx.getCtgViewMgr().getByName(
                container, viewname, CatalogViewEnum.ITEM_RICH_SEARCH_ENUM);

            multiView = m_ctx.getCtgViewMgr().getByName(
                container, viewname, CatalogViewEnum.BULK_EDIT_ENUM);
        } else {
            singleView = m_ctx.getCtgViewMgr().getByName(
                container, viewname, CatalogViewEnum.CATEGORY_EDIT_ENUM);

            searchView = m_ctx.getCtgViewMgr().getByName(
                container, viewname, CatalogViewEnum.CATEGORY_RICH_SEARCH_ENUM);

            multiView = m_ctx.getCtgViewMgr().getByName(
                container, viewname, CatalogViewEnum.CATEGORY_BULK_EDIT_ENUM);
        }
        final String perfIter2 = perfIter + "::AttributeGroups";
        m_ctx.getPerfLog().beginIteration(perfIter2);
        // When MUST_SAVE_BEFORE_SWITCHING is false all three views contribute attribute groups.
        // When it is true only the active pane's view does, and with pane -1 none do.
        int nActifPane = getPropertyAsInt(PROPERTY_ACTIVE_PANE);
        // single edit --> active pane must be equal to SINGLE_EDIT_PANE
        boolean bAddSingleEdit = !MUST_SAVE_BEFORE_SWITCHING || nActifPane == SINGLE_EDIT_PANE;
        // multi edit --> active pane must be equal to MULTI_EDIT_PANE
        boolean bAddMultiEdit  = !MUST_SAVE_BEFORE_SWITCHING || nActifPane == MULTI_EDIT_PANE ;
        // rich search --> active pane must be equal to RICH_SEARCH_PANE
        boolean bAddSearchEdit = !MUST_SAVE_BEFORE_SWITCHING || nActifPane == RICH_SEARCH_PANE;

        if (null != singleView && bAddSingleEdit) {
            container.addToAttributeGroupsToProcess(singleView.getListofAttrGroupIds());
        }
        if (null != multiView && bAddMultiEdit) {
            container.addToAttributeGroupsToProcess(multiView.getListofAttrGroupIds());
        }
        if (null != searchView && bAddSearchEdit) {
            container.addToAttributeGroupsToProcess(searchView.getListofAttrGroupIds());
        }
        m_ctx.getPerfLog().endIteration(perfIter2);
        // Only a rebuild refreshes new entries and flushes the list, so entries are re-fetched
        // with the updated attribute groups. The initial call from the work-list handler skips
        // this because that handler has just flushed.
        if (isRebuild) {
        	refreshMarkedNew();
			flushWorkList();
        }
        setProperty(PROPERTY_SINGLE_VIEW, singleView);
        setProperty(PROPERTY_SEARCH_VIEW, searchView);
        setProperty(PROPERTY_MULTI_VIEW, multiView);
        m_ctx.getPerfLog().endIteration(perfIter);
    }
    /** Updates the worklist holder widgets with the data from the List at the same indices
     *  in sync with the View rendered on that pane.
     * @return true if successful, false if the worklist has been flushed and needs updating */
    protected boolean updateWorkEntryHolders() {
        // The fetch window size is set to the window width before entries are read.
        int nPaneSize = m_alWindowWorkEntryHolders.size();
        int nWindowSize = m_windowEnd - m_windowStart;
        m_workList.setFetchWindowSize(nWindowSize);

        // remove superfluous WEHs & their widgets
        if (nPaneSize - nWindowSize > 0) {
          // Surplus holders are removed from the end and their widgets freed. For example, 8
          // holders and a window of 5 remove positions 7, 6 and 5.
          for (int i = nPaneSize - 1; i >= nWindowSize; i--) {
            ((WorkEntryHolder) m_alWindowWorkEntryHolders.remove(i)).freeWidget();
          }
        }

        // recycle or allocate WEHs & their widgets
        for (int i = 0; i < nWindowSize; i++) {
            int nIndex = i + m_windowStart;
            // Builds new holders until position i exists; each new holder's id equals its
            // position.
            while (i >= m_alWindowWorkEntryHolders.size()) { // recycle or allocate
              m_alWindowWorkEntryHolders.add(buildWorkEntryHolder(m_alWindowWorkEntryHolders.size()));
            }
            WorkEntryHolder weh = (WorkEntryHolder) m_alWindowWorkEntryHolders.get(i);

            IWorkEntry curWorkEntry = null;
            try {
                curWorkEntry = m_workList.get(nIndex);
            } catch (RuntimeException rex) {
                // if detection mechanism in m_workList fails:
                logger.error("Exception thrown when updating the Worklist Holders " + rex);
                return false;
            }

            // An entry that is not new but has id -1 means the flush is still incomplete.
            // Returning false makes flushWorkList flush again.
            if (!curWorkEntry.isMarkedNew() && curWorkEntry.getId() == -1) {
                // this is a case where the work list holder refresh was executed before the work
                // list flush was completed; the worklist size may have been modified
                return false;
            }
            updateWorkEntryHolder(weh, curWorkEntry, nIndex, i);
        }
        // Holders are published as a map, and the active holder is forced so listeners are
        // notified even if it is the same object.
        setProperty(PROPERTY_WINDOW_HOLDERS,
            ScriptUtils.buildHashMapFromArray(m_alWindowWorkEntryHolders));
        setProperty(PROPERTY_ACTIVE_HOLDER, getWorkEntryHolder(m_activeIndex), FORCE);
        return true;
    }
    protected WorkEntryHolder buildWorkEntryHolder(int nWidgetId) {
        // The widget name gets the position as suffix. Registering this widget as a sync listener
        // routes holder changes to _onchange.
        WorkEntryHolder weh = (WorkEntryHolder) buildWidget(new WidgetName(
            WIDGET_WWORKENTRYHOLDER, nWidgetId + ""));
        weh.setProperty(WorkEntryHolder.PROPERTY_WORKLIST_HOLDER, this);
        weh.addSyncListener(this);
        return weh;
    }
    protected void updateWorkEntryHolder(WorkEntryHolder weh, IWorkEntry we, int nAbsIndex, int nRelIndex) {
        weh.setProperty(WorkEntryHolder.PROPERTY_ABSOLUTE_INDEX, nAbsIndex);
        weh.setProperty(WorkEntryHolder.PROPERTY_RELATIVE_INDEX, nRelIndex);
        // FORCE republishes the entry even when the holder already showed it, so a refreshed entry
        // is re-rendered.
        weh.setProperty(WorkEntryHolder.PROPERTY_WORKENTRY, we, FORCE);
    }
    protected void notifyListChanged() {
        // Pre-increments the counter and publishes it as a string, so each call yields a distinct
        // value.
        setProperty(PROPERTY_LIST_CHANGED, "" + ++m_nListChanged);
    }
    protected boolean doesRenderItself() {
        return false;
    }
    protected boolean sortInPage() throws AustinException {
        // Sorting is limited to the current page unless the user setting is present and not
        // "true"; the default is "true".
        return "true".equals(
            StringUtils.checkString(m_ctx.getSecurityContext().getUserSettingValue(
                UserSettingEnum.MULTIEDIT_SORT_IN_PAGE_ENUM.db,"DEFAULT_INSTANCE"),"true"));
    }
    protected boolean executeSynchronously(int nCount) throws AustinException {
        // Counts at or below the user's sync threshold (default 1) run inline.
        return nCount <= StringUtils.checkInt(
            m_ctx.getSecurityContext().getUserSettingValue(
                UserSettingEnum.DATAENTRY_SYNC_THRESHOLD_ENUM.db,"DEFAULT_INSTANCE"), 1);
    }
    protected boolean saveEntries(int nCount) throws AustinException {
        // Counts strictly above the user's save threshold (default 100) are saved by setColumn.
        return nCount > StringUtils.checkInt(
            m_ctx.getSecurityContext().getUserSettingValue(
                UserSettingEnum.DATAENTRY_SAVE_THRESHOLD_ENUM.db,"DEFAULT_INSTANCE"), 100);
    }
    protected String getDefaultCtgViewName(IContainer icon) throws AustinException {
        // Falls back to the localized system default name when the container has no default view.
        GenSecCviCtgView dv = m_ctx.getCtgViewMgr()
              .getDefaultDbView(icon.getId(), icon.getTypeEnum());
        return null == dv
             ? m_ctx.getMessage(ResourceList.CATALOG_INFO_SYSTEM_DEFAULT).toString()
             : dv.getViewName();
    }
    /**
     * Returns true only if every non-null entry passes, and stops at the first denial; an empty
     * set gives true. New entries are checked against the category for add, and they fail when
     * none is set.
     */
    protected boolean isActionAllowedForEntrySet(IEntrySet entrySet, int type)
            throws AustinException {
        boolean ret = true;
        for (Iterator entries = entrySet.getIterator(); entries.hasNext(); ) {
            IEntry entry = (IEntry) entries.next();
            if (null == entry) {
                continue;
            }
            boolean bIsActionAllowed = false;
            if (entry.isNew()) { // get access for add new or add as new
                ICategory parentCategory = getCategoryForAdd();
                bIsActionAllowed =
                    null != parentCategory &&
                    CtgView.doesEntryHaveAccess(m_ctx, parentCategory, type);
            } else {
                bIsActionAllowed = CtgView.doesEntryHaveAccess(
                    m_ctx, entry, type);
            }
            ret = ret && bIsActionAllowed;
            if (!ret) {
                    break;
            }
        }
        return ret;
    }
    protected boolean isActionAllowedForActionableEntries(int type) throws AustinException {
        // An absent or empty work list allows nothing. Otherwise the single-edit pane checks only
        // the active holder's entry and fails when no holder is found; other panes check the
        // marked entries in the action range.
        if (null == m_workList || 0 == m_workList.size()) {
            return false;
        }
        computeActionStartEnd(false);
        boolean ret = false;
        if (getPropertyAsInt(PROPERTY_ACTIVE_PANE) == SINGLE_EDIT_PANE) {
            WorkEntryHolder weh = getWorkEntryHolder(getActiveIndex());
            if (weh != null){
                IEntry entry = weh.getEntry();
            	if (entry.isNew()) {
                    ICategory parentCategory = getCategoryForAdd();
                    ret = null != parentCategory &&
                        CtgView.doesEntryHaveAccess(m_ctx, parentCategory, type);
            	} else {
                    ret = CtgView.doesEntryHaveAccess(m_ctx, entry, type);
                }
            }
        } else {
            ret = isActionAllowedForEntrySet(m_workList.getMarkedEntries(m_actionStart, m_actionEnd)
                                            , type);
        }
        return ret;
    }
}
