package com.ibm.ccd.docstore.util;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.docstore.interfaces.IDocStoreMgr;

import common.context.AustinContext;
import common.error.AustinException;
import common.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Unpacks zip docs into the doc store and zips doc subtrees.
 */

public class ArchiveUtils
{
	public static final String copyright = "Licensed Material - Property of Acmesoft , 5724-I68. (C) Copyright Acmesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acmesoft.";

	/**
	 * @param pathZipDoc The path of the document whose contents are a zip file.
     * @param destDocDir The path of the directory into which to write the
     * files.
	 */
	public
	static
	void unzip( AustinContext ctx, String pathZipDoc, String destDocDir )
		throws AustinException
	{
		// All three arguments are required; a null one throws IllegalArgumentException before the
		// doc store is touched.
		if (ctx != null && pathZipDoc != null && destDocDir != null) {}
		else throw new IllegalArgumentException(); // else

		// This check has to come before normalizePath, which would strip the trailing slash.
		if (pathZipDoc.endsWith("/")) {
			throw new AustinException("filename path can't end with a /");
		}

        // After this, both paths start with '/' and have no trailing '/', so "a/b/" and "/a/b"
        // compare equal below.
        pathZipDoc = normalizePath( pathZipDoc );
        destDocDir = normalizePath( destDocDir );

        // Refuses a destination at or under the zip doc's own path, such as /x/a.zip/out. It is a
        // plain prefix test, so /x/a.zip2 is refused as well.
        if (destDocDir.startsWith( pathZipDoc ))
        	throw new AustinException("filename path can't end with a /"); // if

		ZipInputStream zis = null;
		OutputStream os = null;
		File tmpFile = null;

		try {
			IDoc doc = ctx.getDocStoreMgr().get( pathZipDoc );

			// get content of doc into file...
			tmpFile = common.util.FileUtils.newTempFile(ctx);
			// os is closed before the temp file is reopened, so all the content is on disk when it
			// is read. The close in finally then has no effect.
			os = new FileOutputStream( tmpFile );
			doc.getContent( os );
			os.close();

			// get a ZIP stream and put each entry into a new IDoc...
			zis = new ZipInputStream( new FileInputStream(tmpFile) );
			ZipEntry ze;
			while ( (ze = zis.getNextEntry()) != null ) {
				// Directory entries carry no content; their paths reappear as prefixes of the file
				// entries.
				if (ze.isDirectory() == false) {
					// A name such as "../x" or "a/../../x" would climb above destDocDir; it comes
					// back null and stops the unzip.
					String name = relativeEntryPath( ze.getName() );
					if (name == null) throw new AustinException("zip file entry lies outside the destination directory"); // if

					String destDoc = destDocDir + "/" + name;
					// Keeps an entry from overwriting the zip doc being read, e.g. entry "a.zip"
					// unpacked into "/x" when the zip is "/x/a.zip".
					if (destDoc.equals(pathZipDoc)) throw new AustinException("zip file entry clashes with zipfile"); // if
					doc = ctx.getDocStoreMgr().create( destDoc, false );
					doc.setContent( (InputStream)zis );
				} // if
			} // while

		} // try
		catch (Exception except) {
			// Every failure, including the rejections above, is printed and rethrown, wrapped in
			// AustinException. Docs already created stay.
			except.printStackTrace();
			throw new AustinException(except);
		}
		finally {
			try {
				if (zis != null) zis.close();
				if (os != null) os.close();
				if (tmpFile != null) tmpFile.delete();
			} catch (Exception ioExc) {};
		}

	} // unzip()


	/**
	 * Recursively zips the specified source elementary doc into the specified
     * destination elem doc (compressed file).
	 */
	public
	static
	void zip( AustinContext ctx, String srcElemDoc, String destZipFile )
		throws AustinException
	{
		if (ctx != null && srcElemDoc != null && destZipFile != null) {}
		else throw new IllegalArgumentException(); // else

		if (destZipFile.endsWith("/")) {
			throw new AustinException("filename path can't end with a /");
		}

        srcElemDoc = normalizePath( srcElemDoc );
        destZipFile = normalizePath( destZipFile );

        // Only an existing doc at the zip path is refused. A new zip path inside the source
        // subtree is allowed, because getSubTree runs before the zip doc is created.
        if (destZipFile.startsWith( srcElemDoc ))
        	if (ctx.getDocStoreMgr().get( destZipFile, false ) != null) {
        		throw new AustinException("can't create a zipfile having the same path as a file to be included in the zipfile!");
        	}

		ZipOutputStream zos = null;
		InputStream fis = null;
		File tmpFile = null;

		try {
	        IDocStoreMgr docStoreMgr = ctx.getDocStoreMgr();

			IDoc doc;

			// collect the paths of the docs to include...
			String[] paths = docStoreMgr.getSubTree( srcElemDoc );

			// go create the zip file...
			tmpFile = common.util.FileUtils.newTempFile(ctx);
			zos = new ZipOutputStream(new FileOutputStream( tmpFile ));
			// For srcElemDoc "/a/b", nLength is 2, so "/a/b/c.txt" becomes entry "b/c.txt" and the
			// source's own name is the top folder. For "/", nLength is 0 and "/a/b" becomes "a/b".
			int nLength = srcElemDoc.lastIndexOf('/');

			for (int z=0; z < paths.length; z ++) {
				// get IDoc...
				String path = paths[z];
				doc = docStoreMgr.get( path );

				// strip leading path...
				String zipName = path.substring(nLength + 1);

				zos.putNextEntry(new ZipEntry(zipName));
				// Writes into the open entry; the next putNextEntry closes it.
				doc.getContent( (OutputStream)zos );
			} // for

			zos.closeEntry();
			zos.close();

			// insert the temp file contents into the DocStore...
			fis = new FileInputStream(tmpFile);
			// The temp file is a complete zip only after zos.close() above, so the upload must
			// come after it.
			docStoreMgr.create( destZipFile, false ).setContent( fis );
		} // try
		catch (Exception except) {
			except.printStackTrace();
			// Like unzip, zip rethrows failures, wrapped in AustinException.
			throw new AustinException(except);
		}
		finally {
			try {
				if (zos != null) zos.close();
				if (fis != null) fis.close();
				if (tmpFile != null) tmpFile.delete();
			} catch (Exception ioExc) {};
		}

	} // zip()


	////////////////// PRIVATE METHODS /////////////////////////

	private
	static
	String normalizePath( String path )
	{
       	// An empty path throws StringIndexOutOfBoundsException here. "/" stays "/" because of the
       	// length check, and "a/b/" becomes "/a/b". Only one trailing slash is removed.
       	if (path.charAt(0) != '/') path = "/" + path;
        if (path.endsWith("/") && path.length() > 1) {
        	path = path.substring(0, path.length() - 1);
        } // if
        return path;
	}

	/**
	 * Resolves "." and ".." segments of a zip entry name; returns null if the
	 * name leaves the directory it is unpacked into or names nothing.
	 */
	private
	static
	String relativeEntryPath( String entryName )
	{
		// "./a//b/../c" gives "a/c", while "a/../.." and "./" give null.
		String[] parts = entryName.split("/");
		ArrayList segments = new ArrayList();
		for (int p = 0; p < parts.length; p++) {
			String part = parts[p];
			if (part.length() == 0 || part.equals(".")) continue; // if
			if (part.equals("..")) {
				if (segments.isEmpty()) return null; // if
				segments.remove(segments.size() - 1);
			}
			else segments.add(part); // else
		} // for
		if (segments.isEmpty()) return null; // if
		StringBuffer buf = new StringBuffer();
		for (int s = 0; s < segments.size(); s++) {
			if (s > 0) buf.append('/'); // if
			buf.append((String)segments.get(s));
		} // for
		return buf.toString();
	}

} // ArchiveUtils
