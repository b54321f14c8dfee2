/*
 * Declares store-wide operations on docs addressed by slash-separated paths: lookup, attribute
 * search, subtree and directory listing, creation, copy, move, delete, upload and download between
 * store and local files, auditing and unique-path generation. ArchiveUtils and DocDownloader reach
 * it through AustinContext.getDocStoreMgr(), pairing getSubTree listings with get and create
 * calls.
 */
package com.ibm.ccd.docstore.interfaces;

import common.context.interfaces.IManager;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.DocAuditTypeEnum;

import java.util.HashMap;

/**
 * Document Store Manager.
 */
public
interface IDocStoreMgr extends IManager
{

	public static final String copyright = "Licensed Material - Property of Acmesoft , 5724-I68. (C) Copyright Acmesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acmesoft.";

	/**
	 * Both flags are true; they spell out the failIfExist and failIfNotExist arguments at call
	 * sites.
	 */
	public static final boolean B_FAILIFEXIST = true;
	public static final boolean B_FAILIFNOTEXIST = true;


	/**
	 * ArchiveUtils.zip calls this with false and treats a null result as no doc at that path.
	 */
	public
	IDoc get( String path, boolean failIfNotExist );

	public
	IDoc get( String path );

	public
	String[] getDocsWithAttributes( String subTreePath, HashMap map );

	public
	String[] getDocsWithAttributes( String subTreePath, String[] attribNames, String[] attribValues );

	public
	String[] getDocsWithAttributes( String subTreePath, String[] attribNames, String[] attribValues, boolean[] strict );

	/**
	 * Callers use each result as a full doc path: zip strips the source's parent prefix from it
	 * and DocDownloader fetches it with get.
	 */
	public
	String[] getSubTree( String path );

	public
	String[] getSubTree( String path, String attrib );

	public
	String[] getDirsInDir( String path );

	public
	String[] getFilesInDir( String path );

	public
	String[][] getFilesInDirWithPriv( String path );

	/**
	 * Returns all the files under the subtree whose path corresponds to the subtree that has the corresponding
	 * attribute set.
	 */
	public
	String[][] getSubTreeWithAttribute( String subTreePath, DocAttrsEnum docAttribute );

	public
	IDoc create( String path );

	public
	IDoc create( String path, boolean failIfExist );

	public
	IDoc create( String path, boolean failIfExist, int companyId );

	public
	IDoc create( String path, boolean failIfExist, boolean insertCVSKeywords );

	public
	IDoc create( String path, boolean failIfExist, int companyId, boolean insertCVSKeywords );

	public
	IDoc copy( IDoc sourceDoc, String destLocation );

	public
	IDoc move( IDoc sourceDoc, String destLocation );

	public
	void delete( String path );

	public
	void delete( String path, boolean failIfNotExist );

	public
	IDoc upload( String localPath, String destDocPath );

	public
	IDoc upload( String sourceName, String localPath, String destDoc );

	public
	IDoc upload( String sourceName, String localPath, String destDoc, int companyId );

	public
	void download( IDoc doc, String localPath );

	/**
	 * DocStoreAudit.auditEvent takes the same doc and type plus an explicit context, and answers
	 * false instead of throwing.
	 */
	public
	boolean auditEvent( IDoc doc, DocAuditTypeEnum docAuditType );

	public
	String getUniquePath( String path );
}
