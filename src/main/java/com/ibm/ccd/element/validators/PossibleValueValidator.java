package com.ibm.ccd.element.validators;

import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IEntryValidator;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.NodeValidationErrEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.TimezoneEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.ArraySet;
import common.util.Configuration;
import common.util.StringUtils;
import common.view.HTMLWidget;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Checks if an attribute value belongs to the set of possible values for this
 * attribute. The possible values can come from enumerated values or from a
 * lookup table
 */
public class PossibleValueValidator implements IEntryValidator
{
    public PossibleValueValidator(AustinContext ctx, INode oNode)
    {
    	m_ctx = ctx;
        m_cachedValues = null;
    }

    public ValidationError getValidationError()
    {
        return m_validErr;
    }

    public boolean isValid(EntryNode oEntryNode)
    {
    	m_validErr = null;

        try
        {
        	// Entries without a value always pass; the checks below apply only when a value is
        	// present.
        	if ( !oEntryNode.hasValue() )
        		return true;

            final BasicTypeEnum oNodeType = oEntryNode.getNode().getAttrType();

            // The value set is loaded once per validator and kept; an empty result is loaded again
            // on the next call.
            if ((m_cachedValues == null) || (m_cachedValues.size() == 0))
            {
                if (oNodeType == BasicTypeEnum.LOOKUP_TABLE_ENUM ) {
                    m_cachedValues = getLookupKeyValues(m_ctx,oEntryNode.getNode());                    
                }
                
                if ((oNodeType == BasicTypeEnum.STRING_ENUMERATION_ENUM) ||
                    (oNodeType == BasicTypeEnum.NUMBER_ENUMERATION_ENUM))
                {
                    m_cachedValues = getEnumerationValues(oEntryNode.getNode());
                }
            }

            final AttrValue attrValue = oEntryNode.getValue();
            
            //sometimes there are null values, eg tab display fields
            if ((attrValue != null) && (m_cachedValues != null) &&
                (m_cachedValues.size() != 0) &&
                (!m_cachedValues.contains(attrValue.getValue())))
            {
                m_validErr =
                    new ValidationError(m_ctx,NodeValidationErrEnum.INVALID_VALUE_FOR_TYPE_ENUM,
                                        oEntryNode);
                return false;
            }
            
            // A string-enumeration rule is applied in addition to the static list, so a value has
            // to be in both.
            if( (null != attrValue) && (BasicTypeEnum.STRING_ENUMERATION_ENUM == oNodeType)&& 
                            (null != oEntryNode.getNode().getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db))){
                final Set strEnumRuleValues = getStringEnumerationRuleValues(m_ctx,oEntryNode.getNode(),oEntryNode);
                if( !strEnumRuleValues.contains(attrValue.getValue())){
                    m_validErr = new ValidationError(m_ctx, NodeValidationErrEnum.INVALID_VALUE_FOR_TYPE_ENUM,
                        oEntryNode);
                    return false;    
                }
            }

            return true;
        }
        catch (AustinException ee)
        {
            ee.printStackTrace();
            m_validErr = new ValidationError(m_ctx, 
                                             NodeValidationErrEnum.INVALID_VALUE_FOR_TYPE_ENUM,
                                             oEntryNode);
            return false;
        }
    }
    /**
     * Gets the possible values for an attribute depending on its type (string enum, number
     * enum, lookup table)
     * @param context the AustinContext
     * @param oNode the Node
     * @param entryNode
     * @return a Set of accepted values
     * @throws AustinException
     */
    public static Set getPossibleValuesAsString(final AustinContext context, final INode oNode, EntryNode entryNode) throws AustinException{      
    	return getPossibleValuesAsString(context, oNode, entryNode, false);
    }
    /**
     * Gets the possible values for an attribute depending on its type (string enum, number
     * enum, lookup table)
     * @param context the AustinContext
     * @param oNode the Node
     * @param entryNode
     * @param shouldLocalize boolean localize the string or not
     * @return a Set of accepted values (as Strings)
     * @throws AustinException
     */
    public static Set getPossibleValuesAsString(final AustinContext context, final INode oNode, EntryNode entryNode,
    											final boolean shouldLocalize) throws AustinException{
        Set possibleValues = new ArraySet();
     	Set enums = getPossibleValues(context, oNode, entryNode);
    	// Number enumerations are turned to strings, locale-formatted at the node precision if
    	// asked; other types return the set unchanged.
    	if(oNode.getAttrType() == BasicTypeEnum.NUMBER_ENUMERATION_ENUM){
            if(enums.size()>0) {
                if (shouldLocalize) {
                	for (final Object element : enums) {
                    	if (element != null)
                    		possibleValues.add(""+context.getLocaleContext().getFormatedValue(Double.parseDouble(element.toString()), oNode.getPrecision()));
                	}
            	} else { // should NOT localize
                	final Iterator it = enums.iterator();
					while (it.hasNext()) {
						possibleValues.add("" + it.next());
					}
            	}
            }
    	}else {
    		possibleValues = enums;
    	}
    	return possibleValues;
    }
    
    /**
     * Gets the possible values for an attribute depending on its type (string enum, number
     * enum, lookup table)
     * @param context the AustinContext
     * @param oNode the Node
     * @param entryNode
     * @return a Set of accepted values
     * @throws AustinException
     */
    public static Set getPossibleValues(final AustinContext context, final INode oNode,final  EntryNode entryNode) throws AustinException{
        final BasicTypeEnum type = oNode.getAttrType();
        Set possibleValues = new HashSet();
        
        if((type==BasicTypeEnum.STRING_ENUMERATION_ENUM)||
           (type==BasicTypeEnum.NUMBER_ENUMERATION_ENUM)) {
        	possibleValues = getEnumerationValues(oNode);
            // An empty static list falls back to the string enumeration rule; for number
            // enumerations that method returns an empty set.
            if(possibleValues.size()==0) {
                possibleValues = getStringEnumerationRuleValues(context,oNode,entryNode);
            }
        }
        
        if(BasicTypeEnum.LOOKUP_TABLE_ENUM == type){
            possibleValues = getLookupValues(context, oNode);
        }
        
        if(BasicTypeEnum.TIMEZONE_ENUM == type){
            possibleValues = new ArraySet();
        	final TimezoneEnum tz[] = TimezoneEnum.getEnums();
        	for( int currZone = 0; currZone < tz.length; ++currZone){
        	    possibleValues.add(tz[currZone].toString(context));
        	}
        }
        
        return possibleValues;
    }
    
    /**
     * Gets the possible values for a string enumeration from a rule
     * @param context the AustinContext
     * @param oNode the Node
     * @param entryNode
     * @return a Set of accepted values
     * @throws AustinException
     */
    private static Set getStringEnumerationRuleValues( final AustinContext context,  final INode oNode,  
                    final EntryNode entryNode) throws AustinException{
        final BasicTypeEnum type = oNode.getAttrType();
		final String text = oNode.getAttributeValue(SchemaFacetEnum.STRING_ENUMERATION_RULE_ENUM.db);
        boolean rerun = true; 
		Set possibleValues = new HashSet();
		
    	// -1 marks a call without an entry, and it is the entry id stored with the session cache.
    	int entryId = (null!=entryNode) ?  entryNode.getEntry().getId() : -1;
        
        if((BasicTypeEnum.STRING_ENUMERATION_ENUM == type) && (text != null)){
            final String key = new StringBuffer().append(ScriptContextEnum.RULE_RERUN_FOR_EACH_OCCURRENCE_ENUM.db)
             								.append("_").append(oNode.getId()).toString();			//NON-NLS-1$
             								
            final String str = (String) context.getSessionContext().getFromSession(
                            new StringBuffer().append(ScriptContextEnum.RULE_RERUN_FOR_EACH_OCCURRENCE_ENUM.db)
                            .append("_ENTRY_ID").toString());              //NON-NLS-1$
            
            // Rule results kept in the session are reused only when they were stored for this same
            // entry id.
            if( (null != str) && str.equals(new StringBuffer().append(entryId).append("").toString())){
                possibleValues = (Set)(context.getSessionContext().getFromSession(key));
                if( null != possibleValues){
                    rerun = false;
                }
            }
            
            if( rerun ){
                // rule is specified as a String
                final Script s = Script.getScript(context, new StringReader(text), false);
                String rule = "STRING ENUMERATION RULE []";					//NON-NLS-1$
                final HashMap map = new HashMap();
                
                if (entryNode != null) {
	                map.put(entryNode.getEntry().getScriptContextType().db, entryNode.getEntry());
	    			map.put(ScriptContextEnum.CURRENT_ENTRY_ENUM.db, entryNode.getEntry());
	    			map.put(ScriptContextEnum.CURRENT_ENTRY_NODE_ENUM.db, entryNode);
                }	
    			// The script fills this map through the result key, and its contents become the
    			// value set.
    			HashMap stringEnumRuleResultsCache = new HashMap();	
            	map.put(ScriptContextEnum.RULE_RESULT_ENUM.db, stringEnumRuleResultsCache); 
            	
            	//pass default value into the script
            	String defaultRuleRerun = StringUtils.checkString
            							(Configuration.getValue(ScriptContextEnum.RULE_RERUN_FOR_EACH_OCCURRENCE_ENUM.db),"true"); //NON-NLS-1$
    			// The configured default lets the rule run again for each occurrence; the script
    			// may change it in the map.
    			Boolean defaultRuleRerunBoolean = new Boolean( defaultRuleRerun.equals("true") ); 				//NON-NLS-1$
            	map.put(ScriptContextEnum.RULE_RERUN_FOR_EACH_OCCURRENCE_ENUM.db, defaultRuleRerunBoolean);
            	
				s.run(context, rule, map);
				
				stringEnumRuleResultsCache = (HashMap) map.get(ScriptContextEnum.RULE_RESULT_ENUM.db);
				Boolean ruleRerunPerOccurance = (Boolean) map.get(ScriptContextEnum.RULE_RERUN_FOR_EACH_OCCURRENCE_ENUM.db);
														
				final ArrayList newList = ScriptUtils.buildStringArrayListFromHashMap(stringEnumRuleResultsCache);
		                        
                possibleValues = new ArraySet(newList);	            	

                // save to session
                if( ruleRerunPerOccurance == false){
                    context.getSessionContext().saveIntoSession(
                                    new StringBuffer()
                                    .append(ScriptContextEnum.RULE_RERUN_FOR_EACH_OCCURRENCE_ENUM.db)
                                    .append("_ENTRY_ID").toString(), //NON-NLS-1$
                                    new StringBuffer().append(entryId).append("").toString());	//NON-NLS-1$
                    context.getSessionContext().saveIntoSession(key,possibleValues);
                }else{
                    // clear up cached session values
                    context.getSessionContext().flushSessionCacheByType(
                                    new StringBuffer()
                                    .append(ScriptContextEnum.RULE_RERUN_FOR_EACH_OCCURRENCE_ENUM.db)
                                    .append("_ENTRY_ID").toString());	//NON-NLS-1$
                    context.getSessionContext().flushSessionCacheByType(key);
                }
            }
        }
        return possibleValues;
    }
    
    /**
     * Gets the possible values for a number enumeration or string enumeration attribute
     * @param oNode the Node
     * @return a Set of accepted values
     * @throws AustinException
     */
    private static Set getEnumerationValues(final INode oNode) throws AustinException{
        final BasicTypeEnum type = oNode.getAttrType();
        Set possibleValues = new HashSet();
        if(type==BasicTypeEnum.STRING_ENUMERATION_ENUM) {
        	possibleValues = new HashSet(oNode.getAttributeValues(SchemaFacetEnum.STRING_ENUMERATION_ENUM.db));
        }
        if(type==BasicTypeEnum.NUMBER_ENUMERATION_ENUM) {
            List numbers = new ArrayList(oNode.getAttributeValues(SchemaFacetEnum.NUMBER_ENUMERATION_ENUM.db));
            // Values are sorted numerically, falling back to case-insensitive text order when
            // either does not parse.
            Collections.sort(numbers,new Comparator()
            	   {
            				public int compare(Object o1, Object o2)
            				{
                                   double oo1;
                                   double oo2;              
                                   try {
                                       oo1 = Double.parseDouble((String)o1);
                                       oo2 = Double.parseDouble((String)o2);
                                       
                                       if (oo1<oo2) 
                                           return -1; 
                                       else if (oo1==oo2) 
                                           return 0; 
                                       else 
                                           return 1;                                       
                                    }
                                    catch (NumberFormatException ee) {
                                        return ((String)o1).compareToIgnoreCase((String)o2);
                                    }
            				}
            	          }
            );
            possibleValues = new ArraySet(numbers.size());
            for(final Iterator iter = numbers.iterator(); iter.hasNext();){
                try {
                    // Values are stored as Double so that attribute values of numeric type match
                    // in contains; text that does not parse is dropped.
                    Double value = new Double(Double.parseDouble((String)iter.next()));
                    possibleValues.add(value);
                } catch (NumberFormatException nfe) {
                   // non-numeric values are left out
                }
               
            }
        }
        return possibleValues;
    }
    
    /**
     * Gets all keys for the lookup table associated with a lookup attribute,
     * formatted for display
     * @param oNode the Node
     * @return a Set of accepted values
     * @throws AustinException
     */
    private static Set getLookupValues(final AustinContext context, final INode oNode) throws AustinException {
        	final BasicTypeEnum type = oNode.getAttrType();
        	Set possibleValues = new ArraySet();
        
			if(BasicTypeEnum.LOOKUP_TABLE_ENUM == type) {
   				// A missing or non-numeric table id becomes -1; a failed lookup is only logged and
   				// yields an empty set.
   				final int id = StringUtils.checkInt(oNode.getAttributeValue(
   										SchemaFacetEnum.LOOKUP_TABLE_ENUM.db), -1);

   				ILookupTable reference = null;
			
				try {
					reference = context.getLkpMgr().getById(id,999999999);
   				} catch (AustinException e) {
       				logger.debug("Attribute is associated with an invalid lookup table " + e);			//NON-NLS-1$
   				}
			
				if(reference != null) {
	    	 	    final String[] keys = reference.getKeys();
	
					if (keys != null && keys.length > 0) {
						// format each key with the view widget of the primary key node
						for (int idx = 0; idx < keys.length; idx++) {
							INode primaryKeyNode = reference.getSpec().getPrimaryKeyNode();
							// Keys are rewritten in place into their display form, so this set
							// holds formatted keys, not raw ones.
							keys[idx] = HTMLWidget.getViewWidget( 
							           		context, primaryKeyNode.getAttrType(), keys[idx], "" , //NON-NLS-1$
											DirectoriesEnum.CATALOG_DIR_ENUM,  primaryKeyNode.getPrecision() );
							possibleValues.add(keys[idx]);
						}
					}
				}
			}
	        return possibleValues;
	    }
    
    /**
     * Gets all keys for the lookup table associated with a lookup attribute
     * @param oNode the Node
     * @return a Set of accepted values
     * @throws AustinException
     */
    private static Set getLookupKeyValues(final AustinContext context, final INode oNode) throws AustinException {
        	final BasicTypeEnum type = oNode.getAttrType();
        	Set possibleValues = new ArraySet();
        
			if(BasicTypeEnum.LOOKUP_TABLE_ENUM == type) {
   				final int id = StringUtils.checkInt(oNode.getAttributeValue(
   										SchemaFacetEnum.LOOKUP_TABLE_ENUM.db), -1);

   				ILookupTable reference = null;
			
				try {
					reference = context.getLkpMgr().getById(id,999999999);
   				} catch (AustinException e) {
       				logger.debug("Attribute is associated with an invalid lookup table " + e);			//NON-NLS-1$
   				}
			
				if(reference != null) {
	    	 	    final String[] keys = reference.getKeys();
	
					if (keys != null && keys.length > 0) {
						for (int idx = 0; idx < keys.length; idx++) {
							// Raw keys are kept so they can be compared with stored values during
							// validation.
							possibleValues.add(keys[idx]);
						}
					}
				}
			}
	        return possibleValues;
	    }
    
    private static final Logger logger = Logger.getLogger(PossibleValueValidator.class.getName());
    private Set m_cachedValues;
    private ValidationError m_validErr;
    private AustinContext m_ctx;
}
