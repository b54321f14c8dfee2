/*
 * Holds a completion percentage in a plain int that starts at 0, with no locking.
 * setPercentCompleted stores any value as given, without range checks, so negative numbers or
 * values over 100 are kept.
 */
package common.util;

public class Progress implements IProgress
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private int _progress;
    
    public Progress()
    {
        _progress = 0;
    }
    
    public int getPercentCompleted()
    {
        return _progress;
    }
    
    public void setPercentCompleted(int pr)
    {
        _progress = pr;
    }
}
