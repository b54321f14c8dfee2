/*
 * Runs a callback once, after a delay given in milliseconds, on a thread set up through
 * FuzaoThread.
 */
package common.util;

import common.util.interfaces.ICallBack;

public class TimerThread extends FuzaoThread {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/TimerThread.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    
    private ICallBack m_callBack;
    private int m_iTime;
    
    public TimerThread ( ICallBack _callBack, String _stName, int _iMilliseconds ) {
        super( _stName, "system", true );
        
        m_iTime = _iMilliseconds;
        m_callBack = _callBack;
    }
    
    public void fuzaoRun( ) {
        try {
            // An interrupt cuts the wait short, and the callback still runs. A negative delay
            // makes sleep throw IllegalArgumentException, which is not caught, so the callback is
            // skipped.
            Thread.sleep( m_iTime );
        } catch ( InterruptedException _ie ) {}
        m_callBack.callBack( );
    }
}
