/*
 * Checks one entry's value against its attribute type and reports the first problem as a
 * ValidationError kept on the instance. isValid runs its checks in a fixed order: first a failed
 * type conversion, then the start/end order when the node sits under a period attribute, then, for
 * non-empty values only, a format check chosen by type number. Each failing path stores an error
 * and returns false. getValidationError returns the error from the latest isValid call, or null
 * after a pass. An AustinException anywhere in isValid is printed and reported as a type error.
 */
package com.ibm.ccd.element.validators;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IEntryValidator;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.NodeValidationErrEnum;
import common.error.AustinException;
import common.util.StringUtils;

/**
 * Validates if an attribute value is of valid type. This needs to be placed
 * first in the validation chain
 */
public class AttrTypeValidator implements IEntryValidator{

	/**
	 * The context is only passed on to each ValidationError built here.
	 */
	public AttrTypeValidator(AustinContext ctx) {
		super();
		m_ctx=ctx;
	}

	/**
	 * Only meaningful after isValid: it is null after a passing call and holds that call's error
	 * after a failing one.
	 */
	public ValidationError getValidationError()
    {
    	return m_validErr;
    }

    public boolean isValid(EntryNode oEntryNode)
    {
    	// Cleared first so that an error from an earlier entry is not reported for this one.
    	m_validErr=null;
        try
        {
        	final common.enum_.Enum eType=oEntryNode.getNode().getAttrType();
        	final AttrValue oAttrValue=oEntryNode.getValue();

        	// A conversion failure is reported before all other checks. A relationship attribute
        	// (type 15) gets a relationship error, and every other type gets a plain type error.
        	if(oAttrValue!=null && oAttrValue.didTypeConversionFail()){
        		// 15: relationship attribute
        		if(15==eType.num) {
        			m_validErr = new ValidationError(m_ctx,
                            NodeValidationErrEnum.RELATIONSHIP_ENUM,
                            oEntryNode);
        		} else {
	            	m_validErr = new ValidationError(m_ctx,
	                                      NodeValidationErrEnum.TYPE_ENUM,
	                                      oEntryNode);
        		}
            	return false;
        	}

        	//check if the start date is before the end date
        	final INode oNode = oEntryNode.getNode();
        	// Looks at the START_DATE and END_DATE siblings under the parent, whichever of them
        	// this entry is. It fails only when both values converted, both dates are set and the
        	// end is not strictly after the start, so equal dates are rejected too, while a
        	// missing date passes.
        	if (oNode != null && oNode.getParent() != null &&
        		(oNode.getParent().getAttrType() != null) &&
        		(oNode.getParent().getAttrType().num == 14)) {	// 14: period attribute

        		final EntryNode oStartDateNode = oEntryNode.getParent().getEntryNode("START_DATE");	//NON-NLS-1$
        		final EntryNode oEndDateNode   = oEntryNode.getParent().getEntryNode("END_DATE");	//NON-NLS-1$

        		final AttrValue startAV = oStartDateNode.getValue();
        		final AttrValue endAV = oEndDateNode.getValue();

        		if (startAV != null && endAV != null &&
        			!startAV.didTypeConversionFail() && !endAV.didTypeConversionFail()&&				// didn't fail
        			(endAV.getValueDate() != null) && (startAV.getValueDate() != null) &&			// value is not null/empty
        			!endAV.getValueDate().after(startAV.getValueDate())){
        			m_validErr = new ValidationError(m_ctx,
        	                                         NodeValidationErrEnum.INVALID_PERIOD_ENUM,
        			                                 oEntryNode);
        				return false;
        		}
        	}

        	// An empty or null value passes here, so the type-number checks below never see it;
        	// the conversion and period checks above still apply to it.
        	final String sValue = oAttrValue!=null?oAttrValue.toString():null;

            //if the field is empty no need to go on - field is valid
            if (sValue==null || StringUtils.isEmpty(sValue)) {
                return true;
            }

            // Type numbers with no case fall to default and are rejected, so a newly added type
            // number needs its own case or every non-empty value of it fails.
            switch(eType.num) {
                case 0:
                    //make sure that value is valid string
                    if(!StringUtils.checkValidChars(sValue,"!@$%^&()=+"))    //NON-NLS-1$
                    {
                        m_validErr = new ValidationError(m_ctx,
                                                         NodeValidationErrEnum.TYPE_ENUM,
                                                         oEntryNode);
                        return false;
                    }
                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    // These attribute types are already checked for valid values
                    break;
                case 5:
                    // The comparison ignores case, so "true" and "False" both pass, but a value
                    // with surrounding spaces fails.
                    if(!sValue.equalsIgnoreCase("TRUE") && !sValue.equalsIgnoreCase("FALSE")) {    //NON-NLS-1$    //NON-NLS-2$
                        m_validErr = new ValidationError(m_ctx,
                                                         NodeValidationErrEnum.TYPE_ENUM ,
                                                         oEntryNode);
                        return false;
                    }
                    break;

                case 7:
                case 19:
                    try {
                        // Only the last four characters are compared, ignoring case: "photo.jpg"
                        // passes and "photo.jpeg" fails. A value shorter than four characters
                        // makes substring throw, and the catch turns that into a type error.
                        final String endStr = sValue.substring(sValue.length() - 4);

                        if (!endStr.equalsIgnoreCase(".JPG") &&		//NON-NLS-1$
                        	!endStr.equalsIgnoreCase(".GIF")) {		//NON-NLS-1$
                            m_validErr = new ValidationError(m_ctx,
                                                             NodeValidationErrEnum.TYPE_ENUM,
                                                             oEntryNode);
                            return false;
                        }
                    }
                    catch(java.lang.IndexOutOfBoundsException ee) {
                        m_validErr = new ValidationError(m_ctx,
                                                         NodeValidationErrEnum.TYPE_ENUM,
                                                         oEntryNode);
                        return false;
                    }

                    break;

                case 8:
                case 20:
                case 21:
                    try {
                        if (!sValue.startsWith("http://") &&	//NON-NLS-1$
                            !sValue.startsWith("https://") &&	//NON-NLS-1$
                            !sValue.startsWith("ftp://")) {		//NON-NLS-1$
                            m_validErr = new ValidationError(m_ctx,
                                                             NodeValidationErrEnum.TYPE_ENUM,
                                                             oEntryNode);
                            return false;
                        }
                    }
                    catch (java.lang.IndexOutOfBoundsException ioob) {
                        m_validErr = new ValidationError(m_ctx,
                                                         NodeValidationErrEnum.TYPE_ENUM,
                                                         oEntryNode);
                        return false;
                    }
                    // Returns directly instead of breaking; the result is the same true as the
                    // final return.
                    return true;
                default:
                    m_validErr = new ValidationError(m_ctx,
                                                     NodeValidationErrEnum.TYPE_ENUM,
                                                     oEntryNode);
                    return false;
            }
        }
        catch(AustinException ee) {
            // The stack trace goes to standard error, and the entry is then reported as a type
            // error.
            ee.printStackTrace();
            m_validErr = new ValidationError(m_ctx,
                                             NodeValidationErrEnum.TYPE_ENUM,
                                             oEntryNode);
            return false;
        }

        return true;
    }
    private ValidationError m_validErr;
    private AustinContext m_ctx;

}
