package com.ibm.ccd.connectivity.ariba;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

/**
 * Contains constants and static methods
 */
public class CxmlUtils
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    /** CVS Headers and Tags */
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/ariba/CxmlUtils.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public static Random rand = new Random();

    /**
     * Read a file into a byte array.
     *
     * @param file the file
     * @return file bytes
     * @exception java.io.IOException
     * @see #streamToByteArray(InputStream)
     */
    public static byte[] getFile(File file) throws IOException {
        // The stream opened here is closed by this method.
        InputStream is = new FileInputStream(file);
        try {
            return streamToByteArray(is);
        } finally {
            is.close();
        }
    }

   /**
         * Reads a stream and returns a byte array of the contents.
         *
         * @param is the input stream
         * @throws IOException
         * @return byte array containing the contents of the stream.
         * @see #getFile(File)
         */
    public static byte[] streamToByteArray(InputStream is) throws IOException {
        int BUFSIZE = 10240;
        ByteArrayOutputStream os = new ByteArrayOutputStream(BUFSIZE);
        byte[] buf = new byte[BUFSIZE];
        int offset = 0;
        // available() never returns a negative value, so this loop ends only through the -1 check
        // or an exception.
        while (is.available() >= 0) {
            int amount = is.read(buf, offset, buf.length - offset);
            if (amount == -1)
                break;
            // A zero-length read is treated as an error, since the remaining buffer space is
            // always at least one byte.
            if (amount <= 0)
                throw new IOException("read returned " + amount);
            offset += amount;
            if (offset < buf.length)
                continue;
            // The buffer is flushed only when it is completely full; a final partial buffer is
            // written after the loop.
            os.write(buf);
            offset = 0;
        }
        if (offset > 0)
            os.write(buf, 0, offset);
        return os.toByteArray();
    }

    /**
     * Generates a payload id for use in the cXML Payload
     * @return String the payload id
     */
    public static String newPayloadId()
     {
        String payLoadId = "";
          
        try
        {
        	// The pattern ends in "mm" for minutes again rather than milliseconds; the random int
        	// that follows keeps IDs apart within the same minute.
        	payLoadId = new StringBuffer().append(new SimpleDateFormat("yyyyMMddhhmmssmm")
        			.format(new Date())).append(".").append(new Long(rand.nextInt()).toString()).append("@").append(InetAddress.getLocalHost()
        					.getHostName()).toString();
        	
            return payLoadId;
        
        }
        catch (Exception e)
            {
            // Any failure, such as an unknown host, gives an empty payload ID instead of an
            // exception.
            return (new String());
            }
     }
 
    /**
     * Converts a comma separated list into a set
     * @param s the CSV list
     * @return the Set
     */
    public static Set csvToSet(String s) 
    {
        int from = 0;
            HashSet set = new HashSet();
            // Empty fields are kept; for example "a,,b" gives {"a","","b"}, and an empty string
            // gives {""}. A null argument throws.
            int index = s.indexOf(',', from);
        while (index != -1) {
            set.add(s.substring(from, index));
            from = index + 1;
            index = s.indexOf(',', from);
         }

        // The text after the last comma is always added, so a trailing comma adds an empty entry.
        set.add(s.substring(from, s.length()));
        return set;
    }
	/**
		 * Returns the current time as a cXML timestamp with the current time zone offset.
		 */
		public static String Now() 
		{
			Date start = null;
			start = new Date();
		
			// The "HH" pattern gives a 24-hour clock. The offset includes DST and is signed and padded;
			// for example +5:30 gives "+05:30" and -8 gives "-08:00".
			String timeStamp = new StringBuffer().append(new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(start)).append(offset(start)).toString();
		
			return timeStamp;
    }

    private static String offset(Date d)
    {
        int mins = TimeZone.getDefault().getOffset(d.getTime()) / (60 * 1000);
        return String.format("%c%02d:%02d", mins < 0 ? '-' : '+', Math.abs(mins) / 60, Math.abs(mins) % 60);
    }
    
}
