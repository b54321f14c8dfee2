package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISequence;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.NodeValidationErrEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.util.Const;
import common.util.StringUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Element processor to populate linear entries of data, and the underlying nodes.
 *
 */
public class EntryPopulator {
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
	    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
	    "US Government Users Restricted Rights - " +
	    "Use, duplication or disclosure restricted by GSA ADP " +
	    "Schedule Contract with IBM Corp.";
	/**
	 * Action codes for _applyToAllEntryNodes and populatePrimaryKey; ALL runs both the sequence
	 * and the value-rule steps on the primary key.
	 */
	private static final int SEQ = 0;
	private static final int DEF = 1;
	private static final int VAL = 2;
	private static final int ALL = -1;
	
    private AustinContext m_ctx;
    boolean runPre;
    boolean runPost;
    boolean runValueRules;
    boolean populateSeq;
    boolean populateDefaults;
    
    /**
     * Construct an EntryPopulator instance using the supplied values.
     * @param ctx the context to use
     * @param runPre whether to run pre scripts
     * @param runPost whether to run post scripts
     * @param runValueRules whether to run value rules
     * @param populateSeq whether to generate sequences
     * @param populateDefaults whether to fill defaults
     */
    public EntryPopulator(AustinContext ctx, boolean runPre, boolean runPost, boolean runValueRules, 
        boolean populateSeq, boolean populateDefaults)
    {
        m_ctx = ctx;
        this.runPre = runPre;
        this.runPost = runPost;
        this.runValueRules = runValueRules;
        this.populateSeq = populateSeq;
        this.populateDefaults = populateDefaults;
    }
    
    /**
     * Recalculates validation options from container definition, so that a pre-constructed EntryPopulator instance can be changed after it was made.
     * @param container
     */
    public void recalculateValidateOptions(IContainer container) {
        // Overwrites every option given to the constructor with the container's settings.
        runPre = container.bPreScript();
        runPost = container.bPostScript();
        runValueRules = container.bValueRules();
        populateSeq = container.bSequences();
        populateDefaults = container.bDefaultValues();
    }
    
    public void populatePrimaryKey(IEntry entry)
    	throws AustinException
    {
    	populatePrimaryKey(entry, ALL);
    }
    
    /**
     * The primary key is skipped by _applyToAllEntryNodes, so it is populated here; only its first
     * occurrence (index 0) is used. Unlike the other nodes, a failure throws instead of being
     * returned as a ValidationError.
     */
    private void populatePrimaryKey(IEntry entry, int part)
    	throws AustinException
    {
    	ValidationError ve;
    	INode n = entry.getContainer().getSpec().getPrimaryKeyNode();    	
    	EntryNode en = entry.getEntryNode(n.getId(), 0);
    	
    	// populate primary key sequence
    	if ((part == SEQ || part == ALL) && !en.hasValue() && BasicTypeEnum.SEQUENCE_ENUM == n.getAttrType()) {
    		ve = populateSequence(m_ctx, en);
			if (ve != null) {
				throw new AustinException("COULD NOT POPULATE PKEY SEQUENCE" + ve.toString());
			}
    	}
    	    	
    	// populate primary key with value rule
    	if ((part == VAL || part == ALL) && n.hasValueRule()) {
    		ve = computeAttrValues(m_ctx, en);
			if (ve != null) {
				throw new AustinException("COULD NOT POPULATE PKEY SEQUENCE WITH VALUE RULE" + ve.toString());
			}
    	}    	
    } // populatePrimaryKey()

    /**
     * Processes the given entry in the manner described by the options in the IContainer
     * associated with that entry. Any errors encountered during processing will be returned
     * as ValidationError objects, unless they are sufficiently serious that they cause an AustinException.
     * @param entry
     * @param valErrs a list of errors associated with the given entry -- can be passed in as valid,
     * but will be created as an empty list if passed as null.
     * @return the same list as passed, but with any additional errors appended.
     * @throws AustinException
     */
    public List populateEntry(IEntry entry, List valErrs) throws AustinException {
        // The order matters: sequences and defaults are filled before the pre script, so the
        // script sees them; value rules run after it and before the post script, so the post
        // script sees computed values.
        if (valErrs == null)
            valErrs = new ArrayList();

        // populate sequences
        if (populateSeq){
        	// The key is populated before the other nodes, and a failure here throws and stops the
        	// rest of the entry.
        	populatePrimaryKey(entry, SEQ);
        	_applyToAllEntryNodes(entry.getMasterNode(), valErrs, SEQ);
        }
        // populate defaults
        if (populateDefaults) 
        	_applyToAllEntryNodes(entry.getMasterNode(), valErrs, DEF);
        // run pre script
        if (runPre)   
        	runContainerScript(m_ctx, ContainerAttributeEnum.PRE_SCRIPT_NAME_ENUM, entry, valErrs);
        // compute attr values
        if (runValueRules) {
        	populatePrimaryKey(entry, VAL);
        	_applyToAllEntryNodes(entry.getMasterNode(), valErrs, VAL);
        }
        // run post script
        if (runPost)  
        	runContainerScript(m_ctx, ContainerAttributeEnum.SCRIPT_NAME_ENUM, entry, valErrs);
        
        return valErrs;
    } // populateEntry()
    
    /**
     * Unlike populateEntry, this method runs no scripts and does not treat the primary key
     * separately. A null node gives an empty list.
     */
    public List populateEntryNode(EntryNode entryNode) throws AustinException {
        List valErrs = new ArrayList();
        if( entryNode == null ) {
        	return valErrs;
        }
        
        // generate entrynode sequences
        if (populateSeq) {
        	_applyToAllEntryNodes(entryNode, valErrs, SEQ);
        }
        // populate defaults
        if (populateDefaults) {
        	_applyToAllEntryNodes(entryNode, valErrs, DEF);
        }
        // compute attr values
        if (runValueRules) {
        	_applyToAllEntryNodes(entryNode, valErrs, VAL);
        }
        return valErrs;
    }
    
    // Descends into EntryNodes that have children, have no spec node or are primary keys;
    // the requested action is applied to all other EntryNodes
    private void _applyToAllEntryNodes(EntryNode entryNode, List valErrs, int action) throws AustinException {
    	ValidationError ve = null;
    	
    	if( entryNode == null ) {
    		return;
    	}    	
        ArrayList children = entryNode.getChildren();
        
        // A primary key node is never acted on here even when it has no children, because
        // populatePrimaryKey handles it. A node with no spec node is also only descended into.
        if( children != null && children.size() != 0 || entryNode.getNode() == null ||
        		entryNode.getNode().isPrimaryKey() ) {
        	int n = children == null ? 0 : children.size();
            for( int i = 0; i < n; i++ ) {
                EntryNode child = (EntryNode) children.get( i );
                _applyToAllEntryNodes(child, valErrs, action );
            }
            return;
        }
        
        switch( action ) {
        case SEQ:
        	ve = populateSequence(m_ctx, entryNode);
        	break;
        case DEF:
        	ve = populateDefaultValue(m_ctx, entryNode);
            break;
        case VAL:
        	ve = computeAttrValues(m_ctx, entryNode);
        	break;
        default:
        	//do nothing
        }
		// Only one error per leaf is collected, so processing continues with later nodes after a
		// failure.
		if (ve != null) {
			valErrs.add(ve);
		}
    }
    
    /**
     * Fills in the default value of an entryNode whose value is empty
     */
    public static ValidationError populateDefaultValue(AustinContext context, EntryNode entryNode) {
        INode node = entryNode.getNode();
        if( node == null ) {
        	return null;
        }
        String def = node.getDefaultValue();
        AttrValue value = entryNode.getValue();

        // Datetime attributes default to a timezone: the attribute's own timezone default if set,
        // otherwise the user's timezone setting
        if (node.getAttrType().num == 4) {
	        // This if statement governs the whole try block, so a value that is already set is
	        // left alone.
	        if (!node.isSequence() && (value == null || value.isNull() || "".equals(value.toString())) )
	        try{
	        	//first, see if a timezone is specified for this attribute to use as the default
	        	String val = node.getAttributeValue(SchemaFacetEnum.TIMEZONE_DEFAULT_ENUM.db);
            	//if no tz was specified as an attribute, look for a timezone default for this user
            	if (StringUtils.checkString(val, (String)null, true) == null ) {
                       // If neither the attribute nor the user setting gives a timezone, the value
                       // becomes an empty string.
                       val = StringUtils.checkString(context.getSecurityContext().getUserSettingValue(UserSettingEnum.TIMEZONE_ENUM.db, "DEFAULT_INSTANCE"), "");
            	}
            	//set the new timezone default for this attribute
            	entryNode.setValue(new AttrValue(val, node.getAttrType()));
            } catch (AustinException e) {
            	return new ValidationError(context, NodeValidationErrEnum.DEFAULT_VALUE_ENUM, entryNode);
            }
	//Otherwise, it wasn't datetime, just process like any normal default value attribute
        } 
        else {
	        if (def != null) {
	            if( !node.isSequence() ) {
	                // A value counts as empty when it is null, marked null, or prints as "".
	                if( value == null || value.isNull() || "".equals( value.toString() ) ) {
	                    try {
	                        entryNode.setValue( new AttrValue( node.getDefaultValue(), node.getAttrType() ) );
	                    } catch (AustinException ex) {
	                    	return new ValidationError(context, NodeValidationErrEnum.DEFAULT_VALUE_ENUM, entryNode);
	                    }
	                }
	            }
	        }
        }
        return null;  // only get here if nothing went wrong
    }
    
    public static ValidationError populateSequence(AustinContext context, EntryNode en)
    	throws AustinException
    {
    	try {
            INode n = en.getNode();
            if( n == null ) {
            	return null;
            }
            AttrValue value = en.getValue();
            // A sequence only fills an empty value, so values that are already set are kept.
            boolean valuenull = (value == null || value.isNull() || "".equals( value.toString() ));
	        if (n.isSequence() && valuenull) {
	            IContainer ic = en.getEntry().getContainer();
	            // A collaboration area uses the sequence of its source container, so both draw
	            // from the same numbers.
	            if (ic.isCollaborationArea()){
	            	ic = context.getWorkflowMgr().getCollaborationAreaByContainer(ic).getSrcContainer();
	            }
	            ISequence iseq = Sequence.getSequence(context, n,ic);
	            long seqId;
	            
	            // The first use starts the sequence and takes its first value; later uses take the
	            // next value.
	            if (iseq == null)
	            {
	            	seqId = (Sequence.startSequence(context, n, ic));
	            }
	            else
	            {
	            	seqId = iseq.getNextValue();
	            }
	            try {
	                en.setValue( new AttrValue( seqId ) );
	            } catch (AustinException ae) {
	            	return new ValidationError(context, NodeValidationErrEnum.INVALID_SEQUENCE_ENUM, en);
	            }
	        }
        }
    	catch (Exception e) {    		
    		return new ValidationError(context, NodeValidationErrEnum.INVALID_SEQUENCE_ENUM, en);
    	}
    	return null;
    }  
    
    /**
     * Evaluate value rules for an entryNode (note that this method is also used for PrimaryKey EntryNodes)
     */
    public static ValidationError computeAttrValues(AustinContext context, EntryNode entryNode) 
    	throws AustinException
    {
        INode node = entryNode.getNode();
        if( node == null ) {
        	return null;
        }
        if( !node.hasValueRule() ) {
        	return null;
        }
        try {
            String rule = node.getValueRule();
            AttrValue value = entryNode.getValue();
            // The string comparison uses reference equality, so a non-literal empty rule still
            // gets past this check and is run.
            if( rule != null && rule != "" ) {
                // The script reads and writes these bindings; it reports its result by setting
                // RULE_RESULT, which starts as null.
                HashMap map = new HashMap();
                StringBuffer scriptResults = entryNode.getEntry().getScriptResults();

				map.put( ScriptContextEnum.ERR_ENUM.db, ScriptUtils.getPrintWriter( scriptResults, node.getPath(), "VALUE RULE" ) );
				map.put( entryNode.getEntry().getScriptContextType().db, entryNode.getEntry() );
				map.put( ScriptContextEnum.CURRENT_ENTRY_ENUM.db, entryNode.getEntry() );
				map.put( ScriptContextEnum.CURRENT_ENTRY_NODE_ENUM.db, entryNode );
				map.put( ScriptContextEnum.RULE_RESULT_ENUM.db, null );
				map.put( ScriptContextEnum.RULE_VALUE_ENUM.db, value != null ? value.getValue() : null );
				
				Script.getScript(context, new StringReader( rule ), false).run(context, "VALUE RULE []", map );

				Object rslt = map.get( ScriptContextEnum.RULE_RESULT_ENUM.db );
				// Check the precision of numeric value rule results
				if( rslt != null && ( node.getAttrType().num == 11 ||
						node.getAttrType().num == 2 ||
						node.getAttrType().num == 12 ) ) {
					// A missing or non-numeric precision facet throws here and ends up as a
					// generic VALUE_RULE error.
					int precision = Integer.parseInt( node.getAttributeValue( SchemaFacetEnum.PRECISION_ENUM.db ) );
					String calcValue = rslt.toString();
					int idx = calcValue.indexOf( "." );
					int calcedPrecision = 0;
					if( idx != -1 ) {
						calcedPrecision = calcValue.length() - idx - 1;
					}
					if( calcedPrecision > precision ) {
						return new ValidationError(context, NodeValidationErrEnum.VALUE_RULE_ENUM, entryNode,
							context.getMessage(ResourceList.SPEC_INFO_VALUE_RULE_PRECISION_ERROR,
							new Object[] { node.getName(), node.getName() } ).toString());
					}
				}
				// A null result still overwrites the attribute, with a null value.
				AttrValue newValue = new AttrValue( rslt != null ? rslt.toString() : null, node.getAttrType() );
				String path = entryNode.getExactPath();
				// The value is written by exact path through the entry rather than through the
				// entry node itself.
				entryNode.getEntry().setAttributeValueUsingPath(path, newValue );
            	map.put( ScriptContextEnum.RULE_VALUE_ENUM.db, value != null ? value.getValue() : null );
            }
        }
        catch (Exception e) {
        	e.printStackTrace();
        	return new ValidationError(context, NodeValidationErrEnum.VALUE_RULE_ENUM, entryNode);
        }
        return null;
    }
    
    
    /**
     * Evaluate the non-persisted attribute rule for an entryNode
     */
    public static ValidationError computeNonPersistedAttributeRule(AustinContext context, EntryNode entryNode)
    {
        INode node = entryNode.getNode();
        if( node == null ) {
        	return null;
        }
        if(node.isNonPersisted()) {
        	try {
        		String rule = node.getNonPersistedAttributeRule();
        		if( rule != null && rule != "" ) {
        			HashMap map = new HashMap();
        			StringBuffer scriptResults = entryNode.getEntry().getScriptResults();
        			map.put( ScriptContextEnum.ERR_ENUM.db, ScriptUtils.getPrintWriter( scriptResults, node.getPath(), "NON PERSISTED ATTRIBUTE RULE" ) );
        			map.put( entryNode.getEntry().getScriptContextType().db, entryNode.getEntry() );
        			map.put( ScriptContextEnum.CURRENT_ENTRY_ENUM.db, entryNode.getEntry() );
        			map.put( ScriptContextEnum.CURRENT_ENTRY_NODE_ENUM.db, entryNode );
        			map.put( ScriptContextEnum.RULE_RESULT_ENUM.db, null );
        			Script.getScript(context, new StringReader( rule ), false).run(context, "NON PERSISTED ATTRIBUTE RULE []", map );
        			Object ruleResult = map.get(ScriptContextEnum.RULE_RESULT_ENUM.db);

        			// Unlike a value rule, a null result leaves the current value unchanged.
        			if (null != ruleResult) {
        				entryNode.setValue(new AttrValue(ruleResult.toString(), node.getAttrType()));
        			}
        		}        		
        	}catch(Exception e) {
        		e.printStackTrace();
        		return new ValidationError(context, NodeValidationErrEnum.NON_PERSISTED_ATTRIBUTE_RULE_ENUM, entryNode);
        	}
        }
        return null;

    }
    
    /** Runs the script with the given name, using the supplied entry. 
     * @throws AustinException */
    public static void runContainerScript(AustinContext context, ContainerAttributeEnum cae, IEntry entry, List verrbuf) 
    	throws AustinException
    {
		String scriptName = entry.getContainer().getAttributeValue(cae.db);
		Script script = entry.getContainer().getScript(cae);
		// A container with no script of this kind is a no-op.
		if( script != null ) {
			HashMap map = new HashMap();
			StringBuffer scriptResults = entry.getScriptResults();			
			
			map.put( ScriptContextEnum.ERR_ENUM.db, ScriptUtils.getPrintWriter( scriptResults, scriptName, cae.db ) );
			map.put( ScriptContextEnum.OUT_ENUM.db, Const.SYSTEM_ERR_PW );
			map.put( ScriptContextEnum.WRN_ENUM.db, Const.SYSTEM_ERR_PW );
			map.put( ScriptContextEnum.CURRENT_ENTRY_ENUM.db, entry );
			// Passing the caller's error list lets the script append its own validation errors to
			// it.
			map.put( ScriptContextEnum.VALIDATION_ERRORS_ENUM.db, verrbuf );
			map.put( entry.getScriptContextType().db, entry );
			script.run(context, (new StringBuffer()).append( cae.toString( context ) ).
										append( " [" ).append( scriptName ).append( "]" ).toString(), map );
		}                            
    }
    
}
