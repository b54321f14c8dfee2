/*
 * Declares the operations on one stored document. These are a group id, string-valued attributes
 * read and written by name or by DocAttrsEnum constant, content handled as text, readers, streams
 * or a temporary file, and the doc's store path. ArchiveUtils, DocDownloader and DocStoreAudit
 * work with docs through this interface.
 */
package com.ibm.ccd.docstore.interfaces;

import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;
import java.util.HashMap;

/**
 * Interface to a document.
 */
public
interface IDoc
{
	/**
	 * Interface fields are implicitly static and final, so every implementing class exposes this
	 * notice string; no method here reads it.
	 */
	public static final String copyright = "Licensed Material - Property of Acmesoft , 5724-I68. (C) Copyright Acmesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acmesoft.";

	public
	int getObjectGroupId();

	public
	void setObjectGroupId( int newObjectGroupId );

	/**
	 * DocDownloader casts each key and each value of the returned map to String, so
	 * implementations must fill it with String names and String values.
	 */
	public
	HashMap getAttributes() throws AustinException;

	public
	String getAttribute( String attributeName ) throws AustinException;

	public
	void setAttributes( HashMap map ) throws AustinException ;

	public
	void setAttribute( String attributeName, String value ) throws AustinException;

	public
	Reader getContentReader() throws AustinException;

	public
	Reader getContentReader( boolean base64Encoding ) throws AustinException;

	public
	Reader getContentReader( boolean base64Encoding, String charSet ) throws AustinException;

	public
	long getContentSize() throws AustinException;

	public
	void getContent( Writer voidWriter ) throws AustinException;

	/**
	 * ArchiveUtils.zip writes further zip entries to the same stream after this returns, so the
	 * stream has to be left open.
	 */
	public
	void getContent( OutputStream voidStream ) throws AustinException;

	public
	void getContent( OutputStream voidStream, boolean base64Encoding ) throws AustinException;

	public
	String getContent() throws AustinException;

	/**
	 * ArchiveUtils.unzip passes a ZipInputStream positioned on one entry; that stream reports its
	 * end at the entry's end, so reading to end stores exactly that entry.
	 */
	public
	void setContent( InputStream inStream ) throws AustinException;

	public
	void setContent( String strData ) throws AustinException;

	public
	String getPath();

	public
	String getAttribute( DocAttrsEnum attribute ) throws AustinException;

	public
	void setAttribute( DocAttrsEnum attribute, String value ) throws AustinException;

	/**
	 * Returns the contents of this doc in a temporary file.
	 */
	public
	File getTmpFile() throws AustinException;

	/**
	 * Returns the last modified timeStamp.
	 */
	public
	Date getLastModifiedTimeStamp() throws AustinException;

	/**
	 * Returns a PrintWriter on this doc.
	 */
	public
	PrintWriter getWriter() throws AustinException;

	/**
	 * Whether this doc denotes a system script or not.
	 */
	public
	boolean isSystemDoc() throws AustinException;
}
