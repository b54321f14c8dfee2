package com.ibm.ccd.workflow.common;

import common.context.AustinContext;

/**
 * Special <code>Thread</code> subclass that is meant to be used
 * to process workflow events.
 * <p>
 * The thread keeps its own copy of <code>AustinContext</code>.
 */
public class WorkflowProcessorThread
    extends Thread
{

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." +
        " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with IBM Corp.";

    AustinContext m_ctx= new AustinContext();
    
    public WorkflowProcessorThread(Runnable r)
    {
        super(r);
        m_ctx.setProcessingWorkflowEvent(true);
    }

    public AustinContext getContext()
    {
        return m_ctx;
    }

}
