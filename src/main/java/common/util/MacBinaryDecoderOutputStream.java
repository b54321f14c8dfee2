package common.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Filter to write only the relevant bytes that comprise the Macintosh data 
 * fork of MacBinary encoded data.
 *  
 */

class MacBinaryDecoderOutputStream extends FilterOutputStream {

    int bytesFiltered = 0;
    int dataForkLength = 0;

    public MacBinaryDecoderOutputStream(OutputStream out) {
        super(out);
    }

    public void write(int b) throws IOException {
        // Header bytes 83 to 86 hold the data fork length, most significant byte first: byte 83 is
        // shifted by 24 and byte 86 by 0. For example, 00 00 01 00 gives 256.
        if (bytesFiltered <= 86 && bytesFiltered >= 83) {
            int index = 86 - bytesFiltered;
            int shift = 8 * index;
            int c = b & 0xFF;
            dataForkLength |= c << shift;
        }
        else if (bytesFiltered < 128 + dataForkLength && bytesFiltered >= 128) {
            out.write(b);
        }
        bytesFiltered++;
    }

    public void write(byte[] buf) throws IOException {
        write(buf, 0, buf.length);
    }

    public void write(byte[] buf, int offs, int len) throws IOException {
        // The fast paths apply only when the whole buffer lies past the data fork or entirely
        // inside it. Otherwise each byte goes through write(int).
        if (bytesFiltered >= 128 + dataForkLength) {
            bytesFiltered += len;
        }
        else if (bytesFiltered >= 128 && bytesFiltered + len <= 128 + dataForkLength) {
            // write out full contents
            out.write(buf, offs, len);
            bytesFiltered += len;
        }
        else {
            // more complicated (slow) cases when maybe the beginning 
            // or end of our block are to be filtered
            for (int i = 0; i<len; i++) {
                write(buf[offs+i]);
            }
        }
    }

}
