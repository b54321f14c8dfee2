package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IWorkEntry;

import common.enum_.gen.WorkEntryStateEnum;
import common.logger.Logger;
import common.util.Checks;

import java.util.List;

/**
 * Wraps data about an entry,  providing events about its lifecycle and
 * state as it is processed and queued through the UI.
 */
public class WorkEntry implements IWorkEntry
{

    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Private logger associated with this class.
     */
    private static Logger logger = Logger.getLogger(WorkEntry.workEntryClass == null ? (workEntryClass = loadClass("com.ibm.ccd.element.common.WorkEntry")).getName() : WorkEntry.workEntryClass.getName());

    /**
     * Id which implies that the entry does not exist yet.
     */
    public static final int ENTRY_INVALID_ID = -1;

    /**
     * The IEntry object to wrap.
     * @see IEntry
     */
    protected IEntry m_entry;
    /**
     * Indicates whether this entry is "marked".  Bulk operations can use
     * the marked entries to get those which satisfy some condition.
     */
    protected boolean m_bMarked = false;
    /**
     * Indicates whether this entry was marked as brand-new.
     */
    protected boolean m_bMarkedNew = false;
    /**
     * Indicates whether the entry has been reserved locally by the user.
     */
    protected boolean m_bReserved = false;
    /**
     * Entry id of the IEntry.  If the IEntry is new, then the id doesn't
     * exist until it is saved;  we store it separately.
     */
    protected int m_id = WorkEntry.ENTRY_INVALID_ID;

    /**
     * Indicates the entry is a new row that should be inserted in the db as a new entry
     */
    protected boolean m_bNewEntry = false;

    /**
     * Current processing state of the entry.
     * @see WorkEntryStateEnum
     */
    protected WorkEntryStateEnum _state = WorkEntryStateEnum.DB_SYNC_ENUM;
    /**
     * Validation error object.
     * @see EntryNodeValidationErrors
     * @see #_state
     */
    protected EntryNodeValidationErrors _validationErrors;
    /**
     * Validation errors of the last failed validation, if there were some.
     */
    protected List _errs;

    /*
     * Id of the last event recorded for this entry.
     */
    private int m_lastEventId = WorkEntry.ENTRY_INVALID_ID;

    /*
     * Cached class object used to name the logger.
     */
    static Class workEntryClass;

    /**
     * Default constructor.  Id of wrapped entry will be set to WorkEntry.ENTRY_INVALID_ID.
     * @see #ENTRY_INVALID_ID
     */
    public WorkEntry()
    {
        // Chaining to the id constructor leaves m_entry null, so getEntry returns null and
        // toString prints null for the entry until setEntry is called.
        this(WorkEntry.ENTRY_INVALID_ID);
    }

    /**
     * Used by the default constructor.
     * @param id Id of the IEntry object this one's wrapping.
     */
    public WorkEntry(int id)
    {
        // Only the id is stored; no IEntry is wrapped and no state listener is registered, so the
        // state stays DB_SYNC_ENUM.
        m_id = id;
    }

    /**
     * Constructor that takes a new IEntry.
     * @param entry IEntry object to wrap.
     * @see IEntry
     */
    public WorkEntry(IEntry entry)
    {
        this(entry, false);
    }

    /**
     * Constructor that takes an IEntry and a flag whether this
     * WorkEntry is to be marked new.
     * @param entry IEntry object to wrap.
     * @param bNewEntry flag signalling whether entry is new.
     * @see IEntry
     */
    public WorkEntry(IEntry entry, boolean bNewEntry)
    {
        this(entry, bNewEntry, false);
    }

    /**
     * Constructor that takes an IEntry and a flag whether this
     * WorkEntry is to be marked new.
     * @param entry IEntry object to wrap.
     * @param bNewEntry flag signalling whether entry is new.
     * @param newEntry flag signalling whether entry is NEW entry to be created
     * @see IEntry
     */
    public WorkEntry(IEntry entry, boolean bNewEntry, boolean newEntry)
    {
        // setEntry runs first so that m_id comes from the entry before the new-entry flags below
        // are applied.
        setEntry(entry);

        // bNewEntry drives the UI-side "marked new" flags and NEW_ENUM state, while newEntry only
        // sets m_bNewEntry, which records a pending database insert; the two flags are
        // independent.
        if (bNewEntry)
        {
            /* Mark as new. */
            setState(WorkEntryStateEnum.NEW_ENUM);
            /* A new IEntry is marked, and marked new, right away. */
            m_bMarked = true;
            m_bMarkedNew = true;
        }
        // Assigned after the bNewEntry branch, so a caller can pass bNewEntry false and newEntry
        // true to get a pending insert without the NEW_ENUM state.
        m_bNewEntry = newEntry;
    }

    /**
     * Retrieves the IEntry associated with this WorkEntry.
     * @return IEntry associated with this, or <tt>null</tt> if none exists.
     * @see IEntry
     */
    public IEntry getEntry()
    {
        return m_entry;
    }

    /**
     * Sets the IEntry wrapped by this WorkEntry, and the id associated with it.
	  * NOTE - WILL NOT flag this as a new entry automatically.
     * @param entry IEntry object to associate with this WorkEntry.
     * @see IEntry
     */
    public void setEntry(IEntry entry)
    {
        m_entry = entry;
        // A null entry leaves m_id unchanged and registers no listener, so setEntry(null) keeps
        // the previous id.
        if (null != m_entry)
        {
            m_id = m_entry.getId();
			// This WorkEntry registers itself as a state listener on the entry, and every non-null
			// call registers again; calling setEntry twice with the same entry adds it twice
			// unless addStateListener ignores duplicates.
			entry.addStateListener(this);
        }
    }

    /**
     * Returns the entry id, whether the IEntry is new or not.
     * @return Id of the IEntry associated with this WorkEntry.
     */
    public int getId()
    {
        return m_id;
    }

    /**
     * Updates the stored entry id, e.g. after the wrapped entry has been saved.
     * @param id Id associated with the IEntry wrapped by this WorkEntry.
     */
    public void setId(int id)
    {
        // Changing the id here does not touch the wrapped IEntry, and a later successful
        // onEntrySaved overwrites it with m_entry.getId().
        m_id = id;
    }

    /**
     * Indicates whether this entry is also marked.  Some users of this WorkEntry may
     * mark some WorkEntry's during the use of bulk operations, such as when
     * filtering by those which succeeded DB checkout or those which failed validation.
     * @return <tt>true</tt> if marked, <tt>false</tt> otherwise.  By default, it's <tt>false</tt>.
     */
    public boolean isMarked()
    {
        return m_bMarked;
    }

    /**
     * Notifies flag on whether entry is marked new or not.
     * @return <tt>true</tt> if this was marked new on construction, <tt>false</tt> otherwise.
     * @see #WorkEntry(IEntry entry, boolean bNewEntry)
     */
    public boolean isMarkedNew()
    {
        return m_bMarkedNew;
    }

    /**
     * Marks the entry as processed; can and maybe should be used after process selected for this entry.
     * @param marked <tt>true</tt> to mark as done, <tt>false</tt> otherwise.
     */
    public void setMarked(boolean marked)
    {
        m_bMarked = marked;
    }

    /**
     * Notification on whether this object is in a reserved state; used when
     * the user has reserved it.
     * @return <tt>true</tt> if reserved, <tt>false</tt> otherwise.
     * NOTE - does NOT reflect state of IEntry in terms of whether it is reserved
	 * or not.
     */
    public boolean isReserved()
    {
        return m_bReserved;
    }

    /**
     * Store data about the "reserved" state of this entry.
     * This way we can do queries for entries which have some kind of
     * UI-based reservation applied.
	  * NOTE - does NOT set the IEntry/IEntryObject as reserved in the database.
     * @param reserved Indicates whether reserved.
     */
    public void setReserved(boolean reserved)
    {
        m_bReserved = reserved;
    }

    /**
     * Print to string.
     * @return String representation of this entry.
     */
    public String toString()
    {
        // m_entry is concatenated directly, so a null entry prints as "null".
        return "[[id=" + m_id + "][marked=" + m_bMarked + "][" + m_entry + "]]";
    }

    /**
     * Retrieve the processing state of the entry.  A new object starts
     * in <tt>DB_SYNC_ENUM</tt>.
     * @return Current state of this entry.
     */
    public WorkEntryStateEnum getState()
    {
        return _state;
    }

    /**
     * Notification that this entry was enqueued for processing; the state
     * is set to <tt>PROCESSING_ENUM</tt>.
     * @see #getState
     */
    public void onEntryQueued()
    {
        setState(WorkEntryStateEnum.PROCESSING_ENUM);
    }

    /**
     * @see IWorkEntry#onEntryDoneProcessing()
     */
    public void onEntryDoneProcessing()
    {
        // An entry marked new stays NEW_ENUM after processing rather than becoming DIRTY_ENUM, so
        // it is still treated as an insert; either way it is marked.
        if (!isMarkedNew())
            setState(WorkEntryStateEnum.DIRTY_ENUM);
        else
            setState(WorkEntryStateEnum.NEW_ENUM);
        setMarked(true);
    }

    /**
     * Returns the list of errors passed in by the last failed validation.
     * @return list of validation errors, or <tt>null</tt> if none were recorded.
     */
    public List getValidationErrs()
    {
        return _errs;
    }

    /**
     * This method will be invoked after every validation process.  If
     * something happened during the validation process, EntryValidator should
	  * collect the associated exceptions to pass in as a parameter.
     * @param exceptions Optional set of exceptions caught during the
     * validation process.
     * @see common.error.AustinException
     * @see EntryValidator
     */
    public void onEntryValidated(List exceptions)
    {
        // A null or empty list changes nothing: the state, _errs and _validationErrors from any
        // earlier failure are kept.
        if (!Checks.isEmpty(exceptions))
        {
            /* Cannot validate - so we assume an error. */
            setState(WorkEntryStateEnum.VALIDATION_FAILED_ENUM);
            // The caller's list is stored as is, so later changes to it show through
            // getValidationErrs.
            _errs = exceptions;
            _validationErrors = new EntryNodeValidationErrors(exceptions);
        }
    }

    /**
     * Notification that the entry in the database was checked out.
     * Marks this entry and sets the state to <tt>DB_SYNC_ENUM</tt> on success,
     * <tt>CHECKOUT_FAILED_ENUM</tt> otherwise.
     * @param success whether the checkout succeeded.
     */
    public void onEntryCheckedOut(boolean success)
    {
        // The entry is marked whether or not the checkout succeeded, so bulk operations pick up
        // failures as well as successes.
        m_bMarked = true;
		if (success)
           	setState(WorkEntryStateEnum.DB_SYNC_ENUM);
	     else
	        setState(WorkEntryStateEnum.CHECKOUT_FAILED_ENUM);
    }

    /**
     * Mark a WorkEntry as reserved.  If reserved, <tt>m_bMarked</tt> and
     * <tt>m_bMarkedNew</tt> are set to <tt>false</tt> and <tt>m_bReserved</tt> to
     * <tt>true</tt>; otherwise only <tt>m_bMarked</tt> is set to <tt>true</tt>.
     * @param reserved Specify "entry is or isn't reserved".
     */
    public void setEntryReserved(boolean reserved)
    {
        // Reserving clears both marks and sets m_bReserved; un-reserving only marks the entry and
        // leaves m_bReserved and m_bMarkedNew as they were.
        if (reserved)
        {
            m_bMarkedNew = false;
            m_bMarked = false;
            m_bReserved = true;
        }
        else
            m_bMarked = true;
    }

    /**
     * Called when reserved, not when cleared.
     */
    public void onEntryReserved(int eventId)
    {
        setLastEventId(eventId);
    }

    /**
     * Notification that the entry was released.  On success this WorkEntry
     * is marked as reserved = false, marked new = false, marked = false, and the
     * state is set to RELEASE_SUCCESSFUL_ENUM; otherwise it is marked and the
     * state is set to RELEASE_FAILED_ENUM.
     * @param release Boolean specifying whether the release succeeded or not.
         * @see #onEntryCheckedOut
     */
    public void onEntryReleased(boolean release)
    {
        // On failure the entry stays marked; on success the mark is cleared again below along with
        // the reserved and new flags.
        m_bMarked = true;

        if (release)
        {
            setState(WorkEntryStateEnum.RELEASE_SUCCESSFUL_ENUM);
            m_bMarkedNew = false;
            m_bMarked = false;
            m_bReserved = false;
        }
        else
            setState(WorkEntryStateEnum.RELEASE_FAILED_ENUM);
    }

    /**
     * Get the errors from what went wrong when this entry was validated.
     * @return If state is <tt>VALIDATION_FAILED_ENUM</tt>, returns the
     * associated errors object, else <tt>null</tt>.
     */
    public EntryNodeValidationErrors getValidationErrors()
    {
        // _validationErrors outlives the failure; it is returned only while the state is still
        // VALIDATION_FAILED_ENUM.
        if (_state == WorkEntryStateEnum.VALIDATION_FAILED_ENUM)
            return _validationErrors;
        return null;
    }

    /**
     * Notification that the changes to the entry were reverted.
     * State is set back to <tt>DB_SYNC_ENUM</tt>.
     */
    public void onEntryReverted()
    {
        setState(WorkEntryStateEnum.DB_SYNC_ENUM);
    }

    /**
     * Notification that the entry was saved to the database, with a flag
     * marking whether success or not.  If it fails, state is
     * updated to <tt>SAVE_FAILED_ENUM</tt>.  If it succeeds, we assume DB synch.
     * A state of <tt>VALIDATION_FAILED_ENUM</tt> is left unchanged.
     * @param success Optional boolean meaning save succeeded or not; the WorkEntry
     * should update its state accordingly.
     */
    public void onEntrySaved(boolean success)
    {
        // The entry is marked even when the save is skipped because validation failed, so those
        // entries can still be picked out in bulk.
        m_bMarked = true;

        // A validation failure takes precedence over the save outcome; the state and flags stay as
        // they are.
        if (_state != WorkEntryStateEnum.VALIDATION_FAILED_ENUM)
            if (success)
            {
                setState(WorkEntryStateEnum.DB_SYNC_ENUM);
                m_bMarkedNew = false;
                m_bMarked = false;
                m_bNewEntry = false;

				/* Entry id should be updated. */
				if (m_entry != null) {
					// After a successful insert the wrapped entry holds its assigned id; m_id is
					// refreshed from it so getId no longer returns the pre-save value.
					m_id = m_entry.getId();
				}
            } else
                setState(WorkEntryStateEnum.SAVE_FAILED_ENUM);
    }

    /**
     * Notification whether the entry is locked by somebody else.
     */
    public void onEntryIsLocked(boolean success)
    {
        // A true value means the entry is locked by someone else; false clears only the lock state
        // and leaves any other state alone.
        if (success)
            setState(WorkEntryStateEnum.ENTRY_LOCKED_ENUM);
        else
        {
            /* No longer locked: a state with number 2 goes back to DB_SYNC_ENUM. */
            common.enum_.Enum state = getState();
            // Only a state whose num is 2 is reset; a null state or any other state is left
            // unchanged.
            if (state != null && state.num == 2)
                setState(WorkEntryStateEnum.DB_SYNC_ENUM);
        }
    }

    /**
     * Notification that a last event id was set on the IEntry; stores it
     * as the last event id of this WorkEntry.
     * @param id Id of the last event.
     */
    public void onLastEventIdSet(int id)
    {
        setLastEventId(id);
    }


    /**
     * @see IWorkEntry#onEntryFailedLeaveStep
     */
    public void onEntryFailedLeaveStep()
    {
        setMarked(false);
        setState(WorkEntryStateEnum.MOVEOUT_FAILED_ENUM);
    }


    /**
     * @see IWorkEntry#onEntryEnteredStep
     */
    public void onEntryEnteredStep()
    {
        setMarked(false);
        setState(WorkEntryStateEnum.DB_SYNC_ENUM);
    }


    /**
     * @see IWorkEntry#markEntryDirty()
     */
    public void markEntryDirty()
    {
        // An entry marked new, or one currently queued (PROCESSING_ENUM), keeps its state;
        // onEntryDoneProcessing decides its final state.
        if (!isMarkedNew() && _state != WorkEntryStateEnum.PROCESSING_ENUM)
        {
            /* Only set to dirty when not already queued for processing. */
            setState(WorkEntryStateEnum.DIRTY_ENUM);
            /* Report a validation without errors. */
            onEntryValidated(null);
        }
    }

    /**
     * Set the current state of this WorkEntry.
     * @param newState the new state
     */
    void setState(WorkEntryStateEnum newState)
    {
        // Package-private: other classes in the package can set the state directly without going
        // through the event methods.
        _state = newState;
    }

    /**
     * IS this entry to be inserted
     * @return <tt>true</tt> if the entry is to be inserted as a new entry.
     */
    public boolean isNewEntry() {
        return m_bNewEntry;
    }

    /**
     * Retrieve the ID associated with the last event processed in this IEntry.
     * @return Int id corresponding to the event id.
     */
    public int getLastEventId()
    {
        return m_lastEventId;
    }

    /**
     * Store an id corresponding to the event id processed in this IEntry.
     * @param eventId Id to store.
     */
    public void setLastEventId(int eventId)
    {
        m_lastEventId = eventId;
    }

    /**
     * A ClassNotFoundException is turned into NoClassDefFoundError, an unchecked error, so it can
     * be thrown from a static field initialiser.
     */
    static Class loadClass(String name) {

        Class cclass = null;
        try
        {
            cclass = Class.forName(name);
        }
        catch (ClassNotFoundException cexp)
        {
            throw new NoClassDefFoundError(cexp.getMessage());
        }
        return cclass;
    }
}
