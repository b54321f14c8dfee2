/*
 * Records application events through the event context that an AustinContext holds, with one
 * static method per event type. Each method copies its string arguments, in declared order, into a
 * String array. It passes that array to insertEvent together with the caller's message id and a
 * fixed upper-case event-type literal, then calls flush on the event context. An AustinException
 * from either step is caught and written to the shared class logger, so the caller gets no result
 * and no signal of failure. No method depends on an earlier call, and the logger is the only state
 * the methods share.
 */
package common.event;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;

/**
 * Has only static methods and one static logger, so nothing here needs an instance. Each method
 * takes the AustinContext it writes through as its first argument and the event's message id as
 * its second.
 */
public class Enqueue {
	
	/**
	 * Created once at class load and named after the fully qualified class name,
	 * common.event.Enqueue. The catch blocks are the only code that writes to it, so it receives
	 * only failure messages from the methods below.
	 */
	static private Logger logger = Logger.getLogger(Enqueue.class.getName());	
	
/* Advanced Feature Translation Event Starts */
public static void enQueueAdvancedSelStored(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String srcEntity, 
        java.lang.String destEntity)
{
  // The array's order is the event's only layout, because insertEvent gets the values by position
  // and not by name. Here slot 0 is srcEntity and slot 1 is destEntity. Swapping two arguments at
  // a call site swaps them in the recorded event, and nothing here notices.
  String[] parameters = new String[] {srcEntity, destEntity};
  // The try covers both the insert and the flush, so an AustinException from either one ends up in
  // the same catch.
  try
  {
	  // getEventContext() is called again for the flush instead of being stored, so the flush goes
	  // to whatever context the second call returns. A null austinContext, or a null event
	  // context, throws NullPointerException. That is not an AustinException, so it escapes the
	  // catch and reaches the caller.
	  austinContext.getEventContext().insertEvent(eventMessageId, "ADVANCED_SEL_STORED", parameters);
    // Runs only if insertEvent returned normally. If the insert throws, control jumps straight to
    // the catch and this call skips the flush.
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    // The failure is logged and not rethrown, so the caller carries on with no sign that anything
    // went wrong. The message uses plain string concatenation: an id of M7 gives "A message --  M7
    // -- failed to log", with two spaces after the first dashes. A null id prints as null instead
    // of throwing. Exceptions that are not AustinException are not caught and pass through.
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * FTP_FILE_MOVED gets three slots: 0 file, 1 filePath, 2 movedFile. A null argument becomes a null
 * element, because the array literal does no checking. What happens to it after that depends
 * entirely on insertEvent.
 */
public static void enQueueFtpFileMoved(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String file, 
        java.lang.String filePath, java.lang.String movedFile)
{
  String[] parameters = new String[] {file, filePath, movedFile};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "FTP_FILE_MOVED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * BASIC_SEL_ADDED and the next method build the same one-slot array, which holds connectionName.
 * Only the event-type literal tells an added connection from a modified one.
 */
public static void enQueueBasicSelAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String connectionName)
{
  String[] parameters = new String[] {connectionName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "BASIC_SEL_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Same layout as enQueueBasicSelAdded: one slot holding connectionName, under the literal
 * BASIC_SEL_MODIFIED.
 */
public static void enQueueBasicSelModified(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String connectionName)
{
  String[] parameters = new String[] {connectionName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "BASIC_SEL_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Advanced Feature Translation Event Ends */


/* Category Authoring Event Starts */
public static void enQueueCategoryAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String parentId, 
        java.lang.String parentName, java.lang.String ctgId, java.lang.String ctgName)
{
  // CATEGORY_ADDED puts the parent before the child. Slots 0 and 1 are parentId and parentName,
  // and slots 2 and 3 are ctgId and ctgName. Each id travels next to its name as a separate
  // string.
  String[] parameters = new String[] {parentId, parentName, ctgId, ctgName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATEGORY_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Five slots: the current ctgId first, then the old id and name, then the new id and name. For
 * example, ctgId A, old B and Old, and new C and New give the array [A, B, Old, C, New].
 */
public static void enQueueCategoryModified(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String ctgId, 
        java.lang.String oldCtgId, java.lang.String oldCtgName, 
        java.lang.String newCtgId, java.lang.String newCtgName)
{
  String[] parameters = new String[] {ctgId, oldCtgId, oldCtgName, newCtgId, newCtgName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATEGORY_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * CATEGORY_DELETED has just two slots, [ctgId, ctgName]. It records no parent, unlike
 * CATEGORY_ADDED above.
 */
public static void enQueueCategoryDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String ctgId, 
        java.lang.String ctgName)
{
  String[] parameters = new String[] {ctgId, ctgName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATEGORY_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Six slots arranged as three id/name pairs. The old parent comes first, the category itself is in
 * the middle (slots 2 and 3), and the new parent is last. The first parameter keeps its name
 * oldParentid as declared.
 */
public static void enQueueCategoryMoved(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String oldParentid, 
        java.lang.String oldParentName, java.lang.String ctgId, 
        java.lang.String ctgName, java.lang.String newParentId, 
        java.lang.String newParentName)
{
  String[] parameters = new String[] {oldParentid, oldParentName, ctgId, ctgName, newParentId, newParentName };
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATEGORY_MOVED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Four slots: the source pair [ctgId, ctgName] followed by the copy's pair [newCtgId, newCtgName].
 * With source 5/Tools and copy 9/Tools2, the array is [5, Tools, 9, Tools2].
 */
public static void enQueueCategoryCopied(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String ctgId, 
        java.lang.String ctgName, java.lang.String newCtgId, java.lang.String newCtgName)
{
  String[] parameters = new String[] {ctgId, ctgName, newCtgId, newCtgName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATEGORY_COPIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Parent pair in slots 0 and 1, child pair in slots 2 and 3. CATEGORY_TREE_MAP_DELETED below
 * builds exactly the same four-slot array, and only the literal separates the two events.
 */
public static void enQueueCategoryDelinked(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String parentCtgId, 
        java.lang.String parentCtgName, java.lang.String childCtgId, 
        java.lang.String childCtgName)
{
  String[] parameters = new String[] {parentCtgId, parentCtgName, childCtgId, childCtgName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATEGORY_DELINKED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Uses the same parameters and array order as enQueueCategoryDelinked. A consumer can tell them
 * apart only by the event-type string.
 */
public static void enQueueCategoryTreeMapDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String parentCtgId, 
        java.lang.String parentCtgName, java.lang.String childCtgId, 
        java.lang.String childCtgName)
{
  String[] parameters = new String[] {parentCtgId, parentCtgName, childCtgId, childCtgName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATEGORY_TREE_MAP_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Five slots with no child name. The parent pair comes first, then childCtgId, oldChildId and
 * newChildId. Slot 3 therefore means something different here than in the delinked and
 * tree-map-deleted layouts, where it is childCtgName.
 */
public static void enQueueCategoryTreeMapModified(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String parentCtgId, 
        java.lang.String parentCtgName, java.lang.String childCtgId, 
        java.lang.String oldChildId, java.lang.String newChildId)
{
  String[] parameters = new String[] {parentCtgId, parentCtgName, childCtgId,oldChildId, newChildId};
  try
  {
   austinContext.getEventContext().insertEvent(eventMessageId, "CATEGORY_TREE_MAP_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Category Authoring Event Ends */

/* Category Importer Event Starts */
public static void enQueueFailCtgFileToDbUploaded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String dstFileId, 
        java.lang.String srcFileId, java.lang.String errorMsg)
{
  // FAIL_CTG_FILE_TO_DB_UPLOADED and ERROR_CTG_FILE_TO_DB_UPLOADED build the same three-slot
  // array: destination file id, source file id, error message. Which event is recorded depends
  // only on which of the two methods the caller invokes.
  String[] parameters = new String[] {dstFileId, srcFileId, errorMsg};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "FAIL_CTG_FILE_TO_DB_UPLOADED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Three slots: [dstCatalogId, language, typeId]. enQueueFailImportCtrLocked below has the same
 * shape, except that slot 0 carries ctgId instead of a catalog id.
 */
public static void enQueueFailImportCtgLocked(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String dstCatalogId, 
        java.lang.String language, java.lang.String typeId)
{
  String[] parameters = new String[] {dstCatalogId, language, typeId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "FAIL_IMPORT_CTG_LOCKED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Same three-slot shape as the method above, with ctgId in slot 0, recorded as
 * FAIL_IMPORT_CTR_LOCKED.
 */
public static void enQueueFailImportCtrLocked(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String ctgId, 
        java.lang.String language, java.lang.String typeId)
{
  String[] parameters = new String[] {ctgId, language, typeId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "FAIL_IMPORT_CTR_LOCKED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Its parameters and array match enQueueFailCtgFileToDbUploaded one for one. Only the literal
 * ERROR_CTG_FILE_TO_DB_UPLOADED differs.
 */
public static void enQueueErrorCtgFileToDbUploaded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String dstFileId, 
        java.lang.String srcFileId, java.lang.String errorMsg)
{
  String[] parameters = new String[] {dstFileId, srcFileId, errorMsg};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ERROR_CTG_FILE_TO_DB_UPLOADED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Success counterpart of the two failure events above. Slot 2 holds catalogId where they hold
 * errorMsg, so the meaning of slot 2 depends on the event type.
 */
public static void enQueueCtgFileToDbUploaded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String dstFileId, 
        java.lang.String srcFileId, java.lang.String catalogId)
{
  String[] parameters = new String[] {dstFileId, srcFileId, catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CTG_FILE_TO_DB_UPLOADED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Category Importer Event Ends */

/* Catalog Events Starts */
public static void enQueueFeedAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  // From here the catalog events mostly carry a single catalogId slot. FEED_ADDED, FEED_DELETED,
  // DATA_SOURCE_ADDED and the others that share this layout differ only in their literal.
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "FEED_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}

/**
 * FEED_DELETED uses the same one-slot [catalogId] array as FEED_ADDED.
 */
public static void enQueueFeedDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "FEED_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}

/**
 * DATA_SOURCE_ADDED and the DATA_SOURCE_MODIFIED method after it both record only catalogId. No
 * data-source identifier is passed.
 */
public static void enQueueDataSourceAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "DATA_SOURCE_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueDataSourceModified(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "DATA_SOURCE_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}

/**
 * itmCount and totalTime arrive as strings and are stored as they are. Any number formatting
 * happens at the call site, because nothing here converts them. A catalog C, spec S, 120 items and
 * 3.5 give [C, S, "120", "3.5"].
 */
public static void enQueueDbToMkt(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId, 
        java.lang.String specId, java.lang.String itmCount, 
        java.lang.String totalTime)
{
  String[] parameters = new String[] {catalogId, specId, itmCount, totalTime};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "DB_TO_MKT", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Three slots: [catalogId, catalogToCatalogExportId, message]. The first two match the pair used
 * by the CATALOG_TO_CATALOG_EXPORT events further down, and the message text is appended after
 * them.
 */
public static void enQueueExportFailed(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId, 
        java.lang.String catalogToCatalogExportId, java.lang.String message)
{
  String[] parameters = new String[] {catalogId, catalogToCatalogExportId, message};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "EXPORT_FAILED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * SYNDICATION_ADDED and SYNDICATION_DELETED carry only catalogId, so no syndication identifier of
 * their own is recorded.
 */
public static void enQueueSyndicationAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "SYNDICATION_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}

public static void enQueueSyndicationDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "SYNDICATION_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * DOC_DISTRIBUTION_STARTED, COMPLETED and FAILED all hold just catalogId, and none of them carries
 * a status field. The outcome lives only in the literal, and the failed variant records no error
 * text, unlike EXPORT_FAILED.
 */
public static void enQueueDocDistributionStarted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "DOC_DISTRIBUTION_STARTED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueDocDistributionCompleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "DOC_DISTRIBUTION_COMPLETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueDocDistributionFailed(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "DOC_DISTRIBUTION_FAILED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Catalog Events Ends */

/* Item Events Starts */
public static void enQueueItemAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  // Item events record only catalogId, because no item identifier is passed. The event therefore
  // shows which catalog changed but not which item.
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ITEM_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueItemDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ITEM_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueItemModified(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ITEM_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Item Events Ends */

/* Catalog Premote Events Starts */
public static void enQueueCatalogAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  // CATALOG_ADDED, CATALOG_DELETED and CATALOG_ROLLBACK all use the one-slot [catalogId] array.
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATALOG_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueCatalogDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATALOG_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * CATALOG_ROLLBACK has no parameter naming a target state. The rollback is recorded with the
 * catalog id alone.
 */
public static void enQueueCatalogRollback(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId)
{
  String[] parameters = new String[] {catalogId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATALOG_ROLLBACK", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Catalog Premote Events Ends */

/* Spec Premote Events Starts */
public static void enQueueSpecAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId, 
        java.lang.String specId)
{
  // Spec events put catalogId in slot 0 and specId in slot 1, the same first two slots that
  // DB_TO_MKT uses. SPEC_ADDED and SPEC_MODIFIED differ only in their literal.
  String[] parameters = new String[] {catalogId, specId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "SPEC_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueSpecModified(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId, 
        java.lang.String specId)
{
  String[] parameters = new String[] {catalogId, specId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "SPEC_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Spec Premote Events Ends */

/* Catalog To Catlog Export Events Starts */
public static void enQueueCatalogToCatalogExportAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId, 
        java.lang.String catalogToCatalogExportId)
{
  // Two slots: [catalogId, catalogToCatalogExportId]. CATALOG_TO_CATALOG_EXPORT_ADDED and
  // CATALOG_TO_CATALOG_EXPORT_DELETED share this layout.
  String[] parameters = new String[] {catalogId, catalogToCatalogExportId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATALOG_TO_CATALOG_EXPORT_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueCatalogToCatalogExportDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String catalogId, 
        java.lang.String catalogToCatalogExportId)
{
  String[] parameters = new String[] {catalogId, catalogToCatalogExportId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "CATALOG_TO_CATALOG_EXPORT_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Catalog To Catlog Export Events Ends */

/* Approval Management Event Starts */
public static void enQueueRequestApproved(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String documentTypeCode, 
        java.lang.String businessId)
{
  // The approval events REQUEST_APPROVED, REQUEST_REJECTED, REQUEST_CANCELLED and APPROVAL_REQUEST
  // share the two-slot layout [documentTypeCode, businessId]. Each one is identified only by its
  // literal.
  String[] parameters = new String[] {documentTypeCode, businessId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "REQUEST_APPROVED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueRequestRejected(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String documentTypeCode, 
        java.lang.String businessId)
{
  String[] parameters = new String[] {documentTypeCode, businessId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "REQUEST_REJECTED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueRequestCancelled(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String documentTypeCode, 
        java.lang.String businessId)
{
  String[] parameters = new String[] {documentTypeCode, businessId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "REQUEST_CANCELLED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Sits among the approval events but does not use their layout. Its slots are [filePath,
 * threshold], and threshold is a string passed through without parsing.
 */
public static void enQueueNewFileInStagingArea(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String filePath, 
        java.lang.String threshold)
{
  String[] parameters = new String[] {filePath, threshold};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "NEW_FILE_IN_STAGING_AREA", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueApprovalRequest(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String documentTypeCode, 
        java.lang.String businessId)
{
  String[] parameters = new String[] {documentTypeCode, businessId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "APPROVAL_REQUEST", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Approval Management Event Ends */

/* User Management Event Starts */
public static void enQueueUserLogin(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String userLoginId)
{
  // USER_LOGIN and USER_LOGOUT each carry a single login id slot. The parameter names differ
  // (userLoginId, loginId), but both land in slot 0.
  String[] parameters = new String[] {userLoginId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "USER_LOGIN", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueUserLogout(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String loginId)
{
  String[] parameters = new String[] {loginId};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "USER_LOGOUT", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * This method has no arguments beyond the id, so it passes a zero-length array, not null. The same
 * holds for the other parameterless events below. Only the message id and the type literal
 * describe the event.
 */
public static void enQueueIssueAdded(AustinContext austinContext,  
        java.lang.String eventMessageId)
{
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ISSUE_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueIssueCommentAdded(AustinContext austinContext,  
        java.lang.String eventMessageId)
{
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ISSUE_COMMENT_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueIssueModified(AustinContext austinContext,  
        java.lang.String eventMessageId)
{
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ISSUE_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueIssueResolved(AustinContext austinContext,  
        java.lang.String eventMessageId)
{
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ISSUE_RESOLVED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * PASSWORD_CHANGED records no user identifier in its parameters. Its array is empty, like the
 * issue events above.
 */
public static void enQueuePasswordChanged(AustinContext austinContext,  
        java.lang.String eventMessageId)
{
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "PASSWORD_CHANGED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * ROLE_ADDED, ROLE_DELETED and ROLE_MODIFIED each hold only roleName in slot 0.
 */
public static void enQueueRoleAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String roleName)
{
  String[] parameters = new String[] {roleName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ROLE_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueRoleDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String roleName)
{
  String[] parameters = new String[] {roleName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ROLE_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueRoleModified(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String roleName)
{
  String[] parameters = new String[] {roleName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ROLE_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Two slots: [roleName, obgName]. ROLE_OBG_MODIFIED builds the same array, while ROLE_OBGS_DELETED
 * further down keeps only roleName.
 */
public static void enQueueRoleObgAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String roleName, 
        java.lang.String obgName)
{
  String[] parameters = new String[] {roleName, obgName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ROLE_OBG_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueRoleObgModified(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String roleName, 
        java.lang.String obgName)
{
  String[] parameters = new String[] {roleName, obgName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ROLE_OBG_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Records the role alone, with no obgName slot. The array therefore has one element where the
 * added and modified variants have two.
 */
public static void enQueueRoleObgsDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String roleName)
{
  String[] parameters = new String[] {roleName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ROLE_OBGS_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * USER_ADDED passes an empty array. USER_ENABLED and USER_DISABLED below each carry the user as
 * their one slot.
 */
public static void enQueueUserAdded(AustinContext austinContext,  
        java.lang.String eventMessageId)
{
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "USER_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueUserEnabled(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String user)
{
  String[] parameters = new String[] {user};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "USER_ENABLED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueUserDisabled(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String user)
{
  String[] parameters = new String[] {user};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "USER_DISABLED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * USER_PROFILE_MODIFIED names no user in its parameters, so its array is empty.
 */
public static void enQueueUserProfileModified(AustinContext austinContext,  
        java.lang.String eventMessageId)
{
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "USER_PROFILE_MODIFIED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/**
 * Two slots with the user first: [user, roleName]. This is the reverse of the role-first order in
 * the ROLE_OBG events, and USER_ROLE_DELETED uses the same order.
 */
public static void enQueueUserRoleAdded(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String user, 
        java.lang.String roleName)
{
  String[] parameters = new String[] {user, roleName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "USER_ROLE_ADDED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
public static void enQueueUserRoleDeleted(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String user, 
        java.lang.String roleName)
{
  String[] parameters = new String[] {user, roleName};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "USER_ROLE_DELETED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/*  User Management Ends */  

/* Alert event Start */
public static void enQueueAlertSubscribed(AustinContext austinContext,  java.lang.String eventMessageId)
{
  // ALERT_SUBSCRIBED passes no parameters, so no alert or subscriber is named in the array.
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "ALERT_SUBSCRIBED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Alert event End*/

/*  DB Query event Start */
public static void enQueueDbQueryExecuted(AustinContext austinContext,  java.lang.String eventMessageId)
{
  // DB_QUERY_EXECUTED records no query text or result, only the message id and the literal.
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "DB_QUERY_EXECUTED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* DB Query event end*/

/*  Trigger Script */
public static void enQueueTriggerScriptInvoked(AustinContext austinContext,  
        java.lang.String eventMessageId, java.lang.String triggerType, 
        java.lang.String userLoginId, java.lang.String multipartDataId, 
        java.lang.String triggerStatus)
{
  // Four slots: [triggerType, userLoginId, multipartDataId, triggerStatus]. The status is a plain
  // string in the last slot, so success and failure share one event type.
  String[] parameters = new String[] {triggerType, userLoginId, multipartDataId, triggerStatus};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "TRIGGER_SCRIPT_INVOKED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/*  Trigger Script */

/*  Multipart Storage Event Start */
public static void enQueueMultipartDataSaved(AustinContext austinContext,  java.lang.String eventMessageId)
{
  // MULTIPART_DATA_SAVED passes an empty array, so unlike TRIGGER_SCRIPT_INVOKED it records no
  // multipartDataId.
  String[] parameters = new String[] {};
  try
  {
	  austinContext.getEventContext().insertEvent(eventMessageId, "MULTIPART_DATA_SAVED", parameters);
    austinContext.getEventContext().flush();
  }
  catch (AustinException e)
  {
    logger.info("A message --  " + eventMessageId + " -- failed to log", e);
  }
}
/* Multipart Storage Event End */
}
