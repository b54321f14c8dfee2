package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.BidiUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is a one-stop shop to transform any bidi string. This is the one abstraction which
  should be used for bidi transforms unless the person actually knows what he is doing. This will
  change the ordering of the directions if the order of the characters are LTR but direction is RTL.
  Parameters : 
  Direction : RTL,LTR
  Type Of Text : Contextual, LTR, RTL
  Orientation : LTR, RTL
  Swapping of paired punctuation : YES, NO, REVERSED
  Number Shapes : Arabic, National, Contextual
  Text shaping : YES, NO
 */
public class GenBidiTransformOperation extends COperation 
{
   protected IOperation m_iopSrcStr = null;
   protected IOperation m_iopDirection = null;
   protected IOperation m_iopTypeOfText = null;
   protected IOperation m_iopOrientation = null;
   protected IOperation m_iopSwap = null;
   protected IOperation m_iopNumShapes = null;
   protected IOperation m_iopTextShapes = null;

   /**
    * Used by COperation only.
    */
   public GenBidiTransformOperation()
   {
      super();
   }

   /**
    * Example IS00000048 IS00000048 BidiTransform(IS00000048.RawName,RTL,LTR,RTL,NO,NATIONAL,NO)
    * Called once by the parser to initialize the operation.
    * @param iops the arguments for this operation
    * @throws AustinException if not properly initialized
    */
   protected void _init(ArrayList iops) throws AustinException
   {
      // The seven arguments are positional and all required, in the order listed above: source
      // text, direction, type of text, orientation, swap, number shapes and text shaping.
      m_iopSrcStr = (IOperation)iops.get(0);
      m_iopDirection = (IOperation)iops.get(1);
      m_iopTypeOfText = (IOperation)iops.get(2);
      m_iopOrientation = (IOperation)iops.get(3);
      m_iopSwap = (IOperation)iops.get(4);
      m_iopNumShapes = (IOperation)iops.get(5);
      m_iopTextShapes = (IOperation)iops.get(6);
   }

   /**
    * Makes the correct call on the underlying CCD object
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      AustinContext oContext = (AustinContext)COperation.getVariable(context, ScriptContextEnum.CTX_ENUM.db);
      String srcStr = (m_iopSrcStr !=  null ? (String)m_iopSrcStr.invoke(context) : null);
      String Direction   = (m_iopDirection !=  null ? (String)m_iopDirection.invoke(context) : null);
      String TypeOfText = (m_iopTypeOfText !=  null ? (String)m_iopTypeOfText.invoke(context) : null);
      String Orientation = (m_iopOrientation !=  null ? (String)m_iopOrientation.invoke(context) : null);
      String Swap = (m_iopSwap !=  null ? (String)m_iopSwap.invoke(context) : null);
      String NumShapes = (m_iopNumShapes !=  null ? (String)m_iopNumShapes.invoke(context) : null);
      String TextShapes = (m_iopTextShapes !=  null ? (String)m_iopTextShapes.invoke(context) : null);
      String rc = null;
      try
      {
         // The options are passed as the raw strings the script supplied, for example "RTL" or
         // "NATIONAL". Checking them is left entirely to BidiUtils.
         rc = BidiUtils.bidiTransform(srcStr, Direction, TypeOfText, Orientation, Swap, NumShapes, TextShapes);
      }
      catch ( Exception ex )
      {
        // Any exception from the transform, checked or runtime, is passed to AustinException. The
        // interpreter therefore sees only its own exception type.
        throw new AustinException( ex );
      }
      // The result is whatever bidiTransform returns.
      return rc;
   }
}
