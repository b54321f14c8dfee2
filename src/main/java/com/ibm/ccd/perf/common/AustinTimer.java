/*
 * Measures elapsed wall-clock milliseconds with System.currentTimeMillis. The constructor starts
 * it at once, stop records the end time and returns the difference, and getDiff rereads the last
 * difference without taking a new reading.
 */
package com.ibm.ccd.perf.common;

/**
 * Measures elapsed wall-clock time in milliseconds between start() and stop().
 */
public class AustinTimer
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private long m_start;
    private long m_stop;

    public AustinTimer()
    {
        start();
    }

    public void start()
    {
        m_start = System.currentTimeMillis();
        // Setting the end equal to the start makes getDiff return 0 until stop runs, instead of a
        // span left over from an earlier run.
        m_stop = m_start;
    }

    /**
     * @return the milliseconds since start()
     */
    public long stop()
    {
        // Each stop moves only the end time, so calling stop twice without start gives two totals
        // measured from the same start.
        m_stop = System.currentTimeMillis();
        return getDiff();
    }

    public long getDiff()
    {
        return m_stop - m_start;
    }
}
