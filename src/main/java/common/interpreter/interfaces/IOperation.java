/*
 * Declares what a node of the script interpreter's operation tree provides: evaluation against a
 * map of script parameters, access to its child nodes, constant-value queries, and the source line
 * and offsets recorded for the node.
 */
package common.interpreter.interfaces;

import common.error.AustinException;

import java.util.ArrayList;
import java.util.HashMap;

public interface IOperation {

  static final String copyright = 
    "Licensed Material - Property of IBM , 5724-I68."
    + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
    + " US Government Users Restricted Rights - Use, duplication or disclosure"
    + " restricted by GSA ADP Schedule Contract with IBM Corp.";


   Object invoke(HashMap hmParameters) throws AustinException;
   
   ArrayList getChildren();   
   boolean isConstant();
   Object getConstantValue();
   int    getLine();
   int    getBeginOffset();
   int    getEndOffset();
   boolean setOffsetWasCalled();
   void   setOffset(int line, int beginOffset, int endOffset);
}
