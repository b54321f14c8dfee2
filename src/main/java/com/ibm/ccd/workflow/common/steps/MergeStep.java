/*
 * Lets an entry leave this step only once every step that feeds into it has finished with the
 * entry. getNumberOfStepsForMerge counts the distinct source steps that lead into this step in the
 * workflow graph. getEntrySetForMoveOut compares each entry's stored completion count against that
 * number. Entries whose count matches, or whose performer exit value is fixit, are returned and
 * their count is reset to "0". Every other entry is marked available. Each entry is handled under
 * its own master lock, and each update is committed before the next entry is processed.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;

import common.context.AustinContext;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;

/**
 * Automated step that lets entries move on only once all steps leading into it have completed.
 */
public class MergeStep extends AutomatedStep
{
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
// ---- locals 	
	
// --------------------------------------------------------------------------
	/**
	 * API exposed to create new object
	 */
	public MergeStep(AustinContext context, IWorkflow wfl, String stepName) throws AustinException
	{
		super(context, wfl, stepName);
	}

//----------------------------------------------------------------------------------
	private int getNumberOfStepsForMerge()
	{		
		try
		{
			// Selects the graph edges whose destination is this step, limited to the context's
			// company and this workflow. Each distinct row is one incoming source step, so the row
			// count is the merge target; for example, steps A and B both leading here give 2.
			String query	= 	new StringBuffer()
								.append("\n")
								.append("SELECT DISTINCT WFG_CMP_ID, WFG_WFL_ID, WFG_SRC_STEP_ID ")
								.append("\n")
								.append(" FROM TWFL_WFG_WORKFLOW_GRAPH ")
								.append("\n")
								.append("WHERE WFG_CMP_ID = ").append(m_ctx.getCompanyId())
								.append("\n")
								.append("  AND WFG_WFL_ID = ").append(getWorkflow().getId())
								.append("\n")
								.append("  AND WFG_DST_STEP_ID = ").append(getId())
								.toString();
			
			String[][] result = m_ctx.getDBContext().executeQuery(query);
			
			if(result != null)
			{
				return result.length;					
			}
		}
		catch(AustinException ae)
		{
			ae.printStackTrace();
		}
		// Reached when the query throws or returns null. With a target of -1, only a stored count
		// of -1 or a fixit exit value lets an entry through.
		return -1;
	}	


//-------------------------------------------------------------------------------
	public int[] getEntrySetForMoveOut(
		IWorkflowEvent wfe,
		int[] entryIds,
		IStepAtPath srcStep,
		FastIntObjectHashMap performers)
		throws AustinException
	{
		ICollaborationArea ca = wfe.getCollaborationArea();
		
		int[] output = null;

		int cmpId = m_ctx.getCompanyId();
		int caId = ca.getId();
		int cePathId = srcStep.getId();
		srcStep.getPathAsText();

		// Computed once per call, so every entry in this batch is compared against the same
		// target.
		int numberOfStepsForMerge = getNumberOfStepsForMerge();
		
		FastIntArrayList mergedEntries = new FastIntArrayList();
		
		boolean replacePackedEntry = true;
		boolean fixIt;
		int id;
		
		try
		{
			if (null != entryIds)
			{
				//iterate over entries in the CA ce_path ( history ) 
				String exitValue;
			
				for (int i = 0; i < entryIds.length; i++) 
				{
					//Check if entry was a previous exit value for fixit
					fixIt = false;			
					id = entryIds[i];
					// performers maps an entry id to its exit value string; an id with no mapping
					// gives null and is not treated as fixit.
					exitValue = (String)performers.get(id);
					if( null != exitValue)
					{
						if( exitValue.equals( WorkflowStepExitValueEnum.FIXIT_ENUM.db ) )
						{															
							fixIt = true;					
						}					
					}						
					//Get row associated with the entry id
					m_ctx.getLockMgr().acquireMasterLock( ca.getContainer().getLockEntityType(), id, true);
					try
					{
						GenWflCaeCollAreaEntry row = GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(m_ctx ,cmpId, caId, cePathId, id );

						// The row's data holds the completion count as text. A null row or
						// non-numeric data lands in the generic catch below, which prints the
						// stack trace and leaves the entry neither merged nor made available.
						int doneCount = Integer.parseInt(row.getData());
						
						// With a target of 2, a stored count of 1 keeps the entry here and marks
						// it available, while a count of 2 merges it; a fixit exit value merges it
						// whatever the count.
						if( doneCount == numberOfStepsForMerge || fixIt )
						{
							//Means that all of the merged steps have completed successfully
							mergedEntries.add(id);
							
							//Merge successful, revert back to zero
							 row.setData("0");
							 //Update caEntry table
							 GenWflCaeCollAreaEntryTable.updateData(m_ctx, row);

							 // Committing and then opening a new transaction makes each entry's
							 // update durable while its lock is still held.
							 if (replacePackedEntry)
								 m_ctx.getDBContext().commit();
							 if (replacePackedEntry)
								 m_ctx.getDBContext().useTransaction();						
						}
						else
						{
							// Marks the entry available again so it can be processed when the
							// remaining source steps finish.
							row.setAvailable('Y');
			
							// update the entry availability in the collaborationAreaEntry table
							GenWflCaeCollAreaEntryTable.updateAvailability( m_ctx, row);
							
							if (replacePackedEntry)
								 m_ctx.getDBContext().commit();
							 if (replacePackedEntry)
								 m_ctx.getDBContext().useTransaction();						 
						}
					}
					catch (AustinException ae)
					{
						// An AustinException is rethrown after the finally block releases the
						// lock, which stops the rest of the batch; entries already committed stay
						// updated.
						throw ae;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						m_ctx.getLockMgr().releaseMasterLockForThread(ca.getContainer().getLockEntityType(), id);
					}
				}
			}

			// Commits whatever is still pending after the loop, including the case where entryIds
			// is null.
			if (replacePackedEntry)
				m_ctx.getDBContext().commit();
				
			// Holds only the merged ids, in input order; it is an empty array when nothing merged
			// or entryIds was null.
			output = mergedEntries.toNativeArray();
		}
		catch (AustinException ae)
		{
			throw ae;
		}
		
		return output;
	}
}
