package common.util;

import java.io.IOException;

import javax.servlet.ServletInputStream;

/**
 * This is the handler that passes requested bytes back to the higher level
 * APIs from the application's servlet input stream.
 */
class MultipartInputStreamHandler {

  ServletInputStream in;
  int totalExpected;
  int totalRead = 0;
  byte[] buf = new byte[8 * 1024];

  public MultipartInputStreamHandler(ServletInputStream in, int totalExpected) {
    this.in = in;
    this.totalExpected = totalExpected;
  }

  public String readLine() throws IOException {
    StringBuffer sbuf = new StringBuffer();
    int result;
    do {
      result = readLine(buf, 0, buf.length);  // this returns a -1 at the end
      if (result != -1) {
        sbuf.append(new String(buf, 0, result, Const.CHARSET_VALUE));
      }
    } while (result == buf.length);  // loop only if the buffer was filled

    // An empty buffer means nothing was read. A blank line still carries its \r\n, so it returns
    // "" rather than null.
    if (sbuf.length() == 0) {
      return null;  // nothing read, must be at the end of stream
    }

    // Cut off the trailing \r\n, if present
    int len = sbuf.length();
    if (len >= 2 && sbuf.charAt(len - 2) == '\r' && sbuf.charAt(len - 1) == '\n') {
      sbuf.setLength(len - 2);
    }

    return sbuf.toString();
  }

  public int readLine(byte[] b, int off, int len) throws IOException {
    // never read past the expected content length
    if (totalRead >= totalExpected) {
      return -1;
    }
    // Clamps the read so no bytes beyond the declared length are taken from the stream. For
    // example, with 100 expected and 90 already read, at most 10 are requested.
    if (len > totalExpected - totalRead) {
      len = totalExpected - totalRead;
    }

    int i = in.readLine(b, off, len);
    // Only positive counts are added, so -1 at end of stream leaves totalRead unchanged.
    if (i > 0) {
      totalRead += i;
    }
    return i;
  }
}
