/*
 * Checks an entry against the validation kinds enabled by eight flags and collects ValidationError
 * objects into a list. validate drives the run: uniqueness over the whole entry, min/max
 * occurrence walked from the master node, then either collaboration-area lock checks or a plain
 * primary-key check, and finally a recursive walk that applies per-leaf validators. getValidators
 * builds leaf validators once per entry-node id and caches them for the life of the instance, so
 * flags changed later through recalculateValidateOptions do not alter lists already cached.
 * setChangedEntryNodesForEntry can hand in a precomputed changed-node set, which is used only when
 * the entry id matches.
 */
package com.ibm.ccd.element.common;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IEntryValidator;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.validators.AttrTypeValidator;
import com.ibm.ccd.element.validators.MinMaxLengthValidator;
import com.ibm.ccd.element.validators.PatternValidator;
import com.ibm.ccd.element.validators.PossibleValueValidator;
import com.ibm.ccd.element.validators.ScriptValidator;
import com.ibm.ccd.element.validators.UniqueDataValidator;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.NodeValidationErrEnum;
import common.error.AustinException;
import common.util.Checks;
import common.util.Const;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class  EntryValidator {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    
    /* ----------------------------------------------------------------------- */
    /*                            Private Data Members                         */
    /* ----------------------------------------------------------------------- */
    protected AustinContext           m_ctx;
    /**
     * Cache from the string form of an entry-node id to its list of leaf validators; getValidators
     * fills it lazily and nothing here clears it.
     */
    protected HashMap                 m_hmNodeIdToValidators;
    /**
     * Entry id that m_changedEntryNodesForEntry belongs to; Checks.ITEM_ID_DEFAULT_VALUE when no
     * set is held.
     */
    protected int                     m_changedEntryNodesEntryId;
    /**
     * Optional changed-node set supplied from outside; validateCollaborationAreaLocks uses it only
     * for the entry whose id matches m_changedEntryNodesEntryId and drops it otherwise.
     */
    protected HashSet                 m_changedEntryNodesForEntry;

    /**
     * One flag per kind of check; each gates a step in validate or in getValidators.
     */
    boolean processValidationRule;
    boolean processType;
    boolean processPossibleValues;
    boolean processOccur;
    boolean processLength;
    boolean processPattern;
    boolean processUnique;
    boolean processColAreaLocks;
    /**
     * True when at least one flag is set; when false, validate returns true at once without
     * touching the entry.
     */
    boolean processAny = true;
    
    /**
     * Copies each option into its flag and derives processAny; starts with an empty validator
     * cache and no changed-node set.
     */
    public EntryValidator(AustinContext ctx, boolean validateType, 
	    boolean possibleValue, boolean validationRules, boolean occurMinMax, boolean lengthMinMax, boolean pattern, boolean uniqueness, boolean colAreaLocks) {
        m_ctx                         = ctx;
        m_hmNodeIdToValidators        = new HashMap();
        m_changedEntryNodesForEntry   = null;
        m_changedEntryNodesEntryId    = Checks.ITEM_ID_DEFAULT_VALUE;
        processValidationRule = validationRules;
        processType = validateType;
        processPossibleValues = possibleValue;
        processOccur = occurMinMax;
        processLength = lengthMinMax;
        processPattern = pattern;
        processUnique = uniqueness;
        processColAreaLocks = colAreaLocks;
        
        processAny = (processValidationRule || processType ||
                processPossibleValues ||
                processOccur ||
                processLength || 
                processPattern || 
                processUnique || 
                processColAreaLocks);
    }
    
    /**
     * Replaces every flag with the container's own settings and recomputes processAny, so from
     * then on the container, not the constructor arguments, decides which checks run. Validator
     * lists already cached keep the validators they were built with.
     */
    public void recalculateValidateOptions(IContainer container)
    {
        processType = container.bTypeValidation();
        processPossibleValues = container.bPossibleValueValidation();
        processValidationRule = container.bValidationRules();
        processOccur = container.bMinMaxOccurance();
        processLength = container.bMinMaxLength();
        processPattern = container.bPattern();
        processUnique = container.bUnique();
        processColAreaLocks = container.bColAreaLocks();
        
        processAny = (processValidationRule || processType ||
                processPossibleValues ||
                processOccur ||
                processLength || 
                processPattern || 
                processUnique || 
                processColAreaLocks);
    }
    
    /**
     * Set all item ChangedEntryNodes Collection.
     */
    public void setChangedEntryNodesForEntry(int entryId, HashSet changeEntryNodes)
    {
        // The set is kept by reference; it stays in effect until validateCollaborationAreaLocks
        // meets a different entry id.
        m_changedEntryNodesForEntry = changeEntryNodes;
        m_changedEntryNodesEntryId = entryId;
    }
    
    /* ----------------------------------------------------------------------- */
    /*                             Public Methods                              */
    /* ----------------------------------------------------------------------- */
    /**
     * Return true if the given entry is valid.
     * 
     * @param entry the entry to validate
     * @param errors List of errors encountered during validation.
     * @return true if the given entry is valid.
     */
    public boolean validate(IEntry entry, List errors) throws AustinException {
        boolean valid = true;
        
        String PERF_NAME = "EntryValidator::validate";
        
        m_ctx.getPerfLog().beginIteration(PERF_NAME);
        
        // With every check disabled the entry counts as valid, and the perf iteration is still
        // closed before returning.
        if ( !processAny ) {
            m_ctx.getPerfLog().endIteration(PERF_NAME);
            return valid;
        }
        
        // A null list is replaced by a local one, so errors are still collected but the caller
        // sees only the boolean.
        if ( errors == null ) {
            errors = new ArrayList();
        }
        
        if ( processUnique ) {
            UniqueDataValidator val = new UniqueDataValidator(m_ctx, entry);
            // The call comes before && valid so it always runs and adds its errors even after an
            // earlier failure; the same pattern keeps every later check running.
            valid = val.isValid(errors) && valid;
        }
        
        if ( processOccur ) {
            valid = validateMinMaxOccurance(entry.getMasterNode(), errors) && valid;
        }
        
        // Lock checking includes its own primary-key test, so only one of the two paths runs;
        // primaryKeyValid also carries the uniqueness and occurrence results.
        boolean primaryKeyValid;
        if ( processColAreaLocks ) {
	        primaryKeyValid = validateCollaborationAreaLocks(entry, errors) && valid;
        } else {
	        primaryKeyValid = validatePrimaryKey(entry, errors) && valid;
        }
        
        // The tree walk runs even when earlier checks failed, so one call reports every error it
        // can find.
        boolean result = _validate(entry.getMasterNode(), errors) && primaryKeyValid;
        m_ctx.getPerfLog().endIteration(PERF_NAME);
        return result;
    }
    
    /**
     * Treats an AustinException from getPrimaryKey as a missing key: one MISSING_PRIMARY_KEY error
     * is added and false is returned. Other exception types propagate.
     */
    private boolean validatePrimaryKey(IEntry entry, List errors) {
        
        boolean valid = true;
        try {
            entry.getPrimaryKey();
        } catch (AustinException e) {
            errors.add(new ValidationError(m_ctx, NodeValidationErrEnum.MISSING_PRIMARY_KEY_ENUM, "Primary key is missing"));
            valid=false;
        }
        return valid;
    }
    
    /**
     * Recursive walk. A node with no definition, a grouping node, or any node with children is
     * treated as a branch, and each of its children is visited; anything else is a leaf whose
     * cached validators are applied. A branch without children yields true. Each failing validator
     * adds its own error, so one leaf can add several.
     */
    public boolean _validate(EntryNode en, List errors) throws AustinException {
        // recurse and validate all nodes
        // once the leaf node is hit, return which validations failed for which node
        boolean valid = true;
        ArrayList children = en.getChildren();
        
        if ((en.getNode() == null || en.getNode().isGrouping()) ||
                (children != null && children.size() > 0)) {
            int size = (children == null) ? 0 : children.size();
            for( int i = 0; i < size; i++ ) {
                // The child's result is computed first, so one child's failure does not stop the
                // remaining children from being checked.
                valid = _validate((EntryNode)children.get(i), errors) && valid;
            }
        } else {
            // this is a leaf node with an attribute value
            // validate
            ArrayList validators = getValidators(en);
            int validatorsSize = validators.size();
            for( int j = 0; j < validatorsSize; j++ ) {
                IEntryValidator val = (IEntryValidator) validators.get(j);
                if( !val.isValid(en) ) {
                    errors.add(val.getValidationError());
                    valid = false;
                }
            }
        }
        
        return valid;
    }
    
    /**
     * Builds a leaf's validator list on first use and caches it by entry-node id. The order is
     * length, type, possible values, pattern, then script rule. Each is added only when its flag
     * is on and, except for type, only when the attribute qualifies. A node with no definition
     * gets an empty list, which is cached too.
     */
    public ArrayList getValidators(EntryNode en) throws AustinException {
        
        ArrayList list = (ArrayList)m_hmNodeIdToValidators.get("" + en.getId());
        if(list == null) {
            list = new ArrayList();
            
            INode atd = en.getNode();
            if( null!=atd ) {
                if( processLength ) {
                    // Length limits apply only to attribute types stored as VARCHAR2 in the
                    // database.
                    if((AttrValue.getDbTypeFor(atd.getAttrType())) == DbTypeEnum.VARCHAR2_ENUM) {
                        int min = atd.getMinLength();
                        int max = atd.getMaxLength();
                        MinMaxLengthValidator valid = new MinMaxLengthValidator(m_ctx, min, max);
                        list.add(valid);
                    }
                }
                
                if( processType ) {
                    AttrTypeValidator type = new AttrTypeValidator(m_ctx);
                    list.add(type);
                }
                
                if( processPossibleValues ) {
                    BasicTypeEnum   typeEnum = atd.getAttrType();
                    // Possible-value checks apply only to the two enumeration types and to lookup
                    // tables.
                    if((typeEnum == BasicTypeEnum.STRING_ENUMERATION_ENUM) ||
                            (typeEnum == BasicTypeEnum.NUMBER_ENUMERATION_ENUM) ||
                            (typeEnum == BasicTypeEnum.LOOKUP_TABLE_ENUM)) {
                        PossibleValueValidator possibleValueValidator = new PossibleValueValidator(m_ctx, atd);
                        list.add(possibleValueValidator);
                    }
                }
                
                
                if( processPattern ) {
                    if(atd.hasPattern()) {
                        String pattern = atd.getPattern();
                        PatternValidator validator = new PatternValidator(m_ctx, pattern);
                        list.add(validator);
                    }
                }
                
                if( processValidationRule ) {
                    
                    // The script validator runs the attribute's own validation rule text.
                    if(atd.isValidated()) {
                        String validationCode = atd.getValidationRule();
                        ScriptValidator scriptValidator = new ScriptValidator(m_ctx, validationCode);
                        list.add(scriptValidator);
                    }
                }
            }
        }
    	// Runs on cache hits as well, storing the same list again under the same key.
    	m_hmNodeIdToValidators.put("" + en.getId(), list);
        return list;
    }
    
    /**
     * For items only, reports each changed entry node whose attribute is checked out. It verifies
     * the primary key only when none of the changed nodes is itself a primary-key attribute. Any
     * other entry type passes with no errors. A missing key returns false at once, keeping the
     * checked-out errors already added.
     */
    private boolean validateCollaborationAreaLocks(IEntry entry, List errors) throws AustinException {
        boolean valid = true;
        
        if (entry instanceof IItem) {
            IItem item = (IItem)entry;
            HashSet changedEntryNodes = null; 
            // The preset set is used only for the matching item. On any mismatch it is cleared, so
            // it cannot be applied to a later item, and the item supplies its own changed nodes.
            if (null != m_changedEntryNodesForEntry && m_changedEntryNodesEntryId == item.getId())
            {
                changedEntryNodes = m_changedEntryNodesForEntry;
            }
            else
            {
                m_changedEntryNodesForEntry = null;
                m_changedEntryNodesEntryId = Checks.ITEM_ID_DEFAULT_VALUE;
                changedEntryNodes = item.getChangedEntryNodes();
            }
            
            boolean hasPrimaryKey = false;
            for(Iterator it=changedEntryNodes.iterator(); it.hasNext();) {
                EntryNode en = (EntryNode)it.next();
                // Once true, this stays true; the checked-out test still runs for every node.
                hasPrimaryKey = hasPrimaryKey || en.getNode().isPrimaryKey(); 
                if(entry.isAttributeCheckedOut(en.getId())) {
                    errors.add(new ValidationError(m_ctx, NodeValidationErrEnum.ATTRIBUTE_CHECKEDOUT_ENUM, en));
                    valid=false;
                }
            }
            
            if(!hasPrimaryKey) {
                try {
                    entry.getPrimaryKey();
                } catch (AustinException e) {
                    errors.add(new ValidationError(m_ctx, NodeValidationErrEnum.MISSING_PRIMARY_KEY_ENUM, "Primary key is missing"));
                    return false;
                }
            }
        }
        
        return valid;
    }
    
    // check for minmax occurances.
    private boolean validateMinMaxOccurance(EntryNode senior, List errors) {
        HashMap occuranceMap = new HashMap();
        ArrayList children = null;
        
        boolean valid = true;
        children = senior.getChildren();
        
        if( (null==children) || (children.size()<=0) ) {
            return valid;
        }
        
        int size = children.size();
        for( int i = 0; i < size; i++ ) {
            EntryNode current = (EntryNode)children.get(i);
            boolean isLeaf = current.getNode().isLeaf();
            boolean isSequence = (current.getNode().getAttrType() == BasicTypeEnum.SEQUENCE_ENUM);
            // A sequence node is fixed at a count of 1 rather than tallied, so repeats never push
            // it past its max.
            if (isSequence) {
                // DO NOT process Sequence entryNode to count for MinMaxOcuurance
                occuranceMap.put(current.getId()+"", Const.getIntegerConstForint(1));
            } else if (!isLeaf ||
                    (isLeaf && current.hasValue())) { // Find occurances for non leaf nodes and leaf nodes with values. 
                Integer cnt = (Integer)occuranceMap.get(current.getId()+"");
                if (null == cnt) {
                    occuranceMap.put(current.getId()+"", Const.getIntegerConstForint(1));
                } else {
                    occuranceMap.put(current.getId()+"", Const.getIntegerConstForint(1+cnt.intValue()));
                }
            }
        }
        // Now we have the nu occurances in the occurance map
        for( int i = 0; i < size; i++ ) {
            EntryNode current = (EntryNode)children.get(i);
            Integer cntInteger = (Integer)occuranceMap.get(current.getId()+"");
            // Ids with no tally, that is leaves without a value, count as zero occurrences.
            if(cntInteger==null) {
                cntInteger=Const.INT_0;
            }
            valid = minmaxValid(current, cntInteger.intValue(), errors) && valid;
            valid = validateMinMaxOccurance(current, errors) && valid;
        }
        
        return valid;
    }
    
    // check whethere the entry node occurs min..max times from the predefined template
    private boolean minmaxValid(EntryNode en, int count, List errors) {
        try {
            int min = en.getNode().getMinOccurrence();
            int max = en.getNode().getMaxOccurrence();
            
            if( (-1) == min || (-1) == max ) { // not yet defined
                return true;
            }
            
            if( (count<min) || (count>max) ) {
	            // Special Case for Min Occurance
	            // If the Min Occurance is 1 and type conversion failed, no occurrence error is reported
	            if (!(0 == count && 1 == min && en.getValue().didTypeConversionFail())) {
	                errors.add(new ValidationError(m_ctx, NodeValidationErrEnum.MIN_OCCURENCE_ENUM, en));
	            }
	            return false;
	        }
            
        } catch(AustinException xcp) {
            return false;
        }
        
        return true;
    }
    
}
