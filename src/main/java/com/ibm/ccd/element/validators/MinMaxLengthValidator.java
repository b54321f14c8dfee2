/*
 * Checks that an entry value's string length lies within inclusive minimum and maximum bounds, and
 * stores a length error for getValidationError when it does not.
 */
package com.ibm.ccd.element.validators;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IEntryValidator;

import common.context.AustinContext;
import common.enum_.gen.NodeValidationErrEnum;

/**
 * Validates if an attribute value lengh is valid. length>=min && length
 * <=max
 */
public class MinMaxLengthValidator implements IEntryValidator {

    /**
    *
    * @param ctx the AustinContext
    * @param min the minimum length
    * @param max the maximum length
    */
    public MinMaxLengthValidator(AustinContext ctx, int min, int max) {
        m_ctx = ctx;
    	// A bound of -1 means unbounded: the field keeps Integer.MIN_VALUE or Integer.MAX_VALUE.
    	if(min!=-1)  m_min = min;
        if(max!=-1) m_max = max;
    }

    public boolean isValid(EntryNode oEntryNode) {
        m_validErr = null;

        final AttrValue oAttrValue = oEntryNode.getValue();

        final String sVal = oAttrValue==null ? null : oAttrValue.toString();

        // A null value counts as length -1, so it fails whenever min is 0 or more. With min 2 and
        // max 5, "abc" (3) passes and "abcdef" (6) fails.
        final int len = sVal != null ? sVal.length() : -1;

        if (len < m_min || len > m_max) {
            m_validErr = new ValidationError(m_ctx,
                                             NodeValidationErrEnum.LENGTH_ENUM,
                                             oEntryNode);
            return false;
        }

        return true;
    }

    public ValidationError getValidationError()
    {
        return m_validErr;
    }

    int m_min = Integer.MIN_VALUE, m_max = Integer.MAX_VALUE;
    ValidationError m_validErr;
    AustinContext m_ctx;
}
