package common.util;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.DirectoriesEnum;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.locale.ResourceList;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileUtils {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ ", 5724-I68. "
			+ "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/FileUtils.java#1 $";

	private final static String cvsTagName = "$Name:  $";

	private static long tempFileCounter = 0;

	// buffer size used when unpacking zip files
	private static final int BUFFER_SIZE = 512;

	/**
	 * Creates a new directory that is guaranteed to be unique. It is guaranteed
	 * that, on successful call, no file or folder existed with this name
	 * before. To get only the name or path, use {@link #newTempFilename}. This
	 * works quite similar to the C <code>tmpnam()</code> function.
	 * 
	 * This is a helper file I/O procedure. Exceptions thrown here are not
	 * AustinException, but IOException.
	 * 
	 * @param context
	 *            The Austin context under which to create the directory.
	 * @return The directory created.
	 * @throws IOException
	 *             When directory creation fails.
	 */
	public static synchronized File newTempDirectory(AustinContext context)
			throws IOException {
		File f;

		// Loops until mkdirs succeeds, so a name already taken by a file or folder is skipped and
		// the next counter value is tried. A directory that cannot be created ends the loop with
		// an IOException.
		boolean created;
		do {
			f = new File(newTempFilename(context));
			created = f.mkdirs();
		} while (!created && f.exists());
		if (!created)
			throw new IOException("Could not create directory " + f);
		return f;
	}

	/**
	 * Creates a new file that is guaranteed to be unique. On successful call,
	 * no file or folder with this name existed before. This works quite
	 * similar to the C <code>tmpnam()</code> function.
	 * <p>
	 * 
	 * This is a helper file I/O procedure. Exceptions thrown here are not
	 * AustinException, but IOException.
	 * 
	 * @param context
	 *            Used for retrieving the effective company ID and Supplier
	 *            Path.
	 * @return The file created.
	 * 
	 * @throws IOException
	 *             When file creation fails.
	 */
	public static synchronized File newTempFile(AustinContext context)
			throws IOException {
		File f;

		// createNewFile returns false when the name already exists, so the loop keeps drawing
		// counter values until it gets a name nobody held before.
		do {
			f = new File(newTempFilename(context));
		} while (!f.createNewFile());
		return f;
	}

	/**
	 * Returns a new temporary filename in the temp dir of the effective
	 * company.
	 * 
	 * <code>{supplier_base_dir}/{effective_cmp_directory}/TMP_DIR/newTempFile-{n}.tmp</code>
	 * 
	 * @param context
	 *            Used to retrieve the effective company Id and Supplier Path.
	 * @return the new filename.
	 * 
	 * @see #newTempFile(AustinContext)
	 */
	public static synchronized String newTempFilename(AustinContext context) {
		// getDirOffSupplierBase also creates the temp directory, so the returned name has an
		// existing parent.
		String suplBaseDir = getDirOffSupplierBase(context, context
				.getSecurityContext().getEffCmpId(), DirectoriesEnum.TMP_DIR_ENUM
				.str);
		// The counter is static and only advances inside this synchronized method, so two calls in
		// one JVM never get the same number. It restarts at 0 with each JVM, which is why the
		// callers still check that the name is free.
		return suplBaseDir + "/newTempFile-" + (tempFileCounter++) + ".tmp";
	}

	/**
	 * Replaces the filename given as a parameter with a ASCII representation.
	 * 
	 * @param filename
	 *            The original filename
	 * 
	 * @return The ASCII representation of the original filename
	 */
	public static String getEncodedFileName(String filename) {
		String suffix = "";
		// searching for '.'
		int dotIdx = filename.lastIndexOf('.');
		// Only the part before the last dot is encoded and the extension is kept as is. For
		// example "a.b.txt" becomes "612e62.txt", and a name without a dot is fully encoded.
		if (-1 != dotIdx) {
			suffix = filename.substring(dotIdx);
			filename = filename.substring(0, dotIdx);
		}
		StringBuffer encodedFilename = new StringBuffer(500);
		for (int i = 0; i < filename.length(); i++) {
			// Each char becomes its hex code with no padding or separator, so 'a' gives "61" and
			// '\n' gives "a". Different names can therefore produce the same output.
			encodedFilename.append(Integer.toHexString(filename.charAt(i)));
		}
		return encodedFilename.toString() + suffix;
	}

	/**
	 * Gets the next file sequence number from the database.
	 * 
	 * @return the sequence number.
	 * @throws AustinException
	 *             When no sequence number could be retrieved
	 */
	public static synchronized int getUniqueNumber(AustinContext context)
			throws AustinException {
		String[][] rs = QueryExec.getFileNextSeq(context);
		if (rs.length == 0) {
			throw new AustinException(context.getMessage(
					ResourceList.UTIL_ERROR_UNIQUE_NUMBER_GEN, null));
		}
		// Only the first column of the first row is read. A value that is not an int yields -1
		// instead of an exception.
		return StringUtils.checkInt(rs[0][0], -1);
	}

	/**
	 * Generates a unique filename. The filename forward_file_{n}.__men_frm
	 * becomes forward_file_1234.__men_frm if unique number of generator is 1234.
	 * 
	 * @param context
	 *            Used to retrieve the unique number.
	 * @param formatWithParams
	 *            format-filename to generate
	 * 
	 * @return Remote filename
	 * 
	 * @throws AustinException
	 *             When unique filename generation fails
	 */
	public static String getUniqueFileName(AustinContext context,
			String formatWithParams) throws AustinException {

		return getUniqueFileName(context, "", formatWithParams);
	}

	/**
	 * Generates a unique filename. The filename forward_file_{n}.__men_frm
	 * becomes forward_file_1234.__men_frm if unique number of generator is
	 * 1234. The parent directories of subDir + filename are created.
	 * 
	 * @param context
	 *            Used to retrieve the unique number.
	 * @param subDir
	 *            The directory prefix in which the parent directories are
	 *            created.
	 * @param formatWithParams
	 *            format-filename to generate
	 * 
	 * @return Remote filename (without subDir)
	 * 
	 * @throws AustinException
	 *             When unique filename generation fails
	 */
	public static String getUniqueFileName(AustinContext context,
			String subDir, String formatWithParams) throws AustinException {

		try {
			String fileName;
			String uniqueNumber;
			int ii = getUniqueNumber(context);
			uniqueNumber = "" + ii;
			// Only the literal "${n}" is replaced. A format without it comes back unchanged, so
			// the result is not unique.
			fileName = StringUtils.replaceString(formatWithParams, "${n}",
					uniqueNumber);
			File fullDirName = new File(subDir + fileName);
			// getParentFile is null when subDir + fileName has no parent. No directory is then
			// created.
			fullDirName = fullDirName.getParentFile();
			if (fullDirName != null && !fullDirName.exists())
				fullDirName.mkdirs();
			return fileName;
		} catch (Exception e) {
			throw new AustinException(context.getMessage(
					ResourceList.UTIL_ERROR_UNIQUE_FILE_NAME_CREATION, null), e);
		}
	}

	/**
	 * Compresses all files in a given directory into a zip file. I/O errors
	 * are ignored.
	 * 
	 * @param dirName
	 *            The name of the directory to compress
	 * @param zippedFileName
	 *            The name of the zipped file that is created.
	 * 
	 */

	public static void compressFiles(String dirName, String zippedFileName) {
		byte[] buf = new byte[1024];
		try {

			File directory = new File(dirName);
			File[] files = directory.listFiles();
			// Create the ZIP file
			ZipOutputStream out = new ZipOutputStream(new FileOutputStream(
					zippedFileName));


			// listFiles returns null if dirName is not a readable directory, and that null fails
			// here.
			FileInputStream[] in = new FileInputStream[files.length];

			// Compress the files
			for (int i = 0; i < files.length; i++) {
			
				// Every entry gets the bare file name, so subdirectories are opened as files and
				// their contents are not included.
				in[i] = new FileInputStream(files[i]);
			
				// Add ZIP entry to output stream.

				out.putNextEntry(new ZipEntry(files[i].getName()));
				// Transfer bytes from the file to the ZIP file

			
				int len;
				while ((len = in[i].read(buf)) > 0) {
				
					out.write(buf, 0, len);
				
				}
				
				in[i].close();
			
			}
		
			// Complete the entry
			out.closeEntry();
			// Complete the ZIP file
			out.close();
		}
		catch (IOException e) {
		}
	}

	/**
	 * Unpack a zip file into the given directory.
	 * 
	 * @param zipFileName The name the zipfile
	 * @param destDirName The name of the directory.
	 * 
	 */


	public static void unzip(String zipFileName, String destDirName)
			throws IOException   {
		{

			ZipInputStream zis = new ZipInputStream(new BufferedInputStream(
					new FileInputStream(zipFileName)));
			ZipEntry entry; // a zip file entry

			byte[] buf = new byte[BUFFER_SIZE];

			// The canonical base lets entry paths containing ".." or symlinks be compared against
			// the real target directory.
			String destBase = new File(destDirName + File.separatorChar)
					.getCanonicalPath();

			// Go through all entries in the file

			while ((entry = zis.getNextEntry()) != null) {
				// And extract the current entry

				String entryName = destDirName + File.separatorChar
						+ entry.getName();

				// This rejects any entry that would resolve outside destDirName, and it runs
				// before anything is created for that entry.
				if (!isInsideDirectory(destBase, new File(entryName))) {
					zis.close();
					throw new IOException("Zip entry " + entry.getName()
							+ " is outside of directory " + destDirName);
				}

				// A failed mkdirs is only reported on stdout, because the directory may already
				// exist.
				if (entry.isDirectory()) {
					// just make the directory in the file system
					if (!new File(entryName).mkdirs())
						System.out
								.println("Could not create directory "
										+ entryName
										+ ": assuming it " + "already exists.");
					continue;
				}

				// make sure the zip file directories are ready

				OutputStream os = null;
				try {

					String parentPath = StringUtils
							.getParentPath(entryName);
					if (!StringUtils.isEmpty(parentPath)) {
						File parentDir = new File(parentPath);
						parentDir.mkdirs();
					}
					os = new FileOutputStream(entryName);
				}

				catch (IOException ex) {
					// Errors while preparing the output file are rethrown as AustinException,
					// while read and write errors propagate as IOException.
					throw new AustinException(ex);
				}

				// Transfer bytes from the ZIP entry to the file
				for (int len; (len = zis.read(buf)) != -1;)
					os.write(buf, 0, len);
				os.close();
			}

			zis.close();
		}
	}

	private static boolean isInsideDirectory(String basePath, File f)
			throws IOException {
		String path = f.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath
				: basePath + File.separator;
		// The separator is appended to the prefix so that "/base2/x" is not taken as lying inside
		// "/base".
		return path.equals(basePath) || path.startsWith(prefix);
	}

	/**
	 * Returns the web directory off the supplier base dir. This is the complete
	 * path relative to the web root, where the file can be requested
	 * (downloaded).
	 * 
	 * @param cmpId
	 *            The id of the company whose directory is used.
	 * @param subDir
	 *            The subdirectory where the file is located to, or
	 *            <code>null</code> if no subdirectory is used.
	 * 
	 * @return Dir where the supplier stuff is stored
	 * 
	 * @throws AustinException
	 *             If resolving the directory failed.
	 */
	public static String getWebDirOffSupplierBase(AustinContext context,
			int cmpId, String subDir) throws AustinException {
		// An unknown company id falls back to the "errors" directory and does not fail.
		String logicalSuplPath = "errors";
		GenSecCmpCompany cmp = GenSecCmpCompanyTable.getById(context, cmpId);
		if (cmp != null) {
			logicalSuplPath = cmp.getDirectory();
		}
		String supplierBaseDir = Configuration.getValue("supplier_base_dir");
		supplierBaseDir = StringUtils.getRidOfRootNameInPath(
				supplierBaseDir, "/");
		// The root name is stripped twice, so two leading roots are removed and the result is
		// relative and can be prefixed with "/".
		supplierBaseDir = StringUtils.getRidOfRootNameInPath(
				supplierBaseDir, "/");
		// Example: base "data/", company dir "acme" and subDir "tmp" give "/data/acme/tmp/". Base
		// and company dir are joined without a separator, so the configured base needs its own
		// trailing slash.
		return "/" + supplierBaseDir + logicalSuplPath + "/"
		+ ((subDir != null && !subDir.equals("")) ? subDir + "/" : "");
	}

	/**
	 * Returns the directory off the supplier base dir:
	 * <code>{supplier_base_dir}/{effective_cmp_directory}/{subDir}/</code>
	 * 
	 * If the directory does not exist, it is created.
	 * 
	 * @param cmpId
	 *            The id of the company whose directory is used.
	 * @param subDir
	 *            The subdirectory where the file is located to, or
	 *            <code>null</code> if no subdirectory is used.
	 * 
	 * @return Dir where the supplier stuff is stored
	 * 
	 * @throws AustinException
	 *             If resolving the directory failed.
	 */
	public static String getDirOffSupplierBase(AustinContext context,
			int cmpId, String subDir) throws AustinException {
		String logicalSuplPath = "errors";
		GenSecCmpCompany cmp = GenSecCmpCompanyTable.getById(context, cmpId);
		if (cmp != null) {
			logicalSuplPath = cmp.getDirectory();
		}
		// This is the file-system counterpart of getWebDirOffSupplierBase, prefixed with Const.TOP
		// and without root stripping.
		String s = Const.TOP + Configuration.getValue("supplier_base_dir")
				+ logicalSuplPath + "/"
				+ ((subDir != null && !subDir.equals("")) ? subDir + "/" : "");
		// The result of mkdirs is ignored, so the path is returned even when it could not be
		// created.
		new File(s).mkdirs();
		return s;
	}

	/**
	 * Copy the file from the web to a local file.
	 * 
	 * @param src
	 *            The complete URL to download the file
	 * @param destFilename
	 *            The destination
	 * @return The size of the downloaded file, or <code>-1</code> on errors.
	 */
	public static long downloadFile(java.net.URL src, String destFilename)
			throws AustinException {

		java.io.InputStream is = null;
		java.io.OutputStream os = null;
		long retVal = -1;
		try {			
			is = new java.io.BufferedInputStream(src.openStream());
			java.io.File dstFile = new java.io.File(destFilename);
			os = new java.io.FileOutputStream(dstFile);
			byte[] buffer = new byte[1024];
			int bytesRead = 0;
			while ((bytesRead = is.read(buffer)) != -1)
				os.write(buffer, 0, bytesRead);
			// Only the length of the written file is reported. An IOException leaves -1, but a
			// partial file may remain on disk.
			retVal = dstFile.length();
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (null != os)
				try {
					os.close();
				} catch (Exception ex) {
				}
			;
			if (null != is)
				try {
					is.close();
				} catch (Exception ex) {
				}
			;
		}
		return retVal;
	}

	/**
	 * Copies a file from the src filename to the dest filename.
	 * 
	 * @param src
	 *            The source filename
	 * @param destFilename
	 *            The destination filename
	 * @return The size of the copied file, or <code>-1</code> on errors.
	 */
	public static long copyFile(String src, String destFilename)
			throws AustinException {

		java.io.InputStream is = null;
		java.io.OutputStream os = null;
		long retVal = -1;
		try {			
			is = new java.io.FileInputStream(src);
			java.io.File dstFile = new java.io.File(destFilename);
			os = new java.io.FileOutputStream(dstFile);
			byte[] buffer = new byte[1024];
			int bytesRead = 0;
			while ((bytesRead = is.read(buffer)) != -1)
				os.write(buffer, 0, bytesRead);
			// The return value is the length of the destination file, so an empty source returns
			// 0, not -1.
			retVal = dstFile.length();
		} catch (java.io.IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (null != os)
				try {
					os.close();
				} catch (Exception ex) {
				}
			;
			if (null != is)
				try {
					is.close();
				} catch (Exception ex) {
				}
			;
		}
		return retVal;
	}

	/**
	 * Moves a file from the src to the dest filename.
	 * 
	 * @param src
	 *            The source filename
	 * @param dest
	 *            The destination
	 * @return The size of the moved file, or <code>-1</code> on errors.
	 */
	public static long moveFile(String src, String dest)
			throws AustinException {
		boolean success = false;
		long retVal = -1;
		retVal = copyFile(src, dest);
		// The source is deleted only after a copy of more than 0 bytes. Moving an empty file
		// therefore returns -1 and keeps the source.
		if (retVal > 0) {
			File f = new File(src);
			success = f.delete();
		}
		// If the delete fails, -1 is returned even though the copy already exists at dest.
		if (!success)
			return -1;
		return retVal;
	}

	public static void main(String[] args) {
		try {
			// Usage: the URL goes in args[0] and the destination file in args[1].
			downloadFile(new java.net.URL(args[0]), args[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.exit(0);
	}

}
