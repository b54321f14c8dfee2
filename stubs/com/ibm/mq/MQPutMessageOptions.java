// Stand-in for the MQ client library (not available here).
package com.ibm.mq;

public class MQPutMessageOptions
{
    public int options = 0;
}
