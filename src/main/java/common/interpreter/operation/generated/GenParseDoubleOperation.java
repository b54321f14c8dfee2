/*
 * Parses a locale-formatted number string into a Double. _init requires both the string and the
 * locale operations. _invoke checks the text with the locale's NumberFormat, rewrites
 * locale-specific negative forms and the decimal separator into plain Java notation, and hands the
 * result to Double.parseDouble.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.locale.ResourceList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Wrapper for DataTypeParser.parseDouble()
 */
public class GenParseDoubleOperation
    extends COperation {
  protected IOperation m_iopNumber = null;
  protected IOperation m_iopLoc = null;

  protected void _init( ArrayList params )
      throws AustinException {
    m_iopNumber = (IOperation)params.get(0);
    m_iopLoc = (IOperation)params.get(1);
  }

  protected Object _invoke( HashMap ctx )
      throws AustinException {
    AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

    String number =  (String)
	(m_iopNumber == null ? null : m_iopNumber.invoke(ctx));

    Locale loc = (Locale)
	(m_iopLoc == null ? null : m_iopLoc.invoke(ctx));

	// The decimal separator and the negative prefix and suffix all come from the given locale.
	// Only the first character of each affix is kept, and an empty affix becomes a space.
	final DecimalFormatSymbols symbols = new DecimalFormatSymbols(loc);
	DecimalFormat pf = (DecimalFormat) NumberFormat.getInstance(loc);

	final char decimalSeparator = symbols.getDecimalSeparator();
    final char minusSign = symbols.getMinusSign();
    final String sNegPrefix = pf.getNegativePrefix();
    final String sNegSuffix = pf.getNegativeSuffix();

	final char pamPreNeg = ( sNegPrefix != null && sNegPrefix.length() > 0 ?
		sNegPrefix.charAt(0) : ' ' );

    final char pamSufNeg = ( sNegSuffix != null && sNegSuffix.length() > 0 ?
		sNegSuffix.charAt(0) : ' ' );
		
	// NumberFormat.parse only validates the input; the value itself
	// comes from Double.parseDouble on the normalized string.
	final int dec = 0x2e; //decimal point
	final int min = 0x2d; // minus

	try {
      pf.parse(number);

	  // A '.' at any position after the first is rejected when the locale uses another separator.
	  // For example, "1.234,5" under a comma locale throws instead of being misread.
	  if (decimalSeparator != dec && number.indexOf(dec) > 0)
	  {
		// the decimal separator is not dec(".")
		throw new AustinException( u .getMessage(
			ResourceList.ITEM_INFO_ERROR_NUMERIC_FORMAT1,
			new Object[] {number} ).toString() );
      }

      //Sanity check for negatives sign at end of a neg number
      if (pamSufNeg == (char)min && number.indexOf( pamSufNeg ) > 0)
		  number = (sNegSuffix).concat( number.substring( 0, number.length() -1) );
	  // A trailing '-' has already been moved to the front when the suffix is "-" ("5-" becomes
	  // "-5"). Affixes other than '-', such as a '(' prefix with a ')' suffix, are removed by
	  // dropping the first and last characters, so "(5)" becomes "-5".
	  if (pamPreNeg != (char)min && pamSufNeg != (char)min && number.indexOf( pamPreNeg ) >=0 && number.indexOf( pamSufNeg ) >= 0)
		  // check for pre and pos ignored no ( )=-
		  number = ( "-" ).concat( number.substring( 1, number.length() -1) );

      // This runs after the sign rewrites. With a comma separator, "-1,5" becomes "-1.5" before it
      // reaches Double.parseDouble.
      number = number.replace( decimalSeparator, (char)dec );
 
	  Double nb = new Double( Double.parseDouble(number) ); //this handles dec if there is a "."

	  return nb;
	  
	}
	catch (Exception e) {
		// Every failure, including the separator error thrown inside the try, leaves this method
		// wrapped in a new AustinException.
		throw (new AustinException(e));
	}
  }
}
