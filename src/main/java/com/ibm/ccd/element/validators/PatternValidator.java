/*
 * Checks a non-empty entry value against the regular expression held by the entry's node, using
 * the Jakarta RE engine, and keeps a pattern error for getValidationError when the check fails.
 */
package com.ibm.ccd.element.validators;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IEntryValidator;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.NodeValidationErrEnum;
import common.util.StringUtils;

import org.apache.regexp.RE;

/**
 * Validates if an attribute value is matching the pattern
 */
public class PatternValidator implements IEntryValidator
{
    public PatternValidator(AustinContext ctx, String str)
    {
        m_ctx = ctx;
    	m_sPattern = str;
    }

    public boolean isValid(EntryNode oEntryNode)
    {
    	m_validErr = null;

        final INode oNode = oEntryNode.getNode();

        try
        {
            // Nodes without a pattern pass without any check.
            if (oNode.hasPattern())
            {
                final String sRegexp = oNode.getPattern();
                final AttrValue oAttrValue = oEntryNode.getValue();

                final String str = StringUtils.checkString(oAttrValue==null?
                                                           null:
                                                           oAttrValue.toString(), "");   //NON-NLS-1$

                // The expression is compiled on every call. A null or empty value becomes "" above
                // and passes without being matched.
                final RE r = new RE(sRegexp);

                // RE.match succeeds if the expression matches anywhere in the value, unless the
                // expression is anchored with ^ and $.
                if ((!str.equals("")) && (!r.match(str)))   //NON-NLS-1$
                {
                    m_validErr = new ValidationError(m_ctx, NodeValidationErrEnum.PATTERN_ENUM,
                                                     oEntryNode);
                    return false;
                }
            }
        }
        catch (Exception ee)
        {
            // Any exception, such as an invalid expression rejected by the RE constructor, is
            // reported as a pattern error rather than thrown.
            m_validErr = new ValidationError(m_ctx, NodeValidationErrEnum.PATTERN_ENUM,
                                             oEntryNode);
            return false;
        }

        return true;
    }

    public ValidationError getValidationError()
    {
        return m_validErr;
    }

    String m_sPattern;
    ValidationError m_validErr;
    private AustinContext m_ctx;
}
