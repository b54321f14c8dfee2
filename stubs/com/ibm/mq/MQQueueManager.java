// Stand-in for the MQ client library (not available here): a queue manager is a folder under the
// setting mq_queue_dir (default: mq_queues in the system temp dir), shared by every JVM on this machine.
package com.ibm.mq;

import common.util.Configuration;

import java.io.File;

public class MQQueueManager
{
    public String name;
    private File dir;

    public MQQueueManager(String name) throws MQException
    {
        this.name = name;
        String root = Configuration.getValue("mq_queue_dir",
                new File(System.getProperty("java.io.tmpdir"), "mq_queues").getPath());
        dir = new File(root, name);
        if (!dir.isDirectory() && !dir.mkdirs())
        {
            throw new MQException(2, 1, "cannot open queue manager folder " + dir);
        }
    }

    /**
     * The open options and the other arguments are ignored here, while MQ honours them.
     */
    public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName,
                               String dynamicQueueName, String alternateUserId) throws MQException
    {
        return new MQQueue(new File(dir, queueName));
    }

    public void disconnect() throws MQException
    {
    }
}
