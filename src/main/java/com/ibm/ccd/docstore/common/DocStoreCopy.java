/*
 * Runs a DocStore document copy as an executable task. execute keeps the context, checks that the
 * number of parameters matches the two required names, looks up the source document through the
 * context's DocStore manager and copies it to the destination path. It then stores a completion
 * message and a progress value. getProgress and getReturnValue report that state to the caller.
 */
package com.ibm.ccd.docstore.common;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.IExecutable;
import common.util.IProgress;
import common.util.SynchProgress;

import java.util.HashMap;

/**
 * Copies a document in the DocStore from a source path to a destination path.
 */
public class DocStoreCopy implements IExecutable {
  public final static String copyright = "Licensed Material - Property of Example Corp , 0000-000. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private final static String cvsTagName = "$Name:  $";

  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/docstore/common/DocStoreCopy.java#1 $";

  private AustinContext ctx;

  /**
   * Set to a processing message at the start of execute and replaced by the completion message
   * only after copy returns, so a failed copy leaves the processing text.
   */
  String returnValue;

  /**
   * Stays null until execute creates it, and getProgress reports 0 while it is null.
   */
  IProgress m_progress = null;

  public DocStoreCopy() {
  }

  /**
   * @inheritDoc
   */
  public String[] getRequiredParams() {
    return new String[] { "source_path", "destination_path" };
  }

  /**
   * @inheritDoc
   */
  public String[] getAddedParams() {
    return new String[] {};
  }

  /**
   * @inheritDoc
   */
  public int getProgress() {
    if (m_progress == null) {
      return 0;
    }
    synchronized (m_progress) {
      return m_progress.getPercentCompleted();
    }
  }

  /**
   * @inheritDoc
   */
  public boolean _kill() {
    // Always returns false, so a running copy cannot be stopped through this task.
    return false;
  }

  /**
   * @inheritDoc
   */
  public String getDescription(AustinContext ctx) {
    return ctx.getMessage(ResourceList.DOCSTORE_INFO_COPY_FILE_TO_DOCSTORE)
        .toString();
  }

  /**
   * @inheritDoc
   */
  public boolean execute(AustinContext ctx, HashMap params)
      throws AustinException {
    this.ctx = ctx;
    // Set initial return message
    returnValue = ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING)
        .toString()
        + "\n";

    // Only the number of entries is compared, so two entries under other keys pass this check.
    if (params.size() != getRequiredParams().length) {
      throw new AustinException("Wrong number of parameters.");
    }

    // initialize our progress indicator
    m_progress = new SynchProgress(ctx);

    String source_path = (String) params.get("source_path");
    String destination_path = (String) params.get("destination_path");
    IDoc sourceObject = ctx.getDocStoreMgr().get(source_path);
    ctx.getDocStoreMgr().copy(sourceObject, destination_path);
    returnValue = ctx.getMessage(ResourceList.DOCSTORE_INFO_COPY_COMPLETED)
        .toString();

    m_progress.setPercentCompleted(10);

    return true;
  }

  /**
   * @inheritDoc
   */
  public String getReturnValue() {
    if (returnValue == null) {
      return ctx.getMessage(ResourceList.CATALOG_INFO_PROCESSING).toString()
          + "\n";
    }
    return returnValue;
  }
}
