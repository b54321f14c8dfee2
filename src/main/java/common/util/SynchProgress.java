/*
 * Progress holder in which every read and write of the percentage locks this object. Each set also
 * forwards the new value to the context's schedule performance log when one exists.
 */
package common.util;

import common.context.AustinContext;

public class SynchProgress implements IProgress
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private int m_pr;
    private AustinContext m_ctx;

    public SynchProgress(AustinContext ctx)
    {
        m_ctx = ctx;
        m_pr = 0;
    }

    public int getPercentCompleted()
    {
        synchronized(this)
        {
            return m_pr;
        }
    }

    public void setPercentCompleted(int pr)
    {
        synchronized(this)
        {
            m_pr = pr;

            // The context is dereferenced on every set, so it must be non-null. The log call runs
            // inside the lock, so values reach the log in the order they were set.
            if(null != m_ctx.getPerfLog().getSchedulePerfLog())
            {
                m_ctx.getPerfLog().getSchedulePerfLog().logPercentComplete(m_pr);
            }
        }
    }
}
