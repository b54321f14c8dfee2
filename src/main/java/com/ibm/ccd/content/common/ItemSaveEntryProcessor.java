/*
 * Saves a single item during a batch save. A new item in a collaboration area is rejected when its
 * source catalog already has an entry with the same primary key. An existing item saved at a
 * collaboration-area step keeps only that step's attributes, and its changed values are logged to
 * the area history as XML. The item is then written with toDB. A new collaboration-area item saved
 * without errors is entered into the area and sent to the current step by posting an
 * EnterStepsEvent. Context, work list and step fields are inherited.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AbstractSaveEntryProcessor;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.IWorkEntryList;
import com.ibm.ccd.workflow.common.ColAreaHistory;
import com.ibm.ccd.workflow.common.events.EnterStepsEvent;
import com.ibm.ccd.workflow.common.steps.FixitStep;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ColAreaEventTypeEnum;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.EntryProcessorTypeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ItemSaveEntryProcessor extends AbstractSaveEntryProcessor 
{

  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(ItemSaveEntryProcessor.class.getName());

  public ItemSaveEntryProcessor(
    AustinContext ctx,
    IWorkEntryList wList,
    int startIx,
    int endIx,
    DatabaseActionEnum action,
    ICollaborationArea colArea,
    IStepAtPath stepAtPath,
    String comment)
    throws AustinException {

    super(ctx, wList, startIx, endIx, action, colArea, stepAtPath, comment);
  }
  
  
  /**
   * Combines the container name with the current time in milliseconds, so processors started at
   * different moments for the same container get different names.
   */
  public String getRunnableName() {
    StringBuffer buf = new StringBuffer();
    buf.append("ItemSaveEntryProcessor for [");
    buf.append(_workEntryList.getContainer().getName());
    buf.append("] @ ");
    buf.append(System.currentTimeMillis());
    return buf.toString();
  }
  
  
  public String getType() {
    return EntryProcessorTypeEnum.ITEM_SAVE_ENUM.db;
  }
  

  
  protected void _saveEntry(IEntry ent, List errs) throws AustinException {    
    
    IItem item = (IItem) ent;
                
    // don't allow adding items that are already present in the source catalog.
	if ( item.isNew() ) {
        IContainer container = item.getContainer();
        if (container.isCollaborationArea()) {
            ICatalog srcCatalog = (ICatalog) _ctx.getWorkflowMgr().getCollaborationAreaByContainer(container).getSrcContainer();
            // When the key already exists in the source catalog, the error is added to errs and
            // the method returns before toDB, so nothing is written for this item.
            if ( (IItem) srcCatalog.getEntryByPrimaryKey(item.getPrimaryKey(false)) != null)
            {
                String iserr = _ctx.getMessage(ResourceList.ITEM_INFO_ITEM_ALREADY_EXIST).toString( new String[] { srcCatalog.getName()} );
                errs.add(new ValidationError(_ctx, iserr));
                return;
            }
        }
    }


    // This id test, not item.isNew(), picks the database action below: an id of -1 gives INSERT
    // and any other id gives UPDATE. It also decides which collaboration-area branches run.
    boolean isNew = (item.getId() == -1);

    // If wflStepAtPath is not null this save is taking place in CollaborationArea  &&
    // attributes assigned to this workflowstep is only saved.
    IContainer catalog = item.getCatalog();

    if (!isNew) {
        if (catalog.isCollaborationArea() && m_wflStepAtPath != null) {
            // FixitStep saves are exempt, so every changed attribute is kept.
            if (!(m_wflStep instanceof FixitStep)) {
                IEntry originalEntry = ((Item) item).getLatestDatabaseVersion();
                ArrayList nodeIDs = m_wflStep.getNodeIds();
                ArrayList attributeNodestoIgnore = new ArrayList(item.getCatalog().getAttributesToProcess());
                // removeAll leaves the processed attributes that the step does not own. For
                // example, processed attributes {A, B, C} and step nodes {B} give {A, C}, which go
                // to copyAttributes together with the latest database version.
                attributeNodestoIgnore.removeAll(nodeIDs);
                item.copyAttributes(originalEntry, attributeNodestoIgnore);
            }
            // Runs before toDB writes the item, so the differences reflect the in-memory changes
            // being saved.
            logChangedAttributesXML(item);
        }
    }

    // insert or update the item; a new item receives its ID here
    //
    item.toDB(
      isNew ? DatabaseActionEnum.INSERT_ENUM.num:DatabaseActionEnum.UPDATE_ENUM.num,
      errs, 
      SaveEventTypeEnum.DATA_ENTRY_ENUM);
    
    

    // Check-in runs only when errs is still empty after toDB, so a failed insert never reaches the
    // collaboration area.
    if (isNew && catalog.isCollaborationArea() && errs.size() <= 0) {
        ICollaborationArea colArea = _ctx.getWorkflowMgr().getCollaborationAreaByContainer(catalog);
        ICatalog srcCatalog = (ICatalog) colArea.getSrcContainer();

        
        // check the new item in: insert it into the CEM, or do a targeted
        // checkout if the source catalog already has an item with this key
        
        IItem srcEntry = (IItem) srcCatalog.getEntryByPrimaryKey(item.getPrimaryKey());
        // Starts as true, so an item absent from the source catalog always gets the enter-step
        // event. Only a targeted checkout can turn it false.
        boolean checkOutStatus = true;
        EnterStepsEvent wflEvent = null;
        if (null == srcEntry) {
            // item did not exist in src catalog, just insert it into the CEM
            colArea.insertIntoCem(colArea.getId(), item.getId(), srcCatalog.getId(), Checks.ITEM_ID_DEFAULT_VALUE);
        }
        else {
            // item already exists in the src catalog, check it out
            checkOutStatus = colArea.targetedCheckout(item, srcEntry);
        }
        
        if (checkOutStatus) {

            // EnterStepsEvent takes arrays, so the new item and the step it is saved at are
            // wrapped in one-element arrays.
            IStepAtPath stepsAtPath[] = { m_wflStepAtPath };
            int itemIds[] = { item.getId() };
    
            if (logger.isDebugEnabled()) {
                logger.debug("===> Posting enter step event for newly added item: " + item + ", destinationStep = " + stepsAtPath);
            }
    
            wflEvent = new EnterStepsEvent(colArea, itemIds, "", null, stepsAtPath, null);
            _ctx.getWorkflowMgr().postEvent(wflEvent);
        }
        // wflEvent stays null here when the targeted checkout returned false.
        logger.debug("CollaborationArea checkout, status=" + checkOutStatus + ", evt=" + wflEvent);
    }
  }

  /**
   * Puts a one-element list holding the difference XML under ENTRY_DIFFERENCES, and the save
   * comment under COMMENT only when it is non-empty. It then logs a SAVEENTRY event keyed by the
   * item's primary key, catalog name, workflow name and step path.
   */
  private void logChangedAttributesXML(IEntry ent) throws AustinException {
    IItem item = (IItem) ent;
    
    if (item != null && m_wflStepAtPath != null) {
      String entrydifferences = buildItemDifferencesXML(item);
      HashMap data = new HashMap();
      
      ArrayList entrydiffxml = new ArrayList();
      entrydiffxml.add(entrydifferences);
      data.put("ENTRY_DIFFERENCES", entrydiffxml);
      
      String comment = this.getComment();
      if( comment != null && comment.length() > 0 )
      {
          ArrayList commentList = new ArrayList();
          commentList.add(this.getComment());
          data.put("COMMENT", commentList);
      }

      ColAreaHistory.logColAreaEntryEvent(
				_ctx,
				 ColAreaEventTypeEnum.SAVEENTRY_ENUM,
				item.getPrimaryKey(),
				item.getCatalog().getName(),
				m_wflStepAtPath.getWorkflow().getName(),
				m_wflStepAtPath.getPathAsText(),
				data);
    }
  }

  /**
   * Emits one Node element per changed entry node, holding its path and its old and new values.
   * The old value is read from the original entry by node id. String.valueOf turns a missing value
   * into "null" before escaping. Nodes appear in HashSet iteration order, so their order can
   * differ between calls.
   */
  private String buildItemDifferencesXML(IEntry ent) throws AustinException {
    IItem item = (IItem) ent;

    //This is where you get the data
    HashSet changedEntryNodes = item.getChangedEntryNodes();
    IItem orig = (IItem) item.getOriginalEntry();

    StringBuffer buf = new StringBuffer();
    buf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    buf.append("<EntryDifferencesXML>\n");


    Iterator ite = changedEntryNodes.iterator();
    while (ite.hasNext()) {
      EntryNode entNode = (EntryNode) ite.next();
      INode chanEntryNode = entNode.getNode();
      AttrValue attr = entNode.getValue();
      
      //Check out former value here.
      AttrValue oldAttr = orig.getAttributeValue(chanEntryNode.getId());

      chanEntryNode.getName();
      String path = chanEntryNode.getPath();

      buf.append("\t<Node>\n");
      buf.append("\t\t<Path>" + StringUtils.escapeForHTML(String.valueOf(path)) + "</Path>\n");
      buf.append("\t\t<OldValue>" + StringUtils.escapeForHTML(String.valueOf(oldAttr)) + "</OldValue>\n");
      buf.append("\t\t<NewValue>" + StringUtils.escapeForHTML(String.valueOf(attr)) + "</NewValue>\n");
      buf.append("\t</Node>\n");
    }

    buf.append("</EntryDifferencesXML>\n");

   
    return buf.toString();
  }

  /**
   * A null primary key is replaced by "", so the lock key is never null.
   */
  protected String getUniqueIdForLock(IEntry entry) {
    String itemId = ((IItem) entry).getPrimaryKey(false);
    if (itemId == null) {
      itemId = "";
    }
    return itemId;
  }

}
