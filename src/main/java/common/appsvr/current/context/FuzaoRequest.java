/*
 * Wraps an HttpServletRequest so that parameter names and values come back in the configured
 * charset. The constructor walks every parameter once, takes the ISO8859-1 bytes of each name and
 * value, decodes them as Const.CHARSET_VALUE, unescapes entities and stores the results in a table
 * mapping each name to a list of values. getParameter, getParameterValues and getParameterNames
 * answer only from that table, while the other methods pass straight to the wrapped request, so
 * headers, attributes, session and body are shared with it.
 */
package common.appsvr.current.context;

import common.logger.Logger;
import common.util.Const;
import common.util.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Wraps a request and holds its parameter names and values
 * decoded into the configured charset
 *
 */

public class FuzaoRequest implements HttpServletRequest {
  private static final String cvsHeader = "$Header: /cvs/repo/common/src/java/common/appsvr/websphere5/context/Attic/FuzaoRequest.java,v 1.1.2.1 2003/07/25 21:04:18 devuser Exp $";
  private static final String cvsTagName = "$Name:  $";
  public	static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  // Logging
  private static Logger logger = Logger.getLogger( FuzaoRequest.class.getName());
  /**
   * Receives every call except the three parameter lookups; attribute changes made through this
   * wrapper land on it.
   */
  private HttpServletRequest _origRequest;  
  /**
   * Maps each decoded name to an ArrayList of decoded values in arrival order; it is filled only
   * by the constructor, so later parameter changes on the wrapped request are not seen here.
   */
  private Hashtable _htRequest = new Hashtable();
  
  /**
   * this is created from the request
   *
   * the parameters are re-decoded from ISO8859-1 into the
   * configured charset and their entities unescaped
   */
  public FuzaoRequest( HttpServletRequest originalRequest) {
    this._origRequest = originalRequest;
    
    // Populate the hashtable with the request data
    for( Enumeration paramNames = _origRequest.getParameterNames(); paramNames.hasMoreElements();) {
      String sParamName = (String) paramNames.nextElement();
      // Starts as the raw name so that, if the charset is unsupported, the values are stored under
      // the undecoded name.
      String sParamNameValue = sParamName;
      try {
        // The ISO8859-1 bytes restore what the container read one byte per character, and decoding
        // them in the configured charset rebuilds multibyte text; for a UTF-8 charset the two
        // characters Ã© become é.
        sParamNameValue = StringUtils.unescapeEntities( new String( sParamName.getBytes( "ISO8859-1"), Const.CHARSET_VALUE));
      } catch( java.io.UnsupportedEncodingException ue) {
        logger.fatal( "Encountered an unexpected error trying to parse the input parameter name:" + sParamName);
      }
      String[] sParamValue = _origRequest.getParameterValues( sParamName);
      // A name with no value array gets no entry, so it is missing from getParameterNames and
      // getParameter returns null for it.
      if( null != sParamValue) {
        for( int i = 0; i < sParamValue.length; i++) {
          // Looked up once per value because two raw names that decode to the same text share one
          // list, with their values appended in turn.
          ArrayList arraylistParams = (ArrayList)_htRequest.get( sParamNameValue);
          if( arraylistParams == null) {
            _htRequest.put( sParamNameValue, arraylistParams = new ArrayList());
          }
          try {
            arraylistParams.add( StringUtils.unescapeEntities( new String( sParamValue[i].getBytes( "ISO8859-1"), Const.CHARSET_VALUE)));
          } catch( java.io.UnsupportedEncodingException ue) {
            // On an unsupported charset the value is kept as received, still with its entities
            // unescaped, and the loop goes on.
            arraylistParams.add( StringUtils.unescapeEntities( new String( sParamValue[i])));
            logger.fatal( "Encountered an unexpected error trying to parse the input parameter value of:" + sParamName);
          }
        }
      }
    }
  }
  
  public String getParameter( String paramName) {
    ArrayList arraylistParamNames = (ArrayList)_htRequest.get( paramName);
    // Returns the first stored value, which is the first one the wrapped request listed; the size
    // check keeps an empty list from being indexed.
    if( arraylistParamNames != null && arraylistParamNames.size() != 0) {
      String[] arraySValues = (String[])arraylistParamNames.toArray( Const.JAVA_LANG_STRING_EMPTY_ARRAY);
      return arraySValues[0];
    }
    return null;
  }
  
  public String[] getParameterValues( String paramName) {
    ArrayList arraylistParamNames = (ArrayList)_htRequest.get( paramName);
    if( arraylistParamNames != null && arraylistParamNames.size() != 0) {
      // Because the passed array is empty, toArray allocates a fresh String[] of the list's size,
      // so callers can change the result without touching the stored list.
      return (String[])arraylistParamNames.toArray( Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }
    // Like getParameter, an absent name gives null, as the servlet contract asks.
    return null;
  }
  
  public Enumeration getParameterNames() {
    // Keys are the decoded names in Hashtable order, not request order; lookups must use these
    // decoded forms, since a raw name changed by decoding is not a key.
    return _htRequest.keys();
  }
  
  // Delegate All the methods to _origRequest
  public String getAuthType() {
    return _origRequest.getAuthType();
  }
  
  public String getContextPath() {
    return _origRequest.getContextPath();
  }
  
  public Cookie[] getCookies() {
    return _origRequest.getCookies();
  }
  
  public long getDateHeader( String sHeaderName) {
    return _origRequest.getDateHeader( sHeaderName);
  }
  
  public String getHeader( String sHeaderName) {
    return _origRequest.getHeader( sHeaderName);
  }
  
  public Enumeration getHeaderNames() {
    return _origRequest.getHeaderNames();
  }
  
  public Enumeration getHeaders( String headerName) {
    return _origRequest.getHeaders( headerName);
  }
  
  public int getIntHeader( String sHeaderName) {
    return _origRequest.getIntHeader( sHeaderName);
  }
  
  public String getMethod() {
    return _origRequest.getMethod();
  }
  
  public String getPathInfo() {
    return _origRequest.getPathInfo();
  }
  
  public String getPathTranslated() {
    return _origRequest.getPathTranslated();
  }
  
  public String getQueryString() {
    // Gives the raw query string, not the decoded values held in the table.
    return _origRequest.getQueryString();
  }
  
  public String getRemoteUser() {
    return _origRequest.getRemoteUser();
  }
  
  public String getRequestURI() {
    return _origRequest.getRequestURI();
  }
  
  public String getRequestedSessionId() {
    return _origRequest.getRequestedSessionId();
  }
  
  public String getServletPath() {
    return _origRequest.getServletPath();
  }
  
  public HttpSession getSession() {
    // Sessions come from the wrapped request, so both objects see the same session.
    return _origRequest.getSession();
  }
  
  public HttpSession getSession( boolean param) {
    return _origRequest.getSession( param);
  }
  
  public Principal getUserPrincipal() {
    return _origRequest.getUserPrincipal();
  }
  
  public boolean isRequestedSessionIdFromCookie() {
    return _origRequest.isRequestedSessionIdFromCookie();
  }
  
  public boolean isRequestedSessionIdFromURL() {
    return _origRequest.isRequestedSessionIdFromURL ();
  }
  
  public boolean isRequestedSessionIdFromUrl() {
    return _origRequest.isRequestedSessionIdFromUrl();
  }
  
  public boolean isRequestedSessionIdValid() {
    return _origRequest.isRequestedSessionIdValid();
  }
  
  public boolean isUserInRole( String sRole) {
    return _origRequest.isUserInRole( sRole);
  }
  
  public Object getAttribute(String name) {
    return _origRequest.getAttribute( name);
  }
  
  public Enumeration getAttributeNames() {
    return _origRequest.getAttributeNames();
  }
  
  public String getCharacterEncoding() {
    return _origRequest.getCharacterEncoding();
  }
  
  public int getContentLength() {
    return _origRequest.getContentLength();
  }
  
  public String getContentType() {
    return _origRequest.getContentType();
  }
  
  public ServletInputStream getInputStream() throws IOException {
    return _origRequest.getInputStream();
  }
  
  public Locale getLocale() {
    return _origRequest.getLocale();
  }
  
  public Enumeration getLocales() {
    return _origRequest.getLocales();
  }
  
  public String getProtocol() {
    return _origRequest.getProtocol();
  }
  
  public BufferedReader getReader() throws IOException {
    return _origRequest.getReader();
  }
  
  public String getRealPath( String sPath) {
    return _origRequest.getRealPath( sPath);
  }
  
  public String getRemoteAddr() {
    return _origRequest.getRemoteAddr();
  }
  
  public String getRemoteHost() {
    return _origRequest.getRemoteHost();
  }
  
  public RequestDispatcher getRequestDispatcher( String sPath) {
    return _origRequest.getRequestDispatcher( sPath);
  }
  
  public String getScheme() {
    return _origRequest.getScheme();
  }
  
  public String getServerName() {
    return _origRequest.getServerName();
  }
  
  public int getServerPort() {
    return _origRequest.getServerPort();
  }
  
  public boolean isSecure() {
    return _origRequest.isSecure();
  }
  
  public void removeAttribute( String sParam) {
    _origRequest.removeAttribute( sParam);
  }
  
  public void setAttribute( String sRole, Object oEntry) {
    // Attributes are kept only on the wrapped request, so a value set here is visible to code
    // holding either object.
    _origRequest.setAttribute( sRole, oEntry);
  }
  
  public StringBuffer getRequestURL() {
    return _origRequest.getRequestURL();
  }

  public Map getParameterMap() {
    return _origRequest.getParameterMap();
  }

  public void setCharacterEncoding(String codec) throws java.io.UnsupportedEncodingException {
    // Changing the encoding now affects only the wrapped request; the table was filled in the
    // constructor and is not rebuilt.
    _origRequest.setCharacterEncoding( codec);
  }

}
