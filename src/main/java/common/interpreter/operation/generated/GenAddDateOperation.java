/*
 * Shifts a date by a signed amount of one calendar unit and returns the new Date. The field name
 * is matched without regard to case against DATE, HOUR, MINUTE, YEAR and MONTH. The shift uses
 * java.util.Calendar in the default time zone. Three operands are required: the date, the field,
 * and the amount.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/*
* Description: Use this method to add values to the date value. 'Field_p' indicates the date part like DATE, HOUR, MINUTE, YEAR, MONTH.
*/

public class GenAddDateOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopDate = null;
  protected IOperation m_iopField = null;
  protected IOperation m_iopValue = null;

  //--------------------------------------------------------------------------

  public GenAddDateOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopDate = (IOperation) alProps_p.get(i++);
    m_iopField = (IOperation) alProps_p.get(i++);
    m_iopValue = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    Date dtDate = null;
    String sField = null;
    Integer iValue = null;

    // Get input param values
    dtDate = m_iopDate != null ? ( Date )m_iopDate.invoke( hmVars_p ) : dtDate;
    sField = m_iopField != null ? ( String )m_iopField.invoke( hmVars_p ) : sField;
    iValue = m_iopValue != null ? ( Integer )m_iopValue.invoke( hmVars_p ) : iValue;

    // Calendar.getInstance uses the JVM default time zone and locale, so day and month steps
    // follow that zone's calendar rules.
    java.util.Calendar cal = java.util.Calendar.getInstance();
    // A null date makes setTime throw NullPointerException.
    cal.setTime(dtDate);
    // The tests are independent but the names differ, so at most one matches. An unknown field
    // such as 'WEEK' matches none, and the date comes back unchanged. A null field throws
    // NullPointerException at toUpperCase.
    if("DATE".equals(sField.toUpperCase())) {
       cal.add(Calendar.DATE, iValue.intValue() );
    }
    // Adding hours carries into larger fields; for example, 23:00 plus 2 hours gives 01:00 on the
    // next day.
    if("HOUR".equals(sField.toUpperCase())) {
       cal.add(Calendar.HOUR, iValue.intValue() );
     }
    if("MINUTE".equals(sField.toUpperCase())) {
       cal.add(Calendar.MINUTE, iValue.intValue() );
     }
    if("YEAR".equals(sField.toUpperCase())) {
       cal.add(Calendar.YEAR, iValue.intValue() );
     }
    // Calendar.add keeps the day valid for the new month; for example, 31 January plus 1 month
    // gives the last day of February.
    if("MONTH".equals(sField.toUpperCase())) {
       cal.add(Calendar.MONTH, iValue.intValue() );
     }

    // getTime builds a new Date, so the input Date object is not modified.
    opObj = cal.getTime();

    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
