/*
 * Keeps a content type and a byte array in memory and exposes them through the JavaBeans
 * Activation DataSource interface. One constructor drains an InputStream into the array, and the
 * other encodes a String as UTF-8 and fixes the type to EmailBean.HTML_TYPE. getOutputStream
 * always throws, so the data can only be read.
 */
package common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import javax.activation.DataSource;

public class ByteArrayDataSource implements DataSource {
    /**
     * contains the copyright notice
     */
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. "
            + "(C) Copyright Examplesoft Inc. 2000, 2004 - " + "All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Inc.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/ByteArrayDataSource.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    private byte[] m_aData = null;

    private String m_sType = null;

    public ByteArrayDataSource(InputStream ins, String s) {
        m_sType = s;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int c;

            // Copies one byte at a time until read returns -1 at end of stream, and leaves the
            // stream open for the caller.
            while ((c = ins.read()) != -1) {
                bos.write(c);
            }
            // If read throws partway, this line is skipped and m_aData stays null, so
            // getInputStream later throws instead of serving partial data.
            m_aData = bos.toByteArray();
        } catch (IOException e) {
        }
    }

    public ByteArrayDataSource(String data) {
        try {
            m_aData = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ignore) {
        }
        m_sType = EmailBean.HTML_TYPE;
    }

    public InputStream getInputStream() throws IOException {
        if (m_aData == null) {
            throw new IOException("no m_aData");
        } else {
            // Each call returns a new stream that starts at the first byte, so the same data can
            // be read again and again.
            return new ByteArrayInputStream(m_aData);
        }
    }

    public OutputStream getOutputStream() throws IOException {
        throw new IOException("cannot do this");
    }

    public String getContentType() {
        return m_sType;
    }

    public String getName() {
        return "ByteArrayDataSource";
    }
}
