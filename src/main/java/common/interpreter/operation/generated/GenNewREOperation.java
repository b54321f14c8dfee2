/*
 * Compiles a regular expression with the Jakarta Regexp RE class from a pattern operand and
 * optional integer match flags. A syntax error becomes an AustinException whose message is the
 * context's localized text for an invalid expression, with the original exception kept as its
 * cause.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.locale.ResourceList;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

/**
 * This class is the implementation for a class that will be able to compile Regular expressions.
 */
public class GenNewREOperation extends COperation
{
   //Attributes
   protected IOperation m_iopPattern = null;
   protected IOperation m_iopMatchFlags = null;

   /**
    * The pattern operand is required, and the flags operand is optional.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopPattern = (IOperation)operands.get(0);
      if ( operands.size() > 1 )
         m_iopMatchFlags = (IOperation)operands.get(1);
   }

    //Compiles a regular expression operation
    protected Object _invoke(HashMap scope) throws AustinException
    {
            // The context is read first because it supplies the localized error text used in the
            // catch block.
            AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);
            String track      = m_iopPattern == null ? null : (String)m_iopPattern.invoke(scope);
            Integer flags     = m_iopMatchFlags == null ? null :  (Integer)m_iopMatchFlags.invoke(scope);

            try
            {
               // With flags present, the integer goes unchanged to the two-argument RE
               // constructor; without flags, the one-argument constructor applies RE's default
               // matching.
               if ( null != flags )
               {
                 RE rtnCode = new RE(track, flags.intValue() );
                 return rtnCode;
               }
               else
               {
                 RE rtnCode = new RE(track );
                 return rtnCode;
               }
            }
            catch (RESyntaxException reex)
            {
                String errSyntax  = ctx.getMessage(ResourceList.RE_ERROR_INVALID_REGEXP, null);
            	throw new AustinException(errSyntax, reex);
            }
    }

}
