/*
 * Stores the parameter name/value pairs of a module instance, keyed by the context's company and
 * the instance id. deleteOldParams removes every stored pair of the instance, and addNewParam
 * inserts one pair. To replace a set, delete first and then add each pair.
 */
package com.ibm.ccd.customization.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenPerParParams;
import common.gendb.GenPerParParamsTable;

public class SaveParams {
 
  public static final String copyright =
    "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/customization/common/SaveParams.java#1 $";
  private static final String cvsTagName = "$Name:  $";
  /**
   *  Deletes all stored parameters of a module instance
   */
  public static void deleteOldParams(AustinContext context, int instanceId)
    throws AustinException {
    // The number of deleted rows is ignored, so an instance with no parameters raises no error.
    GenPerParParamsTable.delByInstance(context, context.getCompanyId(), instanceId);
  }

  /**
   *  Adds a new Param entry for a module instance in the DB
   */
  public static void addNewParam(
    AustinContext context,
    int instanceId,
    String paramName,
    String paramValue)
    throws AustinException {
    // An insert that touches no rows is reported as an error.
    if (GenPerParParamsTable.insert(
      context,
      new GenPerParParams(
        context.getCompanyId(),
        instanceId,
        paramName,
        paramValue))
      == 0) {
      throw new AustinException(
        "Error in adding/changing parameters for module instance.");
    }
  }
}
