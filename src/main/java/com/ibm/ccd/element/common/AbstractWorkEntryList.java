/*
 * Keeps an ordered list of work-entry wrappers, built from entry ids, and loads each wrapper's
 * full entry from the database lazily, in fixed-size windows. get(index) calls fetchIfNecessary,
 * which loads every unloaded entry in the window around index through the subclass's getEntrySet
 * and drops database-synced entries outside that window. A soft-reference probe around the fetch
 * then triggers a free-memory check. The bulk operations scan index ranges with shallowGet, which
 * never fetches, and call get only when they need the entry body. Subclasses supply the
 * container-specific loading, set building, cut/copy, delete and clone logic.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryIdSource;
import com.ibm.ccd.element.interfaces.IEntryProcessingFormatter;
import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.workflow.common.events.AbstractWorkflowEvent;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.fastcollections.FastIntHashSet;
import common.fastcollections.FastIntObjectHashMap;
import common.logger.Logger;
import common.util.Checks;
import common.util.Configuration;
import common.util.MultiTypeList;
import common.util.StringUtils;
import common.util.common.Attributes;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class AbstractWorkEntryList implements IWorkEntryList {
    private static Logger logger = Logger.getLogger(AbstractWorkEntryList.class.getName());

    /**
     * Leaves the container null and the list empty, so entries arrive only through add and addAll.
     */
    public AbstractWorkEntryList(AustinContext ctx) {
        m_ctx = ctx;
    }

    /**
     * AbstractWorkEntryList(AustinContext, IContainer)
     */
    public AbstractWorkEntryList(AustinContext ctx, IContainer container) {
        m_ctx = ctx;
        m_container = container;
    }

    /**
     * Delegates to the id-source constructor with the selection's container and id source, so the
     * same initial size limit applies.
     */
    public AbstractWorkEntryList(AustinContext ctx, IEntrySelection selection)
            throws AustinException {
        this(ctx, selection.getContainer(), selection.getEntryIdSource());
    }

    /**
     * AbstractWorkEntryList(AustinContext, IContainer, IEntryIdSource)
     */
    public AbstractWorkEntryList(AustinContext ctx, IContainer container,
            IEntryIdSource entryIdSource) throws AustinException {
        m_ctx = ctx;
        m_container = container;
        int wll_initial_size_limit = 5000;
        // The user setting picks the limit: "true" reads worklist_initial_size_limit with 5000 as
        // fallback; any other value reads the sort-all key with 500 as fallback.
        String multiEditSortInPageEnabled = StringUtils.checkString(m_ctx
                .getSecurityContext().getUserSettingValue(
                        UserSettingEnum.MULTIEDIT_SORT_IN_PAGE_ENUM.db,
                        "DEFAULT_INSTANCE"), "true");
        if ("true".equals(multiEditSortInPageEnabled)) {
            String sizeLimitString = Configuration
                    .getValue("worklist_initial_size_limit");
            wll_initial_size_limit = StringUtils.checkInt(sizeLimitString,
                    5000);
            // A configured value of zero or below, such as 0 or -3, is replaced by the matching
            // default.
            if (wll_initial_size_limit < 1) {
                wll_initial_size_limit = 5000;
            }
        } else {
            String initialLimitSizeString = Configuration
                    .getValue("worklist_initial_size_limit_with_sort_all_enabled");
            wll_initial_size_limit = StringUtils.checkInt(
                    initialLimitSizeString, 500);
            if (wll_initial_size_limit < 1) {
                wll_initial_size_limit = 500;
            }
        }
        // Asks the id source for ids starting at position 0, bounded by the limit. Each id becomes
        // a wrapper built from the id alone, and its entry is loaded later by get.
        int[] entryIds = entryIdSource.getIds(0, wll_initial_size_limit);
        for (int entryId_index = 0; entryId_index < entryIds.length; entryId_index++) {
            int entryId = entryIds[entryId_index];
            WorkEntry we = new WorkEntry(entryId);
            m_alWorkEntries.add(we);
        }
        return;
    }

    /**
     * The cursor m_index is the position of the next element returned; nextIndex and previousIndex
     * are offset by one from the ListIterator contract.
     */
    public class AbstractWorkEntryListIterator implements java.util.ListIterator {
        
        protected int m_index = 0;

        /**
         * AbstractWorkEntryListIterator()
         */
        public AbstractWorkEntryListIterator() {
            m_index = 0;
        }

        /**
         * Places the cursor at index without a range check; hasNext and next compare it against
         * the live size later.
         */
        public AbstractWorkEntryListIterator(int index) {
            m_index = index;
        }

        /**
         * add(Object)
         */
        public void add(Object o) {
            // Inserts at the cursor without moving it, so a following next returns the element
            // just added.
            AbstractWorkEntryList.this.add(m_index, (IWorkEntry) o);
        }

        /**
         * hasNext()
         */
        public boolean hasNext() {
            // Reads the live list size, so adds and removes made through the list are seen by the
            // iterator.
            return m_index < m_alWorkEntries.size();
        }

        public boolean hasPrevious() {
            return m_index - 1 >= 0;
        }

        /**
         * next()
         */
        public Object next() {
            // Advances first and then returns the element just passed through get, so iterating
            // loads entries window by window. For example, cursor 0 becomes 1 and get(0) is
            // returned.
            if (hasNext()) {
                m_index++;
                return get(m_index - 1);
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Steps back and returns get(m_index + 1), the element at the old cursor. For example,
         * cursor 3 becomes 2 and get(3) is returned.
         */
        public Object previous() {
            if (hasPrevious()) {
                m_index--;
                return get(m_index + 1);
            } else {
                throw new NoSuchElementException();
            }
        }

        public int nextIndex() {
            return m_index + 1;
        }

        public int previousIndex() {
            return m_index - 1;
        }

        /**
         * remove()
         */
        public void remove() {
            // set acts on m_index, which after next() is one past the element just returned;
            // remove steps back to that element.
            AbstractWorkEntryList.this.remove(--m_index);
        }

        /**
         * set(Object)
         */
        public void set(Object o) {
            AbstractWorkEntryList.this.set(m_index, (IWorkEntry) o);
        }

    }// class AbstractWorkEntryListIterator

    public void add(int index, IWorkEntry e) {
        m_alWorkEntries.add(index, e);
    }

    public boolean add(IWorkEntry e) {
        return m_alWorkEntries.add(e);
    }

    /**
     * Appends by passing the current size as the insert position.
     */
    public boolean addAll(MultiTypeList entryIds) throws AustinException {
        return addAll(m_alWorkEntries.size(), entryIds);
    }

    public boolean addAll(IEntrySet entrySet) throws AustinException {
        return addAll(m_alWorkEntries.size(), entrySet);
    }

    /**
     * Takes every id from the set's id source. The new wrappers hold ids only, so their entries
     * are fetched on first get.
     */
    public boolean addAll(int index, IEntrySet entrySet)
            throws AustinException {
        int[] ids = entrySet.getIdSource().getIds();
        return _addAll(index, ids);
    }

    public boolean addAll(int index, MultiTypeList entryIds)
            throws AustinException {
        int[] ids = entryIds.toArrayInt();
        return _addAll(index, ids);
    }

    /**
     * _addAll(int, int[])
     */
    private boolean _addAll(int index, int[] ids) throws AustinException {
        // Builds all wrappers first and then inserts them with one addAll, so the tail shifts
        // once. An empty id array leaves the list unchanged and returns false.
        ArrayList al = new ArrayList(ids.length);
        for (int i = 0; i < ids.length; i++) {
            int entryId = ids[i];
            al.add(new WorkEntry(entryId));
        }
        return m_alWorkEntries.addAll(index, al);
    }

    /**
     * Uses shallowGet, so no entry is fetched. An entry caught mid-fetch reports the temporary id
     * -1 that fetchIfNecessary assigns.
     */
    public MultiTypeList getEntryIds() {
        MultiTypeList ret = new MultiTypeList();
        if (m_alWorkEntries != null) {
            IWorkEntry we = null;
            for (int i = 0; i < m_alWorkEntries.size(); i++) {
                we = shallowGet(i);
                ret.addInt(we.getId());
            }
        }
        return ret;
    }

    /**
     * Returns list positions, not ids, in ascending order. States are compared by instance.
     */
    public MultiTypeList getIndexesOfEntriesHavingState(WorkEntryStateEnum state) {
        MultiTypeList ret = new MultiTypeList();
        if (m_alWorkEntries != null) {
            IWorkEntry we = null;
            for (int i = 0; i < m_alWorkEntries.size(); i++) {
                we = shallowGet(i);
                if (we.getState() == state) {
                    ret.addInt(i);
                }
            }
        }
        return ret;
    }

    /**
     * Moves marked entries to the front while keeping their relative order. For [A, b, C] with A
     * and C marked, A stays at 0, C is removed from 2 and inserted at 1, giving [A, C, b]. After
     * such a move, index i holds an element already visited, so the loop can go on from i + 1.
     */
    public void moveMarkedToFront() {
        if (m_alWorkEntries != null) {
            IWorkEntry entry = null;
            int marked_index = 0;
            for (int i = 0; i < m_alWorkEntries.size(); i++) {
                entry = shallowGet(i);
                if (entry.isMarked()) {
                    if (i != marked_index) {
                        m_alWorkEntries.remove(i);
                        m_alWorkEntries.add(marked_index, entry);
                    }
                    marked_index++;
                }
            }
        }
    }

    /**
     * Uses the same stable partition as moveMarkedToFront, keyed on an exact state instead of the
     * mark.
     */
    public void moveToFront(WorkEntryStateEnum state) {
        if (m_alWorkEntries != null) {
            IWorkEntry entry = null;
            int marked_index = 0;
            for (int i = 0; i < m_alWorkEntries.size(); i++) {
                entry = shallowGet(i);
                if (entry.getState() == state) {
                    if (i != marked_index) {
                        m_alWorkEntries.remove(i);
                        m_alWorkEntries.add(marked_index, entry);
                    }
                    marked_index++;
                }
            }
        }
    }

    public void clear() {
        m_alWorkEntries.clear();
    }

    /**
     * Use this method to flush the worklist.
     * Entries that are neither new nor being processed are reverted;
     * those whose id is -1 are removed from the list.
     */
    public void flush() throws AustinException {
        WorkEntry we = null;
        for (int i = 0; i < m_alWorkEntries.size(); i++) {
            we = (WorkEntry) m_alWorkEntries.get(i);
            if (!we.isMarkedNew() && we.getState() != WorkEntryStateEnum.PROCESSING_ENUM) {
                // fetchIfNecessary sets ids to -1 before loading and restores them itself only on
                // failure, so -1 here marks an entry a fetch did not resolve. The i-- revisits the
                // slot the removal shifted into.
                if (we.getId() == -1) {
                    m_alWorkEntries.remove(i);
                    i--;
                } else {
                    we.setEntry(null); // This will force the entry to be refetched from the database later
                    // Lets the wrapper reset its own state now that its cached entry is dropped.
                    we.onEntryReverted();
                }
            }
        }
    }

    /**
     * Wraps the collected entries into a set. getMarkedEntriesForProcessing uses it for its
     * result.
     */
    protected abstract IEntrySet buildEntrySet(ArrayList entries);

    /**
     * Loads the entries for the given ids. fetchIfNecessary matches each returned entry back by id
     * and stops at the first null.
     */
    protected abstract IEntrySet getEntrySet(int[] entryIds)
            throws AustinException;

    /**
     * get loads the window first, so the wrapper holds its entry before it is cloned.
     */
    protected IEntry cloneEntry(int index, boolean replaceTokensAndName) {
        IWorkEntry we = get(index);
        IEntry clone = we.getEntry().cloneEntry(true);
        return clone;
    }

    /**
     * Never fetches. It returns null only when the list is empty; an out-of-range index on a
     * non-empty list throws from ArrayList.
     */
    public IWorkEntry shallowGet(int index) {
        if (null == m_alWorkEntries || m_alWorkEntries.size() == 0) {
            return null;
        } else {
            Object o = m_alWorkEntries.get(index);
            return null == o ? null : (IWorkEntry) o;
        }
    }

    /**
     * Indexes outside 0 to size-1 throw NoSuchElementException with both numbers in the message.
     */
    public IWorkEntry get(int index) {
        if (index >= 0 && index < size()) {
            try {
                // The new object is reachable only through the soft reference, and the JVM may
                // clear soft references under memory pressure. A cleared reference after the fetch
                // therefore signals pressure, and checkMemory decides whether to stop.
                SoftReference softReference = new SoftReference(new Object());
                fetchIfNecessary(index);
                if (softReference.get() == null) {
                    checkMemory();
                }
            } catch (AustinException e) {
                //A fetch error is passed on, so no work entry is returned without its entry.
                throw e;
            }
            return (IWorkEntry) m_alWorkEntries.get(index);
        } else {
            throw new NoSuchElementException("[index:" + index + "] [size: "
                    + size() + "]");
        }
    }

    /**
     * The window is the block of the window size that holds index, with the last bound exclusive.
     * With size 10, index 23 and 25 entries, the window is [20, 25).
     */
    protected int[] getFetchWindow(int index) {
        int firstIndex = (index / getFetchWindowSize()) * getFetchWindowSize();
        int lastIndex = Math.min(((index / getFetchWindowSize()) + 1)
                * getFetchWindowSize(), m_alWorkEntries.size());
        return new int[] { firstIndex, lastIndex };
    }

    protected void fetchIfNecessary(final int index) throws AustinException {
        String perfLogEntryId = "AbstractWorkEntryList::fetchIfNecessary";
        m_ctx.getPerfLog().beginIteration(perfLogEntryId);
        IWorkEntry we1 = (IWorkEntry) m_alWorkEntries.get(index);
        IEntry e1 = we1.getEntry();
        // A fetch happens only when the requested wrapper has no entry. Other unloaded entries in
        // its window are loaded in the same call.
        if (null == e1) // The entry is null which means that we have to fetch it from the DB.
        {
            String fetchWindowPerfLogEntryId = "AbstractWorkEntryList::fetchIfNecessary-fetch-neded";
            m_ctx.getPerfLog().beginIteration(fetchWindowPerfLogEntryId);
            HashMap hashmap = new HashMap();
            MultiTypeList missing_entryIds = new MultiTypeList();
            IWorkEntry we = null;
            int[] fetchWindow = getFetchWindow(index);
            int firstIndex = fetchWindow[0];
            int lastIndex = fetchWindow[1];
            // Collects the window's wrappers that have no entry and are not new, keyed by id
            // string so returned entries can be matched back.
            for (int i = firstIndex; i < lastIndex; i++) {
                we = (IWorkEntry) m_alWorkEntries.get(i);
                if (we.getEntry() == null && !we.isNewEntry()) {
                    int entryId = we.getId();
                    missing_entryIds.addInt(entryId);
                    hashmap.put(entryId + "", we);
                    we.setId(-1); //Temporarily change the id so that we can later mark the entries that 
                    //have been fetched.
                }
            }
            int[] entryIds = missing_entryIds.toArrayInt();
            try {
                ITrigoObjectSet objectSet = getEntrySet(entryIds);
                // Sets the fetch size to the number of requested ids.
                objectSet.setFetchSize(entryIds.length);
                
                Iterator _entryIterator = objectSet.getIterator();
                while (_entryIterator.hasNext()) {
                    IEntry entry = (IEntry) _entryIterator.next();
                    if (entry == null) {
                        break;
                    }
                    int entryId = entry.getId();
                    // Each returned entry is matched to its wrapper through the id string saved
                    // before the ids were cleared.
                    we = (IWorkEntry) hashmap.get(entryId + "");
                    we.setEntry(entry);
                }
            } catch (AustinException e) {
                // A failed fetch gives the entries not loaded their ids back, so a later get
                // fetches them again instead of taking them as not found.
                for (Iterator it = hashmap.keySet().iterator(); it.hasNext(); ) {
                    String entryId = (String) it.next();
                    we = (IWorkEntry) hashmap.get(entryId);
                    if (we.getEntry() == null) {
                        we.setId(Integer.parseInt(entryId));
                    }
                }
                throw e;
            }
            // Walks the whole list on every fetch, so its cost grows with list size. Only DB_SYNC
            // entries are dropped; dirty or new entries keep their unsaved content.
            for (int i = 0; i < m_alWorkEntries.size(); i++) {
                if (i < firstIndex || i >= lastIndex) { //Outside the fetch window: release entries that are in sync with the DB.
                    we = (IWorkEntry) m_alWorkEntries.get(i);
                    if (we.getState() == WorkEntryStateEnum.DB_SYNC_ENUM) {
                        we.setEntry(null);//Drop the cached entry so it can be reclaimed.
                    }
                }
            }
            
            m_ctx.getPerfLog().endIteration(fetchWindowPerfLogEntryId);
        }
        m_ctx.getPerfLog().endIteration(perfLogEntryId);
    }

    /**
     * Read once at class load; 0 means the maximum heap is unknown.
     */
    private static final long maxMemory = parseMemoryFlags();
    
    /**
     * Finds the digits between "MX" and the next "M" in the upper-cased trigo.memflags property.
     * For "-Xmx512m", "-XMX512M" gives mx = 2 and m = 7, so "512" becomes 536870912 bytes. A
     * missing property, missing markers or an unparsable number all give 0.
     */
    private static long parseMemoryFlags() {
        try {
            String flags = System.getProperty("trigo.memflags");
            if (flags == null) {
                return 0;
            }
            
            flags = flags.toUpperCase();
            int mx = flags.indexOf("MX");
            int m = flags.indexOf("M", mx+2);
            
            if (mx == -1 || m == -1) {
                return 0; //indeterminate max memory
            }
            
            flags = flags.substring(mx+2, m);
            int maxMem = Integer.parseInt(flags) * 1024 * 1024;
            return maxMem;
        } catch (Exception ex) {
            return 0;
        }
    }
    
    /**
     * With a known maximum, free memory is that maximum minus the used heap (total minus free).
     * Otherwise it is the JVM's free memory in the current heap. Below 3 MB it throws
     * OutOfMemoryError, which stops the caller before it loads more entries.
     */
    private void checkMemory() {
        final long memoryThreshold = 3*1024*1024; //3MB
        long currFreeMem = 0;
        if (maxMemory != 0) {
            long allocatedSize = Runtime.getRuntime().totalMemory() -
                                 Runtime.getRuntime().freeMemory();
            currFreeMem = maxMemory - allocatedSize;
        } else {
            currFreeMem = Runtime.getRuntime().freeMemory();
        }
        if (currFreeMem < memoryThreshold) {
            //we are low on memory, so throw an OutOfMemoryError.
            throw new OutOfMemoryError();
        }
    }

    /**
     * sync uses this to reload a single entry; a null result makes sync remove the wrapper.
     */
    protected abstract IEntry getEntryFromDb(int entryId)
            throws AustinException;

    /**
     * Negative bounds print a stack trace and return null. Otherwise [firstIndex, lastIndex) is
     * scanned without fetching, and get is called only for marked entries in a qualifying state.
     * This state list also accepts the checkout and already-checked-out or already-reserved states
     * that queueMarkedEntries does not count.
     */
    protected IEntrySet getMarkedEntriesForProcessing(int firstIndex, int lastIndex, boolean includeReserve) {
        if (firstIndex<0 || lastIndex<0){
            Thread.dumpStack();
            return null;
        } else {
            ArrayList entries = new ArrayList();
            IWorkEntry we = null;
            for (int i = firstIndex; i < lastIndex; i++) {
                we = shallowGet(i);
                if (null != we) {
                    if (we.isMarked() &&
                      (  we.getState() == WorkEntryStateEnum.DIRTY_ENUM
                      || we.getState() == WorkEntryStateEnum.VALIDATION_FAILED_ENUM
                      || we.getState() == WorkEntryStateEnum.SAVE_FAILED_ENUM
                      || we.getState() == WorkEntryStateEnum.NEW_ENUM
                      || we.getState() == WorkEntryStateEnum.RESERVE_SUCCESSFUL_ENUM
                      || we.getState() == WorkEntryStateEnum.RESERVE_FAILED_ENUM
                      || we.getState() == WorkEntryStateEnum.RELEASE_SUCCESSFUL_ENUM
                      || we.getState() == WorkEntryStateEnum.RELEASE_FAILED_ENUM
                      || we.getState() == WorkEntryStateEnum.MOVEOUT_FAILED_ENUM
                      || we.getState() == WorkEntryStateEnum.CHECKOUT_SUCCESSFUL_ENUM
                      || we.getState() == WorkEntryStateEnum.CHECKOUT_FAILED_ENUM
                      || we.getState() == WorkEntryStateEnum.ALREADY_CHECKEDOUT_ENUM
                      || we.getState() == WorkEntryStateEnum.ALREADY_RESERVED_ENUM
                      || we.getState() == WorkEntryStateEnum.DB_SYNC_ENUM)) {
                        IEntry entry = get(i).getEntry();
                        entries.add(entry);
                        // The ForProcessing variants pass true, so each collected entry is
                        // unmarked and queued. getMarkedEntries passes false and leaves every
                        // wrapper unchanged.
                        if (includeReserve) {
                            we.setMarked(false);
                            we.onEntryQueued();
                        }
                    }
                }
            }
            return buildEntrySet(entries);
        }
    }

    /**
     * iterator()
     */
    public Iterator iterator() {
        // Starts at position 0; each next loads entries through get.
        return new AbstractWorkEntryListIterator();
    }

    /**
     * listIterator()
     */
    public ListIterator listIterator() {
        return new AbstractWorkEntryListIterator();
    }

    /**
     * listIterator(int)
     */
    public ListIterator listIterator(int index) {
        // Starts the cursor at index, so the first next returns the element at that index.
        return new AbstractWorkEntryListIterator(index);
    }

    /**
     * flush and sync cast elements to WorkEntry, and refreshState casts its mapped values, so the
     * list is expected to hold WorkEntry instances.
     */
    protected ArrayList m_alWorkEntries = new ArrayList();

    /**
     * Stays null when built with the context-only constructor. refreshMarkedNew and refreshState
     * read it.
     */
    protected IContainer m_container = null;

    public abstract IEntryProcessingFormatter newProcessingFormatter()
            throws AustinException;

    /** remove(int)
     */
    public IWorkEntry remove(int index) {
        return (IWorkEntry) m_alWorkEntries.remove(index);
    }

    /** set(int, IWorkEntry)
     */
    public IWorkEntry set(int index, IWorkEntry o) {
        // Returns the element that ArrayList.set replaced.
        IWorkEntry previous = (IWorkEntry) m_alWorkEntries.get(index);
        return (IWorkEntry) m_alWorkEntries.set(index, o);
    }
    
    public int size() {
        return m_alWorkEntries.size();
    }

    public IEntrySet getMarkedEntries() {
        return getMarkedEntriesForProcessing(0, m_alWorkEntries.size(), false);
    }

    public IEntrySet getMarkedEntries(int firstIndex, int lastIndex) {
        return getMarkedEntriesForProcessing(firstIndex, lastIndex, false);
    }

    public IEntrySet getMarkedEntriesForProcessing() {
        return getMarkedEntriesForProcessing(0, m_alWorkEntries.size(), true);
    }

    public IEntrySet getMarkedEntriesForProcessing(int firstIndex, int lastIndex) {
        return getMarkedEntriesForProcessing(firstIndex, lastIndex, true);
    }

    /**
     * Unlike getMarkedEntriesForProcessing, this only changes wrapper state and returns the count,
     * without loading any entry. Indexes must lie within the list.
     */
    public int queueMarkedEntries(int firstIndex, int lastIndex) {
        int dirtyQueuedCount = 0;
        IWorkEntry we = null;
        for (int i = firstIndex; i < lastIndex; i++) {
            we = shallowGet(i);
            if (we.isMarked() && 
                (we.getState() == WorkEntryStateEnum.DIRTY_ENUM
                || we.getState() == WorkEntryStateEnum.VALIDATION_FAILED_ENUM
                || we.getState() == WorkEntryStateEnum.SAVE_FAILED_ENUM
                || we.getState() == WorkEntryStateEnum.NEW_ENUM
                || we.getState() == WorkEntryStateEnum.RESERVE_SUCCESSFUL_ENUM
                || we.getState() == WorkEntryStateEnum.RESERVE_FAILED_ENUM
                || we.getState() == WorkEntryStateEnum.RELEASE_SUCCESSFUL_ENUM
                || we.getState() == WorkEntryStateEnum.RELEASE_FAILED_ENUM
                || we.getState() == WorkEntryStateEnum.MOVEOUT_FAILED_ENUM
                || we.getState() == WorkEntryStateEnum.DB_SYNC_ENUM)) {
                we.onEntryQueued();
                dirtyQueuedCount++;
            }
        }
        return dirtyQueuedCount;
    }

    /**
     * Container-specific bulk operations over marked entries in [firstIndex, lastIndex) are left
     * to subclasses.
     */
    public abstract void cutCopySubEntrySpecsForMarked(int firstIndex,
            int lastIndex, ArrayList pastedEntrySpecs, boolean doesAppend,
            boolean areEntriesBeingCloned, 
            boolean considerPersistedEntries, ArrayList persistedEntrySpecs)
            throws AustinException;

    public abstract void cutCopyStandAloneSpecsForMarked(int firstIndex,
            int lastIndex, ArrayList standAloneSpecs, boolean areEntriesBeingDeleted)
            throws AustinException;

    public abstract HashSet cutCopyCategoriesForMarked(int firstIndex,
            int lastIndex, ICategoryTree rootCategory, ArrayList categoryIds,
            boolean areEntriesNew) throws AustinException;

    public abstract void deleteMarked(int firstIndex, int lastIndex,
            ArrayList deletedEntrySpecs, boolean areEntriesNew)
            throws AustinException;

    public abstract String areMarkedDeletable(int firstIndex, int lastIndex)
            throws AustinException;

    public abstract boolean areMarkedClonable(int firstIndex, int lastIndex)
            throws AustinException;

    public abstract void addNewEntries(int containingEntryId,
            ArrayList pastedEntrySpecs) throws AustinException;

    public abstract void addNewEntries(int containingEntryId,
            IEntry entryToClone) throws AustinException;

    /**
     * Values below the default are raised to it: 4 becomes 10, while 50 stays 50. Entries already
     * loaded are not refetched.
     */
    public void setFetchWindowSize(int windowSize) {
        if (windowSize < DEFAULT_FETCH_WINDOW_SIZE) {
            m_nFetchWindowSize = DEFAULT_FETCH_WINDOW_SIZE;
        } else {
            m_nFetchWindowSize = windowSize;
        }
    }

    public int getFetchWindowSize() {
        return m_nFetchWindowSize;
    }

    public void sync(int index) throws AustinException {
        if (index >= 0 && index < size()) {
            IEntry entry = null;
            WorkEntry we = (WorkEntry) get(index);
            // A wrapper in PROCESSING state is refused with an exception instead of being
            // reloaded.
            if(we.getState() == WorkEntryStateEnum.PROCESSING_ENUM){
            	throw new AustinException("called sync on index ["+index+"] while it was being processed");
            }
                
            // New entries have no database row, so they are neither reloaded, reverted nor
            // unmarked.
            if (!we.isMarkedNew()) {
                entry = we.getEntry();
                if (entry != null) {
                    int entryId = entry.getId();
                    // get has already loaded the window, so the entry normally exists here. It is
                    // reloaded by id to drop unsaved changes.
                    entry = getEntryFromDb(entryId);
                    if (entry != null) {
                        we.setEntry(entry);
                    } else {
                        // The entry no longer exists in the database, so its wrapper leaves the
                        // list; it is still reverted and unmarked below.
                        remove(index);
                    }
                } else {
                    logger.warn("entry is null, but state is not dbsync: "
                            + we);
                }
                we.onEntryReverted();
                we.setMarked(false);
            }
        } else {
            throw new NoSuchElementException("[index:" + index + "] [size: "
                    + size() + "]");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IWorkEntryList#countMarked(int, int)
     */
    public int countMarked(int firstIndex, int lastIndex) {
        // Indexes must lie within the list; no entries are fetched.
        int counter = 0;
        if (m_alWorkEntries != null) {
            IWorkEntry we = null;
            for (int i = firstIndex; i < lastIndex; i++) {
                we = shallowGet(i);
                if (we.isMarked()) {
                    counter++;
                }
            }
        }
        return counter;
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IWorkEntryList#countMarkedNew()
     */
    public int countMarkedNew() {
        int counter = 0;
        if (m_alWorkEntries != null) {
            IWorkEntry we = null;
            for (int i = 0; i < m_alWorkEntries.size(); i++) {
                we = shallowGet(i);
                if (we.isMarkedNew()) {
                    counter++;
                }
            }
        }
        return counter;
    }

    public int countHavingState(int fi, int li, WorkEntryStateEnum wese) {
        int counter = 0;
        if (m_alWorkEntries != null) {
            IWorkEntry we = null;
            for (int i = fi; i < li; i++) {
                we = shallowGet(i);
                // Compares the numeric codes instead of instances.
                if (we.getState().num == wese.num) {
                    counter++;
                }
            }
        }
        return counter;
    }

    public int countHavingState(WorkEntryStateEnum wese) {
        if (m_alWorkEntries != null) {
            return countHavingState(0, m_alWorkEntries.size(), wese);
        }
        return 0;
    }
    
    /** (non-Javadoc)
     * @see com.ibm.ccd.element.interfaces.IWorkEntryList#cloneMarked(int, int, boolean)
     */
    public void cloneMarked(int start, int end, boolean addNamePostfix) {
        // Clones are appended after end, so the loop does not visit them. Marked entries that are
        // not new are unmarked; new ones stay marked.
        ArrayList indexList = new ArrayList();
        for (int i = start; i < end; i++) {
            IWorkEntry e = shallowGet(i);
            if (e.isMarked()) {
                indexList.add(new Integer(i));
                if (!e.isMarkedNew()) {
                    e.setMarked(false);
                }
                // cloneEntry calls get, so the source entry is fetched before cloning.
                IEntry entry = cloneEntry(i, addNamePostfix);
                add(new WorkEntry(entry, true));
            }
        }
    }
    public void dropMarked(int start, int end) throws AustinException {
        // Goes backwards so that each removal shifts only indexes already visited. For marks at 2
        // and 5 in [0, 6), index 5 is removed first and 2 still points at its element.
        for (int i = end - 1; i >= start; i--) {
            if (shallowGet(i).isMarked()) {
                remove(i);
            }
        }
    }
    
    public void dropMarkedNew(int start, int end) throws AustinException {
        for (int i = end - 1; i >= start; i--) {
            if (shallowGet(i).isMarkedNew()) {
                remove(i);
            }
        }
    }
    
    /**
     * Replaces the entry of each new wrapper with a fresh one from the container. The fresh entry
     * carries over the old entry's categories for an item, or its parents for a category.
     */
    public void refreshMarkedNew(int start, int end) throws AustinException {
        for (int i = end - 1; i >= start; i--) {
            IWorkEntry we = shallowGet(i);
            if (we.isMarkedNew()) {
                IEntry entry = null;
                IContainer container = getContainer();
                IEntry lostAndFound = we.getEntry();
                if (container instanceof ICatalog) { //item
                    Collection categories = ((IItem)lostAndFound).getCategories();
                    entry = ((ICatalog)container).newItem();
                    for (Iterator j = categories.iterator(); j.hasNext();) {
                        ICategory category = (ICategory) j.next();
                        ((IItem)entry).addToCategoryMapAndCCMCategories(category);
                    }
                } else if (container instanceof ICategoryTree) { //Category
                    Collection parents = ((ICategory)lostAndFound).getParents().values();
                    entry = ((ICategoryTree)container).newCategory("", "");
                    for (Iterator j = parents.iterator(); j.hasNext();) {
                        ICategory category = (ICategory) j.next();
                        //Remove the old entry from the parent before adding the new one.
                        ((com.ibm.ccd.content.common.Category) category).removeChild((com.ibm.ccd.content.common.Category)lostAndFound, true);
                        category.addChild((ICategory)entry);
                    }
                } else {
                    throw new AustinException("Failed to instantiate an entry for an unknown container type.");
                }
                // Populates the fresh entry, then every non-persisted node of its master node,
                // before it is attached.
                new EntryPopulator(m_ctx, false, false, false, false, true).populateEntry(entry, null);
                entry.getMasterNode().populateAllNonPersisted();
                if (container instanceof ICategoryTree) {
                    // Categories also copy their collab info into the col area info string.
                    entry.setColAreaInfoString(((com.ibm.ccd.content.common.Category)entry).getCollabInfo());
                }
                we.setEntry(entry);
            }
        }
    }
    
    public void refreshState() {
        
        // Only wrappers with a last event id other than -1 take part. Their event ids and entry
        // ids are gathered for a single state query.
        FastIntHashSet workflowEventIds = new FastIntHashSet();
        FastIntHashSet entryIds = new FastIntHashSet();
        FastIntObjectHashMap entryIdToWorkEntry = new FastIntObjectHashMap(m_alWorkEntries.size());

        for (Iterator it = m_alWorkEntries.iterator(); it.hasNext(); ) {
            IWorkEntry workEntry = (IWorkEntry)it.next();
            int lastWorkflowEventNumber = workEntry.getLastEventId();
            if (lastWorkflowEventNumber != -1) {
                workflowEventIds.add(lastWorkflowEventNumber);
                int entryId = workEntry.getId();
                entryIds.add(entryId);
                entryIdToWorkEntry.put(entryId, workEntry);
            }
        }
        if (entryIds.size() == 0) {
            return;
        }

        ContainerTypeEnum containerType = this.m_container.getContainerType();
        int versionId = this.m_container.getVersionId();
        
        // Each returned row holds the entry id, the state's database name, xml codes and col area
        // info, in that order.
        String[][] eventParams = AbstractWorkflowEvent.getWorkEntryStatesAfterCheckout(m_ctx, workflowEventIds, entryIds, containerType, versionId);
        
        for (int i = 0; i < eventParams.length; i++) {
            String[] eventParam = eventParams[i];
            int entryId = Integer.parseInt(eventParam[0]);
            String stateString = eventParam[1];
            String xmlCodes = eventParam[2];
            String colAreaInfoString = eventParam[3];

            WorkEntryStateEnum state = WorkEntryStateEnum.getEnumFromDbName(stateString);
            WorkEntry workEntry = (WorkEntry)entryIdToWorkEntry.get(entryId);
            // A row for an id not gathered above is logged with a stack trace and skipped.
            if (workEntry == null) {
                logger.error("Could not find work entry with entry id " + entryId + ", entryIdToWorkEntry = " + entryIdToWorkEntry, new Throwable());
                continue;
            }
            workEntry.setState(state);
            IEntry entry = workEntry.getEntry();
            // A successful checkout updates the col area info only when the entry is loaded.
            // Reserve results set the reserved flag, and ATTRIBUTE_LOCKED is passed on as a failed
            // checkout.
            if (entry != null && state == WorkEntryStateEnum.CHECKOUT_SUCCESSFUL_ENUM) {
                new Attributes().setValue(Checks.NODE_ID_DEFAULT_VALUE + "", xmlCodes);
                entry.setColAreaInfoString(colAreaInfoString);
            } else if (state == WorkEntryStateEnum.RESERVE_SUCCESSFUL_ENUM) {
                workEntry.setEntryReserved(true);
            } else if (state == WorkEntryStateEnum.RESERVE_FAILED_ENUM) {
                workEntry.setEntryReserved(false);
            } else if (state == WorkEntryStateEnum.ATTRIBUTE_LOCKED_ENUM) {
                workEntry.onEntryCheckedOut(false);
            }
        }
    }
    
    /**
     * Goes backwards because sync may remove the wrapper at i.
     */
    public void revertMarked(int start, int end) throws AustinException {
        for (int i = end - 1; i >= start; i--) {
            if (shallowGet(i).isMarked()) {
                sync(i);
            }
        }
    }

    /**
     * get loads each marked entry before use. Entries already reserved are skipped.
     */
    public void reserveMarked(int start, int end) throws AustinException {
        IWorkEntry we = null;
        for (int i = end - 1; i >= start; i--) {
            we = shallowGet(i);
            if (we.isMarked()) {
                IEntry entry = get(i).getEntry();
                if (!entry.isReserved()) {
                    entry.reserve();
                }
            }
        }
    }

    /**
     * Goes backwards like the other range operations and loads each marked entry through get
     * before releasing it.
     */
    public void releaseMarked(int fi, int li) throws AustinException {
        for (int i = li - 1; i >= fi; i--) {
            IWorkEntry we = shallowGet(i);
            if (we.isMarked()) {
                get(i).getEntry().release();
            }
        }
    }

    public IContainer getContainer() {
        return m_container;
    }

    /**
     * Also the smallest value setFetchWindowSize accepts.
     */
    public static final int DEFAULT_FETCH_WINDOW_SIZE = 10;

    private int m_nFetchWindowSize = DEFAULT_FETCH_WINDOW_SIZE;

    /**
     * This is the context object for this worklist
     */
    protected AustinContext m_ctx = null;
}
