/*
 * Declares an index-addressed list of IWorkEntry objects for one container. It offers List-style
 * add, get, set, remove and size, plus bulk operations on the entries whose mark flag is set, such
 * as counting, queueing, cloning, deleting, dropping, reverting and copying their categories or
 * specs. Most bulk methods take a first and last index and act only on that slice, and some also
 * have a whole-list overload. Many declare AustinException. WorkEntryStateEnum is the filter for
 * state counting, index lookup and moveToFront.
 */
package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The entries of a container being worked on, fetched in windows.
 */
public interface IWorkEntryList {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public void add(int index, IWorkEntry e);
    public boolean add(IWorkEntry e);
    public IWorkEntry get(int index);
    public IWorkEntry shallowGet(int index);
    public IWorkEntry remove(int index);
    public IWorkEntry set(int index, IWorkEntry o);
    public int size();
    public void sync(int index) throws AustinException;
    public void flush() throws AustinException;
    public IContainer getContainer();
    public MultiTypeList getEntryIds();
    public MultiTypeList getIndexesOfEntriesHavingState(WorkEntryStateEnum state);
    public IEntrySet getMarkedEntries();
    public IEntrySet getMarkedEntries(int firstIndex, int lastIndex);
    public IEntrySet getMarkedEntriesForProcessing();
    public IEntrySet getMarkedEntriesForProcessing(int firstIndex, int lastIndex);
    public int countMarked(int firstIndex, int lastIndex);
    public int countHavingState(int fi, int li, WorkEntryStateEnum wese);
    public int countHavingState(WorkEntryStateEnum wese);
    public int queueMarkedEntries(int firstIndex, int lastIndex);
    public void cloneMarked(int start, int end, boolean addNamePostfix);
    public boolean areMarkedClonable(int firstIndex, int lastIndex) throws AustinException;
    /**
     * Unlike areMarkedClonable, which returns a boolean, this check returns a String, so callers
     * read its text rather than a yes or no flag.
     */
    public String areMarkedDeletable(int firstIndex, int lastIndex) throws AustinException;
    /**
     * The ArrayList and HashSet types here and below are raw, so the compiler does not check their
     * element types; implementers and callers must agree on them.
     */
    public void deleteMarked(int firstIndex, int lastIndex, ArrayList deletedEntrySpecs, boolean areEntriesNew) throws AustinException;
    public void dropMarked(int start, int end) throws AustinException;
    public void dropMarkedNew(int start, int end) throws AustinException;
    public void refreshMarkedNew(int start, int end) throws AustinException;
    public void revertMarked(int start, int end) throws AustinException;
    public HashSet cutCopyCategoriesForMarked(int firstIndex, int lastIndex, ICategoryTree rootCategory, ArrayList categoryIds, boolean areEntriesNew) throws AustinException;
    public void cutCopyStandAloneSpecsForMarked(int firstIndex, int lastIndex, ArrayList standAloneSpecs, boolean areEntriesBeingDeleted) throws AustinException;
    public void cutCopySubEntrySpecsForMarked(int firstIndex, int lastIndex, ArrayList pastedEntrySpecs, boolean doesAppend, boolean areEntriesBeingCloned, boolean considerPersistedEntries, ArrayList persistedEntrySpecs) throws AustinException;
    public void addNewEntries(int containingEntryId, ArrayList pastedEntrySpecs) throws AustinException;
    /**
     * Overloaded with the method above: one form adds entries from a list of pasted entry specs,
     * this one from a single IEntry to clone, both under the containing entry id.
     */
    public void addNewEntries(int containingEntryId, IEntry entryToClone) throws AustinException;
    public void moveMarkedToFront();
    public void moveToFront(WorkEntryStateEnum state);
    public void refreshState();
    public void setFetchWindowSize(int windowSize);
    public IEntryProcessingFormatter newProcessingFormatter() throws AustinException;
    public int countMarkedNew();
}
