package com.ibm.ccd.connectivity.common;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.FileEnum;
import common.error.AustinException;
import common.gendb.GenCtgFi2File;
import common.gendb.GenCtgFi2FileTable;
import common.gendb.GenCtgFiaFileAttribute;
import common.gendb.GenCtgFiaFileAttributeTable;
import common.locale.ResourceList;
import common.util.Checks;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Representation of files used by austin for company data.
 * 
 * Delegates to the table classes of the generated data access layer.
 */
public class FileEntry {

	// CVS and copyright information
	public static final String copyright = "Licensed Material - Property of IBM"
			+ " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
			+ " - All"
			+ " Rights Reserved. US Government Users Restricted Rights"
			+ " - Use, duplication or disclosure restricted by GSA"
			+ " ADP Schedule Contract with IBM Corp.";
			
	private static final String cvsHeader 
	= "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/FileEntry.java#1 $";//$NON-NLS-1$
	private static final String cvsTagName 
	= "$Name:  $";

	/**
	 * Create a file entry.
	 * 
	 * @param ctx
	 *            context in which to operate, where the company id is available
	 * @param map
	 *            name/value pairs to instantiate the attributes with.
	 * @return id of the new file entry
	 * @throws AustinException
	 */
	public static int create(AustinContext ctx, HashMap map)
			throws AustinException {

		Checks.checkFileId(null);

		// Type is taken out of the caller's map, so it goes on the file row and is not stored as
		// an attribute. The caller's map is modified even when type is null.
		String type = (String) map.get(FileEnum.ATTR_TYPE_ENUM.db);
		map.remove(FileEnum.ATTR_TYPE_ENUM.db);
		if (null == type)
			throw new AustinException(ctx.getMessage(
					ResourceList.FILE_ERROR_TYPE_NOT_DEFINED, null));

		// The sequence value is taken first so that the file row and all of its attribute rows
		// share the same id.
		int id = GenCtgFi2FileTable.getSequence(ctx);

		// Create file entry
		GenCtgFi2FileTable.insertAll(ctx, new GenCtgFi2File(id, ctx
				.getCompanyId(), new Date(), type));

		// Create file details
		Object[] attributes = map.keySet().toArray();
		// Each remaining key becomes one attribute row. Values are cast to String, so a non-String
		// value throws ClassCastException.
		for (int ai = 0; ai < attributes.length; ai++) {
			String n = (String) attributes[ai];
			String v = (String) map.get(n);

			GenCtgFiaFileAttributeTable.insert(ctx,
					new GenCtgFiaFileAttribute(id, ctx.getCompanyId(), n, v));
		}

		return id;
	}

	/**
	 * Update a file entry by replacing its attributes with the passed name/value pairs.
	 * 
	 * @param ctx
	 *            context in which to operate, where the company id is available
	 * @param id
	 *            id of the file entry
	 * @param map
	 *            name(key) value(association) pairs to update.
	 * @throws AustinException
	 */
	public static void update(AustinContext ctx, int id, HashMap map)
			throws AustinException {

		// Make sure that the file exists
		if (null == GenCtgFi2FileTable.getById(ctx, ctx.getCompanyId(), id)) {
			// A missing id raises not-found before anything is deleted or inserted.
			throw new AustinException(ctx.getMessage(
					ResourceList.FILE_ERROR_NOT_FOUND, new Object[] { ""
							+ id }));
		}

		// Delete old file details
		GenCtgFiaFileAttributeTable
				.delByFile(ctx, ctx.getCompanyId(), id);

		// Create new file details
		Object[] attributes = map.keySet().toArray();
		// The attributes are replaced entirely, so names absent from the map are dropped. Values
		// go through ""+, so null is stored as "null".
		for (int ai = 0; ai < attributes.length; ai++) {
			GenCtgFiaFileAttributeTable.insert(ctx,
					new GenCtgFiaFileAttribute(id, ctx.getCompanyId(),
							(String) attributes[ai], ""
									+ map.get(attributes[ai])));
		}
	}

	/**
	 * Get the attributes in the file f with a given id.
	 * 
	 * @param ctx 
	 * @param id
	 * @return HashMap with the attributes in the file f with the given id.
	 * @throws AustinException
	 */
	public static HashMap get(AustinContext ctx, int id)
			throws AustinException {

		// The fixed fields go in first, so a detail row with the same name overwrites them.
		HashMap al = new HashMap();

		// get the file entry
		GenCtgFi2File file = GenCtgFi2FileTable.getById(ctx,
				ctx.getCompanyId(), id);
		if (null == file) {
			throw new AustinException(ctx.getMessage(
					ResourceList.FILE_ERROR_NOT_FOUND, new Object[] { ""
							+ id }));
		}

		// get all the details for the file entry
		GenCtgFiaFileAttribute[] details = GenCtgFiaFileAttributeTable
				.getByFile(ctx, ctx.getCompanyId(), id);

		// Add name/value pairs for non-details fields
		al.put(FileEnum.ATTR_COMPANY_ID_ENUM.db, ""
				+ ctx.getCompanyId());
		// Date created is put in as a Date object, while every other value is a String.
		al.put(FileEnum.ATTR_DATE_CREATED_ENUM.db, file
				.getDateCreated());
		al.put(FileEnum.ATTR_TYPE_ENUM.db, file.getType());

		// Add name/value pairs for details
		for (int i = 0; i < details.length; i++) {
			al.put(details[i].getAttributeName(), details[i]
					.getAttributeValue());
		}

		return al;
	}

	/**
	 * Delete the file entry with a given id.
	 * 
	 * @param ctx context in which to operate, where the company id is available
	 * @param id The id of the file entry to delete
	 * @return result of deleting the file entry
	 * @throws AustinException
	 */
	public static int delete(AustinContext ctx, int id)
			throws AustinException {

		// Delete file entry
		int rc = GenCtgFi2FileTable
				.delById(ctx, ctx.getCompanyId(), id);

		// Delete details
		GenCtgFiaFileAttributeTable
				.delByFile(ctx, ctx.getCompanyId(), id);

		// rc comes only from deleting the file row. The details are deleted even when no file row
		// matched.
		return rc;
	}

	/**
	 * Get the details for all files or specified files of a given type and within the date range.
	 * 
	 * @param ctx
	 * @param id
	 * @param type
	 * @param dFrom
	 * @param dTo
	 * @return ArrayList of files with details for the chosen type and within the date range.
	 * @throws AustinException
	 */
	public static ArrayList getEntries(AustinContext ctx,
			int id, String type, String dFrom, String dTo)
			throws AustinException {

		// The type filter applies only for a non-empty type, and the id filter only when id is not
		// -1. Example: id -1 with type "" lists all of the company's files.
		ArrayList files = new ArrayList();

		// Get list of file id's to retrieve details for
		String[][] fileIds = QueryExec.listFiles(ctx, ctx
				.getCompanyId(), !"".equals(type) ? "true" : "false",
				type, dFrom, dTo, ((-1 != id) ? "true" : "false"), id);

		// If we get results
		if (null != fileIds) {
			// Get details for each file id
			for (int i = 0; i < fileIds.length; i++) {
				// The file id is read from column 1 of each row. Rows whose id fails to parse or
				// whose entry fails to load are skipped, so the list can be shorter than the query
				// result.
				try {
					files.add(get(ctx, Integer
							.parseInt(fileIds[i][1])));
				} catch (Exception e) {
				}
			}
			
			return files;
		}
		return files;
	}

	/**
	 * Get the date created for the most recent file of the specified type and
	 * within the date range.
	 * 
	 * @param ctx
	 *            context in which to operate, where the company id is available
	 * @param type
	 *            The type of the file entry
	 * @param dFrom
	 *            start date for file search
	 * @param dTo
	 *            end date for file search
	 * @return date created for most recent file of the specified type and
	 *         within date range.
	 * @throws AustinException
	 */
	public static Date getLastFileOfTypeTimestamp(AustinContext ctx,
			String type, String dFrom, String dTo) throws AustinException {

		// Retrieve results
		String[][] dateCreated = QueryExec.getLastFileOfTypeTimestamp(ctx,
				ctx.getCompanyId(), ctx.getCompanyId(), type, dFrom, dTo);

		// With no matching file this returns the epoch, new Date(0), which is earlier than any
		// real timestamp.
		return (dateCreated.length > 0) ? ctx.getDateContext()
				.dateFromDB(dateCreated[0][0]) : new Date(0);
	}

	/**
	 * TEST main()
	 * 
	 * Runs the file entry action given by the arguments.
	 * 
	 * @param args
	 *            name=value pairs, as shown by printUsage
	 */
	public static void main(String[] args) {

		// Declare parameters
		Object[] fields = null;
		Object fileId = null;

		// Print the usage message if we don't have arguments
		if (0 == args.length)
			printUsage(0);

		// Parse the input parameters
		HashMap props = TestUtils.parseInputParameters(args);
		AustinContext ctx = null;

		// Connect to DB and go
		ctx = new AustinContext();
		// Every action runs in one transaction. It is committed only if no exception reaches the
		// catch.
		ctx.getDBContext().useTransaction();
		try {

			HashMap hmFields = null;

			// Get the parameters for analysis
			String action = (String) props.get("action");
			// company_id is required. A missing value throws NumberFormatException, which leads to
			// the rollback below.
			int cmp_id = Integer.parseInt((String) props.get("company_id"));
			int file_id = Checks.checkFileId((String) props.get("file_id"));
			String type = (String) props.get("type");
			String dFrom = (String) props.get("sDateFrom");
			String dTo = (String) props.get("sDateTo");
			// Removes the control keys so the remaining props serve as the attribute map for
			// create and update.
			props.remove("action");
			props.remove("company_id");
			props.remove("file_id");

			// Set up the company being searched
			ctx.getSecurityContext().setCompanyId(cmp_id);

			// Get the file name / value pairs for create
			hmFields = props;

			// Get the attributes of the specified entry
			if ("get".equals(action)) {
				// printUsage calls System.exit, so an invalid id ends the program here.
				if (!Checks.isFileIdValid(file_id))
					printUsage(0);
				hmFields = FileEntry.get(ctx, file_id);
				System.out.println("Attributes for file entry id ["
						+ file_id + "]: " + hmFields);
				// Update optional attributes
			} else if ("update".equals(action)) {
				if (!Checks.isFileIdValid(file_id))
					printUsage(0);
				FileEntry.update(ctx, file_id, hmFields);
				System.out.println("Updated attributes for file entry id ["
						+ file_id + "] with: " + hmFields);
				// Create new entry
			} else if ("create".equals(action)) {
				printUsage(0);
				fileId = FileEntry.create(ctx, hmFields);
				System.out.println("Created file entry id [" + fileId
						+ "] with: " + hmFields);
				// Delete the specified entry
			} else if ("delete".equals(action)) {
				if (!Checks.isFileIdValid(file_id))
					printUsage(0);
				fileId = FileEntry.delete(ctx, file_id);
				System.out.println("Deleted file entry id [" + file_id + "]");
			} else if ("getEntries".equals(action)) {

				// Get optional parameters
				String sType = StringUtils.checkString(type, "");
				String sDateFrom = StringUtils.checkString(dFrom, "");
				String sDateTo = StringUtils.checkString(dTo, "");

				// Get the details
				System.out.println("Files\n"
						+ FileEntry.getEntries(ctx, -1, sType,
								sDateFrom, sDateTo));
			} else {
				printUsage(0);
			}

			// All went well, so we can commit db changes
			ctx.getDBContext().commit();

		} catch (Exception e) {

			// Clean up DB
			ctx.getDBContext().rollback();
			e.printStackTrace(System.out);

		} finally {
			ctx.getDBContext().cleanUp();

		}

		// Exits with status 0 even after an exception was caught and rolled back.
		System.exit(0);
	}

	/**
	 * Displays the usage message for this class to the standard output then
	 * exits with the specified status.
	 * 
	 * @param exitCode
	 *            0 generally indicate that the program ran successfully.
	 *            Non-zero status codes generally indicate abnormal termination.
	 */
	public static void printUsage(int exitCode) {

		// Display usage string
		System.out
				.println("Usage:\n\tFileEntry -action=get    -company_id=xx -file_id=yy\n\tFileEntry -action=update -company_id=xx -file_id=yy -name_a=value_a -name_b=value_b etc\n\tFileEntry -action=create -company_id=xx -type=yy    -name_a=value_a -name_b=value_b etc\n\tFileEntry -action=delete -company_id=xx -file_id=yy\n\tFileEntry -action=getEntries -company_id=xx -type=yy -date_from=zz -date_to=aa");
		// End the program
		System.exit(exitCode);
	}

}
