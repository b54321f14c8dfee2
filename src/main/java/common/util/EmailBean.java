/*
 * Builds and sends one mail message over SMTP, optionally with file attachments, using the SMTP
 * host, sender address and delivery switch read once from Configuration when the class loads.
 * Callers set recipients, subject and body, attach files or repository documents, then call send.
 * send first calls prepareHeader to create the message and its recipients, then sets either a
 * single body or a multipart made by sendWithAttachments. Documents are written to temporary
 * files, which cleanTmpFiles removes after every send attempt.
 */
package common.util;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class EmailBean {

    public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/EmailBean.java#1 $";
    private static final String cvsTagName = "$Name$";

    public static String HTML_TYPE = "text/html; charset=UTF-8";
    public static String TEXT_TYPE = "text/plain; charset=UTF-8";
    private static Logger logger = Logger.getLogger(EmailBean.class.getName());

    /**
     * Read once at class load, so later configuration changes reach this class only after it is
     * loaded again.
     */
    private static String smtpAddress = Configuration.getValue("smtp_address");
    private static String fromAddress = Configuration.getValue("from_address");

    private final static String DEFAULT_EMAIL_ADDRESS_SEPERATOR = ";";

    private Message msg;

    private String m_sBody = "";
    private String m_sTos = "";
    private String m_sEmailAddressSeperator = DEFAULT_EMAIL_ADDRESS_SEPERATOR;
    private String m_sSubject = "";


    private ArrayList attachList = new ArrayList();
    private boolean m_bIsHtml = true;
    private ArrayList filesToDelete = new ArrayList();
    /**
     * When off, send only logs the message it would have sent and reports success.
     */
    private static boolean m_bRemoteMessageDelivery = Configuration.isOptionOn("remote_message_delivery");

    /**
     * Maps a temporary file's name to the document's own name, so the attachment shows the
     * original name instead of the generated one.
     */
    private HashMap hmTmpFileNameDocFileName = new HashMap();
    // Why a document could not be attached; send then reports failure instead of mailing without it.
    private Throwable m_attachFailure = null;

    /**
     * Constructor.
     * <p>
     */
  public EmailBean() {}

    /**
     * Constructor with parameters.
     * <p>
     */
  public EmailBean(String sTo, String sSubject, String sBody, boolean removeAnchors) {
    m_bIsHtml = true;
    setBody(sBody, removeAnchors);
    m_sTos = sTo;
    m_sSubject = sSubject;
  }

    /**
     * Constructor with parameters.
     * <p>
     */
  public EmailBean(String sTo, String sSubject, String sBody) {
    this(sTo, sSubject, sBody, true);
  }

  /**
   * A separator is always added first, so on an empty list "" becomes ";a@x". StringTokenizer
   * skips the empty leading token, so this causes no blank recipient.
   */
  public void addToAddress(String sTo) {
      m_sTos = m_sTos + m_sEmailAddressSeperator;
    m_sTos = m_sTos + sTo;
  }

  /**
   * Applied when prepareHeader splits the list, so call this before addToAddress. Addresses
   * already joined with the old separator are no longer split.
   */
  public void setEmailAddressSeperator(String seperator) {
    m_sEmailAddressSeperator = seperator;
  }

  public void setSubject(String sSubject) {
    m_sSubject = sSubject;
  }

  public void setBody(String sBody, boolean removeAnchors) {
    if (removeAnchors)
      m_sBody = StringUtils.removeAnchors(sBody);
    else
      m_sBody = sBody;
  }

  public void setBody(String sBody) {
     setBody(sBody, true);
  }

  public void isHtml(boolean flag) {
    m_bIsHtml = flag;
  }


  private void prepareHeader() throws IOException, AddressException, MessagingException {
    // Set the SMTP host
    Properties props = new Properties();
    props.put("mail.smtp.host", smtpAddress);

    // create some properties and get the default Session
    Session session = Session.getDefaultInstance(props, null);

    msg = new MimeMessage(session);

    ArrayList aList = new ArrayList();
    StringTokenizer st = new StringTokenizer(m_sTos, m_sEmailAddressSeperator);
    while(st.hasMoreTokens()) {
      // Newlines and spaces are removed from each token, and tokens that checkString turns into
      // null are dropped. For example, " a@x\n" becomes "a@x".
      String temp = StringUtils.checkString(StringUtils.replaceString(StringUtils.replaceString(st.nextToken(), "\n", ""), " ",""), null);
      if (null != temp)
        aList.add(temp);
    }
    InternetAddress[] address = new InternetAddress[aList.size()];
    for (int i=0; i<aList.size(); i++)
      address[i] = new InternetAddress((String) aList.get(i));

    msg.addRecipients(Message.RecipientType.TO, address);

    InternetAddress from = new InternetAddress(fromAddress);
    msg.setFrom(from);
    msg.setSubject(m_sSubject);
  }

  private MimeMultipart sendWithAttachments(String bodyContent) throws IOException, AddressException, MessagingException  {
    MimeMultipart mp;

    MimeBodyPart bp;

    mp = new MimeMultipart();
		// The body goes first as an inline part, and each attached file follows as its own part.
		bp = new MimeBodyPart();
    bp.setDisposition("inline");
    bp.setContent(bodyContent, m_bIsHtml ? HTML_TYPE : TEXT_TYPE);
		mp.addBodyPart(bp);

    for (int i = 0; i < attachList.size(); i++) {
      bp = new MimeBodyPart();
      File attachFile = (File)attachList.get(i);
      // Falls back to the file's own name for files added through attachFile, which have no entry
      // in the map.
      String attachFileName = StringUtils.checkString((String)hmTmpFileNameDocFileName.get(attachFile.getName()), attachFile.getName());

      FileDataSource fds = new FileDataSource(attachFile);
      DataHandler dh = new DataHandler(fds);

      bp.setFileName(attachFileName);
      bp.setDisposition(MimeBodyPart.ATTACHMENT);
      bp.setDescription("Attached file: " + attachFileName);
      bp.setDataHandler(dh);
      mp.addBodyPart(bp);
    }

    return mp;
  }

  public void attachFile(String sName) {
    try {
      File attachFile = new File(sName);
      attachList.add(attachFile);

    } catch (Exception e) {}
  }

  public void attachDocument(IDoc doc) {
    try {
      // The document is copied into a temporary file in tmp_dir, named from the document with its
      // text after the last dot as the suffix, or "txt" if there is none. For "report.pdf", the
      // prefix is "report.pdf" and the suffix is "pdf" with no dot, giving a name like
      // "report.pdf12345pdf".
      String docName = StringUtils.getNameFromPath(doc.getPath());

      String suffix = "txt";
      if (docName.lastIndexOf(".") != -1) {
        suffix = docName.substring(docName.lastIndexOf(".")+1, docName.length());
      }

      String tmpDirPath = Configuration.getValue("tmp_dir");
      File tmpDirPathFile = new File(tmpDirPath);

      File attachFile;
      if (docName.lastIndexOf(".") != -1) {
        attachFile = File.createTempFile(docName, suffix, tmpDirPathFile);
      } else {
        attachFile = File.createTempFile(docName, suffix, tmpDirPathFile);
      }

      FileOutputStream foStream = new FileOutputStream(attachFile);
      try {
        doc.getContent(foStream);
      } finally {
        foStream.close();
      }
      attachFile(attachFile.getPath());
      hmTmpFileNameDocFileName.put(attachFile.getName(), StringUtils.getNameFromPath(doc.getPath()));

      filesToDelete.add(attachFile.getPath());

    } catch (Throwable th) {
      // Any failure, including createTempFile rejecting a prefix shorter than three characters, is
      // kept instead of thrown, so the caller learns of it only from send.
      m_attachFailure = th;
    }
  }

  public boolean send() throws AustinException {

    if (!m_bRemoteMessageDelivery) {
      logger.warn("Remote message delivery off: should send email (subject: '" +
        m_sSubject + "') to '" + m_sTos + "'");
      return true;
    }

    try {

      // Wrapped so that the catch below logs it and returns false, instead of mailing without the
      // document.
      if (null != m_attachFailure)
        throw new IOException("Document could not be attached", m_attachFailure);

      // Must run before any setContent call, because it creates msg.
      prepareHeader();

      if (attachList.isEmpty())
      {
        msg.setContent(m_sBody, (m_bIsHtml) ? HTML_TYPE : TEXT_TYPE);

        if (m_bIsHtml) {
          // The data handler replaces the content set just above, so HTML bodies are sent through
          // ByteArrayDataSource.
          msg.setDataHandler(new DataHandler(new ByteArrayDataSource(m_sBody)));
        }

      } else {
        MimeMultipart mp = sendWithAttachments(m_sBody);
        msg.setContent(mp);
      }

      Transport.send(msg);

      cleanTmpFiles();

      return true;
    }
    catch (Exception e) {
	  logger.error("SMTP Problem in sending email (subject: '" +
	    m_sSubject + "') to '" + m_sTos + "'", e);
      // Temporary files are removed whether or not sending succeeded.
      cleanTmpFiles();
      return false;
    }
  }

  /**
   * Only paths from attachDocument are listed, so files given to attachFile are never deleted. The
   * list is not cleared, so a second send tries the deletes again.
   */
  private void cleanTmpFiles() {
    Throwable t=null;
    for(int i=0;i<filesToDelete.size(); i++) {
      File fileToDelete = new File((String)filesToDelete.get(i));
      fileToDelete.delete();
    }
  }

  /**
   * Sends two sample messages, the first as plain text and the second as HTML.
   */
  public static void main(String [] args) throws AustinException {
    EmailBean a = new EmailBean("first.user@mail.example; second.user@mail.example; third.user@corp.example", "text using constructor -- ｽ キ", "ｽ キ<a href ='www.yahoo.com'>Yahoo</a>", true);
    a.isHtml(false);
    a.send();

    a = new EmailBean("first.user@mail.example; second.user@mail.example; third.user@corp.example", "html using constructor -- ｽ キ", "<html><body><p>ｽ キ<a href ='www.yahoo.com'>Yahoo</a></body></html>", true);
    a.send();

  }
}
