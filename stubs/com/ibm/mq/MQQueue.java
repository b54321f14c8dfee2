// Stand-in for the MQ client library (not available here): a queue is a folder with one file per
// message, taken by renaming so that separate JVMs can share it.
package com.ibm.mq;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class MQQueue
{
    private static final AtomicLong s_seq = new AtomicLong();
    private final File dir;

    MQQueue(File dir) throws MQException
    {
        this.dir = dir;
        if (!dir.isDirectory() && !dir.mkdirs())
        {
            throw new MQException(2, 1, "cannot open queue folder " + dir);
        }
    }

    /**
     * The put options are ignored in this stub, so syncpoint and other put options have no effect,
     * unlike MQ.
     */
    public void put(MQMessage message, MQPutMessageOptions options) throws MQException
    {
        if (isNone(message.messageId))
        {
            UUID u = UUID.randomUUID();
            message.messageId = ByteBuffer.allocate(24).putLong(System.currentTimeMillis())
                    .putLong(u.getMostSignificantBits()).putLong(u.getLeastSignificantBits()).array();
        }
        String name = String.format("%015d-%012d-%s", System.currentTimeMillis(), s_seq.incrementAndGet(),
                UUID.randomUUID());
        File tmp = new File(dir, name + ".tmp");
        try
        {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
            try
            {
                out.write(Arrays.copyOf(message.messageId, 24));
                out.write(Arrays.copyOf(message.correlationId, 24));
                writeText(out, message.format);
                writeText(out, message.replyToQueueName);
                writeText(out, message.replyToQueueManagerName);
                out.writeInt(message.characterSet);
                out.writeInt(message.messageType);
                out.writeInt(message.feedback);
                out.writeInt(message.data.length);
                out.write(message.data);
            }
            finally
            {
                out.close();
            }
            if (!tmp.renameTo(new File(dir, name + ".msg")))
            {
                throw new IOException("rename failed");
            }
        }
        catch (IOException e)
        {
            tmp.delete();
            throw new MQException(2, 2, "cannot put message on " + dir + ": " + e);
        }
    }

    /**
     * The options field of the get options is ignored, so a get never waits, unlike MQ with
     * MQGMO_WAIT. When no message matches, the get fails at once with reason 3, where MQ gives
     * reason 2033.
     */
    public void get(MQMessage message, MQGetMessageOptions options) throws MQException
    {
        byte[] msgId = (options.matchOptions & MQC.MQMO_MATCH_MSG_ID) != 0 && !isNone(message.messageId)
                       ? Arrays.copyOf(message.messageId, 24) : null;
        byte[] correlId = (options.matchOptions & MQC.MQMO_MATCH_CORREL_ID) != 0 && !isNone(message.correlationId)
                          ? Arrays.copyOf(message.correlationId, 24) : null;
        for (File f : messageFiles())
        {
            try
            {
                byte[][] ids = readIds(f);
                if ((msgId != null && !Arrays.equals(msgId, ids[0])) || (correlId != null && !Arrays.equals(correlId, ids[1])))
                {
                    continue;
                }
                File taken = new File(dir, f.getName() + "." + UUID.randomUUID() + ".got");
                if (!f.renameTo(taken))
                {
                    continue;
                }
                read(taken, message);
                taken.delete();
                return;
            }
            catch (IOException e)
            {
                // taken by another reader meanwhile
            }
        }
        throw new MQException(2, 3, "no matching message on " + dir);
    }

    public int getCurrentDepth() throws MQException
    {
        return messageFiles().length;
    }

    /**
     * Closing does nothing in this stub, so the queue can still put and get afterwards, unlike MQ,
     * where a closed queue can no longer be used.
     */
    public void close() throws MQException
    {
    }

    private File[] messageFiles()
    {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".msg"));
        if (files == null)
        {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    private static boolean isNone(byte[] id)
    {
        if (id == null)
        {
            return true;
        }
        for (byte b : id)
        {
            if (b != 0)
            {
                return false;
            }
        }
        return true;
    }

    private static byte[][] readIds(File f) throws IOException
    {
        DataInputStream in = new DataInputStream(new FileInputStream(f));
        try
        {
            byte[][] ids = new byte[2][24];
            in.readFully(ids[0]);
            in.readFully(ids[1]);
            return ids;
        }
        finally
        {
            in.close();
        }
    }

    private static void read(File f, MQMessage m) throws IOException
    {
        DataInputStream in = new DataInputStream(new FileInputStream(f));
        try
        {
            m.messageId = new byte[24];
            m.correlationId = new byte[24];
            in.readFully(m.messageId);
            in.readFully(m.correlationId);
            m.format = readText(in);
            m.replyToQueueName = readText(in);
            m.replyToQueueManagerName = readText(in);
            m.characterSet = in.readInt();
            m.messageType = in.readInt();
            m.feedback = in.readInt();
            m.data = new byte[in.readInt()];
            in.readFully(m.data);
            m.seek(0);
        }
        finally
        {
            in.close();
        }
    }

    private static void writeText(DataOutputStream out, String s) throws IOException
    {
        out.writeBoolean(s != null);
        if (s != null)
        {
            out.writeUTF(s);
        }
    }

    private static String readText(DataInputStream in) throws IOException
    {
        return in.readBoolean() ? in.readUTF() : null;
    }
}
