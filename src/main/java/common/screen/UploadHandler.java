package common.screen;

import com.ibm.ccd.connectivity.common.Aggregation;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.gendb.GenCtgFeeFeed;
import common.gendb.GenCtgFeeFeedTable;
import common.util.Checks;
import common.util.Configuration;
import common.util.MultipartRequest;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class UploadHandler {

	public static final String copyright =
		"Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/screen/UploadHandler.java#1 $";
	private static final String cvsTagName = "$Name$";

	private AustinContext m_ctx;

	public int feed_id;
	public int spec_id;
	public String filePath;
	public String back_links;

	private String displayFileName; // this is used to see which extension and name was snt by the client

	public String docStorePath;

	/**
	 * Constructor for UploadHandler
	 */
	public UploadHandler(AustinContext ctx) {

		feed_id = Checks.checkFeedId(null);
		spec_id = Checks.checkSpecId(null);
		filePath = "";
		back_links = "";
		displayFileName = "";
		docStorePath = "";

		m_ctx = ctx; // store reference to the context
	}

	public boolean processRequest(HttpServletRequest inputRequest) throws AustinException, IOException {

		// return code
		boolean success = false;

		final String tmpDir = Configuration.getValue("tmp_dir");

		// The multipart parser writes the uploaded file under the configured tmp_dir; the finally
		// block below deletes that copy once the upload has been handled.
		MultipartRequest multipartRequest = new MultipartRequest(inputRequest, m_ctx, tmpDir, true);
		// file name, the is the name of the html input
		String inputFileName = (String) multipartRequest.getFileNames().nextElement();

		// this is the client displayed file name
		displayFileName = multipartRequest.getDisplayFileName(inputFileName);

		// retrieve the temporary filePath from the form
		filePath = multipartRequest.getFile(inputFileName).getPath();

		// this is the fields map used to associate doc attributes to the file
		HashMap sv = new HashMap();

		feed_id = Checks.checkFeedId(multipartRequest.getParameter("feed_id"));
		back_links = multipartRequest.getParameter("sBackLink");

		sv.put(DocAttrsEnum.FEED_ID_ENUM.db, Integer.toString(feed_id));

		try {
			try {
				GenCtgFeeFeed feedObj = null;
				String charsetName = null;
				int objectGroup = m_ctx.getSecurityContext().getDefaultObjectGroupId();

				if (Checks.isFeedIdValid(feed_id)) {

					feedObj = GenCtgFeeFeedTable.getById(m_ctx, feed_id);

					// a missing feed record fails the upload like the other error paths
					if (null == feedObj) {
						return false;
					}
					objectGroup = feedObj.getObjectGroupId();
					if (null != feedObj) {
						charsetName = feedObj.getCharsetName();
					}

					// if a feedId exists, create the path to the feed dir
					docStorePath =
						new StringBuffer()
							.append("/").append(DirectoriesEnum.FEED_DIR_ENUM.str)
							.append(feedObj.getName()).append("/").toString();

				} else {

					// no feed: the file goes to the aggregated files directory of the docstore
					docStorePath =
						new StringBuffer("").append(DirectoriesEnum.DOCSTORE_DIR_ENUM.str).append(
							DirectoriesEnum.AGGREGATED_FILES_SUBDIR_ENUM.str).toString();
				}

				// The formatted date becomes a prefix of the stored name, so repeated uploads of
				// one client file land under different docstore names.
				String date = m_ctx.getDateContext().formatAustinFilename(new Date());
				// Only the last path segment of the client name is kept, e.g. "C:\data\in.csv"
				// becomes "in.csv" and the result is the date followed by "in.csv".
				String name = new StringBuffer().append(date).append(baseName(displayFileName)).toString();

				docStorePath = new StringBuffer().append(docStorePath).append(name).toString();

				// The transaction covers the upload, the attribute update and storeFtfForFeed, so
				// a failure in any of them rolls back all three.
				m_ctx.getDBContext().useTransaction();

				spec_id = Checks.checkSpecId(multipartRequest.getParameter("file_spec_id"));

				java.io.File toDeleteFile = null;

				if (Checks.isSpecIdValid(spec_id)) {
					sv.put(DocAttrsEnum.SPEC_ID_ENUM.db, Integer.toString(spec_id));
				}

				IDoc doc =
					m_ctx.getDocStoreMgr().upload(
						filePath,
						docStorePath,
						charsetName,
						objectGroup);

				// char set name
				sv.put(DocAttrsEnum.CHARSET_ENUM.db, charsetName);

				// store attributes
				doc.setAttributes(sv);

				Aggregation.storeFtfForFeed(m_ctx, feed_id, name, docStorePath);

				m_ctx.getDBContext().commit();

			} catch (AustinException ex) {

				// Only AustinException triggers rollback; any other exception passes through to
				// the finally block with the transaction still open.
				m_ctx.getDBContext().rollback();

				success = false;

				return success;
			}

		} finally {

			// Runs on success, failure and early return alike, so the temporary upload file is
			// always deleted once the database context is cleaned up.
			m_ctx.getDBContext().cleanUp();

			if (null != filePath) {

				// delete the file
				new File(filePath).delete();
			}
		}

		return true;

	}

	public String getDisplayFileName() {
		return displayFileName;
	}

	/**
	 * Strips both '/' and '\' separators because client browsers may send a full local path; a
	 * name with no separator is returned unchanged, and null stays null.
	 */
	private static String baseName(String fileName) {
		if (null == fileName) {
			return fileName;
		}
		int idx = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
		return fileName.substring(idx + 1);
	}

}
