package common.interpreter.operation;

import common.error.AustinException;

import java.util.ArrayList;

/**
 * <p>Append new line to output of subexpression.</p>
 * 
 */
public class WritelnOperation
extends WriteOperation 
{

    /**
     * Uses the parent's argument handling, then makes every write end with "\n".
     */
    protected void _init(ArrayList args) 
    throws AustinException
    {
        super._init(args);
        m_sAppend = "\n";
    }

}
