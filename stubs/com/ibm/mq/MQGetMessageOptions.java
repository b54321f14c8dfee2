// Stand-in for the MQ client library (not available here): zero ids match any message.
package com.ibm.mq;

public class MQGetMessageOptions
{
    public int options = 0;
    public int matchOptions = MQC.MQMO_MATCH_MSG_ID | MQC.MQMO_MATCH_CORREL_ID;
}
