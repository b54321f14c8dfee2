package common.util;

import common.appsvr.current.context.FuzaoRequest;
import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Wraps a request whose body is multipart/form-data and parses the whole body inside the
 * constructor. Form fields go into parameters and file parts into files, so a body that fails to
 * parse throws from the constructor and no instance is returned.
 */
public class MultipartRequest extends FuzaoRequest {

  public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static Logger logger =  Logger.getLogger(MultipartRequest.class.getName()); 

  private HttpServletRequest req;
  private File dir;
  private int maxSize;
  /**
   * 1024 * 1024 * 1000 = 1,048,576,000 bytes, which still fits in an int.
   */
  private static final int DEFAULT_MAX_POST_SIZE = 1024*1024*1000; // 1MB x 1000
  /**
   * Each value Vector keeps the field's values in arrival order. An entry may be null when a field
   * was sent empty.
   */
  private Hashtable parameters = new Hashtable(); // name - Vector of values
  private Hashtable files = new Hashtable(); // name - UploadedFile
  private static final String NO_FILE = "unknown";
  private AustinContext m_ctx;
  private boolean m_bFileNameEncoding = false;

  /**
   * Constructs a MultipartRequest to handle the specified request, saving 
   * any uploaded files to the given directory, and limiting the upload size 
   * to the default maximum post size.  If fileNameEncoding is set, the 
   * uploaded files are saved under a unique name of the form 
   * feed_file_${n}.tmp.
   * 
   * @param request the servlet request.
   * @param context the austin context.
   * @param saveDirectory the directory in which to save any uploaded files.
   * @param fileNameEncoding the flag which indicates whether the file name
   * will be encoded or not.
   * @exception IOException if the uploaded content is larger than the 
   * maximum post size.
   * @exception AustinException if unable to retrieve a unique file name.
   */
  public MultipartRequest(HttpServletRequest request, AustinContext context, 
                          String saveDirectory, boolean fileNameEncoding)
     throws IOException, AustinException 
  { this(request, context, saveDirectory, DEFAULT_MAX_POST_SIZE, fileNameEncoding); }


  /**
   * Constructs a MultipartRequest to handle the specified request, saving 
   * any uploaded files to the given directory, and limiting the upload size 
   * to the default maximum post size. 
   * 
   * @param request the servlet request.
   * @param context the austin context.
   * @param saveDirectory the directory in which to save any uploaded files.
   * @exception IOException if the uploaded content is larger than the 
   * maximum post size.
   * @exception AustinException if unable to retrieve a unique file name.
   */
  public MultipartRequest(HttpServletRequest request, AustinContext context, 
                          String saveDirectory) 
     throws IOException, AustinException 
  { this(request, context, saveDirectory, DEFAULT_MAX_POST_SIZE, false); }


  /**
   * toString : dump purpose
   */
  public String toString()
  {
      StringBuffer ret = new StringBuffer("MultipartRequest: HttpServletRequest req = " + req);
      ret.append("\nMultipartRequest: dir = " + dir);
	  ret.append("\nMultipartRequest: maxSize = " + maxSize);
	  ret.append("\nMultipartRequest: parameters = " + parameters);
	  ret.append("\nMultipartRequest: files = " + files);
      return ret.toString();
  }

   /**
    * All validation happens before readRequest, so an unusable directory or a bad max size is
    * rejected before any of the body is read.
    */
   public MultipartRequest(HttpServletRequest req, AustinContext m_ctx,
                          String saveDirectory, int maxPostSize, boolean fileNameEncoding)
    throws IOException, AustinException 
  {
    super(req); // Sets the original request as this wrapper's wrapped request

    this.m_ctx = m_ctx;
    m_bFileNameEncoding = fileNameEncoding;
	// Sanity check values
	if (req == null) {
	  throw new IllegalArgumentException("request cannot be null");
	}
	if (saveDirectory == null) {
	  throw new IllegalArgumentException("saveDirectory cannot be null");
	}
	if (maxPostSize <= 0) {
	  throw new IllegalArgumentException("maxPostSize must be positive");
	}

	// Save the request, directory, and max size
	this.req = req;
	this.dir = new File(saveDirectory);
	this.maxSize = maxPostSize;

	// Check saveDirectory is truly a directory
	if (!dir.exists() && !dir.mkdirs()) {
	  throw new IllegalArgumentException("Could not create directory: " +
										 saveDirectory);
	}
	if (!dir.isDirectory()) {
	  throw new IllegalArgumentException("Not a directory: " + saveDirectory);
	}
	if (!dir.canWrite()) {
	  throw new IllegalArgumentException("Not writable: " + saveDirectory);
	}

	// Parse the incoming multipart, storing files in the dir provided,
	// and populate the meta objects which describe what we found
	readRequest();
  }

  /**
  * Constructs a MultipartRequest to handle the specified request, saving 
  * any uploaded files to the given directory, and limiting the upload size 
  * to the default maximum post size.  The file names are not encoded.
  * 
  * @param request the servlet request.
  * @param context the austin context.
  * @param saveDirectory the directory in which to save any uploaded files.
  * @exception IOException if the uploaded content is larger than the 
  * maximum post size.
  * @exception AustinException if unable to retrieve a unique file name.
  */
	public MultipartRequest(ServletRequest request, AustinContext context, String saveDirectory)
			throws IOException, AustinException {
		this((HttpServletRequest) request, context, saveDirectory, false);
	}

  /**
   * Constructs a MultipartRequest to handle the specified request, saving 
   * any uploaded files to the given directory, and limiting the upload size 
   * to the given maximum post size.  The file names are not encoded.
   * 
   * @param request the servlet request.
   * @param context the austin context.
   * @param saveDirectory the directory in which to save any uploaded files.
   * @param maxPostSize the maximum size of the POST content.
   * @exception IOException if the uploaded content is larger than 
   * maxPostSize.
   * @exception AustinException if unable to retrieve a unique file name.
   */
  public MultipartRequest(ServletRequest request, AustinContext context,
                          String saveDirectory, int maxPostSize)
    throws IOException, AustinException 
  { this((HttpServletRequest)request, context, saveDirectory, maxPostSize, false); }


  /**
  * Returns the names of all the parameters as an Enumeration of
  * Strings.  It returns an empty Enumeration if there are no parameters.
  * 
  * @return the names of all the parameters as an Enumeration of Strings.
  */
  public Enumeration getParameterNames() {
	return parameters.keys();
  }

  /**
  * Returns the names of all the uploaded files as an Enumeration of
  * Strings.  It returns an empty Enumeration if there are no uploaded
  * files.  Each file name is the name specified by the form, not by
  * the user.
  * 
  * @return Enumeration of the names of all the uploaded files as an 
  * enumeration of Strings.
  */
  public Enumeration getFileNames() {
	return files.keys();
  }

  /**
  * Returns the value of the named parameter as a String, or null if 
  * the parameter was not sent or was sent without a value.  If the 
  * parameter has multiple values, only the last one is returned.  
  * For parameters with multiple values, it's possible the last 
  * "value" may be null.  Parameters not found in the multipart 
  * content are looked up in the wrapped request.
  * 
  * @param name the parameter name to retrieve.
  * @return String the parsed parameter value.
  */
  public String getParameter(String name) {
    String  lvParam = null;
    try {
      Vector values = (Vector) parameters.get(name);

      // Values from the multipart body win. The wrapped request is asked only when the body had no
      // value list for this name. Any exception here leaves the result null.
      if (values == null || values.size() == 0)
        lvParam = super.getParameter(name);
      else
        lvParam = (String) values.elementAt(values.size() - 1);
    } catch(Exception e) {
      // do nothing
    }
    return lvParam;
  }

  /**
  * Returns the values of the named parameter as a String[], or null if 
  * the parameter was not sent.  The array has one entry for each parameter 
  * field sent.  If any field was sent without a value that entry is stored 
  * in the array as a null.  A single value is returned as a one-element 
  * array.
  * 
  * @param name the parameter name to retrieve.
  * @return String[] the parsed parameters value.
  */
  public String[] getParameterValues(String name) {
    String retval[] = null;

    try {
      // Unlike getParameter, this looks only at the multipart body and never falls back to the
      // wrapped request.
      Vector values = (Vector)parameters.get(name);
      if (values == null || values.size() == 0) return null;

      retval = new String[values.size()];
      values.copyInto(retval);
    } catch(Exception e) {
           
    }
    return retval;
  }

  /**
  * Returns the filesystem name of the specified file, or null if
  * the file was not included in the upload.  The filesystem name is
  * the name under which the file is actually saved. 
  * 
  * @param name the unsubstituted name of the file to be retrieved.
  * @return String the filesystem name of the specified file.
  */
  public String getFilesystemName(String name) {
    try {
      // For a name not in files, get returns null and the call on it throws. The catch turns that
      // into a null return, and the accessors below work the same way.
      return ((UploadedFile)files.get(name)).getFilesystemName();
    } catch (Exception e) {
      return null;
    }
  }


  /**
  * Returns the original filename in the client's filesystem of 
  * the specified file, or null if the file was not included in 
  * the upload.  This method is only introduced for client purpose.
  * @param name the unsubstituted name of the file to be retrieved.
  * @return String the filesystem name of the specified file
  */
  public String getDisplayFileName(String name) {
    try {
      return ((UploadedFile)files.get(name)).getDisplayFileName();
    } catch (Exception e) {
      return null;
    }
  }


  /**
  * Returns the content type of the specified file (as supplied
  * by the client browser), or null if the file was not included
  * in the upload.
  * 
  * @param name the unsubstituted name of the file to be retrieved.
  * @return String the content type of the specified file.
  */
	public String getContentType(String name) {
		try {
			return ((UploadedFile) files.get(name)).getContentType();
		}
		catch (Exception e) {
			return null;
		}
	}

  /**
  * Returns a File object for the specified file saved on the server's
  * filesystem, or null if the file was not included in the upload.
  * 
  * @param name the unsubstituted name of the file to be retrieved.
  * @return File the file object of the specified file.
  */
	public File getFile(String name) {
		try {
			return ((UploadedFile) files.get(name)).getFile();
		}
		catch (Exception e) {
			return null;
		}
	}

  /** 
  * Parses the input stream and partitions the parsed items into a 
  * set of form elements and a set of file elements.  The form 
  * elements are stored as strings, all values of a parameter kept 
  * in the order of arrival.  The file elements are saved in the dir 
  * supplied in the constructor as they are read.
  * 
  * @exception IOException if a servlet I/O exception has occurred.
  * @exception AustinException if unable to retrieve a unique file name.
  */
  protected  void readRequest() throws IOException, AustinException 
  {
	// getContentLength gives -1 when the length is unknown, and -1 is below any positive maxSize.
	int clength = req.getContentLength();

	if (clength > maxSize)
	  throw new IOException("Posted content length of " + clength +
							" exceeds limit of " + maxSize);

	// Get the boundary string; it's included in the content type.
	// Should look something like "------------------------12012133613061"
	String type = null;
	String hct = req.getHeader("Content-Type");
	String wct = req.getContentType();
                                                                                                                             
	// If both sources give a content type, the longer string is used, and on equal length the
	// getContentType value is used. If neither gives one, type stays null and the check below
	// rejects the request.
	if (hct == null && wct != null) {
	  type = wct;
	} else if (wct == null && hct != null) {
	  type = hct;
	} else if (hct != null && wct != null) {
	  type = hct.length() > wct.length() ? hct : wct;
	}
                                                                                                                             
	// The prefix test is case-insensitive, so "Multipart/Form-Data; boundary=x" is accepted.
	if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) 
	{
	  throw new IOException("Posted content type isn't multipart/form-data");
	}

	// The returned boundary already carries the leading "--". For example, "boundary=abc" becomes
	// "--abc". The closing delimiter "--abc--" also starts with it.
	String boundary = extractBoundary(type);
	if (boundary == null)
	  throw new IOException("Separation boundary was not specified");

    // Use a fast custom input stream
	MultipartInputStreamHandler multi = new MultipartInputStreamHandler(req.getInputStream(), clength);

	String line = multi.readLine();
	int p_ctr = 1;
	if (line == null)
	  throw new IOException("Corrupt form data: premature ending");

	// The first line must be the leading boundary
	if (!line.startsWith(boundary))
	  throw new IOException("Corrupt form data: no leading boundary");

	// Read parts until we find the end boundary
	boolean done = false;
	// Each readNextPart call consumes one part, including the boundary line that ends it. The loop
	// stops only when readNextPart reports that no further part header was found.
	while (!done) {
	  done = readNextPart(multi, boundary);
	}
  }

  /**
   * Returns true when the stream ends, or when an empty line appears where a Content-Disposition
   * line is expected. Returns false after storing one field or file.
   */
  protected boolean readNextPart(MultipartInputStreamHandler multi, String boundary)
    throws IOException, AustinException 
  {
	String line = multi.readLine();
	if (line == null) {
	  // No parts left, we're done
	  return true;
	}
	else if (line.length() == 0) {
	  // Blank line means end of parts, we're done
	  return true;
	}

	// Get the content disposition, should be "form-data"
	String content[] = extractDispositionInfo(line);
	String disposition = content[0];
	String name = content[1];
	String filename = content[2];

	String origname = null;

	// Now onto the next line.  This will either be empty
	// or contain a Content-Type and then an empty line.
	// Content-Length lines are bypassed.
	do {
	  // Content-Length header lines are skipped. Any other header besides Content-Type makes
	  // extractContentType throw.
	  line = multi.readLine();
	  if (line == null) {
		// No parts left, we're done
		return true;
	  }
	} while (line.toLowerCase().startsWith("content-length"));

	String contentType = extractContentType(line);
	if (contentType != null) {
	  // Eat the empty line
	  line = multi.readLine();
	  // Exactly one empty line must follow a Content-Type header. A missing line or a non-empty
	  // line is rejected.
	  if (line == null || line.length() > 0) { // line should be empty
		throw new IOException(
		  "Malformed line after content type: " + line);
	  }
	}
	else {
	  // Assign the default content type
	  contentType = "application/octet-stream";
	}

	String value;
	if (filename == null) {
	  // This is a parameter, add it to the vector of values
	  value = readParameter(multi, boundary);
	  if (value.equals("")) {
		value = null;   // treat empty strings like nulls
	  }
	  // Repeated field names append to the same Vector. getParameter therefore returns the last
	  // value, and getParameterValues returns all of them in order.
	  Vector existingValues = (Vector)parameters.get(name);
	  if (existingValues == null) {
		existingValues = new Vector();
		parameters.put(name, existingValues);
	  }
	  existingValues.addElement(value);
	}
	else {
	  // This is a file
	  filename = StringUtils.replaceString(filename, " ", "_");
	  String unique_filename = filename;
      String cmp_filename = "";

      // With name encoding on, the bytes are stored under the name from getUniqueFileName rather
      // than the client name. The client name is still passed along with it below.
      if(m_bFileNameEncoding) {
        unique_filename = FileUtils.getUniqueFileName(m_ctx, dir + "/", "feed_file_${n}.tmp");
      }

      // The part body is read even for an empty file field, so the stream always moves past this
      // part's closing boundary.
      readAndSaveFile(multi, boundary, unique_filename, contentType);

	  // An empty filename attribute was mapped to "unknown" by extractDispositionInfo. Such a
	  // field, or a client file literally named "unknown", gets an UploadedFile built from nulls.
	  if (filename.equals(NO_FILE))
	  {
		files.put(name, new UploadedFile(null, null, null, null));			  			  		

	  }
	  else
	  {
		files.put(name, new UploadedFile(dir.toString(),
												 unique_filename,
												 filename,
												 contentType));
	  }
	}
	return false;
  }

 
  /**
   * Rejoins the field's lines with CRLF up to the next boundary line, which is consumed and not
   * returned. The trailing CRLF is then dropped, so lines "a" and "b" give "a\r\nb". Returns null
   * only when the boundary or end of stream comes first. A single empty line gives "".
   */
  protected String readParameter(MultipartInputStreamHandler multi, String boundary)
    throws IOException {
	StringBuffer sbuf = new StringBuffer();
	String line;
	while ((line = multi.readLine()) != null) {
	  if (line.startsWith(boundary)) {
        break; // finished
	  }
      sbuf.append(line).append("\r\n");
    } // concatenate the lines
   
	if (sbuf.length() == 0) {
	  return null; // no parameter specified
	}
    // cut off extra CRLF that was added with above code
	sbuf.setLength(sbuf.length() - 2);
	return sbuf.toString();
  }

    protected void readAndSaveFile(MultipartInputStreamHandler multi, String boundary, 
		                           String filename, String contentType)
    throws IOException {
    OutputStream out = null;
    // For an empty file field the bytes are still drained, but into memory, so nothing is written
    // to the save directory.
    if (filename.equals(NO_FILE))
    {
      out = new ByteArrayOutputStream();
    }
    else
    {
      // contentType is compared in lower case, because extractContentType lowercases the value.
      if (contentType.equals("application/x-macbinary")) {
        File f = new File(dir + "/" + filename);
        out = new MacBinaryDecoderOutputStream(
          new BufferedOutputStream(
            new FileOutputStream(f), 8 * 1024));
      }
      else {
        File f = new File(dir + "/" + filename);	
        out = new BufferedOutputStream(	new FileOutputStream(f), 8 * 1024);
      }
    }

	// Each read returns at most 100 KB and stops at a line end or a full buffer. A long line
	// without a line break therefore arrives in several chunks.
	byte[] shared_buf = new byte[100 * 1024];
	boolean rnflag = false;
    int bytesRead;
	while ((bytesRead = multi.readLine(shared_buf, 0, shared_buf.length)) != -1) {
	  // We've reached another boundary?
	  if ((bytesRead > 2) && (shared_buf[0] == '-') && (shared_buf[1] == '-')) {
		String bufString = new String(shared_buf, 0, bytesRead, Const.CHARSET_VALUE);
		if (bufString.startsWith(boundary)) {
		  break; // finished
		}
	  }
	  // The buffer may contain a final \r\n that we need to chop off.
	  // Because we read a line at a time, the last line may just happen to
	  // have a \r\n at the end of the buffer.  This final \r\n terminates
	  // the file.
	  if (rnflag) {
		out.write('\r'); // write the \r\n if there's more stuff
		out.write('\n'); // to follow (it didn't terminate the file)
		rnflag = false;  // reset flag for the next buffer
	  }
	  if ((bytesRead >= 2) &&
		  (shared_buf[bytesRead-2] == '\r') && (shared_buf[bytesRead-1] == '\n')) {
		// Write out all but the \r\n, save it for the next pass
		out.write(shared_buf, 0, bytesRead - 2);
		rnflag = true;
	  }
	  else {
		// Write out the whole buffer
		out.write(shared_buf, 0, bytesRead);
	  }
	}
	out.flush();
	out.close();
  }

  /*****************************
  * Utility methods
  *****************************/

  // Extracts and returns the boundary token from a line.
  //
  private String extractBoundary(String line) {
	// Use lastIndexOf() in case the "boundary=" string is sent multiple times.
	int index = line.lastIndexOf("boundary=");
	if (index == -1) {
	  return null;
	}
	// 9 is the length of "boundary=". Everything after it, to the end of the header, is taken as
	// the token. Example: "multipart/form-data; boundary=xyz" gives "--xyz".
	String boundary = line.substring(index + 9);  // 9 for "boundary="
	boundary = "--" + boundary; // prepend two dashes
	return boundary;
  }

  // Extracts and returns disposition info from a line, as a String array
  // with elements: disposition, name, filename.  Throws an IOException
  // if the line is malformatted.
  //
  private String[] extractDispositionInfo(String line)
	throws IOException {
	// Return the line's data as an array: disposition, name, filename
	String[] retval = new String[3];

	// Convert the line to a lowercase string.
	// Keep the original line for error messages and for variable names.
	String origline = line;
	// Searching uses the lowercased copy, while the name and filename are cut from origline, so
	// they keep the client's case.
	line = origline.toLowerCase();

	// Get the content disposition, should be "form-data"
	int start = line.indexOf("content-disposition: ");
	int end = line.indexOf(";");
	if (start == -1 || end == -1) {
	  throw new IOException("Content disposition corrupt: " + origline);
	}
	// 21 is the length of "content-disposition: ", and end is the first semicolon. Anything other
	// than "form-data" is rejected.
	String disposition = line.substring(start + 21, end);
	if (!disposition.equals("form-data")) {
	  throw new IOException("Invalid content disposition: " + disposition);
	}

	// Get the field name
	start = line.indexOf("name=\"", end); // start at last semicolon
	end = line.indexOf("\"", start + 7);  // skip name=\"
	if (start == -1 || end == -1) {
	  throw new IOException("Content disposition corrupt: " + origline);
	}
	String name = origline.substring(start + 6, end);

	// Get the filename, if given
	String filename = null;
	// The filename search starts past the closing quote of name. A part with no filename attribute
	// keeps filename null and is treated as a plain field. 10 is the length of filename=".
	start = line.indexOf("filename=\"", end + 2); // start after name
	end = line.indexOf("\"", start + 10);         // skip filename=\"
	if (start != -1 && end != -1) {  // note the !=
	  filename = origline.substring(start + 10, end);
	  // The filename may contain a full path.  Cut to just the filename.
	  int slash =
		Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
	  // Client paths are cut to the last / or \ segment, so "C:\docs\a.txt" becomes "a.txt".
	  if (slash > -1) {
		filename = filename.substring(slash + 1); // past last slash
	  }
	  // An empty filename means no file was sent
	  if (filename.equals("")) {
		// This literal must stay equal to NO_FILE, because readNextPart and readAndSaveFile
		// compare against it.
		filename = "unknown";
	  }
	}

	// Return a String array: disposition, name, filename
	retval[0] = disposition;
	retval[1] = name;
	retval[2] = filename;
	return retval;
  }

  // Extracts and returns the content type from a line, or null if the
  // line was empty.  Throws an IOException if the line is malformatted.
  private String extractContentType(String line) throws IOException {
	String contentType = null;

	// Convert the line to a lowercase string
	String origline = line;
	line = origline.toLowerCase();

	// Get the content type, if any
	if (line.startsWith("content-type")) {
	  // The value is everything after the first space, already lowercased. For example,
	  // "Content-Type: Image/PNG" gives "image/png".
	  int start = line.indexOf(" ");
	  if (start == -1) {
		throw new IOException("Content type corrupt: " + origline);
	  }
	  contentType = line.substring(start + 1);
	}
	else if (line.length() != 0) { // no content type, so should be empty
	  throw new IOException("Malformed line after disposition: " + origline);
	}

	return contentType;
  }
}
