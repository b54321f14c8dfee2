/*
 * Swaps whole words in a string for values from a lookup table: keys are sorted and visited from
 * last to first, and for each key with at least one replacement the first one is substituted where
 * the key stands as a space-bounded word, at the start, at the end, or as the whole string.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ILookupTable;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class GenReplaceUsingLookupTableOperation extends COperation
{
    protected IOperation m_iopS = null;
    protected IOperation m_iopLkp = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopS   = (IOperation)alParms.get(0);
        m_iopLkp = (IOperation)alParms.get(1);
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        String s = (String) ((m_iopS != null) ? (Object) m_iopS.invoke(hmVars) : null);
        ILookupTable oLkp = (m_iopLkp != null) ? (ILookupTable) m_iopLkp.invoke(hmVars) : null;

        String[] sKeys = oLkp.getKeys();
        
        // Keys are walked in descending sorted order, so of "ab" and "a" the key "ab" is processed
        // first.
        Arrays.sort(sKeys);
        
        for (int i = sKeys.length -1; i >=0; i--)
        {
        	String sKey = sKeys[i];
            
        	String[] sReplacements = (String[]) oLkp.lookup(sKey);
        	// Keys whose lookup gives null or an empty array leave the text unchanged.
        	if ((sReplacements == null) || (sReplacements.length <= 0))
        	{
        		continue;
        	}
        	
            // Only space-bounded occurrences are replaced here; with key a mapped to b, "x a y"
            // becomes "x b y" while "xay" stays as it is.
            s = StringUtils.replaceString(s, " " + sKey + " ", " " + sReplacements[0] + " ");
            
            // The three checks below cover a key at the very start, at the very end, or as the
            // entire string, none of which the space-bounded form above can match; for s = "a"
            // only the equality test applies.
            if (s.startsWith(sKey + " "))
            {
            	s = sReplacements[0] + s.substring(sKey.length());
            }
            
            if (s.endsWith(" " + sKey))
            {
            	s = s.substring(0, s.length() - sKey.length()) + sReplacements[0];
            }

            if (s.equals(sKey))
            {
            	s = sReplacements[0];
            }
        }
        
        return s;
    }
}
