// Stand-in for the MQ client library (not available here); the values are this stand-in's own.
package com.ibm.mq;

public interface MQC
{
    String TRANSPORT_PROPERTY   = "transport";
    String TRANSPORT_MQSERIES   = "MQSeries";
    String MQFMT_STRING         = "MQSTR   ";

    int MQOO_INPUT_AS_Q_DEF     = 1;
    /**
     * MQ itself uses 16.
     */
    int MQOO_OUTPUT             = 2;

    int MQMO_MATCH_MSG_ID       = 1;
    int MQMO_MATCH_CORREL_ID    = 2;

    int MQMT_REPLY              = 2;
}
