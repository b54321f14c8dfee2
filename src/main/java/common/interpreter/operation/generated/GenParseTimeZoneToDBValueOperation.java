/*
 * Evaluates its single argument as a source string and returns whatever
 * DateUtils.parseTimeZoneValue produces for it. A missing argument operation passes null through.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenParseTimeZoneToDBValueOperation
	extends COperation
{

  protected IOperation m_iopSrcStr = null;

  protected void _init( ArrayList params )
	 throws AustinException
  {
	m_iopSrcStr = (IOperation)params.get(0);
  }

  protected Object _invoke( HashMap ctx )
	throws AustinException
  {
  
	return DateUtils.parseTimeZoneValue(
		
		/* source string */
		(
		  m_iopSrcStr == null ?
		  null :
		  (String)m_iopSrcStr.invoke(ctx))
		);
  }
}
