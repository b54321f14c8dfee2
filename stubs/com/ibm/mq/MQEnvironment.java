// Stand-in for the MQ client library (not available here): connection settings read by MQQueueManager.
package com.ibm.mq;

import java.util.Hashtable;

public class MQEnvironment
{
    public static String    hostname;
    public static String    channel;
    public static int       port;
    public static Hashtable properties = new Hashtable();
}
