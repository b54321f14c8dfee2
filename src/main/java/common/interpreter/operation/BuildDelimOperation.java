/*
 * Joins the results of the child operations into one delimited line, quoting fields where needed.
 * The first child gives the delimiter and the second the quote string. Every later child is a
 * field value, turned into text by string concatenation, so a null result becomes the text null.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildDelimOperation extends COperation
{
    
    public static final String copyright =
    "Licensed Material - Property of IBM , 5724-I68. " +
    "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " + 
    "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildDelimOperation.java#1 $";

    private static final String cvsTagName = 
    	"$Name$";

    public BuildDelimOperation() { 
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
        String strDel =
        	"" + ((IOperation) m_alChildren.get(0)).invoke(mapArgs);
		
        String strQuote =
        	"" + ((IOperation) m_alChildren.get(1)).invoke(mapArgs);
        
        // A field is quoted when it contains the delimiter, a newline or a carriage return, and
        // any quotes inside it are doubled. With delimiter , and quote " the values a, b,c and x
        // give a,"b,c",x.
        for (int i = 2; i < m_alChildren.size(); i++) {
	        String sVal =
	        	"" + ((IOperation) m_alChildren.get(i)).invoke(mapArgs);
			  
		    // A delimiter goes before every field except the first one, which is child 2.
		    if (i > 2) {
	        	oRes.append(strDel);		    	
		    }
			  
		    if (sVal.indexOf(strDel) >= 0 || 
		        sVal.indexOf("\n") >= 0 ||
		        sVal.indexOf("\r") >= 0) {
		        
		        oRes.append(strQuote);
		        oRes.append(StringUtils.replaceString(sVal, strQuote, strQuote + strQuote));
		        oRes.append(strQuote);
		    }
		    else {
		        oRes.append(sVal);
		    }
        }
        
        return oRes.toString();
    }
}
