// Stand-in for the MQ client library (not available here): header fields and a body with a read/write cursor.
package com.ibm.mq;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

public class MQMessage
{
    public byte[] messageId = new byte[24];
    public byte[] correlationId = new byte[24];
    public String format = "        ";
    public String replyToQueueName = "";
    public String replyToQueueManagerName = "";
    public int    characterSet = 1208;
    public int    messageType = 0;
    public int    feedback = 0;

    byte[] data = new byte[0];
    private int pos = 0;

    private Charset charset()
    {
        // In this stub any character set other than 1208 reads and writes as ISO-8859-1, unlike
        // MQ, which uses the charset that the CCSID names.
        return Charset.forName(characterSet == 1208 ? "UTF-8" : "ISO-8859-1");
    }

    private void write(byte[] b)
    {
        if (pos + b.length > data.length)
        {
            byte[] grown = new byte[pos + b.length];
            System.arraycopy(data, 0, grown, 0, data.length);
            data = grown;
        }
        System.arraycopy(b, 0, data, pos, b.length);
        pos += b.length;
    }

    public void writeString(String s) throws IOException
    {
        write(s.getBytes(charset()));
    }

    public void writeUTF(String s) throws IOException
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DataOutputStream(out).writeUTF(s);
        write(out.toByteArray());
    }

    public String readUTF() throws IOException
    {
        ByteArrayInputStream in = new ByteArrayInputStream(data, pos, data.length - pos);
        String s = new DataInputStream(in).readUTF();
        pos = data.length - in.available();
        return s;
    }

    public String readString(int length) throws IOException
    {
        String rest = new String(data, pos, data.length - pos, charset());
        if (rest.length() < length)
        {
            throw new EOFException();
        }
        String s = rest.substring(0, length);
        pos += s.getBytes(charset()).length;
        return s;
    }

    public void readFully(byte[] b) throws IOException
    {
        if (data.length - pos < b.length)
        {
            throw new EOFException();
        }
        System.arraycopy(data, pos, b, 0, b.length);
        pos += b.length;
    }

    public int getMessageLength() throws IOException
    {
        return data.length;
    }

    public int getTotalMessageLength()
    {
        return data.length;
    }

    public void seek(int offset) throws EOFException
    {
        if (offset < 0 || offset > data.length)
        {
            throw new EOFException();
        }
        pos = offset;
    }
}
