package common.db;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/** Forwards everything read from stdin to the given output stream, e.g. the input of a DB script */
class ScriptOutStreamBuffer extends Thread
{
    OutputStream os;
    String type;

    ScriptOutStreamBuffer(OutputStream os,String type)
    {
        super();
        this.os = os;
        this.type = type;
    }

    public void run()
    {
        try {
            int c;
            OutputStreamWriter osr = new OutputStreamWriter(os); 
            BufferedWriter bw = new BufferedWriter(osr);
            // Each character is flushed at once so the script sees input as it is typed; the loop
            // ends at end of stdin.
            while ((c = System.in.read()) != -1) {
               bw.write(c);
               bw.flush();               
            }
        }
        catch (IOException ioe)  {
            ioe.printStackTrace();
        }
    }
}
