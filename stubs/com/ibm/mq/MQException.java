// Stand-in for the MQ client library (not available here).
package com.ibm.mq;

public class MQException extends Exception
{
    public int completionCode;
    public int reasonCode;

    public MQException(int completionCode, int reasonCode, String message)
    {
        super(message + " (completion code " + completionCode + ", reason " + reasonCode + ")");
        this.completionCode = completionCode;
        this.reasonCode = reasonCode;
    }
}
