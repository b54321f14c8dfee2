/*
 * Runs a stored script as a macro over the marked entries in the slice [start, end) of a work
 * entry list, inside one database transaction. For each marked entry it first checks workflow
 * reservation. It then builds a script context from a copy of the shared map plus the current
 * entry, runs the script, and either saves the entry through a per-entry save processor or only
 * notifies it. After 50 failed saves the remaining entries are released and the loop stops. Any
 * exception rolls back the transaction, releases every entry in the slice and stores a localized
 * failure message for getLastError.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.common.CategorySaveEntryProcessor;
import com.ibm.ccd.content.common.ItemSaveEntryProcessor;
import com.ibm.ccd.content.common.ItemWorkEntryList;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.EntryProcessorTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgEprEntryProcessorRun;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class MacroEntryProcessor extends AbstractEntryProcessor
{
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/element/common/MacroEntryProcessor.java#1 $";
    private static final String cvsTagName = "$Name$";
    
    /* ----------------------------------------------------------------------- */
    /*                            Logging Variables                            */
    /* ----------------------------------------------------------------------- */
    private static Logger logger = Logger.getLogger(MacroEntryProcessor.class.getName());
    
    /* ----------------------------------------------------------------------- */
    /*                            Member Variables                             */
    /* ----------------------------------------------------------------------- */
    protected String m_sScriptPath = null;
    /**
     * Base script context shared by all entries; it is copied per entry and not modified here.
     */
    protected HashMap m_hmContext = null;
    /**
     * Message of the last failed run, or null after a run without an exception.
     */
    protected String m_sLastError = null;
    
    protected ICollaborationArea m_collaborationArea;
    protected IStepAtPath m_wflStepAtPath;
	/**
	 * Step resolved from m_wflStepAtPath at construction. It is null when no step-at-path is
	 * given, which disables the reservation check.
	 */
	protected IWorkflowStep m_wflStep;

    public MacroEntryProcessor(
            AustinContext ctx,
            IWorkEntryList workEntryList,
            int start,
            int end,
            String scriptPath,
            HashMap context,
	        ICollaborationArea collaborationArea, 
	        IStepAtPath wflStepAtPath
            ) throws AustinException
    {
        super(ctx, workEntryList, start, end, null);
        m_sScriptPath = scriptPath;
        m_collaborationArea      = collaborationArea; 
    	m_wflStepAtPath          = wflStepAtPath;
    	m_wflStep = null != wflStepAtPath ? wflStepAtPath.getStep() : null;
        m_hmContext = context;
    }
    
    public String getRunnableName()
    {
        // The name includes the current time in milliseconds, so calls made in different
        // milliseconds give different names.
        return "MacroEntryProcessor for [" + _workEntryList.getContainer().getName() + "] @ " + System.currentTimeMillis();
    }
    
    public String getType()
    {
        return EntryProcessorTypeEnum.ITEM_MACRO_ENUM.db;
    }
    
    public boolean processEntries(EntryProcessingLogger eprLogger, GenCtgEprEntryProcessorRun run, boolean validate) {
        try {
            m_sLastError = null;
            
            Script script = ScriptUtils.getScript(_ctx, m_sScriptPath);
            _ctx.getDBContext().useTransaction();

            // The progress total counts only marked entries in the slice, which are the entries
            // the loop processes.
            int numToSave = countMarked();
            if(run!=null) {
                _ctx.getEntryProcessorStatusMgr().setTotalEntries(run.getRunId(), numToSave);
            }

            int entrySeqNum = 0;
            // Whether to save is decided once for the whole run from the number of marked entries.
            boolean saveEntries = saveEntries(numToSave);

            int numFailed = 0;
            int lastSavedIndex = _start;
            int lastMarkedIndex = _start;
            for(int i=_start; i<_end; i++) {
                // Unmarked entries are skipped without advancing entrySeqNum or _processed.
                if(!_workEntryList.shallowGet(i).isMarked()) {
                    continue;
                }
                IEntry entry = _workEntryList.get(i).getEntry();
                
                if(run!=null) {
                    _ctx.getEntryProcessorStatusMgr().setCurrentEntry(run.getRunId(), entrySeqNum);
                }
                
                // Starts true and is cleared only by the reservation check below. A step with the
                // reserve-entries flag lets the macro touch only entries reserved by the current
                // user.
                boolean valid = true;
    	        
                /*
                 * If the Workflow Step has the ReserveEntriesFlag on, macros only run
                 * on entries reserved by the current user.
                 */
		        if( (null != m_wflStep && m_wflStep.getReserveEntriesFlag()) && 
		                !m_collaborationArea.isEntryReserved(entry.getId(), m_wflStepAtPath, _ctx.getSecurityContext().getUserId()) 
		              )  {
		            valid = false;
		            ArrayList errors = new ArrayList();
		            errors.add(
		                    new ValidationError(_ctx, "Entry must be reserved to be modified." ));
		            
		            // The rejected entry learns of the error here. It is not run or saved, but it
		            // still counts toward entrySeqNum and _processed.
		            entry.notifyValidated( errors );
		            
		        }
                
                
		        // As long as the entry is valid, start Macro run
		        if (valid) {
	                // A fresh copy per entry keeps one entry's current-item or current-category
	                // key from leaking into the next script run.
	                HashMap context = new HashMap();
	                context.putAll(m_hmContext);
	                
	                if (entry instanceof IItem) {
	                    context.put(ScriptContextEnum.CURRENT_ITEM_ENUM.db, entry);
	                }
	                if (entry instanceof ICategory) {
	                    context.put(ScriptContextEnum.CURRENT_CATEGORY_ENUM.db, entry);
	                }
	                // The current-entry key is set for every entry, in addition to the item or
	                // category key.
	                context.put(ScriptContextEnum.CURRENT_ENTRY_ENUM.db, entry);
	
	                // run the macro
	                script.run(_ctx, context);
	                
	                if (saveEntries) {
	                	// Each entry gets its own save processor over the one-element range [i,
	                	// i+1), with an empty error list.
	                	AbstractSaveEntryProcessor saveEntryProcessor = buildSaveProcessor(_workEntryList, i, i+1);
	                    boolean savedEntries = saveEntryProcessor.saveEntry(entry, new ArrayList(), true);
	                    entry.notifySaved(savedEntries);
	                    if(!savedEntries) {
	                        numFailed++;
	                    }
	                    
	                    // At 50 failed saves, the entries after i up to _end are released and the
	                    // loop ends. Entries already saved stay in the open transaction, which is
	                    // still committed below.
	                    if (50 <= numFailed ) {
	                        AbstractEntryProcessor.notifyDoneProcessing(_workEntryList, i+1, _end, true);
	                        break;
	                    }
	                }
                    else {
                        // Without saving, an entry with changed nodes is told that processing is
                        // done, while an unchanged one is reported as saved.
                        HashSet changedEntries = null;
                        if (entry instanceof IItem) {
                            changedEntries = ((IItem)entry).getChangedEntryNodes();
                        } 
                        else if (entry instanceof ICategory) {
                            changedEntries = ((ICategory)entry).getChangedEntryNodes();
                        }
                        
                        if (changedEntries.size() > 0){                              
                            entry.notifyDoneProcessing();
                        } 
                        else {
                            entry.notifySaved(true);
                        }
                    }
                }
		        // Both counters advance for every marked entry, whether it ran, was rejected or
		        // failed to save.
		        entrySeqNum++;
		        _processed++;
            }
            // Commits once after the loop, including after the early stop at 50 failures.
            _ctx.getDBContext().commit();
        } catch(Exception e) {
            // Any exception from script lookup, the script, a save or the commit ends the whole
            // run. The transaction is rolled back, and every entry in [_start, _end) is released,
            // including those already handled.
            _lastRunSuccessful = false;
            logger.error("Error occured in entryprocessor run",e);
            _ctx.getDBContext().rollback();
            AbstractEntryProcessor.notifyDoneProcessing(_workEntryList, _start, _end, true);
            m_sLastError = _ctx.getMessage(ResourceList.ATTRIBUTE_INFO_MACRO_FAILED).toString();
        } finally {
            // The logger is closed on both the normal and the exception path.
            if (null != eprLogger) {
                eprLogger.close();
            }
        }
        return _lastRunSuccessful;
    }
    
    public String getLastError() {
        return m_sLastError;
    }    
    
    /**
     * Chooses the item save processor for item work lists and the category one for anything else.
     * Both run an aggregate update within this processor's collaboration area and step.
     */
    protected AbstractSaveEntryProcessor buildSaveProcessor(IWorkEntryList wel, int startIndex, int endIndex) throws AustinException {     
        if (wel instanceof ItemWorkEntryList) {
            return new ItemSaveEntryProcessor(_ctx, wel, startIndex, endIndex, DatabaseActionEnum.AGGREGATE_UPDATE_ENUM, m_collaborationArea, m_wflStepAtPath, null);
        } 
        return new CategorySaveEntryProcessor(_ctx, wel, startIndex, endIndex, DatabaseActionEnum.AGGREGATE_UPDATE_ENUM, m_collaborationArea, m_wflStepAtPath, null);
    }    
}
