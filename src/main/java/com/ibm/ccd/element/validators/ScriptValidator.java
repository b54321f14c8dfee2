/*
 * Checks one entry node's value against a validation-rule script that the constructor compiles
 * once. Each isValid call builds a fresh context map and runs the script on the node's non-null
 * value. The map holds the error writer, the output and warning streams, the entry, the node and
 * the value. The script's Boolean RULE_RESULT decides the outcome. A failing call stores a
 * ValidationError, which callers read with getValidationError after isValid. A passing call
 * appends the captured error output to the entry's script results.
 */
package com.ibm.ccd.element.validators;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IEntryValidator;

import common.context.AustinContext;
import common.enum_.gen.NodeValidationErrEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptUtils;
import common.util.Const;

import java.io.PrintWriter;
import java.io.StringReader;
import java.util.HashMap;

public class ScriptValidator implements IEntryValidator
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    Script m_sc;
    AustinContext m_ctx;
    ValidationError m_validErr;
    /**
     * Set only in the constructor; when present, every later isValid call on a non-null value
     * fails with this compile error.
     */
    AustinException m_compileErr;

    public ScriptValidator(AustinContext ctx, String script)
    {
        m_ctx = ctx;
        try
        {
            // A script that fails to compile leaves m_sc null and its error in m_compileErr, and
            // isValid then fails every non-null value without running anything.
            m_sc = Script.getScript(ctx, new StringReader(script), false);
        }
        catch (AustinException ae)
        {
            m_sc = null;
            m_compileErr = ae;
        }
    }

    public boolean isValid(EntryNode context)
    {
        boolean valid = false;
        // Cleared at the start of each call so getValidationError reports only the latest outcome,
        // and gives null after a pass.
        m_validErr = null;
        try
        {
            HashMap results = new HashMap();
            StringBuffer rStr = new StringBuffer();
            // Whatever the script writes to its error stream is buffered in rStr, which becomes
            // either the failure message or the text appended to the entry's script results.
            PrintWriter errPw = ScriptUtils.getPrintWriter(rStr, "NONE", "VALIDATION RULE");           
            results.put(ScriptContextEnum.ERR_ENUM.db, errPw);

            // Output and warnings go to the shared system error writer and are not captured in
            // rStr.
            results.put(ScriptContextEnum.OUT_ENUM.db, Const.SYSTEM_ERR_PW);
            results.put(ScriptContextEnum.WRN_ENUM.db, Const.SYSTEM_ERR_PW);

            //set CONTEXT controller whatever we are validating
            results.put(context.getEntry().getScriptContextType().db, context.getEntry());
            //set CURRENT_ENTRY controller to the controlling entry
            results.put(ScriptContextEnum.CURRENT_ENTRY_ENUM.db, context.getEntry());

            // CURRENT_ENTRY_NODE  will be the bean/node that we are validating 
            results.put(ScriptContextEnum.CURRENT_ENTRY_NODE_ENUM.db, context);

            // put the value of the attribute in context 
            AttrValue val = context.getValue();
            // A null or null-valued attribute skips both checks below, so it passes even when the
            // script failed to compile.
            if((m_compileErr != null) && (null != val) && (!val.isNull()))
            {
                m_validErr = new ValidationError(m_ctx, NodeValidationErrEnum.VALIDATION_RULE_ENUM, context,
                                                 "\n Exception Compiling Script " + m_compileErr + " \n");
                return valid;
            }
  
            if((m_sc!=null) && (null != val) && (!val.isNull()))
            {
                // VALUE will be the Value of the current attribute being validated
                results.put(ScriptContextEnum.RULE_VALUE_ENUM.db, val.getValue());   

                // the script is expected to put its outcome under RULE_RESULT
                m_sc.run(m_ctx, "VALIDATION RULE [" + "]", results);
 
                // A script that never sets RULE_RESULT is treated as returning false, so the value
                // fails.
                Boolean result = (Boolean)results.get(ScriptContextEnum.RULE_RESULT_ENUM.db);
                if(null == result)
                    result = Boolean.FALSE;
                    
                if(!result.booleanValue())
                {
                    m_validErr = new ValidationError(m_ctx, NodeValidationErrEnum.VALIDATION_RULE_ENUM,
                                                     context, rStr.toString());
                    return valid;
                }
            }
            
            // write script results to the entry
            StringBuffer allScriptResults = context.getEntry().getScriptResults();
            // Reached both after a passing script and when no script ran for an empty value, so
            // this header is appended even when rStr is empty.
            allScriptResults.append("\n\n Script output for VALIDATION RULE defined by : " + context.getNode().getPath() + " \n");
            allScriptResults.append("----------------------------------------------------------\n");       
            allScriptResults.append(rStr.toString());               
            valid = true;
        }
        catch(AustinException ae)
        {     
            // Errors raised while building the context or running the script also mark the node
            // invalid, with the exception text as the message.
            String mess = "\n Exception Evaualting Script " + ae + " \n";
            m_validErr = new ValidationError(m_ctx, NodeValidationErrEnum.VALIDATION_RULE_ENUM, context, mess);
        }

        return valid;

    }

    /**
     * Meaningful only after isValid; it returns the error from the most recent call.
     */
    public ValidationError getValidationError()
    {
        return m_validErr;
    }

}
