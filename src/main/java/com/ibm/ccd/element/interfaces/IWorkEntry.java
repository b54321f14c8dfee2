/*
 * Wraps an entry while it is being edited in a work list. It carries the IEntry, its own settable
 * id, the last event id and a WorkEntryStateEnum state. It also holds validation errors in two
 * forms, a typed EntryNodeValidationErrors and a raw List, and the mark flags that
 * IWorkEntryList's bulk operations select on. It extends IEntryStateListener as well.
 */
package com.ibm.ccd.element.interfaces;

import com.ibm.ccd.element.common.EntryNodeValidationErrors;

import common.enum_.gen.WorkEntryStateEnum;

import java.util.List;

/**
 * An entry being worked on, with its state in the work list.
 */
public interface IWorkEntry extends IEntryStateListener {
    public final static String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    public IEntry getEntry();
    public void setEntry(IEntry entry);
    public int getId();
    public void setId(int id);
    public int getLastEventId();
    public WorkEntryStateEnum getState();
    public EntryNodeValidationErrors getValidationErrors();
    public List getValidationErrs();
    public boolean isMarked();
    public boolean isMarkedNew();
    public boolean isNewEntry();
    public void setMarked(boolean marked);
    public void markEntryDirty();
}
