package com.ibm.ccd.workflow.interfaces;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.error.AustinException;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflWfeWorkflowEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * IWorkflowEvent represents a workflow event implementation.
 */

public interface IWorkflowEvent
{
	static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	//
	// Field Keys
	//
	public static final String EVENT_TYPE_KEY = "EVENT_TYPE";
	public static final String COLLABORATION_AREA_KEY = "COLLABORATION_AREA";
	public static final String ENTRY_IDS_KEY = "ENTRY_IDS";
	public static final String SOURCE_STEP_KEY = "SOURCE_STEP";
	public static final String DESTINATION_STEPS_KEY = "DESTINATION_STEPS";
	public static final String PRIOR_STEP_KEY = "PRIOR_STEP";
	public static final String COMMENT_KEY = "COMMENT";
	public static final String EXIT_VALUE_KEY = "EXIT_VALUE";
	/**
	 * Every key string except this one equals its constant name without the _KEY suffix. This one
	 * is LOG_ATTRIBS, so lookups must go through the constant rather than a literal built from its
	 * name.
	 */
	public static final String ATTRIBUTES_FOR_LOGGING_KEY = "LOG_ATTRIBS";
	public static final String ENTRY_DIFFERENCES_KEY = "ENTRY_DIFFERENCES";
	public static final String DEADLINE_STEP_AT_PATH_ID_KEY = "DEADLINE_STEP_AT_PATH_ID";
	
	
	////////////////
	// Get Params //
	////////////////
	
	
	//
	// Event Type
	//
	public ColAreaEventTypeEnum getEventType();

	//
	// Entry IDs
	//
	public int[] getEntryIds();

 	//
 	// Collaboration Area
 	//
	public ICollaborationArea getCollaborationArea();

	//
	// Source StepAtPath
	//
	public IStepAtPath getSourceStepAtPath();

	//
	// Destination StepAtPaths
	//
	public IStepAtPath[] getDestinationStepsAtPaths();

	//
	// Austin Context
	//
	public AustinContext getContext();

	//
	// Comment
	//
	public String getComment();
	/**
	 * Apart from setDb, the comment and the prior step at path are the only event fields with
	 * setters here. All other parameters are read-only through this interface.
	 */
	public void setComment(String comment);

	//
	// Prior Step At Path
	//
	public IStepAtPath getPriorStepAtPath();
	public void setPriorStepAtPath(IStepAtPath priorStepAtPath);

	//
	// Exit Value
	//
	public String getExitValue();

	
	//
	// Run Script Function
	//
	public HashMap runScriptFunction(
		IWorkflowStep step,
		String scriptFunctionName,
		String scriptFunctionId,
		FastIntObjectHashMap entryIdAttributeMap
		) throws AustinException;
	
	
	//
	// Attributes for Logging
	//
	public HashMap getAttributesForLogging();


	/////////////////////////// 
	// Additional Processing //
	///////////////////////////
	
	
	//
	// Process Attributes For Logging
	//	
	public String tweakAttributesForLogging(HashMap attributesForLogging, String entryIds) throws AustinException;
	/**
	 * One form takes the logging attributes and the entry ids as separate arguments. The other
	 * takes a single params map. Both return a String and can throw.
	 */
	public String tweakAttributesForLogging(HashMap params) throws AustinException;
	
	//
	// Params Valid?
	//	
	public boolean validateParams() throws AustinException;
	
	//
	// Create DBActivatables
	//	
	public Object[] createGenDbObjectsForPersistence(AustinContext context);
	
	
	////////////
	// PK Get //
	////////////
	
	
	//
	// Primary ID (After Write)
	//
	public int getId();


	//////////////////
	// Mutable Only //
	//////////////////
	
	
	//
	// DB Obj
	//
	public void setDb(GenWflWfeWorkflowEvent dbEvent);

	
	//////////////////
	// Immutable Only //
	//////////////////

	
	//
	// DB Object
	//
	public GenWflWfeWorkflowEvent getDb();

	//
	// User Id
	//
	public int getUserId();

	
	////////////
	// Action //
	////////////

	
	//
	// Status by PK
	//
	//! @param context Austin's context
	public Map processSynchronouslyAndReturnStatusByPk(AustinContext context, boolean validateOnly); 

	//
	// Status by Entry Id
	//
	//! @param context Austin's context
	public FastIntObjectHashMap processSynchronouslyAndReturnStatusByEntryId(AustinContext context);


}
