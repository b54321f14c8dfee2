/*
 * Checks a set of entries out into a collaboration area by posting one CheckoutEvent to the
 * workflow manager and then giving every entry the event id. As an AbstractEntryProcessor it uses
 * the inherited context, work entry list, start and end bounds, processed count and success flag.
 * processEntries finds the initial step of the area's workflow, posts the event, records the count
 * and notifies entries. If it fails after posting, it calls notifyCheckedOut for the work entry
 * range. main is a command-line driver that builds and runs one processor.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.common.ItemSet;
import com.ibm.ccd.content.common.ItemWorkEntryList;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.workflow.common.Workflow;
import com.ibm.ccd.workflow.common.events.CheckoutEvent;
import com.ibm.ccd.workflow.common.steps.StepAtPath;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.EntryProcessorTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgEprEntryProcessorRun;
import common.logger.Logger;

import java.util.Iterator;

public class CheckOutEntryProcessor extends AbstractEntryProcessor {
    
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = Logger.getLogger(CheckOutEntryProcessor.class.getName());

    private ICollaborationArea _colArea;
    private IEntrySet _entrySet;

    /**
     * Constructor
     * @param   ctx
     * @param   workEntryList specific work entry list
     * @param   start         start index in work entry list
     * @param   end           end index in work entry list
     * @param   entrySet      entry set to check out
     * @param   colArea       collaboration area to check out to
     * @throws AustinException
     */
    public CheckOutEntryProcessor(AustinContext ctx, 
                                  IWorkEntryList workEntryList, 
                                  int start, 
                                  int end, 
                                  IEntrySet entrySet, 
                                  ICollaborationArea colArea) throws AustinException{
        // Passes null as the superclass's last argument; the entry set and collaboration area are
        // kept for processEntries.
        super(ctx, workEntryList, start, end, null);
        _colArea = colArea;
        _entrySet = entrySet;
    }

    /****************************************************************
     * AbstractEntryProcessor methods
     ****************************************************************/
    public String getRunnableName() {
        // The current time in milliseconds makes the names of runs against the same collaboration
        // area differ.
        return "CheckOutEntryProcessor to ["
        + _colArea.getName()
        + "] @  "
        + System.currentTimeMillis();
    }

    public String getType() {
        return EntryProcessorTypeEnum.CHECK_OUT_ENUM.db;
    }

    public boolean processEntries(EntryProcessingLogger epLogger, GenCtgEprEntryProcessorRun epRun, boolean isManual) {
        // Stays -1 until postEvent returns, which lets the catch block tell whether the event was
        // posted.
        int eventId = -1;
        try
        {
            IStepAtPath initialStep = StepAtPath.getByTextPath(_ctx,_colArea.getWorkflow().getId(),Workflow.DEFAULT_INITIAL_STEP_NAME);
            // The ids come from the entry set's id source, not from the start and end range of the
            // work entry list.
            int[] entryIds = _entrySet.getIdSource().getIds();
            //create the event
            CheckoutEvent checkoutEvent = new CheckoutEvent(_colArea,entryIds,initialStep,true);
          
            //post the checkout operation
            eventId = _ctx.getWorkflowMgr().postEvent(checkoutEvent);
            //set the number of processed entries
            _processed = _entrySet.getSize();
            
            //notify all that the checkout event has been submitted
            Iterator it = _entrySet.getIterator();
            // _processed was set to the full entry set size before this loop; each entry is then
            // told the posted event id.
            while(it.hasNext())
            {
                IEntry entry = (IEntry)it.next();
                entry.notifyEventSubmitted(eventId);
            }
        }
        catch(AustinException ae)
        {
            // Only AustinException is caught, and this method sets the success flag only here, so
            // a clean run returns whatever value the flag already held.
            _lastRunSuccessful = false;
            logger.error("Error occured in entryprocessor run", ae);
            // A failure after postEvent succeeded, such as one while notifying entries, still
            // reports the event for the work entry range between _start and _end.
            if(eventId != -1)
            {
            	AbstractEntryProcessor.notifyCheckedOut(_workEntryList, _start, _end, eventId);
            }
        }
        finally
        {
        	// Runs on success and failure alike, cleaning up the DB context and closing the entry
        	// processing logger when one was given.
        	_ctx.getDBContext().cleanUp();
            if (null != epLogger) epLogger.close();
        }
        return _lastRunSuccessful;
    }

    public static void main(String[] args) throws AustinException
    {
        // Uses a fixed company and user, and exits with status 0 when the catalog or collaboration
        // area is not found.
        AustinContext ctx = AustinContext.getInitializedContext("examplecompany", "Admin");
        try
        {
            ICatalog catalog = ctx.getCatalogMgr().getCatalogByName("master ctg");
            if(catalog ==null){
                System.out.println("catalog not found...exiting");
                System.exit(0);
            }
            
            String[] itemIds = new String[]{"3240"};
            
            ICollaborationArea colArea = ctx.getWorkflowMgr().getCollaborationAreaByName("my ctg");
            if(colArea ==null){
                System.out.println("collaboration area not found...exiting");
                System.exit(0);
            }
            
            IWorkEntryList workEntryList = new ItemWorkEntryList(ctx, catalog);
            IEntrySet entrySet = new ItemSet(ctx, catalog, false);
            //instantiate checkoutentryProcessor
            AbstractEntryProcessor move = new CheckOutEntryProcessor(ctx, workEntryList, 0, workEntryList.size(), entrySet, colArea);
            //run the processor, i.e. check out the entries
            System.out.println("Running CheckOutEntryProcessor...");
            // Starts the processor, which spans the whole work entry list, through the inherited
            // fuzaoRun; any exception is only printed, and the program then exits with status 0.
            move.fuzaoRun();
        }
        catch(Exception ae)
        {
            ae.printStackTrace();
        }
        System.exit(0);
    }

}
