/*
 * Builds one fixed-width line from child operations taken in pairs: a value, then an Integer
 * width. Each value is padded with spaces on the right, cut to exactly its width and appended with
 * no separator. Fields that still contain a line break are wrapped in double quotes.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildFixedWidthOperation extends COperation
{
    public static final String copyright =
	    "Licensed Material - Property of IBM , 5724-I68. " +
	    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
	    "US Government Users Restricted Rights - Use, duplication or " + 
	    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildFixedWidthOperation.java#1 $";
    
    private static final String cvsTagName = 
    	"$Name$";

    private static final String strQuote = "\"";
    
    public BuildFixedWidthOperation() { 
    }

    /**
     * @see COperation#_init(ArrayList)
     */
    protected void _init(ArrayList alParms) throws AustinException
    {
        m_alChildren = alParms;
    }

    /**
     * @see COperation#_invoke(HashMap)
     */
    protected Object _invoke(HashMap mapArgs) throws AustinException
    {
        StringBuffer oRes = new StringBuffer();
        // children come in pairs: value, width
        for (int i = 0; i < m_alChildren.size(); i+=2) {
	        String sVal =
	        	"" + ((IOperation) m_alChildren.get(i)).invoke(mapArgs);
	        // The width child must return an Integer, or the cast fails.
	        int iLen =
	        	((Integer)((IOperation) m_alChildren.get(i+1)).invoke(mapArgs)).
	        	intValue();
	        
	        // Padding followed by truncation fixes the field at iLen characters: "abc" with width
	        // 5 becomes "abc  ", and "abcdef" with width 4 becomes "abcd".
	        String sPaddedVal = StringUtils.padRight(sVal, iLen, ' ');
	        if ( sPaddedVal.length() > iLen ) {
	        	sPaddedVal = sPaddedVal.substring(0, iLen);
	        }
			  
		    // Only a field that contains a newline or carriage return is quoted, and its inner
		    // double quotes are doubled; the two added quotes make it longer than its width.
		    if (
		        sPaddedVal.indexOf("\n") >= 0 ||
		        sPaddedVal.indexOf("\r") >= 0) {
		        
		        oRes.append(strQuote);
		        oRes.append(StringUtils.replaceString(sPaddedVal, strQuote, strQuote + strQuote));
		        oRes.append(strQuote);
		    }
		    else {
		        oRes.append(sPaddedVal);
		    }
        }
        
        return oRes.toString();
    }
}
